package oracle.jdeveloper.webservices.model;

import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Defines an abstract superclass for property groups
 * understood by the model.
 */
public abstract class PropertyGroup extends CoreHashStructureModel {
  
  protected PropertyGroupOwner m_appliedTo;

  public PropertyGroup() {}

  protected PropertyGroup(HashStructure storage) {
    super(storage);
  }

  /** 
   * Returns the PropertyGroupOwner this Property is applied to.  Returns null if this group is not associated wtih anything.
   * @return the PropertyGroupOwner this Property is applied to.  Returns null if this group is not associated wtih anything.
   */
  public PropertyGroupOwner getAppliedTo() {
    return m_appliedTo;
  }

  /**
   * Right now a group can be associated with only one owner at a time
   */
  void setAppliedTo(PropertyGroupOwner appliedTo) {
    // To move a group, clear the owner with null first and then set the new one. Setting a second
    // owner while one is set throws.
    if ((m_appliedTo != null) && (appliedTo != null))
      throw new IllegalStateException(ModelArb.getString(204));
    m_appliedTo = appliedTo;
  }

  public boolean equals(Object object) {
    if (!(object instanceof PropertyGroup))
      return false;
    PropertyGroup other = (PropertyGroup)object;
    // Groups with equal storage but different owners are not equal.
    if (!ModelUtil.areEqual(m_appliedTo, other.m_appliedTo))
      return false;
    // compare the hashstructures
    return super.equals(object);
  }
  
  /**
   * Finds the model through the kind of owner. Returns null when the group is not applied or the
   * owner is of another kind.
   */
  public Model getOwningModel() {
    if (m_appliedTo instanceof  WebService)
      return (WebService)m_appliedTo;

    if (m_appliedTo instanceof  OwnedByWebService)
      return ((OwnedByWebService)m_appliedTo).getOwningService();
 
    if (m_appliedTo instanceof  WebServiceProxy)
      return (WebServiceProxy)m_appliedTo;  

    if (m_appliedTo instanceof  ProxyPort)
      return ((ProxyPort)m_appliedTo).getProxy();  

    if (m_appliedTo instanceof  ProxyOperation)
      return ((ProxyOperation)m_appliedTo).getPort().getProxy();
      
    return null;
  }
  
  /**
   * Stub impl that does nothing
   */
  public void objectChanged(int changeID) {
  }

  /**
   * Make a copy of this property group - clients should use this method instead of clone()
   * so they don't always have to downcast.
   * @return PropertyGroup
   */
  public PropertyGroup makeCopy() {
    // The contents go into a new HashStructure, and newModel builds the copy from it. The copy is
    // not tied to this group's storage object.
    HashStructure copy = HashStructure.newInstance();
    m_storage.copyTo(copy);
    return (PropertyGroup)newModel(copy);
  }

  
}
