/*
 * Shows a small OK/Cancel dialog with two mutually exclusive radio buttons and, once the user
 * confirms, regenerates the web service found in the IDE context either from its Java source or
 * from its WSDL. showDialog builds and runs the dialog, reads the choice that dismissDialog
 * captured, and schedules regenerate on the Swing event queue with a copy of the context.
 * regenerate wraps generation in an edit session on the service (beginEdit, then saveEditSync or
 * undoEdit), stops when any warning is not approved, and passes exceptions to
 * Generator.handleException.
 */
package oracle.jdevimpl.webservices.audit;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeUtil;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.Warning;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.java.BottomUpWarningChecker;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.TopDownWarningChecker;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.audit.res.AuditResources;
import oracle.jdevimpl.webservices.wizard.PathSelector;

/**
 * A simple one page wizard that asks the user for 
 * regeneration option: from source or from wsdl.
 */
public class RegenerationWizard extends JEWTDialog {
    private JRadioButton m_regenerateFromSource = new JRadioButton();
    private JRadioButton m_regenerateFromWsdl = new JRadioButton();

    private JPanel m_mainPanel = new JPanel();
    private ButtonGroup m_buttonGroup = new ButtonGroup();

    /**
     * Copied from the source radio button in dismissDialog, so it holds the user's choice only
     * after the dialog has closed; before that it is false.
     */
    private boolean m_regenFromSource;

    private RegenerationWizard(final Frame owner, final String title, final int buttonMask) {
        super(owner, title, buttonMask);

        m_mainPanel.setPreferredSize(new Dimension(420, 220));

        // Grouping the buttons makes them exclusive: selecting one clears the other.
        m_buttonGroup.add(m_regenerateFromSource);
        m_buttonGroup.add(m_regenerateFromWsdl);
        
        ResourceUtils.resButton(m_regenerateFromSource, AuditResources.get("regenerate-from-source"));
        ResourceUtils.resButton(m_regenerateFromWsdl, AuditResources.get("regenerate-from-wsdl"));
        
        // Regeneration from source is the preselected choice, so pressing OK without touching the
        // buttons makes isRegenFromSource return true.
        m_regenerateFromSource.setSelected(true);
        
        LayoutBuilder lb = new LayoutBuilder();
        // The two buttons go on separate rows, and a vertical filler takes the remaining height of
        // the panel.
        lb.add(m_regenerateFromSource, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_regenerateFromWsdl, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addVFiller();
    
        lb.addToPanel(m_mainPanel);

        DialogHeader dh = new DialogHeader(AuditResources.get("regenerate-web-service.message"),
                                           OracleIcons.toImage(OracleIcons.getIcon("header/webService.png")));
        setDialogHeader(dh);


    }
    
    public boolean isRegenFromSource() {
        return m_regenFromSource;
    }
    
    /**
     * The selection is captured on every dismissal, cancelled or not; showDialog reads it only
     * when runDialog returns true.
     */
    protected void dismissDialog(boolean cancelled) {
        m_regenFromSource = m_regenerateFromSource.isSelected();
        super.dismissDialog(cancelled);
    }

    public static void showDialog(final Context context) {
        final RegenerationWizard dialog =
            new RegenerationWizard(Ide.getMainWindow(), AuditResources.get("regenerate-web-service.title"), BUTTON_OK | BUTTON_CANCEL);
        dialog.setContent(dialog.m_mainPanel);
        if (WizardLauncher.runDialog(dialog)) {
            // The context is copied and the choice read into a final local, so the deferred task
            // works on values taken at confirmation time; invokeLater runs it after the current
            // event has been handled.
            final Context copy = new Context(context);
            final boolean option = dialog.isRegenFromSource();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    regenerate(copy, option);
                }
            });
        }
    }

    /** regenerate the webservice either from source or from wsdl.
     *  @param context the context needed for regeneration.
     *  @param bSource if true then regenerate from source, else from wsdl.
     */
    private static void regenerate(final Context context, boolean bSource) {
        try {
            // If no service resolves from the context, nothing is done.
            WebService ws = WebServiceManager.getServiceFromContext(context);
            Node node = context.getNode();
            if (ws != null) {
                if (bSource) { // regenerate from source
                    // When a Java source file is selected, it is replaced by its owning
                    // WebServiceNode looked up in the project under "ws.s", so the source path
                    // also works from the implementation file.
                    if (node instanceof JavaSourceNode) {
                        Folder owner = WebServiceManager.getOwnerNode(context.getProject(), "ws.s", node);
                        if (owner != null && owner instanceof WebServiceNode) {
                            node = (Node)owner;
                        }
                    }
                    // Only a WebServiceNode gets bottom-up regeneration; any other node takes the
                    // else branch, which creates a WSDL from the context and copies it over the
                    // service's WSDL file.
                    if (node instanceof WebServiceNode) {
                        // If the edit session cannot be opened, its message is shown in an error
                        // dialog and nothing is generated.
                        try {
                            ws.beginEdit();
                        } catch (WebServiceException wex) {
                            MessageDialog.error(Ide.getMainWindow(), wex.getMessage(), WebServicesArb.getString(511), null);
                            return;   
                        }

                        List warnings;

                        // Only Java-based services are checked; any other service proceeds with an
                        // empty warning list.
                        if (ws instanceof JavaWebService) {
                            BottomUpWarningChecker wc =
                                new BottomUpWarningChecker((JavaWebService) ws);
                            warnings = wc.getWarnings();
                        } else {
                            warnings = Collections.EMPTY_LIST;
                        }
                        // One unapproved warning ends the run and discards the edit begun above.
                        for (int i = 0; i < warnings.size(); i++) {
                            Warning next = (Warning) warnings.get(i);
                            if (!next.isApproved()) {
                                ws.undoEdit();
                                return;
                            }
                        }
                        // Generation validates, opens no files and writes sources under the
                        // service root derived from the node's URL; the project's platform is
                        // passed separately as a transient generator option.
                        Map config = new HashMap();
                        config.put("DO_VALIDATION", Boolean.TRUE);
                        config.put("OPEN_FILES", Boolean.FALSE);
                        config.put("SOURCE_PATH",
                                   PathSelector.getServiceRoot(context.getProject(),
                                                               node.getURL()));
                        ws.putTransientGeneratorOption("PLATFORM",
                                                       PlatformUtils.getServicePlatform(context.getProject()));
                        try {
                            ws.saveEditSync(config);
                        } catch (Exception ex) {
                            // The isBeingEdited check means undoEdit runs only while the edit is
                            // still open when saveEditSync fails.
                            if (ws.isBeingEdited()) {
                                ws.undoEdit();
                            }
                            Generator.handleException(ex);
                        }
                    } else {
                        // The returned URL names a generated WSDL that is copied over the
                        // service's WSDL file and then deleted; a null URL skips the copy.
                        URL url =
                            WebServiceManager.createWsdlFromContext(context, false, false);
                        try {
                            if (url != null) {
                                // The node is found or created before the copy so that, if it is
                                // open, its buffers can be reloaded to show the new file content.
                                Node wsdlNode =
                                    NodeFactory.findOrCreate(ws.getWSDLFile());
                                URLFileSystem.copy(url, ws.getWSDLFile());
                                URLFileSystem.delete(url);
                                if (wsdlNode.isOpen()) {
                                    Collection<Node> nodes = new Vector<Node>();
                                    nodes.add(wsdlNode);
                                    NodeUtil.reloadBuffers(nodes,
                                                           true);
                                }
                            }
                        } catch (Exception ex) {
                            // The generated WSDL is deleted on failure as well, whichever of the
                            // copy or reload steps threw.
                            if (url != null) {
                                URLFileSystem.delete(url);
                            }
                            Generator.handleException(ex);
                        }
                    }
                } else { // regenerate from wsdl
                    // Here warnings are checked before beginEdit, so an unapproved warning simply
                    // returns with no edit to undo.
                    List warnings;
                    if (ws instanceof JavaWebService) {
                        TopDownWarningChecker wc =
                            new TopDownWarningChecker((JavaWebService) ws);
                        warnings = wc.getWarnings();
                    } else {
                        warnings = Collections.EMPTY_LIST;
                    }
                    for (int i = 0; i < warnings.size(); i++) {
                        Warning next = (Warning) warnings.get(i);
                        if (!next.isApproved()) {
                            return;
                        }
                    }
                    try {
                        ws.beginEdit();
                        Map config = new HashMap();
                        config.put("DO_VALIDATION", Boolean.TRUE);
                        config.put("OPEN_FILES", Boolean.FALSE);
                        config.put("SOURCE_PATH",
                                   PathSelector.getServiceRoot(context.getProject(),
                                                               node.getURL()));
                        // Same options as the source branch plus GENERATE_TOP_DOWN, which is the
                        // only difference in the configuration for regenerating from the WSDL.
                        config.put("GENERATE_TOP_DOWN", Boolean.TRUE);
                        ws.putTransientGeneratorOption("PLATFORM",
                                                       PlatformUtils.getServicePlatform(context.getProject()));
                        ws.saveEditSync(config);
                    } catch (Exception ex) {
                        if (ws.isBeingEdited()) {
                            ws.undoEdit();
                        }
                        Generator.handleException(ex);
                    }
                }
            }
        } catch (Exception e) {
            // Catches failures outside the inner try blocks, such as those from the service
            // lookup, the owner lookup or the warning checkers.
            Generator.handleException(e);
        }
    }
}
