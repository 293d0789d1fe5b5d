// Stand-in for a UDDI registry server: serves the replacement registry over loopback HTTP.
// POST of a request element (see Registry) to any path answers it; GET serves files beside the data file (WSDLs).
package host.uddi;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RegistryServer {
    private final HttpServer server;
    private final Registry registry;
    private final File dir;

    /** Starts serving the data file on 127.0.0.1 at the given port (0 picks a free one). */
    public RegistryServer(File dataFile, int port) throws Exception {
        registry = Registry.load(dataFile);
        dir = dataFile.getAbsoluteFile().getParentFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        // several requests at once: a call may read a WSDL this server serves
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "uddi-registry");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The inquiry URL to give a UDDI connection. */
    public String getInquiryURL() {
        return "http://127.0.0.1:" + getPort() + "/uddi/inquiry";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange x) throws IOException {
        byte[] body;
        int code = 200;
        try {
            if ("GET".equals(x.getRequestMethod())) {
                File f = new File(dir, x.getRequestURI().getPath().replaceFirst("^/+", "")).getCanonicalFile();
                if (!f.getPath().startsWith(dir.getCanonicalPath()) || !f.isFile()) {
                    code = 404;
                    body = "not found".getBytes("UTF-8");
                } else {
                    body = Files.readAllBytes(f.toPath());
                }
            } else {
                Document req = Registry.parse(x.getRequestBody());
                try {
                    body = RegistryClient.toBytes(registry.handle(req.getDocumentElement()));
                } catch (Registry.Fault f) {
                    Element fault = req.createElement("fault");
                    fault.setAttribute("errCode", f.errCode);
                    fault.setAttribute("errno", String.valueOf(f.errno));
                    fault.setTextContent(f.getMessage());
                    code = 500;
                    body = RegistryClient.toBytes(fault);
                }
            }
        } catch (Exception ex) {
            code = 400;
            body = String.valueOf(ex).getBytes("UTF-8");
        }
        x.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        x.sendResponseHeaders(code, body.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(body);
        }
    }

    /** java host.uddi.RegistryServer DATA.xml [PORT]: serves the registry until stopped. */
    public static void main(String[] args) throws Exception {
        RegistryServer s = new RegistryServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("UDDI replacement registry at " + s.getInquiryURL());
    }
}
