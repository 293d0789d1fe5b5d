// Stand-in for the IDE host API (oracle.jdevimpl.java.imports.OrganizeImportsActionDelegate): only the members the plug-in calls.
package oracle.jdevimpl.java.imports;

import java.util.ArrayList;
import java.util.regex.Pattern;

import oracle.ide.Context;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class OrganizeImportsActionDelegate
{
    /** Removes the single-type imports whose simple name the file no longer uses. */
    public static void organizeImports(Context context, SourceFile file, int options)
    {
        if (file == null)
            return;
        String body = file.getText().replaceAll("(?m)^\\s*import\\s+[^;]+;", "");
        SourceFile.ImportNames imports = file.getSourceImportNames();
        for (String name : new ArrayList<String>(imports)) {
            if (name.endsWith(".*"))
                continue;
            String simple = name.substring(name.lastIndexOf('.') + 1);
            if (!Pattern.compile("\\b" + Pattern.quote(simple) + "\\b").matcher(body).find())
                imports.remove(name);
        }
    }
}
