/*
 * Unmarshals a single ejb-transport-security-constraint element with JAXB and checks that both
 * repeated soap-port values come back in document order.
 */
package oracle.jdeveloper.webservices.model.jaxb.ow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

class EjbTransportSecurityConstraintTest {
    /** Each soap-port element of a constraint is kept. */
    @Test
    void everySoapPortIsUnmarshalled() throws Exception {
        String xml = "<ejb-transport-security-constraint><wsdl-url>ejb:/jndi/ejb/baz_0#oracle.demo.baz.Baz</wsdl-url>" +
                     "<soap-port>foo</soap-port><soap-port>bar</soap-port><role-name>foo</role-name>" +
                     "<transport-guarantee>CONFIDENTIAL</transport-guarantee></ejb-transport-security-constraint>";
        // Unmarshalling with the declared type returns a JAXBElement, so the element need not be
        // known to the context as a root element; getValue unwraps the bound object.
        EjbTransportSecurityConstraint constraint = JAXBContext.newInstance(EjbTransportSecurityConstraint.class).createUnmarshaller()
            .unmarshal(new StreamSource(new StringReader(xml)), EjbTransportSecurityConstraint.class).getValue();
        assertEquals(Arrays.asList("foo", "bar"), constraint.getSoapPort());
    }
}
