// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.ComplexPrototype): only the members the plug-in calls.
package oracle.webservices.mdds;

public interface ComplexPrototype extends Prototype {
  boolean isElementFormQualified();
  int getNumAtts();
  String getAttName(int index);
  boolean isAttRequired(int index);
  Prototype getAttPrototype(int index);
  int getNumParts();
  int getPartIndex(String name);
  String getPartName(int index);
  String getPartNamespace(int index);
  boolean isPartRequired(int index);
  boolean isPartNillable(int index);
  Prototype getPartPrototype(int index);
  boolean hasContent();
  Prototype getContentPrototype();
  XSDStructure getStructureTree();
}
