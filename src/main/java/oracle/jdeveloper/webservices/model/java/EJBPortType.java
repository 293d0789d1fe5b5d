package oracle.jdeveloper.webservices.model.java;

import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbContainer;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLText;

import org.w3c.dom.NodeList;

/**
 * Defines the EJB Model Objects.
 */
public abstract class EJBPortType extends JavaPortType implements Observer {

    /** Property name for the linked EJB ID. */
    public final static String PT_EJB_ID = "PT_EJB_ID";
    /** Property Name for the deserialised EJB name (used during deserialisation). */
    public final static String PT_EJB_NAME = "PT_EJB_NAME";

    /** The EJB cannot be found in the model. */
    public final static Integer EJB_NOT_FOUND = (            0 ); 
    /** The EJB is an Entity EJB. */
    public final static Integer EJB_ENTITY = (               1 );
    /** The EJB is a Stateless Session EJB. */
    public final static Integer EJB_STATELESS_SESSION = (    2 );
    /** The EJB is a Stateful Session EJB. */
    public final static Integer EJB_STATEFUL_SESSION = (     3 );
    /** The EJB is an MDB EJB. */
    public final static Integer EJB_MESSAGE = (               4 );

    protected String m_serviceInterface;

    /**
     * No arg Constructor for the EJB Port Type Object.
     */
    public EJBPortType() {
        super();
    }
    
    /**
     * Constructor for the EJB Port Type Object.
     * @param name The port type name.
     */
    public EJBPortType(QName name) {
        super( name );
    }

    /**
     * Constructor for the EJB Port Type Object.
     * @param storage The model storage.
     */
    public EJBPortType(HashStructure storage) {
        super(storage);
    }

    /**
     * Getter for the EJB ID.
     *
     * @return The EJB ID (or null)
     */
    public String getEjbID() {
        // A PT_EJB_NAME left by deserialisation is resolved to an ID on the first call and then
        // removed, so the lookup by name runs at most once. If several EJBs share the name, the
        // last match wins. If none match, the name is still dropped and PT_EJB_ID keeps its
        // previous value, which may be null.
        if ( m_storage.containsKey( PT_EJB_NAME ) ) {
            String name = m_storage.getString( PT_EJB_NAME );
            m_storage.remove( PT_EJB_NAME );

            // The owning service's target project must be set before this runs, or the EJB module
            // lookup cannot happen.
            Iterator ejbs = EjbAppManager.getEjbModuleEngine(getOwningService().getTargetProject()).getEjbEngines().iterator();
            while (ejbs.hasNext()) {
                EjbEngine next = (EjbEngine) ejbs.next();
                if (next.getEjbName().equals( name ) )
                    m_storage.putString(PT_EJB_ID, next.getEjbId() );
            }
        }
        return m_storage.getString(PT_EJB_ID);
    }

    /**
     * Setter for the EJB ID.
     * @param ejbId The EJB ID.
     */
    public abstract void setEjbID(String ejbId);

    /**
     * Getter for the EJB Name.
     *
     * If there is no valid EJB then null will be returned.
     *
     * @return The EJB Name or null.
     */
    public String getEJBName() {
        // This is null for anything other than a stateless session EJB, because findEJB returns
        // the engine only in that case.
        Object ejb = findEJB( getEjbID() );
        if ( ejb instanceof EjbEngine )
            return ((EjbEngine)ejb).getEjbName();
        else
            return null;
    }
    
    /**
     * Gets the EJB model object using the specified ID.
     * 
     * @param ejbID The EJBID to find
     * @return If the EJB is found it will be returned, otherwise one of several constants
     */
    Object findEJB(String ejbID) {
        // Returns the EjbEngine only for a stateless session EJB. Every other outcome is one of
        // the Integer constants, so callers test with instanceof. EJB_STATELESS_SESSION is never
        // returned here.
        if ( ejbID == null )
            return EJB_NOT_FOUND;

        EjbEngine ejbEngine = EjbAppManager.getEjbModuleEngine(m_owner.getTargetProject()).getEjbEngineById( ejbID );
        if ( ejbEngine != null ) {
            // getEjbType uses its own numbering: 2 is entity, 4 is message driven and 1 is
            // session. These differ from this class's constants. Any other type falls through to
            // EJB_NOT_FOUND.
            switch ( ejbEngine.getEjbType() ) {
                case 2 : // entity
                    return EJB_ENTITY;
                case 4 : // message driven
                    return EJB_MESSAGE;
                case 1 : // session
                    SessionEngine sessEngine = ejbEngine.getSessionEngine();
                    // The session type is compared as the exact string "Stateless", so any other
                    // spelling counts as stateful.
                    if ( sessEngine.getSessionType().equals( "Stateless" ) )
                        return ejbEngine;
                    else
                        return EJB_STATEFUL_SESSION;
            }
        }

        return EJB_NOT_FOUND;
    }

    /**
     * Gets the EJB jar file.
     *
     * @return The EJB jar file.
     */
    public URL getEJBJarFile() {
        Object ejb = findEJB( getEjbID() );
        if ( ejb instanceof EjbEngine ) {
            return ((EjbEngine)ejb).getEjbJarNode().getURL();
        }
        return null;
    }

    /**
     * Returns true when the PortType has an SEI, false otherwise.
     *
     * @return true when the PortType has an SEI, false otherwise.
     */
    public boolean seiExists()
    {
        // The cast has no effect, because getEjbEngine already returns EjbEngine or null.
        EjbEngine ejbEngine = getEjbEngine();
        return ejbEngine != null && ModelUtil.hasLength(ejbEngine.getWebService());
    }

    /**
     * Method to return the EJB Engine, if it exists.
     *
     * @return The EJB Engine or null.
     */
    public EjbEngine getEjbEngine()
    {
        Object ejb = findEJB( getEjbID() );
        if ( ejb instanceof EjbEngine ) {
            return (EjbEngine)ejb;
        }
        return null;
    }

    /**
     * Updates the references in webservices.xml when the name of the EJB is changed.
     * @param object The renamed EJB container.
     * @param message The update message.
     */
    public void update(Object object, UpdateMessage message) {
        int id = message.getMessageID();
        // Only renames are acted on. The cast assumes this observer is attached only to EJB
        // containers.
        if (id == UpdateMessage.OBJECT_RENAMED) {
            updateWebservicesXml((EjbContainer)object);
        }
    }

    /**
     * Updates webservices.xml files when the name of an EJB is changed.
     * @param ejbContainer The EJB container.
     */
    protected void updateWebservicesXml(EjbContainer ejbContainer) {
        // Port names are collected from every binding of this port type. Only port components
        // whose names match are rewritten, which leaves other services in the same webservices.xml
        // alone.
        Set portNames = new HashSet();
        List bindings = m_owner.getBindingsFor(this);
        for (int i=0; i < bindings.size(); i++) {
            List ports = m_owner.getPortsFor((Binding)bindings.get(i));
            for (int j=0; j < ports.size(); j++) {
                portNames.add(((Port)ports.get(j)).getName());
            }
        }

        XMLSourceNode xsn = (XMLSourceNode) NodeFactory.find(m_owner.getWebservicesXMLFile());
        // only update when a webservices.xml node is present
        if (xsn != null) {
            XmlModel wsm = XmlModelUtil.getModel(m_owner.getTargetProject(), xsn);
        
            wsm.startTransaction(GeneratorArb.getString(41));
            try {
                XMLDocument doc = (XMLDocument)wsm.getDocument();
                // The XPath uses the j2ee prefix, so it must be bound to the J2EE namespace. Any
                // other prefix resolves to null.
                NSResolver nsr = new NSResolver() {
                    public String resolveNamespacePrefix(String prefix) {
                        if (prefix.equals("j2ee"))
                            return "http://java.sun.com/xml/ns/j2ee";
                        return null;
                    }};
                NodeList nl = ((XMLElement)doc.getDocumentElement()).selectNodes("j2ee:webservice-description/j2ee:port-component/j2ee:port-component-name", nsr);

                for (int i=0; i < nl.getLength(); i++) {
                    XMLElement next = (XMLElement)nl.item(i);                       
                    // This assumes each port-component-name and ejb-link element holds a text node
                    // as its first child.
                    XMLText xt = (XMLText)next.getFirstChild();
                    if (portNames.contains(xt.getData())) {
                        XMLElement parent =(XMLElement)next.getParentNode();
                        XMLElement ejbLink = (XMLElement)parent.selectSingleNode("j2ee:service-impl-bean/j2ee:ejb-link", nsr);
                        ((XMLText)ejbLink.getFirstChild()).setData(ejbContainer.getEjbName());
                    }               
                }

                wsm.commitTransaction();
            } catch (Exception ex) {
                wsm.rollbackTransaction();
            }
        }
    }
}
