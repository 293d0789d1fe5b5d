// Stand-in for the HTTPClient library's HTTPClient.HTTPConnection, written from the HTTP Analyzer's calls
// (NetworkAccessRule): each ExtensionMethod call opens its own socket with Proxy.NO_PROXY (the running
// analyzer is the JVM-wide proxy), through the set proxy when there is one (absolute URI for http, a
// CONNECT tunnel for https), layers TLS with the given factory and checks the host with the given
// verifier, sends one request (after the modules' requestHandler) and reads one answer. It follows no
// redirect and answers no authentication challenge: the library's AuthorizationModule and
// RedirectionModule (below) exist only so the analyzer can remove them.
package HTTPClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.math.BigInteger;
import java.security.Principal;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HTTPConnection {
  /**
   * Only CookieModule is a default here. The library's default list also holds other modules, such
   * as its retry, transfer-encoding and content-encoding modules.
   */
  private static final List<Class> s_defaultModules = new ArrayList<Class>(Arrays.<Class>asList(CookieModule.class));

  private final String m_protocol;
  private final String m_host;
  private final int m_port;
  private final List<Class> m_modules;
  private Object m_context;
  private SSLSocketFactory m_sslFactory;
  private HostnameVerifier m_verifier;
  private boolean m_chunking;
  private String m_proxyHost;
  private int m_proxyPort;

  public HTTPConnection(String protocol, String host, int port) {
    m_protocol = protocol.toLowerCase();
    m_host = host;
    m_port = port != -1 ? port : m_protocol.equals("https") ? 443 : 80;
    synchronized (s_defaultModules) {
      m_modules = new ArrayList<Class>(s_defaultModules);
    }
  }

  public static void addDefaultModule(Class module, int pos) {
    synchronized (s_defaultModules) {
      s_defaultModules.add(Math.min(pos, s_defaultModules.size()), module);
    }
  }

  public static Class[] getDefaultModules() {
    synchronized (s_defaultModules) {
      return s_defaultModules.toArray(new Class[s_defaultModules.size()]);
    }
  }

  public void removeModule(Class module) {
    m_modules.remove(module);
  }

  public void setContext(Object context) {
    m_context = context;
  }

  public Object getContext() {
    return m_context;
  }

  public void setSSLSocketFactory(SSLSocketFactory factory) {
    m_sslFactory = factory;
  }

  public void setHostnameVerifier(HostnameVerifier verifier) {
    m_verifier = verifier;
  }

  /** When set, a request body is sent in chunks. */
  public void setChunking(boolean chunking) {
    m_chunking = chunking;
  }

  /** A host of "" (or null) sends directly. */
  public void setCurrentProxy(String host, int port) {
    m_proxyHost = host == null || host.isEmpty() ? null : host;
    m_proxyPort = port;
  }

  public HTTPResponse ExtensionMethod(String method, String path, byte[] body, NVPair[] headers)
      throws IOException, ModuleException {
    List<HTTPClientModule> modules = new ArrayList<HTTPClientModule>();
    for (Class c : m_modules) {
      try {
        modules.add((HTTPClientModule) c.getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException | ClassCastException e) {
        throw new ModuleException("Module " + c.getName() + " not usable: " + e);
      }
    }
    Request request = new Request(this, headers == null ? new NVPair[0] : headers);
    // The return code and the response array are ignored here, so a module cannot restart,
    // short-circuit or answer the request itself, as it can in the library.
    for (HTTPClientModule module : modules)
      module.requestHandler(request, new Response[1]);

    String host = m_host + (m_port == (m_protocol.equals("https") ? 443 : 80) ? "" : ":" + m_port);
    String target = path == null || path.isEmpty() ? "/" : path;
    if (m_proxyHost != null && !m_protocol.equals("https"))
      target = m_protocol + "://" + host + target;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    StringBuilder head = new StringBuilder(method + " " + target + " HTTP/1.1\r\nHost: " + host + "\r\n");
    for (NVPair h : request.getHeaders()) {
      if (h != null && !h.getName().matches("(?i)host|connection|content-length|transfer-encoding"))
        head.append(h.getName()).append(": ").append(h.getValue()).append("\r\n");
    }
    // Every request closes its socket, whereas the library keeps connections open for reuse.
    head.append("Connection: close\r\n");
    if (body != null)
      head.append(m_chunking ? "Transfer-Encoding: chunked\r\n" : "Content-Length: " + body.length + "\r\n");
    out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
    if (body != null && m_chunking && body.length > 0)
      out.write((Integer.toHexString(body.length) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
    if (body != null)
      out.write(body);
    if (body != null && m_chunking)
      out.write((body.length > 0 ? "\r\n0\r\n\r\n" : "0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));

    try (Socket socket = open()) {
      socket.getOutputStream().write(out.toByteArray());
      socket.getOutputStream().flush();
      Response response = new Response(socket.getInputStream(), method);
      while (response.m_status / 100 == 1 && response.m_status != 101) // interim answers
        response = new Response(socket.getInputStream(), method);
      // Here each module runs all four phases before the next module starts, and
      // responsePhase2Handler's return code is ignored. The library runs each phase across all
      // modules in turn and acts on the phase-2 codes, for example by resending the request.
      for (HTTPClientModule module : modules) {
        module.responsePhase1Handler(response, request);
        module.responsePhase2Handler(response, request);
        module.responsePhase3Handler(response, request);
        module.trailerHandler(response, request);
      }
      return new HTTPResponse(response);
    }
  }

  /** Connects (a refused connection throws java.net.ConnectException) and, for https, does the handshake. */
  private Socket open() throws IOException {
    Socket socket = new Socket(Proxy.NO_PROXY);
    try {
      socket.connect(m_proxyHost != null ? new InetSocketAddress(m_proxyHost, m_proxyPort)
                                         : new InetSocketAddress(m_host, m_port));
      if (!m_protocol.equals("https"))
        return socket;
      if (m_proxyHost != null) {
        String hostPort = m_host + ":" + m_port;
        OutputStream out = socket.getOutputStream();
        out.write(("CONNECT " + hostPort + " HTTP/1.1\r\nHost: " + hostPort + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Response answer = new Response(socket.getInputStream(), "CONNECT");
        if (answer.m_status / 100 != 2)
          throw new IOException("Proxy " + m_proxyHost + ":" + m_proxyPort + " refused the tunnel to " + hostPort
                                + ": " + answer.m_status + " " + answer.m_reason);
      }
      SSLSocket tls = (SSLSocket) m_sslFactory.createSocket(socket, m_host, m_port, true);
      tls.setUseClientMode(true);
      tls.startHandshake();
      if (m_verifier != null && !m_verifier.verify(m_host, withChain(tls.getSession()))) {
        tls.close();
        throw new SSLPeerUnverifiedException("Host name " + m_host + " does not match the server's certificate");
      }
      return tls;
    } catch (IOException | RuntimeException e) {
      socket.close();
      throw e;
    }
  }

  /** The session as the verifier reads it: this JDK no longer answers getPeerCertificateChain, so it is made from the peer certificates. */
  private static SSLSession withChain(final SSLSession session) {
    return (SSLSession) java.lang.reflect.Proxy.newProxyInstance(HTTPConnection.class.getClassLoader(), new Class[] { SSLSession.class },
      (proxy, method, args) -> {
        if (method.getName().equals("getPeerCertificateChain")) {
          Certificate[] certs = session.getPeerCertificates();
          javax.security.cert.X509Certificate[] chain = new javax.security.cert.X509Certificate[certs.length];
          for (int i = 0; i < certs.length; i++)
            chain[i] = new OldX509((X509Certificate) certs[i]);
          return chain;
        }
        try {
          return method.invoke(session, args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      });
  }

  /** A peer certificate in the old javax.security.cert form (this JDK has no implementation of it any more). */
  private static class OldX509 extends javax.security.cert.X509Certificate {
    private final X509Certificate m_cert;

    OldX509(X509Certificate cert) {
      m_cert = cert;
    }

    private static javax.security.cert.CertificateException old(Exception e) {
      return new javax.security.cert.CertificateException(e.toString());
    }

    public byte[] getEncoded() throws javax.security.cert.CertificateEncodingException {
      try {
        return m_cert.getEncoded();
      } catch (java.security.cert.CertificateEncodingException e) {
        throw new javax.security.cert.CertificateEncodingException(e.toString());
      }
    }

    public void verify(PublicKey key) throws javax.security.cert.CertificateException {
      verify(key, null);
    }

    public void verify(PublicKey key, String provider) throws javax.security.cert.CertificateException {
      try {
        if (provider == null) m_cert.verify(key); else m_cert.verify(key, provider);
      } catch (Exception e) {
        throw old(e);
      }
    }

    public void checkValidity() throws javax.security.cert.CertificateExpiredException, javax.security.cert.CertificateNotYetValidException {
      checkValidity(new Date());
    }

    public void checkValidity(Date date) throws javax.security.cert.CertificateExpiredException, javax.security.cert.CertificateNotYetValidException {
      try {
        m_cert.checkValidity(date);
      } catch (java.security.cert.CertificateExpiredException e) {
        throw new javax.security.cert.CertificateExpiredException(e.getMessage());
      } catch (java.security.cert.CertificateNotYetValidException e) {
        throw new javax.security.cert.CertificateNotYetValidException(e.getMessage());
      }
    }

    public String toString() { return m_cert.toString(); }
    public PublicKey getPublicKey() { return m_cert.getPublicKey(); }
    public int getVersion() { return m_cert.getVersion() - 1; }
    public BigInteger getSerialNumber() { return m_cert.getSerialNumber(); }
    public Principal getIssuerDN() { return m_cert.getIssuerX500Principal(); }
    public Principal getSubjectDN() { return m_cert.getSubjectX500Principal(); }
    public Date getNotBefore() { return m_cert.getNotBefore(); }
    public Date getNotAfter() { return m_cert.getNotAfter(); }
    public String getSigAlgName() { return m_cert.getSigAlgName(); }
    public String getSigAlgOID() { return m_cert.getSigAlgOID(); }
    public byte[] getSigAlgParams() { return m_cert.getSigAlgParams(); }
  }
}

/** The library's authorization module: this replacement answers no challenge (401/407 come back as they are). */
class AuthorizationModule {
}

/** The library's redirection module: this replacement follows no redirect (3xx come back as they are). */
class RedirectionModule {
}
