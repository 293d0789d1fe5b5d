// Stand-in for Oracle ADF's resource catalog (oracle.adf.rc.spi.jndi.InMemoryContext): only the members the plug-in calls.
package oracle.adf.rc.spi.jndi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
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
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.query.Predicate;
import oracle.adf.rc.query.QueryParser;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.util.SortedEnumeration;

/**
 * A read-only directory context whose entries a subclass puts in a cache (loadCache, called on first
 * use and again after invalidateCache).
 */
public abstract class InMemoryContext implements CatalogContext {
    private static final NameParser PARSER = name -> new CompositeName(name);

    private CatalogReference catalogReference;
    private final Hashtable environment;
    private final Map<String, SearchResult> cache = new LinkedHashMap<>();
    private boolean loaded;

    protected InMemoryContext(Object parent, CatalogReference catalogReference, Hashtable environment) {
        this.catalogReference = catalogReference;
        this.environment = environment == null ? new Hashtable() : environment;
    }

    /** Fills the cache through cacheObject. */
    protected abstract void loadCache();

    public void checkCacheLoaded() throws NamingException {
        if (!loaded) {
            loaded = true;
            loadCache();
        }
    }

    public void invalidateCache() throws NamingException {
        cache.clear();
        loaded = false;
    }

    /** Adds an entry; without attributes it takes the item's own (or a Title attribute). */
    protected void cacheObject(String name, Object obj, Attributes attrs) {
        if (attrs == null) {
            try {
                if (obj instanceof Resource)
                    attrs = ((Resource)obj).getAttributes();
            } catch (NamingException e) {
                attrs = null;
            }
            if (attrs == null) {
                attrs = new BasicAttributes();
                attrs.put(new BasicAttribute("Title", name));
            }
        }
        cache.put(name, new SearchResult(name, obj == null ? null : obj.getClass().getName(), obj, attrs));
    }

    /** The entries of this context. */
    protected NamingEnumeration localList() throws NamingException {
        checkCacheLoaded();
        return new Enum<SearchResult>(new ArrayList<>(cache.values()));
    }

    protected Object getSortControl() {
        return null;
    }

    public CatalogReference getCatalogReference() {
        return catalogReference;
    }

    public void setCatalogReference(CatalogReference ref) {
        catalogReference = ref;
    }

    protected CatalogContext lookupContext(Name name) throws NamingException {
        Object o = lookup(name);
        if (o instanceof CatalogContext)
            return (CatalogContext)o;
        throw new NotContextException(name.toString());
    }

    public Object lookup(Name name) throws NamingException {
        if (name.isEmpty())
            return this;
        checkCacheLoaded();
        SearchResult r = cache.get(name.get(0));
        if (r == null)
            throw new NameNotFoundException(name.toString());
        if (name.size() == 1)
            return r.getObject();
        if (r.getObject() instanceof Context)
            return ((Context)r.getObject()).lookup(name.getSuffix(1));
        throw new NotContextException(name.get(0));
    }

    public Object lookup(String name) throws NamingException {
        return lookup(new CompositeName(name));
    }

    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        List<NameClassPair> l = new ArrayList<>();
        for (NamingEnumeration<Binding> e = listBindings(name); e.hasMore();) {
            Binding b = e.next();
            l.add(new NameClassPair(b.getName(), b.getClassName()));
        }
        return new Enum<NameClassPair>(l);
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        return list(new CompositeName(name));
    }

    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        if (!name.isEmpty()) {
            Object o = lookup(name);
            if (!(o instanceof Context))
                throw new NotContextException(name.toString());
            return ((Context)o).listBindings("");
        }
        checkCacheLoaded();
        List<Binding> l = new ArrayList<>();
        for (SearchResult r : cache.values())
            l.add(new Binding(r.getName(), r.getClassName(), r.getObject()));
        return new Enum<Binding>(l);
    }

    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        return listBindings(new CompositeName(name));
    }

    public Attributes getAttributes(Name name) throws NamingException {
        return getAttributes(name, null);
    }

    public Attributes getAttributes(String name) throws NamingException {
        return getAttributes(new CompositeName(name));
    }

    /**
     * Requested ids are ignored and every attribute comes back, and only names whose parent is an
     * InMemoryContext are found; DirContext.getAttributes returns just the listed ids (all of them
     * when ids is null) for any named object.
     */
    public Attributes getAttributes(Name name, String[] ids) throws NamingException {
        if (name.isEmpty())
            return getLocalAttributes(ids);
        Object o = lookup(name.getPrefix(name.size() - 1));
        if (o instanceof InMemoryContext) {
            InMemoryContext c = (InMemoryContext)o;
            c.checkCacheLoaded();
            SearchResult r = c.cache.get(name.get(name.size() - 1));
            if (r != null)
                return r.getAttributes();
        }
        throw new NameNotFoundException(name.toString());
    }

    public Attributes getAttributes(String name, String[] ids) throws NamingException {
        return getAttributes(new CompositeName(name), ids);
    }

    protected Attributes getLocalAttributes(String[] ids) throws NamingException {
        return new BasicAttributes();
    }

    protected DirContext getLocalSchema() throws NamingException {
        return null;
    }

    /**
     * Returns null unless getLocalSchema is overridden, and the name is ignored;
     * DirContext.getSchema never returns null and throws OperationNotSupportedException when there
     * is no schema.
     */
    public DirContext getSchema(Name name) throws NamingException {
        return getLocalSchema();
    }

    public DirContext getSchema(String name) throws NamingException {
        return getLocalSchema();
    }

    public DirContext getSchemaClassDefinition(Name name) throws NamingException {
        throw new OperationNotSupportedException("getSchemaClassDefinition");
    }

    public DirContext getSchemaClassDefinition(String name) throws NamingException {
        throw new OperationNotSupportedException("getSchemaClassDefinition");
    }

    /** Entries of this context (and, for subtree scope, of its sub-contexts) whose attributes fit the filter. */
    public NamingEnumeration<SearchResult> search(Name name, String filterExpr, Object[] filterArgs,
                                                  SearchControls cons) throws NamingException {
        if (!name.isEmpty())
            return lookupContext(name).search("", filterExpr, filterArgs, cons);
        Predicate p = QueryParser.parse(filterExpr);
        SortedEnumeration out = new SortedEnumeration(getSortControl());
        // Only the scope is read from the controls, and object scope acts like one-level; count
        // and time limits and returned-attribute lists are ignored. Null controls mean subtree
        // here, whereas DirContext.search treats null as default controls, which search one level.
        collect(p, filterArgs, cons == null || cons.getSearchScope() == SearchControls.SUBTREE_SCOPE, out);
        return out;
    }

    private void collect(Predicate p, Object[] args, boolean subtree, SortedEnumeration out) throws NamingException {
        checkCacheLoaded();
        for (SearchResult r : new ArrayList<>(cache.values())) {
            if (r.getAttributes() != null && p.evaluate(args, r.getAttributes()))
                out.add(r);
            // Entries of sub-contexts keep their own single-part name, not a name relative to the
            // searched context as DirContext.search results carry, so an entry at "a/b" is
            // reported as "b".
            if (subtree && r.getObject() instanceof InMemoryContext)
                ((InMemoryContext)r.getObject()).collect(p, args, true, out);
        }
    }

    public NamingEnumeration<SearchResult> search(String name, String filterExpr, Object[] filterArgs,
                                                  SearchControls cons) throws NamingException {
        return search(new CompositeName(name), filterExpr, filterArgs, cons);
    }

    public NamingEnumeration<SearchResult> search(Name name, String filter, SearchControls cons) throws NamingException {
        return search(name, filter, null, cons);
    }

    public NamingEnumeration<SearchResult> search(String name, String filter, SearchControls cons) throws NamingException {
        return search(name, filter, null, cons);
    }

    /**
     * Searches by attribute set throw in this stub; DirContext defines them as returning the
     * entries that hold all the given attributes.
     */
    public NamingEnumeration<SearchResult> search(Name name, Attributes match, String[] ret) throws NamingException {
        throw new OperationNotSupportedException("search");
    }

    public NamingEnumeration<SearchResult> search(String name, Attributes match, String[] ret) throws NamingException {
        throw new OperationNotSupportedException("search");
    }

    public NamingEnumeration<SearchResult> search(Name name, Attributes match) throws NamingException {
        throw new OperationNotSupportedException("search");
    }

    public NamingEnumeration<SearchResult> search(String name, Attributes match) throws NamingException {
        throw new OperationNotSupportedException("search");
    }

    public void modifyAttributes(Name name, int op, Attributes attrs) throws NamingException {
        throw new OperationNotSupportedException("modifyAttributes");
    }

    public void modifyAttributes(String name, int op, Attributes attrs) throws NamingException {
        throw new OperationNotSupportedException("modifyAttributes");
    }

    public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException {
        throw new OperationNotSupportedException("modifyAttributes");
    }

    public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
        modifyAttributes(new CompositeName(name), mods);
    }

    public void bind(Name name, Object obj, Attributes attrs) throws NamingException {
        throw new OperationNotSupportedException("bind");
    }

    public void bind(String name, Object obj, Attributes attrs) throws NamingException {
        bind(new CompositeName(name), obj, attrs);
    }

    public void bind(Name name, Object obj) throws NamingException {
        bind(name, obj, null);
    }

    public void bind(String name, Object obj) throws NamingException {
        bind(new CompositeName(name), obj, null);
    }

    public void rebind(Name name, Object obj, Attributes attrs) throws NamingException {
        throw new OperationNotSupportedException("rebind");
    }

    public void rebind(String name, Object obj, Attributes attrs) throws NamingException {
        rebind(new CompositeName(name), obj, attrs);
    }

    public void rebind(Name name, Object obj) throws NamingException {
        rebind(name, obj, null);
    }

    public void rebind(String name, Object obj) throws NamingException {
        rebind(new CompositeName(name), obj, null);
    }

    public void unbind(Name name) throws NamingException {
        throw new OperationNotSupportedException("unbind");
    }

    public void unbind(String name) throws NamingException {
        unbind(new CompositeName(name));
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        throw new OperationNotSupportedException("rename");
    }

    public void rename(String oldName, String newName) throws NamingException {
        rename(new CompositeName(oldName), new CompositeName(newName));
    }

    public void destroySubcontext(Name name) throws NamingException {
        throw new OperationNotSupportedException("destroySubcontext");
    }

    public void destroySubcontext(String name) throws NamingException {
        destroySubcontext(new CompositeName(name));
    }

    public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
        throw new OperationNotSupportedException("createSubcontext");
    }

    public DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
        return createSubcontext(new CompositeName(name), attrs);
    }

    public Context createSubcontext(Name name) throws NamingException {
        return createSubcontext(name, null);
    }

    public Context createSubcontext(String name) throws NamingException {
        return createSubcontext(new CompositeName(name), null);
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
        return catalogReference == null ? "" : catalogReference.toString();
    }

    /** A NamingEnumeration over a list. */
    static final class Enum<T> implements NamingEnumeration<T> {
        private final Iterator<T> it;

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
