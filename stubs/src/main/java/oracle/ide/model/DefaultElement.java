// Stand-in for the IDE host API (oracle.ide.model.DefaultElement): only the members the plug-in calls.
package oracle.ide.model;

import java.util.Iterator;

import javax.swing.Icon;

/** A plain element with a label and no children. */
public class DefaultElement implements Element {
  private final ElementAttributes attributes = new ElementAttributes();
  private Object data;

  public DefaultElement() {}
  public DefaultElement(Object data) { this.data = data; }

  public Object getData() { return data != null ? data : this; }
  public void setData(Object d) { data = d; }
  public Iterator getChildren() { return null; }
  public boolean mayHaveChildren() { return false; }
  public ElementAttributes getAttributes() { return attributes; }
  public String getShortLabel() { return String.valueOf(data != null ? data : getClass().getSimpleName()); }
  public String getLongLabel() { return getShortLabel(); }
  public String getToolTipText() { return getLongLabel(); }
  public Icon getIcon() { return null; }
  public String toString() { return getShortLabel(); }
}
