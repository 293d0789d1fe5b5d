package oracle.jdeveloper.webservices.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Defines an abstract superclass for all model objects that may contain
 * PropertyGroups (get/setPropertyGroup)
 */
public abstract class PropertyGroupOwner extends CoreHashStructureModel {
  
  // A group of property groups
  protected static final String PROPERTY_GROUPS="PROPERTY_GROUPS";
  // A cache of all property groups defined on this object, keyed by name
  private Map m_groupCache = new HashMap();
  // True if cache is fully loaded.
  private boolean m_cacheComplete = false;

  public PropertyGroupOwner() {
    // Delegates so a new storage also gets the PROPERTY_GROUPS map.
    this(HashStructure.newInstance());
  }

  public PropertyGroupOwner(HashStructure storage) {
    super(storage);
    // Storage without a group map gets an empty one, so getPropertyGroups does not return null
    // afterwards.
    if (getPropertyGroups() == null) {
        HashStructure propertyGroups = HashStructure.newInstance();
        m_storage.putHashStructure(PROPERTY_GROUPS,propertyGroups);
    }
  }

  /**
   * Returns the PropertyGroup associated with this PropertyGroupOwner
   * @param groupName The property group name.
   * @return The requested PropertyGroup, or null if none has that name
   * associated with this object
   */
  public PropertyGroup getPropertyGroup(String groupName) {
    // A cache hit returns the same wrapper each time, so each name maps to one PropertyGroup
    // object with one owner.
    PropertyGroup cachedGroup = (PropertyGroup)m_groupCache.get(groupName);
    if (cachedGroup != null)
      return cachedGroup;

    // check it in the model
    HashStructure hashGroup = getPropertyGroups().getHashStructure(groupName);
    if (hashGroup != null) {
      PropertyGroup newGroup = (PropertyGroup)newModel(hashGroup);
      newGroup.setAppliedTo(this);
      m_groupCache.put(groupName, newGroup);
      return newGroup;
    }
    return null; // just fail if the name is incorrect
  }
  
  public Iterator getAllPropertyGroups() {
    checkCacheComplete();
    // return a copy of the values since we can't be sure what the caller will do with it
    return (new ArrayList(m_groupCache.values())).iterator();
  }

  public Iterator getAllPropertyGroupNames() {
    checkCacheComplete();
    // Unlike getAllPropertyGroups, this iterates the live cache keys. Adding or removing groups
    // while iterating breaks it.
    return m_groupCache.keySet().iterator();
  }
  
  /**
   * Sets the given property group name to be propertyGroup
   * @param groupName - The name of the property group.
   * @param propertyGroup - The property group to associate with this object.
   */
  public void setPropertyGroup(String groupName, PropertyGroup propertyGroup) {
    // Names are unique, and storage is checked, not just the cache. To replace a group, remove it
    // first.
    if (getPropertyGroups().containsKey(groupName))
      throw new IllegalStateException(ModelArb.format(205, 
                                                      groupName));
    // setAppliedTo runs first, so a group owned elsewhere throws before the cache or storage
    // change.
    propertyGroup.setAppliedTo(this);
    m_groupCache.put(groupName, propertyGroup);
    getPropertyGroups().putHashStructure(groupName,propertyGroup.m_storage);
  }
  
  /**
   * Remove the property group that had the given name.
   * @param groupName - The name of the property group to remove.
   * @return True if the group was removed, false if there was not one of the given name.
   */
  public boolean removePropertyGroup(String groupName) {
    // Goes through getPropertyGroup so a stored group that is not yet cached is still wrapped,
    // then detached.
    PropertyGroup group = getPropertyGroup(groupName);
    if (group != null) {
      group.setAppliedTo(null);
      getPropertyGroups().remove(groupName);
      m_groupCache.remove(groupName);
      return true;
    }
    return false;
  }

  /** 
   * Remove the property group equal to the given PropertyGroup.
   * @param propertyGroup - The group to remove.
   * @return True if the group was removed, false if there was not a matching one.
   */
  public boolean removePropertyGroup(PropertyGroup propertyGroup) {
    checkCacheComplete();
    // find the group to remove
    Iterator it = m_groupCache.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry next = (Map.Entry)it.next();
      String groupName = (String)next.getKey();
      PropertyGroup group = (PropertyGroup)next.getValue();
      if (group.equals(propertyGroup)) {
        // Returns right after removing, so the entry iterator is not advanced after the map
        // changed.
        removePropertyGroup(groupName);
        return true;
      }
    }
    return false;
  }
  
  private void checkCacheComplete() {
    if (!m_cacheComplete) {
      // One pass is enough, because setPropertyGroup puts later groups straight into the cache.
      m_cacheComplete = true;
      Iterator keys = getPropertyGroups().keySet().iterator();
      while (keys.hasNext()) {
        String nextKey = (String)keys.next();
        if (!m_groupCache.containsKey(nextKey)) {
          PropertyGroup newGroup = (PropertyGroup)newModel(getPropertyGroups().getHashStructure(nextKey));
          newGroup.setAppliedTo(this);
          m_groupCache.put(nextKey, newGroup);
        }
      }
    }
  }


  private HashStructure getPropertyGroups() {
    return m_storage.getHashStructure(PROPERTY_GROUPS);
  }
  
  protected void copyTo(PropertyGroupOwner target) {
    // The target cache is cleared so old wrappers do not outlive the replaced storage.
    target.m_groupCache.clear();
    target.m_cacheComplete = false;
    target.m_storage.clear();
    m_storage.copyTo(target.m_storage);
  }
}
