// Stand-in for the IDE host API (oracle.jdeveloper.webapp.utils.html.HtmlUtils): only the members the plug-in calls.
package oracle.jdeveloper.webapp.utils.html;

import java.net.URL;

import oracle.ide.webbrowser.BrowserRunner;

/** Shows an HTML page (in the browser). */
public class HtmlUtils {
    public static void openHtmlPage(URL url) {
        BrowserRunner.getBrowserRunner().runBrowserOnURL(url, null, null);
    }
}
