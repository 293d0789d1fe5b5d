package oracle.jdeveloper.webservices.model;

import oracle.javatools.data.HashStructure;

/**
 * A property group that is not stored with the model but in a descriptor file. A
 * {@link PropertyGroupIO} registered with {@link WebServiceNode#registerIO} loads and saves it.
 */
public abstract class ExternalPropertyGroup extends PropertyGroup {

  public ExternalPropertyGroup() {
  }

  protected ExternalPropertyGroup(HashStructure storage) {
    super(storage);
  }

  /**
   * Copies the state that is kept outside the model storage to another group of the same class.
   * @param target the group to copy to.
   */
  public abstract void copyTo(ExternalPropertyGroup target);
}
