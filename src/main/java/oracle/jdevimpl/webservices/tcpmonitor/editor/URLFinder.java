/*
 * Scans a string for absolute http or https URLs and returns each hit as a Find that holds the URL
 * text and its character span in that string. findUrlsInJSON checks every double-quoted string
 * with a regex. findUrlsInXML streams the document with Woodstox and reports any attribute value
 * or text node that is a URL. It also walks WADL elements of either namespace through a small
 * State machine that shares a resource-path stack, a query list and two media-type buffers, so
 * each WADL method yields one Find carrying the joined resource URL, query string, method name and
 * content types. Hits are listed in the order their triggering events occur, so a method's Find
 * follows the URL hits found inside that method.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import com.ctc.wstx.exc.WstxLazyException;
import com.ctc.wstx.stax.WstxInputFactory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.stream.EventFilter;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class URLFinder
{
    /**
     * One hit: the URL text, an optional HTTP method name, a span in the scanned string where from
     * is inclusive and to is exclusive, and optional comma-joined media types.
     */
    public static class Find
    {
        String url;
        /**
         * Null for plain attribute, text or JSON hits, "GET" for a WADL base, and the method
         * element's name attribute for a WADL method.
         */
        String method;
        int from;
        int to;
        String requestContentType;
        String responseContentType;

        public Find(final String url, final int from, final int to)
        {
            this.url = url;
            this.from = from;
            this.to = to;
        }

        public Find(final String url, final String method, final int from, final int to)
        {
            this.url = url;
            this.method = method;
            this.from = from;
            this.to = to;
        }
        
        public String toString()
        {
            return "[" + url + ", " + method + ", " + from + ", " + to + ", " + requestContentType + ", " + responseContentType + "]";
        }

        public String getUrl()
        {
            return url;
        }

        public int getFrom()
        {
            return from;
        }

        public int getTo()
        {
            return to;
        }

        public String getMethod()
        {
            return method;
        }

        /**
         * The content types take part in equals and hashCode, so set them before the Find is used
         * as a key or stored in a hashed collection.
         */
        public void setRequestContentType(final String requestContentType)
        {
            this.requestContentType = requestContentType;
        }

        public String getRequestContentType()
        {
            return requestContentType;
        }

        public void setResponseContentType(final String responseContentType)
        {
            this.responseContentType = responseContentType;
        }

        public String getResponseContentType()
        {
            return responseContentType;
        }

        /**
         * Compares all six fields; a null field equals only a null field.
         */
        public boolean equals(final Object object)
        {
            if (this == object) 
                return true;

            if (!(object instanceof Find))
                return false;

            Find other = (Find)object;
            if (url == null ? other.url != null : !url.equals(other.url))
                return false;

            if (method == null ? other.method != null : !method.equals(other.method))
                return false;

            if (from != other.from)
                return false;

            if (to != other.to)
                return false;

            if (requestContentType == null ? other.requestContentType != null : !requestContentType.equals(other.requestContentType))
                return false;

            if (responseContentType == null ? other.responseContentType != null : !responseContentType.equals(other.responseContentType))
                return false;

            return true;
        }

        /**
         * Folds each field in turn as 37 * result + fieldHash, starting from 1, with null strings
         * counting as 0, so Finds that are equal get the same hash.
         */
        public int hashCode()
        {
            int PRIME = 37;
            int result = 1;
            result = PRIME * result + (url == null ? 0 : url.hashCode());
            result = PRIME * result + (method == null ? 0 : method.hashCode());
            result = PRIME * result + from;
            result = PRIME * result + to;
            result = PRIME * result + (requestContentType == null ? 0 : requestContentType.hashCode());
            result = PRIME * result + (responseContentType == null ? 0 : responseContentType.hashCode());
            return result;
        }
    }

    /**
     * Predicate on candidate text; each use here passes a string that has already been trimmed or
     * cut out of quotes.
     */
    private interface Filter
    {
        boolean accept(String text);
    }

    public static Filter HTTP = new Filter()
    {
        public boolean accept(final String text)
        {
            return text.matches("^https?://.*");
        }
    };

    /**
     * The two WADL namespace URIs; every element check below accepts either one, and elements in
     * any other namespace never change the state.
     */
    public static final String WADL_NAMESPACE_2006 = "http://research.sun.com/wadl/2006/10";
    public static final String WADL_NAMESPACE_2009 = "http://wadl.dev.java.net/2009/02";

    /**
     * Which WADL element the XML walk reacts to next: the start element switch only acts on names
     * valid for the current state, and end elements move it back out.
     */
    private enum State
    {
        WAITING_FOR_RESOURCES,
        WAITING_FOR_METHOD_OR_RESOURCE,
        WAITING_FOR_REQUEST_RESPONSE_OR_METHOD_END,
        WAITING_FOR_REQUEST_REPRESENTATION_OR_PARAM,
        WAITING_FOR_RESPONSE_REPRESENTATION
    }

    /**
     * Qualified names per WADL namespace; the walk always tests the 2006 and the 2009 form
     * together.
     */
    public static final QName RESOURCES_2006 = new QName(WADL_NAMESPACE_2006, "resources");
    public static final QName RESOURCE_2006 = new QName(WADL_NAMESPACE_2006, "resource");
    public static final QName METHOD_2006 = new QName(WADL_NAMESPACE_2006, "method");
    public static final QName REQUEST_2006 = new QName(WADL_NAMESPACE_2006, "request");
    public static final QName RESPONSE_2006 = new QName(WADL_NAMESPACE_2006, "response");
    public static final QName REPRESENTATION_2006 = new QName(WADL_NAMESPACE_2006, "representation");
    public static final QName PARAM_2006 = new QName(WADL_NAMESPACE_2006, "param");

    public static final QName RESOURCES_2009 = new QName(WADL_NAMESPACE_2009, "resources");
    public static final QName RESOURCE_2009 = new QName(WADL_NAMESPACE_2009, "resource");
    public static final QName METHOD_2009 = new QName(WADL_NAMESPACE_2009, "method");
    public static final QName REQUEST_2009 = new QName(WADL_NAMESPACE_2009, "request");
    public static final QName RESPONSE_2009 = new QName(WADL_NAMESPACE_2009, "response");
    public static final QName REPRESENTATION_2009 = new QName(WADL_NAMESPACE_2009, "representation");
    public static final QName PARAM_2009 = new QName(WADL_NAMESPACE_2009, "param");

    /**
     * Finds URLs in JSON text by taking every double-quoted string literal in order and keeping
     * those that are whole http or https URLs, skipping strings that begin with "@". Offsets
     * exclude the quotes. Escaped quotes inside a string are not treated specially.
     */
    public static List<Find> findUrlsInJSON(final String document)
    {
        // This will match anything between quotes.
        final String pattern = "(\".*?\")";

        Pattern compile = Pattern.compile(pattern);
        final Matcher matcher = compile.matcher(document);

        int next = 0;
        final List<Find> finds = new ArrayList<Find>();

        while (matcher.find(next))
        {
            final int groups = matcher.groupCount();

            final int from = matcher.start() + 1;
            final int to = matcher.end() - 1;
            final String toSelect = document.substring(from, to);

            // skip things that are @context tags
            if (!toSelect.startsWith("@"))
            {
                // Return strings that have an HTTP statement.
                if (HTTP.accept(toSelect))
                {
                    finds.add(new Find(toSelect, from, to));
                }
            }

            // Resuming just after the closing quote pairs the quotes left to right, so the ":"
            // between key and value is never taken as a string: after "u" ends at 4, the next
            // match starts with the quote at 5.
            next = matcher.end();
        }

        return finds;
    }

    /**
     * Streams the XML once and collects URL hits from attribute values, non-blank text, and WADL
     * resources and methods. A parse error raised as XMLStreamException discards every hit and
     * returns an empty list, while a WstxLazyException ends the scan but keeps the hits found
     * before it.
     */
    public static List<Find> findUrlsInXML(final String document)
    {
        try
        {
            WstxInputFactory factory = new WstxInputFactory();

            // Coalescing merges adjacent text into one CHARACTERS event, so a text URL is checked
            // as a single string; validation and external entities are switched off and namespaces
            // are resolved so that element QNames carry their namespace URI.
            factory.setProperty(XMLInputFactory.IS_COALESCING, true);
            factory.setProperty(XMLInputFactory.IS_VALIDATING, false);
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, true);

            // Only start, end and character events reach the loop, so comments, processing
            // instructions and the document events are never seen.
            EventFilter ef = new EventFilter()
            {
                public boolean accept(final XMLEvent event)
                {
                    return event.getEventType() == XMLStreamConstants.START_ELEMENT ||
                           event.getEventType() == XMLStreamConstants.END_ELEMENT ||
                           event.getEventType() == XMLStreamConstants.CHARACTERS;
                }
            };

            XMLEventReader er = factory.createXMLEventReader(new StringReader(document));
            XMLEventReader fef = factory.createFilteredReader(er, ef);

            // The stack holds the resources base URL at the bottom with each open resource path
            // above it; when a method ends, its URL is built by joining them from bottom to top.
            final Stack<String> stack = new Stack<String>();
            String method = "OPTIONS"; // Arbitrariyl pick a default.
            final List<String> queryList = new ArrayList<String>();

            final StringBuilder requestContentType = new StringBuilder();
            final StringBuilder responseContentType = new StringBuilder();

            // Span of the current method element: methodStart is taken from the start tag's
            // location and methodEnd is computed when the end tag arrives.
            int methodStart = 0;
            int methodEnd = 0;

            // Used to determine where the next QName is found.
            State currentState = State.WAITING_FOR_RESOURCES;
            // Reused for each method URL; it is cleared when the method end is reached.
            StringBuilder sb = new StringBuilder();

            final List<Find> finds = new ArrayList<Find>();

            try
            {
                while (fef.hasNext())
                {
                    final XMLEvent e = fef.nextEvent();

                    QName name;
                    switch (e.getEventType())
                    {
                        case XMLStreamConstants.START_ELEMENT:
                            final StartElement se = (StartElement)e;
                            name = se.getName();

                            switch (currentState)
                            {
                                // Start elements are ignored here; only a resources element with
                                // an http base attribute, handled in the attribute loop below,
                                // moves the walk on.
                                case WAITING_FOR_RESOURCES:
                                    break;

                                case WAITING_FOR_METHOD_OR_RESOURCE:
                                    if (METHOD_2006.equals(name) || METHOD_2009.equals(name))
                                    {
                                        requestContentType.setLength(0);
                                        responseContentType.setLength(0);
                                        queryList.clear();

                                        // A new method starts with empty media-type buffers and
                                        // query list, so values from the previous method never
                                        // carry over.
                                        methodStart = se.getLocation().getCharacterOffset();
                                        final Attribute methodType = se.getAttributeByName(new QName(null, "name"));
                                        // The name attribute has no namespace, e.g. name="POST";
                                        // without it the method's Find has a null method.
                                        method = methodType != null ? methodType.getValue() : null;
                                        currentState = State.WAITING_FOR_REQUEST_RESPONSE_OR_METHOD_END;
                                    }
                                    else if (RESOURCE_2006.equals(name) || RESOURCE_2009.equals(name))
                                    {
                                        final Attribute path = se.getAttributeByName(new QName(null, "path"));
                                        // Each nested resource adds its path segment, and it is
                                        // popped again by the matching end tag.
                                        stack.push(path.getValue());
                                    }

                                    break;

                                case WAITING_FOR_REQUEST_RESPONSE_OR_METHOD_END:
                                    // Only request and response children of a method change the
                                    // state; other children such as doc elements are ignored.
                                    if (RESPONSE_2006.equals(name) || RESPONSE_2009.equals(name))
                                    {
                                        currentState = State.WAITING_FOR_RESPONSE_REPRESENTATION;
                                    }
                                    else if (REQUEST_2006.equals(name) || REQUEST_2009.equals(name))
                                    {
                                        currentState = State.WAITING_FOR_REQUEST_REPRESENTATION_OR_PARAM;
                                    }
                                    break;

                                case WAITING_FOR_RESPONSE_REPRESENTATION:
                                    if (REPRESENTATION_2006.equals(name) || REPRESENTATION_2009.equals(name))
                                    {
                                        // Several response representations are joined with commas,
                                        // e.g. application/json then application/xml give
                                        // "application/json,application/xml".
                                        if (responseContentType.length() > 0)
                                            responseContentType.append(",");

                                        responseContentType.append(se.getAttributeByName(new QName("mediaType")).getValue());
                                    }
                                    break;

                                case WAITING_FOR_REQUEST_REPRESENTATION_OR_PARAM:
                                    if (PARAM_2006.equals(name) || PARAM_2009.equals(name))
                                    {
                                        // Only query-style params add to the query string; params
                                        // of any other style are skipped.
                                        final String style = se.getAttributeByName(new QName("style")).getValue();
                                        if ("query".equals(style))
                                        {
                                            final String queryName = se.getAttributeByName(new QName("name")).getValue();
                                            Attribute queryTypeAttr = se.getAttributeByName(new QName("type"));
                                            String queryPart;
                                            if (queryTypeAttr != null)
                                            {
                                                String queryType = queryTypeAttr.getValue();
                                                // A prefixed type keeps only the part after the
                                                // first colon, so name="q" type="xs:string" gives
                                                // "q=string".
                                                if (queryType.contains(":"))
                                                    queryType = queryType.split(":")[1];
                                                queryPart = queryName + "=" + queryType;
                                            }
                                            else
                                            {
                                                // Without a type the param name is used as its own
                                                // placeholder value, e.g. "limit=limit".
                                                queryPart = queryName + "=" + queryName;
                                            }
                                            queryList.add(queryPart);
                                        }
                                    }
                                    else if (REPRESENTATION_2006.equals(name) || REPRESENTATION_2009.equals(name))
                                    {
                                        if (requestContentType.length() > 0)
                                            requestContentType.append(",");
                                        requestContentType.append(se.getAttributeByName(new QName("mediaType")).getValue());
                                        // Inside a request representation the walk waits for
                                        // request, response or method end until it ends.
                                        currentState = State.WAITING_FOR_REQUEST_RESPONSE_OR_METHOD_END;
                                    }
                                    break;
                            }

                            // This attribute scan runs for every start element in every state, so
                            // URL attributes anywhere in the document are reported as well as WADL
                            // ones.
                            final int sefrom = se.getLocation().getCharacterOffset();
                            final Iterator<Attribute> attrs = se.getAttributes();
                            while (attrs.hasNext())
                            {
                                final Attribute attr = attrs.next();
                                if (HTTP.accept(attr.getValue()))
                                {
                                    String url = attr.getValue();
                                    String attrMethod = null;
                                    if (se.getName().equals(RESOURCES_2006) || se.getName().equals(RESOURCES_2009))
                                    {
                                        // A base URL on resources becomes the root of every method
                                        // URL, and the walk starts reacting to resource and method
                                        // elements from here on.
                                        if ("base".equals(attr.getName().getLocalPart()))
                                        {
                                            attrMethod = "GET";
                                            stack.push(url);
                                            url += "application.wadl";

                                            currentState = State.WAITING_FOR_METHOD_OR_RESOURCE;
                                        }
                                    }

                                    // We need to figure out where in the document this attribute was found.
                                    String pattern = attr.getName().getLocalPart() + "\\s*=\\s*(\".*?\"|\\'.*?\\'|\\w+)*";
                                    // Searches the text from the start tag onward for the
                                    // attribute's local name followed by "=" and its value, so the
                                    // span covers name, equals sign and quoted value.
                                    Matcher matcher = Pattern.compile(pattern).matcher(document.subSequence(sefrom, document.length()));
                                    if (matcher.find())
                                    {
                                        int from =  sefrom + matcher.start();
                                        int to = from + matcher.end() - matcher.start();

                                        finds.add(new Find(url, attrMethod, from, to));
                                    }
                                }
                            }
                            break;

                        case XMLStreamConstants.END_ELEMENT:
                            final EndElement ee = (EndElement)e;
                            name = ee.getName();

                            switch (currentState)
                            {
                                case WAITING_FOR_METHOD_OR_RESOURCE:
                                    if (RESOURCE_2006.equals(name) || RESOURCES_2006.equals(name) || RESOURCE_2009.equals(name) || RESOURCES_2009.equals(name))
                                    {
                                        // Closing a resource drops its path segment, and closing
                                        // resources drops the base URL, so the stack always
                                        // mirrors the open elements.
                                        stack.pop();
                                    }
                                    break;


                                case WAITING_FOR_REQUEST_RESPONSE_OR_METHOD_END:
                                case WAITING_FOR_RESPONSE_REPRESENTATION:
                                case WAITING_FOR_REQUEST_REPRESENTATION_OR_PARAM:
                                    if (RESPONSE_2006.equals(name) || REQUEST_2006.equals(name) || RESPONSE_2009.equals(name) || REQUEST_2009.equals(name))
                                    {
                                        // Leaving a request or response returns to waiting for the
                                        // next request, response or the method end.
                                        currentState = State.WAITING_FOR_REQUEST_RESPONSE_OR_METHOD_END;
                                    }
                                    else if (REPRESENTATION_2006.equals(name) || REPRESENTATION_2009.equals(name))
                                    {
                                        // The end of a request representation returns to
                                        // collecting request params; after a response
                                        // representation the state is left unchanged.
                                        if (currentState == State.WAITING_FOR_REQUEST_RESPONSE_OR_METHOD_END)
                                            currentState = State.WAITING_FOR_REQUEST_REPRESENTATION_OR_PARAM;
                                    }
                                    else if (METHOD_2006.equals(name) || METHOD_2009.equals(name))
                                    {
                                        final int offset = ee.getLocation().getCharacterOffset();
                                        // Adds the length of the end tag written as "</", optional
                                        // "prefix:", local name and ">": for </wadl:method> at
                                        // offset 100 this is 100 + 5 + 6 + 3 = 114.
                                        methodEnd = offset + (name.getPrefix() != null && name.getPrefix().length() > 0 ? name.getPrefix().length() + 1 : 0) + name.getLocalPart().length() + 3;

                                        // Clear the contents we kept around
                                        sb.setLength(0);

                                        // Make sure we have slash  every time we iterate appending the current string we are making.
                                        for (final String next : stack)
                                        {
                                            // If we ate at least one element.
                                            if (sb.length() > 0)
                                            {
                                                // Would potentially have a double slash at the end.
                                                boolean atend = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
                                                // Would potentially skip adding a slash at the start.
                                                boolean atstart = next.startsWith("/");

                                                // We need only one slash, but prefer a slash at the against pottential double slash.
                                                if (!atend && !atstart)
                                                    sb.append("/");
                                                else if (atend && atstart)
                                                    sb.setLength(sb.length() - 1);
                                            }

                                            sb.append(next);
                                        }

                                        // Query parts are appended in document order, e.g.
                                        // "?q=string&limit=limit".
                                        if (queryList.size() > 0)
                                        {
                                            sb.append('?');

                                            final int size = queryList.size();

                                            for (int item = 0; item < size; item++)
                                            {
                                                final String qname = queryList.get(item);
                                                sb.append(qname);
                                                if (item < size - 1)
                                                    sb.append("&");
                                            }
                                        }

                                        // The span runs from the method start tag to the end of
                                        // its end tag, so it covers the whole method element.
                                        final Find find = new Find(sb.toString(), method, methodStart, methodEnd);

                                        if (requestContentType.length() > 0)
                                            find.setRequestContentType(requestContentType.toString());

                                        if (responseContentType.length() > 0)
                                            find.setResponseContentType(responseContentType.toString());

                                        finds.add(find);
                                        // Back to waiting for the next method or resource within
                                        // the current resources.
                                        currentState = State.WAITING_FOR_METHOD_OR_RESOURCE;
                                    }
                                    break;
                            }
                            break;

                        case XMLStreamConstants.CHARACTERS:

                            final Characters asCharacters = e.asCharacters();
                            // Whitespace-only text is skipped; continue goes straight to the next
                            // event.
                            if (asCharacters.isWhiteSpace())
                                continue;

                            final String data = asCharacters.getData();
                            final String trim = data.trim();
                            if (HTTP.accept(trim))
                            {
                                final int offset = data.indexOf(trim);
                                final int from = e.getLocation().getCharacterOffset() + offset;
                                final int to = from + trim.length();

                                finds.add( new Find(trim, from, to));
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
                // Woodstox may wrap parsing errors in a WstxLazyException;
                // stop scanning and keep what has been found so far.
            catch (WstxLazyException runtimeE)
            {
            }

            return finds;
        }
        catch (XMLStreamException e)
        {
        }

        // A shared immutable empty list, so callers must not add to the result returned after a
        // parse error.
        return Collections.EMPTY_LIST;
    }
}
