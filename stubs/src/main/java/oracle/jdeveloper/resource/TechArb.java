// Stand-in for the host's resource bundle (oracle.jdeveloper.resource.TechArb): neutral placeholders.
package oracle.jdeveloper.resource;

/** The host's technology labels; each id answers a placeholder naming it. */
public final class TechArb {
  private TechArb() {}

  public static String getString(int id) { return "TechArb" + id; }
}
