package oracle.jdeveloper.webservices.model.jms;

import oracle.javatools.data.HashStructure;

/**
 * While linked, a receive operation reads its settings from the ReplyTo of the owner's send
 * operation. The inherited setters still write to this operation's own storage, but those values
 * are hidden until the link is removed.
 */
public class JMSReceiveOperation extends JMSBaseOperation
{
  public JMSReceiveOperation()
  {
    // Every receive operation created this way is named "receive".
    super("receive");
  }

  public JMSReceiveOperation(HashStructure storage)
  {
    super(storage);
  }

  /**
   * If this receive is linked to a Send operation via ReplyTo, then
   * return the connection factory from the ReplyTo, otherwise
   * return the base connection factory.
   * @return Connection factory.
   */
  public String getConnectionFactory()
  {
    if (getLinkedOperation() != null)
      return getLinkedOperation().getConnectionFactory();
    else
      return m_storage.getString(OP_CONNECTION_FACTORY);
  }

  /**
   * If this receive is linked to a Send operation via ReplyTo, then
   * return the destination from the ReplyTo, otherwise
   * return the base destination.
   * @return Destination.
   */
  public String getDestination()
  {
    if (getLinkedOperation() != null)
      return getLinkedOperation().getDestination();
    else
      return m_storage.getString(OP_DESTINATION);
  }

  /**
   * If this receive is linked to a Send operation via ReplyTo, then
   * return the destination type from the ReplyTo, otherwise
   * return the base destination type.
   * @return Destination type.
   */
  public int getDestinationType()
  {
    // When unlinked, this follows the base rule: no stored type means a queue.
    if (getLinkedOperation() != null)
      return getLinkedOperation().getDestinationType();
    else
      return m_storage.getInt(OP_DESTINATION_TYPE, DESTINATION_QUEUE);
  }

  /**
   * If this receive is linked to a Send operation via ReplyTo, then
   * return the expiration from the ReplyTo, otherwise
   * return the base expiration.
   * @return Expiration of the message.
   */
  public int getExpiration()
  {
    if (getLinkedOperation() != null)
      return getLinkedOperation().getExpiration();
    else
      return m_storage.getInt(OP_EXPIRATION, DEFAULT);
  }

  /**
   * Return linked operation if 
   * 1) there is an owner
   * 2) JMSPortType is set to link Receive operation to Send operation.
   * 3) Owning JMSPortType's Send operation does have a ReplyTo element.
   * @return The ReplyTo operation linked to this Receive operation.
   */
  private JMSBaseOperation getLinkedOperation()
  {
    if (getOwner() != null)
    {
      // The owner must be a JMSPortType. Any other owner type throws ClassCastException.
      JMSPortType owner = (JMSPortType)getOwner();
      // A null is returned when any condition fails, and the getters then fall back to this
      // operation's own storage.
      if (owner.isLinkReceiveWithReplyTo())
      {
        JMSSendOperation sop = owner.getSendOperation();
        if (sop != null)
        {
          if (sop.getReplyTo() != null)
          {
            return sop.getReplyTo();
          }
        }
      }
    }
    return null;
  }
}
