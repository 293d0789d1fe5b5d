/*
 * Wizard page that picks the WSDL location, service name and port name for the WS-I analyzer.
 * initUI reads the model once, at construction, so the model's URLs, services, ports and log-file
 * flag must already be set. The location combo is editable and added to the layout only in
 * log-file mode. updateModel writes the editors' text back to the model, and doValidate accepts
 * anything.
 */
package oracle.jdevimpl.webservices.wizard.analyzer;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.ComboBoxTooltipUpdater;
import oracle.jdevimpl.webservices.wizard.WebServiceWizardPage;

public class WSIAnalyzerWSDLPanel extends WebServiceWizardPage
{
  /**
   * Package-private combos, also handed out through the getters so other code can refill their
   * lists.
   */
  JComboBox m_wsdlLocation = new JComboBox();
  JLabel m_wsdlLocationLabel = new JLabel();
  JLabel m_wsdlServiceNamesLabel = new JLabel();
  JComboBox m_wsdlServiceNames = new JComboBox();
  JLabel m_wsdlPortNamesLabel = new JLabel();
  JComboBox m_wsdlPortNames = new JComboBox();

  WSIAnalyzerModel m_model;
  
  public WSIAnalyzerWSDLPanel(WSIAnalyzerModel model)
  {
      m_model = model;
      initUI();
  }

  public JComboBox getWSDLLocation()
  {
    return m_wsdlLocation;
  }
  
  public JComboBox getPortNames()
  {
    return m_wsdlPortNames;
  }

  public JComboBox getServiceNames()
  {
    return m_wsdlServiceNames;
  }

  private void initUI()
  {
    JLabel wsdlPanelDescriptionText = new JLabel();
    
    wsdlPanelDescriptionText.setText(WebServicesArb.getString(297)); // NOCHECKLOCALIZATION
      
    // In log-file mode the location is editable with left-aligned text, so the user can type a
    // WSDL URL that is not in the list.
    if (m_model.getAnalyzeLogFile()) 
    {
      wsdlPanelDescriptionText.setText(WebServicesArb.getString(297)); // NOCHECKLOCALIZATION
      m_wsdlLocation.setEditable(true);
      JTextField text = (JTextField)m_wsdlLocation.getEditor().getEditorComponent();
      text.setHorizontalAlignment(JTextField.LEFT);
    }
    else 
    {
      wsdlPanelDescriptionText.setText(WebServicesArb.getString(298)); // NOCHECKLOCALIZATION
    }
    
    ComboBoxTooltipUpdater.addToComboBox( m_wsdlLocation );
          
    if (m_model.getWSDLFileURLs() != null) 
    {
      m_wsdlLocation.setModel(new DefaultComboBoxModel(m_model.getWSDLFileURLs()));
      // The tooltip starts as the editor's current text; ComboBoxTooltipUpdater handles later
      // changes.
      m_wsdlLocation.setToolTipText((String)m_wsdlLocation.getEditor().getItem());
        
      // If URLs are set then select first
      if (m_model.getWSDLFileURLs().length > 0)
      {
        // The model takes the first URL as its WSDL URL, matching the combo, which selects the
        // first item of a non-empty array model.
        m_model.setWSDLFileURL(m_model.getWSDLFileURLs()[0]);
      }    
    }

    // Service and port combos are editable, so names not in the lists can be typed.
    m_wsdlServiceNames.setEditable(true);    
    ComboBoxTooltipUpdater.addToComboBox( m_wsdlServiceNames );
    if (m_model.getServicesForWSDLFile() != null)
    {
      m_wsdlServiceNames.setModel(new DefaultComboBoxModel(m_model.getServicesForWSDLFile()));
    }

    m_wsdlPortNames.setEditable(true);    
    ComboBoxTooltipUpdater.addToComboBox( m_wsdlPortNames );
    String[] portNames = m_model.getPortNames();
    
    if (portNames != null)
    {
      m_wsdlPortNames.setModel(new DefaultComboBoxModel(portNames));
    }
    
    ResourceUtils.resLabel(m_wsdlLocationLabel, m_wsdlLocation, WebServicesArb.getString(294)); // NOCHECKLOCALIZATION
    ResourceUtils.resLabel(m_wsdlPortNamesLabel, m_wsdlPortNames, WebServicesArb.getString(296)); // NOCHECKLOCALIZATION
    ResourceUtils.resLabel(m_wsdlServiceNamesLabel, m_wsdlServiceNames, WebServicesArb.getString(295)); // NOCHECKLOCALIZATION

    m_wsdlLocation.setRequestFocusEnabled(true);  
    // Focus that reaches the combo is passed on to its editor component, so keyboard input goes
    // straight into the text field.
    m_wsdlLocation.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        m_wsdlLocation.getEditor().getEditorComponent().requestFocus();
      }
    });
    
    m_wsdlPortNames.setRequestFocusEnabled(true);  
    m_wsdlPortNames.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        m_wsdlPortNames.getEditor().getEditorComponent().requestFocus();
      }
    });

    m_wsdlServiceNames.setRequestFocusEnabled(true);  
    m_wsdlServiceNames.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e)
      {
        m_wsdlServiceNames.getEditor().getEditorComponent().requestFocus();
      }
    });

    LayoutBuilder lb = new LayoutBuilder();
    lb.add(wsdlPanelDescriptionText, LayoutBuilder.CONTROL_INSETS, 8, true, true);
    if (m_model.getAnalyzeLogFile())
    {
      lb.nl();
      lb.add(m_wsdlLocationLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();
      lb.add(m_wsdlLocation, LayoutBuilder.CONTROL_INSETS, 5, false, true);
    }
    lb.nl();
    lb.add(m_wsdlServiceNamesLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_wsdlServiceNames, LayoutBuilder.CONTROL_INSETS, 5, false, true);
    lb.nl();
    lb.add(m_wsdlPortNamesLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_wsdlPortNames, LayoutBuilder.CONTROL_INSETS, 5, false, true);
    lb.nl();
    // Without the location rows the page uses a 140-pixel gap instead of 50.
    if (!m_model.getAnalyzeLogFile())
    {
      lb.addVGap(140);
    }
    else
    {
      lb.addVGap(50);
    }
    lb.addToPanel(this);
  }
  
  public boolean updateModel()
  {      
    if (m_model.getAnalyzeLogFile())
    {
      // The editor text is read instead of the selected item, so a typed value counts; outside
      // log-file mode the location row is not on the page and the model's URL stays as it is.
      String wsdlFile = (String)(m_wsdlLocation.getEditor().getItem());    
      m_model.setWSDLFileURL(wsdlFile); 
    }
    m_model.setServiceName((String)(m_wsdlServiceNames.getEditor().getItem()));
    // The port name is stored through setWSDLName.
    m_model.setWSDLName((String)(m_wsdlPortNames.getEditor().getItem()));
      
    return true;
  }

  protected void pageSelected()
  {
  }
  
  protected boolean doValidate()
  {        
    return true;
  }

  /** 
   * Method to get a default component for this panel.
   */
  public Component getDefaultComponent()
  {
    // Returns the location combo even in the mode where it is not added to the panel.
    return m_wsdlLocation;
  }  
}
