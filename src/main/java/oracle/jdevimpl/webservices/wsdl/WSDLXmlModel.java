package oracle.jdevimpl.webservices.wsdl;

import oracle.bali.xml.model.XmlContext;
import oracle.jdevimpl.xml.schema.property.ModelWalker;

/**
 * The WSDL view of an XML model: which WSDL attributes refer to which WSDL and schema components.
 */
public class WSDLXmlModel
{
  private WSDLXmlModel()
  {
  }

  /**
   * A walker that follows the references of a WSDL 1.1 document: binding/@type to its port type,
   * port/@binding to its binding, input, output and fault/@message to their message, and
   * part/@element or part/@type to their schema component.
   */
  public static ModelWalker getWSDLWalker(XmlContext context)
  {
    return new ModelWalker()
      .addReference("binding", "type", "portType")
      .addReference("port", "binding", "binding")
      .addReference("input", "message", "message")
      .addReference("output", "message", "message")
      .addReference("fault", "message", "message")
      .addReference("part", "element", "element")
      .addReference("part", "type", "complexType", "simpleType");
  }
}
