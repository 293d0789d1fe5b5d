// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.WSIFJavaPort): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class WSIFJavaPort extends Port {
  private String className;
  private String classLoader;
  private String classPath;

  public String getClassName() { return className; }
  public void setClassName(String className) { this.className = className; }
  public String getClassLoader() { return classLoader; }
  public void setClassLoader(String classLoader) { this.classLoader = classLoader; }
  public String getClassPath() { return classPath; }
  public void setClassPath(String classPath) { this.classPath = classPath; }

}
