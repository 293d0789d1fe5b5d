/**
 * Binds this package's JAXB types to the XML catalog namespace, with qualified local elements.
 */
@XmlSchema(namespace = "urn:oasis:names:tc:entity:xmlns:xml:catalog", elementFormDefault = XmlNsForm.QUALIFIED)
package oracle.jdeveloper.webservices.model.jaxb.catalog;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
