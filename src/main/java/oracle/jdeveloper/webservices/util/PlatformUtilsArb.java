/*
 * Holds the localized text for platform and client-style choices in PlatformUtils as an array
 * resource bundle. Each int constant is a position in the contents array. The static getters look
 * a key up through one bundle instance that is loaded when the class initializes. Platform and
 * ClientStyle store these ints and call getString from getName and getDescription, and the
 * platform dialog reads its title and default header the same way.
 */
package oracle.jdeveloper.webservices.util;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

// --------------------------------------------------------------------------------------------------------------------
// ---    T H I S   F I L E   W A S   M E C H A N I C A L L Y   C R E A T E D   -   D O   N O T   E D I T   --
// --------------------------------------------------------------------------------------------------------------------
public final class PlatformUtilsArb extends ArrayResourceBundle {
    /**
     * Loaded once through BundleLoader by this class's name and class loader. The cast requires
     * the result to be an ArrayResourceBundle, and every static getter reads through this one
     * instance.
     */
    private static final ArrayResourceBundle resources =
        (ArrayResourceBundle)BundleLoader.getBundle(PlatformUtilsArb.class.getName(), PlatformUtilsArb.class.getClassLoader());

    /**
     * Gives callers the shared bundle itself, for when they need the object rather than a single
     * resolved value.
     */
    public static final ArrayResourceBundle getInstance() {
        return resources;
    }

    /**
     * ArrayResourceBundle indexes this array by key, so each constant below must equal the
     * position of its entry.
     */
    protected Object[] getContents() {
        return contents;
    }

    /**
     * For example, getString(J2EE_15_NAME) passes 19, which in the contents below is "Java EE 1.5,
     * with support for JAX-WS Annotations"; Platform.J2EE_15.getName returns that string.
     */
    public static String getString(int key) {
        return resources.getStringImpl(key);
    }

    public static char getChar(int key) {
        return resources.getCharImpl(key);
    }

    public static Integer getInteger(int key) {
        return resources.getIntegerImpl(key);
    }

    // constants for accessing values in the resource bundle contents array
    public static final int SELECT_PLATFORM_TITLE = 0;
    /**
     * The *_HTML variants wrap the same header sentence in html tags, so a Swing label can render
     * it.
     */
    public static final int SELECT_PLATFORM_HEADER = 1;
    public static final int SELECT_PLATFORM_HEADER_HTML = 2;
    public static final int SELECT_PLATFORM_FOR_EXISTING_ANNOTATIONS = 3;
    public static final int PLATFORM = 4;
    public static final int SELECT_STYLE_TITLE = 5;
    public static final int SELECT_STYLE_HEADER = 6;
    public static final int SELECT_STYLE_HEADER_HTML = 7;
    public static final int CLIENT_STYLE = 8;
    /**
     * Platform.NONE and ClientStyle.NONE share this pair of keys, so both show the same name and
     * description.
     */
    public static final int NONE_NAME = 9;
    public static final int NONE_DESCRIPTION = 10;
    public static final int J2EE_13_NAME = 11;
    public static final int J2EE_13_DESCRIPTION = 12;
    public static final int J2EE_14_NONE_NAME = 13;
    public static final int J2EE_14_NONE_DESCRIPTION = 14;
    public static final int J2EE_14_JSR_181_NAME = 15;
    public static final int J2EE_14_JSR_181_DESCRIPTION = 16;
    public static final int J2EE_14_JSR_181_MR2_NAME = 17;
    public static final int J2EE_14_JSR_181_MR2_DESCRIPTION = 18;
    public static final int J2EE_15_NAME = 19;
    public static final int J2EE_15_DESCRIPTION = 20;
    public static final int J2EE_15_JAX_WS_RI_NAME = 21;
    public static final int J2EE_15_JAX_WS_RI_DESCRIPTION = 22;
    /**
     * These keys back ClientStyle.JAX_RPC; the ORA in the constant name has no enum constant of
     * its own.
     */
    public static final int JAX_RPC_ORA_NAME = 23;
    public static final int JAX_RPC_ORA_DESCRIPTION = 24;
    public static final int JAX_RPC_WLS_NAME = 25;
    public static final int JAX_RPC_WLS_DESCRIPTION = 26;
    public static final int JAX_WS_NAME = 27;
    public static final int JAX_WS_DESCRIPTION = 28;
    public static final int JAX_WS_RI_NAME = 29;
    public static final int JAX_WS_RI_DESCRIPTION = 30;

    /**
     * Only the position of an entry decides its key, not the line it sits on: entries 3 and 4, 22
     * and 23, and 26 and 27 share source lines. Inserting an entry without renumbering shifts
     * every later lookup.
     */
    private static final Object[] contents = {
        /* 0 */"Select Deployment Platform",
        /* 1 */"Select the deployment platform that matches your requirements.",
        /* 2 */"<html>Select the deployment platform that matches your requirements.</html>",
        /* 3 */"Web Service annotations have been found in the component to be published. Please select " +
        "an annotation library version to use.", /* 4 */"&Platform",
        /* 5 */"Select Client Style",
        /* 6 */"Select the client style that matches your requirements.",
        /* 7 */"<html>Select the client that matches your requirements.</html>",
        /* 8 */"&Client Style",
        /* 9 */"None Selected",
        /* 10 */"Not to be displayed",
        /* 11 */"J2EE 1.3",
        /* 12 */"Legacy support for deploying 10.1.2 Webservices to 10.1.3OC4J.\n",
        /* 13 */"J2EE 1.4, with no annotations",
        /* 14 */"Support for deploying to 10.1.3 OC4J \nfor webservices that don't require the use of java annotations.",
        /* 15 */"J2EE 1.4 JAX-RPC, with support for 10.1.3 OC4J",
        /* 16 */"Support for deploying JAX-RPC Web Services to\nrelease 10.1.3 of OC4J.",
        /* 17 */"J2EE 1.4 JAX-RPC, with support for 10.3 WLS",
        /* 18 */"Support for deploying JAX-RPC Web Services to\nrelease 10.3 of WLS.",
        /* 19 */"Java EE 1.5, with support for JAX-WS Annotations",
        /* 20 */"Support for deploying to 10.3 WLS with Java annotations\n" + "using JAX-WS annotation specification.",
        /* 21 */"Java EE 1.5, with support for JAX-WS RI",
        /* 22 */"Support for deploying to any container that supports the\n" +
        "Sun JAX-WS Reference Implementation.", /* 23 */"JAX-RPC OC4J Style",
        /* 24 */"A client using the JAX-RPC mapping style for serialization.",
        /* 25 */"JAX-RPC Web Logic Style",
        /* 26 */"A client using the JAX-RPC mapping style for serialization.", /* 27 */"JAX-WS Style",
        /* 28 */"A client in using the JAXB mapping style for serialization.",
        /* 29 */"JAX-WS RI Style",
        /* 30 */"A client in the JAX-WS RI style."
    };
}
