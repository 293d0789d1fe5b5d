/*
 * Writes Java sources into a temporary project's src folder, loads them through the project's
 * JavaManager and checks how AnnotationProcessor reads and writes web service annotations. Reading
 * covers which classes count as exposed or annotated, which methods become operations and how a
 * JSR-181 handler annotation becomes a Handler; writing covers where rewriteAnnotations puts
 * @WebMethod in the source file. Each test takes its own TempDir, and the rewrite tests cache the
 * source file as a node before rewriting.
 */
package oracle.jdeveloper.webservices.model.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The annotation engine over real source files of a project. */
class AnnotationProcessorTest {

    /**
     * Places class cls in package p under src/p, so each source matches the package it declares.
     */
    private static File write(Path dir, String cls, String text) throws Exception {
        File f = dir.resolve("src/p/" + cls + ".java").toFile();
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * One public constructor, two public methods and one private method; only greet and add are
     * expected as operations.
     */
    private static final String HELLO =
        "package p;\n\n" +
        "import javax.jws.WebService;\n\n" +
        "@WebService\n" +
        "public class Hello {\n" +
        "  public Hello() {}\n" +
        "  public String greet(String name) { return \"Hi \" + name; }\n" +
        "  public int add(int a, int b) { return a + b; }\n" +
        "  private void hidden() {}\n" +
        "}\n";

    @Test
    void exposureAndAnnotationAnswerFromTheSource(@TempDir Path dir) throws Exception {
        write(dir, "Hello", HELLO);
        write(dir, "Plain", "package p;\npublic class Plain {\n  public void run() {}\n}\n");
        Project project = Project.forDirectory(dir.toFile());
        JavaManager jm = JavaManager.getJavaManager(project);

        JavaClass hello = jm.getClass("p.Hello");
        JavaClass plain = jm.getClass("p.Plain");
        // isClassExposed answers non-null for the @WebService class and null for the plain one,
        // with the same false flag for both.
        assertNotNull(AnnotationProcessor.isClassExposed(hello, false));
        assertNull(AnnotationProcessor.isClassExposed(plain, false));
        // isServiceAnnotated is asked about services built over each class, not about the classes
        // themselves.
        assertTrue(AnnotationProcessor.isServiceAnnotated(new JavaWebService(jm, hello, project)));
        assertFalse(AnnotationProcessor.isServiceAnnotated(new JavaWebService(jm, plain, project)));
    }

    @Test
    void serviceFromAnnotatedClassListsItsPublicMethods(@TempDir Path dir) throws Exception {
        write(dir, "Hello", HELLO);
        Project project = Project.forDirectory(dir.toFile());
        JavaManager jm = JavaManager.getJavaManager(project);
        JavaWebService svc = new JavaWebService(jm, jm.getClass("p.Hello"), project);

        List<String> names = new ArrayList<String>();
        // Neither the constructor nor the private hidden may appear, so exactly two names.
        for (Operation op : svc.getDefaultPortType().getOperations())
            names.add(op.getName());
        assertEquals(2, names.size(), names.toString());
        assertTrue(names.contains("greet") && names.contains("add"), names.toString());
    }

    /** Under the original JSR-181 API (no portName), a handler named by its className alone keeps its initParams. */
    @Test
    void handlerNamedByItsClassNameIsRead(@TempDir Path dir) throws Exception {
        // A WebService annotation type is written into the project's own sources, declaring only
        // name() and no portName.
        File api = dir.resolve("src/javax/jws/WebService.java").toFile();
        api.getParentFile().mkdirs();
        Files.write(api.toPath(), "package javax.jws;\npublic @interface WebService { String name() default \"\"; }\n".getBytes(StandardCharsets.UTF_8));
        // Adds SOAPMessageHandlers with one handler named only by className and one init param,
        // level set to 3.
        write(dir, "Hello", HELLO.replace("@WebService\n", "@WebService\n@javax.jws.soap.SOAPMessageHandlers({ @javax.jws.soap.SOAPMessageHandler(" +
            "className = \"p.LogHandler\", initParams = { @javax.jws.soap.InitParam(name = \"level\", value = \"3\") }) })\n"));
        Project project = Project.forDirectory(dir.toFile());
        JavaManager jm = JavaManager.getJavaManager(project);
        JavaWebService svc = new JavaWebService(jm, jm.getClass("p.Hello"), project);

        // Exactly one handler; both its name and its class name take the className value.
        assertEquals(1, svc.getHandlers(false).size());
        Handler h = svc.getHandlers(false).get(0);
        assertEquals("p.LogHandler", h.getName());
        assertEquals("p.LogHandler", h.getClassName());
        assertEquals("3", h.getInitParams().getProperty("level"));
    }

    @Test
    void rewriteWritesWebServiceAndWebMethodIntoTheSource(@TempDir Path dir) throws Exception {
        File src = write(dir, "Hello", HELLO);
        Project project = Project.forDirectory(dir.toFile());
        JavaManager jm = JavaManager.getJavaManager(project);
        JavaClass hello = jm.getClass("p.Hello");
        JavaWebService svc = new JavaWebService(jm, hello, project);
        Operation greet = null;
        for (Operation op : svc.getDefaultPortType().getOperations())
            if ("greet".equals(op.getName()))
                greet = op;
        ((SOAPOperationBinding)svc.getDefaultSOAPBinding().getBindingOf(greet)).setSOAPAction("urn:greet");
        // The source file is cached as a node before rewriteAnnotations runs.
        NodeFactory.findOrCreate(src.toURI().toURL());

        AnnotationProcessor.rewriteAnnotations(svc, hello, null);

        String text = new String(Files.readAllBytes(src.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("import javax.jws.WebMethod;"), text);
        assertTrue(text.contains("@WebService"), text);
        // (?s) lets .* cross line breaks, so the pattern finds @WebMethod with the action, then
        // whitespace, then greet's signature anywhere in the file.
        assertTrue(text.matches("(?s).*@WebMethod\\(action = \"urn:greet\"\\)\\s+public String greet.*"), text);
        // No @WebMethod line may sit directly above the private method.
        assertFalse(text.matches("(?s).*@WebMethod[^\\n]*\\n\\s*private void hidden.*"), text);
    }

    /** A method with only @RequestWrapper depends on its WebMethod, as one with @ResponseWrapper does. */
    @Test
    void rewriteKeepsWebMethodOfRequestWrapperMethod(@TempDir Path dir) throws Exception {
        // Imports RequestWrapper and puts @RequestWrapper(localName = "greetIt") on greet as its
        // only annotation.
        File src = write(dir, "Hello", HELLO.replace("import javax.jws.WebService;\n",
                                                     "import javax.jws.WebService;\nimport javax.xml.ws.RequestWrapper;\n")
                                            .replace("  public String greet", "  @RequestWrapper(localName = \"greetIt\")\n  public String greet"));
        Project project = Project.forDirectory(dir.toFile());
        JavaManager jm = JavaManager.getJavaManager(project);
        JavaClass hello = jm.getClass("p.Hello");
        JavaWebService svc = new JavaWebService(jm, hello, project);
        NodeFactory.findOrCreate(src.toURI().toURL());

        AnnotationProcessor.rewriteAnnotations(svc, hello, null);

        String text = new String(Files.readAllBytes(src.toPath()), StandardCharsets.UTF_8);
        // @WebMethod, with no arguments, must be the last annotation before greet's signature.
        assertTrue(text.matches("(?s).*@WebMethod\\s+public String greet.*"), text);
    }
}
