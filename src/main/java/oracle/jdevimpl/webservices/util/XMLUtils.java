/*
 * Static helpers for namespace-aware XML handling. They resolve a prefix by climbing ancestor
 * elements, split qualified names, parse a string into an element, find the enclosing schema's
 * targetNamespace, and recognise XSD and SOAP-encoding namespace URIs. They also supply a
 * one-binding NamespaceContext and read a WSDL's declared encoding. resolvePrefix and
 * getTargetNamespace both recurse up the parent chain. getAndResolvePrefix combines getPrefix with
 * resolvePrefix.
 */
package oracle.jdevimpl.webservices.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XMLUtils
{

    /**
      * Resolve prefix recursively up the dom tree, use
      * the first we encounter.
      *
      */
    public static String resolvePrefix(Element elem, String prefix)
    {
        // DOM getAttribute returns "" for a missing attribute, so the empty check below means "not
        // declared here".
        String value = elem.getAttribute("xmlns:" + prefix);
        if (value != null && !value.equals(""))
        {
            return value;
        }
        else
        {
            Node parentNode = elem.getParentNode();
            // Recursion stops at the Document node or the root, where the parent is not an
            // Element.
            if (parentNode != null && parentNode instanceof Element)
            {
                String result = resolvePrefix((Element) parentNode, prefix);
                if (result != null)
                {
                    return result;
                }
            }
        }
        // For <a xmlns:t="urn:x"><b/></a>, resolvePrefix(b, "t") misses on b, then returns "urn:x"
        // from a; an undeclared prefix gives null.
        return null;
    }

    /** Debugging helper that prints the element to standard out */
    public static void printElement(Element elem)
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The element must be an Oracle XMLElement, or this cast throws ClassCastException.
        XMLElement xmlElem = (XMLElement)elem;
        try
        {
            xmlElem.print(pw);
            System.out.println(sw.toString());
        }
        catch (IOException ioEx)
        {
            // ignore
        }
    }

    public static String getPrefix(String qName)
    {
        // "tns:Foo" gives "tns". The name must contain a colon: otherwise indexOf is -1 and
        // substring throws.
        return qName.substring(0,qName.indexOf(':'));
    }

    public static String getAndResolvePrefix(Element elem, String qName)
    {
        String prefix = getPrefix(qName);
        return resolvePrefix(elem,prefix);
    }

    public static String getLocalName(String qName)
    {
        // "tns:Foo" gives "Foo"; with no colon, indexOf+1 is 0 and the whole string is returned.
        return qName.substring(qName.indexOf(':')+1);
    }

    public static Element getAsElement(String xml)
    {
        try
        {
            StringReader sr = new StringReader(xml);
            DOMParser parser = new DOMParser();
            // Whitespace-only text nodes are dropped from the parsed tree.
            parser.setPreserveWhitespace(false);
            parser.parse(sr);
            return parser.getDocument().getDocumentElement();
        }
        catch (Exception e)
        {
            // Any parse failure, including malformed XML, gives null rather than an exception.
            return null;
        }
    }

    public static String getTargetNamespace(Element elem)
    {
        // Climbs from elem to the nearest ancestor whose local name is "schema"; the element's
        // namespace is not checked. A schema without the attribute gives "".
        if (elem == null)
          return null;
        else if(elem.getLocalName().equals("schema"))
            return elem.getAttribute("targetNamespace");
        else
          return (elem.getParentNode() instanceof Element) ? getTargetNamespace((Element)elem.getParentNode()) : null;
    }

    public static boolean isXSDNamespace(String ns)
    {
        // Compares case-insensitively against the 2001, 2000/10 and 1999 XML Schema URIs; null
        // gives false.
        return (ns != null) &&
                (ns.equalsIgnoreCase("http://www.w3.org/2001/XMLSchema") ||
                ns.equalsIgnoreCase("http://www.w3.org/2000/10/XMLSchema") ||
                ns.equalsIgnoreCase("http://www.w3.org/1999/XMLSchema"));
    }

    public static boolean isSOAPEncNamespace(String ns)
    {
        return (ns != null) &&
                ns.equalsIgnoreCase("http://schemas.xmlsoap.org/soap/encoding/");
    }


    /**
     * Binds exactly one prefix to one namespace URI; any other prefix or URI maps to null.
     */
    public static class SimpleNamespaceContext implements NamespaceContext
    {
        private String _namespace;
        private String _prefix;

        public SimpleNamespaceContext(String namespace,String prefix)
        {
            _namespace = namespace;
            _prefix = prefix;
        }

        public String getNamespaceURI(String prefix)
        {
            return _prefix.equals(prefix)?_namespace:null;
        }

        public String getPrefix(String namespaceURI)
        {
            return _namespace.equals(namespaceURI)?_prefix:null;
        }

        public Iterator getPrefixes(String namespaceURI)
        {
            // Returns the single prefix whatever URI is passed.
            return Collections.singletonList(_prefix).iterator();
        }
    }

    public static String getWSDLDocumentEncoding(URL wsdlUrl)
    {
        DOMParser dom = new DOMParser();
        InputStream is = null;
        try
        {
          is = wsdlUrl.openStream();
          dom.parse(is);
          return dom.getDocument().getEncoding();
        }
        catch(Exception ex)
        {
            // Any failure to open or parse the WSDL falls back to "UTF-8".
            return "UTF-8";
        }
        finally
        {
            try
            {
                is.close();
            }
            catch(Exception e)
            {
                // ignore
            }
        }
    }

}
