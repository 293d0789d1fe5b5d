/*
 * Reads a J2EE Java-to-WSDL mapping document from a URL and turns each
 * service-endpoint-interface-mapping element under the root into an SEIMapping. The SEIMapping
 * carries the port type name without its prefix and one MethodMapping per nested method mapping.
 * The reader is its own NSResolver, so every XPath query here can use the j2ee prefix.
 * getSEIMappings parses the document again on each call, and getMethodMapping builds each method's
 * entry.
 */
package oracle.jdeveloper.webservices.model.java.mapping;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;
import oracle.xml.parser.v2.XMLText;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MappingFileReader implements NSResolver {
	/**
	 * Namespace bound to the j2ee prefix, so queries match only elements in this namespace.
	 */
	private static final String MAPPING_NS = "http://java.sun.com/xml/ns/j2ee";

	private URL m_mappingFileURL;

	public MappingFileReader(URL mappingFileURL) {
		m_mappingFileURL = mappingFileURL;
	}

	/**
	 * Any prefix other than j2ee resolves to null.
	 */
	public String resolveNamespacePrefix(String prefix) {
		if (prefix.equals("j2ee"))
			return MAPPING_NS;
		return null;
	}

	public List getSEIMappings() throws XMLParseException, XSLException, SAXException,
		IOException {
		List seiMappings = new ArrayList();

		DOMParser parser = new DOMParser();
		parser.parse(m_mappingFileURL);

		XMLElement root = (XMLElement) parser.getDocument().getDocumentElement();

		// Only direct children of the root element are selected.
		NodeList seis = root.selectNodes("j2ee:service-endpoint-interface-mapping", this);

		for (int i = 0; i < seis.getLength(); i++) {
			XMLElement nextSei = (XMLElement) seis.item(i);
			SEIMapping seiMapping = new SEIMapping();

			XMLText ptNode = (XMLText) nextSei.selectSingleNode("j2ee:wsdl-port-type/text()", this);
			String ptText = ptNode.getText();
			// drop the namespace prefix from the port type name
			int colon = ptText.indexOf(':');
			// Example: "tns:Quote" has its colon at 3 and length 9, so 3 < 8 and the result is
			// "Quote". With no colon, indexOf is -1, so substring(0) keeps the whole text.
			if (colon < ptText.length() - 1) {
				seiMapping.setPortTypeName(ptText.substring(colon + 1));
			}
			else {
				// Reached when the colon is the last character, e.g. "tns:" (colon 3, length 4),
				// or the text is empty, so the text is kept as it is.
				seiMapping.setPortTypeName(ptText);
			}

			// The query is relative to this interface element, so only its own method mappings are
			// collected.
			NodeList methods = nextSei
					.selectNodes("j2ee:service-endpoint-method-mapping", this);

			for (int j = 0; j < methods.getLength(); j++) {
				seiMapping.addMethodMapping(getMethodMapping((XMLElement) methods.item(j)));
			}

			seiMappings.add(seiMapping);
		}

		return seiMappings;
	}

	private MethodMapping getMethodMapping(XMLElement element) throws XSLException {
		MethodMapping methodMapping = new MethodMapping();

		XMLText wsdlNode = (XMLText) element.selectSingleNode("j2ee:wsdl-operation/text()", this);
		methodMapping.setOperationName(wsdlNode.getText());

		XMLText javaNode = (XMLText) element.selectSingleNode("j2ee:java-method-name/text()", this);
		methodMapping.setJavaName(javaNode.getText());

		NodeList params = element.selectNodes("j2ee:method-param-parts-mapping", this);
		// Sized by the count of parameter mappings, so each param-position must fall in 0 to count
		// - 1.
		String[] paramTypes = new String[params.getLength()];

		for (int i = 0; i < params.getLength(); i++) {
			XMLElement paramNode = (XMLElement) params.item(i);

			XMLElement posNode = (XMLElement) paramNode.selectSingleNode("j2ee:param-position",
				this);

			XMLElement typeNode = (XMLElement) paramNode.selectSingleNode("j2ee:param-type", this);

			// param-position is used as a zero-based index: parts at positions 1 and 0 fill slots
			// 1 and 0 in that order. A position outside the array throws
			// ArrayIndexOutOfBoundsException, and a slot that no part names stays null.
			paramTypes[Integer.parseInt(posNode.getTextContent())] = typeNode.getTextContent();
		}

		methodMapping.setParamTypes(paramTypes);

		return methodMapping;
	}

	/**
	 * Parses a fixed local file and prints each port type name; any exception is printed, not
	 * rethrown.
	 */
	public static void main(String[] args) {
		MappingFileReader mfr = new MappingFileReader(URLFactory
				.newFileURL("d:\\MyWebService1-java-wsdl-mapping.xml"));

		try {
			List rtn = mfr.getSEIMappings();

			for (int i = 0; i < rtn.size(); i++) {
				System.out.println(((SEIMapping) rtn.get(i)).getPortTypeName());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
