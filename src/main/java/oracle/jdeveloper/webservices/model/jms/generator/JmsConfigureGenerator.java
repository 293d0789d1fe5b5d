/*
 * Turns each JMS port type of the service model into a tools-layer JmsPortType holding send,
 * reply-to and receive settings, then has WebServiceTools process each one as a JMS endpoint in
 * the service's target namespace. createPortTypes drives this: getJMSPortTypes builds one entry
 * per model port type, in the same order, and the list is returned as a PortType array. Every
 * model port type must be a JMSPortType. Unset values, such as a priority or delivery mode of -1,
 * a DEFAULT expiration, or empty names, are left off the tools object.
 */
package oracle.jdeveloper.webservices.model.jms.generator;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.ConfigureServiceGenerator;
import oracle.jdeveloper.webservices.model.jms.JMSBaseOperation;
import oracle.jdeveloper.webservices.model.jms.JMSPortType;
import oracle.jdeveloper.webservices.model.jms.JMSReceiveOperation;
import oracle.jdeveloper.webservices.model.jms.JMSSendOperation;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.types.JmsPortType;
import oracle.jdeveloper.webservices.tools.types.PortType;

public class JmsConfigureGenerator extends ConfigureServiceGenerator {
  public JmsConfigureGenerator(boolean needsEventThread) {
    super(needsEventThread);
  }

  protected PortType[] createPortTypes() {
    WebService service = (WebService)m_generator.getModel();
    List jmsPortTypes = getJMSPortTypes(service);
    for (int i=0; i<jmsPortTypes.size(); i++) {
        JmsPortType jmsPortType = (JmsPortType)jmsPortTypes.get(i);
        if (jmsPortType != null) {
            FileSystem fileSystem = m_generator.getFileSystem();
            // Each endpoint is processed with the same file system and target namespace before the
            // array is returned.
            new WebServiceTools().processJmsEndpoint(jmsPortType,
                                service.getTargetNamespace().toString(),
                                fileSystem);
        }
    }                            
    return (PortType[])jmsPortTypes.toArray(new PortType[jmsPortTypes.size()]);
  }

  private List getJMSPortTypes(WebService service) {
    List jmsPortTypes = new ArrayList();
    List portTypes = service.getPortTypes();

      for (int i=0; i<portTypes.size(); i++) {
          // Throws ClassCastException if the service holds a port type that is not a JMSPortType.
          JMSPortType portType = (JMSPortType)portTypes.get(i);
          JmsPortType jmsPortType = new JmsPortType();

          jmsPortType.setExplicitJmsPropertyHeader(portType.isExplicitJmsPropertyHeader());
          boolean hasSendOperation = false;
          boolean hasReplyToOperation = false;
          if (portType.getSendOperation() != null) {
              hasSendOperation = true;
              JMSSendOperation sop = portType.getSendOperation();
              jmsPortType.setSendConnectionFactory(sop.getConnectionFactory());
              // anything but a queue is a topic
              if (sop.getDestinationType() == JMSBaseOperation.DESTINATION_QUEUE) {
                jmsPortType.setSendQueue(sop.getDestination());
              } else {
                jmsPortType.setSendTopic(sop.getDestination());
              }
              jmsPortType.setJmsType(sop.getJMSType());
              String dbClass = sop.getDataBindingClass();
              if ((dbClass!=null) && (dbClass.length()>0))
                jmsPortType.setNoDatabindingClassName(dbClass);
              // The send expiration becomes the time-to-live string only when it differs from
              // DEFAULT; for example, 5000 gives "5000".
              if (sop.getExpiration() != JMSBaseOperation.DEFAULT) {
                jmsPortType.setTimeToLive(String.valueOf(sop.getExpiration()));
              }
              if (sop.getPriority() != -1) {
                jmsPortType.setPriority(String.valueOf(sop.getPriority()));
              }
              // Maps the model's codes to the tools' codes. DELIVERY_PERSISTENT (0) becomes 2, any
              // other set value, such as DELIVERY_NONPERSISTENT (1), becomes 1, and -1 leaves the
              // mode unset.
              if (sop.getDeliveryMode() != -1) {
                if (sop.getDeliveryMode() == JMSSendOperation.DELIVERY_PERSISTENT) {
                  jmsPortType.setDeliveryMode(2);
                } else {
                  jmsPortType.setDeliveryMode(1);
                }
              }
              // The durable subscription name is copied even when null.
              jmsPortType.setTopicDurableSubscriptionName(sop.getTopicDurableSubscription());
              // getReplyTo builds the reply-to model from stored data on first use, so a reply-to
              // saved earlier is seen here.
              if (sop.getReplyTo() != null)
              {
                hasReplyToOperation = true;
                JMSBaseOperation rt = sop.getReplyTo();
                // Set reply to connection factory
                if(rt.getConnectionFactory() != null && rt.getConnectionFactory().length() != 0)
                  jmsPortType.setReplyToConnectionFactory(rt.getConnectionFactory());
                // Set reply to destination
                if (rt.getDestinationType() == JMSBaseOperation.DESTINATION_QUEUE)
                {
                  if(rt.getDestination() != null && rt.getDestination().length() != 0)
                   jmsPortType.setReplyToQueue(rt.getDestination());
                }
                else
                {
                  if(rt.getDestination() != null && rt.getDestination().length() != 0)
                   jmsPortType.setReplyToTopic(rt.getDestination());
                }
                jmsPortType.setLinkReceiveWithReplyTo(portType.isLinkReceiveWithReplyTo());
                // When receive is linked to reply-to, the receive timeout comes from the reply-to
                // expiration, copied even when it equals DEFAULT, unlike the receive branch below.
                if(portType.isLinkReceiveWithReplyTo()) 
                   jmsPortType.setReceiveTimeout(String.valueOf(rt.getExpiration()));
              }
          }
          // The receive section runs when there is no reply-to or the link flag is off; a linked
          // reply-to takes its place. With no send operation, hasReplyToOperation stays false, so
          // receive always runs.
          if (portType.getReceiveOperation() != null &&
              (!hasReplyToOperation || !portType.isLinkReceiveWithReplyTo())) {
            JMSReceiveOperation rop = portType.getReceiveOperation();
            // An empty receive connection factory falls back to the send operation's, which then
            // must exist or this throws NullPointerException.
            if (rop.getConnectionFactory() != null && 
                rop.getConnectionFactory().length() != 0) {
            jmsPortType.setReceiveConnectionFactory(rop.getConnectionFactory());
            } else {
            jmsPortType.setReceiveConnectionFactory(
                portType.getSendOperation().getConnectionFactory());
            }
            // As for the send side, only DESTINATION_QUEUE selects a queue; an empty receive
            // destination reuses the send destination.
            if (rop.getDestinationType() == JMSBaseOperation.DESTINATION_QUEUE) {
              if (rop.getDestination() != null &&
                  rop.getDestination().length() != 0) {
                jmsPortType.setReceiveQueue(rop.getDestination());
              } else {
            	jmsPortType.setReceiveQueue(portType.getSendOperation().getDestination());                  
              }
            } else {
              if (rop.getDestination() != null &&
                  rop.getDestination().length() != 0) {
                jmsPortType.setReceiveTopic(rop.getDestination());
              } else {
                jmsPortType.setReceiveTopic(portType.getSendOperation().getDestination());
              }
            }
            // Sets the receive timeout only for a non-DEFAULT expiration, so a linked reply-to
            // timeout is never overwritten, because this branch is then skipped.
            if (rop.getExpiration() != JMSBaseOperation.DEFAULT) {
              jmsPortType.setReceiveTimeout(String.valueOf(rop.getExpiration()));
            }
          }
          jmsPortType.addPorts(createToolsPorts(portType));
          jmsPortTypes.add(jmsPortType);
      }

    return jmsPortTypes;
  }
}
