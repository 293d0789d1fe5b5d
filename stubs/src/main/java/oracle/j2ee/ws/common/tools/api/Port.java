// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.Port): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import javax.xml.namespace.QName;

public class Port {
  private QName name;
  private QName bindingName;

  public QName getName() { return name; }
  public void setName(QName name) { this.name = name; }
  public QName getBindingName() { return bindingName; }
  public void setBindingName(QName bindingName) { this.bindingName = bindingName; }

}
