// Stand-in for the IDE host API (oracle.ide.help.HelpSystem): only the members the plug-in calls.
package oracle.ide.help;

import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;

/** Remembers the help topic of each component; shows a page as text. */
public class HelpSystem {
    private static final HelpSystem INSTANCE = new HelpSystem();
    private final Map<JComponent, String> topics = new WeakHashMap<>();

    public static HelpSystem getHelpSystem() {
        return INSTANCE;
    }

    /** Shows a help page: names it and prints its text, a line per block (a plain viewer). */
    public void showHelp(java.net.URL url) {
        System.out.println("[host] help: " + url);
        try (java.util.Scanner in = new java.util.Scanner(url.openStream(), "UTF-8")) {
            String page = in.useDelimiter("\\A").hasNext() ? in.next() : "";
            for (String line : page.replaceAll("(?i)<(br|/?p|/?h\\d|/?li|/?tr)\\b[^>]*>", "\n").replaceAll("<[^>]*>", "").split("\n"))
                if (!line.trim().isEmpty()) System.out.println("  " + line.trim());
        } catch (java.io.IOException e) {
        }
    }

    public void registerTopic(JComponent c, String topic) {
        topics.put(c, topic);
    }
}
