// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.WSIFDbPort): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class WSIFDbPort extends Port {
  private String className;
  private String dataSource;

  public String getClassName() { return className; }
  public void setClassName(String className) { this.className = className; }
  public String getDataSource() { return dataSource; }
  public void setDataSource(String dataSource) { this.dataSource = dataSource; }

}
