/*
 * Runs the UDDI browser's jobs against a local RegistryServer that is started once from
 * registry.xml and shared by the tests through the static server and dataDir fields. Tests that
 * need other data write a changed copy, start their own server on it, and most of them stop it in
 * a finally block. Helpers build a UDDIRegistry aimed at a server's inquiry URL, walk JNDI
 * contexts or IDE element trees by name or label, and drive the find wizard's pages. The wizard
 * tests work through a Dialogs driver lambda and copy their results out through array elements.
 */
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
import javax.naming.directory.SearchResult;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import host.Dialogs;
import host.uddi.RegistryServer;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.share.jndi.AdfJndiContext;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.Ide;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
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
import oracle.jdevimpl.webservices.uddi.wizard.find.FindWebServicesWizard;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The UDDI browser's jobs against the replacement registry (src/test/resources/uddi/registry.xml). */
public class UDDIJobsTest {
    /**
     * Started in startRegistry before any test and stopped in stopRegistry after all of them, so
     * every test that uses it shares the same registry data.
     */
    private static RegistryServer server;
    /**
     * Directory holding registry.xml, so tests can read weather.wsdl beside it or build changed
     * copies of the registry data.
     */
    private static File dataDir;

    @BeforeAll
    static void startRegistry() throws Exception {
        // File(URI) accepts only file: URIs, so the resource must be on the file system and not
        // inside a jar.
        File data = new File(UDDIJobsTest.class.getResource("/uddi/registry.xml").toURI());
        dataDir = data.getParentFile();
        // Port 0 is passed, and tests never use a fixed port; they read the address back through
        // getInquiryURL or getPort.
        server = new RegistryServer(data, 0);
    }

    @AfterAll
    static void stopRegistry() {
        server.stop();
    }

    /**
     * Builds a registry on the shared server's inquiry endpoint. Callers that run their own server
     * replace the endpoint afterwards.
     */
    private static UDDIRegistry registry(String name) throws Exception {
        UDDIRegistry reg = new UDDIRegistry();
        reg.setName(name);
        reg.setInquiryEndpoint(new URL(server.getInquiryURL()));
        return reg;
    }

    /** A registry of its own on the given tModels and the services of one business. */
    private static RegistryServer serve(String tModels, String services) throws Exception {
        // The tModels and services arguments are spliced in as raw XML, so they must be
        // well-formed fragments. The one business has key uddi:own and name Own Co. deleteOnExit
        // removes the file only when the JVM exits, and the caller must stop the returned server.
        File data = File.createTempFile("uddi", ".xml");
        data.deleteOnExit();
        Files.write(data.toPath(), ("<registry version=\"3\">" + tModels + "<businessEntity businessKey=\"uddi:own\"><name>Own Co</name>"
                                    + "<businessServices>" + services + "</businessServices></businessEntity></registry>").getBytes(StandardCharsets.UTF_8));
        return new RegistryServer(data, 0);
    }

    /** The Binding Templates folder of a service in the business view. */
    private static Context bindingTemplates(RegistryServer own, String service) throws Exception {
        // Starts from the shared-server registry and then points it at the given server, so only
        // that server's data is browsed.
        UDDIRegistry reg = registry("own");
        reg.setInquiryEndpoint(new URL(own.getInquiryURL()));
        UDDIBusinessView view = new UDDIBusinessView(reg, new CatalogReference(null, reg.getName()), new Hashtable<>(), "view");
        view.setRepositoryReference(new RepositoryReference(null, reg.getName()));
        // Each step must resolve to a Context, or the cast throws ClassCastException. The chain is
        // services folder, then the service by name, then the folder under resource string 25.
        return (Context)((Context)((Context)view.lookup(UDDIArb.getString(34))).lookup(service)).lookup(UDDIArb.getString(25));
    }

    /**
     * Names come back in the context's enumeration order, and callers compare them with ordered
     * lists, so that order is part of what is tested.
     */
    private static List<String> names(Context ctx) throws Exception {
        List<String> ret = new ArrayList<>();
        for (NamingEnumeration<Binding> e = ctx.listBindings(""); e.hasMore();)
            ret.add(e.next().getName());
        return ret;
    }

    /**
     * Reads until read returns -1, then decodes the bytes as UTF-8. Try-with-resources closes the
     * stream even when an assertion or read fails.
     */
    private static String read(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;)
                bos.write(buf, 0, n);
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Matches the short label exactly, without trimming (unlike labels), so a label that starts
     * with a space must be passed with that space. No match throws an AssertionError naming both
     * labels.
     */
    private static Element child(Element parent, String label) {
        for (Iterator it = parent.getChildren(); it.hasNext();) {
            Element e = (Element)it.next();
            if (label.equals(e.getShortLabel()))
                return e;
        }
        throw new AssertionError("no child " + label + " under " + parent.getShortLabel());
    }

    /**
     * Labels are trimmed here, so expected lists carry no padding even where child needs it.
     */
    private static List<String> labels(Element parent) {
        List<String> ret = new ArrayList<>();
        for (Iterator it = parent.getChildren(); it.hasNext();)
            ret.add(((Element)it.next()).getShortLabel().trim());
        return ret;
    }

    /** A registry of its own: the test data of that version, with more binding templates before the weather one. */
    private static RegistryServer registryWith(String version, String templates) throws Exception {
        // Only the first text in the data is changed: the version attribute, and the opening tag
        // of the weather SOAP template, which gets the extra templates in front of it. If either
        // text is absent, replace leaves the data as it was.
        String data = new String(Files.readAllBytes(new File(dataDir, "registry.xml").toPath()), StandardCharsets.UTF_8);
        String weather = "<bindingTemplate bindingKey=\"uddi:example.com:skyco:weather:soap\">";
        File f = new File(Files.createTempDirectory("uddi").toFile(), "registry.xml");
        Files.write(f.toPath(), data.replace("<registry version=\"3\">", "<registry version=\"" + version + "\">")
                                    .replace(weather, templates + weather).getBytes(StandardCharsets.UTF_8));
        return new RegistryServer(f, 0);
    }

    /** A weather binding template (key uddi:example.com:skyco:weather:ID) hosted by another one. */
    private static String redirector(String id, String description, String target) {
        // For example, redirector("a", "Mirror A", "b") gives key uddi:example.com:skyco:weather:a
        // hosted by ...:weather:b. The template has no accessPoint of its own, only the redirector
        // and the weather WSDL tModel.
        return "<bindingTemplate bindingKey=\"uddi:example.com:skyco:weather:" + id + "\"><description>" + description
               + "</description><hostingRedirector bindingKey=\"uddi:example.com:skyco:weather:" + target + "\"/>"
               + "<tModelInstanceDetails><tModelInstanceInfo tModelKey=\"uddi:example.com:weather:wsdl\"/>"
               + "</tModelInstanceDetails></bindingTemplate>";
    }

    /**
     * Depth-first and pre-order: the component itself is tested first, then each child subtree in
     * order. The first match is returned, or null if there is none.
     */
    private static <T> T find(java.awt.Component c, Class<T> type) {
        if (type.isInstance(c))
            return type.cast(c);
        if (c instanceof java.awt.Container)
            for (java.awt.Component child : ((java.awt.Container)c).getComponents()) {
                T found = find(child, type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Next until the find wizard shows its search page, then searches for the text and waits for the results. */
    private static void search(BaseWizard w, String text) throws Exception {
        // Advances at most five pages until the current label equals resource string 180. Each
        // next must succeed, but the loop does not check that the page was reached.
        for (int i = 0; i < 5 && !UDDIArb.getString(180).equals(w.getCurrentLabel()); i++)
            assertTrue(w.next());
        // Types into the first JTextField found on the search page.
        find(w.getCurrentContent(), JTextField.class).setText(text);
        assertTrue(w.next());
        // the search runs in the background: Back is disabled until it ends
        for (int i = 0; i < 300 && !w.canGoBack(); i++)
            Thread.sleep(100);
        // An empty task run through invokeAndWait returns only after the events queued before it
        // have run, so the results page is up to date when the caller reads its table.
        java.awt.EventQueue.invokeAndWait(() -> { });
    }

    @Test
    void connectionTestProbesTheRegistry() throws Exception {
        StringWriter out = new StringWriter();
        // The combined output becomes the failure message if the probe does not succeed.
        assertTrue(registry("live").testConnection(new PrintWriter(out), new PrintWriter(out)), out.toString());

        int deadPort;
        // Opens a loopback socket on a system-chosen port and closes it, which leaves a port
        // number with nothing listening, so the probe below meets a refused connection.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            deadPort = s.getLocalPort();
        }
        UDDIRegistry dead = registry("dead");
        dead.setInquiryEndpoint(new URL("http://127.0.0.1:" + deadPort + "/uddi/inquiry"));
        StringWriter err = new StringWriter();
        // Only the error writer is inspected: a failed probe must return false and also write an
        // explanation there.
        assertFalse(dead.testConnection(new PrintWriter(new StringWriter()), new PrintWriter(err)));
        assertFalse(err.toString().isEmpty());
    }

    @Test
    void businessViewListsBusinessesAndServices() throws Exception {
        // Each view gets a catalog and a repository reference named after its registry before any
        // lookup, as every view in this class does.
        UDDIRegistry reg = registry("business");
        UDDIBusinessView view = new UDDIBusinessView(reg, new CatalogReference(null, reg.getName()), new Hashtable<>(), "view");
        view.setRepositoryReference(new RepositoryReference(null, reg.getName()));

        Context businesses = (Context)view.lookup(UDDIArb.getString(32));
        // Resource string 32 names the folder of businesses, and the list checks both its contents
        // and their order.
        assertEquals(Arrays.asList("Acme Trading", "Sky Weather Co"), names(businesses));
        Context services = (Context)view.lookup(UDDIArb.getString(34));
        assertEquals(Arrays.asList("StockHistoryService", "StockQuoteService", "WeatherService"), names(services));
    }

    @Test
    void businessViewSearchFindsEachEntryOfItsSubtreeOnce() throws Exception {
        UDDIRegistry reg = registry("search");
        UDDIBusinessView view = new UDDIBusinessView(reg, new CatalogReference(null, reg.getName()), new Hashtable<>(), "view");
        view.setRepositoryReference(new RepositoryReference(null, reg.getName()));
        List<String> found = new ArrayList<>();
        // The filter ORs two Title conditions, a prefix match and an exact name, over the whole
        // subtree from the view's root name "".
        for (NamingEnumeration<SearchResult> e = view.search("", "(|(Title=Business*)(Title=Ann Smith))", null, null); e.hasMore();)
            found.add(e.next().getName());
        // the contact under Acme Trading, once in Business Entities and once under each of its two services
        assertEquals(Arrays.asList("Ann Smith", "Ann Smith", "Ann Smith", "Business Entities", "Business Services"), found);
    }

    @Test
    void aTModelWithAnEmptyCategoryBagIsListedUnderItsBindingTemplate() throws Exception {
        // The tModel's categoryBag is present but has no entries. The only template refers to that
        // tModel, so it is the one entry expected under the template.
        RegistryServer own = serve("<tModel tModelKey=\"uddi:own:spec\"><name>Plain Spec</name><categoryBag/></tModel>",
                                   "<businessService serviceKey=\"uddi:own:plain\"><name>Plain</name><bindingTemplates>"
                                   + "<bindingTemplate bindingKey=\"uddi:own:plain:http\"><description>Plain</description>"
                                   + "<accessPoint useType=\"endPoint\" URLType=\"http\">http://own.example/Plain</accessPoint>"
                                   + "<tModelInstanceDetails><tModelInstanceInfo tModelKey=\"uddi:own:spec\"/></tModelInstanceDetails>"
                                   + "</bindingTemplate></bindingTemplates></businessService>");
        // Set only around the lookup and cleared in finally, so later tests see the property
        // unset.
        System.setProperty("host.window", "false");
        try {
            assertEquals(Arrays.asList("Plain Spec"), names((Context)bindingTemplates(own, "Plain").lookup("Plain: Plain")));
        } finally {
            System.clearProperty("host.window");
            own.stop();
        }
    }

    @Test
    void categoryViewListsTheServicesOfOneCategory() throws Exception {
        UDDIRegistry reg = registry("categories");
        // This flag is what separates the two connections: "businesses" keeps the default and
        // shows only the resource 30 entry, while this one is walked through the resource 28
        // entry.
        reg.setBusinessBrowser(false);
        UDDIRegistryFolder folder = new UDDIRegistryFolder();
        folder.add(reg);
        folder.add(registry("businesses"));
        AdfJndiContext connections = new AdfJndiContext();
        // The adapter builds the connection tree from the names bound here, so child lookups by
        // "categories" and "businesses" depend on these bindings.
        connections.bind("categories", reg);
        connections.bind("businesses", folder.getRegistryByName("businesses"));
        // the resource catalog's tree: UDDI connections > each connection > the view its browser state names
        ConnectionTypeNode type = new UDDIRegistryAdapter().getConnectionTypeNode(connections);
        assertEquals(Arrays.asList(UDDIArb.getString(30)), labels(child(type, "businesses")));

        Element naics = child(child(child(type, reg.getName()), UDDIArb.getString(28)), UDDIArb.getString(196));
        Element information = child(naics, "Information");
        // The leading space is part of the short label, because child compares labels without
        // trimming.
        Element services = child(information, " " + UDDIArb.getString(20));
        assertEquals(Arrays.asList("WeatherService"), labels(services));
    }

    @Test
    void categorySearchFindsTheTModelsOfTheCategory() throws Exception {
        // the find wizard's UDDI Types entry: the version 2 key, which a version 3 registry knows too
        TaxonomyModel types = new TaxonomyModel("UDDI Types", TaxonomyModel.class.getResource("uddi-org.txn"),
                                                "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4", "uddi-org:types", null);
        // Searches three levels below the top entries for the identifier wsdlSpec. The last match
        // wins, and with no match the variable stays null and is passed to findTModel as it is.
        TaxonomyEntry wsdlSpec = null;
        for (Object t : types.getFirstLevelChildren())
            for (Object spec : types.getChildrenOfParent((TaxonomyEntry)t))
                for (Object e : types.getChildrenOfParent((TaxonomyEntry)spec))
                    if (((TaxonomyEntry)e).getIdentifier().equals("wsdlSpec"))
                        wsdlSpec = (TaxonomyEntry)e;
        List<String> found = new ArrayList<>();
        for (Object t : registry("category").findTModel(Arrays.asList(wsdlSpec)))
            found.add(((UDDITModel)t).getName());
        // Sorted because the order of findTModel's results is not part of what is checked.
        found.sort(null);
        assertEquals(Arrays.asList("StockQuote WSDL", "Weather WSDL"), found);
    }

    @Test
    void aSecondSearchThatFindsNothingOffersNoTModelOfTheFirst() throws Exception {
        UDDIRegistryFolder folder = new UDDIRegistryFolder();
        UDDIRegistry reg = registry("find");
        folder.add(reg);
        // A lambda may only capture effectively final locals, so array elements carry the driver's
        // two readings back to the test.
        boolean[] complete = new boolean[2];
        Dialogs.setDriver(d -> {
            BaseWizard w = ((WizardDialog)d).getWizard();
            search(w, "Stock%");
            // The table is changed on the event dispatch thread, which Swing components require.
            java.awt.EventQueue.invokeAndWait(() -> find(w.getCurrentContent(), JTable.class).setRowSelectionInterval(0, 0));
            // With a first-search row selected, canAdvance is expected to be true; after the empty
            // second search it is expected to be false.
            complete[0] = w.canAdvance();
            assertTrue(w.back());
            search(w, "Nothing%");
            complete[1] = w.canAdvance();
            w.cancel();
            return false;
        });
        try {
            new FindWebServicesWizard(folder).runWizard(null, reg);
        } finally {
            // Cleared in finally so a failed run does not leave this driver for later tests.
            Dialogs.setDriver(null);
        }
        assertTrue(complete[0], "a tModel of the first search is selected");
        assertFalse(complete[1], "the second search found nothing, yet a tModel is offered");
    }

    @Test
    void aWSDLOfAnEarlierBindingTemplateIsOfferedForAProxy() throws Exception {
        // the weather service gets a later mail template without the Weather WSDL
        String data = new String(Files.readAllBytes(new File(dataDir, "registry.xml").toPath()), StandardCharsets.UTF_8);
        // Points just past the last closing bindingTemplate tag. For example, if that tag starts
        // at 1000, end is 1018, and the mail template is spliced in there, after every existing
        // template.
        int end = data.lastIndexOf("</bindingTemplate>") + "</bindingTemplate>".length();
        File dir = Files.createTempDirectory("uddi").toFile();
        // The WSDL file is placed beside the copied registry.xml, as it is in the data directory.
        Files.copy(new File(dataDir, "weather.wsdl").toPath(), new File(dir, "weather.wsdl").toPath());
        Files.write(new File(dir, "registry.xml").toPath(), (data.substring(0, end) + "<bindingTemplate bindingKey=\"uddi:example.com:skyco:weather:mail\">"
                    + "<accessPoint useType=\"endPoint\" URLType=\"mailto\">mailto:weather@sky.example</accessPoint></bindingTemplate>"
                    + data.substring(end)).getBytes(StandardCharsets.UTF_8));
        RegistryServer own = new RegistryServer(new File(dir, "registry.xml"), 0);
        UDDIRegistryFolder folder = new UDDIRegistryFolder();
        UDDIRegistry reg = registry("mail");
        reg.setInquiryEndpoint(new URL(own.getInquiryURL()));
        folder.add(reg);
        boolean[] stub = new boolean[1];
        Dialogs.setDriver(d -> {
            if (!(d instanceof WizardDialog)) { // what the summary page proposes: the proxy option first
                // Records whether the first radio button in the summary dialog's content is
                // visible. Returning false leaves the dialog without accepting it.
                stub[0] = find(((JEWTDialog)d).getContent(), JRadioButton.class).isVisible();
                return false;
            }
            BaseWizard w = ((WizardDialog)d).getWizard();
            search(w, "Weather%");
            java.awt.EventQueue.invokeAndWait(() -> find(w.getCurrentContent(), JTable.class).setRowSelectionInterval(0, 0));
            // Two further pages after the results page are passed with next before finish.
            assertTrue(w.next());
            assertTrue(w.next());
            w.finish();
            return false;
        });
        // An active project is set from the temp directory for the wizard's run and cleared in
        // finally along with the driver and the server.
        Ide.setActiveProject(Project.forDirectory(dir));
        try {
            new FindWebServicesWizard(folder).runWizard(null, reg);
        } finally {
            Dialogs.setDriver(null);
            Ide.setActiveProject(null);
            own.stop();
        }
        assertTrue(stub[0], "the service's WSDL is not offered for a proxy");
    }

    @Test
    void serviceReportNamesServiceBusinessAndAccessPoint() throws Exception {
        UDDIRegistryFolder folder = new UDDIRegistryFolder();
        folder.add(registry("report"));
        // The three-argument URL constructor uses the given handler, so the service-report scheme
        // resolves without a global URLStreamHandlerFactory. The spec is the scheme, the inquiry
        // URL and the service key uddi:example.com:acme:stockquote.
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
        // Security and publishing URLs are both the inquiry URL, and the WSDL is fetched from the
        // same server's port.
        details.put("Publish_WSDL_Location", "http://127.0.0.1:" + own.getPort() + "/weather.wsdl");
        details.put("Publish_Security_URL", own.getInquiryURL());
        details.put("Publish_Publishing_URL", own.getInquiryURL());
        details.put("Publish_Username", "demo");
        details.put("Publish_Password", "demo");
        details.put("Publish_Business_Entity_Key", "uddi:example.com:skyco");
        // publishWSDL must return null within 30 s. assertTimeoutPreemptively runs it on another
        // thread and fails the test when time runs out instead of waiting. The server is stopped
        // only if this assertion passes.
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
        // System.err is swapped for a buffer and restored in finally, because the registry's error
        // code is reported there, not in the return value.
        java.io.PrintStream stderr = System.err;
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        System.setProperty("host.window", "false");
        System.setErr(new java.io.PrintStream(err, true));
        try {
            // Without a business key the call returns the failure text, and the error stream must
            // name E_invalidKeyPassed.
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
        // The spec is the inquiry URL, then the binding key, then the tModel key with .wsdl added.
        // The text fetched must equal weather.wsdl exactly.
        URL url = new URL(null, p + ":" + server.getInquiryURL() + "/uddi:example.com:skyco:weather:soap/uddi:example.com:weather:wsdl.wsdl",
                          new UDDIStreamHandlerFactory().createURLStreamHandler(p));
        String wsdl = read(url);
        assertEquals(new String(Files.readAllBytes(new File(dataDir, "weather.wsdl").toPath()), StandardCharsets.UTF_8), wsdl);
    }

    @Test
    void redirectedBindingTemplateHasTheAccessPointOfTheTemplateHostingIt() throws Exception {
        RegistryServer own = registryWith("3", redirector("mirror", "Mirror", "soap"));
        try {
            UDDIRegistry reg = registry("redirect");
            reg.setInquiryEndpoint(new URL(own.getInquiryURL()));
            // The mirror template has no access point, so the value expected is that of the soap
            // template it redirects to.
            assertEquals("http://sky.example/Weather", reg.getBindingTemplate("uddi:example.com:skyco:weather:mirror").getAccessPointValue());
        } finally {
            own.stop();
        }
    }

    @Test
    void bindingTemplatesRedirectingToEachOtherAreListed() throws Exception {
        // The same pair of templates, a hosted by b and b by a, is served once with data version 2
        // and once with version 3.
        for (String version : new String[] { "2", "3" }) {
            RegistryServer own = registryWith(version, redirector("a", "Mirror A", "b") + redirector("b", "Mirror B", "a"));
            try {
                UDDIRegistry reg = registry("loop" + version);
                reg.setInquiryEndpoint(new URL(own.getInquiryURL()));
                new UDDIRegistryFolder().add(reg);
                AdfJndiContext connections = new AdfJndiContext();
                connections.bind("loop" + version, reg);
                ConnectionTypeNode type = new UDDIRegistryAdapter().getConnectionTypeNode(connections);
                Element weather = child(child(child(child(type, "loop" + version), UDDIArb.getString(30)), UDDIArb.getString(34)), "WeatherService");
                assertEquals(Arrays.asList("Mirror A", "Mirror B", "UDDI Binding Template: Weather"),
                             assertTimeoutPreemptively(Duration.ofSeconds(30), () -> labels(child(weather, UDDIArb.getString(25)))), version);
            } finally {
                own.stop();
            }
        }
    }

    @Test
    void taxonomyFileIsReadIntoItsTree() throws Exception {
        URL txn = TaxonomyModel.class.getResource("naics-2002.txn");
        // Besides the label, the model gets the taxonomy resource, a uddi key, a name and the file
        // name, and load is called before the tree is read.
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
        // Sorted because the order of top-level entries is not checked, only the set of
        // identifiers.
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
    void aTaxonomyFileNotInUTF8IsReadAsWindows1256() throws Exception {
        File txn = File.createTempFile("cafes", ".txn");
        txn.deleteOnExit();
        // The text is written in windows-1256, not UTF-8, and reading it must give back the same
        // name.
        Files.write(txn.toPath(), "1|Caf\u00e9s|1\n".getBytes("windows-1256"));
        TaxonomyModel model = new TaxonomyModel("Cafes", txn.toURI().toURL(), "uddi:own:cafes", "own:cafes", null);
        assertEquals("Caf\u00e9s", ((TaxonomyEntry)model.getFirstLevelChildren().get(0)).getName());
    }

    @Test
    void versionProbeTellsAVersion2RegistryFromAVersion3One() throws Exception {
        File dir = Files.createTempDirectory("uddi").toFile();
        File v2 = new File(dir, "v2.xml");
        String data = new String(Files.readAllBytes(new File(dataDir, "registry.xml").toPath()), StandardCharsets.UTF_8);
        Files.write(v2.toPath(), data.replace("<registry version=\"3\">", "<registry version=\"2\">").getBytes(StandardCharsets.UTF_8));
        UDDIRegistry reg = registry("v2");
        // A file URL serves as the inquiry endpoint here, so the version is read from the data
        // file without a server.
        reg.setInquiryEndpoint(v2.toURI().toURL());
        assertEquals("2.0", reg.getVersion());
        reg.setInquiryEndpoint(new File(dataDir, "registry.xml").toURI().toURL());
        // Re-probes after the endpoint changes, so the second reading comes from the version 3
        // data.
        reg.reInitVersion();
        assertEquals(UDDIV3Constants.GENERIC_3, reg.getVersion());
    }

    @Test
    void unknownBusinessKeysAreDroppedFromTheRegistry() throws Exception {
        UDDIRegistry reg = registry("keys");
        reg.getBusinessKeys().add("uddi:example.com:acme");
        reg.getBusinessKeys().add("uddi:example.com:gone");
        // Iterating the children is what drops the unknown key: getBusinessKeys is checked
        // afterwards and must hold only the Acme key.
        Iterator it = reg.getChildren();
        assertNotNull(it);
        assertEquals("Acme Trading", ((Element)it.next()).getShortLabel());
        assertFalse(it.hasNext());
        assertEquals(Arrays.asList("uddi:example.com:acme"), reg.getBusinessKeys());
    }
}
