// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.connection.AppServerConnectionFactory): only the members the plug-in calls.
package oracle.rc.asadapter.connection;

/** Makes connections from providers. */
public class AppServerConnectionFactory {
    private static final AppServerConnectionFactory INSTANCE = new AppServerConnectionFactory();

    public static AppServerConnectionFactory getInstance(Object connectionContext) {
        return INSTANCE;
    }

    public static AppServerConnection create(AppServerProvider provider) throws ConnectionException {
        if (provider == null)
            throw new ConnectionException("no connection");
        return new AppServerConnection(provider);
    }

    /** Ends a connection made by create. */
    public void release(AppServerConnection connection) {
    }
}
