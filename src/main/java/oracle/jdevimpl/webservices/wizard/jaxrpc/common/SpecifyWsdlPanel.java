/*
 * Lets the user pick a WSDL by URL on a wizard page, parses it in a background progress task and
 * then builds the concrete page's model from it. onEntry builds the UI once. Unless the WSDL is
 * fixed, it fills the combo with the active workspace's WSDL artifacts, then selects the URL from
 * getWSDLURL or the context's WSDL_URL. On leaving other than backward, onExit stores the URL
 * under WSDL_URL, runs fetchWSDL, inspects partner link types and the service count, and may run
 * buildModel in a second task. Each task reports back only through m_fetchError, m_fetchException
 * and m_wsdlDefs, which the caller reads after waitUntilDone returns.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.ConnectException;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLReader;

import oracle.ide.Ide;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.DetailedTraversalException;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.j2ee.ws.wsdl.extensions.partnerlink.PartnerLinkType;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wizard.rclookup.WSDLLookupDialog;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdeveloper.webservices.wsdl.DefinitionUtil;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.ComboBoxTooltipUpdater;
import oracle.jdevimpl.webservices.util.UrlJComboBox;

/**
 * JAXRPC specific support code for wizard panels that have a "Specify WSDL"
 * page.
 */
public abstract class SpecifyWsdlPanel extends JPanel 
     implements Traversable, ActionListener
{
    /** TraversableContext key for WSDL as Object model*/
    public static final String WSDL_MODEL = "WSDL_MODEL";

    /** TraversableContext key for WSDL URL*/
    public static final String WSDL_URL = "WSDL_URL";

     /**
      * Static, so shared by every instance; true only while fetchWSDL is inside
      * m_wsdlReader.readWSDL, and exposed through isWsdlFetchFromWizard.
      */
     private static boolean wsdlFetchFromWizard = false;
    /**
     * Kept as a field so the list listener in initUI can sort the model's backing vector in place,
     * ignoring case, after each addition.
     */
    private Vector m_wsdlModelContents = new Vector();
    private DefaultComboBoxModel m_wsdlModel = 
        new DefaultComboBoxModel(m_wsdlModelContents);
    protected JComboBox m_wsdlURLCombo = new UrlJComboBox(m_wsdlModel);
    private JTextField m_className = new JTextField();
    private JLabel m_wsdlNameLabel = new JLabel();
    private JLabel m_classNameLabel = new JLabel();
    private JLabel m_hintTextLabel = new JLabel();
    private JButton m_browseWSDL = new JButton();
    protected JCheckBox m_makeLocal = new JCheckBox();

    protected TraversableContext m_context;
    /**
     * Left null when CachedWSDLReader.getReader throws in the constructor.
     */
    private WSDLReader m_wsdlReader;

    /**
     * Message-only failure from a background task; onExit and buildWsdlModel turn it into a
     * TraversalException.
     */
    protected String m_fetchError;
    /**
     * Exception caught by a background task; the caller wraps it in a DetailedTraversalException
     * after the task finishes.
     */
    protected Throwable m_fetchException;
    private String m_hintText;
    /**
     * Makes populateWSDLCombo scan the workspace only once per panel, even though onEntry runs on
     * every visit.
     */
    private boolean m_comboBoxPopulated;
    /**
     * Progress bar of the task now running; each task calls setDoneStatus on it in a finally
     * block, so waitUntilDone always returns.
     */
    protected ProgressBar m_progress;
    /**
     * Last parsed definition; for a fixed WSDL a non-null value lets fetchWSDL skip reading it
     * again.
     */
    protected Definition m_wsdlDefs;
    /**
     * Guards the one-time initUI, doResources and layout work in onEntry.
     */
    private boolean m_uiCreated = false;

    /**
     * The hint text is shown in the page's top label only when the WSDL is not fixed.
     */
    public SpecifyWsdlPanel(String hintText)
    {

        m_hintText = hintText;

        try
        {
            m_wsdlReader = CachedWSDLReader.getReader();
        }
        catch (WSDLException ex)
        {
            // the reader stays unset
        }
    }


    /*********************************************************************************/
    // interface TRAVERSABLE methods

    public void onEntry(TraversableContext ctx) 
    {
        // Stored for the listeners, background tasks and hooks, which all read m_context instead
        // of a parameter.
        m_context = ctx;

        if (!m_uiCreated)
        {
            // initUI must run before layout so the combo's listeners and editability are set;
            // doResources then sets texts that layoutForGeneratedWSDL may overwrite.
            initUI();

            doResources();

            if (layoutForAnnotatedClass())
                layoutForGeneratedWSDL();
            else
                buildLayout();

            m_uiCreated = true;
        }

        if (m_context.getWizardCallbacks() != null) {

            m_context.getWizardCallbacks().wizardSetInitialFocus(m_wsdlURLCombo);
        }

        // The returned properties are not used here.
        getWSDLToJavaProperties();

        // Determine if combo box needs to populated with WSDLs from the project.
        if (isFixedWSDL())
        {
            // A non-editable combo makes getSelectedWSDLURL read the selected item instead of the
            // editor text.
            m_wsdlURLCombo.setEditable(false);

            m_browseWSDL.setVisible(false);
         }
        else
        {
            populateWSDLCombo();
        }

        // getWSDLURL takes precedence; the context value, such as the one stored when the user
        // went back, is used only when it returns null.
        URL wsdlURL = getWSDLURL();

        if (wsdlURL == null)
            wsdlURL = (URL)ctx.get(WSDL_URL);

        // A null URL clears the text of an editable combo and disables the wizard buttons through
        // wsdlURLUpdated.
        updateURL(wsdlURL);
    }

    public Component getComponent()
    {
        return this;
    }

    public void onExit(TraversableContext ctx) 
    throws TraversalException 
    {
        // When the wizard reports direction BACKWARD_TRAVERSAL, the typed URL is stored under WSDL_URL and the page
        // is left without fetching, parsing or validating anything.
        if (ctx.getWizardCallbacks() != null && 
            ctx.getDirection() == TraversableContext.BACKWARD_TRAVERSAL)
        {
            if (!isFixedWSDL())
            {
                String wsdlString = getSelectedWSDLURL();

                if (wsdlString != null && wsdlString.length() > 0)
                {
                }

                // Stored so that returning to this page restores the typed URL through onEntry.
                ctx.put(WSDL_URL, URLFactory.newURL(wsdlString));
            }

            return;
        }

        // The checkbox state is handed to the concrete page before fetching, because this method
        // may throw and leave the page.
        if (isMakeLocalOptional()) {
                setMakeLocal(m_makeLocal.isSelected());
        }

        URL wsdlURL;
        if (isFixedWSDL())
        {
            // A fixed WSDL is taken from the context, not from the combo.
            wsdlURL = (URL)ctx.get(WSDL_URL);
        }
        else
        {
            String wsdlString = getSelectedWSDLURL();
            // For an editable combo this is the raw editor text, which need not be a committed
            // item.
            wsdlURL = URLFactory.newURL(wsdlString);
            ctx.put(WSDL_URL, wsdlURL);
        }

        try
        {
            if (m_context.getWizardCallbacks() != null) {
                // Buttons stay disabled while the tasks run; the finally block below enables both
                // again on every outcome, including thrown exceptions.
                m_context.getWizardCallbacks().wizardEnableButtons(null, false, false);
            }

            // fetchWSDL runs inside the progress bar and signals completion through
            // m_progress.setDoneStatus.
            Runnable r = new Runnable()
                           {
                              public void run()
                              {
                                  fetchWSDL();
                              }
                           };
            m_progress = new ProgressBar(Ide.getMainWindow(),
                                         WebServicesArb.getString(835),
                                         r,
                                         true);
            m_progress.start(WebServicesArb.format(
                                836,
                                URLFileSystem.getFileName(wsdlURL)),
                             null, 1000);

            // Blocks until the task marks itself done; the fields checked next are only meaningful
            // after this point.
            m_progress.waitUntilDone();
        
            // Checked in order: user cancel first, then a caught exception, then a plain error
            // message.
            if (m_progress.hasUserCancelled())
            {
                throw new TraversalException(null);
            }
            else if (m_fetchException != null)
            {
                throw new DetailedTraversalException(m_fetchException, 
                                                     WebServicesArb.getString(511));
            }
            else if (m_fetchError != null)
            {
                throw new TraversalException(m_fetchError, 
                                             WebServicesArb.getString(511));
            }
            else
            {
                // A partner link type with two or more roles turns on the async feature; e.g.
                // types with 1 and 2 roles skip the first and act on the second, then stop.
                List<PartnerLinkType> types = DefinitionUtil.getPartnerLinkTypes(m_wsdlDefs);
                for (PartnerLinkType type : types) {
                    if (type.getRoles().size()<2) {
                        continue;
                    }
                    setServiceAsyncFeature(true);
                    // The async flag itself is set only inside a wizard, while the feature flag is
                    // set regardless.
                    if (ctx.getWizardCallbacks() != null)
                        setServiceAsync(true);
                    break;
                }

                // Zero services marks an abstract WSDL, which the concrete page either rejects or
                // lets the user accept.
                int numServices = m_wsdlDefs.getServices().size();

                if (numServices == 0)
                {
                    //WSDL has no services.  Try generating anyway.

			if( throwTraversalException() ) {
                        // With throwTraversalException true, the user only sees an error and the
                        // page is not left.
                        MessageDialog.error(this, getAbstractWSDLWarning(),
                                            WebServicesArb.getString(824),
                                            null);
				throw new TraversalException( null );
			} else {
                        // Otherwise the user may confirm and continue with the abstract WSDL;
                        // cancelling keeps the page.
                        boolean ok = MessageDialog.confirm(this, getAbstractWSDLWarning(),
                                                           WebServicesArb.getString(824),
                                            null);
                         
                        if (!ok)
                              throw new TraversalException(null);
			}
                }

                // Apply the platform the user has selected at this point.
                setTargetPlatform(m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY));

                // The model is built here only for zero or one service; with two or more, onExit
                // returns without building it.
                if (numServices < 2){
                    buildWsdlModel(wsdlURL);
                }
            }
        }
        finally
        {
            if (m_context.getWizardCallbacks() != null) {
                m_context.getWizardCallbacks().wizardEnableButtons(null, true, true);
            }
        }
    }

    /**
     * Default keeps the confirm dialog path for WSDLs without services; concrete pages may return
     * true to refuse them.
     */
    protected boolean throwTraversalException() {
	return false;
    }

    /**
     * Orders combo entries by their string form ignoring case, so "b.wsdl" sorts before "C.wsdl".
     */
    private class ComboComparator implements Comparator {
        public int compare(Object o1,Object o2) {
            return o1.toString().compareToIgnoreCase(o2.toString());
        }

        public boolean equals(Object obj) {
            return false;
        }    
    }
    

    public Object getExitTransition()
    {
        return null;
    }

    public String getHelpID() 
    {
        return null;
    }

    protected abstract WSDLToJavaProperties getWSDLToJavaProperties();

    protected void initUI()
    {
        // Editable by default; onEntry switches this off for a fixed WSDL.
        m_wsdlURLCombo.setEditable(true);
        m_wsdlURLCombo.setRequestFocusEnabled(true);
        final ComboComparator comp = new ComboComparator();
        // Only additions trigger a sort; changes and removals leave the order as it is.
        m_wsdlModel.addListDataListener(new ListDataListener(){
            public void contentsChanged(ListDataEvent e) {
            }
            public void intervalAdded(ListDataEvent e) {
                Collections.sort(m_wsdlModelContents,comp);   
            }
            public void intervalRemoved(ListDataEvent e) {
            }
        });
        ComboBoxTooltipUpdater.addToComboBox(m_wsdlURLCombo);
        final JTextField editor = 
            (JTextField) m_wsdlURLCombo.getEditor().getEditorComponent();
        final Document doc = editor.getDocument();
        // Every edit of the combo text reports the parsed URL, so the make-local checkbox and the
        // wizard buttons follow the typing.
        doc.addDocumentListener(new DocumentListener(){
            public void changedUpdate(DocumentEvent e) {
                boolean wsdlURLHasFoucs = m_wsdlURLCombo.getEditor().
                    getEditorComponent().isFocusOwner();

                // An empty text is ignored unless the editor has focus, so clearing the combo in
                // code while it lacks focus does not disable the buttons here.
                if(wsdlURLHasFoucs || doc.getLength()!=0) {
                    try {
                        wsdlURLUpdated(
                            URLFactory.newURL(doc.getText(0,doc.getLength())));
                    } catch(BadLocationException blx) {
                        // Unreadable text is reported as no URL, which disables the buttons.
                        wsdlURLUpdated(null);
                    }
                }
            }
            public void insertUpdate(DocumentEvent e) {
                // Inserts and removals use the same handler as attribute changes.
                changedUpdate(e);
            }
            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }
        });
        // Passes focus from the combo to its text editor so the initial-focus request in onEntry
        // lands on the editable field.
        m_wsdlURLCombo.addFocusListener(new FocusAdapter(){
            public void focusGained(FocusEvent e) {
               editor.requestFocusInWindow();  
            }
        });

        // The browse button is handled by actionPerformed, which opens the lookup dialog.
        m_browseWSDL.addActionListener(this);
    }

    protected void doResources()
    {

        // A fixed WSDL gets a stock hint; otherwise the constructor's hint is used, wrapped in
        // HTML so the label can wrap.
        if (isFixedWSDL())
        {
            m_hintTextLabel.setText("<HTML>"+
                                    WebServicesArb.getString(791) +
                                    "</HTML>");
        }
        else
        {
            m_hintTextLabel.setText("<HTML>" + m_hintText + "</HTML>");
        }

        ResourceUtils.resLabel(m_wsdlNameLabel, m_wsdlURLCombo,
                               WebServicesArb.getString(349));

        ResourceUtils.resLabel(m_classNameLabel, m_className,
                               WebServicesArb.getString(350));

        ResourceUtils.resButton(m_browseWSDL,
                                WebServicesArb.getString(820));

        // The checkbox gets a label only when the concrete page makes it optional, matching the
        // layout methods.
        if (isMakeLocalOptional()) {
                ResourceUtils.resButton(m_makeLocal, WebServicesArb.getString(360));
        }
    }

    /**
     * Runs buildModel under a progress bar and turns its outcome into exceptions in the same order
     * as the fetch step in onExit.
     */
    protected void buildWsdlModel(URL wsdlURL) throws TraversalException
    {
        Runnable r = new Runnable()
                     {
                        public void run()
                        {
                            buildModel();
                        }
                     };

        m_progress = new ProgressBar(Ide.getMainWindow(),
                                     WebServicesArb.getString(837),
                                     r,
                                     true);

        m_progress.start(WebServicesArb.format(
                            838,
                            URLFileSystem.getFileName(wsdlURL)),
                         null, 1000);
        m_progress.waitUntilDone();

        if (m_progress.hasUserCancelled())
        {
            throw new TraversalException(null);
        }
        else if (m_fetchException != null)
        {
            throw new DetailedTraversalException(m_fetchException, 
                                                 WebServicesArb.getString(511));
        }
        else if (m_fetchError != null)
        {
            throw new TraversalException(m_fetchError,
                                         WebServicesArb.getString(511)); 
        }
    }

    /**
     * Stacks the hint, WSDL label and combo, a right-aligned browse button, the optional checkbox,
     * and subclass content in one column; the final filler pushes everything to the top.
     */
    private void buildLayout()
    {
        LayoutBuilder lb = new LayoutBuilder();

        // Describe the dialog

        lb.add(m_hintTextLabel, LayoutBuilder.ZERO_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap(15);

        // WSDL URL 
        lb.nl();
        lb.add(m_wsdlNameLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_wsdlURLCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);

        lb.nl();

        LayoutBuilder lb2 = new LayoutBuilder();
        JPanel panel = new JPanel();

        // The horizontal filler in the nested panel pushes the browse button to the right edge.
        lb2.addHFiller();
        lb2.add(m_browseWSDL, LayoutBuilder.CONTROL_INSETS, 1, false, false);

        lb2.addToPanel(panel);
        lb.add(panel, LayoutBuilder.GROUP_INSETS, 1, false, true);

        lb.nl();

        // Make local
        if (isMakeLocalOptional()) {
                lb.add(m_makeLocal, LayoutBuilder.CONTROL_INSETS, 1, false, true);
                lb.nl();
        }

        layoutContentBeneathWsdl(lb);

        lb.addVFiller();

        lb.addToPanel(this);
    }

    /**
     * Hook for concrete pages to add rows below the WSDL controls; the default adds nothing.
     */
    protected void layoutContentBeneathWsdl(LayoutBuilder lb) {}
    
    /**
     * Replaces the WSDL controls with a read-only class name field; removeAll discards any
     * components already on the panel.
     */
    protected void layoutForGeneratedWSDL()
    {
        removeAll();
        LayoutBuilder lb = new LayoutBuilder();

        // Describe the dialog

        lb.add(m_hintTextLabel, LayoutBuilder.ZERO_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap(15);

        // Annotated Class Name

        lb.nl();
        lb.add(m_classNameLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_className, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        // Make local
        if (isMakeLocalOptional()) {
                lb.add(m_makeLocal, LayoutBuilder.CONTROL_INSETS, 1, false, true);
                lb.nl();
        }
 
        lb.addVFiller();

        lb.addToPanel(this);


        // Overwrites the hint set by doResources, since this layout runs after it.
        m_hintTextLabel.setText("<HTML>"+
                                WebServicesArb.getString(790) + 
                                "</HTML>");

        m_className.setEnabled(false);           
        m_className.setText( getAnnotatedClassName() );
    }

    /**
     * Default name shown by layoutForGeneratedWSDL.
     */
    protected String getAnnotatedClassName() { return ""; }

    /**
     * Default false keeps the WSDL-selection layout.
     */
    protected boolean layoutForAnnotatedClass() { return false; }

    private void populateWSDLCombo()
    {
        if (m_comboBoxPopulated)
            return;

        // Read before removeAllItems, which would discard the user's text.
        String selected = getSelectedWSDLURL();
        String urlFromProject = null;
        m_wsdlURLCombo.removeAllItems();

        try
        {
            // Both controls are disabled during the scan and re-enabled in finally even if the
            // iteration throws.
            m_wsdlURLCombo.setEnabled(false);
            m_browseWSDL.setEnabled(false);

            Workspace wksp = Ide.getActiveWorkspace();

            Iterator i = WebServiceManager.iterate(
                           WebServiceManager.getWSDLArtifactURLs(wksp));

            while (i.hasNext())
            {
                Node wsdl = (Node)i.next();
                // Entries are external-form strings, deduplicated through getIndexOf; the first
                // one is remembered as the default candidate.
                String url = wsdl.getURL().toExternalForm();

                if (urlFromProject == null)
                    urlFromProject = url;

                if (m_wsdlModel.getIndexOf(url) == -1)
                    m_wsdlModel.addElement(url);
            }

            // A previous text is put back into the list and selected, and the default candidate is
            // dropped so it cannot replace it.
            if (selected != null)
            {
                if (m_wsdlModel.getIndexOf(selected) == -1)
                    m_wsdlModel.addElement(selected);

                m_wsdlModel.setSelectedItem(selected);
                urlFromProject = null;
            }
        }
        finally
        {
            m_wsdlURLCombo.setEnabled(true);
            m_browseWSDL.setEnabled(true);
        }

        m_comboBoxPopulated = true;

        // Only with default selection on and no previous text is the first workspace artifact
        // selected; every other path sets the selection to an empty string.
        if (shouldSelectDefaultWSDL())
        {
            if (urlFromProject != null)
            {
                m_wsdlURLCombo.setSelectedItem(urlFromProject);
            }
            else
            {
                if (selected == null && m_wsdlModel.getSize() > 0)
                {
                    m_wsdlURLCombo.setSelectedIndex(0);
                }
                else
                {
                    m_wsdlURLCombo.setSelectedItem("");
                }
            }
        }
        else
        {
            m_wsdlURLCombo.setSelectedItem("");
        }
    }

    /**
     * Called on each edit and from updateURL; keeps the checkbox and the wizard buttons in step
     * with the current URL.
     */
    protected void wsdlURLUpdated(URL newURL)
    {
        if (isMakeLocalOptional()) {
                // The checkbox is enabled only for remote URLs and stays checked only if the
                // concrete page's stored setting is also true.
                boolean isRemote = isRemoteURL( newURL );
                m_makeLocal.setSelected( isRemote && getMakeLocal() );
                m_makeLocal.setEnabled( isRemote );
        }

        if (m_context.getWizardCallbacks() != null) {
            // Both button flags follow whether a URL could be formed from the text.
            boolean wsdlIsNotNull = Boolean.valueOf(newURL != null);
        
            m_context.getWizardCallbacks().wizardEnableButtons(null, wsdlIsNotNull, wsdlIsNotNull);
        }
    }

    /**
     * Null is not remote, and any protocol other than file is remote. A file URL is local when its
     * path starts with the project's HTML root or with any project source path entry; e.g.
     * /proj/src/a.wsdl with source entry /proj/src is local.
     */
    protected boolean isRemoteURL( URL url )
    {
        if( url != null ) {
            if( url.getProtocol().equals("file") ) {
                URL webRoot = J2eeSettings.getInstance( getTargetProject() ).getHtmlRootDirectory();
                if( url.getPath().startsWith(webRoot.getPath()) ) {
                    return false;
                }
                PathsConfiguration pc = PathsConfiguration.getInstance(getTargetProject());
                List<URL> entries = pc.getProjectSourcePath().asList();
                for (int i=0; i<entries.size(); i++) {
                    URL entry = entries.get(i);
                    if( url.getPath().startsWith(entry.getPath()) ) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }
    
    
    protected void updateURL(URL url)
    {
        if (url != null)
        {
            // Removing before adding keeps a single copy of the string, and the addition triggers
            // the sort listener.
            m_wsdlURLCombo.removeItem(url.toString());
            m_wsdlURLCombo.addItem(url.toString());
            m_wsdlURLCombo.setSelectedItem(url.toString());
        }
        else if (m_context.getWizardCallbacks() != null)
        {
            // Only an editable combo is cleared; the buttons are then disabled through
            // wsdlURLUpdated.
            if (!isFixedWSDL())
                m_wsdlURLCombo.setSelectedItem("");

            wsdlURLUpdated(url);
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        // Open the dialog

        WSDLLookupDialog d = new WSDLLookupDialog();

        // A null result leaves the combo unchanged.
        URL url = d.runDialog();

        if (url != null)
        {
            updateURL(url);
        }
    }

    /**
     * Runs on the progress task; every path ends in setDoneStatus so onExit's waitUntilDone
     * returns.
     */
    protected void fetchWSDL()
    {
        // Cleared so results from an earlier attempt cannot fail this one.
        m_fetchError = null;
        m_fetchException = null;

        // An already-parsed fixed WSDL is reused without reading it again.
        if (isFixedWSDL() && m_wsdlDefs != null)
        {
          m_progress.setDoneStatus();
          return;
        }

        URL wsdlURL = (URL)m_context.get(WSDL_URL);

        // Cleared before reading, so any failure below leaves no stale definition.
        m_wsdlDefs = null;

        try
        {
            String wsdlString = getSelectedWSDLURL();
            Definition wsdlDefs = null;

            // Blank or whitespace-only text yields the plain error message instead of a read
            // attempt.
            if (wsdlString != null && wsdlString.trim().length() >= 1)
            {
                // Names ending in ".xsd" are rejected before any read.
                if( wsdlString.endsWith(".xsd")) {
                    m_fetchError = WebServicesArb.getString(853);
                    return;
                } 
                try
                {
                   // Set only around the read and reset in finally, so isWsdlFetchFromWizard is
                   // true just during readWSDL.
                   wsdlFetchFromWizard = true;
                   wsdlDefs = m_wsdlReader.readWSDL(wsdlString);
                }
                catch (WSDLException e) {
                   // A refused connection becomes a message naming the URL from the context; other
                   // WSDL exceptions go to the outer catch.
                   if (e.getTargetException() instanceof ConnectException) {
                      m_fetchError =
                         WebServicesArb.format(841,
                                               wsdlURL.toExternalForm());
                      return;
                   } else {
                      throw e;
                   }
                } finally {
                   wsdlFetchFromWizard = false;
                } 

                // A null definition from the reader is reported with the same message as a refused
                // connection.
                if (wsdlDefs == null)
                {
                    m_fetchError = WebServicesArb.format(
                                     841,
                                     wsdlURL.toExternalForm());
                }
                else
                {
                    m_wsdlDefs = wsdlDefs;

                    // Published under WSDL_MODEL for later pages; the outer catch stores null
                    // there instead.
                    m_context.put(WSDL_MODEL, m_wsdlDefs);
                }
            }
            else
            {
                m_fetchError = WebServicesArb.getString(840);
            }
        }
        catch (Exception ex)
        {
            m_context.put(WSDL_MODEL, null);
            m_fetchException = ex;
        }
        finally
        {
            m_progress.setDoneStatus();
        }

    }

    /**
     * For an editable combo this is the editor's current item, so typed text counts even before it
     * is committed.
     */
    protected String getSelectedWSDLURL()
    {
        return (String)(m_wsdlURLCombo.isEditable() ? 
                        m_wsdlURLCombo.getEditor().getItem() :
                        m_wsdlURLCombo.getSelectedItem());
    }

    /**
     * Runs on the progress task: describes the model from the context URL with no base URL or
     * namespace, then validates the properties the concrete page lists; any exception becomes
     * m_fetchException.
     */
    protected void buildModel()
    {
        try
        {
            URL wsdlURL = (URL)m_context.get(WSDL_URL);
            setDescription(wsdlURL,
                           null, 
                           null);

            validate(getPropertiesToValidate());
        }
        catch (Exception ex)
        {
            m_fetchException = ex;
        }
        finally
        {
            m_progress.setDoneStatus();
        }
    }

    /**
     * Hooks the concrete page supplies; isFixedWSDL is consulted in onEntry, onExit, doResources,
     * populate and fetch paths.
     */
    protected abstract boolean isFixedWSDL();
    protected abstract boolean shouldSelectDefaultWSDL();
    protected abstract Project getTargetProject();
    protected abstract Model getModel();
       
    /**
     * Platform chosen in order: the context's selected platform, then the model's own, then, if
     * that is null or NONE, the project's client style for a WebServiceProxy model or its service
     * platform otherwise. With no model and nothing in the context it returns null.
     */
    protected Object getTargetPlatform() {
       Object platform = m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY);
       if (platform != null) {
           return platform;
       }
       Model model = getModel();
       if (model != null) {
	   platform = model.getTargetPlatform();
	   if(platform == null ||
	      (platform == PlatformUtils.Platform.NONE)) {
	      Project project = getTargetProject();
	      if (model instanceof WebServiceProxy) {
		  platform = PlatformUtils.getClientStyle(project);
	      } 
              else {
		  platform = PlatformUtils.getServicePlatform(project);
	      }
          }
       }
       return platform;
    }
    
    protected abstract URL getWSDLURL();
    /**
     * Governs whether the make-local checkbox is labelled, laid out, updated on edits and read
     * back in onExit.
     */
    protected abstract boolean isMakeLocalOptional();
    protected abstract void setMakeLocal( boolean makeLocal );
    protected abstract boolean getMakeLocal();
    protected abstract void setServiceAsync(boolean newServiceAsync);
    /**
     * Called from onExit when a partner link type has two or more roles.
     */
    protected abstract void setServiceAsyncFeature(boolean newServiceAsync);
    protected abstract void setTargetPlatform(Object targetPlatform);
    /**
     * Called from buildModel with null base URL and namespace.
     */
    protected abstract void setDescription(URL wsdlURL,
                                           URL baseURL,
                                           URI targetNamespace) throws WebServiceException, WSDLException;

    protected abstract void validate(String[] propertiesToValidate) throws WebServiceException;

    protected abstract String[] getPropertiesToValidate();
    /**
     * Message shown, either as an error or a confirmation, when the WSDL defines no services.
     */
    protected abstract String getAbstractWSDLWarning();

    /**
     * Reads the shared flag that fetchWSDL sets around its read.
     */
    public static boolean isWsdlFetchFromWizard() {
       return wsdlFetchFromWizard;
    }



}
