// Stand-in for the IDE host API (oracle.ide.ExtensionRegistry): only the members the plug-in calls.
package oracle.ide;

import java.io.File;
import java.net.URL;

/** Where extensions keep their files: the system directory is ${ide.system.dir} (default ~/.ide-host/system). */
public class ExtensionRegistry {
    private static final ExtensionRegistry INSTANCE = new ExtensionRegistry();

    /**
     * Whether an extension is loaded: this host loads the web-services extension, and the policy
     * manager's installer when the policy manager's stand-in (its local policy store) is present.
     */
    public boolean isLoaded(String extensionId) {
        if ("oracle.jdeveloper.webservice.wsmpm.installer".equals(extensionId)) {
            try {
                Class.forName("oracle.wsm.policymanager.PolicyManagerFactory");
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
        return "oracle.jdeveloper.webservices".equals(extensionId);
    }

    public static ExtensionRegistry getExtensionRegistry() {
        return INSTANCE;
    }

    /** The system directory of the extension with the given id. */
    public URL getSystemDirectory(String extensionId) {
        String base = System.getProperty("ide.system.dir",
                                         System.getProperty("user.home") + File.separator + ".ide-host" + File.separator + "system");
        try {
            return new File(base, extensionId).toURI().toURL();
        } catch (java.net.MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }
}
