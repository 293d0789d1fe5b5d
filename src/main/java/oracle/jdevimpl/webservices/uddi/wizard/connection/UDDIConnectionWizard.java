/*
 * Runs a two-page wizard, connection details followed by connection test, to create a UDDI
 * registry connection or edit an existing one, and binds the result into a JNDI connection
 * context. Both pages are built once in the constructor and reused on every run. Each run makes a
 * fresh wizard, adds the pages, attaches one shared listener, and detaches it in cleanup. That
 * listener populates a page when it is shown, validates the page and saves it into the working
 * registry when it is left, and rechecks validity as the user types. The finished registry is then
 * bound, the context saved, the session flushed and the context reloaded.
 */
package oracle.jdevimpl.webservices.uddi.wizard.connection;

import java.awt.Component;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.adf.rc.core.RCInstance;
import oracle.adf.rc.core.RCSession;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.ReentrantWizard;
import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardAdapter;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.help.HelpSystem;
import oracle.ide.wizard.TitledWizardDialog;
import oracle.jdeveloper.rescat2.nodes.RepositoriesRootNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistryFolder;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.WizardConstants;

public final class UDDIConnectionWizard {
    private final UDDIRegistryFolder m_connections;
    /**
     * Indexes 0 and 1 map to the details and test pages; PAGE_COUNT sizes the page array and
     * bounds every loop over the pages.
     */
    private static final int PAGE_COUNT = 2;
    private static final int DETAILS_PAGE = 0;
    private static final int TEST_PAGE = 1;
    private final WizardPage[]  m_pages = new WizardPage[PAGE_COUNT];
    private final MultiListener m_listener = new MultiListener();

    /**
     * Working registry that the pages populate from and save into during one run; cleanup sets it
     * back to null.
     */
    private UDDIRegistry  m_registry;
    private BaseWizard    m_baseWizard;
    ConnectionDetails m_det;

    public UDDIConnectionWizard(UDDIRegistryFolder connections) {
        this(connections,false);
    }

    /**
     * isForRC goes only to the details panel. Initial focus and help topic are read from each
     * panel once, here, because the pages outlive individual runs.
     */
    public UDDIConnectionWizard(UDDIRegistryFolder connections, boolean isForRC) {
        this.m_connections = connections;

        m_det = new ConnectionDetails(isForRC);
        m_det.setConnections(this.m_connections);

        m_pages[DETAILS_PAGE] = new WizardPage(m_det, UDDIArb.getString(100));
        m_pages[TEST_PAGE]    = new WizardPage(new Test(), UDDIArb.getString(137));

        for (int i = 0; i < PAGE_COUNT; i++) {
            UDDIConnectionPanel pan = getPanel(i);
            m_pages[i].setInitialFocus(pan.getInitialFocus());
            HelpSystem.getHelpSystem().registerTopic((JComponent)m_pages[i].getContent(), 
                                                     pan.getHelpTopic());
        }
    }

    public UDDIRegistry runCreateWizard(Component parent) {
        return runCreateWizard(parent, null);
    }

    /**
     * Returns the new registry only when the dialog finishes and the registry was bound into the
     * context; cancelling, a binding failure or an exception all return null.
     */
    public UDDIRegistry runCreateWizard(Component parent, Context connectionContext) {
        try {
            RCSession session = RescatContext.getInstance().getRcSession();
            boolean refreshReqd = false;
            // When no context is given, the one from the current instance is used, and refreshReqd
            // makes setUpContext refresh the repositories tree afterwards.
            if(connectionContext == null) {
                RCInstance rcInstance = RescatContext.getInstance().getRcInstance();
                connectionContext = rcInstance.getConnectionContext();
                refreshReqd = true;
            }
            m_registry = m_connections.createNewRegistry();
            m_baseWizard = new Wizard();
            addPages();

            TitledWizardDialog dialog =
                TitledWizardDialog.createWizardDialog(m_baseWizard, parent,
                                                          UDDIArb.getString(96));

            m_baseWizard.setLogoImage(WizardConstants.HEADER_IMAGE);
            m_baseWizard.setHeaderGradientBackground(WizardConstants.HEADER_GRADIENT);
            m_baseWizard.setRoadmapVisible(true);

            ((UDDIConnectionPanel)m_pages[DETAILS_PAGE].getContent()).populate(m_registry, false);
            ((Wizard)m_baseWizard).setMustFinish(true);
            // The details page starts unable to advance, so the test page becomes reachable only
            // after the document listener finds the details valid.
            m_pages[DETAILS_PAGE].setCanAdvance(false);
            addValidationListeners();
            UDDIRegistry reg = null;
            boolean success = false;
            if (dialog.runDialog()) {
                reg = m_registry;
                m_connections.add(reg);
                if ( reg != null ) {
                    // oldName is null here, so nothing is unbound before the new name is bound.
                    success = setUpContext(reg,session,(AdfJndiContext)connectionContext,null,refreshReqd);
                }
            }

            cleanup(dialog);
            if ( !success )
                return null;

            return reg;
        } catch (Exception t) {
            FeedbackManager.reportException(t);
        }

        return null;
    }

    public boolean runEditWizard(Component parent, UDDIRegistry connection) {
        return runEditWizard(parent,connection,null);
    }

    /**
     * Returns true only when the dialog finishes, the label, inquiry endpoint or business-browser
     * flag changed, and the rebinding succeeded.
     */
    public boolean runEditWizard(Component parent, UDDIRegistry connection, 
                                 Context connectionContext) {
        boolean ok = false;

        try {
            RCSession session = RescatContext.getInstance().getRcSession();
            boolean refreshReqd = false;
            if(connectionContext == null) {
                RCInstance rcInstance = RescatContext.getInstance().getRcInstance();
                connectionContext = rcInstance.getConnectionContext();
                refreshReqd = true;
            }
            // Edits go to a copy, so cancelling leaves connection untouched; changes reach
            // connection only through copy after the dialog finishes.
            m_registry = new UDDIRegistry(connection);

            // The name is captured before any page can rename the copy, so setUpContext can unbind
            // the entry under its old name.
            String oldName = m_registry.getName();

            m_baseWizard = new ReentrantWizard();
            addPages();

            TitledWizardDialog dialog =
                TitledWizardDialog.createWizardDialog(m_baseWizard, parent,
                                                          UDDIArb.getString(97));

            addValidationListeners();

            // In the edit wizard the details page opens with focus on the panel's alternate
            // component instead of the one set in the constructor.
            m_pages[DETAILS_PAGE].setInitialFocus(((ConnectionDetails)m_pages[DETAILS_PAGE].getContent()).getAltFocus());
            ((UDDIConnectionPanel)m_pages[DETAILS_PAGE].getContent()).populate(m_registry, true);
            ((ConnectionDetails)getPanel(DETAILS_PAGE)).setOriginalName(connection.getName());
            ((ConnectionDetails)getPanel(DETAILS_PAGE)).setReentrant();

            if (dialog.runDialog()) {
                // Only these three values count as changes; if nothing but other fields differ,
                // nothing is copied back and ok stays false.
                boolean renamed = !m_registry.getShortLabel().equals(connection.getShortLabel());
                boolean urlChanged = !m_registry.getInquiryEndpoint().equals(connection.getInquiryEndpoint());
                boolean browserStateChanged = 
                    m_registry.isBusinessBrowser() != connection.isBusinessBrowser();
                
                if ( renamed || 
                     urlChanged || 
                     browserStateChanged) {
                    ok = true;
                    // A new endpoint gets the predefined keys added and the version reinitialised
                    // before the copy.
                    if ( urlChanged ) {
                        m_registry.addPredefinedKeys();
                        m_registry.reInitVersion();
                    }
                    connection.copy(m_registry);
                    // The cache built from the old settings is discarded once connection holds the
                    // new ones.
                    connection.destroyCache();

                    // If only the business browser state has changed, rebind the
                    // existing entry under its current name
                    if ( browserStateChanged && 
                         !renamed && 
                         !urlChanged ) {
                        ok = setUpContextForPerspectiveChange(connection,session,
                                                                (AdfJndiContext)connectionContext);
                    }
                    else {
                        ok = setUpContext(connection,session,(AdfJndiContext)connectionContext,
                                                oldName,refreshReqd);
                    }
                }
            }
            ((ConnectionDetails)getPanel(DETAILS_PAGE)).setOriginalName("");
            // Cleanup runs whether or not the dialog finished, so the panels always lose this
            // run's listeners.
            cleanup(dialog);
        } catch (Exception t) {
            FeedbackManager.reportException(t);
        }

        return ok;
    }

    private UDDIConnectionPanel getPanel(int i) {
        return (UDDIConnectionPanel)m_pages[i].getContent();
    }

    /**
     * Called on every run because each run creates a new wizard; the listener is attached to that
     * wizard, which cleanup then discards.
     */
    private void addPages() {
        for (int i = 0; i < PAGE_COUNT; i++) {
            m_baseWizard.addPage(m_pages[i]);
        }

        m_baseWizard.addWizardListener(m_listener);
    }

    /**
     * Paired with cleanup, which removes the same listeners; because the pages are reused across
     * runs, missing that removal would leave duplicate listeners on the next run.
     */
    private void addValidationListeners() {
        for (int i = 0; i < PAGE_COUNT; i++) {
            m_pages[i].addWizardValidateListener(m_listener);
            getPanel(i).addDocumentListener(m_listener);
        }
    }

    private void cleanup(TitledWizardDialog dialog) {
        dialog.dispose();
        m_registry = null;
        m_baseWizard = null;

        for (int i = 0; i < PAGE_COUNT; i++) {
            m_pages[i].removeWizardValidateListener(m_listener);
            getPanel(i).removeDocumentListener(m_listener);
        }
    }

    /**
     * For an edit from A to B, A is unbound, the registry is bound as B, the context is saved, the
     * session flushed and the context reloaded. With a null reg nothing is bound and the result is
     * false, but save, flush and reload still run. A NamingException at any step logs a warning
     * and returns false.
     */
    private boolean setUpContext(UDDIRegistry reg, RCSession session, 
                                 AdfJndiContext connectionContext, String oldName, 
                                 boolean refreshReqd) {
        boolean success = false;
        try {
            if (reg != null) {
                if(oldName != null) {
                    connectionContext.unbind(oldName);
                }
                connectionContext.bind(reg.getName(), reg);
                success = true;
            }
            connectionContext.save();
            session.flushChanges();
            if(refreshReqd) {
                RepositoriesRootNode.getInstance().forceRefresh();
            }
            connectionContext.reload();
        } catch (NamingException ex) {
            success = false;
            StringBuilder builder = new StringBuilder(100);
            builder.append("Failed to create connection instance. Connection Id=[");
            builder.append(reg.getName());
            builder.append("] Connection Details=[");
            builder.append(reg.toString());
            builder.append("]");
            Logger.getLogger(UDDIConnectionWizard.class.getName()).log(Level.WARNING, builder.toString(), ex);
        }
        return success;
    }
    
    /**
     * Rebinds under the registry's unchanged name instead of unbinding and binding, then saves,
     * flushes and refreshes the tree regardless of refreshReqd, without reloading the context.
     */
    private boolean setUpContextForPerspectiveChange(UDDIRegistry reg, 
                                                     RCSession session, 
                                                     AdfJndiContext connectionContext) {
        boolean success = false;
        try {
            if (reg != null) {
                
                connectionContext.rebind(reg.getName(), reg);
                connectionContext.save();
                session.flushChanges();
                RepositoriesRootNode.getInstance().forceRefresh();
                success = true;
            }
        } catch (NamingException ex) {
            success = false;
            StringBuilder builder = new StringBuilder(100);
            builder.append("Failed to create connection instance. Connection Id=[");
            builder.append(reg.getName());
            builder.append("] Connection Details=[");
            builder.append(reg.toString());
            builder.append("]");
            Logger.getLogger(UDDIConnectionWizard.class.getName()).log(Level.WARNING, builder.toString(), ex);
        }
        return success;
    }
    private class MultiListener extends WizardAdapter implements WizardValidateListener, DocumentListener {
        /**
         * Fired when a page is left: full validation (quick false) either saves the page into
         * m_registry or cancels the move, which keeps the user on the page.
         */
        public void wizardValidatePage(WizardEvent event) {
            WizardPage ip = event.getPage();

            if (ip == null) {
                return;
            }

            if (((UDDIConnectionPanel)ip.getContent()).doValidation(false)) {
                ((UDDIConnectionPanel)ip.getContent()).save(m_registry);
            } else {
                ((Cancelable)event).cancel();
            }
        }

        /**
         * Every page that is shown is repopulated from m_registry, with reentrant true in the edit
         * wizard. In the create wizard a quick validation decides whether the page may advance and
         * sets mustFinish to its inverse.
         */
        public void wizardSelectionChanged(WizardEvent event) {
            WizardPage ip = event.getPage();

            if (ip == null) {
                return;
            }

            if (ip.getContent() instanceof UDDIConnectionPanel) {
                ((UDDIConnectionPanel)ip
                 .getContent()).populate(m_registry, m_baseWizard instanceof ReentrantWizard);

                if (m_baseWizard instanceof Wizard) {
                    boolean valid = ((UDDIConnectionPanel)ip.getContent()).doValidation(true);

                    ((Wizard)m_baseWizard).setMustFinish(!valid);
                    ip.setCanAdvance(valid);
                }
            } else {
                if (m_baseWizard instanceof Wizard) {
                    ((Wizard)m_baseWizard).setMustFinish(true);
                }
            }
        }

        public void insertUpdate(DocumentEvent de) {
            documentValidate();
        }

        public void changedUpdate(DocumentEvent de) {
            documentValidate();
        }

        public void removeUpdate(DocumentEvent de) {
            documentValidate();
        }

        /**
         * Runs on a document change from any page, but it validates the page currently shown.
         */
        private void documentValidate() {
            WizardPage wp = m_baseWizard.getPageAt(m_baseWizard.getCurrentPageIndex());

            if (wp instanceof WizardPage && wp.getContent() instanceof UDDIConnectionPanel) {
                boolean valid = ((UDDIConnectionPanel)wp.getContent()).doValidation(true);

                // In the edit wizard a valid result enables advancing but an invalid one never
                // disables it; the create wizard follows validity in both directions.
                if (valid || !(m_baseWizard instanceof ReentrantWizard)) {
                    wp.setCanAdvance(valid);
                }

                ((Wizard)m_baseWizard).setMustFinish(!valid);
            }
        }
    }
}
