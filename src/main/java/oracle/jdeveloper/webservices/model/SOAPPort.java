package oracle.jdeveloper.webservices.model;

import java.net.URL;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * SOAP implementation of Port
 */
public class SOAPPort extends Port {
    /**
     * Storage key for the endpoint. As a field it does not clash with the java.net.URL type; Java
     * resolves the name by context.
     */
    private static final String URL = "URL";

    /**
     * Constructor
     */
    public SOAPPort() {
        super();
    }

    /**
     * Constructor
     *
     * @param name the new Port's name
     */
    public SOAPPort(String name) {
        super(name);
    }

    /**
     * Constructor used by model.
     *
     * @param storage the HashStructure for this model object
     */
    public SOAPPort(HashStructure storage) {
        super(storage);
    }

    /**
     * Returns URL of servers these endpoints are deployed to
     *
     * @return URL of servers these endpoints are deployed to
     * @see #setURL(java.net.URL)
     */
    public URL getURL() {
        return m_storage.getURL(URL);
    }

    /**
     * Sets URL of servers these endpoints are deployed to
     *
     * @param url URL of servers these endpoints are deployed to
     * @see #getURL()
     */
    public void setURL(URL url) {
        m_storage.putURL(URL, url);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Override superclass to update endpoint address when the port's
     * name changes.  Assumes that the old endpoint address is the
     * application server's address and updates it according to the
     * new port name.  Does not affect the endpoint address of the
     * application server.
     *
     * @param name New port name
     */
    public void setName(String name) {
        String oldName = getName();
        super.setName(name);
        // Only a real rename rewrites the URL. A first name (old name null) or an unchanged name
        // leaves it alone.
        if (oldName != null && !oldName.equals(name)) {
            URL url = getURL();
            // A URL ending in "/" plus the old name, such as ".../OldPort", is treated as the
            // generated endpoint and is regenerated for the new name. Other URLs are kept.
            if (url != null && url.toExternalForm().endsWith('/' + oldName)) {
                // Requires an owning service.
                setURL(getOwningService().getEndpointFromAppServer(null, name, true));
            }
        }
    }

    /**
     * Overrides super to enforce binding type
     *
     * @param binding the binding to set this Port to
     * @throws IllegalArgumentException when the given binding is not a SOAPBinding
     * @see Port#setBinding(oracle.jdeveloper.webservices.model.Binding)
     */
    public void setBinding(Binding binding) {
        if (!(binding instanceof SOAPBinding)) {
            throw new IllegalArgumentException(ModelArb.format(306,
                                                               getClass().getName(),
                                                               binding.getClass().getName()));
        }
        super.setBinding(binding);

    }

    /**
     * Reset port's name and URL to default values.  
     */
    public void resetName() {
        super.resetName();
        // Unlike setName(), this replaces the URL unconditionally, and it requires an owning
        // service.
        setURL(getOwningService().getEndpointFromAppServer(null, getName(), true));
    }

    /**
     * Derives a default port name from the binding's name.
     *
     * @return the default port name derived from this context
     * @see Port#derivePortName()
     */
    protected String derivePortName() {
        String prefix = "";
        // The prefix is the binding's local name, used only when both the binding and its port
        // type exist. For example, binding "QuoteSoapHttp" gives "QuoteSoapHttpPort"; otherwise
        // the name is just "Port".
        if (getBinding() != null && getBinding().getPortType() != null) {
            prefix = getBinding().getName().getLocalPart();
        }
        return prefix + "Port";
    }
    
    /**
     * Notifies this Port that the underlying binding's name
     * has been changed.  Need to update endpoint address, just
     * as when port name is updated.
     * 
     * @see Port#bindingRenamed()
     */
    void bindingRenamed() {
        // The old name must be captured before super recomputes it.
        String oldName = getName();
        super.bindingRenamed();
        String name = getName();
        if (oldName != null && !oldName.equals(name)) {
            URL url = getURL();
            if (url != null && url.toExternalForm().endsWith('/' + oldName)) {
                // Writes storage directly rather than through setURL(), so no separate change
                // event is fired for the URL.
                m_storage.putURL(URL, getOwningService().getEndpointFromAppServer(null, name, true));
            }
        }
    }
}
