/*
 * Shows and edits the settings for an external analyzer tool: a tool home directory, an optional
 * test assertions XML document and an optional XSL report stylesheet. Values come from
 * AnalyzerOptions when the page is entered and go back to it on exit, but only after each checked
 * option is found to have a non-empty path. Edits to the home field turn the two option sections
 * on or off. Choosing a home directory in the dialog, or leaving the home field, checks the
 * directory with WSIAnalyzerUtils and records its version in m_version, which is saved with the
 * other values.
 */
package oracle.jdevimpl.webservices.analyzer.preferences;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.analyzer.WSIAnalyzerUtils;

/**
 * Preferences page whose controls are built once in the constructor. Its values are refreshed
 * from, and written back to, the AnalyzerOptions instance of the traversal context.
 */
public final class AnalyzerPanel extends DefaultTraversablePanel {

  private JTextField m_wsiHomeLocation;
  private JTextField m_testAssertionsDocLocation;
  private JCheckBox m_useAdvanced;
  private JButton m_chooseDirectory;
  private JButton m_chooseTAD;
  /**
   * Version string that no control shows. load sets it from the options, a successful
   * validateWSIHome sets it again, and commit writes it back.
   */
  private String m_version;
  private JCheckBox m_useAlternativeStylesheet;
  private JTextField m_reportStylesheetLocation;
  private JButton m_chooseRS;

  public AnalyzerPanel() {
    super();
    initComponents();
    setHelpID("f1_wsianalyzerpreferences_html");
  }

  /**
   * Runs each time the page is shown and overwrites every control from the stored options, so
   * edits from an earlier visit that were never committed do not carry over.
   */
  public void onEntry(TraversableContext tc) {
    AnalyzerOptions options = AnalyzerOptions.getInstance(tc);
    load(options);
  }

  /**
   * The checks run before commit, so a thrown TraversalException leaves the options as they were.
   * For example, with the advanced box checked and an empty document path, the exception built
   * from strings 126 and 511 stops the traversal.
   */
  public void onExit(TraversableContext tc) throws TraversalException {
    if (m_useAdvanced.isSelected()==true) {
          if (m_testAssertionsDocLocation==null||m_testAssertionsDocLocation.getText().length()==0) {
              throw new TraversalException(WebServicesArb.getString(126), WebServicesArb.getString(511));
          }
    }
    if (m_useAlternativeStylesheet.isSelected()==true) {
          if (m_reportStylesheetLocation==null||m_reportStylesheetLocation.getText().length()==0) {
              throw new TraversalException(WebServicesArb.getString(127), WebServicesArb.getString(511));
          }        
    }
    AnalyzerOptions options = AnalyzerOptions.getInstance(tc);
    commit(options);
  }

  /**
   * Builds three sub-panels (home, advanced, alternative stylesheet) stacked in one column with
   * 15-pixel struts between them. Listeners tie each checkbox to its path controls and the home
   * field to both sections.
   */
  private void initComponents() {
    this.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
    this.setLayout(new GridBagLayout());
    
    JLabel wsiHomeLabel = new JLabel();
    m_useAdvanced = new JCheckBox();
    m_wsiHomeLocation = new JTextField();
    m_testAssertionsDocLocation = new JTextField();
    m_chooseDirectory = new JButton();
    m_chooseTAD = new JButton();
    m_useAlternativeStylesheet = new JCheckBox();
    m_reportStylesheetLocation = new JTextField();
    m_chooseRS = new JButton();    
    
    JPanel wsiAnalyzerPanel = new JPanel();
    wsiAnalyzerPanel.setLayout( new GridBagLayout() );
    JPanel wsiAdvancedPanel = new JPanel();
    wsiAdvancedPanel.setLayout( new GridBagLayout() );
    JPanel wsiAlternativeStylesheetPanel = new JPanel();
    wsiAlternativeStylesheetPanel.setLayout( new GridBagLayout() );

    ResourceUtils.resButton(m_useAdvanced, WebServicesArb.getString(118));
    ResourceUtils.resLabel(wsiHomeLabel, m_wsiHomeLocation, WebServicesArb.getString(287));
    ResourceUtils.resButton(m_chooseDirectory, WebServicesArb.getString(344));
    ResourceUtils.resButton(m_chooseTAD, WebServicesArb.getString(345));
    ResourceUtils.resButton(m_useAlternativeStylesheet, WebServicesArb.getString(119));	
    ResourceUtils.resButton(m_chooseRS, WebServicesArb.getString(585));	 
    
    Insets emptyInsets = new Insets(0, 0, 0, 0);
    Insets defaultInsets = new Insets(2, 5, 2, 5);

    // Layout the "WSI Home" section
    GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
    wsiAnalyzerPanel.add(wsiHomeLabel, constraints);
    // The 300x20 preferred size sets the starting width. In this sub-panel the field has weightx
    // 1.0 and HORIZONTAL fill while the button has weightx 0.0, so any extra width goes to the
    // field.
    m_wsiHomeLocation.setPreferredSize(new Dimension(300, 20));
    constraints = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0);
    wsiAnalyzerPanel.add(m_wsiHomeLocation, constraints);
    constraints = new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
    wsiAnalyzerPanel.add(m_chooseDirectory, constraints);

    // Layout the "Analyzer Options" section
    constraints = new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
    wsiAdvancedPanel.add(m_useAdvanced, constraints);
    m_testAssertionsDocLocation.setPreferredSize(new Dimension(300, 20));
    // Here the weights are the other way round: the field has weightx 0.0 and the button's cell
    // has 1.0. Extra width therefore goes to the button's cell, which is anchored WEST with no
    // fill, and the field keeps its preferred width.
    constraints = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0);
    wsiAdvancedPanel.add(m_testAssertionsDocLocation, constraints);
    constraints = new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
    wsiAdvancedPanel.add(m_chooseTAD, constraints);

    // Layout the "Alternative Stylesheet" section 
    constraints = new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
    wsiAlternativeStylesheetPanel.add(m_useAlternativeStylesheet, constraints);
    m_reportStylesheetLocation.setPreferredSize(new Dimension(300, 20));
    constraints = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0, 0);
    wsiAlternativeStylesheetPanel.add(m_reportStylesheetLocation, constraints);
    constraints = new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0, 0);
    wsiAlternativeStylesheetPanel.add(m_chooseRS, constraints);

    // Empty "Logging" panel
    JPanel wsiLoggerPanel = new JPanel(new GridBagLayout());

    // Layout the above panels in the proper order
    constraints = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, emptyInsets, 0, 0);
    this.add(wsiAnalyzerPanel, constraints);
    constraints = new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, emptyInsets, 0, 0);
    this.add(Box.createVerticalStrut(15), constraints);
    constraints = new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, emptyInsets, 0, 0);
    this.add(wsiAdvancedPanel, constraints);
    constraints = new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, emptyInsets, 0, 0);
    this.add(Box.createVerticalStrut(15), constraints);
    constraints = new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, emptyInsets, 0, 0);
    this.add(wsiAlternativeStylesheetPanel, constraints);
    constraints = new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, emptyInsets, 0, 0);	 	  
    this.add(Box.createVerticalStrut(15), constraints);
    this.add(wsiLoggerPanel, constraints);

    // dummy constraint to push everything up when it gets resized
    constraints = new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                         GridBagConstraints.NONE, emptyInsets, 0, 0);
    // The glue is the only child with a non-zero weighty, so it takes all spare vertical space and
    // keeps the sections packed at the top.
    this.add(Box.createGlue(), constraints);
   
    // Checking or unchecking the box enables or disables only the matching path field and browse
    // button. The checkbox itself stays enabled.
    m_useAdvanced.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        setUseAdvancedUIState(e.getStateChange() == ItemEvent.SELECTED);
      }
    });
    m_useAlternativeStylesheet.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        setUseAlternativeStylesheetUIState(e.getStateChange() == ItemEvent.SELECTED);
      }
    });    
    m_chooseDirectory.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          URLChooser chooser = DialogUtil.newURLChooser();
          chooser.setSelectionScope(URLChooser.DIRECTORIES_ONLY);
          chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
          chooser.setShowJarsAsDirs(false);
          // The dialog opens at the directory now typed in the home field.
          chooser.setSelectedURL(URLFactory.newDirURL(m_wsiHomeLocation.getText()));
          int ok = chooser.showOpenDialog(m_chooseDirectory, WebServicesArb.getString(557));
          // The path is taken only when the dialog is approved. The chosen directory goes through
          // validateWSIHome, so an invalid choice leaves the field unchanged.
          if( ok ==  URLChooser.APPROVE_OPTION) {
            URL url = chooser.getSelectedURL();
            validateWSIHome(url);
          }
        }
      }
    );
    m_chooseTAD.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          URLChooser chooser = DialogUtil.newURLChooser();
          chooser.addChooseableURLFilter(new DefaultURLFilter("*.xml"));
          chooser.setSelectionScope(URLChooser.FILES_ONLY);
          chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
          chooser.setShowJarsAsDirs(false);
          // The dialog starts at the current document path. When that text yields no URL, it falls
          // back to the home directory instead.
          URL selectedURL = URLFactory.newURL(m_testAssertionsDocLocation.getText());
          if (selectedURL==null) {
              selectedURL = URLFactory.newDirURL(m_wsiHomeLocation.getText());
          }
          chooser.setSelectedURL(selectedURL);

          int ok = chooser.showOpenDialog(m_chooseTAD, WebServicesArb.getString(113));
          if( ok ==  URLChooser.APPROVE_OPTION) {
            URL url = chooser.getSelectedURL();
            if (url!=null) {
                // The field stores the platform path name rather than the URL form, the same form
                // the home field holds. commit saves this text as it is.
                m_testAssertionsDocLocation.setText(URLFileSystem.getPlatformPathName(url));
            }
          }
        }
      }
    );
    m_chooseRS.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          URLChooser chooser = DialogUtil.newURLChooser();
          chooser.addChooseableURLFilter(new DefaultURLFilter("*.xsl"));
          chooser.setSelectionScope(URLChooser.FILES_ONLY);
          chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
          chooser.setShowJarsAsDirs(false); 
          // Same start-location fallback as the assertions chooser: the current stylesheet path
          // first, then the home directory.
          URL selectedURL = URLFactory.newURL(m_reportStylesheetLocation.getText());
          if (selectedURL==null) {
              selectedURL = URLFactory.newDirURL(m_wsiHomeLocation.getText());
          }
          chooser.setSelectedURL(selectedURL);

          int ok = chooser.showOpenDialog(m_chooseRS, WebServicesArb.getString(114));
          if( ok ==  URLChooser.APPROVE_OPTION) {
            URL url = chooser.getSelectedURL();
            if (url!=null) {
                m_reportStylesheetLocation.setText(URLFileSystem.getPlatformPathName(url));
            }
          }
        }
      }
    );

    // Every change to the home text, including setText calls from load and validateWSIHome,
    // re-runs setUIForWSIHomeState. A Swing setText can fire a remove event and then an insert
    // event, so the state can be set twice for one change.
    m_wsiHomeLocation.getDocument().addDocumentListener(new DocumentListener() {
          public void changedUpdate(DocumentEvent e) {
            setUIForWSIHomeState();
          }
      
          public void insertUpdate(DocumentEvent e) {
            setUIForWSIHomeState();
          }
      
          public void removeUpdate(DocumentEvent e) {
            setUIForWSIHomeState();
          }
      });    
    // Leaving the field validates a typed path. An empty field is not validated; the document
    // listener has already disabled both sections for it. If the typed path fails, the error
    // dialog appears but the typed text stays and is still committed on exit.
    m_wsiHomeLocation.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
              String path = m_wsiHomeLocation.getText();
              if( path!=null && path.length()>0 ) {
                validateWSIHome(URLFactory.newFileURL(path));
              }
            }  
        }
    );
  }

  /**
   * Checks the location of the WSI Home is valid (contains the expected tools)
   */
  private void validateWSIHome(URL url) {

    if (url!=null) {
      String wsiRootDir = URLFileSystem.getPlatformPathName(url);
      // On success the field is replaced with the platform path name of the URL, which triggers
      // the document listener, and the version is read from the same URL.
      boolean valid = WSIAnalyzerUtils.validateWSIToolsLocation(url);
      if (valid==true) {
          m_wsiHomeLocation.setText(wsiRootDir);
          m_version = WSIAnalyzerUtils.getWSIVersion(url);
      } else {
          // On failure only the error dialog appears. The home field and m_version keep their
          // earlier values.
          MessageDialog.error(Ide.getMainWindow(), WebServicesArb.getString(125),
                              WebServicesArb.getString(124), null);
      }
    }
  }


  /**
   * With an empty home field, all six option controls are disabled whatever the checkboxes say.
   * Otherwise both checkboxes are enabled and each path field and button follows its box. For
   * example, with a non-empty home and the advanced box unchecked, that checkbox is enabled while
   * its path field and button are disabled.
   */
  private void setUIForWSIHomeState() {



    if ( (m_wsiHomeLocation.getText().equals("")) || (m_wsiHomeLocation.getText().length()==0) ) {

      m_useAdvanced.setEnabled(false);
      m_testAssertionsDocLocation.setEnabled(false);
      m_chooseTAD.setEnabled(false);

      m_useAlternativeStylesheet.setEnabled(false);
      m_reportStylesheetLocation.setEnabled(false);
      m_chooseRS.setEnabled(false);
      
    } else {
      
      m_useAdvanced.setEnabled(true);
      setUseAdvancedUIState(m_useAdvanced.isSelected());
      
      m_useAlternativeStylesheet.setEnabled(true);
      setUseAlternativeStylesheetUIState(m_useAlternativeStylesheet.isSelected());
    }
   
  }

  /**
   * The order matters. Setting the home text fires the listener before the checkboxes hold their
   * loaded values, so setUIForWSIHomeState is called again last. That way the loaded selections
   * and an empty home are both reflected in the final enabled state.
   */
  private void load(AnalyzerOptions options) {
    m_version = options.getVersion();
    m_wsiHomeLocation.setText(options.getWSIHome());
    m_useAdvanced.setSelected(options.getUseAdvanced());
    m_testAssertionsDocLocation.setText(options.getTestAssertionsDocLocation());
    setUseAdvancedUIState(options.getUseAdvanced());
    m_useAlternativeStylesheet.setSelected(options.getUseAlternativeStylesheet());
    m_reportStylesheetLocation.setText(options.getReportStylesheetLocation());
    setUseAlternativeStylesheetUIState(options.getUseAlternativeStylesheet());
    setUIForWSIHomeState();
  }

  
  /**
   * Copies the current text and selections without checking them further. The only check is the
   * non-empty test in onExit, so a disabled section's path is saved even when its box is
   * unchecked.
   */
  private void commit(AnalyzerOptions options) {
    options.setWSIHome(m_wsiHomeLocation.getText());
    options.setUseAdvanced(m_useAdvanced.isSelected());
    options.setTestAssertionsDocLocation(m_testAssertionsDocLocation.getText());
    options.setUseAlternativeStylesheet(m_useAlternativeStylesheet.isSelected());
    options.setReportStylesheetLocation(m_reportStylesheetLocation.getText());     	
    options.setVersion(m_version);
  }
  

  /**
   * Touches only the path field and its browse button. setUIForWSIHomeState decides separately
   * whether the checkbox is enabled.
   */
  private void setUseAdvancedUIState(boolean selected) {
    m_testAssertionsDocLocation.setEnabled(selected);
    m_chooseTAD.setEnabled(selected);
  }
  
  private void setUseAlternativeStylesheetUIState(boolean selected) {
    m_reportStylesheetLocation.setEnabled(selected);
    m_chooseRS.setEnabled(selected);
  }  
}
