// Stand-in for the IDE host API (oracle.ide.help.HelpSystem): only the members the plug-in calls.
package oracle.ide.help;

import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;

/** Remembers the help topic of each component (there is no help viewer here). */
public class HelpSystem {
    private static final HelpSystem INSTANCE = new HelpSystem();
    private final Map<JComponent, String> topics = new WeakHashMap<>();

    public static HelpSystem getHelpSystem() {
        return INSTANCE;
    }

    /** Shows a help page; there is no help viewer here, so it is only named. */
    public void showHelp(java.net.URL url) {
        System.out.println("[host] help: " + url);
    }

    public void registerTopic(JComponent c, String topic) {
        topics.put(c, topic);
    }
}
