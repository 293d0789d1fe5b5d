// Stand-in for the IDE host API (oracle.jdeveloper.engine.EngineUtils): only the members the plug-in calls.
package oracle.jdeveloper.engine;

import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.util.SourceUtils;

/** Small helpers of the code generators. */
public class EngineUtils {
    /** Adds an import of the class and of each of its type arguments to the file. */
    public static void addImport(String className, SourceFile file) {
        for (String name : className.split("[<>,]"))
            if (name.trim().length() > 0)
                SourceUtils.addImport(file, name.trim());
    }

    /** The simple name of a qualified class name; type arguments keep their own simple names. */
    public static String getShortName(String className) {
        if (className == null)
            return null;
        int lt = className.indexOf('<');
        if (lt >= 0) {
            String args = className.substring(lt + 1, className.lastIndexOf('>'));
            StringBuilder sb = new StringBuilder(getShortName(className.substring(0, lt))).append('<');
            String[] parts = args.split(",");
            for (int i = 0; i < parts.length; i++)
                sb.append(i > 0 ? "," : "").append(getShortName(parts[i].trim()));
            return sb.append('>').toString();
        }
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
