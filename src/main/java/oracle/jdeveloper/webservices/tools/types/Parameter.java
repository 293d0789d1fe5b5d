package oracle.jdeveloper.webservices.tools.types;

/**
 * A method parameter found by the tools: its type name (see {@link Type}), its name and its
 * position in the method's parameter list.
 */
public class Parameter extends Type {

  private String name;
  private int index;

  public Parameter(String type, String name, int index) {
    super(type);
    this.name = name;
    this.index = index;
  }

  public String getName() {
    return name;
  }

  public int getIndex() {
    return index;
  }

  public String toString() {
    return getType() + " " + name;
  }
}
