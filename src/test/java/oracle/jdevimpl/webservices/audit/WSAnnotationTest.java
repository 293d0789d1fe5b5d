/*
 * Runs the web service annotation auditor on small Java sources written to a temporary project and
 * checks the rule ids it reports. Where a test also runs a report's default fix, it checks the
 * rewritten file or compiles it. Every test writes its source under src/p, audits that file's URL
 * against a project for the temporary directory, and then finds reports by rule id. One test
 * repoints the shared policy options at a file store for its duration and restores them
 * afterwards.
 */
package oracle.jdevimpl.webservices.audit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.tools.ToolProvider;

import oracle.ide.model.Project;
import oracle.jdeveloper.audit.Auditor;
import oracle.jdeveloper.audit.analyzer.ViolationReport;
import oracle.jdeveloper.webservices.policy.config.IdePolicyOptions;
import oracle.jdeveloper.webservices.policy.config.PolicyOptions;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WSAnnotationTest {
    private static final String SOURCE =
        "package p;\n" +
        "import javax.jws.Oneway;\n" +
        "import javax.jws.WebService;\n" +
        "@WebService\n" +
        "public class Hello {\n" +
        "    @Oneway\n" +
        "    public void ping(String s) {\n" +
        "    }\n" +
        "}\n";

    @Test
    void onewayWithoutWebMethodIsReportedAndFixed(@TempDir Path dir) throws Exception {
        File src = dir.resolve("src/p/Hello.java").toFile();
        src.getParentFile().mkdirs();
        Files.write(src.toPath(), SOURCE.getBytes(StandardCharsets.UTF_8));
        Project project = Project.forDirectory(dir.toFile());
        URL url = src.toURI().toURL();

        List<ViolationReport> reports = Auditor.audit(url, project, null, new WSAnnotation());
        // The loop keeps the last matching report, and missing stays null when none matches, which
        // the assertion below catches and reports with the whole list.
        ViolationReport missing = null;
        for (ViolationReport r : reports)
            if ("method-annotation".equals(r.getRule().getId()))
                missing = r;
        assertTrue(missing != null, String.valueOf(reports));

        // The default fix writes to the source file, so the check reads the file again.
        missing.getDefaultTransform().run(missing);
        String fixed = new String(Files.readAllBytes(src.toPath()), StandardCharsets.UTF_8);
        assertTrue(fixed.contains("import javax.jws.WebMethod;"), fixed);
        // Either annotation order is accepted, because only the presence of both on the method is
        // required.
        assertTrue(fixed.matches("(?s).*@WebMethod\\s+@Oneway.*|(?s).*@Oneway\\s+@WebMethod.*"), fixed);
    }

    /** @RequestWrapper, like @Oneway, needs @WebMethod on the same method. */
    @Test
    void requestWrapperWithoutWebMethodIsReported(@TempDir Path dir) throws Exception {
        File src = dir.resolve("src/p/Wrap.java").toFile();
        src.getParentFile().mkdirs();
        // Same shape as the @Oneway case, with @RequestWrapper taking its place and no @WebMethod.
        Files.write(src.toPath(), ("package p;\nimport javax.jws.WebService;\nimport javax.xml.ws.RequestWrapper;\n@WebService\n" +
                                   "public class Wrap {\n    @RequestWrapper(className = \"p.Req\")\n    public String hi(String s) { return s; }\n}\n")
                                  .getBytes(StandardCharsets.UTF_8));
        List<ViolationReport> reports =
            Auditor.audit(src.toURI().toURL(), Project.forDirectory(dir.toFile()), null, new WSAnnotation());
        assertTrue(reports.stream().anyMatch(r -> "method-annotation".equals(r.getRule().getId())), String.valueOf(reports));
    }

    /** The implement-provider fix makes the class a Provider<Source> that compiles. */
    @Test
    void providerClassIsFixedToCompile(@TempDir Path dir) throws Exception {
        File src = dir.resolve("src/p/Echo.java").toFile();
        src.getParentFile().mkdirs();
        // A class annotated @WebServiceProvider that implements nothing, so the implement-provider
        // rule applies.
        Files.write(src.toPath(), "package p;\n@javax.xml.ws.WebServiceProvider\npublic class Echo {\n}\n"
                                  .getBytes(StandardCharsets.UTF_8));
        ViolationReport missing = null;
        for (ViolationReport r : Auditor.audit(src.toURI().toURL(), Project.forDirectory(dir.toFile()), null, new WSAnnotation()))
            if ("implement-provider".equals(r.getRule().getId()))
                missing = r;

        // The fix must report success before the file is compiled.
        assertTrue(missing.getDefaultTransform().run(missing));
        String fixed = new String(Files.readAllBytes(src.toPath()), StandardCharsets.UTF_8);
        // javac compiles into the temporary directory against the test's own class path, so the
        // JAX-WS types resolve; exit code 0 means it compiled, and on failure the message shows
        // the fixed source.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(),
                     "-cp", System.getProperty("java.class.path"), src.getPath()), fixed);
    }

    /** A @WebService that names no class (no import, no library) is reported as broken. */
    @Test
    void unimportedWebServiceIsReportedBroken(@TempDir Path dir) throws Exception {
        File src = dir.resolve("src/p/Snake.java").toFile();
        src.getParentFile().mkdirs();
        // @WebService is used without an import, so the annotation resolves to no class.
        Files.write(src.toPath(), "package p;\n@WebService\npublic class Snake {\n}\n".getBytes(StandardCharsets.UTF_8));
        List<ViolationReport> reports =
            Auditor.audit(src.toURI().toURL(), Project.forDirectory(dir.toFile()), null, new WSAnnotation());
        assertTrue(reports.stream().anyMatch(r -> "broken-annotation".equals(r.getRule().getId())), String.valueOf(reports));
    }

    /** Imported library annotations resolve: a property the store's policy doesn't declare is reported, a declared one isn't. */
    @Test
    void undeclaredPolicyPropertyIsReported(@TempDir Path dir) throws Exception {
        File policy = dir.resolve("gmds/owsm/policies/acme/vault.xml").toFile();
        policy.getParentFile().mkdirs();
        // The file store path gmds/owsm/policies/acme/vault.xml matches the policy name
        // acme/vault, and the policy declares only the clearance property.
        Files.write(policy.toPath(), ("<Policy Name='acme/vault' category='security' attachTo='binding.server.soap'><token><bindings><Config>" +
                                      "<Property name='clearance' contentType='optional'/></Config></bindings></token></Policy>")
                                     .getBytes(StandardCharsets.UTF_8));
        File src = dir.resolve("src/p/Attic.java").toFile();
        src.getParentFile().mkdirs();
        // Of the two properties, clearance is declared by the policy and rank is not.
        Files.write(src.toPath(), ("package p;\nimport oracle.webservices.annotations.PortableWebService;\n" +
                                   "import oracle.webservices.annotations.Property;\n@PortableWebService\n" +
                                   "@oracle.webservices.annotations.SecurityPolicy(value = \"acme/vault\", properties = { @Property(name = \"rank\", value = \"top\"),\n" +
                                   "  @Property(name = \"clearance\", value = \"high\") })\npublic class Attic {}\n")
                                  .getBytes(StandardCharsets.UTF_8));
        // The policy options are shared, so the old location and type are saved before being
        // pointed at the temporary file store.
        IdePolicyOptions policies = IdePolicyOptions.getInstance();
        String location = policies.getLocation(), type = policies.getLocationType();
        policies.setLocation(dir.resolve("gmds").toString());
        policies.setLocationType(PolicyOptions.LocationType.FILE_STORE.getLocationType());
        try {
            List<ViolationReport> reports =
                Auditor.audit(src.toURI().toURL(), Project.forDirectory(dir.toFile()), null, new WSAnnotation());
            // Exactly one report, so the declared clearance property raises nothing and no other
            // rule fires.
            assertEquals(1, reports.size(), String.valueOf(reports));
            assertEquals("jrf-security-policy-property-crosschecker", reports.get(0).getRule().getId());
            // The report's properties parameter lists only the undeclared name.
            assertArrayEquals(new Object[] { "rank" }, (Object[])reports.get(0).getParameterValue("properties"));
        } finally {
            policies.setLocation(location);
            policies.setLocationType(type);
        }
    }

    /** The rules compare the annotated class with the file's primary class by identity. */
    @Test
    void correctServiceClassAuditsClean(@TempDir Path dir) throws Exception {
        File src = dir.resolve("src/p/Hello.java").toFile();
        src.getParentFile().mkdirs();
        // A correct service: imported @WebService on the file's only class and @WebMethod on its
        // method.
        Files.write(src.toPath(), ("package p;\nimport javax.jws.WebMethod;\nimport javax.jws.WebService;\n@WebService\n" +
                                   "public class Hello {\n    @WebMethod\n    public String hi(String s) { return s; }\n}\n")
                                  .getBytes(StandardCharsets.UTF_8));
        File web = dir.resolve("public_html/WEB-INF/web.xml").toFile();
        web.getParentFile().mkdirs();
        // web.xml maps servlet HelloPort to p.Hello, so the service class is registered as a
        // servlet in the project.
        Files.write(web.toPath(), ("<web-app xmlns='http://java.sun.com/xml/ns/javaee' version='2.5'><servlet>" +
                                   "<servlet-name>HelloPort</servlet-name><servlet-class>p.Hello</servlet-class></servlet>" +
                                   "<servlet-mapping><servlet-name>HelloPort</servlet-name><url-pattern>/HelloPort</url-pattern>" +
                                   "</servlet-mapping></web-app>").getBytes(StandardCharsets.UTF_8));

        List<ViolationReport> reports =
            Auditor.audit(src.toURI().toURL(), Project.forDirectory(dir.toFile()), null, new WSAnnotation());
        assertTrue(reports.isEmpty(), String.valueOf(reports));
    }

    /** With no portName on @WebService, the policy descriptor fix writes the default port name. */
    @Test
    void policyDescriptorFixUsesDefaultPortName(@TempDir Path dir) throws Exception {
        File src = dir.resolve("src/p/Hello.java").toFile();
        src.getParentFile().mkdirs();
        // @Policy on a @WebService that sets no portName.
        Files.write(src.toPath(), ("package p;\nimport javax.jws.WebService;\nimport weblogic.jws.Policy;\n@WebService\n" +
                                   "@Policy(uri = \"policy:Auth.xml\")\npublic class Hello {\n}\n").getBytes(StandardCharsets.UTF_8));
        File web = dir.resolve("public_html/WEB-INF/web.xml").toFile();
        web.getParentFile().mkdirs();
        // An empty 2.4 web-app, so the policy descriptor is not yet in step with the annotation.
        Files.write(web.toPath(), "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>".getBytes(StandardCharsets.UTF_8));
        ViolationReport unsynced = null;
        for (ViolationReport r : Auditor.audit(src.toURI().toURL(), Project.forDirectory(dir.toFile()), null, new WSAnnotation()))
            if ("wlspolicy-descriptor-synchronization".equals(r.getRule().getId()))
                unsynced = r;

        assertTrue(unsynced.getDefaultTransform().run(unsynced));
        // The fix writes weblogic-webservices-policy.xml next to web.xml.
        File dd = dir.resolve("public_html/WEB-INF/weblogic-webservices-policy.xml").toFile();
        String written = new String(Files.readAllBytes(dd.toPath()), StandardCharsets.UTF_8);
        // For class Hello with no portName, the expected port name is the class name plus Port,
        // giving HelloPort.
        assertTrue(written.contains("<port-name>HelloPort</port-name>"), written);
    }
}
