package oracle.jdevimpl.webservices.audit;

import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.xml.XmlTransformAdapter;
import oracle.jdeveloper.audit.xml.XmlTransformContext;

import org.w3c.dom.Element;

/**
 * Audit fix for a WSDL part element that moves its element attribute value into type, or its type
 * value into element.
 */
public class SwapElementTypeOperation extends Transform {

    public SwapElementTypeOperation() {
        super(new XmlTransformAdapter(),
              "swap-element-type-fix",
              WebServicesAuditAddin.LOCALIZER);
    }

    /** @param partElement the part element whose @element or @type attribute is swapped */
    public void apply(XmlTransformContext context, Element partElement) throws Exception {
        // now swap @type and @element attributes
        boolean isElement = true;
        // element wins when both are set: its value overwrites type. For example,
        // element="tns:Foo" becomes type="tns:Foo". An empty value counts as absent.
        String swapString = partElement.getAttribute("element");
        if (swapString == null || swapString.length() == 0) {
            swapString = partElement.getAttribute("type");
            if (swapString == null || swapString.length() == 0) {
                // neither attribute is set
                return;
            }
            // isElement is false
            isElement = false;
        }
        // Remove the old attribute
        partElement.removeAttribute( isElement ? "element" : "type");
        // Swap the attribute
        partElement.setAttributeNS(null, isElement ? "type" : "element", swapString);
    }
}
