package oracle.jdevimpl.webservices.audit;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.ide.model.Project;
import oracle.jdeveloper.audit.Auditor;
import oracle.jdeveloper.audit.analyzer.ViolationReport;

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
        ViolationReport missing = null;
        for (ViolationReport r : reports)
            if ("method-annotation".equals(r.getRule().getId()))
                missing = r;
        assertTrue(missing != null, String.valueOf(reports));

        missing.getDefaultTransform().run(missing);
        String fixed = new String(Files.readAllBytes(src.toPath()), StandardCharsets.UTF_8);
        assertTrue(fixed.contains("import javax.jws.WebMethod;"), fixed);
        assertTrue(fixed.matches("(?s).*@WebMethod\\s+@Oneway.*|(?s).*@Oneway\\s+@WebMethod.*"), fixed);
    }
}
