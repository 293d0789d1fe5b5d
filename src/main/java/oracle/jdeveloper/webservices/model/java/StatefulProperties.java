package oracle.jdeveloper.webservices.model.java;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;

/**
 * A PropertyGroup containing stateful options for a web service.
 * 
 * <p/>The properties stored in this group are
 * 
 * <ol><li><code>STATEFUL_ENABLED</code><ul><li>Whether statefulness is enabled. This is a boolean
 * property that defaults to <code>true</code>.</ul>
 * <li><code>STATEFUL_SCOPE</code><ul><li>Sets the scope of statefulness for the service. This is an int
 * property that may be one of:<ul><li><code>STATEFUL_SCOPE_SESSION</code><li><code>STATEFUL_SCOPE_CALL</code>
 * <li><code>STATEFUL_SCOPE_ENDPOINT</code></ul>
 * defaulting to <code>STATEFUL_SCOPE_CALL</code>
 * </ul>
 * <li><code>STATEFUL_SESSION_TIMEOUT</code><ul><li>Sets the session timeout in minutes (if the scope
 * is to <code>STATEFUL_SCOPE_SESSION</code>). This is an int property.
 * This property is not used if the scope is not STATEFUL_SCOPE_SESSION.</ul>
 * <li><code>STATEFUL_RECOVERABLE</code><ul><li>Sets whether to allow stateful methods to be recoverable.
 * This is a boolean property that defaults to <code>false</code>.
 * </ul>
 * </ol>
 * <p/>
 */
public class StatefulProperties extends PropertyGroup
{
  /**
   * The name of the property group represented by this class.
   * (STATEFUL_PROPERTIES)
   */
  public static final String GROUP_NAME = "STATEFUL_PROPERTIES"; //NOI18N
  
  /**
   * Private key that is reached only through setEnabled and isEnabled.
   */
  private static final String STATEFUL_ENABLED = "STATEFUL_ENABLED"; //NOI18N
  
  /**
   * This property determines the scope of statefulness for the 
   * webservice. Value is one of STATEFUL_SCOPE_CALL, STATEFUL_SCOPE_SESSION, or
   * STATEFUL_SCOPE_ENDPOINT.
   */
  public static final String STATEFUL_SCOPE = "STATEFUL_SCOPE";
  /**
   * Possible value for 'STATEFUL_SCOPE' property.
   */
  public static final int STATEFUL_SCOPE_CALL     = 0;
  /**
   * Possible value for 'STATEFUL_SCOPE' property.
   */
  public static final int STATEFUL_SCOPE_SESSION  = 1;
  /**
   * Possible value for 'STATEFUL_SCOPE' property.
   */
  public static final int STATEFUL_SCOPE_ENDPOINT = 2;

  /**
   * This property determines the session timeout in minutes if
   * the scope is of type STATEFUL_SCOPE_SESSION and otherwise
   * this property is ignored.
   */
  public static final String STATEFUL_SESSION_TIMEOUT = "STATEFUL_SESSION_TIMEOUT";
  
  /**
   * This property determines whether to allow stateful methods to be
   * recoverable.
   */
  public static final String STATEFUL_RECOVERABLE = "STATEFUL_RECOVERABLE";
  /**
   * The default session timeout in minutes. 
   */
  public static final int DEFAULT_TIMEOUT = 60;
  
  
  /**
   * Construct a new StatefulProperties PropertyGroup.
   */
  public StatefulProperties()
  {
    super();
  }
  
  
  /**
   * Construct a StatefulProperties PropertyGroup with the given values.
   * 
   * @param scope one of STATEFUL_SCOPE_CALL, STATEFUL_SCOPE_SESSION, or
   * STATEFUL_SCOPE_ENDPOINT
   * 
   * @param timeout the session timeout in minutes (ignored if scope is not
   * STATEFUL_SCOPE_SESSION).
   * 
   * @param recoverable whether stateful methods are recoverable
   */
  public StatefulProperties(int scope, int timeout, boolean recoverable)
  {
    this();
    
    // Scope is stored first. The timeout is written only for session scope, so for any other scope
    // no timeout value is stored by this constructor.
    setScope(scope);
    if(scope == STATEFUL_SCOPE_SESSION) {
      setTimeout(timeout);
    }
    setRecoverable(recoverable);
  }
  
  
  /**
   * Wraps existing storage. Values already in it are read as they are, and no defaults are
   * written.
   */
  public StatefulProperties(HashStructure storage)
  {
    super(storage);
  }
  
  public void setEnabled(boolean enabled)
  { m_storage.putBoolean(STATEFUL_ENABLED, enabled); }
  
  /**
   * A missing key reads as enabled.
   */
  public boolean isEnabled()
  { return m_storage.getBoolean(STATEFUL_ENABLED, true); }
  
  /**
   * Set the scope of statefulness.
   * 
   * @param scope one of STATEFUL_SCOPE_CALL, STATEFUL_SCOPE_SESSION, 
   * or STATEFUL_SCOPE_ENDPOINT
   * 
   * @see #STATEFUL_SCOPE_CALL
   * @see #STATEFUL_SCOPE_SESSION
   * @see #STATEFUL_SCOPE_ENDPOINT
   */
  public void setScope(int scope)
  { m_storage.putInt(STATEFUL_SCOPE, scope); }
  
  /**
   * Get the scope of statefulness.
   * 
   * @return one of STATEFUL_SCOPE_CALL, STATEFUL_SCOPE_SESSION, or
   * STATEFUL_SCOPE_ENDPOINT depending on the scope of statefulness
   * configured.
   * 
   * @see #STATEFUL_SCOPE_CALL
   * @see #STATEFUL_SCOPE_SESSION
   * @see #STATEFUL_SCOPE_ENDPOINT
   */
  public int getScope()
  {
    // A missing key reads as call scope.
    return m_storage.getInt(STATEFUL_SCOPE, STATEFUL_SCOPE_CALL);
  }
  
  /**
   * Set the session timeout in minutes, if the scope is of type 
   * STATEFUL_SCOPE_SESSION.
   * 
   * @param timeout the timeout to set in minutes
   * 
   * @see #setScope(int)
   * @see #STATEFUL_SCOPE_SESSION
   */
  public void setTimeout(int timeout)
  { m_storage.putInt(STATEFUL_SESSION_TIMEOUT, timeout); }
  
  /**
   * Get the session timeout in minutes.
   * 
   * @return the timeout configured in minutes. If the scope is not 
   * STATEFUL_SCOPE_SESSION then zero will be returned.
   * 
   * @see #getScope()
   * @see #STATEFUL_SCOPE_SESSION
   */
  public int getTimeout()
  {
    // The stored timeout is kept but is hidden unless the scope is session, so it reappears when
    // the scope returns to session. For example, setTimeout(30) then setScope(STATEFUL_SCOPE_CALL)
    // gives 0, and setScope(STATEFUL_SCOPE_SESSION) gives 30 again.
    if(getScope() == STATEFUL_SCOPE_SESSION) {
      // A missing timeout reads as 0, not DEFAULT_TIMEOUT.
      return m_storage.getInt(STATEFUL_SESSION_TIMEOUT, 0);
    }
    return 0;
  }
  
  /**
   * Set whether stateful methods are recoverable.
   * 
   * @param recoverable true if stateful methods are recoverable,
   * false otherwise
   */
  public void setRecoverable(boolean recoverable)
  { m_storage.putBoolean(STATEFUL_RECOVERABLE, recoverable); }
  
  /**
   * Get whether stateful methods are recoverable.
   * 
   * @return true if stateful methods are recoverable, false
   * otherwise
   */
  public boolean isRecoverable()
  { return m_storage.getBoolean(STATEFUL_RECOVERABLE, false); }
  
  @Override
  protected Validator getDefaultValidator()
  {
    // Created on first use and then shared by every instance. It holds no state.
    if(s_validator == null) {
      s_validator = new StatefulPropertiesValidator();
    }
    
    return s_validator;
  }
  
  private static Validator s_validator;
  
  /**
   * Accepts any combination of values by always returning the shared empty list.
   */
  private static class StatefulPropertiesValidator extends Validator
  {
    private StatefulPropertiesValidator()
    {
      super(null);
    }
    
    @Override
    protected List getValidationErrors(CoreHashStructureModel model, String[] props, boolean errorFound, Map changedProperties)
    {
      // no validation is done for these properties
      return Collections.EMPTY_LIST;
    }
    
  }
}
