// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.JmsEndpointPortType): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class JmsEndpointPortType extends PortType {
  private int deliveryMode;
  private boolean explicitJmsPropertyHeader;
  private String jmsType;
  private boolean linkReceiveWithReplyTo;
  private String noDatabindingClassName;
  private String priority;
  private String receiveConnectionFactory;
  private String receiveQueue;
  private String receiveTimeout;
  private String receiveTopic;
  private String replyToConnectionFactory;
  private String replyToQueue;
  private String replyToTopic;
  private String sendConnectionFactory;
  private String sendQueue;
  private String sendTopic;
  private String timeToLive;
  private String topicDurableSubscriptionName;

  public int getDeliveryMode() { return deliveryMode; }
  public void setDeliveryMode(int deliveryMode) { this.deliveryMode = deliveryMode; }
  public boolean isExplicitJmsPropertyHeader() { return explicitJmsPropertyHeader; }
  public void setExplicitJmsPropertyHeader(boolean explicitJmsPropertyHeader) { this.explicitJmsPropertyHeader = explicitJmsPropertyHeader; }
  public String getJmsType() { return jmsType; }
  public void setJmsType(String jmsType) { this.jmsType = jmsType; }
  public boolean isLinkReceiveWithReplyTo() { return linkReceiveWithReplyTo; }
  public void setLinkReceiveWithReplyTo(boolean linkReceiveWithReplyTo) { this.linkReceiveWithReplyTo = linkReceiveWithReplyTo; }
  public String getNoDatabindingClassName() { return noDatabindingClassName; }
  public void setNoDatabindingClassName(String noDatabindingClassName) { this.noDatabindingClassName = noDatabindingClassName; }
  public String getPriority() { return priority; }
  public void setPriority(String priority) { this.priority = priority; }
  public String getReceiveConnectionFactory() { return receiveConnectionFactory; }
  public void setReceiveConnectionFactory(String receiveConnectionFactory) { this.receiveConnectionFactory = receiveConnectionFactory; }
  public String getReceiveQueue() { return receiveQueue; }
  public void setReceiveQueue(String receiveQueue) { this.receiveQueue = receiveQueue; }
  public String getReceiveTimeout() { return receiveTimeout; }
  public void setReceiveTimeout(String receiveTimeout) { this.receiveTimeout = receiveTimeout; }
  public String getReceiveTopic() { return receiveTopic; }
  public void setReceiveTopic(String receiveTopic) { this.receiveTopic = receiveTopic; }
  public String getReplyToConnectionFactory() { return replyToConnectionFactory; }
  public void setReplyToConnectionFactory(String replyToConnectionFactory) { this.replyToConnectionFactory = replyToConnectionFactory; }
  public String getReplyToQueue() { return replyToQueue; }
  public void setReplyToQueue(String replyToQueue) { this.replyToQueue = replyToQueue; }
  public String getReplyToTopic() { return replyToTopic; }
  public void setReplyToTopic(String replyToTopic) { this.replyToTopic = replyToTopic; }
  public String getSendConnectionFactory() { return sendConnectionFactory; }
  public void setSendConnectionFactory(String sendConnectionFactory) { this.sendConnectionFactory = sendConnectionFactory; }
  public String getSendQueue() { return sendQueue; }
  public void setSendQueue(String sendQueue) { this.sendQueue = sendQueue; }
  public String getSendTopic() { return sendTopic; }
  public void setSendTopic(String sendTopic) { this.sendTopic = sendTopic; }
  public String getTimeToLive() { return timeToLive; }
  public void setTimeToLive(String timeToLive) { this.timeToLive = timeToLive; }
  public String getTopicDurableSubscriptionName() { return topicDurableSubscriptionName; }
  public void setTopicDurableSubscriptionName(String topicDurableSubscriptionName) { this.topicDurableSubscriptionName = topicDurableSubscriptionName; }

  /** "PERSISTENT" gives delivery mode 2, anything else 1 (javax.jms.DeliveryMode values). */
  public void setDeliveryModeString(String mode) { deliveryMode = "PERSISTENT".equals(mode) ? 2 : 1; }
}
