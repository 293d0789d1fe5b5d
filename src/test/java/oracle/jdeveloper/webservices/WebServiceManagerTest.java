/*
 * Drives the manager's lookups against services laid out on disk in a temporary project, with the
 * extension host started first so its node types are registered. One test saves a .jaxrpc model
 * beside its class, then finds it by class name, by a selection context, and not for an unrelated
 * class. The other writes one WSDL to two folders and checks which copy maps back to an annotated
 * source class.
 */
package oracle.jdeveloper.webservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import host.ExtensionHost;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.java.JavaWebService;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * findByClass looks in the class's package of an open project for a saved service whose port
 * type uses the class; a context over the class gives that same service.
 */
public class WebServiceManagerTest {
    /**
     * JUnit gives each test a new empty folder and removes it afterward; both tests build their
     * project in it.
     */
    @TempDir
    Path dir;

    @Test
    public void findByClassFindsServiceOfClassOnly() throws Exception {
        // Sources go under src/demo so the folder matches the package demo declared in the written
        // class.
        File pkg = new File(dir.toFile(), "src/demo");
        pkg.mkdirs();
        Files.write(new File(pkg, "Echo.java").toPath(),
                    "package demo;\npublic class Echo {\n  public String echo(String s) { return s; }\n}\n"
                    .getBytes(StandardCharsets.UTF_8));
        // findOrCreate with the project URL caches the project as a node, as an open project is;
        // the lookups below work through it.
        Project project =
            (Project)NodeFactory.findOrCreate(Project.class, Project.forDirectory(dir.toFile()).getURL());
        // the start registers the plug-in's node type for service files
        new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();

        // The service EchoService is built over class demo.Echo; its target project and model
        // location tie it to the project and to the .jaxrpc file beside the class.
        JavaWebService svc = new JavaWebService(URI.create("EchoService"), "demo.Echo");
        svc.setTargetProject(project);
        URL url = URLFactory.newFileURL(new File(pkg, "EchoService.jaxrpc").getPath());
        svc.setModelLocation(url);
        // The .jaxrpc node holds the service and gets the node of Echo.java as a child before save
        // writes the file.
        WebServiceNode node = (WebServiceNode)NodeFactory.findOrCreate(WebServiceNode.class, url);
        node.setWebService(svc);
        node.add(NodeFactory.findOrCreate(URLFactory.newFileURL(new File(pkg, "Echo.java").getPath())));
        node.save();
        // With the node uncached, the lookup must load the service from the saved file rather than
        // reuse this node.
        NodeFactory.uncache(url);

        // The result is typed Object, so it is cast to WebService to compare its URI.
        Object found = WebServiceManager.findByClass(project, "demo.Echo");
        assertEquals(URI.create("EchoService"), ((WebService)found).getURI());
        // the class's node chosen in a project folder typed as a relative path: its service is the same model
        File typed = Paths.get("").toAbsolutePath().relativize(dir).toFile();
        // assertSame: the context lookup must hand back the very model object findByClass
        // returned, not an equal copy.
        assertSame(found, WebServiceManager.getServiceFromContext(
            ExtensionHost.context(typed, Arrays.asList(new File(typed, "src/demo/Echo.java")))));
        // A class with no saved service makes findByClass throw instead of returning null.
        assertThrows(WebServiceNotFoundException.class,
                     () -> WebServiceManager.findByClass(project, "demo.Other"));
    }

    /** An annotated class without wsdlLocation owns the WSDL of its name in WEB-INF/wsdl, not one elsewhere. */
    @Test
    public void annotatedClassWithoutWsdlLocationOwnsOnlyTheWsdlInWebInf() throws Exception {
        File root = dir.toFile();
        File pkg = new File(root, "src/hello");
        pkg.mkdirs();
        // The class carries @WebService with serviceName GreeterService and no wsdlLocation.
        Files.write(new File(pkg, "Greeter.java").toPath(),
                    "package hello;\nimport javax.jws.WebService;\n@WebService(serviceName = \"GreeterService\")\npublic class Greeter {\n  public String greet(String s) { return s; }\n}\n"
                    .getBytes(StandardCharsets.UTF_8));
        // The relative path is resolved against the working directory, so the test reads
        // sample/wsdl from wherever it is run.
        byte[] wsdl = Files.readAllBytes(Paths.get("sample/wsdl/Greeter.wsdl"));
        // The same WSDL bytes go under WEB-INF/wsdl and into another folder, so the two lookups
        // differ only in path.
        for (String path : new String[] { "public_html/WEB-INF/wsdl/GreeterService.wsdl", "other/GreeterService.wsdl" }) {
            new File(root, path).getParentFile().mkdirs();
            Files.write(new File(root, path).toPath(), wsdl);
        }
        new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();

        // The WEB-INF/wsdl copy maps to Greeter.java: the found node's URL path is compared with
        // the file's URI path.
        assertEquals(new File(pkg, "Greeter.java").toURI().getPath(), WebServiceManager.findAnnotatedPojoForWSDL(
            ExtensionHost.context(root, Arrays.asList(new File(root, "public_html/WEB-INF/wsdl/GreeterService.wsdl")))).getURL().getPath());
        // The identical copy outside WEB-INF/wsdl maps to no class, so the lookup gives null.
        assertNull(WebServiceManager.findAnnotatedPojoForWSDL(
            ExtensionHost.context(root, Arrays.asList(new File(root, "other/GreeterService.wsdl")))));
    }
}
