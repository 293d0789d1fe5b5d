/*
 * Wizard page that collects where the WS-I analyzer writes its XML and HTML reports. When shown,
 * pageSelected fills the two fields from the shared model, or from a default base name taken from
 * the log file or WSDL path. updateModel copies the trimmed field text back to the model.
 * doValidate then checks the model values, not the fields, so it sees only what updateModel last
 * stored. Each Browse button opens a save chooser that writes the picked path into its own field.
 */
package oracle.jdevimpl.webservices.wizard.analyzer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.WebServiceWizardPage;

public class WSIAnalyzerReportPanel extends WebServiceWizardPage
{
  /**
   * Shared wizard model: the source of stored locations and default base names, and the target of
   * updateModel.
   */
  private WSIAnalyzerModel m_model;
  
  private JLabel m_xmlReportLabel = new JLabel();        
  private JTextField m_xmlReportField = new JTextField();
  private JButton m_xmlReportBrowse = new JButton();
  private JLabel m_htmlReportLabel = new JLabel();        
  private JTextField m_htmlReportField = new JTextField();
  private JButton m_htmlReportBrowse = new JButton();
  
  public WSIAnalyzerReportPanel(WSIAnalyzerModel model)
  {
    m_model = model;
    initUI();
  }
  
  protected void pageSelected()
  {
    String baseName = getBaseNameForReport();
    
    // A location already stored in the model wins over the default, so returning to the page keeps
    // the earlier choice.
    if (ModelUtil.hasLength(m_model.getXmlReportLocation())) 
    {
      m_xmlReportField.setText(m_model.getXmlReportLocation());
    }  
    else 
    {
      // For a base name of /tmp/svc this gives /tmp/svc-wsi-report.xml.
      m_xmlReportField.setText(baseName + "-wsi-report.xml"); // NOCHECKLOCALIZATION
    }
    
    if (ModelUtil.hasLength(m_model.getHtmlReportLocation())) 
    {
      m_htmlReportField.setText(m_model.getHtmlReportLocation());
    }  
    else 
    {
      m_htmlReportField.setText(baseName + "-wsi-report.html"); // NOCHECKLOCALIZATION
    }
  }
  
  public boolean updateModel()
  {
    // Trimming keeps leading and trailing spaces out of the stored paths; the method always
    // returns true, so this step never stops the wizard.
    m_model.setXmlReportLocation(m_xmlReportField.getText().trim());
    m_model.setHtmlReportLocation(m_htmlReportField.getText().trim());
    return true;
  }
  
  protected boolean doValidate()
  {
    // The && stops at the first failure, so a bad XML location shows one dialog and the HTML
    // location is not checked.
    return checkReportLocation(m_model.getXmlReportLocation(), true) &&
           checkReportLocation(m_model.getHtmlReportLocation(), false);
  }

  public Component getDefaultComponent()
  {
    return m_xmlReportField;
  }
  
  private void initUI()
  {
    JLabel hintLabel = new JLabel(WebServicesArb.getString(300)); // NOCHECKLOCALIZATION
    ResourceUtils.resLabel(m_xmlReportLabel, m_xmlReportField, WebServicesArb.getString(301)); // NOCHECKLOCALIZATION
    ResourceUtils.resButton(m_xmlReportBrowse, WebServicesArb.getString(820)); // NOCHECKLOCALIZATION
    ResourceUtils.resLabel(m_htmlReportLabel, m_htmlReportField, WebServicesArb.getString(302)); // NOCHECKLOCALIZATION
    ResourceUtils.resButton(m_htmlReportBrowse, WebServicesArb.getString(819)); // NOCHECKLOCALIZATION
    
    m_xmlReportBrowse.addActionListener( new ActionListener() {
    public void actionPerformed(ActionEvent e) {
        chooseReportFile(m_xmlReportField, ".xml");
      }
    });
    
    m_htmlReportBrowse.addActionListener( new ActionListener() {
    public void actionPerformed(ActionEvent e) {
        chooseReportFile(m_htmlReportField, ".html");
      }
    });
    
    LayoutBuilder lb = new LayoutBuilder();
    lb.add(hintLabel, LayoutBuilder.ZERO_INSETS, 3, false, true);
    lb.nl();
    lb.addVGap(15);
    lb.nl();

    lb.add(m_xmlReportLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(m_xmlReportField, LayoutBuilder.LABEL_INSETS, 1, false, true);
    lb.add(m_xmlReportBrowse, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    
    lb.add(m_htmlReportLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
    lb.add(m_htmlReportField, LayoutBuilder.LABEL_INSETS, 1, false, true);
    lb.add(m_htmlReportBrowse, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();
    
    lb.addVFiller();
    lb.addToPanel(this);

  }
  
  /**
   * Limits the chooser to one file matching the given extension; on approval the platform path
   * goes into the given field, and a cancel leaves the field as it was.
   */
  private void chooseReportFile(JTextField fieldToPopulate, String pattern)
  {
    URLChooser chooser = DialogUtil.newURLChooser();
    chooser.addChooseableURLFilter(new DefaultURLFilter(pattern));
    chooser.setSelectionScope(URLChooser.FILES_ONLY);
    chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
    int ok = chooser.showSaveDialog(this, WebServicesArb.getString(303)); // NOCHECKLOCALIZATION
    if (ok == URLChooser.APPROVE_OPTION) 
    {
      fieldToPopulate.setText(URLFileSystem.getPlatformPathName(chooser.getSelectedURL()));
    }
  }
  

  private boolean checkReportLocation(String reportLocation, boolean xmlReport)
  {
    reportLocation = reportLocation.trim();
    URL url = URLFactory.newFileURL(reportLocation);

    // A null URL means the text could not become a file URL; empty text gets the message for the
    // XML (307) or HTML (308) report, and other text gets a message that names it.
    if ( url == null ) 
    {
      if ( reportLocation.length() == 0 ) 
      {
        int msgKey = xmlReport ? 307 : 308;
        MessageDialog.error( this, WebServicesArb.getString(msgKey), WebServicesArb.getString(305), null );
      } 
      else 
      {
        MessageDialog.error( this, WebServicesArb.format(306, reportLocation), // NOCHECKLOCALIZATION
                             WebServicesArb.getString(305), null );
      }
      return false;
    }

    // Fails when the file neither exists nor can be created, or when it exists but cannot be
    // written.
    if ( !(URLFileSystem.exists(url) || URLFileSystem.canCreate(url)) ||
         (URLFileSystem.exists(url) && !URLFileSystem.canWrite(url)) ) 
    {
      MessageDialog.error( this, WebServicesArb.format(304, URLFileSystem.getFileName( url )), // NOCHECKLOCALIZATION
                           WebServicesArb.getString(305), null );
      return false;
    }

    // An existing writable file needs confirmation to overwrite it; declining fails validation and
    // keeps the user on the page.
    if (URLFileSystem.exists(url)) 
    {
      boolean ok = MessageDialog.confirm( this, 
                                              WebServicesArb.format(309, URLFileSystem.getFileName( url )), // NOCHECKLOCALIZATION
                                              WebServicesArb.getString(310),
                                              null, true );

      if ( !ok ) 
      {
        return false;
      }
    }

    return true;
  }
  
  /**
   * Try to base names on log file or wsdl file
   */
  private String getBaseNameForReport() 
  {
    String fullPath;
      
    // The log file is preferred over the WSDL as the source of the base name.
    if (m_model.getLogFileURL() != null) 
    {
      fullPath = URLFileSystem.getPlatformPathName(URLFactory.newURL(m_model.getLogFileURL()));
    }
    else
    {
      String wsdlFileURL = m_model.getWSDLFileURL();
      URL wsdlURL = URLFactory.newURL(wsdlFileURL);
        
      // A local WSDL gives its own path; a remote one gets a temp file named from the WSDL file
      // name, deleted at once so that only its path is kept, and an IOException becomes a
      // RuntimeException.
      if ( URLFileSystem.isLocal(wsdlURL) ) 
      {
        fullPath = URLFileSystem.getPlatformPathName(wsdlURL);
      }
      else
      {
        try 
        {
          URL tempPath = URLFileSystem.createTempFile(URLFileSystem.getFileName( wsdlURL ), "ws-i-output.wsdl", null); // NOCHECKLOCALIZATION
          URLFileSystem.delete(tempPath);
          fullPath = URLFileSystem.getPlatformPathName( tempPath );
        }
        catch (IOException e) 
        {
          throw new RuntimeException("Cannot create temp file", e); // NOCHECKLOCALIZATION
        }
      }
    }
  
    // Remove .ext from file name
    int lastDot = fullPath.lastIndexOf('.');
    int lastSlash = fullPath.lastIndexOf(File.separatorChar);

    // /tmp/svc.wsdl gives /tmp/svc; /a.b/svc keeps its whole path because the dot is before the
    // last separator; a dot at index 0 is also kept.
    if ( (lastDot > 0) && (lastDot > lastSlash) ) 
    {
      return fullPath.substring(0, lastDot);
    } 
    else 
    {
      return fullPath;
    }
  }
}
