package oracle.jdeveloper.webservices.model.management;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.jaxb.ow.AuditingType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;

/**
 * Properties that control auditing of requests, responses and faults for Oracle Web Services.
 * On a {@link PortOperation PortOperation} the values are kept in the operation's auditing data;
 * until they are set, they are inherited from the auditing properties of the operation's Port.
 * On other objects the values are kept in the group's storage and default to true.
 */
public class AuditingProperties extends ExternalPropertyGroup
{
    /**
     * The group name used to look up these properties with getPropertyGroup().
     */
    public static final String GROUP_NAME = "WS_AUDITING";

    /**
     * The property name for the auditing request property.
     */
    public static final String WSAU_REQUEST          = "WSAU_REQUEST";

    /**
     * The property name for the auditing response property.
     */
    public static final String WSAU_RESPONSE         = "WSAU_RESPONSE";

    /**
     * The property name for the auditing fault property.
     */
    public static final String WSAU_FAULTS         = "WSAU_FAULTS";

    /**
     * The property name to enable/disable all auditing.
     */
    private static final String WSAU_ENABLED         = "WSAU_ENABLED";

    /**
     * The property name telling whether request auditing is inherited from the port.
     */
    private static final String WSAU_DEFAULT_REQUEST = "WSAU_DEFAULT_REQUEST";

    /**
     * The property name telling whether response auditing is inherited from the port.
    */
    private static final String WSAU_DEFAULT_RESPONSE= "WSAU_DEFAULT_RESPONSE";

    /**
     * The property name telling whether fault auditing is inherited from the port.
    */
    private static final String WSAU_DEFAULT_FAULTS  = "WSAU_DEFAULT_FAULTS";
    
    private static final ObjectFactory s_fac = new ObjectFactory();
    
    private static Validator s_validator;
    /**
     * Replaced by setAuditingData when values are loaded; until then this empty object is what
     * operation-level values are written into.
     */
    private AuditingType m_auditing = s_fac.createAuditingType();
    
    /**
     * A new group starts with all three values inherited from the port.
     */
    public AuditingProperties()
    {
      m_storage.putBoolean(WSAU_DEFAULT_REQUEST, true);
      m_storage.putBoolean(WSAU_DEFAULT_RESPONSE, true);
      m_storage.putBoolean(WSAU_DEFAULT_FAULTS, true);      
    }
    
    public AuditingProperties(HashStructure storage)
    {
        super(storage);
    }
    
    AuditingType getAuditingData()
    {
        // Write the effective values (possibly inherited from the port) into the
        // auditing data, but keep the flags that tell whether each value is
        // inherited, since the setters clear them.
        boolean defaultReq = m_storage.getBoolean(WSAU_DEFAULT_REQUEST);
        boolean defaultResp = m_storage.getBoolean(WSAU_DEFAULT_RESPONSE);
        boolean defaultFlt = m_storage.getBoolean(WSAU_DEFAULT_FAULTS);                       
        // Each getter must run before its setter, because the setter clears the inherit flag the
        // getter reads. While inheriting, the value written here is the port's current one.
        setAuditRequest(getAuditRequest());
        setAuditResponse(getAuditResponse());
        setAuditFaults(getAuditFaults());               
        // Restoring the flags keeps an inheriting group inheriting after a save, so later port
        // changes still reach it.
        m_storage.putBoolean(WSAU_DEFAULT_REQUEST, defaultReq);
        m_storage.putBoolean(WSAU_DEFAULT_RESPONSE, defaultResp);
        m_storage.putBoolean(WSAU_DEFAULT_FAULTS, defaultFlt);                                                
        return m_auditing;
    }

    /**
     * Sets the enabled state of auditing.
     * 
     * @param enabled if auditing is enabled
     */
    public void setEnabled(boolean enabled)
    {
      m_storage.putBoolean(WSAU_ENABLED,enabled);
    }

    /**
     * Determines if auditing is enabled.
     * 
     * @return whether auditing is enabled
     */
    public boolean isEnabled()
    {
      return m_storage.getBoolean(WSAU_ENABLED,true);
    }

    void setAuditingData(AuditingType auditingData)
    {
        this.m_auditing = auditingData;
    }

    /**
     * Sets the auditing request property.
     * 
     * @param auditRequest whether to audit the request on the group's object.
     */
    public void setAuditRequest(boolean auditRequest)
    {
        // On an operation the value is stored as the text "true" or "false" in the auditing data,
        // not in storage. Any explicit set ends inheritance from the port.
        if (getAppliedTo() instanceof PortOperation)
        {
            if (auditRequest)
            {
                m_auditing.setRequest("true");
            }
            else
            {
                m_auditing.setRequest("false");
            }
            m_storage.putBoolean(WSAU_DEFAULT_REQUEST, false);
        }
        else
        {
            m_storage.putBoolean(WSAU_REQUEST, auditRequest);
        }
    }

    /**
     * Gets the auditing request property.
     * 
     * @return whether the request on the group's object is audited.
     */
    public boolean getAuditRequest()
    {
        // While the inherit flag is set, the port's group answers. That group is not on a
        // PortOperation, so it reads its own storage (true when unset) and never recurses further.
        if (getAppliedTo() instanceof PortOperation)
        {
            if (m_storage.getBoolean(WSAU_DEFAULT_REQUEST))
            {
                AuditingProperties aud = (AuditingProperties) ((PortOperation) getAppliedTo()).
                        getPort().getPropertyGroup(GROUP_NAME);
                return aud.getAuditRequest();
            }
            else
                return m_auditing.getRequest().equalsIgnoreCase("true");
        }
        else
            return m_storage.getBoolean(WSAU_REQUEST, true);
    }

    /**
     * Sets the auditing response property.
     * 
     * @param auditResponse whether to audit the response on the group's object.
     */
    public void setAuditResponse(boolean auditResponse)
    {
        // Same rules as setAuditRequest, for the response value.
        if (getAppliedTo() instanceof PortOperation)
        {
            if (auditResponse)
            {
                m_auditing.setResponse("true");
            }
            else
            {
                m_auditing.setResponse("false");
            }
            m_storage.putBoolean(WSAU_DEFAULT_RESPONSE, false);
        }
        else
        {
            m_storage.putBoolean(WSAU_RESPONSE, auditResponse);
        }
    }

    /**
     * Gets the auditing response property.
     * 
     * @return whether the response on the group's object is audited.
     */
    public boolean getAuditResponse()
    {
        // Same lookup as getAuditRequest, for the response value.
        if (getAppliedTo() instanceof PortOperation)
        {
            if (m_storage.getBoolean(WSAU_DEFAULT_RESPONSE))
            {
                AuditingProperties aud = (AuditingProperties) ((PortOperation) getAppliedTo()).
                        getPort().getPropertyGroup(GROUP_NAME);
                return aud.getAuditResponse();
            }
            else
                return m_auditing.getResponse().equalsIgnoreCase("true");
        }
        else
            return m_storage.getBoolean(WSAU_RESPONSE, true);
    }


    /**
     * Sets the auditing fault property.
     * 
     * @param auditFaults whether to audit the faults on the group's object.
     */
    public void setAuditFaults(boolean auditFaults)
    {
        // Same rules as setAuditRequest, for the fault value.
        if (getAppliedTo() instanceof PortOperation)
        {
            if (auditFaults)
            {
                m_auditing.setFault("true");
            }
            else
            {
                m_auditing.setFault("false");
            }
            m_storage.putBoolean(WSAU_DEFAULT_FAULTS, false);
        }
        else
        {
            m_storage.putBoolean(WSAU_FAULTS, auditFaults);
        }
    }

    /**
     * Gets the auditing fault property.
     * 
     * @return whether the fault on the group's object is audited.
     */
    public boolean getAuditFaults()
    {
        // Same lookup as getAuditRequest, for the fault value.
        if (getAppliedTo() instanceof PortOperation)
        {
            if (m_storage.getBoolean(WSAU_DEFAULT_FAULTS))
            {
                AuditingProperties aud = (AuditingProperties) ((PortOperation) getAppliedTo()).
                        getPort().getPropertyGroup(GROUP_NAME);
                return aud.getAuditFaults();
            }
            else
                return m_auditing.getFault().equalsIgnoreCase("true");
        }
        else
            return m_storage.getBoolean(WSAU_FAULTS, true);
    }

    /**
     * The auditing properties validator reports no errors.
     * 
     * @return the default {@link Validator Validator}.
     */
    protected Validator getDefaultValidator()
    {
       // Created on first use and then shared by every instance.
       if (s_validator == null)
       {
         s_validator = new AuditingPropertiesValidator();
       }
       return s_validator;
    }

    private static class AuditingPropertiesValidator extends Validator
    {
      private AuditingPropertiesValidator()
      {
        super(null);
      }

      protected List getValidationErrors(CoreHashStructureModel model, String[] properties, boolean exclude, Map validators)
      {
        // No auditing setting is ever reported as an error.
        return Collections.EMPTY_LIST;
      }
    }

    /**
     * Port-level groups copy nothing. Otherwise the target takes over this group's auditing object
     * itself, and this group gets a fresh one with the same three text values. Later edits on one
     * side then do not reach the other. Only the auditing data moves; the inherit flags in storage
     * are not copied.
     */
    public void copyTo(ExternalPropertyGroup target)
    {
      if (getAppliedTo() instanceof Port) return;
      AuditingProperties t = (AuditingProperties)target;
      t.m_auditing           = m_auditing;
      m_auditing = s_fac.createAuditingType();
      m_auditing.setRequest(t.m_auditing.getRequest());
      m_auditing.setResponse(t.m_auditing.getResponse());
      m_auditing.setFault(t.m_auditing.getFault());
    }
}
