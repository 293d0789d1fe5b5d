package oracle.jdevimpl.webservices.wsdl;

import oracle.xml.parser.v2.NSResolver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Namespace constants of the WSDL editor.
 */
public class Constants
{
  public static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
  public static final String SCHEMA_NS = "http://www.w3.org/2001/XMLSchema";
  public static final String SOAP_NS = "http://schemas.xmlsoap.org/wsdl/soap/";
  public static final String SOAP12_NS = "http://schemas.xmlsoap.org/wsdl/soap12/";

  /**
   * Resolves the prefixes "wsdl", "xsd", "soap" and "soap12" to their fixed namespaces, whatever
   * prefixes the document uses; any other prefix is looked up on the document element.
   */
  public static class ModifiedNSResolver implements NSResolver
  {
    private final Document _doc;

    public ModifiedNSResolver(Document doc)
    {
      _doc = doc;
    }

    public String resolveNamespacePrefix(String prefix)
    {
      if ("wsdl".equals(prefix))
        return WSDL_NS;
      if ("xsd".equals(prefix))
        return SCHEMA_NS;
      if ("soap".equals(prefix))
        return SOAP_NS;
      if ("soap12".equals(prefix))
        return SOAP12_NS;
      Element root = _doc == null ? null : _doc.getDocumentElement();
      if (root == null)
        return null;
      return root.lookupNamespaceURI(prefix);
    }
  }
}
