/*
 * Holds one port type: the sei and impl class names, a name, an interface file, an impl file name
 * and an ordered list of Port objects. The constructor routes its arguments through the setters,
 * so setPorts fills the list. After that, addPorts appends further entries, and getPorts copies
 * the list into a new array on each call. The resourceRefs list is stored and returned as the same
 * reference.
 */
package oracle.jdeveloper.webservices.tools.types;

import java.util.ArrayList;
import java.util.List;

public class PortType 
{

  protected List<ResourceRef> resourceRefs;
  
  private String sei;
  private String impl;
  private String name;
  private String implFileName;
  /**
   * Created once and only changed in place by setPorts and addPorts; getPorts hands out copies,
   * never this list.
   */
  private List ports = new ArrayList();
  private String interfaceFile;
  

  public PortType() {
    super();
  }

  /**
   * A null ports array gives an empty list here rather than an error; implFileName and
   * resourceRefs are not set by this constructor.
   */
  public PortType(String sei, String impl, Port[] ports, String name, String interfaceFile) {
    setSei(sei);
    setImpl(impl);
    setPorts(ports);
    setName(name);
    setInterfaceFile(interfaceFile);
  }

  public String getSei() {
    return sei;
  }

  public void setSei(String sei) {
    this.sei = sei;
  }

  public void setImpl(String impl) {
    this.impl = impl;
  }

  public String getImpl() {
    return impl;
  }

  /**
   * Replaces rather than appends: clearing first means setting [a, b] and then [c] leaves only c,
   * and null leaves no ports.
   */
  public void setPorts(Port[] ports) {
    this.ports.clear();
    if (ports!=null){
        for(int i=0; i<ports.length; i++){
            this.ports.add(ports[i]);
        }
    }
  }
    
  /**
   * Appends in order with no duplicate check, so adding the same list twice stores each port
   * twice; the raw list accepts any element, and a non-Port one makes getPorts throw
   * ArrayStoreException.
   */
  public void addPorts(List ports) {
    if (ports!=null){
        for(int i=0; i<ports.size(); i++){
            this.ports.add(ports.get(i));
        }
    }
  }


  public Port[] getPorts() {
      return (Port[])ports.toArray(new Port[ports.size()]);
  }


  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getInterfaceFile() {
    return interfaceFile;
  }

  public void setInterfaceFile(String interfaceFile) {
    this.interfaceFile = interfaceFile;
  }
  
  public String getImplFileName() {
      return implFileName;
  }
  
  public void setImplFileName(String implFileName) {
      this.implFileName = implFileName;
  }

  /**
   * Prints only sei, impl, name and implFileName; null fields appear as "null".
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("\"");
    sb.append("{sei=");
    sb.append(sei);
    sb.append(" impl=");
    sb.append(impl);
    sb.append(" name=");
    sb.append(name);
    sb.append(" implFileName=");
    sb.append(implFileName);
    sb.append('}');
    return sb.toString();
  }


    @Deprecated
    public void setResourceRefs(List<ResourceRef> resourceRefs) {
        this.resourceRefs = resourceRefs;
    }

    @Deprecated
    public List<ResourceRef> getResourceRefs() {
        return resourceRefs;
    }

}
