/*
 * Wraps one UDDI v2 tModel instance entry together with its registry, and derives display data
 * from it: localized descriptions, overview URL, tooltip, short label and icon. Descriptions and
 * instance parameters come straight from the instance info. The overview URL, label and tooltip
 * may need the full tModel, which getTModel fetches lazily from the registry's inquiry service and
 * caches. When that fetch fails, getTModel falls back to the registry's own lookup and keeps the
 * result in a second field, so the readers check both fields in turn. The overview URL, the URL
 * object and a bad-name flag are cached on first use, and setURL always throws.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import java.net.URL;
import java.util.Locale;

import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v2.struct.CategoryBag;
import org.systinet.uddi.client.v2.struct.Description;
import org.systinet.uddi.client.v2.struct.DescriptionArrayList;
import org.systinet.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v2.struct.Get_tModelDetail;
import org.systinet.uddi.client.v2.struct.KeyedReference;
import org.systinet.uddi.client.v2.struct.KeyedReferenceArrayList;
import org.systinet.uddi.client.v2.struct.KeyedReferenceArrayListIterator;
import org.systinet.uddi.client.v2.struct.OverviewDoc;
import org.systinet.uddi.client.v2.struct.TModel;
import org.systinet.uddi.client.v2.struct.TModelArrayList;
import org.systinet.uddi.client.v2.struct.TModelDetail;
import org.systinet.uddi.client.v2.struct.TModelInstanceInfo;

/**
 * This is a helper class for UDDIV2TModels
 * @see UDDIV2TModel
 **/
final class UDDIV2TModelInstanceHelper  {

   /** The TModelInstanceInfo instance */
   private final TModelInstanceInfo m_info;

   /** The UDDIRegistry */
   private final UDDIRegistry m_reg;


   /** The TModel */
   private TModel m_tmodel;

   /**
    * Fallback tModel from the registry's findTModel, set only when the inquiry fetch in getTModel
    * fails; the getters read it when m_tmodel is null.
    */
   private oracle.uddi.message.datatype.tmodel.TModel m_otModel;

   /**
    * Set once a label can't be built; from then on getShortLabel returns "Error" without another
    * registry lookup.
    */
   private boolean m_badName = false;

   /**
    * Cached overview URL; it stays null while neither the instance nor the tModel yields a
    * non-empty one, so later calls look again.
    */
   private String m_ovUrl = null;

   /** The url */
   private URL m_url = null;

  /** Icon Constant */
  public static final Icon ICON = UDDIArb.getIcon(16);


  /**
   * Instance information
   * @param info tModelInstanceInfo
   * @param reg registry
   */
  UDDIV2TModelInstanceHelper(TModelInstanceInfo info, UDDIRegistry reg) {
    m_reg = reg;
    m_info = info;
  }

  /**
   * Get registry
   * @return reg
   */
  UDDIRegistry getRegistry() {
    return m_reg;
  }

  /**
   * Gets the description of this TModelInfo in the default locale
   * @return the description.
   **/
  public String getDescription() {
     Locale currentLocale = Locale.getDefault();
     return getDescription(currentLocale);
  }

  /**
   * Gets the description of this TModelInfo
   * @param l  Locale
   * @return the description.
   **/
  public String getDescription(Locale l) {
     // Picks the first description whose language equals the locale's language code, e.g. "en" for
     // an English locale; a description tagged "en-US" does not match "en". If nothing matches,
     // the first description is used, and with no descriptions a fixed placeholder is returned.
     DescriptionArrayList dal = m_info.getDescriptionArrayList();
     String language = l.getLanguage();
     if (dal != null && dal.size() > 0) {
       DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
       while (it.hasNext()) {
          Description des = it.next();
          if (language.equals(des.getLang()))
            return des.getValue();
        }
        return dal.get(0).getValue();
     }
     else
        return "UDDI TModelInfo";
   }

  /**
   * Same language rule as getDescription, but over the instance details' descriptions and always
   * in the default locale; missing details, no descriptions or any exception all give the same
   * placeholder.
   */
  public String getInstanceDetailDescription() {
    if (m_info.getInstanceDetails() != null) {
      try {
        Locale currentLocale = Locale.getDefault();
        String language = currentLocale.getLanguage();
        DescriptionArrayList dal = m_info.getInstanceDetails().getDescriptionArrayList();
        if (dal != null && dal.size() > 0) {
          DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
          while (it.hasNext()) {
            Description des = it.next();
            if (language.equals(des.getLang()))
              return des.getValue();
          }
          return dal.get(0).getValue();
        }
        else
          return "UDDI TModel Instance";
      } catch (Exception ex) {
        return "UDDI TModel Instance";
      }
    }
    else
      return "UDDI TModel Instance";
  }

  /**
   * Reads the descriptions of the instance details' overview document with the same language rule;
   * every failure path returns one placeholder.
   */
  public String getOverviewDescription() {
    if (m_info.getInstanceDetails() != null && m_info.getInstanceDetails().getOverviewDoc() != null) {
      try {
        Locale currentLocale = Locale.getDefault();
        String language = currentLocale.getLanguage();
        DescriptionArrayList dal = m_info.getInstanceDetails().getOverviewDoc().getDescriptionArrayList();
        if (dal != null && dal.size() > 0) {
          DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
          while (it.hasNext()) {
            Description des = it.next();
            if (language.equals(des.getLang()))
              return des.getValue();
          }
          return dal.get(0).getValue();
        }
        else
          return "UDDI TModel Instance Overview Doc";
      } catch (Exception ex) {
        return "UDDI TModel Instance Overview Doc";
      }
    }
    else
      return "UDDI TModel Instance Overview Doc";
  }

  /*
   * Get Document URL
   */
  public String getOverviewURL() {
      // The instance's own overview URL wins, and an empty string counts as absent; only when none
      // is found does the lookup fall back to the tModel, which may mean a registry call.
      if (m_ovUrl == null && m_info.getInstanceDetails() != null && m_info.getInstanceDetails().getOverviewDoc() != null) {
          String ovUrl = m_info.getInstanceDetails().getOverviewDoc().getOverviewURL();
          if (ovUrl != null && ovUrl.length() > 0) {
              m_ovUrl = ovUrl;
          }
      }
      // If the tModel has no URL either, the field stays null and the next call repeats both
      // lookups.
      if (m_ovUrl == null)
          m_ovUrl = getTModelOverviewURL();
      return m_ovUrl;
  }

  /*
   * Get Document URL
   */
  public String getTModelOverviewURL() {
      // Any exception from fetching the tModel is swallowed so the fallback tModel can still be
      // tried; the method returns null when neither one holds a non-empty URL.
      try {
          if (this.getTModel() != null && this.getTModel().getOverviewDoc() != null) {
            String tmOvUrl = this.getTModel().getOverviewDoc().getOverviewURL();
            if (tmOvUrl != null && tmOvUrl.length() > 0) {
              return tmOvUrl;
            }
          }
      } catch (Exception ume) { }
      if (m_otModel != null && m_otModel.getOverviewDoc() != null) {
        String tmOvUrl = m_otModel.getOverviewDoc().getOverviewURL();
        if (tmOvUrl != null && tmOvUrl.length() > 0) {
          return tmOvUrl;
        }
      }
      return null;
  }


  /*
   * Get tModelKey
   */
  public String getTModelKey() {
    return m_info.getTModelKey();
  }

  /*
   * Get instance parameters
   */
  public String getInstanceParams() {
    if (m_info.getInstanceDetails() != null)
      return m_info.getInstanceDetails().getInstanceParms();
    else
      return null;
  }

  /**
   * Gets tModel (using tModelKey)
   * @return the tModel
   * @exception UDDIModelException
   */
  public TModel getTModel() throws UDDIModelException {

    // Fetches only while both fields are null, so a loaded tModel or fallback is never refetched;
    // a fallback lookup that returns null leaves both null, and the next call tries again.
    if (m_tmodel==null && m_otModel == null) {
      try {
        Get_tModelDetail gtm = new Get_tModelDetail();
        gtm.addTModelKey(this.getTModelKey());
        TModelDetail tmd = null;
        try {
          // A RuntimeWrappedException on the first call gets exactly one retry; a second failure
          // goes to the fallback below.
          tmd = this.m_reg.getInquiryStub().get_tModelDetail(gtm);
        } catch (RuntimeWrappedException rwe) {
          tmd = this.m_reg.getInquiryStub().get_tModelDetail(gtm); // Try again.
        }
        // A null detail or an empty tModel list is turned into an exception, so every failure
        // takes the same fallback path.
        if (tmd == null)
          throw new Exception();
        TModelArrayList tal = tmd.getTModelArrayList();
        if (tal == null || tal.size() <= 0) {
          throw new Exception();
        }
        // Only the first tModel in the detail is kept, as the request names a single key.
        m_tmodel = tal.get(0);
      } catch (Exception ex) {
        // The registry lookup's result goes into m_otModel while m_tmodel stays null, so callers
        // get null here and must read m_otModel.
        m_otModel = this.m_reg.findTModel(getTModelKey());
      }
    }

    return m_tmodel;
  }

  /**
   * Same fetch, single retry and fallback as getTModel, but uncached and for any key; the result
   * is typed Object because it may come from either source.
   */
  public static Object loadTModelExternal(UDDIRegistry reg, String key)
    throws UDDIModelException {

      Object ret = null;
      try {
        Get_tModelDetail gtm = new Get_tModelDetail();
        gtm.addTModelKey(key);
        TModelDetail tmd = null;
        try {
          tmd = reg.getInquiryStub().get_tModelDetail(gtm);
        } catch (RuntimeWrappedException rwe) {
          tmd = reg.getInquiryStub().get_tModelDetail(gtm); // Try again.
        }
        if (tmd == null)
          throw new Exception();

        TModelArrayList tal = tmd.getTModelArrayList();
        if (tal == null || tal.size() <= 0)
          throw new Exception();

        ret = tal.get(0);
      } catch (Exception ex) {
        ret = reg.findTModel(key);
      }

      return ret;
  }

  /**
   * Get url
   * @return url
   */
  public URL getURL()
  {
    // Built once from getOverviewURL; a null or empty URL returns null without caching, so later
    // calls try again.
    if (m_url == null)
    {
      String url = getOverviewURL();
      if (url == null || url.length() == 0)
         return null;
      m_url = URLFactory.newURL(url);
    }
    return m_url;
  }

  /**
   * Set url
   * @param u URL
   * @throws IllegalStateException
   */
  public void setURL(URL u)
  {
    throw new IllegalStateException("You cannot set the URL of this node");
  }


  public String getShortLabel() {
    // After a failure this returns "Error"; the recursive calls below set the flag first, so they
    // always end in this branch.
    if (m_badName)
        return "Error";

    try {
      // The v2 tModel's name is preferred; the fallback tModel's name is used when only that one
      // is loaded.
      if (this.getTModel() != null)
        return this.getTModel().getName().getValue();
      else if (m_otModel != null)
        return m_otModel.getName();

      m_badName = true;
      return getShortLabel();

    } catch (oracle.jdevimpl.webservices.uddi.model.UDDIModelException ex) {
      // The registry error is shown in a dialog only once, because the flag keeps later calls from
      // reaching the lookup.
      MessageDialog.error(Ide.getMainWindow(), ex.getMessage(), UDDIArb.getString(0),
                          null);

      m_badName = true;
      return getShortLabel();
    }
  }

  public Icon getIcon() {
    return ICON;
  }

  public String getToolTipText() {
    try {
      // Prefers the overview URL, else the name, of whichever tModel was loaded; any exception
      // gives an empty string.
      if (this.getTModel() != null) {
        if (this.getTModel().getOverviewDoc() != null && this.getTModel().getOverviewDoc().getOverviewURL() != null)
          return this.getTModel().getOverviewDoc().getOverviewURL();
        else
          return this.getTModel().getName().getValue();
      }
      else {
        if (m_otModel.getOverviewDoc() != null && m_otModel.getOverviewDoc().getOverviewURL() != null)
            return m_otModel.getOverviewDoc().getOverviewURL();
        else
            return m_otModel.getName();

      }
    } catch (Exception ume) { }
    return "";
  }

  /**
   * A v2 TModel counts as WSDL only with an overview URL and a category keyed reference whose
   * tModel key and value match the UDDI type taxonomy key and the WSDL spec value, compared
   * case-insensitively. Any other non-null object is cast to the other tModel type and handed to
   * the registry's check.
   */
  public static boolean isWsdlTModel(Object tModel) throws Exception {


    if (tModel == null) {
      return false;
    }

    if (tModel instanceof TModel) {
      TModel tm = (TModel)tModel;
      OverviewDoc overviewDoc = tm.getOverviewDoc();
      if (overviewDoc == null || overviewDoc.getOverviewURL() == null) {
        return false;
      }

      CategoryBag categoryBag = tm.getCategoryBag();
      if (categoryBag == null) {
        return false;
      }

      KeyedReferenceArrayList kral = categoryBag.getKeyedReferenceArrayList();
      if (kral == null) {
        return false;
      }
      // One matching reference is enough; references on other taxonomies are skipped.
      for (KeyedReferenceArrayListIterator itrKR = kral.keyedReferenceArrayListIterator(); itrKR.hasNext();) {
        KeyedReference keyedReference = itrKR.next();
        if (UDDIV2Constants.TAXONOMY_KEY_UDDI_TYPE.equalsIgnoreCase(keyedReference.getTModelKey()) &&
          UDDIV2Constants.UDDI_TYPE_VALUE_WSDL_SPEC.equalsIgnoreCase(keyedReference.getKeyValue())) {
          return true;
        }
      }
    } else { // Must be oracle version of tModel

      return oracle.jdevimpl.webservices.uddi.model.UDDIRegistry.isWsdlTModel((oracle.uddi.message.datatype.tmodel.TModel)tModel);
    }
    return false;
  }
}
