// Stand-in for the IDE host API (oracle.jdeveloper.audit.service.Localizer): only the members the plug-in calls.
package oracle.jdeveloper.audit.service;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Looks up the labels of rules and transforms in a resource bundle named by class name. */
public class Localizer {
    private final String _bundleName;

    private Localizer(String bundleName) {
        _bundleName = bundleName;
    }

    public static Localizer instance(String bundleName) {
        return new Localizer(bundleName);
    }

    public String getString(String key) {
        try {
            return ResourceBundle.getBundle(_bundleName).getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
