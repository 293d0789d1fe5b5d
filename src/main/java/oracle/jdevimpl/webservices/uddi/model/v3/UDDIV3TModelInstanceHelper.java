/*
 * Wraps one tModel instance entry from a UDDI v3 registry and derives display values from it:
 * descriptions picked by locale, an overview URL, a label, a tooltip and an icon. The full tModel
 * is fetched with get_tModelDetail and cached in m_tModel once found, unless the package
 * constructor supplied it. The overview URL and its URL object are cached the same way. When
 * choosing the overview URL, the instance details come before the tModel's own overview docs.
 * Static helpers load a tModel by key, pick an overview URL by use type, and test whether a tModel
 * is classified as a WSDL specification.
 */
package oracle.jdevimpl.webservices.uddi.model.v3;

import java.net.URL;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.Icon;

import oracle.ide.net.URLFactory;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v3.struct.CategoryBag;
import org.systinet.uddi.client.v3.struct.Description;
import org.systinet.uddi.client.v3.struct.DescriptionArrayList;
import org.systinet.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v3.struct.Get_tModelDetail;
import org.systinet.uddi.client.v3.struct.KeyedReference;
import org.systinet.uddi.client.v3.struct.KeyedReferenceArrayList;
import org.systinet.uddi.client.v3.struct.KeyedReferenceArrayListIterator;
import org.systinet.uddi.client.v3.struct.OverviewDoc;
import org.systinet.uddi.client.v3.struct.OverviewDocArrayList;
import org.systinet.uddi.client.v3.struct.OverviewDocArrayListIterator;
import org.systinet.uddi.client.v3.struct.OverviewURL;
import org.systinet.uddi.client.v3.struct.TModel;
import org.systinet.uddi.client.v3.struct.TModelArrayList;
import org.systinet.uddi.client.v3.struct.TModelDetail;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfo;

public final class UDDIV3TModelInstanceHelper
{
    private final TModelInstanceInfo m_info;
    private final UDDIRegistry m_reg;
    private TModel m_tModel;
    /**
     * Set after the label lookup fails once; from then on the label is always "Error".
     */
    private boolean m_badName = false;
    /**
     * Cached overview URL; it stays null when neither source has one, so each call searches again.
     */
    private String  m_ovUrl   = null;
    private URL     m_url     = null;
    /**
     * One icon shared by all instances.
     */
    public final static Icon   ICON = UDDIArb.getIcon(16);


    public UDDIV3TModelInstanceHelper(TModelInstanceInfo info, UDDIRegistry reg)
    {
        m_reg  = reg;
        m_info = info;
    }

    /**
     * Supplying the tModel here means getTModel never has to ask the registry.
     */
    UDDIV3TModelInstanceHelper(TModelInstanceInfo info, UDDIRegistry reg,
                               TModel tModel)
    {
        this(info, reg);
        m_tModel = tModel;
    }

    UDDIRegistry getRegistry()
    {
        return m_reg;
    }

    public String getDescription()
    {
        Locale currentLocale = Locale.getDefault();
        return getDescription(currentLocale);
    }

    /**
     * Same locale rule as the other description methods: an exact language match first, then the
     * first entry, then "UDDI TModelInfo". Unlike them, this method does not catch exceptions.
     */
    public String getDescription(Locale l)
    {
        DescriptionArrayList dal = m_info.getDescriptionArrayList();
        String language = l.getLanguage();
        if( dal != null && dal.size() > 0 )
        {
            Description des;
            DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
            while( it.hasNext() )
            {
                des = it.next();
                if( language.equals(des.getLang()) )
                    return des.getValue();
            }
            des = dal.get(0);
            return des.getValue();
        }
        else
            return "UDDI TModelInfo";
    }

    /**
     * Uses the same matching on the instance details' descriptions; missing details, an empty list
     * and any exception all give the same default.
     */
    public String getInstanceDetailDescription()
    {
        if( m_info.getInstanceDetails() != null )
        {
            try
            {
                Locale currentLocale = Locale.getDefault();
                String language = currentLocale.getLanguage();
                DescriptionArrayList dal = m_info.getInstanceDetails().getDescriptionArrayList();
                if( dal != null && dal.size() > 0 )
                {
                    Description des;
                    DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
                    while( it.hasNext() )
                    {
                        des = it.next();
                        if( language.equals(des.getLang()) )
                            return des.getValue();
                    }
                    des = dal.get(0);
                    return des.getValue();
                }
                else
                    return "UDDI TModel Instance";
            }
            catch( Exception ex )
            {
                return "UDDI TModel Instance";
            }

        }
        return "UDDI TModel Instance";
    }

    /**
     * Scans every overview doc in order and returns the first description in the locale's language
     * from any of them. Failing that, it returns the first description of the first doc that has
     * one. Example: with doc A (fr only) and doc B (en), locale en gives B's text, while locale de
     * gives A's fr text.
     */
    public String getOverviewDescription()
    {
        if( m_info.getInstanceDetails() == null ||
            m_info.getInstanceDetails().getOverviewDocArrayList() == null )
            return "UDDI TModel Instance Overview Doc";
        try
        {
            Locale currentLocale = Locale.getDefault();
            String language = currentLocale.getLanguage();
            Iterator it = m_info.getInstanceDetails().getOverviewDocArrayList().iterator();
            DescriptionArrayList dal;
            String first = null;
            while( it.hasNext() )
            {
                dal = ((OverviewDoc)it.next()).getDescriptionArrayList();
                if( dal != null && dal.size() > 0 )
                {
                    Description des;
                    DescriptionArrayListIterator dalIt = dal.descriptionArrayListIterator();
                    while( dalIt.hasNext() )
                    {
                        des = dalIt.next();
                        if( language.equals(des.getLang()) )
                            return des.getValue();
                    }
                    if( first == null )
                        first = dal.get(0).getValue();
                }
            }
            if( first != null )
                return first;
            return "UDDI TModel Instance Overview Doc";
        }
        catch( Exception ex )
        {
            return "UDDI TModel Instance Overview Doc";
        }
    }

    /**
     * Uses the first non-empty overview URL in the instance details; only when there is none does
     * it fall back to the tModel's docs, which may trigger a registry fetch.
     */
    public String getOverviewURL()
    {
        if( m_ovUrl == null )
        {
            if( m_info.getInstanceDetails() != null &&
                m_info.getInstanceDetails().getOverviewDocArrayList() != null )
            {
                OverviewURL ovUrl;
                Iterator it = m_info.getInstanceDetails().getOverviewDocArrayList().iterator();
                while( it.hasNext() )
                {
                    ovUrl = ((OverviewDoc)it.next()).getOverviewURL();
                    if( ovUrl != null && ovUrl.getValue() != null && ovUrl.getValue().length() > 0 )
                    {
                        m_ovUrl = ovUrl.getValue();
                        break;
                    }
                }
            }
            if( m_ovUrl == null )
                m_ovUrl = getTModelOverviewURL();
        }
        return m_ovUrl;
    }

    /**
     * Returns the first non-empty overview URL of the tModel, or null when there is none or the
     * fetch fails.
     */
    public String getTModelOverviewURL()
    {
        try
        {
            TModel tm = getTModel();
            if( tm != null  &&
                tm.getOverviewDocArrayList() != null &&
                tm.getOverviewDocArrayList().size() > 0 )
            {
                OverviewURL ovUrl;
                Iterator it = tm.getOverviewDocArrayList().iterator();
                while( it.hasNext() )
                {
                    ovUrl = ((OverviewDoc)it.next()).getOverviewURL();
                    if( ovUrl != null && ovUrl.getValue() != null && ovUrl.getValue().length() > 0 )
                        return ovUrl.getValue();
                }
            }
            return null;
        }
        catch( Exception ex )
        {
            return null;
        }
    }

    public String getTModelKey()
    {
        return m_info.getTModelKey();
    }

    public String getInstanceParams()
    {
        if( m_info.getInstanceDetails() != null )
            return m_info.getInstanceDetails().getInstanceParms();
        return null;
    }

    /**
     * Fetches the tModel lazily with one retry on RuntimeWrappedException and keeps the first
     * tModel in the detail. Failures are wrapped in UDDIModelException, and an empty detail leaves
     * m_tModel null, so the next call asks the registry again.
     */
    public TModel getTModel() throws UDDIModelException
    {
        if( m_tModel == null )
        {
            try
            {
                Get_tModelDetail gtm = new Get_tModelDetail();
                gtm.addTModelKey(getTModelKey());
                TModelDetail tmd = null;
                try
                {
                    tmd = m_reg.getInquiryStubV3().get_tModelDetail(gtm);
                }
                catch ( RuntimeWrappedException rwe )
                {
                    //try once more
                    tmd = m_reg.getInquiryStubV3().get_tModelDetail(gtm);
                }

                if( tmd != null )
                {
                    TModelArrayList tal = tmd.getTModelArrayList();
                    if( tal != null && tal.size() > 0 )
                        m_tModel = tal.get(0);
                }
            }
            catch( Exception ex )
            {
                throw new UDDIModelException(ex);
            }
        }
        return m_tModel;
    }

    /**
     * Same fetch-and-retry as getTModel, but for any key and with no caching.
     */
    public static TModel loadTModelExternal(UDDIRegistry reg, String key) throws UDDIModelException
    {
        TModel ret = null;
        try
        {
            Get_tModelDetail gtm = new Get_tModelDetail();
            gtm.addTModelKey(key);
            TModelDetail tmd = null;
            try
            {
                tmd = reg.getInquiryStubV3().get_tModelDetail(gtm);
            }
            catch ( RuntimeWrappedException rwe )
            {
                //try once more
                tmd = reg.getInquiryStubV3().get_tModelDetail(gtm);
            }
            if( tmd != null )
            {
                TModelArrayList tal = tmd.getTModelArrayList();
                if( tal != null && tal.size() > 0 )
                    ret = tal.get(0);
            }
        }
        catch( Exception ex )
        {
            throw new UDDIModelException(ex);
        }
        return ret;
    }

    /**
     * Builds the URL once from getOverviewURL and caches it; the result is null while there is no
     * overview URL.
     */
    public URL getURL()
    {
        if( m_url == null )
        {
            String url = getOverviewURL();
            if( url != null && url.length() > 0 )
                m_url = URLFactory.newURL(url);
        }
        return m_url;
    }

    /**
     * The URL is always derived, so setting it always throws.
     */
    public void setURL(URL u)
    {
        throw new IllegalStateException("You cannot set the URL of this node");
    }

    /**
     * Any failure, including a missing tModel or name, sets m_badName and calls itself once, which
     * then returns "Error"; the recursion stops because the flag is already set.
     */
    public String getShortLabel()
    {
        if ( m_badName )
                return "Error";
        try
        {
            return getTModel().getName().getValue();
        }
        catch ( Exception ex )
        {
            m_badName = true;
            return getShortLabel();
        }
    }

    public Icon getIcon()
    {
        return ICON;
    }

    /**
     * Shows the URL of the first overview doc if it has one, otherwise the tModel name; with no
     * tModel or on an exception it shows "". Only the first doc is checked, unlike
     * getTModelOverviewURL. The repeated getTModel calls reuse the cached tModel after the first
     * successful fetch.
     */
    public String getToolTipText()
    {
        try
        {
            if ( getTModel() == null )
                return "";

            if ( getTModel().getOverviewDocArrayList() == null   ||
                 getTModel().getOverviewDocArrayList().size() == 0 ||
                 getTModel().getOverviewDocArrayList().get(0).getOverviewURL() == null )
                return getTModel().getName().getValue();

            return getTModel().getOverviewDocArrayList().get(0).getOverviewURL().getValue();
        }
        catch ( Exception ume )
        {
            return "";
        }
    }

    /**
     * Returns the value of the first overview URL whose useType equals the given one exactly
     * (case-sensitive), or null when the tModel, its docs or a match is missing.
     */
    public static String getOverviewURLForUseType(TModel tModel, String useType)
    {
        if (tModel != null)
        {
            OverviewDocArrayList odl = tModel.getOverviewDocArrayList();
            if (odl != null && odl.size() > 0)
            {
                OverviewDocArrayListIterator odli = odl.overviewDocArrayListIterator();

                while (odli.hasNext())
                {
                    OverviewDoc doc = odli.next();
                    OverviewURL url = doc.getOverviewURL();
                    if (url != null && url.getUseType() != null && url.getUseType().equals(useType))
                    {
                        return url.getValue();
                    }
                }
            }
        }

        return null;
    }

    /**
     * True when any keyed reference in the category bag has the UDDI type taxonomy key and the
     * WSDL spec value, both compared ignoring case; a null tModel, bag or reference list gives
     * false.
     */
    public static boolean isWsdlTModel(TModel tModel) throws Exception
    {
        if (tModel == null)
        {
            return false;
        }
        CategoryBag categoryBag = tModel.getCategoryBag();
        if (categoryBag == null)
        {
            return false;
        }
        KeyedReferenceArrayList kral = categoryBag.getKeyedReferenceArrayList();
        if (kral == null)
        {
            return false;
        }
        for (KeyedReferenceArrayListIterator itrKR = kral.keyedReferenceArrayListIterator(); itrKR.hasNext();)
        {
            KeyedReference keyedReference = itrKR.next();
            if ((UDDIV3Constants.TAXONOMY_KEY_UDDI_TYPE.equalsIgnoreCase(keyedReference.getTModelKey())) &&
                    (UDDIV3Constants.UDDI_TYPE_VALUE_WSDL_SPEC.equalsIgnoreCase(keyedReference.getKeyValue())))
            {
                return true;
            }
        }
        return false;
    }
}
