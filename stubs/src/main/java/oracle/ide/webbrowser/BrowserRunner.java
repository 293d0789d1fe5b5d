// Stand-in for the IDE host API (oracle.ide.webbrowser.BrowserRunner): only the members the plug-in calls.
package oracle.ide.webbrowser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Opens a URL in the desktop browser when there is one, else prints it. A page of a protocol the
 * desktop browser does not know (the plug-in's own URL handlers) is read through its handler and printed.
 */
public class BrowserRunner {
    public static BrowserRunner getBrowserRunner() {
        return new BrowserRunner();
    }

    public void runBrowserOnURL(URL url, Object a, Object b) {
        String p = url.getProtocol();
        if (!p.equals("http") && !p.equals("https") && !p.equals("file")) {
            try (InputStream in = url.openStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0;)
                    bos.write(buf, 0, n);
                System.out.println("Browse: " + url + "\n" + new String(bos.toByteArray(), "UTF-8"));
            } catch (Exception e) {
                System.out.println("Browse: " + url + " cannot be read: " + e);
            }
            return;
        }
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
