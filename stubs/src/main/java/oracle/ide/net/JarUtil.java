// Stand-in for the IDE host API (oracle.ide.net.JarUtil): only the members the plug-in calls.
package oracle.ide.net;

import java.net.MalformedURLException;
import java.net.URL;

public final class JarUtil
{
    private JarUtil() { }

    public static boolean isJarURL(URL url) { return url != null && "jar".equals(url.getProtocol()); }

    /** The URL of the archive a jar: URL points into (jar:file:/a.jar!/x gives file:/a.jar). */
    public static URL getJarFileURL(URL url)
    {
        if (!isJarURL(url)) return null;
        String s = url.getFile();
        int bang = s.indexOf("!/");
        try {
            return new URL(bang < 0 ? s : s.substring(0, bang));
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
