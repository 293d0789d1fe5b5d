// Stand-in for the host's icon set (oracle.javatools.icons.OracleIcons): blank placeholder icons.
package oracle.javatools.icons;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Every named icon is a blank 16x16 placeholder. */
public final class OracleIcons {
  private static final ImageIcon BLANK = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

  private OracleIcons() {}

  public static ImageIcon getIcon(String name) { return BLANK; }

  public static Image getImage(String name) { return toImage(BLANK); }

  public static ImageIcon blank() { return BLANK; }

  public static Image toImage(Icon icon) {
    int w = icon == null ? 16 : Math.max(1, icon.getIconWidth());
    int h = icon == null ? 16 : Math.max(1, icon.getIconHeight());
    return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
  }
}
