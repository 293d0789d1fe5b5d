/*
 * Drives the HTTP Analyzer end to end over loopback. One shared HttpServer, started once for the
 * class, plays the destination, and most tests start AnalyzerInstance proxies on free ports, write
 * raw HTTP text to them over a Socket, and check both the answer and the MessagePair recorded in
 * m_model. Before each test a new empty AnalyzerConfiguration is installed, and after each test
 * the instances it started are stopped. Pairs are recorded on the event thread, so tests read them
 * through awaitPairs, which polls until the expected count appears. Other tests cover URL parsing,
 * a localized bundle, WSI log round trips, resending from the history window and editor, SOAP
 * correlation, HTTPS and starting through the extension host.
 */
package oracle.jdevimpl.webservices.tcpmonitor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.swing.AbstractButton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import host.ExtensionHost;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.editor.EditorManager;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.credential.model.CredentialConfiguration;
import oracle.jdeveloper.credential.model.CredentialConfigurationImpl;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.credential.model.CredentialInfoImpl;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.config.FreshConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.PassThroughRule;
import oracle.jdevimpl.webservices.tcpmonitor.config.Rule;
import oracle.jdevimpl.webservices.tcpmonitor.config.TapeRule;
import oracle.jdevimpl.webservices.tcpmonitor.config.URLSubstitutionRule;
import oracle.jdevimpl.webservices.tcpmonitor.controller.AnalyzerController;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.jdevimpl.webservices.tcpmonitor.logger.WSILogger;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.MessagePair;
import oracle.jdevimpl.webservices.tcpmonitor.window.HistoryDockable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HTTP Analyzer as a recording proxy over loopback: an instance started from the
 * configuration forwards to a local HTTP server through its rules and records each
 * request/response pair in the history model.
 */
class HttpAnalyzerTest {
  /**
   * Bound to port 0 so the system picks a free port, which is read back into s_serverPort after
   * start.
   */
  private static HttpServer s_server;
  private static int s_serverPort;
  /**
   * Every path the shared server has handled, in arrival order. Handler threads append and tests
   * read, so each access synchronizes on the list itself. It is never cleared, so tests either
   * check containment or compare against a count taken before their request.
   */
  private static final List<String> s_serverPaths = new ArrayList<String>();

  /**
   * JUnit creates a new test object for each method, so each test records into its own empty
   * model.
   */
  private final AnalyzerHistoryModel m_model = new AnalyzerHistoryModel();
  /**
   * Filled by startInstance and the host test, and emptied of running proxies by stopInstances
   * even when an assertion failed.
   */
  private final List<AnalyzerInstance> m_instances = new ArrayList<AnalyzerInstance>();

  @BeforeAll
  static void startServer() throws IOException {
    System.setProperty("unitTestMode", "true");
    // A backlog of 0 leaves the queue length to the system default.
    s_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    s_server.createContext("/", ex -> {
      String path = ex.getRequestURI().getPath();
      synchronized (s_serverPaths) { s_serverPaths.add(path); }
      // Paths under /chunked answer with unknown length in two writes, so the response goes out
      // chunked. Any other path echoes the path plus the request body, if there is one.
      if (path.startsWith("/chunked")) {
        ex.getResponseHeaders().set("Content-Type", "text/plain");
        ex.sendResponseHeaders(200, 0); // length 0: chunked
        OutputStream os = ex.getResponseBody();
        os.write("chunk-one,".getBytes(StandardCharsets.UTF_8));
        os.flush();
        os.write("chunk-two".getBytes(StandardCharsets.UTF_8));
        os.close();
      } else {
        // The body is read in full before replying. For example, a POST to /post with body ping
        // answers "served /post ping", while a GET to /hello answers "served /hello".
        byte[] in = readAll(ex.getRequestBody());
        reply(ex, 200, "served " + path + (in.length > 0 ? " " + new String(in, StandardCharsets.UTF_8) : ""));
      }
    });
    s_server.start();
    // Read only after binding, because port 0 was requested.
    s_serverPort = s_server.getAddress().getPort();
  }

  @AfterAll
  static void stopServer() {
    // A delay of 0 stops at once without waiting for open exchanges.
    s_server.stop(0);
  }

  @BeforeEach
  void freshConfiguration() {
    // Replaces the shared configuration, so instances that earlier tests added are not seen here;
    // startInstance adds to this new one.
    FreshConfiguration.install();
  }

  @AfterEach
  void stopInstances() {
    for (AnalyzerInstance instance : m_instances) {
      instance.stop();
    }
  }

  @Test
  void forwardsRequestAndRecordsPairWithUrlAndStatus() throws Exception {
    AnalyzerInstance instance = startInstance();
    try (Socket s = connect(instance)) {
      // An absolute URI in the request line, as a client sends to a proxy.
      String[] resp = exchange(s, "GET " + server("/hello") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n");
      assertEquals("200", resp[0]);
      assertEquals("served /hello", resp[1]);
    }
    // URL holds the absolute URI the client sent, and ID is the key under which the model keeps
    // the request and response.
    MessagePair mp = awaitPairs(1).get(0);
    assertEquals(server("/hello"), mp.getProperty("URL"));
    assertEquals("200", m_model.getResponse(mp.getProperty("ID")).getStatus());
    assertEquals("served /hello", body(mp));
  }

  @Test
  void keepAliveConnectionRecordsSecondRequest() throws Exception {
    AnalyzerInstance instance = startInstance();
    try (Socket s = connect(instance)) {
      // Without Connection: close the socket stays open, so the second request travels on the same
      // connection. This works because exchange reads each response by its length rather than
      // waiting for the close.
      String keepAlive = " HTTP/1.1\r\nHost: 127.0.0.1\r\nProxy-Connection: keep-alive\r\n\r\n";
      assertEquals("served /first", exchange(s, "GET " + server("/first") + keepAlive)[1]);
      assertEquals("served /second", exchange(s, "GET " + server("/second") + keepAlive)[1]);
    }
    // The test expects the pairs in the order the requests were sent.
    List<MessagePair> pairs = awaitPairs(2);
    assertEquals(server("/first"), pairs.get(0).getProperty("URL"));
    assertEquals(server("/second"), pairs.get(1).getProperty("URL"));
  }

  @Test
  void urlRewriteRuleSendsRequestToRewrittenAddress() throws Exception {
    // The cast selects the String overload of the constructor for null.
    URLSubstitutionRule rule = new URLSubstitutionRule((String) null);
    // This turns /old/page into /new/page before forwarding.
    rule.setPatternToReplace("/old/");
    rule.setReplacement("/new/");
    AnalyzerInstance instance = startInstance(rule);
    try (Socket s = connect(instance)) {
      String[] resp = exchange(s, "GET " + server("/old/page") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n");
      assertEquals("served /new/page", resp[1]);
    }
    // The server side must have seen only the rewritten path.
    synchronized (s_serverPaths) {
      assertTrue(s_serverPaths.contains("/new/page"));
      assertTrue(!s_serverPaths.contains("/old/page"));
    }
    // the pair keeps the URL the client asked for
    assertEquals(server("/old/page"), awaitPairs(1).get(0).getProperty("URL"));
  }

  @Test
  void requestUrlKeepsEveryQueryPartAsSent() throws Exception {
    // Only parsing is tested here, without a proxy. An encoded slash (%2F), a name with no value
    // (flag) and one with an empty value (empty=) must all come back unchanged from
    // getURLWithParameters.
    HttpRequest request = new HttpRequest();
    request.setURL(server("/q?path=a%2Fb&flag&empty="));
    assertEquals(server("/q?path=a%2Fb&flag&empty="), request.getURLWithParameters().toExternalForm());
  }

  @Test
  void tapeRuleReplaysResponseFromWsiLog() throws Exception {
    TapeRule tape = new TapeRule((String) null);
    // tape.xml sits beside this class on the test classpath; its content supplies the replayed
    // answer.
    tape.setTapeFile(getClass().getResource("tape.xml"));
    AnalyzerInstance instance = startInstance(tape);
    int served;
    // Server request count before the call. An unchanged count afterwards shows that the tape
    // answered and nothing was forwarded.
    synchronized (s_serverPaths) { served = s_serverPaths.size(); }
    try (Socket s = connect(instance)) {
      String[] resp = exchange(s, "GET " + server("/taped") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n");
      assertEquals("200", resp[0]);
      assertEquals("taped answer", resp[1]);
    }
    synchronized (s_serverPaths) { assertEquals(served, s_serverPaths.size()); }
    assertEquals("taped answer", body(awaitPairs(1).get(0)));
  }

  @Test
  void requestMatchingNoRuleGetsConflictAnswer() throws Exception {
    // The only rule matches URLs on the host nowhere.invalid, so a request to the local server
    // matches no rule. The proxy then answers 409 itself and still records a pair.
    AnalyzerInstance instance = startInstance(new PassThroughRule("http://nowhere\\.invalid/.*"));
    try (Socket s = connect(instance)) {
      String[] resp = exchange(s, "GET " + server("/hello") + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n");
      assertEquals("409", resp[0]);
    }
    MessagePair mp = awaitPairs(1).get(0);
    assertEquals("409", m_model.getResponse(mp.getProperty("ID")).getStatus());
  }

  @Test
  void japaneseFaultEnvelopesKeepTheStandardFaultCodes() {
    // Japanese bundle for AnalyzerArb, whose keys are the numeric constants turned into strings.
    // The fault text may be translated, but the SOAP 1.1 faultcode and the SOAP 1.2 Value must
    // stay the standard codes.
    ResourceBundle ja = ResourceBundle.getBundle(AnalyzerArb.class.getName(), Locale.JAPANESE);
    assertTrue(ja.getString(String.valueOf(AnalyzerArb.TCPPM_ERROR_SOAP_11)).contains("<faultcode>S:Server</faultcode>"));
    assertTrue(ja.getString(String.valueOf(AnalyzerArb.TCPPM_ERROR_SOAP_12)).contains("<S:Value>S:Receiver</S:Value>"));
  }

  @Test
  void recordedPairSavedAsWsiLogLoadsBack(@TempDir File dir) throws Exception {
    AnalyzerInstance instance = startInstance();
    try (Socket s = connect(instance)) {
      exchange(s, "POST " + server("/post") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Type: text/plain\r\n"
               + "Content-Length: 4\r\nConnection: close\r\n\r\nping");
    }
    List<MessagePair> pairs = awaitPairs(1);
    // The log goes to a per-test temp directory and is passed as a file URL.
    URL log = new File(dir, "log.xml").toURI().toURL();
    // Any error, throwable or even information message during writing or reading fails the test at
    // once.
    FailingHandler eh = new FailingHandler();
    // The boolean is false here and true for the write further down, after which the file reads
    // back as two entries.
    assertTrue(WSILogger.writeWSILog(m_model, pairs, log, false, eh));

    AnalyzerHistoryModel loaded = new AnalyzerHistoryModel();
    AtomicReference<Boolean> read = new AtomicReference<Boolean>();
    // readWSILog fills the model on the event thread. invokeAndWait blocks until it returns, and
    // the AtomicReference carries the result out of the lambda, whose captured locals must be
    // effectively final.
    EventQueue.invokeAndWait(() -> read.set(WSILogger.readWSILog(loaded, eh, log)));
    assertTrue(read.get());
    assertEquals(1, loaded.getHistoryList().getSize());
    // History list elements come back as Object, hence the cast.
    MessagePair back = (MessagePair) loaded.getHistoryList().getElementAt(0);
    String id = back.getProperty("ID");
    assertEquals(server("/post"), back.getProperty("URL"));
    assertEquals("ping", new String(loaded.getRequest(id).getContent(), StandardCharsets.UTF_8));
    assertEquals("200", loaded.getResponse(id).getStatus());
    assertEquals("served /post ping", new String(loaded.getResponse(id).getContent(), StandardCharsets.UTF_8));

    // appended again (with the parser the plug-in's start sets) and read back: sender and receiver kept
    new ExtensionHost(ExtensionHost.defaultManifest(), new java.io.PrintStream(new ByteArrayOutputStream(), true)).start();
    // Writes the loaded pair into the same file with true. Reading back then gives the first entry
    // followed by this one at index 1.
    assertTrue(WSILogger.writeWSILog(loaded, Collections.singletonList(back), log, true, eh));
    AnalyzerHistoryModel again = new AnalyzerHistoryModel();
    EventQueue.invokeAndWait(() -> read.set(WSILogger.readWSILog(again, eh, log)));
    assertEquals(2, again.getHistoryList().getSize());
    MessagePair appended = (MessagePair) again.getHistoryList().getElementAt(1);
    // The appended entry must keep the FROM of the pair first recorded, through two writes and two
    // reads.
    assertEquals(pairs.get(0).getProperty("FROM"), appended.getProperty("FROM"));
    assertEquals(server("/post"), appended.getProperty("URL"));
  }

  @Test
  void chunkedResponseIsRecordedDechunked() throws Exception {
    AnalyzerInstance instance = startInstance();
    try (Socket s = connect(instance)) {
      String[] resp = exchange(s, "GET " + server("/chunked") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n");
      // exchange decodes a chunked or fixed-length answer alike, so the text is the two pieces
      // joined.
      assertEquals("chunk-one,chunk-two", resp[1]);
    }
    // The recorded body holds the joined content, without chunk size lines.
    assertEquals("chunk-one,chunk-two", body(awaitPairs(1).get(0)));
  }

  @Test
  void chunkedRequestIsForwardedDechunked() throws Exception {
    AnalyzerInstance instance = startInstance();
    try (Socket s = connect(instance)) {
      // Chunks of 3 and 2 bytes, the second carrying the extension ;ext=1, then the 0 terminator.
      // The server must receive abcde, which it echoes after the path.
      String[] resp = exchange(s, "POST " + server("/echo") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Type: text/plain\r\n"
                               + "Transfer-Encoding: chunked\r\nConnection: close\r\n\r\n3\r\nabc\r\n2;ext=1\r\nde\r\n0\r\n\r\n");
      assertEquals("served /echo abcde", resp[1]);
    }
    MessagePair mp = awaitPairs(1).get(0);
    // The stored request holds the decoded bytes as well.
    assertEquals("abcde", new String(m_model.getRequest(mp.getProperty("ID")).getContent(), StandardCharsets.UTF_8));
  }

  @Test
  void cookiesReachTheServerAndItsSetCookieIsRecordedOnce() throws Exception {
    // A separate server, because the shared one sets no cookie. It adds one Set-Cookie and echoes
    // the list of Cookie values it received.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      ex.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
      // Headers.get returns the list of values, which prints as [a=1, b=2] only when both Cookie
      // lines reach the server.
      reply(ex, 200, "cookie " + ex.getRequestHeaders().get("Cookie"));
    });
    server.start();
    try (Socket s = connect(startInstance())) {
      String[] resp = exchange(s, "GET http://127.0.0.1:" + server.getAddress().getPort() + "/c HTTP/1.1\r\nHost: 127.0.0.1\r\n"
                               + "Cookie: a=1\r\nCookie: b=2\r\nConnection: close\r\n\r\n");
      assertEquals("cookie [a=1, b=2]", resp[1]);
    } finally {
      server.stop(0);
    }
    String[][] headers = m_model.getResponse(awaitPairs(1).get(0).getProperty("ID")).getHeaders();
    // Headers are name/value arrays. Exactly one Set-Cookie with this value is allowed, so a copy
    // added along the way makes the count 2.
    assertEquals(1, Arrays.stream(headers).filter(h -> h[0].equals("Set-Cookie") && h[1].equals("sid=42; Path=/")).count());
  }

  @Test
  void editedRequestResentFromHistoryIsRecorded() throws Exception {
    AnalyzerInstance instance = startInstance();
    try (Socket s = connect(instance)) {
      exchange(s, "GET " + server("/original") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n");
    }
    MessagePair recorded = awaitPairs(1).get(0);
    HttpRequest stored = m_model.getRequest(recorded.getProperty("ID"));
    // The stored request is edited in place; the resend below must use the edited URL rather than
    // the one first sent.
    stored.setURL(new URL(server("/edited")));

    HistoryDockable history = HistoryDockable.getOrCreateInstance(m_model);
    // The action receives a context whose view is the history window, with the first message
    // selected.
    Context context = new Context();
    context.setView(history);
    // Showing the window, selecting and running the action all touch Swing, so they run on the
    // event thread. The resent pair is still polled for afterwards.
    EventQueue.invokeAndWait(() -> {
      DockStation.getDockStation().setDockableVisible(history, true);
      history.getHistoryPanel().selectMessage(0, false);
      AnalyzerController.getInstance().handleEvent(IdeAction.find(AnalyzerController.RESEND_MSG), context);
    });
    MessagePair resent = awaitPairs(2).get(1);
    assertEquals(server("/edited"), resent.getProperty("URL"));
    assertEquals("served /edited", body(resent));
    // VIA_MONITOR names the instance the resend went through, in its toString form.
    assertEquals(instance.toString(), resent.getProperty("VIA_MONITOR"));
  }

  @Test
  void pairOpenedInItsEditorIsResentFromTheEditorsToolbar() throws Exception {
    AnalyzerInstance instance = startInstance();
    try (Socket s = connect(instance)) {
      exchange(s, "GET " + server("/in-editor") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n");
    }
    awaitPairs(1);
    // Clears any window an earlier test built, so the one made next uses m_model.
    dropHistoryWindow();
    HistoryDockable history = HistoryDockable.getOrCreateInstance(m_model);
    Context context = new Context();
    context.setView(history);
    try {
      EventQueue.invokeAndWait(() -> {
        DockStation.getDockStation().setDockableVisible(history, true);
        history.getHistoryPanel().selectMessage(0, false);
        AnalyzerController.getInstance().handleEvent(IdeAction.find(AnalyzerController.OPEN_IN_NEW_EDITOR), context);
        // The editor that OPEN_IN_NEW_EDITOR opened is taken as the current editor.
        AbstractHTTPEditor editor = (AbstractHTTPEditor) EditorManager.getEditorManager().getCurrentEditor();
        // Clicks the toolbar button whose action carries the resend command id.
        for (java.awt.Component c : editor.getToolbar().getComponents()) {
          if (((IdeAction) ((AbstractButton) c).getAction()).getCommandId() == AnalyzerController.RESEND_MSG) ((AbstractButton) c).doClick();
        }
      });
      MessagePair resent = awaitPairs(2).get(1);
      assertEquals(server("/in-editor"), resent.getProperty("URL"));
      assertEquals(instance.toString(), resent.getProperty("VIA_MONITOR"));
    } finally {
      // Cleared again so later tests build their own window.
      dropHistoryWindow();
    }
  }

  @Test
  void soapRequestIsCorrelatedByWsAddressingMessageId() throws Exception {
    AnalyzerInstance instance = startInstance();
    // A SOAP 1.1 envelope with a WS-Addressing MessageID of urn:uuid:42 in its header.
    String envelope = "<s:Envelope xmlns:s='http://schemas.xmlsoap.org/soap/envelope/'"
      + " xmlns:wsa='http://www.w3.org/2005/08/addressing'><s:Header><wsa:MessageID>urn:uuid:42</wsa:MessageID>"
      + "</s:Header><s:Body><echo/></s:Body></s:Envelope>";
    // the plug-in's start makes the IDE's XML parser the JAXP default; the correlators rely on it
    new ExtensionHost(ExtensionHost.defaultManifest(), new java.io.PrintStream(new ByteArrayOutputStream(), true)).start();
    try (Socket s = connect(instance)) {
      exchange(s, "POST " + server("/soap") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Type: text/xml; charset=UTF-8\r\n"
               + "Content-Length: " + envelope.length() + "\r\nConnection: close\r\n\r\n" + envelope);
      // Awaited inside the try, so the client socket stays open until the pair is recorded.
      MessagePair mp = awaitPairs(1).get(0);
      boolean found = false;
      // Correlation keys are grouped in a map; each group is searched for the MessageID paired
      // with false.
      for (List<Pair<String, Boolean>> keys : mp.getCorrelationKeys().values()) {
        found |= keys.contains(new Pair<String, Boolean>("urn:uuid:42", false));
      }
      // On failure, the message shows every key that was found.
      assertTrue(found, String.valueOf(mp.getCorrelationKeys()));
    }
  }

  @Test
  void soapRequestWithoutHeaderIsRecordedWithoutError() throws Exception {
    AnalyzerInstance instance = startInstance();
    // The same kind of request with no s:Header, so it carries no MessageID.
    String envelope = "<s:Envelope xmlns:s='http://schemas.xmlsoap.org/soap/envelope/'><s:Body><echo/></s:Body></s:Envelope>";
    new ExtensionHost(ExtensionHost.defaultManifest(), new java.io.PrintStream(new ByteArrayOutputStream(), true)).start();
    // System.err is captured while the request is recorded, and the finally block restores it even
    // if the exchange throws.
    java.io.PrintStream stderr = System.err;
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    System.setErr(new java.io.PrintStream(err, true));
    try (Socket s = connect(instance)) {
      exchange(s, "POST " + server("/soap") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Type: text/xml; charset=UTF-8\r\n"
               + "Content-Length: " + envelope.length() + "\r\nConnection: close\r\n\r\n" + envelope);
      awaitPairs(1);
    } finally {
      System.setErr(stderr);
    }
    // Anything written to the capture that contains "Exception" fails the test and is shown as the
    // message.
    assertTrue(!err.toString("UTF-8").contains("Exception"), err.toString("UTF-8"));
  }

  @Test
  void httpsIsForwardedAndTunneledWithTheConfiguredKeyStores(@TempDir File dir) throws Exception {
    File keystore = new File(dir, "server.p12");
    Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
        "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
        "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12", "-keystore", keystore.getPath(),
        "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
    // Exit code 0 confirms the keystore exists before it is loaded.
    assertEquals(0, keytool.waitFor());
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new java.io.FileInputStream(keystore)) { ks.load(in, "changeit".toCharArray()); }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
    kmf.init(ks, "changeit".toCharArray());
    SSLContext tls = SSLContext.getInstance("TLS");
    // The server presents the generated key; the null trust managers and random source take the
    // defaults.
    tls.init(kmf.getKeyManagers(), null, null);
    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(tls));
    https.createContext("/", ex -> reply(ex, 200, "secure " + ex.getRequestURI().getPath()));
    https.start();
    // The same keystore serves as the analyzer's client trust store toward the upstream server,
    // without the default CA certificates, and as its own certificate for CONNECT tunnels. The
    // credential is added to the shared credential configuration before the instance starts.
    CredentialInfo httpsCredential = CredentialInfoImpl.newInstance(CredentialConfiguration.HTTPS_CREDENTIAL_NAME);
    httpsCredential.setIsHttps(true);
    httpsCredential.setHttpsClientTrustKeystore(keystore.getPath());
    httpsCredential.setHttpsClientTrustPassword("changeit");
    httpsCredential.setUseDefaultCACertsWithClientTrustKeystore(false);
    // the analyzer's own certificate, for clients that tunnel through it with CONNECT
    httpsCredential.setHttpsServerCertKeystore(keystore.getPath());
    httpsCredential.setHttpsServerCertPassword("changeit");
    CredentialConfigurationImpl.getInstance().addCredential(httpsCredential);
    try {
      AnalyzerInstance instance = startInstance();
      String hostPort = "127.0.0.1:" + https.getAddress().getPort();
      try (Socket s = connect(instance)) {
        // An absolute https URL sent in plain text to the proxy, so the analyzer itself opens the
        // TLS connection to the server.
        String[] resp = exchange(s, "GET https://" + hostPort + "/secure HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n");
        assertEquals("200", resp[0]);
        assertEquals("secure /secure", resp[1]);
      }
      // The recorded URL keeps the https scheme and the server's port.
      assertEquals("https://" + hostPort + "/secure", awaitPairs(1).get(0).getProperty("URL"));

      // CONNECT: the analyzer answers, then is the TLS server for the tunnel
      try (Socket s = connect(instance)) {
        s.getOutputStream().write(("CONNECT " + hostPort + " HTTP/1.1\r\nHost: " + hostPort + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        // The CONNECT answer's status line must contain " 200 ". The next read takes one more
        // line, the blank line that ends the answer, after which the socket carries TLS.
        assertTrue(line(s.getInputStream()).contains(" 200 "));
        line(s.getInputStream());
        // The client trusts only the generated certificate, which is what the analyzer presents
        // inside the tunnel.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
        tmf.init(ks);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        // Layers TLS over the open proxy socket. The host and port name the real server for the
        // handshake, and autoClose true closes s along with the tunnel.
        try (Socket tunnel = client.getSocketFactory().createSocket(s, "127.0.0.1", https.getAddress().getPort(), true)) {
          // Inside the tunnel the request line has only a path; the recorded URL checked below
          // must still be the full https address.
          String[] resp = exchange(tunnel, "GET /tunneled HTTP/1.1\r\nHost: " + hostPort + "\r\nConnection: close\r\n\r\n");
          assertEquals("secure /tunneled", resp[1]);
        }
      }
      assertEquals("https://" + hostPort + "/tunneled", awaitPairs(2).get(1).getProperty("URL"));
    } finally {
      https.stop(0);
    }
  }

  @Test
  void hostStartsTheAnalyzerWithTheHistoryWindowsStartButton() throws Exception {
    // The instance is configured but not started, and it is added before the host starts. It is
    // also tracked in m_instances so stopInstances stops it once the start button has run it.
    AnalyzerInstance instance = new AnalyzerInstance(false, false, false);
    instance.setHost("127.0.0.1");
    instance.setPort(String.valueOf(freePort()));
    AnalyzerConfiguration.getInstance().addInstance(instance);
    m_instances.add(instance);
    ExtensionHost host = new ExtensionHost(ExtensionHost.defaultManifest(), System.out);
    host.start();
    // the windows open afresh, so their toolbars list this configuration's instances
    dropHistoryWindow();
    // Hides every visible dockable, so the view action below opens the history window afresh.
    EventQueue.invokeAndWait(() -> {
      for (Dockable d : DockStation.getDockStation().getVisibleDockables()) DockStation.getDockStation().setDockableVisible(d, false);
    });
    Context ctx = ExtensionHost.context(null, Collections.<File>emptyList());
    try {
      // Actions run by name through the host: first the view that opens the history window, then
      // its start button. Each must report success.
      assertTrue(host.runAction("view.httpanalyzer", ctx));
      assertTrue(host.runAction("Start HTTP Analyzer", ctx));
      // The window built by the view action has its own model rather than m_model. Pairs are
      // awaited there, counted from its size before the request.
      AnalyzerHistoryModel model = HistoryDockable.getInstance().getModel();
      int before = model.getHistoryList().getSize();
      try (Socket s = connectWhenListening(instance)) {
        assertEquals("served /via-host", exchange(s, "GET " + server("/via-host") + " HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n")[1]);
      }
      assertEquals(server("/via-host"), awaitPairs(model, before + 1).get(before).getProperty("URL"));
    } finally {
      dropHistoryWindow();
    }
  }

  // ---- helpers ----

  private AnalyzerInstance startInstance(Rule... rules) throws IOException {
    // The instance listens on loopback on a port that was free a moment earlier.
    AnalyzerInstance instance = new AnalyzerInstance(false, false, false);
    instance.setHost("127.0.0.1");
    instance.setPort(String.valueOf(freePort()));
    // When no rules are passed, the instance keeps the rules it was constructed with.
    if (rules.length > 0) {
      instance.setRules(new ArrayList<Rule>(Arrays.asList(rules)));
    }
    // Registered in the configuration installed for this test before starting.
    AnalyzerConfiguration.getInstance().addInstance(instance);
    instance.start(m_model, true);
    // The test goes on only if the instance reports running once start returns.
    assertTrue(instance.isRunning());
    // Tracked only after a successful start.
    m_instances.add(instance);
    return instance;
  }

  private static int freePort() throws IOException {
    // Binding port 0 and closing at once yields a port that is free but not reserved until the
    // instance binds it.
    try (ServerSocket ss = new ServerSocket(0)) {
      return ss.getLocalPort();
    }
  }

  private static Socket connect(AnalyzerInstance instance) throws IOException {
    Socket s = new Socket("127.0.0.1", Integer.parseInt(instance.getPort()));
    // A 20 s read timeout makes a proxy that never answers fail the read instead of hanging the
    // test.
    s.setSoTimeout(20000);
    return s;
  }

  /** The history window is one per IDE and keeps the model it was built with: the next one is built anew. */
  private static void dropHistoryWindow() throws Exception {
    // Sets the static field named instance to null, so the next getOrCreateInstance or view action
    // builds a new window with the model it is given.
    java.lang.reflect.Field window = HistoryDockable.class.getDeclaredField("instance");
    window.setAccessible(true);
    window.set(null, null);
  }

  /** Connects once the instance listens (started from its window, it does not wait to be ready). */
  private static Socket connectWhenListening(AnalyzerInstance instance) throws Exception {
    // Up to 101 attempts, 50 ms apart, for about 5 s in total; after that the last
    // ConnectException is thrown.
    for (int tries = 0; ; tries++) {
      try {
        return connect(instance);
      } catch (java.net.ConnectException e) {
        if (tries == 100) throw e;
        Thread.sleep(50);
      }
    }
  }

  private static String server(String path) {
    return "http://127.0.0.1:" + s_serverPort + path;
  }

  /** Waits until the model holds n pairs (they are added on the event thread). */
  private List<MessagePair> awaitPairs(int n) throws Exception {
    return awaitPairs(m_model, n);
  }

  private static List<MessagePair> awaitPairs(AnalyzerHistoryModel model, int n) throws Exception {
    List<MessagePair> result = new ArrayList<MessagePair>();
    // Up to 200 polls, 50 ms apart, for about 10 s. Each poll copies the history list on the event
    // thread, where pairs are added. It returns as soon as the list holds at least n, and more
    // than n fails the assertEquals, so an extra recorded pair is caught.
    for (int tries = 0; tries < 200; tries++) {
      EventQueue.invokeAndWait(() -> {
        result.clear();
        for (int i = 0; i < model.getHistoryList().getSize(); i++) {
          result.add((MessagePair) model.getHistoryList().getElementAt(i));
        }
      });
      if (result.size() >= n) {
        assertEquals(n, result.size());
        return result;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("expected " + n + " recorded pairs, got " + result.size());
  }

  private String body(MessagePair mp) {
    // The pair's ID looks up its response in m_model, and the body is decoded as UTF-8.
    return new String(m_model.getResponse(mp.getProperty("ID")).getContent(), StandardCharsets.UTF_8);
  }

  /** Sends the request text and reads one response: {status, body}. */
  private static String[] exchange(Socket s, String request) throws IOException {
    // ISO-8859-1 turns each char into one byte, so a Content-Length given as envelope.length() or
    // 4 matches the bytes sent for these ASCII bodies.
    s.getOutputStream().write(request.getBytes(StandardCharsets.ISO_8859_1));
    s.getOutputStream().flush();
    InputStream in = s.getInputStream();
    // The second token of the status line, for example 200 from "HTTP/1.1 200 OK".
    String status = line(in).split(" ")[1];
    int length = -1;
    boolean chunked = false;
    // Headers run until the empty line. Names match without regard to case, and the value is
    // whatever follows the colon and any spaces.
    for (String h = line(in); !h.isEmpty(); h = line(in)) {
      String[] nv = h.split(":\\s*", 2);
      if (nv[0].equalsIgnoreCase("Content-Length")) length = Integer.parseInt(nv[1].trim());
      if (nv[0].equalsIgnoreCase("Transfer-Encoding") && nv[1].contains("chunked")) chunked = true;
    }
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    if (chunked) {
      // Chunk size lines are hex and may carry ;extensions, which are cut off before parsing; for
      // example, "a;x=1" gives 10. A size of 0 ends the loop.
      for (int size = Integer.parseInt(line(in).split(";")[0].trim(), 16); size > 0;
           size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
        for (int i = 0; i < size; i++) body.write(in.read());
        // Consumes the line end after each chunk's data.
        line(in);
      }
      // Consumes the blank line after the last chunk.
      line(in);
    } else if (length >= 0) {
      for (int i = 0; i < length; i++) body.write(in.read());
    } else {
      // With neither a length nor chunking, the body runs until the peer closes, so such requests
      // ask for Connection: close.
      body.write(readAll(in));
    }
    return new String[] { status, new String(body.toByteArray(), StandardCharsets.UTF_8) };
  }

  private static String line(InputStream in) throws IOException {
    StringBuilder sb = new StringBuilder();
    // Reads up to LF and drops CR, so both CRLF and bare LF endings work. At end of stream it
    // returns what it has, which is empty if nothing came.
    for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
      if (c != '\r') sb.append((char) c);
    }
    return sb.toString();
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[1024];
    // Stops at end of stream, where read returns -1.
    for (int n = in.read(buf); n > 0; n = in.read(buf)) out.write(buf, 0, n);
    return out.toByteArray();
  }

  private static void reply(HttpExchange ex, int status, String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
    // The length is fixed to the UTF-8 byte count, so the response carries a Content-Length; close
    // ends the exchange.
    ex.sendResponseHeaders(status, bytes.length);
    ex.getResponseBody().write(bytes);
    ex.close();
  }

  /** Turns any reported error into a test failure. */
  private static class FailingHandler implements WSILogger.WSIErrorHandler {
    /**
     * Each callback throws an AssertionError with the title and message, so any report from
     * WSILogger fails the test, information included.
     */
    public void handleError(Object message, String title, String helpID) {
      throw new AssertionError(title + ": " + message);
    }

    /**
     * The reported throwable is kept as the cause.
     */
    public void handleThrowable(Throwable th, Object message, String title, String helpID) {
      throw new AssertionError(title + ": " + message, th);
    }

    public void handleInformation(Object message, String title, String helpID) {
      throw new AssertionError(title + ": " + message);
    }
  }
}
