package oracle.jdevimpl.webservices.uddi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;

import host.uddi.RegistryServer;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.ide.model.Element;
import oracle.jdeveloper.rescat2.nodes.ConnectionTypeNode;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessView;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistryFolder;
import oracle.jdevimpl.webservices.uddi.model.UDDITModel;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3Constants;
import oracle.jdevimpl.webservices.uddi.net.UDDIStreamHandlerFactory;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyEntry;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The UDDI browser's jobs against the replacement registry (src/test/resources/uddi/registry.xml). */
public class UDDIJobsTest {
    private static RegistryServer server;
    private static File dataDir;

    @BeforeAll
    static void startRegistry() throws Exception {
        File data = new File(UDDIJobsTest.class.getResource("/uddi/registry.xml").toURI());
        dataDir = data.getParentFile();
        server = new RegistryServer(data, 0);
    }

    @AfterAll
    static void stopRegistry() {
        server.stop();
    }

    private static UDDIRegistry registry(String name) throws Exception {
        UDDIRegistry reg = new UDDIRegistry();
        reg.setName(name);
        reg.setInquiryEndpoint(new URL(server.getInquiryURL()));
        return reg;
    }

    private static List<String> names(Context ctx) throws Exception {
        List<String> ret = new ArrayList<>();
        for (NamingEnumeration<Binding> e = ctx.listBindings(""); e.hasMore();)
            ret.add(e.next().getName());
        return ret;
    }

    private static String read(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;)
                bos.write(buf, 0, n);
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static Element child(Element parent, String label) {
        for (Iterator it = parent.getChildren(); it.hasNext();) {
            Element e = (Element)it.next();
            if (label.equals(e.getShortLabel()))
                return e;
        }
        throw new AssertionError("no child " + label + " under " + parent.getShortLabel());
    }

    private static List<String> labels(Element parent) {
        List<String> ret = new ArrayList<>();
        for (Iterator it = parent.getChildren(); it.hasNext();)
            ret.add(((Element)it.next()).getShortLabel().trim());
        return ret;
    }

    @Test
    void connectionTestProbesTheRegistry() throws Exception {
        StringWriter out = new StringWriter();
        assertTrue(registry("live").testConnection(new PrintWriter(out), new PrintWriter(out)), out.toString());

        int deadPort;
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            deadPort = s.getLocalPort();
        }
        UDDIRegistry dead = registry("dead");
        dead.setInquiryEndpoint(new URL("http://127.0.0.1:" + deadPort + "/uddi/inquiry"));
        StringWriter err = new StringWriter();
        assertFalse(dead.testConnection(new PrintWriter(new StringWriter()), new PrintWriter(err)));
        assertFalse(err.toString().isEmpty());
    }

    @Test
    void businessViewListsBusinessesAndServices() throws Exception {
        UDDIRegistry reg = registry("business");
        UDDIBusinessView view = new UDDIBusinessView(reg, new CatalogReference(null, reg.getName()), new Hashtable<>(), "view");
        view.setRepositoryReference(new RepositoryReference(null, reg.getName()));

        Context businesses = (Context)view.lookup(UDDIArb.getString(32));
        assertEquals(Arrays.asList("Acme Trading", "Sky Weather Co"), names(businesses));
        Context services = (Context)view.lookup(UDDIArb.getString(34));
        assertEquals(Arrays.asList("StockHistoryService", "StockQuoteService", "WeatherService"), names(services));
    }

    @Test
    void categoryViewListsTheServicesOfOneCategory() throws Exception {
        UDDIRegistry reg = registry("categories");
        reg.setBusinessBrowser(false);
        UDDIRegistryFolder folder = new UDDIRegistryFolder();
        folder.add(reg);
        folder.add(registry("businesses"));
        AdfJndiContext connections = new AdfJndiContext();
        connections.bind("categories", reg);
        connections.bind("businesses", folder.getRegistryByName("businesses"));
        // the resource catalog's tree: UDDI connections > each connection > the view its browser state names
        ConnectionTypeNode type = new UDDIRegistryAdapter().getConnectionTypeNode(connections);
        assertEquals(Arrays.asList(UDDIArb.getString(30)), labels(child(type, "businesses")));

        Element naics = child(child(child(type, reg.getName()), UDDIArb.getString(28)), UDDIArb.getString(196));
        Element information = child(naics, "Information");
        Element services = child(information, " " + UDDIArb.getString(20));
        assertEquals(Arrays.asList("WeatherService"), labels(services));
    }

    @Test
    void categorySearchFindsTheTModelsOfTheCategory() throws Exception {
        // the find wizard's UDDI Types entry: the version 2 key, which a version 3 registry knows too
        TaxonomyModel types = new TaxonomyModel("UDDI Types", TaxonomyModel.class.getResource("uddi-org.txn"),
                                                "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4", "uddi-org:types", null);
        TaxonomyEntry wsdlSpec = null;
        for (Object t : types.getFirstLevelChildren())
            for (Object spec : types.getChildrenOfParent((TaxonomyEntry)t))
                for (Object e : types.getChildrenOfParent((TaxonomyEntry)spec))
                    if (((TaxonomyEntry)e).getIdentifier().equals("wsdlSpec"))
                        wsdlSpec = (TaxonomyEntry)e;
        List<String> found = new ArrayList<>();
        for (Object t : registry("category").findTModel(Arrays.asList(wsdlSpec)))
            found.add(((UDDITModel)t).getName());
        found.sort(null);
        assertEquals(Arrays.asList("StockQuote WSDL", "Weather WSDL"), found);
    }

    @Test
    void serviceReportNamesServiceBusinessAndAccessPoint() throws Exception {
        UDDIRegistryFolder folder = new UDDIRegistryFolder();
        folder.add(registry("report"));
        URL report = new URL(null, UDDIStreamHandlerFactory.SERVICE_REPORT_PROTOCOL + ":" + server.getInquiryURL()
                             + "/uddi:example.com:acme:stockquote",
                             new UDDIStreamHandlerFactory().createURLStreamHandler(UDDIStreamHandlerFactory.SERVICE_REPORT_PROTOCOL));
        String html = read(report);
        assertTrue(html.contains("StockQuoteService"), html);
        assertTrue(html.contains("Acme Trading"), html);
        assertTrue(html.contains("http://quotes.acme.example/StockQuote"), html);
    }

    @Test
    void publishingAWSDLTheRegistryServesItselfCompletes() throws Exception {
        // a registry of its own: the publish adds to its data
        RegistryServer own = new RegistryServer(new File(dataDir, "registry.xml"), 0);
        Map<String, String> details = new HashMap<>();
        details.put("Publish_WSDL_Location", "http://127.0.0.1:" + own.getPort() + "/weather.wsdl");
        details.put("Publish_Security_URL", own.getInquiryURL());
        details.put("Publish_Publishing_URL", own.getInquiryURL());
        details.put("Publish_Username", "demo");
        details.put("Publish_Password", "demo");
        details.put("Publish_Business_Entity_Key", "uddi:example.com:skyco");
        assertNull(assertTimeoutPreemptively(Duration.ofSeconds(30), () -> UDDIRegistry.publishWSDL(details)));
        own.stop();
    }

    @Test
    void publishingWithoutABusinessKeyIsRefusedAsAnInvalidKey() throws Exception {
        Map<String, String> details = new HashMap<>();
        details.put("Publish_WSDL_Location", "http://127.0.0.1:" + server.getPort() + "/weather.wsdl");
        details.put("Publish_Security_URL", server.getInquiryURL());
        details.put("Publish_Publishing_URL", server.getInquiryURL());
        details.put("Publish_Username", "demo");
        details.put("Publish_Password", "demo");
        java.io.PrintStream stderr = System.err;
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        System.setProperty("host.window", "false");
        System.setErr(new java.io.PrintStream(err, true));
        try {
            assertEquals("WSDL publish failed", UDDIRegistry.publishWSDL(details));
        } finally {
            System.setErr(stderr);
            System.clearProperty("host.window");
        }
        assertTrue(err.toString("UTF-8").contains("E_invalidKeyPassed"), err.toString("UTF-8"));
    }

    @Test
    void bindingTemplateURLReturnsTheWSDLOfItsTModel() throws Exception {
        String p = UDDIStreamHandlerFactory.BT_PROTOCOL_V3;
        URL url = new URL(null, p + ":" + server.getInquiryURL() + "/uddi:example.com:skyco:weather:soap/uddi:example.com:weather:wsdl.wsdl",
                          new UDDIStreamHandlerFactory().createURLStreamHandler(p));
        String wsdl = read(url);
        assertEquals(new String(Files.readAllBytes(new File(dataDir, "weather.wsdl").toPath()), StandardCharsets.UTF_8), wsdl);
    }

    @Test
    void taxonomyFileIsReadIntoItsTree() throws Exception {
        URL txn = TaxonomyModel.class.getResource("naics-2002.txn");
        TaxonomyModel model = new TaxonomyModel("NAICS", txn, "uddi:uddi.org:ubr:categorization:naics:2002", "ntis-gov:naics:2002", "naics-2002.txn");
        model.load();
        List<String> top = new ArrayList<>();
        TaxonomyEntry information = null;
        for (Object o : model.getFirstLevelChildren()) {
            TaxonomyEntry e = (TaxonomyEntry)o;
            top.add(e.getIdentifier());
            if (e.getIdentifier().equals("51"))
                information = e;
        }
        top.sort(null);
        assertEquals(Arrays.asList("11", "51", "52", "54"), top);
        assertNotNull(information);
        List<String> under = new ArrayList<>();
        for (Object o : model.getChildrenOfParent(information))
            under.add(((TaxonomyEntry)o).getName());
        under.sort(null);
        assertEquals(Arrays.asList("Internet Service Providers, Web Search Portals, and Data Processing Services", "Publishing Industries (except Internet)"), under);
    }

    @Test
    void versionProbeTellsAVersion2RegistryFromAVersion3One() throws Exception {
        File dir = Files.createTempDirectory("uddi").toFile();
        File v2 = new File(dir, "v2.xml");
        String data = new String(Files.readAllBytes(new File(dataDir, "registry.xml").toPath()), StandardCharsets.UTF_8);
        Files.write(v2.toPath(), data.replace("<registry version=\"3\">", "<registry version=\"2\">").getBytes(StandardCharsets.UTF_8));
        UDDIRegistry reg = registry("v2");
        reg.setInquiryEndpoint(v2.toURI().toURL());
        assertEquals("2.0", reg.getVersion());
        reg.setInquiryEndpoint(new File(dataDir, "registry.xml").toURI().toURL());
        reg.reInitVersion();
        assertEquals(UDDIV3Constants.GENERIC_3, reg.getVersion());
    }

    @Test
    void unknownBusinessKeysAreDroppedFromTheRegistry() throws Exception {
        UDDIRegistry reg = registry("keys");
        reg.getBusinessKeys().add("uddi:example.com:acme");
        reg.getBusinessKeys().add("uddi:example.com:gone");
        Iterator it = reg.getChildren();
        assertNotNull(it);
        assertEquals("Acme Trading", ((Element)it.next()).getShortLabel());
        assertFalse(it.hasNext());
        assertEquals(Arrays.asList("uddi:example.com:acme"), reg.getBusinessKeys());
    }
}
