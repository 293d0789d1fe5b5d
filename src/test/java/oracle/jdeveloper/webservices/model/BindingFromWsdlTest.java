/*
 * Builds a service from the Quote.wsdl test resource copied into a temporary project and checks
 * the SOAP binding it reports. The first test reads the resource as is; the second edits the
 * copied text so that the style moves from soap:binding to soap:operation and becomes rpc.
 */
package oracle.jdeveloper.webservices.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.java.JavaWebService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A service read from a document/literal WSDL gets a SOAP binding, recognised as wrapped from
 * the schema of its messages.
 */
public class BindingFromWsdlTest {
    @TempDir
    Path dir;

    @Test
    public void wrappedBindingFromWsdl() throws Exception {
        File wsdl = new File(dir.toFile(), "Quote.wsdl");
        // The resource is resolved relative to this class's package, so Quote.wsdl sits beside it
        // on the class path; Files.copy fails if the target exists, which a fresh TempDir rules
        // out.
        try (InputStream in = getClass().getResourceAsStream("Quote.wsdl")) {
            Files.copy(in, wsdl.toPath());
        }
        // The project is cached as a node before the service takes it as its target.
        Project project =
            (Project)NodeFactory.findOrCreate(Project.class, Project.forDirectory(dir.toFile()).getURL());
        // Built from the WSDL URL and the service URI QuoteService, with the other two arguments
        // null.
        JavaWebService svc =
            new JavaWebService(URLFactory.newFileURL(wsdl.getPath()), null, URI.create("QuoteService"), null);
        svc.setTargetProject(project);

        // The resource must give exactly one binding: SOAP 1.1, document style, wrapped, with a
        // single operation binding.
        List<Binding> bindings = svc.getBindings();
        assertEquals(1, bindings.size());
        assertTrue(bindings.get(0) instanceof SOAPBinding);
        SOAPBinding binding = (SOAPBinding)bindings.get(0);
        assertEquals("QuoteSoapHttp", binding.getName().getLocalPart());
        assertEquals(SOAPBinding.VERSION_1_1, binding.getVersion());
        assertEquals(SOAPBinding.STYLE_DOCUMENT, binding.getDefaultStyle());
        assertTrue(binding.isDefaultDocumentWrapped());
        assertEquals(1, binding.getOperationBindings().size());
    }

    /** With no style on soap:binding, the style of the soap:operation decides. */
    @Test
    public void rpcStyleFromOperation() throws Exception {
        File wsdl = new File(dir.toFile(), "Quote.wsdl");
        try (InputStream in = getClass().getResourceAsStream("Quote.wsdl")) {
            Files.copy(in, wsdl.toPath());
        }
        // Both replacements must match the resource text exactly; if a pattern is absent, replace
        // leaves the text unchanged and the binding would still read the original document style.
        String text = new String(Files.readAllBytes(wsdl.toPath()), StandardCharsets.UTF_8)
            .replace("<soap:binding style=\"document\"", "<soap:binding")
            .replace("<soap:operation soapAction=\"\"/>", "<soap:operation soapAction=\"\" style=\"rpc\"/>");
        Files.write(wsdl.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Project project =
            (Project)NodeFactory.findOrCreate(Project.class, Project.forDirectory(dir.toFile()).getURL());
        JavaWebService svc =
            new JavaWebService(URLFactory.newFileURL(wsdl.getPath()), null, URI.create("QuoteService"), null);
        svc.setTargetProject(project);

        // Only the default style of the first binding is checked.
        assertEquals(SOAPBinding.STYLE_RPC, ((SOAPBinding)svc.getBindings().get(0)).getDefaultStyle());
    }
}
