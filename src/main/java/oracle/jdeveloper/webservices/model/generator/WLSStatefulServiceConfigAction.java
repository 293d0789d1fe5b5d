/*
 * Prepares a Java web service for stateful use, but only when the target project's platform is
 * J2EE_14_JSR_181_MR2. action first makes each source port-type class annotated with
 * weblogic.jws.Conversational implement java.io.Serializable, adding the import and the interface
 * in one source transaction. For bottom-up generation it then edits the service's local WSDL,
 * giving each binding operation a conv:transition element whose phase is start, finish or
 * continue, or removing those elements when stateful support is disabled. WSDL edits run inside an
 * XmlModel transaction that is committed and saved on success and rolled back on failure.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.NodeFactory;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WLSJaxrpcStatefulProperties;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.NodeList;

public class WLSStatefulServiceConfigAction extends GeneratorAction
{

  /**
   * Matched against resolved qualified names in isSerializable, and added both as an import and as
   * an interface type in implementSerializable.
   */
  private static final String SERIALIZABLE_FQ_NAME     = "java.io.Serializable";
  
  private static final String CONVERSATIONAL_NS_URI       = "http://www.openuri.org/2002/04/wsdl/conversation/";
  /**
   * Declared on the WSDL root so that the prefixed conv:transition elements created below sit in
   * the conversational namespace.
   */
  private static final String CONVERSATIONAL_NS_ATTR_NAME = "xmlns:conv";
  
  private static final String TRANSITION_LOCAL_NAME        = "transition";
  private static final String TRANSITION_NAME              = "conv:transition";
  private static final String TRANSITION_PHASE             = "phase";
  private static final String TRANSITION_PHASE_START       = "start";
  private static final String TRANSITION_PHASE_FINISH      = "finish";
  private static final String TRANSITION_PHASE_CONTINUE    = "continue";
    
  /**
   * Set from the constructor; only when true does action edit the WSDL.
   */
  private boolean m_bottomUpGen = false;

  public WLSStatefulServiceConfigAction(boolean forBottomup)
  {
    super(true);
    m_bottomUpGen = forBottomup;
  }

  protected void action()
  {
    Model model = m_generator.getModel();
    PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(model.getTargetProject());
    // Any other platform leaves both the Java source and the WSDL untouched.
    if(platform != PlatformUtils.Platform.J2EE_14_JSR_181_MR2) return;
    
    if (model instanceof JavaWebService)
    {
      makeClassImplementSerializable((JavaWebService)model);
      
      if (m_bottomUpGen) {
        addTransitionElementsInWsdl((JavaWebService)model);
      }
    }
  }
  
  private void addTransitionElementsInWsdl (JavaWebService jws) {
    if (jws == null) return;
    
    // Without the stateful property group nothing is changed, and the later cast relies on this
    // check.
    if (jws.getPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES") == null) return;
    
    WLSJaxrpcStatefulProperties props = (WLSJaxrpcStatefulProperties)jws.getPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES");
    boolean stateEnabled = props.isEnabled();
    // A name that appears in both lists is marked start, because the start test runs first.
    List<String> startOpers = props.getOperations("START_OPERATIONS");
    List<String> finishOpers = props.getOperations("FINISH_OPERATIONS");
    
    URL wsdlUrl = jws.getLocalWSDL();
    if (wsdlUrl == null) return;
    XMLSourceNode wsdlNode = (XMLSourceNode) NodeFactory.find(wsdlUrl);
    if (wsdlNode == null) return;
    // Stays true on an exception or on the early return for a missing root element, so finally
    // rolls back; it becomes false only after every operation is processed.
    boolean failed = true;
    XmlModel model = null;
    XMLDocument doc = null;
    try {
      model = XmlModelUtil.getModel(jws.getTargetProject(),
                                             wsdlNode);
      // No transaction has started yet, and finally skips a null model.
      if (model == null) return;
      model.startTransaction(GeneratorArb.getString(50));
      
      doc = (XMLDocument) model.getDocument();
      
      XMLElement docElem = (XMLElement) doc.getDocumentElement();
      if (docElem == null) return;
      
      String xmlns = docElem.getAttribute("xmlns");
      // A root with no default namespace gets one declared with the XML Schema namespace URI.
      if (xmlns == null || xmlns == "") {
        Attr xmlnsAttr = doc.createAttributeNS("http://www.w3.org/2000/xmlns/","xmlns"); 
        xmlnsAttr.setValue("http://www.w3.org/2001/XMLSchema");
        docElem.setAttributeNode(xmlnsAttr);
      }
      // make sure we have a conversational namespace.
      String convUri = docElem.getAttribute(CONVERSATIONAL_NS_ATTR_NAME);
      if (convUri == null || convUri == "") {
        Attr convAttr = doc.createAttributeNS("http://www.w3.org/2000/xmlns/",CONVERSATIONAL_NS_ATTR_NAME); 
        convAttr.setValue(CONVERSATIONAL_NS_URI);
        docElem.setAttributeNode(convAttr);
      }
      
      // go through the operation in the wsdl and add/remove the transition 
      // attribute and element as necessary.
      NodeList opNodes = docElem.selectNodes("wsdl:binding/wsdl:operation",
                                             new NSResolver() {
            // Only the wsdl prefix resolves, so the path matches operation elements inside binding
            // elements, not those under portType.
            public String resolveNamespacePrefix(String prefix) {
              if (prefix.equals("wsdl"))
                return "http://schemas.xmlsoap.org/wsdl/";
              return null;
            }
          });
      for (int j = 0; j < opNodes.getLength(); j++) {
        XMLElement opNode = (XMLElement)opNodes.item(j);
        String name = opNode.getAttribute("name");
        // Example: with start list [login] and finish list [logout], login gets start, logout gets
        // finish and getBalance falls through to continue.
        String operType = TRANSITION_PHASE_CONTINUE;
        if (startOpers.contains(name))
          operType = TRANSITION_PHASE_START;
        else if (finishOpers.contains(name)) 
          operType = TRANSITION_PHASE_FINISH;
        
        // Looks only for a direct conv:transition child of this operation.
        XMLElement tranNode = (XMLElement)opNode.selectSingleNode(TRANSITION_NAME,
                                             new NSResolver() {
            public String resolveNamespacePrefix(String prefix) {
              if (prefix.equals("conv"))
                return CONVERSATIONAL_NS_URI;
              return null;
            }
          });
        // When stateful support is off, any existing transition element is removed and none is
        // created.
        if (!stateEnabled) {
          // remove the element if necesary.
          if (tranNode != null)
            opNode.removeChild(tranNode);
        } else {
          // add the attribute or update it!
          if (tranNode == null) {
            // create a new element.
            tranNode = (XMLElement) doc.createElementNS(CONVERSATIONAL_NS_URI, TRANSITION_NAME);
            // The phase attribute is created without a namespace, so it stays unqualified.
            Attr phaseAttr = doc.createAttribute(TRANSITION_PHASE);
            phaseAttr.setValue(operType);
            tranNode.setAttributeNode(phaseAttr);
            opNode.appendChild(tranNode);
          } else {
            // An existing element keeps its place; only a missing or differing phase value is
            // written.
            String phase = tranNode.getAttribute("phase");
            if (phase == null || phase == "") {
              // add the phase attribute.
              Attr phaseAttr = doc.createAttribute(TRANSITION_PHASE);
              phaseAttr.setValue(operType);
              tranNode.setAttributeNode(phaseAttr);
            } else if (!phase.equals(operType)) {
              // update the value.
              Attr phaseAttr = tranNode.getAttributeNode(TRANSITION_PHASE);
              phaseAttr.setValue(operType);
            }
          }
        } 
      }
      failed = false;
    } catch (Exception e) {
      // The error is only printed; failed stays true, finally rolls back, and the method returns
      // normally.
      e.printStackTrace();
    } finally {
      if (model != null) {
        if (failed) {
          model.rollbackTransaction();
        } else {
          try {
            // Save runs only after a successful commit; an exception from either is swallowed.
            model.commitTransaction();
            wsdlNode.save();
          } catch (Exception iex) {
            // ignore exception when saving file now.
          }
        }
      }
    }
  }
  
  /**
   * Port types whose class is missing, not backed by source, or lacking the
   * weblogic.jws.Conversational annotation are skipped, and the loop still checks the rest.
   */
  public static void makeClassImplementSerializable(JavaWebService jws)
  {
    if( jws == null) return;
    
    List portTypes = jws.getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      JavaPortType portType = (JavaPortType)portTypes.get(i);
      JavaClass javaClass = portType.getClassJOT();
      if (javaClass!=null && javaClass.isSourceElement())
      {
        JavaManager jm = JavaManager.getJavaManager(jws.getTargetProject());
        JavaAnnotation javaAnnotation = 
          javaClass.getAnnotation(jm.getClass("weblogic.jws.Conversational"));
        // A source class without @Conversational is skipped; later port types are still checked.
        if (javaAnnotation == null) continue;
        
        SourceClass srcClass = (SourceClass)javaClass.getSourceElement();
        
        // ensure that the class implements java.io.Serializable
        implementSerializable(srcClass);
      }
    }
  }
  
  /**
   * Returns early when Serializable is already implemented, so repeated runs add no duplicate
   * interface.
   */
  public static void implementSerializable(SourceClass srcClass)
  {
    if (isSerializable(srcClass))
      return;

    SourceFile srcFile = srcClass.getOwningSourceFile();
    SourceTransaction srcTxn = srcFile.beginTransaction();

    srcFile.getSourceImportNames().add(SERIALIZABLE_FQ_NAME);

    SourceFactory factory = srcFile.getFactory();
    
    srcClass.getSourceInterfaces().add(factory.createType(SERIALIZABLE_FQ_NAME));

    srcTxn.commit();
  }
  
  /**
   * Only TypeSym entries among the directly listed interfaces are checked, so Serializable
   * inherited through a superclass or a subinterface yields false.
   */
  public static boolean isSerializable(SourceClass srcClass)
  {
    Iterator iter = srcClass.getSourceInterfaces().iterator();
    while(iter.hasNext()){
      Object obj = iter.next();
      if(obj instanceof TypeSym){
        TypeSym ts = (TypeSym)obj;
        if (ts.getResolvedType().getQualifiedName().equals(SERIALIZABLE_FQ_NAME))
          return true;
      }
    }

    return false;
  }

}
