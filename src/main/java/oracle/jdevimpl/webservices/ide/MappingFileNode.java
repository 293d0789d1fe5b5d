package oracle.jdevimpl.webservices.ide;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.XmlGuiFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.JDevXmlGuiFactory;
import oracle.jdevimpl.webservices.mapping.MappingGuiFactory;

public class MappingFileNode
  extends XMLSourceNode
{
  public MappingFileNode()
  {
    super();
  }

  protected void registerGuiFactories(JDevXmlContext context)
  {
    XmlGuiFactory factory;
    factory = new MappingGuiFactory(JDevXmlGuiFactory.getJDevGuiFactory());
    context.registerGuiFactory(factory);
  }

  public GrammarProvider createGrammarProvider(JDevXmlContext context)
  {
     URL oracleWebServicesSchema = getClass().getResource("/META-INF/j2ee_jaxrpc_mapping_1_1.xsd");
     URL wsClientSchema          = getClass().getResource("/META-INF/j2ee_web_services_client_1_1.xsd");      

     SchemaGrammarProvider schemaProvider = null;
     try
     {
       schemaProvider = new SchemaGrammarProvider(super.createGrammarProvider(context), 
                                                  new J2eeSchemaResolver());
       // The client schema is added first; a GrammarException stops further additions, is printed,
       // and yields null only if the wrapper was not built.
       schemaProvider.addSchema(wsClientSchema);
       schemaProvider.addSchema(oracleWebServicesSchema);
     }
     catch(GrammarException grExc)
     {
       grExc.printStackTrace();
     }
     return schemaProvider;
  }
}
