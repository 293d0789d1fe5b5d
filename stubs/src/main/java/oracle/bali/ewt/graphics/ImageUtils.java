// Stand-in for the host UI toolkit (oracle.bali.ewt.graphics.ImageUtils): only the members the plug-in calls.
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

public final class ImageUtils
{
  private ImageUtils() {}

  /** The image resource next to the class, or a blank placeholder when it is not there. */
  public static Image getImageResource(Class<?> c, String name)
  {
    URL u = c.getResource(name);
    return u != null ? Toolkit.getDefaultToolkit().getImage(u) : new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
  }
}
