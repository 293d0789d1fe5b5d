/*
 * Quick fix that sets elementFormDefault to qualified on the schema element that the violation
 * points at.
 */
package oracle.jdevimpl.webservices.audit;

import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.xml.XmlTransformAdapter;
import oracle.jdeveloper.audit.xml.XmlTransformContext;

import org.w3c.dom.Element;

public class MakeSchemaElementQualified extends Transform {
    
    public MakeSchemaElementQualified() {
        super(new XmlTransformAdapter(), "qualified-fix", WebServicesAuditAddin.LOCALIZER);
    }
    
    public void apply(XmlTransformContext context, 
                      Element schema) throws Exception {
        // The attribute is written with no namespace, and any existing value is overwritten.
        schema.setAttributeNS("", "elementFormDefault", "qualified");
    }
}
