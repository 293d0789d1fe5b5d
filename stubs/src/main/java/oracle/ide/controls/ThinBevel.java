// Stand-in for the IDE host API (oracle.ide.controls.ThinBevel): only the members the plug-in calls.
package oracle.ide.controls;

import javax.swing.border.BevelBorder;

/** A one-pixel bevel border; 0 raised, 1 lowered. */
public class ThinBevel extends BevelBorder
{
  public ThinBevel(int type) { super(type == 0 ? RAISED : LOWERED); }
}
