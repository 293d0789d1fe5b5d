package oracle.jdeveloper.webservices.model.generator;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.NoNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.util.ThreadUtil;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class to create custom policy XML files from a WSDL  in a WebService model
 */
public class TDCreateCustomPolicyFilesAction extends GeneratorAction {
  //
  // List of custom policy URIs; the part after the last ':' names the
  // policy file to create
  //
  private List<String> m_customPolicyURIs;

  /**
   * Constructor
   *
   * @param custPols list of custom policy URIs
   */
  public TDCreateCustomPolicyFilesAction(List<String> custPols) {
    super(true);
    m_customPolicyURIs = custPols;
  }

  /**
   * Main method which runs this action.
   *
   * @see GeneratorAction#action
   */
  protected void action() {
    // Be done if no custom policies to create
    if (m_customPolicyURIs == null || m_customPolicyURIs.isEmpty())
      return;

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
      // refresh fails, the action ends and no policy file is created.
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

    // Any failure from here on is ignored silently. The policies not yet written are then skipped.
    try {

      // used to find custom policies within wsdl
      final Map<String, Node> customURINodeMap = new HashMap<String, Node>();

      // used to map prefixes and namespaces to set on custom policy node
      final Map<String, String> prefixNsMap = new HashMap<String, String>();

      // Find the WSDLArtifactNode for the WSDL
      WSDLArtifactNode node = (WSDLArtifactNode)NodeFactory.find(jws.getWSDLFile());
      // something is wrong
      if (node == null)
        return;

      // Get an Xml context so we can search for policies
      final XmlContext context = XMLSourceNode.getXmlContext(new Context(node));


      // Run a transaction on the WSDL to locate the custom policies
      new NoNameTransactionTask() {
        @Override
        protected void performTask(final AbstractModel model) {
          // When the generator has a transaction token, it is set on the context so this task runs
          // under the generator's transaction.
          if (m_generator.getTransactionToken() != null) {
            context.setTransactionToken(m_generator.getTransactionToken());
          }
          XMLDocument doc = (XMLDocument) model.getDocument();

          // Collect the namespace declarations of the document element
          Element docElement = doc.getDocumentElement();
          // Collects the xmlns:name declarations on the WSDL root as name -> namespace. For
          // example, xmlns:soap="U" becomes "soap" -> "U". A default xmlns has a null prefix and
          // is not collected.
          if (docElement != null) {
            NamedNodeMap nnm = docElement.getAttributes();
            if (nnm != null) {
              int numAttrs = nnm.getLength();
              for (int i = 0; i < numAttrs; i++) {
                Node n = nnm.item(i);
                String prefix = n.getPrefix();
                String local = n.getLocalName();
                String uri = n.getNodeValue();
                // Is this a namespace declaration
                if (prefix != null && prefix.equals("xmlns") && (local != null || local.length() > 0)) {
                  // if so we'll have the local name as our prefix and the value will be the namespace
                  prefixNsMap.put(local, uri);
                }
              }
            }
          }

          // The XPath prefixes are fixed here and do not depend on the prefixes the WSDL declares.
          // Both wsu and wssutil resolve to the same utility namespace. Any other prefix resolves
          // to null.
          NSResolver nsr = new NSResolver() {
            @Override
            public String resolveNamespacePrefix(String prefix) {
              if (prefix.equals("wsp")) {
                return PolicyUtils.WLS_POLICY_NS;
              } else if (prefix.equals("wsu")) {
                return PolicyUtils.WSS_UTIL_NS;
              } else if (prefix.equals("wssutil")) {
                return PolicyUtils.WSS_UTIL_NS;
              } else if (prefix.equals("wsdl")) {
                return "http://schemas.xmlsoap.org/wsdl/";
              } else {
                return null;
              }
            }
          };

          for (String policyURI : m_customPolicyURIs) {
            try {
              // strip down policyURI to only have last portion which will be what
              // we're actually looking for
              policyURI = policyURI.substring(policyURI.lastIndexOf(":") + 1);
              // The stripped name goes inside single quotes in the expression, so it must not
              // contain one. An exception here skips only this URI.
              String xpath = "//wsdl:definitions/wsp:Policy[@wssutil:Id = '" + policyURI + "']";

              NodeList policyNodes = doc.selectNodes(xpath, nsr);
              // The WSDL Id may lack the suffix. "MyPolicy.xml" is tried first, then "MyPolicy".
              int xmlIndex = policyURI.lastIndexOf(".xml");
              if (policyNodes.getLength() == 0 && xmlIndex >= 0) {
                // retry with the ".xml" suffix removed from the id
                String tmpUri = policyURI.substring(0, xmlIndex);
                xpath = "//wsdl:definitions/wsp:Policy[@wssutil:Id = '" + tmpUri + "']";
                policyNodes = doc.selectNodes(xpath, nsr);

              }
              // Only the first match is kept. It is keyed by the stripped name with any ".xml"
              // still on it, because the same key is used as the file name below.
              if (policyNodes.getLength() > 0) {
                Node customPolicyNode = policyNodes.item(0);
                customURINodeMap.put(policyURI, customPolicyNode);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

      }
      .run(context.getModel());

      // Nothing to write when no policy was found in the WSDL.
      if (customURINodeMap.isEmpty()) return;

      // find our WEB-INF or META-INF directory
      // and then get its policies directory
      URL infUrl = null;
      // EJB 3.0 services keep their policies under META-INF of the source path. All other services
      // use WEB-INF under the HTML root. Both use a "policies" subdirectory.
      if (jws instanceof EJB30WebService) {
        URL sourcePath = m_generator.getSourcePath();
        infUrl = URLFactory.newDirURL(sourcePath, "META-INF");
      } else {
        infUrl = URLFactory.newDirURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF");
      }
      URL policiesURL = URLFactory.newURL(infUrl, "policies");


      // Every URI is visited again; those that had no match in the WSDL are skipped.
      for (String policyURI : m_customPolicyURIs) {
        // strip down policyURI to only have last portion which will be what
        // we're actually looking for
        policyURI = policyURI.substring(policyURI.lastIndexOf(":") + 1);
        if (!customURINodeMap.containsKey(policyURI))
          continue;

        // The file name is the stripped name as is. For example, "policy:MyPolicy.xml" gives
        // policies/MyPolicy.xml.
        URL policyXmlURL = URLFactory.newURL(policiesURL, policyURI);

        // The file may not exist yet. The node is created here and written by the save below.
        final XMLSourceNode xmlNode = (XMLSourceNode)NodeFactory.findOrCreate(policyXmlURL);

        XmlContext xmlContext = XMLSourceNode.getXmlContext(new Context(xmlNode));

        final String uri = policyURI;
        new NoNameTransactionTask() {
          @Override
          protected void performTask(final AbstractModel policyXmlModel) {
            if (m_generator.getTransactionToken() != null) {
              xmlContext.setTransactionToken(m_generator.getTransactionToken());
            }
            XMLDocument policyXmlDoc = (XMLDocument) policyXmlModel.getDocument();
            try {
              Node customPolicyNode = customURINodeMap.get(uri);
              Element prevDocElem = policyXmlDoc.getDocumentElement();
              // A deep import copies the policy subtree into the policy document and leaves the
              // WSDL unchanged.
              Element newDocElem = (Element)policyXmlDoc.importNode(customPolicyNode, true);
              // next thing to do is to set the prefix attributes from parent as well
              //  if these don't exist
              NamedNodeMap attrsMap = newDocElem.getAttributes();
              // Each prefix declared on the WSDL root is added to the new root. This lets prefixed
              // names inside the copied policy still resolve once it stands alone.
              Set<String> prefixSet = prefixNsMap.keySet();
              for (String prefix : prefixSet) {
                String nsUri = prefixNsMap.get(prefix);
                if (attrsMap.getNamedItemNS("http://www.w3.org/2000/xmlns/", prefix) == null) {
                  // we'll add the prefix to the namespace
                  Attr attr = policyXmlDoc.createAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:"+prefix);
                  attr.setValue(nsUri);
                  newDocElem.setAttributeNode(attr);
                }  
                                              
              }  
              // A document holds one root element, so any existing root is removed before the new
              // one is appended. Rerunning replaces the file content.
              if (prevDocElem != null) {
                policyXmlDoc.removeChild(prevDocElem);
              }
              policyXmlDoc.appendChild(newDocElem);  
            } catch (Exception e) {
              e.printStackTrace();
            }  
          }
        }.run(xmlContext.getModel());
        // The save runs on the event thread after the transaction has completed.
        ThreadUtil.runOnEventThread(new ThreadUtil.ThrowingRunnable() {
          @Override
          public void run() throws Exception {
            xmlNode.save();
          }
        });
      }
            
    }
    catch (Exception ex) {
      // ignore failures
    }
  }
}
