package oracle.jdevimpl.webservices.ide;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

/**
 * XML node which contains an oasis-catalog.xml document.
 */

public class SunJaxWsCatalogNode extends XMLSourceNode {
    /**
     * Absolute resource path, looked up from the classpath root through this class's loader.
     */
    public static final String SCHEMA_PATH = "/META-INF/oasis-catalog.xsd";

    //-------------- Base Method Overrides ----------------------

    /**
     * Creates or locates (as appropriate) the "grammar provider"
     * which abstracts away knowledge about the document grammar
     * from the higher-level parts of the IDE. Returns null if the
     * schema grammar provider could not be created.
     */
    public GrammarProvider createGrammarProvider(JDevXmlContext context) {
        URL sunJaxWsXmlSchema = this.getClass().getResource(SCHEMA_PATH);
        SchemaGrammarProvider schemaProvider = null;

        // If the constructor throws, null is returned. If only addSchema throws, the provider is
        // returned without the catalog schema.
        try {
            schemaProvider =
                new SchemaGrammarProvider(super.createGrammarProvider(context), new J2eeSchemaResolver());
            schemaProvider.addSchema(sunJaxWsXmlSchema);
        } catch(GrammarException grExc) {
            grExc.printStackTrace();
        }

        return schemaProvider;
    }
}
