// Stand-in for the IDE host API (oracle.ide.layout.Layout): only the members the plug-in calls.
package oracle.ide.layout;

import java.util.Properties;

/** A window layout of the IDE and its properties. */
public class Layout
{
  private final Properties properties = new Properties();

  public void setProperty(String key, String value) { properties.setProperty(key, value); }
  public String getProperty(String key) { return properties.getProperty(key); }
}
