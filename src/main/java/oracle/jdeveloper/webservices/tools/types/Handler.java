/*
 * Holds one handler's name, class name, init parameters, SOAP header QNames and SOAP role strings.
 * The constructor stores each argument as given and each getter returns that same reference, so
 * the arrays and Properties handed in stay shared with the caller.
 */
package oracle.jdeveloper.webservices.tools.types;

import java.util.Properties;

import javax.xml.namespace.QName;

// general class used to hold handler information.
public class Handler
{
  private String name;
  private String className;
  private Properties initParams;
  private QName[] soapHeaders;
  private String[] soapRoles;

  public Handler(String name, String className, Properties initParams,
                 QName[] soapHeaders, String[] soapRoles) {
    this.name = name;
    this.className = className;
    this.initParams = initParams;
    this.soapHeaders = soapHeaders;
    this.soapRoles = soapRoles;
  }

  public String getName() {
    return name;
  }

  public String getClassName() {
    return className;
  }

  public Properties getInitParams() {
    return initParams;
  }

  public QName[] getSoapHeaders() {
    return soapHeaders;
  }

  public String[] getSoapRoles() {
    return soapRoles;
  }
}
