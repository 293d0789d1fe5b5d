/*
 * Builds a proxy from the Quote.wsdl test resource, saves it with a WebServiceProxyNode and, after
 * uncaching the node, gets a new proxy from the .proxy file. The reloaded proxy must keep the WSDL
 * URL and its single port QuotePort with that port's endpoint and one operation.
 */
package oracle.jdeveloper.webservices.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A proxy built from a WSDL, saved by its WebServiceProxyNode to a .proxy file and read back.
 */
public class WebServiceProxyNodeTest {
    @TempDir
    Path dir;

    @Test
    public void proxySavedAndLoadedBack() throws Exception {
        File wsdl = new File(dir.toFile(), "Quote.wsdl");
        // The resource is resolved relative to this class's package and copied into the fresh
        // temporary folder.
        try (InputStream in = getClass().getResourceAsStream("Quote.wsdl")) {
            Files.copy(in, wsdl.toPath());
        }
        // the project is open: the host holds its node
        Project project =
            (Project)NodeFactory.findOrCreate(Project.class, Project.forDirectory(dir.toFile()).getURL());
        URL wsdlURL = URLFactory.newFileURL(wsdl.getPath());
        WebServiceProxy proxy = new WebServiceProxy();
        proxy.setTargetProject(project);
        // The WSDL URL and service name QuoteService give the proxy its ports; the middle argument
        // is null.
        proxy.setDescription(wsdlURL, null, URI.create("QuoteService"));
        assertEquals(1, proxy.getPorts().size());

        URL url = URLFactory.newFileURL(new File(dir.toFile(), "QuoteService.proxy").getPath());
        // The node is created through the factory so it is cached under the .proxy URL before
        // save.
        WebServiceProxyNode node = (WebServiceProxyNode)NodeFactory.findOrCreate(WebServiceProxyNode.class, url);
        node.setWebServiceProxy(proxy);
        node.save();

        // With the URL uncached, findOrCreate makes a new node that loads the saved file.
        NodeFactory.uncache(url);
        WebServiceProxy loaded =
            ((WebServiceProxyNode)NodeFactory.findOrCreate(WebServiceProxyNode.class, url)).getWebServiceProxy();
        assertNotSame(proxy, loaded);
        assertEquals(wsdlURL, loaded.getWSDLURL());
        List<ProxyPort> ports = loaded.getPorts();
        assertEquals(1, ports.size());
        assertEquals("QuotePort", ports.get(0).getName());
        // The endpoint is compared as a URL object, not as text.
        assertEquals(URLFactory.newURL("http://127.0.0.1:7101/quote/QuotePort"), ports.get(0).getEndpoint());
        assertEquals(1, ports.get(0).getOperations().size());
    }
}
