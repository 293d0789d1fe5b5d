// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.context.spi.ProviderSpiContext): only the members the plug-in calls.
package oracle.rc.asadapter.context.spi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import oracle.rc.asadapter.connection.AppServerConnection;

/**
 * What a context provider works with while it lists a context's bindings: the context, its
 * connection, the binding cache (changes kept until commit) and the result set.
 */
public class ProviderSpiContext {
    private final AppServerContext _context;
    private final Cache _cache = new Cache();
    private final ResultSet _results = new ResultSet();
    private final Configurator _configurator = new Configurator();

    public ProviderSpiContext(AppServerContext context) {
        _context = context;
    }

    public AppServerContext getAppServerContext() {
        return _context;
    }

    public AppServerConnection getAppServerConnection() {
        return _context.getAppServerConnection();
    }

    public Cache getCache() {
        return _cache;
    }

    public ResultSet getResultSet() {
        return _results;
    }

    public Configurator getConfigurator() {
        return _configurator;
    }

    /** The bindings of a context, committed or rolled back as a whole. */
    public static class Cache {
        private final Map<String, ExtendedBinding> _committed = new LinkedHashMap<String, ExtendedBinding>();
        private final Map<String, ExtendedBinding> _pending = new LinkedHashMap<String, ExtendedBinding>();

        public int size() {
            return _committed.size();
        }

        public void put(String name, ExtendedBinding binding) {
            _pending.put(name, binding);
        }

        public void set(Map<String, ExtendedBinding> bindings) {
            _pending.clear();
            _pending.putAll(bindings);
        }

        public void commit(boolean replace) {
            if (replace)
                _committed.clear();
            _committed.putAll(_pending);
            _pending.clear();
        }

        public void rollback() {
            _pending.clear();
        }

        public Map<String, ExtendedBinding> getBindings() {
            return _committed;
        }
    }

    /** What a listing returns: bindings and the naming errors met. */
    public static class ResultSet {
        private final List<ExtendedBinding> _bindings = new ArrayList<ExtendedBinding>();
        private final List<NamingException> _errors = new ArrayList<NamingException>();

        public void add(ExtendedBinding binding) {
            _bindings.add(binding);
        }

        public void addAll(Collection<ExtendedBinding> bindings) {
            _bindings.addAll(bindings);
        }

        public void addNamingException(NamingException e) {
            _errors.add(e);
        }

        public List<ExtendedBinding> getBindings() {
            return _bindings;
        }

        public List<NamingException> getNamingExceptions() {
            return _errors;
        }
    }

    /** Prepares new contexts before they are bound (nothing to prepare here). */
    public static class Configurator {
        public void configure(AppServerContext context) {
        }
    }
}
