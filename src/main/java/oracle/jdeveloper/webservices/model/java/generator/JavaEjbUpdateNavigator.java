package oracle.jdeveloper.webservices.model.java.generator;

import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.undo.UndoableEdit;

import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.generator.UpdateNavigator;
import oracle.jdeveloper.webservices.model.java.EJB30PortType;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdevimpl.webservices.util.URIUtil;

/**
 * Updates the navigator by adding any new Java beans associated with the
 * web service under the respective web service file.
 */
public class JavaEjbUpdateNavigator extends UpdateNavigator
{
    /**
     * Constructs a JavaEjbUpdateNavigator
     *
     * @param openFiles indicates whether to open files
     */
    public JavaEjbUpdateNavigator(boolean openFiles)
    {
        super(openFiles);
    }


    /**
     * Updates the navigator for the associated <code>JavaWebService</code>
     * and it's port types.
     *
     * @param jws the <code>JavaWebService</code>
     * being updated in the navigator.
     */
    public static void updateNavigator(JavaWebService jws)
    {
        // update the top-level model to get the SEI name populated
        try
        {
            // If the refresh fails, the navigator is still updated from the model as it stands.
            jws.refreshService();
        }
        catch (WebServiceException wse)
        {
        }

        // update the navigator appropriately
        JavaEjbUpdateNavigator jeu = new JavaEjbUpdateNavigator(false);
        // The first source path entry is the root used to derive the model location.
        URL sourcePath = PathsConfiguration.getInstance(jws.getTargetProject())
          .getSourcePath().getFirstEntry();
        Set<Node> svcNodes = new HashSet<Node>();
        // Stays empty, so only service nodes are passed on.
        Set<Node> projNodes = new HashSet<Node>();
        JavaManager.getInstance(jws.getTargetProject());
        for (Iterator portTypeIt = jws.getPortTypes().iterator(); portTypeIt
          .hasNext();)
        {
            Object portType = portTypeIt.next();
            // Port types that are not Java port types add no nodes.
            if (!(portType instanceof JavaPortType))
                continue;
            // An exception here skips only the current port type. The remaining port types are
            // still processed.
            try
            {
                JavaPortType jpt = (JavaPortType)portType;
                JavaClass impl = jpt.getClassJOT();
                if (impl != null)
                {
                  // findOrCreate creates the node if it does not exist yet. Creating it is enough
                  // for the navigator hierarchy.
                  svcNodes.add(NodeFactory.findOrCreate(impl.getFile().getURL()));
                }
                // SEI nodes are added only when the generation option produces an SEI. A port type
                // without one adds just its implementation node.
                if (jws.getGenerationOption().hasSEI())
                {
                    JavaClass jc = jpt.getServiceInterfaceJOT();
                    if (jc == null)
                        continue;
                    svcNodes.add(NodeFactory.findOrCreate(jc.getFile().getURL()));
                }
            }
            catch (Exception ex)
            {
            }
            // Don't open any files.  The nodes got created and that's
            // sufficient for the navigator to show the right hierarchy
        }
        try
        {
            jeu.updateForWebService(jws, sourcePath, svcNodes, projNodes);
        }
        catch (Exception ex)
        {
        }
    }

    @Override
    protected void action() throws GenerationException
    {
        super.action();
    }

    @Override
    protected WebServiceNode updateForWebService(WebService ws, URL sourcePath, Set<Node> svcNodes,
                                                 Set<Node> projNodes) throws GenerationException
    {
        try
        {
            boolean isWsdl = ws.isWSDLSpecified();
            Project project = ws.getTargetProject();

            // With no service nodes nothing is updated, and the superclass is not called.
            if (svcNodes.size() == 0)
                return null;
            // for the case where we have a Java web service node that wraps
            // an EJB, and we're regenerating, we need to switch back to the EJB
            // structure.
            if ((ws instanceof JavaWebService) && projNodes.isEmpty() &&
                (svcNodes.size() == 1) && !isWsdl)
            {
                if ((ws.getGenerationOption().isJ2EE()))
                {
                    // we're handled by the superclass
                }
                else
                {
                    // Outside J2EE, the children are moved into the project and unregistered as
                    // service URLs. The wrapper node is then removed and deleted.
                    URL nodeURL = deriveModelLocation(ws, sourcePath);

                    WebServiceNode serviceNode = ((WebServiceNode)NodeFactory.find(nodeURL));
                    if (null != serviceNode)
                    {
                        for (Iterator<Element> it = serviceNode.getChildren(); it.hasNext();)
                        {
                            Node element = (Node)it.next();
                            project.add(element);

                            // Ensure that this node does not show up in the App view
                            WebServiceManager.removeServiceURL(element.getURL());
                        }

                        // remove the JavaWebServices node so that we get straight back
                        // to the EJB30 web service node
                        project.remove(serviceNode, true);
                        // Returning null keeps the superclass from deriving a location and
                        // recreating the node.
                        serviceNode.delete();
                    }
                    // by returning, we've prevented the superclass from deriving
                    // a location, from which it will try to create a node and
                    // continue on.
                    return null;
                }
            }

            // if we're java or ejb and the web service we're dealing with has no
            // impl or sei URLs in it, assume there's nothing here for us to keep
            // and instead the user has deleted the implementation. Resist the
            // temptation to recreate something that's not there.
            if ((projNodes.isEmpty() && svcNodes.isEmpty()) &&
                !URLFileSystem.exists(ws.getModelLocation()))
            {
                if ((ws.getGenerationOption().isJ2EE()))
                {
                    // we're handled by the superclass
                }
                else
                {
                    if (ws instanceof EJB30WebService)
                        return null;
                }
            }

            // Clean up any unremoved SEI node
            if (ws instanceof JavaWebService)
            {
                // Only models that are being regenerated with a recorded previous state need stale
                // SEI cleanup.
                if (!ws.isNewModel() && (ws.getPreviousState() != null))
                {
                    // Retrieve the Web Service node the new model location
                    URL nodeURL = deriveModelLocation(ws, sourcePath);
                    WebServiceNode serviceNode =
                        ((WebServiceNode)NodeFactory.find(nodeURL));

                    // The node may still sit at the previous location, for example when the
                    // derived location has changed.
                    if (serviceNode == null)
                    {
                        // Try the old location if we couldnt find one at the new one
                        URL oldNodeURL = ws.getPreviousState().getModelLocation();
                        serviceNode = ((WebServiceNode)NodeFactory.find(oldNodeURL));
                    }

                    if (serviceNode != null)
                    {
                        for (Iterator it = serviceNode.getChildren(); it.hasNext(); )
                        {
                            Object next = it.next();

                            if (!(next instanceof JavaSourceNode))
                            {
                                continue;
                            }

                            // If this node belongs to the set of services being
                            // updated, or to the set of userdefined java classes ignore it.
                            if (svcNodes.contains(next) || projNodes.contains(next))
                            {
                                continue;
                            }

                            // This node is not part if the new JavaWebService or userdefined clases,
                            // check if it belonged to the previous SEI, it that is the case and
                            // remove and delete the node.
                            URL childURL = ((JavaSourceNode)next).getURL();

                            if (childURL == null)
                            {
                                continue;
                            }

                            // Previous port types are assumed to be JavaPortType.
                            for (Iterator<PortType> pts = ws.getPreviousState().getPortTypes().iterator();
                                 pts.hasNext(); )
                            {
                                JavaPortType pt = (JavaPortType)pts.next();
                                JavaClass jc = pt.getServiceInterfaceJOT();
                                if (jc != null && childURL.equals(jc.getURL()))
                                {
                                    // A child that was a previous SEI and is not part of the new
                                    // service is detached, and its @WebService annotation is
                                    // removed.
                                    serviceNode.remove((Node)next, true);
                                    removeWebServiceAnnotation(jc);
                                }
                            }
                        }
                    }
                }
            }
            return super.updateForWebService(ws, sourcePath, svcNodes, projNodes);
        }
        finally
        {
            // Remove the service URLs of the previous port type classes
            // and add those of the current port type classes.
            if (ws instanceof JavaWebService)
            {
                // Previous URLs are unregistered before current ones are registered, so a class
                // present in both states stays registered. For EJB30 port types only the SEI is
                // tracked.
                WebService previous = ws.getPreviousState();
                if (previous != null)
                {
                    for (PortType pt : previous.getPortTypes())
                    {
                        if (pt instanceof JavaPortType)
                        {
                            JavaPortType jpt = (JavaPortType)pt;
                            fixNode(jpt.getServiceInterfaceJOT(), false);
                            if (!(jpt instanceof EJB30PortType))
                                fixNode(jpt.getClassJOT(), false);
                        }
                    }
                }
                // add the new PT nodes
                for (PortType pt : ws.getPortTypes())
                {
                    if (pt instanceof JavaPortType)
                    {
                        JavaPortType jpt = (JavaPortType)pt;
                        fixNode(jpt.getServiceInterfaceJOT(), true);
                        if (!(jpt instanceof EJB30PortType))
                            fixNode(jpt.getClassJOT(), true);
                    }
                }
            }
        }
    }

    private void fixNode(JavaClass jc, boolean add)
    {
        // A null class, such as a port type without an SEI, is ignored.
        if (jc != null)
        {
            if (add)
                WebServiceManager.addServiceURL(jc.getFile().getURL());
            else
                WebServiceManager.removeServiceURL(jc.getFile().getURL());
        }
    }
    /**
     * Derives the model location of the specified Java web service.
     * The model location is derived by the following:
     * <pre>
     *      sourcePath + package of default port type + mangled web service uri + ".jaxrpc"
     * </pre>
     *
     * @param service the web service whose model location is to be found
     * @param sourcePath the source path of the web service
     *
     * @return the model location
     */
    @Override
    protected URL deriveModelLocation(WebService service, URL sourcePath)
    {
        // For example, class demo.ws.HelloImpl gives the folder demo/ws under sourcePath, followed
        // by the mangled URI plus ".jaxrpc".
        JavaPortType pt = ((JavaWebService)service).getDefaultPortType();
        String className = pt.getClassName();
        String pkg = JotNames.getPackageFromFullClassName(className);
        // java.* and javax.* cannot be used as folders. The SEI's package is tried next, then the
        // project's default package.
        if (pkg.startsWith("java.") || pkg.startsWith("javax."))
        {
            // Treat pre-defined packages such as java.*, javax.*
            // as reserved packages, then it's not suitable
            // for folder creation.
            String sei = (pt.getServiceInterface() != null
              ? pt.getServiceInterface() :
              pt.getAutoGeneratedServiceInterface());
            if (sei != null)
            {
                pkg = JotNames.getPackageFromFullClassName(sei);
                if (pkg.startsWith("java.") || pkg.startsWith("javax."))
                {
                    pkg = JavaProject.getInstance(service.
                        getTargetProject()).getDefaultPackage();
                }
            }
        }
        return URLFactory.newURL(URLFactory.newURL(sourcePath,
          pkg.replace('.', '/')), URIUtil.uriToJava(service.getURI()) + ".jaxrpc");
    }


    private void removeWebServiceAnnotation(JavaClass jc)
    {
        // Edits run in a source transaction and are aborted if anything throws.
        SourceTransaction txn = jc.getSourceElement().getOwningSourceFile().beginTransaction();
        try
        {
            for (Iterator anns = jc.getAnnotations().iterator(); anns.hasNext();)
                    {
                JavaAnnotation ann = (JavaAnnotation)anns.next();
                // Matched by resolved qualified name, so only javax.jws.WebService is removed.
                if (("javax.jws.WebService".equals(ann.getResolvedType().getQualifiedName())))
                            ann.getSourceElement().removeSelf();
                    }
            TransactionToken txnToken = m_generator.getTransactionToken();
            UndoableEdit edit = txn.commit();
            // The undoable edit is registered only when a token and an edit both exist. The
            // removal then joins the generator's undo transaction.
            if ((txnToken != null) && (edit != null))
        {
                    TransactionMediator.getInstance().addEdit(txnToken,
                                                 NodeFactory.find(jc.getURL()),
                                                 edit);
                }
            }
        catch (Exception ex)
            {
            txn.abort();
        }
    }
}
