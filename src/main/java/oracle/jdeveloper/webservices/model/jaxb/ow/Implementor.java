package oracle.jdeveloper.webservices.model.jaxb.ow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The <code>implementor</code> element contains the
 * init parameters for the implementor element 
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "implementor", propOrder = {
    "param"
})
public class Implementor {

    // The schema requires at least one param. An empty list still marshals, but it produces no
    // param element and output the schema rejects.
    @XmlElement(required = true)
    protected List<Param> param;
    // Required attribute. Its text must match one of the ImplementorTypeAttr values exactly, for
    // example "session database" with a space.
    @XmlAttribute(required = true)
    protected ImplementorTypeAttr type;

    /**
     * Gets the value of the param property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the param property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Param }
     * 
     * 
     */
    public List<Param> getParam() {
        // Created lazily, so this getter never returns null.
        if (param == null) {
            param = new ArrayList<Param>();
        }
        return this.param;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link ImplementorTypeAttr }
     *     
     */
    public ImplementorTypeAttr getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link ImplementorTypeAttr }
     *     
     */
    public void setType(ImplementorTypeAttr value) {
        this.type = value;
    }

}
