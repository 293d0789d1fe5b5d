package oracle.jdevimpl.webservices.wsdl.operation;

import java.util.Collection;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.XmlModel;
import oracle.jdevimpl.webservices.wsdl.Constants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * What the WSDL editor does when port type operations are dropped on a binding: each one becomes a
 * binding operation of the same name with its input, output and faults. When the binding has a
 * SOAP 1.1 or 1.2 binding element, the operation gets a soap:operation and literal soap:body and
 * soap:fault elements.
 */
public class PortTypeDropOperation
{
  public PortTypeDropOperation()
  {
  }

  /**
   * Adds a binding operation at position (inside the target binding) for each port type operation.
   * The gui argument (the editor view the drop came from) is not needed and may be null.
   */
  public void performOperation(Object gui, XmlModel source, Collection<Node> operations,
                               XmlModel target, DomPosition position)
  {
    Element binding = (Element)position.getParent();
    Document doc = binding.getOwnerDocument();
    String soapNs = soapNamespace(binding);
    String wsdlPrefix = binding.getPrefix();
    for (Node n : operations)
    {
      Element ptOperation = (Element)n;
      Element operation = create(doc, Constants.WSDL_NS, wsdlPrefix, "operation");
      operation.setAttributeNS(null, "name", ptOperation.getAttribute("name"));
      if (soapNs != null)
      {
        Element soapOperation = create(doc, soapNs, prefix(binding, soapNs), "operation");
        soapOperation.setAttributeNS(null, "soapAction", "");
        operation.appendChild(soapOperation);
      }
      for (Node c = ptOperation.getFirstChild(); c != null; c = c.getNextSibling())
      {
        if (!(c instanceof Element) || !Constants.WSDL_NS.equals(c.getNamespaceURI()))
          continue;
        String kind = c.getLocalName();
        if (!"input".equals(kind) && !"output".equals(kind) && !"fault".equals(kind))
          continue;
        Element message = create(doc, Constants.WSDL_NS, wsdlPrefix, kind);
        String name = ((Element)c).getAttribute("name");
        if (name != null && name.length() > 0)
          message.setAttributeNS(null, "name", name);
        if (soapNs != null)
        {
          Element body = create(doc, soapNs, prefix(binding, soapNs), "fault".equals(kind) ? "fault" : "body");
          if ("fault".equals(kind))
            body.setAttributeNS(null, "name", name);
          body.setAttributeNS(null, "use", "literal");
          message.appendChild(body);
        }
        operation.appendChild(message);
      }
      if (target != null)
        target.insertNode(operation, position);
      else
        position.insert(operation);
    }
  }

  private static String soapNamespace(Element binding)
  {
    for (Node c = binding.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (c instanceof Element && "binding".equals(c.getLocalName()) &&
          (Constants.SOAP_NS.equals(c.getNamespaceURI()) || Constants.SOAP12_NS.equals(c.getNamespaceURI())))
        return c.getNamespaceURI();
    }
    return null;
  }

  private static String prefix(Element context, String ns)
  {
    String p = context.lookupPrefix(ns);
    return p == null ? ("soap".equals(ns) ? "soap" : Constants.SOAP12_NS.equals(ns) ? "soap12" : "soap") : p;
  }

  private static Element create(Document doc, String ns, String prefix, String local)
  {
    return doc.createElementNS(ns, prefix == null || prefix.length() == 0 ? local : prefix + ":" + local);
  }
}
