package oracle.jdevimpl.webservices.uddi.model.v3;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;

import oracle.ide.nulls.NullPrintStream;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.systinet.uddi.client.v3.UDDIInquiryStub;
import org.systinet.uddi.client.v3.UDDI_Inquiry_PortType;
import org.systinet.uddi.client.v3.struct.BusinessDetail;
import org.systinet.uddi.client.v3.struct.BusinessEntity;
import org.systinet.uddi.client.v3.struct.BusinessEntityArrayListIterator;
import org.systinet.uddi.client.v3.struct.BusinessInfo;
import org.systinet.uddi.client.v3.struct.BusinessInfoArrayListIterator;
import org.systinet.uddi.client.v3.struct.BusinessList;
import org.systinet.uddi.client.v3.struct.Description;
import org.systinet.uddi.client.v3.struct.DescriptionArrayList;
import org.systinet.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v3.struct.Find_business;
import org.systinet.uddi.client.v3.struct.Get_businessDetail;
import org.systinet.uddi.client.v3.struct.Name;
import org.systinet.uddi.client.v3.struct.NameArrayList;

/*
 * Represents the publisher of a WSDL.  This is treated as just a UDDI v3
 * business entity, we don't have any specialisation.
 *
 */
public final class BusinessEntityPublish
{
    /**
     * The constructor does not check this for null; getKey, getDescription, getName and equals all
     * dereference it.
     */
    private BusinessEntity m_entity;
    /**
     * Cache for getName, filled from the first name entry. It stays null when the entity has no
     * names, so that lookup is repeated on every call.
     */
    private String m_name;

    /** The icon for tree controls. */
    public static final Icon ICON = UDDIArb.getIcon(12);

    /**
     * Create a new publisher.
     * @param uddiEntity the business entity from uddi.
     * @exception Exception declared for callers; not thrown here.
     */
    public BusinessEntityPublish(BusinessEntity uddiEntity) throws Exception
    {
        m_entity = uddiEntity;
    }

    /** Get the key for this. */
    public String getKey()
    {
        return m_entity.getBusinessKey();
    }

    /**
     * Get a description of this.
     */
    public String getDescription()
    {
        Locale currentLocale = Locale.getDefault();
        DescriptionArrayList dal = m_entity.getDescriptionArrayList();

        // A missing or empty description list gives "", never null.
        if (dal != null && dal.size() > 0)
        {
        String language = currentLocale.getLanguage();

        DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
        while (it.hasNext())
        {
            Description des = it.next();

            // Exact match on the bare language code, so a default locale of "en" matches a
            // description tagged "en" but not one tagged "en-US". Without a match, the first
            // description is used.
            if (language.equals(des.getLang()))
            {
            return des.getValue();
            }
        }
        // did not find, returning generic
        return (dal.get(0).getValue());
        }
        else
        {
        return "";
        }
    }

    /**
     * @return the name of this. e.g. just 'Oracle'.
     */
    public String getName()
    {
        // can only return '' or a valid name
        if (m_name == null)
        {
            NameArrayList nal = m_entity.getNameArrayList();
            if (nal != null && nal.size() > 0)
            {
                m_name = nal.get(0).getValue();
            }
        }

        return m_name == null ? "" : m_name;
    }

    /**
     * Get an icon that represents this publisher.
     */
    public Icon getIcon()
    {
        return ICON;
    }

    /**
     * Get all the business entities from the registry
     * @param enquiryEndpoint the endpoint for enquiry
     * @return a list of business entities
     * @exception Exception if there were problems retrieving from registry
     */
    public static List getAllBusinessEntities(String enquiryEndpoint) throws Exception
    {
        List ret = new ArrayList();
        PrintStream stdErr = null;
        // The property name is read exactly as spelled. Only the value "true" keeps stderr output;
        // unset or any other value silences it.
        String result = System.getProperty("UDDISytemErrorVerbose");
        boolean uddiSysErrVerbose = result != null && result.equals("true");

        try
        {
            if (!uddiSysErrVerbose)
            {
                stdErr = System.err;
                // System.setErr is process-wide, so stderr output from every thread goes through
                // this stream until finally restores the original.
                System.setErr(new NullPrintStream(stdErr));
            }

            UDDI_Inquiry_PortType enquiry = UDDIInquiryStub.getInstance(enquiryEndpoint);
            Find_business         fb = new Find_business();

            // With approximatematch, "%" is a wildcard, so the single name pattern matches every
            // business in the registry.
            fb.addFindQualifier("uddi:uddi.org:findqualifier:approximatematch");
            // search for everything
            fb.addName(new Name("%"));

            BusinessList bl = enquiry.find_business(fb);
            if ((bl.getBusinessInfoArrayList() == null) ||
                (bl.getBusinessInfoArrayList().size() == 0))
            {
                // This early return still runs the finally block, so stderr is restored here too.
                return (ret);
            }

            BusinessInfoArrayListIterator it =
                bl.getBusinessInfoArrayList().businessInfoArrayListIterator();
            Get_businessDetail gbd = new Get_businessDetail();
            while (it.hasNext())
            {
                BusinessInfo bi = it.next();
                // All keys go into one request, so the details for every business come back from a
                // single registry call.
                gbd.addBusinessKey(bi.getBusinessKey());
            }

            BusinessDetail bd = enquiry.get_businessDetail(gbd);
            if (bd.getBusinessEntityArrayList() != null)
            {
                BusinessEntityArrayListIterator beal =
                    bd.getBusinessEntityArrayList().
                        businessEntityArrayListIterator();

                while (beal.hasNext())
                {
                    BusinessEntity be = beal.next();
                    // skip the registry's own operations publisher
                    if (be.getBusinessKey().equals(UDDIV3Constants.OPERATION_BUSINESS_ENTITY_KEY))
                    {
                        continue;
                    }
                    // Wrappers are created in registry order. Only the operations publisher is
                    // left out.
                    BusinessEntityPublish entity = new BusinessEntityPublish(be);
                    ret.add(entity);
                }
            }
        }
        catch(Exception ex)
        {
            throw ex;
        }
        finally
        {
            // stdErr is non-null only when it was swapped above. Restoration happens exactly then,
            // whether the method returns normally, returns early or throws.
            if (stdErr != null)
            {
                System.setErr(stdErr);
            }
        }

        return (ret);
    }

    /**
     * Two publishers are equal if they have the same business key.
     */
    @Override
    public boolean equals(Object that)
    {
        // Equality rests only on the business key. Two wrappers around different BusinessEntity
        // objects with the same key are equal.
        return (that != null)
               && (that instanceof BusinessEntityPublish)
               && ((BusinessEntityPublish) that).getKey().equals(getKey());
    }

    /**
     * Hash code based on the business key, consistent with equals.
     */
    @Override
    public int hashCode()
    {
        String key = getKey();
        return key == null ? 0 : key.hashCode();
    }
}
