// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.context.spi.AbstractContextProvider): only the members the plug-in calls.
package oracle.rc.asadapter.context.spi;

import oracle.rc.asadapter.context.AppServerManageableContext;

/** Adds bindings to the application server contexts it is the provider for. */
public abstract class AbstractContextProvider {
    protected abstract boolean isProviderForContext(AppServerContext context);

    protected abstract void listBindingsImpl(ProviderSpiContext context);

    protected boolean isManageableContext(AppServerContext context) {
        return context instanceof AppServerManageableContext || context.isRoot();
    }

    /** Lists the bindings this provider adds to the context; an empty set when it is not its provider. */
    public ProviderSpiContext listBindings(AppServerContext context) {
        ProviderSpiContext spi = new ProviderSpiContext(context);
        if (isProviderForContext(context))
            listBindingsImpl(spi);
        return spi;
    }
}
