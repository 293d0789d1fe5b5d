/*
 * Reads and writes WebLogic web-service policy references for SOAP ports and their operations,
 * kept in weblogic-webservices-policy.xml under the project's WEB-INF folder or, when the
 * service's first port type is an EJB21PortType, under its META-INF folder. Loading attaches a
 * WlsPolicyModel under the key "WLS_POLICY_MODEL" to each SOAP port and each operation reached
 * through a SOAP binding, then matches each model by name against the parsed descriptor and copies
 * in its policy URIs and directions. Saving and removal run inside an XmlModel transaction. They
 * parse the current document, edit its port or operation entries, and replace the document element
 * with the regenerated tree. They then commit, reformat and save the node, or roll back on any
 * exception. Directions are translated between the model forms Request, Response and Both and the
 * descriptor forms inbound, outbound and both.
 */
package oracle.jdeveloper.webservices.model.policy;

import com.oracle.xmlns.weblogic.webservicePolicyRef.OperationPolicyType;
import com.oracle.xmlns.weblogic.webservicePolicyRef.PortPolicyType;
import com.oracle.xmlns.weblogic.webservicePolicyRef.WebservicePolicyRefDocument;
import com.oracle.xmlns.weblogic.webservicePolicyRef.WebservicePolicyRefType;
import com.oracle.xmlns.weblogic.webservicePolicyRef.WsPolicyType;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.OperationBinding;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.PropertyGroupIO;
import oracle.jdeveloper.webservices.model.PropertyGroupOwner;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceSubcomponent;
import oracle.jdeveloper.webservices.model.java.AnnotationProcessor;
import oracle.jdeveloper.webservices.model.java.EJB21PortType;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.util.PathUtils;
import oracle.jdevimpl.webservices.util.XmlModelUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves as the PropertyGroupIO for WlsPolicyModel groups: load fills models from the descriptor,
 * and save writes them back one group at a time, each in its own transaction.
 */
public class WlsPolicyIO implements PropertyGroupIO {

    /**
     * Descriptor file name, resolved against the folder returned by getDDFileRoot in every load,
     * save and remove path.
     */
    public static final String POLICY_DESCRIPTOR_NAME = "weblogic-webservices-policy.xml";

    /**
     * Only WlsPolicyModel groups are handled, and load and save skip any other group type in their
     * lists.
     */
    public Class[] getSupportedGroups() {
        return new Class[] { WlsPolicyModel.class };
    }

    /**
     * Load everything from the descriptors. We create empty model objects on
     * the XML object graph and then delegate to
     * {@link #load(java.util.List,java.util.List)}, which will populate models
     * from declarative data.
     *
     * @param svc
     */
    public void loadFromDescriptor(WebService svc) {
        // A null service is a no-op, so no models are created or loaded.
        if (svc == null) {
            return;
        }

        List<PropertyGroup> groups = new ArrayList<PropertyGroup>();
        List ports = svc.getPorts();

        // construct a fully populated graph of model objects
        for (Iterator it = ports.iterator(); it.hasNext();) {
            Port port = (Port) it.next();

            if (port instanceof SOAPPort) {
                SOAPPort sp = (SOAPPort) port;

                // An existing model is reused rather than replaced, so repeated loads refill the
                // same object the port already holds.
                WlsPolicyModel pm =
                        (WlsPolicyModel) sp.getPropertyGroup("WLS_POLICY_MODEL");

                if (pm == null) {
                    pm = new WlsPolicyModel();
                    sp.setPropertyGroup("WLS_POLICY_MODEL", pm);
                }

                // Port models are added before their operations' models, so groups are ordered
                // port, its operations, next port.
                groups.add(pm);

                Binding bind = sp.getBinding();
                // Operation models are created only for bindings that are SOAPBinding instances;
                // other bindings leave their operations without a policy model here.
                if (bind != null && bind instanceof oracle.jdeveloper.webservices.model.SOAPBinding) {
                    oracle.jdeveloper.webservices.model.SOAPBinding sb =
                            (oracle.jdeveloper.webservices.model.SOAPBinding) bind;

                    List opBinds = sb.getOperationBindings();

                    for (Iterator opIt = opBinds.iterator(); opIt.hasNext();) {
                        OperationBinding opBind = (OperationBinding) opIt.next();
                        Operation oper = opBind.getOperation();

                        // Each operation reached through the binding gets its own model under the
                        // same key, independent of the port's model.
                        WlsPolicyModel opPm =
                                (WlsPolicyModel) oper.getPropertyGroup("WLS_POLICY_MODEL");

                        if (opPm == null) {
                            opPm = new WlsPolicyModel();
                            oper.setPropertyGroup("WLS_POLICY_MODEL",
                                                  opPm);
                        }

                        groups.add(opPm);
                    }

                }
            }
        }

        // The dead-group list is not read back, so when load gives up early the freshly attached
        // models simply stay empty.
        load(groups, new ArrayList());
    }


    /**
     * For each WlsPolicyModel, finds the owning service and entity name, resolves the descriptor
     * URL, parses it and copies the matching entry into the model. Models whose name has no entry
     * keep their existing policies, because clearing happens only on a match.
     */
    public void load(List groups, List deadGroups) {
        if (groups != null && groups.size() > 0) {

            for (int i = 0; i < groups.size(); i++) {
                PropertyGroup group = (PropertyGroup) groups.get(i);

                if (group instanceof WlsPolicyModel) {
                    WlsPolicyModel policyModel = (WlsPolicyModel) group;

                    // The owner decides lookup: a SOAPPort is matched against port-policy entries,
                    // an Operation against operation-policy entries.
                    PropertyGroupOwner owner = policyModel.getAppliedTo();
                    String entityName = null;

                    WebService service = null;

                    if (owner instanceof SOAPPort) {
                        SOAPPort port = (SOAPPort) owner;
                        service = port.getOwningService();
                        entityName = port.getName();
                    } else if (owner instanceof Operation) {
                        Operation oper = (Operation) owner;
                        service = oper.getOwningService();
                        entityName = oper.getName();
                    } else {
                        // Owners that are neither ports nor operations are skipped without being
                        // marked dead.
                        continue;
                    }

                    // Only a JavaWebService can count as annotated; services of any other type
                    // always go through descriptor loading.
                    boolean isAnnotated =
                        service instanceof JavaWebService && AnnotationProcessor.isServiceAnnotated((JavaWebService) service);

                    // ignore (don't attempt to load or save polices on annotated prj)
                    if (!isAnnotated) {

                        // The folder is recomputed per group, so groups from different services in
                        // one list resolve to their own descriptors.
                        File ddFileRoot = getDDFileRoot(service);

                        URL ddURLRoot = URLFactory.newDirURL(ddFileRoot);
                        URL policyURL =
                            URLFactory.newURL(ddURLRoot, POLICY_DESCRIPTOR_NAME);

                        // NodeFactory.find does not create the file, so loading never produces a
                        // descriptor as a side effect.
                        XMLSourceNode xsn = (XMLSourceNode) NodeFactory.find(policyURL);

                        if (xsn == null) {  // don't create if not found
                            // Adds every group in the list, including ones already processed, to
                            // deadGroups and stops the whole loop rather than moving to the next
                            // group.
                            deadGroups.addAll(groups);
                            return;
                        }

                        // A null result covers an empty document, a missing root element and any
                        // parse exception swallowed inside getPolicyRefType.
                        WebservicePolicyRefType policyRefType =
                                        getPolicyRefType(policyURL, service.getTargetProject());

                        if (policyRefType == null) {
                            deadGroups.addAll(groups);
                            return;
                        }

                        // The owner is passed through so loadPolicyForType can dispatch on its
                        // type again.
                        loadPolicyForType(policyRefType, owner, policyModel,
                                          entityName);

                    }
                }
            }
        }
    }

    /**
     * Writes each WlsPolicyModel into the descriptor in its own transaction; txnToken, when given,
     * is attached to each transaction's context.
     */
    public void save(List groups, TransactionToken txnToken) {
        if (groups != null && groups.size() > 0) {

            for (int i = 0; i < groups.size(); i++) {
                PropertyGroup group = (PropertyGroup) groups.get(i);

                if (group instanceof WlsPolicyModel) {
                    WlsPolicyModel policyModel = (WlsPolicyModel) group;

                    PropertyGroupOwner owner = policyModel.getAppliedTo();
                    WebService service = null;
                    String entityName = null;
                    // Chooses between port-policy and operation-policy elements in
                    // savePolicyForType; it starts true but each accepted branch sets it
                    // explicitly.
                    boolean forPort = true;

                    if (owner instanceof SOAPPort) {
                        SOAPPort port = (SOAPPort) owner;
                        service = port.getOwningService();
                        entityName = port.getName();
                        forPort = true;
                    } else if (owner instanceof Operation) {
                        Operation oper = (Operation) owner;
                        service = oper.getOwningService();
                        entityName = oper.getName();
                        forPort = false;
                    } else {
                        continue;
                    }

                    // don't attempt to save policies on non-WLS platforms
                    if (PlatformUtils.JAXRPC_WLS_VALIDSET.contains(service.getTargetPlatform())) {

                        XmlModel model = null;
                        XMLSourceNode xsn = null;
                        boolean failed = false;

                        Document doc = null;

                        try {

                            File ddFileRoot = getDDFileRoot(service);

                            URL ddURLRoot =
                                URLFactory.newDirURL(ddFileRoot);
                            URL policyURL =
                                URLFactory.newURL(ddURLRoot, POLICY_DESCRIPTOR_NAME);

                            xsn = (XMLSourceNode) NodeFactory.find(policyURL);

                            if (xsn == null) {
                                // Unlike load, save creates the descriptor node when it does not
                                // exist yet.
                                xsn = (XMLSourceNode) NodeFactory.findOrCreate(policyURL);
                            }

                            // get model, begin transaction
                            model = XmlModelUtil.getModel(service.getTargetProject(), xsn);
                            // The transaction must start before the document is read and edited,
                            // because the finally block either commits or rolls back exactly this
                            // transaction.
                            model.startTransaction(GeneratorArb.getString(50));

                            // Setting the caller's token ties these edits to an outer transaction
                            // context when one is supplied.
                            if (txnToken != null) {
                            model.getContext().setTransactionToken(txnToken);
                            }

                            doc = model.getDocument();

                            // An empty document (no first child) starts a fresh policy document
                            // instead of parsing, which would fail on no content.
                            WebservicePolicyRefDocument policyDoc =
                                doc.getFirstChild() != null ? WebservicePolicyRefDocument.Factory.parse(doc) :
                                WebservicePolicyRefDocument.Factory.newInstance();

                            WebservicePolicyRefType policyRef =
                                policyDoc.getWebservicePolicyRef();

                            // A parsed document lacking the root policy element gets one added, so
                            // savePolicyForType always receives a non-null element.
                            if (policyRef == null) {
                                policyRef =
                                        policyDoc.addNewWebservicePolicyRef();
                            }

                            // Edits only the entry named by entityName; entries for other ports
                            // and operations in the parsed tree are left as they were.
                            savePolicyForType(policyRef, policyModel,
                                              entityName, forPort);

                            // replace the document element with the updated policy tree
                            Node policyNode =
                                policyDoc.newDomNode().getFirstChild();
                            Element prevPolicyDocElem =
                                doc.getDocumentElement();

                            // importNode with deep=true copies the root and all descendants into
                            // the model's document, since a node from another document cannot be
                            // appended directly.
                            Node newPolicyDocElem =
                                doc.importNode(policyNode, true);

                            // The old root must be removed before appending, because a DOM
                            // document may hold only one document element.
                            if (prevPolicyDocElem != null) {
                                doc.removeChild(prevPolicyDocElem);
                            }

                            doc.appendChild(newPolicyDocElem);

                        } catch (Exception pex) {
                            // Any exception, including a parse failure or a null xsn, marks the
                            // transaction for rollback, and nothing is reported to the caller.
                            failed = true;
                        } finally {

                            // Only a successful edit is committed, reformatted and saved to disk;
                            // a failure before the model existed skips rollback.
                            if (failed) {
                                if (model != null) model.rollbackTransaction();
                            } else {
                                try {
                                    model.commitTransaction();
                                    DomModel domModel = model.getDomModel();
                                    // Reformatting after commit re-indents the whole document,
                                    // because the imported subtree carries no source formatting.
                                    domModel.reformatSubtree("Reformat", null);
                                    xsn.save();
                                } catch (Exception iex) {
                                    // sink
                                }
                            }

                        }

                    }
                }
            }
        }
    }

    /**
     * Finds the existing entry whose name equals entityName and hands it, or null when none
     * matches, to the port or operation writer. Only the first match is used. A name equal to none
     * of the entries leads to a new entry only if the model holds policies.
     */
    public static void savePolicyForType(WebservicePolicyRefType policyRef,
                                         WlsPolicyModel policyModel,
                                   String entityName,
                                   boolean forPort) {

        // This list is written unchanged; an empty or null list leaves any matched entry present
        // but with no ws-policy children.
        List<WlsPolicyModel.WlsPolicy> policies = policyModel.getPolicies();
        // savePolicyForType only delegates

        if (forPort) {
            PortPolicyType[] ppts = policyRef.getPortPolicyArray();
            PortPolicyType pptForThisPort = null;

            for (PortPolicyType ppt : ppts) {
                if (entityName.equals(ppt.getPortName().getStringValue())) {
                    pptForThisPort = ppt;
                    break;
                }
            }

            savePolicyForPort(policyRef, pptForThisPort, policies, entityName);

        } else {

            OperationPolicyType[] opts = policyRef.getOperationPolicyArray();

            OperationPolicyType optForThisOper = null;

            // Operation entries are cleared here while still in the loop, whereas port entries are
            // cleared inside savePolicyForPort.
            for (OperationPolicyType opt : opts) {
                if (entityName.equals(opt.getOperationName().getStringValue())) {
                    optForThisOper = opt;
                    // clear all entries
                    int numPolicies = optForThisOper.sizeOfWsPolicyArray();

                    // Removing from the last index down keeps the remaining indices valid; for
                    // three policies it removes 2, then 1, then 0.
                    for (int i = numPolicies-1; i >=0 ; i--) {
                        optForThisOper.removeWsPolicy(i);
                    }
                    break;
                }
            }

            // A null entry here means no operation of this name was in the descriptor, so the
            // writer may create one.
            savePolicyForOperation(policyRef, optForThisOper, policies,
                                   entityName);
        }
    }

        /**
         * Appends one ws-policy child per model policy to the operation entry, creating the entry
         * with its operation name first when none exists. It expects the caller to have cleared
         * any existing children already.
         */
        private static void savePolicyForOperation(WebservicePolicyRefType policyRef,
                                                                                        OperationPolicyType optForThisOper,
                                                                                        List<WlsPolicyModel.WlsPolicy> policies,
                                                                                        String entityName)  {

            if (policies != null && !policies.isEmpty()) {

                // A new entry is created only when there is at least one policy, so empty models
                // never add operation elements.
                if (optForThisOper == null) {
                    optForThisOper = policyRef.addNewOperationPolicy();
                    com.sun.java.xml.ns.j2Ee.String name =
                      optForThisOper.addNewOperationName();
                    name.setStringValue(entityName);
                }

                for (WlsPolicyModel.WlsPolicy policy : policies) {
                    WsPolicyType policyType = optForThisOper.addNewWsPolicy();
                    com.sun.java.xml.ns.j2Ee.String uri = policyType.addNewUri();

                    com.sun.java.xml.ns.j2Ee.String dir =
                        policyType.addNewDirection();
                    // Direction maps Request to inbound and Response to outbound; any other value,
                    // such as "Both", is written as "both".
                    String polDirection = "both";

                    if (policy.getDirection().equals("Request")) {
                        polDirection = "inbound";
                    } else if (policy.getDirection().equals("Response")) {
                        polDirection = "outbound";
                    }

                    uri.setStringValue(policy.getUri());
                    dir.setStringValue(polDirection);
                    policyType.setUri(uri);
                    policyType.setDirection(dir);

                }
            }

        }


        /**
         * Clears an existing port entry's ws-policy children, then rebuilds them from the model,
         * creating the entry with its port name only when there is something to write.
         */
        private static void savePolicyForPort(WebservicePolicyRefType policyRef,
                                                                                        PortPolicyType pptForThisPort,
                                                                                        List<WlsPolicyModel.WlsPolicy> policies,
                                                                                        String portName) {

            // Clearing happens even when the new list is empty, so saving an empty model leaves
            // the port element with its name but no policies.
            if (pptForThisPort != null) {
                // remove current entries
                int numPolicies = pptForThisPort.sizeOfWsPolicyArray();

                for (int i = numPolicies-1; i >=0 ; i--) {
                    pptForThisPort.removeWsPolicy(i);
                }
            }

            // don't add anything if there are no policies
            if (policies != null && !policies.isEmpty()) {

                if (pptForThisPort == null) {
                    pptForThisPort = policyRef.addNewPortPolicy();
                    com.sun.java.xml.ns.j2Ee.String ptName =
                        pptForThisPort.addNewPortName();
                    ptName.setStringValue(portName);
                }

                // Each policy gets a fresh ws-policy element with uri and direction children; for
                // example, a policy with a given URI and direction Response becomes that uri with
                // direction "outbound".
                for (WlsPolicyModel.WlsPolicy policy : policies) {
                    WsPolicyType policyType = pptForThisPort.addNewWsPolicy();
                    com.sun.java.xml.ns.j2Ee.String uri = policyType.addNewUri();

                    com.sun.java.xml.ns.j2Ee.String dir =
                        policyType.addNewDirection();
                    String polDirection = "both";

                    if (policy.getDirection().equals("Request")) {
                        polDirection = "inbound";
                    } else if (policy.getDirection().equals("Response")) {
                        polDirection = "outbound";
                    }

                    uri.setStringValue(policy.getUri());
                    dir.setStringValue(polDirection);
                    policyType.setUri(uri);
                    policyType.setDirection(dir);

                }
            }

        }

    /**
     * Dispatches by owner type; an operation owner that is not a JavaOperation matches neither
     * branch, so its model is left unchanged.
     */
    private void loadPolicyForType(WebservicePolicyRefType policyRefType,
                                   PropertyGroupOwner owner,
                                   WlsPolicyModel policyModel,
                                   String entityName) {

        // we have the ref  from entire descriptor
        // now pick up policy based upon type (port/operation)
        // populate the model passed in

        if (owner instanceof SOAPPort) {
            loadPolicyForPort(policyRefType, policyModel, entityName);
        } else if (owner instanceof JavaOperation) {
            loadPolicyForOperation(policyRefType, policyModel, entityName);
        }
    }

    private void loadPolicyForPort(WebservicePolicyRefType policyRefType,
                                   WlsPolicyModel policyModel,
                                   String portName) {
        PortPolicyType[] ppts =
            policyRefType.getPortPolicyArray();

        PortPolicyType pptForThisPort = null;

        // Only the first entry whose port name equals portName is read; later duplicates are
        // ignored.
        for (PortPolicyType ppt : ppts) {
            if (portName.equals(ppt.getPortName().getStringValue())) {
                pptForThisPort = ppt;
                WsPolicyType[] wpts = ppt.getWsPolicyArray();
                transferDescriptorPoliciesToModel(wpts,policyModel);
                break;

            }
        }

    }

    private void loadPolicyForOperation(WebservicePolicyRefType policyRefType,
                                        WlsPolicyModel policyModel,
                                        String operName) {
        OperationPolicyType[] opts =
            policyRefType.getOperationPolicyArray();

        OperationPolicyType optForThisOper = null;

        // As for ports, the first operation entry with a matching name wins and the rest are not
        // consulted.
        for (OperationPolicyType opt : opts) {
            if (operName.equals(opt.getOperationName().getStringValue())) {
                optForThisOper = opt;
                WsPolicyType[] wpts = opt.getWsPolicyArray();
                transferDescriptorPoliciesToModel(wpts,policyModel);
                break;

            }
        }

    }


    /**
     * Replaces the model's contents with the descriptor's policies for one entry, translating each
     * direction to the model form.
     */
    private void transferDescriptorPoliciesToModel(WsPolicyType[] wpts, WlsPolicyModel policyModel) {

        // Clearing first means a matched entry with no ws-policy children leaves the model empty.
        policyModel.removeAllPolicies();

        for (WsPolicyType wpt : wpts) {

            com.sun.java.xml.ns.j2Ee.String uri = wpt.getUri();
            com.sun.java.xml.ns.j2Ee.String dir = wpt.getDirection();

            // Policies with a missing or whitespace-only URI are dropped; the URI is stored
            // untrimmed when kept.
            if (uri != null &&
                uri.getStringValue().trim().length() > 0) {
                    policyModel.addPolicy(uri.getStringValue(), getExternalDirectionValue(dir), false);
                }
        }
    }

    // return external value given the internal
    private String getExternalDirectionValue(com.sun.java.xml.ns.j2Ee.String direction) {
        // Maps inbound to Request and outbound to Response; a missing direction element, a null
        // value or any other text yields "Both".
        if (direction != null && direction.getStringValue() != null) {
            String dir = direction.getStringValue();

            if (dir.equals("inbound")) {
                return "Request";
            } else if (dir.equals("outbound")) {
                return "Response";
            }
        }

        return "Both";
    }

    /**
     * Computes the folder holding the descriptor from the service's first port type. It requires
     * at least one port type, since get(0) throws on an empty list.
     */
    private static File getDDFileRoot(WebService service) {
        URL ddRootURL;
        // EJB 2.1 port types keep descriptors under the project's META-INF; all others use WEB-INF
        // beneath the HTML root directory from J2eeSettings.
        if (service.getPortTypes().get(0) instanceof EJB21PortType) {
            ddRootURL = PathUtils.getMetaInf(service.getTargetProject());
        } else {
            ddRootURL = URLFactory.newURL(J2eeSettings.getInstance(service.getTargetProject()).getHtmlRootDirectory(),
                                          "WEB-INF");
        }

        // Converts the URL to a platform file path so callers can rebuild a directory URL with
        // newDirURL.
        return new File(URLFileSystem.getPlatformPathName(ddRootURL));
    }

    /* get the policy reference element of the descriptor */
    public static WebservicePolicyRefType getPolicyRefType(URL policyURL,
                                                           Project project) {

        // Reads the root policy element under a read lock, returning null when the node does not
        // exist, the document is empty, the root is absent or parsing throws.
        WebservicePolicyRefType policyRefType = null;
        XMLSourceNode xsn = (XMLSourceNode) NodeFactory.find(policyURL);

        if (xsn != null) {
            XmlModel model = XmlModelUtil.getModel(project, xsn);

            try {
                // The lock is released in finally, so a parse exception never leaves the model
                // read-locked.
                model.acquireReadLock();

                Document doc = model.getDocument();

                if (doc.getFirstChild() != null) {
                    WebservicePolicyRefDocument policyDoc =
                        WebservicePolicyRefDocument.Factory.parse(doc);

                    if (policyDoc != null) {
                        policyRefType =
                                policyDoc.getWebservicePolicyRef();
                    }
                }
            } catch (Exception jaxex) {
                // sink
            } finally {
                // Release runs only after the lock is taken inside try; if acquireReadLock itself
                // throws, release is still called.
                model.releaseReadLock();
            }
        }
        return policyRefType;
    }

    /**
     * Removes the descriptor entries for every port and operation reported by
     * getPortsAndOperationsWithPolicies, using the same transaction, replace-root and commit
     * pattern as save.
     */
    public static void removeDescriptorPolicies(JavaWebService service) {
        XmlModel model = null;
        XMLSourceNode xsn = null;
        boolean failed = false;

        Document doc = null;

        List<String> portsList = new ArrayList();
        List<String> opersList = new ArrayList();

        // Both lists are filled from the in-memory model, not from the descriptor, so names absent
        // from the file are simply not matched later.
        getPortsAndOperationsWithPolicies(service,portsList,opersList);

        // With nothing to remove, neither the descriptor nor a transaction is touched.
        if (portsList.isEmpty() && opersList.isEmpty()) {
            return;
        }

        File ddFileRoot = getDDFileRoot(service);

        URL ddURLRoot =
            URLFactory.newDirURL(ddFileRoot);
        URL policyURL =
            URLFactory.newURL(ddURLRoot, POLICY_DESCRIPTOR_NAME);

        xsn = (XMLSourceNode) NodeFactory.find(policyURL);

        // A missing descriptor is not created; there is nothing to remove from.
        if (xsn == null) {
           return;
        }

        try {

            // get model, begin transaction
            model = XmlModelUtil.getModel(service.getTargetProject(), xsn);
            model.startTransaction(GeneratorArb.getString(50));

            doc = model.getDocument();

            // Returning inside the try still runs the finally block, which commits the already
            // started transaction with no edits and saves the node.
            if (doc.getFirstChild() == null) {
                return;
            }

            WebservicePolicyRefDocument policyDoc =
                WebservicePolicyRefDocument.Factory.parse(doc);

            WebservicePolicyRefType policyRef =
                policyDoc.getWebservicePolicyRef();

            // The same applies here: an absent root element ends the method through a commit
            // rather than a rollback.
            if (policyRef == null) {
                return;
            }

            PortPolicyType[] portPolicies = policyRef.getPortPolicyArray();
            OperationPolicyType[] operPolicies = policyRef.getOperationPolicyArray();

            // check ports
            if (portPolicies != null) {
                // Walking indices from the end lets removePortPolicy(i) delete entries without
                // shifting the positions of ones not yet visited.
                for (int i = portPolicies.length-1; i >=0; i--) {
                    PortPolicyType ppt = portPolicies[i];
                    String portName = ppt.getPortName().getStringValue();

                    if (portsList.contains(portName)) {
                        policyRef.removePortPolicy(i);
                    }
                }
            }

            // check operations
            if (operPolicies != null) {
                // Operation entries are removed by the same backward walk, matching on operation
                // name alone regardless of which port declared them.
                for (int j = operPolicies.length-1; j >=0; j--) {
                    OperationPolicyType opt = operPolicies[j];
                    String operName = opt.getOperationName().getStringValue();

                    if (opersList.contains(operName)) {
                        policyRef.removeOperationPolicy(j);
                    }
                }
            }

            // The edited bean tree replaces the model's document element, exactly as in save, so
            // removals reach the DOM the model commits.
            Node policyNode = policyDoc.newDomNode().getFirstChild();
            Element prevPolicyDocElem = doc.getDocumentElement();
            Node newPolicyDocElem = doc.importNode(policyNode, true);

            if (prevPolicyDocElem != null) {
                doc.removeChild(prevPolicyDocElem);
            }

            doc.appendChild(newPolicyDocElem);

        } catch (Exception pex) {
            // Any failure rolls back the whole removal, so either all matching entries go or none
            // do.
            failed = true;

        } finally {

            if (failed) {
                if (model != null) model.rollbackTransaction();
            } else {
                try {

                    if (model != null) {
                        model.commitTransaction();
                        DomModel domModel = model.getDomModel();
                        domModel.reformatSubtree("Reformat", null);
                        xsn.save();
                    }
                } catch (Exception iex) {
                    // sink
                }
            }

        }
    }

    /**
     * Fills the two lists with names of SOAP ports carrying a WlsPolicyModel group and the
     * operations of those ports' SOAP bindings. It does this whether or not the models hold any
     * policies, and appends without removing duplicates.
     */
    public static void getPortsAndOperationsWithPolicies(JavaWebService svc, List<String> ports, List<String> opers) {
        if (svc == null) {
            return;
        }

        List allSubs = svc.getAllSubcomponents();

        for (int i = 0; i < allSubs.size(); i++) {
            WebServiceSubcomponent sub =
                (WebServiceSubcomponent) allSubs.get(i);
            Iterator pgs = sub.getAllPropertyGroups();

            while (pgs.hasNext()) {
                Object next = pgs.next();

                // A port carrying more than one WlsPolicyModel group is added once per group, and
                // its operations are collected each time.
                if (sub instanceof SOAPPort && next instanceof WlsPolicyModel) {
                    SOAPPort port = (SOAPPort) sub;
                    ports.add(port.getName());

                    // collect the associated operations too
                    Binding bind = port.getBinding();
                    // Operations are collected through the port's binding, so an operation with
                    // its own policy model but under a port without one is not listed.
                    if (bind != null && bind instanceof oracle.jdeveloper.webservices.model.SOAPBinding) {
                        List opBinds = bind.getOperationBindings();

                        for (Iterator opIt = opBinds.iterator(); opIt.hasNext(); ) {
                            OperationBinding opBind = (OperationBinding) opIt.next();
                            Operation oper = opBind.getOperation();
                            // The same operation name can be added once per port whose binding
                            // lists it, which is harmless for the later contains checks.
                            opers.add(oper.getName());
                        }

                    }

                }
            }
        }
    }

}
