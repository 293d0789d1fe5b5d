/*
 * Holds a URL in an attribute named value rather than as element text, so an element without that
 * attribute leaves the field null.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "async-poll-reply-to-urlType")
public class AsyncPollReplyToUrlType {

    @XmlAttribute
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
