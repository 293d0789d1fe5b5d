/*
 * Checks that a web.xml in the javaee namespace with version 2.5 and no schemaLocation makes
 * getServicePlatform report J2EE_15 for a project built over a temporary directory.
 */
package oracle.jdeveloper.webservices.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ide.model.Project;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlatformUtilsTest {
    /** A web.xml naming its version only by namespace and version attribute (no schemaLocation). */
    @Test
    void webXmlVersionGivesThePlatform(@TempDir Path dir) throws Exception {
        Path web = dir.resolve("public_html/WEB-INF/web.xml");
        Files.createDirectories(web.getParent());
        Files.write(web, "<web-app xmlns='http://java.sun.com/xml/ns/javaee' version='2.5'/>".getBytes(StandardCharsets.UTF_8));
        assertEquals(PlatformUtils.Platform.J2EE_15, PlatformUtils.getServicePlatform(Project.forDirectory(dir.toFile())));
    }
}
