/*
 * Checks that the migrator carries web-service settings from an old settings directory into the
 * current preferences and credential store, and that the migrate-to-WebLogic-JAX-RPC action names
 * each service's interface in webservices.xml. The first two tests write an old oracle.j2ee.xml,
 * call migrate(old, new) and expect an empty error array, then read the migrated value from a
 * singleton. The third test starts an ExtensionHost, accepts every dialog, creates two services
 * with an action and migrates them with another. It then scans webservices.xml for interface
 * names.
 */
package oracle.jdevimpl.webservices.migrator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.Dialogs;
import host.ExtensionHost;

import oracle.jdeveloper.credential.model.CredentialConfigurationImpl;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdevimpl.webservices.analyzer.preferences.AnalyzerOptions;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.FreshConfiguration;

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

        // migrate returns its errors as strings, and an empty array means it succeeded; the "new"
        // directory is not created beforehand.
        String[] errors = new WebServiceMigrator().migrate(old.toFile(), dir.resolve("new").toFile());

        assertArrayEquals(new String[0], errors);
        // The result is read from the AnalyzerOptions singleton, which is JVM-wide state, and not
        // from files under "new".
        assertEquals("/opt/wsi-test-tools", AnalyzerOptions.getInstance().getWSIHome());
    }

    @Test
    void httpsKeyStoreOfTheAnalyzerIsCarriedWithTheOldMonitorSettings(@TempDir Path dir) throws Exception {
        // The old settings file holds only an empty packet-monitor element, so the expected
        // keystore and password come from this analyzer configuration, which is installed fresh
        // first.
        AnalyzerConfiguration analyzer = FreshConfiguration.install();
        analyzer.setClientTrustKeystore("/old/trust.jks");
        analyzer.setClientTrustPasswordClear("trustpass".toCharArray());
        Path old = dir.resolve("old");
        Files.createDirectories(old);
        Files.write(old.resolve("oracle.j2ee.xml"), ("<settings><packet-monitor-prefs "
            + "class='oracle.jdevimpl.webservices.tcpmonitor.preferences.PacketMonitorPreferences'/></settings>")
            .getBytes(StandardCharsets.UTF_8));

        assertArrayEquals(new String[0], new WebServiceMigrator().migrate(old.toFile(), dir.resolve("new").toFile()));
        // The credential is looked up by its name; if it is missing, the next line throws a
        // NullPointerException.
        CredentialInfo https = CredentialConfigurationImpl.getInstance().getCredential("HTTPS Credential");
        assertEquals("/old/trust.jks", https.getHttpsClientTrustKeystore());
        assertEquals("trustpass", https.getHttpsClientTrustPassword());
    }

    /** Two OC4J JAX-RPC services moved to WebLogic JAX-RPC: webservices.xml names each service's interface as regenerated. */
    @Test
    void migratedOc4jServicesNameTheirInterfaces(@TempDir Path dir) throws Exception {
        // This web.xml declares version 2.4 under the J2EE namespace, and oracle-webservices.xml
        // starts out empty.
        write(dir, "public_html/WEB-INF/web.xml", "<web-app xmlns='http://java.sun.com/xml/ns/j2ee' version='2.4'/>");
        write(dir, "public_html/WEB-INF/oracle-webservices.xml", "<oracle-webservices/>");
        // Host output goes to a buffer that is never read.
        ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));
        host.start();
        // Every dialog the actions open is accepted.
        Dialogs.setDriver(ExtensionHost::accept);
        try {
            // For Hello and Bye, this writes p/<Name>.java with one method named in lower case
            // (hello, bye) and runs WS_FAST_CREATE on that file; run waits for background work
            // each time.
            for (String c : new String[] { "Hello", "Bye" })
                run(host, dir, "WS_FAST_CREATE",
                    write(dir, "src/p/" + c + ".java", "package p;\npublic class " + c + " {\n  public String " + c.toLowerCase()
                          + "(String n) { return n; }\n}\n"));
            // Migration is run once, on HelloService.jaxrpc only, yet the test expects both
            // services to be named in webservices.xml.
            run(host, dir, "WS_MIGRATE_TO_WLS_JAXRPC", dir.resolve("src/p/HelloService.jaxrpc"));
        } finally {
            // The driver is cleared even when an action fails.
            Dialogs.setDriver(null);
        }

        String ws = new String(Files.readAllBytes(dir.resolve("public_html/WEB-INF/webservices.xml")), StandardCharsets.UTF_8);
        // Captures the simple name after "p." in each service-endpoint-interface element, in
        // document order.
        Matcher sei = Pattern.compile("<service-endpoint-interface>p\\.(\\w+)<").matcher(ws);
        List<String> seis = new ArrayList<String>();
        while (sei.find())
            seis.add(sei.group(1) + (Files.isRegularFile(dir.resolve("src/p/" + sei.group(1) + ".java")) ? "" : " (no such class)"));
        // Expected order is Hello then Bye, each with a source file, and the descriptor text is
        // the failure message.
        assertEquals(Arrays.asList("Hello", "Bye"), seis, ws);
    }

    private static void run(ExtensionHost host, Path dir, String action, Path file) throws Exception {
        // The action must report true, and the action id is the failure message.
        assertTrue(host.runAction(action, ExtensionHost.context(dir.toFile(), Arrays.asList(file.toFile()))), action);
        // Waits for the host's background work, with 60000 as the limit passed.
        ExtensionHost.awaitBackgroundWork(60000);
    }

    /**
     * Creates missing parent directories, writes the text as UTF-8 and returns the path.
     */
    private static Path write(Path dir, String path, String text) throws Exception {
        Path f = dir.resolve(path);
        Files.createDirectories(f.getParent());
        Files.write(f, text.getBytes(StandardCharsets.UTF_8));
        return f;
    }
}
