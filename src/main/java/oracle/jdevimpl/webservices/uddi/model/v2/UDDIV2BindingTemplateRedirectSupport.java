/*
 * Follows a UDDI version 2 binding template's hosting-redirector chain to the binding that
 * describes the service, querying the registry one key at a time. getResolvedBinding triggers
 * resolution once and caches the result; resolveBinding resets the visited keys and starts from
 * the base binding, redirectBinding recurses hop by hop, and isSimpleRedirection accepts a hop
 * only when its tModel keys match the base binding's. A failure falls back to the last binding
 * reached, or to the base binding if no hop succeeded.
 */
package oracle.jdevimpl.webservices.uddi.model.v2;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v2.struct.BindingDetail;
import org.systinet.uddi.client.v2.struct.BindingTemplate;
import org.systinet.uddi.client.v2.struct.BindingTemplateArrayList;
import org.systinet.uddi.client.v2.struct.Description;
import org.systinet.uddi.client.v2.struct.DescriptionArrayList;
import org.systinet.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v2.struct.Get_bindingDetail;
import org.systinet.uddi.client.v2.struct.TModelInstanceInfo;
import org.systinet.uddi.client.v2.struct.TModelInstanceInfoArrayList;
import org.systinet.uddi.client.v2.struct.TModelInstanceInfoArrayListIterator;

class UDDIV2BindingTemplateRedirectSupport {
    
    
    /**
     * True when the resolved binding came from following at least one redirection.
     */
    private boolean                 m_isRedirected=false;
    private BindingTemplate         m_baseBinding;
    private final UDDIRegistry        m_reg;
    /**
     * Cached result; null until the first resolution.
     */
    private BindingTemplate         m_resolvedBinding;
    
    /**
     * Scratch slot holding the last lookup's result; reset on each findBindingTemplate call.
     */
    private BindingTemplate         m_bindingTemplate;
    
    /**
     * Redirector keys seen during the current resolution; a key seen twice means the chain loops.
     */
    private final Set               m_visitedKeys = new HashSet();
    
    
    UDDIV2BindingTemplateRedirectSupport(BindingTemplate binding, UDDIRegistry reg) {
        m_baseBinding = binding;
        m_reg = reg;
    }
    
    
    /**
     * The cached resolved binding is kept, so the new base only takes effect when resolveBinding
     * is called again.
     */
    public void setBaseBinding(BindingTemplate baseBinding){
        m_baseBinding = baseBinding;
    }
                                        
    /**
     * Resolves lazily on the first call; later calls return the cached binding even if the
     * registry has changed since.
     */
    public BindingTemplate getResolvedBinding(){
        if(m_resolvedBinding == null){
            resolveBinding();
        }
        return m_resolvedBinding;
    }
    
    public boolean isRedirected(){
        return m_isRedirected;
    }
                                        
    public void resolveBinding(){
        if(m_baseBinding.getHostingRedirector()==null){
                m_isRedirected = false;
                m_resolvedBinding = m_baseBinding;
                return;
        }
        String indirBindingKey = m_baseBinding.getHostingRedirector().getBindingKey();
        // Clearing first keeps keys from an earlier resolution from stopping this one early.
        m_visitedKeys.clear();
        m_visitedKeys.add(indirBindingKey);
        BindingTemplate bt = findBindingTemplate(indirBindingKey);
        if(bt != null ){
            try{
                redirectBinding(bt);
            }catch(Exception ex){ // the redirection couldn't be followed - fall back to the base binding
                    m_isRedirected=false;
                    m_resolvedBinding=m_baseBinding;
            }
            }else{  // the redirection target wasn't found - use the base binding
                            m_isRedirected=false;
                            m_resolvedBinding=m_baseBinding;
            }
    }   
    
        /**
         * Picks the description whose language equals the locale's language code, for example "en"
         * for an English locale; failing that the first description, and with none at all a fixed
         * label.
         */
        public String getDescription(java.util.Locale l) {
            DescriptionArrayList dal = getResolvedBinding().getDescriptionArrayList();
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
                    return "UDDI Binding Template";
    }
                                
    /**
     * Fetches the binding detail for one key and returns its first binding template, or null when
     * the registry returns nothing or the call fails.
     */
    private BindingTemplate findBindingTemplate(String key){
            m_bindingTemplate = null;
            try{
                    Get_bindingDetail gbd = new Get_bindingDetail();
                    gbd.addBindingKey(key);
                    BindingDetail indirBinding = null;
                    try {
                            indirBinding = m_reg.getInquiryStub().get_bindingDetail(gbd);
                    } catch(RuntimeWrappedException rwe) { // retry the call once
                            indirBinding = m_reg.getInquiryStub().get_bindingDetail(gbd);
                    }
                    if(indirBinding != null){
                            BindingTemplateArrayList list = indirBinding.getBindingTemplateArrayList();
                            if(list != null && list.size() > 0)
                                    m_bindingTemplate = list.get(0);
                    }
            } catch(Exception ex)  {
                //this is ok     
            }
            return m_bindingTemplate;
    }
                                
    /**
     * Walks one hop. If the target has no further redirector it becomes the resolved binding. If
     * it redirects again to a new key, the next target is fetched and handled recursively; when
     * that fetch returns null, isSimpleRedirection throws on it and this hop's binding becomes the
     * result. A target whose tModels don't match throws, which the caller catches.
     */
    private void redirectBinding(BindingTemplate indirBinding)  {
            if(isSimpleRedirection(indirBinding)){
                    //just go one level deeper, as long as there is more redirection
                    if(indirBinding.getHostingRedirector() != null) {
                            String nextKey = indirBinding.getHostingRedirector().getBindingKey();
                            if (!m_visitedKeys.add(nextKey)) { // the chain loops back - stop at this binding
                                    m_isRedirected = true;
                                    m_resolvedBinding = indirBinding;
                                    return;
                            }
                            BindingTemplate bt = findBindingTemplate(nextKey);
                            try {
                                    redirectBinding(bt);
                            } catch (Exception ex) { // The target of the latest redirection wasn't found in the registry
                                                                            // Pop back up the stack and exit
                                    m_isRedirected = true;
                                    m_resolvedBinding = indirBinding;
                                    return;
                            }
                    }else{  //successfully found and hence updated resolvedBinding
                            m_isRedirected = true;
                            m_resolvedBinding = indirBinding;
                            return;
                    }
            }else{ // a redirectional service is the target of the
                    // redirection instruction; currently not supported
                    throw new IllegalStateException("Binding template is a hostingRedirector service. Support hasn't been implemented for this yet.");
            }
    }
                                
    /**
     * Compares against the base binding, not the previous hop. Sizes must match and every base
     * tModel key must appear in the target; duplicates are not counted, so base keys A, A against
     * target keys A, B pass. A null list on either side throws.
     */
    private boolean isSimpleRedirection(BindingTemplate indirBinding){
            //determine if binding template refered to in a redirection instruction 
            //completely describes the services described by the binding being redirected.
            //if a one to one relationship can be established between the tModelKeys
            //of both bindings, then we're dealing with a simple redirect.
            //Proxy services are not yet dealt with. 
            TModelInstanceInfoArrayList indirTmodelInstances = indirBinding.getTModelInstanceInfoArrayList();
            TModelInstanceInfoArrayList originalTmodelInstances = m_baseBinding.getTModelInstanceInfoArrayList();
            
            if (indirTmodelInstances.size() != originalTmodelInstances.size()) {
                return false;       
            }
            
            TModelInstanceInfoArrayListIterator i = originalTmodelInstances.tModelInstanceInfoArrayListIterator();
            while (i.hasNext()) {
                TModelInstanceInfo baseInfo = i.next();
                String baseKey = baseInfo.getTModelKey();
                if (!containsKey(indirTmodelInstances, baseKey))
                    return false;
            }
            return true;
    }
                                
    /**
     * Linear search by tModel key; a null key throws, since equals is called on it.
     */
    private boolean containsKey(TModelInstanceInfoArrayList infos, String key) {

            TModelInstanceInfoArrayListIterator i = infos.tModelInstanceInfoArrayListIterator();
            while (i.hasNext()) {
                TModelInstanceInfo thisInfo = i.next();
                if (key.equals(thisInfo.getTModelKey()))
                        return true;
            }
            return false;
    }           
}
