/**
 * Places every JAXB type in this package in the JAX-WS RI runtime namespace, with qualified
 * elements.
 */
@XmlSchema(namespace = "http://java.sun.com/xml/ns/jax-ws/ri/runtime", elementFormDefault = XmlNsForm.QUALIFIED)
package oracle.jdeveloper.webservices.model.jaxb.jaxwsri;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
