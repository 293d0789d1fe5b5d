/*
 * Checks that MappingFileReader turns a JAX-RPC java-wsdl-mapping file into SEI mappings that hold
 * their method mappings. Both tests write the same mapping text to a temporary file, edited in the
 * second test, and read it through the file's URL.
 */
package oracle.jdeveloper.webservices.model.java.mapping;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A JAX-RPC mapping file read into its SEI and method mappings. */
class MappingFileReaderTest {

    /**
     * The parameter mappings are listed out of order, position 1 before position 0, to show that
     * types are placed by param-position.
     */
    private static final String MAPPING =
        "<java-wsdl-mapping xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.1\">\n" +
        "  <package-mapping><package-type>p</package-type><namespaceURI>urn:p</namespaceURI></package-mapping>\n" +
        "  <service-endpoint-interface-mapping xmlns:tns=\"urn:p\">\n" +
        "    <service-endpoint-interface>p.Quote</service-endpoint-interface>\n" +
        "    <wsdl-port-type>tns:Quote</wsdl-port-type>\n" +
        "    <wsdl-binding>tns:QuoteSoapHttp</wsdl-binding>\n" +
        "    <service-endpoint-method-mapping>\n" +
        "      <java-method-name>getPrice</java-method-name>\n" +
        "      <wsdl-operation>price</wsdl-operation>\n" +
        "      <method-param-parts-mapping>\n" +
        "        <param-position>1</param-position><param-type>int</param-type>\n" +
        "      </method-param-parts-mapping>\n" +
        "      <method-param-parts-mapping>\n" +
        "        <param-position>0</param-position><param-type>java.lang.String</param-type>\n" +
        "      </method-param-parts-mapping>\n" +
        "    </service-endpoint-method-mapping>\n" +
        "  </service-endpoint-interface-mapping>\n" +
        "</java-wsdl-mapping>\n";

    @Test
    void seiAndMethodMappingsRead(@TempDir Path dir) throws Exception {
        File f = dir.resolve("mapping.xml").toFile();
        Files.write(f.toPath(), MAPPING.getBytes(StandardCharsets.UTF_8));

        List seis = new MappingFileReader(f.toURI().toURL()).getSEIMappings();

        assertEquals(1, seis.size());
        SEIMapping sei = (SEIMapping)seis.get(0);
        // The tns prefix is stripped from tns:Quote, leaving the local name Quote.
        assertEquals("Quote", sei.getPortTypeName());
        MethodMapping m = (MethodMapping)sei.getMethodMappings().get(0);
        assertEquals("price", m.getOperationName());
        assertEquals("getPrice", m.getJavaName());
        // Position 0 is java.lang.String and position 1 is int, so the array comes back as String
        // then int, the reverse of document order.
        assertArrayEquals(new String[] { "java.lang.String", "int" }, m.getParamTypes());
    }

    @Test
    void prefixDroppedFromOneLetterPortType(@TempDir Path dir) throws Exception {
        File f = dir.resolve("mapping.xml").toFile();
        // Only tns:Quote followed by < is replaced. In tns:QuoteSoapHttp< the next character after
        // Quote is S, so that binding stays as it is and only the port type becomes tns:Q.
        Files.write(f.toPath(), MAPPING.replace("tns:Quote<", "tns:Q<").getBytes(StandardCharsets.UTF_8));

        SEIMapping sei = (SEIMapping)new MappingFileReader(f.toURI().toURL()).getSEIMappings().get(0);

        assertEquals("Q", sei.getPortTypeName());
    }
}
