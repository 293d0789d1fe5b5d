package oracle.jdeveloper.webservices.model.policy;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import oracle.adf.rc.exception.PredicateException;
import oracle.adf.rc.query.AttributePredicate;
import oracle.adf.rc.query.MatchAnyPredicate;
import oracle.adf.rc.query.Predicate;
import oracle.adf.share.dt.ApplicationConnectionsNode;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.appresources.ApplicationResourcesNode;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.rcasadapter.AppServerConnectionType;
import oracle.jdeveloper.rescat2.RescatContextRegistry;
import oracle.jdeveloper.rescat2.nodes.ConnectionTypeNode;
import oracle.jdeveloper.rescat2.nodes.RepositoryRootNode;
import oracle.jdeveloper.rescat2.nodes.RescatContext;
import oracle.jdeveloper.webservices.policy.config.AppPolicyOptions;
import oracle.jdeveloper.webservices.policy.config.IdePolicyOptions;
import oracle.jdeveloper.webservices.policy.config.PolicyOptions;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.AppServerConnectionFactory;
import oracle.rc.asadapter.connection.AppServerProvider;
import oracle.rc.asadapter.connection.ConnectionException;
import oracle.rc.asadapter.connection.Presentation;
import oracle.rc.asadapter.connection.PresentationType;
import oracle.wsm.policy.model.IAssertionBindings;
import oracle.wsm.policy.model.IConfig;
import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.IProperty;
import oracle.wsm.policy.model.ISimpleAssertion;
import oracle.wsm.policy.model.PolicyModelException;
import oracle.wsm.policy.parser.PolicySerializationFailedException;
import oracle.wsm.policy.util.IPolicyRegistry;
import oracle.wsm.policy.util.PolicyUtil;
import oracle.wsm.policymanager.BeanFactory;
import oracle.wsm.policymanager.IPolicyService;
import oracle.wsm.policymanager.IQueryService;
import oracle.wsm.policymanager.IUpgradeManager;
import oracle.wsm.policymanager.PolicyManagerException;
import oracle.wsm.policymanager.PolicyManagerFactory;

/**
 * Query for the policies in the application.
 * <p/>
 * Each query instance has a {@link QueryType} that defines which policies
 * {@link #getPoliciesForType(String)} will return.
 */
public class PolicyQuery {
    /**
    * Security policy type.
    */
    public final static String SECURITY = "security";
    public final static String SECURITY_ANNOTATION =
        "oracle.webservices.annotations.SecurityPolicy";

    public final static String SECURITY_ANNOTATION_SHORT_NAME =
        "SecurityPolicy";
    /**
         * MTOM policy type.
         */
    public final static String MTOM = "mtom";
    public final static String MTOM_ANNOTATION =
        "oracle.webservices.annotations.MtomPolicy";
    public final static String MTOM_ANNOTATION_SHORT_NAME = "MtomPolicy";
    /**
         * Reliability policy type.
         */
    public final static String RELIABILITY = "wsrm";
    public final static String RELIABILITY_ANNOTATION =
        "oracle.webservices.annotations.ReliabilityPolicy";
    public final static String RELIABILITY_ANNOTATION_SHORT_NAME =
        "ReliabilityPolicy";
    /**
         * Addressing policy type.
         */
    public final static String ADDRESSING = "addressing";
    public final static String ADDRESSING_ANNOTATION =
        "oracle.webservices.annotations.AddressingPolicy";
    public final static String ADDRESSING_ANNOTATION_SHORT_NAME =
        "AddressingPolicy";
    /**
         * Management policy type.
         */
    public final static String MANAGEMENT = "management";
    public final static String MANAGEMENT_ANNOTATION =
        "oracle.webservices.annotations.ManagementPolicy";
    public final static String MANAGEMENT_ANNOTATION_SHORT_NAME =
        "ManagementPolicy";

    public final static String PROPERTIES = "properties";
    public final static String PROPERTIES_ANNOTATION =
        "oracle.webservices.annotations.Properties";
    public final static String PROPERTIES_ANNOTATION_SHORT_NAME =
        "Properties";

    public final static String PROPERTY = "property";
    public final static String PROPERTY_ANNOTATION =
        "oracle.webservices.annotations.Property";
    public final static String PROPERTY_ANNOTATION_SHORT_NAME = "Property";

    public final static String javax_xml_rpc_security_auth_username =
        "javax.xml.rpc.security.auth.username";
    public final static String javax_xml_rpc_security_auth_password =
        "javax.xml.rpc.security.auth.password";
    public final static String oracle_webservices_security_auth_username =
        "auth.username";
    public final static String oracle_webservices_security_auth_password =
        "auth.password";
    public final static String oracle_webservices_security_keystore_type =
        "keystore.type";
    public final static String oracle_webservices_security_keystore_location =
        "keystore.location";
    public final static String oracle_webservices_security_keystore_password =
        "keystore.password";
    public final static String oracle_webservices_security_encryption_key_alias =
        "encryption.key.alias";
    public final static String oracle_webservices_security_encryption_key_password =
        "encryption.key.password";
    public final static String oracle_webservices_security_signature_key_alias =
        "signature.key.alias";
    public final static String oracle_webservices_security_signature_key_password =
        "signature.key.password";
    public final static String oracle_webservices_security_recipient_key_alias =
        "recipient.key.alias";
    public final static String oracle_webservices_security_kerberos_service_principal =
        "kerberos.service.principal";
    public final static String oracle_webservices_security_saml_issuer_name =
        "saml.issuer.name";


    public final static String csf_key = "csf-key";
    public final static String keystore_recipient_alias = "keystore.recipient.alias";
    public final static String user_roles_include = "user.roles.include";
    public final static String saml_assertion_filename = "saml.assertion.filename";
    public final static String service_principal_name = "service.principal.name";


    public final static String WEBLOGIC_JAR_LOCATION =
        Ide.getOracleHomeDirectory() + ".." + File.separator + "wlserver_10.3" +
        File.separator + "server" + File.separator + "lib" + File.separator +
        "weblogic.jar";
    public static final String WLS_POLICY_PACKAGE =
        "weblogic/wsee/policy/runtime/";
    /**
     * Declared as CharSequence so they can be passed straight to String.contains.
     */
    private static final CharSequence WSSP_2007 = "Wssp1.2-2007";
    private static final CharSequence WSSC = "Wssp1.2-2007-Wssc";
    
    public final static String[] KEYSTORE_TYPE = 
            new String[]{"JKS", "PKCS11", "PKCS12", "OWALLET"};

    /**
         * Map of id to i18n mnemonics
         */
    public static Map<String, Character> m_propertyIdMnemonicMap;


    static {
        // TreeMap keeps the property ids sorted, and the map is then made unmodifiable. Each id
        // has a distinct mnemonic letter, so a new entry needs a letter that is not used yet.
        Map<String, Character> idMnemonicMap = new TreeMap<String, Character>();
        idMnemonicMap.put(
            oracle_webservices_security_auth_username, new Character('u'));
        idMnemonicMap.put(
            oracle_webservices_security_auth_password, new Character('e'));
        idMnemonicMap.put(
            oracle_webservices_security_keystore_type, new Character('t'));
        idMnemonicMap.put(
            oracle_webservices_security_keystore_location, new Character('o'));
        idMnemonicMap.put(
            oracle_webservices_security_keystore_password, new Character('w'));
        idMnemonicMap.put(
            oracle_webservices_security_encryption_key_alias,
            new Character('i'));
        idMnemonicMap.put(
            oracle_webservices_security_encryption_key_password,
            new Character('y'));
        idMnemonicMap.put(
            oracle_webservices_security_signature_key_alias,
            new Character('g'));
        idMnemonicMap.put(
            oracle_webservices_security_signature_key_password,
            new Character('d'));
        idMnemonicMap.put(
            oracle_webservices_security_recipient_key_alias,
            new Character('l'));
        idMnemonicMap.put(
            oracle_webservices_security_kerberos_service_principal,
            new Character('p'));
        idMnemonicMap.put(
            oracle_webservices_security_saml_issuer_name, new Character('m'));

        idMnemonicMap.put(
            csf_key, new Character('f'));
        idMnemonicMap.put(
            keystore_recipient_alias, new Character('s'));
        idMnemonicMap.put(
            user_roles_include, new Character('c'));
        idMnemonicMap.put(
            saml_assertion_filename, new Character('r'));
        idMnemonicMap.put(
            service_principal_name, new Character('v'));        
        m_propertyIdMnemonicMap = Collections.unmodifiableMap(idMnemonicMap);
    }

    /**
         * Annotation to security policy type.
         */
    public final static Map<String, String> TYPE_ANNOTATION_MAP;

    static {
        // Maps a policy type id to the annotation's qualified name, e.g. wsrm to
        // oracle.webservices.annotations.ReliabilityPolicy. The result is unmodifiable.
        Map<String, String> map = new HashMap<String, String>();
        map.put(ADDRESSING, ADDRESSING_ANNOTATION);
        map.put(MANAGEMENT, MANAGEMENT_ANNOTATION);
        map.put(MTOM, MTOM_ANNOTATION);
        map.put(RELIABILITY, RELIABILITY_ANNOTATION);
        map.put(SECURITY, SECURITY_ANNOTATION);
        map.put(PROPERTIES, PROPERTIES_ANNOTATION);
        map.put(PROPERTY, PROPERTY_ANNOTATION);

        TYPE_ANNOTATION_MAP = Collections.unmodifiableMap(map);
    }

    // Policy comparator for sorting lists of policies.
    private static final PolicyComparator s_policyComparator =
        new PolicyComparator();

    /**
     * Folder attachTo for client side policies.
     */
    private static final Predicate CLIENT_PREDICATE;

    /**
     * Folder attachTo for server side policies.
     */
    private static final Predicate SERVER_PREDICATE;

    static {
        // Both predicates accept an AttachTo that matches their own side, any side, or generic. A
        // PredicateException here is rethrown as an Error, so the class fails to initialize rather
        // than run with null predicates.
        try {
        CLIENT_PREDICATE =
                new MatchAnyPredicate(new Predicate[] { new AttributePredicate("AttachTo",
                                                                               0,
                                                                               "*.client.*"),
                                                        new AttributePredicate("AttachTo",
                                                                               0,
                                                                               "*.any.*"),
                                                        new AttributePredicate("AttachTo",
                                                                               0,
                                                                               "generic") });
        SERVER_PREDICATE =
                new MatchAnyPredicate(new Predicate[] { new AttributePredicate("AttachTo",
                                                                               0,
                                                                               "*.server.*"),
                                                        new AttributePredicate("AttachTo",
                                                                               0,
                                                                               "*.any.*"),
                                                        new AttributePredicate("AttachTo",
                                                                               0,
                                                                               "generic") });
        } catch (PredicateException pe) { // this will not happn!!!
            throw new Error("Error in initialization", pe);
        }
    }

    /**
     * Policy queries are cached and reused until this timeout period has
     * passed.
     */
    private static final long TIMEOUT_IN_MILLIS = 120000; // 2 mins timeout

    /**
     * Cache policy query based on workspace and QueryType.
     */
    private static Map<Workspace, Map<QueryType, Pair<PolicyQuery, Long>>> _cache =
        new WeakHashMap<Workspace, Map<QueryType, Pair<PolicyQuery, Long>>>();

    /**
     * Policy with name, description and underlying remote object.
     */
    public static class Policy {
        private String _name;
        private String _description;

        private IPolicy _remoteObject;

        /**
         * Creates a new instance with given <code>name</code>.
         *
         * @param name as the name to associate with this policy.
         */
        public Policy(String name) {
            this(name, null);
        }

        /**
         * Creates a new instance with given <code>name</code> and underlying
         * remote object.
         *
         * @param name as the name to associate with this policy.
         * @param remoteObject as policy's remote object
         */
        public Policy(String name, IPolicy remoteObject) {
            _name = name;
            _remoteObject = remoteObject;
        }

        /**
         * Renaming changes equals and hashCode, so a policy must not be renamed while it is held
         * in a hash-based set or map.
         */
        public void setName(String newname) {
            this._name = newname;
        }

        // The name is used to display the policy.
        public String getName() {
            return _name;
        }

        public String getType() {
            if (_remoteObject != null) {
                return _remoteObject.getCategory();
            }

            return null;
        }

        public IPolicy getRemoteObject() {
            return _remoteObject;
        }

        public String getDescription() {
            // The description is computed once and kept, so a later setName does not change a
            // description that was already read. Without a remote object it falls back to the name
            // at that moment.
            if (_description == null) {
                if (_remoteObject != null) {
                    // use default locale, so explicit locale is not needed.
                    _description = _remoteObject.getDescription(Locale.getDefault());
                } else {
                    _description = _name;
                }
            }

            return _description;
        }

        /**
         * Returns null both when there is no remote object and when serialization fails.
         */
        public String getXMLString() {
            if (_remoteObject != null) {
                try {
                    return
                            PolicyUtil.convertPolicyToStr(_remoteObject);
                } catch (PolicySerializationFailedException e) {

                }
            }

            return null;
        }

        public String toString() {
            return getName();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof Policy)) {
                return false;
            }

            Policy other = (Policy)object;

            // Equality uses only the name, so two policies with the same name and different remote
            // objects are equal.
            if (_name == null ? other._name != null :
                !_name.equals(other._name)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 37;
            int result = 1;

            // With PRIME 37 and result 1, a null name hashes to 37 and any other name to 37 +
            // name.hashCode(), which matches equals.
            result = PRIME * result + (_name == null ? 0 : _name.hashCode());
            return result;
        }


        /**
         * Retrieves all the configuration override properties define in this
         * policy. Only returns properties that have a content type of required
         * or optional.
         * @return A list of property objects.
         */
        public List<ConfigOverrideProperty> getConfigOverrideProperties() {
            // Each property records this policy's current name; properties with any other content
            // type are left out.
            List<ConfigOverrideProperty> configPprops =
                new ArrayList<ConfigOverrideProperty>();

            List<IConfig> allConfigs = getAllConfigs(null);
            for (IConfig config : allConfigs) {
                List<IProperty> props = config.getProperties();
                for (IProperty prop : props) {
                    IProperty.CONTENT_TYPE_ENUM type = prop.getContentType();
                    if (type == IProperty.CONTENT_TYPE_ENUM.required ||
                        type == IProperty.CONTENT_TYPE_ENUM.optional) {
                        configPprops.add(new ConfigOverrideProperty(prop,
                                                                    getName()));
                    }
                }
            }

            return configPprops;
        }

        /*
         * Returns all the configs of the <code>configType</code> defined in
         * this policy.
         *
         * @param configType as any one of the IConfig.CONFIG_TYPE_ENUM. If
         * <code>configType</code> is null, then return all possible configs.
         */
        private List<IConfig> getAllConfigs(IConfig.CONFIG_TYPE_ENUM configType) {
            List<IConfig> configList = new ArrayList<IConfig>();
            List<ISimpleAssertion> assertList;
            try {
                assertList =
                        PolicyUtil.getAllSimpleAndScenarioAssertions(_remoteObject);
            } catch (PolicyModelException ex) {
                // A model error yields an empty list, so the policy shows no overridable
                // properties instead of failing.
                return configList;
            }

            for (ISimpleAssertion polAssert : assertList) {
                IAssertionBindings bind = polAssert.getBindings();
                // Assertions without bindings contribute no configs.
                if (bind == null) {
                    continue;
                }

                List<IConfig> configs = bind.getConfigs();
                for (IConfig config : configs) {
                    if (configType == null) {
                        configList.add(config);
                    } else {
                        if (config.getConfigType() == configType) {
                            configList.add(config);
                        }
                    }
                }
            }

            return configList;
        }


    }

    /**
     * Class to hold configuration override properties for a policy
     */
    public static class ConfigOverrideProperty {
        private IProperty _remoteProp;

        private String _name;
        private String _displayName;
        private String _policyName;
        private String _description;
        private String _value;
        private String _type;
        private boolean _required;

        /**
         * With a null property every field stays null and isRequired is false.
         */
        public ConfigOverrideProperty(IProperty prop, String polName) {
            this._remoteProp = prop;
            _policyName = polName;

            if (_remoteProp != null) {
                _name = _remoteProp.getName();
                _description = _remoteProp.getDescription();
                _value = _remoteProp.getValue();
                _type = _remoteProp.getType();
                _required =
                        _remoteProp.getContentType() == IProperty.CONTENT_TYPE_ENUM.required;

                // The display name is the raw property name; nothing here localizes it.
                _displayName = _name;
            }
        }

        public String getPolicyName() {
            return _policyName;
        }

        public String getName() {
            return _name;
        }

        public String getDisplayName() {
            return _displayName;
        }

        public String getDescription() {
            return _description;
        }

        public String getValue() {
            return _value;
        }

        public String getType() {
            return _type;
        }

        public boolean isRequired() {
            return _required;
        }


    }

    /**
     * Each constant carries one SOAP attach point and the matching client or server predicate,
     * read from the outer class's static fields when this enum initializes.
     */
    public static enum QueryType {
        CLIENT("binding.client.soap", CLIENT_PREDICATE), SERVER("binding.server.soap",
                                                                SERVER_PREDICATE);

        private List<String> _attachTo;
        private Predicate _predicate;

        private QueryType(String attachTo, Predicate predicate) {
            // Arrays.asList gives a fixed-size list. queryFromConnections copies it before adding
            // the HTTP attach points.
            _attachTo = Arrays.asList(attachTo);
            _predicate = predicate;
        }

        public List<String> getAttachTo() {
            return _attachTo;
        }

        public Predicate getPredicate() {
            return _predicate;
        }
    }

    /**
     * Creates PolicyQuery for a specific QueryType.
     *
     * @param context as the root context node for query.
     * @param type as query type
     * @return an instance of PolicyQuery
     */
    public static PolicyQuery getPolicyQuery(Context context, QueryType type) {
        Workspace workspace = context.getWorkspace();
        // Entries are keyed weakly by workspace, so a workspace that is no longer referenced
        // elsewhere drops its cached queries with it.
        Map<QueryType, Pair<PolicyQuery, Long>> byType =
            _cache.get(workspace);
        if (byType == null) {
            byType = new HashMap<QueryType, Pair<PolicyQuery, Long>>();
            _cache.put(workspace, byType);
        }
        
        Pair<PolicyQuery, Long> queryTimePair =
            byType.get(type);
        if (queryTimePair == null) {
            queryTimePair =
                    new Pair<PolicyQuery, Long>(null, Long.valueOf(0));
            byType.put(type, queryTimePair);
        }
        
        // A new entry starts with time 0, so diff is the whole epoch time and counts as timed out;
        // the null check below covers that case anyway.
        long diff = System.currentTimeMillis() - queryTimePair.getSecond();
        boolean timeout = diff >= TIMEOUT_IN_MILLIS;
                            
        if (queryTimePair.getFirst() == null ||
            timeout) {
            queryTimePair.setFirst(new PolicyQuery(context, type));
        }
        // The timestamp is refreshed on every call, not only when a query is built, so the timeout
        // counts from the last access. Calls at 0 s, 100 s and 200 s all reuse one instance; only
        // a gap of 120000 ms or more since the previous call builds a new one.
        queryTimePair.setSecond(System.currentTimeMillis());

        queryTimePair.setSecond(System.currentTimeMillis());

        return queryTimePair.getFirst();
    }

    /**
     * Drops the cached queries for every workspace; the next getPolicyQuery builds new ones.
     */
    public static void clearPolicyQueries() {
        _cache.clear();
    }

    /**
     * Converts the input list of policies into a map keyed by policy name, which preserves the order.
     * @param policies The list of policies.
     * @return Map of policies keyed by the policy name.
     */
    public static Map<String, Policy> convertToMap(List<Policy> policies) {
        // Names are the keys, so a later policy with the same name replaces the earlier value but
        // keeps the earlier position. For example, [A1, B, A2] gives {A=A2, B=B}. A null name
        // becomes the null key.
        Map<String, Policy> map =
            new LinkedHashMap<String, Policy>();
        for (Policy policy : policies) {
            map.put(policy.getName(), policy);
        }

        return map;
    }

    private QueryType _type;
    /**
     * Per-instance cache keyed by policy type. It lives as long as this instance, which
     * getPolicyQuery replaces after the timeout.
     */
    private Map<String, List<Policy>> _queryCache =
        new HashMap<String, List<Policy>>();

    /**
     * Creates a new PolicyQuery instance.
     *
     * This constructor is equivalent to invoking
     * <tt>PolicyQuery(context, QueryType.SERVER)</tt>. The use of the 2-arg
     * constructor is preferred.
     *
     * @param context as the root context node.
     * @deprecated use {@link #PolicyQuery(Context, QueryType)} instead.
     */
    @Deprecated
    public PolicyQuery(Context context) {
        this(context, QueryType.SERVER);
    }

    /**
     * Creates a new PolicyQuery instance of the given QueryType
     *
     * @param context as the root context node for query.
     * @param type as QueryType for this query
     * @deprecated
     */
    @Deprecated
    public PolicyQuery(Context context, QueryType type) {
        // The context is not kept; each query reads its store settings from the global policy
        // options when it runs.
        _type = type;
    }


    /**
     * Returns policy list of type <code>type</code>. This query is cached.
     *
     * @param type
     * @return List of Policy
     */
    public List<Policy> getPoliciesForType(String type) {
        // On a miss the whole per-type cache is cleared and rebuilt from one query over all attach
        // points, then regrouped by each policy's category. A type with no matching policies is
        // never stored, so asking for it repeats the query on every call. Policies without a
        // remote object have a null type and are grouped under the null key.
        if (_queryCache.get(type) == null) {
            List<Policy> result = queryFromConnections();
            _queryCache.clear();
            for (Policy policy : result) {
                //get policies for the type from matching applies
                List<Policy> polsForType = _queryCache.get(policy.getType());
                if (polsForType == null) {
                    List<Policy> polsToStore = new ArrayList<Policy>();
                    polsToStore.add(policy);
                    _queryCache.put(policy.getType(), polsToStore);
                } else {
                    polsForType.add(policy); //just add to the store
                }
            }
        }

        List<Policy> returnList = _queryCache.get(type);
        // Never returns null. An unknown type yields an immutable empty list, while a known type
        // returns the cached list itself, which later callers share.
        return (returnList != null? returnList : Collections.<Policy>emptyList());
    }

    /**
     *
     * Returns the policies of "type" that are compatible with the wsdl having
     * the given oraWsdl, svcQname, portName.
     *
     * @param oraWsdl
     * @param svcQname
     * @param portName
     * @param type
     *
     * @return List of Policy
     *
     * @see PolicyQuery#getCompatibleClientPolicies(String,QName,String)
     */
    public List<Policy> getCompatibleClientPoliciesFor(String oraWsdl, QName svcQname,
                                                       String portName, String type) {
        
        List<Policy> policyList = new ArrayList<Policy>();
        // Any failure, including creating the service, gives an empty list rather than an
        // exception; a null or empty result does too.
        try {
            IPolicyService service;
            Map<String, String> values = getPolicyStoreProperties();
            // As in queryFromConnections, only the file store location type selects local mode.
            PolicyManagerFactory.PM_MODE_ENUM mode =
                AppPolicyOptions.getInstance().getLocationType().equals(PolicyOptions.LocationType.FILE_STORE.getLocationType()) ?
                PolicyManagerFactory.PM_MODE_ENUM.local : PolicyManagerFactory.PM_MODE_ENUM.remote;

            service =
                    (IPolicyService)PolicyManagerFactory.createPolicyService(mode,
                                                                             values);
            List<IPolicy> compatList = service.getCompatibleClientPolicies(oraWsdl, svcQname,
                                                                portName, type);
            if (compatList != null && !compatList.isEmpty()) {
                for (IPolicy pol : compatList) {
                    policyList.add(new Policy(pol.getPolicyName(), pol));
                }

            }
        } catch (Exception e) {
        }

        return policyList;
    }

    /**
     * Returns a Map of Policy Lists keyed by Policy Type.
     *
     * In order to compute this list, all available policies are interrogated
     * for compatibility with the wsdl having the given oraWsdl, svcQname, portName.
     *
     * While being similar to #getPoliciesForType, an important difference is
     * that this method always queries for all policies available, return a map
     * of all the types that it finds available. On the other hand, getPoliciesForType
     * allows caching of queries and accepts an input "type", which it ensures will be
     * returned amongst all policies queried.
     *
     * @param oraWsdl
     * @param svcQname
     * @param portName
     * @return Map of Policy lists keyed by type
     */
    public Map<String, List<Policy>> getCompatibleClientPolicies(String oraWsdl,
                                                                 QName svcQname,
                                                                 String portName) {
        
        Map<String, List<Policy>> typePolicyMap =
            new HashMap<String, List<Policy>>();

        // Every exception is swallowed, including a null compatibility map. A failure part way
        // through returns the types collected so far, or an empty map.
        try {
            IPolicyService service;
            Map<String, String> values = getPolicyStoreProperties();
            PolicyManagerFactory.PM_MODE_ENUM mode =
                AppPolicyOptions.getInstance().getLocationType().equals(PolicyOptions.LocationType.FILE_STORE.getLocationType()) ?
                PolicyManagerFactory.PM_MODE_ENUM.local : PolicyManagerFactory.PM_MODE_ENUM.remote;

            service =
                    (IPolicyService)PolicyManagerFactory.createPolicyService(mode,
                                                                             values);
            Map<String, List<IPolicy>> compatMap =
                service.getCompatibleClientPolicies(oraWsdl, svcQname, portName);

            Set<String> keySet = compatMap.keySet();
            for (String type : keySet) {
                List<IPolicy> pols = compatMap.get(type);
                List<Policy> ourPols = new ArrayList<Policy>();

                // A type with a null or empty list still appears in the result, mapped to an empty
                // list.
                if (pols != null && !pols.isEmpty()) {
                    for (IPolicy pol : pols) {
                        ourPols.add(new Policy(pol.getPolicyName(), pol));
                    }
                }
                typePolicyMap.put(type, ourPols);
            }
            
        } catch (Exception e) {
        }

        return typePolicyMap;
    }

    /**
     * Returns a Map of Policy Lists keyed by Policy Type.
     *
     * In order to compute this list, all available policies are interrogated
     * for compatibility with the wsdl having the given oraWsdl, svcQname, portName.
     *
     * While being similar to #getPoliciesForType, an important difference is
     * that this method always queries for all policies available, return a map
     * of all the types that it finds available. On the other hand, getPoliciesForType
     * allows caching of queries and accepts an input "type", which it ensures will be
     * returned amongst all policies queried.
     *
     * @param oraWsdl
     * @param svcQname
     * @param portName
     * @return Map of Policy lists keyed by type
     */
    public Map<String, List<Policy>> getCompatibleClientPolicies(Definition oraWsdl,
                                                                 QName svcQname,
                                                                 String portName) {
        
        Map<String, List<Policy>> typePolicyMap =
            new HashMap<String, List<Policy>>();

        // Same handling as the String overload: failures are swallowed and partial results are
        // returned.
        try {
            IPolicyService service;
            Map<String, String> values = getPolicyStoreProperties();
            PolicyManagerFactory.PM_MODE_ENUM mode =
                AppPolicyOptions.getInstance().getLocationType().equals(PolicyOptions.LocationType.FILE_STORE.getLocationType()) ?
                PolicyManagerFactory.PM_MODE_ENUM.local : PolicyManagerFactory.PM_MODE_ENUM.remote;

            service =
                    (IPolicyService)PolicyManagerFactory.createPolicyService(mode,
                                                                             values);
            Map<String, List<IPolicy>> compatMap =
                service.getCompatibleClientPolicies(oraWsdl, svcQname, portName);

            Set<String> keySet = compatMap.keySet();
            for (String type : keySet) {
                List<IPolicy> pols = compatMap.get(type);
                List<Policy> ourPols = new ArrayList<Policy>();

                if (pols != null && !pols.isEmpty()) {
                    for (IPolicy pol : pols) {
                        ourPols.add(new Policy(pol.getPolicyName(), pol));
                    }
                }
                typePolicyMap.put(type, ourPols);
            }
            
        } catch (Exception e) {
        }

        return typePolicyMap;
    }

    /**
     * Returns a list of WLS predefined polices
     * @param isJaxWs True for JAXWS, false for JAXRPC
     * @return A list of policy URIs.
     */
    public static List<String> loadWlsPolicies(boolean isJaxWs) {
        List<String> wlsPols = new ArrayList<String>();
        // Passing no project limits the result to the policies inside weblogic.jar.
        List<WlsPolicyModel.WlsPolicy> pols = PolicyQuery.loadWlsPolicies(isJaxWs, null);  
        for (WlsPolicyModel.WlsPolicy pol: pols){
            wlsPols.add(pol.getUri());   
        }
        return wlsPols;
    }
    
    /**
     * Returns a list of WLS predefined polices
     * @param forJaxWs True for JAXWS, false for JAXRPC
     * @param project Project whose policy directories are also scanned, may be null
     * @return A list of polices.
     */
    public static List<WlsPolicyModel.WlsPolicy> loadWlsPolicies(boolean forJaxWs, Project project) {
        WlsPolicyModel model = new WlsPolicyModel();
        JarFile jarFile = null;
        URL jarUrl = URLFactory.newFileURL(WEBLOGIC_JAR_LOCATION);
        // Without weblogic.jar at this path, no predefined policies are listed. Read errors are
        // ignored, and whatever was collected before the error is kept.
        if (URLFileSystem.exists(jarUrl)) {
            try {
                jarFile = new JarFile(WEBLOGIC_JAR_LOCATION);
                Enumeration e = jarFile.entries();
                while (e.hasMoreElements()) {
                    JarEntry jarEntry = (JarEntry)e.nextElement();
                    String name = jarEntry.getName();
                    if (name.startsWith(WLS_POLICY_PACKAGE) &&
                        name.endsWith(".xml")) {
                        // For JAX-WS, only entries whose name contains Wssp1.2-2007 are kept; this
                        // includes the Wssc variants. For JAX-RPC, every policy XML in the package
                        // is kept. For example, weblogic/wsee/policy/runtime/Foo.xml becomes
                        // policy:Foo.xml.
                        if (!forJaxWs || name.contains(WSSP_2007)) {
                            model.addPolicy("policy:" +
                                            name.substring(name.lastIndexOf("/") +
                                                           1), "Both", false);
                        }
                    }
                }
            } catch (IOException ioe) {
            } finally {
                // The jar is closed in finally, so its handle is released even after a read error.
                if (jarFile != null) {
                    try {
                        jarFile.close();
                    } catch (IOException ioe) {
                    }
                }
            }        
        }
        // Project policies are added whatever forJaxWs is. They are the plain files directly in
        // WEB-INF/policies under the HTML root and in META-INF/policies under the first source
        // path entry; subdirectories are not descended into.
        if (project != null) {
            URL path = J2eeSettings.getInstance(project).getHtmlRootDirectory();
            URL policiesDir = URLFactory.newDirURL(path, "WEB-INF/policies");
            if (URLFileSystem.exists(policiesDir)) {
                for ( URL file : URLFileSystem.list(policiesDir)){
                    if (!URLFileSystem.isDirectoryPath(file)) {
                        model.addPolicy("policy:" + 
                                        URLFileSystem.getFileName(file), "Both", false);
                    }
                }
            }
            URL srcPath = PathsConfiguration.getInstance(project).getSourcePath().getFirstEntry();
            URL ejbPoliciesDir = URLFactory.newDirURL(srcPath, "META-INF/policies");
            if (URLFileSystem.exists(ejbPoliciesDir)) {
                for ( URL file : URLFileSystem.list(ejbPoliciesDir)){
                    if (!URLFileSystem.isDirectoryPath(file)) {
                        model.addPolicy("policy:" + 
                                        URLFileSystem.getFileName(file), "Both", false);
                    }                
                } 
            }
        }
        return model.getPolicies();
    }
    

    /**
     * Seeds file-based policy repository so all the WS-Security policies
     * are available to work with.
     * @param storeLocation Directory of the store, must not be null, must
     * exist and must be writable.
     * @throws Exception On create failure.
     */
    public static void seedOwsmPoliciesAtFileStore(File storeLocation) throws Exception {
        // Checks run in order: null, then existence, then writability, each with its own message.
        // The result of the seeding itself is not reported.
        if (storeLocation==null)
            throw new Exception("Invalid (null) policy store location.");
        if (!storeLocation.exists())
            throw new Exception("Policy store location does not exist.");
        if (!storeLocation.canWrite()) 
            throw new Exception("Policy store location is protected. Unbale to configure policies in that location.");
        seedOwsmFileStoreRepository(storeLocation.getAbsolutePath());
    }

    /**
     * Creates a policy query service using the provided policy store
     * connection details
     * @param values Map of required policy store data.
     * @param isLocal True for local file repository based query, false otherwise.
     */
    public static void queryOwsmPoliciesWithDetails(Map<String, String> values, boolean isLocal)
    throws PolicyManagerException {
    // The created service is discarded, so the caller learns only whether creation threw.
    PolicyManagerFactory.PM_MODE_ENUM mode =
                isLocal ? PolicyManagerFactory.PM_MODE_ENUM.local : PolicyManagerFactory.PM_MODE_ENUM.remote;
    PolicyManagerFactory.createQueryService(mode, values);    
    }

    private List<Policy> queryFromConnections() {
        try {
            IQueryService query;
            List<Policy> list = new ArrayList<Policy>();
            Map<String, String> values = getPolicyStoreProperties();
            // Any location type other than the file store, including the application server,
            // selects remote mode.
            PolicyManagerFactory.PM_MODE_ENUM mode =
                AppPolicyOptions.getInstance().getLocationType().equals(PolicyOptions.LocationType.FILE_STORE.getLocationType()) ?
                PolicyManagerFactory.PM_MODE_ENUM.local : PolicyManagerFactory.PM_MODE_ENUM.remote;
            String defLoc = IdePolicyOptions.getInstance().getDefaultLocation();
            // Seeding happens only in local mode when the configured location equals the IDE
            // default location; other file stores are used as they are. Because seeding does not
            // mark the store, this seeds again on each new query until the store is marked.
            if (mode.equals(PolicyManagerFactory.PM_MODE_ENUM.local) && defLoc.equals(values.get("mds.module.home"))) {
                // Also seed the repository if default location.
                checkAndSeedOwsmFileStoreRepository(defLoc);
            }
            query =
                    (IQueryService)PolicyManagerFactory.createQueryService(mode,
                                                                           values);
            // For SERVER the list becomes binding.server.soap, binding.server.http and
            // binding.server.soap.http; for CLIENT it is the same with client in place of server.
            List<String> attachToList = new ArrayList<String>();
            attachToList.addAll(_type.getAttachTo());
            attachToList.add(_type == QueryType.SERVER ?
                             "binding.server.http" : "binding.client.http");
            attachToList.add(_type == QueryType.SERVER ?
                             "binding.server.soap.http" :
                             "binding.client.soap.http");
            List<IPolicy> policies =
                query.getPoliciesByAttachTo(null, attachToList);

            for (IPolicy policy : policies) {
                list.add(new Policy(policy.getPolicyName(), policy));
            }

            // Sorted by name with the default-locale Collator, so the order follows the user's
            // locale rather than plain string order.
            Collections.sort(list, s_policyComparator);

            return list;
        } catch (PolicyManagerException ex) {
            // A failing policy manager yields an immutable empty list, which getPoliciesForType
            // only reads.
            return Collections.emptyList();
        }
    }

    /**
     * Checks if storePath is pre-seeded or not. If not then seed the file-store.
     * @param storePath The file store directory path.
     * @return True if needed to seed the file-store, false if already seeded,
     * or null or invalid storePath argument.
     */
    public static boolean checkAndSeedOwsmFileStoreRepository(String storePath) {
        // Same behaviour as seedOwsmFileStoreRepository, including leaving the store unmarked.
        return seedOwsmFileStoreRepository(storePath);
    }
    
    /**
     * Returns true only when this call seeded the store. The store is left unmarked, so isSeeded
     * stays false and a later call seeds it again until markOwsmFileStoreRepositoryAsSeeded runs.
     * A blank path, a missing upgrade manager or any handled exception, including an IOException
     * that falls through, gives false.
     */
    public static boolean seedOwsmFileStoreRepository(String storePath) {
        if (storePath==null || storePath.trim().length()==0) {
            return false;
        }

        try {
            Map<String, String> beanInfo = new HashMap<String, String>();
            beanInfo.put("wsm.repository.path", storePath);
            Subject sbj = new Subject();
            IUpgradeManager upgradeMgr =
                (IUpgradeManager)BeanFactory.getBean(IUpgradeManager.class,
                                                     BeanFactory.BeanType.POJO, beanInfo,
                                                     sbj);
            if (upgradeMgr == null) {
                return false;
            }
            // We re-seed only if we get no exception and isSeeded returns false.
            // Any acceptable exception is handled below.
            if (!upgradeMgr.isSeeded()) {
                // Seeds the repository, but does NOT mark it as seeded.
                upgradeMgr.seedWSMPolicyRepository();
                return true;
            }
        } catch (URISyntaxException ex) {
            return false;
        } catch (IOException ex) {
        } catch (PolicyManagerException ex) {
            return false;
        }

        return false;
    }

    /**
     * Checks whether the file store repository has already been marked seeded, or not.
     *
     * @param storePath The file store directory path.
     * @return True if already seeded and marked, false otherwise
     */
    public static boolean isOwsmFileStoreRepositorySeeded(String storePath) {
        // A blank path, a missing upgrade manager or an error all report the store as not seeded.
        if (storePath==null || storePath.trim().length()==0) {
            return false;
        }

        try {
            Map<String, String> beanInfo = new HashMap<String, String>();
            beanInfo.put("wsm.repository.path", storePath);
            Subject sbj = new Subject();
            IUpgradeManager upgradeMgr =
                (IUpgradeManager)BeanFactory.getBean(IUpgradeManager.class,
                                                     BeanFactory.BeanType.POJO, beanInfo,
                                                     sbj);
            if (upgradeMgr == null) {
                return false;
            }
            return upgradeMgr.isSeeded();
        } catch (IOException ex) {
            return false;
        } catch (PolicyManagerException ex) {
            return false;
        }
    }

    /**
     * Marks the storePath pre-seeded's
     * @param storePath The file store directory path.
     * @return False on errors, true otherwise.
     */
    public static boolean markOwsmFileStoreRepositoryAsSeeded(String storePath) {
        if (storePath==null || storePath.trim().length()==0) {
            return false;
        }

        try {
            Map<String, String> beanInfo = new HashMap<String, String>();
            beanInfo.put("wsm.repository.path", storePath);
            Subject sbj = new Subject();
            IUpgradeManager upgradeMgr =
                (IUpgradeManager)BeanFactory.getBean(IUpgradeManager.class,
                                                     BeanFactory.BeanType.POJO, beanInfo,
                                                     sbj);
            if (upgradeMgr == null) {
                return false;
            }
            // The store is stamped with the IDE product version.
            return upgradeMgr.markAsSeeded(Ide.getProductVersion());            
        } catch (IOException ex) {
            return false;
        } catch (PolicyManagerException ex) {
            return false;
        }
    }

    /**
     * Checks if storePath is pre-seeded or not. If not then mark it as seeded.
     * @param storePath The file store directory path.
     * @return True if the file-store was marked, false if already seeded,
     * or null or invalid storePath argument.
     */
    public static boolean checkAndMarkOwsmFileStoreRepositoryAsSeeded(String storePath) {
        if (storePath==null || storePath.trim().length()==0) {
            return false;
        }

        try {
            Map<String, String> beanInfo = new HashMap<String, String>();
            beanInfo.put("wsm.repository.path", storePath);
            Subject sbj = new Subject();
            IUpgradeManager upgradeMgr =
                (IUpgradeManager)BeanFactory.getBean(IUpgradeManager.class,
                                                     BeanFactory.BeanType.POJO, beanInfo,
                                                     sbj);
            if (upgradeMgr == null) {
                return false;
            }

            // We mark only if we get no exception and isSeeded returns false.
            // Any acceptable exception is handled below.
            if (!upgradeMgr.isSeeded()) {
                // Only an unseeded store is marked. An already seeded store and any error both
                // give false, so callers cannot tell them apart from the result.
                return upgradeMgr.markAsSeeded(Ide.getProductVersion());
            }
        } catch (IOException ex) {
            return false;
        } catch (PolicyManagerException ex) {
            return false;
        }

        return false;
    }

    /**
     * Retrieves the current application server connections or the file-based
     * repository properties to customize a policy store query.
     * @return A Map of property value pairs
     */
    public static Map<String, String> getPolicyStoreProperties() {
        Map<String, String> values = new HashMap<String, String>();
        AppPolicyOptions apo = AppPolicyOptions.getInstance();
        String policyLocationType = apo.getLocationType();
        // File store mode sends only mds.module.home. Application-server mode sends the connection
        // details, or an empty map if they cannot be read. Any other location type also gives an
        // empty map.
        if (PolicyOptions.LocationType.FILE_STORE.getLocationType().equals(policyLocationType)) {
            // Work with default file store
                values.put("mds.module.home",
                           apo.getLocation());
        } else if (PolicyOptions.LocationType.APPLICATION_SERVER.getLocationType().equals(policyLocationType)) {
            // Work with selected server.
            try {
                values = getAppServerConnectionDetails(apo.getServerLocation());
            } catch (ConnectionException e) {
                // ignore for now.
            } catch (NamingException e) {
                // ignore for now.
            }
        }

        return values;    
    }


    /**
     * Retrieves the list of application server connection details.
     * @param connName The application resources connection name.
     * @return A Map of important application-server-export-oriented keys-value pairs.
     * @exception NamingException if an error occurs 
     *
     * Uses application server connection state to form the required configuration
     * data Map.
     */
    public static Map<String, String>getAppServerConnectionDetails(String
                                                                   connName)throws ConnectionException, NamingException {
        // Only a blank name is thrown as NamingException. Failures after the lookup starts are
        // caught, and the entries collected so far are returned.
        if (connName==null || connName.trim().length()==0) {
            throw new NamingException("Invalid (null) server connection name.");
        }
        Map<String, String> propsTable = new HashMap<String, String>();
        AppServerConnectionFactory factory = null;
        AppServerConnection connection = null;
        Presentation<InitialContext> jndiPresentation = null;        
        try {
            // Lookup the connection provider
            RescatContext rcCtx = RescatContextRegistry.getInstance().getResourcePaletteContext();
            AdfJndiContext connCtx = rcCtx.getConnectionContext();
            AppServerProvider provider =
                (AppServerProvider)connCtx.lookup(connName);

            // Create the factory
            factory = AppServerConnectionFactory.getInstance(connCtx);

            // Create the connection
            connection = AppServerConnectionFactory.create(provider);

            jndiPresentation =
                    connection.getPresentationManager().getPresentation(PresentationType.JNDI);
            InitialContext cxt = jndiPresentation.get();
            if (cxt != null) {
                Hashtable props = cxt.getEnvironment();
                // Host and port come from the provider's JMX connector properties, and the initial
                // context factory comes from the JNDI environment. Credentials are added only when
                // the provider holds them.
                propsTable.put("java.naming.provider.port",
                               provider.getProperty("JMX_CONNECTOR_PORT"));
                propsTable.put("java.naming.provider.host",
                               provider.getProperty("JMX_CONNECTOR_HOST"));
                propsTable.put("java.naming.factory.initial",
                               (String)props.get("java.naming.factory.initial"));
            
                if (provider.containsKey("user")) {
                    propsTable.put("java.naming.security.principal",
                                   provider.getProperty("user"));
                }
                if (provider.containsKey("password")) {
                    propsTable.put("java.naming.security.credentials",
                                   provider.getProperty("password"));
                }
            }
        } catch (ConnectionException e) {
            // Return whatever has been collected so far.
        } catch (NamingException e) {
            // Return whatever has been collected so far.
        } finally {
            // Close the presentation to avoid leaving resources open
            if (jndiPresentation != null) {
                // The presentation is released before the connection, while the connection that
                // issued it is still held. jndiPresentation is set only after connection, so
                // connection is non-null here.
                connection.getPresentationManager().releasePresentation(jndiPresentation);
            }

            if (factory != null && connection != null) {
                factory.release(connection);
            }   
        }
        
        return propsTable;
    }


    protected RepositoryRootNode getFirstApplicationServerConnection(ApplicationResourcesNode element) {
        // Results are cached per resources node. When no connection type is found, nothing is
        // cached and the search repeats on the next call.
        RepositoryRootNode appContextElement = _appContextMap.get(element);
        if (appContextElement == null) {
            // Only the first connections folder, its first app-server connection type and that
            // type's first connection are used.
            ApplicationConnectionsNode acn = getFirstFolderOfType(element, ApplicationConnectionsNode.class);
            if (acn != null) {
                ConnectionTypeNode ctn = getApplicationConnectionType(acn);
                if (ctn != null) {
                    RepositoryRootNode rrn = getFirstApplicationConnection(ctn);
                    _appContextMap.put(element, rrn);
                    return rrn;
                }
            }
        }
        return appContextElement;
    }

    public static List<Policy> getPoliciesFrom(IPolicyRegistry reg) {
        List<Policy> policies = new ArrayList<Policy>();
        if (reg != null && !reg.getEntries().isEmpty()){
            Map<String, IPolicy> regPols = reg.getEntries();
            for (Map.Entry<String, IPolicy> entry : regPols.entrySet()) {
                IPolicy ipol = entry.getValue();
                if (ipol != null) {
                    // Policies without a name are listed under their id; null registry values are
                    // skipped.
                    String polName = ipol.getPolicyName() == null ? ipol.getPolicyId() : ipol.getPolicyName();
                    policies.add(new Policy(polName, ipol));
                }
            }
        }
        return policies;
    }

    public static  List<Policy> getPoliciesFrom(List<IPolicy> ipols) {
        List<Policy> policies = new ArrayList<Policy>();
        if (ipols != null && !ipols.isEmpty()){
            for (IPolicy ipol : ipols) {
                // Same naming rule as the registry overload, but null elements are not skipped
                // here.
                String polName = ipol.getPolicyName() == null ? ipol.getPolicyId() : ipol.getPolicyName();
                policies.add(new Policy(polName, ipol));
            }
        }
        return policies;
    }

    
    
    private static final class PolicyComparator implements Comparator {
        /**
         * The Collator takes the default locale at construction and compares toString, which is
         * the policy name.
         */
        private Comparator m_delegate = Collator.getInstance();

        public int compare(Object obj, Object that) {
            return m_delegate.compare(((Policy)obj).toString(),
                                      ((Policy)that).toString());
        }

    }


    private <T extends Folder> T getFirstFolderOfType(Folder parent,
                                                             Class<T> type) {
        for (Iterator children = parent.getChildren(); children.hasNext();) {
            Object child = children.next();
            // isAssignableFrom also matches subclasses; the first match in child order wins.
            if (type.isAssignableFrom(child.getClass())) {
                return (T)child;
            }
        }
        return null;
    }

    private ConnectionTypeNode getApplicationConnectionType(ApplicationConnectionsNode parent) {
        for (Iterator children = parent.getChildren();
             children.hasNext(); ) {
            Object next = children.next();
            // Every child is cast to ConnectionTypeNode, so a child of any other kind throws
            // ClassCastException.
            ConnectionTypeNode child = (ConnectionTypeNode)next;
            if (child.getConnectionType() instanceof AppServerConnectionType) {
                return child;
            }
        }
        return null;
    }

    private RepositoryRootNode getFirstApplicationConnection(ConnectionTypeNode parent) {
        Iterator children = parent.getChildren();
        if (children.hasNext()) {
            return (RepositoryRootNode)children.next();
        }
        return null;
    }
    
    private Map<Element, RepositoryRootNode> _appContextMap =
        new HashMap<Element, RepositoryRootNode>();

}
