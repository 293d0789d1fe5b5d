/*
 * Wizard page that shows and edits the queue and connection factory values in a web service's
 * asynchronous property group. onEntry reads the main model and a shadow model from the
 * traversable context, fills both fields from the main model's default port type, and enables them
 * only when that service is asynchronous. onExit writes the field texts back to the default port
 * type of each model that is asynchronous, creating the property group if it is missing. onEntry
 * must run before onExit, because onExit uses the models that onEntry stores.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.AsyncWebServiceProperties;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdevimpl.webservices.WebServicesArb;

@Deprecated
public class AsyncWebServiceQueuePanel extends JPanel 
    implements Traversable
{
    public static final String NAME =
        "ASYNC_JMS_PANEL";

    public AsyncWebServiceQueuePanel() {
        super();
        // doResources attaches each label to its field and sets the label texts; initUI then lays
        // out these components, which the field initializers have already created.
        doResources();
        initUI();
    }

    public void onEntry(TraversableContext tc) {
        // The context is keyed by class name, and the cast requires the stored service to be a
        // JavaWebService.
        m_model = ((JavaWebService) tc.get(
          WebService.class.getName()));
        // The shadow model is the counterpart of the main model that also
        // receives the queue settings on exit.
        if (m_model instanceof EJB21WebService ||
            m_model instanceof EJB30WebService)
        {
            // EJB 2.1 and 3.0 services take the shadow from the JavaWebService key, and all others
            // take it from the EJBWebService key; either lookup can yield null, which onExit
            // checks.
            m_shadowModel = ((JavaWebService) tc.get(
              JavaWebService.class.getName()));
        }
        else
        {
            m_shadowModel = ((EJBWebService) tc.get(
            EJBWebService.class.getName()));
        }
        // A host can run without wizard callbacks, so the button update is made only when
        // callbacks are supplied.
        if (tc.getWizardCallbacks() != null) {
            tc.getWizardCallbacks().wizardEnableButtons(null, null, Boolean.FALSE);
        }
        AsyncWebServiceProperties props = (AsyncWebServiceProperties)
          m_model.getDefaultPortType().getPropertyGroup(
            "ASYNC_WEB_SERVICE_PROPERTIES");
        // For a synchronous service the fields are disabled but are still filled from any existing
        // properties.
        boolean enabled = m_model.isServiceAsync();
        m_queue.setEnabled(enabled);
        m_queueLabel.setEnabled(enabled);
        m_connectionFactory.setEnabled(enabled);
        m_connectionFactoryLabel.setEnabled(enabled);

        if (props != null) {
            m_queue.setText(props.getQueue());
            m_connectionFactory.setText(props.getConnectionFactory());
        }
        else {
            // Clearing both fields stops values left over from an earlier entry from showing when
            // no property group exists.
            m_queue.setText(null);
            m_connectionFactory.setText(null);
        }
    }

    public Component getComponent() {
        return this;
    }

    public void onExit(TraversableContext tc)
      throws TraversalException {
        JavaPortType pt = null;
        AsyncWebServiceProperties props = null;

        pt = m_model.getDefaultPortType();
        props = (AsyncWebServiceProperties) pt.getPropertyGroup("ASYNC_WEB_SERVICE_PROPERTIES");

        // For a synchronous service nothing is written, so an existing property group is kept
        // unchanged rather than removed.
        if (m_model.isServiceAsync()) {
            if (props == null) {
                props = new AsyncWebServiceProperties();
                pt.setPropertyGroup("ASYNC_WEB_SERVICE_PROPERTIES", props);
            }
            props.setConnectionFactory(m_connectionFactory.getText());
            props.setQueue(m_queue.getText());
        }
        // The shadow model receives the same field texts, but its own async flag decides whether
        // they are written.
        if (m_shadowModel != null) {
            pt = m_shadowModel.getDefaultPortType();
            props = (AsyncWebServiceProperties)
              pt.getPropertyGroup("ASYNC_WEB_SERVICE_PROPERTIES");
            if (m_shadowModel.isServiceAsync()) {
                if (props == null) {
                    props = new AsyncWebServiceProperties();
                    pt.setPropertyGroup("ASYNC_WEB_SERVICE_PROPERTIES", props);
                }
                props.setConnectionFactory(m_connectionFactory.getText());
                props.setQueue(m_queue.getText());
            }
        }
    }

    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return "f1_wsjmsasynch_html";
    }

    private void doResources() {
        ResourceUtils.resLabel(m_connectionFactoryLabel,
                               m_connectionFactory,
                               WebServicesArb.getString(682));
        ResourceUtils.resLabel(m_queueLabel,
                               m_queue,
                               WebServicesArb.getString(683));
    }

    private void initUI() {
        // Wrapping the text in html lets the JLabel break long hint text across lines.
        m_hintText.setText("<html>" + WebServicesArb.getString(681) + "</html>");
        LayoutBuilder lb = new LayoutBuilder();

        lb.add(m_hintText, LayoutBuilder.ZERO_INSETS, 2, false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();
        lb.add(m_connectionFactoryLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_connectionFactory, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_queueLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_queue, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addVFiller();
        lb.addToPanel(this);
    }

    /**
     * Set in onEntry; onExit dereferences it without a null check, so onEntry must have run first.
     */
    private JavaWebService m_model = null;
    /**
     * Stays null when the context holds nothing under the key that was looked up; onExit then
     * skips the shadow update.
     */
    private JavaWebService m_shadowModel = null;

    private JLabel m_hintText = new JLabel();
    private JLabel m_queueLabel = new JLabel();
    private JTextField m_queue = new JTextField();
    private JLabel m_connectionFactoryLabel = new JLabel();
    private JTextField m_connectionFactory = new JTextField();
}
