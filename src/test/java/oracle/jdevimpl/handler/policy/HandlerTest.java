/*
 * Checks that a policy: URL opened through this package's Handler returns the bytes of the
 * matching entry under weblogic/wsee/policy/runtime in weblogic.jar. The test writes a one-entry
 * jar at PolicyQuery.WEBLOGIC_JAR_LOCATION, but only when that path lies in a scratch folder. It
 * then reads policy:Auth.xml back and compares the text.
 */
package oracle.jdevimpl.handler.policy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import oracle.jdeveloper.webservices.model.policy.PolicyQuery;

import org.junit.jupiter.api.Test;

class HandlerTest {
    /**
     * The Oracle home setting (ide.oracle.home, else this folder); PolicyQuery reads weblogic.jar
     * from HOME/../wlserver_10.3/server/lib once, when it is first used.
     */
    private static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "policy-handler-test");
    private static final File HOME = new File(ROOT, "jdeveloper");

    static {
        // Runs when the class loads, before any use of PolicyQuery. An existing setting is kept,
        // and the separator appended to the path makes HOME a folder path.
        if (System.getProperty("ide.oracle.home") == null)
            System.setProperty("ide.oracle.home", HOME.getPath() + File.separator);
    }

    @Test
    void policyUrlReadsTheEntryFromWeblogicJar() throws Exception {
        new File(System.getProperty("ide.oracle.home")).mkdirs();
        File jar = new File(PolicyQuery.WEBLOGIC_JAR_LOCATION).getCanonicalFile();
        // the jar is written only into a scratch place: this test's folder or the build folder
        assumeTrue(jar.getPath().startsWith(ROOT.getCanonicalPath()) ||
                   jar.getPath().startsWith(new File("target").getCanonicalPath()),
                   "the Oracle home points elsewhere: " + jar);
        jar.getParentFile().mkdirs();
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new JarEntry("weblogic/wsee/policy/runtime/Auth.xml"));
        out.write("<wsp:Policy/>".getBytes(StandardCharsets.UTF_8));
        out.close();

        // Passing the handler to the URL constructor means the policy protocol needs no registered
        // handler; the jar holds only the Auth.xml entry, so that entry is the only one the URL
        // can return.
        InputStream in = new URL(null, "policy:Auth.xml", new Handler()).openStream();
        try {
            java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Copies until read reports the end of the stream; the whole entry must then equal the
            // text written into the jar.
            for (int n; (n = in.read(buf)) > 0;)
                b.write(buf, 0, n);
            assertEquals("<wsp:Policy/>", new String(b.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
    }
}
