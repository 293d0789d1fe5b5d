package oracle.jdeveloper.webservices.model.jms;

import java.util.List;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.Validator;

/**
 * <p>
 * JMSPortType represents a JMS Binding PortType.
 * </p>
 */
public class JMSPortType extends PortType
{

  public static final String PT_SEND_OPERATION = "PT_SEND_OPERATION";
  public static final String PT_RECEIVE_OPERATION = "PT_RECEIVE_OPERATION";
  public static final String PT_MUST_HAVE_OPERATION = 
    "PT_MUST_HAVE_OPERATION";
  public static final String PT_EXPLICIT_JMS_PROPERTY_HEADER = 
    "PT_EXPLICIT_JMS_PROPERTY_HEADER";
  public static final String PT_LINK_RECEIVE_WITH_REPLYTO =
    "PT_LINK_RECEIVE_WITH_REPLYTO";

  private static Validator s_validator = null;

  /**
   * These fields cache the single send and receive operations. The source of truth is the
   * inherited operation list, which the getters scan when a cache is null, for example after
   * loading from storage.
   */
  private JMSSendOperation m_sendOperation;
  private JMSReceiveOperation m_receiveOperation;

  /**
   * Create a new unnamed JMSPortType.
   */
  public JMSPortType()
  {
  }

  /**
   * Create a new JMS Binding PortType.
   * 
   * @param name The portType's QName.
   */
  public JMSPortType(QName name)
  {
    super(name);
  }

  public JMSPortType(HashStructure storage)
  {
    super(storage);
  }

  /**
   * If true, then any ReplyTo element of the Send operation must have a
   * corresponding Receive operation on the same PortType.
   * 
   * @param b Flag for whether the Send operations is linked to a
   * corresponding Receive operation or not.
   */
  public void setLinkReceiveWithReplyTo(boolean b)
  {
    // The receive operation is only created or removed when the send operation has a ReplyTo.
    // Otherwise only the flag changes.
    if (getSendOperation() != null && getSendOperation().getReplyTo() != null)
    {
      JMSReceiveOperation rop = getReceiveOperation();
      // The current flag is read before the new value is stored below. Removal only happens when
      // the port type was linked, so a receive operation that was set on its own is kept when the
      // link is turned off.
      if (b && rop == null)
        setReceiveOperation(new JMSReceiveOperation());
      else if (!b && isLinkReceiveWithReplyTo() && rop != null)
        setReceiveOperation(null);
    }
    m_storage.putBoolean(PT_LINK_RECEIVE_WITH_REPLYTO, b);
  }

  /**
   * Return whether or not there is a receive operation linked to this
   * send operation through ReplyTo.
   * <p>
   * Note that if link is true, then there was a
   * receive operation created.  If you do a 
   * <code>getSendOperation().getReplyTo().setDestination(<i>somequeueName</i>);</code>
   * then the receive operation will have its destination
   * also set to <i>somequeueName</i>.
   * </p>
   * @return Flag for whether the Send operations is linked to a
   * corresponding Receive operation or not.
   */
  public boolean isLinkReceiveWithReplyTo()
  {
    return m_storage.getBoolean(PT_LINK_RECEIVE_WITH_REPLYTO, false);
  }

  protected Operation newOperation(HashStructure storage)
  {
    // The concrete operation class is produced by CoreHashStructureModel.newModel from the stored
    // data. Only the cast to Operation is done here.
    return (Operation)CoreHashStructureModel.newModel(storage);
  }

  /**
   * This method will throw an IllegalStateException. You need
   * to use <code>setSendOperation()</code> and/or <code>setReceiveOperation()
   * </code>.
   * @param op Ignored.
   * @throws IllegalStateException
   */
  public void addOperation(Operation op)
  {
    // Generic add and remove are blocked so that the port type holds at most one send and one
    // receive operation. The typed setters call the super methods directly.
    throw new IllegalStateException();
  }

  /**
   * This method will throw an IllegalStateException. You need
   * to use <code>setSendOperation()</code> and/or <code>setReceiveOperation()
   * </code>.
   * @param op Ignored.
   * @throws IllegalStateException
   */
  public void removeOperation(Operation op)
  {
    throw new IllegalStateException();
  }

  protected Validator getDefaultValidator()
  {
    if (s_validator == null)
    {
      s_validator = new JMSPortTypeValidator();
    }
    return s_validator;
  }

  public void setSendOperation(JMSSendOperation sendOperation)
  {
    // The cache is updated first. Then any existing send operation is removed from the list, so
    // the list and the cache agree.
    m_sendOperation = sendOperation;
    List ops = getOperations();
    for (int i = 0; i < ops.size(); i++)
    {
      Object next = ops.get(i);
      if (next instanceof JMSSendOperation)
      {
        super.removeOperation((JMSSendOperation)next);
      }
    }
    if (sendOperation != null)
    {
      super.addOperation(sendOperation);
    }
  }

  public JMSSendOperation getSendOperation()
  {
    // A null cache triggers a scan of the list. If no send operation is found, null is returned
    // and the scan runs again on the next call.
    if (m_sendOperation == null)
    {
      List ops = getOperations();
      for (int i = 0; i < ops.size(); i++)
      {
        Object next = ops.get(i);
        if (next instanceof JMSSendOperation)
        {
          m_sendOperation = (JMSSendOperation)next;
          break;
        }
      }
      
    }
    return m_sendOperation;
  }

  public void setReceiveOperation(JMSReceiveOperation receiveOperation)
  {
    // This works the same way as setSendOperation: the cache is updated and every earlier receive
    // operation in the list is replaced.
    m_receiveOperation = receiveOperation;
    List ops = getOperations();
    for (int i = 0; i < ops.size(); i++)
    {
      Object next = ops.get(i);
      if (next instanceof JMSReceiveOperation)
      {
        super.removeOperation((JMSReceiveOperation)next);
      }
    }
    if (receiveOperation != null)
    {
      super.addOperation(receiveOperation);
    }
  }

  public JMSReceiveOperation getReceiveOperation()
  {
    if (m_receiveOperation == null)
    {
      List ops = getOperations();
      for (int i = 0; i < ops.size(); i++)
      {
        Object next = ops.get(i);
        if (next instanceof JMSReceiveOperation)
        {
          m_receiveOperation = (JMSReceiveOperation)next;
          break;
        }
      }
    }
    return m_receiveOperation;
  }

  /**
   * Use explicit JMS Property Headers rather than asking the
   * JMS Binding to create them.
   * @param b Boolean for whether or not to use explicit JMS Property Headers.
   */
  public void setExplicitJmsPropertyHeader(boolean b)
  {
    m_storage.putBoolean(PT_EXPLICIT_JMS_PROPERTY_HEADER, b);
  }

  /**
   * Return whether explicit JMS Property Headers are used.
   * @return boolean Boolean for whether or not to use explicit JMS 
   *                 Property Headers.
   */
  public boolean isExplicitJmsPropertyHeader()
  {
    return m_storage.getBoolean(PT_EXPLICIT_JMS_PROPERTY_HEADER, false);
  }

  /**
   * Create a JMSPortType for a portType discovered in a WSDL file,
   * marking it as created from WSDL.
   * @param name The qname of the portType.
   * @return The newly created JMS portType.
   */
  static JMSPortType createFromWSDL(QName name)
  {
    JMSPortType jpt = new JMSPortType(name);
    // m_createdFromWSDL is inherited from PortType and can only be set from inside this package
    // through this factory.
    jpt.m_createdFromWSDL = true;
    return jpt;
  }
}
