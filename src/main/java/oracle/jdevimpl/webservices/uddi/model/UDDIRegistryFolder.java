package oracle.jdevimpl.webservices.uddi.model;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.model.DefaultFolder;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.IdeSubject;
import oracle.ide.model.LazyLoadable;
import oracle.ide.model.Observer;
import oracle.ide.model.Subject;
import oracle.ide.model.UpdateMessage;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.util.UDDIConnectionsPersistor;

/**
 * A Folder to contain persisted registries.
 *
 *
 */
public final class UDDIRegistryFolder extends DefaultFolder implements Subject,
  LazyLoadable
{

    /**
     * Create a UDDIRegistryFolder
     */
    public UDDIRegistryFolder()
    {
        super();
        ElementAttributes attrs = getAttributes();
        // The registries folder cannot be deleted by the user but can be navigated.
        attrs.unset(ElementAttributes.DELETEABLE);
        attrs.set(ElementAttributes.NAVIGABLE);
        // Each construction replaces the shared instance, so getInstance returns the most recently
        // created folder. It is null before any folder exists.
        s_instance = this;
    }

    /**
     * Create a new UDDIRegistry with a name unique within this folder
     *
     * @return a new UDDIRegistry
     */
    public UDDIRegistry createNewRegistry()
    {
        UDDIRegistry reg = new UDDIRegistry();
        reg.setName(getNewRegistryName());
        return reg;
    }

    /**
     * Is the name of a registry unique?
     *
     * @param name   The name to check
     * @return a boolean for if it is unique
     */
    public boolean isNameUnique(String name)
    {
        // Going through getChildren triggers the lazy load first. Every child is cast to
        // UDDIRegistry, so the folder must hold only registries.
        for (Iterator i = getChildren(); i.hasNext();)
        {
            UDDIRegistry reg = (UDDIRegistry)i.next();
            // The match is exact and case-sensitive.
            if (reg.getName().equals(name)) return false;
        }

        return true;
    }

    /**
     * Get the registry at index
     *
     * @param index   The index of the registry
     * @return the registry at index
     */
    public UDDIRegistry getRegistry(int index)
    {
        // This reads _children directly and does not trigger the lazy load. Indexes refer to
        // whatever has been loaded so far.
        synchronized (_children)
        {
            return (UDDIRegistry)_children.get(index);
        }
    }

    /**
     * Get the UDDIRegistry with a given Inquiry Endpoint
     *
     * @param endpoint   The Inquiry Endpoint to check
     * @return the UDDIRegistry with a given Inquiry Endpoint. An equivalent
     *         UDDIRegistry is returned in the case none is found
     */
    public UDDIRegistry getRegistryByInquiryEndpoint(URL endpoint)
    {
        for (Iterator i = getChildren(); i.hasNext();)
        {
            UDDIRegistry reg = (UDDIRegistry)i.next();

            // endpoint must not be null, since equals is called on it.
            if (endpoint.equals(reg.getInquiryEndpoint()))
            {
                return reg;
            }
        }

        // The fallback registry is not added to this folder. It only carries the endpoint.
        UDDIRegistry temp = new UDDIRegistry();
        temp.setInquiryEndpoint(endpoint);
        return temp;
    }

    /**
     * Get the UDDIRegistry with a given name
     *
     * @param name   The name to check for
     * @return the UDDIRegistry with given name or null if not match found
     */
    public UDDIRegistry getRegistryByName(String name)
    {
        for (Iterator i = getChildren(); i.hasNext();)
        {
            UDDIRegistry reg = (UDDIRegistry)i.next();

            // name must not be null.
            if (name.equals(reg.getName()))
            {
                return reg;
            }
        }

        return null;
    }

    /**
     * Null until a folder has been constructed.
     */
    public static UDDIRegistryFolder getInstance()
    {
        return s_instance;
    }

    //-------------------------------------------------------------------------
    //                           M E T H O D S    ( private )
    //-------------------------------------------------------------------------

    private String getNewRegistryName()
    {
        // Names start at DEFAULT_NAME + "1". If "1" and "2" are already taken, the loop returns
        // "3".
        int i = 1;
        String connName = DEFAULT_NAME + String.valueOf(i);

        for (i = 2; !isNameUnique(connName); i++)
        {
            connName = DEFAULT_NAME + String.valueOf(i);
        }

        return connName;
    }

    private void load()
    {
        // Persisted connections are appended with no duplicate check. This relies on load running
        // only once.
        List l = UDDIConnectionsPersistor.loadConnections(null);
        synchronized (_children)
        {
            for (Iterator i = l.iterator(); i.hasNext();)
            {
                _children.add(i.next());
            }
        }
    }

    //-------------------------------------------------------------------------
    //                           O V E R R I D D E N     (M E T H O D S)
    //-------------------------------------------------------------------------

    public void attach(Observer observer)
    {
        m_delegateSubject.attach(observer);
    }

    public void detach(Observer observer)
    {
        m_delegateSubject.detach(observer);
    }

    public void notifyObservers(Object subject, UpdateMessage change)
    {
        m_delegateSubject.notifyObservers(subject, change);
    }

    /**
     * An implementation of Folder.getChildren returns the iterator to this
     * Folder, checking to see if the Folder has been loaded and loading it if
     * according to the LazyLoadable pattern. In the case of this class, we load
     * the nodes from the persisted form.
     *
     * @return the iterator to this Folder's children
     *
     */
    public Iterator getChildren()
    {
        try
        {
            // The flag is set before loading, so a load that throws is not retried. The folder
            // then keeps whatever was added before the failure.
            if (!m_loaded)
            {
                m_loaded = true;
                load();
            }
        }
            catch (RuntimeException unexpected)
            {
                // A runtime failure is shown to the user rather than propagated, and the children
                // loaded so far are still returned.
                ExceptionDialog.showExceptionDialog(Ide.getMainWindow(),
                  unexpected);
            }
        return super.getChildren();
    }

    // Node Implementation
    public String getShortLabel()
    {
        return UDDIArb.getString(8);
    }

    public Icon getIcon()
    {
        // The icon is created lazily and shared by all folders. The check is not synchronized.
        if (ICON == null)
        {
            ICON = UDDIArb.getIcon(9);
        }

        return ICON;
    }

    /**
     * Remove the element that is a direct child of this container.
     *
     * @param element The element to remove.
     * @return {@code false} if element is not a child of this container,
     *   otherwise {@code true} if element was removed.
     */
    public boolean remove(Element element)
    {
        // A null element is never a child.
        if (element != null)
        {
            synchronized (_children)
            {
                // Matching is by equals. The stored instance is removed, which may not be the
                // argument itself.
                Element child = getChildFor(element);
                if (child != null)
                    return _children.remove(child);
                else
                    return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
    * Checks if this container contains a child that is equal to the
    * specified element according to {@code equals()}.
    *
    * @param child The child to search the children for.
    * @return true/false depending on the search result.
    */
    public boolean containsChild(Element child)
    {
        synchronized (_children)
        {
            return getChildFor(child) != null;
        }
    }

    private Element getChildFor(Element el)
    {
        // Callers may already hold this lock; Java monitors are reentrant.
        synchronized (_children)
        {
            for (Iterator it = _children.iterator(); it.hasNext(); /* */)
            {
                Element child = (Element)it.next();
                if (child.equals(el))
                    return child;
            }
        }

        return null;
    }

    //-------------------------------------------------------------------------
    //                    P U B L I C     (M E T H O D S)
    //-------------------------------------------------------------------------

    public boolean isOpen()
    {
        // This reports whether a load was attempted, not whether it succeeded.
        return m_loaded;
    }

    //-------------------------------------------------------------------------
    //                             M E M B E R S
    //-------------------------------------------------------------------------

    private static UDDIRegistryFolder s_instance;

    private static Icon ICON = null;

    /**
     * The default name prefix is read once, when the class loads.
     */
    private static final String DEFAULT_NAME = UDDIArb.getString(10);

    /**
     * Observer registration and notification go to this IdeSubject.
     */
    private final IdeSubject m_delegateSubject = new IdeSubject();

    private boolean m_loaded = false;

}
