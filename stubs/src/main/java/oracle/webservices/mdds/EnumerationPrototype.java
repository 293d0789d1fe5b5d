// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.EnumerationPrototype): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface EnumerationPrototype extends AtomicPrototype {
  int getNumValues();
  Object getValue(int index);
}
