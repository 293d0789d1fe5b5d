/*
 * Gives sun-jaxws.xml nodes a grammar provider that layers the schema at SCHEMA_PATH over the
 * default XMLSourceNode provider and resolves referenced schemas through J2eeSchemaResolver.
 */
package oracle.jdevimpl.webservices.ide;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

/**
 * This class represents a sun-jaxws.xml node within the JDeveloper IDE.
 */
public class SunJaxWsXmlNode extends XMLSourceNode
{
  /**
   * The leading slash makes getResource look this path up from the classpath root, not from this
   * class's package.
   */
  static final public String SCHEMA_PATH = "/META-INF/sun-jaxws.xsd";
  public SunJaxWsXmlNode()
  {
    super();
  }

  @Override
  public GrammarProvider createGrammarProvider(JDevXmlContext context)
  {
    URL oracleWebServicesSchema = getClass().getResource(SCHEMA_PATH);
      SchemaGrammarProvider schemaProvider = null;
      try {
          schemaProvider = new SchemaGrammarProvider(super.createGrammarProvider(context), new J2eeSchemaResolver());
          schemaProvider.addSchema(oracleWebServicesSchema);
      }catch(GrammarException grExc) {
    		// A GrammarException is only printed. If the constructor throws, null is returned; if
    		// only addSchema throws, the provider is returned without this schema.
    		grExc.printStackTrace();
    	}
      return schemaProvider;
  }
}
