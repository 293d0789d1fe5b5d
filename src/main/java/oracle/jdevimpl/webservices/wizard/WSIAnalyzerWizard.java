/*
 * Runs the WS-I analyzer on a node in three stages. runAnalyzer checks the configured WS-I home,
 * builds a WSIAnalyzerModel and its profile URL, and then initUI builds the welcome, WSDL and
 * report pages and shows the dialog. When the wizard finishes, analyzeFile writes the model's XML
 * configuration and batch commands to temp files and launches the script as an external process.
 * processFinished receives that process's exit code: on success it turns the XML report into HTML
 * and shows it, and on failure it reports the code together with the log tail. Listener callbacks
 * from the combo editors keep the model and the WSDL page's advance state in step with what the
 * user types.
 */
package oracle.jdevimpl.webservices.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorUtil;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeUtil;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.runner.RunProcessListener;
import oracle.ide.runner.SimpleProcess;
import oracle.ide.webbrowser.ProxyOptions;
import oracle.ide.wizard.WizardWelcomePage;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.library.JDK;
import oracle.jdeveloper.library.JLibraryManager;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.analyzer.WSIAnalyzerUtils;
import oracle.jdevimpl.webservices.analyzer.preferences.AnalyzerOptions;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.ide.WebServicesLogPage;
import oracle.jdevimpl.webservices.wizard.analyzer.WSIAnalyzerModel;
import oracle.jdevimpl.webservices.wizard.analyzer.WSIAnalyzerReportPanel;
import oracle.jdevimpl.webservices.wizard.analyzer.WSIAnalyzerWSDLPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.WizardConstants;
import oracle.xml.parser.v2.XMLDocument;

public class WSIAnalyzerWizard extends Wizard implements DocumentListener,
                                          WizardListener, RunProcessListener, ActionListener {
    /**
     * The platform separator is used both to give the WS-I home a trailing separator and to join
     * the profile path.
     */
    private static final String SLASH = System.getProperty("file.separator");
    private WizardWelcomePage m_welcomePage;
    private WizardPage m_wizWelcomePage;
    private WizardPage m_wsdlPage;
    private WizardPage m_reportPage;
    private ImageIcon m_icon = (ImageIcon)WebServicesArb.getIcon(0);
    private WizardDialog m_wizDialog;
    private WSIAnalyzerModel m_model;
    private WSIAnalyzerWSDLPanel m_analyzerWSDLPanel;
    private WSIAnalyzerReportPanel m_analyzerReportPanel;
    /**
     * Copied from AnalyzerOptions in runAnalyzer. When true, a non-empty test assertions document
     * location replaces the default profile file.
     */
    private boolean m_useAdvancedSettings;
    private Node m_nodeToAnalyze;
    private String m_javaHome;

    /**
     * The Java home defaults to the platform path of the default JDK's SDK bin directory.
     */
    public WSIAnalyzerWizard(Node nodeToAnalyze) {
        this(nodeToAnalyze, getJavaHome());
    }

    /**
     * Only the header is set up here. The model, pages and dialog do not exist until runAnalyzer
     * runs, and every listener method dereferences them.
     */
    public WSIAnalyzerWizard(Node nodeToAnalyze, String javaHome) {
        m_nodeToAnalyze = nodeToAnalyze;

        m_javaHome = javaHome;

        // one-time setup of the wizard header
        setLogoImage(WizardConstants.HEADER_IMAGE);
        setHeaderGradientBackground(WizardConstants.HEADER_GRADIENT);
    }
    /**
     * Check if wsi analyzer has been set up properly
     */
    public static String getWsiHome(){
      AnalyzerOptions analyzerOptions = AnalyzerOptions.getInstance();
      String wsiHome = analyzerOptions.getWSIHome();
      
      if(wsiHome.equals("")){
        MessageDialog.error(Ide.getMainWindow(), 
                            WebServicesArb.getString(123),
                            WebServicesArb.getString(122), null);
        wsiHome = null;
      }
      else{
        URL wsiHomeURL = URLFactory.newFileURL(wsiHome);
        
        if (!URLFileSystem.isDirectory(wsiHomeURL )){
          MessageDialog.error(Ide.getMainWindow(), 
                              WebServicesArb.getString(125),
                              WebServicesArb.getString(124), null);
          wsiHome = null;
         }
      }
      return wsiHome;
    }
    /**
     * Run WSI Analyzer against a document you choose.
     */
    public void runAnalyzer() {
      String wsiHome = getWsiHome(); 
      
      if(wsiHome == null){
        return;
      }
      
      AnalyzerOptions analyzerOptions = AnalyzerOptions.getInstance();
      String wsiVersion = analyzerOptions.getVersion();
      
      // A WSDLArtifactNode is given to the model as a node. Every other node is reduced to its URL
      // string, so getURL must be non-null for those.
      if (m_nodeToAnalyze instanceof WSDLArtifactNode) {
        m_model = new WSIAnalyzerModel(m_javaHome,
                                       m_nodeToAnalyze,
                                       getHttpProxyHost(),
                                       getHttpProxyPort());
      }
      else {
        m_model = new WSIAnalyzerModel(m_javaHome,
                                       m_nodeToAnalyze.getURL().toString(),
                                       getHttpProxyHost(),
                                       getHttpProxyPort());
      }
      
      // Adds slash to WSI Home if it doesn't end with a slash
      if (!wsiHome.endsWith(SLASH)) {
        wsiHome = wsiHome.concat(SLASH);
      }
      
      m_model.setWSIHome(wsiHome);
      m_model.setVersion(wsiVersion);
      
      // Update model w/Test Assertions XML URL
      URL profileFileURL = URLFactory.newFileURL(m_model.getWSIHome() +
                                                 "common" + SLASH +
                                                 "profiles" + SLASH +
                                                 "BasicProfileTestAssertions.xml");
      
      m_model.setProfileFileURL(profileFileURL.toExternalForm());
      
      m_useAdvancedSettings = analyzerOptions.getUseAdvanced();
      
      // Overwrite model w/Advanced Test Assertions XML URL
      if (m_useAdvancedSettings) {
        String tadDocument = analyzerOptions.getTestAssertionsDocLocation();
        // An empty location leaves the default Basic Profile URL in place even when advanced
        // settings are on.
        if (!tadDocument.equals("")){
          m_model.setProfileFileURL(URLFactory.newFileURL(tadDocument).toExternalForm());
        }
      }

      // Must run last, because the panels built in initUI read the fully configured model.
      initUI();
    }

    /**
     * Returns Welcome Page
     */
    public WizardWelcomePage getWelcomePage() {
        return m_welcomePage;
    }

    /**
     * Process finished
     */
    public void processFinished(final int exitCode) {

        // Delete the copied WSDL file
        m_model.deleteCopiedWsdl();

        if (exitCode == 0) {
            URL xsltFileURL = WSIAnalyzerUtils.getReportStyleSheetURL();
            URL htmlFileURL = URLFactory.newFileURL(m_model.getHtmlReportLocation());
            URL xmlFileURL = URLFactory.newFileURL(m_model.getXmlReportLocation());
            try {
                // Without a report stylesheet nothing is transformed or shown, even when the exit
                // code is 0.
                if (xsltFileURL != null) {

                    // Attempt to find whatever was in the destination file that we want
                    // to overwrite.  Store the timestamp for that file so we can reload
                    // any buffers in the IDE who have this file as the backing store.
                    Node wsiReportHtmlNode = NodeFactory.find(htmlFileURL);
                    Map timestampMap = null;
                    // The timestamp map exists only when an IDE node already backs the HTML
                    // report. Its timestamps are stored before the file is overwritten so that
                    // reloadBuffers can detect the change afterwards.
                    if (wsiReportHtmlNode != null) {
                        timestampMap = new HashMap();
                        NodeUtil.storeTimestamps(timestampMap, Collections.singletonList(wsiReportHtmlNode));
                    }

                    WSIAnalyzerUtils.generateTransformedHTMLFile(xmlFileURL,
                                                                 xsltFileURL,
                                                                 htmlFileURL);
                    // The report is shown only if the transform actually produced the HTML file.
                    if (URLFileSystem.exists(htmlFileURL)) {
                        HelpSystem helpSystem = HelpSystem.getHelpSystem();

                        // Without a help system, open the HTML file in a viewer
                        if (helpSystem != null) {
                            helpSystem.showHelp(htmlFileURL);
                        }
                        else {
                            // The node is created if needed and then uncached before an IDE
                            // context is built around it.
                            wsiReportHtmlNode = NodeFactory.findOrCreate(htmlFileURL);
                            NodeFactory.uncache(htmlFileURL);
                            Context ideContext = Context.newIdeContext(wsiReportHtmlNode);
                            try {
                                // The viewer class is loaded by name. If it is absent, the report
                                // is simply not opened and no error is shown.
                                Class editorClass = Class.forName("oracle.jdevimpl.webapp.html.viewer.HtmlViewer");
                                EditorUtil.openExplicitEditorInFrame(editorClass, ideContext);
                            }
                            catch (ClassNotFoundException cnfe) {
                                // do nothing
                            }
                        }
                    }

                    // force the new file to be reopened into any buffers
                    if (timestampMap != null) {
                        NodeUtil.reloadBuffers(timestampMap);
                    }
                }
            }
            catch (IllegalAccessException iae) {
            }
            catch (InstantiationException ie) {
            }
        }
        else {
            // The exit code is copied into a final string so the anonymous listener can use it in
            // the message.
            final String code = Integer.toString(exitCode);
            ActionListener taskPerformer = new ActionListener() {
                public void actionPerformed(ActionEvent evt) {

                    // The tail of the web services log is embedded in the error message next to
                    // the exit code.
                    String logText = WebServicesLogPage.tail(7, true);

                    MessageDialog.error(Ide.getMainWindow(),
                                        WebServicesArb.format(131,
                                                              code,
                                                              logText),
                                        WebServicesArb.getString(128),
                                        null);
                }
            };

            // The timer delay gives the log window time to be written
            // before its tail is read.
            Timer delayTimer = new Timer(500, taskPerformer);
            // Fires once, 500 ms after the failure, so exactly one error dialog is shown.
            delayTimer.setRepeats(false);
            delayTimer.start();
        }
    }

    /**
     * wizard Selection Changed
     */
    public void wizardSelectionChanged(WizardEvent event) {
    }

    /**
     * wizard Apply State
     */
    public void wizardApplyState(WizardEvent event) {
    }

    /**
     * wizard Canceled
     */
    public void wizardCanceled(WizardEvent event) {
    }

    /**
     * wizard Finished
     */
    public void wizardFinished(WizardEvent event) {
      // Finishing the wizard is the only trigger for analysis. The selection, apply and cancel
      // callbacks do nothing.
      analyzeFile();    
    }

    /**
     * actionPerformed
     */
    public void actionPerformed(ActionEvent e) {
        // Registered on the WSDL location combo in initUI, so choosing a new entry reloads its
        // services and ports.
        wsdlFileChanged();
    }

    /**
     * Gives notification that there was an attribute or set of attributes that changed.
     */
    public void changedUpdate(DocumentEvent e) {
        // All three document callbacks re-check the fields, so any typing in the WSDL, service or
        // port editors updates whether the WSDL page can advance.
        setFinishEnabled();
    }

    /**
     * Gives notification that there was an insert into the document.
     */
    public void insertUpdate(DocumentEvent e) {
        setFinishEnabled();
    }

    /**
     * Gives notification that a portion of the document has been removed.
     */
    public void removeUpdate(DocumentEvent e) {
        setFinishEnabled();
    }


    // private methods

    private static String getJavaHome()
    {
        // Static, because it is evaluated inside the this(...) call, before the instance exists.
        String        javaHome = null;
        
        JDK           jdk = JLibraryManager.getDefaultJDK();
        
        javaHome = URLFileSystem.getPlatformPathName(jdk.getSDKBinDir());
        
        return javaHome;
    }


    /**
     * Initializes the wizard; must be called after the model is created.
     */
    private void initUI() {

        // Pages are added in the order welcome, WSDL, report, and that order is the order the
        // wizard shows them. Both panels are built from m_model, so runAnalyzer must have created
        // it first.
        m_welcomePage = new WizardWelcomePage("WEB_SERVICES_ANALYZE_WIZARD"); // NOT NLS
        m_welcomePage.setTitle(WebServicesArb.getString(252));
        m_welcomePage.setDescription(WebServicesArb.getString(253));
        m_wizWelcomePage = m_welcomePage.getWizardPage();
        m_wizWelcomePage.setLabel(WebServicesArb.getString(245));

        m_wizDialog = new WizardDialog(this, Ide.getMainWindow());
        m_wizDialog.setWizardTitle(WebServicesArb.getString(112));
        m_wizDialog.setWelcomeWizardPage(m_welcomePage);

        m_analyzerWSDLPanel = new WSIAnalyzerWSDLPanel(m_model);
        m_wsdlPage = new WizardPage(m_analyzerWSDLPanel, WebServicesArb.getString(292));
        // Each page validates through its panel's own listener before the wizard moves past it.
        m_wsdlPage.addWizardValidateListener(m_analyzerWSDLPanel.getValidationListener());
        m_wsdlPage.setInitialFocus(m_analyzerWSDLPanel.getDefaultComponent());

        m_analyzerReportPanel = new WSIAnalyzerReportPanel(m_model);
        m_reportPage = new WizardPage(m_analyzerReportPanel, WebServicesArb.getString(293));
        m_reportPage.addWizardValidateListener(m_analyzerReportPanel.getValidationListener());
        m_reportPage.setInitialFocus(m_analyzerReportPanel.getDefaultComponent());


        // Register each of the pages with their own help topic
        HelpSystem.getHelpSystem().registerTopic((JComponent)m_welcomePage.getContent(), "f1_wswsiloganalyzerwizardwelcome_html");
        HelpSystem.getHelpSystem().registerTopic((JComponent)m_wsdlPage.getContent(), "f1_wswsiloganalyzerwizardvalidatewsdl_html");
        HelpSystem.getHelpSystem().registerTopic((JComponent)m_reportPage.getContent(), "f1_wswsiloganalyzerwizardreportsl_html");

        m_analyzerWSDLPanel.getWSDLLocation().addActionListener(this);

        // The three combo editors are cast to JTextField so their documents can report every edit
        // to this wizard.
        JTextField wsdlTextField = (JTextField)m_analyzerWSDLPanel.getWSDLLocation().getEditor().getEditorComponent();
        JTextField serviceTextField = (JTextField)m_analyzerWSDLPanel.getServiceNames().getEditor().getEditorComponent();
        JTextField portTextField = (JTextField)m_analyzerWSDLPanel.getPortNames().getEditor().getEditorComponent();

        wsdlTextField.getDocument().addDocumentListener(this);
        serviceTextField.getDocument().addDocumentListener(this);
        portTextField.getDocument().addDocumentListener(this);

        addWizardListener(this);
        // Besides this wizard, the report panel hears wizard events through a selection listener
        // tied to the report page.
        addWizardListener(m_analyzerReportPanel.getSelectionListener(m_reportPage));

        addPage(m_welcomePage);
        addPage(m_wsdlPage);
        addPage(m_reportPage);

        // The advance state is computed once before the dialog opens, so the WSDL page starts in a
        // state that matches any prefilled fields.
        setFinishEnabled();
        m_wizDialog.runDialog();
    }


    /**
     * Generates the XML configuration file.
     */
    public File  writeConfigFile() {

        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            XMLDocument xmlDoc = m_model.getXMLConfigurationFile();
            xmlDoc.print(pw);
            pw.close();
            File file = File.createTempFile("analyzerConfig",".xml");
            
            file.deleteOnExit();
            FileOutputStream fos = new FileOutputStream(file);
            
            fos.write(sw.toString().getBytes());
            fos.flush();
            fos.close();
            
            return file;
        }
        catch(Exception e) {
            return null;
        }
    }


    /**
     * Invokes run analyzer from java tools.
     */
    public void  analyzeFile() {

        /* Write out the configuration document to a temp file,
         make sure it gets deleted afterwards. */
        File configFile = writeConfigFile();
        
        // A null config file stops the run with an error before any script is written.
        if (configFile == null) {
            MessageDialog.error(Ide.getMainWindow(),
                                WebServicesArb.getString(129),
                                WebServicesArb.getString(128),
                                null);
            return;
        }
        
        StringBuffer cmdArgs = new StringBuffer(300);
        // cmdArgs starts as the config file's path and becomes the value of the -config argument.
        cmdArgs.append(configFile);
        
        String osName = System.getProperty("os.name");
        File batchExecFile;
        
        try {
            // The OS name picks only the script extension, .bat on Windows and .sh elsewhere. The
            // script body is the model's batch commands either way.
            if (osName.startsWith("Windows")) {
                batchExecFile =  File.createTempFile("wsia", ".bat");
                
                /* For Windows, enclose the file name in double quotes. */
                
                cmdArgs.insert(0, '\"');
                cmdArgs.append('\"');
            }
            else {
                batchExecFile =  File.createTempFile("wsia", ".sh");
            }
            
            batchExecFile.deleteOnExit();
            
            FileWriter fos = new FileWriter(batchExecFile);
            
            fos.write(m_model.getBatchCommands());
            fos.flush();
            fos.close();
        }
        catch (IOException e) {
            MessageDialog.error(Ide.getMainWindow(),
                                WebServicesArb.getString(130),
                                WebServicesArb.getString(128),
                                null);
            return;
        }
        
        // Bring up the WebServices log pane
        WebServicesLogPage logPage = WebServicesLogPage.createOrAccessLogPage();
        // On non-Windows systems the temp .sh is made executable, and execAndWait runs this to
        // completion before the script is launched as the program.
        if (!osName.startsWith("Windows"))
        {
          String[] cmdArray = new String[3];
          cmdArray[0] = "chmod";
          cmdArray[1] = "+x";
          cmdArray[2] = batchExecFile.getAbsolutePath();
          SimpleProcess chmodProcess = new SimpleProcess(cmdArray);
          chmodProcess.setLogPage(logPage);
          chmodProcess.setLabel("WS-I Analyze");
          chmodProcess.setShowStartStatus(true);
          chmodProcess.setUseLogPage(true);
          chmodProcess.execAndWait();
        }
        // The working directory is the model's WS-I home, which runAnalyzer gave a trailing
        // separator.
        String javaToolsRoot = m_model.getWSIHome();
        
        // The command has the form [script path, "-config", config path]. For example, on Windows
        // the config argument is the quoted temp path.
        SimpleProcess analyzeProcess = new SimpleProcess(buildCmdArray(batchExecFile.getAbsolutePath(),
                                                                       cmdArgs.toString()));
        File workingDirectoryFile = new File(javaToolsRoot);
        analyzeProcess.setWorkingDirectory(workingDirectoryFile);
        analyzeProcess.setLogPage(logPage);
        analyzeProcess.setLabel("WS-I Analyze");
        analyzeProcess.setIcon(OracleIcons.getIcon("audit.png"));
        analyzeProcess.setShowStartStatus(true);
        analyzeProcess.setUseLogPage(true);
        // Completion of this process is reported to processFinished, which shows the report or the
        // error.
        analyzeProcess.setRunProcessListener(this);
        analyzeProcess.exec();
    }


    /**
     * Build the command array
     */
    private static String[] buildCmdArray(String program, String configFile) {
        // For example, buildCmdArray("/tmp/wsia1.sh", "/tmp/analyzerConfig1.xml") gives
        // {"/tmp/wsia1.sh", "-config", "/tmp/analyzerConfig1.xml"}.
        String[] cmdArray = new String[3];
        
        cmdArray[0] = program;
        cmdArray[1] = "-config";
        cmdArray[2] = configFile;
        
        return cmdArray;
    }

    // this returns null if no proxy port exists

    private String getHttpProxyPort()
    {
        String        proxyPort = null;
        
        // Also returns null when no ProxyOptions instance is available. The value is handed
        // unchanged to the model's constructor.
        ProxyOptions  proxyOptions = ProxyOptions.getProxyOptions();
        
        if (proxyOptions != null)
        {
            proxyPort = proxyOptions.getProxyPort();
        }
        
        return proxyPort;
    }
    
    
    private String getHttpProxyHost()
    {
        String        proxyHost = null;
        
        // Returns null when ProxyOptions is unavailable, otherwise whatever host it holds, and it
        // is passed to the model together with the port.
        ProxyOptions  proxyOptions = ProxyOptions.getProxyOptions();
        
        if (proxyOptions != null)
        {
            proxyHost = proxyOptions.getProxyHost();
        }
        
        return proxyHost;
    }

    /**
     * source WSDL selection changed
     */
    private void wsdlFileChanged() {
        // The WSDL URL in the model is updated before the combos are rebuilt, because the service
        // and port lists are both read from the model.
        JTextField text;
        
        text = (JTextField)m_analyzerWSDLPanel.getWSDLLocation().getEditor().getEditorComponent();
        text.setHorizontalAlignment(JTextField.LEFT);
        
        // The tooltip and the model take the editor's current item, so text typed but not yet
        // committed is used as well.
        m_analyzerWSDLPanel.setToolTipText((String)m_analyzerWSDLPanel.getWSDLLocation().getEditor().getItem());
        
        // Update model w/the selected WSDL file
        m_model.setWSDLFileURL((String)m_analyzerWSDLPanel.getWSDLLocation().getEditor().getItem());
        
        // Update JComboBox w/services for selected WSDL file
        m_analyzerWSDLPanel.getServiceNames().setModel(new DefaultComboBoxModel(m_model.getServicesForWSDLFile()));
        
        m_analyzerWSDLPanel.getServiceNames().repaint();
        
        // The port combo receives a fresh model built from the model's current port names,
        // replacing whatever entries it held before.
        m_analyzerWSDLPanel.getPortNames().setModel(new DefaultComboBoxModel(m_model.getPortNames()));
        
        m_analyzerWSDLPanel.getServiceNames().repaint();
    }
    
    /**
     * Update the finish button accordingly
     */
    private void setFinishEnabled() {
        
        // Controls the WSDL page's advance flag rather than a finish button.
        JTextField wsdlTextField = null;
        
        if (m_analyzerWSDLPanel.getWSDLLocation()!= null){
          wsdlTextField = (JTextField)m_analyzerWSDLPanel.getWSDLLocation().getEditor().getEditorComponent();
        }
        
        JTextField serviceTextField = (JTextField)m_analyzerWSDLPanel.getServiceNames().getEditor().getEditorComponent();
        JTextField portTextField = (JTextField)m_analyzerWSDLPanel.getPortNames().getEditor().getEditorComponent();
        
        // The WSDL location is required only when the model's getAnalyzeLogFile is true, while the
        // service and port are always required. For example, service "S" with an empty port blocks
        // advancing.
        if ((m_model.getAnalyzeLogFile() && (wsdlTextField.getText().equals("") || wsdlTextField.getText().length() == 0)) ||
            (serviceTextField.getText().equals("")||serviceTextField.getText().length() == 0) ||
            (portTextField.getText().equals("") || portTextField.getText().length() == 0)) {
            m_wsdlPage.setCanAdvance(false);
        }
        else {
            m_wsdlPage.setCanAdvance(true);
        }
    }
}
