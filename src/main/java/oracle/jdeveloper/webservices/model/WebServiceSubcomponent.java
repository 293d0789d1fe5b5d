/*
 * Models one piece of a web service whose data lives in a HashStructure, with the name and a
 * default-name flag stored under keys. Any change is reported to the owning service, and the piece
 * can hold a reference to an earlier state of itself. It also carries property groups from an old
 * list of children over to a rebuilt one. For that, callers run collectOldPropertyGroups on the
 * old list before the rebuild, then pass the returned map to reattachMatchingGroups along with the
 * new list.
 */
package oracle.jdeveloper.webservices.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;

public abstract class WebServiceSubcomponent extends PropertyGroupOwner implements OwnedByWebService {
  public static final String NAME = "NAME";
  protected static final String DEFAULT_NAME= "DEFAULT_NAME";
  /**
   * Stays null until setOwner runs, and while it is null objectChanged sends no notification.
   */
  protected WebService m_owner;
  protected WebServiceSubcomponent m_backup;

  public WebServiceSubcomponent() {
  }

  public WebServiceSubcomponent(HashStructure storage)
  {
    super(storage);
  }

  protected void setOwner(WebService owner) {
    m_owner = owner;
    // Runs after the assignment, so the CHG_PROP_CHANGE notice goes to the new owner; passing null
    // sends no notice at all.
    objectChanged(WebService.CHG_PROP_CHANGE);
  }

  protected HashStructure getStorage() {
    return m_storage;
  }

  protected void setBackup(WebServiceSubcomponent backup) {
    m_backup = backup;
  }

  /**
   * Returns whatever setBackup or replace stored last, or null if neither has been called.
   */
  public WebServiceSubcomponent getPreviousState() {
    return m_backup;
  }

  public String getNameAsString() {
    return m_storage.getString(NAME);
  }

  // Overriden methods from java.lang.Object
  public boolean equals(Object o) {
    // Compares exact runtime classes, so two different subclasses with the same name are never
    // equal.
    if (o == null || !o.getClass().equals(getClass()))
      return false;
    // A missing name counts as "", so two unnamed instances of the same class are equal; hashCode
    // uses the same default to stay consistent.
    String thisName = m_storage.getString(NAME, "");
    String otherName = ((WebServiceSubcomponent)o).m_storage.getString(NAME, "");
    return thisName.equals(otherName);
  }

  public int hashCode() {
    return m_storage.getString(NAME, "").hashCode();
  }

  public WebService getOwningService() {
    return m_owner;
  }

  public void objectChanged(int changeID) {
    if (getOwningService() != null)
      getOwningService().structureChanged(this, changeID);
  }

  public boolean hasDefaultName() {
    return m_storage.getBoolean(DEFAULT_NAME);
  }

  public void makeNameNonDefault() {
    m_storage.putBoolean(DEFAULT_NAME, false);
  }
  
  public void makeNameDefault(){
    m_storage.putBoolean(DEFAULT_NAME, true);
  }
  /**
   * Reconnect a subcomponent's HashStructure children
   * with their corresponding Java subcomponents.
   */
  protected void linkChildren() {
    // Called only for the linking side effect of getChildren; the returned list is discarded.
    getChildren();
  }
 
  public abstract List getChildren();
  
  abstract PropertyGroupOwner findMatchingChild(PropertyGroupOwner child);

  /**
   * Collect all PropertyGroups on all relevant children of a
   * multi-child link.
   */
  protected Map collectOldPropertyGroups(List childList)
  {
    // Collections.emptyMap is immutable, so callers must not add to the result in this case.
    if (childList == null || childList.isEmpty())
      return Collections.emptyMap();

    Map propertyGroupsToReattach = new HashMap();
    for (int i = 0; i < childList.size(); i++)
    {
      // Every element must be a PropertyGroupOwner, or the cast throws ClassCastException.
      PropertyGroupOwner pgo = (PropertyGroupOwner)childList.get(i);
      Iterator pgs = pgo.getAllPropertyGroupNames();
      Map storedPgs = new HashMap();
      while(pgs.hasNext()){
        String name = (String)pgs.next();
        storedPgs.put(name,pgo.getPropertyGroup(name));
      }
      // Children with no groups are left out of the map, so reattachMatchingGroups skips them.
      if(!storedPgs.isEmpty())
        propertyGroupsToReattach.put(pgo,storedPgs);
    }
  	return propertyGroupsToReattach;
  }

  protected void reattachMatchingGroups(List childList, Map propertyGroupsToReattach)
  {
    for (int i = 0; i < childList.size(); i++){
      PropertyGroupOwner nextChild = (PropertyGroupOwner)childList.get(i);
      // The lookup uses the new child's equals and hashCode, so a new object equal to an old key
      // gets its groups. For subcomponents that means same class and NAME: a rebuilt child "A"
      // receives the "security" group that the old "A" held.
      Map pgs = (Map)propertyGroupsToReattach.get(nextChild);
      if(pgs != null){
        Iterator keys = pgs.keySet().iterator();
        while(keys.hasNext()){
          String key = (String)keys.next();
          PropertyGroup pg = (PropertyGroup)pgs.get(key);
          // Each group is detached from its previous holder, and any same-named group is removed
          // from the new child, before the stored group is set.
          pg.setAppliedTo(null);
          nextChild.removePropertyGroup(key);
          nextChild.setPropertyGroup(key,(PropertyGroup)pgs.get(key));
        }
      }
    }
  }
   
  protected void copyPreservedPropertiesTo(WebServiceSubcomponent target) {
  }

  /**
   * Returns null both when the PROPERTY_GROUPS key is absent and when it holds an empty structure.
   */
  private HashStructure getPropertyGroupStorage(HashStructure pgoHash) {
    if (!pgoHash.containsKey("PROPERTY_GROUPS"))
      return null;
    HashStructure pgHash = pgoHash.getHashStructure("PROPERTY_GROUPS");
    if (pgHash.size() == 0)
      return null;
    return pgHash;
  }

  final void replace(WebServiceSubcomponent replaced) {
    // Writes the same field as setBackup, so getPreviousState returns the replaced component.
    m_backup = replaced;
  }
}
