package oracle.jdevimpl.webservices.uddi.model;

import java.net.URL;

import javax.swing.Icon;

import oracle.ide.model.Node;
import oracle.uddi.message.datatype.binding.TModelInstanceInfo;

/**
 * A node that represents some unparseable tModelInstance
 *
 */
final class UDDIOtherTModelInstance extends Node implements UDDITModelInstance
{

    /**
     * Create a tModelInstance with backpointers to its parents
     *
     * @param tmi  The actual tModelInstance
     * @param reg  The registry for this tModelInstance
     */
    UDDIOtherTModelInstance(TModelInstanceInfo tmi, UDDIRegistry reg)
    {
        // Every accessor below forwards to this helper. This class only supplies the Node plumbing
        // for a tModelInstance that could not be parsed into a specific kind.
        m_delegate = new TModelInstanceHelper(tmi, reg);
    }

    public String getDescription()
    {
        return m_delegate.getDescription();
    }

    public String getInstanceDetailDescription()
    {
        return m_delegate.getInstanceDetailDescription();
    }

    public String getOverviewDescription()
    {
        return m_delegate.getOverviewDescription();
    }

    public String getOverviewURL()
    {
        return m_delegate.getOverviewURL();
    }

    public String getTModelKey()
    {
        return m_delegate.getTModelKey();
    }

    public String getInstanceParams()
    {
        return m_delegate.getInstanceParams();
    }

    /**
     * Get the TModel that this tModelInstance is instantiating
     *
     * @return the TModel
     * @exception UDDIModelException
     */
    public UDDITModel getTModel() throws UDDIModelException
    {
        return m_delegate.getTModel();
    }

    public URL getURL()
    {
        return m_delegate.getURL();
    }

    /**
     * getURL always comes from the helper, so a URL given here is dropped.
     */
    public void setURL(URL u)
    { // it cannot do this
    }

    /**
     * Returning false keeps these nodes out of the IDE node cache.
     */
    protected boolean isTrackedInNodeCache()
    {
        return false;
    }

    public String getShortLabel()
    {
        return m_delegate.getShortLabel();
    }

    public Icon getIcon()
    {
        return m_delegate.getIcon();
    }

    public String getToolTipText()
    {
        return m_delegate.getToolTipText();
    }

    private final TModelInstanceHelper m_delegate;
}
