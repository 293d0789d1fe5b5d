/*
 * Keeps a list of WLS policy URIs, with settings for each, inside the group's backing
 * HashStructure. The URIs are listed under POLICY_LIST, and each URI is also a key of its own
 * child HashStructure holding the direction, custom-policy and attach-to-WSDL values. Every add
 * and remove changes both the list and the child entry so the two stay in step. Readers turn these
 * entries into WlsPolicy value objects or into a URI-to-direction map. writeConfiguration passes
 * the whole group to WlsPolicyIO for saving, but only when the group is applied to a port or an
 * operation.
 */
package oracle.jdeveloper.webservices.model.policy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.bali.xml.share.TransactionToken;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.webservices.model.Configurable;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.Validator;

/**
 * Simple class to represent a list of WLS policies and their associated
 * attributes.
 * 
 */
public class WlsPolicyModel extends ExternalPropertyGroup implements Configurable {
    public static final String GROUP_NAME="WLS_POLICY_MODEL"; //$NON-NLS-1$

    public static final String DIRECTION_REQUEST = "Request"; //$NON-NLS-1$

    public static final String DIRECTION_RESPONSE = "Response";//$NON-NLS-1$

    public static final String DIRECTION_BOTH = "Both";//$NON-NLS-1$
    
    /**
     * Read-only sets of the accepted spellings of each direction: the bare word, the
     * Policy.Direction form and the fully qualified weblogic.jws form. A value can be classified
     * by testing which set contains it.
     */
    public static final Set<String>DIRECTION_INBOUND_SET;
    
    public static final Set<String>DIRECTION_OUTBOUND_SET;
    
    public static final Set<String>DIRECTION_BOTH_SET;
    
    static {
        Set<String> inSet= new HashSet<String>();
        inSet.add("inbound");
        inSet.add("Policy.Direction.inbound");
        inSet.add("weblogic.jws.Policy.Direction.inbound");
        
        Set<String> outSet= new HashSet<String>();
        outSet.add("outbound");
        outSet.add("Policy.Direction.outbound");
        outSet.add("weblogic.jws.Policy.Direction.outbound");
        
        Set<String> bothSet= new HashSet<String>();
        bothSet.add("both");
        bothSet.add("Policy.Direction.both");
        bothSet.add("weblogic.jws.Policy.Direction.both");
        
        // Wrapping the sets makes the public constants unmodifiable, so callers cannot add or
        // remove spellings.
        DIRECTION_INBOUND_SET = Collections.unmodifiableSet(inSet);
        DIRECTION_OUTBOUND_SET = Collections.unmodifiableSet(outSet);
        DIRECTION_BOTH_SET = Collections.unmodifiableSet(bothSet);
    }

    public WlsPolicyModel() {
    }

    public WlsPolicyModel(HashStructure storage) {
        super(storage);
    }

    /**
     * Builds a new list on each call, in the order of POLICY_LIST. A listed URI is skipped when it
     * has no child entry or only an empty one. Missing values fall back to direction Both and
     * false for both flags.
     */
    public List<WlsPolicy> getPolicies() {
        List<WlsPolicy> policies = new ArrayList<WlsPolicy>();

        ListStructure ls = m_storage.getListStructure(POLICY_LIST);

        if (ls != null) {
            for (Iterator iter = ls.iterator(); iter.hasNext();) {
                String uri = (String) iter.next();

                if (m_storage.containsKey(uri) == true) {
                    HashStructure hs = m_storage.getHashStructure(uri);

                    if (hs.size() > 0) {
                        String dir = hs.getString(DIRECTION, DIRECTION_BOTH);
                        boolean wsdl = hs.getBoolean(ATTACH_TO_WSDL, false);
                        boolean custom = hs.getBoolean(CUSTOM_POLICY, false);

                        policies.add(new WlsPolicy(uri, dir, wsdl, custom));
                    }
                }
            }
        }

        return policies;
    }

    /**
     * Unlike getPolicies, this keeps every listed URI even when it has no child entry; such a URI
     * maps to Both through getDirection. The HashMap does not keep the list order.
     */
    public Map<String, String> getPoliciesAsMap() {
        Map<String, String> polMap = new HashMap<String, String>();

        ListStructure ls = m_storage.getListStructure(POLICY_LIST);

        if (ls != null) {
            for (Iterator iter = ls.iterator(); iter.hasNext();) {
                String uri = (String) iter.next();

                polMap.put(uri, getDirection(uri));
            }
        }

        return polMap;
    }

    public void addPolicy(String uri, String direction, boolean attachToWsld) {
        addPolicy(uri, direction, attachToWsld, false);
    }

    public void addPolicies(List<WlsPolicy> policies) {

        for (WlsPolicy policy : policies) {
            addPolicy(policy.getUri(), policy.getDirection(), policy
                    .getIsAttachToWsdl(), policy.getIsCustomPolicy());
        }
    }

    /**
     * Adding a URI that is already present replaces its settings rather than creating a second
     * entry.
     */
    public void addPolicy(String uri, String direction, boolean attachToWsld,
            boolean isCustomPolicy) {
        // Null or empty URIs are ignored silently, so nothing is written for them.
        if ((uri == null) || (uri.length() <= 0)) {
            return;
        }

        ListStructure ls = getListStructure(POLICY_LIST);

        // The list is created on the first add, so a new model has no POLICY_LIST key until a
        // policy is added.
        if (ls == null) {
            ls = ListStructure.newInstance();
            putListStructure(POLICY_LIST, ls);
        }

        // This check keeps the URI list free of duplicates; for example, adding "a" twice leaves
        // one "a" with the second call's settings.
        if (ls.contains(uri) == false) {
            ls.add(uri);
        }

        HashStructure hs = null;

        if (m_storage.containsKey(uri) == true) {
            hs = m_storage.getHashStructure(uri);
        } else {
            hs = HashStructure.newInstance();
        }

        // Clearing first drops any keys left by earlier writes, so only these three values remain
        // for the URI.
        hs.clear();

        hs.putString(DIRECTION, direction);
        hs.putBoolean(CUSTOM_POLICY, isCustomPolicy);
        hs.putBoolean(ATTACH_TO_WSDL, attachToWsld);

        // Stores the child under the URI itself. A newly created child is attached only at this
        // point.
        m_storage.putHashStructure(uri, hs);
    }
    
    /**
     * Returns Both for a null URI, for an unknown URI, or when no direction is stored.
     */
    public String getDirection(String uri){
        if (uri != null && m_storage.containsKey(uri)) {
            HashStructure hashStruct = m_storage.getHashStructure(uri);
            if (hashStruct != null) {
                return hashStruct.getString(DIRECTION, DIRECTION_BOTH);
            } 
        }
        return DIRECTION_BOTH; 
    }

    /**
     * Removes the child entry and the list entry. A URI that was never added is a no-op apart from
     * these lookups.
     */
    public void removePolicy(String uri) {
        if (uri == null) {
            return;
        }

        m_storage.remove(uri);

        ListStructure ls = m_storage.getListStructure(POLICY_LIST);

        if (ls != null) {
            ls.remove(uri);
        }
    }

    /**
     * Removes each listed URI's child entry and then the list key itself, leaving no policy data
     * behind.
     */
    public void removeAllPolicies() {
        ListStructure ls = m_storage.getListStructure(POLICY_LIST);

        if (ls != null) {
            for (Iterator iter = ls.iterator(); iter.hasNext();) {
                String uri = (String) iter.next();

                m_storage.remove(uri);
            }
        }

        m_storage.remove(POLICY_LIST);
    }

    public void removePolicies(List<String> uriList) {
        if (uriList == null) {
            return;
        }

        for (String uri : uriList) {
            removePolicy(uri);
        }
    }

    public void removePolicies(String[] uriArray) {
        if (uriArray == null) {
            return;
        }

        for (String uri : uriArray) {
            removePolicy(uri);
        }
    }

    /**
     * Creates one validator on first use and shares it through a static field among all instances.
     * Its check always returns an empty list, so this group never reports validation errors.
     */
    protected Validator getDefaultValidator() {
        if (s_validator == null) {
            s_validator = new WlsPolicyModelValidator();
        }

        return s_validator;
    }

    /**
     * The group is saved alone, as a one-element list handed to WlsPolicyIO under the caller's
     * transaction token. Any other target writes nothing.
     */
    public void writeConfiguration(List configFiles, List callbacks, TransactionToken t) {
        //Write the configuration only if applied to a SOAPPort 
        //or Operation
        if (getAppliedTo() instanceof SOAPPort || 
                getAppliedTo() instanceof Operation) {
            WlsPolicyIO io = new WlsPolicyIO();
            List groupsToProcess = new ArrayList();

            groupsToProcess.add(this);
            io.save(groupsToProcess, t);
        }
    }
    
    @Override
    public void copyTo(ExternalPropertyGroup target) {
        // Copies the entire backing structure, so the list and every child entry move to the
        // target together.
        getHashStructure().copyTo(target.getHashStructure());
    }

    public final void putListStructure(String property, ListStructure list) {
        m_storage.putListStructure(property, list);
    }

    public final ListStructure getListStructure(String property) {
        return m_storage.getListStructure(property);
    }

    /**
     * Inner value object for one policy as read from storage. Because it is a non-static inner
     * class, it needs an enclosing WlsPolicyModel instance to be created.
     */
    public class WlsPolicy {
        private String m_uri;
        /**
         * This default only stands until a constructor runs, since both constructors assign the
         * direction passed in.
         */
        private String m_direction = DIRECTION_BOTH;
        boolean m_attachToWsdl = false;
        boolean m_customPolicy = false;

        public WlsPolicy(String uri, String direction, boolean attachToWsdl) {
            m_uri = uri;
            m_direction = direction;
            m_attachToWsdl = attachToWsdl;
        }

        public WlsPolicy(String uri, String direction, boolean attachToWsdl,
                boolean custom) {
            this(uri, direction, attachToWsdl);

            m_customPolicy = custom;
        }

        public String getUri() {
            return m_uri;
        }

        public String getDirection() {
            return m_direction;
        }

        public boolean getIsAttachToWsdl() {
            return m_attachToWsdl;
        }

        public boolean getIsCustomPolicy() {
            return m_customPolicy;
        }
    }

    /**
     * Keys inside a policy's child HashStructure, plus the key of the URI list in the main
     * storage.
     */
    private static final String POLICY_LIST = "POLICY_LIST";
    
    private static final String DIRECTION = "DIRECTION";
    
    private static final String CUSTOM_POLICY = "CUSTOM_POLICY";// Custom policy
                                                                // file

    private static final String ATTACH_TO_WSDL = "ATTACH_TO_WSDL";
    
    private static Validator s_validator;

    /**
     * A validator with no checks: it passes null to its base class and always returns an empty
     * error list.
     */
    private static class WlsPolicyModelValidator extends Validator {
        private WlsPolicyModelValidator() {
            super(null);
        }

        protected List getValidationErrors(CoreHashStructureModel model, 
                                           String[] properties, 
                                           boolean exclude, 
                                           Map validators)
        {           
            return Collections.emptyList();
        }
    }


}
