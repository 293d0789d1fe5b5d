package oracle.jdevimpl.webservices.migrator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.jdevimpl.webservices.analyzer.preferences.AnalyzerOptions;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebServiceMigratorTest {
    @Test
    void wsiHomeIsCarriedFromTheOldSettings(@TempDir Path dir) throws Exception {
        Path old = dir.resolve("old");
        Files.createDirectories(old);
        Files.write(old.resolve("oracle.j2ee.xml"), (
            "<settings>" +
            "<wsi-analyzer-options class='oracle.jdevimpl.webservices.analyzer.preferences.AnalyzerOptions'>" +
            "<WSIHome>/opt/wsi-test-tools</WSIHome>" +
            "</wsi-analyzer-options>" +
            "</settings>").getBytes(StandardCharsets.UTF_8));

        String[] errors = new WebServiceMigrator().migrate(old.toFile(), dir.resolve("new").toFile());

        assertArrayEquals(new String[0], errors);
        assertEquals("/opt/wsi-test-tools", AnalyzerOptions.getInstance().getWSIHome());
    }
}
