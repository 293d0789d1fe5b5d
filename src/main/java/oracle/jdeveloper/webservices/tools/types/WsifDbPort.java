/*
 * Extends Port with a class name and a data source, both fixed at construction; this constructor
 * passes only name and binding up and sets no handlers or endpoint address.
 */
package oracle.jdeveloper.webservices.tools.types;

import javax.xml.namespace.QName;

public class WsifDbPort extends Port 
{

  private String className;
  private String dataSource;

  public WsifDbPort(QName name, QName bindingName, String className, String dataSource) {
    super(name, bindingName);
    this.className = className;
    this.dataSource = dataSource;
  }
    
  public String getClassName() {
    return className;
  }

  public String getDataSource() {
    return dataSource;
  }
}
