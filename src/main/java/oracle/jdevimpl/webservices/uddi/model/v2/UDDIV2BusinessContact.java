/*
 * Presents a UDDI version 2 business contact as a non-deletable catalog node with a fixed icon.
 * Labels, tooltips and identifiers are read straight from the wrapped contact on each call, with
 * fallbacks when its person name, emails, addresses or descriptions are absent.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import java.util.Locale;

import javax.swing.Icon;

import oracle.adf.rc.resource.Resource;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.jdeveloper.rescat2.nodes.GenericNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdevimpl.webservices.uddi.model.IBusinessContact;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.systinet.uddi.client.v2.struct.AddressArrayList;
import org.systinet.uddi.client.v2.struct.AddressLineArrayList;
import org.systinet.uddi.client.v2.struct.Contact;
import org.systinet.uddi.client.v2.struct.Description;
import org.systinet.uddi.client.v2.struct.DescriptionArrayList;
import org.systinet.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v2.struct.EmailArrayList;

public final class UDDIV2BusinessContact extends GenericNode implements IBusinessContact {
    
    private final Contact               m_contact;
    public static final Icon            ICON   =
            UDDIArb.getIcon(13);

    
    public UDDIV2BusinessContact(Contact c, Element parent) {
        super(RescatContext.getInstance(), parent);
        // Marks the node as not deletable.
        getAttributes().unset(ElementAttributes.DELETEABLE);
        
        m_contact = c;
    }
    
    public String getPersonName() {
        return m_contact.getPersonName();
    }

    public String getDescription() {
        Locale currentLocale = java.util.Locale.getDefault();
        return getDescription(currentLocale);
    }
    
    /**
     * A null or blank person name, such as "  ", falls back to the localized description, which
     * may itself be empty.
     */
    public String getShortLabel() {
        if (getPersonName() == null || getPersonName().trim().length() == 0)
            return getDescription();
        else
            return getPersonName();
    }
    
    public Icon getIcon() {
        return ICON;
    }
    
    /**
     * Returns the first email address; without one, the first line of the first postal address;
     * failing both, the person name.
     */
    public String getToolTipText() {
        EmailArrayList eal = m_contact.getEmailArrayList();
        if (eal != null && eal.size() > 0)
            return eal.get(0).getValue();
        AddressArrayList aal = m_contact.getAddressArrayList();
        if (aal != null && aal.size() > 0) {
            AddressLineArrayList alal = aal.get(0).getAddressLineArrayList();
            if (alal != null && alal.size() > 0)
                return alal.get(0).getValue();
        }
        return getPersonName();
    }
    
    /**
     * The person name doubles as the identifier, so two contacts with the same name share an id.
     */
    public String getId() {
        try {
            return getPersonName();
        } catch (Exception ex) {
            return "";
        }
    }
    
    public String getDisplayName(java.util.Locale locale) {
        return getPersonName();
    }
    
    /**
     * Matches the locale's language code first, then takes the first entry, and gives an empty
     * string when there are no descriptions.
     */
    public String getDescription(Locale l){
        DescriptionArrayList dal = m_contact.getDescriptionArrayList();
        if (dal != null && dal.size() > 0) {
            String language = l.getLanguage();
            DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
            while (it.hasNext()) {
                Description des = it.next();
                if (language.equals(des.getLang()))
                    return des.getValue();
            }
            return  dal.get(0).getValue();
        } else
            return "";
    }

    public Icon getSmallIcon(Resource resource,java.util.Locale locale) {
        return getIcon();
    }

    public Icon getLargeIcon(Resource resource,java.util.Locale locale) {
        return getIcon();
    }

    /**
     * True only when the resource's type object is a contact node of this class; exceptions count
     * as false.
     */
    public boolean isInstanceOf(Resource res) {
        try {
            if (!(res.getType() instanceof UDDIV2BusinessContact))
                return false;
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * No MIME type is reported.
     */
    public String getMimeType(Resource res) {
        return null;
    }
}
