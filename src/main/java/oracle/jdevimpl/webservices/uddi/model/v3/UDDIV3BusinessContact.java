package oracle.jdevimpl.webservices.uddi.model.v3;

import java.util.Locale;

import javax.swing.Icon;

import oracle.adf.rc.resource.Resource;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.jdeveloper.rescat2.nodes.GenericNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdevimpl.webservices.uddi.model.IBusinessContact;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.systinet.uddi.client.v3.struct.AddressArrayList;
import org.systinet.uddi.client.v3.struct.AddressLineArrayList;
import org.systinet.uddi.client.v3.struct.Contact;
import org.systinet.uddi.client.v3.struct.Description;
import org.systinet.uddi.client.v3.struct.DescriptionArrayList;
import org.systinet.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v3.struct.EmailArrayList;

/**
 * Represents a business contact.
 */
public final class UDDIV3BusinessContact extends GenericNode
    implements IBusinessContact
{
    /*
     * The actual contact information filled in.
     */
    private final Contact m_contact;

    /**
     * Loaded once when the class is initialised and shared by all contacts.
     */
    public static final Icon ICON = UDDIArb.getIcon(13);

    /**
     * Create a new business contact.
     * @param c the contact.
     * @param parent parent element.
     */
    public UDDIV3BusinessContact(Contact c, Element parent)
    {
        super(RescatContext.getInstance(), parent);
        // contacts are not deleteable.
        getAttributes().unset(ElementAttributes.DELETEABLE);

        m_contact = c;
    }

    /**
     * @return the personsname of this contact.
     */
    public String getPersonName()
    {
        // With no person names, the label is built from the description. A contact with no
        // descriptions gets "Business Contact: ".
        if (m_contact.getPersonNameArrayList() == null ||
            m_contact.getPersonNameArrayList().size() == 0)
        {
            // paste on a description ( so something that is at least unique
            return "Business Contact: " + getDescription();
        }

        // Only the first person name is used; its value is returned as is.
        return (m_contact.getPersonNameArrayList().get(0).getValue());
    }

    /**
     * @return a description of this object.
     */
    public String getDescription()
    {
        Locale currentLocale = Locale.getDefault();
        return (getDescription(currentLocale));
    }

    /*
     * This is sort of redundant...
     * @return a shortLabel for the ide controls.
     */
    @Override
    public String getShortLabel()
    {
        // A null or blank first person name falls back to the description, which may itself be "".
        if (getPersonName() == null || getPersonName().trim().length() == 0)
        {
            return getDescription();
        }

        return getPersonName();
    }

    /**
     * @return the icon for this node
     */
    public Icon getIcon()
    {
        return ICON;
    }

    /**
     * @return some text for the tooltip
     */
    public String getToolTipText()
    {
        // first email, then first address line, then the person name.
        EmailArrayList eal = m_contact.getEmailArrayList();
        // Only the first email address is considered.
        if (eal != null && eal.size() > 0)
        {
            return eal.get(0).getValue();
        }
        else
        {
            AddressArrayList aal = m_contact.getAddressArrayList();
            if (aal != null && aal.size() > 0)
            {
                // Only the first address is examined. If it has no lines, the tooltip goes
                // straight to the person name, even when later addresses have lines.
                AddressLineArrayList alal = aal.get(0).getAddressLineArrayList();
                if (alal != null && alal.size() > 0)
                {
                    return alal.get(0).getValue();
                }
            }
        }

        return getPersonName();
    }

    /**
     * @return the id of this object but does not do anything more.
     */
    public String getId()
    {
        try
        {
            // Any runtime failure while reading the contact gives an empty id.
            return (getPersonName());
        }
        catch (Exception ex)
        {
            return ("");
        }
    }

    /**
     * @inheritdoc
     */
    public String getDisplayName(Locale locale)
    {
        return (getPersonName());
    }

    /**
     * @inheritdoc
     */
    public String getDescription(Locale l)
    {
        // Same language rule as the binding template. The code must match exactly, otherwise the
        // first description is used, and "" when there are none.
        DescriptionArrayList dal = m_contact.getDescriptionArrayList();

        if (dal != null && dal.size() > 0)
        {
            String language = l.getLanguage();

            DescriptionArrayListIterator it =
                dal.descriptionArrayListIterator();
            while (it.hasNext())
            {
                Description des = it.next();

                if (language.equals(des.getLang()))
                {
                    return (des.getValue());
                }
            }

            // did not find, returning generic
            return (dal.get(0).getValue());
        }
        else
        {
            return ("");
        }
    }

    /**
     * @inheritdoc
     */
    public Icon getSmallIcon(final Resource resource,
        final Locale locale)
    {
        return getIcon();
    }

     /**
      * @inheritdoc
      */
     public Icon getLargeIcon(final Resource resource,
         final Locale locale)
     {
         return getIcon();
     }

    /**
     * @return true if the reference is hasStaticResourceChildren an instance of this
     * object.
     */
    public boolean isInstanceOf(Resource res)
    {
        try
        {
            // The check is on the object from res.getType(), not on res. A null res or any
            // exception gives false.
            if (!(res.getType() instanceof UDDIV3BusinessContact))
            {
                return (false);
            }
        }
        catch (Exception ex)
        {
            return (false);
        }
        return (true);
    }

    /**
     * @return null.
     */
    public String getMimeType(Resource res)
    {
        // Contacts declare no MIME type.
        return null;
    }
}
