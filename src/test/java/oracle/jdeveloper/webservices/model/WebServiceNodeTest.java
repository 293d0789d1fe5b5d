/*
 * Builds a JMS service with one port, a REST property group on that port and three handlers on
 * both the service and the port, saves it through one WebServiceNode and reads it back through
 * another after uncaching the URL. The checks cover the loaded class and URI, the links between
 * port type, binding and port, the group's class and value, and handler order.
 */
package oracle.jdeveloper.webservices.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A service saved by its WebServiceNode to a .jaxrpc file and read back by a new node.
 */
public class WebServiceNodeTest {
    @TempDir
    Path dir;

    @Test
    public void serviceSavedAndLoadedBack() throws Exception {
        Project project = Project.forDirectory(dir.toFile());
        JMSWebService svc = new JMSWebService();
        svc.setTargetProject(project);
        svc.setURI(URI.create("OrderService"));
        svc.setPackage("demo");
        // Asking for the default port type gives the service the port used below.
        svc.getDefaultPortType();
        RestProperties rest = new RestProperties();
        // ROOT is set straight in the group's hash structure; the loaded group must hold the same
        // string.
        rest.getHashStructure().putString("ROOT", "/orders");
        svc.getPorts().get(0).setPropertyGroup(RestProperties.GROUP_NAME, rest);
        // A separate Handler is made for the port rather than reusing the service's, so each list
        // holds its own objects.
        for (String name : new String[] { "first", "second", "third" }) {
            Handler h = new Handler();
            h.setName(name);
            svc.addHandler(h, false);
            h = new Handler();
            h.setName(name);
            svc.getPorts().get(0).addHandler(h, false);
        }

        URL url = URLFactory.newFileURL(new File(dir.toFile(), "OrderService.jaxrpc").getPath());
        // The model location is the file the node will write.
        svc.setModelLocation(url);
        WebServiceNode node = new WebServiceNode(url);
        node.setWebService(svc);
        node.save();
        assertTrue(new File(dir.toFile(), "OrderService.jaxrpc").isFile());

        // Uncaching makes the second node read the file instead of finding the first one in
        // memory.
        NodeFactory.uncache(url);
        WebServiceNode reread = new WebServiceNode(url);
        WebService loaded = reread.getWebService();

        // assertNotSame shows the service was rebuilt from the file.
        assertNotSame(svc, loaded);
        assertEquals(JMSWebService.class, loaded.getClass());
        assertEquals("OrderService", loaded.getURI().toString());
        List<PortType> portTypes = loaded.getPortTypes();
        assertEquals(1, portTypes.size());
        assertEquals(svc.getPortTypes().get(0).getName(), portTypes.get(0).getName());
        assertEquals(1, loaded.getBindings().size());
        // Links are compared as well as counts: the binding must point at the loaded port type and
        // the port at the loaded binding.
        assertEquals(portTypes.get(0), loaded.getBindings().get(0).getPortType());
        List<Port> ports = loaded.getPorts();
        assertEquals(1, ports.size());
        assertEquals(svc.getPorts().get(0).getName(), ports.get(0).getName());
        assertEquals(loaded.getBindings().get(0), ports.get(0).getBinding());
        PropertyGroup group = ports.get(0).getPropertyGroup(RestProperties.GROUP_NAME);
        // The group must come back as RestProperties, not as some other PropertyGroup class.
        assertEquals(RestProperties.class, group.getClass());
        assertEquals("/orders", group.getHashStructure().getString("ROOT"));
        // handlers of the service and of its port come back in the order they were added
        List<String> expected = Arrays.asList("first", "second", "third");
        assertEquals(expected, names(loaded.getHandlers(false)));
        assertEquals(expected, names(ports.get(0).getHandlers(false)));
    }

    /**
     * Names in list order, so the comparison checks order too; an empty list gives an empty
     * result.
     */
    private static List<String> names(List<Handler> handlers) {
        List<String> names = new ArrayList<String>();
        for (Handler h : handlers)
            names.add(h.getName());
        return names;
    }
}
