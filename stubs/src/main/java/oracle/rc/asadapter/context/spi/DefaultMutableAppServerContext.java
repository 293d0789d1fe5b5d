// Stand-in for the IDE's resource-catalog app-server adapter (oracle.rc.asadapter.context.spi.DefaultMutableAppServerContext): only the members the plug-in calls.
package oracle.rc.asadapter.context.spi;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.context.MutableAppServerContext;

/**
 * A context below a parent context of an application server connection, holding its own bindings
 * in memory. Lookups of names it does not hold fail.
 */
public class DefaultMutableAppServerContext implements MutableAppServerContext {
    private final Context _parent;
    private final Hashtable _env;
    private final Map<String, Object> _bindings = new LinkedHashMap<String, Object>();
    private boolean _cacheValid = true;

    public DefaultMutableAppServerContext(Context parent, Hashtable env) {
        _parent = parent;
        _env = env == null ? new Hashtable() : env;
    }

    public String getName() {
        return "";
    }

    public AppServerContext getParentContext() {
        return _parent instanceof AppServerContext ? (AppServerContext)_parent : null;
    }

    public AppServerConnection getAppServerConnection() {
        return _parent instanceof AppServerContext ? ((AppServerContext)_parent).getAppServerConnection() : null;
    }

    public boolean isRoot() {
        return _parent == null;
    }

    /** Marks the bindings as out of date, so they are listed again. */
    protected void markCacheInvalid() {
        _cacheValid = false;
    }

    public boolean isCacheValid() {
        return _cacheValid;
    }

    public Attributes getAttributes(String[] attributeIds) {
        return new BasicAttributes(true);
    }

    public Hashtable<?, ?> getEnvironment() {
        return _env;
    }

    public Object lookup(String name) throws NamingException {
        if (name.length() == 0)
            return this;
        Object o = _bindings.get(name);
        if (o == null)
            throw new NameNotFoundException(name);
        return o;
    }

    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    /**
     * Binding a name that is already bound silently replaces the old object in this stub; the
     * javax.naming.Context contract has bind throw NameAlreadyBoundException instead, leaving that
     * to rebind.
     */
    public void bind(String name, Object obj) throws NamingException {
        _bindings.put(name, obj);
    }

    public void bind(Name name, Object obj) throws NamingException {
        bind(name.toString(), obj);
    }

    public void rebind(String name, Object obj) throws NamingException {
        _bindings.put(name, obj);
    }

    public void rebind(Name name, Object obj) throws NamingException {
        rebind(name.toString(), obj);
    }

    public void unbind(String name) throws NamingException {
        _bindings.remove(name);
    }

    public void unbind(Name name) throws NamingException {
        unbind(name.toString());
    }

    /**
     * Renaming onto a name that is already bound overwrites it here, where the
     * javax.naming.Context contract throws NameAlreadyBoundException; an unbound oldName is not
     * reported either, and leaves newName mapped to null, so a later lookup of newName throws
     * NameNotFoundException.
     */
    public void rename(String oldName, String newName) throws NamingException {
        _bindings.put(newName, _bindings.remove(oldName));
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        rename(oldName.toString(), newName.toString());
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        throw new OperationNotSupportedException("list");
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        throw new OperationNotSupportedException("list");
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        throw new OperationNotSupportedException("listBindings");
    }

    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        throw new OperationNotSupportedException("listBindings");
    }

    public void destroySubcontext(String name) throws NamingException {
        unbind(name);
    }

    public void destroySubcontext(Name name) throws NamingException {
        unbind(name);
    }

    public Context createSubcontext(String name) throws NamingException {
        Context c = new DefaultMutableAppServerContext(this, _env);
        bind(name, c);
        return c;
    }

    public Context createSubcontext(Name name) throws NamingException {
        return createSubcontext(name.toString());
    }

    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    public Object lookupLink(Name name) throws NamingException {
        return lookup(name);
    }

    public NameParser getNameParser(String name) throws NamingException {
        return new NameParser() {
            public Name parse(String n) throws NamingException {
                return new CompositeName(n);
            }
        };
    }

    public NameParser getNameParser(Name name) throws NamingException {
        return getNameParser(name.toString());
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        return ((Name)prefix.clone()).addAll(name);
    }

    public String composeName(String name, String prefix) throws NamingException {
        return prefix.length() == 0 ? name : prefix + "/" + name;
    }

    public Object addToEnvironment(String propName, Object propVal) {
        return _env.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) {
        return _env.remove(propName);
    }

    public void close() {
    }

    public String getNameInNamespace() {
        return getName();
    }
}
