package oracle.jdeveloper.webservices.model.jaxb.oldhc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the root element "handler-config". Its only content is a sequence of "handler-chain"
 * elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "handlerChain" })
@XmlRootElement(name = "handler-config")
public class HandlerConfig {

  // "required" describes the schema only. An empty list marshals to no handler-chain element at
  // all.
  @XmlElement(name = "handler-chain", required = true)
  protected List<HandlerConfig.HandlerChain> handlerChain;

  /**
   * Gets the value of the handlerChain property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the handlerChain property.
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getHandlerChain().add(newItem);
   * </pre>
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link HandlerConfig.HandlerChain
   * }
   */
  public List<HandlerConfig.HandlerChain> getHandlerChain() {
    // The list is created on first use, so this never returns null. With no setter, chains are
    // added through the returned list.
    if (handlerChain == null) {
      handlerChain = new ArrayList<HandlerConfig.HandlerChain>();
    }
    return this.handlerChain;
  }

  /**
   * <p>
   * Java class for anonymous complex type.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {
     "handlerChainName",
     "handler"
      })
  public static class HandlerChain {

    // Each chain has one required name. propOrder writes it before the handlers.
    @XmlElement(name = "handler-chain-name", required = true)
    protected J2EeString handlerChainName;
    // With no @XmlElement, entries are written as "handler" elements. The list may be empty.
    protected List<HandlerType> handler;

    /**
     * Gets the value of the handlerChainName property.
     * @return possible object is {@link J2EeString }
     */
    public J2EeString getHandlerChainName() {
      return handlerChainName;
    }

    /**
     * Sets the value of the handlerChainName property.
     * @param value allowed object is {@link J2EeString }
     */
    public void setHandlerChainName(J2EeString value) {
      this.handlerChainName = value;
    }

    /**
     * Gets the value of the handler property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot.
     * Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the handler property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getHandler().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link HandlerType
     * }
     */
    public List<HandlerType> getHandler() {
      // Same lazy creation as above: this never returns null, and changes go straight into this
      // chain.
      if (handler == null) {
        handler = new ArrayList<HandlerType>();
      }
      return this.handler;
    }

  }

}
