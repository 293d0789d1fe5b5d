/*
 * Quick fix that moves a schema import out of its current place in a WSDL into the wsdl:types
 * section. The original element is detached, and if no wsdl:types element exists, one is created
 * at the end of wsdl:definitions. A new xsd:schema holding a fresh xsd:import is then appended
 * there, carrying over only the namespace and the location.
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

public class MoveSchemaImportOperation extends Transform {
    
    public MoveSchemaImportOperation() {
        super(new XmlTransformAdapter(), "move-schema-import-fix", WebServicesAuditAddin.LOCALIZER);
    }
    
    public void apply(XmlTransformContext context, 
                      Element importXsd) throws Exception {
        XmlModel model = context.getXmlModel();
        // The element is detached first, so the later query and inserts run on a document that no
        // longer contains it.
        importXsd.getParentNode().removeChild(importXsd);
        XMLDocument doc = (XMLDocument)importXsd.getOwnerDocument();
        Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(doc);
        Element types = (Element)doc.selectSingleNode("/wsdl:definitions/wsdl:types", modifiedNSResolver);
        
        // The wsdl prefix in the queries is resolved through ModifiedNSResolver; a missing types
        // element is appended as the last child of definitions.
        if (types == null) {
            Element definitions = (Element)doc.selectSingleNode("/wsdl:definitions", modifiedNSResolver);
            types = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/","types");
            model.insertNode(types, DomPositionFactory.afterLastChildOrInside(definitions));
        }
        
        Element schema = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
        // A new schema element is added on every run, even when types already holds schemas.
        model.insertNode(schema, DomPositionFactory.afterLastChildOrInside(types));
        Element newImport = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "import");
        String namespace = importXsd.getAttribute("namespace");
        // DOM getAttribute returns an empty string for an absent attribute, so these length checks
        // skip attributes that are missing.
        if (namespace != null && namespace.length() > 0) {
            newImport.setAttributeNS("", "namespace", namespace);
        }
        String location = importXsd.getAttribute("schemaLocation");
        // schemaLocation is preferred; a location attribute is the fallback, and either one is
        // written out as schemaLocation.
        if (location == null || location.length() <= 0) {
            location = importXsd.getAttribute("location");
        }
        if (location != null && location.length() > 0) {
            newImport.setAttributeNS("", "schemaLocation", location);
        }
        model.insertNode(newImport, DomPositionFactory.afterLastChildOrInside(schema));
    }
}
