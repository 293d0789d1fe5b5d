// Stand-in for the host's editor API (oracle.javatools.editor.highlight.ZigZagLinePainter): only the members the plug-in calls.
package oracle.javatools.editor.highlight;

import java.awt.Color;
import java.awt.Graphics;

/** A zigzag underline of the given wave height and line thickness. */
public class ZigZagLinePainter implements UnderlinePainter
{
    private final int height;
    private final int thickness;

    public ZigZagLinePainter(int height, int thickness)
    {
        this.height = height;
        this.thickness = thickness;
    }

    public void paintUnderline(Graphics g, Color color, int left, int width, int yTop, int yBaseline, int descent)
    {
        Color old = g.getColor();
        g.setColor(color);
        int y = yBaseline + 1;
        for (int t = 0; t < thickness; t++)
            for (int x = left; x < left + width; x += height)
                g.drawLine(x, y + t + ((x - left) / height % 2 == 0 ? 0 : height), x + height,
                           y + t + ((x - left) / height % 2 == 0 ? height : 0));
        g.setColor(old);
    }
}
