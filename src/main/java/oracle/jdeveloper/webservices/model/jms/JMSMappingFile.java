package oracle.jdeveloper.webservices.model.jms;

import java.io.File;
import java.io.PrintWriter;
import java.net.URL;

import javax.xml.namespace.QName;

import oracle.ide.net.URLFileSystem;
import oracle.xml.parser.v2.XMLDOMImplementation;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>JMSMappingFile creates a java-wsdl-mapping file.</p>
 */
public class JMSMappingFile
{

  /**
   * Destination of the written file. Nothing is written until getMappingFile is called.
   */
  private URL        m_url;
  /* The current DOM tree. */
  private XMLDocument         m_domTree;
  private Element             m_domRoot;
  /* The current SEI mapping. */
  private Element             m_seimEl;

  public JMSMappingFile(URL uri)
  {
    m_url = uri;

    XMLDOMImplementation f = new XMLDOMImplementation();

    m_domTree = (XMLDocument)f.createDocument(null, "java-wsdl-mapping", null);
    Element rootEl = m_domTree.getDocumentElement();
    // rootEl and m_domRoot refer to the same document element.
    rootEl.setAttribute("version", "1.1");
    m_domRoot = m_domTree.getDocumentElement();
    // Only the path part of the URL is kept as the document URI. The scheme and host are dropped.
    m_domTree.setDocumentURI(uri.getPath());
  }

  /**
   * <p>Create a new SEIM.</p>
   * 
   * @param seiName The container class name
   * @param portType The portType QName
   * @param binding The binding QName
   */
  public void mapSEI(String seiName, QName portType, QName binding)
  {
    // Every later addSEIMethod call appends to this element, so mapSEI must run first. Calling it
    // again starts a new mapping, and methods added after that attach only to the new one.
    m_seimEl = m_domTree.createElement("service-endpoint-interface-mapping");
    m_domRoot.appendChild(m_seimEl);

    Element seiEl = m_domTree.createElement("service-endpoint-interface");
    seiEl.appendChild(m_domTree.createTextNode(seiName));
    m_seimEl.appendChild(seiEl);

    Element wptEl = m_domTree.createElement("wsdl-port-type");
    // The local part is prefixed, and the prefix is declared on this same element so that the text
    // resolves. For example, {urn:a}Svc becomes "portTypeNS:Svc" with xmlns:portTypeNS="urn:a".
    wptEl.appendChild(m_domTree.createTextNode("portTypeNS:"+
                                                      portType.getLocalPart()));
    wptEl.setAttribute("xmlns:portTypeNS", portType.getNamespaceURI());
    m_seimEl.appendChild(wptEl);

    Element wbEl = m_domTree.createElement("wsdl-binding");
    wbEl.appendChild(m_domTree.createTextNode("bindingNS:"+
                                                     binding.getLocalPart()));
    wbEl.setAttribute("xmlns:bindingNS", binding.getNamespaceURI());
    m_seimEl.appendChild(wbEl);
  }

  /**
   * <p>Add a new method to the current SEIM.</p>
   * 
   * @param methodName The name of the method
   * @return The SEIMM element
   */
  public Element addSEIMethod(String methodName)
  {
    Element SEMM = m_domTree.createElement("service-endpoint-method-mapping");
    // m_seimEl is null until mapSEI has been called, and this line then throws
    // NullPointerException.
    m_seimEl.appendChild(SEMM);

    Element javaM = m_domTree.createElement("java-method-name");
    javaM.appendChild(m_domTree.createTextNode(methodName));
    SEMM.appendChild(javaM);

    Element wsdlO = m_domTree.createElement("wsdl-operation");
    // The WSDL operation is given the same name as the Java method.
    wsdlO.appendChild(m_domTree.createTextNode(methodName));
    SEMM.appendChild(wsdlO);

    Element we = m_domTree.createElement("wrapped-element");
    SEMM.appendChild(we);

    return SEMM;
  }

  /**
   * <p>Add a new method parameter to a SEIMM.</p>
   * 
   * @param SEMM The SEMM object
   * @param position The order position of the parameter
   * @param mode The mode
   * @param jmsType The java type of the parameter (ex: java.lang.String)
   * @param message The WSDL message QName type
   * @param eName The element name
   */
  public void addSEIMethodParameter(Element SEMM, String position,
                                           String mode, String jmsType,
                                           QName message, String eName)
  {
    // A null method element is ignored, and no parameter mapping is added.
    if(SEMM == null)
      return;
    Element paramParts = m_domTree.createElement("method-param-parts-mapping");
    SEMM.appendChild(paramParts);

    Element pos = m_domTree.createElement("param-position");
    pos.appendChild(m_domTree.createTextNode(position));
    paramParts.appendChild(pos);

    Element type = m_domTree.createElement("param-type");
    type.appendChild(m_domTree.createTextNode(jmsType));
    paramParts.appendChild(type);


    Element wmm = m_domTree.createElement("wsdl-message-mapping");
    paramParts.appendChild(wmm);

    Element wmess = m_domTree.createElement("wsdl-message");
    wmess.appendChild(m_domTree.createTextNode("wsdlMsgNS:"+
                                                      message.getLocalPart()));
    // The prefix wsdlMsgNS is declared on each wsdl-message element, so separate parameters can
    // use different namespaces without a clash.
    wmess.setAttribute("xmlns:wsdlMsgNS", message.getNamespaceURI());
    wmm.appendChild(wmess);

    Element typeName = m_domTree.createElement("wsdl-message-part-name");
    typeName.appendChild(m_domTree.createTextNode(eName));
    wmm.appendChild(typeName);

    Element paramMode = m_domTree.createElement("parameter-mode");
    paramMode.appendChild(m_domTree.createTextNode(mode));
    wmm.appendChild(paramMode);
  }

  /**
   * <p>Add a new return value to a SEIMM.</p>
   * 
   * @param SEMM The SEMM object
   * @param jmsType The java type of the parameter (ex: java.lang.String)
   * @param message The WSDL message QName type
   * @param eName The element name
   */
  public void addSEIMethodReturnValue(Element SEMM, String jmsType,
                                             QName message, String eName)
  {
    // There is no null check here, so SEMM must be the non-null element returned by addSEIMethod.
    Element returnValue = 
      m_domTree.createElement("wsdl-return-value-mapping");
    SEMM.appendChild(returnValue);

    Element type = m_domTree.createElement("method-return-value");
    type.appendChild(m_domTree.createTextNode(jmsType));
    returnValue.appendChild(type);

    Element wmess = m_domTree.createElement("wsdl-message");
    wmess.appendChild(m_domTree.createTextNode("wsdlMsgNS:"+
                                                      message.getLocalPart()));
    wmess.setAttribute("xmlns:wsdlMsgNS", message.getNamespaceURI());
    returnValue.appendChild(wmess);

    Element typeName = m_domTree.createElement("wsdl-message-part-name");
    typeName.appendChild(m_domTree.createTextNode(eName));
    returnValue.appendChild(typeName);
  }

  /**
   * Write the mapping document to its URL and return the mapping file.
   * Write errors are ignored.
   *
   * @return The mapping file object
   */
  public File getMappingFile()
  {
    try
    {
      // The whole document is rewritten on every call.
      PrintWriter pw = new PrintWriter(URLFileSystem.openOutputStream(m_url));
      pw.flush();
      m_domTree.print(pw);
      pw.close();
    }
    catch(Exception ex)
    {
    }
    // The File is returned even if writing failed, so the caller cannot rely on its contents being
    // current.
    return new File(URLFileSystem.getPlatformPathName(m_url));
  }
}
