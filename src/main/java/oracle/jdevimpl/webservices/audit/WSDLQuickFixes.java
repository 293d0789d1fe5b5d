/*
 * Audits WSDL documents as the audit framework walks their tree, and reports violations for eight
 * rules, each paired with the transform that serves as its quick fix. getRules enables every rule
 * and returns them to the framework. enter(Document) switches the analyzer on when the audited
 * node is a WSDL artifact and checks the root namespace; enter(XMLElement) then tests each element
 * against the other rules; exit(Document) switches it off. The _active flag carries that decision
 * from the document callback to the element callbacks, so the document enter must run first. The
 * static helpers store node lists as numbered construct parameters on a report and read them back
 * for the fixes.
 */
package oracle.jdevimpl.webservices.audit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.Rule;
import oracle.jdeveloper.audit.analyzer.Severity;
import oracle.jdeveloper.audit.analyzer.ViolationReport;
import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdevimpl.audit.xml.XmlModelAdapter;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;
import oracle.jdevimpl.xml.schema.property.ModelWalker;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WSDLQuickFixes extends Analyzer {
    /**
     * Each rule couples a resource key, the web services category, a severity and the transform
     * offered as its fix; the constructor builds them per analyzer instance.
     */
    private final Rule BINDING_OPERATION_VALIDATION;
    private final Rule INCORECT_XSD_IMPORT_VALIDATION;
    private final Rule INCORECT_XSD_IMPORT__WITH_WSDL_VALIDATION;
    private final Rule INCORECT_XSD_SCHEMA_VALIDATION;
    private final Rule SCHEMA_NOT_ELEMENT_QUALIFIED;
    private final Rule SWAP_ELEMENT_TYPE_VALIDATION;
    private final Rule DEFINITION_NAMESPACE_VALIDATION;
    private final Rule DOCUMENT_ENCODED_VALIDATION;

    public WSDLQuickFixes() {
        BINDING_OPERATION_VALIDATION =
                new Rule("binding-missing-operations", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                         WebServicesAuditAddin.LOCALIZER,
                         new BindingMissingOperation());
        INCORECT_XSD_IMPORT_VALIDATION =
                new Rule("xsd-import-under-types", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                         WebServicesAuditAddin.LOCALIZER,
                         new MoveSchemaImportOperation());
        // Both schema-import rules use the same MoveSchemaImportOperation fix but are reported
        // from different elements: an XML Schema import, and a WSDL import that points at an .xsd
        // file.
        INCORECT_XSD_IMPORT__WITH_WSDL_VALIDATION =
                new Rule("xsd-import-with-wsdl-import", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                         WebServicesAuditAddin.LOCALIZER,
                         new MoveSchemaImportOperation());
        INCORECT_XSD_SCHEMA_VALIDATION = new Rule("xsd-schema-not-under-types", WebServicesAuditAddin.WS_CATEGORY,
                                                  Severity.WARNING, WebServicesAuditAddin.LOCALIZER,
                                                  new MoveSchemaOperation());
        SCHEMA_NOT_ELEMENT_QUALIFIED =
                new Rule("xsd-schema-not-element-qualified", WebServicesAuditAddin.WS_CATEGORY, Severity.WARNING,
                         WebServicesAuditAddin.LOCALIZER, new MakeSchemaElementQualified());
        // The only ASSIST-level rule, because it fires on every WSDL part; the namespace and
        // document-encoded rules below are errors.
        SWAP_ELEMENT_TYPE_VALIDATION =
                new Rule("swap-element-type", WebServicesAuditAddin.WS_CATEGORY, Severity.ASSIST,
                         WebServicesAuditAddin.LOCALIZER,
                         new SwapElementTypeOperation());
        DEFINITION_NAMESPACE_VALIDATION =
                new Rule("definition-no-namespace", WebServicesAuditAddin.WS_CATEGORY, Severity.ERROR,
                         WebServicesAuditAddin.LOCALIZER,
                         new SetDefinitionNamespace());
        DOCUMENT_ENCODED_VALIDATION =
                new Rule("document-encoded", WebServicesAuditAddin.WS_CATEGORY, Severity.ERROR,
                         WebServicesAuditAddin.LOCALIZER,
                         new MakeLiteralOperation());
    }


    /**
     * Raised in enter(Document) and cleared only in exit(Document); while it is false every
     * element check returns at once.
     */
    private boolean _active = false;


    /**
     * The array is rebuilt on each call, and every rule is enabled before it is returned, so any
     * earlier disabled state on these rule objects is overwritten each time the framework asks for
     * the rules.
     */
    public Rule[] getRules() {
        Rule[] rules =
            { BINDING_OPERATION_VALIDATION, INCORECT_XSD_IMPORT__WITH_WSDL_VALIDATION,
              INCORECT_XSD_IMPORT_VALIDATION, INCORECT_XSD_SCHEMA_VALIDATION,
              SCHEMA_NOT_ELEMENT_QUALIFIED, SWAP_ELEMENT_TYPE_VALIDATION,
              DEFINITION_NAMESPACE_VALIDATION, DOCUMENT_ENCODED_VALIDATION };

        for (Rule rule : rules) {
            rule.setEnabled(true);
        }
        return rules;
    }

    public void enter(AuditContext context, Document document) {
        // This check runs before the early return, so the flag is raised only for a WSDL artifact;
        // for any other node it keeps the false value left by the last exit.
        if (context.getModelAdapter().getNode() instanceof WSDLArtifactNode) {
            _active = true;
        }
        if (!_active) {
            return;
        }

        if (DEFINITION_NAMESPACE_VALIDATION.isEnabled()) {
            // getElementsByTagName matches the qualified tag name, so a root written with a prefix
            // such as wsdl:definitions is not found and nothing is reported; only the first match
            // is checked.
            NodeList list = document.getElementsByTagName("definitions");
            if (list.getLength() > 0) {
                Element definition = (Element)list.item(0);
                String namespace = definition.getNamespaceURI();
                // Any namespace other than WSDL 1.1 is reported, including none at all, e.g. an
                // unprefixed definitions with no default namespace declaration, whose namespace
                // URI is null.
                if (!"http://schemas.xmlsoap.org/wsdl/".equals(namespace)) {
                    context.report(DEFINITION_NAMESPACE_VALIDATION, definition);
                }
            }
        }
    }

    public void exit(AuditContext ctx, Document document) {
        _active = false;
    }

    public void enter(AuditContext ctx, XMLElement elem) {
        if (!_active) {
            return;
        }
        if (BINDING_OPERATION_VALIDATION.isEnabled() &&
            "binding".equals(elem.getLocalName()) &&
            "http://schemas.xmlsoap.org/wsdl/".equals(elem.getNamespaceURI())) {
            // Any exception from the lookup or the XPath calls lands in the empty catch, so this
            // binding simply gets no report for this rule.
            try {
                XmlModel model =
                    ((XmlModelAdapter)ctx.getModelAdapter()).getXmlModel();
                // A HashSet, so the order of the missing operations, and thus their numbered
                // parameters, is not tied to document order.
                Set<Node> operationSet = new HashSet<Node>();
                XmlContext context = model.getContext();
                XMLElement portType = null;
                ModelWalker mw = WSDLXmlModel.getWSDLWalker(context);
                // Resolves the binding's type attribute to the portType element through the WSDL
                // model walker. When nothing resolves, the return leaves enter; none of the later
                // checks match a WSDL-namespace binding, so no other rule is skipped.
                XMLElement[] element =
                    mw.performLookup(context, elem.getAttributeNode("type"),
                                     new ModelWalker.NullAction());
                if (element.length == 0) {
                    return;
                }
                portType = element[0];

                // Supplies the namespace mapping for the wsdl: prefix used in the XPath
                // expressions below.
                Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(elem.getDocument());
                NodeList list =
                    portType.selectNodes("wsdl:operation", modifiedNSResolver);
                for (int i = 0; i < list.getLength(); i++) {
                    Element portTypeOperation = (Element)list.item(i);
                    // Unnamed portType operations are skipped; for a named one, e.g. getQuote, the
                    // binding is searched for wsdl:operation[@name = 'getQuote'] and, if none is
                    // found, the operation is collected as missing.
                    Node nameAttr = portTypeOperation.getAttributeNode("name");
                    if (nameAttr != null) {
                        Node boundOperation =
                            elem.selectSingleNode("wsdl:operation[@name = '" +
                                                  nameAttr.getNodeValue() +
                                                  "']", modifiedNSResolver);
                        if (boundOperation == null) {
                            operationSet.add(portTypeOperation);
                        }
                    }
                }
                if (operationSet.size() > 0) {
                    // The report carries the portType name for the message, plus the portType and
                    // each missing operation as construct parameters (missingOperations-1, -2, and
                    // so on), which the fix can read back through
                    // convertConstructParameterToCollection.
                    ViolationReport vr =
                        ctx.report(BINDING_OPERATION_VALIDATION, elem);
                    vr.addParameter("portType", portType.getAttribute("name"));
                    vr.addConstructParameter("portTypeInstance",
                                             ctx.getModelAdapter(),
                                             portType);
                    convertCollectionToConstructParameter(ctx,
                                                          "missingOperations",
                                                          operationSet, vr);
                    vr.setDefaultTransform(new BindingMissingOperation());
                }
            } catch (Exception ex) {
                /*ignore*/
            }
        }

        if (INCORECT_XSD_IMPORT_VALIDATION.isEnabled() &&
            "import".equals(elem.getLocalName()) &&
            "http://www.w3.org/2001/XMLSchema".equals(elem.getNamespaceURI())) {
            // An XML Schema import is reported unless its direct parent is an XML Schema schema
            // element, e.g. an import placed straight under wsdl:types.
            Node parent = elem.getParentNode();
            if (!"schema".equals(parent.getLocalName()) ||
                !"http://www.w3.org/2001/XMLSchema".equals(parent.getNamespaceURI())) {
                ctx.report(INCORECT_XSD_IMPORT_VALIDATION, elem);
            }
        }

        if (INCORECT_XSD_IMPORT__WITH_WSDL_VALIDATION.isEnabled() &&
            "import".equals(elem.getLocalName()) &&
            "http://schemas.xmlsoap.org/wsdl/".equals(elem.getNamespaceURI())) {
            String location = elem.getAttribute("location");
            // Only a location ending in .xsd, such as types.xsd, is reported; endsWith is
            // case-sensitive, so Types.XSD passes.
            if (location != null && location.endsWith(".xsd")) {
                ctx.report(INCORECT_XSD_IMPORT__WITH_WSDL_VALIDATION, elem);
            }
        }
        if (INCORECT_XSD_SCHEMA_VALIDATION.isEnabled() &&
            "schema".equals(elem.getLocalName()) &&
            "http://www.w3.org/2001/XMLSchema".equals(elem.getNamespaceURI())) {
            Node parent = elem.getParentNode();
            // A schema whose direct parent is not wsdl:types is reported; this includes a schema
            // that is the document root, whose parent node has no local name.
            if (!"types".equals(parent.getLocalName()) ||
                !"http://schemas.xmlsoap.org/wsdl/".equals(parent.getNamespaceURI())) {
                ctx.report(INCORECT_XSD_SCHEMA_VALIDATION, elem);
            }
        }

        if (SCHEMA_NOT_ELEMENT_QUALIFIED.isEnabled() &&
            "schema".equals(elem.getLocalName()) &&
            "http://www.w3.org/2001/XMLSchema".equals(elem.getNamespaceURI())) {
            String value = elem.getAttribute("elementFormDefault");
            // Reported only when elementFormDefault is not exactly "qualified" (absent or
            // "unqualified") and the schema has element children from the XML Schema namespace; a
            // schema holding only types is left alone.
            if (!"qualified".equals(value)) {
                NodeList nl =
                    elem.getChildrenByTagName("element", "http://www.w3.org/2001/XMLSchema");
                if (nl.getLength() > 0) {
                    ctx.report(SCHEMA_NOT_ELEMENT_QUALIFIED, elem);
                }
            }
        }

        if (SWAP_ELEMENT_TYPE_VALIDATION.isEnabled() &&
            "part".equals(elem.getLocalName()) &&
            "http://schemas.xmlsoap.org/wsdl/".equals(elem.getNamespaceURI())) {
            // rule captures broad set of issues: every part is reported
            ctx.report(SWAP_ELEMENT_TYPE_VALIDATION, elem);
        }

        // Applies to SOAP 1.1 and SOAP 1.2 binding elements, and only when their style is
        // "document".
        if (DOCUMENT_ENCODED_VALIDATION.isEnabled() &&
            "binding".equals(elem.getLocalName()) &&
            ("http://schemas.xmlsoap.org/wsdl/soap/".equals(elem.getNamespaceURI()) ||
             "http://schemas.xmlsoap.org/wsdl/soap12/".equals(elem.getNamespaceURI()))) {
            String style = elem.getAttribute("style");
            if ("document".equals(style)) {
                //select all "use" attributes with the value "encoded"
                try {
                    // The path starts at the parent of the soap binding (the WSDL binding) and
                    // collects every use="encoded" attribute beneath it. Each one is stored as a
                    // list-N construct parameter, and a failing XPath leaves the binding
                    // unreported.
                    NodeList list =
                        elem.selectNodes("..//*[@use='encoded']/@use");
                    int length = list.getLength();
                    if (length > 0) {
                        ViolationReport vr =
                            ctx.report(DOCUMENT_ENCODED_VALIDATION, elem);
                        convertCollectionToConstructParameter(ctx, "list",
                                                              list, vr);
                    }
                } catch (Exception xe) {/*Ignore*/
                }
            }
        }
    }

    /**
     * Copies the NodeList in index order, so the Collection overload numbers the nodes in the
     * order the list gives them.
     */
    static public void convertCollectionToConstructParameter(AuditContext ctx,
                                                             String prefix,
                                                             NodeList list,
                                                             ViolationReport vr) {
        Collection<Node> conv = new ArrayList<Node>();
        for (int counter = 0; counter < list.getLength(); ++counter) {
            conv.add(list.item(counter));
        }
        convertCollectionToConstructParameter(ctx, prefix, conv, vr);
    }


    /**
     * Numbering starts at 1: prefix "list" with two nodes gives list-1 and list-2, each bound to
     * its node in the audited model. An empty collection adds nothing.
     */
    static public void convertCollectionToConstructParameter(AuditContext ctx,
                                                             String prefix,
                                                             Collection<Node> operationSet,
                                                             ViolationReport vr) {
        int counter = 1;
        for (Node node : operationSet) {
            vr.addConstructParameter(prefix + "-" + counter++,
                                     ctx.getModelAdapter(), node);
        }
    }


    /**
     * The reverse of the helpers above: it reads prefix-1, prefix-2 and so on until the first
     * missing key, and turns each stored Location back into its model construct. A gap in the
     * numbers ends the scan there; with no parameters at all it returns an empty list.
     */
    static public Collection<Node> convertConstructParameterToCollection(String prefix,
                                                                         Violation violation) {
        Collection<Node> list = new ArrayList<Node>();
        int i = 1;
        for (;;) {
            Location location = (Location)violation.getParameterValue(prefix + "-" + i);
            if (location != null) {
                Node next = (Node)location.getModel().getConstruct(location);
                list.add(next);
                ++i;
            } else {
                break;
            }
        }
        return list;
    }
}
