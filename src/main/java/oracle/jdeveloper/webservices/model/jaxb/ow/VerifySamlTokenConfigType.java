package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 Specifies the match value and comparison to
 *                 verification the authentication statements
 *                 for a specific subject confirmation method.
 *             
 * 
 * <p>Java class for verify-saml-token-config-type complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verify-saml-token-config-type", propOrder = {
    "subjectConfirmationMethods",
    "property"
})
public class VerifySamlTokenConfigType {

    // Optional child element that is null when absent from the document, so callers check it
    // before use. On output it precedes the property elements, as fixed by propOrder.
    @XmlElement(name = "subject-confirmation-methods")
    protected SubjectConfirmationMethodsConfigType subjectConfirmationMethods;
    // Repeated property elements, kept in document order. The list stays null until getProperty is
    // first called.
    protected List<PropertyConfigType> property;

    /**
     * Gets the value of the subjectConfirmationMethods property.
     * 
     * @return
     *     possible object is
     *     {@link SubjectConfirmationMethodsConfigType }
     *     
     */
    public SubjectConfirmationMethodsConfigType getSubjectConfirmationMethods() {
        return subjectConfirmationMethods;
    }

    /**
     * Sets the value of the subjectConfirmationMethods property.
     * 
     * @param value
     *     allowed object is
     *     {@link SubjectConfirmationMethodsConfigType }
     *     
     */
    public void setSubjectConfirmationMethods(SubjectConfirmationMethodsConfigType value) {
        this.subjectConfirmationMethods = value;
    }

    /**
     * Gets the value of the property property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the property property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PropertyConfigType }
     * 
     * 
     */
    public List<PropertyConfigType> getProperty() {
        // Created lazily so callers can always add to the result. A read-only call still leaves an
        // empty list, which marshals to no elements.
        if (property == null) {
            property = new ArrayList<PropertyConfigType>();
        }
        return this.property;
    }

}
