/**
 * The handler-config file's elements are all in the j2ee namespace, local ones included.
 */
@XmlSchema(namespace = "http://java.sun.com/xml/ns/j2ee", elementFormDefault = XmlNsForm.QUALIFIED)
package oracle.jdeveloper.webservices.model.jaxb.oldhc;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
