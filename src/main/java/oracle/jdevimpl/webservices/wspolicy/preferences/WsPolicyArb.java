/*
 * Supplies the policy page's labels and messages by integer key. The bundle in resources is loaded
 * once through BundleLoader with this class's name and class loader. The static getString,
 * getChar, getInteger and format methods all delegate to it, and each public int constant is the
 * position of one entry in contents. PolicyPanel reaches it only through getString and format.
 */
package oracle.jdevimpl.webservices.wspolicy.preferences;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class WsPolicyArb extends ArrayResourceBundle {

    /**
     * Set when the class initializes, so every static accessor shares this one bundle, and
     * getInstance hands out the same object.
     */
    private static final ArrayResourceBundle resources = (ArrayResourceBundle) BundleLoader.getBundle(WsPolicyArb.class.getName(), WsPolicyArb.class.getClassLoader());
    /**
     * Keys are array positions: 0 selects the first entry of contents and 13 the fourteenth;
     * reordering the array without renumbering would attach the wrong text to every later key.
     */
    public static final int WS_DEFAULT_POLICY_LOCATION = 0;
    public static final int WS_POLICY_LOCATION = 1;
    public static final int WS_POLICY_BROWSE_BUTTON = 2;
    public static final int WS_POLICY_LOCATION_LOOKUP_TITLE = 3;
    public static final int WS_POLICY_LOCATION_ERROR = 4;
    public static final int WS_POLICY_FILESTORE = 5;
    public static final int WS_POLICY_CONNECTION = 6;
    public static final int WS_POLICY_AVAILABLE_CONNECTIONS = 7;
    public static final int WS_POLICY_NEW_CONNECTION = 8;
    public static final int WS_POLICY_CONNECTION_ERROR = 9;
    public static final int WS_POLICY_CONNECTION_NAME_ERROR = 10;
    public static final int WS_POLICY_CONNECTION_EXCEPTION = 11;
    public static final int WS_POLICY_CONNECTION_QUERY_EXCEPTION = 12;
    public static final int WS_POLICY_CONNECTION_EXPIRED_TITLE = 13;
    public static final int WS_POLICY_CONNECTION_EXPIRED_MSG = 14;
    /**
     * Keys 15 to 27 cover checks of a file-store location; 15, 16, 26 and 27 are the ones
     * validateFileStore formats with the location.
     */
    public static final int OWSM_REPOSITORY_CONFIG_ALREADY_REPO = 15;
    public static final int OWSM_REPOSITORY_CONFIG_ROOT_MSG = 16;
    public static final int OWSM_REPOSITORY_CONFIG_NOT_YET_REPO = 17;
    public static final int OWSM_REPOSITORY_CONFIG_TITLE = 18;
    public static final int OWSM_REPOSITORY_CONFIG_HINT = 19;
    public static final int OWSM_REPOSITORY_CONFIG_REPOSITORY_ONLY = 20;
    public static final int OWSM_REPOSITORY_CONFIG_REPOSITORY_POLICY = 21;
    public static final int OWSM_REPOSITORY_CONFIG_DO_NOTHING = 22;
    public static final int OWSM_REPOSITORY_CONFIG_WRITE_ERROR = 23;
    public static final int OWSM_REPOSITORY_CONFIG_LOCATION_ERROR = 24;
    public static final int OWSM_REPOSITORY_CONFIG_DO_NOTHING_HINT = 25;
    /**
     * Its text takes three arguments: {0} and {2} receive the location and {1} the expected
     * owsm/policies path.
     */
    public static final int OWSM_REPOSITORY_CONFIG_NOT_YET_REPO_WARN = 26;
    /**
     * Takes {0} as the location, {1} as <location>/gmds/owsm/policies and {2} as <location>/gmds,
     * as validateFileStore passes them.
     */
    public static final int OWSM_REPOSITORY_CONFIG_NOT_REPO_ERROR = 27;

    /**
     * Same bundle the static methods use, for callers that need an ArrayResourceBundle object.
     */
    public static final ArrayResourceBundle getInstance() {
        return resources;
    }

    @Override
    protected Object[] getContents() {
        return contents;
    }

    /**
     * Returns the entry at key as a String; getString(7) yields the connections label.
     */
    public static String getString(int key) {
        return resources.getStringImpl(key);
    }

    /**
     * Char variant of the same keyed lookup; getInteger below is the Integer variant.
     */
    public static char getChar(int key) {
        return resources.getCharImpl(key);
    }

    public static Integer getInteger(int key) {
        return resources.getIntegerImpl(key);
    }
    // NLS_STRINGS_CONTENTS

    private static final Object[] contents = new Object[]{
        "&Default Location:",
        "&Override Location:",
        "&Browse...",
        "Select Policy Store Override Location ",
        "The Override Location must be a directory that contains the policy store.",
        "&File Store",
        "&App Server Connection",
        "&Connections:",
        "&New...",
        "A valid application server connection must be selected.",
        "Failed to resolve the connection name {0}. \n{1}",
        "Failed to connect to {0}. Make sure the server is running.",
        "Failed to query OWSM policies from server connection {0}. Make sure the server is configured with OWSM policies. \n{1}",
        "Policy Store Error",
        "Previousely configured server connection {0} no longer exists in the application server connection resources. Select or create another valid connection.",
        "{0} is already an OWSM policy repository. In this case, you are only required to set the root of this repository. \n\nDo you want to set the policy store location to {1} ",
        "Invalid policy store override location {0} ",
        "{0} does not contain the directory structure as required by OWSM. \n\nIn order to load policies from this location, create a directory structure {1} and put the policy files under the 'policies' folder.",
        "Repository Configuration Options",
        "The given location is not recognised as a valid OWSM policy repository. Choose one of the options to proceed further:",
        "Create OWSM repository structure only",
        "Create OWSM repository with standard policies",
        "Just accept the given repository location",
        "{0} is protected. Unable configure the repository at this location.",
        "Invalid (null) policy store location.",
        "Loading policies from an invalid repository will cause errors while attaching policies to web services and proxies.",
        "{0} does not contain the directory structure as required by OWSM. \n\nIn order to load policies from this location - \n 1. Create a directory structure {1} and put the policy files under the 'policies' folder. \n 2. Set the policy store location as {2}. \n\n Do you want to set this location without the repository structure?",
        "{0} does not contain the directory structure as required by OWSM. \n\nIn order to load policies from this location - \n 1. Create a directory structure {1} and put the policy files under the 'policies' folder. \n 2. Set the policy store location as {2}."
    };
    // END_NLS_STRINGS_CONTENTS

    public static String format(int index, Object[] params) {
        // Fills the numbered placeholders such as {0} with params in order; the one-, two- and
        // three-argument overloads below do the same for fixed counts.
        return resources.formatImpl(index, params);
    }

    public static String format(int index, Object param1) {
        return resources.formatImpl(index, param1);
    }

    public static String format(int index, Object param1, Object param2) {
        return resources.formatImpl(index, param1, param2);
    }

    public static String format(int index, Object param1, Object param2, Object param3) {
        return resources.formatImpl(index, param1, param2, param3);
    }
}
