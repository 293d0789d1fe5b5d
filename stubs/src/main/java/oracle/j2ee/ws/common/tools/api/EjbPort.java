// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.EjbPort): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import java.io.File;
import oracle.j2ee.ws.common.tools.wsdeploy.EJBRef;

public class EjbPort extends SoapPort {
  private String ejbName;
  private File ejbJar;
  private EJBRef ejbRef;

  public String getEjbName() { return ejbName; }
  public void setEjbName(String ejbName) { this.ejbName = ejbName; }
  public File getEjbJar() { return ejbJar; }
  public void setEjbJar(File ejbJar) { this.ejbJar = ejbJar; }
  public EJBRef getEjbRef() { return ejbRef; }
  public void setEjbRef(EJBRef ejbRef) { this.ejbRef = ejbRef; }

}
