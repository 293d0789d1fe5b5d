/*
 * Extends SoapPort with two more values, an EJB name and an ejbJar file. The constructor passes
 * its first nine arguments to SoapPort, stores these two as given, and the getters return them
 * unchanged.
 */
package oracle.jdeveloper.webservices.tools.types;

import java.io.File;
import java.net.URL;

import javax.xml.namespace.QName;

public class EjbPort extends SoapPort
{

  private String ejbName;
  private File ejbJar;

  public EjbPort(QName name, QName binding, URL location, Handler[] handler,
                 String nsApp, String soapVersion, boolean useDime, boolean isREST,
                 boolean mtom, String ejbName, File ejbJar) {
    super(name, binding, location, handler, nsApp, soapVersion, useDime, isREST, mtom);
    this.ejbName = ejbName;
    this.ejbJar = ejbJar;
  }
  
  public String getEjbName ( ) {
    return ejbName;
  }

  public File getEjbJar ( ) {
    return ejbJar;
  }
}
