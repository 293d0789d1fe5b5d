package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;

/**
 * Base class for stateful properties.
 */
public abstract class BaseStatefulProperties extends PropertyGroup {
  /**
   * Key in the group's HashStructure storage.
   */
  private static final String STATEFUL_ENABLED = "STATEFUL_ENABLED";
  
  protected Validator m_validator;
  /**
   * This name of this group.
   */
  private String m_groupName;

  /**
   * Create a new instance of this property group for a particular group name.
   */
  public BaseStatefulProperties(String groupName) {
    m_groupName = groupName;
  }

  /**
   * Create a new instance of this property group.
   * 
   * @param storage
   *          The data storage.
   */
  public BaseStatefulProperties(HashStructure storage, String groupName) {
    super(storage);
    m_groupName = groupName;
  }
  
  /**
   * Set whether or not the stateful property group is enabled.
   */
  public void setEnabled(boolean enabled) {
    m_storage.putBoolean(STATEFUL_ENABLED, enabled);
  }
  
  /**
   * Get whether or not the PropertyGroup is enabled or not. The default
   * value is TRUE.
   */
  public boolean isEnabled() {
    // Defaults to true when the flag was never stored.
    return m_storage.getBoolean(STATEFUL_ENABLED, true);
  }
 
  /**
   * Get this {@link PropertyGroup}s name.
   *
   * @return the group name
   */
  public String getGroupName() {
    return m_groupName;
  }
  
  /**
   * Does nothing when no list exists for the type.
   */
  public void removeOperation(String type, String opName) {
    ListStructure ls = getListStructure(type);
    if( ls != null ) {
      ls.remove(opName);
    }
  }
  
  public void removeOperations(String type, List<String> opNames) {
    ListStructure ls = getListStructure(type);
    if( ls != null ){
      ls.removeAll(opNames);
    }
  }
  
  /**
   * Set the list of operations for a given type
   * @param type
   * @param opNames
   */
  public void setOperations(String type, List<String> opNames) {
    // The list is created and attached on first use. Its contents are replaced, and duplicates in
    // opNames are kept as given.
    ListStructure ls = getListStructure(type);
    if( ls == null ) {
      ls = ListStructure.newInstance();
      this.putListStructure(type, ls);
    }
    
    ls.clear();
    ls.addAll(opNames);
  }
  
  /**
   * Add an operation for a given type if not already present
   * @param type
   * @param opName
   */
  public void setOperation(String type, String opName) {
    ListStructure ls = getListStructure(type);
    if( ls == null ) {
      ls = ListStructure.newInstance();
      this.putListStructure(type, ls);
    }
    
    // Unlike setOperations, this skips a name already in the list.
    if( !ls.contains(opName) ) {
      ls.add(opName);
    } 
  }
  
  /**
   * Get a List of operation names for a given type
   * @param type
   * @return
   */
  public List<String> getOperations(String type) {
    // Returns a copy, empty when the type has no list; changing it does not touch the storage.
    List<String> ret = new ArrayList<String>();
    ListStructure ls = getListStructure(type);
    if( ls != null ){
      ret.addAll(ls);
    }
    
    return ret;
  }

  /**
   * Put a ListStructure value into the hash structure.
   * 
   * @param property
   *          The name used to identify the list.
   * @param list
   *          The list.
   */
  public final void putListStructure(String property, ListStructure list) {
    m_storage.putListStructure(property, list);
  }

  /**
   * Get a ListStructure value from the hash structure.
   *
   * @param property property
   * @return list structure
   */
  public final ListStructure getListStructure(String property) {
    return m_storage.getListStructure(property);
  }
  
  @Override
  protected Validator getDefaultValidator() {
      // No default validator is supplied for stateful groups.
      return null;
  }
 }
