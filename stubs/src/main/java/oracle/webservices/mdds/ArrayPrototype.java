// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.ArrayPrototype): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface ArrayPrototype extends Prototype {
  boolean isAnonymous();
  int getMaxLength();
  int getMinLength();
  int getNumDimensions();
  int getType();
  Prototype getPrototype();
}
