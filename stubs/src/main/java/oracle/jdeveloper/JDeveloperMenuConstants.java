// Stand-in for the IDE host API (oracle.jdeveloper.JDeveloperMenuConstants): only the members the plug-in calls.
package oracle.jdeveloper;

public class JDeveloperMenuConstants {
  public static final float SECTION_TOOLS_ADDINS = 8.0f;
}
