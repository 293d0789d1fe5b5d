/*
 * Exercises the IO classes that store property groups of a port or a proxy in an Oracle web
 * services descriptor. Reliability makes a full round trip through the file; security is written
 * into a descriptor that starts with a comment or into one whose port has no security part; saves
 * against descriptors the IO classes cannot use must end in IllegalStateException.
 * portInDescriptor sets the dd field that the calling test then reads or overwrites. Each group is
 * attached with setPropertyGroup before its IO class saves it, and every save here gets only the
 * group list and null.
 */
package oracle.jdeveloper.webservices.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.jms.JMSWebService;
import oracle.jdeveloper.webservices.model.policy.PolicyClientIO;
import oracle.jdeveloper.webservices.model.policy.PolicyClientModel;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityClientIO;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityClientModel;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityIO;
import oracle.jdeveloper.webservices.model.reliability.ReliabilityModel;
import oracle.jdeveloper.webservices.model.security.SecurityIO;
import oracle.jdeveloper.webservices.model.security.SecurityModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A port's reliability group written into oracle-webservices.xml by ReliabilityIO and read back
 * into a new group.
 */
public class PropertyGroupIOTest {
    /**
     * JUnit gives each test a new empty folder; every project and descriptor here is built inside
     * it.
     */
    @TempDir
    Path dir;

    /** The descriptor oracle-webservices.xml of a JMS service's port, written by portInDescriptor. */
    File dd;

    @Test
    public void reliabilityWrittenToDescriptorAndReadBack() throws Exception {
        // An empty head and a self-closing tail give a bare port-component element with no
        // children.
        Port port = portInDescriptor("", "/>");

        ReliabilityModel saved = new ReliabilityModel();
        saved.setEnabled(true);
        // A distinctive value, checked after reload to show it came from the file.
        saved.setAckInterval(42);
        port.setPropertyGroup(ReliabilityModel.GROUP_NAME, saved);
        ReliabilityIO io = new ReliabilityIO();
        io.save(Collections.singletonList(saved), null);

        String written = new String(Files.readAllBytes(dd.toPath()), StandardCharsets.UTF_8);
        // The written text is also the failure message, so a failing assertion shows the file.
        assertTrue(written.contains("reliability"), written);

        // The saved group is swapped for a fresh one so load can only fill it from the descriptor.
        port.removePropertyGroup(ReliabilityModel.GROUP_NAME);
        ReliabilityModel loaded = new ReliabilityModel();
        port.setPropertyGroup(ReliabilityModel.GROUP_NAME, loaded);
        // load is handed this list alongside the group; it must stay empty for a clean read.
        List dead = new ArrayList();
        io.load(Collections.singletonList(loaded), dead);
        assertTrue(dead.isEmpty());
        assertTrue(loaded.isEnabled());
        assertEquals(42, loaded.getAckInterval());
    }

    @Test
    public void securityWrittenToDescriptorThatStartsWithAComment() throws Exception {
        // The head puts an XML comment before the root, and the tail leaves port-component open
        // with an operations child before closing it.
        Port port = portInDescriptor("<!-- service descriptor -->\n", ">\n      <operations/>\n    </port-component>");

        SecurityModel saved = new SecurityModel();
        saved.setSecurityEnabled(true);
        port.setPropertyGroup("SECURITY", saved);
        new SecurityIO().save(Collections.singletonList(saved), null);

        String written = new String(Files.readAllBytes(dd.toPath()), StandardCharsets.UTF_8);
        assertTrue(written.contains("security"), written);
        // The webservice-description element must still be there after security is written.
        assertTrue(written.contains("webservice-description"), written);
    }

    @Test
    public void clientPolicySaveReportsADescriptorItCannotRead() throws Exception {
        // A proxy rather than a port, whose client descriptor is GreeterService.xml in the project
        // folder.
        WebServiceProxy proxy = new WebServiceProxy();
        proxy.setTargetProject(Project.forDirectory(dir.toFile()));
        File xml = dir.resolve("GreeterService.xml").toFile();
        // A webservice-clients root is what the policy save has to report.
        Files.write(xml.toPath(), "<webservice-clients/>\n".getBytes(StandardCharsets.UTF_8));
        URL url = URLFactory.newFileURL(xml.getPath());
        proxy.setOracleWebServicesXML(url);
        // The descriptor is cached as a node before the save opens it.
        NodeFactory.findOrCreate(url);

        PolicyClientModel policies = new PolicyClientModel();
        proxy.setPropertyGroup("POLICY", policies);
        assertThrows(IllegalStateException.class,
                     () -> new PolicyClientIO().save(Collections.singletonList(policies), null));
    }

    @Test
    public void portWithoutSecurityConfigKeepsItsDescriptor() throws Exception {
        // A Java service built over a class name only; its descriptor URL is derived from the
        // service and its project.
        JavaWebService svc = new JavaWebService(URI.create("EchoService"), "demo.Echo");
        svc.setTargetProject(Project.forDirectory(dir.toFile()));
        URL ddURL = svc.getOracleWebservicesXMLFile();
        File dd = new File(URLFileSystem.getPlatformPathName(ddURL));
        dd.getParentFile().mkdirs();
        // The port-component name comes from the default port so the update finds this element.
        Files.write(dd.toPath(), ("<oracle-webservices>\n" +
                                  "  <webservice-description name=\"EchoService\">\n" +
                                  "    <port-component name=\"" + svc.getDefaultPort().getName() + "\">\n" +
                                  "      <operations/>\n" +
                                  "    </port-component>\n" +
                                  "  </webservice-description>\n" +
                                  "</oracle-webservices>\n").getBytes(StandardCharsets.UTF_8));
        NodeFactory.findOrCreate(ddURL);

        // A security model with no port security part; the update must then add no runtime
        // element.
        SecurityModel security = new SecurityModel();
        security.setPortSecurityModel(null);
        OracleWebServicesUtils.updateSecurityElementsInDD(svc, security,
                                                          OracleWebServicesUtils.getWebServicesXMLDocument(svc, true));

        String written = new String(Files.readAllBytes(dd.toPath()), StandardCharsets.UTF_8);
        assertFalse(written.contains("runtime"), written);
    }

    @Test
    public void securitySaveFailureReachesCaller() throws Exception {
        Port port = portInDescriptor("", "/>");
        // After the port and descriptor node exist, the file is overwritten with a root in a
        // different namespace.
        Files.write(dd.toPath(), "<oracle-webservices xmlns=\"urn:other\"/>".getBytes(StandardCharsets.UTF_8));

        SecurityModel saved = new SecurityModel();
        saved.setSecurityEnabled(true);
        port.setPropertyGroup("SECURITY", saved);
        assertThrows(IllegalStateException.class, () -> new SecurityIO().save(Collections.singletonList(saved), null));
    }

    @Test
    public void reliabilityClientSaveFailureReachesCaller() throws Exception {
        // The client descriptor is named after the service and its root is in a foreign namespace.
        File xml = new File(dir.toFile(), "QuoteService.xml");
        Files.write(xml.toPath(), "<oracle-webservice-clients xmlns=\"urn:other\"/>".getBytes(StandardCharsets.UTF_8));
        WebServiceProxy proxy = new WebServiceProxy();
        proxy.setTargetProject(Project.forDirectory(dir.toFile()));
        proxy.setOracleWebServicesXML(URLFactory.newFileURL(xml.getPath()));

        ReliabilityClientModel saved = new ReliabilityClientModel();
        saved.setEnabled(true);
        proxy.setPropertyGroup(ReliabilityClientModel.GROUP_NAME, saved);
        assertThrows(IllegalStateException.class,
                     () -> new ReliabilityClientIO().save(Collections.singletonList(saved), null));
    }

    /** A JMS service's port and its descriptor: the head, then the port-component element whose start tag ends with tail. */
    private Port portInDescriptor(String head, String tail) throws Exception {
        JMSWebService svc = new JMSWebService();
        svc.setTargetProject(Project.forDirectory(dir.toFile()));
        svc.setURI(URI.create("OrderService"));
        svc.setPackage("demo");
        // Called for its effect: asking for the default port type is what gives the service the
        // port read next.
        svc.getDefaultPortType();
        Port port = svc.getPorts().get(0);

        URL ddURL = svc.getOracleWebservicesXMLFile();
        // Sets the dd field that the calling test reads back or overwrites.
        dd = new File(URLFileSystem.getPlatformPathName(ddURL));
        dd.getParentFile().mkdirs();
        Files.write(dd.toPath(), (head + "<oracle-webservices>\n" +
                                  "  <webservice-description name=\"OrderService\">\n" +
                                  "    <port-component name=\"" + port.getName() + "\"" + tail + "\n" +
                                  "  </webservice-description>\n" +
                                  "</oracle-webservices>\n").getBytes(StandardCharsets.UTF_8));
        // The descriptor is cached as a node before any IO class opens it.
        NodeFactory.findOrCreate(ddURL);
        return port;
    }
}
