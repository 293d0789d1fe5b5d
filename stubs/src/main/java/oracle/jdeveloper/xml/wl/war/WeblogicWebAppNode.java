// Stand-in for the IDE host API (oracle.jdeveloper.xml.wl.war.WeblogicWebAppNode): only the members the plug-in calls.
package oracle.jdeveloper.xml.wl.war;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

/** The node of a WebLogic deployment descriptor (an XML document). */
public class WeblogicWebAppNode extends XMLSourceNode {
  public WeblogicWebAppNode() {
  }

  public WeblogicWebAppNode(URL url) {
    super(url);
  }
}
