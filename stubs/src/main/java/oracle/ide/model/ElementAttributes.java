// Stand-in for the IDE host API (oracle.ide.model.ElementAttributes): only the members the plug-in calls.
package oracle.ide.model;

import java.util.HashSet;
import java.util.Set;

/** A set of named flags on an element. */
public class ElementAttributes {
  public static final int DELETEABLE = 1 << 0;
  public static final int SAVEABLE = 1 << 1;
  public static final int SAVEABLE_AS = 1 << 2;
  public static final int EDITOR_SAVEABLE_AS = 1 << 3;
  public static final int NAVIGABLE = 1 << 4;
  public static final int HIDE_CHILDREN = 1 << 5;
  public static final int RENAMEABLE = 1 << 6;
  public static final int REMOVEABLE = 1 << 7;
  public static final int CLOSEABLE = 1 << 8;

  private final Set<Object> set = new HashSet<Object>();

  /** Flags are int masks; several can be OR-ed into one call. */
  public boolean isSet(Object attr) {
    if (attr instanceof Integer) { int m = (Integer) attr; for (int b = 0; b < 31; b++) if ((m & (1 << b)) != 0 && !set.contains(1 << b)) return false; return true; }
    return set.contains(attr);
  }
  public void set(Object attr) {
    if (attr instanceof Integer) { int m = (Integer) attr; for (int b = 0; b < 31; b++) if ((m & (1 << b)) != 0) set.add(1 << b); return; }
    set.add(attr);
  }
  public void set(Object attr, boolean on) { if (on) set(attr); else unset(attr); }
  public void clear(Object attr) { unset(attr); }
  public void unset(Object attr) {
    if (attr instanceof Integer) { int m = (Integer) attr; for (int b = 0; b < 31; b++) if ((m & (1 << b)) != 0) set.remove(1 << b); return; }
    set.remove(attr);
  }
}
