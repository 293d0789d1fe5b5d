package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * This is a type for selecting the key transport (key wrapping)
 * algorithms.
 *
 *
 * <p>Java class for keytransport-methods-config-type complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="keytransport-methods-config-type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="keytransport-method" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" default="RSA-1_5"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keytransport-methods-config-type", propOrder = {
    "keytransportMethod"
})
public class KeytransportMethodsConfigType {

    // Entries are plain strings, not KeytransportMethodEnum values, so nothing here checks them
    // against the enum. The default fills an element that is present but empty. It adds no entry
    // when none appear, so the list can still be empty despite required.
    @XmlElement(name = "keytransport-method", required = true, defaultValue = "RSA-1_5")
    protected List<String> keytransportMethod;

    /**
     * Gets the value of the keytransportMethod property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the keytransportMethod property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeytransportMethod().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getKeytransportMethod() {
        // The first call stores an empty list, so the result is never null. Later calls return
        // that same live list.
        if (keytransportMethod == null) {
            keytransportMethod = new ArrayList<String>();
        }
        return this.keytransportMethod;
    }

}
