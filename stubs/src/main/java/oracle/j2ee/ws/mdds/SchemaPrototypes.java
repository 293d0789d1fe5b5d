// Part of the stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds): reads the
// schemas of a WSDL (its types and those of the WSDLs it imports) with XSOM, served with the JAXB tools,
// and builds the prototypes of their global elements: complex types with their child elements and
// attributes, simple types with their built-in base type and facets.
package oracle.j2ee.ws.mdds;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.extensions.schema.Schema;
import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import com.sun.xml.xsom.XSAttributeUse;
import com.sun.xml.xsom.XSComplexType;
import com.sun.xml.xsom.XSContentType;
import com.sun.xml.xsom.XSElementDecl;
import com.sun.xml.xsom.XSFacet;
import com.sun.xml.xsom.XSModelGroup;
import com.sun.xml.xsom.XSParticle;
import com.sun.xml.xsom.XSSchemaSet;
import com.sun.xml.xsom.XSSimpleType;
import com.sun.xml.xsom.XSTerm;
import com.sun.xml.xsom.XSType;
import com.sun.xml.xsom.parser.XSOMParser;
import oracle.j2ee.ws.wsdl.extensions.oracle.schema.BaseSchemaElement;
import oracle.webservices.mdds.MddsException;
import oracle.webservices.mdds.Prototype;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

class SchemaPrototypes {
  private static final String[] FACETS = { "totalDigits", "fractionDigits", "length", "minLength", "maxLength",
      "pattern", "minInclusive", "maxInclusive", "minExclusive", "maxExclusive" };

  private final XSSchemaSet schemas;
  private final Map<XSComplexType, ComplexPrototypeImpl> complex = new HashMap<XSComplexType, ComplexPrototypeImpl>();

  SchemaPrototypes(Definition definition) throws MddsException {
    try {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      spf.setNamespaceAware(true);
      XSOMParser parser = new XSOMParser(spf);
      parser.setErrorHandler(new DefaultHandler() {
        public void error(SAXParseException e) throws SAXException { throw e; }
      });
      parse(parser, definition, new HashSet<Definition>());
      schemas = parser.getResult();
    } catch (Exception e) {
      throw new MddsException("The WSDL's schema can't be read: " + e.getMessage(), e);
    }
  }

  /** Hands each schema of the WSDL's types (and of the WSDLs it imports) to the parser. */
  private static void parse(XSOMParser parser, Definition def, Set<Definition> seen) throws Exception {
    if (def == null || !seen.add(def)) return;
    if (def.getTypes() != null) {
      for (Object o : def.getTypes().getExtensibilityElements()) {
        Element schema = o instanceof Schema ? ((Schema) o).getElement()
                       : o instanceof UnknownExtensibilityElement ? ((UnknownExtensibilityElement) o).getElement()
                       : o instanceof BaseSchemaElement ? ((BaseSchemaElement) o).getDOMElement() : null; // as the IDE's WSDL reader gives it
        if (schema == null || !"schema".equals(schema.getLocalName())
            || !XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(schema.getNamespaceURI())) continue;
        Element copy = (Element) schema.cloneNode(true);
        // the prefixes declared on the WSDL around the schema
        for (Node n = schema.getParentNode(); n instanceof Element; n = n.getParentNode()) {
          NamedNodeMap atts = n.getAttributes();
          for (int i = 0; i < atts.getLength(); i++) {
            Attr a = (Attr) atts.item(i);
            if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI()) && !copy.hasAttribute(a.getName()))
              copy.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, a.getName(), a.getValue());
          }
        }
        StringWriter text = new StringWriter();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(copy), new StreamResult(text));
        InputSource in = new InputSource(new StringReader(text.toString()));
        in.setSystemId(def.getDocumentBaseURI());
        parser.parse(in);
      }
    }
    for (Object imports : def.getImports().values())
      for (Object i : (List) imports) parse(parser, ((Import) i).getDefinition(), seen);
  }

  /** The prototypes of all global elements, by element name. */
  Map<QName, Prototype> elements() {
    Map<QName, Prototype> result = new HashMap<QName, Prototype>();
    for (Iterator<XSElementDecl> it = schemas.iterateElementDecls(); it.hasNext(); ) {
      XSElementDecl e = it.next();
      result.put(new QName(e.getTargetNamespace(), e.getName()), prototype(e.getType(), new QName(e.getTargetNamespace(), e.getName())));
    }
    return result;
  }

  /** The prototype of a global element, or null when the schema has none of that name. */
  Prototype element(QName name) {
    XSElementDecl e = schemas.getElementDecl(name.getNamespaceURI(), name.getLocalPart());
    return e == null ? null : prototype(e.getType(), name);
  }

  /** The prototype of a named type, or null when the schema has none of that name. */
  Prototype type(QName name) {
    XSType t = schemas.getType(name.getNamespaceURI(), name.getLocalPart());
    return t == null ? null : prototype(t, name);
  }

  private Prototype prototype(XSType type, QName owner) {
    if (type.isSimpleType()) return atomic(type.asSimpleType());
    XSComplexType ct = type.asComplexType();
    if (XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(ct.getTargetNamespace()))
      return new AtomicPrototypeImpl(ct.getName(), new QName(ct.getTargetNamespace(), ct.getName())); // anyType
    ComplexPrototypeImpl p = complex.get(ct);
    if (p != null) return p;
    p = new ComplexPrototypeImpl();
    complex.put(ct, p); // a type that contains itself gets the same prototype
    p.setName(ct.getName() != null ? new QName(ct.getTargetNamespace(), ct.getName()) : owner);
    for (XSAttributeUse use : ct.getAttributeUses()) {
      String ns = use.getDecl().getTargetNamespace();
      p.addAtt(new ComplexPrototypeImpl.Part(ns.isEmpty() ? null : ns, use.getDecl().getName(),
                                             atomic(use.getDecl().getType()), false, use.isRequired()));
    }
    XSContentType content = ct.getContentType();
    if (content.asSimpleType() != null) p.setContent(atomic(content.asSimpleType()));
    else if (content.asParticle() != null) addParticle(p, content.asParticle(), true);
    return p;
  }

  /** The elements of a particle become parts, in order; inside a choice or an optional particle none is required. */
  private void addParticle(ComplexPrototypeImpl p, XSParticle particle, boolean required) {
    XSTerm term = particle.getTerm();
    boolean req = required && particle.getMinOccurs().signum() > 0;
    if (term.isModelGroupDecl()) term = term.asModelGroupDecl().getModelGroup();
    if (term.isModelGroup()) {
      XSModelGroup group = term.asModelGroup();
      for (XSParticle child : group.getChildren())
        addParticle(p, child, req && group.getCompositor() != XSModelGroup.Compositor.CHOICE);
    } else if (term.isElementDecl()) {
      XSElementDecl e = term.asElementDecl();
      String ns = e.getTargetNamespace();
      p.addPart(new ComplexPrototypeImpl.Part(ns.isEmpty() ? null : ns, e.getName(),
                                              prototype(e.getType(), new QName(ns, e.getName())), e.isNillable(), req));
    }
  }

  private static AtomicPrototypeImpl atomic(XSSimpleType st) {
    XSSimpleType builtin = st;
    while (!XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(builtin.getTargetNamespace()) && builtin.getSimpleBaseType() != null)
      builtin = builtin.getSimpleBaseType();
    QName name = st.getName() != null ? new QName(st.getTargetNamespace(), st.getName()) : null;
    Map<String, String> facets = new HashMap<String, String>();
    for (String f : FACETS) {
      XSFacet facet = st.getFacet(f);
      if (facet != null) facets.put(f, facet.getValue().value);
    }
    List<String> values = new ArrayList<String>();
    for (XSFacet facet : st.getFacets("enumeration")) values.add(facet.getValue().value);
    return values.isEmpty() ? new AtomicPrototypeImpl(builtin.getName(), name, facets)
                            : new AtomicPrototypeImpl.Enumeration(builtin.getName(), name, facets, values);
  }
}
