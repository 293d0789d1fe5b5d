// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.DBPortType): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class DBPortType extends PortType {
  private String datasource;
  private String dbConnection;
  private String interfaceName;
  private String javaPackageName;
  private String[] jpubProps;
  private MessageFormat messageFormat;
  private String sql;
  private String user;

  public String getDatasource() { return datasource; }
  public void setDatasource(String datasource) { this.datasource = datasource; }
  public String getDbConnection() { return dbConnection; }
  public void setDbConnection(String dbConnection) { this.dbConnection = dbConnection; }
  public String getInterfaceName() { return interfaceName; }
  public void setInterfaceName(String interfaceName) { this.interfaceName = interfaceName; }
  public String getJavaPackageName() { return javaPackageName; }
  public void setJavaPackageName(String javaPackageName) { this.javaPackageName = javaPackageName; }
  public String[] getJpubProps() { return jpubProps; }
  public void setJpubProps(String[] jpubProps) { this.jpubProps = jpubProps; }
  public MessageFormat getMessageFormat() { return messageFormat; }
  public void setMessageFormat(MessageFormat messageFormat) { this.messageFormat = messageFormat; }
  public String getSql() { return sql; }
  public void setSql(String sql) { this.sql = sql; }
  public String getUser() { return user; }
  public void setUser(String user) { this.user = user; }

}
