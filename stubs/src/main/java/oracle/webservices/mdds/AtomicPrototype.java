// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.AtomicPrototype): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface AtomicPrototype extends Prototype {
  String getType();
  int getTotalDigits();
  int getFractionDigits();
  int getLength();
  int getMinLength();
  int getMaxLength();
  String getPattern();
  Object getMinInclusive();
  Object getMaxInclusive();
  Object getMinExclusive();
  Object getMaxExclusive();
}
