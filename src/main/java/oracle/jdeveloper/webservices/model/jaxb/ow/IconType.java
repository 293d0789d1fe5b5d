package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This type contains an icon.
 * 
 * Used in:
 * <code>ejb-jar</code>, <code>cmp-field</code>,
 * <code>persistence-type</code>,
 * <code>cmr-field</code>, <code>cmr-field-type</code>,
 * <code>primkey-field</code>
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "iconType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = {
    "smallIcon",
    "largeIcon"
})
public class IconType {

    // Both icons are optional, and propOrder writes small-icon before large-icon. The path, format
    // and size rules on the getters are not checked here.
    @XmlElement(name = "small-icon", namespace = "http://java.sun.com/xml/ns/javaee")
    protected PathType smallIcon;
    @XmlElement(name = "large-icon", namespace = "http://java.sun.com/xml/ns/javaee")
    protected PathType largeIcon;
    // This attribute is in the XML namespace, so it is written as xml:lang. Whitespace is
    // collapsed on unmarshal, so " en " becomes "en".
    @XmlAttribute(namespace = "http://www.w3.org/XML/1998/namespace")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "language")
    protected String lang;
    // XML ID: collapsed on unmarshal and required to be unique across the document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /**
     * The <code>small-icon</code> element contains the name and path of 
     * the small icon image.  The names of the image files  are relative
     * to the root of the ejb-jar file. The image must be either in the
     * JPEG or GIF format, and have the suffix .jpg or .gif
     * accordingly.  The icon dimension must be 16x16
     * 
     * Example:
     * <code>
     * <small-icon>employee-service-icon16x16.jpg</small-icon>
     * </code>
     * 
     */
    public PathType getSmallIcon() {
        return smallIcon;
    }

    // Null removes the small-icon element from the output.
    public void setSmallIcon(PathType value) {
        this.smallIcon = value;
    }

    /**
     * The <code>large-icon</code> element contains the name and path of 
     * the large icon image.  The names of the image files  are relative
     * to the root of the ejb-jar file. The image must be either in the
     * JPEG or GIF format, and have the suffix .jpg or .gif
     * accordingly.  The icon dimension must be 32x32
     * 
     * Example:
     * <code>
     * <large-icon>employee-service-icon32x32.jpg</large-icon>
     * </code>
     * 
     */
    public PathType getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(PathType value) {
        this.largeIcon = value;
    }

    /**
     * Gets the value of the lang property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLang() {
        return lang;
    }

    /**
     * Sets the value of the lang property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLang(String value) {
        // There is no check that the value is a valid language tag.
        this.lang = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

}
