package oracle.jdeveloper.webservices.model.reliability;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.AckIntervalType;
import oracle.jdeveloper.webservices.model.jaxb.ow.AckLimitType;
import oracle.jdeveloper.webservices.model.jaxb.ow.CleanupIntervalType;
import oracle.jdeveloper.webservices.model.jaxb.ow.MaxAgeType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.jaxb.ow.OrderIntervalType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ReliabilityServerType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ServerRepositoryType;
import oracle.jdeveloper.webservices.model.res.ModelArb;

/**
 * The ReliabilityModel is the model which represents the data from the
 * server.reliability portion of the OWS deployment descriptor.
 */
public class ReliabilityModel extends ExternalPropertyGroup
{

    public static final String GROUP_NAME = "WS_RELIABILITY_PROPERTIES";

    // Supported properties

    public static final String WSRM_REPOSITORY = "WSRM_REPOSITORY";
    public static final String WSRM_CLEANUP_INTERVAL = "WSRM_CLEANUP_INTERVAL";
    public static final String WSRM_ACK_INTERVAL = "WSRM_ACK_INTERVAL";
    public static final String WSRM_ORDERING_INTERVAL =
        "WSRM_ORDERING_INTERVAL";
    public static final String WSRM_ACK_LIMIT = "WSRM_ACK_LIMIT";
    public static final String WSRM_MAX_AGE = "WSRM_MAX_AGE";

    private static final String WSRM_ENABLED = "WSRM_ENABLED";

    // Service Server Repository String Representations
    private static final String MEMORY_STORE = "memory";
    private static final String JDBC_STORE = "jdbc";

    private static final ObjectFactory s_fac = new ObjectFactory();
    private static Validator s_validator;
    private ReliabilityServerType m_reliability;

    public ReliabilityModel()
    {
        // Starts with an empty JAXB object, so every getter returns its default until a value is
        // set.
        m_reliability = s_fac.createReliabilityServerType();
    }

    /**
     * Creates a new <code>ReliabilityModel</code> object using the base <code>ReliabilityServerType</code> class
     * for bindings to the base object
     * @param bindings the <code>ReliabilityServerType</code> object which holds the internal representation of the reliability
     * JAXB object
     */
    public ReliabilityModel(ReliabilityServerType bindings)
    {
        // The given object is used directly, so changes through this model appear in the caller's
        // object too.
        m_reliability = bindings;
    }

    /**
     * Creates a new <code>ReliabilityModel</code> object using the base <code>HashStructure</code> class
     * for properties internalization
     * @param storage the <code>HashStructure</code> object which holds the property values
     */
    public ReliabilityModel(HashStructure storage)
    {
        super(storage);
        m_reliability = s_fac.createReliabilityServerType();
    }

    /**
     * Returns the JAXB class which represents the reliability portion of
     * the deployment descriptor settings
     * @return <code>ReliabilityServerType</code> class
     */
    ReliabilityServerType getReliabilityData()
    {
        return m_reliability;
    }

    void setReliabilityData(ReliabilityServerType s)
    {

        m_reliability = s;
    }

    /**
     * Property setter method used to set the state of reliability enabled/disabled
     * @param enabled boolean which indicates the state of ws-reliability
     */
    public void setEnabled(boolean enabled)
    {
        // The enabled flag lives in the HashStructure storage, not in the JAXB object, so copyTo
        // does not carry it over.
        m_storage.putBoolean(WSRM_ENABLED, enabled);
    }

    /**
     * Property getter method used to retrieve the state of ws-reliability
     * @return boolean
     */
    public boolean isEnabled()
    {
        // Reliability counts as enabled until the flag is explicitly stored as false.
        return m_storage.getBoolean(WSRM_ENABLED, true);
    }

    /**
     * Property setter method used to set the service-level ws-reliability
     * repository configuration.
     * @param memStore boolean which indicates whether the repository will be jdbc or in-memory
     * @param repName the String which represents the in-memory name or the datasource name
     */
    public void setRepository(boolean memStore, String repName)
    {
        // The repository element is created on first use, so setting a repository never needs one
        // to exist already.
        ServerRepositoryType rep = m_reliability.getRepository();
        if (rep == null) {
            rep = s_fac.createServerRepositoryType();
            m_reliability.setRepository(rep);
        }
        // Only the field matching the chosen type is written. The other field keeps any earlier
        // value, so the object may hold both a name and a JNDI location. getRepositoryName reads
        // whichever one the type selects.
        if (memStore) {
            rep.setType(MEMORY_STORE);
            rep.setName(repName);
        } else {
            rep.setType(JDBC_STORE);
            rep.setJndiLocation(repName);
        }
    }

    /**
     * Called to determine whether a memory or jdbc store is in use.
     * @return boolean
     */
    public boolean isMemoryStore()
    {
        // With no repository element, the model counts as an in-memory store.
        ServerRepositoryType rep = m_reliability.getRepository();
        if (rep == null) {
            return true;
        } else {
            return rep.getType().equals(MEMORY_STORE);
        }
    }

    /**
     * Property getter method used to retrieve the repository settings for the ws-reliability
     * service functionality
     * @return String
     */
    public String getRepositoryName()
    {
        // Returns the in-memory name or the JNDI location according to the stored type, or null
        // when no repository has been set.
        ServerRepositoryType rep = m_reliability.getRepository();
        if (rep != null) {
            if (isMemoryStore()) {
                return rep.getName();
            } else {
                return rep.getJndiLocation();
            }
        }
        return null;
    }

    /**
     * Sets the cleanup interval in for the deployment descriptor
     * @param cleanupInterval the long representing the time value
     */
    public void setCleanupInterval(long cleanupInterval)
    {
        // Each setter creates its JAXB element on first use. Each getter falls back to a default
        // when the element or its value is absent.
        CleanupIntervalType cit = m_reliability.getCleanupInterval();
        if (cit == null) {
            cit = s_fac.createCleanupIntervalType();
            m_reliability.setCleanupInterval(cit);
        }
        cit.setValue(BigInteger.valueOf(cleanupInterval));
    }

    /**
     * Retrieves the cleanup interval from the internal JAXB class value
     * @return long representing the time value
     */
    public long getCleanupInterval()
    {
        CleanupIntervalType cit = m_reliability.getCleanupInterval();
        if (cit == null || cit.getValue() == null) {
            // Default cleanup interval when none is set.
            return ((long)3600);
        }
        // BigInteger.longValue keeps only the low 64 bits, so a value too large for a long comes
        // back altered.
        return cit.getValue().longValue();
    }

    /**
     * Sets the ack interval in for the deployment descriptor
     * @param ackInterval the long representing the time value
     */
    public void setAckInterval(long ackInterval)
    {
        AckIntervalType ait = m_reliability.getAckInterval();
        if (ait == null) {
            ait = s_fac.createAckIntervalType();
            m_reliability.setAckInterval(ait);
        }
        ait.setValue(BigInteger.valueOf(ackInterval));
    }

    /**
     * Retrieves the ack interval from the internal JAXB class value
     * @return long representing the time value
     */
    public long getAckInterval()
    {
        AckIntervalType ait = m_reliability.getAckInterval();
        if (ait == null || ait.getValue() == null) {
            // Default ack interval when none is set.
            return ((long)60);
        }
        return ait.getValue().longValue();
    }

    /**
     * Sets the ordering interval in for the deployment descriptor
     * @param orderingInterval the long representing the time value
     */
    public void setOrderingInterval(long orderingInterval)
    {
        OrderIntervalType oit = m_reliability.getOrderInterval();
        if (oit == null) {
            oit = s_fac.createOrderIntervalType();
            m_reliability.setOrderInterval(oit);
        }
        oit.setValue(BigInteger.valueOf(orderingInterval));
    }

    /**
     * Retrieves the ordering interval from the internal JAXB class value
     * @return long representing the time value
     */
    public long getOrderingInterval()
    {
        OrderIntervalType oit = m_reliability.getOrderInterval();
        if (oit == null || oit.getValue() == null) {
            // Default ordering interval when none is set.
            return ((long)60);
        }
        return oit.getValue().longValue();
    }

    /**
     * Sets the ack limit in for the deployment descriptor
     * @param ackLimit the long representing the limit value
     */
    public void setAckLimit(long ackLimit)
    {
        AckLimitType alt = m_reliability.getAckLimit();
        if (alt == null) {
            alt = s_fac.createAckLimitType();
            m_reliability.setAckLimit(alt);
        }
        alt.setValue(BigInteger.valueOf(ackLimit));
    }

    /**
     * Retrieves the ack limit from the internal JAXB class value
     * @return long representing the limit value
     */
    public long getAckLimit()
    {
        AckLimitType alt = m_reliability.getAckLimit();
        if (alt == null || alt.getValue() == null) {
            // -1 is the default when no ack limit is set, and also the lowest value the validator
            // accepts.
            return ((long)-1);
        }
        return alt.getValue().longValue();
    }

    /**
     * Sets the max age in for the deployment descriptor
     * @param maxAge the long representing the time value
     */
    public void setMaxAge(long maxAge)
    {
        MaxAgeType mat = m_reliability.getMaxAge();
        if (mat == null) {
            mat = s_fac.createMaxAgeType();
            m_reliability.setMaxAge(mat);
        }
        mat.setValue(BigInteger.valueOf(maxAge));
    }

    /**
     * Retrieves the max age from the internal JAXB class value
     * @return long representing the time value
     */
    public long getMaxAge()
    {
        MaxAgeType mat = m_reliability.getMaxAge();
        if (mat == null || mat.getValue() == null) {
            // Default max age when none is set.
            return ((long)86400);
        }
        return mat.getValue().longValue();
    }

    /**
     * Created on first call and then shared by every ReliabilityModel.
     */
    protected Validator getDefaultValidator()
    {
        return (s_validator == null) ?
            (s_validator = (Validator)(new ReliabilityModelValidator())) : s_validator;
    }

    /**
     * Hands the current JAXB object itself to the target model, then rebuilds this model's own
     * state on a new object. Afterwards the two models share no JAXB child elements. Only the ack
     * interval, ack limit, cleanup interval, max age, ordering interval and repository are carried
     * over.
     */
    public void copyTo(ExternalPropertyGroup m)
    {
        // Throws ClassCastException if the target is any other kind of property group.
        ReliabilityModel rm = (ReliabilityModel)m;
        rm.m_reliability = m_reliability;
        // Must follow the hand-over above. The copies below read from rm.m_reliability, which is
        // now the original object.
        m_reliability = s_fac.createReliabilityServerType();
        // Deep-copy the values back into this model's fresh JAXB object.

        AckIntervalType ackA = rm.m_reliability.getAckInterval();
        if (ackA != null) {
            AckIntervalType ackA2 =  s_fac.createAckIntervalType();
            // The BigInteger value is shared rather than copied. BigInteger is immutable, so this
            // is harmless.
            ackA2.setValue(ackA.getValue());
            m_reliability.setAckInterval(ackA2);
        }

        AckLimitType ackL = rm.m_reliability.getAckLimit();
        if (ackL != null) {
            AckLimitType ackL2 =  s_fac.createAckLimitType();
            ackL2.setValue(ackL.getValue());
            m_reliability.setAckLimit(ackL2);
        }

        CleanupIntervalType ciT = rm.m_reliability.getCleanupInterval();
        if (ciT != null) {
            CleanupIntervalType ciT2 =  s_fac.createCleanupIntervalType();
            ciT2.setValue(ciT.getValue());
           m_reliability.setCleanupInterval(ciT2);
        }

        MaxAgeType maxA = rm.m_reliability.getMaxAge();
        if (maxA != null) {
            MaxAgeType maxA2 =  s_fac.createMaxAgeType();
            maxA2.setValue(maxA.getValue());
           m_reliability.setMaxAge(maxA2);
        }

        OrderIntervalType ordA = rm.m_reliability.getOrderInterval();
        if (ordA != null) {
            OrderIntervalType ordA2 =  s_fac.createOrderIntervalType();
            ordA2.setValue(ordA.getValue());
           m_reliability.setOrderInterval(ordA2);
        }

        ServerRepositoryType srT = rm.m_reliability.getRepository();
        if (srT != null) {
            ServerRepositoryType srT2 =  s_fac.createServerRepositoryType();
            srT2.setJndiLocation(srT.getJndiLocation());
            srT2.setName(srT.getName());
            srT2.setType(srT.getType());
           m_reliability.setRepository(srT2);
        }
    }


    private static class ReliabilityModelValidator extends Validator
    {
        private ReliabilityModelValidator()
        {
            // These ids are the properties this validator checks. Each must match a branch in
            // getValidationErrors or it is silently skipped.
            super(new String[] { WSRM_ACK_INTERVAL, WSRM_MAX_AGE,
                                 WSRM_ORDERING_INTERVAL,
                                 WSRM_CLEANUP_INTERVAL, WSRM_ACK_LIMIT,
                                 WSRM_REPOSITORY });
        }

        /**
         * A disabled model yields an empty list, whichever properties were requested. The defaults
         * returned by the getters all pass these checks: ack limit -1 is the lowest allowed value,
         * and ordering interval 0 is allowed while the other intervals and max age must be at
         * least 1.
         */
        protected List getValidationErrors(CoreHashStructureModel bean,
                                           String[] properties,
                                           boolean exclude,
                                           Map validators)
        {
            List errors = new ArrayList();
            Iterator it = getPropertiesToValidate(properties, exclude);
            ReliabilityModel rm = (ReliabilityModel)bean;
            if (!rm.isEnabled()) {
                return errors;
            }
            while (it.hasNext()) {
                String prop = (String)it.next();
                if (prop.equals(WSRM_ACK_INTERVAL)) {
                    if (rm.getAckInterval() < 1) {
                        errors.add(ModelArb.getString(249));
                    }
                } else if (prop.equals(WSRM_MAX_AGE)) {
                    if (rm.getMaxAge() < 1) {
                        errors.add(ModelArb.getString(250));
                    }
                } else if (prop.equals(WSRM_ORDERING_INTERVAL)) {
                    if (rm.getOrderingInterval() < 0) {
                        errors.add(ModelArb.getString(251));
                    }
                } else if (prop.equals(WSRM_CLEANUP_INTERVAL)) {
                    if (rm.getCleanupInterval() < 1) {
                        errors.add(ModelArb.getString(252));
                    }
                } else if (prop.equals(WSRM_ACK_LIMIT)) {
                    if (rm.getAckLimit() < -1) {
                        errors.add(ModelArb.getString(253));
                    }
                } else if (prop.equals(WSRM_REPOSITORY)) {
                    // A missing repository, or a name that is blank after trimming, gives the
                    // empty-name error. Only a non-blank name is passed on to validateName.
                    if (rm.getRepositoryName() == null ||
                        rm.getRepositoryName().trim().length() == 0) {
                        errors.add(ModelArb.getString(254));
                    } else {
                        validateName(rm.getRepositoryName(), errors);
                    }
                }
            }
            return errors;
        }
    }
}
