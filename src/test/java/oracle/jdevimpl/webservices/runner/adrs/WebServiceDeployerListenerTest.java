package oracle.jdevimpl.webservices.runner.adrs;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.ide.model.Project;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.meta.PlatformVersion;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdevimpl.deploy.weblogic.war.WebLogicWarDeployer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebServiceDeployerListenerTest {
    @Test
    void policyDescriptorIsWrittenIntoTheWar(@TempDir Path dir) throws Exception {
        write(dir.resolve("public_html/WEB-INF/web.xml"),
              "<web-app xmlns='http://java.sun.com/xml/ns/javaee' " +
              "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' version='2.5' " +
              "xsi:schemaLocation='http://java.sun.com/xml/ns/javaee " +
              "http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd'/>");
        write(dir.resolve("src/p/Hello.java"),
              "package p;\n" +
              "import javax.jws.WebService;\n" +
              "import weblogic.jws.Policy;\n" +
              "@WebService(wsdlLocation = \"WEB-INF/wsdl/Hello.wsdl\")\n" +
              "@Policy(uri = \"policy:Auth.xml\")\n" +
              "public class Hello {\n" +
              "    public String hi(String s) { return s; }\n" +
              "}\n");
        Project project = Project.forDirectory(dir.toFile());
        WarProfile profile = new WarProfile();
        profile.setName("app");
        profile.setProject(project);
        profile.setPlatform(new Platform(PlatformType.WEBLOGIC, new PlatformVersion("10.3")));
        File war = dir.resolve("deploy/app.war").toFile();
        new WebServiceDeployAddin().startup();

        new WebLogicWarDeployer(new DeploymentModule(war)).deploy(new DeployShell(profile));

        ZipFile zip = new ZipFile(war);
        try {
            ZipEntry entry = zip.getEntry("WEB-INF/weblogic-webservices-policy.xml");
            assertNotNull(entry);
            InputStream in = zip.getInputStream(entry);
            String xml = new String(readAll(in), StandardCharsets.UTF_8);
            in.close();
            assertTrue(xml.contains("HelloPort") && xml.contains("policy:Auth.xml"), xml);
        } finally {
            zip.close();
        }
    }

    private static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0;)
            b.write(buf, 0, n);
        return b.toByteArray();
    }
}
