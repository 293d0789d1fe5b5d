package oracle.jdeveloper.webservices.model.jms;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.Validator;

/**
 * Shared base for send and receive operations. Every property is kept in the HashStructure storage
 * rather than in fields, so state set here survives a save and reload of the model.
 */
public class JMSBaseOperation extends Operation
{
  public static final String OP_CONNECTION_FACTORY = "OP_CONNECTION_FACTORY";
  public static final String OP_DESTINATION = "OP_DESTINATION";
  /**
   * Holds DESTINATION_TOPIC or DESTINATION_QUEUE. The setter does not check which value is passed.
   */
  public static final String  OP_DESTINATION_TYPE = "OP_DESTINATION_TYPE";
  public static final String  OP_EXPIRATION = "OP_EXPIRATION";         
  public static final int DESTINATION_TOPIC = 0;
  public static final int DESTINATION_QUEUE = 1;
  /**
   * Returned by getExpiration when no expiration has been stored. This tells an unset value apart
   * from an explicit 0.
   */
  public static final int DEFAULT = -1;
  public static final int NOT_DEFAULT = 0;

  public JMSBaseOperation(String name)
  {
    super(name);
  }

  public JMSBaseOperation(HashStructure storage)
  {
    super(storage);
  }

  /**
   * Set connection factory.
   *
   * @param connectionFactory Connection factory.
   */
  public void setConnectionFactory(String connectionFactory)
  {
      m_storage.putString(OP_CONNECTION_FACTORY, connectionFactory);
  }

  /**
   * Return connection factory.
   *
   * @return Connection factory.
   */
  public String getConnectionFactory()
  {
      return m_storage.getString(OP_CONNECTION_FACTORY);
  }

  /**
   * Set destination.
   *
   * @param destination Destination.
   */
  public void setDestination(String destination)
  {
      m_storage.putString(OP_DESTINATION, destination);
  }

  /**
   * Return destination.
   *
   * @return Destination
   */
  public String getDestination()
  {
      return m_storage.getString(OP_DESTINATION);
  }

  /**
   * Set destination type.
   *
   * @param destinationType Destination type. Possible values are
   * <code>DESTINATION_TOPIC</code> and <code>DESTINATION_QUEUE</code>.
   */
  public void setDestinationType(int destinationType)
  {
      m_storage.putInt(OP_DESTINATION_TYPE, destinationType);
  }

  /**
   * Return destination type.
   *
   * @return Destination type. Returned value is
   * <code>DESTINATION_TOPIC</code> or <code>DESTINATION_QUEUE</code>.
   */
  public int getDestinationType()
  {
      // An operation with no stored type is treated as a queue.
      return m_storage.getInt(OP_DESTINATION_TYPE, DESTINATION_QUEUE);
  }

  /**
   * Set expiration of the message.
   *
   * @param expiration Expiration in milliseconds.
   */
  public void setExpiration(int expiration)
  {
      m_storage.putInt(OP_EXPIRATION, expiration);
  }

  /**
   * Return expiration of the message.
   *
   * @return Expiration in milliseconds.
   */
  public int getExpiration()
  {
    return m_storage.getInt(OP_EXPIRATION, DEFAULT);
  }

  HashStructure getStorage()
  {
    return m_storage;
  }

  /**
   * One validator instance is shared by all JMS operations and is created on first use.
   */
  private static Validator s_validator = null;

  public Validator getDefaultValidator()
  {
    if (s_validator == null)
    {
      s_validator = new JMSOperationValidator();
    }
    return s_validator;
  }
}
