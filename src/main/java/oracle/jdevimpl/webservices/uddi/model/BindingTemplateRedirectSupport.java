/*
 * Follows a UDDI binding template's hosting redirector to the template it finally lands on,
 * fetching each hop through the base client. getResolvedBinding resolves once and caches the
 * result, while resolveBinding recomputes it. Every hop must carry the same tModel keys as the
 * base template, or resolution stops with IllegalStateException. A set of followed keys stops
 * redirect cycles.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.uddi.client.UddiClient;
import oracle.uddi.client.UddiClientException;
import oracle.uddi.message.datatype.binding.BindingTemplate;
import oracle.uddi.message.datatype.binding.TModelInstanceInfo;
import oracle.uddi.message.util.SequentialAccessOnlyException;

import org.apache.soap.SOAPException;

// encapsulates the redirect logic of a binding template
class BindingTemplateRedirectSupport{

    /**
     * True once resolution has followed at least one redirector.
     */
    private boolean m_isRedirected = false;
    private BindingTemplate m_baseBinding;
    private final UddiClient m_baseClient;
    private BindingTemplate m_resolvedBinding;
    /**
     * Binding keys followed during one resolution; cleared at the start of each.
     */
    private final Set m_visitedKeys = new HashSet();

    BindingTemplateRedirectSupport(BindingTemplate binding,
                                          UddiClient client){
        m_baseBinding = binding;
        m_baseClient = client;

    }

    /**
     * The cached resolved binding is not cleared here, so getResolvedBinding keeps returning the
     * old result until resolveBinding runs again.
     */
    public void setBaseBinding(BindingTemplate baseBinding){
        m_baseBinding = baseBinding;
    }

    public BindingTemplate getResolvedBinding() throws SOAPException,
                                                                    SequentialAccessOnlyException,
                                                                    UddiClientException{
        if (m_resolvedBinding == null){
            resolveBinding();
        }

        return m_resolvedBinding;
    }

    public boolean isRedirected(){
        return m_isRedirected;
    }

    public void resolveBinding() throws SOAPException,
                                        SequentialAccessOnlyException,
                                        UddiClientException{

        // A template without a redirector resolves to itself and counts as not redirected.
        if (m_baseBinding.getHostingRedirector() == null){
            m_isRedirected = false;
            m_resolvedBinding = m_baseBinding;
            return;
        }

        String indirBindingKey = m_baseBinding.getHostingRedirector().getBindingKey();
        m_visitedKeys.clear();
        m_visitedKeys.add(indirBindingKey);
        // Worked case: base redirects to B, B to C, C has none; visited becomes {B, C} and C is
        // the resolved binding.
        redirectBinding(m_baseClient.getBindingTemplate(indirBindingKey));
    }

    private void redirectBinding(BindingTemplate indirBinding) throws SOAPException,
                                                                     SequentialAccessOnlyException,
                                                                     UddiClientException{
        // Follows hostingRedirector keys recursively until it reaches a template with none, or one
        // redirecting to a key already followed. Only that last template becomes the resolved binding.
        if (isSimpleRedirection(indirBinding)){

            // if we have multiple levels of redirection
            if (indirBinding.getHostingRedirector() != null
                && m_visitedKeys.add(indirBinding.getHostingRedirector().getBindingKey())){
                redirectBinding(m_baseClient.getBindingTemplate(indirBinding.getHostingRedirector().getBindingKey()));
            }
            else{
                m_isRedirected = true;
                m_resolvedBinding = indirBinding;
            }
        }
        else{
            throw new IllegalStateException("Binding template is a hostingRedirector " +
            "service. Support hasn't been implemented for this yet.");
        }
    }

    /**
     * Each hop is compared against the base template, not the previous hop.
     */
    private boolean isSimpleRedirection(BindingTemplate indirBinding) throws SequentialAccessOnlyException{
        java.util.List indirTmodelInstances = indirBinding.getTModelInstanceDetails().getUddiElementList();
        java.util.List originalTmodelInstances = m_baseBinding.getTModelInstanceDetails().getUddiElementList();

        // A match needs equal counts and every base key present in the indirect list; repeats
        // aren't counted, so base keys X, X against X, Y still match.
        if (indirTmodelInstances.size() != originalTmodelInstances.size()){
            return false;
        }


        Iterator i = originalTmodelInstances.iterator();
        while (i.hasNext()){
            TModelInstanceInfo baseInfo = (TModelInstanceInfo)i.next();
            String baseKey = baseInfo.getTModelKey();
            if (!containsKey(indirTmodelInstances, baseKey)){
                return false;
            }
        }

        return true;
    }

    private boolean containsKey(List infos, String key){
        Iterator i = infos.iterator();
        while (i.hasNext()){
            TModelInstanceInfo thisInfo = (TModelInstanceInfo)i.next();
            if (key.equals(thisInfo.getTModelKey())){
                return true;
            }
        }

        return false;
    }
}
