/*
 * Checks that a service file saved in the web service XML format is found by an index query. The
 * test saves a service structure to a .jaxrpc file, starts the host so that this file type and the
 * manifest's indexer are registered, and then queries the project's index. The progress dialog is
 * off only for the query, and the result must be exactly that file.
 */
package oracle.jdevimpl.webservices.indexer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Path;

import host.ExtensionHost;

import oracle.ide.index.QueryCriteria;
import oracle.ide.marshal.xml.HashStructureIO;
import oracle.ide.model.Project;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.jdevimpl.webservices.index.IndexFacade;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WebServiceNodeIndexerTest {
    @Test
    void serviceFileIsFoundThroughTheIndex(@TempDir Path dir) throws Exception {
        File svc = dir.resolve("src/p/Hello.jaxrpc").toFile();
        svc.getParentFile().mkdirs();
        HashStructure file = HashStructure.newInstance();
        // The saved structure has a data model with a WSDL location and an empty child node list.
        file.getOrCreateHashStructure("DATA_MODEL").putString("WS_WSDL_LOCATION", "WEB-INF/wsdl");
        file.putListStructure("CHILD_NODES", ListStructure.newInstance());
        URL url = svc.toURI().toURL();
        // Saved with this namespace and root element, the form the service node reads.
        new HashStructureIO("http://xmlns.oracle.com/jdeveloper/10130/webservice", "jdevws:WebService").save(url, file);
        // the start maps .jaxrpc files to service nodes and registers the manifest's indexer
        new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true)).start();
        // The project is built after the host starts, so the indexer sees its files.
        Project project = Project.forDirectory(dir.toFile());

        QueryCriteria services = new QueryCriteria();
        services.put("ws.a", "");
        services.put("ws.s", "");
        // The progress dialog is turned back on in finally, even if the query throws.
        IndexFacade.disableProgressDialog();
        URL[] found;
        try {
            found = IndexFacade.runQuery(project, null, services, null);
        } finally {
            IndexFacade.enableProgressDialog();
        }

        // The query must return exactly one URL, the service file.
        assertArrayEquals(new URL[] { url }, found);
    }
}
