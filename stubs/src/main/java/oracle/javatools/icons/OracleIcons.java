// Stand-in for the host's icon set (oracle.javatools.icons.OracleIcons): blank placeholder icons.
package oracle.javatools.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

/** Every named icon is a blank 16x16 placeholder. */
public final class OracleIcons {
  private static final Icon BLANK = new Icon() {
    public void paintIcon(Component c, Graphics g, int x, int y) {}
    public int getIconWidth() { return 16; }
    public int getIconHeight() { return 16; }
  };

  private OracleIcons() {}

  public static Icon getIcon(String name) { return BLANK; }

  public static Image getImage(String name) { return toImage(BLANK); }

  public static Icon blank() { return BLANK; }

  public static Image toImage(Icon icon) {
    int w = icon == null ? 16 : Math.max(1, icon.getIconWidth());
    int h = icon == null ? 16 : Math.max(1, icon.getIconHeight());
    return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
  }
}
