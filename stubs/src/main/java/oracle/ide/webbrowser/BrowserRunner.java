// Stand-in for the IDE host API (oracle.ide.webbrowser.BrowserRunner): only the members the plug-in calls.
package oracle.ide.webbrowser;

import java.net.URL;

/** Opens a URL in the desktop browser when there is one, else prints it. */
public class BrowserRunner {
    public static BrowserRunner getBrowserRunner() {
        return new BrowserRunner();
    }

    public void runBrowserOnURL(URL url, Object a, Object b) {
        try {
            if (!java.awt.GraphicsEnvironment.isHeadless() && java.awt.Desktop.isDesktopSupported()) {
                java.awt.Desktop.getDesktop().browse(url.toURI());
                return;
            }
        } catch (Exception e) {
            // fall through to printing
        }
        System.out.println("Browse: " + url);
    }
}
