// Stand-in for the maker's WSDL extensions (oracle.j2ee.ws.wsdl.extensions.oracle.schema.SchemaExtension): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.oracle.schema;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

/**
 * Makes a WSDL reader turn each xsd:schema of the types into a SchemaSchemaElement, and a writer
 * write it back.
 */
public final class SchemaExtension {
  public static final QName SCHEMA = new QName(BaseSchemaElement.XSD, "schema");

  private SchemaExtension() {
  }

  public static void registerSerializersAndTypes(ExtensionRegistry registry) {
    registry.registerDeserializer(Types.class, SCHEMA, new ExtensionDeserializer() {
        public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el,
                                               Definition def, ExtensionRegistry extReg) {
          SchemaSchemaElement schema = new SchemaSchemaElement(el);
          if (def.getDocumentBaseURI() != null)
            schema.setSchemaLocation(def.getDocumentBaseURI());
          return schema;
        }
      });
    registry.registerSerializer(Types.class, SCHEMA, new ExtensionSerializer() {
        public void marshall(Class parentType, QName elementType, ExtensibilityElement extension,
                             PrintWriter pw, Definition def, ExtensionRegistry extReg)
          throws WSDLException {
          try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            t.transform(new DOMSource(((BaseSchemaElement)extension).getDOMElement()),
                        new StreamResult(pw));
            pw.println();
          }
          catch (Exception ex) {
            throw new WSDLException(WSDLException.OTHER_ERROR, ex.getMessage(), ex);
          }
        }
      });
    registry.mapExtensionTypes(Types.class, SCHEMA, SchemaSchemaElement.class);
  }
}
