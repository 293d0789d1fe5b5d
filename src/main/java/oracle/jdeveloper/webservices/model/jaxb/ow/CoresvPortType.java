package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "coresvPortType")
public class CoresvPortType {

  /**
   * The XML attribute names are hyphenated and differ from the field names.
   */
  @XmlAttribute(name = "init-home")
  protected String initHome;
  @XmlAttribute(name = "init-file")
  protected String initFile;

  /**
   * Gets the value of the initHome property.
   * @return possible object is {@link String }
   */
  public String getInitHome() {
    return initHome;
  }

  /**
   * Sets the value of the initHome property.
   * @param value allowed object is {@link String }
   */
  public void setInitHome(String value) {
    this.initHome = value;
  }

  /**
   * Gets the value of the initFile property.
   * @return possible object is {@link String }
   */
  public String getInitFile() {
    // An absent init-file reads as "confluent.properties", but the field stays null, so
    // marshalling omits the attribute. initHome has no such default.
    if (initFile == null) {
      return "confluent.properties";
    } else {
      return initFile;
    }
  }

  /**
   * Sets the value of the initFile property.
   * @param value allowed object is {@link String }
   */
  public void setInitFile(String value) {
    this.initFile = value;
  }

}
