/*
 * Quick fix for a WSDL audit violation that sets every attribute node listed in the violation's
 * "list" parameter to the value literal.
 */
package oracle.jdevimpl.webservices.audit;

import java.util.Collection;

import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.xml.XmlTransformAdapter;
import oracle.jdeveloper.audit.xml.XmlTransformContext;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MakeLiteralOperation extends Transform {
    
    public MakeLiteralOperation() {
        super(new XmlTransformAdapter(), "make-use-literal", WebServicesAuditAddin.LOCALIZER);
    }
    
    public void apply(XmlTransformContext context, Element partElement) throws Exception {
        Violation violation = context.getViolation();
        Collection<Node> list = WSDLQuickFixes.convertConstructParameterToCollection("list", violation);
        // Each node must be an Attr, or the cast throws ClassCastException; an empty collection
        // leaves the document unchanged.
        for(Node next: list) {
            Attr attr = (Attr) next;
            attr.setValue("literal");
        }
    }
}
