// Stand-in for the IDE host API (oracle.ide.controls.StatusBar): only the members the plug-in calls.
package oracle.ide.controls;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** The IDE's status line. */
public class StatusBar {
    private final JLabel label = new JLabel();

    public String getText() {
        return label.getText();
    }

    public void setText(String text) {
        label.setText(text);
    }

    public JComponent getGUI() {
        return label;
    }
}
