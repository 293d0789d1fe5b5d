// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.tools.wsa.WSAResourceRef): only the members the plug-in calls.
package oracle.j2ee.ws.tools.wsa;

public class WSAResourceRef {
  private String description;
  private String name;
  private String type;

  public WSAResourceRef() {}

  public WSAResourceRef(String description, String name, String type) {
    this.description = description;
    this.name = name;
    this.type = type;
  }

  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }

}
