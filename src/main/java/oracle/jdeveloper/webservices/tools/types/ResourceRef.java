package oracle.jdeveloper.webservices.tools.types;

/**
 * A resource reference of a port type (for example the data source of a database endpoint).
 */
public class ResourceRef {

  private String description;
  private String name;
  private String type;

  public ResourceRef(String description, String name, String type) {
    this.description = description;
    this.name = name;
    this.type = type;
  }

  public String getDescription() {
    return description;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }
}
