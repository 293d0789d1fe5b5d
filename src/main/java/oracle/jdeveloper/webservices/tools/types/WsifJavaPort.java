/*
 * Extends Port with a class name, a class loader name and a class path. All three are stored as
 * plain strings at construction and only read afterwards; the superclass receives just the name
 * and binding.
 */
package oracle.jdeveloper.webservices.tools.types;

import javax.xml.namespace.QName;

public class WsifJavaPort extends Port 
{
  private String className;
  private String classLoader;
  private String classPath;

  public WsifJavaPort(QName name, QName bindingName, String className, String classLoader, String classPath) {
    super(name, bindingName);
    this.className = className;
    this.classLoader = classLoader;
    this.classPath = classPath;
  }

  public String getClassName() {
    return className;
  }

  public String getClassLoader() {
    return classLoader;
  }

  public String getClassPath() {
    return classPath;
  }

}
