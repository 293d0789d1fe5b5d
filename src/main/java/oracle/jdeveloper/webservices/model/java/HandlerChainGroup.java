/*
 * Holds one handler chain: a file path and a chain name stored in the backing HashStructure, plus
 * an in-memory list of Handler objects that is not stored there. getChainFileURL resolves the
 * stored path against a directory chosen from the owner the group is applied to. getHandlersFor
 * narrows the handler list to those whose service, port or protocol pattern fits a given service
 * or port. The nested validator checks owners that are not proxies and have at least one handler:
 * the chain file must exist, and its XML must contain a handler-chain-name equal to the chain
 * name. copyTo carries both the stored properties and the handler list over to another group.
 */
package oracle.jdeveloper.webservices.model.java;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.HandlerContainer;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PropertyGroupOwner;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HandlerChainGroup extends ExternalPropertyGroup {

    /**
     * Property group key under which the normal chain group is registered on a port type or proxy;
     * CALLBACK_GROUP_NAME is the key used for the callback chain.
     */
    public static final String GROUP_NAME = "HANDLER_CHAIN_GROUP";

    public static final String CALLBACK_GROUP_NAME =
                                                        "CALLBACK_HANDLER_CHAIN_GROUP";

    /**
     * HashStructure keys for the stored file path and chain name; these two are also the only
     * properties the validator is constructed with.
     */
    public static final String HCG_FILE_PATH = "HCG_FILE_PATH";

    public static final String HCG_CHAIN_NAME = "HCG_CHAIN_NAME";

    /**
     * Tokens allowed in a handler's protocol pattern; getHandlersFor compares each one with the
     * SOAP version of a Port's SOAPBinding.
     */
    private static final String SOAP11_HTTP_TOKEN = "##SOAP11_HTTP";
    private static final String SOAP12_HTTP_TOKEN = "##SOAP12_HTTP";

    /**
     * A single validator instance shared by every group; it has no fields, so nothing carries over
     * between validations.
     */
    private static final HandlerChainGroupValidator s_validator =
        new HandlerChainGroupValidator();

    /**
     * Handlers live only in this list and not in m_storage, so copying the HashStructure alone
     * would lose them; copyTo copies the list separately.
     */
    private List<Handler> m_handlers = new ArrayList<Handler>();

    public HandlerChainGroup() {
    }

    public HandlerChainGroup(HashStructure storage) {
        super(storage);
    }

    public void setFilePath(String filePath) {
        m_storage.putString(HCG_FILE_PATH, filePath);
    }

    public String getFilePath() {
        return m_storage.getString(HCG_FILE_PATH);
    }

    public void setChainName(String chainName) {
        m_storage.putString(HCG_CHAIN_NAME, chainName);
    }

    public String getChainName() {
        return m_storage.getString(HCG_CHAIN_NAME);
    }

    @Override
    protected Validator getDefaultValidator() {
        return s_validator;
    }

    /**
     * Picks a base directory by owner type and resolves getFilePath against it through the static
     * getChainFileURL. A proxy or proxy port uses the proxy class directory. A PL/SQL service or
     * port type uses its Java package directory under the first project source path entry. Any
     * other owner is cast to JavaPortType and uses the directory of its class's source file.
     * Returns null when the file path is unset or that class has no source file.
     */
    public URL getChainFileURL() {
        PropertyGroupOwner pgo = getAppliedTo();
        if (pgo instanceof WebServiceProxy) {
            WebServiceProxy proxy = (WebServiceProxy) pgo;
            URL dirUrl = proxy.getProxyClassDirectory();
            return getChainFileURL(getFilePath(), dirUrl);
        } else if (pgo instanceof ProxyPort) {
            ProxyPort proxyPort = (ProxyPort) pgo;
            WebServiceProxy proxy = proxyPort.getProxy();
            URL dirUrl = proxy.getProxyClassDirectory();
            return getChainFileURL(getFilePath(), dirUrl);
        } else if (pgo instanceof PLSQLWebService) {
            PLSQLWebService service = (PLSQLWebService) pgo;
            String pac = service.getDefaultPortType().getJavaPackage();
            URL urlValue =
                    PathsConfiguration.getInstance(service.getTargetProject()).getProjectSourcePath().getFirstEntry();
            URL dirUrl = URLFactory.newDirURL(urlValue, pac);
            return getChainFileURL(getFilePath(), dirUrl);
        } else if (pgo instanceof PLSQLPortType) {
            PLSQLPortType plsqlPort = (PLSQLPortType) pgo;
            String pac = plsqlPort.getJavaPackage();
            URL urlValue =
                    PathsConfiguration.getInstance(plsqlPort.getOwningService().getTargetProject()).getProjectSourcePath().getFirstEntry();
            URL dirUrl = URLFactory.newDirURL(urlValue, pac);
            return getChainFileURL(getFilePath(), dirUrl);
        } else {
            JavaClass jc = ((JavaPortType) pgo).getClassJOT();
            URL base = null;
            // Only a class parsed from source has an owning source file; otherwise base stays null
            // and the method falls through to return null.
            if (jc != null && jc.isSourceElement())
                base =
                        URLFileSystem.getParent(((SourceClass) jc).getOwningSourceFile().getURL());
            if (base != null)
                return getChainFileURL(getFilePath(), base);
        }

        return null;
    }

    /**
     * Keeps the caller's list itself, so later addHandlers calls add to that same list.
     */
    public void setHandlers(List<Handler> handlers) {
        m_handlers = handlers;
    }

    public void addHandlers(Collection<Handler> handlers) {
        m_handlers.addAll(handlers);
    }

    public List<Handler> getHandlers() {
        return m_handlers;
    }

    /**
     * Builds two names for the owner and keeps each handler whose pattern matches either one: the
     * unqualified name (the port name, or the service URI for a service or proxy) and a QName of
     * the service target namespace plus that name. Service-level owners are tested against a
     * handler's service pattern and port-level owners against its port pattern. A Port whose
     * handler has no applicable name pattern but has a protocol pattern is tested against its SOAP
     * version. A handler reporting hasNoPatterns is kept when neither earlier test applies.
     */
    public List<Handler> getHandlersFor(HandlerContainer handlerOwner) {
        String unqualName = null;
        QName qualName = null;
        if (handlerOwner instanceof Port) {
            Port p = (Port) handlerOwner;
            unqualName = p.getName();
            qualName =
                    new QName(p.getOwningService().getTargetNamespace().toString(),
                              unqualName);
        } else if (handlerOwner instanceof WebService) {
            WebService s = (WebService) handlerOwner;
            unqualName = s.getURI().toString();
            qualName =
                    new QName(s.getTargetNamespace().toString(), unqualName);
        } else if (handlerOwner instanceof ProxyPort) {
            ProxyPort port = (ProxyPort) handlerOwner;
            unqualName = port.getName();
            qualName =
                    new QName(port.getProxy().getWebServiceModel().getTargetNamespace().toString(),
                              unqualName);
        } else if (handlerOwner instanceof WebServiceProxy) {
            WebServiceProxy proxy = (WebServiceProxy) handlerOwner;
            unqualName = proxy.getWebServiceModel().getURI().toString();
            qualName =
                    new QName(proxy.getWebServiceModel().getTargetNamespace().toString(),
                              unqualName);
        }
        List<Handler> found = new ArrayList<Handler>();
        for (Handler h : m_handlers) {
            // check service or port pattern
            if ((h.getServicePattern() != null &&
                 (handlerOwner instanceof WebService || handlerOwner instanceof WebServiceProxy)) ||
                (h.getPortPattern() != null &&
                 (handlerOwner instanceof Port || handlerOwner instanceof ProxyPort))) {
                Pattern pattern;
                if (h.getServicePattern() != null &&
                    (handlerOwner instanceof WebService || handlerOwner instanceof WebServiceProxy))
                    pattern = createPattern(h.getServicePattern());
                else
                    pattern = createPattern(h.getPortPattern());

                // QName.toString gives the {namespace}local form, e.g. {urn:x}MyPort, which is why
                // createPattern escapes braces; a pattern may match that form or the bare name.
                if (pattern.matcher(qualName.toString()).matches() ||
                    pattern.matcher(unqualName).matches())
                    found.add(h);

            } else if (h.getProtocolPattern() != null &&
                       handlerOwner instanceof Port) {
                Binding b = ((Port) handlerOwner).getBinding();
                if (b instanceof SOAPBinding) {
                    String version = ((SOAPBinding) b).getVersion();
                    // The protocol pattern is a list of tokens separated by spaces, e.g.
                    // "##SOAP11_HTTP ##SOAP12_HTTP"; against a binding of version 1.1 only the
                    // first token matches, so the handler is added once.
                    String[] tokens = h.getProtocolPattern().split(" +");
                    for (String token : tokens) {
                        if ((SOAP11_HTTP_TOKEN.equals(token) &&
                             "1.1".equals(version)) ||
                            (SOAP12_HTTP_TOKEN.equals(token) &&
                             "1.2".equals(version)))
                            found.add(h);
                    }
                }
            } else if (h.hasNoPatterns())
                found.add(h);
        }
        return found;
    }

    /**
     * Turns a handler pattern into a regex. Braces are escaped so a QName's braces match
     * literally, a lone * matches anything, and a trailing * becomes .* as a prefix wildcard. For
     * example "{urn:a}Port*" becomes "\{urn:a\}Port.*", which matches "{urn:a}Port1". Other regex
     * characters such as dots are left as they are and keep their regex meaning. Without a
     * trailing *, matches() requires the whole name to equal the pattern.
     */
    private Pattern createPattern(String pattern) {
        String regexp;
        pattern = pattern.trim();
        pattern = pattern.replace("{", "\\{");
        pattern = pattern.replace("}", "\\}");
        if (pattern.equals("*"))
            regexp = ".*";
        else if (pattern.endsWith("*"))
            regexp = pattern.substring(0, pattern.length() - 1) + ".*";
        else
            // assume total match required
            regexp = pattern;
        return Pattern.compile(regexp);
    }

    /**
     * Tries file as a complete URL first; only when URLFactory.newURL yields null and base is set
     * is it taken relative to base. A null file gives null.
     */
    public static URL getChainFileURL(String file, URL base) {
        if (file == null)
            return null;

        URL fileURL = URLFactory.newURL(file);
        if (fileURL == null && base != null)
            fileURL = URLFactory.newURL(base, file);

        return fileURL;
    }

    @Override
    public void copyTo(ExternalPropertyGroup target) {
        // Copies the stored file path and chain name, then clears the target's existing list
        // object and refills it, in order, with Handler.copyFrom of each handler. The target must
        // be a HandlerChainGroup, or the cast fails.
        HandlerChainGroup other = (HandlerChainGroup) target;
        getHashStructure().copyTo(target.getHashStructure());
        other.m_handlers.clear();
        for (Handler h : m_handlers)
            other.m_handlers.add(Handler.copyFrom(h));
    }

    /**
     * Validates only the two properties passed to the superclass, the file path and the chain
     * name.
     */
    private static class HandlerChainGroupValidator extends Validator {
        private HandlerChainGroupValidator() {
            super(new String[] { HCG_FILE_PATH, HCG_CHAIN_NAME });
        }

        @Override
        protected List getValidationErrors(CoreHashStructureModel model,
                                           String[] properties,
                                           boolean exclude, Map validators) {
            HandlerChainGroup hcg = (HandlerChainGroup) model;
            List errors = new ArrayList();


            // proxy models are not validated
            if ((hcg.getAppliedTo() instanceof WebServiceProxy) ||
                (hcg.getAppliedTo() instanceof ProxyPort))
                return errors;
            // no state to check
            if (hcg.getHandlers().isEmpty())
                return errors;

            // One check covers both properties, so the loop stops at the first of them that is
            // requested. The file path is always checked then, and the chain name is checked only
            // when the file exists and a name is set.
            Iterator props = getPropertiesToValidate(properties, exclude);
            while (props.hasNext()) {
                String prop = (String) props.next();
                if (prop.equals(HCG_CHAIN_NAME) ||
                    prop.equals(HCG_FILE_PATH)) {

                    URL fileURL = validateFilePath(hcg, errors);

                    if (fileURL != null && URLFileSystem.exists(fileURL) &&
                        ModelUtil.hasLength(hcg.getChainName()))
                        validateChainName(hcg, fileURL, errors);

                    break; // don't loop
                }
            }

            return errors;
        }

        /**
         * Adds an error formatted with the file path when the URL can't be resolved or doesn't
         * exist, and still returns the URL, possibly null, for the caller's own checks.
         */
        private URL validateFilePath(HandlerChainGroup hcg, List errors) {
            URL fileURL = hcg.getChainFileURL();
            if (fileURL == null || !URLFileSystem.exists(fileURL))
                errors.add(ModelArb.format(116,
                                           hcg.getFilePath()));

            return fileURL;
        }

        /**
         * Runs the inherited validateName on the chain name, then parses the chain file and
         * searches the text of /handler-config/handler-chain/handler-chain-name for an equal
         * value. A parse failure adds one error and returns. A missing name or a failing XPath
         * query adds an error formatted with the name.
         */
        private void validateChainName(HandlerChainGroup hcg, URL fileURL,
                                       List errors) {
            String name = hcg.getChainName();
            validateName(name, errors);

            DOMParser parser =
                new DOMParser();
            try {
                parser.parse(fileURL);
            } catch (Exception ex) {
                errors.add(ModelArb.format(117,
                                           hcg.getFilePath()));
                return;
            }

            XMLDocument doc = parser.getDocument();
            try {
                NodeList nodes =
                    doc.selectNodes("/handler-config/handler-chain/handler-chain-name/text()");
                Node node = null;
                // The loop stops at the first exact, case-sensitive match; surrounding whitespace
                // in the XML text makes equals fail for that node.
                for (int i = 0; node == null && i < nodes.getLength(); i++) {
                    if (nodes.item(i).getNodeValue().equals(name))
                        node = nodes.item(i);
                }
                if (node == null)
                    errors.add(ModelArb.format(118,
                                               name));

            } catch (Exception ex) {
                // badly formed xml...
                errors.add(ModelArb.format(118,
                                           name));
            }
        }
    }
}
