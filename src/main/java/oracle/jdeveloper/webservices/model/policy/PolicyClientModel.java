package oracle.jdeveloper.webservices.model.policy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.bali.xml.share.TransactionToken;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.Configurable;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;

/**
 * Client-side policy selections, plus named string maps kept in m_storage. Each map is keyed by a
 * policy name with its leading prefix removed.
 */
public class PolicyClientModel extends BasePolicyModel implements Configurable, IPolicyClientModel
{
	
	public static final String GROUP_NAME = "WS_CLIENT_POLICY"; 
	
    /**
     * This key and the next contain no "/", so removePrefix leaves them unchanged. They share
     * m_storage with the policy-name keys.
     */
    public static final String POLICY_STUB_PROPERTIES = "POLICY_STUB_PROPERTIES";
	
    public static final String POLICY_OVERRIDE_PROPERTIES = "POLICY_OVERRIDE_PROPERTIES";
    
    private static Validator s_validator;
    
    public PolicyClientModel()
    {
        super();
    }
    
    public PolicyClientModel( HashStructure storage_ )
    {
        super( storage_ );
    }
    
    /*
     * -------------------------------------------------------
     * {@link Configurable}
     * -------------------------------------------------------
     */
    
    /**
     * @see oracle.jdeveloper.webservices.model.Configurable#writeConfiguration
     */
    @Override
    public void writeConfiguration( final List configFiles_,  final List callbacks_, final TransactionToken txnToken_ )
    {
        // Only groups applied to a proxy or a proxy port are written; the IO is given a list
        // holding just this group.
        if ( getAppliedTo() instanceof WebServiceProxy || getAppliedTo() instanceof ProxyPort  )
        {
            PolicyClientIO io = new PolicyClientIO();
            List groupsToProcess = new ArrayList();
            groupsToProcess.add( this );
            io.save( groupsToProcess, txnToken_ );
        }
    }

    /**
     * @see ExternalPropertyGroup#copyTo
     */
    @Override
    public void copyTo( ExternalPropertyGroup target_ )
    {
        // nothing to do
    }

    public void removePolicyConfigData(String policyFullName)
    {
    	if (policyFullName == null)
            return;
    	// The prefix is stripped so this removes the same key that setMapData stored under.
    	String policyName = removePrefix(policyFullName);
        if (m_storage.containsKey( policyName))
        	m_storage.remove( policyName);
    }
    
    /**
     * @see oracle.jdeveloper.webservices.model.policy.IPolicyClientModel#setSecurityPolicyConfigData
     */
    @Override
    public void setSecurityPolicyConfigData( String policyName, Map<String, String> policyConfigData)
    {
    	setMapData(policyName, policyConfigData);
    }    
    
    /**
     * @see oracle.jdeveloper.webservices.model.policy.IPolicyClientModel#getSecurityPolicyConfigData
     */
    @Override
    public Map<String, String> getSecurityPolicyConfigData( String policyName)
    {
        return getMapData( policyName);
    }
    
    /**
     * Removes the resource type prefixed to the policy URI string.
     * @param fullPolicyName qualified policy URI string
     * @return the policy URI string
     */
    private String removePrefix(String fullPolicyName)
    {
    	String policyName = null;
    	if (fullPolicyName != null && fullPolicyName.length() > 0)
        {
       		// Everything up to and including the first "/" is dropped. "abc/def/ghi" gives
       		// "def/ghi"; a name without "/" gives indexOf -1, so substring(0) returns it whole.
       		// Null or empty input gives null.
       		policyName  = fullPolicyName.substring(fullPolicyName.indexOf("/")+1 );
        }
    	
    	return policyName;
    }
    
    /**
     * This method pushes the property value data into the hash structure 
     * @param fullMapKey This is a key string composed of a security policy type prefixed to 
     * the policy name URI. This is the keyword for the entry of the property value data into the hash structure.
     * @param mapData the data map to be pushed into the hash structure
     */
    public void setMapData(String fullMapKey, Map<String, String> mapData)
    {
    	String mapKey = removePrefix(fullMapKey);
    	
    	HashStructure hashStruct = null;
        if (m_storage.containsKey( mapKey))
        	hashStruct = m_storage.getHashStructure( mapKey);
        else
        	hashStruct = HashStructure.newInstance();
        
        // The structure is cleared so a set replaces rather than merges. A null or empty map
        // stores an empty structure instead of removing the key.
        hashStruct.clear();
        if (mapData != null && ! mapData.isEmpty())
        {
            Iterator<String> keysIterator = mapData.keySet().iterator();
            while (keysIterator.hasNext())
            {
                String propName = keysIterator.next();
                String propValue = mapData.get( propName);
                hashStruct.putString(propName, propValue);
            }
        }
        m_storage.putHashStructure( mapKey, hashStruct);
    }
        
    /**
     * This method retrieves the policy configuration name-value pair data from the 
     * hash structure stored in memory
     * @param fullMapKey the key, possibly prefixed, under which the name-value pair data is stored as a HashStructure
     * @return Map&lt;String, String&gt;
     */
    public Map<String, String> getMapData(String fullMapKey)
    {
    	// Always returns a new, non-null, name-sorted map, which is empty when nothing is stored.
    	// Changing it does not change m_storage.
    	Map<String, String> mapData = new TreeMap<String, String>();
    	
    	String mapKey = removePrefix(fullMapKey);

        if (m_storage.containsKey( mapKey))
        {
        	HashStructure hashStruct = m_storage.getHashStructure( mapKey);
            Iterator<String> keysIterator = hashStruct.keySet().iterator();
            while (keysIterator.hasNext())
            {
                String propName = keysIterator.next();
                String propValue = hashStruct.getString( propName);
                mapData.put(propName, propValue);
            }
        }

        return mapData;
    }
    
    /**
     * store the policy configuration property name-value pairs
     * @param callPropsMap Map&lt;String key, String value&gt; where key is the property name, and value is the property value
     */
    @Override
    public void setStubProperties(Map<String, String> callPropsMap)
    {
    	setMapData(POLICY_STUB_PROPERTIES, callPropsMap );    	
    }
    
    /**
     * get the policy configuration property name-value pair map
     * @return Map&lt;String key, String value&gt; where key is the property name, and value is the property value
     */
    @Override
    public Map<String, String> getStubProperties()
    {
    	return getMapData(POLICY_STUB_PROPERTIES);    	    	
    }
    
    @Override
    public Map<String, String> getOverrideProperties()
    {
    	return getMapData(POLICY_OVERRIDE_PROPERTIES);
    }
    
    @Override
    public void setOverrideProperties(Map<String, String> propsMap)
    {
        // Null removes the entry while an empty map stores an empty one; both read back as an
        // empty map.
        if (propsMap == null)
        {
            if (m_storage.containsKey(POLICY_OVERRIDE_PROPERTIES))
                m_storage.remove(POLICY_OVERRIDE_PROPERTIES);
        }
        else {
            setMapData(POLICY_OVERRIDE_PROPERTIES, propsMap);
        }
    }
    
    /**
     * Stub properties and per-policy security configuration data are not copied.
     */
    public static void copyPolicyData(IPolicyClientModel srcModel, IPolicyClientModel destModel)
    {
    	destModel.setMtomPolicy(srcModel.getMtomPolicy());
        destModel.setAddressingPolicy(srcModel.getAddressingPolicy());
        destModel.setReliabilityPolicy(srcModel.getReliabilityPolicy());
        destModel.setSecurityPolicies(srcModel.getSecurityPolicies());
        destModel.setManagementPolicy(srcModel.getManagementPolicy());
        destModel.setOverrideProperties(srcModel.getOverrideProperties());
    }

    /**
     * Returns the default {@link Validator} to be used to validate the content
     * of this object.
     * 
     * @return The default {@link Validator}.
     */
    @Override
    protected Validator getDefaultValidator()
    {
    	// A single validator is created lazily and shared by all instances.
    	if (s_validator == null)
        	s_validator = new PolicyClientModelValidator();
    	return s_validator;
    }
    
    /**
     * Performs the validation of this object's content.
     * 
     * @see BasePolicyModel.BasePolicyModelValidator
     */
    private static class PolicyClientModelValidator extends BasePolicyModelValidator
    {
        @Override
        protected PolicyQuery.QueryType getQueryType()
        {
        	// Client models are validated against client-side policies.
        	return PolicyQuery.QueryType.CLIENT;
        }
    }
}
