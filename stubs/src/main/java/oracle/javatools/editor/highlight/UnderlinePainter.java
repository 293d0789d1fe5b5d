// Stand-in for the host's editor API (oracle.javatools.editor.highlight.UnderlinePainter): only the members the plug-in calls.
package oracle.javatools.editor.highlight;

import java.awt.Color;
import java.awt.Graphics;

/** Draws an underline below a run of text. */
public interface UnderlinePainter
{
    void paintUnderline(Graphics g, Color color, int left, int width, int yTop, int yBaseline, int descent);
}
