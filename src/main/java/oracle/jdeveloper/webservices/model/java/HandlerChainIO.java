/*
 * Reads and writes handler chain files for web service and proxy models; newInstance chooses the
 * concrete subclass, which supplies the file format. writeChainFile handles a Java or PL/SQL
 * service or a proxy: it gathers the normal group, plus the callback group for async models,
 * through getHandlerChainGroup. That method finds or creates each group on the default port type
 * or the proxy, moves the handlers from the service, proxy and port models into it, and picks an
 * unused file name for a new group. Each group with handlers is written by the subclass's
 * createHandlerChain; an empty group has its file deleted and is removed from the model.
 */
package oracle.jdeveloper.webservices.model.java;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.bali.xml.share.TransactionToken;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.HandlerContainer;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;

public abstract class HandlerChainIO {
    /**
     * Stored as given and may be null; HandlerChainWrapperIO.load creates instances with a null
     * token. Subclasses read it through getTransactionToken.
     */
    private TransactionToken m_token;
    
    protected HandlerChainIO(TransactionToken token) {
        m_token = token;
    }
    
    /**
     * Implemented per format; HandlerChainWrapperIO.load calls it with the owning model of each
     * loaded group.
     */
    public abstract void readChainFile(Model model);

    /**
     * @param model The model holding the <code>HandlerChainGroup</code> to
     *              write. This method examines the specified model to determine
     *              whether a <code>HandlerChainGroup</code> needs writing. If it
     *              does not, no work is done.
     * @return The URL of the created handler chain file, if written.
     */
    public URL writeChainFile(Model model) {

        if (model == null)
            return null;

        HandlerChainGroup hcgSvc = null;
        HandlerChainGroup hcgCbk = null;

        List<HandlerChainGroup> hcgs = new ArrayList<HandlerChainGroup>();
        // getHandlerChainGroup changes the model as it runs, moving handlers off their owners and
        // possibly registering a new group, before any file is written.
        if ((model instanceof JavaWebService) ||
            (model instanceof PLSQLWebService)) {
            hcgSvc = getHandlerChainGroup(model, false);

            if (hcgSvc != null)
                hcgs.add(hcgSvc);
            
            if (model.isServiceAsync()) {
                hcgCbk = getHandlerChainGroup(model, true);
                if (hcgCbk != null)
                    hcgs.add(hcgCbk);
            }            
        } else if (model instanceof WebServiceProxy) {
            HandlerChainGroup hcgPxy = getHandlerChainGroup(model, false);

            if (hcgPxy != null)
                hcgs.add(hcgPxy);

            if (model.isServiceAsync()) {
                HandlerChainGroup hcgPxyCbk = getHandlerChainGroup(model, true);
                if (hcgPxyCbk != null)
                    hcgs.add(hcgPxyCbk);
            }
        } 

        // Any other model type yields no groups and returns null here.
        if ((!(model instanceof JavaWebService)) &&
            (!(model instanceof PLSQLWebService)) &&
            (!(model instanceof WebServiceProxy)))
            return null;

        if (hcgs == null || hcgs.isEmpty())
            return null;

        URL urlToReturn = null;
        
        // A group whose handlers were all removed gets its chain file deleted
        // and is removed from the model.

        for (HandlerChainGroup hcg : hcgs) {

            if (hcg.getHandlers().isEmpty()) {
                URL chainUrl = hcg.getChainFileURL();
                if (chainUrl != null)
                    URLFileSystem.delete(chainUrl);
                model.removePropertyGroup(hcg);
            } else {
                // The file is written before its URL is read; when both groups have handlers, the
                // callback group, gathered last, supplies the returned URL.
                createHandlerChain(hcg, model);
                urlToReturn = hcg.getChainFileURL();
            }

        }

        return urlToReturn;
    }

    protected abstract void createHandlerChain(HandlerChainGroup hcg,
                                               Model model);

    /**
     * A JavaWebService whose JSR-181 version is ORIGINAL, any PL/SQL service, and a proxy whose
     * platform is JAX_RPC get OriginalHandlerChainIO. A proxy on JAX_RPC_WLS gets
     * WLSRPCHandlerChainIO. Every other case, including a JavaWebService with any other JSR-181
     * version, falls through to MR2HandlerChainIO. When the model has no target platform, its
     * project's client style is used instead.
     */
    public static HandlerChainIO newInstance(Model model,
                                             TransactionToken token) {

        Object platform = model.getTargetPlatform();
        if (platform == null)
            platform = PlatformUtils.getClientStyle(model.getTargetProject());

        if (model instanceof JavaWebService) {
            if (AnnotationContext.getJsr181Version((JavaWebService) model) ==
                AnnotationContext.Jsr181Version.ORIGINAL)
                return new OriginalHandlerChainIO(token);
        } else if (model instanceof PLSQLWebService) {
            return new OriginalHandlerChainIO(token);
        } else if (model instanceof WebServiceProxy) {
            if (PlatformUtils.ClientStyle.JAX_RPC.equals(platform))
                return new OriginalHandlerChainIO(token);
            else if (PlatformUtils.ClientStyle.JAX_RPC_WLS.equals(platform))
                return new WLSRPCHandlerChainIO(token);
        }

        return new MR2HandlerChainIO(token);
    }

    protected TransactionToken getTransactionToken() {
        return m_token;
    }
    
    /**
     * @param model The model to extract handlers from and into a
     *              <code>HandlerChainGroup</code>.
     * @return The <code>HandlerChainGroup</code> of the model, created if
     *         needed, or <code>null</code> if none exists and no handlers are
     *         specified in the model.
     */
    private HandlerChainGroup getHandlerChainGroup(Model model, boolean isForCallBack) {

        HandlerChainGroup hcg = null;

        if (model == null)
            return hcg;

        // this is a map of port or service models to handlers
        Map<HandlerContainer, List<Handler>> handlerChains =
            new LinkedHashMap<HandlerContainer, List<Handler>>();

        // The Java and PL/SQL branches differ only in the port type class; both look up and store
        // the group on the default port type, under GROUP_NAME or CALLBACK_GROUP_NAME.
        if (model instanceof JavaWebService) {
            JavaWebService service = (JavaWebService) model;
            JavaPortType jpt = service.getDefaultPortType();
            hcg =
                    (HandlerChainGroup) (!isForCallBack ? jpt.getPropertyGroup(HandlerChainGroup.GROUP_NAME) :
                                         jpt.getPropertyGroup(HandlerChainGroup.CALLBACK_GROUP_NAME));
            // gather handlers up over port models and the service model
            handlerChains.put(service, service.getHandlers(isForCallBack));
            for (Port port : service.getPorts())
                handlerChains.put(port, port.getHandlers(isForCallBack));

            // Counts handlers across all owners, with null lists counting as zero. If there are
            // none, an existing group is returned as found and no new group is created.
            int num = 0;
            for (List l : handlerChains.values()) {
                if (l != null)
                    num += l.size();
            }
            if (num > 0) {
                // Collection happens before any new group is created, and it empties every owner's
                // handler list, so those handlers now live only in the group.
                Set<Handler> addToChain =
                    getHandlersToAddToChain(handlerChains, isForCallBack);
                if (hcg == null) {
                    hcg = new HandlerChainGroup();
                    if (!isForCallBack)
                        jpt.setPropertyGroup(HandlerChainGroup.GROUP_NAME,
                                             hcg);
                    else
                        jpt.setPropertyGroup(HandlerChainGroup.CALLBACK_GROUP_NAME,
                                             hcg);

                    // The file name is the service URI plus a suffix. For a URI MySvc this gives
                    // MySvc-HandlerChain.xml, or MySvcCallback-HandlerChain.xml for the callback
                    // group. If that file already exists, MySvc-HandlerChain2.xml, then 3 and so
                    // on are tried.
                    String common =
                        isForCallBack ? "Callback-HandlerChain" : "-HandlerChain";
                    String base =
                        jpt.getOwningService().getURI().toString() + common;
                    hcg.setFilePath(base + ".xml");
                    int unique = 2;
                    while (URLFileSystem.exists(hcg.getChainFileURL()))
                        hcg.setFilePath(base + String.valueOf(unique++) +
                                        ".xml");
                }
                // New handlers are appended after any the group already holds.
                hcg.addHandlers(addToChain);
            }
        } else if (model instanceof PLSQLWebService) {
            PLSQLWebService service = (PLSQLWebService) model;
            PLSQLPortType pt = service.getDefaultPortType();
            hcg =
                    (HandlerChainGroup) (!isForCallBack ? pt.getPropertyGroup(HandlerChainGroup.GROUP_NAME) :
                                         pt.getPropertyGroup(HandlerChainGroup.CALLBACK_GROUP_NAME));
            // gather handlers up over port models and the service model
            handlerChains.put(service, service.getHandlers(isForCallBack));
            for (Port port : service.getPorts())
                handlerChains.put(port, port.getHandlers(isForCallBack));

            int num = 0;
            for (List l : handlerChains.values()) {
                if (l != null)
                    num += l.size();
            }
            if (num > 0) {
                Set<Handler> addToChain =
                    getHandlersToAddToChain(handlerChains, isForCallBack);
                if (hcg == null) {
                    hcg = new HandlerChainGroup();
                    if (!isForCallBack)
                        pt.setPropertyGroup(HandlerChainGroup.GROUP_NAME, hcg);
                    else
                        pt.setPropertyGroup(HandlerChainGroup.CALLBACK_GROUP_NAME,
                                            hcg);
                    String common =
                        isForCallBack ? "Callback-HandlerChain" : "-HandlerChain";
                    String base =
                        pt.getOwningService().getURI().toString() + common;
                    hcg.setFilePath(base + ".xml");
                    int unique = 2;
                    while (URLFileSystem.exists(hcg.getChainFileURL()))
                        hcg.setFilePath(base + String.valueOf(unique++) +
                                        ".xml");
                }
                hcg.addHandlers(addToChain);
            }
        } else if (model instanceof WebServiceProxy) {
            WebServiceProxy proxy = (WebServiceProxy) model;
            hcg =
                    (HandlerChainGroup) (!isForCallBack ? proxy.getPropertyGroup(HandlerChainGroup.GROUP_NAME) :
                                         proxy.getPropertyGroup(HandlerChainGroup.CALLBACK_GROUP_NAME));
            // gather handlers up over port models and the proxy model
            handlerChains.put(proxy, proxy.getHandlers(isForCallBack));
            for (ProxyPort port : proxy.getPorts())
                handlerChains.put(port, port.getHandlers(isForCallBack));

            int num = 0;
            for (List l : handlerChains.values()) {
                if (l != null)
                    num += l.size();
            }
            if (num > 0) {
                Set<Handler> addToChain =
                    getHandlersToAddToChain(handlerChains, isForCallBack);
                if (hcg == null) {
                    hcg = new HandlerChainGroup();
                    if (!isForCallBack)
                        proxy.setPropertyGroup(HandlerChainGroup.GROUP_NAME,
                                               hcg);
                    else
                        proxy.setPropertyGroup(HandlerChainGroup.CALLBACK_GROUP_NAME,
                                               hcg);

                    // The proxy's chain file is named after the proxy file instead of a service
                    // URI: for a URL ending in /Foo.proxy the name becomes Foo-HandlerChain.xml,
                    // with the same numbered suffixes when it is taken.
                    String proxyFileName = proxy.getProxyFileURL().toString();
                    String handlerName =
                        proxyFileName.substring(proxyFileName.lastIndexOf("/") +
                                                1,
                                                proxyFileName.lastIndexOf(".proxy"));
                    String common =
                        isForCallBack ? "Callback-HandlerChain" : "-HandlerChain";
                    handlerName = handlerName + common;
                    hcg.setFilePath(handlerName + ".xml");
                    int unique = 2;
                    while (URLFileSystem.exists(hcg.getChainFileURL()))
                        hcg.setFilePath(handlerName + String.valueOf(unique++) +
                                        ".xml");
                }
                hcg.addHandlers(addToChain);
            }
        }
        return hcg;
    }

    /**
     * Calculate the handlers associated with the specified handler owners.
     * Return a set of handlers to add to a chain. Clean up the handler owners
     * in the process.
     */
    private Set<Handler> getHandlersToAddToChain(Map<HandlerContainer, List<Handler>> handlerChains,
                                                 boolean forCallback) {
        // A LinkedHashSet drops handlers equal to one already collected and keeps the owners'
        // handler order.
        Set<Handler> addToChain = new LinkedHashSet<Handler>();
        /* Assign each handler the service pattern or port pattern of its
          * owner, collect it, and empty out the handler list of each owner.
          */
        for (Map.Entry<HandlerContainer, List<Handler>> chain :
             handlerChains.entrySet()) {
            HandlerContainer owner = chain.getKey();
            List<Handler> handlers = chain.getValue();
            String pattern = null;
            // Service-level owners contribute their service URI and port-level owners their port
            // name, so HandlerChainGroup.getHandlersFor can match each handler back to its owner
            // by unqualified name.
            if (owner instanceof WebService)
                pattern = ((WebService) owner).getURI().toString();
            else if (owner instanceof Port)
                pattern = ((Port) owner).getName();
            else if (owner instanceof WebServiceProxy)
                pattern = ((WebServiceProxy) owner).getWebServiceModel().getURI().toString();
            else if (owner instanceof ProxyPort)
                pattern = ((ProxyPort) owner).getName();


            if (pattern != null && handlers != null) {
                for (Handler h : handlers) {
                    if (owner instanceof WebService ||
                        owner instanceof WebServiceProxy)
                        h.setServicePattern(null, pattern);
                    else if (owner instanceof Port ||
                             owner instanceof ProxyPort)
                        h.setPortPattern(null, pattern);
                }
            }
            // An owner with a null list adds nothing but is still cleared below, like every other
            // owner.
            if (handlers != null)
                addToChain.addAll(handlers);
            owner.removeAllHandlers(forCallback);
        }

        return addToChain;
    }
}
