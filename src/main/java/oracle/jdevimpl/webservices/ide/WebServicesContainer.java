/*
 * Serves web services descriptor files as IDE data containers and reads service details out of
 * their XML on demand. getXML parses the file once into m_xml. Each public getter goes through
 * getString, which evaluates an XPath with the jdev prefix bound to the root element's namespace
 * and returns the first match's text. Most getters try a current model element first and fall back
 * to a JAXRPCModel element. The container also fixes its own attributes and strips the rename flag
 * from its children when they are first listed and again after it is marked dirty.
 */
package oracle.jdevimpl.webservices.ide;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;

import oracle.ide.model.Attributes;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.XMLDataContainer;
import oracle.ide.net.URLFileSystem;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.NodeList;

/*
**  Use this Container class as the handler class for internal web services file containers
**  such as my:webservices.xml and jax-rpc.xml files in the IDE.
*/

public class WebServicesContainer extends XMLDataContainer
{
    public static enum ServiceType { JAVA, PLSQL, JMS };
    protected final static Set s_eraseSet = new HashSet();
    private Icon m_icon;
    private Attributes m_attributes;

    /**
     * False until getChildren has stripped RENAMEABLE from the current children; markDirty(true)
     * sets it back to false.
     */
    private boolean m_nodesMarkedRenameable = false;
    /**
     * The parsed document, filled lazily by getXML and not reset afterwards.
     */
    private XMLDocument m_xml;
    /**
     * Binds the jdev prefix to the root element's own namespace, so the XPaths below match
     * whatever that namespace is; any other prefix maps to the empty string. It dereferences
     * m_xml, which getString only reaches after getXML has returned a document.
     */
    private final NSResolver m_nsr = new NSResolver() {
        public String resolveNamespacePrefix (String prefix) {
            if ("jdev".equals (prefix)) {
                return m_xml.getDocumentElement().getNamespaceURI();
            } else {
                return "";
            }
        }
    };

    public WebServicesContainer()
    {
        super();
        // Keeps the superclass attributes object so that getAttributes returns this same
        // configured instance.
        m_attributes = super.getAttributes();
        m_attributes.set(ElementAttributes.SAVEABLE | ElementAttributes.DELETEABLE | ElementAttributes.HIDE_CHILDREN);
    }

    public String getShortLabel()
    {
        return URLFileSystem.getName(getURL());
    }

    public String getLongLabel()
    {
        return super.getLongLabel();
    }

    public String getToolTipText()
    {
        return getLongLabel();
    }

    public Icon getIcon()
    {
        // The icon is fetched on first use and then cached.
        if (m_icon == null) {
          m_icon = WebServicesArb.getIcon(2);
        }
        return m_icon;
    }

    public Attributes getAttributes()
    {
        return m_attributes;
    }

    public void markDirty(boolean dirty)
    {
        super.markDirty(dirty);
        if (dirty) {
            m_nodesMarkedRenameable = false;
        }
    }

    public Iterator getChildren()
    {
        //get rid of the rename-ability of children of data nodes.
        if (!m_nodesMarkedRenameable) {
            // This first iterator is consumed to unset RENAMEABLE on each Element child, and a
            // fresh iterator is then returned to the caller.
            Iterator children = super.getChildren(); 
            while (children != null && children.hasNext()) {
                Object o = children.next();
                if (o instanceof Element) {
                    Element e = (Element)o;
                    e.getAttributes().unset(ElementAttributes.RENAMEABLE);
                }
            }
            m_nodesMarkedRenameable = true;
        }
        return super.getChildren();
    }

    public String getJavaClassName () {
        // Falls back to the JAXRPCModel className when the model has no qualifiedClassName, and
        // returns null if neither exists.
        String val = getString("/jdev:XMLDataNode/jdev:model/jdev:qualifiedClassName");
        if (val == null) {
            val = getString("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:className");
        }
        return val;
    }

    public String getDDFileLocation() {
        String val = getString("/jdev:XMLDataNode/jdev:model/jdev:DDFileLocation");
        if (val == null) {
          // The fallback reads the path attribute of the URL inside the first child item whose
          // class is DDArtifactNode.
          val = getString("/jdev:XMLDataNode/jdev:listOfChildren/jdev:Item[@class='oracle.jdevimpl.webservices.ide.DDArtifactNode']/jdev:URL/@path");
        }
        return val;
    }
        
    public String getPlSqlClassName () {
          String val = getString("/jdev:XMLDataNode/jdev:SPModel/jdev:qualifiedClassName");
          if (val == null) {
              // The fallback joins package and URI string with a dot; for example, javaPackage
              // com.acme and URIString Orders give com.acme.Orders.
              val = getString("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:javaPackage") + "." + 
                    getString("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:URIString");
          }
          return val;
    }

    public boolean hasJmsSendAndReceive () {
       String val = getString("/jdev:XMLDataNode/jdev:JMSModel/jdev:availableOperations");
       if (val == null) {
           val = getString("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:availableOperations");
       }
       if (val != null) {
          try {
            // Only the value 2 counts as send and receive, and a non-numeric value gives false
            // instead of an exception.
            return Integer.parseInt(val) == 2;
          } catch (NumberFormatException nfe) {
            return false;
          }
       }
       return false;
    }
    
    
    public boolean isJmsReplyTo () {
       String val = getString("/jdev:XMLDataNode/jdev:JMSModel/jdev:replyTo");
       if (val == null) {
           val = getString("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:replyTo");
       }
       if (val != null) {
         // Boolean.valueOf is true only for the text true in any letter case; any other text gives
         // false.
         return Boolean.valueOf(val).booleanValue();
       }
       return false;
    }
    
     public String getJmsPrimaryConnectionFactory () {
          String val = getString("/jdev:XMLDataNode/jdev:JMSModel/jdev:primaryConnectionFactory");
          if (val == null) {
              val = getString("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:primaryConnectionFactory");
          }
          return val;
    }
    
     public String getJmsReplyToDestination() {
          String val = getString("/jdev:XMLDataNode/jdev:JMSModel/jdev:replyToDestination");
          if (val == null) {
              val = getString("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:replyToDestination");
          }
          return val;
    }
     
      public String getJmsPrimaryDestination() {
          String val = getString("/jdev:XMLDataNode/jdev:JMSModel/jdev:primaryDestination");
          if (val == null) {
              val = getString("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:primaryDestination");
          }
          return val;
    }
    
     public String getJmsReplyToConnectionFactory() {
          String val = getString("/jdev:XMLDataNode/jdev:JMSModel/jdev:replyToConnectionFactory");
          if (val == null) {
              val = getString("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:replyToConnectionFactory");
          }
          return val;
    }
    
    
    public String getURIString () {
        // Checks four places in order, JAXRPCModel URIString and then the webServiceURI of model,
        // JMSModel and SPModel, and the first one found wins.
        String uri = getString("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:URIString");
        if (uri == null) {
            uri = getString("/jdev:XMLDataNode/jdev:model/jdev:webServiceURI");
            if (uri == null) {
                uri = getString("/jdev:XMLDataNode/jdev:JMSModel/jdev:webServiceURI");
                if (uri == null) {
                  uri = getString("/jdev:XMLDataNode/jdev:SPModel/jdev:webServiceURI");
                }
            }
        }
        return uri;
    }

    private XMLDocument getXML ()
    {
        if (m_xml == null) {
            DOMParser parser = new DOMParser();
            try {
                parser.parse(getInputStream());
                m_xml = parser.getDocument();
            } catch (Exception e) {
                // A parse failure returns null and leaves m_xml unset, so the next call tries to
                // parse again.
                return null;
            }
        }
        return m_xml;
    }

    public ServiceType getServiceType()
    {
        // A JAXRPCModel with a URIString decides the type from the suffix of its class attribute.
        // A missing class attribute means JAVA, and an unrecognised suffix falls through to the
        // checks below.
        String uri = getString ("/jdev:XMLDataNode/jdev:JAXRPCModel/jdev:URIString");
        if (uri != null) {
            String kind = getString ("/jdev:XMLDataNode/jdev:JAXRPCModel/@class");
            if (kind == null || kind.endsWith("JAXRPCJavaModel")) {
                return ServiceType.JAVA;
            }
            else if (kind.endsWith("JAXRPCPlsqlModel")) {
                return ServiceType.PLSQL;
            }
            else if (kind.endsWith("JAXRPCJmsModel")) {
                return ServiceType.JMS;
            }
        }

        uri = getString ("/jdev:XMLDataNode/jdev:JMSModel/jdev:webServiceURI");
        if (uri != null) {
            return ServiceType.JMS;
        }

        uri = getString ("/jdev:XMLDataNode/jdev:SPModel/jdev:webServiceURI");
        if (uri != null) {
            return ServiceType.PLSQL;
        }

        // With no recognisable model element, the type defaults to JAVA.
        return ServiceType.JAVA;
    }

    private String getString (String path)
    {
        if (getXML() == null) {
            return null;
        }

        String ret = null;
        try {
            // Only the first matching node is read; no match, or any exception during evaluation,
            // yields null.
            NodeList nl = getXML().selectNodes(path, m_nsr);
            if (nl.getLength() > 0) {
                ret = nl.item(0).getTextContent();
            }
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }
    
}
