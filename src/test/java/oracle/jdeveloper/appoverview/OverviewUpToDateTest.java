/*
 * Checks that the service-class provider scans the project again on each getURLs call rather than
 * keeping its first result.
 */
package oracle.jdeveloper.appoverview;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ide.model.Project;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OverviewUpToDateTest {
    /** A service class written after the overview was first listed is listed the next time. */
    @Test
    void newServiceClassIsListed(@TempDir Path dir) throws Exception {
        Path src = Files.createDirectories(dir.resolve("src/p"));
        Project project = Project.forDirectory(dir.toFile());
        WebServiceClassCategoryDataProvider classes = new WebServiceClassCategoryDataProvider();
        // The source folder exists but is empty, so nothing is listed.
        assertEquals(0, classes.getURLs(project).size());
        Files.write(src.resolve("Hello.java"), "package p;\n@javax.jws.WebService\npublic class Hello { }\n".getBytes(StandardCharsets.UTF_8));
        // The same provider instance must now find the annotated class written after the first
        // call.
        assertEquals(1, classes.getURLs(project).size());
    }
}
