/*
 * Checks that a web service proxy's handler chain survives a round trip through the original, mr2
 * and wlsrpc chain file formats, and that a failed read leaves the chain untouched. Each test
 * builds a proxy with quoteProxy, which copies the Quote WSDL into a temporary project and
 * registers the given HandlerChainGroup on the proxy. The HandlerChainIO writes from and reads
 * into that same group object. So the test sets the group's handlers, writes them, clears them,
 * reads them back and inspects the group again. The extension host is started once before all
 * tests.
 */
package oracle.jdeveloper.webservices.model.java;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import host.ExtensionHost;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.ide.HandlerChainFileNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** A proxy's handler chain written in each of the three file formats and read back. */
class HandlerChainIOTest {
    @BeforeAll
    static void startHost() throws Exception {
        // Started once for the whole class; the host's console output goes to an in-memory stream
        // that nothing reads.
        new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();
    }

    @ParameterizedTest
    @ValueSource(strings = { "original", "mr2", "wlsrpc" })
    void chainWrittenAndReadBack(String format, @TempDir Path dir) throws Exception {
        HandlerChainGroup hcg = new HandlerChainGroup();
        WebServiceProxy proxy = quoteProxy(dir, hcg);
        Handler h = new Handler();
        h.setName("Logger");
        h.setClassName("p.LogHandler");
        Properties params = new Properties();
        params.setProperty("level", "FINE");
        h.setInitParams(params);
        h.setRoles(new String[] { "urn:role" });
        hcg.setHandlers(new ArrayList<Handler>(Arrays.asList(h)));

        // Picks the chain IO for the format under test: "original" and "mr2" map to their own
        // classes, and any other value, here "wlsrpc", falls through to WLSRPCHandlerChainIO.
        HandlerChainIO io = "original".equals(format) ? new OriginalHandlerChainIO(null)
            : "mr2".equals(format) ? new MR2HandlerChainIO(null) : new WLSRPCHandlerChainIO(null);
        io.createHandlerChain(hcg, proxy);
        String text = new String(Files.readAllBytes(Paths.get(hcg.getChainFileURL().toURI())), StandardCharsets.UTF_8);
        // Each format is recognised by its root element: handler-config in the j2ee namespace,
        // handler-chains in the javaee namespace, or a jwshc-prefixed handler-config whose
        // namespace declaration is not checked.
        String root = "original".equals(format) ? "<handler-config xmlns=\"http://java.sun.com/xml/ns/j2ee\">"
            : "mr2".equals(format) ? "<handler-chains xmlns=\"http://java.sun.com/xml/ns/javaee\">" : "<jwshc:handler-config";
        assertTrue(text.contains(root), text);
        // the addin recognizes the JSR-181 files (1.0 handler-config, 2.0 handler-chains) as handler-chain nodes
        assertEquals(!"wlsrpc".equals(format), NodeFactory.findOrCreate(hcg.getChainFileURL()) instanceof HandlerChainFileNode);

        // Emptying the group first means any handler found after readChainFile can only have come
        // from the file just written.
        hcg.setHandlers(new ArrayList<Handler>());
        io.readChainFile(proxy);
        List<Handler> read = hcg.getHandlers();
        assertEquals(1, read.size(), text);
        assertEquals("Logger", read.get(0).getName());
        assertEquals("p.LogHandler", read.get(0).getClassName());
        assertEquals("FINE", read.get(0).getInitParams().getProperty("level"));
        assertArrayEquals(new String[] { "urn:role" }, read.get(0).getRoles());
    }

    @Test
    void malformedMR2ChainFileKeepsHandlers(@TempDir Path dir) throws Exception {
        HandlerChainGroup hcg = new HandlerChainGroup();
        WebServiceProxy proxy = quoteProxy(dir, hcg);
        hcg.setHandlers(new ArrayList<Handler>(Arrays.asList(new Handler())));
        Path chain = Paths.get(hcg.getChainFileURL().toURI());
        Files.createDirectories(chain.getParent());
        // The file holds only an unclosed root tag, so it cannot be parsed to its end.
        Files.write(chain, "<handler-chains xmlns=\"http://java.sun.com/xml/ns/javaee\">".getBytes(StandardCharsets.UTF_8));

        // readChainFile must fail with IllegalStateException, and the single handler set before
        // the read must still be in the group afterwards.
        assertThrows(IllegalStateException.class, () -> new MR2HandlerChainIO(null).readChainFile(proxy));
        assertEquals(1, hcg.getHandlers().size());
    }

    /** A proxy of the Quote WSDL in the project DIR whose handler chain group is HCG, kept in handlers.xml. */
    private WebServiceProxy quoteProxy(Path dir, HandlerChainGroup hcg) throws Exception {
        File wsdl = new File(dir.toFile(), "Quote.wsdl");
        try (InputStream in = getClass().getResourceAsStream("/oracle/jdeveloper/webservices/model/Quote.wsdl")) {
            // Files.copy refuses an existing target; that never happens here because each test
            // gets a fresh temporary directory.
            Files.copy(in, wsdl.toPath());
        }
        Project project =
            (Project)NodeFactory.findOrCreate(Project.class, Project.forDirectory(dir.toFile()).getURL());
        WebServiceProxy proxy = new WebServiceProxy();
        proxy.setTargetProject(project);
        proxy.setDescription(URLFactory.newFileURL(wsdl.getPath()), null, URI.create("QuoteService"));
        hcg.setFilePath("handlers.xml");
        // Registering the group under GROUP_NAME lets the chain IO, given only the proxy, reach
        // the group it writes from and reads into; the chain file is handlers.xml, as set just
        // above.
        proxy.setPropertyGroup(HandlerChainGroup.GROUP_NAME, hcg);
        return proxy;
    }
}
