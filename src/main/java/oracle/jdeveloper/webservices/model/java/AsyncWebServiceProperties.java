package oracle.jdeveloper.webservices.model.java;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.Validator;

/**
 * Stores jms connection factory and queue from the asynchronous jaxws 
 * programming model.
 */
public class AsyncWebServiceProperties extends PropertyGroup {
  /**
   * Property group name.
   */
  public static final String GROUP_NAME =
    "ASYNC_WEB_SERVICE_PROPERTIES";
  /**
   * Keys in the group's HashStructure storage.
   */
  private static final String JMS_CONNECTION_FACTORY = "JMS_CONNECTION_FACTORY";
  private static final String JMS_QUEUE = "JMS_QUEUE";
  private static Validator s_validator;

  /**
   * Create a new instance of this property group.
   */
  public AsyncWebServiceProperties() {
  }

  /**
   * Create a new instance of this property group.
   * 
   * @param storage
   *          storage
   */
  public AsyncWebServiceProperties(HashStructure storage) {
    super(storage);
  }

  /**
   * Set the JMS connection factory.
   *
   * @param connectionFactory 
   *          connectionFactory
   */
  public void setConnectionFactory(String connectionFactory) {
    m_storage.putString(JMS_CONNECTION_FACTORY, connectionFactory);
  }
  public String getConnectionFactory() {
    return m_storage.getString(JMS_CONNECTION_FACTORY);
  }

  public void setQueue(String queue) {
    m_storage.putString(JMS_QUEUE, queue);     
  }
  public String getQueue() {
    return m_storage.getString(JMS_QUEUE);
  }

  @Override
  protected Validator getDefaultValidator() {
    // Created lazily and shared by every instance of this group.
    if (s_validator == null) {
      s_validator = new StatefulPropertiesValidator();
    }

    return s_validator;
  }

  private static class StatefulPropertiesValidator extends Validator {
    private StatefulPropertiesValidator() {
      super(null);
    }

    @SuppressWarnings("unchecked")
    protected List getValidationErrors(CoreHashStructureModel model,
                                       String[]               properties,
                                       boolean                exclude,
                                       Map                    validators) {
      // Never reports errors. The returned list is the immutable shared empty list, so callers
      // must not add to it.
      return Collections.EMPTY_LIST;
    }
  }
}
