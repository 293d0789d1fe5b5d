/*
 * Wraps a UDDI version 2 binding template as a catalog node and exposes its key, description,
 * access point and tModel instances. Every read of binding data goes through the redirect helper,
 * so a binding that delegates via a hosting redirector reports the data of the binding it leads
 * to. The tModel instance list is built on first request and kept until refresh, which also
 * re-enables the error reporting done by getName.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.naming.Context;
import javax.swing.Icon;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.resource.Resource;
import oracle.ide.Ide;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;
import oracle.jdevimpl.webservices.uddi.model.IBindingTemplate;
import oracle.jdevimpl.webservices.uddi.model.UDDIContext;
import oracle.jdevimpl.webservices.uddi.model.UDDIContextNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

import org.systinet.uddi.client.v2.struct.BindingTemplate;
import org.systinet.uddi.client.v2.struct.TModelInstanceInfo;
import org.systinet.uddi.client.v2.struct.TModelInstanceInfoArrayList;
import org.systinet.uddi.client.v2.struct.TModelInstanceInfoArrayListIterator;

public final class UDDIV2BindingTemplate extends UDDIContextNode implements IBindingTemplate 
{
    
    /**
     * The binding as given, before any redirection is followed; tModel instances of the WSDL kind
     * are built against it rather than against the resolved binding.
     */
    private final BindingTemplate                           m_binding;
    private final UDDIRegistry                                      m_reg;
    /**
     * Supplies the resolved binding and the localized description; a helper passed to the
     * constructor is used as is, otherwise one is made from this binding and registry.
     */
    private UDDIV2BindingTemplateRedirectSupport            m_redir;
    private final boolean                                                    m_bIsWsdlSpec;//Set to true if this implements the WSDL technical specification
    /**
     * Cached tModel instance wrappers; null means not yet built or cleared by refresh.
     */
    private List                                m_tmodelInstances;
    private String                                                        m_name;
    /**
     * Set once building the default name has failed, so later getName calls return "Error" without
     * showing another dialog.
     */
    private boolean                                                     m_badName = false;
    
    /**
     * Seven fixed access point kinds with localized labels; getAccessPointType only ever returns
     * one of these, so callers may compare them by identity.
     */
    public static final AccessPointType         APT_FAX = new AccessPointType(UDDIArb.getString(288));
    public static final AccessPointType       APT_FTP = new AccessPointType(UDDIArb.getString(289));
    public static final AccessPointType       APT_HTTP = new AccessPointType(UDDIArb.getString(290));
    public static final AccessPointType       APT_HTTPS = new AccessPointType(UDDIArb.getString(291));
    public static final AccessPointType       APT_MAILTO = new AccessPointType(UDDIArb.getString(292));
    public static final AccessPointType       APT_OTHER = new AccessPointType(UDDIArb.getString(293));
    public static final AccessPointType       APT_PHONE = new AccessPointType(UDDIArb.getString(294));
    
    public UDDIV2BindingTemplate(final BindingTemplate binding, final UDDIRegistry reg, final boolean bHasWsdl,
                                                UDDIV2BindingTemplateRedirectSupport redir, CatalogReference cr, Hashtable<?, ?> env, DirContextNode parent, UDDIContext cc, String name)throws Exception {
        super(cr, env, cc, name, parent);
        m_binding = binding;
        m_reg = reg;
        m_bIsWsdlSpec = bHasWsdl;
        m_name = name;
        
        if (redir == null) {
            m_redir =  new UDDIV2BindingTemplateRedirectSupport(m_binding, m_reg);
        } else {
            m_redir = redir;
        }
    }

    
    private BindingTemplate getResolvedBinding(){
        return m_redir.getResolvedBinding();
    }
    public String getDescription() {
        Locale currentLocale = java.util.Locale.getDefault();
        return getDescription(currentLocale);
    }
    
    public String getKey() {
        return getResolvedBinding().getBindingKey();
    }
    
    /**
     * Builds the list once from the resolved binding's tModel instance infos and caches it. When
     * the flag set at construction says the binding implements the WSDL spec, every entry becomes
     * a WSDL instance; otherwise each tModel is loaded from the registry and checked, so a plain
     * binding with three instances costs three lookups on the first call.
     */
    public java.util.List getTechnicalModelInstances() throws UDDIModelException {
        if (m_tmodelInstances == null) {
            try {
                TModelInstanceInfoArrayList det = getResolvedBinding().getTModelInstanceInfoArrayList();
                // With no tModel instance list, null is returned and nothing is cached, so the
                // next call checks again.
                if (det == null)
                    return null;
                TModelInstanceInfoArrayListIterator it = det.tModelInstanceInfoArrayListIterator();
                ArrayList tmi =  new ArrayList(det.size());
                while (it.hasNext()) {
                    TModelInstanceInfo instInfo = it.next();
                    if (m_bIsWsdlSpec)
                        tmi.add(new UDDIV2WSDLTModelInstance(instInfo, m_reg, m_binding));
                    else {
                        if (UDDIV2TModelInstanceHelper.isWsdlTModel(UDDIV2TModelInstanceHelper.loadTModelExternal(m_reg, instInfo.getTModelKey())))
                            tmi.add(new UDDIV2WSDLTModelInstance(instInfo, m_reg, m_binding));
                        else
                            tmi.add(new UDDIV2OtherTModelInstance(instInfo, m_reg, this));
                    }
                }
                m_tmodelInstances = tmi;
            } catch (Exception saoe) {
                // Any failure, including one from a registry lookup, is wrapped and leaves the
                // cache unset.
                throw new UDDIModelException(saoe);
            }
        }
        return m_tmodelInstances;
    }
    
    public String getAccessPointValue() throws UDDIModelException {
        try {
           return getResolvedBinding().getAccessPoint().getValue();
        } catch (Exception ex) {
          throw new  UDDIModelException(ex);
        }
    }

    public AccessPointType getAccessPointType() throws UDDIModelException {
        try {
                    String type = getResolvedBinding().getAccessPoint().getURLType().getValue();
                    if (UDDIV2Constants.URLTYPE_FAX.equals(type))
                            return APT_FAX;
                    else if (UDDIV2Constants.URLTYPE_FTP.equals(type))
                            return APT_FTP;
                    else if (UDDIV2Constants.URLTYPE_HTTP.equals(type))
                            return APT_HTTP;
                    else if (UDDIV2Constants.URLTYPE_HTTPS.equals(type))
                            return APT_HTTPS;
                    else if (UDDIV2Constants.URLTYPE_MAILTO.equals(type))
                            return APT_MAILTO;
                    else if (UDDIV2Constants.URLTYPE_PHONE.equals(type))
                            return APT_PHONE;
                    else if (UDDIV2Constants.URLTYPE_OTHER.equals(type)) {
                            String content = getResolvedBinding().getAccessPoint().getValue().toLowerCase();
                            if (content.startsWith("https:"))
                                    return APT_HTTPS;
                            else if (content.startsWith("http:"))
                                    return APT_HTTP;
                            else if (content.startsWith("ftp:"))
                                    return APT_FTP;
                            else if (content.startsWith("fax:"))
                                    return APT_FAX;
                            else if (content.startsWith("mailto:"))
                                    return APT_MAILTO;
                            else if (content.startsWith("tel:"))
                                    return APT_PHONE;
                    }
                    // any other URL type is reported as "other"
                    return APT_OTHER; 
            } catch (Exception ex) {
                // A missing access point or URL type surfaces here as a wrapped exception rather
                // than as APT_OTHER.
                throw new UDDIModelException(ex);
            }
        
    }
    
    /**
     * Closed set of access point kinds: the constructor is private, so only the constants above
     * exist.
     */
    public static final class AccessPointType {
        private final String m_description;
        
        private AccessPointType(String description) {
            m_description = description;
        }
        
        public String getDescription() {
            return m_description;
        }
        
        
        
        public String toString() {
            return getDescription();
        }
        
        /**
         * No icon is associated with any kind.
         */
        public Icon getIcon() {
            return null;
        }
    }
    
    
    /**
     * Uses the name given at construction; without one, the description serves as the name. If
     * building it throws, an error dialog is shown once, the flag is set and the recursive call
     * returns "Error" until refresh clears the flag.
     */
    public String getName() {
        if( m_badName) return "Error"; //  Single unsolicited exception into this routine
        if( m_name==null)
            try {
                return getDescription();
            }catch(Exception ume) {
                m_badName = true;
                MessageDialog.error(Ide.getMainWindow(), ume.getMessage(), 
                                                                        UDDIArb.getString(0), 
                                                                        null);
                return getName();
            }
        else
            return m_name;
    }
    
    /**
     * Prefers the access point value and falls back to the description when reading it fails.
     */
    public String getToolTipTextX() {
        try {
            return getAccessPointValue();
        } catch (Exception ex) {
            return getDescription();
        }
    }
    
    /** 
     * Clears the cached tModel instances, then refreshes the node.
     */
    public void refresh() {
        // Clearing this makes the next getTechnicalModelInstances rebuild its value. The name given
        // at construction and the binding resolved by m_redir are kept.
        m_tmodelInstances = null;
        // Lets getName try the description again, and show a dialog again, after an earlier
        // failure.
        m_badName = false;
        super.refresh();
    }
    
    /**
     * Returns the UDDIContext of this item if the path is not empty, otherwise null.
     */
    public Context getContextForReference(String[] path) {
        // A null path throws here; an empty path gives null.
        int length = path.length;
        if (length > 0)
            return getUDDIContext();
        else
            return null;
    }
    
    /**
     * Uses the resolved binding key, or an empty string when it cannot be read.
     */
    public String getId() {
        try {
            return getKey();
        } catch (Exception ex) {
            return "";
        }
    }
    
    /**
     * The locale is ignored; the result always matches getName.
     */
    public String getDisplayName(java.util.Locale locale) {
        return getName(); // same as logical name
    }
    
    /**
     * Chooses a description by the locale's language through the redirect helper.
     */
    public String getDescription(Locale l) {
        return m_redir.getDescription(l);
    }

    /**
     * True only when the resource's type object is itself a binding template node of this class;
     * any exception from the resource counts as false.
     */
    public boolean isInstanceOf(Resource res) {
        try {
            if (!(res.getType() instanceof UDDIV2BindingTemplate))
                return false;
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    
}
