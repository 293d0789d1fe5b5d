/*
 * Binds service-ref_handler-chainsType: a repeated handler-chain element holding
 * ServiceRefHandlerChainType entries, plus an optional id attribute. The chain list has no setter;
 * getHandlerChain creates it lazily and returns the live list, which callers edit in place.
 */
package oracle.jdeveloper.webservices.model.jaxb.hc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service-ref_handler-chainsType", propOrder = {
    "handlerChain"
})
public class ServiceRefHandlerChainsType {

    // An empty list marshals no handler-chain elements; after getHandlerChain has run, the field
    // is never null again.
    @XmlElement(name = "handler-chain")
    protected List<ServiceRefHandlerChainType> handlerChain;
    // Whitespace in the id is collapsed on unmarshal, and @XmlID makes it addressable by IDREF.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    public List<ServiceRefHandlerChainType> getHandlerChain() {
        if (handlerChain == null) {
            handlerChain = new ArrayList<ServiceRefHandlerChainType>();
        }
        return this.handlerChain;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
