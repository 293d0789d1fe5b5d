/*
 * Builds and shows a read-only two-column table that summarizes the web service or web service
 * proxy behind the IDE node in the current context. stateChanged drives the lifecycle. State 0
 * calls showSummary, which resolves the node, registers this page as an observer of the node and
 * as a model listener of the service, and fills the table. States 1 and 2 call closeSummary, which
 * removes those registrations and clears the stored context and model. Between the two, node
 * updates and model changes both rebuild the table through displayData, which picks a row builder
 * by node kind; service rows also include partner link type names read from the WSDL by a SAX
 * handler.
 */
package oracle.jdevimpl.webservices.ide;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.explorer.Explorer;
import oracle.ide.model.Element;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.Subject;
import oracle.ide.model.UpdateMessage;
import oracle.ide.view.View;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.WebServiceModelListener;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.WSIFBinding;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.management.AuditingProperties;
import oracle.jdeveloper.webservices.model.management.LoggingProperties;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyModel;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityClientModel;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

/**
 * Presents a table with key information about the Web Service.
 */
public class ServiceSummaryPage extends Explorer
        implements ContextMenuListener, WebServiceModelListener, Observer {

    /**
     * Component handed out by getGUI; the constructor puts the summary table in its viewport with
     * an empty border.
     */
    private JScrollPane m_gui = new JScrollPane();

    /**
     * Table whose rows and columns are fully replaced by displayData on every refresh.
     */
    private ServiceSummaryTable m_table = new ServiceSummaryTable();

    /**
     * Set by showSummary only after the node kind is accepted. update compares incoming subjects
     * against it, and modelChanged rebuilds from it; closeSummary does not clear it.
     */
    private Element m_element;                  // Node in the project tree 
    /**
     * Supplied through setContext. showSummary reads the project and node from it, getDisplayData
     * uses it to find the service of a Java source node, and closeSummary sets it to null.
     */
    private Context m_context;
    /**
     * Holds a WebService for service and Java source nodes, or a WebServiceProxy for proxy nodes.
     * closeSummary checks its runtime type to decide where to remove the model listener.
     */
    private Object m_dataModel;                 // Model data being displayed

    /**
     * Container for service summary cues.
     */
    public ServiceSummaryPage() {
        m_gui.setBorder(BorderFactory.createEmptyBorder());
        m_gui.setViewportView(m_table);
    }

    /**
     *@return  The page's GUI component.
     */
    public Component getGUI() {
        return m_gui;
    }

    //------------------------------ Explorer impl ------------------------------
    public void stateChanged(int state) {
        // Without an owning view that has a context menu, the method returns before any state is
        // handled, so the page neither shows nor closes.
        View owner = owner();
        ContextMenu menu = owner != null ? owner.getContextMenu() : null;
        if(menu == null) {
            return;
        }

        // State 0 shows the summary and states 1 and 2 close it; any other value is only printed
        // to standard output.
        switch(state) {
        case 0:
            showSummary(menu);
            break;

        case 1:
        case 2:
            closeSummary(menu);
            break;

        default:
            System.out.println("ServiceSummaryPage: Unknown state " + state);
            break;
        }
    }

    /**
     *Called before <tt>menu</tt> is about to be displayed.
     *@param   menu  The context menu
     */
    public void menuWillShow(ContextMenu menu) {
    }

    /**
     *Called before <tt>menu</tt> is about to be hidden.
     *@param   menu  The context menu
     */
    public void menuWillHide(ContextMenu menu) {
    }

    /**
     *Callback to handle the default action.
     *@param   context  The current data context
     *@return  <tt>true</tt> if the callback was performed
     */
    public boolean handleDefaultAction(Context context) {
        // Reports the default action as handled without doing any work.
        return true;
    }

    //-------------------------- ContextMenuListener impl ---------------------------
    /**
     *The context for the menu being displayed.
     */
    public final Context getContext(EventObject event) {
        // Wraps the stored context in a new Context on each call; the event argument is not
        // consulted.
        return new Context(m_context);
    }

    public void setContext(Context context) {
        // Only stores the context; nothing is displayed until stateChanged receives state 0.
        m_context = context;
    }

    /** Refreshes the table when the displayed element changes. */
    public void update(Object object, UpdateMessage update) {
        // Only updates about the element currently shown trigger a refresh; updates from any other
        // subject are ignored.
        if(object != null && object instanceof Element && object.equals(m_element)) {
            // Ignore if the object was closed.
            if(update.getMessageID() != UpdateMessage.OBJECT_CLOSING &&
               update.getMessageID() != UpdateMessage.OBJECT_CLOSED) {
                // Closing and closed messages are skipped so that a node being torn down is not
                // read again.
                displayData((Element)object);
            }
        }
    }

    //-------------------------- ModelListener impl -------------------------------
    public void modelChanged() {
        // Rebuilds from the remembered element rather than from the changed model, so the model is
        // fetched again from the node.
        displayData(m_element);
    }

    /**
     * Removal of the model leaves the table and all registrations as they are.
     */
    public void modelRemoved() {
    }

    //----------------------------- Helper methods ---------------------------------    
    /**
     * Invoked when the page is initialized.
     * It does all the necessary initializations for the page to load data.
     * @param menu The context menu.
     */
    private void showSummary(ContextMenu menu) {
        // setContext must have been called first; without a context nothing is registered or
        // displayed.
        if(m_context == null) {
            return;
        }

        Project proj = m_context.getProject();
        // The context's node takes precedence, and the element is only a fallback when there is no
        // node.
        Element element = m_context.getNode();
        if(element == null) {
            element = m_context.getElement();
        }

        if((proj == null) || (element == null)) {
            return;
        }

        // Each supported node kind follows the same steps: detach and then attach this page as an
        // observer, so a repeated call re-registers it; take the model; subscribe to model
        // changes.
        if(element instanceof WebServiceNode) {

            ((WebServiceNode)element).detach(this);
            ((WebServiceNode)element).attach(this);

            // For a service node the service itself is both the data model and the object that
            // receives the listener.
            m_dataModel = ((WebServiceNode)element).getWebService();

            if(m_dataModel != null) {
                ((WebService)m_dataModel).addModelListener(this);
            }
        } else if(element instanceof WebServiceProxyNode) {

            ((WebServiceProxyNode)element).detach(this);
            ((WebServiceProxyNode)element).attach(this);

            // For a proxy node m_dataModel holds the proxy, but the listener goes on the proxy's
            // underlying WebService. closeSummary follows the same path to remove it.
            m_dataModel = ((WebServiceProxyNode)element).getWebServiceProxy();
            if(m_dataModel != null) {
                WebService ws = ((WebServiceProxy)m_dataModel).getWebServiceModel();
                if(ws != null) {
                    ws.addModelListener(this);
                }
            }
        } else if(element instanceof JavaSourceNode) {

            ((JavaSourceNode)element).detach(this);
            ((JavaSourceNode)element).attach(this);

            // The service of a Java source node comes from the context. If there is none, the node
            // is still observed and remembered, but getDisplayData returns null and the table
            // stays empty.
            WebService ws = WebServiceManager.getServiceFromContext(m_context);
            m_dataModel = ws;
            if(m_dataModel != null) {
                ((WebService)m_dataModel).addModelListener(this);
            }
        } else {
            // Unsupported node kinds leave m_element, the table and the menu registration
            // untouched.
            return;
        }

        // m_element is assigned only after the kind checks, so update never refreshes for an
        // unsupported node.
        m_element = element;
        displayData(element);

        Context ctxt = new Context(m_context);
        // The Explorer base class receives its own copy of the context instead of the stored
        // instance.
        super.setContext(ctxt);

        // stateChanged only calls this method with a non-null menu. Removing the listener before
        // adding it keeps a repeated show from registering this page twice.
        if(menu != null) {
            menu.removeContextMenuListener(this);
            menu.addContextMenuListener(this);
        }

    }

    /**
     * Reverses showSummary: it unhooks the menu listener, the node observer and the model
     * listener, then drops the context and the model.
     */
    private void closeSummary(ContextMenu menu) {
        if(menu != null) {
            menu.removeContextMenuListener(this);
        }
        if(m_context != null) {
            // Resolves the element from the context with the same node-then-element order that
            // showSummary used.
            Element element = m_context.getNode();
            if(element == null) {
                element = m_context.getElement();
            }
            // The model listener is removed only inside this check, so it is removed only when the
            // resolved element is a Subject.
            if(element instanceof Subject) {
                ((Subject)element).detach(this);
                // The runtime type of m_dataModel decides where the listener was added. A proxy's
                // listener lives on its underlying WebService, which is looked up again here.
                if(m_dataModel instanceof WebService) {
                    ((WebService)m_dataModel).removeModelListener(this);
                } else if(m_dataModel instanceof WebServiceProxy) {
                    WebService ws = ((WebServiceProxy)m_dataModel).getWebServiceModel();
                    if(ws != null) {
                        ws.removeModelListener(this);
                    }
                }
            }
        }
        // Cleared whether or not anything was detached; m_element is kept.
        m_context = null;
        m_dataModel = null;
    }

    /**
     * Displays the data by populating the table.
     * @param element The underlying service node being displayed
     */
    private void displayData(Element element) {

        // new JTable() installs a DefaultTableModel, so the cast holds unless some other model has
        // been set; the null branch is only a fallback.
        DefaultTableModel model = (DefaultTableModel)m_table.getModel();

        if(model == null) {
            model = new DefaultTableModel();
            m_table.setModel(model);
        }

        // Make an empty table
        model.setRowCount(0);
        // Rows are removed before the null check. A null element, or one that yields no data,
        // therefore leaves an empty table that still has its previous columns.
        if(element == null) {
            return;
        }

        Vector values = getDisplayData(element);
        if(values == null || values.isEmpty()) {
            return;
        }
        // Two localized column labels. setDataVector then replaces the rows and the columns in one
        // step.
        Vector header = new Vector();
        header.addElement(WebServicesArb.getString(1596));
        header.addElement(WebServicesArb.getString(1597));

        // Each entry of values is a two-element Vector holding a label and a value, which matches
        // the two header columns.
        model.setDataVector(values, header);
    }

    /**
     * The first matching type decides the label. A service of any other kind, including null,
     * yields UNKNOWN.
     */
    private String getWebServiceImplementationType(WebService ws) {
        if(ws instanceof EJB30WebService) {
            return "EJB 3.0"; // no I18n
        } else if(ws instanceof EJB21WebService) {
            return "EJB 2.1"; // no I18n
        } else if(ws instanceof JavaWebService) {
            return "Java"; // no I18n
        } else if(ws instanceof JMSWebService) {
            return "JMS"; // no I18n
        } else if(ws instanceof PLSQLWebService) {
            return "PL/SQL"; // no I18n
        } else {
            return "UNKNOWN"; // no I18n
        }
    }

    /**
     * Starts from the local part of the binding's QName and adds a suffix. For example, a SOAP
     * binding named X that is not an HTTP binding becomes "X [SOAP v]", where v is what getVersion
     * returns. Bindings other than SOAP or WSIF keep the bare name.
     */
    private String getBindingDisplayName(Binding bind) {
        String name = bind.getName().getLocalPart();
        if(bind instanceof SOAPBinding) {
            SOAPBinding soapBind = (SOAPBinding)bind;
            if(soapBind.isHTTPBinding()) {
                name += " [HTTP]";
            } else {
                name += " [SOAP " + soapBind.getVersion() + "]"; // no I18n
            }
        } else if(bind instanceof WSIFBinding) {
            name += " [WSIF]"; // no I18n
        }
        return name;
    }


    /**
     *@return  A list to be displayed for the element passed in the argument.
     */
    private Vector getDisplayData(Element element) {
        // Picks a row builder by node kind; each kind gets different rows.
        if(element != null) {
            if(element instanceof WebServiceNode) {
                return getDisplayDataVector((WebServiceNode)element);
            } else if(element instanceof WebServiceProxyNode) {
                return getDisplayDataVector((WebServiceProxyNode)element);
            } else if(element instanceof JavaSourceNode) {
                // For Java source the element itself is not read. The service is looked up through
                // m_context.
                WebService ws = WebServiceManager.getServiceFromContext(m_context);
                if(ws != null) {
                    return getDisplayDataVector(ws);
                }
            }
        }
        // A null result makes displayData leave the table empty.
        return null;
    }

    private Vector getDisplayDataVector(WebServiceNode wsNode) {
        // Callers only pass the element after an instanceof check, so it is non-null here.
        assert (wsNode != null);

        WebService model = wsNode.getWebService();
        try {
            // A failed refresh is only printed, and the rows are built from the model as it
            // stands. If getWebService returned null, the NullPointerException from refreshService
            // is caught here and the next overload returns an empty vector.
            model.refreshService(); // sync with the WSDL
        } catch(Exception ex) {
            System.out.println("ServiceSummaryPage: Exception while refreshing the model."); // no I18n
        }

        return getDisplayDataVector(model);
    }

    /**
     * Produces rows in a fixed order: URI, implementation type, platform, the style and use of the
     * first SOAP binding, the generation option, then either one policy row or four flag rows, a
     * blank separator, and the port type, binding, partner link and port groups.
     */
    private Vector getDisplayDataVector(WebService model) {
        Vector values = new Vector();
        if(model == null) {
            // An empty vector tells displayData there is nothing to show.
            return values;
        }

        Vector tempVect;

        // Gather security,management etc information  
        boolean isSecured = false;
        boolean isReliable = false;
        boolean isLogged = false;
        boolean isAudited = false;
        boolean hasPolicy = false;

        // The flags are combined across all ports. Each flag is tested only while it is still
        // false, so the first enabled property group on any port sets it and later groups cannot
        // clear it.
        Iterator ports = model.getPorts().iterator();
        while(ports.hasNext()) {
            Port port = (Port)ports.next();
            Iterator propIter = port.getAllPropertyGroups();
            while(propIter.hasNext()) {
                Object obj = propIter.next();
                if(!isSecured && obj instanceof SecurityModel) {
                    isSecured = ((SecurityModel)obj).isSecurityEnabled();
                } else if(!isReliable && obj instanceof ReliabilityModel) {
                    isReliable = ((ReliabilityModel)obj).isEnabled();
                } else if(!isAudited && obj instanceof AuditingProperties) {
                    isAudited = ((AuditingProperties)obj).isEnabled();
                } else if(!hasPolicy && obj instanceof PolicyModel) {
                    List sp = ((PolicyModel)obj).getSecurityPolicies();
                    List mp = ((PolicyModel)obj).getManagementPolicy();
                    String ap = ((PolicyModel)obj).getAddressingPolicy();
                    String mtomp = ((PolicyModel)obj).getMtomPolicy();
                    String rp = ((PolicyModel)obj).getReliabilityPolicy();

                    // True when any one of the five policy settings is non-empty. For example, an
                    // empty security list, a null management list, an empty addressing string and
                    // a null MTOM policy together with a non-empty reliability string still gives
                    // true.
                    hasPolicy = (sp != null && sp.size() > 0) || (mp != null && mp.size() > 0) ||
                                (ap != null && ap.length() > 0) || (mtomp != null && mtomp.length() > 0) ||
                                (rp != null && rp.length() > 0) ? true : false;
                }
            }

            // Logging is read only from the first operation of each port, and later operations are
            // not inspected. A port with no operations adds nothing to the logging flag.
            List opers = port.getPortOperations();
            if(!opers.isEmpty()) {
                PortOperation portOper = (PortOperation)opers.get(0);
                Iterator operPGIter = portOper.getAllPropertyGroups();
                while(operPGIter.hasNext()) {
                    Object obj = operPGIter.next();
                    if(obj instanceof LoggingProperties) {
                        if(!isLogged) {
                            isLogged = ((LoggingProperties)obj).isEnabled();
                        }
                    }
                }
            }
        }

        tempVect = new Vector();
        tempVect.addElement(WebServicesArb.getString(1573));
        tempVect.addElement(model.getURI().toString());
        values.addElement(tempVect);

        tempVect = new Vector();
        tempVect.addElement(WebServicesArb.getString(1574));
        tempVect.addElement(this.getWebServiceImplementationType(model));
        values.addElement(tempVect);

        // The platform found here also decides below whether the policy row or the four flag rows
        // are shown.
        PlatformUtils.Platform pf = PlatformUtils.getServicePlatform(model.getTargetProject());
        String platform = pf.getName();
        tempVect = new Vector();
        tempVect.addElement(WebServicesArb.getString(1575));
        tempVect.addElement(platform);
        values.addElement(tempVect);

        // Find the first available binding of SOAPBinding type
        List bindingsList = model.getBindings();
        Iterator bindingsIter = bindingsList.iterator();
        // Only the first SOAP binding contributes a style and use row, and the loop then breaks.
        // With no SOAP binding the row is left out entirely.
        while(bindingsIter.hasNext()) {
            Binding binding = (Binding)bindingsIter.next();
            if(!(binding instanceof SOAPBinding)) {
                continue;
            }

            SOAPBinding bind = (SOAPBinding)binding;
            int style = bind.getDefaultStyle();
            int use = bind.getDefaultInputUse();
            // Style and use are compared with 1 to choose between two labels each; any other value
            // selects the second label.
            String strStyle = style == 1 ?
                              WebServicesArb.getString(1576) :
                              WebServicesArb.getString(1577);
            String strUse = use == 1 ?
                            WebServicesArb.getString(1578) :
                            WebServicesArb.getString(1579);

            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1580));
            tempVect.addElement(strStyle + " / " + strUse); // no I18n
            values.addElement(tempVect);
            break;
        }

        tempVect = new Vector();
        tempVect.addElement(WebServicesArb.getString(1581));
        // A J2EE generation option selects one label, and any other option selects the other.
        tempVect.addElement(model.getGenerationOption() !=
                            WebService.GenerationOption.J2EE ? WebServicesArb.getString(1582) :
                            WebServicesArb.getString(1583));
        values.addElement(tempVect);

        // For the J2EE_14_JSR_181_MR2 platform or any platform in JAXWS_VALIDSET, a single policy
        // row replaces the four security, reliability, logging and auditing rows.
        if(pf == PlatformUtils.Platform.J2EE_14_JSR_181_MR2 ||
           PlatformUtils.JAXWS_VALIDSET.contains(pf)) {
            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1588));
            tempVect.addElement(hasPolicy ? WebServicesArb.getString(1582) :
                                WebServicesArb.getString(1583));
            values.addElement(tempVect);
        } else {

            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1584));
            tempVect.addElement(isSecured ? WebServicesArb.getString(1582) :
                                WebServicesArb.getString(1583));
            values.addElement(tempVect);

            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1585));
            tempVect.addElement(isReliable ? WebServicesArb.getString(1582) :
                                WebServicesArb.getString(1583));
            values.addElement(tempVect);

            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1586));
            tempVect.addElement(isLogged ? WebServicesArb.getString(1582) :
                                WebServicesArb.getString(1583));
            values.addElement(tempVect);

            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1587));
            tempVect.addElement(isAudited ? WebServicesArb.getString(1582) :
                                WebServicesArb.getString(1583));
            values.addElement(tempVect);
        }

        // A blank row separates the general settings from the grouped lists that follow.
        tempVect = new Vector();
        tempVect.addElement(""); // no I18n
        tempVect.addElement(""); // no I18n
        values.addElement(tempVect);

        // Each group puts its label on the first row only, with empty labels on the rows after it,
        // and ends with a blank row. For example, port types A and B give (label, A), ("", B),
        // ("", ""). An empty group adds no rows at all.
        int numPts = model.getPortTypes().size();
        Iterator ptIter = model.getPortTypes().iterator();
        if(numPts >= 1) {
            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1589));
            tempVect.addElement(((PortType)ptIter.next()).getName().getLocalPart());
            values.addElement(tempVect);

            while(ptIter.hasNext()) {
                tempVect = new Vector();
                tempVect.addElement(""); // no I18n
                tempVect.addElement(((PortType)ptIter.next()).getName().getLocalPart());
                values.addElement(tempVect);
            }
            tempVect = new Vector();
            tempVect.addElement(""); // no I18n
            tempVect.addElement(""); // no I18n
            values.addElement(tempVect);
        }

        // Bindings are shown by display name, in the same grouped layout as the port types.
        int numBinds = model.getBindings().size();
        Iterator bindIter = model.getBindings().iterator();
        if(numBinds >= 1) {
            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1590));
            tempVect.addElement(this.getBindingDisplayName((Binding)bindIter.next()));
            values.addElement(tempVect);

            while(bindIter.hasNext()) {
                tempVect = new Vector();
                tempVect.addElement(""); // no I18n
                tempVect.addElement(this.getBindingDisplayName((Binding)bindIter.next()));
                values.addElement(tempVect);
            }
            tempVect = new Vector();
            tempVect.addElement(""); // no I18n
            tempVect.addElement(""); // no I18n
            values.addElement(tempVect);
        }

        // Partner link names are parsed from the WSDL file. Any parse failure returns an empty
        // list, and then this group is left out.
        List ptLinks = getPartnerLinkTypes(model.getWSDLFile());
        int numLinks = ptLinks.size();
        Iterator linkIterator = ptLinks.iterator();
        if(numLinks >= 1) {
            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1591));
            tempVect.addElement((String)linkIterator.next());
            values.addElement(tempVect);

            while(linkIterator.hasNext()) {
                tempVect = new Vector();
                tempVect.addElement(""); // no I18n
                tempVect.addElement((String)linkIterator.next());
                values.addElement(tempVect);
            }
            tempVect = new Vector();
            tempVect.addElement(""); // no I18n
            tempVect.addElement(""); // no I18n
            values.addElement(tempVect);
        }

        // Ports come last and, unlike the other groups, have no trailing blank row.
        int numPorts = model.getPorts().size();
        Iterator portIter = model.getPorts().iterator();
        if(numPorts >= 1) {
            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1592));
            tempVect.addElement(((Port)portIter.next()).getName());
            values.addElement(tempVect);

            while(portIter.hasNext()) {

                tempVect = new Vector();
                tempVect.addElement(""); // no I18n
                tempVect.addElement(((Port)portIter.next()).getName());
                values.addElement(tempVect);
            }
        }
        return values;
    }

    /**
     * Builds the proxy summary: service name, two compliance flags, security and reliability, the
     * WSDL location, then the ports.
     */
    private Vector getDisplayDataVector(WebServiceProxyNode wsNode) {
        assert (wsNode != null);

        WebServiceProxy model = wsNode.getWebServiceProxy();
        Vector values = new Vector();

        if(model == null) {
            // A proxy node without a proxy model yields no rows, and the table stays empty.
            return values;
        }

        Vector tempVect;

        boolean isSecured = false;

        // Security is combined across all proxy ports the same way as for services: once it is
        // true it stays true.
        Iterator ports = model.getPorts().iterator();
        while(ports.hasNext()) {
            ProxyPort port = (ProxyPort)ports.next();
            Iterator propIter = port.getAllPropertyGroups();
            while(propIter.hasNext()) {
                Object obj = propIter.next();
                if(!isSecured && obj instanceof SecurityModel) {
                    isSecured = ((SecurityModel)obj).isSecurityEnabled();
                }
            }
        }

        boolean isReliable = false;
        // Reliability is read from the property groups of the proxy itself, not from its ports.
        Iterator props = model.getAllPropertyGroups();
        while(props.hasNext()) {
            Object obj = props.next();
            if(!isReliable && obj instanceof ReliabilityClientModel) {
                isReliable = ((ReliabilityClientModel)obj).isEnabled();
            }
        }

        tempVect = new Vector();
        tempVect.addElement(WebServicesArb.getString(1573));
        tempVect.addElement(model.getService().toString());
        values.addElement(tempVect);

        tempVect = new Vector();
        tempVect.addElement(WebServicesArb.getString(1593));
        tempVect.addElement(model.isBPCompliant() ? WebServicesArb.getString(1582) :
                            WebServicesArb.getString(1583));
        values.addElement(tempVect);


        tempVect = new Vector();
        tempVect.addElement(WebServicesArb.getString(1594));
        tempVect.addElement(model.isConcreteWSDL() ? WebServicesArb.getString(1582) :
                            WebServicesArb.getString(1583));
        values.addElement(tempVect);

        tempVect = new Vector();
        tempVect.addElement(WebServicesArb.getString(1584));
        tempVect.addElement(isSecured ? WebServicesArb.getString(1582) :
                            WebServicesArb.getString(1583));
        values.addElement(tempVect);

        tempVect = new Vector();
        tempVect.addElement(WebServicesArb.getString(1585));
        tempVect.addElement(isReliable ? WebServicesArb.getString(1582) :
                            WebServicesArb.getString(1583));
        values.addElement(tempVect);

        tempVect = new Vector();
        tempVect.addElement(""); // no I18n
        tempVect.addElement(""); // no I18n
        values.addElement(tempVect);

        // The WSDL row is appended only if the URL converts to a URI. If the conversion throws
        // URISyntaxException, the row is skipped but both blank rows are still added, so they end
        // up next to each other.
        try {
            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1595));
            tempVect.addElement(model.getWSDLURL().toURI().toString());
            values.addElement(tempVect);
        } catch(URISyntaxException ex) {
            // nothing
        }

        tempVect = new Vector();
        tempVect.addElement(""); // no I18n
        tempVect.addElement(""); // no I18n
        values.addElement(tempVect);

        int numPorts = model.getPorts().size();
        Iterator portIter = model.getPorts().iterator();
        if(numPorts >= 1) {
            tempVect = new Vector();
            tempVect.addElement(WebServicesArb.getString(1592));
            tempVect.addElement(((ProxyPort)portIter.next()).getName());
            values.addElement(tempVect);

            while(portIter.hasNext()) {

                tempVect = new Vector();
                tempVect.addElement(""); // no I18n
                tempVect.addElement(((ProxyPort)portIter.next()).getName());
                values.addElement(tempVect);
            }
        }
        return values;
    }

    /**
     * Table that never allows edits and shows a cell's full text as a tooltip when the cell is too
     * narrow for it.
     */
    private class ServiceSummaryTable extends JTable {
        public ServiceSummaryTable() {
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        // Shows the full cell value when it does not fit into the cell.
        public String getToolTipText(MouseEvent event) {
            // Renders the cell under the mouse with its own renderer and compares the preferred
            // width with the cell's width. For example, a cell 120 pixels wide whose content
            // prefers 200 pixels gets its value as the tooltip. A null value shows as "null".
            Point point = event.getPoint();
            int col = columnAtPoint(point);
            int row = rowAtPoint(point);

            if(col != -1 && row != -1) {
                Object obj = getModel().getValueAt(row, col);
                TableCellRenderer cellRendr = getCellRenderer(row, col);
                Component cellComp =
                    cellRendr.getTableCellRendererComponent(this, obj, false, false, row, col);

                Rectangle cellRect = getCellRect(row, col, false);
                Dimension rendrDim = cellComp.getPreferredSize();

                if(cellRect.width < rendrDim.width) {
                    return String.valueOf(obj);
                }
            }
            // Cells outside the table or wide enough for their content fall back to the default
            // tooltip.
            return super.getToolTipText(event);
        }
    }

    /**
     * Returns the names of every partnerLinkType element found in the WSDL, or an empty list if
     * the document cannot be read or parsed.
     */
    private List getPartnerLinkTypes(URL wsdlURL) {
        List pLinkList = new ArrayList();
        PartnerLinkTypeContentHandler pltHandler = new PartnerLinkTypeContentHandler();
        // A new parser and handler are created on each call, so no state is carried over between
        // refreshes.
        SAXParser saxParser = new SAXParser();
        saxParser.setContentHandler(pltHandler);
        try {
            // external entities are not needed to find the partner link types
            saxParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch(Exception ex) {
            // the parser does not support these features.
        }
        try {
            saxParser.parse(wsdlURL);
            // The list is taken only after parsing completes. Names collected before a failure are
            // discarded, and the empty list created above is returned instead.
            pLinkList = pltHandler.getPartnerLinkNames();
        } catch(Exception ex) {
            // nothing we can do here.
        }
        return pLinkList;
    }

    /**
     * Records partner link type names and ignores every other SAX event.
     */
    private class PartnerLinkTypeContentHandler implements ContentHandler {

        /**
         * Names in document order; duplicates are kept.
         */
        private List m_partnerLinkList = new ArrayList();

        public List getPartnerLinkNames() {
            return m_partnerLinkList;
        }

        public void setDocumentLocator(Locator locator) {
            // Do nothing.              
        }

        public void startDocument() {
            // Do nothing.
        }

        public void endDocument() {
            // Do nothing.              
        }

        public void startPrefixMapping(String prefix, String uri) {
            // Do nothing.
        }

        public void endPrefixMapping(String prefix) {
            // Do nothing.              
        }

        public void startElement(String uri, String localName, String qName, Attributes atts) {
            // Matched by local name only, so the element's namespace is not checked.
            if(localName.equals("partnerLinkType")) { // no I18n
                // we found a partner link type.
                String ptLinkName = atts.getValue("name"); // no I18n
                // Missing or blank names are skipped. Accepted names are stored untrimmed.
                if(ptLinkName != null && ptLinkName.trim().length() > 0) {
                    m_partnerLinkList.add(ptLinkName);
                }
            }
        }

        public void endElement(String uri, String localName, String qName) {
            // Do nothing.
        }

        public void characters(char[] ch, int start, int length) {
            // Do nothing.
        }

        public void ignorableWhitespace(char[] ch, int start, int length) {
            // Do nothing.
        }

        public void processingInstruction(String target, String data) {
            // Do nothing.
        }

        public void skippedEntity(String name) {
            // Do nothing.
        }
    }
}
