/*
 * Removes a web service from a project. Its web.xml servlet, mapping and, for JMS,
 * resource-reference entries are removed through WebXMLGenerator, and a Java service's .dd file is
 * deleted. The container is then emptied, each open project holding it is saved, and the container
 * and its children are closed, their files deleted and the project's listeners notified. The
 * removal list is filled before the container is emptied, so the later steps still reach the
 * children.
 */
package oracle.jdevimpl.webservices.generator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.model.Locatable;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdevimpl.webservices.ide.WebServicesContainer;
import oracle.jdevimpl.webservices.util.URIUtil;

public class JAXRPCGenerator
{
  public JAXRPCGenerator()
  {
  }

  public void removeService(Project project, WebServicesContainer serviceNode) throws Exception
  {
    Iterator i = serviceNode.getChildren();
    List removeNodes = new ArrayList();
    // The container goes into the list with its children, so it is closed, deleted and reported
    // with them.
    removeNodes.add(serviceNode);
    while( i.hasNext() )
    {
      Node n = (Node)i.next();
      removeNodes.add(n);
    }

    WebXMLGenerator webXmlGen = new WebXMLGenerator(project);
    /* handle the removal of artifacts related to the service type */
    switch( serviceNode.getServiceType() )
    {
      case JAVA:
      {
        // removeService returns false when no servlet named by the URI in Java form was removed or
        // the edit rolled back; only then is the Java class name tried.
        if( !(webXmlGen.removeService(URIUtil.uriToJava(serviceNode.getURIString()))) )
          webXmlGen.removeService(serviceNode.getJavaClassName());

        /* delete dd */
        String ddString = serviceNode.getDDFileLocation();
        // Only a .dd location is deleted; if it does not form a URL by itself it is resolved
        // against the directory of the container's own file.
        if( ddString!= null && ddString.endsWith(".dd") )
        {
          URL ddUrl = URLFactory.newURL(ddString);
          if( ddUrl == null )
            ddUrl = URLFactory.newURL(URLFileSystem.getParent(serviceNode.getURL()),ddString);
          URLFileSystem.delete(ddUrl);
        }

        break;
      }
      case PLSQL:
      {
        if( !(webXmlGen.removeService(URIUtil.uriToJava(serviceNode.getURIString()))) )
          webXmlGen.removeService(serviceNode.getPlSqlClassName());
        break;
      }
      case JMS:
      {
        String[] resRefNames = null;
        // Four names are removed only for a send-and-receive service using reply-to; otherwise
        // just the primary connection factory and destination.
        if( serviceNode.hasJmsSendAndReceive() && serviceNode.isJmsReplyTo() )
        {
          resRefNames = new String[4];
        } else {
          resRefNames = new String[2];
        }
        resRefNames[0] = serviceNode.getJmsPrimaryConnectionFactory();
        resRefNames[1] = serviceNode.getJmsPrimaryDestination();
        if( resRefNames.length == 4 )
        {
          resRefNames[2] = serviceNode.getJmsReplyToConnectionFactory();
          resRefNames[3] = serviceNode.getJmsReplyToDestination();
        }
        webXmlGen.removeResourceRefs(URIUtil.uriToJava(serviceNode.getURIString()),resRefNames);
        webXmlGen.removeService(URIUtil.uriToJava(serviceNode.getURIString()));
        break;
      }
      // Other service types leave web.xml unchanged.
      default:
        break;
    }

    // Collect the open projects containing the service so they can be saved
    // once the service's children have been removed.

    List dirtyProjects = new ArrayList();
    Workspaces workspaces = Ide.getWorkspaces();
    Iterator wsIt = workspaces.getChildren();
    while( wsIt.hasNext() )
    {
      Object wsObj = wsIt.next();
      if( wsObj instanceof Workspace )
      {
        Workspace ws = (Workspace)wsObj;
        if( ws.isOpen() )
        {
          Iterator pIt = ws.getChildren();
          while( pIt.hasNext() )
          {
            Object pObj = pIt.next();
            if( pObj instanceof Project )
            {
              Project p = (Project)pObj;
              if( p.isOpen() )
              {
                if( p.containsChild(serviceNode) )
                {
                  dirtyProjects.add(p);
                }
              }
            }
          }
        }
      }
    }

    // Clearing the dirty flag on both sides of removeAll leaves the emptied container unmarked as
    // modified.
    serviceNode.markDirty(false);
    serviceNode.removeAll(true);
    serviceNode.markDirty(false);

    for( int j = dirtyProjects.size()-1; j >=0; j-- )
    {
      Project p = (Project)dirtyProjects.get(j);
      p.save();
    }

    CloseNodeCommand cmd = new CloseNodeCommand();
    cmd.setNeedConfirm(false);
    cmd.setContext(Context.newIdeContext(project));
    // Closing runs without a confirmation prompt and before the files are deleted below.
    cmd.close(removeNodes, true, true);

    for( int k=0; k<removeNodes.size(); k++ )
    {
      Object nde = removeNodes.get(k);
      // Only nodes with a URL are deleted from disk; others are just closed and reported.
      if (nde instanceof Locatable)
        URLFileSystem.delete(((Locatable)nde).getURL());
    }

    UpdateMessage.fireChildrenRemoved(project,removeNodes);
  }
}
