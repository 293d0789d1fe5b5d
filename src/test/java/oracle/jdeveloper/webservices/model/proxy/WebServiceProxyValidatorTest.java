/*
 * Validates a proxy that has a target project but no WSDL, checking only the PROXY_WSDL_URL
 * property. The resulting WebServiceException must carry exactly one message, equal to the model
 * resource string at index 0.
 */
package oracle.jdeveloper.webservices.model.proxy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;

import oracle.ide.model.Project;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.res.ModelArb;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A proxy model's validator rejects a proxy that names no WSDL. */
class WebServiceProxyValidatorTest {

    @Test
    void proxyWithoutWsdlIsRejected(@TempDir Path dir) {
        WebServiceProxy proxy = new WebServiceProxy();
        proxy.setTargetProject(Project.forDirectory(dir.toFile()));

        WebServiceException ex =
            assertThrows(WebServiceException.class, () -> proxy.validate(new String[] { "PROXY_WSDL_URL" }, false));
        assertArrayEquals(new String[] { ModelArb.getString(0) }, ex.getAllMessages());
    }
}
