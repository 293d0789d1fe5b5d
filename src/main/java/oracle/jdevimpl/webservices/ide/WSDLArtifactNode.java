package oracle.jdevimpl.webservices.ide;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

/**
 * An XML node holding a WSDL document. The host's recognizer maps .wsdl files to its resource
 * catalog node, which extends this one, so both are seen as WSDL artifacts.
 */
public class WSDLArtifactNode
  extends XMLSourceNode
{
  public WSDLArtifactNode()
  {
    super();
  }

  public WSDLArtifactNode(URL url)
  {
    super(url);
  }
}
