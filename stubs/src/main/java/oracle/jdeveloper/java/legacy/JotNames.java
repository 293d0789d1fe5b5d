// Stand-in for the IDE host API (oracle.jdeveloper.java.legacy.JotNames): only the members the plug-in calls.
package oracle.jdeveloper.java.legacy;

import javax.lang.model.SourceVersion;

public class JotNames
{
    /** "a.b.C" gives "C". */
    public static String getShortClassName(String name)
    {
        return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
    }

    /** "a.b.C" gives "a.b"; a name with no package gives "". */
    public static String getPackageFromFullClassName(String name)
    {
        if (name == null) return null;
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(0, i);
    }

    public static boolean isValidIdentifier(String name)
    {
        return name != null && SourceVersion.isIdentifier(name) && !SourceVersion.isKeyword(name);
    }

    /** A simple or qualified class name whose every part is an identifier. */
    public static boolean isValidClassName(String name)
    {
        if (name == null || name.isEmpty()) return false;
        for (String part : name.split("\\.", -1))
            if (!isValidIdentifier(part)) return false;
        return true;
    }
}
