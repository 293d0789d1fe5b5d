// Stand-in for the JAX-RPC tools (oracle.j2ee.ws.common.mapping.JaxRpcMappingXml1_1): only the members the plug-in calls.
package oracle.j2ee.ws.common.mapping;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/** A JAX-RPC mapping file, read with the JDK's DOM. */
public class JaxRpcMappingXml1_1 {
  private final Document document;

  public JaxRpcMappingXml1_1(File mappingFile) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    document = f.newDocumentBuilder().parse(mappingFile);
  }

  /** The mapping document. */
  public Document getJavaWsdlMappingMetadata() {
    return document;
  }
}
