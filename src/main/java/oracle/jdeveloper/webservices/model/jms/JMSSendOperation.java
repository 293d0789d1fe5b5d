package oracle.jdeveloper.webservices.model.jms;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

/**
 * Send side of a JMS operation. Every setting lives in m_storage under the OP_* keys, so an
 * instance built from a stored structure sees the same values.
 */
public class JMSSendOperation extends JMSBaseOperation {
  /**
   * The JMS type of the message.
   */
  public static final String OP_JMS_TYPE = "OP_JMS_TYPE";

  /**
   * The explicit class name of the data binding if any for JMS message
   */
  public static final String OP_BINDING_CLASS = "OP_BINDING_CLASS";
  /**
   * The priority of the message.
   */
  public static final String OP_PRIORITY = "OP_PRIORITY";
  /**
   * The delivery mode - persistent or non-persistent.
   */
  public static final String OP_DELIVERY_MODE = "OP_DELIVERY_MODE";
  /**
   * The durable subscription name.
   */
  public static final String OP_TOPIC_DURABLE_SUBSCRIPTION =
    "OP_TOPIC_DURABLE_SUBSCRIPTION";
  /**
   * The reply-to operation.
   */
  public static final String OP_REPLY_TO = "OP_REPLY_TO";
  public static final String OP_REPLYTO_CONNECTION_FACTORY =
    "OP_REPLYTO_CONNECTION_FACTORY";
  public static final String OP_REPLYTO_DESTINATION = "OP_REPLYTO_DESTINATION";
  public static final String OP_REPLYTO_DESTINATION_TYPE_FLAG =
    "OP_REPLYTO_DESTINATION_TYPE_FLAG";

  /**
   * These are model codes, not JMS delivery-mode values. The configure generator maps 0 to 2 and
   * any other set value to 1.
   */
  public static final int DELIVERY_PERSISTENT = 0;
  public static final int DELIVERY_NONPERSISTENT = 1;

  private JMSBaseOperation m_replyTo;

  public JMSSendOperation() {
    super("send");
  }

  public JMSSendOperation(HashStructure storage) {
    super(storage);
  }

  /**
   * Sets the JMS type.
   * @param jmsType The JMS type.
   */
  public void setJMSType(String jmsType) {
    m_storage.putString(OP_JMS_TYPE,jmsType);
  }
  
  /**
   * Returns the JMS type.
   * @return The JMS type.
   */
  public String getJMSType() {
    return m_storage.getString(OP_JMS_TYPE);
  }

  /**
   * Sets the custom data binding class if any provided
   * @param dataBindingClass The data binding class name.
   */
  public void setDataBindingClass(String dataBindingClass) {
    m_storage.putString(OP_BINDING_CLASS,dataBindingClass);
  }
  
  /**
   * Return the custom data binding Class
   * @return The data binding class name.
   */
  public String getDataBindingClass() {
    return m_storage.getString(OP_BINDING_CLASS);
  }
  
  /**
   * Sets the priority of the message.
   * @param priority The priority of the message.
   */
  public void setPriority(int priority) {
    m_storage.putInt(OP_PRIORITY,priority);
  }

  /**
   * Returns the priority of the message.
   * @return The priority of the message, or -1 if not set.
   */
  public int getPriority() {
    // The configure generator treats -1 as unset and skips it, so an explicitly stored -1 behaves
    // like no priority.
    return m_storage.getInt(OP_PRIORITY,-1);
  }
  
  /**
   * Sets the delivery mode.
   * @param deliveryMode DELIVERY_PERSISTENT (0) if persistent,
   * DELIVERY_NONPERSISTENT (1) if non-persistent.
   */
  public void setDeliveryMode(int deliveryMode) {
    m_storage.putInt(OP_DELIVERY_MODE,deliveryMode);
  }

  /**
   * Returns the delivery mode.
   * @return DELIVERY_PERSISTENT (0) if persistent,
   * DELIVERY_NONPERSISTENT (1) if non-persistent, -1 if not set.
   */
  public int getDeliveryMode() {
    return m_storage.getInt(OP_DELIVERY_MODE,-1);
  }

  /**
   * Sets the durable subscription name.
   * @param topicDurableSubscription The subscription name.
   */
  public void setTopicDurableSubscription(String topicDurableSubscription) {
    m_storage.putString(OP_TOPIC_DURABLE_SUBSCRIPTION,topicDurableSubscription);
  }

  /**
   * Returns the durable subscription name.
   * @return The durable subscription name.
   */
  public String getTopicDurableSubscription() {
    return m_storage.getString(OP_TOPIC_DURABLE_SUBSCRIPTION);
  }

  /**
   * Keeps the cached model and the nested stored structure in step. A null reply-to removes the
   * key so getReplyTo will not rebuild it later.
   */
  public void setReplyTo(JMSBaseOperation replyTo) {
    m_replyTo = replyTo;
    if (m_replyTo == null) {
      m_storage.remove(OP_REPLY_TO);
    } else {
	    m_storage.putHashStructure(OP_REPLY_TO,m_replyTo.getStorage());     
    }
  }

  /**
   * The reply-to model is built lazily from the stored structure, once. Later calls return the
   * same cached instance. The cast assumes the stored structure yields a JMSBaseOperation.
   */
  public JMSBaseOperation getReplyTo() {
    if (m_storage.containsKey(OP_REPLY_TO) && m_replyTo == null) {
      m_replyTo = (JMSBaseOperation)CoreHashStructureModel.
                    newModel(m_storage.getHashStructure(OP_REPLY_TO));
    }
    return m_replyTo;
  }
}
