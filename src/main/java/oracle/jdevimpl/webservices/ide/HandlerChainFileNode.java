package oracle.jdevimpl.webservices.ide;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

public class HandlerChainFileNode
  extends XMLSourceNode
{
 
  public HandlerChainFileNode()
  {
    super();
  }

  public GrammarProvider createGrammarProvider(JDevXmlContext context)
  {
     URL handlerChainSchemaws = getClass().getResource("handler-chain.xsd"); 
     URL handlerChainSchemarpc = getClass().getResource("handler-chain-jsr181.xsd");  
     
     SchemaGrammarProvider schemaProvider = null;
     try
     {
       schemaProvider = new SchemaGrammarProvider(super.createGrammarProvider(context), 
                                                  new J2eeSchemaResolver());
       schemaProvider.addSchema(handlerChainSchemaws);
       schemaProvider.addSchema(handlerChainSchemarpc);
     }
     catch(GrammarException grExc)
     {
       // Null is returned if the wrapper could not be built; if adding a schema fails, the partly
       // loaded provider is returned.
       grExc.printStackTrace();
     }
     return schemaProvider;
  }
}
