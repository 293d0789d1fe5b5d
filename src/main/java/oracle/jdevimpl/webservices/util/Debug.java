/*
 * Builds trace messages for method entry, return and exception, and writes them to a
 * java.util.logging Logger at one fixed level. No text is built when that level is not loggable.
 * Each message starts with a prefix and the calling method's name, which is taken from the stack.
 * call() receives values followed by a string of names; getStandardizedParams turns that into
 * values plus a name array. debugParam then dispatches arrays, collections and single values, and
 * debugValue renders URLs, files and path-like strings specially, replacing the active project's
 * base directory with $PROJECT. The ret and exc methods hand back their argument, so they can wrap
 * a return or throw statement.
 */
package oracle.jdevimpl.webservices.util;

import java.io.File;
import java.lang.reflect.Array;
import java.net.URL;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.jdeveloper.webservices.tools.WebServiceToolsApi;

public class Debug {
    /**
     * Looked up once by name in the constructor; every message goes to this logger at
     * defaultLoggerLevel.
     */
    private final Logger logger;
    private String loggerName;
    private Level defaultLoggerLevel;
    private String linePrefix;
    private String indent;
    /**
     * message, ret and exc append the newline at the end, but call puts it at the start of the
     * message.
     */
    private boolean addNewLine;

    public Debug(String loggerName,
                 Level defaultLoggerLevel,
                 String linePrefix,
                 String indent,
                 boolean addNewLine) {
        this.loggerName = loggerName;
        this.defaultLoggerLevel = defaultLoggerLevel;
        this.linePrefix = linePrefix;
        this.indent = indent;
        this.addNewLine = addNewLine;
        logger = Logger.getLogger(loggerName);
    }

    /** A general message. */
    public void message(String message) {
        // The level check comes first so that a disabled logger costs nothing beyond the check.
        if (isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append(linePrefix);
            sb.append(getMethodName());
            sb.append(' ');
            sb.append(message);
            if (addNewLine) sb.append('\n');
            log(sb);
        }
    }

    /**
     * Formats a message of the form:
     *     methodName() called
     *       name1=value1
     *       name2=value2
     *       ...
     */
    public void call(Object... params) {
        if (isDebugEnabled()) {
            /* params holds the values, followed by the comma- or
             * space-delimited string of names as the last element. */
            params = getStandardizedParams(params);
            // After standardizing, the last element is the name array, and elements before it line
            // up one-to-one with the names.
            String[] names = (String[])params[params.length - 1];

            StringBuffer sb = new StringBuffer();
            if (addNewLine) sb.append('\n');
            sb.append(linePrefix);
            sb.append(getMethodName());
            sb.append(" called ");
            int fromIndex = 0;
            // When the first name is "adaptor" and its value is a WebServiceToolsApi, the class
            // name is written in the header instead of a name=value entry, and the loop starts at
            // index 1.
            if (names.length >= 1 &&
                "adaptor".equals(names[0]) &&
                params[0] instanceof WebServiceToolsApi) {
                fromIndex = 1;
                String adaptorName = params[0].getClass().getSimpleName();
                // Example: a class named "FooAdaptor" loses its 7-character "Adaptor" suffix and
                // prints as "Foo".
                if (adaptorName.endsWith("Adaptor")) {
                    // Strip the redundant suffix
                    adaptorName =
                            adaptorName.substring(0, adaptorName.length() - 7);
                }
                sb.append(adaptorName);
                sb.append(' ');
            }

            for (int i = fromIndex; i < names.length; ++i) {
                /* Each param is a value and name */
                String name = names[i];
                Object value = params[i];
                if (i == fromIndex) {
                    // The first entry moves to its own indented line when more entries follow or
                    // its value spans lines. Example: call(a, b, "first, second") gives a header
                    // line and then one indented line for each name.
                    if (names.length > fromIndex + 1 || isMultiLineValue(name, value)) {
                        // Start a new line and indent one level
                        sb.append('\n');
                        sb.append(linePrefix);
                        sb.append(indent);
                    } else {
                        sb.append(' ');
                    }
                }
                debugParam(sb, name, value);
                // A separator goes between entries but not after the last one, so the message
                // never ends in a dangling indent.
                if (i < names.length - 1) {
                    sb.append('\n');
                    sb.append(linePrefix);
                    sb.append(indent);
                }
            }
            log(sb);
        }
    }

    /**
     * Formats a message of the form:
     *     methodName() returns void
     */
    public void ret() {
        if (isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append(linePrefix);
            sb.append(getMethodName());
            sb.append(" returns void");
            if (addNewLine) sb.append('\n');
            log(sb);
        }
    }

    /**
     * Formats a message of the form:
     *     methodName() returns object
     */
    public <T> T ret(T value) {
        // With a null name, the value is labelled with its type name by debugParam.
        return ret(value, null);
    }

    /**
     * Formats a message of the form:
     *     methodName() returns name=value
     */
    public <T> T ret(T value, String name) {
        if (isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append(linePrefix);
            sb.append(getMethodName());
            sb.append(" returns ");
            // Arrays or collections with several elements and colon-separated paths begin on a
            // fresh indented line, so their element lines line up.
            if (isMultiLineValue(null, value)) {
                sb.append('\n');
                sb.append(linePrefix);
                sb.append(indent);
            }
            debugParam(sb, name, value);
            if (addNewLine) sb.append('\n');
            log(sb);
        }
        // Returning the argument lets a caller write "return debug.ret(x);" without a temporary.
        return value;
    }

    public <T extends Throwable> T exc(T e) {
        if (isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append(linePrefix);
            sb.append(getMethodName());
            sb.append(" throws  ");  // Extra space for alignment
            sb.append(e.getClass().getSimpleName());
            sb.append(' ');
            sb.append(quote(e.getMessage()));
            if (addNewLine) sb.append('\n');
            log(sb);
        }
        // Returning the exception lets a caller write "throw debug.exc(new SomeException(...));".
        return e;
    }

    /** The last parameter must be the comma or space separated string of names. */
    private static Object[] getStandardizedParams(Object... params) {
        // Each of the three branches sets names before the result array is built.
        String[]names = null;
        int len = params.length;
        int count = 0;
        if (len == 0) {
            // There are no parameters
            names = new String[0];
        } else if (len == 1) {
            // A single value without a name
            count = 1;
            // A single unnamed value gets a name array holding one null, so it is printed as its
            // type name; call(42) gives "Integer=42".
            names = new String[1];
        } else if (len > 1) {
            // The last parameter is a String that contains the parameter list
            count = len - 1;
            if (!(params[count] instanceof String)) {
                throw new IllegalArgumentException(
                        "Debug.call()'s last parameter must be a String that" +
                        " contains the list of parameter names.");
            }
            // Splits on runs of spaces, commas and newlines, so "a, b" and "a b" both give {"a",
            // "b"}.
            names = ((String)params[count]).split("[ ,\n][ ,\n]*");
            // The count check makes a mismatch between names and values fail right away, instead
            // of printing misaligned pairs.
            if (names.length != count) {
                // One or more parameters don't have names
                throw new IllegalArgumentException("Debug.call() parameter" +
                        " name list contains " +
                        (names.length == 1 ?
                                "1 element" : names.length + " elements") +
                        " but there " +
                        (count == 1 ?
                                "is only 1" : "are " + count) + " specified.");
            }
        }

        // Layout: values at indexes 0 to count-1, and the name array at index count.
        Object[] result = new Object[count + 1];
        result[count] = names;
        for (int i = 0; i < count; ++i) {
            // A name of "*" becomes null, so that value is labelled with its type name.
            names[i] = "*".equals(names[i]) ? null : names[i];
            result[i] = params[i];
        }
        return result;
    }

    /**
     * Replaces the leading project directory with $PROJECT.
     * @param path
     * @return The new path if path starts with the project directory,
     * otherwise the original path
     */
    private String getStandardizeDirPath(String path) {
        // The base directory comes from the active project at each call, and nothing changes when
        // there is no active project. Example: with base directory "/work/proj",
        // "/work/proj/src/A.java" becomes "$PROJECT/src/A.java".
        Project project = Ide.getActiveProject();
        if (project != null) {
            String baseDir = project.getBaseDirectory();
            if (path.startsWith(baseDir)) {
                path = "$PROJECT" + path.substring(baseDir.length());
            }
        }
        return path;
    }

    protected String getMethodName() {
        String methodName = null;
        String thisClassName = this.getClass().getName();
        // Frame 0 is getStackTrace and frame 1 is this method, so the scan starts at 2. It then
        // skips frames of this class, such as message() or call(), to reach the method being
        // traced.
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        // Skip the stack trace frames, then the first frame outside this class
        // is the caller being logged
        for (int i = 2; i < frames.length; ++i) {
            if (!thisClassName.equals(frames[i].getClassName())) {
                methodName = frames[i].getMethodName();
                break;
            }
        }
        // If no outside frame is found, methodName stays null and the result reads "null()".
        return methodName + "()";
    }


    private boolean isMultiLineValue(String name, Object value) {
        boolean multiLineValue = false;

        if (value != null) {
            // Arrays and collections with two or more elements are printed one element per line,
            // but those with zero or one element stay on a single line.
            if (value.getClass().isArray() && Array.getLength(value) > 1) {
                multiLineValue = true;
            } else if (value instanceof Collection &&
                       ((Collection)value).size() > 1) {
                multiLineValue = true;
            } else if (value instanceof String) {
                // A string whose name ends with "path" and that contains a colon is later split by
                // debugValue, one component per line.
                if (name != null && name.toLowerCase().endsWith("path") && ((String)value).indexOf(':') != -1) {
                    multiLineValue = true;
                }
            }
        }
        return multiLineValue;
    }

    /**
     * The Collection overload must be chosen by an explicit cast, because value is declared as
     * Object here.
     */
    private void debugParam(StringBuffer sb, String name, Object value) {
        if (value != null && value.getClass().isArray()) {
            debugArrayParam(sb, name, value);
        } else if (value instanceof Collection) {
            debugParam(sb, name, (Collection)value);
        } else {
            // A null value with no name is labelled "unknownType", since it has no class to name.
            String type = value == null ? "unknownType" :
                          value.getClass().getSimpleName();
            name = name == null ? type : name;
            sb.append(name);
            sb.append('=');
            debugValue(sb, name, value);
        }
    }

    /**
     * The label comes from the array's component type, so a null-named String[] is labelled
     * "String".
     */
    private void debugArrayParam(StringBuffer sb, String name, Object value) {
        String type = value.getClass().getComponentType().getSimpleName();
        name = name == null ? type : name;
        int len = Array.getLength(value);
        // An empty array prints as, for example, "args[]=String[0]"; otherwise every element gets
        // its own indented line of the form "args[0]=...".
        if (len == 0) {
            sb.append(name);
            sb.append("[]=");
            sb.append(type);
            sb.append("[0]");
        } else {
            for (int i = 0; i < len; ++i) {
                // Elements go to debugValue rather than debugParam, so a nested array or
                // collection prints through its toString.
                Object elementValue = Array.get(value, i);
                sb.append(name);
                sb.append("[");
                sb.append(i);
                sb.append("]=");
                debugValue(sb, name, elementValue);
                if (i < len - 1) {
                    sb.append("\n");
                    sb.append(linePrefix);
                    sb.append(indent);
                }
            }
        }
    }

    /**
     * An empty collection prints as, for example, "list=ArrayList()", and each element of a
     * non-empty one prints as "list.get(0)=..." on its own line.
     */
    private void debugParam(StringBuffer sb, String name, Collection value) {
        String type = value.getClass().getSimpleName();
        name = name == null ? type : name;
        int len = value.size();

        if (len == 0) {
            sb.append(name);
            sb.append("=");
            sb.append(type);
            sb.append("()");
        } else {
            // Use for-each loop to iterate over items of Iterable
            // (e.g., Collection, List, Set)
            int i = 0;
            // An Iterable has no index, so the counter i is kept by hand and drives both the label
            // and the separator test.
            for (Object elementValue : value) {
                sb.append(name);
                sb.append(".get(");
                sb.append(i);
                sb.append(")=");
                debugValue(sb, name, elementValue);
                if (i < len - 1) {
                    sb.append("\n");
                    sb.append(linePrefix);
                    sb.append(indent);
                }
                ++i;
            }
        }
    }

    private String quote(String string) {
        // Escapes embedded double quotes and prints null without quotes: He said "hi" becomes "He
        // said \"hi\"".
        return string == null ? "null" : '"' + string.replace("\"", "\\\"") + '"';
    }

    /**
     * The casts are what select the URL, String and File overloads; any other type falls back to
     * toString.
     */
    private void debugValue(StringBuffer sb, String name, Object value) {
        if (value == null) {
            sb.append("null");
        } else if (value instanceof URL) {
            debugValue(sb, name, (URL)value);
        } else if (value instanceof String) {
            debugValue(sb, name, (String)value);
        } else if (value instanceof File) {
            debugValue(sb, name, (File)value);
        } else  {
            sb.append(value.toString());
        }
    }

    private void debugValue(StringBuffer sb, String name, String value) {
        // Values named like paths are split on ':' and printed one component per line.
        if (name != null && name.toLowerCase().endsWith("path")) {
            String[] comps = value.split(":");
            // The regex "." matches every character, so this gives one space per name character
            // plus one for '=', which puts the components under the first value column.
            String nameIndent = name.replaceAll(".", " ") + ' ';
            for (int i = 0; i < comps.length; ++i) {
                // Limits the output to ten lines. Example: with 12 components, indexes 0 to 7
                // print, index 8 prints "... 3 lines removed", 9 and 10 are skipped, and 11
                // prints. With 10 or fewer components, every one prints.
                if (i < 9 || i == comps.length - 1) {
                    if (i > 0) {
                        sb.append("\n");
                        sb.append(linePrefix);
                        sb.append(indent);
                        // Align values
                        sb.append(nameIndent);
                    }
                    if (i == 8 && comps.length > 10) {
                        sb.append("... ");
                        sb.append(comps.length - 9);
                        sb.append(" lines removed");
                    } else {
                        sb.append(comps[i]);
                    }
                }
            }
        } else if (name != null && value != null &&
                (name.toLowerCase().endsWith("filename") ||
                 name.toLowerCase().endsWith("file"))) {
            // File-like names print unquoted with the project prefix replaced; all other strings
            // fall through to quote().
            sb.append(getStandardizeDirPath(value));
        } else {
            sb.append(quote(value.toString()));
        }
    }

    private void debugValue(StringBuffer sb, String name, File value) {
        name.length(); // Get rid of the unused parameter warning
        // Files print as absolute paths, so a relative File under the project still gets the
        // $PROJECT prefix.
        sb.append(getStandardizeDirPath(value.getAbsolutePath()));
    }

    private void debugValue(StringBuffer sb, String name, URL value) {
        name.length(); // Get rid of the unused parameter warning
        final String FILE = "file:";
        String external = value.toExternalForm();
        // Only file: URLs have their path rewritten. Example: "file:/work/proj/a.wsdl" with base
        // "/work/proj" becomes "file:$PROJECT/a.wsdl", and any other URL prints unchanged.
        if (external.startsWith(FILE)) {
            String dirPath = external.substring(FILE.length());
            sb.append(FILE);
            sb.append(getStandardizeDirPath(dirPath));
        } else {
            sb.append(external);
        }
    }

    /**
     * Uses the same level that log() writes at, so a message is built only when it will be logged.
     */
    private boolean isDebugEnabled() {
        return logger.isLoggable(defaultLoggerLevel);
    }


    private void log(StringBuffer sb) {
        String message = sb.toString();
        logger.log(defaultLoggerLevel, message);
    }
}
