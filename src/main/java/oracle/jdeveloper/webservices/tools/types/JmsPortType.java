/*
 * Holds the settings of a JMS PortType: a connection factory, queue and topic name for each of the
 * send, reply-to and receive directions, plus message settings such as type, priority, time to
 * live, delivery mode and receive timeout. Each setter stores its value as given, with no
 * cross-check between fields; only setNoDatabindingClassName validates its argument. Priority,
 * time to live and receive timeout are held as strings and are not parsed or range-checked here. A
 * new instance has every String null, deliveryMode 0, explicitJmsPropertyHeader true and
 * linkReceiveWithReplyTo false.
 */
package oracle.jdeveloper.webservices.tools.types;

import javax.xml.soap.SOAPElement;

/**
 * A PortType that is a soap jms endpoint.
 */
public class JmsPortType extends PortType {
    /**
     * Stays null until setNoDatabindingClassName accepts a value, and only the fully qualified
     * name of String or SOAPElement can ever be stored.
     */
    private String noDatabindingClassName;
    /**
     * The send, reply-to and receive directions each have an independent factory, queue and topic
     * string, and nothing here checks that only one of queue or topic is set.
     */
    private String sendConnectionFactory;
    private String sendQueue;
    private String sendTopic;
    private String replyToConnectionFactory;
    private String replyToQueue;
    private String replyToTopic;
    private String receiveConnectionFactory;
    private String receiveQueue;
    private String receiveTopic;
    /**
     * Starts true, unlike linkReceiveWithReplyTo, so a caller that never calls the setter gets
     * true back.
     */
    private boolean explicitJmsPropertyHeader = true;
    private boolean linkReceiveWithReplyTo = false;
    private String topicDurableSubscriptionName;
    private String jmsType;
    private String receiveTimeout;
    private String timeToLive;
    /**
     * A primitive int, so it reads 0 rather than null until set, and the setter applies no range
     * check.
     */
    private int deliveryMode;
    private String priority;
    
    public boolean isExplicitJmsPropertyHeader() {
        return explicitJmsPropertyHeader;
    }

    public void setExplicitJmsPropertyHeader(boolean explicitPropertyHeader) {
        this.explicitJmsPropertyHeader = explicitPropertyHeader;
    }

    public String getNoDatabindingClassName() {
        return noDatabindingClassName;
    }

    /**
     * Sets the no-databinding class.
     * @throws IllegalArgumentException If className is not String or SOAPElement.
     */
    public void setNoDatabindingClassName(String noDatabindingClassName)
        throws IllegalArgumentException {
        // equals is called on the argument, so a null name throws NullPointerException rather than
        // IllegalArgumentException. The match is exact: "String" is rejected and only
        // "java.lang.String" or "javax.xml.soap.SOAPElement" pass.
        if (!noDatabindingClassName.equals(String.class.getName())
            && !noDatabindingClassName.equals(SOAPElement.class.getName())) {
            // Thrown before the assignment, so a rejected name leaves the previously stored class
            // name in place.
            throw new IllegalArgumentException("Class must be either " + 
                                               String.class.getName() + " or " + 
                                               SOAPElement.class.getName() + ", but " + 
                                               noDatabindingClassName + " was specified.");
        }
        this.noDatabindingClassName = noDatabindingClassName;
    }

    public String getSendConnectionFactory() {
        return sendConnectionFactory;
    }

    public void setSendConnectionFactory(String sendConnectionFactory) {
        this.sendConnectionFactory = sendConnectionFactory;
    }

    public String getSendQueue() {
        return sendQueue;
    }

    public void setSendQueue(String sendQueue) {
        this.sendQueue = sendQueue;
    }

    public String getSendTopic() {
        return sendTopic;
    }

    public void setSendTopic(String sendTopic) {
        this.sendTopic = sendTopic;
    }

    public String getReplyToTopic() {
        return replyToTopic;
    }

    public void setReplyToTopic(String replyToTopic) {
        this.replyToTopic = replyToTopic;
    }

    public String getReplyToConnectionFactory() {
        return replyToConnectionFactory;
    }

    public void setReplyToConnectionFactory(String replyToConnectionFactory) {
        this.replyToConnectionFactory = replyToConnectionFactory;
    }

    public String getReplyToQueue() {
        return replyToQueue;
    }

    public void setReplyToQueue(String replyToQueue) {
        this.replyToQueue = replyToQueue;
    }

    public String getReceiveTopic() {
        return receiveTopic;
    }

    public void setReceiveTopic(String receiveTopic) {
        this.receiveTopic = receiveTopic;
    }

    public boolean isLinkReceiveWithReplyTo() {
        return linkReceiveWithReplyTo;
    }

    /**
     * Only records the flag; nothing in this class ties the receive settings to the reply-to
     * settings.
     */
    public void setLinkReceiveWithReplyTo(boolean linkReceiveWithReplyTo) {
        this.linkReceiveWithReplyTo = linkReceiveWithReplyTo;
    }

    public String getReceiveConnectionFactory() {
        return receiveConnectionFactory;
    }

    public void setReceiveConnectionFactory(String receiveConnectionFactory) {
        this.receiveConnectionFactory = receiveConnectionFactory;
    }

    public String getReceiveQueue() {
        return receiveQueue;
    }

    public void setReceiveQueue(String receiveQueue) {
        this.receiveQueue = receiveQueue;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getJmsType() {
        return jmsType;
    }

    public void setJmsType(String jmsType) {
        this.jmsType = jmsType;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getReceiveTimeout() {
        return receiveTimeout;
    }

    public void setReceiveTimeout(String receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }

    public String getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(String timeToLive) {
        this.timeToLive = timeToLive;
    }

    public String getTopicDurableSubscriptionName() {
        return topicDurableSubscriptionName;
    }

    public void setTopicDurableSubscriptionName(String topicDurableSubscription) {
        // The parameter name differs from the field, but the value is stored unchanged into
        // topicDurableSubscriptionName.
        this.topicDurableSubscriptionName = topicDurableSubscription;
    }
}
