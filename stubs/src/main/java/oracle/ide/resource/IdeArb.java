// Stand-in for the IDE host API (oracle.ide.resource.IdeArb): the host's strings by id; placeholders naming the id, blank icons.
package oracle.ide.resource;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

public class IdeArb {
  public static String getString(int id) { return "IdeArb" + id; }

  public static Icon getIcon(int id) { return OracleIcons.getIcon("IdeArb-" + id); }
}
