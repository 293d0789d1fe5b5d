// Stand-in for the IDE host API (oracle.ide.resource.ComponentArb): the host's component strings by id; placeholders naming the id.
package oracle.ide.resource;

public class ComponentArb {
  public static String getString(int id) { return "ComponentArb" + id; }

  public static String format(int id, Object... args) {
    StringBuilder sb = new StringBuilder(getString(id));
    for (Object a : args) sb.append(' ').append(a);
    return sb.toString();
  }
}
