// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.connection.AppServerConnection): only the members the plug-in calls.
package oracle.rc.asadapter.connection;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * A connection to an application server described by a provider. The JNDI view is an
 * InitialContext over the provider's properties; other views exist only where a supplier was
 * registered for them (there is no server here), else getPresentation fails.
 */
public class AppServerConnection {
    /** Makes the object of a view. */
    public interface Supplier<T> {
        T create(AppServerConnection connection) throws ConnectionException;
    }

    private static final Map<PresentationType, Supplier> s_suppliers = new HashMap<PresentationType, Supplier>();

    private final AppServerProvider _provider;

    public AppServerConnection(AppServerProvider provider) {
        _provider = provider;
    }

    public static synchronized <T> void registerPresentation(PresentationType<T> type, Supplier<T> supplier) {
        s_suppliers.put(type, supplier);
    }

    public AppServerProvider getAppServerProvider() {
        return _provider;
    }

    public PresentationManager getPresentationManager() {
        return new PresentationManager();
    }

    /** Hands out the views of this connection. */
    public class PresentationManager {
        public <T> Presentation<T> getPresentation(final PresentationType<T> type) throws ConnectionException {
            final Supplier<T> supplier;
            synchronized (AppServerConnection.class) {
                supplier = s_suppliers.get(type);
            }
            if (supplier != null) {
                final T object = supplier.create(AppServerConnection.this);
                return new Presentation<T>() {
                    public T get() {
                        return object;
                    }
                };
            }
            if (type == PresentationType.JNDI) {
                return new Presentation<T>() {
                    public T get() throws ConnectionException {
                        try {
                            Hashtable env = new Hashtable();
                            if (_provider != null)
                                env.putAll(_provider);
                            return (T)new InitialContext(env);
                        } catch (NamingException e) {
                            throw new ConnectionException(e.getMessage(), e);
                        }
                    }
                };
            }
            throw new ConnectionException("No " + type + " view of this connection: no application server here");
        }

        public void releasePresentation(Presentation<?> presentation) {
        }
    }
}
