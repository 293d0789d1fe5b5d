// Stand-in for Oracle ADF's JNDI context of connections (oracle.adf.share.jndi.AdfJndiContext): only the members the plug-in calls.
package oracle.adf.share.jndi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.StringRefAddr;
import javax.naming.spi.NamingManager;

/**
 * The connections context: each connection is kept as its JNDI Reference and made again through the
 * reference's factory on lookup. save() writes the references to the file named by the system property
 * "host.connections.file" (none: they stay in memory); reload() reads that file back.
 */
public class AdfJndiContext implements Context {
    private static final NameParser PARSER = name -> new CompositeName(name);

    private final Map<String, Object> bindings = new LinkedHashMap<>();
    private final Hashtable<Object, Object> environment = new Hashtable<>();

    private static Object store(Object obj) throws NamingException {
        return obj instanceof Referenceable ? ((Referenceable)obj).getReference() : obj;
    }

    public void bind(String name, Object obj) throws NamingException {
        if (bindings.containsKey(name))
            throw new NameAlreadyBoundException(name);
        bindings.put(name, store(obj));
    }

    public void bind(Name name, Object obj) throws NamingException {
        bind(name.toString(), obj);
    }

    public void rebind(String name, Object obj) throws NamingException {
        bindings.put(name, store(obj));
    }

    public void rebind(Name name, Object obj) throws NamingException {
        rebind(name.toString(), obj);
    }

    public void unbind(String name) throws NamingException {
        bindings.remove(name);
    }

    public void unbind(Name name) throws NamingException {
        unbind(name.toString());
    }

    /**
     * An empty name gives back this very context in this stub, whereas the Context interface calls
     * for a new instance of it whose environment can be changed on its own.
     */
    public Object lookup(String name) throws NamingException {
        if (name.length() == 0)
            return this;
        Object o = bindings.get(name);
        if (o == null)
            throw new NameNotFoundException(name);
        if (o instanceof Reference) {
            try {
                return NamingManager.getObjectInstance(o, new CompositeName(name), this, environment);
            } catch (NamingException e) {
                throw e;
            } catch (Exception e) {
                NamingException ne = new NamingException("Cannot make " + name);
                ne.setRootCause(e);
                throw ne;
            }
        }
        return o;
    }

    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    /**
     * A newName that is already bound is overwritten here without complaint, whereas
     * Context.rename specifies a NameAlreadyBoundException for it.
     */
    public void rename(String oldName, String newName) throws NamingException {
        Object o = bindings.remove(oldName);
        if (o == null)
            throw new NameNotFoundException(oldName);
        bindings.put(newName, o);
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        rename(oldName.toString(), newName.toString());
    }

    /**
     * The name argument is ignored in this stub, so every binding is listed whatever name is
     * passed; Context.list lists only the named context and throws NotContextException when the
     * name is not a context.
     */
    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        List<NameClassPair> l = new ArrayList<>();
        for (Map.Entry<String, Object> e : bindings.entrySet()) {
            Object o = e.getValue();
            l.add(new NameClassPair(e.getKey(), o instanceof Reference ? ((Reference)o).getClassName() : o.getClass().getName()));
        }
        return new Enum<NameClassPair>(l);
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        return list(name.toString());
    }

    /**
     * The name is ignored here too, and each binding is built through lookup, so one failing
     * reference factory makes the whole listing throw.
     */
    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        List<Binding> l = new ArrayList<>();
        for (String n : new ArrayList<>(bindings.keySet()))
            l.add(new Binding(n, lookup(n)));
        return new Enum<Binding>(l);
    }

    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        return listBindings(name.toString());
    }

    /** Writes the references to the connections file, when one is set. */
    public void save() throws NamingException {
        String file = System.getProperty("host.connections.file");
        if (file == null)
            return;
        Properties p = new Properties();
        int i = 0;
        for (Map.Entry<String, Object> e : bindings.entrySet()) {
            if (!(e.getValue() instanceof Reference))
                continue;
            Reference r = (Reference)e.getValue();
            String k = "c" + (i++) + ".";
            p.setProperty(k + "name", e.getKey());
            p.setProperty(k + "class", r.getClassName());
            p.setProperty(k + "factory", r.getFactoryClassName());
            int j = 0;
            for (Enumeration<RefAddr> a = r.getAll(); a.hasMoreElements(); j++) {
                RefAddr ra = a.nextElement();
                p.setProperty(k + j + ".type", ra.getType());
                p.setProperty(k + j + ".value", String.valueOf(ra.getContent()));
            }
        }
        try (OutputStream os = new FileOutputStream(file)) {
            p.store(os, "connections");
        } catch (Exception ex) {
            NamingException ne = new NamingException("Cannot save connections to " + file);
            ne.setRootCause(ex);
            throw ne;
        }
    }

    /** Reads the references back from the connections file, when one is set and exists. */
    public void reload() throws NamingException {
        String file = System.getProperty("host.connections.file");
        if (file == null || !new File(file).isFile())
            return;
        Properties p = new Properties();
        try (InputStream is = new FileInputStream(file)) {
            p.load(is);
        } catch (Exception ex) {
            NamingException ne = new NamingException("Cannot read connections from " + file);
            ne.setRootCause(ex);
            throw ne;
        }
        bindings.clear();
        for (int i = 0; p.getProperty("c" + i + ".name") != null; i++) {
            String k = "c" + i + ".";
            Reference r = new Reference(p.getProperty(k + "class"), p.getProperty(k + "factory"), null);
            for (int j = 0; p.getProperty(k + j + ".type") != null; j++)
                r.add(new StringRefAddr(p.getProperty(k + j + ".type"), p.getProperty(k + j + ".value")));
            bindings.put(p.getProperty(k + "name"), r);
        }
    }

    public void destroySubcontext(Name name) throws NamingException {
        throw new OperationNotSupportedException("destroySubcontext");
    }

    public void destroySubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("destroySubcontext");
    }

    public Context createSubcontext(Name name) throws NamingException {
        throw new OperationNotSupportedException("createSubcontext");
    }

    public Context createSubcontext(String name) throws NamingException {
        throw new OperationNotSupportedException("createSubcontext");
    }

    public Object lookupLink(Name name) throws NamingException {
        return lookup(name);
    }

    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    public NameParser getNameParser(Name name) throws NamingException {
        return PARSER;
    }

    public NameParser getNameParser(String name) throws NamingException {
        return PARSER;
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        return ((Name)prefix.clone()).addAll(name);
    }

    public String composeName(String name, String prefix) throws NamingException {
        return composeName(new CompositeName(name), new CompositeName(prefix)).toString();
    }

    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        return environment.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName) throws NamingException {
        return environment.remove(propName);
    }

    public Hashtable<?, ?> getEnvironment() throws NamingException {
        return environment;
    }

    public void close() throws NamingException {
    }

    public String getNameInNamespace() throws NamingException {
        return "";
    }

    static final class Enum<T> implements NamingEnumeration<T> {
        private final java.util.Iterator<T> it;

        Enum(List<T> l) {
            it = l.iterator();
        }

        public boolean hasMore() {
            return it.hasNext();
        }

        public T next() {
            return it.next();
        }

        public boolean hasMoreElements() {
            return it.hasNext();
        }

        public T nextElement() {
            return it.next();
        }

        public void close() {
        }
    }
}
