// Stand-in for the IDE host API (oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2): only the members the plug-in calls.
package oracle.jdeveloper.dialogs;

import oracle.javatools.parser.java.v2.model.JavaClass;

/** Decides which packages and classes the class browser offers. */
public abstract class ClassPackageBrowserFilterV2
{
  public boolean acceptPackage(String pkg) { return true; }
  public boolean acceptClass(JavaClass cls) { return true; }
}
