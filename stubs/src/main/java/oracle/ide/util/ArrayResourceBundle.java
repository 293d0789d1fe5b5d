// Stand-in for the IDE host API (oracle.ide.util.ArrayResourceBundle): only the members the plug-in calls.
package oracle.ide.util;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

/**
 * A resource bundle whose entries are found by position (numeric id) in getContents().
 * The string key of an entry is its id as text. Icons and images are blank placeholders.
 */
public abstract class ArrayResourceBundle extends ResourceBundle {
  private Object[] contents;

  protected abstract Object[] getContents();

  private synchronized Object[] contents() {
    if (contents == null) contents = getContents();
    return contents;
  }

  /** The entry at id, looking in the parent (base) bundle when this one has none. */
  public Object getObjectImpl(int id) {
    Object[] c = contents();
    if (c != null && id >= 0 && id < c.length && c[id] != null) return c[id];
    if (parent instanceof ArrayResourceBundle) return ((ArrayResourceBundle) parent).getObjectImpl(id);
    throw new java.util.MissingResourceException("no entry " + id, getClass().getName(), String.valueOf(id));
  }

  public String getStringImpl(int id) {
    Object o = getObjectImpl(id);
    return o == null ? null : o.toString();
  }

  public char getCharImpl(int id) {
    Object o = getObjectImpl(id);
    if (o instanceof Character) return ((Character) o).charValue();
    if (o instanceof Number) return (char) ((Number) o).intValue();
    String s = String.valueOf(o);
    return s.isEmpty() ? 0 : s.charAt(0);
  }

  public char getMnemonicImpl(int id) { return getCharImpl(id); }

  public Integer getIntegerImpl(int id) {
    Object o = getObjectImpl(id);
    if (o instanceof Integer) return (Integer) o;
    if (o instanceof Character) return Integer.valueOf(((Character) o).charValue());
    String s = String.valueOf(o).trim();
    try {
      return Integer.valueOf(s);
    } catch (NumberFormatException e) {
      return s.isEmpty() ? null : Integer.valueOf(s.charAt(0));
    }
  }

  public String formatImpl(int id, Object... args) {
    return MessageFormat.format(getStringImpl(id), args);
  }

  /** The entry as a key stroke ("ctrl shift A"), or null when it is none. */
  public javax.swing.KeyStroke getAcceleratorImpl(int id) {
    Object o = getObjectImpl(id);
    if (o instanceof javax.swing.KeyStroke) return (javax.swing.KeyStroke) o;
    return o == null ? null : javax.swing.KeyStroke.getKeyStroke(o.toString());
  }

  public Icon getIconImpl(int id) { return OracleIcons.blank(); }

  public Image getImageImpl(int id) { return OracleIcons.toImage(OracleIcons.blank()); }

  // ---- java.util.ResourceBundle
  protected Object handleGetObject(String key) {
    try {
      int id = Integer.parseInt(key);
      Object[] c = contents();
      return c != null && id >= 0 && id < c.length ? c[id] : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  public Enumeration<String> getKeys() {
    Vector<String> keys = new Vector<String>();
    Object[] c = contents();
    for (int i = 0; c != null && i < c.length; i++) keys.add(String.valueOf(i));
    return keys.elements();
  }
}
