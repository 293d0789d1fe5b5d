// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.UnionPrototype): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface UnionPrototype extends AtomicPrototype {
  int getNumMemberTypes();
  Prototype getMemberType(int index);
}
