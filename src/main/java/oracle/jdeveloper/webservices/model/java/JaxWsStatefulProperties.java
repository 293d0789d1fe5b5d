/*
 * Keeps the conversational (stateful) settings of a JAX-WS service as strings and ints in a
 * HashStructure, reached through the base class's m_storage. Enum setters store the constant's
 * name(), and the getters turn that text back into an enum through SCOPE_MAP or ACCESS_MODE_MAP.
 * When the stored text is missing or unknown, the getters fall back to Call and Concurrent. The
 * session timeout depends on the scope, so its getter reads the scope first. Validation goes
 * through a validator that is built on first use and reports no errors.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.webservices.annotations.Conversational;

public class JaxWsStatefulProperties extends BaseStatefulProperties
{
    public static final String GROUP_NAME = "JAXWS_STATEFUL_PROPERTIES";
    public static final String SCOPE = "Conversational.Scope";
    public static final String SCOPE_CALL = "Call";
    public static final String SCOPE_SESSION = "Session";
    public static final String SCOPE_APPLICATION = "Application";

    public static final String ACCESS_MODE = "Conversational.AccessMode";
    public static final String ACCESS_MODE_CONCURRENT = "Concurrent";
    public static final String ACCESS_MODE_SYNCHRONIZED = "Synchronized";

    public static final String SESSION_TIMEOUT = "SESSION_TIMEOUT";
    public static final int DEFAULT_TIMEOUT = 60;

    public static final String INITIATING_OPERATION_NAME_SELECTED = "INITIATING_OPERATION_NAME_SELECTED";
    public static final String TERMINATING_OPERATION_NAME_SELECTED = "TERMINATING_OPERATION_NAME_SELECTED";
    public static final String INITIATING_OPERATIONS = "INITIATING_OPERATIONS";
    public static final String TERMINATING_OPERATIONS = "TERMINATING_OPERATIONS";
    public static final String CONVERSATION_OPERATIONS = "CONVERSATION_OPERATIONS";
    public static final String STATELESS_OPERATIONS = "STATELESS_OPERATIONS";

    // params for initiating operation
    public static final String DEFAULT_INIT_OP_NAME = "startSession";
    public static final String DEFAULT_TERM_OP_NAME = "stopSession";
    public static final String SCOPE_PARAM_NAME = "scope";
    public static final String ACCESS_MODE_PARAM_NAME = "accessMode";
    public static final String SESSION_TIMEOUT_PARAM_NAME = "sessionTimeout";

    public static final String PROTOCOL = "PROTOCOL";
    public static final String PROTOCOL_HTTP_COOKIE = "HTTP Cookie";
    public static final String PROTOCOL_WS_ADDRESSING = "WS Addressing";

    public static final String[] SCOPES = {SCOPE_CALL, SCOPE_SESSION, SCOPE_APPLICATION};    
    public static final String[] ACCESS_MODES = {ACCESS_MODE_CONCURRENT, ACCESS_MODE_SYNCHRONIZED};
    public static final String[] PROTOCOL_VALUES = {PROTOCOL_HTTP_COOKIE, PROTOCOL_WS_ADDRESSING};
    
    /**
     * The keys are the same strings that Enum.name() returns for each constant, so a value written
     * by the setters reads back as the same constant.
     */
    public static Map<String, Conversational.Scope> SCOPE_MAP = new HashMap<String, Conversational.Scope>();
    public static Map<String, Conversational.AccessMode> ACCESS_MODE_MAP = new HashMap<String, Conversational.AccessMode>();
    
    static
    {
        SCOPE_MAP.put(SCOPE_CALL, Conversational.Scope.Call);
        SCOPE_MAP.put(SCOPE_SESSION, Conversational.Scope.Session);
        SCOPE_MAP.put(SCOPE_APPLICATION, Conversational.Scope.Application);
        
        ACCESS_MODE_MAP.put(ACCESS_MODE_CONCURRENT, Conversational.AccessMode.Concurrent);
        ACCESS_MODE_MAP.put(ACCESS_MODE_SYNCHRONIZED, Conversational.AccessMode.Synchronized);
    }
    
    public JaxWsStatefulProperties(HashStructure storage)
    {
        super(storage, GROUP_NAME);
    }
    
    public JaxWsStatefulProperties()
    {
        super(GROUP_NAME);
    }
    
    public void setScope(Conversational.Scope scope)
    {
        // A null scope throws NullPointerException here. Session is stored as the text "Session".
        m_storage.putString(SCOPE, scope.name());
    }
    
    public Conversational.Scope getScope()
    {
        // If "Session" is stored, the map lookup returns Session. If nothing is stored, or the
        // text has no entry such as "Foo", the lookup gives null and the method returns Call.
        Conversational.Scope scope = SCOPE_MAP.get(m_storage.getString(SCOPE));
        return scope == null ? Conversational.Scope.Call : scope;
    }
    
    public void setProtocol(String proto)
    {
        // The value is stored as given and is not checked against PROTOCOL_VALUES.
        m_storage.putString(PROTOCOL, proto);
    }
    
    public String getProtocol()
    {
        // When no protocol is stored, the result is PROTOCOL_HTTP_COOKIE.
        return m_storage.getString(PROTOCOL, PROTOCOL_HTTP_COOKIE); 
    }
    
    public void setAccessMode(Conversational.AccessMode accessMode)
    {
        // A null access mode throws NullPointerException here.
        m_storage.putString(ACCESS_MODE, accessMode.name());
    }
    
    public Conversational.AccessMode getAccessMode()
    {
        // This uses the same lookup as getScope. Stored text with no map entry, or no stored text,
        // ends up as Concurrent.
        Conversational.AccessMode mode = ACCESS_MODE_MAP.get(m_storage.getString(ACCESS_MODE));
        
        return mode == null ? Conversational.AccessMode.Concurrent : mode;
    }
    
    public void setSessionTimeout(int timeout)
    {
        m_storage.putInt(SESSION_TIMEOUT, timeout);
    }
    
    public int getSessionTimeout()
    {
        // A stored timeout only counts under Session scope. With scope Call and 120 stored, the
        // result is 0. With scope Session and nothing stored, the result is 60.
        if (getScope().equals(Conversational.Scope.Session))
        {
            // When no timeout is stored, the result is DEFAULT_TIMEOUT.
            return m_storage.getInt(SESSION_TIMEOUT, DEFAULT_TIMEOUT);
        }
        return 0;
    }

    protected Validator getDefaultValidator()
    {
        // The validator is created on the first call and the same instance is returned on later
        // calls.
        if ( m_validator == null )
        {
            m_validator = new JaxWsStatefulPropertiesValidator();
        }
        return m_validator;
    }

    private static class JaxWsStatefulPropertiesValidator extends Validator
    {
        private JaxWsStatefulPropertiesValidator()
        {
            super(null);
        }

        /**
         * All arguments are ignored, and the shared immutable empty list is returned, so every
         * property set passes validation.
         */
        protected List getValidationErrors(CoreHashStructureModel model, String[] properties, 
                                            boolean contained, Map validators)
        {
            // Nothing to validate now.
            return Collections.EMPTY_LIST;
        }

    }
}
