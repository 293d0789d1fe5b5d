/*
 * Checks that code insight for the uri element of weblogic.jws.Policy lists the project's policy
 * files. The test writes an empty policy file under WEB-INF/policies, starts the extension host
 * and sets up a context for the directory. It then collects the choices from every registered
 * annotation element value provider, and expects just one, made from that file's name.
 */
package oracle.jdevimpl.webservices.inspector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.ExtensionHost;

import oracle.javatools.util.Pair;
import oracle.jdeveloper.annotation.insight.InspectorAdaptingCodeInsight;
import oracle.jdeveloper.annotation.inspector.ValueTypeAdapter;
import oracle.jdeveloper.java.insight.InsightProviders;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PolicyInsightTest {
    /** Insight on @Policy(uri = ...) offers the project's policy files, through the provider the addin registers. */
    @Test
    void policyUriChoicesAreTheProjectPolicies(@TempDir Path dir) throws Exception {
        Path policies = Files.createDirectories(dir.resolve("public_html/WEB-INF/policies"));
        // Only the file's name matters here, so it is left empty.
        Files.write(policies.resolve("MyAuth.xml"), new byte[0]);
        new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();
        // Called for its effect on the host; the returned context is unused.
        ExtensionHost.context(dir.toFile(), Collections.<File>emptyList());

        List<Object> choices = new ArrayList<Object>();
        for (Object p : InsightProviders.getAnnotationElementValueProviders()) {
            ValueTypeAdapter a = ((InspectorAdaptingCodeInsight) p).getAdapter("weblogic.jws.Policy", "uri");
            // Each choice is a pair, and its second half is the value that would be inserted.
            for (Pair<String, Object> c : a.getListItems(null, null))
                choices.add(c.getSecond());
        }
        // One choice: the policy: prefix followed by the file name.
        assertEquals("[policy:MyAuth.xml]", choices.toString());
    }
}
