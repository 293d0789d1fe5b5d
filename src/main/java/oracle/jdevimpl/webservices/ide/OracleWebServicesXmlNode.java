package oracle.jdevimpl.webservices.ide;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

public class OracleWebServicesXmlNode extends XMLSourceNode
{
  public OracleWebServicesXmlNode()
  {
    super();
  }

  public GrammarProvider createGrammarProvider(JDevXmlContext context)
  {
     URL oracleWebServicesSchema = getClass().getResource("/META-INF/j2ee_web_services_1_1.xsd");
     
     SchemaGrammarProvider schemaProvider = null;
     try
     {
       schemaProvider = new SchemaGrammarProvider(super.createGrammarProvider(context), 
                                                  new J2eeSchemaResolver());
       schemaProvider.addSchema(oracleWebServicesSchema);
     }
     catch(GrammarException grExc)
     {
       // A failure is printed, not thrown, so callers may receive null.
       grExc.printStackTrace();
     }
     return schemaProvider;
  }
}
