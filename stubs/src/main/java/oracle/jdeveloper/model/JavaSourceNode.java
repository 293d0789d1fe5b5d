// Stand-in for the IDE host API (oracle.jdeveloper.model.JavaSourceNode): only the members the plug-in calls.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.TextNode;
import oracle.ide.net.URLFileSystem;

/** The node of a .java file. */
public class JavaSourceNode extends TextNode
{
    public JavaSourceNode() { }

    public JavaSourceNode(URL url) { super(url); }

    /** The file name, e.g. "TestService.java". */
    public String getSourceFile() { return getURL() == null ? null : URLFileSystem.getFileName(getURL()); }

    /** The package named by the file's package declaration; "" when it has none. */
    public String getPackage()
    {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)\\s*;").matcher(getText());
        return m.find() ? m.group(1) : "";
    }
}
