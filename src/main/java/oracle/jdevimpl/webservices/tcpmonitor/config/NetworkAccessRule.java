package oracle.jdevimpl.webservices.tcpmonitor.config;

import HTTPClient.Cookie;
import HTTPClient.CookieModule;
import HTTPClient.CookiePolicyHandler;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;
import HTTPClient.RoRequest;
import HTTPClient.RoResponse;

import com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl;
import com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.net.ssl.SSLSocketFactory;
import javax.swing.Icon;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.Detail;
import javax.xml.soap.DetailEntry;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SAAJMetaFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.Dispatch;
import javax.xml.ws.soap.SOAPFaultException;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.webbrowser.ProxyOptions;
import oracle.javatools.data.HashStructure;
import oracle.javatools.util.Holder;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.credential.model.CredentialConfigurationImpl;
import oracle.jdeveloper.credential.model.CredentialInfo;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.MddsLocator;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpRequest;
import oracle.jdevimpl.webservices.tcpmonitor.model.HttpResponse;
import oracle.jdevimpl.webservices.util.THC;
import oracle.webservices.mdds.HttpMessagePrototype;
import oracle.webservices.mdds.MessagePrototype;
import oracle.webservices.model.Model;
import oracle.webservices.model.Operation;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;

import org.opensaml.SAMLServicesHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import weblogic.security.SSL.TrustManager;
import weblogic.wsee.jaxws.proxy.ClientProxyFeature;
import weblogic.wsee.security.bst.ClientBSTCredentialProvider;
import weblogic.wsee.security.saml.SAMLTrustCredentialProvider;
import weblogic.wsee.security.unt.ClientUNTCredentialProvider;
import weblogic.xml.crypto.wss.provider.CredentialProvider;
import weblogic.xml.saaj.SAAJMetaFactoryImpl;

/**
 * A rule that fetches the real response over the network. SOAP requests with a credential are sent
 * through a JAX-WS dispatch, and all others through HTTPClient.
 */
public abstract class NetworkAccessRule extends Rule {
    // Headers that HTTPClient manages itself and which are therefore not passed on
    private static final Set HTTPCLIENT_HEADERS =
            new HashSet(Arrays.asList("Host",
                                      "Proxy-Connection",
                                      "Connection",
                                      "TE",
                                      "Accept-Encoding",
                                      "Transfer-Encoding"));

    // Cookie policy that disables cookie checks and accepts everything.
    private static final CookiePolicyHandler ACCEPT_ALL_COOKIES = new CookiePolicyHandler()     {
        public boolean acceptCookie(Cookie cookie, RoRequest request, RoResponse response) {
            return true;
        }

        public boolean sendCookie(Cookie cookie, RoRequest request) {
            return true;
        }
    };

    private static final SAAJMetaFactory SMF = new SAAJMetaFactoryImpl();
    /**
     * Creates a MessageFactory for the given protocol by reflectively calling
     * SAAJMetaFactory.newMessageFactory().
     */
    @SuppressWarnings("unchecked")
    private static MessageFactory newMessageFactory(String protocol) {
        try {
            // newMessageFactory is protected in SAAJMetaFactory, hence the reflection.
            // getDeclaredMethod finds it only if the runtime class declares it itself, not through
            // inheritance. On any failure the trace is printed and null is returned.
            Method method = SMF.getClass().getDeclaredMethod("newMessageFactory", String.class);
            method.setAccessible(true);
            return (MessageFactory)method.invoke(SMF, new Object[] {protocol});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * This flag is static and is set by getResponseDefault.
     */
    private static boolean s_moduleAdded = false;

    // HTTP Header to use to indicate the request as coming from, or going to,
    // the redispatch logic
    private static final String HEADER_REDISPATCH = "X-HTTPAnalyzer-Redispatch";


    // HTTP Header to use to correlate redispatched requests and set any WS-Security
    // artifacts, such as the SSLSocketFactory
    private static final String HEADER_REDISPATCH_CORRELATION = "X-HTTPAnalyzer-Redispatch-Correlation";


    // Map to hold SSLSocketFactory for redispatch
    private Map<UUID,SSLSocketFactory> m_socketFactoryStore =
        Collections.synchronizedMap(new HashMap<UUID,SSLSocketFactory>());

    protected NetworkAccessRule(HashStructure hash, String displayName,
                                String description, Icon icon) {
        super(hash, displayName, description, icon);
    }

    protected NetworkAccessRule(String urlFilter, String displayName,
                                String description, Icon icon) {
        super(urlFilter, displayName, description, icon);
    }

    protected HttpResponse getResponse(final HttpRequest request) throws Exception {
        //
        // Look if we need to redispatch the call (WS-Security)
        //
        if ((request.getMessageType() == "SOAP") &&
            (request.getMDDSOperation() != null) &&
            (request.getCredential() != null)) {
            // Only a SOAP request that has both an MDDS operation and a credential takes the
            // WS-Security path. Everything else goes through HTTPClient.
            return getResponseViaDispatch(request);
        }

        return getResponseDefault(request);
    }

    /**
     * Uses weblogic's JAX-WS implementation to dispatch a SOAP request to the server.
     *
     * This is used when a credential is attached to the request so that the
     * WS-Security policies (username token, X509 certificates, SAML) are applied.
     * @param request
     * @return
     * @throws Exception
     */
    private HttpResponse getResponseViaDispatch(final HttpRequest request) throws Exception {
        SAMLServicesHelper.setDocumentBuilderFactory (new DocumentBuilderFactoryImpl());
        SAMLServicesHelper.setTransformerFactory (new TransformerFactoryImpl());

        final CredentialInfo credential = CredentialConfigurationImpl.getInstance().getCredential(request.getCredential());

        final UUID correlationProperty = UUID.randomUUID();
        // This header must be set before the header-copy loop below so that it travels in the
        // dispatched message and lets getResponseDefault find the stored SSLSocketFactory.
        request.setHeader(HEADER_REDISPATCH_CORRELATION, correlationProperty.toString());

        //
        // Add the HTTP headers to the SOAP message
        //
        MimeHeaders mimeHeaders = new MimeHeaders();
        for (String[] pair : request.getHeaders()) {
            // The rules header and Content-Length are not passed on. Every other header is copied,
            // including the correlation header set above.
            boolean ignoreHeaders = pair[0].equalsIgnoreCase("X-HTTPAnalyzer-Rules") ||
                                    pair[0].equalsIgnoreCase("Content-Length");

            if (pair != null && !ignoreHeaders)
                mimeHeaders.addHeader(pair[0], pair[1]);
        }

        //
        // Mark the dispatched message as the redispatch target and the original request as its source.
        //
        mimeHeaders.setHeader(HEADER_REDISPATCH, "target");
        // This is set after the copy loop, so "source" stays on the original request only.
        // setHeader above replaces any redispatch header that was copied, so the dispatched
        // message always says "target".
        request.setHeader(HEADER_REDISPATCH, "source");


        // Need to get the service and port from the MDDS operation
        final Operation operation = request.getMDDSOperation();
        final Port port = operation.getPort();
        final Service service = port.getService();
        final Model model = service.getModel();
        final URL wsdlURL = (URL)model.getExtension(MddsLocator.MDDS_PARENT_WSDL);

        // Need to determine the SOAP sub-protocol.
        // The message factory has no way of determining it
        final String contentType = request.getHeader("Content-Type");
        // SOAP 1.1 uses text/xml and SOAP 1.2 uses application/soap+xml, so any other content type
        // is treated as 1.2. The request must carry a Content-Type header here.
        final boolean isSoap11 = contentType.startsWith("text/xml");
        // These strings are the values of the SOAPConstants SOAP 1.1 and SOAP 1.2 protocol names.
        final MessageFactory mf = newMessageFactory(isSoap11 ?
                                               "SOAP 1.1 Protocol" : "SOAP 1.2 Protocol");
        SOAPMessage message = mf.createMessage(mimeHeaders, new ByteArrayInputStream(request.getContent()));

        //
        // Set up the dispatch using JAXWS to do whatever the WSDL dictates,
        // routing it through the analyzer's own host and port
        //
        final ClientProxyFeature proxyFeature = new ClientProxyFeature();
        // The dispatch is proxied through the analyzer's own host and port, so the secured message
        // comes back through the analyzer. Ignoring the system non-proxy hosts keeps any host from
        // bypassing it.
        proxyFeature.setProxyHost(m_owner.getHost());
        proxyFeature.setProxyPort(Integer.valueOf(m_owner.getPort()));
        proxyFeature.setType(Proxy.Type.HTTP);
        proxyFeature.setIgnoreSystemNonProxyHosts(true);

        // Make sure the WSDL URL has the modified protocol
        final URL modifiedURL = CachedWSDLReader.addModifedProtocol(wsdlURL);
        final javax.xml.ws.Service jaxwsService = javax.xml.ws.Service.create(modifiedURL, service.getName());
        final Dispatch<SOAPMessage> dispatch = jaxwsService.createDispatch(port.getName(), SOAPMessage.class,
                                                                     javax.xml.ws.Service.Mode.MESSAGE,
                                                                     proxyFeature);

        // Different weblogic-specific properties and security providers are dependent
        // on whether SSL is used - set this flag here
        boolean isUsingSSL = false;


        // Usernames and passwords below are turned into bytes with the platform default charset.
        List<CredentialProvider> providers = new ArrayList<CredentialProvider>();
        Map<String, Object> requestContext = dispatch.getRequestContext();


        //
        // Check whether the endpoint address uses https
        //
        URL url = URLFactory.newURL((String)requestContext.get("javax.xml.ws.service.endpoint.address"));
        if (url != null && "https".equals(url.getProtocol())) {
            isUsingSSL = true;
        }


        //
        // Add the unt configuration
        //
        if ((ModelUtil.hasLength(credential.getUserName()) &&
             ModelUtil.hasLength(credential.getPassword())))
            providers.add(new ClientUNTCredentialProvider(credential.getUserName().getBytes(),
                                                          credential.getPassword().getBytes()));


        //
        // Add the x509 keystore configuration
        //
        String clientkeystorefile = credential.getX509ClientKeystore();
        String clientkeystorepassword = credential.getX509ClientKeystorePassword();
        String clientkeyalias = credential.getX509ClientKeyAlias();
        String clientkeypassword = credential.getX509ClientKeyPassword();
        String serverkeystorefile = credential.getX509ServerKeystore();
        String serverkeystorepassword = credential.getX509ServerKeystorePassword();
        String serverkeyalias = credential.getX509ServerCertificateAlias();

        // Store the certificates here for use in the trustManager callback
        // so only the configured server and client certificates are accepted
        final Holder<X509Certificate> serverCertHolder = new Holder<X509Certificate>();
        final Holder<X509Certificate> clientCertHolder = new Holder<X509Certificate>();

        // The server certificate is the first entry returned, which is the entry's own certificate
        // for a key entry. With a client keystore and alias it is given to the signing provider;
        // otherwise it is put in the context for encryption and verification.
        if (ModelUtil.hasLength(serverkeystorefile)) {
            final List serverCertList = getCertificate(serverkeystorefile, serverkeystorepassword, serverkeyalias, "JKS");
            // TODO return error as HttpResponse via THC clientresponse
            serverCertHolder.set((X509Certificate)serverCertList.get(0));

            if (ModelUtil.hasLength(clientkeystorefile) &&
                ModelUtil.hasLength(clientkeyalias)) {

                // Add ClientBSTCredentialProvider for signing request:
                // Client sends client's BinarySecurityToken and Signature to server
                final ClientBSTCredentialProvider bst = new ClientBSTCredentialProvider(clientkeystorefile,
                                                                                        clientkeystorepassword,
                                                                                        clientkeyalias,
                                                                                        clientkeypassword,
                                                                                        "JKS",
                                                                                        serverCertHolder.get());
                providers.add(bst);

                // Need to get the client certificate from the keystore for use by the trustManager callback
                final List clientCertList = getCertificate(clientkeystorefile, clientkeystorepassword, clientkeyalias, "JKS");
                // TODO return error as HttpResponse via THC clientresponse
                clientCertHolder.set((X509Certificate)clientCertList.get(0));
            }
            else {
                // Use the server certificate for encryption and verification
                requestContext.put("weblogic.wsee.security.bst.serverEncryptCert", serverCertHolder.get());
                requestContext.put("weblogic.wsee.security.bst.serverVerifyCert", serverCertHolder.get());
            }
        }
        else if (ModelUtil.hasLength(clientkeystorefile) &&
                 ModelUtil.hasLength(clientkeyalias)) {
            // Only signing, no encryption
            final ClientBSTCredentialProvider bst = new ClientBSTCredentialProvider(clientkeystorefile,
                                                                                    clientkeystorepassword,
                                                                                    clientkeyalias,
                                                                                    clientkeypassword,
                                                                                    "JKS");
            providers.add(bst);

            // Need to get the client certificate from the keystore for use by the trustManager callback
            final List clientCertList = getCertificate(clientkeystorefile, clientkeystorepassword, clientkeyalias, "JKS");
            // TODO return error as HttpResponse via THC clientresponse
            clientCertHolder.set((X509Certificate)clientCertList.get(0));
        }


        //
        // Add SAML configuration
        //
        final String samlSTS = credential.getSTSUrl();
        if (ModelUtil.hasLength(samlSTS)) {
            providers.add(new SAMLTrustCredentialProvider());
            requestContext.put("weblogic.wsee.wst.sts_endpoint_uri", samlSTS);
            // An https STS also requires the SSL socket factory, even when the endpoint is plain
            // http.
            isUsingSSL = isUsingSSL || samlSTS.startsWith("https");

            final String bootStrapPolicy = credential.getSTSPolicyUrl();
            final URL bootStrapPolicyURL = URLFactory.newURL(bootStrapPolicy);
            // The bootstrap policy is used only when it parses as a URL and either uses the
            // "policy" protocol or exists.
            if (ModelUtil.hasLength(bootStrapPolicy) && bootStrapPolicyURL != null &&
                ("policy".equals(bootStrapPolicyURL.getProtocol()) ||
                 URLFileSystem.exists(bootStrapPolicyURL))) {
                final InputStream inputStream = URLFileSystem.openInputStream(bootStrapPolicyURL);
                // TODO return error as HttpResponse via THC clientresponse
                requestContext.put("weblogic.wsee.security.wst_bootstrap_policy", inputStream);
            }
        }

        //
        // Finally, set those providers on (SAML, etc.)
        //
        requestContext.put("weblogic.wsee.security.wss.CredentialProviderList", providers);
        requestContext.put("weblogic.wsee.security.wss.TrustManager", new TrustManager() {

                @SuppressWarnings("unchecked")
                public boolean certificateCallback(X509Certificate[] chain, int validateErr) {
                    // Assuming producer only included one certificate with the alias
                    // TODO: Resolve multiple certificates with same alias problem
                    final X509Certificate serverCert = serverCertHolder.get();
                    final X509Certificate clientCert = clientCertHolder.get();
                    // Only the first certificate of the chain is checked, and validateErr is not
                    // consulted. If neither holder was set, every chain is rejected.
                    final boolean result = (serverCert != null && chain[0].equals(serverCert)) ||
                                           // Need to accept the same certificate as the client's too
                                           (clientCert != null && chain[0].equals(clientCert));
                    return result;
                };
            });



        //
        // Use the SSL socket factory matching the credential
        //
        if (isUsingSSL) {
            final AnalyzerConfiguration analyzerConfiguration = AnalyzerConfiguration.getInstance();
            final THC context;
            // An https credential uses the analyzer-to-server context. Otherwise the context is
            // built from the credential and the client-to-analyzer certificate.
            if(credential.getIsHttps()){
              context = analyzerConfiguration.getAnalyzerToServerSSLContext();
            }else{
              context = AnalyzerConfiguration.getClientSSLContextForCredential(credential, analyzerConfiguration.getClientToAnalyzerCertificate());
            }

            final SSLSocketFactory factory =
                    context.get(SSLSocketFactory.class);
            // TODO return error as HttpResponse via THC clientresponse

            // Store the SSLSocketFactory so that getResponseDefault() can look it up
            // by the correlation header when the redispatched request arrives.
            m_socketFactoryStore.put(correlationProperty, factory);
            requestContext.put("com.sun.xml.ws.transport.https.client.SSLSocketFactory",
                               factory);

        }


        //
        // Invoke the message
        //
        SOAPMessage ret = null;

        try {
            Object returnPrototype = operation.getOutputMessage().getExtension(MessagePrototype.EXTENSION_TYPE);
            // With no prototype of either kind for the output message, the operation is treated as
            // one-way.
            if (returnPrototype == null) {
                returnPrototype = operation.getOutputMessage().getExtension(HttpMessagePrototype.EXTENSION_TYPE);
            }
            if (returnPrototype == null) {
                dispatch.invokeOneWay(message);

                // Return a synthetic 202 response
                HttpResponse response = new HttpResponse();
                // A one-way call has no reply, so this 202 response is built here and carries no
                // content.
                response.setStatus("202");
                response.setVersion("HTTP/1.1");
                response.setMessage("OK");

                return response;
            }

            ret = dispatch.invoke(message);

        } catch (SOAPFaultException sfe) {
            //
            // Copy the fault into a new message so it can be returned to the client.
            //
            SOAPFault originalFault = sfe.getFault();

            ret = mf.createMessage();
            SOAPFault newFault = ret.getSOAPBody().addFault();
            // Only the fault code, fault string and the element names of detail entries are copied
            // into the new fault.
            newFault.setFaultCode(originalFault.getFaultCodeAsName());
            newFault.setFaultString(originalFault.getFaultString());
            if (originalFault.hasDetail()) {
                Detail detail = newFault.addDetail();
                for (Iterator it = originalFault.getDetail().getDetailEntries(); it.hasNext(); ) {
                    DetailEntry original = (DetailEntry)it.next();
                    detail.addDetailEntry(original.getElementName());
                }
            }
        } finally {
            // The call is over, so its redispatch no longer needs the stored factory.
            m_socketFactoryStore.remove(correlationProperty);
        }

        //
        // Store the response
        // After dispatching the request, convert the returned information
        // into the usual response structure so it can be displayed in the analyzer
        //
        HttpResponse response = new HttpResponse();
        // These defaults stand unless the response headers carry a status line under a null key.
        response.setStatus("200");
        response.setVersion("HTTP/1.1");
        response.setMessage("OK");

        final Map<String,List<String>> headers =
            (Map<String,List<String>>)dispatch.getResponseContext().get("javax.xml.ws.http.response.headers");

        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                String next = entry.getKey();
                if (next == null) {
                    // The entry without a key holds the status line
                    final String result = entry.getValue().get(0);
                    // The limit of 3 keeps spaces inside the reason phrase. For example, "HTTP/1.1
                    // 500 Internal Server Error" gives "HTTP/1.1", "500" and "Internal Server
                    // Error". A status line without a reason phrase gives an empty message.
                    final String[] split = result.split(" ", 3);
                    response.setVersion(split[0]);
                    response.setStatus(split[1]);
                    response.setMessage(split.length > 2 ? split[2] : "");
                }
                else {
                    for (String headerValue : entry.getValue()) {
                        if (next.equals("Content-Type") && headerValue != null) {
                            // The rewrite happens only when the value holds exactly one "=". For
                            // example, text/xml; charset="utf-8" becomes text/xml; charset=UTF-8.
                            String[] nvPair = headerValue.split("=");
                            if (nvPair.length == 2) {
                                String charset = nvPair[1].trim();
                                if (charset.length() > 0 && charset.equals("\"utf-8\"")) {
                                    headerValue = nvPair[0] + "=" + "UTF-8";
                                }
                            }
                        }
                        response.addHeader(next, headerValue);
                    }
                }
            }
        } else {
            // With no response headers, the request's Content-Type is echoed back.
            response.addHeader("Content-Type", request.getHeader("Content-Type"));
        }

        // Dump the new SOAPMessage into the response.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Only the SOAP part's document element is serialized, through a fresh document and an
        // identity transform.
        final Element soapPartDocumentElement = ret.getSOAPPart().getDocumentElement();
        final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        doc.appendChild(doc.importNode(soapPartDocumentElement, true));
        TransformerFactory.newInstance().
            newTransformer().
                transform(new DOMSource(doc), new StreamResult(baos));
        response.setContent(baos.toByteArray());

        return response;
    }


    /**
     * Get the certificate for given certAlias from the given keystore
     * @param keyStoreFilename File name of the keystore file
     * @param keyStorePasswd Keystore password
     * @param certAlias Certificate alias
     * @param keyStoreType Type of the keystore
     */
    private static List getCertificate(String keyStoreFilename, String keyStorePasswd,
                                       String certAlias, String keyStoreType) {
        // Null or empty arguments are rejected before the file is opened. Every checked failure is
        // wrapped in the unchecked SecurityException.
        if (keyStoreFilename == null || keyStoreFilename.equals("")) {
            throw new SecurityException("keyStoreFilename is either null or empty string");
        }
        if (keyStoreType == null || keyStoreType.equals("")) {
            throw new SecurityException("keyStoreType is either null or empty");
        }
        if (certAlias == null || certAlias.equals("")) {
            throw new SecurityException("certAlias is either null or empty");
        }

        try {
            KeyStore store = KeyStore.getInstance(keyStoreType);
            FileInputStream fin = new FileInputStream(keyStoreFilename);
            try {
                // A null password loads the keystore without checking its integrity.
                if (keyStorePasswd == null) {
                    //try to load the keystore without passwd
                    store.load(fin, null);
                } else {
                    store.load(fin, keyStorePasswd.toCharArray());
                }
            } finally {
                fin.close();
            }

            //try alias as a key entry first
            Certificate[] certs = store.getCertificateChain(certAlias);
            // A key entry returns its whole chain, and a trusted certificate entry returns a
            // one-element list. The result is never empty.
            if (certs == null) {
                // try public key as a trusted cert
                Certificate cert = store.getCertificate(certAlias);
                if (cert == null) {
                    throw new SecurityException("Can not find public key for alias: \"" + certAlias + "\"");
                }
                return Collections.singletonList(cert);
            } else {
                return Arrays.asList(certs);
            }
        } catch (java.io.FileNotFoundException e) {
            throw new SecurityException(e);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new SecurityException(e);
        } catch (java.io.IOException e) {
            throw new SecurityException(e);
        } catch (java.security.cert.CertificateException e) {
            throw new SecurityException(e);
        } catch (java.security.KeyStoreException e) {
            throw new SecurityException(e);
        }
    }


    /**
     * Executes the HTTP request in focus.
     *
     * This method makes use of the built-in HTTP client to support the
     * request.
     *
     * @param request an HTTP Request, never null
     * @return the HTTP Response to the given request
     */
    private HttpResponse getResponseDefault(HttpRequest request) throws Exception {
        URL reqURL;
        String reqHost;
        int reqPort;
        HTTPConnection conn;

        // The flag is static, so the cookie module and the accept-all policy are installed once
        // for every rule. The module is appended after the existing default modules.
        if ( !s_moduleAdded )  {
            HTTPConnection.addDefaultModule(
                    AddCookieHeaderModule.class,
                    HTTPConnection.getDefaultModules().length);
            CookieModule.setCookiePolicyHandler(ACCEPT_ALL_COOKIES);
            s_moduleAdded = true;
        }

        reqURL = request.getURL();
        reqHost = reqURL.getHost();
        reqPort = reqURL.getPort();
        conn = new HTTPConnection(reqURL.getProtocol(),
                                  reqHost,
                                  reqPort);

        // we intend to handle authorization :)
        conn.removeModule(Class.forName("HTTPClient.AuthorizationModule"));

        conn.removeModule(Class.forName("HTTPClient.RedirectionModule"));

        // set the context so that Cookies are correctly stored
        conn.setContext(request);

        if (reqURL.getProtocol().equals("https")) {

            SSLSocketFactory socketFactory = null;

            final String correlationHeader = request.getHeader(HEADER_REDISPATCH_CORRELATION);
            if (ModelUtil.hasLength(correlationHeader)) {
                // The header must be a valid UUID string, or UUID.fromString throws
                // IllegalArgumentException. The entry is removed on first lookup, so a second pass
                // with the same correlation falls back to the analyzer's own SSL context.
                final UUID corrrelationHeaderAsUUID = UUID.fromString(correlationHeader);
                socketFactory = m_socketFactoryStore.get(corrrelationHeaderAsUUID);

                // Remove it from the store when it's retrieved
                // TODO: Determine where to remove - code can reach here more than once?
                m_socketFactoryStore.remove(corrrelationHeaderAsUUID);
            }

            // During a redispatch the socket factory is found via the correlation header.
            // Otherwise, just use the analyzer's configuration
            if (socketFactory == null)
                socketFactory = getAnalyzerConfiguration().getAnalyzerToServerSSLContext().get(SSLSocketFactory.class);
            // Without a socket factory no connection is made, and a 409 error response is
            // returned.
            if (socketFactory == null) {
                return HttpResponse.errorResponse(request,
                                                  HttpResponse.HTTP_CONFLICT_STATUS,
                                                  AnalyzerArb.getString(213),
                                                  AnalyzerArb.getString(218),
                                                  null);
            }

            conn.setSSLSocketFactory(socketFactory);


            conn.setHostnameVerifier(AnalyzerConfiguration.getHostnameVerifier());
        }

        ProxyOptions connProxy = null;
        // An override uses this rule's proxy options, and the default rule uses the original ones.
        // Otherwise connProxy stays null and the call goes direct.
        if (m_owner.getOverrideDefaultProxy())
            connProxy = m_owner.getProxyOptions();
        else if (m_owner.getIsDefault())
            connProxy = m_owner.getOriginalProxyOptions();

        // A null use-proxy flag is treated as false, giving a direct connection.
        if (connProxy != null && connProxy.getUnfilteredUseProxy() != null && connProxy.getUnfilteredUseProxy()) {
            String exceptions = connProxy.getUnfilteredProxyExceptions();

            boolean ignoreProxy = false;
            if (exceptions != null) {
                // Exceptions are separated by "|" and "*" becomes ".*", so "*.local" becomes
                // ".*.local". String.matches requires the whole host name to match.
                String[] splitExceptions = exceptions.split("\\|");
                for (String exception : splitExceptions) {
                    // Change * to .* in the exception for the regex matcher
                    String regexVersion = exception.replaceAll("\\*", ".*");
                    if (reqHost.matches(regexVersion)) {
                        ignoreProxy = true;
                        break;
                    }
                }
            }
            if (ignoreProxy) {
                conn.setCurrentProxy("", 0);
            }
            else {
                String host = connProxy.getUnfilteredProxyHost();
                // The proxy port must parse as an int, or NumberFormatException propagates.
                int port = Integer.parseInt(connProxy.getUnfilteredProxyPort());
                conn.setCurrentProxy(host, port);
            }
        }
        else {
            // Forces a direct call...with ""!
            conn.setCurrentProxy("", 0);
        }

        // add the headers to the connection
        String[][] headers = request.getHeaders();
        List<String> cookies = new ArrayList<String>();

        // Create a NVPair array that will be passed into
        // HTTPConnection.ExtensionMethod( )
        NVPair[] nvPairs = new NVPair[headers.length];
        for (int i = 0; i < headers.length; i++) {
            if (headers[i][0].equals("Cookie")) {
                // We need to treat cookies seperately since they are
                // handled by the HTTPClient library
                cookies.add(headers[i][1]);
            } else if (headers[i][0].equals("Transfer-Encoding") &&
                       headers[i][1].toLowerCase().contains("chunk")) {
                // For chunked encoding, we need to set HTTPClient's
                // chunking property.
                conn.setChunking(true);
            } else if (!HTTPCLIENT_HEADERS.contains(headers[i][0])) {
                // Add the NVPair if it's not an HTTPClient reserved header
                nvPairs[i] = new NVPair(headers[i][0], headers[i][1]);
            }
        }

        // Add the saved cookies
        AddCookieHeaderModule.setCookies(
                conn.getContext(), cookies.toArray(
                        new String[cookies.size()]));

        // so we know where to send the request
        String requestPath = reqURL.getFile();

        // create the response
        // use ExtensionMethod instead of any predefined methods
        // to ensure the HTTP verb sent is the exact verb user chose
        HTTPResponse clientResponse =
            conn.ExtensionMethod(request.getMethod().toString(),
                                 requestPath,
                                 request.getContent(),
                                 nvPairs);

        // create a returning response model containing
        // the fields from clientResponse
        return createResponseModel(request, clientResponse);
    }


    /**
     * Creates a new HttpResponse instance from the given client response.
     *
     * This method copies the headers, cookies and content from the client response.
     *
     * @param context a context object relevant to the request
     * @param clientResponse the HTTP client's response
     * @return an HTTP response holding the content of the client response
     * @throws IOException
     * @throws ModuleException
     */
    private HttpResponse createResponseModel(Object context,
                                             HTTPResponse clientResponse)
            throws IOException, ModuleException
    {
        HttpResponse model = new HttpResponse();

        Enumeration headerEnum = clientResponse.listHeaders();
        while (headerEnum.hasMoreElements())
        {
            String next = (String)headerEnum.nextElement();
            String headerValue = clientResponse.getHeader(next);
            if (next.equals("Content-Type") && headerValue != null) {
                boolean firstPart = true;
                StringBuffer sb = new StringBuffer("");
                // Each ";" part is rewritten and rejoined with ";", keeping its leading space. For
                // example, text/xml; charset="utf-8" becomes text/xml; charset=UTF-8, and
                // charset="""" becomes charset="".
                for (String part : headerValue.split(";")) {
                    String[] nvPair = part.split("=");
                    if (nvPair.length == 2) {
                        String value = nvPair[1].trim();
                        if (value.equals("\"utf-8\"")) {
                            part = nvPair[0] + "=" + "UTF-8";
                        } else if (value.equals("\"\"\"\"")) {
                            part = nvPair[0] + "=" + "\"\"";
                        }
                    }
                    if (firstPart) {
                        firstPart = false;
                    } else {
                        sb.append(';');
                    }
                    sb.append(part);
                }
                headerValue = sb.toString();
            }
            model.setHeader(next, headerValue);
        }

        // add any new cookies that this request may have tacked on
        Cookie[] cookies = CookieModule.listAllCookies(context);
        for (Cookie cookie : cookies)
            model.addHeader("Set-Cookie", cookie.toString());

        model.setVersion(clientResponse.getVersion());
        // The numeric status code is stored as its decimal string.
        model.setStatus(String.valueOf(clientResponse.getStatusCode()));
        model.setMessage(clientResponse.getReasonLine());
        model.setContent(clientResponse.getData());

        return model;
    }


    /**
     * Gets the AnalyzerConfiguration that owns this rule's configuration.
     *
     * It holds the SSLContext configurations: identities and TrustManager.
     *
     * @return an AnalyzerConfiguration
     */
    protected AnalyzerConfiguration getAnalyzerConfiguration() {
        return m_owner.getParent();
    }
}
