/*
 * Collects what is known about one interface: its qualified name, a port type QName, its methods
 * in the order added and, when it was found unusable, the reason. Methods go in through addMethod
 * and come back as a new array from getMethods. The reason stays null until setInvalidReason is
 * called.
 */
package oracle.jdeveloper.webservices.tools.types;

import java.util.ArrayList;

import javax.xml.namespace.QName;

public class SeiInfo 
{
  public enum InvalidReason {NOT_IN_CLASS_PATH,
                             INVALID_METHOD, 
                             DOES_NOT_IMPLEMENT_REMOTE,
                             CONSTANTS_NOT_ALLOWED,
                             SEI_MUST_BE_INTERFACE,
                             SEI_MUST_BE_PUBLIC};

  private String name;
  private QName portTypeName;
  private ArrayList<Method> methods = new ArrayList<Method>();
  /**
   * Null means no reason has been recorded; a later set replaces an earlier one.
   */
  private InvalidReason invalidReason;
  
  
  public SeiInfo(String name, QName portTypeName) {
    this.name = name;
    this.portTypeName = portTypeName;
  }

  public String getName() {
    return name;
  }

  public QName getPortTypeName() {
    return portTypeName;
  }
  
  public void addMethod(Method method) {
    methods.add(method);
  }
  
  public Method[] getMethods() {
    return methods.toArray(new Method[0]);
  }

    public InvalidReason getInvalidReason()
    {
        return invalidReason;
    }

    public void setInvalidReason(InvalidReason invalidReason)
    {
        this.invalidReason = invalidReason;
    }

    /**
     * Splits name at its last dot into package and simple name. For example, a.b.Foo with methods
     * m1 and m2 gives package a.b; interface Foo { m1 m2 }, wrapped in quotes. A name with no dot
     * leaves out the package part. A null name throws NullPointerException.
     */
    public String toString() 
    {
    StringBuffer sb = new StringBuffer("\"");
    int j = name.lastIndexOf('.');
    if (j!=-1){
      sb.append("package ");
      sb.append(name.substring(0, j));
      sb.append("; ");
    }
    sb.append("interface ");
    sb.append((j==-1)?name:name.substring(j+1));
    sb.append(" {");
    int l = methods.size();
    for (int i=0; i<l; i++) {
      sb.append(' ');
      sb.append(methods.get(i).toString());
    }
    sb.append(" }\"");
    return sb.toString();
  }

}
