/*
 * Wizard page that lists the services defined in a WSDL and, on forward exit, loads the chosen
 * service in a background progress dialog. onEntry fills the list from the service names in
 * WSDL_MODEL, or with one URI derived from the definition and WSDL_URL when there are none, then
 * restores the previous choice. onExit disables the wizard buttons, runs the abstract
 * setDescription under a ProgressBar, turns a cancel or an error into a traversal exception, and
 * then calls the abstract validate hook. Whatever the outcome, it stores the selection under
 * SELECTED_SERVICE_URI and re-enables the buttons. onExit uses the context saved by onEntry.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import oracle.ide.Ide;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.panels.DetailedTraversalException;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdevimpl.webservices.WebServicesArb;

public abstract class ChooseServicePanel
        extends JPanel
        implements Traversable {
    public static final String NAME = "CHOOSE_SERVICE_PANEL";
    public static final String SELECTED_SERVICE_URI = "SELECTED_SERVICE_URI";
    private DefaultListModel m_serviceModel = new DefaultListModel();
    private JList m_serviceList = new JList(this.m_serviceModel);
    private ProgressBar m_progress;
    /**
     * Set by the background runnable and read after waitUntilDone; reset at the start of every
     * run.
     */
    private Throwable m_updateError;
    /**
     * Saved in onEntry; onExit uses it, not its own parameter, for the button callbacks and to
     * store the selection.
     */
    protected TraversableContext m_context;

    public ChooseServicePanel() {
        initUI();
    }

    public void onEntry(TraversableContext dataContext) {
        this.m_context = dataContext;
        Definition defs = (Definition) dataContext.get("WSDL_MODEL");
        URL wsdlURL = (URL) dataContext.get("WSDL_URL");

        // The choice is captured before clearing so that re-entering the page keeps it. If that
        // value is no longer listed, JList.setSelectedValue clears the selection rather than
        // falling back to the first row.
        Object lastSelected = this.m_serviceList.getSelectedValue();
        this.m_serviceModel.removeAllElements();

        boolean concreteWSDL = false;
        for (Iterator svcNames = defs.getServices().keySet().iterator(); svcNames.hasNext(); ) {
            concreteWSDL = true;
            this.m_serviceModel.addElement(svcNames.next());
        }
        // A WSDL without services gets one entry, derived from the definition and its URL.
        if (!concreteWSDL) {
            this.m_serviceModel.addElement(WebService.deriveServiceURIFromWSDL(defs, wsdlURL));
        }
        if (lastSelected != null)
            this.m_serviceList.setSelectedValue(lastSelected, true);
        else
            this.m_serviceList.setSelectedIndex(0);
    }

    public Component getComponent() {
        return this;
    }

    public void onExit(final TraversableContext dataContext) throws TraversalException {
        // Going back skips the load, and also skips storing the selection and the button handling
        // in the finally block.
        if (dataContext.getDirection() == TraversableContext.BACKWARD_TRAVERSAL) {
            return;
        }
        final URL wsdlURL = (URL) dataContext.get("WSDL_URL");
        final URL mapURL = (URL) dataContext.get("MAPPING_URL");

        try {
            if (this.m_context.getWizardCallbacks() != null) {
                // Buttons are disabled while the service loads so the user cannot navigate
                // mid-load.
                this.m_context.getWizardCallbacks().wizardEnableButtons(null, false, false);
            }

            // The selection is read on the calling thread before the runnable starts.
            final Object selected = this.m_serviceList.getSelectedValue();
            Runnable r = new Runnable() {
                public void run() {
                    ChooseServicePanel.this.m_updateError = null;
                    try {
                        // Only a QName selection becomes a service URI, built from its local part;
                        // a QName with local part StockService gives the URI "StockService". Any
                        // other value passes null.
                        ChooseServicePanel.this.setDescription(wsdlURL, mapURL, selected instanceof QName ? URI.create(((QName)selected).getLocalPart()) : null);
                    } catch (Exception ex) {
                        ChooseServicePanel.this.m_updateError = ex;
                    } finally {
                        // Done status is set in finally so that waitUntilDone returns even when
                        // setDescription throws.
                        ChooseServicePanel.this.m_progress.setDoneStatus();
                    }
                }
            };
            this.m_progress = new ProgressBar(Ide.getMainWindow(), WebServicesArb.getString(837), r, true);
            this.m_progress.start(WebServicesArb.format(838, selected instanceof QName ? ((QName)selected).getLocalPart() : selected), null);
            this.m_progress.waitUntilDone();
            if(this.m_progress.hasUserCancelled()) {
                // A cancelled load keeps the wizard on this page.
                throw new TraversalException(null);
            }
            if (this.m_updateError != null) {
                throw new DetailedTraversalException(this.m_updateError, WebServicesArb.getString(511));
            }
            try
            {
                // Validation runs only after a load that succeeded and was not cancelled.
                validate(getPropertiesToValidate());
            } catch (WebServiceException ex) {
                throw new DetailedTraversalException(ex, WebServicesArb.getString(511));
            }
        } finally {
            // Runs on every forward exit, failed ones included, so later pages and commit
            // listeners can read the service QName.
            if (this.m_serviceList.getSelectedValue() != null) {
                this.m_context.put("SELECTED_SERVICE_URI", this.m_serviceList.getSelectedValue());
            }
            if (this.m_context.getWizardCallbacks() != null)
                this.m_context.getWizardCallbacks().wizardEnableButtons(null, true, true);
        }
    }

    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return null;
    }

    protected abstract void setDescription(URL wsdlURL, URL mappingURL, URI serviceURI)
            throws WebServiceException, WSDLException;

    protected abstract void validate(String[] properties) throws WebServiceException;

    protected abstract String[] getPropertiesToValidate();

    private void initUI() {
        JLabel hintText = new JLabel("<html>" + WebServicesArb.getString(869) + "</html>");

        JLabel serviceListLabel = new JLabel();
        ResourceUtils.resLabel(serviceListLabel, this.m_serviceList, WebServicesArb.getString(805));

        this.m_serviceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        LayoutBuilder lb = new LayoutBuilder();
        lb.add(hintText, LayoutBuilder.LABEL_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        lb.add(serviceListLabel, LayoutBuilder.LABEL_INSETS, 1, false, true);
        lb.nl();
        lb.add(new JScrollPane(this.m_serviceList), LayoutBuilder.CONTROL_INSETS, 1, true, true);
        lb.nl();
        lb.addToPanel(this);

        // QName entries show only their local part; other values use the default toString
        // rendering.
        this.m_serviceList.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if ((value instanceof QName))
                    label.setText(((QName) value).getLocalPart());
                return label;
            }
        });
    }
}
