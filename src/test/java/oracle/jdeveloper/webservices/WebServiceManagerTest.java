package oracle.jdeveloper.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.java.JavaWebService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * findByClass looks in the class's package of an open project for a saved service whose port
 * type uses the class.
 */
public class WebServiceManagerTest {
    @TempDir
    Path dir;

    @Test
    public void findByClassFindsServiceOfClassOnly() throws Exception {
        File pkg = new File(dir.toFile(), "src/demo");
        pkg.mkdirs();
        Files.write(new File(pkg, "Echo.java").toPath(),
                    "package demo;\npublic class Echo {\n  public String echo(String s) { return s; }\n}\n"
                    .getBytes(StandardCharsets.UTF_8));
        Project project =
            (Project)NodeFactory.findOrCreate(Project.class, Project.forDirectory(dir.toFile()).getURL());
        // the extension the plug-in registers for service files
        Recognizer.mapExtensionToClass(".jaxrpc", WebServiceNode.class);

        JavaWebService svc = new JavaWebService(URI.create("EchoService"), "demo.Echo");
        svc.setTargetProject(project);
        URL url = URLFactory.newFileURL(new File(pkg, "EchoService.jaxrpc").getPath());
        svc.setModelLocation(url);
        WebServiceNode node = (WebServiceNode)NodeFactory.findOrCreate(WebServiceNode.class, url);
        node.setWebService(svc);
        node.save();
        NodeFactory.uncache(url);

        Object found = WebServiceManager.findByClass(project, "demo.Echo");
        assertEquals(URI.create("EchoService"), ((WebService)found).getURI());
        assertThrows(WebServiceNotFoundException.class,
                     () -> WebServiceManager.findByClass(project, "demo.Other"));
    }
}
