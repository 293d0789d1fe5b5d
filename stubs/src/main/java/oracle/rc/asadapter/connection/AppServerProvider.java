// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.connection.AppServerProvider): only the members the plug-in calls.
package oracle.rc.asadapter.connection;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.naming.spi.ObjectFactory;

/**
 * The settings of an application server connection (URL, HOSTNAME, user...). Kept among the
 * connections as a reference with one address per setting, made again by its Factory.
 */
public class AppServerProvider extends Properties implements Referenceable {
  public Properties getProperties() { return this; }

  public Reference getReference() {
    Reference r = new Reference(AppServerProvider.class.getName(), Factory.class.getName(), null);
    for (String key : stringPropertyNames()) r.add(new StringRefAddr(key, getProperty(key)));
    return r;
  }

  /** Makes a provider from its reference. */
  public static class Factory implements ObjectFactory {
    public Object getObjectInstance(Object obj, Name name, javax.naming.Context ctx, Hashtable<?, ?> env) {
      AppServerProvider p = new AppServerProvider();
      for (Enumeration<RefAddr> e = ((Reference) obj).getAll(); e.hasMoreElements(); ) {
        RefAddr a = e.nextElement();
        p.setProperty(a.getType(), String.valueOf(a.getContent()));
      }
      return p;
    }
  }
}
