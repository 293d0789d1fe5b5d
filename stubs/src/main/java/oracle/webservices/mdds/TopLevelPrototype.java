// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.TopLevelPrototype): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface TopLevelPrototype extends ComplexPrototype {
  int getStyle();
  int getUse();
  String getEncodingStyle();
}
