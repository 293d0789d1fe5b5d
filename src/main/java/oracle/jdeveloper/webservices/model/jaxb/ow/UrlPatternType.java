/*
 * Maps a url-patternType element in the javaee namespace whose text content, not an attribute,
 * goes into value. No adapter is applied, so surrounding whitespace is kept.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "url-patternType", namespace = "http://java.sun.com/xml/ns/javaee", propOrder = {
    "value"
})
public class UrlPatternType {

    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
