package oracle.jdevimpl.webservices.ide;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.MetadataRegistry;

public class JaxWSBindingFileNode
    extends XMLSourceNode
{
    /**
     * The leading slash makes getResource search from the classpath root, not this class's
     * package: the customization schema the JAX-WS API jar holds.
     */
    public static final String      SCHEMA_PATH     = "/javax/xml/ws/wsdl_customizationschema_2_0.xsd";
    
    public JaxWSBindingFileNode()
    {
        super();
    }

    public GrammarProvider createGrammarProvider(JDevXmlContext context)
    {
        URL jaxWsBindingSchema = getClass().getResource(SCHEMA_PATH);    
        SchemaGrammarProvider schemaProvider = null;
        try
        {
        schemaProvider = new SchemaGrammarProvider(super.createGrammarProvider(context), 
                                                     new J2eeSchemaResolver());
            schemaProvider.addSchema(jaxWsBindingSchema);            
        }
        catch(GrammarException grExc)
        {
            // A GrammarException is only printed, so the result is null if the wrapper failed, or
            // otherwise the provider, possibly without the schema.
            grExc.printStackTrace();
        }
        return schemaProvider;
    }

    /**
     * Uses the registered WSDL_METADATA provider for the JAX-WS binding document.
     */
    
    protected MetadataProvider createMetadataProvider(JDevXmlContext context,
                                                      boolean isSourceModel)            
    {
      // context and isSourceModel are ignored, so every model gets the same registry provider.
      return MetadataRegistry.getInstance().getMetadataProvider("WSDL_METADATA");
    }
}
