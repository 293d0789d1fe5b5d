/*
 * After proxy generation, brings the proxy node in the navigator into line with the generated
 * files. action reuses the proxy node already in the project, or finds or creates one at the proxy
 * file URL. It closes and deletes every child node that is not in the generator's set of generated
 * nodes, then attaches the proxy model and makes the generated set the node's children. It saves
 * the node only when its file is missing, can open the client files in editors, and fires a
 * structure change on the project. For async services it also queries the project index for
 * WebService-annotated Java files and registers the class files with WebServiceManager.
 */
package oracle.jdeveloper.webservices.model.proxy.generator;

import java.awt.EventQueue;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.editor.EditorUtil;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.ResultCallback;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;

/**
 * Updates the navigator after proxy generation.
 */
public class ProxyUpdateNavigator extends GeneratorAction
{

    /**
     * Whether the proxy client files should be opened in an editor.
     */
    private boolean m_openFiles;

    /**
     * Creates a new ProxyUpdateNavigator object.
     *
     * @param openFiles whether to open the proxy client files afterwards
     */
    public ProxyUpdateNavigator(boolean openFiles)
    {
      super(true);
      m_openFiles=openFiles;
    }

    protected void action() throws Exception
    {
        WebServiceProxy  proxy = (WebServiceProxy)m_generator.getModel();
        Project  proj = proxy.getTargetProject();
        WebServiceProxyNode   oldNode = proxy.getProxyAlreadyInProject();
        WebServiceProxyNode   node = null;
        // the generated files, which must not be removed from the node
        Set<Node> proxyNodes= m_generator.getNodeChildren();

        // Is there an existing proxy? If yes,  refresh that node + files
        if (oldNode != null)
        {
          node = oldNode;
          // The node's old file is deleted before its children are pruned. The node is then moved
          // to the proxy file URL below.
          URLFileSystem.delete(node.getURL());
          Iterator children = node.getChildren();
          CloseNodeCommand cmd=new CloseNodeCommand();
          cmd.setNeedConfirm(false);
          while (children.hasNext())
          {
            Object next=children.next();
            // A child is kept only if the generator produced it. With children A and B and
            // generated set {B}, A is closed without confirmation and its file deleted, while B
            // stays.
            if (next instanceof Node && !proxyNodes.contains(next))
            {
              Node n=(Node)next;
              cmd.close(n);
              URLFileSystem.delete(n.getURL());
            }
          }
          URL oldURL = node.getURL();
          node.setURL(proxy.getProxyFileURL());
          // Re-keys the node cache from the old URL to the new one, so that NodeFactory.find on
          // the proxy file URL returns this same node.
          NodeFactory.recache(oldURL, node.getURL(), node, true);
        }
        else  // otherwise, create a new one
        {
          URL nodeURL=proxy.getProxyFileURL();
          node= (WebServiceProxyNode)NodeFactory.find(nodeURL);
	  if (node==null) {
		  
	          node = 
	             (WebServiceProxyNode)NodeFactory.findOrCreate(WebServiceProxyNode.class,  nodeURL);
	          // If the model records an earlier location that differs from the new node's URL, the
	          // node cached there loses its file. Its non-generated children are closed, deleted
	          // and uncached, and then the old URL itself is uncached.
	          if (proxy.getModelLocation()!=null) {
	        	  URL oldURL=proxy.getModelLocation();
	        	  if (oldURL!=null && !oldURL.equals(node.getURL())) {
	       	          oldNode=(WebServiceProxyNode)NodeFactory.find(oldURL);
	        		  if (oldNode!=null) {
	        	          URLFileSystem.delete(oldURL);
	        	          Iterator children = oldNode.getChildren();
	        	          CloseNodeCommand cmd=new CloseNodeCommand();
	        	          cmd.setNeedConfirm(false);
	        	          while (children.hasNext())
	        	          {
	        	            Object next=children.next();
	        	            if (next instanceof Node && !proxyNodes.contains(next))
	        	            {
	        	              Node n=(Node)next;
	        	              cmd.close(n);
	        	              URLFileSystem.delete(n.getURL());
	    					  NodeFactory.uncache(n.getURL());
	        	            }
	        	          }
						NodeFactory.uncache(oldURL);	
	        		  }
	        	  }
	          }
	  } else {
    	  // A node is already cached at the proxy URL but is not recorded as the existing proxy.
    	  // Only its non-generated children are pruned, and the node's own file is left in place.
    	  Iterator children = node.getChildren();
          CloseNodeCommand cmd=new CloseNodeCommand();
          cmd.setNeedConfirm(false);
          while (children.hasNext())
          {
            Object next=children.next();
            if (next instanceof Node && !proxyNodes.contains(next))
            {
              Node n=(Node)next;
              cmd.close(n);
              URLFileSystem.delete(n.getURL());
              NodeFactory.uncache(n.getURL());
            }
          }
	  }
        }
        node.setWebServiceProxy(proxy);
        // the edited proxy is unsaved state of the node (saved below when new, else by Save All)
        node.markDirty(true);
        // Every child is detached, then only the generated nodes are added back. The containsChild
        // check keeps a node from being added twice.
        node.removeAll(false);
        // add only the files that are not already children of the node
        for (Node nextChild : proxyNodes) {
        	if (!node.containsChild(nextChild)) {
        		node.add(nextChild, true);
        	}
        }
        
        // save the node only if its file doesn't exist yet
        if (!URLFileSystem.exists(node.getURL()))
        {
          // An existing file is left unsaved here, so the dirty mark set above carries the new
          // proxy state.
          node.save();
        }
        m_generator.getLogWriter().println(GeneratorArb.getString(46));

        List<URL> clients=proxy.getProxyClients();
        // Editors open only when requested and when at least one client URL exists. Each client is
        // looked up as a node by URL before it is opened.
        if (m_openFiles && clients!=null && clients.size()>0)
        {
          for (URL client: clients)
          {
            EditorUtil.openExplicitDefaultEditorInFrame(NodeFactory.find(client));
          }
        }
        UpdateMessage.fireStructureChanged(proj);
        if (proxy.isServiceAsync()) {
        	doCallbackServiceIcons(proxy);
        }
    }

	private void doCallbackServiceIcons(WebServiceProxy proxy)   {
		// The query runs through a callback. result is called per matching file and done releases
		// the index, so the index stays held until the query ends.
		final Index index=IndexManager.getIndexManager().getIndex(proxy.getTargetProject());
		QueryCriteria qc= new QueryCriteria();
		qc.put("java.annotation", "WebService");
		qc.put("file.extension", ".java");
		index.query(qc, new ResultCallback<URL>() {

		public void result(URL resultURL) {    			
			try {
				// Each result waits three seconds on the callback thread before handing work to
				// the event thread. An interruption only cuts that wait short.
				Thread.sleep(3000);
				} catch (InterruptedException ie) { };
			// invoke in non-indexing thread!!
			EventQueue.invokeLater(new Runnable() {

			    public void run() {
			    	try {
			    		// Exceptions from setIcon are swallowed, so a file that fails to parse or
			    		// resolve does not stop the rest.
			    		setIcon(resultURL);
			    	} catch (Exception ex) {

			    	}
			    }
			});

			}
			public void done() {
				EventQueue.invokeLater(new Runnable() {

				    public void run() {
				    }
				});
				index.release();;
			}
			private void setIcon(URL fileURL) {
				WebServiceProxy proxy  = (WebServiceProxy) m_generator.getModel();
				JavaManager jm  = JavaManager.getJavaManager(proxy.getTargetProject());
				SourceFile javaFile = jm.getSourceFile(fileURL);
				SourceClass srcClass = javaFile.getSourcePrimaryClass();
   	            // Only files whose primary type is a class are registered. Other kinds of type are
   	            // skipped.
   	            if (srcClass.isClass()) {
   	            	WebServiceManager.addServiceURL(fileURL);
       		   	}
			}});
	}

}
