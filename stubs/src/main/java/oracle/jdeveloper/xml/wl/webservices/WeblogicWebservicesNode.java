// Stand-in for the IDE host API (oracle.jdeveloper.xml.wl.webservices.WeblogicWebservicesNode): only the members the plug-in calls.
package oracle.jdeveloper.xml.wl.webservices;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

/** The node of a WebLogic deployment descriptor (an XML document). */
public class WeblogicWebservicesNode extends XMLSourceNode {
  public WeblogicWebservicesNode() {
  }

  public WeblogicWebservicesNode(URL url) {
    super(url);
  }
}
