/*
 * Quick fix that moves an inline schema element into the WSDL's wsdl:types section. The element is
 * detached from its parent, and wsdl:types is looked up; if it is absent, it is created as the
 * first child of wsdl:definitions. The same schema node is then appended as the last child of
 * types.
 */
package oracle.jdevimpl.webservices.audit;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.model.XmlModel;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.xml.XmlTransformAdapter;
import oracle.jdeveloper.audit.xml.XmlTransformContext;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

public class MoveSchemaOperation extends Transform {
    
    public MoveSchemaOperation() {
        super(new XmlTransformAdapter(), "move-schema-fix", WebServicesAuditAddin.LOCALIZER);
    }
    
    public void apply(XmlTransformContext context, 
                      Element schema) throws Exception {
        XmlModel model = context.getXmlModel();
        // The node is removed first so that the same node can be reinserted; a schema already
        // inside types simply moves to the end.
        schema.getParentNode().removeChild(schema);
        XMLDocument doc = (XMLDocument)schema.getOwnerDocument();
        Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(doc);
        Element types = (Element)doc.selectSingleNode("/wsdl:definitions/wsdl:types", modifiedNSResolver);
        
        if (types == null) {
            Element definitions = (Element)doc.selectSingleNode("/wsdl:definitions", modifiedNSResolver);
            types = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/","types");
            model.insertNode(types, DomPositionFactory.beforeFirstChildOrInside(definitions));
        }
        model.insertNode(schema, DomPositionFactory.afterLastChildOrInside(types));
    }
}
