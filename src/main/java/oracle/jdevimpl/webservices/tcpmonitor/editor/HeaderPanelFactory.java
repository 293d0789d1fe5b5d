/*
 * Builds a collapsible HeaderPanel around a given component. The header text, level and expanded
 * state come from the arguments.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;

public class HeaderPanelFactory {
    public HeaderPanelFactory() {
    }

    public static HeaderPanel newHeaderPanel(JComponent hostedComponent, String label, boolean isExpanded,
                                             Header.Level level) {
        HeaderPanel headerPanel = new HeaderPanel(hostedComponent);

        // Indents the hosted component 12 pixels from the left, with no top, bottom or right
        // inset.
        headerPanel.getHostedComponent().setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
        // Animation is turned off, so expanding or collapsing the header changes the panel at
        // once.
        headerPanel.setAnimationEnabled(false);

        Header header = headerPanel.getHeader();
        header.setText(label);
        header.setLevel(level);
        header.setExpanded(isExpanded);

        return headerPanel;
    }
}
