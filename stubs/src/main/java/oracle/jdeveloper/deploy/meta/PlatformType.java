// Stand-in for the IDE host API (oracle.jdeveloper.deploy.meta.PlatformType): only the members the plug-in calls.
package oracle.jdeveloper.deploy.meta;

/** The kinds of target server platforms. */
public enum PlatformType {
  WEBLOGIC
}
