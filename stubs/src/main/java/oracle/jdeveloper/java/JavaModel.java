// Stand-in for the IDE host API (oracle.jdeveloper.java.JavaModel): only the members the plug-in calls.
package oracle.jdeveloper.java;

/** The Java model a generator's file system works against. */
public class JavaModel
{
}
