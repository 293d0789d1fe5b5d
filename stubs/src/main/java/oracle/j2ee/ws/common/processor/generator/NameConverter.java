// Stand-in for the JAX-RPC tools' name rules (oracle.j2ee.ws.common.processor.generator.NameConverter): only the members the plug-in calls.
// Hands on to the JAXB name converter.
package oracle.j2ee.ws.common.processor.generator;

public class NameConverter {
  /** The Java variable name for an XML name, e.g. "get-quote" gives "getQuote". */
  public static String toVariableName(String name) {
    return com.sun.xml.bind.api.impl.NameConverter.standard.toVariableName(name);
  }
}
