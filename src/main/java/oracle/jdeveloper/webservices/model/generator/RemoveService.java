/*
 * Removes a web service and the files listed for it from its project. action records all node
 * timestamps, runs doRemoval, and always reloads buffers against those timestamps afterwards.
 * doRemoval validates the service, announces the removal, rebuilds deployment profiles without it,
 * strips descriptor entries, and removes the annotations named in s_removableAnnsSet from each
 * Java port type class. It then closes the service node and the listed nodes, removes them from
 * the project, deletes their files and uncaches closed ones.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeUtil;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.generator.JavaEjbAddToDeploymentProfiles;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.plsql.generator.PlsqlAddToDeploymentProfiles;
import oracle.jdevimpl.java.imports.OrganizeImportsActionDelegate;

/**
 * Removes the supplied web service from the project.
 */
public class RemoveService extends GeneratorAction {
    /**
     * Constructor.
     */
    public RemoveService() {
        super(true);
    }

    /**
     * Attempts to remove this service.
     */
    @Override
    protected void action() throws Exception {
        // Timestamps are taken before any edit, so the reload in the finally block can compare
        // buffers against them even when doRemoval throws part-way.
        Map timestampMap = new HashMap();
        NodeUtil.storeAllTimestamps(timestampMap);
        try {
            doRemoval((WebService)m_generator.getModel());
        } finally {
            // Reload the buffers against the stored timestamps
            NodeUtil.reloadBuffers(timestampMap);
        }
    }

    private void doRemoval(WebService service) throws Exception {
        Project project = service.getTargetProject();
        // The generator entry "FILES_TO_REMOVE" holds IDE nodes. If it is null or empty the method
        // returns before validation, so profiles, descriptors and annotations are all left as they
        // were.
        List toRemove = (List)m_generator.get("FILES_TO_REMOVE");
        if (toRemove == null || toRemove.isEmpty()) {
            return;
        }

        service.validate(new String[] { "WS_ALL_REMOVEABLE"}, false);

        service.structureChanged(null, WebService.CHG_SERVICE_REMOVED);

        // Profiles are updated before descriptors, annotations and files are touched.
        removeFromProfiles(service);

        DeploymentDescriptorUtils.removeFromDeploymentDescriptors(service, getDDFileRoot(service), toRemove);

        removeAnnotations(service, project);

        // The service node is found through the model location. A missing node, or an error while
        // closing it, does not stop the removal.
        WebServiceNode svcNode = (WebServiceNode)NodeFactory.find(service.getModelLocation());
        // Close the Service (or Wrapper) Node
        try {
            if (svcNode != null)
                svcNode.close();
        } catch (Exception ex) {}

        /*
         * Close all files that are open on the nodes we are about to delete.
         * It is not sufficient to close the buffer(s), since other (Node)
         * buffer type may still be open. Using CloseNodeCommand is the best
         * way to handle them.
         */
        CloseNodeCommand cmd = new CloseNodeCommand();
        // Confirmation is turned off so closing the nodes never waits on a prompt.
        cmd.setNeedConfirm(false);
        cmd.close(toRemove, true, true);

        /*
         * Remove the files from the project and delete them.
         */
        Project proj = service.getTargetProject();
        // Each node is taken out of the project and then its file is deleted. The nodes were
        // closed above so no editor still has them open.
        for (int i = 0; i < toRemove.size(); i++) {
            Node next = (Node)toRemove.get(i);
            proj.remove(next, true);
            URLFileSystem.delete(next.getURL());
        }
        /*
         * Uncache the deleted nodes that are no longer open.
         */
        for (int i = 0; i < toRemove.size(); i++) {
            Node next = (Node)toRemove.get(i);
            // A node that is still open after the close stays cached, and only closed nodes are
            // dropped from the cache.
            if (!next.isOpen())
                NodeFactory.uncache(next.getURL());
        }
        //Fire structure changed message so the TreePanelNode can 
        // update its children
        UpdateMessage.fireStructureChanged(proj);
    }

    /**
     * Removes the service from all deployment profiles
     */
    private void removeFromProfiles(WebService service) {
        // Undoing the deployment action takes this service out of the profiles. Re-running the
        // action for every other container found in the project then lists those services again.
        getDeploymentAction(service).undoAction();

        // Add any other service containers back into profiles
        WebServiceNode[] nodes = WebServiceManager.findContainers(service.getTargetProject());
        for (WebServiceNode next : nodes)
            if (next instanceof WebServiceNode) {
                WebService toAdd = next.getWebService();
                // Identity comparison skips the service being removed, so it is not re-added to
                // the profiles it was just taken out of.
                if (toAdd != service)
                    getDeploymentAction(toAdd).run();
            }
    }

    /**
     * Picks the action by service kind: a Java service gets JavaEjbAddToDeploymentProfiles, a
     * PL/SQL service gets PlsqlAddToDeploymentProfiles, and any other kind gets the base
     * AddToDeploymentProfiles. Each action runs under a new Generator that wraps only the service,
     * with empty option maps.
     */
    private AddToDeploymentProfiles getDeploymentAction(WebService service) {
        Generator dpGen = new Generator(service, Collections.EMPTY_MAP, Collections.EMPTY_MAP);
        AddToDeploymentProfiles action;
        if (service instanceof JavaWebService)
            action = new JavaEjbAddToDeploymentProfiles(false);
        else if (service instanceof PLSQLWebService)
            action = new PlsqlAddToDeploymentProfiles();
        else action = new AddToDeploymentProfiles(false);
        action.setGenerator(dpGen);
        return action;
    }

    /* ========================================================
     * Annotation removal utilities
     * ======================================================== */
    /*
     * Fully qualified names of the annotations to be removed from the
     * class, its methods and constructors, and their parameters.
     */
    private static Set<String> s_removableAnnsSet = new HashSet<String>();

    /**
     * If the service was generated without annotations, source classes are not opened or edited at
     * all.
     */
    private void removeAnnotations(WebService service, Project project) {
        if (!service.getGenerationOption().hasAnnotations())
            return;

        // Each Java port type class is handled on its own. Non-Java port types are skipped.
        ListIterator<PortType> it = service.getPortTypes().listIterator();
        for (; it.hasNext(); ) {
            PortType pt = it.next();
            if (pt instanceof JavaPortType) {
                String classPath = ((JavaPortType)pt).getClassName();
                SourceClass sc =
                    JavaManager.getInstance(project).getSourceClass(classPath);
                SourceFile sf =
                    JavaManager.getInstance(project).getSourceFile(sc.getURL());
                boolean organizeImports = false;
                // One transaction per port type class. Any exception aborts that class's changes
                // and is shown to the user, and the loop continues with the next port type.
                SourceTransaction txn = sf.beginTransaction();
                try {
                    // Visit each constructor and method
                    List<SourceMethod> methods = sc.getSourceMethods();
                    for (SourceMethod method : methods) {
                        List<SourceVariable> params =
                            method.getSourceParameters();
                        // Visit each method parameter
                        for (int j = params.size() - 1; j >= 0; --j) {
                            SourceVariable param = params.get(j);
                            Collection<SourceAnnotation> paramAnnts =
                                param.getSourceAnnotations();
                            // Copying into an array-backed list means removing an annotation from
                            // the parameter cannot change the list being walked.
                            List<SourceAnnotation> paramAnns =
                                Arrays.asList(paramAnnts.toArray(new SourceAnnotation[0]));
                            // Visit each method parameter annotation
                            for (int k = paramAnns.size() - 1; k >= 0; --k) {
                                SourceAnnotation paramAnn =
                                    paramAnns.get(k); // Param annotation
                                String annFullName =
                                    paramAnn.getAnnotationType().getQualifiedName();
                                // A parameter annotation is removed only when its fully qualified
                                // name is in s_removableAnnsSet. Any other annotation on the
                                // parameter is kept.
                                if (s_removableAnnsSet.contains(annFullName)) {
                                    paramAnn.removeSelf();
                                    organizeImports = true;
                                }

                            }
                        }
                        List<SourceAnnotation> methodAnns =
                            method.getSourceAnnotations();
                        // Visit each method annotation
                        for (int i = methodAnns.size() - 1; i >= 0; --i) {
                            SourceAnnotation srcAnn =
                                methodAnns.get(i); // Method/Constr. annotation
                            String annFullName =
                                srcAnn.getAnnotationType().getQualifiedName();
                            if (s_removableAnnsSet.contains(annFullName)) {
                                srcAnn.removeSelf();
                                organizeImports = true;
                            }

                        }
                    }
                    // Visit all class annotations
                    List<SourceAnnotation> srcAnns =
                        sc.getSourceAnnotations(); // Class annotation
                    // Class-level annotations are handled last, after every method and parameter
                    // annotation of the class.
                    for (int i = srcAnns.size() - 1; i >= 0; --i) {
                        SourceAnnotation srcAnn = srcAnns.get(i);
                        String annFullName =
                            srcAnn.getAnnotationType().getQualifiedName();
                        if (s_removableAnnsSet.contains(annFullName)) {
                            srcAnn.removeSelf();
                            organizeImports = true;
                        }

                    }
                    // Organizing imports inside the transaction drops the now-unused annotation
                    // imports in the same commit as the removals.
                    if (organizeImports) {
                        Context ideContext = Context.newIdeContext();
                        ideContext.setProject(project);
                        OrganizeImportsActionDelegate.organizeImports(ideContext,
                                                                      sf, -1);
                    }
                    txn.commit();
                } catch (Exception ex) {
                    txn.abort();
                    Generator.handleException(ex);
                }
            } // JavaPortType
        }
    }

    /*
     * Static initialiser:
     *   Intitalise Annotation List with the fully quantified annotations
     *   to be removed.
     */
    static {
        s_removableAnnsSet.add("javax.jws.WebService");
        s_removableAnnsSet.add("javax.jws.HandlerChain");
        s_removableAnnsSet.add("javax.jws.WebMethod");
        s_removableAnnsSet.add("javax.jws.Oneway");
        s_removableAnnsSet.add("javax.jws.WebParam");
        s_removableAnnsSet.add("javax.jws.WebResult");
        s_removableAnnsSet.add("javax.xml.bind.annotation.XmlSeeAlso");
        s_removableAnnsSet.add("javax.xml.ws.BindingType");
        s_removableAnnsSet.add("javax.xml.ws.RequestWrapper");
        s_removableAnnsSet.add("javax.xml.ws.ResponseWrapper");
        s_removableAnnsSet.add("javax.xml.ws.WebServiceProvider");
        s_removableAnnsSet.add("javax.xml.ws.soap.Addressing");
        s_removableAnnsSet.add("javax.xml.ws.soap.MTOM");
        s_removableAnnsSet.add("oracle.webservices.annotations.Conversational");
        s_removableAnnsSet.add("oracle.webservices.annotations.ConversationalOperation");
        s_removableAnnsSet.add("oracle.webservices.annotations.AddressingPolicy");
        s_removableAnnsSet.add("oracle.webservices.annotations.ManagementPolicy");
        s_removableAnnsSet.add("oracle.webservices.annotations.MtomPolicy");
        s_removableAnnsSet.add("oracle.webservices.annotations.ReliabilityPolicy");
        s_removableAnnsSet.add("oracle.webservices.annotations.SecurityPolicy");
        s_removableAnnsSet.add("oracle.webservices.annotations.Properties");
        s_removableAnnsSet.add("oracle.webservices.annotations.async.AsyncWebService");
        s_removableAnnsSet.add("oracle.webservices.annotations.async.CallbackAddressingPolicy");
        s_removableAnnsSet.add("oracle.webservices.annotations.async.CallbackManagementPolicy");
        s_removableAnnsSet.add("oracle.webservices.annotations.async.CallbackMtomPolicy");
        s_removableAnnsSet.add("oracle.webservices.annotations.async.CallbackReliabilityPolicy");
        s_removableAnnsSet.add("oracle.webservices.annotations.async.CallbackSecurityPolicy");
        s_removableAnnsSet.add("oracle.webservices.annotations.async.CallbackProperties");
        s_removableAnnsSet.add("weblogic.wsee.jws.jaxws.owsm.SecurityPolicies");
        s_removableAnnsSet.add("weblogic.wsee.jws.jaxws.owsm.SecurityPolicy");

        // Includes weblogic.jws.Policy and weblogic.jws.Policies, the same two annotations that
        // the WLS policy reinsert action strips, so removing a service clears them as well.
        s_removableAnnsSet.add("weblogic.jws.Conversational");
        s_removableAnnsSet.add("weblogic.jws.Conversation");
        s_removableAnnsSet.add("weblogic.jws.Policies");
        s_removableAnnsSet.add("weblogic.jws.Policy");
    }
}
