/*
 * Binds a display-name element: the text content comes from NonEmptyString, and this subclass only
 * adds the xml:lang attribute.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "display-nameType", namespace = "http://java.sun.com/xml/ns/javaee")
public class DisplayNameType extends NonEmptyString {

    /**
     * The adapter collapses whitespace on unmarshal. The field stays null when the attribute is
     * absent, and no default language is filled in.
     */
    @XmlAttribute(namespace = "http://www.w3.org/XML/1998/namespace")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

}
