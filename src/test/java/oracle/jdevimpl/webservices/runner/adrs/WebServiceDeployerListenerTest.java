/*
 * Deploys a project's web services profile through host.Deploy and checks the resulting war for
 * web.xml, the compiled class and a weblogic-webservices-policy.xml built from the class's @Policy
 * annotation. It then checks that the war was also copied into the server directory. Host and
 * deploy output share one buffer, which is the failure message for most assertions.
 */
package oracle.jdevimpl.webservices.runner.adrs;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import host.Deploy;
import host.ExtensionHost;

import oracle.ide.Context;
import oracle.jdeveloper.webservices.model.WebServicesDeploymentProfile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebServiceDeployerListenerTest {
    /** Deploying the web services profile packs the project's web files and classes, and the listener adds the policy file. */
    @Test
    void deployedWarHoldsTheProfilesFilesAndThePolicyDescriptor(@TempDir Path dir) throws Exception {
        // A web.xml of version 2.5 under the Java EE namespace.
        write(dir.resolve("public_html/WEB-INF/web.xml"),
              "<web-app xmlns='http://java.sun.com/xml/ns/javaee' " +
              "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' version='2.5' " +
              "xsi:schemaLocation='http://java.sun.com/xml/ns/javaee " +
              "http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd'/>");
        // The class carries @WebService with a wsdlLocation and @Policy with uri policy:Auth.xml,
        // which the policy file must repeat.
        write(dir.resolve("src/p/Hello.java"),
              "package p;\n" +
              "import javax.jws.WebService;\n" +
              "import weblogic.jws.Policy;\n" +
              "@WebService(wsdlLocation = \"WEB-INF/wsdl/Hello.wsdl\")\n" +
              "@Policy(uri = \"policy:Auth.xml\")\n" +
              "public class Hello {\n" +
              "    public String hi(String s) { return s; }\n" +
              "}\n");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(out, true));
        host.start();
        Context ctx = ExtensionHost.context(dir.toFile(), java.util.Collections.<File>emptyList());
        // The war profile is looked up for the project before deploying, and the result is not
        // kept.
        WebServicesDeploymentProfile.findWAR(ctx.getProject(), null, true);
        // The server directory property is set before deploying and cleared in finally.
        System.setProperty("host.server.dir", dir.resolve("server").toString());

        // Deploys the profile named WebServices, and the assertion requires deploy to return true.
        assertTrue(Deploy.deploy(host, ctx, "WebServices", new PrintStream(out, true)), out.toString());

        // The war is deploy/<project directory name>.war: for a directory named t1 it is
        // deploy/t1.war.
        ZipFile zip = new ZipFile(dir.resolve("deploy/" + dir.getFileName() + ".war").toFile());
        try {
            assertNotNull(zip.getEntry("WEB-INF/web.xml"), out.toString());
            assertNotNull(zip.getEntry("WEB-INF/classes/p/Hello.class"), out.toString());
            ZipEntry entry = zip.getEntry("WEB-INF/weblogic-webservices-policy.xml");
            assertNotNull(entry, out.toString());
            InputStream in = zip.getInputStream(entry);
            String xml = new String(readAll(in), StandardCharsets.UTF_8);
            in.close();
            // The policy file must name port HelloPort, which is the class name Hello plus "Port",
            // together with the policy uri.
            assertTrue(xml.contains("HelloPort") && xml.contains("policy:Auth.xml"), xml);
        } finally {
            // Closes the archive and clears the property even when an assertion fails.
            zip.close();
            System.clearProperty("host.server.dir");
        }
        // The server copy uses the same name, under server/.
        assertTrue(Files.isRegularFile(dir.resolve("server/" + dir.getFileName() + ".war")));
    }

    private static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Copies up to 1024 bytes at a time and stops when read returns 0 or -1.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0;)
            b.write(buf, 0, n);
        return b.toByteArray();
    }
}
