/*
 * Drives a modal editor dialog for an existing web service model, opened either through the static
 * entry point or on an instance. The dialog is built from a master list of navigable pages chosen
 * by service kind (Java, PL/SQL or JMS) and by the project's service platform. The edit runs as a
 * bracket on the model: begin the edit, show the dialog, then save or undo, with a final undo if
 * the edit is still open. For Java services the editor puts itself in the dialog namespace, and
 * updateNavigables filters the master list to hide custom-mapping or J2EE-only pages. On exit the
 * inner panel validates the model under a progress bar; when the failure names a known property it
 * selects the matching page before rejecting the exit.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc;

import java.awt.Component;
import java.awt.Dimension;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Ide;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.model.Project;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.DetailNavigable;
import oracle.ide.panels.DetailedTraversalException;
import oracle.ide.panels.MDDPanel;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Assert;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.EJB21PortType;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBPortType;
import oracle.jdeveloper.webservices.model.java.HandlerChainIO;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wizard.policy.WlsPolicyOptionsPanel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.PathSelector;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.DependentValueTypesPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.EjbWSIFPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.GenerationOptions;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.JavaWSIFPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.MappingOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.PortTypePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.SEIDetailsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.SelectMethodsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup.StatePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.MessageFormatPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.PolicyOptionChooserPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.SpecifyCustomMappings;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.WLSJaxrpcStatePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.handlers.HandlerPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.jms.JMSNamingPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.jms.JMSReceivePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.jms.JMSReplyToPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.jms.JMSSendPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.management.AuditingPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.management.LoggingPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.management.ReliabilityPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLPackagePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLProgramUnitsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLTypeMapping2Panel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLTypeMappingPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.AuthDetailsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.DecryptOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.EncryptOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.SecurityOptionsPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.ServerKeyStorePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.SignResponsePanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.VerifySignatureDetailsPanel;

/**
 * A class to edit web services using MDD
 */
public class WebServicesEditor
{
    /**
     * Key under which the panels record whether the WSDL has to be changed;
     * it decides how the model is validated and is passed on when saving.
     */
    public static final String WSDL_CHANGES_REQUIRED = "WSDL_CHANGES_REQUIRED";

    /**
     * The service being edited; every navigable builder and the validation in the inner panel work
     * on this instance rather than on the showDialog argument.
     */
    private WebService m_model;
    /**
     * Single panel instance shared by the launcher and by updateNavigables, so later navigable
     * changes reach the dialog that is already open.
     */
    private EditorMDDPanel m_mddPanel = new EditorMDDPanel();
    /**
     * Full, unfiltered page list in display order; updateNavigables only ever filters a copy, so
     * pages hidden earlier can come back.
     */
    private List<Navigable> m_masterNavs = new ArrayList<Navigable>();
    /**
     * Created only on the J2EE_14_JSR_181 platform; otherwise null, and removing it in
     * updateNavigables finds nothing.
     */
    private Navigable m_customMappings;
    // Hold onto security, management, and state navigables
    private Navigable m_security;
    private Navigable m_management;
    private Navigable m_state;
    
    /**
     * Both visibility flags start true, so the first updateNavigables call removes pages only for
     * the flags it turns off.
     */
    private boolean m_customMappingsShown = true;
    private boolean m_j2eeOnlyShown = true;
    /**
     * False until just before the dialog opens; while false, updateNavigables installs the root
     * pages without refreshing or touching the selection.
     */
    private boolean m_editorShown = false;
    // Navigables for post save validation
    private Map m_propertyNavigables = new HashMap();
    // Paths for these Navigables
    private Map m_propertyPaths = new HashMap();
    
    /**
     * Registers the tree label used as the first step of the path to the keystore page, so a
     * KEYSTORE_REQUIRED validation failure can be shown.
     */
    public WebServicesEditor(WebService model)
    {
        m_model = model;
        // Resource 1359 is also the label of the security DetailNavigable, so this prefix matches
        // the tree node that holds the keystore page.
        m_propertyPaths.put("KEYSTORE_REQUIRED", WebServicesArb.getString(1359));
    }

    /**
     * Convenience entry point that creates a fresh editor for the service and opens it with no web
     * service name; the selection path then comes only from a String selectedObject.
     */
    public static boolean showDialog(Component parent,
                                     WebService webservice,
                                     Object selectedObject)
    {
        WebServicesEditor editor = new WebServicesEditor(webservice);
        return editor.showDialog(parent, webservice, null, selectedObject);
    }

    /**
     * Returns true only when the user confirmed the dialog; a save failure still reports true
     * after the error message, while a service already being edited returns false without opening
     * anything.
     */
    public boolean showDialog(Component parent,
                              WebService webservice,
                              String webServiceName,
                              Object selectedObject)
    {
        // Guards against a second concurrent edit of the same service.
        if (webservice.isBeingEdited())
            return false; // already
        boolean isOkResponse = false;

        Namespace ns = new Namespace();
        try
        {
            // The edit must begin before any navigable is built, since every exit path below
            // either saves or undoes this edit.
            m_model.beginEdit();
            URL fileUrl = null;
            String title = null;
            Project project = m_model.getTargetProject();
            // The platform is stored once in the namespace; the navigable builders compute the
            // same platform again from the target project.
            ns.put(PlatformUtils.SELECTED_PLATFORM_KEY, 
                   PlatformUtils.getServicePlatform(project));
            ns.put(WebService.class.getName(), m_model);
            if (webservice instanceof JavaWebService)
            {
                // Only Java services expose the editor through the namespace, which lets code
                // holding the context call updateNavigables on this instance.
                ns.put(WebServicesEditor.class.getName(), this);
                getJavaWebServiceNavigables();
                // Runs before the dialog is shown, so it always installs the filtered root pages;
                // an RPC-encoded format hides custom mappings and a non-J2EE generation option
                // hides the security, management and state pages.
                updateNavigables(getMessageFormat().equals(MessageFormatPanel.RPC_ENCODED), 
                                 Boolean.valueOf(m_model.getGenerationOption().isJ2EE()));
                title = WebServicesArb.getString(1348);
                // Only Java services set a file URL; for PL/SQL and JMS a null URL is passed to
                // getServiceRoot.
                fileUrl = ((JavaWebService)webservice).getDefaultPortType().getClassURL();
            } 
            else if (webservice instanceof PLSQLWebService)
            {
                ns.put(WebService.class.getName(), m_model);
                getPLSQLWebServiceNavigables();
                // PL/SQL and JMS services skip updateNavigables and install the whole master list
                // as it is.
                m_mddPanel.setRootNavigables(m_masterNavs.toArray(new Navigable[m_masterNavs.size()]));
                title = WebServicesArb.getString(1350);                
                // Reads the service's handler chain file into the model before the dialog opens.
                HandlerChainIO io = HandlerChainIO.newInstance(webservice, null);
                io.readChainFile(webservice);
            } 
            else if (webservice instanceof JMSWebService)
            {
                ns.put(WebService.class.getName(), m_model);
                getJMSWebServiceNavigables();
                m_mddPanel.setRootNavigables(m_masterNavs.toArray(new Navigable[m_masterNavs.size()]));
                title = WebServicesArb.getString(1349);
            }
            // Falls back to a fixed title when the service is none of the three handled kinds, in
            // which case no pages were added.
            if (title == null)
                title = "Web Services Editor";
            TDialogLauncher launcher = 
                new TDialogLauncher(parent, title, m_mddPanel, ns, null);
            launcher.setInitialSize(new Dimension(800, 600));
            m_mddPanel.setDetailResizeWeight(0.75);
            m_mddPanel.setMainResizeWeight(0.3);
            // Expands first so that the selected path is reachable; getSelectionPath may return
            // null when there is nothing to select.
            m_mddPanel.expandTree1ToDepth(2);
            String[] path = getSelectionPath(selectedObject, webServiceName);
            m_mddPanel.setTree1SelectionPath(path);
            m_mddPanel.expandTree1Path(path);
            // Set before the launch so that updateNavigables calls made while the dialog is open
            // refresh the live tree instead of only replacing the roots.
            m_editorShown= true;
            isOkResponse = launcher.showDialog();
            if (isOkResponse)
            {
                // Without a service root nothing is saved and the edit is rolled back, even though
                // the dialog was confirmed.
                URL svcRoot = PathSelector.getServiceRoot(project, fileUrl);
                if (svcRoot != null)
                {
                    Map config = new HashMap();
                    // Validation is switched off here because the inner panel's onExit already
                    // validated the model before the dialog could close.
                    config.put("DO_VALIDATION", false);
                    config.put("OPEN_FILES", true);
                    config.put("SOURCE_PATH", svcRoot);
                    // A panel may have recorded whether the WSDL must change; when it did not,
                    // false is passed to the save.
                    Object wsdlChanges = ns.get(WSDL_CHANGES_REQUIRED);
                    config.put(WSDL_CHANGES_REQUIRED, 
                               wsdlChanges != null ? wsdlChanges : Boolean.FALSE.booleanValue());
                    config.put("CHECK_MAPPING_FILE", true);
                    webservice.saveEditSync(config);                
                }
                else
                {
                    // No source root was found, so the confirmed edit is discarded rather than
                    // saved.
                    webservice.undoEdit();
                }
            }
            else
            {
                // Cancelled dialog: all changes made through the panels are rolled back.
                webservice.undoEdit();
            }
        }
        catch (WebServiceException e)
        {
            // Model errors are shown with their own message; the finally block still rolls back an
            // edit left open.
            MessageDialog.error(Ide.getMainWindow(), e.getMessage(), 
                                WebServicesArb.getString(177), null);
        }
        catch (Exception ex)
        {
            Assert.printStackTrace(ex);
            MessageDialog.error(Ide.getMainWindow(), 
                                ex.getMessage() == null ? ex.toString() 
                                                        : ex.getMessage(), 
                                WebServicesArb.getString(177), 
                                null);
        }
        finally
        {
            // Catches every path that left the edit open, such as an exception before or during
            // the save, and undoes it; a failure here is only logged so it cannot hide the earlier
            // error.
            if (webservice.isBeingEdited())
            {
                try
                {
                    webservice.undoEdit();
                }
                catch (Exception e)
                {
                    Assert.printStackTrace(e);
                }
            }
        }
        return isOkResponse;
    }
    
    /**
     * Update the state of the navigables, based on the current visible state
     * and the <code>rpcEnc</code> and <code>j2ee</code> arguments.
     * <p>
     * If <code>rpcEnc</code> is <code>true</code>,
     * custom mappings are not displayed.
     * If <code>rpcEnc</code> is <code>false</code>,
     * custom mappings are displayed.
     * If <code>j2ee</code> is <code>true</code>,
     * the security, management and state options are displayed.
     * If <code>j2ee</code> is <code>false</code>,
     * the security, management and state options are not displayed.
     * A <code>null</code> argument keeps the current state.
     * @param rpcEnc Whether or not the message format is RPC encoded
     * @param j2ee Whether or not to display the J2EE only options
     */
    public void updateNavigables(Boolean rpcEnc, Boolean j2ee)
    {
        // Copies the master list so removals never lose pages; a page hidden on one call can be
        // shown again on a later one.
        List<Navigable> newNavs = new ArrayList<Navigable>(m_masterNavs);
        boolean customMappingsPreviouslyShown = m_customMappingsShown;
        if (rpcEnc != null) 
            m_customMappingsShown = !rpcEnc.booleanValue();
        boolean j2eePreviouslyShown = m_j2eeOnlyShown;
        if (j2ee != null)
            m_j2eeOnlyShown = j2ee.booleanValue();
        // Skips work only once the dialog is open and neither flag changed; before that the roots
        // are always installed. Example: with the dialog open and flags (true, true), a call with
        // (null, FALSE) leaves custom mappings unchanged, flips the J2EE flag and so rebuilds.
        if (m_customMappingsShown == customMappingsPreviouslyShown && 
            m_j2eeOnlyShown == j2eePreviouslyShown && 
            m_editorShown)
            return;
        // newNavs is a fresh copy of all navigables, so hidden ones are removed every time
        if (!m_customMappingsShown)
        {
            // A null argument keeps the previous flag, so the removal still happens whenever the
            // stored flag is false.
            newNavs.remove(m_customMappings);
        }
        if (!m_j2eeOnlyShown)
        {
            // These fields may be null, or for state not in the master list, depending on
            // platform; the removal then finds nothing.
            newNavs.remove(m_security);    
            newNavs.remove(m_management);
            newNavs.remove(m_state);
        }
        Navigable[] navArray = new Navigable[newNavs.size()];
        newNavs.toArray(navArray);
        if (m_editorShown)
        {
            // The current selection is captured before replacing the roots, then restored after
            // the refresh so the user stays on the same page when it still exists.
            String[] selectionPath = m_mddPanel.getTree1SelectionPath();
            m_mddPanel.setRootNavigables(navArray);
            m_mddPanel.refresh();
            if (m_j2eeOnlyShown)
                m_mddPanel.expandTree1ToDepth(2);
            // The J2EE group is re-expanded to depth 2 only when it was just shown; then the saved
            // selection path is restored.
            m_mddPanel.setTree1SelectionPath(selectionPath);
        }
        else 
            m_mddPanel.setRootNavigables(navArray);
    }

    /**
     * Takes the format of the first SOAP binding found; later SOAP bindings are ignored.
     */
    private String getMessageFormat()
    {
        List bindings = m_model.getBindings();
        for (int i = 0; i < bindings.size(); i++)
        {
            Object next = bindings.get(i);
            if (next instanceof SOAPBinding)
            {
                SOAPBinding binding = (SOAPBinding)next;
                return MessageFormatPanel.getMessageFormat(binding);
            }
        }
        // Used when the model has no SOAP binding, including when it has no bindings at all.
        return  MessageFormatPanel.DOC_WRAPPED;
    }
    
    /**
     * Appends the Java service pages to the master list in display order and sets the
     * custom-mapping, state, security and management fields that updateNavigables later filters.
     */
    private void getJavaWebServiceNavigables()
    {
        m_masterNavs.add(new Navigable(
                            WebServicesArb.getString(749),
                            GenerationOptions.class));
        List portTypes = m_model.getPortTypes();
        PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(m_model.getTargetProject());
        // With a single port type its pages sit at the top level; with several, each port type
        // gets its own group node.
        if (portTypes.size() == 1)
        {
            Navigable sei = 
                new Navigable(WebServicesArb.getString(618),
                              SEIDetailsPanel.class);
            sei.setHelpID("f1_wscreate14javawizard3_html");
            m_masterNavs.add(sei);
            Navigable mf = new Navigable(
                               WebServicesArb.getString(654),
                               MessageFormatPanel.class,
                               new Class[] {Boolean.class, 
                                            Boolean.class,
                                            Boolean.class
                                           },
                               new Object[] {Boolean.TRUE, 
                                             Boolean.TRUE,
                                             Boolean.TRUE
                                            },
                               (String[])null
                               );
            mf.setHelpID("f1_wscreate14javawizmessageformat_html");
            m_masterNavs.add(mf);
            m_masterNavs.add(new Navigable(
                                WebServicesArb.getString(1356),
                                SelectMethodsPanel.class,
                                new Class[] { JavaPortType.class },
                                new Object[] { portTypes.get(0) },
                                (String[])null
                                ));
            // WSIF mapping pages exist only on the J2EE_14_JSR_181 platform.
            if (platform == PlatformUtils.Platform.J2EE_14_JSR_181)
            {
                String wsifLabel = getWSIFLabel();
                // EJB 2.1 services get the EJB WSIF panel bound to the port type as an
                // EJBPortType; all other services get the Java panel.
                if (m_model instanceof EJB21WebService)
                    m_masterNavs.add(new Navigable(
                                    wsifLabel,
                                    EjbWSIFPanel.class,
                                    new Class[] { EJBPortType.class },
                                    new Object[] { (EJBPortType) portTypes.get(0) },
                                    (String[])null
                                    ));
                else
                    m_masterNavs.add(new Navigable(
                                     wsifLabel,
                                    JavaWSIFPanel.class,
                                    new Class[] { JavaPortType.class },
                                    new Object[] { (JavaPortType) portTypes.get(0) },
                                    (String[])null
                                    ));
            }
        }
        else
        {
            // Multi-port branch: shared interface and message-format pages first, then one group
            // per port type.
            Navigable sei =
                new Navigable(WebServicesArb.getString(618),
                              SEIDetailsPanel.class);
            sei.setHelpID("f1_wscreatejavawizardservendinterface_html");
            m_masterNavs.add(sei);
            Navigable mf = new Navigable(
                               WebServicesArb.getString(654),
                               MessageFormatPanel.class,
                               new Class[] {Boolean.class, 
                                            Boolean.class,
                                            Boolean.class
                                           },
                               new Object[] {Boolean.TRUE, 
                                             Boolean.TRUE,
                                             Boolean.TRUE
                                            },
                               (String[])null
                               );
            mf.setHelpID("f1_wscreate14javawizmessageformat_html");
            m_masterNavs.add(mf);
            // Properties and methods pages are created for every port type, but the group holding
            // them is added only on J2EE_14_JSR_181.
            for (int i = 0; i < portTypes.size(); i++)
            {
                JavaPortType jpt = (JavaPortType) portTypes.get(i);
                Navigable propertiesNav = 
                    new Navigable(WebServicesArb.getString(1355),
                                  PortTypePanel.class, 
                                  new Class[] { JavaPortType.class },
                                  new Object[] { jpt },
                                  (String[])null);
                    propertiesNav.setHelpID("f1_wseditdialogdetails_html");
                Navigable methodsNav =
                    new Navigable(
                            WebServicesArb.getString(1356),
                            SelectMethodsPanel.class,
                            new Class[] { JavaPortType.class },
                            new Object[] { jpt },
                            (String[])null
                            );
                // The group is labelled from the EJB name for EJB 2.1 port types and from the
                // class name otherwise, using resources 1354 and 1353.
                if (platform == PlatformUtils.Platform.J2EE_14_JSR_181)
                {
                    Navigable wsifNav = null;
                    String navName = null;
                    String wsifLabel = getWSIFLabel();
                    if (jpt instanceof EJB21PortType)
                    {
                        wsifNav = new Navigable(
                                        wsifLabel,
                                        EjbWSIFPanel.class,
                                        new Class[] { EJB21PortType.class },
                                        new Object[] { jpt },
                                        (String[])null);
                        navName = WebServicesArb.format(1354, 
                                                        ((EJB21PortType)jpt).getEJBName());
                    }
                    else
                    {
                        wsifNav =  new Navigable(
                                        wsifLabel,
                                        JavaWSIFPanel.class,
                                        new Class[] { JavaPortType.class },
                                        new Object[] { jpt },
                                        (String[])null);
                        navName = WebServicesArb.format(1353, 
                                                        jpt.getClassName());
                    }
                    // Groups the three per-port pages under one tree node whose label names the
                    // EJB or class.
                    DetailNavigable parentNav = 
                        new DetailNavigable(
                                navName,
                                DefaultTraversablePanel.class,
                                new Navigable[] {propertiesNav, methodsNav, wsifNav}
                                );
                    m_masterNavs.add(parentNav);
                }
            }
        }      
        // Mapping options appear on every 1.4 platform; the custom mappings page is added only on
        // J2EE_14_JSR_181.
        if (platform.is14())
        {
            if (platform == PlatformUtils.Platform.J2EE_14_JSR_181)
            {
                // Add a custom mapping navigable
                m_customMappings = 
                    new Navigable(WebServicesArb.getString(858),
                                  SpecifyCustomMappings.class,
                                  new Class[] { Boolean.class },
                                  new Object[] { false },
                                  (String[])null
                                  );
                m_masterNavs.add(m_customMappings);
            }
            m_masterNavs.add(
                new Navigable(WebServicesArb.getString(1357),
                              MappingOptionsPanel.class));
        }
        // Always created so updateNavigables has a reference, but added to the master list only in
        // the final else branch below.
        m_state = 
          new Navigable(WebServicesArb.getString(1358),
                        StatePanel.class);
        m_state.setHelpID("f1_wscreate14javawizard7_html");
        // J2EE_15 gets a policy page instead of the state page: the policy chooser when the WSM-PM
        // extension is enabled, otherwise the WLS policy options page.
        if (platform == PlatformUtils.Platform.J2EE_15)
        {
            if (PolicyUtils.WSMPM_EXTENSION_ENABLED)
            {
                // If WSM-PM integration page installed, add its navigables
                Navigable policyChooser =
                    new Navigable(WebServicesArb.getString(1117),
                                  PolicyOptionChooserPanel.class);
                policyChooser.setHelpID("f1_wscreatejavawizardpolicy_html");
                m_masterNavs.add(policyChooser);
            }
            else
            {
                // If WSM-PM integration page not installed, use WLS policy page
                Navigable nav = 
                    new Navigable(WebServicesArb.getString(1099),
                    WlsPolicyOptionsPanel.class);
                nav.setHelpID("f1_wscreatejavawizardpolicy_html");
                m_masterNavs.add(nav);
            }
        }
        else if (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2)
        {
            // The MR2 platform uses its own state panel rather than m_state, so hiding J2EE-only
            // pages never removes this one.
            Navigable wlsJaxrpcState = 
                 new Navigable(WebServicesArb.getString(1358),
                               WLSJaxrpcStatePanel.class);
            wlsJaxrpcState.setHelpID("f1_wscreatechoosestate_html");
            m_masterNavs.add(wlsJaxrpcState);
        }
        else
        {
            // Only on platforms other than J2EE_15 and MR2 does m_state enter the list, which is
            // the only case where updateNavigables can hide it.
            m_masterNavs.add(m_state);
        }
        m_masterNavs.add(
          new Navigable(WebServicesArb.getString(733),
                        DependentValueTypesPanel.class));
        PlatformUtils.Platform plat = platform;
        // MR2 also gets the WLS policy page, placed after the dependent value types page and
        // before handlers.
        if (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2)
        {
            Navigable nav = new Navigable(
                WebServicesArb.getString(1099),
                WlsPolicyOptionsPanel.class);
            nav.setHelpID("f1_wscreatejavawizardpolicy_html");
            m_masterNavs.add(nav);
        } 
        m_masterNavs.add(
           new Navigable(WebServicesArb.getString(1398),
                         HandlerPanel.class));
        // Security and management groups are added only on the non-policy platform set; otherwise
        // m_security and m_management stay null.
        if (PlatformUtils.NON_POLICY_VALIDSET.contains(plat))
        { 
            m_security =
              new DetailNavigable(
                       WebServicesArb.getString(1359),
                       SecurityOptionsPanel.class, getSecNavigablesImpl());
            m_masterNavs.add(m_security);
                          
            m_management = 
              new DetailNavigable(
                       WebServicesArb.getString(1361),
                       DefaultTraversablePanel.class, getMgmtNavigablesImpl());
            m_masterNavs.add(m_management);
        }
    }

    /**
     * Builds the PL/SQL pages; the policy page and the security and management groups depend on
     * the target project's platform set.
     */
    private void getPLSQLWebServiceNavigables()
    {
        m_masterNavs.add(
            new Navigable(WebServicesArb.getString(1362),
                               PLSQLPackagePanel.class));
        // Same message format panel as the Java pages, but with the second constructor flag set to
        // false.
        Navigable mf = new Navigable(
                           WebServicesArb.getString(654),
                           MessageFormatPanel.class,
                           new Class[] {Boolean.class, 
                                        Boolean.class,
                                        Boolean.class
                                       },
                           new Object[] {Boolean.TRUE, 
                                         Boolean.FALSE,
                                         Boolean.TRUE
                                        },
                           (String[])null
                           );
        mf.setHelpID("f1_wscreate14plsqlwizmessageformat_html");
        m_masterNavs.add(mf);
        m_masterNavs.add(
            new Navigable(WebServicesArb.getString(1363),
                          PLSQLProgramUnitsPanel.class));
        m_masterNavs.add(
            new Navigable(WebServicesArb.getString(1364),
                          PLSQLTypeMappingPanel.class));
        m_masterNavs.add(
            new Navigable(WebServicesArb.getString(1365),
                          PLSQLTypeMapping2Panel.class));
        m_masterNavs.add(
           new Navigable(WebServicesArb.getString(1398),
                         HandlerPanel.class));
        PlatformUtils.Platform plat = 
            PlatformUtils.getServicePlatform(m_model.getTargetProject());
        // A platform in both sets would get the policy page and the security and management
        // groups.
        if (PlatformUtils.POLICY_VALIDSET.contains(plat))
        {
            Navigable nav = new Navigable(
                WebServicesArb.getString(1099),
                WlsPolicyOptionsPanel.class);
            nav.setHelpID("f1_wscreatejavawizardpolicy_html");
            m_masterNavs.add(nav);
        }
        // These groups are not stored in m_security or m_management, so updateNavigables cannot
        // hide them for PL/SQL services.
        if (PlatformUtils.NON_POLICY_VALIDSET.contains(plat))
        {
            m_masterNavs.add(
                new DetailNavigable(
                    WebServicesArb.getString(1359),
                    SecurityOptionsPanel.class, getSecNavigablesImpl()));
            m_masterNavs.add(
                new DetailNavigable(
                     WebServicesArb.getString(1361),
                     DefaultTraversablePanel.class, getMgmtNavigablesImpl()));
        }
    }

    /**
     * Builds the JMS pages in the same pattern as PL/SQL, with JMS naming, send, reply-to and
     * receive panels before the handler page.
     */
    private void getJMSWebServiceNavigables()
    {
        m_masterNavs.add(
            new Navigable(WebServicesArb.getString(1366),
                          JMSNamingPanel.class));
        // All three message format flags are false for JMS, unlike the Java and PL/SQL pages.
        Navigable mf = new Navigable(
                           WebServicesArb.getString(654),
                           MessageFormatPanel.class,
                           new Class[] {Boolean.class, 
                                        Boolean.class,
                                        Boolean.class
                                       },
                           new Object[] {Boolean.FALSE, 
                                         Boolean.FALSE,
                                         Boolean.FALSE
                                        },
                           (String[])null
                           );
        mf.setHelpID("f1_wscreate14jmswizmessageformat_html");
        m_masterNavs.add(mf);
        m_masterNavs.add(
            new Navigable(WebServicesArb.getString(1367),
                          JMSSendPanel.class));
        m_masterNavs.add(
            new Navigable(WebServicesArb.getString(1368),
                          JMSReplyToPanel.class));
        m_masterNavs.add(
            new Navigable(WebServicesArb.getString(1369),
                          JMSReceivePanel.class));
         m_masterNavs.add(
           new Navigable(WebServicesArb.getString(1398),
                         HandlerPanel.class));
        PlatformUtils.Platform plat = 
            PlatformUtils.getServicePlatform(m_model.getTargetProject());
        // As with PL/SQL, the policy page and the security and management groups are chosen
        // independently from the two platform sets.
        if (PlatformUtils.POLICY_VALIDSET.contains(plat))
        {
            Navigable nav = new Navigable(
                WebServicesArb.getString(1099),
                WlsPolicyOptionsPanel.class);
            nav.setHelpID("f1_wscreatejavawizardpolicy_html");
            m_masterNavs.add(nav);
        }
        if (PlatformUtils.NON_POLICY_VALIDSET.contains(plat))
        {    
            m_masterNavs.add(
                new DetailNavigable(
                    WebServicesArb.getString(1359),
                    SecurityOptionsPanel.class, getSecNavigablesImpl()));
            m_masterNavs.add(
                new DetailNavigable(
                     WebServicesArb.getString(1361),
                     DefaultTraversablePanel.class, getMgmtNavigablesImpl()));
        }
    }
    
    /**
     * Returns six security pages, with the keystore page last; each call replaces the
     * KEYSTORE_REQUIRED entry with the newest keystore page.
     */
    protected Navigable[] getSecNavigablesImpl()
    {
        // Remembered so that a failed keystore validation can select this page
        Navigable keystoreOptionsPage = 
          new Navigable("Keystore Options", 
                        ServerKeyStorePanel.class);
        // The keystore page's short label becomes the second path step when keystore validation
        // fails on exit.
        m_propertyNavigables.put("KEYSTORE_REQUIRED", keystoreOptionsPage);
        return new Navigable[]
        {
         new Navigable("Authentication",
                       AuthDetailsPanel.class),
         new Navigable("Inbound Integrity",
                       VerifySignatureDetailsPanel.class),
         new Navigable("Outbound Integrity",
                       SignResponsePanel.class),
         new Navigable("Inbound Confidentiality",
                       DecryptOptionsPanel.class),
         new Navigable("Outbound Confidentiality",
                       EncryptOptionsPanel.class),
         keystoreOptionsPage
        };
    }

    /**
     * Returns three management pages, newly created on each call so every group owns its own
     * instances.
     */
    protected Navigable[] getMgmtNavigablesImpl()
    {
        return new Navigable[]{
              new Navigable("Auditing",
                            AuditingPanel.class),
              new Navigable("Logging",
                            LoggingPanel.class),
              new Navigable("Reliability",
                            ReliabilityPanel.class)
        };
    }

    /**
     * Example: name "Foo" and selection "Bar" give {"WEB_SERVICE","Foo","Bar"}; a null name with
     * "Bar" gives {"Bar"}; a null name with a non-String selection gives null.
     */
    private String[] getSelectionPath
            (Object selectedObject, String wsName)
    {
        String[] selectionPath = null;
        if (wsName != null)
        {
            // Only a String selection extends the path; any other selected object is ignored.
            if (selectedObject != null && 
                selectedObject instanceof String)
            {
                selectionPath =
                    new String[] {"WEB_SERVICE", wsName, (String) selectedObject};
            }
            else
            {
                selectionPath = new String[] {"WEB_SERVICE", wsName};
            }
        }
        else if (selectedObject != null && 
                 selectedObject instanceof String)
        {
            // Without a service name, the String is used as a top-level page label.
            selectionPath = new String[] {(String) selectedObject};
        }
        return selectionPath;
    }

    /**
     * Picks the WSIF page label by model type, falling back to resource 719 when the model is null
     * or matches none of the checks.
     */
    private String getWSIFLabel()
    {
        String wsifLabel = WebServicesArb.getString(719);
        if (m_model != null)
        {
            // The EJB checks come first, so a model that matches an EJB type gets label 721 even
            // if it also matches a later check.
            if (m_model instanceof EJB21WebService ||
                m_model instanceof EJB30WebService)
                wsifLabel = WebServicesArb.getString(721);
            else if (m_model instanceof JMSWebService)
                wsifLabel = WebServicesArb.getString(722);
            else if (m_model instanceof JavaWebService)
                wsifLabel = WebServicesArb.getString(720);
        }
        return wsifLabel;
    }

    /**
     * Dialog panel that validates the model on a progress-bar worker before allowing exit and
     * sends validation failures back to the matching page.
     */
    private class EditorMDDPanel extends MDDPanel implements Runnable
    {
        /**
         * Written by onExit before the progress bar starts and read by run, choosing which
         * validation the worker performs.
         */
        private boolean m_wsdlChangesRequired;
        /**
         * The panel passes itself as the Runnable, so starting this progress bar runs run below.
         */
        private ProgressBar m_pb = new ProgressBar(this, GeneratorArb.getString(9), this, true);
        /**
         * Set by run on the worker and read by onExit after waitUntilDone returns; null means
         * validation passed.
         */
        private WebServiceException m_exception;
        public EditorMDDPanel()
        {
            super();
        }
        /**
         * Rejects the exit by throwing TraversalException when the user declines a WSDL change,
         * cancels validation, or validation fails.
         */
        public void onExit(TraversableContext ctx) throws TraversalException
        {
            // The superclass exit handling runs first; only then is the WSDL flag read from the
            // context.
            super.onExit(ctx);
            Boolean b = (Boolean) ctx.get(WSDL_CHANGES_REQUIRED);
            m_wsdlChangesRequired = b == null ? false : b.booleanValue();
            // The confirmation only applies to services first generated top-down, since changing
            // them alters the WSDL they were built from.
            if (m_wsdlChangesRequired &&
                WebServicesEditor.this.m_model.getOriginalGenerationDirection() == WebService.OriginalGenerationDirection.TOP_DOWN)
            {
                boolean ok;
                // Generating a WSDL and keeping a reference WSDL are separate cases with different
                // messages; any other top-down service proceeds without a prompt.
                if (WebServicesEditor.this.m_model.getGenerationOption().hasWSDL())
                {
                    ok =
                        MessageDialog.confirm(Ide.getMainWindow(),
                             WebServicesArb.getString(762),
                             WebServicesArb.getString(761), 
                             null, 
                             true);
                }
                else if (WebServicesEditor.this.m_model instanceof JavaWebService &&
                         ((JavaWebService)WebServicesEditor.this.m_model).getReferenceWSDL() != null)
                {
                    // Accepting clears the reference WSDL on the Java model before validation
                    // runs.
                    ok =
                       MessageDialog.confirm(Ide.getMainWindow(),
                           WebServicesArb.getString(764),
                           WebServicesArb.getString(763), 
                           null, 
                           true);
                    if (ok)
                        ((JavaWebService)WebServicesEditor.this.m_model).setReferenceWSDL(null);
                }
                else
                    ok = true;
                // A declined confirmation aborts the exit before any validation is started.
                if (!ok)
                    throw new TraversalException(null);
            }
            // Starting the bar runs run on its worker; waitUntilDone blocks until run calls
            // setDoneStatus, so m_exception is final when read below.
            m_pb.setCancelable(true);
            m_pb.start(GeneratorArb.getString(9), null);
            m_pb.waitUntilDone();
            // A cancel by the user aborts the exit even if validation would have passed.
            if (m_pb.hasUserCancelled())
                throw new TraversalException(null);
            // On failure, a registered page for the failed property is selected before the exit is
            // rejected.
            if ( m_exception != null )
            {
                String propertyFailed = m_exception.getPropertyFailed();
                if (propertyFailed != null)
                {
                    // If there is a page to show for this failure, show it
                    if (m_propertyNavigables.containsKey(propertyFailed))
                    {
                        Navigable page = (Navigable)m_propertyNavigables.get(propertyFailed);
                        if (page != null)
                        {
                            // Example: for KEYSTORE_REQUIRED the path is {label 1359, keystore
                            // page short label}, which selects the keystore page inside the
                            // security group.
                            String prePath = (String)m_propertyPaths.get(propertyFailed);
                            String[] path = null;
                            // Any other property with a registered page leaves the path null.
                            if (propertyFailed.equals("KEYSTORE_REQUIRED"))
                            {
                                path = new String[]{prePath, page.getShortLabel()};
                            }
                            else if (propertyFailed.equals("CHECK_FOR_INVALID_POLICIES"))
                            {
                                path = new String[]{prePath};
                            }
                    
                            m_mddPanel.setTree1SelectionPath(path);
                            m_mddPanel.expandTree1Path(path);
                        }
                    }
                }
                // The exit is always rejected on failure, whether or not a page was selected, with
                // the model exception attached.
                throw new DetailedTraversalException(m_exception,
                    WebServicesArb.getString(511));
            }
        }
        /**
         * Worker body started by the progress bar; it never throws a WebServiceException, only
         * records it.
         */
        public void run()
        {
            // Cleared first so a failure from an earlier attempt does not reject a later exit.
            m_exception = null;
            try
            {
                // WSDL changes require a full validation; otherwise only the operation and binding
                // groups are validated, with the second argument true.
                if (m_wsdlChangesRequired)
                    WebServicesEditor.this.m_model.validate(null, false);
                else
                    WebServicesEditor.this.m_model.validate(new String[]{"OP_", "OP_BINDINGS"}, true);
            }
            catch (WebServiceException ex)
            {
                m_exception = ex;
            }
            finally
            {
                // In a finally block so waitUntilDone in onExit returns even when validation
                // throws something other than WebServiceException.
                m_pb.setDoneStatus();
            }
        }
        
        /**
         * Rebuilds the panel UI from a new traversable context; updateNavigables calls this after
         * replacing the root pages.
         */
        public void refresh()
        {
            super.refreshUI(newTraversableContext());
        }
    }
}
