// Stand-in for the IDE host API (oracle.bali.xml.grammar.schema.SchemaGrammarProvider): only the members the plug-in calls.
package oracle.bali.xml.grammar.schema;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;

import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;

/**
 * A grammar made of XML schemas added on top of a parent grammar. Each schema is read when added;
 * one that cannot be read or is not an xsd:schema is refused with a GrammarException.
 */
public class SchemaGrammarProvider extends GrammarProvider {
    private final GrammarProvider _parent;
    private final EntityResolver _resolver;
    private final Map<String, URL> _schemas = new LinkedHashMap<String, URL>();
    private final java.util.List<URL> _all = new java.util.ArrayList<URL>();

    public SchemaGrammarProvider(GrammarProvider parent, EntityResolver resolver) throws GrammarException {
        _parent = parent;
        _resolver = resolver;
    }

    public void addSchema(URL schema) throws GrammarException {
        if (schema == null)
            throw new GrammarException("no schema", null);
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            javax.xml.parsers.DocumentBuilder db = dbf.newDocumentBuilder();
            if (_resolver != null)
                db.setEntityResolver(_resolver);
            InputStream in = schema.openStream();
            Element root;
            try {
                root = db.parse(in, schema.toExternalForm()).getDocumentElement();
            } finally {
                in.close();
            }
            if (!"schema".equals(root.getLocalName()) ||
                !"http://www.w3.org/2001/XMLSchema".equals(root.getNamespaceURI()))
                throw new GrammarException("not a schema: " + schema, null);
            _schemas.put(root.getAttribute("targetNamespace"), schema);
            _all.add(schema);
        } catch (GrammarException e) {
            throw e;
        } catch (Exception e) {
            throw new GrammarException(schema.toExternalForm(), e);
        }
    }

    public Set<String> getNamespaces() {
        Set<String> all = new LinkedHashSet<String>();
        if (_parent != null)
            all.addAll(_parent.getNamespaces());
        all.addAll(_schemas.keySet());
        return all;
    }

    /** Every schema added, in order (several may share a namespace). */
    public java.util.List<URL> getSchemas() {
        return _all;
    }

    public URL getSchema(String namespace) {
        return _schemas.get(namespace);
    }
}
