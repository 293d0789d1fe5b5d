package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the list of <code>encryption-method</code> elements; each one
 * defaults to AES-128.
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "encryption-methods-config-type", propOrder = {
    "encryptionMethod"
})
public class EncryptionMethodsConfigType {

    // Each list entry is one encryption-method element. AES-128 is filled in only for an element
    // present with empty text, never for a missing one. Required means at least one entry.
    @XmlElement(name = "encryption-method", required = true, defaultValue = "AES-128")
    protected List<String> encryptionMethod;

    /**
     * Gets the value of the encryptionMethod property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the encryptionMethod property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEncryptionMethod().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getEncryptionMethod() {
        // Created lazily, so this getter never returns null.
        if (encryptionMethod == null) {
            encryptionMethod = new ArrayList<String>();
        }
        return this.encryptionMethod;
    }

}
