/*
 * Runs on the event thread as the preparation step before generation. It first refuses to continue
 * if any generated file cannot be written. It then asks every Configurable property group in the
 * model tree to write its configuration, collecting files and callbacks through the shared
 * generator. For an existing web service whose generation option changed since its previous state,
 * it works out which previously generated files are now obsolete. It then detaches them from
 * deployment profiles, descriptors, editors and the project, and deletes them. Deleting a Java
 * file also deletes its compiled class.
 */
package oracle.jdeveloper.webservices.model.generator;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Configurable;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.PropertyGroupOwner;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.WebServiceSubcomponent;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.generator.JavaEjbAddToDeploymentProfiles;
import oracle.jdeveloper.webservices.model.plsql.PLSQLWebService;
import oracle.jdeveloper.webservices.model.plsql.generator.PlsqlAddToDeploymentProfiles;
import oracle.jdeveloper.webservices.model.proxy.ProxyOperation;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;

public class PreGeneration extends GeneratorAction 
{
    /**
     * These are bit flags for getFilesToRemove: bit 1 keeps the WSDL files and bit 2 keeps the
     * service endpoint interface, so 0 keeps neither.
     */
    private static int DELETE_ALL = 0;
    private static int KEEP_WSDL = 1;
    private static int KEEP_SEI = 2;

    public PreGeneration() 
    {
        super(true);
    }

    /**
     * Any failure here is thrown as GenerationException; the base run() then finishes the
     * generator as failed, so no later step runs.
     */
    protected void action() throws GenerationException 
    {
        // Make sure that the generated files aren't read-only or checked-in...
        // Note: a file can be considered both checked-in and read-only, so we'll
        // maintain a single list here to avoid duplication.
        List unwriteable = new ArrayList();
        URL[] checkedIn = m_generator.getModel().getCheckedInFiles();
        for (int i = 0; i < checkedIn.length; i++) 
        {
            // A checked-in file counts as unwriteable only when clearing its read-only flag fails.
            if (!URLFileSystem.setReadOnly(checkedIn[i], false))
                unwriteable.add(checkedIn[i]);
        }
        URL[] readOnly = m_generator.getModel().getReadOnlyFiles();
        // The contains check keeps a file that is both checked in and read-only from being listed
        // twice in the message.
        for (URL next: readOnly)
            if (!unwriteable.contains(next))
                unwriteable.add(next);
        if (!unwriteable.isEmpty()) 
        {
            // The URLs are joined one per line; for two files the message argument is "url1\nurl2"
            // with no trailing newline.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < unwriteable.size(); i++) 
            {
                URL next = (URL)unwriteable.get(i);
                if (i > 0) 
                {
                    sb.append('\n');
                }
                sb.append(next.toExternalForm());
            }
            throw new GenerationException
                        (GeneratorArb.format(5, 
                             sb.toString()));
        }

        // Write out the configuration of all property groups...
        Model model = m_generator.getModel();
        // The model's own property groups are written first; configFiles and callbacksList collect
        // output across every writeConfiguration call in this method.
        Iterator pgs = model.getAllPropertyGroups();
        List configFiles = new ArrayList();
        List callbacksList = m_generator.getCallbacksList();
        while( pgs.hasNext() )
        {
            Object next = pgs.next();
            if( next instanceof Configurable )
                ((Configurable)next).writeConfiguration(configFiles, callbacksList, m_generator.getTransactionToken());
        }
        
        if (model instanceof WebService)
        {
            // For a web service the walk goes one level below each subcomponent: the
            // subcomponent's groups, then each child's groups. Every child is cast to
            // PropertyGroupOwner.
            List allSubs = ((WebService)model).getAllSubcomponents();
            for (int i = 0; i < allSubs.size(); i++)
            {
                WebServiceSubcomponent sub = (WebServiceSubcomponent)allSubs.get(i);
                pgs = sub.getAllPropertyGroups();
                while( pgs.hasNext() )
                {
                    Object next = pgs.next();
                    if( next instanceof Configurable )
                        ((Configurable)next).writeConfiguration(configFiles, callbacksList, m_generator.getTransactionToken());
                }
                List children = sub.getChildren();
                for (int j = 0; j < children.size(); j++)
                {
                    PropertyGroupOwner child = 
                        (PropertyGroupOwner)children.get(j);
                    pgs = child.getAllPropertyGroups();
                    while (pgs.hasNext())
                    {
                        Object next = pgs.next();
                        if (next instanceof Configurable)
                            ((Configurable)next).writeConfiguration(configFiles, callbacksList, m_generator.getTransactionToken());
                    }
                }
            }
            // A new model has no previous state, so the obsolete-file cleanup is skipped for it.
            if( !((WebService)model).isNewModel() )
            {
                // Different endpoint metadata setting -> delete unnecessary generated files
                WebService.GenerationOption newGenOpt = 
                    ((WebService)model).getGenerationOption();
                WebService oldModel = ((WebService)model).getPreviousState();
                WebService.GenerationOption oldGenOpt = oldModel.getGenerationOption();
    
                List filesToDelete = null;
                // Equal options leave filesToDelete null, so nothing is deleted.
                if( oldGenOpt != newGenOpt )
                {
                    // Example: J2EE changed to ANNOTATIONS_WSDL_SEI passes KEEP_WSDL ^ KEEP_SEI =
                    // 1 ^ 2 = 3. Both mask bits are then set, so only the mapping file is removed.
                    // J2EE changed to ANNOTATIONS_WSDL passes 1, which keeps the WSDL but removes
                    // the SEI and the mapping file.
                    switch( oldGenOpt )
                    {
                        case J2EE_ANNOTATIONS:
                        case J2EE:
                            if( newGenOpt == 
                                WebService.GenerationOption.MODEL ||
                                newGenOpt == WebService.GenerationOption.ANNOTATIONS )
                                filesToDelete = getFilesToRemove(DELETE_ALL);
                            else if( newGenOpt == 
                                     WebService.GenerationOption.ANNOTATIONS_WSDL )
                                filesToDelete = getFilesToRemove(KEEP_WSDL);
                            else if( newGenOpt == 
                                     WebService.GenerationOption.ANNOTATIONS_SEI )
                                filesToDelete = getFilesToRemove(KEEP_SEI);
                            else if (newGenOpt ==
                                     WebService.GenerationOption.ANNOTATIONS_WSDL_SEI)
                                filesToDelete = getFilesToRemove(KEEP_WSDL ^ KEEP_SEI);
                            break;
                        // Going from ANNOTATIONS_WSDL_SEI to J2EE or J2EE_ANNOTATIONS matches no
                        // branch here, so no files are removed.
                        case ANNOTATIONS_WSDL_SEI:
                            if( newGenOpt == 
                                WebService.GenerationOption.MODEL ||
                                newGenOpt == WebService.GenerationOption.ANNOTATIONS )
                                filesToDelete = getFilesToRemove(DELETE_ALL);
                            else if( newGenOpt == 
                                     WebService.GenerationOption.ANNOTATIONS_WSDL )
                                filesToDelete = getFilesToRemove(KEEP_WSDL);
                            else if( newGenOpt == 
                                     WebService.GenerationOption.ANNOTATIONS_SEI )
                                filesToDelete = getFilesToRemove(KEEP_SEI);                        
                            break;
                        // From ANNOTATIONS_WSDL, only a move to MODEL, ANNOTATIONS or
                        // ANNOTATIONS_SEI deletes files, and it deletes everything. The other
                        // targets leave the files in place.
                        case ANNOTATIONS_WSDL:
                            if( newGenOpt == 
                                WebService.GenerationOption.MODEL ||
                                newGenOpt == WebService.GenerationOption.ANNOTATIONS||
                                newGenOpt == WebService.GenerationOption.ANNOTATIONS_SEI )
                                filesToDelete = getFilesToRemove(DELETE_ALL);
                            break;
                        case ANNOTATIONS_SEI:
                            if( newGenOpt == 
                                WebService.GenerationOption.MODEL ||
                                newGenOpt == WebService.GenerationOption.ANNOTATIONS ||
                                newGenOpt == WebService.GenerationOption.ANNOTATIONS_WSDL )
                                filesToDelete = getFilesToRemove(DELETE_ALL);
                            break;
                        // An old option of MODEL or ANNOTATIONS never triggers deletion.
                        default:
                            break;
                    }
                    if( filesToDelete != null )
                    {
                        try
                        {
                            removeFilesFromService((WebService)model, filesToDelete);
                        }
                        catch( Exception ex )
                        {
                            // Any failure in the removal sequence is wrapped with a localized
                            // message.
                            throw new GenerationException(GeneratorArb.getString(16), 
                                                          ex );
                        }
                    }
                }
            }
        }
        else if (model instanceof WebServiceProxy)
        {
            // Proxy ports are written in one pass and their operations in a second, so all port
            // groups go before any operation group.
            List ports = ((WebServiceProxy)model).getPorts();
            for (int i = 0; i < ports.size(); i++)
            {
                ProxyPort proxyPort = (ProxyPort)ports.get(i);
                Iterator proxyPortPGs = proxyPort.getAllPropertyGroups();
                while (proxyPortPGs.hasNext())
                {
                    Object next = proxyPortPGs.next();
                    if (next instanceof Configurable)
                        ((Configurable)next).writeConfiguration(configFiles, callbacksList, m_generator.getTransactionToken());
                }
            }
            for (int i = 0; i < ports.size(); i++)
            {
                ProxyPort proxyPort = (ProxyPort)ports.get(i);
                List ops = proxyPort.getOperations();
                for ( int j = 0; j < ops.size(); j++ )
                {
                    ProxyOperation op = (ProxyOperation)ops.get(j);
                    pgs = op.getAllPropertyGroups();
                    while (pgs.hasNext())
                    {
                        Object next = pgs.next();
                        if (next instanceof Configurable)
                            ((Configurable)next).writeConfiguration(configFiles, callbacksList, m_generator.getTransactionToken());
                    }
                }
            }
        }
    }
  
    /**
     * Builds the list of IDE nodes to delete under the given mask. NodeFactory.find is used, so a
     * file the IDE has no node for is left out rather than created.
     */
    private List getFilesToRemove(int mask)
    {
        List toRemove = new ArrayList();
    
        WebService service = (WebService)m_generator.getModel();
        // The service's own node may be null; in that case the ownership check on WSDL files is
        // skipped and every found node is accepted.
        WebServiceNode node = 
            (WebServiceNode)NodeFactory.find(service.getModelLocation());

        // wsdl files
        if( (mask & KEEP_WSDL) == 0 )
        {
            Node wsdlNode = NodeFactory.find(service.getWSDLFile());
            // When the service node exists, a WSDL is removed only if that node lists it as a
            // child.
            if( wsdlNode != null && (node == null || node.containsChild(wsdlNode)) )
              toRemove.add(wsdlNode);
      
            List wsdlDependencies = service.getWsdlDependentFiles();
            if( wsdlDependencies != null )
            {
                for(int i=0; i < wsdlDependencies.size(); i++ )
                {
                    Node wsdlDep = 
                        NodeFactory.find((URL)wsdlDependencies.get(i));
                    if( wsdlDep != null && (node == null || node.containsChild(wsdlDep)) )
                        toRemove.add(wsdlDep);
                }
            }
        }
        // SEI files are considered only for Java services, and every port type is cast to
        // JavaPortType.
        if( (mask & KEEP_SEI) == 0 && service instanceof JavaWebService )
        {
            List pts = service.getPortTypes();
            for(int i=0; i < pts.size(); i++ )
            {
                String strSEI = ((JavaPortType)pts.get(i)).getServiceInterface();
                if( strSEI == null )
                    strSEI = ((JavaPortType)pts.get(i)).getAutoGeneratedServiceInterface();
                Node seiNode = null;
                if( strSEI != null )
                    seiNode = NodeFactory.find(
                        URLFactory.newURL(m_generator.getSourcePath(), strSEI.replace('.','/')+".java"));
                if( seiNode != null )
                    toRemove.add(seiNode);
            }
        }
        // mapping file
        Node mapNode = NodeFactory.find(service.getMappingFile());
        // The mapping file is added whatever the mask is, whenever the IDE has a node for it.
        if( mapNode != null )
            toRemove.add(mapNode);

        return toRemove;
    }
    
    /**
     * Removal follows a fixed order: validate, notify owned-file listeners, then detach from
     * deployment profiles and descriptors while the nodes still exist. Next the nodes are uncached
     * or closed, and only then are they removed from the project and deleted from disk.
     */
    private void removeFilesFromService( WebService service, List toRemove  ) 
        throws Exception
    {
        // Pre-emptively set validation restrictions to ensure it's paranoid
        // about making sure that all components are removeable
        service.validate(new String[] {"WS_ALL_REMOVEABLE"}, false);

        // Send all owned file listeners a notification that ownership has
        // changed
        service.structureChanged(null, WebService.CHG_OWNED_FILES_CHANGED);
        
        // Remove from deployment profiles
        removeFromProfiles( service );
        
        // Remove elements for all files
        DeploymentDescriptorUtils.removeFromDeploymentDescriptors( 
            service, getDDFileRoot(service), toRemove);

        //close files
        Node next;
        // Nodes that are not open are dropped from the NodeFactory cache here; open ones are
        // handled by the close command that follows.
        for(int i=0; i < toRemove.size(); i++ )
        {
            next = (Node)toRemove.get(i);
            if (!next.isOpen()) 
            {
                NodeFactory.uncache(next.getURL());
            }  
        }
        CloseNodeCommand cmd = new CloseNodeCommand();
        // Confirmation is turned off so the close happens without prompting the user during
        // generation.
        cmd.setNeedConfirm(false);
        cmd.close(toRemove, true, true);

        // And actually delete the files...
        Project proj = service.getTargetProject();
        for(int i=0; i < toRemove.size(); i++ )
        {
            next = (Node)toRemove.get(i);
            proj.remove(next, true);
            URLFileSystem.delete(next.getURL());
            WebServiceNode serviceNode = 
                (WebServiceNode)NodeFactory.find(service.getModelLocation());
            if( serviceNode != null && serviceNode.containsChild(next) )
                serviceNode.remove(next, true);
            // remove java file and class file if necessary
            String className = next.getURL().getPath();
            // Example: with source path /p/src/ and file /p/src/a/b/Svc.java, the prefix is cut to
            // give a/b/Svc.java. Cutting at the last ".java" gives a/b/Svc, and a/b/Svc.class is
            // then deleted from the output directory if it exists.
            if (className.endsWith(".java")) 
            {
                URL projSrc = m_generator.getSourcePath();
                // Java files outside the generator's source path keep their compiled classes.
                if (className.startsWith(projSrc.getPath())) 
                {
                    className = 
                            className.substring(projSrc.getPath().length(), 
                                                className.length());
                    int index = className.lastIndexOf(".java");
                    className = className.substring(0, index).replace('.', '/') + 
                        ".class";
                    URL classUrl = 
                        URLFactory.newURL(JavaProject.getInstance(proj).getOutputDirectory(), 
                                          className);
                    File classFile = new File(classUrl.getPath());
                    if (classFile.exists()) 
                    {
                        URLFileSystem.delete(classUrl);
                    }
                }
            }
        }
        // A single project-wide structure change is fired after all deletions, not one per file.
        UpdateMessage.fireStructureChanged(proj);
    }

    /**
     * The deployment-profile entries for this service are undone, and then the profile action is
     * run again for every other web service container in the target project. Entries those
     * services share with this one are restored that way.
     */
    private void removeFromProfiles(WebService service) 
    {
        // Undo any changes I'd made
        getDeploymentAction(service).undoAction();
        // Now force run for all other matching nodes
        WebServiceNode[] nodes = 
            WebServiceManager.findContainers(service.getTargetProject());
        for( WebServiceNode next: nodes ) 
        {
            WebService toAdd = next.getWebService();
            // The comparison is by identity, so only this exact service instance is skipped.
            if( toAdd != service )
                getDeploymentAction(toAdd).run();
        }
    }

    private AddToDeploymentProfiles getDeploymentAction(WebService service) 
    {
        // Each action gets a new Generator with empty maps, separate from the running generation's
        // generator.
        Generator dpGen = 
            new Generator(service, Collections.EMPTY_MAP, Collections.EMPTY_MAP);
        AddToDeploymentProfiles action;
        // The action type follows the service type: Java services use the EJB-aware variant,
        // PL/SQL services their own, and all others the base AddToDeploymentProfiles.
        if( service instanceof JavaWebService )
            action = new JavaEjbAddToDeploymentProfiles(false);
        else if( service instanceof PLSQLWebService )
            action = new PlsqlAddToDeploymentProfiles();
        else
            action = new AddToDeploymentProfiles(false);
        action.setGenerator(dpGen);
        return action;
    }
}
