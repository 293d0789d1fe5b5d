/*
 * Checks the WSDL quick fix that adds a portType operation missing from its binding. Both tests
 * run one helper, which starts the extension host, writes the WSDL, audits it, takes the
 * binding-missing-operations report and runs its default fix. The second test passes a variant
 * that puts XML comments among the operations.
 */
package oracle.jdevimpl.webservices.audit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.ExtensionHost;

import oracle.ide.model.Project;
import oracle.jdeveloper.audit.Auditor;
import oracle.jdeveloper.audit.analyzer.ViolationReport;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WSDLQuickFixesTest {
    /**
     * Port type PT has operations a and b, but binding B binds only a, so b is the missing one.
     */
    private static final String WSDL =
        "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:tns='urn:t' targetNamespace='urn:t'>" +
        "<message name='m'/>" +
        "<portType name='PT'><operation name='a'><input message='tns:m'/></operation>" +
        "<operation name='b'><input message='tns:m'/><output message='tns:m'/></operation></portType>" +
        "<binding name='B' type='tns:PT'><operation name='a'><input/></operation></binding>" +
        "</definitions>";

    @Test
    void bindingWithMissingOperationIsReportedAndFixed(@TempDir Path dir) throws Exception {
        fixMissingOperation(dir, WSDL);
    }

    /** Comments among the operations are not elements; the fix skips them. */
    @Test
    void commentedBindingWithMissingOperationIsFixed(@TempDir Path dir) throws Exception {
        // The replacement puts a comment before every operation, in both the port type and the
        // binding.
        fixMissingOperation(dir, WSDL.replace("<operation name='", "<!-- op --><operation name='"));
    }

    private static void fixMissingOperation(Path dir, String source) throws Exception {
        // the node types the addins register for .wsdl files
        new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();
        File wsdl = dir.resolve("S.wsdl").toFile();
        Files.write(wsdl.toPath(), source.getBytes(StandardCharsets.UTF_8));
        Project project = Project.forDirectory(dir.toFile());
        URL url = wsdl.toURI().toURL();

        List<ViolationReport> reports = Auditor.audit(url, project, null, new WSDLQuickFixes());
        ViolationReport missing = null;
        for (ViolationReport r : reports)
            if ("binding-missing-operations".equals(r.getRule().getId()))
                missing = r;
        // The report names the port type whose operation the binding lacks.
        assertEquals("PT", missing.getParameterValue("portType"));

        assertTrue(missing.getDefaultTransform().run(missing));
        String fixed = new String(Files.readAllBytes(wsdl.toPath()), StandardCharsets.UTF_8);
        // The source uses single quotes, so a double-quoted name="b" inside the binding can only
        // come from the fix.
        assertTrue(fixed.matches("(?s).*<binding[^>]*>.*<operation name=\"b\">.*</binding>.*"), fixed);
    }
}
