package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for loggingNamespacesType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="loggingNamespacesType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="namespace" type="{http://xmlns.oracle.com/ias/logging}loggingNamespaceType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "loggingNamespacesType", propOrder = {
    "namespace"
})
public class LoggingNamespacesType {

    // There is no @XmlElement, so each entry is an element named namespace after the field.
    // Renaming the field changes that name and needs the same change in propOrder.
    protected List<LoggingNamespaceType> namespace;

    /**
     * Gets the value of the namespace property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the namespace property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNamespace().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LoggingNamespaceType }
     * 
     * 
     */
    public List<LoggingNamespaceType> getNamespace() {
        // The first call stores an empty list, so the result is never null. Later calls return
        // that same live list.
        if (namespace == null) {
            namespace = new ArrayList<LoggingNamespaceType>();
        }
        return this.namespace;
    }

}
