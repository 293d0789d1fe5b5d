package oracle.jdevimpl.webservices.uddi.model.v3;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v3.struct.BindingDetail;
import org.systinet.uddi.client.v3.struct.BindingTemplate;
import org.systinet.uddi.client.v3.struct.BindingTemplateArrayList;
import org.systinet.uddi.client.v3.struct.Description;
import org.systinet.uddi.client.v3.struct.DescriptionArrayList;
import org.systinet.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.systinet.uddi.client.v3.struct.Get_bindingDetail;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfo;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfoArrayList;
import org.systinet.uddi.client.v3.struct.TModelInstanceInfoArrayListIterator;

// Here is the code for redirection support.
// I think this is pretty sort of ugly and may need some more work.

// 1 Should we check without qualifiers first
// 2 We do not do any best matching here if there are multiple matches.
// 3 We should really offer user choice over this, or at least show number of matches
//   etc.
class UDDIV3BindingTemplateRedirectSupport
{
    // set to true only if we redirect //
    private boolean m_isRedirected = false;

    // keep a reference in somehting extends the bindingtemplate
    // so that we can get some identifying properties. We should
    // pass in the type of this.
    private BindingTemplate m_baseBinding;

    /**
     * Used only to get the v3 inquiry stub for get_bindingDetail lookups.
     */
    private final UDDIRegistry m_reg;

    // this will be the same as m_baseBinding unless we do an indirection. In which case it
    // will be the direct binding we resolve to.
    private BindingTemplate m_resolvedBinding;

    /**
     * Scratch result of findBindingTemplate, reset to null at the start of every lookup.
     */
    private BindingTemplate m_bindingTemplate;

    /**
     * Hosting redirector binding keys already followed during the current resolution.
     */
    private final Set<String> m_visitedKeys = new HashSet<String>();

    UDDIV3BindingTemplateRedirectSupport(BindingTemplate binding, UDDIRegistry reg)
    {
        m_baseBinding = binding;
        m_reg = reg;
    }

    /*
     * Set the base binding, the binding that we actually redirect from.
     * @param baseBinding a not null baseBinding.
     */
    public void setBaseBinding(BindingTemplate baseBinding)
    {
        // The resolved binding is not reset here. A new base binding only takes effect if set
        // before the first getResolvedBinding call.
        m_baseBinding = baseBinding;
    }

    /*
     * Get the resolved binding.
     */
    public BindingTemplate getResolvedBinding()
    {
        //resolve binding
        if (m_resolvedBinding == null)
        {
            // Every path through resolveBinding sets m_resolvedBinding, so resolution runs at most
            // once per instance. Its precondition is a non-null base binding.
            resolveBinding();
        }

        return m_resolvedBinding;
    }

    /*
     * Return true if the binding was redirected.  Returns false before you call
     * resolveBinding.
     */
    public boolean isRedirected()
    {
        return m_isRedirected;
    }

    /*
     * Calling this verifies any redirection and sets the resolvedBinding
     */
    public void resolveBinding()
    {
        if (m_baseBinding.getHostingRedirector() == null)
        {
            // then this is a directly hosted binding
            m_isRedirected = false;
            m_resolvedBinding = m_baseBinding;
        }
        else
        {
            // this is an indirect binding, step forward on this.
            String indirBindingKey = m_baseBinding.getHostingRedirector().
                getBindingKey();
            m_visitedKeys.clear();
            m_visitedKeys.add(indirBindingKey);
            // findBindingTemplate never throws. An unreachable registry or an unknown key both
            // yield null.
            BindingTemplate bt = findBindingTemplate(indirBindingKey);

            if (bt != null)
            {
                try
                {
                    redirectBinding(bt);
                }
                catch (Exception ex)
                {
                    // Any failure to redirect falls back to the direct base binding. This includes
                    // a first hop whose tModel keys do not match the base binding.
                    m_isRedirected = false;
                    m_resolvedBinding = m_baseBinding;
                }
            }
            else
            {
                m_isRedirected = false;
                m_resolvedBinding = m_baseBinding;
            }
        }
    }

    // this is not the greatest replica of functionaliuty. For some reason you can get
    // two descriptions in the binding template which are quite weird. Generally this
    // is just a clone of the guts of the BusinessEntityPublish object.

    /*
     * @return the description to use for this binding.
     */
    public String getDescription(Locale l)
    {
        DescriptionArrayList dal =
            getResolvedBinding().getDescriptionArrayList();

        if (dal != null && dal.size() > 0)
        {
            // Exact match on the language code. When nothing matches, the first description wins.
            String language = l.getLanguage();

            DescriptionArrayListIterator it = dal.descriptionArrayListIterator();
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
            return ("UDDI Binding Template");
        }
    }


    // Given KEY with which we can get to an indirect binding, find the binding template.
    private BindingTemplate findBindingTemplate(String key)
    {
        m_bindingTemplate = null;
        try
        {
            // lets try and get the guy with this key.
            Get_bindingDetail gbd = new Get_bindingDetail();
            gbd.addBindingKey(key);
            BindingDetail indirBinding = null;

            try
            {
                // The same request is tried a second time after a RuntimeWrappedException. A
                // second failure reaches the outer catch and the lookup returns null.
                indirBinding = m_reg.getInquiryStubV3().get_bindingDetail(gbd);
            }
            catch (RuntimeWrappedException rwe) // in the case the password changed on the server perhaps
            {
                indirBinding = m_reg.getInquiryStubV3().get_bindingDetail(gbd);
            }

            if (indirBinding != null)
            {
                BindingTemplateArrayList list = indirBinding.getBindingTemplateArrayList();
                if ((list != null) && list.size() > 0)
                {
                    // When the registry returns several templates, only the first is used.
                    m_bindingTemplate = list.get(0);
                }
            }
        }
        catch (Exception ex)
        {
            // failure means no redirection available
        }

        return m_bindingTemplate;
    }

    /*
     * Take the user through indirection until it is resolved.
     * Cyclic redirection stops at the last hop before a binding key repeats.
     * @param indirBinding a resolvable binding.
     */
    private void redirectBinding(BindingTemplate indirBinding)
    {
        // Each hop is compared against the base binding's tModel keys, not against the previous
        // hop.
        if (isSimpleRedirection(indirBinding))
        {
            // look to see if we just keep going.
            if (indirBinding.getHostingRedirector() != null
                && m_visitedKeys.add(indirBinding.getHostingRedirector().getBindingKey()))
            {
                // recursion step
                BindingTemplate bt =
                    findBindingTemplate(indirBinding.getHostingRedirector().
                                        getBindingKey());

                try
                {
                    // bt is null when the next hop cannot be found. isSimpleRedirection then fails
                    // on it, and the catch below stops at the current hop.
                    redirectBinding(bt);
                }
                catch (Exception ex)
                {
                    // stop here, the next step could not be resolved
                    m_isRedirected = true;
                    // This also catches the IllegalStateException from a deeper hop whose tModels
                    // differ. The last matching hop becomes the resolved binding.
                    m_resolvedBinding = indirBinding;
                }
            }
            else
            {
                m_isRedirected = true;
                m_resolvedBinding = indirBinding;
            }
        }
        else
        {
            throw new IllegalStateException(
                "Binding template is a hostingRedirector service. Support hasn't been " +
                "implemented for this yet.");
        }
    }

    /*
     * For redirect purposes, only attached interface list must be identical
     * for a replace
     * @param indirBinding a binding to resolve to from the base binding that
     * we have.
     * @return true if the list of indirBinding contains all tModels from the
     * base binding, note that its just a virtual match (e.g. there could be
     * other stuff in indirBinding.
     */
    private boolean isSimpleRedirection(BindingTemplate indirBinding)
    {
        // now get tmodekykeys. Easy.
        TModelInstanceInfoArrayList indirTmodelInstances =
            indirBinding.getTModelInstanceInfoArrayList();

        TModelInstanceInfoArrayList originalTmodelInstances =
            m_baseBinding.getTModelInstanceInfoArrayList();

        // A null list on either side throws here, and the caller treats that as a failed
        // redirection.
        if (indirTmodelInstances.size() != originalTmodelInstances.size())
        {
            return false;
        }
        else
        {
            TModelInstanceInfoArrayListIterator i =
                originalTmodelInstances.tModelInstanceInfoArrayListIterator();
            while (i.hasNext())
            {
                final TModelInstanceInfo baseInfo = i.next();

                final String baseKey = baseInfo.getTModelKey();

                // Sizes must match and every base key must appear in the other list. Duplicates
                // are not counted: base [A, A] against indirect [A, B] passes.
                if (!containsKey(indirTmodelInstances, baseKey))
                {
                    return false;
                }
            }

            return true;
        }
    }

    // determine if there is an info with this key.
    private boolean containsKey(TModelInstanceInfoArrayList infos, final String key)
    {
        final TModelInstanceInfoArrayListIterator i =
            infos.tModelInstanceInfoArrayListIterator();

        while (i.hasNext())
        {
            final TModelInstanceInfo thisInfo = i.next();
            // The key must be non-null; a null base key throws here.
            if (key.equals(thisInfo.getTModelKey()))
            {
                return true;
            }
        }

        return false;
    }

} // end class
