/*
 * Holds the WS-AT settings of a port or operation in the inherited storage: a flow type, a
 * protocol version and an enabled flag. The storage keeps short labels such as Mandatory or WS-AT
 * 1.1. The setters take the qualified annotation constants, and the getters return them,
 * converting through PARAM_NAME_MAP. The validator attached to this group reports no errors.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;

public class TransactionalProperties extends PropertyGroup
{
    public static final String GROUP_NAME = "TRANSACTIONAL_PROPERTIES";
    public static final String TXN_ANNOTATION_TYPE = "weblogic.wsee.wstx.wsat.Transactional";
    public static final String FLOW_TYPE_MANDATORY = "Mandatory";
    public static final String FLOW_TYPE_SUPPORTS = "Supports";
    public static final String FLOW_TYPE_NEVER = "Never";
    public static final String VERSION_WSAT10 = "WS-AT 1.0";
    public static final String VERSION_WSAT11 = "WS-AT 1.1";
    public static final String VERSION_WSAT12 = "WS-AT 1.2";
    public static final String VERSION_DEFAULT = "Default";

    public static final String FLOW_TYPE = TXN_ANNOTATION_TYPE + ".TransactionFlowType";
    public static final String FLOW_TYPE_MANDATORY_TYPE = FLOW_TYPE + ".MANDATORY";
    public static final String FLOW_TYPE_SUPPORTS_TYPE = FLOW_TYPE + ".SUPPORTS";
    public static final String FLOW_TYPE_NEVER_TYPE = FLOW_TYPE + ".NEVER";

    public static final String VERSION_TYPE = TXN_ANNOTATION_TYPE + ".Version";
    public static final String VERSION_WSAT10_TYPE = VERSION_TYPE + ".WSAT10";
    public static final String VERSION_WSAT11_TYPE = VERSION_TYPE + ".WSAT11";
    public static final String VERSION_WSAT12_TYPE = VERSION_TYPE + ".WSAT12";
    public static final String VERSION_DEFAULT_TYPE = VERSION_TYPE + ".DEFAULT";

    private static final String FLOW_TYPE_KEY  = "FLOW_TYPE";
    private static final String VERSION_KEY    = "VERSION";
    private static final String ENABLED_KEY    = "ENABLED";

    /**
     * Maps each stored short label to its qualified constant; flow labels and version labels share
     * this one map because their keys differ. The getters read through it, so a stored string that
     * is not one of these seven keys reads back as null.
     */
    private static Map<String,String> PARAM_NAME_MAP = new HashMap<String,String>();

    static
    {
        PARAM_NAME_MAP.put( VERSION_WSAT10,        VERSION_WSAT10_TYPE );
        PARAM_NAME_MAP.put( VERSION_WSAT11,        VERSION_WSAT11_TYPE );
        PARAM_NAME_MAP.put( VERSION_WSAT12,        VERSION_WSAT12_TYPE );
        PARAM_NAME_MAP.put( VERSION_DEFAULT,       VERSION_DEFAULT_TYPE );

        PARAM_NAME_MAP.put( FLOW_TYPE_MANDATORY,   FLOW_TYPE_MANDATORY_TYPE );
        PARAM_NAME_MAP.put( FLOW_TYPE_SUPPORTS,    FLOW_TYPE_SUPPORTS_TYPE );
        PARAM_NAME_MAP.put( FLOW_TYPE_NEVER,       FLOW_TYPE_NEVER_TYPE );
    }

    public TransactionalProperties()
    {
        super();
    }

    /**
     * Wraps an existing storage structure, so values already stored there are visible to the
     * getters.
     */
    public TransactionalProperties(HashStructure storage)
    {
        super(storage);
    }

    /**
     * Takes the qualified constant. For example, FLOW_TYPE_NEVER_TYPE is stored as Never, which
     * getFlowType turns back into FLOW_TYPE_NEVER_TYPE. Null, a short label such as Mandatory, or
     * any other string is stored as Supports.
     */
    public void setFlowType(String value)
    {
        if ( FLOW_TYPE_MANDATORY_TYPE.equals( value ) )
        {
            m_storage.putString( FLOW_TYPE_KEY, FLOW_TYPE_MANDATORY );
        }
        else
        if ( FLOW_TYPE_NEVER_TYPE.equals( value ) )
        {
            m_storage.putString( FLOW_TYPE_KEY, FLOW_TYPE_NEVER );
        }
        else
        {
            m_storage.putString( FLOW_TYPE_KEY, FLOW_TYPE_SUPPORTS );
        }
    }

    public String getFlowType()
    {
        // With no stored value, the default Supports maps to FLOW_TYPE_SUPPORTS_TYPE.
        return ( PARAM_NAME_MAP.get( m_storage.getString( FLOW_TYPE_KEY, FLOW_TYPE_SUPPORTS ) ) );
    }

    /**
     * Follows the same scheme as setFlowType: VERSION_WSAT12_TYPE is stored as WS-AT 1.2, and
     * anything unmatched, including null, is stored as Default.
     */
    public void setVersion(String value)
    {
        if ( VERSION_WSAT10_TYPE.equals( value ) )
        {
            m_storage.putString( VERSION_KEY, VERSION_WSAT10 );
        }
        else
        if ( VERSION_WSAT11_TYPE.equals( value ) )
        {
            m_storage.putString( VERSION_KEY, VERSION_WSAT11 );
        }
        else
        if ( VERSION_WSAT12_TYPE.equals( value ) )
        {
            m_storage.putString( VERSION_KEY, VERSION_WSAT12 );
        }
        else
        {
            m_storage.putString( VERSION_KEY, VERSION_DEFAULT );
        }
    }

    public String getVersion()
    {
        return ( PARAM_NAME_MAP.get( m_storage.getString( VERSION_KEY, VERSION_DEFAULT ) ) );
    }

    public void setEnabled(boolean value) 
    {
        m_storage.putBoolean( ENABLED_KEY, value );
    }

    public boolean getEnabled()
    {
        // An absent key reads as true, so a freshly created group counts as enabled and
        // createAnnotations will emit an annotation for it.
        return m_storage.getBoolean( ENABLED_KEY, true );
    }

    /**
     * One validator instance is shared by every group and is created on first use in
     * getDefaultValidator.
     */
    private static Validator s_validator;

    private static class TransactionalPropertiesValidator extends Validator
    {
        private TransactionalPropertiesValidator()
        {
            super(null);
        }

        /**
         * Always returns an empty list, so these properties never produce validation errors.
         */
        protected List getValidationErrors(CoreHashStructureModel model, String[] properties, boolean exclude, Map validators)
        {
            return Collections.EMPTY_LIST;
        }
    }

    protected Validator getDefaultValidator()
    {
        if (s_validator == null)
        {
            s_validator = new TransactionalPropertiesValidator();
        }
        return s_validator;
    }
}
