package oracle.jdeveloper.webservices.model.generator;

import javax.wsdl.Definition;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.NoNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.util.ThreadUtil;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Removes the WLS policies, policy references and policy URI attributes
 * from the WSDL of a WebService model.
 */
public class TDRemoveWlsPoliciesFromWsdlAction extends GeneratorAction {
  /**
   * Default constructor.
   */
  public TDRemoveWlsPoliciesFromWsdlAction() {
    super(true);
  }

  /**
   * Main method which runs this action.
   *
   * @throws Exception
   * @see GeneratorAction#action
   */
  protected void action() throws Exception {
    Model model = m_generator.getModel();
    Project project = model.getTargetProject();
    
    // Get the platform to know if we are working with JAX-RPC of JAX-WS code
    PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(project);
    
    // Be done if platform not supported
    if (platform == null || platform == PlatformUtils.Platform.NONE) 
      return;
      
    // Be done if model isn't a JavaWebService
    if (!(model instanceof JavaWebService))
      return;
      
    // Determine if this is JAX-RPC or JAX-WS
    boolean isJaxRpc = (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2);
    
    // Get a local copy of our Java model
    JavaWebService jws = (JavaWebService)model;
        
    // Be sure we have a WSDL in our model
    if (!isJaxRpc && (jws.getWSDLLocation() == null || jws.getWSDLLocationValue() == null)) {
      // Only JAX-WS services have their WSDL refreshed. JAX-RPC skips both WSDL checks. If the
      // refresh fails, the action ends and the WSDL is left as it was.
      try {
        jws.refreshService();
      } catch (Exception e) {
        // Can't work with no WSDL
        return;
      }
    }
      
    // Still no WSDL location? Be done.
    if (!isJaxRpc && (jws.getWSDLLocation() == null && jws.getWSDLLocationValue() == null))
      return;      
      
    // Default prefix
    String prefix = "wsp";
    
    // Default XPaths
    String policy = "//wsp:Policy";

    // The default XPaths assume the "wsp" prefix. They stay in use when the WSDL model is null.
    String policyURIs = "//@wsp:PolicyURIs";

    String usingPolicy = "//wsp:UsingPolicy";

    String policyRef = "//wsp:PolicyReference";

    // Get the WSDLDefinition to see if it's prefix is different from the default
    Definition defs = jws.getWSDLModel();
    
    // Does WSDL have a prefix for the policy namespace?
    if (defs != null) {
      // Uses whatever prefix the WSDL binds to the WLS policy namespace, so the XPaths match how
      // the document is written. The resolver below maps that same prefix back to the namespace.
      prefix = defs.getPrefix(PolicyUtils.WLS_POLICY_NS);
      
      // If not we'll just generate XPaths without a prefix      
      if (prefix == null || prefix.length() == 0) {
        prefix = "";
        // With no prefix bound, the paths use bare names. In XPath 1.0, bare names match only
        // elements and attributes in no namespace.
        policy = "//Policy";
        policyURIs = "//@PolicyURIs";
        usingPolicy = "//UsingPolicy";
        policyRef = "//PolicyReference";
      }
      else {
        // Otherwise generate XPaths with associated policy prefix
        policy = "//" + prefix + ":Policy";
        policyURIs = "//@" + prefix + ":PolicyURIs";
        usingPolicy = "//" + prefix + ":UsingPolicy";
        policyRef = "//" + prefix + ":PolicyReference";
      }
    }
    
    // Final copies of the prefix and XPaths for use in the inner classes
    final String policyPrefix = prefix;
    final String policyXPath = policy;
    final String policyURIsXPath = policyURIs;
    final String usingPolicyXPath = usingPolicy;
    final String policyRefXPath = policyRef;
    
    // Node lookup and save failures are ignored. The action then simply returns.
    try {
      // Find the WSDLArtifactNode for the WSDL
      final WSDLArtifactNode node = (WSDLArtifactNode)NodeFactory.find(jws.getWSDLFile());
      // something is wrong
      if (node == null)
        return;
        
      // Get an Xml context so we can search for policies
      final XmlContext context = XMLSourceNode.getXmlContext(new Context(node));
      
      
      // Run a transaction on the WSDL to locate & remove default 
      // policies if any
      new NoNameTransactionTask() {
        @Override
        protected void performTask(final AbstractModel model) {
          if (m_generator.getTransactionToken() != null) {
            context.setTransactionToken(m_generator.getTransactionToken());
          }
          XMLDocument doc = (XMLDocument)model.getDocument();
             
          // This namespace resolver maps the WS policy prefix to the WLS NS
          NSResolver nsr = new NSResolver() {
            @Override
            public String resolveNamespacePrefix(String prefix) {
              // The chosen prefix, or a null prefix, resolves to the WLS policy namespace. Every
              // other prefix resolves to null.
              if (prefix != null && !prefix.equals(policyPrefix))
                return null;
              else
                return PolicyUtils.WLS_POLICY_NS;
            }
          };          
                    
          // Removal order is policies, then references, then UsingPolicy elements, then PolicyURIs
          // attributes. Each query runs on the document as left by the previous one.
          try {
             
            // Select all nodes associated with our WebService policy
            NodeList list = doc.selectNodes(policyXPath, nsr);
            int found = list.getLength();
            
            // Remove each of the associated policy elements from its parent
            for (int i = found - 1; i >= 0; i--) {
              Node n = list.item(i);
              Node p = n.getParentNode();
              if (p != null) {
                p.removeChild(n);
              }
            }
            
            // Select all Policy references
            NodeList refList = doc.selectNodes(policyRefXPath, nsr);
            int refFound = refList.getLength();
            
            // Remove each of the associated policy reference elements from its parent
            for (int i = refFound - 1; i >= 0; i--) {
              Node n = refList.item(i);
              Node p = n.getParentNode();
              if (p != null) {
                p.removeChild(n);
              }
            }
   
            // Select all Using Policy elements
            NodeList upList = doc.selectNodes(usingPolicyXPath, nsr);
            int upFound = upList.getLength();
            
            // Remove each of the Using Policy elements from its parent
            for (int i = upFound - 1; i >= 0; i--) {
              Node n = upList.item(i);
              Node p = n.getParentNode();
              if (p != null) {
                p.removeChild(n);
              }
            }
  
            // Select all Policy URIs attributes
            NodeList uriAttrList = doc.selectNodes(policyURIsXPath, nsr);
            int uriAttrFound = uriAttrList.getLength();
            
            // Remove each of the associated policy URIs from its parent
            for (int i = uriAttrFound - 1; i >= 0; i--) {
              // The cast holds because this XPath selects attributes only. Attributes have an
              // owner element, not a parent node.
              Attr a = (Attr)uriAttrList.item(i);
              Element e = a.getOwnerElement();
              if (e != null) {
                e.removeAttributeNode(a);
              }
            }            
              
          } catch (XSLException xe) {
          }
        }
      }.run(context.getModel());
        
            
      // The WSDL is saved even when an XPath error stopped the removals part way. Any removals
      // done before the error are written.
      ThreadUtil.runOnEventThread(new ThreadUtil.ThrowingRunnable () {
        public void run() throws Exception {
          node.save();
        }
      });
    }
    catch (Exception ex) {
      // ignore failures
    }
  }
}
