// Stand-in for the JAX-RPC tools' name rules (oracle.j2ee.ws.common.processor.generator.Names): only the members the plug-in calls.
// Hands on to the JAXB/XJC name rules.
package oracle.j2ee.ws.common.processor.generator;

import com.sun.tools.xjc.api.XJC;

public class Names {
  /** A Java class name for an XML name, e.g. "my-port" gives "MyPort". */
  public static String validJavaClassName(String name) {
    return com.sun.xml.bind.api.impl.NameConverter.standard.toClassName(name);
  }

  /** The package for a namespace, e.g. "http://example.com/hello" gives "com.example.hello". */
  public static String getEndpointPackageName(String namespace, String defaultPackage) {
    String p = namespace == null ? null : XJC.getDefaultPackageName(namespace);
    return p != null ? p : defaultPackage;
  }
}
