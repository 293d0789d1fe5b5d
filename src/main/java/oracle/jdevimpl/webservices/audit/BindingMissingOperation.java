/*
 * Fixes a WSDL binding so that it matches its port type. It first copies the operations that the
 * violation reports as missing into the binding. It then deletes any binding operation whose name
 * no port type operation carries. The missing operations come from the violation's
 * "missingOperations" parameter, and the port type comes from the "portTypeInstance" location. The
 * pruning pass runs after the copy, so the operations just added are checked as well.
 */
package oracle.jdevimpl.webservices.audit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.model.XmlModel;
import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.xml.XmlTransformAdapter;
import oracle.jdeveloper.audit.xml.XmlTransformContext;
import oracle.jdevimpl.audit.xml.XmlModelAdapter;
import oracle.jdevimpl.webservices.wsdl.operation.PortTypeDropOperation;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BindingMissingOperation extends Transform
{
  public BindingMissingOperation()
  {
    super(new XmlTransformAdapter(),
          "binding-missing-operations-fix",
          WebServicesAuditAddin.LOCALIZER);
  }
  
  public void apply(XmlTransformContext xmlTransformContext,
                    Element           construct) throws Exception
  {
    Violation               verr      = xmlTransformContext.getViolation();
    Collection<Node>         cln       = WSDLQuickFixes.convertConstructParameterToCollection("missingOperations", verr);
    Location                lPortType = 
      (Location) xmlTransformContext.getParameterValue("portTypeInstance");
    Element                 portType  = 
      (Element) lPortType.getModel().getConstruct(lPortType);
    XmlModel                orig      =
      ((XmlModelAdapter)lPortType.getModel()).getXmlModel();
    PortTypeDropOperation ptdo = new PortTypeDropOperation();
    // Inserts the missing operations as children of the binding, reading them from the port type's
    // model and writing them into the transform's model.
    ptdo.performOperation(null, orig, cln, xmlTransformContext.getXmlModel(), DomPositionFactory.inside(construct));
    // Remove any operations which are not in the target port type
    Set<String> ops = new HashSet<String>();
    // Collects the names of the port type's operation elements. Text and comment nodes are
    // skipped, and matching uses the local name, so any namespace prefix works.
    NodeList nl = portType.getChildNodes();
    for (int i=0; i<nl.getLength(); i++)
    {
      if (nl.item(i).getNodeType() != Node.ELEMENT_NODE)
      {
        continue;
      }
      Element el = (Element)nl.item(i);
      if ("operation".equals(el.getLocalName()))
      {
        String sName = el.getAttributeNS(null, "name");
        if (sName != null)
        {
          ops.add(sName);
        }
      }
    }
    
    // Removals are collected first and applied afterwards, because removing children while walking
    // the live child NodeList would shift the indices and skip nodes.
    List<Element> toRemove = new ArrayList<Element>();
    nl = construct.getChildNodes();
    for (int i=0; i<nl.getLength(); i++)
    {
      if (nl.item(i).getNodeType() != Node.ELEMENT_NODE)
      {
        continue;
      }
      Element el = (Element)nl.item(i);
      if ("operation".equals(el.getLocalName()))
      {
        String sName = el.getAttributeNS(null, "name");
        if (!ops.contains(sName))
        {
          toRemove.add(el);
        }
      }
    }
    
    for (Element r : toRemove)
    {
      construct.removeChild(r);
    }
  }
}
