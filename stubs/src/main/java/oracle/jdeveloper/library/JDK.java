// Stand-in for the IDE host API (oracle.jdeveloper.library.JDK): only the members the plug-in calls.
package oracle.jdeveloper.library;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFactory;

/** The JDK the IDE runs on. */
public class JDK extends JLibrary
{
    public JDK() { super("JDK " + System.getProperty("java.version")); }

    /** The JDK's bin folder. */
    public URL getSDKBinDir()
    {
        return URLFactory.newDirURL(new File(System.getProperty("java.home"), "bin").getPath());
    }
}
