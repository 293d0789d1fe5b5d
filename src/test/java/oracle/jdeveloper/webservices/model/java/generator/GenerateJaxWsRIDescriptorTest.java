/*
 * Checks that createSunJaxWsXml writes one endpoint per service into
 * public_html/WEB-INF/sun-jaxws.xml, and that it adds to an existing file rather than replacing
 * it. Each test writes @WebService classes into a temporary project and creates a JavaWebService
 * for each through the project's JavaManager. It then parses the result with JAXB against the
 * jaxwsri binding classes.
 */
package oracle.jdeveloper.webservices.model.java.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.bind.JAXBContext;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.model.jaxb.jaxwsri.EndpointType;
import oracle.jdeveloper.webservices.model.jaxb.jaxwsri.Endpoints;
import oracle.jdeveloper.webservices.model.java.JavaWebService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** sun-jaxws.xml written for the endpoints of two services and parsed back. */
class GenerateJaxWsRIDescriptorTest {

    @Test
    void twoEndpointsWrittenAndParsedBack(@TempDir Path dir) throws Exception {
        for (String c : new String[] { "Hello", "Bye" }) {
            File f = dir.resolve("src/p/" + c + ".java").toFile();
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), ("package p;\nimport javax.jws.WebService;\n@WebService\npublic class " + c +
                                     " {\n  public String m(String s) { return s; }\n}\n").getBytes(StandardCharsets.UTF_8));
        }
        Project project =
            (Project)NodeFactory.findOrCreate(Project.class, Project.forDirectory(dir.toFile()).getURL());
        JavaManager jm = JavaManager.getJavaManager(project);
        // Called once per class, in order, so the second call must keep Hello's endpoint and add
        // Bye's after it.
        for (String c : new String[] { "Hello", "Bye" })
            GenerateJaxWsRIDescriptor.createSunJaxWsXml(new JavaWebService(jm, jm.getClass("p." + c), project));

        File xml = dir.resolve("public_html/WEB-INF/sun-jaxws.xml").toFile();
        Endpoints endpoints = (Endpoints)JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.jaxwsri")
            .createUnmarshaller().unmarshal(xml);
        List<EndpointType> list = endpoints.getEndpoint();
        assertEquals(2, list.size());
        // The port name is the class's simple name plus Port, and the URL pattern is that name
        // after a slash: Hello gives HelloPort and /HelloPort.
        assertEquals("HelloPort", list.get(0).getName());
        assertEquals("/HelloPort", list.get(0).getUrlPattern());
        assertEquals("p.Hello", list.get(0).getImplementation());
        assertEquals("ByePort", list.get(1).getName());
        assertEquals("p.Bye", list.get(1).getImplementation());
    }

    @Test
    void endpointAddedToFileStartingWithComment(@TempDir Path dir) throws Exception {
        File f = dir.resolve("src/p/Hello.java").toFile();
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("package p;\nimport javax.jws.WebService;\n@WebService\npublic class Hello" +
                                 " {\n  public String m(String s) { return s; }\n}\n").getBytes(StandardCharsets.UTF_8));
        File xml = dir.resolve("public_html/WEB-INF/sun-jaxws.xml").toFile();
        xml.getParentFile().mkdirs();
        // The existing file opens with an XML declaration and a comment ahead of an empty
        // endpoints root, so a writer that expects the root on the first line would not find it.
        Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!-- endpoints of the application -->\n" +
                                   "<endpoints xmlns=\"http://java.sun.com/xml/ns/jax-ws/ri/runtime\" version=\"2.0\"/>\n")
                    .getBytes(StandardCharsets.UTF_8));
        Project project =
            (Project)NodeFactory.findOrCreate(Project.class, Project.forDirectory(dir.toFile()).getURL());
        JavaManager jm = JavaManager.getJavaManager(project);
        GenerateJaxWsRIDescriptor.createSunJaxWsXml(new JavaWebService(jm, jm.getClass("p.Hello"), project));

        Endpoints endpoints = (Endpoints)JAXBContext.newInstance("oracle.jdeveloper.webservices.model.jaxb.jaxwsri")
            .createUnmarshaller().unmarshal(xml);
        // The file started with no endpoints, so after one call it must hold exactly one, Hello's.
        assertEquals(1, endpoints.getEndpoint().size());
        assertEquals("HelloPort", endpoints.getEndpoint().get(0).getName());
    }
}
