/*
 * Checks that a JMS service whose URI contains a dollar sign fails the WS_URI check with just one
 * message from the model resource bundle, while the check named PT_ raises nothing.
 */
package oracle.jdeveloper.webservices.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URI;
import java.nio.file.Path;

import oracle.ide.model.Project;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Validation of a service through its own validator: the first check it makes on the URI.
 */
public class WebServiceValidationTest {
    @TempDir
    Path dir;

    @Test
    public void uriWithDollarIsReported() throws Exception {
        JMSWebService svc = new JMSWebService();
        svc.setTargetProject(Project.forDirectory(dir.toFile()));
        svc.setURI(URI.create("Order$Service"));
        // The same service passes when only PT_ is named, so the failure below comes from WS_URI.
        svc.validate(new String[] { "PT_" }, false);

        WebServiceException ex =
            assertThrows(WebServiceException.class, () -> svc.validate(new String[] { "WS_URI" }, false));
        // getAllMessages must hold exactly one entry, the bundle text at index 29.
        assertArrayEquals(new String[] { ModelArb.getString(29) }, ex.getAllMessages());
    }
}
