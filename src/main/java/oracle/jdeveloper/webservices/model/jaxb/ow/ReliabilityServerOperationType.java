package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for reliability-server-operationType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="reliability-server-operationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}duplication-elimination-required"/>
 *         &lt;element ref="{}guaranteed-delivery-required"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reliability-server-operationType", propOrder = { "duplicationEliminationRequired", "guaranteedDeliveryRequired" })
public class ReliabilityServerOperationType {

    // Both elements are required and must appear in this order. propOrder enforces the order on
    // output, but a missing element is only rejected when a schema is applied.
    @XmlElement(name = "duplication-elimination-required", required = true)
    protected DuplicationEliminationRequiredType duplicationEliminationRequired;
    // The XML names come from the annotations, not the field names, so they must match the schema
    // spelling exactly.
    @XmlElement(name = "guaranteed-delivery-required", required = true)
    protected GuaranteedDeliveryRequiredType guaranteedDeliveryRequired;

    /**
     * Gets the value of the duplicationEliminationRequired property.
     *
     * @return
     *     possible object is
     *     {@link DuplicationEliminationRequiredType }
     *
     */
    public DuplicationEliminationRequiredType getDuplicationEliminationRequired() {
        return duplicationEliminationRequired;
    }

    /**
     * Sets the value of the duplicationEliminationRequired property.
     *
     * @param value
     *     allowed object is
     *     {@link DuplicationEliminationRequiredType }
     *
     */
    public void setDuplicationEliminationRequired(DuplicationEliminationRequiredType value) {
        // Null is accepted and simply omits the element when marshalling.
        this.duplicationEliminationRequired = value;
    }

    /**
     * Gets the value of the guaranteedDeliveryRequired property.
     *
     * @return
     *     possible object is
     *     {@link GuaranteedDeliveryRequiredType }
     *
     */
    public GuaranteedDeliveryRequiredType getGuaranteedDeliveryRequired() {
        return guaranteedDeliveryRequired;
    }

    /**
     * Sets the value of the guaranteedDeliveryRequired property.
     *
     * @param value
     *     allowed object is
     *     {@link GuaranteedDeliveryRequiredType }
     *
     */
    public void setGuaranteedDeliveryRequired(GuaranteedDeliveryRequiredType value) {
        this.guaranteedDeliveryRequired = value;
    }

}
