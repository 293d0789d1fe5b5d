/*
 * Holds the client-side reliability settings of a web service proxy in a ReliabilityClientType
 * element object. Getters return fixed defaults while an element is absent, and setters create the
 * element the first time a value is written. The enabled flag lives apart from that object, in the
 * inherited hash-structure storage. writeConfiguration saves this group together with every
 * operation's "WS_CLNT_RELIABLE_OPERATION" group through ReliabilityClientIO, then registers this
 * object so that generationComplete can create the descriptor node afterwards. The nested
 * validator checks the stored values only while reliability is enabled.
 */
package oracle.jdeveloper.webservices.model.reliability;

import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.Configurable;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.PostGenerationCallback;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.AsyncPollReplyToUrlType;
import oracle.jdeveloper.webservices.model.jaxb.ow.CleanupIntervalType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ClientRepositoryType;
import oracle.jdeveloper.webservices.model.jaxb.ow.MaxAgeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.PollIntervalType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReliabilityClientType;
import oracle.jdeveloper.webservices.model.jaxb.ow.RetryIntervalType;
import oracle.jdeveloper.webservices.model.jaxb.ow.RetryLimitType;
import oracle.jdeveloper.webservices.model.jaxb.ow.StandaloneListenerPortType;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * Combines a persisted property group with a post-generation hook and a configuration writer, all
 * working on the single m_reliability object.
 */
public class ReliabilityClientModel extends ExternalPropertyGroup implements PostGenerationCallback, Configurable {


    public static final String GROUP_NAME = "WS_CLNT_RELIABILITY_PROPERTIES";

    /**
     * These names are the keys the nested validator accepts and switches on; of the keys declared
     * here, this class reads and writes only WSRM_ENABLED in m_storage.
     */
    public static final String WSRM_CLNT_REPOSITORY = "WSRM_CLNT_REPOSITORY";
    public static final String WSRM_CLNT_RETRY_INTERVAL = "WSRM_CLNT_RETRY_INTERVAL";
    public static final String WSRM_CLNT_RETRY_LIMIT = "WSRM_CLNT_RETRY_LIMIT";
    public static final String WSRM_CLNT_POLL_INTERVAL = "WSRM_CLNT_POLL_INTERVAL";
    public static final String WSRM_CLNT_CLEANUP_INTERVAL = "WSRM_CLNT_CLEANUP_INTERVAL";
    public static final String WSRM_CLNT_MAX_AGE = "WSRM_CLNT_MAX_AGE";
    public static final String WSRM_CLNT_LISTENER_PORT = "WSRM_CLNT_LISTENER_PORT";
    public static final String WSRM_CLNT_POLL_REPLY_TO = "WSRM_CLNT_POLL_REPLY_TO";

    public static final String WSRM_ENABLED = "WSRM_ENABLED";

    /**
     * One shared factory creates every element object, both in setters and in copyTo.
     */
    private static final ObjectFactory s_fac = new ObjectFactory();
    /**
     * Created lazily by getDefaultValidator and then shared by all instances.
     */
    private static Validator s_validator;
    /**
     * Every getter and setter reads through this reference, so replacing it (setReliabilityData,
     * copyTo) changes what all of them see.
     */
    private ReliabilityClientType m_reliability;


    /**
     * Starts with an empty element object, so every getter returns its default until a setter
     * runs.
     */
    public ReliabilityClientModel() {
        m_reliability = s_fac.createReliabilityClientType();
    }

    /**
     * Wraps the given object directly, so edits made through this model change that same object.
     */
    public ReliabilityClientModel(ReliabilityClientType reliability) {
        m_reliability = reliability;
    }

    /**
     * The storage goes to the superclass and holds the enabled flag; the reliability values still
     * start empty.
     */
    public ReliabilityClientModel(HashStructure storage) {
        super(storage);
        m_reliability = s_fac.createReliabilityClientType();
    }

    /**
     * Returns the live object, not a copy, so the caller and this model share later edits.
     */
    ReliabilityClientType getReliabilityData() {
        return(m_reliability);
    }

    /**
     * Package-private so the reliability IO classes in this package can link the model to an
     * element loaded from the descriptor.
     */
    void setReliabilityData(ReliabilityClientType reliabilityData) {
        m_reliability = reliabilityData;
    }

    /**
     * Stores the reference as given; a null repository is later reported by the validator.
     */
    public void setRepository(ClientRepositoryType repository) {
        m_reliability.setRepository(repository);
    }

    public ClientRepositoryType getRepository() {
        return(m_reliability.getRepository());
    }

    /**
     * Creates the element only on the first write and reuses it after that, e.g.
     * setRetryInterval(30) on a fresh model adds an element holding 30, and getRetryInterval then
     * returns 30 instead of 60.
     */
    public void setRetryInterval(long retryInterval) {
        RetryIntervalType ri = m_reliability.getRetryInterval();
        if (ri == null) {
            ri = s_fac.createRetryIntervalType();
            m_reliability.setRetryInterval(ri);
        }
        ri.setValue(BigInteger.valueOf(retryInterval));
    }

    /**
     * BigInteger.longValue keeps only the low-order 64 bits, so a stored value outside the long
     * range comes back altered.
     */
    public long getRetryInterval() {
        RetryIntervalType retryInterval = m_reliability.getRetryInterval();
        if (retryInterval != null) {
            return(retryInterval.getValue().longValue());
        }
        else {
            return(60);
        }
    }

    /**
     * Same create-on-first-write pattern as setRetryInterval; getRetryLimit returns 10 until this
     * runs.
     */
    public void setRetryLimit(long retryLimit) {
        RetryLimitType rl = m_reliability.getRetryLimit();
        if (rl == null) {
            rl = s_fac.createRetryLimitType();
            m_reliability.setRetryLimit(rl);
        }
        rl.setValue(BigInteger.valueOf(retryLimit));
    }

    public long getRetryLimit() {
        RetryLimitType retryLimit = m_reliability.getRetryLimit();
        if (retryLimit != null) {
            return(retryLimit.getValue().longValue());
        }
        else {
            return(10);
        }
    }

    /**
     * Same create-on-first-write pattern; getPollInterval returns 60 until this runs.
     */
    public void setPollInterval(long pollInterval) {
        PollIntervalType pi = m_reliability.getPollInterval();
        if (pi == null) {
            pi = s_fac.createPollIntervalType();
            m_reliability.setPollInterval(pi);
        }
        pi.setValue(BigInteger.valueOf(pollInterval));
    }

    public long getPollInterval() {
        PollIntervalType pollInterval = m_reliability.getPollInterval();
        if (pollInterval != null) {
            return(pollInterval.getValue().longValue());
        }
        else {
            return(60);
        }
    }

    /**
     * Same create-on-first-write pattern; getCleanupInterval returns 3600 until this runs.
     */
    public void setCleanupInterval(long cleanupInterval) {
        CleanupIntervalType ci = m_reliability.getCleanupInterval();
        if (ci == null) {
            ci = s_fac.createCleanupIntervalType();
            m_reliability.setCleanupInterval(ci);
        }
        ci.setValue(BigInteger.valueOf(cleanupInterval));
    }

    public long getCleanupInterval() {
        CleanupIntervalType cleanupInterval = m_reliability.getCleanupInterval();
        if (cleanupInterval != null) {
            return(cleanupInterval.getValue().longValue());
        }
        else {
            return(3600);
        }
    }

    /**
     * Same create-on-first-write pattern; getMaxAge returns 86400 until this runs.
     */
    public void setMaxAge(long maxAge) {
        MaxAgeType ma = m_reliability.getMaxAge();
        if (ma == null) {
            ma = s_fac.createMaxAgeType();
            m_reliability.setMaxAge(ma);
        }
        ma.setValue(BigInteger.valueOf(maxAge));
    }

    public long getMaxAge() {
        MaxAgeType maxAge = m_reliability.getMaxAge();
        if (maxAge != null) {
            return(maxAge.getValue().longValue());
        }
        else {
            return(86400);
        }
    }

    /**
     * The port is kept as text and is not checked here; the validator parses it and checks its
     * range.
     */
    public void setStandaloneListenerPort(String port) {
        StandaloneListenerPortType p = m_reliability.getStandaloneListenerPort();
        if (p == null) {
            p = s_fac.createStandaloneListenerPortType();
            m_reliability.setStandaloneListenerPort(p);
        }
        p.setValue(port);
    }

    /**
     * Unlike the numeric getters there is no default, so an unset port yields null, which the
     * validator skips.
     */
    public String getStandaloneListenerPort() {
        StandaloneListenerPortType p = m_reliability.getStandaloneListenerPort();
        if (p != null) {
            return(p.getValue());
        }
        else {
            return(null);
        }
    }

    /**
     * replyTo must not be null, because toExternalForm is called on it; the URL is stored as its
     * string form.
     */
    public void setReplyTo(URL replyTo) {
        AsyncPollReplyToUrlType rt = m_reliability.getAsyncPollReplyToUrl();
        if (rt == null) {
            rt = s_fac.createAsyncPollReplyToUrlType();
            m_reliability.setAsyncPollReplyToUrl(rt);
        }
        rt.setValue(replyTo.toExternalForm());
    }

    /**
     * Rebuilds a URL from the stored string on each call, so callers get a new object each time.
     */
    public URL getReplyTo() {
        AsyncPollReplyToUrlType replyTo = m_reliability.getAsyncPollReplyToUrl();
        if (replyTo != null) {
            return(URLFactory.newURL(replyTo.getValue()));
        }
        else {
            return(null);
        }
    }

    /**
     * Kept in the hash-structure storage rather than the element object, so copyTo does not move
     * it.
     */
    public void setEnabled(boolean enabled) {
        m_storage.putBoolean(WSRM_ENABLED, enabled);
    }

    public boolean isEnabled() {
        // Reads false while the key was never written.
        return(m_storage.getBoolean(WSRM_ENABLED, false));
    }

    /**
     * All instances share the one validator built on the first call.
     */
    protected Validator getDefaultValidator() {
        if (s_validator == null) {
            s_validator = new ReliabilityClientModelValidator();
        }
        return(s_validator);
    }

    /**
     * Implements the PostGenerationCallback method so that the
     * oracle-webservices deployment descriptor node is created and
     * added to the project's resources if it does not exist yet.
     */
    public void generationComplete(Model webService, Context context) {
        // The model passed in must be a WebServiceProxy, or this cast throws ClassCastException.
        WebServiceProxy proxy = (WebServiceProxy) webService;
        // Acts only when no node exists yet for the descriptor URL, so a node that is already open
        // is not re-added.
        if (NodeFactory.find(proxy.getOracleWebServicesXML()) == null) {
            try {
                Node ddNode = NodeFactory.findOrCreate(proxy.getOracleWebServicesXML());
                // Places the descriptor node in the project's resources content set.
                proxy.getTargetProject().add(ddNode, "oracle.ide.model.ResourcePaths/resourcesContentSet");
            }
            catch (Exception ex) {
                // Just ignore.
            }
        }
    }

    /**
     * Implements the Configurable writeConfiguration method so that
     * we can save the client reliability properties to the
     * oracle-webservices deployment descriptor.
     */
    public void writeConfiguration(List configFiles, List callbacks, TransactionToken txnToken) {
        // The ReliabilityClientIO writer saves this group together with
        // the operation level reliability groups.
        List groups = new ArrayList();
        // This client group goes first, ahead of the operation-level groups collected below.
        groups.add(this);
        // Loop through the ports and grab the operation level reliability properties.
        WebServiceProxy proxy = (WebServiceProxy) getAppliedTo();
        // Walks every operation of every port of the proxy this group is applied to; getAppliedTo
        // must return a WebServiceProxy.
        List ports = proxy.getPorts();
        for (int i = 0; i < ports.size(); ++i) {
            ProxyPort port = (ProxyPort) ports.get(i);
            List ops = port.getOperations();
            for (int j = 0; j < ops.size(); ++j) {
                ProxyOperation op = (ProxyOperation) ops.get(j);
                // Operations without a reliable-operation group are left out of the save.
                PropertyGroup pg = op.getPropertyGroup("WS_CLNT_RELIABLE_OPERATION");
                if (pg != null) {
                    groups.add(pg);
                }
            }
        }
        // Use the newly created IO object to save this property group in the file.
        ReliabilityClientIO io = new ReliabilityClientIO();
        // One save call writes the client group and all collected operation groups under the same
        // transaction token.
        io.save(groups, txnToken);
        // Register for the post generation callback so the descriptor
        // node gets created once generation is complete.
        callbacks.add(this);
    }

    /**
     * Hands the current reliability data over to the target and
     * keeps a fresh copy of its values in this model.
     * @param target Target to copy to.
     */
    public void copyTo(ExternalPropertyGroup target) {
        // Hands over the current element object itself, so the target now shares it with anything
        // that linked to it, such as a loaded descriptor. This model then rebuilds its own copy
        // field by field, so later edits here stay out of the target.
        ReliabilityClientModel t = (ReliabilityClientModel)target;
        t.m_reliability = m_reliability;
        // Must come after the handover; swapping the order would give the target the new empty
        // object.
        m_reliability = s_fac.createReliabilityClientType();

        // From here on t.m_reliability is the object that was handed over, so each element present
        // there is copied into this model's fresh object and absent ones stay absent.
        AsyncPollReplyToUrlType rt = t.m_reliability.getAsyncPollReplyToUrl();
        if (rt != null) {
          AsyncPollReplyToUrlType copyRt = s_fac.createAsyncPollReplyToUrlType();
          // Only the value is copied; BigInteger and String values are immutable, so sharing them
          // does not link the two models.
          copyRt.setValue(rt.getValue());
          m_reliability.setAsyncPollReplyToUrl(copyRt);
        }
        CleanupIntervalType ci = t.m_reliability.getCleanupInterval();
        if (ci != null) {
          CleanupIntervalType copyCi = s_fac.createCleanupIntervalType();
          copyCi.setValue(ci.getValue());
          m_reliability.setCleanupInterval(copyCi);
        }
        MaxAgeType ma = t.m_reliability.getMaxAge();
        if (ma != null) {
          MaxAgeType copyMa = s_fac.createMaxAgeType();
          copyMa.setValue(ma.getValue());
          m_reliability.setMaxAge(copyMa);
        }
        PollIntervalType pi = t.m_reliability.getPollInterval();
        if (pi != null) {
          PollIntervalType copyPi = s_fac.createPollIntervalType();
          copyPi.setValue(pi.getValue());
          m_reliability.setPollInterval(copyPi);
        }
        RetryIntervalType ri = t.m_reliability.getRetryInterval();
        if (ri != null) {
          RetryIntervalType copyRi = s_fac.createRetryIntervalType();
          copyRi.setValue(ri.getValue());
          m_reliability.setRetryInterval(copyRi);
        }
        RetryLimitType rl = t.m_reliability.getRetryLimit();
        if (rl != null) {
          RetryLimitType copyRl = s_fac.createRetryLimitType();
          copyRl.setValue(rl.getValue());
          m_reliability.setRetryLimit(copyRl);
        }
        StandaloneListenerPortType lp = t.m_reliability.getStandaloneListenerPort();
        if (lp != null) {
          StandaloneListenerPortType copyLp = s_fac.createStandaloneListenerPortType();
          copyLp.setValue(lp.getValue());
          m_reliability.setStandaloneListenerPort(copyLp);
        }
        // All seven repository fields are copied one by one, so the target's repository and this
        // copy can be edited independently.
        ClientRepositoryType repos = t.m_reliability.getRepository();
        if (repos != null) {
          ClientRepositoryType copyRepos = s_fac.createClientRepositoryType();
          copyRepos.setConnectionDriver(repos.getConnectionDriver());
          copyRepos.setJndiLocation(repos.getJndiLocation());
          copyRepos.setName(repos.getName());
          copyRepos.setPassword(repos.getPassword());
          copyRepos.setType(repos.getType());
          copyRepos.setUrl(repos.getUrl());
          copyRepos.setUsername(repos.getUsername());
          m_reliability.setRepository(copyRepos);
        }
    }

    /**
     * Validator class which allows only the reliability properties.
     * Values are only validated while reliability is enabled.
     */
    private static class ReliabilityClientModelValidator extends Validator {
        /**
         * Registers the eight reliability property names this validator handles; WSRM_ENABLED is
         * not among them.
         */
        private ReliabilityClientModelValidator() {
            super(new String[]{WSRM_CLNT_CLEANUP_INTERVAL,
                               WSRM_CLNT_LISTENER_PORT,
                               WSRM_CLNT_MAX_AGE,
                               WSRM_CLNT_POLL_INTERVAL,
                               WSRM_CLNT_POLL_REPLY_TO,
                               WSRM_CLNT_REPOSITORY,
                               WSRM_CLNT_RETRY_INTERVAL,
                               WSRM_CLNT_RETRY_LIMIT});
        }

        /**
         * Collects one message per failed check, in the order the properties come back from
         * getPropertiesToValidate; properties and exclude choose which of the registered names are
         * checked.
         */
        protected List getValidationErrors(CoreHashStructureModel model,
                                           String[] properties,
                                           boolean exclude,
                                           Map validators) {
            // Validate the properties. An empty list is returned if no
            // validation errors were found or if reliability is not enabled.
            List errors = new ArrayList();
            ReliabilityClientModel rm = (ReliabilityClientModel) model;
            // While the flag is off, even invalid values produce no errors.
            if (!rm.isEnabled()) {
                // WSRM is not enabled, so just return (no errors).
                return(errors);
            }
            // Now figure out which properties need to be validated, and validate them.
            Iterator toValidate = getPropertiesToValidate(properties, exclude);
            while (toValidate.hasNext()) {
                String prop = (String) toValidate.next();
                if (prop.equals(WSRM_CLNT_CLEANUP_INTERVAL)) {
                    // Cleanup interval must be greater than 0.
                    if (rm.getCleanupInterval() < 1) {
                        errors.add(ModelArb.getString(252));
                    }
                }
                else if (prop.equals(WSRM_CLNT_LISTENER_PORT)) {
                    // Value has to be a valid port number.
                    if (ModelUtil.hasLength(rm.getStandaloneListenerPort())) {
                        // An unset or empty port is not checked. A set port is reported when it is
                        // not a number or lies outside 1 to 65535.
                        long port;
                        try {
                            // For example "8080" passes, "70000" parses but is out of range, and
                            // "abc" fails to parse.
                            port = Long.parseLong(rm.getStandaloneListenerPort());
                        }
                        catch (NumberFormatException e) {
                            // Mapping a parse failure to 0 sends it through the same range check,
                            // so both cases give one message.
                            port = 0;
                        }
                        if (port < 1 || port > 65535) {
                            errors.add(ModelArb.getString(255));
                        }
                    }
                }
                else if (prop.equals(WSRM_CLNT_MAX_AGE)) {
                    // Value has to be greater than 0. All other values are illegal.
                    if (rm.getMaxAge() < 1) {
                        errors.add(ModelArb.getString(250));
                    }
                }
                else if (prop.equals(WSRM_CLNT_POLL_INTERVAL)) {
                    // Value has to be greater than 0. All other values are illegal.
                    if (rm.getPollInterval() < 1) {
                        errors.add(ModelArb.getString(256));
                    }
                }
                else if (prop.equals(WSRM_CLNT_POLL_REPLY_TO)) {
                    // Not validated.
                    continue;
                }
                else if (prop.equals(WSRM_CLNT_REPOSITORY)) {
                  // A missing repository is an error in itself, unlike the numeric settings, which
                  // fall back to defaults.
                  ClientRepositoryType repos = rm.getRepository();
                  // Repository has to be present.
                  if (repos == null) {
                      errors.add(ModelArb.getString(259));
                      // Skips the type and field checks below, which would dereference the null
                      // repository.
                      continue;
                  }
                  // For an in memory repository, type must be memory and name must be provided.
                  if (repos.getType().equals("memory")) {
                      // Check for the existence of the name. Also has to
                      // conform to a name pattern.
                      if (!ModelUtil.hasLength(repos.getName())) {
                          errors.add(ModelArb.getString(254));
                      }
                      else {
                          // Only a non-empty name reaches validateName, which adds its own
                          // messages to the same list.
                          validateName(repos.getName(), errors);
                      }
                  }
                  else {
                      // For a JDBC repository, we have two choices. Either a datasource name is
                      // provided, or a supporting set of JDBC attributes must be provided.
                      if (ModelUtil.hasLength(repos.getName())) {
                          // repos name not allowed; datasource name must be used.
                          errors.add(ModelArb.getString(260));
                      }
                      // A JNDI location excludes the driver, password, URL and username; without
                      // one, all four are required.
                      if (ModelUtil.hasLength(repos.getJndiLocation())) {
                          // All the other JDBC props must not be set.
                          if (ModelUtil.hasLength(repos.getConnectionDriver()) || ModelUtil.hasLength(repos.getPassword()) ||
                              ModelUtil.hasLength(repos.getUrl()) || ModelUtil.hasLength(repos.getUsername())) {
                              errors.add(ModelArb.getString(261));
                          }
                      }
                      else {
                          // Report the first of the necessary JDBC props that is not set.
                          if (!ModelUtil.hasLength(repos.getConnectionDriver())) {
                              errors.add(ModelArb.getString(262));
                          }
                          else if (!ModelUtil.hasLength(repos.getPassword())) {
                              errors.add(ModelArb.getString(263));
                          }
                          else if (!ModelUtil.hasLength(repos.getUrl())) {
                              errors.add(ModelArb.getString(264));
                          }
                          else if (!ModelUtil.hasLength(repos.getUsername())) {
                              errors.add(ModelArb.getString(265));
                          }
                      }
                  }
                }
                else if (prop.equals(WSRM_CLNT_RETRY_INTERVAL)) {
                    // Value has to be greater than 0. All other values are illegal.
                    if (rm.getRetryInterval() < 1) {
                        errors.add(ModelArb.getString(257));
                    }
                }
                else if (prop.equals(WSRM_CLNT_RETRY_LIMIT)) {
                    // Value has to be greater than or equal to 0. Negative values are illegal.
                    if (rm.getRetryLimit() < 0) {
                        errors.add(ModelArb.getString(258));
                    }
                }
            }
            // An empty list means every requested property passed, or that reliability is
            // disabled.
            return(errors);
        }
    }

}
