/*
 * Groups captured HTTP request/response pairs by deriving correlation keys from them. Each
 * concrete correlator receives a CorrelatorContext wrapping one request and its response, and
 * appends (key, creation flag) pairs to a list the caller supplies. The built-in set covers
 * endpoint URLs, cookies, WS-Addressing headers, WS-ReliableMessaging identifiers and plain URLs.
 * The context parses a SOAP body into an XML document only when first asked and caches the
 * outcome, so several correlators can share one parse. XPath queries resolve the soap11, soap12,
 * wsa and rm prefixes through one shared static namespace map.
 */
package oracle.jdevimpl.webservices.tcpmonitor.model;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.Pair;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Creates a key to group a set of messages based on common criteria
 */
public abstract class MessageCorrelator 
{
    /**
     * Built-in set of correlators
     */
    public static MessageCorrelator[] CORRELATORS =
    {
        new EndpointCorrelator(),
        new CookieCorrelator(),
        new WSAddressingCorrelator(),
        new RMCorrelator(),
        new UrlCorrelator(),
    };
    
    public MessageCorrelator(String displayName, String keyType)
    {
        _displayName = displayName;
        _keyType = keyType;
    }
    
    public String getDisplayName()
    {
        return _displayName;
    }
    
    public String getKeyType()
    {
        return _keyType;
    }
    
    public static class CorrelatorContext
    {
        public CorrelatorContext(AnalyzerHistoryModel mgr, MessagePair pair, HttpRequest req, HttpResponse res)
        {
            _request = req;
            _response = res;
        }
        
        public HttpRequest getRequest()
        {
            return _request;
        }
        
        /**
         * Parses the request on the first call only. The queried flag, not a null check, records
         * that parsing was tried, so a request that is not SOAP or fails to parse yields null once
         * and is not parsed again on later calls.
         */
        public XMLDocument getRequestMessage()
        {   
            if (!_requestDocumentQueried)
            {
                _requestDocument = this.getDocumentFromMessage(_request);
                _requestDocumentQueried = true;
            }
            return _requestDocument;
        }
        
        public HttpResponse getReponse()
        {
            return _response;        
        }
        
        /**
         * Uses the same one-time caching as the request, applied to the response.
         */
        public XMLDocument getResponseMessage()
        {
            if (!_responseDocumentQueried)
            {
                _responseDocument = this.getDocumentFromMessage(_response);
                _responseDocumentQueried = true;
            }
            return _responseDocument;
        }
        
        /**
         * Returns null unless the message type is the SOAP constant. Otherwise the content bytes
         * are parsed with entity-reference expansion and validation turned off.
         */
        private XMLDocument getDocumentFromMessage(HttpMessageBase m)
        {
            if (m.getMessageType() != "SOAP")
                return null;
                
            XMLDocument document = null;
            try {
                javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
                dbf.setExpandEntityReferences(false);
                dbf.setValidating(false);
                javax.xml.parsers.DocumentBuilder db = dbf.newDocumentBuilder();
                // Any external entity resolves to empty input, so referenced DTDs and entities are
                // read as empty text instead of being loaded.
                db.setEntityResolver(new EntityResolver(){
                        public InputSource resolveEntity(String publicId, String systemId)
                        {
                            return new InputSource(new StringReader(""));
                        }
                    }
                );
                ByteArrayInputStream bis = new ByteArrayInputStream(m.getContent());
                Document doc = db.parse(bis);
                // The cast requires the parser in use to build an XMLDocument; if it throws, the
                // catch below returns null, as for any parse error.
                document = (XMLDocument)doc;
            } catch (Exception e) {
                return null;
            }
        
            return document;
        }
        
        /**
         * Builds a new XPath on each call, bound to the shared prefix map so expressions may use
         * the soap11, soap12, wsa and rm prefixes.
         */
        public XPath getXPath()
        {        
            XPath path = _xpathFact.newXPath();       
            path.setNamespaceContext(NR);
            return path;
        }
    
        private HttpRequest _request;
        private XMLDocument _requestDocument;
        private boolean _requestDocumentQueried;
        private HttpResponse _response;
        private XMLDocument _responseDocument;
        private boolean _responseDocumentQueried;
        
        /**
         * One factory is shared by all contexts; getXPath creates a separate XPath object from it
         * on every call.
         */
        private static XPathFactory _xpathFact = XPathFactory.newInstance();    
    }
    /**
     * The caller may call this function to determine if it can find a 
     * correlation key for the message pair. The correlator should either
     * populate the passed in List with the keys or leave it unpopulated if it
     * cannot find a key
     * @param context The context giving access to the request and response
     * @param keyNameResult The list that will contain 0 or more Pair of values. 
     * The String is the key and the Boolean is whether the key is a creation key.
     * The caller must pass new list. Don't reuse lists
     */
    public abstract void findCorrelationKey(CorrelatorContext context, 
                                            List<Pair<String, Boolean>> keyNameResult);
                                            
    //////////////////////////////
    // Internal Stuff           //
    //////////////////////////////
    
    private static NamespaceThing NR = new NamespaceThing();

    private String _displayName;
    private String _keyType;

    /**
     * Holds a fixed prefix-to-namespace table that serves two interfaces: the JAXP
     * NamespaceContext used by getXPath, and the Oracle parser's NSResolver used by
     * selectSingleNode and selectNodes.
     */
    private static class NamespaceThing implements NamespaceContext, NSResolver
    {
        private NamespaceThing()
        {
            // Maps the four prefixes to the SOAP 1.1 envelope, SOAP 1.2 envelope, WS-Addressing
            // and WS-ReliableMessaging namespaces; an unregistered prefix resolves to null.
            prefixNamespaceMap.put("soap11", "http://schemas.xmlsoap.org/soap/envelope/");
            prefixNamespaceMap.put("soap12", "http://www.w3.org/2003/05/soap-envelope");
            prefixNamespaceMap.put("wsa", "http://www.w3.org/2005/08/addressing");
            prefixNamespaceMap.put("rm", "http://docs.oasis-open.org/ws-rx/wsrm/200702");
        }
    
        public String getNamespaceURI(String prefix)
        {
            return prefixNamespaceMap.get(prefix);
        }
    
        public String getPrefix(String namespaceURI)
        {
            return null;
        }
    
        /**
         * Returns every registered prefix, whatever URI is passed.
         */
        public Iterator getPrefixes(String namespaceURI)
        {
            return prefixNamespaceMap.keySet().iterator();
        }
        
        public String resolveNamespacePrefix(String prefix)
        {
            return getNamespaceURI(prefix);
        }
        
        private Map<String, String> prefixNamespaceMap = new HashMap<String, String>();   
    }
    
    /**
     * Keys messages by WS-ReliableMessaging sequence identifier, so the messages of one sequence,
     * from its creation through close and terminate, get the same key.
     */
    public static class RMCorrelator extends MessageCorrelator
    {
        public RMCorrelator()
        {
            super(AnalyzerArb.getString(261), "WS-ReliableMessaging");
        }
        
        public void findCorrelationKey(CorrelatorContext context, List<Pair<String, Boolean>> result)
        {
            XMLDocument sourceMessage = context.getRequestMessage();
            if (sourceMessage != null)
            {                
                try
                {
                    // The *: wildcard lets Envelope and Header match under either SOAP version,
                    // while rm: ties the sequence elements to the reliable messaging namespace.
                    Node sequenceID = sourceMessage.selectSingleNode("/*:Envelope/*:Header/rm:Sequence/rm:Identifier", NR);
                    if (sequenceID != null)
                        result.add(new Pair(sequenceID.getTextContent(), false));
                        
                    Node closeID = sourceMessage.selectSingleNode("/*:Envelope/*:Body/rm:CloseSequence/rm:Identifier", NR);
                    if (closeID != null)
                        result.add(new Pair(closeID.getTextContent(), false));
                        
                    Node terminateID = sourceMessage.selectSingleNode("/*:Envelope/*:Body/rm:TerminateSequence/rm:Identifier", NR);
                    if (terminateID != null)
                        result.add(new Pair(terminateID.getTextContent(), false));
                } catch (Exception ex)
                {
                    // A failed query is printed and skipped, so the response is still examined
                    // below.
                    ex.printStackTrace();
                }
            }
            
            XMLDocument responseMessage = context.getResponseMessage();
            if (responseMessage != null)
            {
                try
                {
                    // Only the response carries the new identifier, so this is the one key flagged
                    // as creation. The contains check with the flag set to true skips an identical
                    // creation entry that is already present.
                    Node id = responseMessage.selectSingleNode("/*:Envelope/*:Body/rm:CreateSequenceResponse/rm:Identifier", NR);
                    if (id != null)
                    {
                        Pair<String, Boolean> pair = new Pair(id.getTextContent(), true);
                        if (!result.contains(pair))
                            result.add(pair);
                    }
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Keys messages by WS-Addressing message IDs, RelatesTo values and reference parameters, so a
     * reply that relates to an earlier request's ID shares that request's key.
     */
    public static class WSAddressingCorrelator extends MessageCorrelator
    {
        public WSAddressingCorrelator()
        {
            super(AnalyzerArb.getString(260), "WS-Addresing");
        }
        
        public void findCorrelationKey(CorrelatorContext context, List<Pair<String, Boolean>> result)
        {
            XMLDocument sourceMessage = context.getRequestMessage();
            if (sourceMessage != null)
            {                
                try
                {
                    Node messageID = sourceMessage.selectSingleNode("/*:Envelope/*:Header/wsa:MessageID", NR);                    
                    if (messageID != null)
                        result.add(new Pair(messageID.getTextContent(), false));
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                // RelatesTo values and reference parameters from the request are added as
                // non-creation keys, while those from the response are flagged as creation.
                getRelatesTo(result, sourceMessage, false);
            }
            
            XMLDocument responseMessage = context.getResponseMessage();
            if (responseMessage != null)
            {
                getRelatesTo(result, responseMessage, true);
            }
        }
        
        /**
         * The duplicate check runs on a pair whose flag is still false, and the flag is set to
         * creation only after the pair is known to be new. For example, if the request carried
         * MessageID uuid:1 and the response carries RelatesTo uuid:1, the pair (uuid:1, false) is
         * already listed and nothing is added.
         */
        private void getRelatesTo(List<Pair<String, Boolean>> result, XMLDocument message, boolean creation)
        {
            try
            {
                NodeList nl = message.selectNodes("/*:Envelope/*:Header/wsa:RelatesTo", NR);
                Node relatesTo = null;
                int nodeCount = nl.getLength();
                for (int i = 0; i < nodeCount; i++)
                {
                    relatesTo = nl.item(i); 
                    relatesTo.getAttributes().getNamedItemNS("", "RelationshipType"); //TODO: We only understand one relationship right now
                    
                    Pair<String, Boolean> pair = new Pair(relatesTo.getTextContent(), false);
                    if (!result.contains(pair))                    
                    {
                        pair.setSecond(creation);
                        result.add(pair);
                    }
                }
                
                // Reference parameters under ReplyTo are read in both request and response, and
                // the text of each child element becomes a key.
                nl = message.selectNodes("/*:Envelope/*:Header/wsa:ReplyTo/wsa:ReferenceParameters/*", NR);
                nodeCount = nl.getLength();
                for (int i = 0; i < nodeCount; i++)
                {
                    relatesTo = nl.item(i); 
                    
                    Pair<String, Boolean> pair = new Pair(relatesTo.getTextContent(), false);
                    if (!result.contains(pair))                    
                    {                       
                        pair.setSecond(creation);
                        result.add(pair);
                    }
                }
                
                if (!creation) // Only the request has reference parameters
                {
                    Node header = message.selectSingleNode("/*:Envelope/*:Header", NR);
                    if (header == null) // no header: no WS-Addressing to correlate
                        return;
                    // Header children include text and comment nodes, whose attribute map is null.
                    // The checks below therefore pass only elements that carry the WS-Addressing
                    // IsReferenceParameter attribute.
                    nl = header.getChildNodes();
                    nodeCount = nl.getLength();
                    for (int i = 0; i < nodeCount; i++)
                    {
                        relatesTo = nl.item(i); 
                        if (relatesTo != null &&
                            relatesTo.getAttributes() != null &&
                            relatesTo.getAttributes().getNamedItemNS("http://www.w3.org/2005/08/addressing", "IsReferenceParameter") != null)
                        {
                            Pair<String, Boolean> pair = new Pair(relatesTo.getTextContent(), false);
                            if (!result.contains(pair))                    
                            {
                                pair.setSecond(creation);
                                result.add(pair);
                            }
                        }                    
                    }
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Keys SOAP and multipart requests by their full URL, so calls to one service endpoint fall
     * into one group. UrlCorrelator covers every other message type, so for a given request
     * exactly one of the two adds a key.
     */
    public static class EndpointCorrelator extends MessageCorrelator
    {
        public EndpointCorrelator()
        {
            super(AnalyzerArb.getString(258), "Endpoint");
        }
        
        public void findCorrelationKey(CorrelatorContext context, List<Pair<String, Boolean>> result)
        {
            HttpRequest m = context.getRequest();
            String messageType = m.getMessageType();
            if ("SOAP".equals(messageType) || "MULTIPART".equals(messageType))
                result.add(new Pair(m.getURL().toExternalForm(), false));
        }
    }
    
    /**
     * Complements EndpointCorrelator by keying requests that are neither SOAP nor multipart by
     * their full URL.
     */
    public static class UrlCorrelator extends MessageCorrelator
    {
        public UrlCorrelator()
        {
            super(AnalyzerArb.getString(259), "URL");
        }
        
        public void findCorrelationKey(CorrelatorContext context, List<Pair<String, Boolean>> result)
        {
            HttpRequest m = context.getRequest();
            String messageType = m.getMessageType();
            if (!"SOAP".equals(messageType) && !"MULTIPART".equals(messageType))
                result.add(new Pair(m.getURL().toExternalForm(), false));
        }
    }
    
    public static class CookieCorrelator extends MessageCorrelator
    {
        public CookieCorrelator()
        {
            super(AnalyzerArb.getString(257), "Cookie");
        }

        /**
         * Each request cookie becomes a non-creation key and each Set-Cookie value from the
         * response a creation key. A response that sets a cookie thus starts a group that later
         * requests join by sending the cookie back.
         */
        public void findCorrelationKey(CorrelatorContext context, List<Pair<String, Boolean>> result)
        {
            String value = context.getRequest().getHeader("Cookie");
            if (ModelUtil.hasLength(value))
            {
                // Splitting on "; " turns a header such as a=1; b=2 into the two keys a=1 and b=2.
                String [] cookies = value.split("; ");
                for (String cookie : cookies)
                    result.add(new Pair(cookie, false));
            }
            
            HttpResponse response = context.getReponse();
            String[] [] headers = response.getHeaders();
            for (int i = 0; i < headers.length; i++)
            {
                // The header name is matched in any letter case; each Set-Cookie header adds
                // its own key.
                if (headers[i][0].equalsIgnoreCase("Set-Cookie"))
                {
                    value = headers[i][1];
                    
                    if (ModelUtil.hasLength(value))
                    {
                        // Correlate on the name=value part, ignoring the cookie attributes
                        String[] bits = value.split("; ");
                        // For a value such as a=1; Path=/ the creation key is a=1, the same text a
                        // later request sends in its Cookie header.
                        result.add(new Pair(bits[0], true));
                    }
                }
            }
        }
    }
}
