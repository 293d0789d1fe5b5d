// Stand-in for a UDDI registry server: a small replacement registry over an XML data file
// (businessEntity / businessService / bindingTemplate / tModel elements in UDDI's own shape).
package host.uddi;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers UDDI inquiry requests from its data. A request is an element named after the UDDI call
 * (find_business, find_service, find_tModel, find_category, get_businessDetail, get_serviceDetail,
 * get_bindingDetail, get_tModelDetail, get_authToken, discard_authToken, publish_wsdl) whose
 * children are: name (text), findQualifier (text), keyedReference (tModelKey/keyName/keyValue
 * attributes, the category bag), tModelKey, businessKey, serviceKey, bindingKey (text).
 * The reply is a "result" element holding copies of the matching data elements.
 * An unknown key raises a {@link Fault} with the UDDI error code E_invalidKeyPassed.
 */
public class Registry {
    /** The v3 uddi-org:types tModel, which only a version 3 registry holds. */
    public static final String TYPES_V3 = "uddi:uddi.org:categorization:types";

    private final Document data;
    private final Map<String, Element> businesses = new LinkedHashMap<>();
    private final Map<String, Element> services = new LinkedHashMap<>();
    private final Map<String, Element> bindings = new LinkedHashMap<>();
    private final Map<String, Element> tModels = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private int counter;
    private final boolean v3;

    /** The canonical version 2 keys of the built-in taxonomies, which a version 3 registry knows. */
    private static final Map<String, String> V2_KEYS = new java.util.HashMap<>();
    static {
        V2_KEYS.put("uuid:c1acf26d-9672-4404-9d70-39b756e62ab4", TYPES_V3);
        V2_KEYS.put("uuid:c0b9fe13-179f-413d-8a5b-5004db8e5bb2", "uddi:uddi.org:ubr:categorization:naics:1997");
        V2_KEYS.put("uuid:4e49a8d6-d5a2-4fc2-93a0-0411d8d19e88", "uddi:uddi.org:ubr:categorization:iso3166");
    }

    /** A UDDI fault: errCode (E_invalidKeyPassed...) and errno as a UDDI dispositionReport has them. */
    public static class Fault extends Exception {
        public final String errCode;
        public final int errno;

        public Fault(String errCode, int errno, String message) {
            super(message);
            this.errCode = errCode;
            this.errno = errno;
        }
    }

    public Registry(Document data) {
        this.data = data;
        index(data.getDocumentElement(), null, null);
        // a version 3 registry (the default) holds the v3 uddi-org:types tModel
        v3 = !"2".equals(data.getDocumentElement().getAttribute("version").replace(".0", ""));
        if (v3 && !tModels.containsKey(TYPES_V3.toLowerCase(Locale.ROOT))) {
            Element t = data.createElement("tModel");
            t.setAttribute("tModelKey", TYPES_V3);
            Element n = data.createElement("name");
            n.setTextContent("uddi-org:types");
            t.appendChild(n);
            data.getDocumentElement().appendChild(t);
            tModels.put(TYPES_V3.toLowerCase(Locale.ROOT), t);
        }
    }

    /** Reads a data file; relative overviewURL values are taken as relative to the file. */
    public static Registry load(File file) throws Exception {
        Document d = parse(file.toURI().toURL().openStream());
        java.net.URI base = file.getAbsoluteFile().toURI();
        List<Element> urls = new ArrayList<>();
        collect(d.getDocumentElement(), "overviewURL", urls);
        for (Element u : urls) {
            String v = u.getTextContent().trim();
            if (v.length() > 0 && !java.net.URI.create(v.replace(" ", "%20")).isAbsolute())
                u.setTextContent(base.resolve(v).toString());
        }
        return new Registry(d);
    }

    public static Document parse(InputStream in) throws Exception {
        try (InputStream is = in) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(false);
            return f.newDocumentBuilder().parse(is);
        }
    }

    public Document getDocument() {
        return data;
    }

    private void index(Element e, String businessKey, String serviceKey) {
        for (Element c : children(e, null)) {
            switch (c.getTagName()) {
            case "businessEntity":
                businesses.put(key(c, "businessKey"), c);
                index(c, c.getAttribute("businessKey"), null);
                break;
            case "businessService":
                if (businessKey != null && !c.hasAttribute("businessKey"))
                    c.setAttribute("businessKey", businessKey);
                services.put(key(c, "serviceKey"), c);
                index(c, c.getAttribute("businessKey"), c.getAttribute("serviceKey"));
                break;
            case "bindingTemplate":
                if (serviceKey != null && !c.hasAttribute("serviceKey"))
                    c.setAttribute("serviceKey", serviceKey);
                bindings.put(key(c, "bindingKey"), c);
                break;
            case "tModel":
                tModels.put(key(c, "tModelKey"), c);
                break;
            case "businessServices":
            case "bindingTemplates":
                index(c, businessKey, serviceKey);
                break;
            default:
                break;
            }
        }
    }

    private String key(Element e, String attr) {
        if (!e.hasAttribute(attr))
            e.setAttribute(attr, "uddi:replacement:" + attr + ":" + (++counter));
        return e.getAttribute(attr).toLowerCase(Locale.ROOT);
    }

    /** Runs one request and returns the result element. */
    public synchronized Element handle(Element request) throws Fault {
        String op = request.getTagName();
        Document out;
        try {
            out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Element result = out.createElement("result");
        out.appendChild(result);
        List<Element> found;
        switch (op) {
        // The find calls answer with copies of the full entities, while a real UDDI registry
        // answers find_business, find_service and find_tModel with summary lists (businessList,
        // serviceList, tModelList) and leaves full entities to the get_*Detail calls.
        case "find_business":
            found = find(businesses.values(), request);
            break;
        case "find_service":
            found = find(services.values(), request);
            break;
        case "find_tModel":
            found = find(tModels.values(), request);
            break;
        case "find_category":
            found = findCategories(request);
            break;
        case "get_businessDetail":
            found = get(businesses, texts(request, "businessKey"));
            break;
        case "get_serviceDetail":
            found = get(services, texts(request, "serviceKey"));
            break;
        case "get_bindingDetail":
            found = get(bindings, texts(request, "bindingKey"));
            break;
        case "get_tModelDetail":
            found = get(tModels, texts(request, "tModelKey"));
            break;
        case "get_authToken":
            found = new ArrayList<>();
            found.add(authToken(request, out));
            break;
        case "discard_authToken":
            tokens.remove(text(request, "authInfo"));
            found = new ArrayList<>();
            break;
        case "publish_wsdl":
            found = publishWsdl(request);
            break;
        default:
            // Any other call, including UDDI's find_binding and find_relatedBusinesses and the
            // save_* and delete_* publication calls, is refused here with E_unsupported, where a
            // real registry serves them.
            throw new Fault("E_unsupported", 10050, "Unsupported call " + op);
        }
        for (Element e : found)
            result.appendChild(out.importNode(e, true));
        return result;
    }

    private List<Element> get(Map<String, Element> map, List<String> keys) throws Fault {
        List<Element> ret = new ArrayList<>();
        for (String k : keys) {
            // a missing key is refused as an unknown one
            String key = k == null ? "" : k.trim().toLowerCase(Locale.ROOT);
            // on a version 3 registry a key given without its uddi: scheme names the same key
            Element e = map.get(v3 && !key.startsWith("uddi:") && !key.startsWith("uuid:") ? "uddi:" + key : key);
            if (e == null)
                throw new Fault("E_invalidKeyPassed", 10210, "Unknown key " + k);
            ret.add(e);
        }
        return ret;
    }

    /** Matches the entities against the request's names, category bag, tModel bag and business key. */
    private List<Element> find(Iterable<Element> all, Element request) {
        List<String> qualifiers = new ArrayList<>();
        for (String q : texts(request, "findQualifier"))
            qualifiers.add(q.substring(q.lastIndexOf(':') + 1).toLowerCase(Locale.ROOT));
        boolean exact = qualifiers.contains("exactnamematch") || qualifiers.contains("exactmatch");
        boolean caseSensitive = qualifiers.contains("casesensitivematch");
        boolean orAll = qualifiers.contains("orallkeys");
        // orLikeKeys is treated here the same as orAllKeys, so any one keyedReference suffices,
        // whereas UDDI ORs only the references that share a tModelKey and still ANDs across
        // different tModelKeys.
        boolean orLike = qualifiers.contains("orlikekeys");
        List<String> names = texts(request, "name");
        List<Element> refs = children(request, "keyedReference");
        List<String> tKeys = texts(request, "tModelKey");
        String businessKey = text(request, "businessKey");
        List<Element> ret = new ArrayList<>();
        for (Element e : all) {
            if (businessKey != null && businessKey.length() > 0
                    && !businessKey.equalsIgnoreCase(e.getAttribute("businessKey")))
                continue;
            if (!names.isEmpty() && !nameMatches(e, names, exact, caseSensitive))
                continue;
            if (!refs.isEmpty() && !bagMatches(e, refs, orAll || orLike))
                continue;
            if (!tKeys.isEmpty() && !tModelBagMatches(e, tKeys, orAll))
                continue;
            ret.add(e);
        }
        ret.sort((a, b) -> firstName(a).compareToIgnoreCase(firstName(b)));
        return ret;
    }

    private boolean nameMatches(Element e, List<String> names, boolean exact, boolean caseSensitive) {
        for (Element n : children(e, "name")) {
            for (String pattern : names) {
                if (like(n.getTextContent().trim(), pattern.trim(), exact, caseSensitive))
                    return true;
            }
        }
        return false;
    }

    /** UDDI name matching: '%' stands for any characters; without exact match a name matches by prefix. */
    static boolean like(String value, String pattern, boolean exact, boolean caseSensitive) {
        if (!caseSensitive) {
            value = value.toLowerCase(Locale.ROOT);
            pattern = pattern.toLowerCase(Locale.ROOT);
        }
        // Without an exact qualifier a name matches by prefix even on a version 3 registry,
        // whereas UDDI version 3 matches names exactly by default and takes wildcards only under
        // the approximateMatch qualifier.
        if (!exact && !pattern.contains("%"))
            pattern = pattern + "%";
        StringBuilder re = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '%')
                re.append(".*");
            else if (c == '_' && !exact)
                re.append('.');
            else
                re.append(java.util.regex.Pattern.quote(String.valueOf(c)));
        }
        return value.matches(re.toString());
    }

    private boolean bagMatches(Element e, List<Element> refs, boolean any) {
        List<Element> own = new ArrayList<>();
        for (Element bag : children(e, "categoryBag"))
            own.addAll(children(bag, "keyedReference"));
        for (Element want : refs) {
            boolean hit = false;
            for (Element have : own) {
                if (canonical(have.getAttribute("tModelKey")).equals(canonical(want.getAttribute("tModelKey")))
                        && have.getAttribute("keyValue").equals(want.getAttribute("keyValue")))
                    hit = true;
            }
            if (hit && any)
                return true;
            if (!hit && !any)
                return false;
        }
        return !any;
    }

    /** A tModel key as compared: case-insensitive; on a version 3 registry a v2 taxonomy key as its v3 key. */
    private String canonical(String key) {
        String k = key.trim().toLowerCase(Locale.ROOT);
        return v3 && V2_KEYS.containsKey(k) ? V2_KEYS.get(k) : k;
    }

    /** A service (or business) matches a tModel key when one of its binding templates refers to it. */
    private boolean tModelBagMatches(Element e, List<String> keys, boolean any) {
        List<String> used = new ArrayList<>();
        collectInstanceKeys(e, used);
        for (String k : keys) {
            boolean hit = used.contains(k.trim().toLowerCase(Locale.ROOT));
            if (hit && any)
                return true;
            if (!hit && !any)
                return false;
        }
        return !any;
    }

    private void collectInstanceKeys(Element e, List<String> into) {
        for (Element c : children(e, null)) {
            if (c.getTagName().equals("tModelInstanceInfo"))
                into.add(c.getAttribute("tModelKey").toLowerCase(Locale.ROOT));
            else
                collectInstanceKeys(c, into);
        }
    }

    /** The category values used in the data whose key name or value matches the request's keyedReference. */
    private List<Element> findCategories(Element request) {
        List<Element> ret = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<Element> want = children(request, "keyedReference");
        List<Element> all = new ArrayList<>();
        collect(data.getDocumentElement(), "keyedReference", all);
        for (Element have : all) {
            if (have.getParentNode() == null || !((Element)have.getParentNode()).getTagName().equals("categoryBag"))
                continue;
            boolean ok = want.isEmpty();
            for (Element w : want) {
                boolean tk = w.getAttribute("tModelKey").length() == 0
                        || canonical(w.getAttribute("tModelKey")).equals(canonical(have.getAttribute("tModelKey")));
                String pattern = w.getAttribute("keyName").length() > 0 ? w.getAttribute("keyName") : "%";
                if (tk && (like(have.getAttribute("keyName"), pattern, false, false)
                        || like(have.getAttribute("keyValue"), pattern, false, false)))
                    ok = true;
            }
            String id = have.getAttribute("tModelKey") + "|" + have.getAttribute("keyValue");
            if (ok && !seen.contains(id)) {
                seen.add(id);
                ret.add(have);
            }
        }
        return ret;
    }

    private Element authToken(Element request, Document out) throws Fault {
        String user = text(request, "userID");
        String cred = text(request, "cred");
        for (Element p : children(data.getDocumentElement(), "publisher")) {
            if (p.getAttribute("userID").equals(user) && p.getAttribute("cred").equals(cred)) {
                String token = "authtoken:" + (++counter);
                tokens.put(token, user);
                Element t = out.createElement("authToken");
                Element a = out.createElement("authInfo");
                a.setTextContent(token);
                t.appendChild(a);
                return t;
            }
        }
        throw new Fault("E_unknownUser", 10150, "Unknown user or wrong password");
    }

    /**
     * Publishes a WSDL under the given business: one tModel for the whole WSDL (its overviewURL the WSDL's location,
     * categorized as a wsdlSpec), and one service per WSDL service with a binding template per port. Answers what it published.
     */
    private List<Element> publishWsdl(Element request) throws Fault {
        if (!tokens.containsKey(text(request, "authInfo")))
            throw new Fault("E_authTokenRequired", 10120, "Invalid auth token");
        String businessKey = text(request, "businessKey");
        Element be = get(businesses, Arrays.asList(businessKey)).get(0);
        String location = text(request, "wsdlLocation");
        javax.wsdl.Definition def;
        try {
            javax.wsdl.xml.WSDLReader reader = javax.wsdl.factory.WSDLFactory.newInstance().newWSDLReader();
            reader.setFeature("javax.wsdl.verbose", false);
            def = reader.readWSDL(location);
        } catch (Exception ex) {
            throw new Fault("E_invalidValue", 20200, "Cannot read WSDL " + location + ": " + ex.getMessage());
        }
        List<Element> ret = new ArrayList<>();
        // One tModel stands for the whole WSDL here, whereas the UDDI technical note on WSDL maps
        // each portType and each binding to a tModel of its own.
        Element wsdlTModel = data.createElement("tModel");
        addName(wsdlTModel, def.getQName() != null ? def.getQName().getLocalPart() : location);
        Element od = data.createElement("overviewDoc");
        Element url = data.createElement("overviewURL");
        url.setAttribute("useType", "wsdlInterface");
        url.setTextContent(location);
        od.appendChild(url);
        wsdlTModel.appendChild(od);
        Element bag = data.createElement("categoryBag");
        Element kr = data.createElement("keyedReference");
        kr.setAttribute("tModelKey", TYPES_V3);
        kr.setAttribute("keyName", "uddi-org:types");
        kr.setAttribute("keyValue", "wsdlSpec");
        bag.appendChild(kr);
        wsdlTModel.appendChild(bag);
        data.getDocumentElement().appendChild(wsdlTModel);
        String tKey = key(wsdlTModel, "tModelKey");
        tModels.put(tKey, wsdlTModel);
        ret.add(wsdlTModel);
        for (Object o : def.getServices().values()) {
            javax.wsdl.Service s = (javax.wsdl.Service)o;
            Element bs = data.createElement("businessService");
            bs.setAttribute("businessKey", be.getAttribute("businessKey"));
            addName(bs, s.getQName().getLocalPart());
            Element bts = data.createElement("bindingTemplates");
            for (Object po : s.getPorts().values()) {
                javax.wsdl.Port p = (javax.wsdl.Port)po;
                Element bt = data.createElement("bindingTemplate");
                Element ap = data.createElement("accessPoint");
                ap.setAttribute("useType", "endPoint");
                ap.setAttribute("URLType", "http");
                for (Object ext : p.getExtensibilityElements()) {
                    if (ext instanceof javax.wsdl.extensions.soap.SOAPAddress)
                        ap.setTextContent(((javax.wsdl.extensions.soap.SOAPAddress)ext).getLocationURI());
                }
                bt.appendChild(ap);
                Element tids = data.createElement("tModelInstanceDetails");
                Element tii = data.createElement("tModelInstanceInfo");
                tii.setAttribute("tModelKey", wsdlTModel.getAttribute("tModelKey"));
                tids.appendChild(tii);
                bt.appendChild(tids);
                bts.appendChild(bt);
            }
            bs.appendChild(bts);
            Element holder = children(be, "businessServices").isEmpty() ? null : children(be, "businessServices").get(0);
            if (holder == null) {
                holder = data.createElement("businessServices");
                be.appendChild(holder);
            }
            holder.appendChild(bs);
            index(holder, be.getAttribute("businessKey"), null);
            ret.add(bs);
        }
        return ret;
    }

    private void addName(Element e, String name) {
        Element n = data.createElement("name");
        n.setTextContent(name);
        e.appendChild(n);
    }

    private static String firstName(Element e) {
        List<Element> n = children(e, "name");
        return n.isEmpty() ? "" : n.get(0).getTextContent().trim();
    }

    private static void collect(Element e, String tag, List<Element> into) {
        for (Element c : children(e, null)) {
            if (c.getTagName().equals(tag))
                into.add(c);
            collect(c, tag, into);
        }
    }

    /** Child elements of e, all or those with the given tag. */
    public static List<Element> children(Element e, String tag) {
        List<Element> ret = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || ((Element)n).getTagName().equals(tag)))
                ret.add((Element)n);
        }
        return ret;
    }

    static List<String> texts(Element e, String tag) {
        List<String> ret = new ArrayList<>();
        for (Element c : children(e, tag))
            ret.add(c.getTextContent());
        return ret;
    }

    static String text(Element e, String tag) {
        List<String> t = texts(e, tag);
        return t.isEmpty() ? null : t.get(0);
    }
}
