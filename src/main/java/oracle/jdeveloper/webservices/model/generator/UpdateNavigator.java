package oracle.jdeveloper.webservices.model.generator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.EditorUtil;
import oracle.ide.layout.ViewId;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.BitField;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

/**
 * Registers the generated files under a web service node, saves the project, optionally opens the
 * WSDL editors and selects the node. Subclasses decide where the node file lives.
 */
public abstract class UpdateNavigator extends GeneratorAction {
  private boolean m_openFiles;
  
  public UpdateNavigator(boolean openFiles) {
    super(true);
    m_openFiles = openFiles;
  }

  protected void action() throws GenerationException {
    Set<Node> svcNodes   = m_generator.getNodeChildren();
    Set<Node> projNodes  = m_generator.getProjectChildren();
    WebService service = (WebService)m_generator.getModel();
    WebServiceNode serviceNode = updateForWebService(service, 
                                                     m_generator.getSourcePath(), 
                                                     svcNodes, projNodes);
    m_generator.setMainNode(serviceNode);
    m_generator.getLogWriter().println(
        GeneratorArb.getString(27));
  }
  
  protected WebServiceNode updateForWebService(WebService service, 
                                               URL sourcePath,
                                               Set<Node> svcNodes, 
                                               Set<Node> projNodes)
    throws GenerationException 
  {
    WebServiceNode serviceNode = null;
    try {
      Project activeProject = service.getTargetProject();
      List added = new ArrayList();
      
      // set up the webService node and add nodes to it 
      URL nodeURL = deriveModelLocation(service, sourcePath);
      // The model location is set before the lookup so that the service and its node point at the
      // same URL.
      service.setModelLocation(nodeURL);

      serviceNode = (WebServiceNode)NodeFactory.find(nodeURL);
      URL oldNodeURL = null;
      boolean newNode = serviceNode == null;
      // If no node exists at the new URL and an existing service had an earlier location, the old
      // node is reused. Its file is renamed on disk to the new location and the node follows it.
      if (newNode && !service.isNewModel() && service.getPreviousState() != null) {
        oldNodeURL = service.getPreviousState().getModelLocation();
        serviceNode = (WebServiceNode)NodeFactory.find(oldNodeURL);
        // config has to be renamed on disk.
        URLFileSystem.renameTo(oldNodeURL, nodeURL);
        NodeFactory.recache(oldNodeURL, nodeURL, serviceNode, true);
      }
      
      // For a renamed node, any child not produced by this run is a leftover and gets closed and
      // deleted. In every other case a node is found or created at the new URL and bound to the
      // service.
      if (oldNodeURL != null && serviceNode != null) {
        // delete all files except current service/project files.
        List oldFiles = new ArrayList();
        Iterator it = serviceNode.getChildren();
        while (it.hasNext()) {
          Object next = it.next();
          // if the node is not part of the current collection then add it
          // to the list of files to delete.
          if (!svcNodes.contains(next) && !projNodes.contains(next))
            oldFiles.add(next);
        }
        
        closeAndDelete(serviceNode, oldFiles);
      } else {
        // create a new node
        serviceNode = 
          (WebServiceNode)NodeFactory.findOrCreate(WebServiceNode.class,
                                                   nodeURL);
        serviceNode.setWebService(service);
        serviceNode.markDirty(true);
      }
      
      if (newNode)
        added.add(serviceNode);
      
      // Children already present are skipped, so repeated runs do not add duplicates.
      for (Node nextChild : svcNodes) {
        if (!serviceNode.containsChild(nextChild)) {
          serviceNode.add(nextChild, true);
          added.add(nextChild);
        }
      }
      serviceNode.markDirty(true);

      for (Node nextChild: projNodes) {
        added.add(nextChild);
      }
      
      // The node is saved here only when its file does not exist yet. Otherwise it is just marked
      // dirty.
      if (!URLFileSystem.exists(serviceNode.getURL()))
        serviceNode.save();
      
      // update the navigator.
      UpdateMessage.fireStructureChanged(activeProject);
      activeProject.save();
      
      if (m_openFiles) {
        for (Node nextChild : svcNodes) {
          if (nextChild instanceof WSDLArtifactNode)
            EditorUtil.openExplicitDefaultEditorInFrame(nextChild);
        }
      }
      
      // Any failure is reported as a GenerationException. Steps already done, such as the rename,
      // are not undone.
      selectNodeInNavigator(serviceNode);
    } catch (Exception ex) {
      throw new GenerationException(GeneratorArb.getString(15), ex);
    }
    
    return serviceNode;
  }
  
  protected abstract URL deriveModelLocation(WebService service, URL sourcePath);

  protected void closeAndDelete(WebServiceNode webService, List nodes)
  {
    // Editors are closed without a prompt before the files are deleted.
    CloseNodeCommand cmd = new CloseNodeCommand();
    cmd.setNeedConfirm(false);
    cmd.close(nodes, true, true);
    
    Iterator it = nodes.iterator();
    while (it.hasNext()) {
      Node node = (Node)it.next();
      webService.remove(node, true);
      URLFileSystem.delete(node.getURL());
    }
  }
  
  protected void selectNodeInNavigator(Node serviceNode) {
    
    /*
     * Choose the navigator to show the node in, taking into account that the
     * last active navigator may not be one of the standard ones.
     */
    NavigatorManager                   nm;
    NavigatorWindow                    nw = Ide.getLastActiveNavigator();
    
    // With no active navigator, the workspace navigator is used.
    if(nw == null)
      nm = NavigatorManager.getWorkspaceNavigatorManager();
    else
    {
      NavigatorManager                 appMan;
      NavigatorManager                 sysMan;
      ViewId                           id;
      DockStation                      dockStation;
      int                              status;
      
      appMan     = NavigatorManager.getApplicationNavigatorManager();
      sysMan     = NavigatorManager.getWorkspaceNavigatorManager();
      nm = nw.getManager();
      
      //  Is last open and active navigator either the standard system or
      //  application, by comparing its NavigatorManager match?
      
      if(nm == appMan || nm == sysMan)
      {  //Yes, a standard navigator is still last active, so keep it.
      }
      else
      {  //  No, a non-standard navigator was last active. Pick a standard
        //  one depending on the dock status of the system navigator.
        
        id         = new ViewId(sysMan.getNavigatorWindow().getId());
        dockStation     = DockStation.getDockStation();
        status     = dockStation.getDockableStatus(dockStation.getDockable(id));
        
        
        // When the last active navigator is non-standard, a dock status bit of the workspace
        // navigator decides between it and the application navigator.
        if(BitField.isSet(status, 8))
          nm = sysMan;
        else
          nm = appMan;
      }
    }

    
    nm.openNavigator(Context.newIdeContext(serviceNode));
  }
}
