package oracle.jdeveloper.webservices.model;

/**
 * A port of a web service or of a proxy.
 */
public interface IPort {

  public String getName();

  public PropertyGroup getPropertyGroup(String groupName);

  public void setPropertyGroup(String groupName, PropertyGroup propertyGroup);
}
