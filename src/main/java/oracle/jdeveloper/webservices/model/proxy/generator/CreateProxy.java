/*
 * Generates web service client code from a WSDL and adds the results to the IDE project, working
 * through the m_generator inherited from GeneratorAction. action() runs doGeneration, which may
 * copy or refresh a local WSDL and then produces JAX-RPC stubs (through an Ant build or
 * WebServiceTools) or JAX-WS stubs with a catalog entry. Each produced file is registered as a
 * node child of m_generator. updateProject then adds libraries, callbacks fire, and the proxy's
 * client classes are picked from those children. The "PLATFORM" value, file system, source path
 * and transaction token are shared through m_generator and the WebServiceProxy, so this order
 * matters.
 */
package oracle.jdeveloper.webservices.model.proxy.generator;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.webbrowser.ProxyOptions;
import oracle.j2ee.ws.common.tools.api.merge.MergeOptions;
import oracle.j2ee.ws.wsdl.extensions.partnerlink.PartnerLinkType;
import oracle.j2ee.ws.wsdl.extensions.partnerlink.Role;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceClassInitializer;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceFormalParameter;
import oracle.javatools.parser.java.v2.model.SourceFormalParameterList;
import oracle.javatools.parser.java.v2.model.SourceLexicalBlankline;
import oracle.javatools.parser.java.v2.model.SourceLexicalComment;
import oracle.javatools.parser.java.v2.model.SourceLocalVariable;
import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;
import oracle.javatools.parser.java.v2.model.SourceMember;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceSuperclassClause;
import oracle.javatools.parser.java.v2.model.SourceThrowsClause;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceBlockStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceIfStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceReturnStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceTryStatement;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.javatools.util.Holder;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.ant.AntManager;
import oracle.jdeveloper.ant.AntRunConfiguration;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.BinaryEncoding;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.PostGenerationCallback;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.proxy.ProxyPort;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.ValidationException;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.types.ClientType;
import oracle.jdeveloper.webservices.tools.types.WsdlToJavaConfig;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdeveloper.webservices.wsdl.DefinitionUtil;
import oracle.jdevimpl.webservices.ide.SunJaxWsCatalogNode;
import oracle.jdevimpl.webservices.util.ThreadUtil;
import oracle.jdevimpl.webservices.util.XMLUtils;
import oracle.jdevimpl.webservices.util.XmlModelUtil;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is the 'create proxy' Generator action.  It is
 * responsible for creating the client-stub classes matching
 * the WSDL descriptor(s) and updating the contextual proxy node.
 *
 */
public class CreateProxy extends GeneratorAction 
{

  public CreateProxy()
  {
    super(false);
  }


  /**
   * Drives one generation run. doGeneration fills m_generator's node children with the WSDL, the
   * descriptor and the generated files, and updateProject adds libraries. Each
   * PostGenerationCallback in list order then gets the proxy and a context built for its target
   * project. Only after the callbacks does the proxy receive its client-class URLs, picked from
   * those node children in a way that depends on the "PLATFORM" value. Callbacks therefore still
   * see the client list from before this run.
   */
  @Override
  protected void action()
      throws GenerationException
  {
    WebServiceProxy proxy = (WebServiceProxy)m_generator.getModel();
    doGeneration(proxy);
    updateProject(proxy);
    Context ctx = new Context(proxy.getTargetProject());
    java.util.List callbacksList = m_generator.getCallbacksList();
    for (int i=0; i<callbacksList.size(); i++)
    {
        PostGenerationCallback cb = (PostGenerationCallback)callbacksList.get(i);
        cb.generationComplete(proxy, ctx);
    }
    
    //from the proxy, determine the location of the proxy class and save it
    Object platform = m_generator.get("PLATFORM");
    // Plain JAX-RPC style: the single client is whichever node the set's iterator yields last. At
    // least one node child is expected here, since last starts as null.
    if (PlatformUtils.ClientStyle.JAX_RPC.equals(platform))
    {
      List proxyClients = new ArrayList();
      Set nodes = m_generator.getNodeChildren();
      Node last = null;
      // The loop body is empty: the update clause both advances the iterator and stores the
      // element, so after the loop last holds the final element.
      for (Iterator it = nodes.iterator(); it.hasNext(); last = (Node)it.next());
      proxyClients.add(last.getURL());
      proxy.setProxyClients(proxyClients);
    }
    else if (PlatformUtils.ClientStyle.JAX_RPC_WLS.equals (platform))
    {
        // WebLogic JAX-RPC style: a wrapper "PortClient" class is built for each service endpoint
        // interface, and their URLs become the clients. An empty result means the expected
        // generated interfaces and implementation were not all found among the node children.
        List proxyClients = createJAXRPCWLSClientClasses();
        if (proxyClients.size() == 0)
        {
            // Unable to identify the generated service and service endpoint interfaces
            // Use old method of finding the generated service interface
            
            Set nodes = m_generator.getNodeChildren();
            JavaManager jm = JavaManager.getInstance(proxy.getTargetProject());
            proxyClients = new ArrayList();
            for (Iterator it = nodes.iterator(); it.hasNext();)
            {
              Node node = (Node)it.next();
              // The fallback keeps a node only when its label ends in "Service.java" and its
              // parsed primary class is an interface assignable to javax.xml.rpc.Service. For
              // example, a "HelloService.java" declaring a class rather than an interface is
              // skipped. The result may be empty and is stored as it is.
              if (node.getShortLabel().endsWith("Service.java"))
              {
                  SourceFile sf = jm.getSourceFile(node.getURL());
                  if (sf != null)
                  {
                      SourceClass sc = sf.getSourcePrimaryClass();
                      if (sc != null && sc.isInterface() &&
                          jm.getClass("javax.xml.rpc.Service").
                              isAssignableFrom(sc))
                      {
                          proxyClients.add(node.getURL());
                      }
                  }
                  
              }
            }
        }
        proxy.setProxyClients(proxyClients);
    }    
    else
    {
      // Every other style (the JAX-WS ones) treats each node child whose short label ends in
      // "Client.java" as a client. For example, "HelloPortClient.java" qualifies while
      // "HelloService.java" does not.
      Set nodes = m_generator.getNodeChildren();
      List proxyClients = new ArrayList();
      for (Iterator it = nodes.iterator(); it.hasNext();)
      {
        Node node = (Node)it.next();
        if (node.getShortLabel().endsWith("Client.java"))
        {
          proxyClients.add(node.getURL());
        }
      }
      proxy.setProxyClients(proxyClients);
    }

  }


  /**
   * Creates the proxy from the specified WSDL descriptor or from
   * a local copy of it.  A local copy is made when the user asks
   * for it or when the WSDL document is not concrete.
   *
   */
  private void doGeneration( WebServiceProxy proxy )
      throws GenerationException
  {
    // A local copy is used when the WSDL is not concrete or when the user asked for one. Otherwise
    // generation reads the WSDL where it is and this whole block is skipped.
    if ( !proxy.isConcreteWSDL() || proxy.getMakeLocal() )
    {
      // The following conditions handle maintaining a copy on the
      // local file system which is a copy of the original WSDL it's based
      // on.
      if ( proxy.getOriginalWSDLURL() == null )
      {
        // With no original URL recorded, the proxy has never been copied, so the copy is made now
        // and its URL becomes the proxy's local WSDL.
        URL localWsdlURL = copyWsdLocally(proxy);
        proxy.setLocalWSDL(localWsdlURL);
      }

      // The following are for refresh cases
      else if ( proxy.getRefreshLocal() )
      {
        // Refresh of a locally copied WSDL. Work happens only when the original still exists and
        // differs from the current WSDL URL. In that case the old local WSDL and its imports are
        // closed and deleted before the new copy is fetched. The refresh flag is cleared only on
        // that path, so a missing original leaves it set.
        if ( proxy.getMakeLocal() ) //pure option is selected
        {
          URL origWSDL = proxy.getOriginalWSDLURL();
          URL dst = proxy.getWSDLURL();

          try
          {
            if ( origWSDL != null && URLFileSystem.exists(origWSDL) &&
                 !origWSDL.equals(dst) )
            {
              deleteWsdlNodes(proxy);
              copyWsdLocally(proxy);
              proxy.setRefreshLocal(false);
            }
          }
          catch ( Exception ex )
          {
            // Any failure, including one from the delete or the copy, is wrapped in a
            // GenerationException with a resource message, and the refresh flag then stays set.
            throw new GenerationException(GeneratorArb.getString(45), ex );
          }
        }
        else
        {
          //concrete selected, and refresh selected.
          try
          {
            // Refresh of a concrete WSDL. The old local files are removed, the original is fetched
            // into the project's directory, createConcreteWsdl is run with the original URL and
            // the fetched file, and the result is copied over the proxy's WSDL URL. Only the main
            // document at index 0 of the fetched files is moved.
            deleteWsdlNodes(proxy);

            // The temporary directory is the parent of the project file URL, i.e. the directory
            // that holds the project file.
            URL tempWSDLDir =
              URLFileSystem.getParent(proxy.getTargetProject().getURL());

            FileSystem fileSystem = m_generator.getFileSystem();

            File tempWSDLFile =
              new WebServiceTools().fetchWsdlExt(proxy.
                                                 getOriginalWSDLURL(),
              null,
              new File(URLFileSystem.
                       getPlatformPathName(tempWSDLDir)),
              fileSystem)[0];
            new WebServiceTools().createConcreteWsdl(proxy.
              getOriginalWSDLURL(), tempWSDLFile, fileSystem);
            URL tempWSDLURL =
              URLFactory.newFileURL(tempWSDLFile);

            //Move it to the local wsdl url
            URLFileSystem.copy(tempWSDLURL, proxy.getWSDLURL());
            // The rewritten WSDL is registered as a project child because deleteWsdlNodes uncached
            // and detached the previous node for this URL.
            m_generator.addProjectChild(NodeFactory.findOrCreate(proxy.
              getWSDLURL()));
            // The temporary fetched file is removed once its content sits at the proxy's WSDL URL.
            URLFileSystem.deleteEx(tempWSDLURL);
          }
          catch ( Exception ex )
          {
            throw new GenerationException(GeneratorArb.getString(45), ex );
          }
        }
      }
    }
    
    try
    {
      File[] proxyFiles;
      
      // Actually call the lower-level client code generation.                
      if ( PlatformUtils.CLIENT_RPC_SET.contains(
        m_generator.get("PLATFORM")) )
      {
        // Platforms in CLIENT_RPC_SET take the JAX-RPC path, which splits again into the tools API
        // and an Ant build. Every other platform value takes the JAX-WS path.
        proxyFiles = createJaxRpcProxy(proxy);
      }
      else
      {
        proxyFiles = createJaxWsProxy(proxy);
      }

      // Keep the descriptor name in line with the generated service class.
      Node ddNode = NodeFactory.find(proxy.getOracleWebServicesXML());
      // NodeFactory.find returns only an already known node, so the descriptor is handled only
      // when it is loaded. checkDescriptor may rename its file to match a generated Service
      // subclass before the node is added as a child.
      if (ddNode != null)
      {
          checkDescriptor (ddNode, proxyFiles);
          m_generator.addNodeChild(ddNode);
      }
      //Determine if the WSDL should be shown again--same location in 
      // the project
      URL wsdl = proxy.getWSDLURL();
      // toRelativeSpec yields null when the WSDL lies outside the source path. Neither the WSDL
      // nor its recorded imports are then added as node children.
      if ( URLFileSystem.toRelativeSpec(wsdl,
                                        m_generator.getSourcePath(),
                                        true) != null )
      {
        m_generator.addNodeChild(NodeFactory.findOrCreate(wsdl));

        //add the wsdl imports if any
        List<URL> list = proxy.getProxyWSDLImportList();
        if (list != null && list.size () > 0)
        {
            for (int imports= 0; imports < list.size(); imports ++)
            {
                m_generator.addNodeChild(NodeFactory.findOrCreate(list.get(imports)));
            }
        }
      }

      // Each generated file becomes a node child, which is where action() later looks for client
      // classes.
      for ( int j = 0; j < proxyFiles.length; ++j )
      {
        m_generator.addNodeChild(NodeFactory.findOrCreate(URLFactory.newFileURL(proxyFiles[j])));
      }

    }
    catch ( GenerationException ge )
    {
      // Rethrown as it is, so the generic catch below does not wrap a GenerationException a second
      // time.
      throw ge;
    }    
    catch ( Exception ex )
    {
      // All other failures become a GenerationException carrying a resource message and the
      // original cause.
      throw new GenerationException(GeneratorArb.getString(45), ex );
    }
  }

  /**
   * Copies the WSDL and its imports into the local proxy directory
   * and updates the port endpoints in the copy.
   * The method returns the URL in the local project
   * directory of the main wsdl that was copied.
   */
  private URL copyWsdLocally( WebServiceProxy proxy )
      throws GenerationException
  {
    // Creates the copy of the WSDL and associated files
    // on a 'local' directory in the project.  This copy will
    // be used as the basis for the associated wrapper classes.

    URL localWSDLDir = getLocalWSDLDirectory(proxy);
    // The local directory is created first because fetchWsdlExt writes the WSDL and its imports
    // into it.
    URLFileSystem.mkdirs(localWSDLDir);

    // The original binding files are handed to the fetch. They are recorded as the proxy's local
    // binding files only after the copy succeeds, so a failure skips that update.
    URL[] bindingFiles = proxy.getOriginalBindingFiles();
    URL localWSDL;
    try
    {
      //Use the original wsdl if there is one
      URL wsdlURL =
          proxy.getOriginalWSDLURL() != null ? proxy.getOriginalWSDLURL() : proxy.getWSDLURL();

      FileSystem fileSystem = m_generator.getFileSystem();
        
      // The source is the original WSDL when one is recorded, else the current WSDL URL. The
      // returned array is read with the main WSDL at index 0 and its imports after it.
      File[] localWSDLFiles =
        new WebServiceTools().fetchWsdlExt(wsdlURL,
                                           bindingFiles,
                                           new File(URLFileSystem.
                                                    getPlatformPathName(localWSDLDir)),
                                           fileSystem);
      File localWSDLFile = localWSDLFiles[0];
      // For an abstract WSDL, createConcreteWsdl is given the proxy's current WSDL URL and the
      // local main file, so the local copy used for generation is the concrete one.
      if ( !proxy.isConcreteWSDL() )
      {
        new WebServiceTools().createConcreteWsdl(proxy.getWSDLURL(),
          localWSDLFile, fileSystem);
      }
      localWSDL = URLFactory.newFileURL(localWSDLFile);
      // Add the local wsdl to the project
      m_generator.addProjectChild(NodeFactory.findOrCreate(localWSDL));
      //now handle the imports
      ArrayList<URL> list = new ArrayList<URL>(localWSDLFiles.length -
                                               1);
      // The import list skips index 0. For example, three fetched files give a two-element list
      // and a single file gives an empty list. deleteWsdlNodes later walks this list during a
      // refresh.
      for ( int i = 1; i < localWSDLFiles.length; i++ )
      {
        list.add(URLFactory.newFileURL(localWSDLFiles[i]));
      }
      proxy.setProxyWSDLImportList(list);
      
      // Endpoints the user changed on the proxy ports are written into the local copy, so
      // generation reads the changed addresses.
      checkPortEndpoints(proxy.getPorts(), localWSDL);
    }
    catch ( Exception ex )
    { 
      // Fetch, conversion and endpoint-update errors all surface as one GenerationException with
      // the cause attached.
      throw new GenerationException(GeneratorArb.getString(45), ex);
    }

    // Have to set this now that we know these attributes exist in the
    // project.
    proxy.setLocalBindingFiles(bindingFiles);
    return localWSDL;
  }

  /*
     * Method to delete wsdl nodes
     */

  private void deleteWsdlNodes( WebServiceProxy proxy )
    throws Exception
  {
    // One close command with confirmation turned off serves the main WSDL and every import, so a
    // refresh never stops to prompt the user.
    final CloseNodeCommand cmd = new CloseNodeCommand();
    cmd.setNeedConfirm(false);

    // The proxy node is looked up so that the deleted WSDL nodes can be detached from it
    // afterwards.
    URL nodeURL = proxy.getProxyFileURL();
    final WebServiceProxyNode proxyNode =
      (WebServiceProxyNode)NodeFactory.find(nodeURL);

    URL wsdlUrl = proxy.getWSDLURL();
    // Only a WSDL that still exists on disk is handled. Its node is closed on the IDE event
    // thread, and a failure to close does not stop the file deletion that follows.
    if (URLFileSystem.exists(wsdlUrl))
    {
        final Node wsdlNode = NodeFactory.find(wsdlUrl);
        try
        {
            ThreadUtil.runOnEventThread(new ThreadUtil.ThrowingRunnable()
            {
                @Override
                public void run()
                    throws Exception
                { 
                  cmd.close(wsdlNode); 
                }
            });
        } 
        catch (Exception ex) {}
        // Deleting the file and then uncaching the URL means a later findOrCreate for the same
        // URL, as in doGeneration's refresh, builds a fresh node.
        URLFileSystem.deleteEx(wsdlUrl);
        NodeFactory.uncache(wsdlUrl);
        // wsdlNode can be outside proxy dir, so containsChild return false
        if (proxyNode.containsChild(wsdlNode))
        {
            proxyNode.remove(wsdlNode);
        }
    }

    // Imports are treated the same way as the main WSDL. A null list means no imports were
    // recorded, and nothing more is done.
    List<URL> deps = proxy.getProxyWSDLImportList();
    if (deps != null)
    {
      Iterator<URL> iter = deps.iterator();
      while (iter.hasNext() )
      {
        final URL dep = iter.next();
        if (URLFileSystem.exists(dep))
        {
            final Node depNode = NodeFactory.find(dep);
            try
            {
                ThreadUtil.runOnEventThread(new ThreadUtil.ThrowingRunnable()
                {
                    @Override
                    public void run()
                        throws Exception
                    { 
                      cmd.close(depNode); 
                    }
                });
            } 
            catch (Exception ex) {}
            URLFileSystem.deleteEx(dep);
            NodeFactory.uncache(dep);
            // don't assume depNode is a sub node of proxyNode
            if (proxyNode.containsChild(depNode))
            {
                proxyNode.remove(depNode);
            }
        }
      }
    }
  }

  //
  //Creates the JAX-RPC client stubs for the selected platform.
  private File[] createJaxRpcProxy( WebServiceProxy proxy )
      throws IOException, WSDLException, ValidationException, GenerationException
  {
    // Only the two JAX-RPC styles are served here; any other "PLATFORM" value reaching this method
    // raises IllegalStateException.
    Object platform = m_generator.get("PLATFORM");
    if (PlatformUtils.ClientStyle.JAX_RPC.equals(platform))
    {
      return createJaxRpcOraProxy(proxy);
    }
    else if (PlatformUtils.ClientStyle.JAX_RPC_WLS.equals(platform))
    {
      return createJaxRpcWlsProxy(proxy);
    }
    throw new IllegalStateException("Not a valid RPC style");
  }

  /**
   * Builds WebLogic JAX-RPC stubs by writing a temporary Ant build file and running it inside the
   * IDE. The output is then discovered by file timestamps, because the Ant run only reports an
   * exit status. The copied WSDL and the temporary build file are removed in the finally block
   * whether or not the build succeeds.
   */
  private File[] createJaxRpcWlsProxy(WebServiceProxy proxy)
    throws IOException, WSDLException,
           ValidationException,
           GenerationException
  {
    // Taken before the build runs: any file under the source path modified after this instant
    // counts as generated output.
    long startTime = System.currentTimeMillis ();
    // Generate the WebLogic JAX-RPC client classes and Ant build file
    URL url = null;
    final WLJAXRPCAntFileGenerator generator =
        new WLJAXRPCAntFileGenerator();
    try
    {
        url = 
            generator.createTemporaryAntBuildFile(proxy, 
                                                  m_generator.getSourcePath());        

        // run apache ant from ide
        AntRunConfiguration config = new AntRunConfiguration();
        // The project's Ant settings are copied into a fresh configuration, so the JVM arguments
        // and class path added below apply to this run only.
        AntRunConfiguration.getInstance(proxy.getTargetProject()).copyTo(config);
      
        // - get the current java argument of the antrunconfiguration
        // - if there are any proxy settings append those to the existing java args
        // - update the antrunconfiguration with the modified java args
        String currentArgs = config.getJavaArgs();
        ProxyOptions po = ProxyOptions.getProxyOptions();
        // Example: existing arguments "-Xmx512m" plus proxy options "-Dhttp.proxyHost=h" and
        // "-Dhttp.proxyPort=80" give "-Xmx512m -Dhttp.proxyHost=h -Dhttp.proxyPort=80 ", with a
        // trailing space, which setJavaArgs receives as it is.
        StringBuilder sb = new StringBuilder();
        if (currentArgs != null && currentArgs.length() > 0)
        {
          sb.append(currentArgs);
          sb.append(' ');
        }        
        String[] proxyOptions = po.getJavaProxyOptions();
        if (proxyOptions != null)
        {
          for (String proxyOption : proxyOptions)
          {
            sb.append(proxyOption);
            sb.append(' ');
          }
        }
        config.setJavaArgs(sb.toString());

        // Add weblogic.jar to the Ant class path
        URLPath classpath = config.getClassPath();
        //Hard code the relative location of weblogic.jar
        String dir = Ide.getOracleHomeDirectory();
        
        //Get the folder where the server directory is
        URL oracleHome = URLFileSystem.getParent(URLFactory.newFileURL(new File(dir)));
        // Each entry is resolved against oracleHome, the parent of the IDE's home directory, and
        // appended to the copied class path so the Ant tasks can load weblogic.jar.
        String[] classpathEntries =
        {  "wlserver_10.3/server/lib/weblogic.jar"
        };
        for (String entry : classpathEntries)
        {      
            URL weblogic = URLFactory.newURL(oracleHome, entry);
            if (!URLFileSystem.exists(weblogic))
            {
                int i = 0;
            }
            classpath.add(weblogic);
        }
        config.setClassPath(classpath);

        config.setBuildfile(url);
        // Only the "build_client" target of the temporary build file is run.
        config.addTarget("build_client"); 


        // A non-zero result from runAnt is taken as a failed build and raised as a
        // GenerationException before any files are collected.
        int result = 
            AntManager.getAntManager().runAnt(Context.newIdeContext(), 
                                              config,
                                              true);    
        if (result != 0) 
        {
          // throw generation exception
          throw new GenerationException(GeneratorArb.getString(48));
        }

        // don't delete generated java files by mistake. We must 
        // know which files are new.
        // Get all file URLs under source path
        URL sourcePath = m_generator.getSourcePath();
        // Iterative depth-first walk of the source tree using a stack instead of recursion. Only
        // "file" URLs are visited and directories are pushed. A file is kept when it was modified
        // after startTime and its suffix does not end in "proxy". For example, a stub written
        // during the build is kept and an older hand-written class is not.
        Deque<URL> stack = new ArrayDeque<URL>();
        List<File> list = new ArrayList<File>();
        stack.push(sourcePath);
        while (!stack.isEmpty())
        {
            URL next = stack.pop();

            URL[] children = URLFileSystem.list(next);            
            for (URL child : children)
            {
                if (child.getProtocol().startsWith("file"))
                {
                    if (URLFileSystem.isDirectory(child))
                    {
                        stack.push(child);
                    }
                    else
                    {
                        // if is a new file but not proxy file
                        if (URLFileSystem.lastModified(child) > startTime && 
                            !URLFileSystem.getSuffix(child).endsWith("proxy"))
                        {
                            list.add(new File(URLFileSystem.getPlatformPathName(child)));
                        }
                    }
                }
            }
        }
        // Bump up _java_wsdl_mapping.xml version number to 1.1 
        checkWlsMappingFileVersion(list);
        
        // The array holds every new file found, including any mapping file just given a version.
        return list.toArray(new File[list.size()]);
      }
      finally
      {
        // Cleanup runs on both success and failure. url stays null when creating the build file
        // threw, and the build file deletion is then skipped.
        generator.deleteCopiedWsdl();
        if (null != url)
        {
          new File(URLFileSystem.getPlatformPathName(url)).delete();
        }
      }

  }
  /**
   * Builds Oracle JAX-RPC stubs directly through WebServiceTools.createProxyRpc, using its own
   * FileSystem with merging enabled for "ServiceImpl" Java files.
   */
  private File[] createJaxRpcOraProxy(WebServiceProxy proxy)
    throws IOException, WSDLException,
           ValidationException
  {
    Project proj = proxy.getTargetProject();
    File mappingFile = null;
    // The mapping file is passed only when its URL is set and the file exists; otherwise the tool
    // gets null.
    if ( proxy.getMappingURL() != null && URLFileSystem.exists(proxy.getMappingURL()) )
    {
      mappingFile =
          new File(URLFileSystem.getPlatformPathName(proxy.getMappingURL()));
    }

    WSDLToJavaProperties wtj = proxy.getWSDLToJavaProperties();

    // The descriptor file is passed only if it exists, else null.
    File oracleWebServices = 
      URLFileSystem.exists(proxy.getOracleWebServicesXML()) ?
        new File(URLFileSystem.getPlatformPathName(proxy.getOracleWebServicesXML())) :
        null;
    
    // Unlike the JAX-WS path, this path uses a new FileSystem tied to the project and the
    // generator's transaction token rather than m_generator.getFileSystem().
    FileSystem fileSystem = 
      new FileSystem(proj, m_generator.getTransactionToken());
    fileSystem.getMergeConfig().enableMergeForJavaFileType("ServiceImpl", true);
    
    MergeOptions mo = fileSystem.getMergeConfig().getMergeOptionsFor("ServiceImpl");
    // Merge rules for ServiceImpl: with code marking on, marked fields and methods that the new
    // generation no longer needs are deleted, and unmarked fields and methods are left untouched.
    mo.setCodeMarkingEnabled(true);
    mo.setActionForNotReqdMarkedFields(MergeOptions.ActionForNotReqdElem.DELETE);
    mo.setActionForNotReqdMarkedMethods(MergeOptions.ActionForNotReqdElem.DELETE);
    mo.setActionForNotReqdUnmarkedFields(MergeOptions.ActionForNotReqdElem.NONE);
    mo.setActionForNotReqdUnmarkedMethods(MergeOptions.ActionForNotReqdElem.NONE);
    
    // Empty default and root-value package names become null through ModelUtil.hasLength, and a
    // null service is passed as null. The class path given is the project's full class path as a
    // string, and DIME binary encoding is passed as a boolean flag.
    return new WebServiceTools().createProxyRpc(proxy.getWSDLURL(),
                                proxy.getService() == null ?
                                null : 
                                proxy.getService().toString() ,
                                m_generator.getProxyToolsPorts(),
                                new File(URLFileSystem.
                                            getPlatformPathName(m_generator.
                                                                getSourcePath())),
                                ModelUtil.hasLength(wtj.getDefaultPackage()) ?
                                wtj.getDefaultPackage() : null,
                                ModelUtil.hasLength(wtj.getRootValuePackage()) ?
                                wtj.getRootValuePackage() : null, 
                                PathsConfiguration.getInstance(proj).getClassPath().toString(),
                                proxy.getToolsCustomTypeMappingsArray(),
                                mappingFile,
                                oracleWebServices,
                                wtj.getUnwrapParameters(),
                                wtj.getGenerateDataBinding(),
                                wtj.getMapHeadersToParameters(),
                                wtj.getGenerateUnreferencedComplexTypes(),
                                proxy.isBPCompliant(),
                                proxy.getGenerateSampleClient(),
                                proxy.getBinaryEncoding() == BinaryEncoding.DIME,
                                fileSystem);
  }

  /**
   * Generates JAX-WS client classes. It sets the wsdlLocation baked into the client and records a
   * systemId-to-uri mapping in the project's JAX-WS catalog so that location resolves to the local
   * WSDL. It then runs the generator, with a callback binding for asynchronous process services,
   * makes the new files real, patches the generated service class, and syncs changed endpoints
   * into the WSDL.
   */
  private File[] createJaxWsProxy(WebServiceProxy proxy)
      throws ValidationException, IOException,
             WSDLException, GenerationException, Exception
  {
    WSDLToJavaProperties wtj = 
      (WSDLToJavaProperties) proxy.getPropertyGroup("WSDL_TO_JAVA_PROPERTIES");

    // set config properties for wsdl to java    
    final URL catalogFileLocation = proxy.getJAXWSCatalogFile();

    // wsdlURL is the wsdl reference we save to the catalog.xml
    final URL wsdlURL = proxy.getWSDLURL();
    // The main configuration filters on the proxy's service; the asynchronous branch below may
    // replace its filter.
    WsdlToJavaConfig cfg = getJaxWSConfig(proxy, wtj, wsdlURL, false);

    // This is the catalog's "uri" value: the WSDL path relative to the catalog file, or the WSDL's
    // absolute form when no relative path can be built.
    String relativeToCatalogFile = URLFileSystem.
        toRelativeSpec(wsdlURL, catalogFileLocation, false);
    if ( relativeToCatalogFile == null )
    {
        relativeToCatalogFile = wsdlURL.toExternalForm();
    }
    
    // add catalog entry

    //the key
    URL originalURL =
        proxy.getOriginalWSDLURL() != null ? proxy.getOriginalWSDLURL() :
        wsdlURL;
    // The catalog key starts as the original WSDL's external form and may be replaced by a
    // server-side URL below. The Holder lets the catalog task read the final value.
    final Holder<String> originalWsdlLocation =
        new Holder<String>(originalURL.toExternalForm());

    // the value
    List<ProxyPort> proxyPorts = proxy.getPorts();

    // With no ports, setWsdlLocation is not called at all.
    if (proxyPorts.size() > 0)
    {
        // A file: original would otherwise be baked into the client as a local path, so the
        // location is derived from the first port's endpoint instead. Example: namespace "urn:x"
        // and service "Svc" give the spec "#%7Burn%3Ax%7DSvc?wsdl", which is resolved against the
        // endpoint URL.
        if (originalURL.getProtocol().equals("file"))
        {
            ProxyPort first = proxyPorts.get(0);
            String serviceName =
                first.getProxy().getService().getPath();
            String serviceNamespace =
                first.getProxy().getServiceTargetNamespace();
            URL serverSideWsdlURL =
                URLFactory.newURL(first.getEndpoint(),
                                      "#" + URLEncoder.encode("{" +
                                                                       serviceNamespace +
                                                                       "}" +
                                                                       serviceName,
                                                                       "UTF-8") +
                                      "?wsdl");
            // If the URL could not be formed, the client points at the local WSDL instead:
            // relative to the local WSDL directory when possible, otherwise by absolute URL. The
            // catalog key is not changed in that case.
            if ( serverSideWsdlURL != null )
            {
                cfg.setWsdlLocation(serverSideWsdlURL.toExternalForm());
                originalWsdlLocation.set(serverSideWsdlURL.toExternalForm());
            }
            else
            {
                // point to the local copy of the wsdl
                String relative =
                    URLFileSystem.toRelativeSpec(wsdlURL,
                                                 getLocalWSDLDirectory(proxy),
                                                 true);
                if ( relative != null )
                {
                    cfg.setWsdlLocation(relative);
                }
                else
                {
                    cfg.setWsdlLocation(wsdlURL.toExternalForm());
                }   
            }
        }
        else
        {
            //use original
            cfg.setWsdlLocation(originalURL.toExternalForm());
        }
    }

    XPathFactory xpathFactory = XPathFactory.newInstance();
    // The catalog node is created if needed, and its XML model context is what the transaction
    // below edits.
    final SunJaxWsCatalogNode catalogNode =
      (SunJaxWsCatalogNode)NodeFactory.findOrCreateOrFail(SunJaxWsCatalogNode.class,
                                                          catalogFileLocation);

    XmlContext waContext = XmlModelUtil.getContext(proxy.getTargetProject(),
                                                       catalogNode);

    final Holder<String> newWsdlLocationRelativeToCatalog =
            new Holder<String>(relativeToCatalogFile);
   // The catalog edit runs as a named model transaction; performTask receives the model from
   // waContext.
   new FixedNameTransactionTask(GeneratorArb.getString(50))
    {

      protected void performTask(AbstractModel model)
        throws XmlCommitException
      {
        // Tags the edit with the same transaction token m_generator hands to the other file
        // changes of this run.
        model.getContext().
          setTransactionToken(m_generator.getTransactionToken());
        Document document;
        try
        {
          document = model.getDocument();
          Element rootNode = document.getDocumentElement();
          String namespaceURI = "urn:oasis:names:tc:entity:xmlns:xml:catalog";

          // An empty catalog gets a root "catalog" element in the OASIS catalog namespace. An
          // existing root keeps its own namespace, and the "ns" prefix below is bound to it.
          if ( rootNode == null )
          {
            rootNode = document.createElementNS(namespaceURI, "catalog");
            model.insertNode(rootNode, DomPositionFactory.inside(document));
          }
          else
          {
            namespaceURI = rootNode.getNamespaceURI();
          } 

          XPath xpath = xpathFactory.newXPath();
          //using simple namespace context
          xpath.setNamespaceContext(new XMLUtils.SimpleNamespaceContext(namespaceURI,
            "ns"));
          // the system id is passed as a variable, not as expression text
          xpath.setXPathVariableResolver(new XPathVariableResolver()
          {
            // Returns the catalog key for $systemId and null for any other variable. Passing the
            // key this way keeps characters in the URL from being read as XPath syntax.
            public Object resolveVariable(QName variableName)
            {
              return "systemId".equals(variableName.getLocalPart()) ?
                originalWsdlLocation.get() : null;
            }
          });

          // by the system id 
          String expression =
            "/ns:catalog/ns:system[@systemId = $systemId]";


          // With no matching "system" entry, a new one is appended with the key as systemId and
          // the relative WSDL as uri. Otherwise only the first match's uri is rewritten, so
          // repeated generation updates the entry rather than duplicating it.
          NodeList result =
            (NodeList)xpath.evaluate(expression, document,
                                     XPathConstants.NODESET);
          if ( result.getLength() == 0 )
          {
            Element contextRootElement =
              document.createElementNS(namespaceURI, "system");
            contextRootElement.setAttributeNS("", "systemId", originalWsdlLocation.get());
            contextRootElement.setAttributeNS("", "uri",
                                              newWsdlLocationRelativeToCatalog.get());
            rootNode.appendChild(contextRootElement);
          }
          else
          {
            Element found = (Element)result.item(0);
            found.setAttributeNS("", "uri",
                                 newWsdlLocationRelativeToCatalog.get());
          }

        }
        catch (XPathExpressionException e)
        {
          // An XPath failure is printed, and the catalog is left as it was for this run.
          e.printStackTrace();
        }

      }
    }.run(waContext.getModel());

    // The catalog node is saved here only when its file does not exist yet.
    if (!URLFileSystem.exists(catalogFileLocation))
    {
        catalogNode.save();
    }
    FileSystem fileSystem = m_generator.getFileSystem();

    // Asynchronous service: each WSDL service whose local name matches the proxy's service is
    // filtered on, and its first port's port type is looked up for a partner link. If one is
    // found, the callback binding is the one whose port type is the partner link's second role's
    // port type. If no service name matches, nothing is generated on this path.
    if (proxy.isServiceAsync())
    {
        Definition d = proxy.getWebServiceModel().getWSDLModel();
        URI proxyService = proxy.getService();
        Map<QName, Service> services = d.getServices();
        for (Service service : services.values())
        {
            cfg.setFilterScope(WsdlToJavaConfig.FilterScope.SERVICE);
            QName nextServiceQName = service.getQName();
            if (!nextServiceQName.getLocalPart().equals(proxyService.toString()))
            {
                continue;
            }
            String serviceFilter = nextServiceQName.toString();
            cfg.setFilters(serviceFilter);
            Map portMap = service.getPorts();
            Collection values = portMap.values();
            Iterator it = values.iterator();
            // Only the first port in the service's port map is examined.
            Port port = (Port)it.next();
            PortType portType = port.getBinding().getPortType();
            Pair<PartnerLinkType, Role> p =
                DefinitionUtil.getPartnerLinkForPortType(d, portType.getQName());
            if (p != null)
            {
                Binding found = null;
                if (p.getSecond() != null)
                {
                    Role second = p.getSecond();
                    QName callbackPortTypeName = second.getPortTypeName();
                    PortType callbackPortType =
                        d.getPortType(callbackPortTypeName);
                    Map<Object, Binding> map = d.getBindings();
                    for (Binding b : map.values())
                    {                    
                        // The comparison is by object identity, which works because both port
                        // types come from the same Definition d.
                        if (b.getPortType() == callbackPortType)
                        {
                            found = b;
                            break;
                        }
                    }
                    
                }
                // A partner link with no second role, or with no binding for that role's port
                // type, is reported as a GenerationException naming the port type and the partner
                // link type.
                if (found == null)
                {
                    throw new GenerationException(GeneratorArb.
                        format(64,
                               portType.getQName(),
                               p.first.getName()));
                }
                // The callback configuration uses the callback package and is filtered to that
                // single binding by its qualified name.
                WsdlToJavaConfig callback = 
                    getJaxWSConfig(proxy, wtj, wsdlURL, true);
                callback.setFilterScope(WsdlToJavaConfig.FilterScope.BINDING);
                callback.setFilters(found.getQName().toString());
                new WebServiceTools().createAsyncClientForProcess(cfg,
                    callback, fileSystem);
               
            }
            else
            {
                // A port type without a partner link is generated as a plain client.
                new WebServiceTools().createProxy(cfg, fileSystem);
            }
        }
    }
    else
    {
        new WebServiceTools().createProxy(cfg, fileSystem);
    }
    
    // Each new file name is passed to makeFileReal as both arguments and placed in the returned
    // array. clearNewFiles then empties the set so a later run does not report these files again.
    Set<String> newFiles = m_generator.getFileSystem().getNewFileNames();
    File[] created = new File[newFiles.size()];
    int idx = 0;
    for (String file : newFiles)
    {
        m_generator.getFileSystem().makeFileReal(file, file);
        created[idx++] = new File(file);
    }
    m_generator.getFileSystem().clearNewFiles();
    
    // The generated service class gets its base-URL patch before the array is returned.
    postProcessServiceClass(created);

    // For an existing proxy with an original WSDL, user-changed endpoints are written into the
    // current WSDL.
    if(!proxy.isNewModel()&&proxy.getOriginalWSDLURL() != null )
    {
        // Changes on endpoints need to be saved to the local wsdl
        // in case the user changed the address.
        checkPortEndpoints (proxy.getPorts(), proxy.getWSDLURL());
    }
      
        
      return created;
  }

  private void postProcessServiceClass(final File[] created)
  {
    try
    {
      JavaManager jm =
        JavaManager.getInstance(m_generator.getContext().getProject());
      JavaType webClientAnnotation =
        jm.getClass("javax.xml.ws.WebServiceClient");
        for (File possibleCandidate : created)
        {
            URL candidate = URLFactory.newFileURL(possibleCandidate);
            // getSuffix includes the dot, so the check is against ".java".
            if (URLFileSystem.getSuffix(candidate).equals(".java"))
            {
                SourceFile jsf = jm.getSourceFile(candidate);
                if (jsf != null)
                {
                  SourceClass sc = jsf.getSourcePrimaryClass();
                  if (sc != null &&
                      sc.getAnnotation(webClientAnnotation) != null)
                  {
                    SourceTransaction st = jsf.beginTransaction();
                    try
                    {
                      postProcessClass(sc);
                      st.commit();
                    }
                    catch (Exception ex)
                    {
                      st.rollback();
                    }
                  }
                }
            }    
        }
    }
    catch (Exception ex)
    {
      // Failures outside a per-file transaction, such as resolving the annotation type, are
      // printed and the remaining files are skipped.
      ex.printStackTrace();
    }

  }

  // Makes the generated service class append a trailing '/' to the
  // base URL before it is used to resolve the wsdl location.
  private void postProcessClass(SourceClass sc)
  {
    // Walks fixed positions in the class. It takes the first initializer and its first statement
    // (a try), then the last element inside that (the try block), then that block's last statement
    // (an if). From the if's else branch it takes the first statement and that statement's first
    // element, and inserts the check before it. Example: base path "/app/svc" resolves "x.wsdl" to
    // "/app/x.wsdl", while "/app/svc/" resolves it to "/app/svc/x.wsdl".
    SourceClassInitializer sci =
      (SourceClassInitializer)sc.getSourceInitializers().get(0);
    SourceTryStatement sts =
      (SourceTryStatement)sci.getBlock().getContainedElements()[0];
    SourceElement[] stses =
      sts.getContainedElements()[0].getContainedElements();
    SourceBlock tryBlock = (SourceBlock)stses[stses.length - 1];

    SourceElement[] tryElements = tryBlock.getContainedElements();
    SourceIfStatement ifStatement =
      (SourceIfStatement)tryElements[tryElements.length - 1];
    SourceBlockStatement elseBlock =
      (SourceBlockStatement)ifStatement.getElseClause().getContainedElements()[0];
    SourceElement lastAssignment =
      elseBlock.getContainedElements()[0].getContainedElements()[0];
    // The inserted text names baseUrl and URL, so it only compiles where the initializer has a
    // baseUrl variable of type java.net.URL in scope.
    SourceElement fix =
      sc.getOwningSourceFile().getFactory().createStatementFromText("if (!baseUrl.getPath().endsWith(\"/\")) { \n" +
                                                                    "         baseUrl = new URL(baseUrl, baseUrl.getPath() + \"/\"); \n" +
                                                                    "}");

    fix.addSelfBefore(lastAssignment);
    System.out.println();

  }

  /**
   * Builds the JAX-WS generation settings shared by the main and callback runs; only the package
   * differs. Callback runs use the callback package, others the default package, and an empty
   * value becomes null. The service filter is a qualified name: for example, namespace "urn:x" and
   * service "Svc" give "{urn:x}Svc".
   */
  private WsdlToJavaConfig getJaxWSConfig(WebServiceProxy proxy,
                                          WSDLToJavaProperties wtj, URL wsdlURL,
                                          boolean isCallBack)
  { 
    String defPackage =
      isCallBack ? 
        (ModelUtil.hasLength(wtj.getCallbackPackage()) ?
          wtj.getCallbackPackage() : null) :
        (ModelUtil.hasLength(wtj.getDefaultPackage()) ?
          wtj.getDefaultPackage() : null);
    String rootValuePackage =
      ModelUtil.hasLength(wtj.getRootValuePackage()) ?
        wtj.getRootValuePackage() : null;

    // MIME binary encoding turns on swaRef. The binding files are the proxy's current ones, and
    // the output directory is the generator's source path.
    WsdlToJavaConfig cfg =
      new WsdlToJavaConfig(
                 defPackage,
                 rootValuePackage,
                 URLFileSystem.getPlatformPathName(m_generator.
                                           getSourcePath()),
                 wsdlURL,
                 // unwrapParams:
                 wtj.getUnwrapParameters(),
                 // useSwaRef:
                 proxy.getBinaryEncoding() == BinaryEncoding.MIME,
                 true,
                 // bindingFiles:
                 proxy.getBindingFiles() );   
    
    // Whether asynchronous methods are generated follows the proxy's own setting.
    cfg.setCreateAsync(proxy.getCreateAsync());
    // The sample client is asynchronous when the proxy has asynchronous service features,
    // otherwise synchronous.
    cfg.
    setSampleClientType(proxy.hasServiceAsyncFeatures() ? ClientType.JSE_ASYNC :
                        ClientType.JSE_SYNC);
    cfg.setFilterScope(WsdlToJavaConfig.FilterScope.SERVICE);
    cfg.setFilters("{" + proxy.getServiceTargetNamespace() + "}" +
                   proxy.getService().toString());
    return cfg;
  }

  private URL getLocalWSDLDirectory( WebServiceProxy proxy )
  {
    // This method returns a directory into which a local, updated,
    // project 'copy' of the WSDL should be created.   It is either used on
    // the initial generation of the local copy (either pure or GM)
    // or on a refresh.
    return proxy.getProxyClassDirectory();
  }

  /**
   * Adds the libraries the generated client needs, inside one batch change on the target project.
   * The client style read from "PLATFORM" decides them; when it is null, no style-related library
   * is added.
   */
  private void updateProject( final WebServiceProxy proxy )
  {
    Project proj = proxy.getTargetProject();
    proj.applyBatchChanges(new Runnable()
    {
      @Override
      public void run()
      {
        JProjectLibraries libs =
          JProjectLibraries.getInstance(proj);
        PlatformUtils.ClientStyle cs =
            (PlatformUtils.ClientStyle)m_generator.get("PLATFORM");
        // The style's main library is added first, then its annotation library when it has one.
        if (cs != null)
        {
            libs.addLibrary(cs.getLibrary());
        }
        
        // if required, add the annotation library too
        String library = null;
        if (cs != null)
        {        
            library = cs.getAnnotationLibrary();    
        }
        if (library != null)
        {
            libs.addLibrary (library);
        }
        // if missing, add the JAXB library too
        WSDLToJavaProperties wtj =
        (WSDLToJavaProperties)proxy.getPropertyGroup("WSDL_TO_JAVA_PROPERTIES");
        // The JAXB library is added only for the JAX-WS style with data binding on and the
        // JDEV_JAXB binding style; every other binding style falls to the empty default.
        if (cs != null && cs.equals(PlatformUtils.ClientStyle.JAX_WS) &&
            wtj.getGenerateDataBinding())
        {
        switch (wtj.getDataBindingStyle())
        {
            case JDEV_JAXB: libs.addLibrary ("JAXB");
                            break;
            default:
                            break;
        }
        }

        // When "Oracle JAX-RPC Client" is absent, "JAX-RPC Client" is removed and then added back
        // after it, so the two are added in that order.
        if ( cs != null && cs.equals(PlatformUtils.ClientStyle.JAX_RPC) &&
          !libs.containsKey("Oracle JAX-RPC Client") )
        {
          libs.removeLibrary("JAX-RPC Client");
          libs.addLibrary("Oracle JAX-RPC Client");
          libs.addLibrary("JAX-RPC Client");
        }
        
        // Asynchronous service features also need the "Oracle JAX-WS Client" library, whatever the
        // client style.
        if(proxy.hasServiceAsyncFeatures())
            libs.addLibrary("Oracle JAX-WS Client");  

      }
    });

  }
  
  /*
  * This method checks if the descriptor matches a generated service
  * class. If not, it searches the generated java classes for one
  * extending javax.xml.ws.Service and renames the descriptor after it.
  */
  private void checkDescriptor (Node ddNode, File[] proxyFiles)
  {
      // The descriptor path with ".xml" replaced by ".java" names the expected service class:
      // ".../HelloService.xml" gives ".../HelloService.java". A path without ".xml" is left alone.
      String serviceClassPath = ddNode.getURL().getPath();
      int index = serviceClassPath.lastIndexOf(".xml");
      if (index < 0) return;

      // Quick check, if instance is 'in' the new generatedFiles 
      // then it exists and nothing to do
      serviceClassPath = serviceClassPath.substring(0, index) + ".java";
      boolean bFileWasGenerated = false;
      // This URL path is compared as a plain string with File.getPath() of each generated file.
      for (int fi= 0; fi < proxyFiles.length; fi++)
      {
          if (proxyFiles[fi].getPath().equals (serviceClassPath) == true)
          {
              bFileWasGenerated = true;
              break;
          }
      }
      JavaManager jm = 
        JavaManager.getJavaManager(
            ((WebServiceProxy)m_generator.getModel()).getTargetProject());
      // If that class was generated and extends javax.xml.ws.Service, judged by the text of its
      // extends clause or by its resolved superclass, the descriptor name already fits.
      if (bFileWasGenerated)
      {
          SourceFile sf = jm.getSourceFile(URLFactory.newFileURL(serviceClassPath));
          if (sf != null)
          {
              SourceClass sc = sf.getSourcePrimaryClass();
              if (sc != null)
              {
                  SourceSuperclassClause sscc = sc.getSuperclassClause();
                  if ( sscc.getText().endsWith("javax.xml.ws.Service") )
                      return;
                  JavaType jt = sc.getSuperclass();
                  if ( jt != null && jt.getQualifiedName().equals("javax.xml.ws.Service"))
                      return;
              }
          }
      }

      // Otherwise the first generated ".java" class extending javax.xml.ws.Service decides the new
      // name. For example, ".../HelloService_Service.java" renames the descriptor to
      // ".../HelloService_Service.xml". The rename runs on the event thread, the proxy is pointed
      // at the new descriptor URL, and the search stops; if no class qualifies, nothing changes.
      for (int i= 0; i < proxyFiles.length; i++)
      {
          String filePath = proxyFiles[i].getPath();
          if (filePath.endsWith(".java"))
          {
              SourceFile jsf = jm.getSourceFile(URLFactory.newFileURL(filePath));
              if (jsf != null)
              {
                  SourceClass sc = jsf.getSourcePrimaryClass();
                  if (sc != null)
                  {
                      boolean bFound = false;
                      SourceSuperclassClause sscc = sc.getSuperclassClause();
                      if ( sscc.getText().endsWith("javax.xml.ws.Service") )
                        bFound = true;
                      if (bFound == false)
                      {
                          JavaType jt = sc.getSuperclass();
                          if ( jt != null && jt.getQualifiedName().equals("javax.xml.ws.Service"))
                              bFound = true;
                      }
                      if (bFound)
                      {
                          int newInd = filePath.lastIndexOf(".java");
                          if (newInd < 0) return;
                          
                          final String newPath = filePath.substring(0, newInd) + ".xml";
                          try
                          {
                              ThreadUtil.runOnEventThread (new ThreadUtil.ThrowingRunnable()
                              {
                                  @Override
                                  public void run ()
                                  throws Exception
                                  {
                                      URLFileSystem.renameTo (ddNode.getURL(), URLFactory.newFileURL(newPath));
                                  }
                              });
                          }
                          catch (Exception ex) {}
                          ((WebServiceProxy)m_generator.getModel()).setOracleWebServicesXML(URLFactory.newFileURL(newPath));
                          return;
                      } 
                  }
              }
          }
      }
  }
  
    /**
     * Updates the soap address of the local WSDL for every proxy port
     * whose endpoint differs from its original endpoint.
     */    
  private void checkPortEndpoints (List<ProxyPort> pts, URL localWSDL)
    throws Exception
  {
    // The local WSDL is parsed through CachedWSDLReader's reader with a null context URI, so the
    // location string alone identifies it.
    WSDLReader rdr = CachedWSDLReader.getReader();
    Definition wsdl = rdr.readWSDL(null, localWSDL.toExternalForm());
    boolean bUpdateRequired = false;
    
    for (int i= 0; i < pts.size (); i++)
    {
        ProxyPort pt = pts.get(i);
        if (pt.getEndpoint() != null && pt.getOriginalEndpoint() != null &&
            !pt.getEndpoint().toExternalForm().equals(
                pt.getOriginalEndpoint().toExternalForm()))
        {
            Iterator services = wsdl.getServices().values().iterator();
            while (services.hasNext())
            {
                Service wsdlSvc = (Service)services.next();
                Iterator ports = wsdlSvc.getPorts().values().iterator();
                while (ports.hasNext())
                {
                  Port wsdlPort = (Port)ports.next();
                  // Ports are matched by name alone, across every service in the WSDL, and every
                  // SOAPAddress of a matching port gets the new location.
                  if (wsdlPort.getName().equals(pt.getName()))
                  {
                    List extEls = wsdlPort.getExtensibilityElements();
                    for (int j = 0; j < extEls.size(); j++)
                    {
                      Object next = extEls.get(j);
                      if (next instanceof SOAPAddress)
                      {
                        ((SOAPAddress)next).setLocationURI(pt.getEndpoint().toExternalForm());
                        bUpdateRequired = true;
                      }
                    }
                  }
                }
            }
        }
    }
    // The WSDL is written back once, and only if some address changed.
    if (bUpdateRequired)
    {
        CachedWSDLReader.updateWsdl (wsdl, localWSDL);
    }
    return;
  }
  
  /**
   * Bump up _java_wsdl_mapping.xml version number to 1.1
   */
  private void checkWlsMappingFileVersion (List<File> files)
        {
        // Handles only the first file whose name ends in "_java_wsdl_mapping.xml" and returns
        // after it. A version attribute of "1.1" is added only when the root element has none (DOM
        // getAttribute yields an empty string for a missing attribute), and the document is then
        // printed back over the file. An existing version is kept, and parse or write exceptions
        // are caught.
        for (File file: files)
        {
          String name = file.getName();
          if (name.endsWith("_java_wsdl_mapping.xml"))
          {
            try
            {
              URL fileURL = URLFactory.newFileURL (file);
              DOMParser parser = new DOMParser ();
              parser.parse (fileURL);
              XMLDocument doc = parser.getDocument ();
              XMLElement docElem = (XMLElement)doc.getDocumentElement();
              String version = docElem.getAttribute("version");
              if ((version == null) || (version.length() == 0))
              {
                Attr attr = doc.createAttribute ("version");
                attr.setValue ("1.1");
                docElem.setAttributeNode( attr );
                OutputStream out = URLFileSystem.openOutputStream (fileURL);
                try
                {
                  doc.print (out);
                }
                finally
                {
                  out.close();
                }
              }
            }
            catch (Exception e)
            {
            
            }
            return;
          }
        }
      }
    
    /* 
     * create weblogic jax-rpc client classes
     */
    private List createJAXRPCWLSClientClasses()
    {
        // Writes a "<SEI>PortClient" wrapper class beside each generated service endpoint
        // interface and returns the wrapper URLs. It needs a service interface, a service
        // implementation and at least one endpoint interface among m_generator's node children. An
        // empty list sends action() to its fallback, and a failure part-way returns the wrappers
        // finished so far.
        List proxyClients = new ArrayList();
        SourceClass iService = null, serviceImpl = null;
        List<SourceClass> seis = new ArrayList<SourceClass>();
        WebServiceProxy proxy = (WebServiceProxy)m_generator.getModel();
        JavaManager jm = JavaManager.getInstance(proxy.getTargetProject());
        Set nodes = m_generator.getNodeChildren();
        for (Iterator it = nodes.iterator(); it.hasNext();)
        {
            Node node = (Node)it.next();
            SourceFile sf = jm.getSourceFile(node.getURL());
            if (sf != null)
            {
                SourceClass sc = sf.getSourcePrimaryClass();
                if (sc != null)
                {
                    // Interfaces extending java.rmi.Remote are endpoint interfaces, and another
                    // interface assignable to javax.xml.rpc.Service is the service interface. A
                    // class assignable to weblogic.wsee.jaxrpc.ServiceImpl is the implementation.
                    // When there are several service or implementation candidates, the last one
                    // iterated wins.
                    if (sc.isInterface())
                    {
                        if (jm.getClass("java.rmi.Remote").isAssignableFrom(sc))
                        {
                            seis.add(sc);
                        }
                        else if (jm.getClass("javax.xml.rpc.Service").isAssignableFrom(sc))
                        {
                          iService = sc;
                        }                        
                    }
                    else if (jm.getClass("weblogic.wsee.jaxrpc.ServiceImpl").isAssignableFrom(sc))
                    {
                      serviceImpl = sc;
                    }                      
                }
            }
        }
        
        if (iService == null || serviceImpl == null || seis.size() == 0)
        {
            // Something wrong with the generated classes
            return proxyClients;
        }
        
        Iterator<SourceClass> itSeis = seis.iterator();
        while (itSeis.hasNext())
        {            
            SourceClass sc = itSeis.next();
            // The wrapper file sits beside the interface: ".../HelloPort.java" loses its extension
            // and gets "PortClient.java", giving ".../HelloPortPortClient.java".
            String clientNodePath = sc.getURL().toString();
            int index = clientNodePath.lastIndexOf(".");
            clientNodePath = clientNodePath.substring(0, index);
            clientNodePath = clientNodePath + "PortClient.java";
            
            URL clientNodeURL = URLFactory.newURL(clientNodePath);
            // An existing node means a wrapper from an earlier run, which is updated in place;
            // otherwise the node and a new source file are created.
            Node clientNode = NodeFactory.find
                   (clientNodeURL);
            boolean bClientExists = true;
            if (clientNode == null)
            {
                bClientExists = false;
                clientNode = NodeFactory.findOrCreateOrFail(clientNodeURL);
            }
            SourceFile sf = null;
            if (bClientExists)
                sf = jm.getSourceFile(clientNode.getURL());
            else
            {
                try
                {
                    sf = jm.createSourceFile(clientNode.getURL());
                }
                catch (Exception ex) {}
            }
            // Without a source file, the loop stops and the clients collected so far are returned.
            if (sf == null)
                break;
            // Each wrapper is edited in its own source transaction, committed after all members
            // are added. Any exception aborts it and returns the clients collected before this
            // one.
            SourceTransaction JOTtrans = sf.beginTransaction();
            try
            {
                // The wrapper takes the interface's package and imports every type its generated
                // members mention by simple name.
                sf.setPackageName (sc.getPackage().getQualifiedName());

                EngineUtils.addImport(
                      "java.net.InetSocketAddress", sf);
                
                EngineUtils.addImport(
                      "java.net.Proxy", sf);
                
                EngineUtils.addImport(
                      "java.util.ArrayList", sf);

                EngineUtils.addImport(
                      "java.util.List", sf);
                
                EngineUtils.addImport(
                      "javax.xml.rpc.Stub", sf);
                
                EngineUtils.addImport(
                      "weblogic.wsee.connection.transport.http.HttpTransportInfo", sf);

                EngineUtils.addImport(
                      "weblogic.wsee.security.bst.ClientBSTCredentialProvider", sf);

                EngineUtils.addImport(
                      "weblogic.wsee.security.unt.ClientUNTCredentialProvider", sf);
                
                EngineUtils.addImport(
                      "weblogic.xml.crypto.wss.WSSecurityContext", sf);

                EngineUtils.addImport(
                      "weblogic.xml.crypto.wss.provider.CredentialProvider", sf);
                
                SourceFactory factory = sf.getFactory();
                SourceClass clientSrc;
                // For a new wrapper, the port name used in the service getter is first sought by
                // an exact match between the interface's qualified name and a port's class name.
                if (!bClientExists)
                {
                    //Try to resolve duplicate port name with ProxyPort array
                    List<ProxyPort> ports = proxy.getPorts();
                    String seiQName = sc.getQualifiedName();
                    Iterator<ProxyPort> iPorts = ports.iterator();
                    String portName = null;
                    while (portName == null && iPorts.hasNext())
                    {
                        ProxyPort port = iPorts.next();
                        if (seiQName.equals(port.getClassName()))
                        {
                            portName = port.getName();
                        }
                    }
                    // Fallback by simple name: a port matches when its class's simple name equals
                    // the interface name, or equals it once "_PortType" is appended, so port class
                    // "com.x.Hello" matches interface "Hello_PortType". Only a single match is
                    // used, and that port's class name is then set to the interface's qualified
                    // name. Two or more matches leave portName null.
                    if (portName == null)
                    {
                     
                        String seiName = sc.getName();
                        String nameRef = null;
                        ProxyPort portRef = null;
                        int count = 0, ind;
                        Iterator<ProxyPort> iPortsRV = ports.iterator();
                        while (iPortsRV.hasNext())
                        {
                            ProxyPort port = iPortsRV.next();
                            String className = port.getClassName();
                            ind = className.lastIndexOf('.');
                            if (ind > -1)
                               className =  className.substring(ind + 1);
                            if (seiName.equals(className))
                            {
                                nameRef = port.getName();
                                portRef = port;
                                count ++;
                            }
                            else if (seiName.equals(className+"_PortType"))
                            {
                                nameRef = port.getName();
                                portRef = port;
                                count ++;
                            }
                        }
                        if (count == 1)
                        {
                          portName = nameRef;
                          portRef.setClassName(seiQName);
                        }
                    }
                    // The class is named after the interface plus "PortClient", made public and
                    // given a Generated annotation.
                    String clazz = sc.getName() + "PortClient";
                    clientSrc = factory.createClass(0, clazz);  
                    clientSrc.addModifiers(Modifier.PUBLIC);
                    //public class ...
                    clientSrc.addSelf(sf);
                    SourceAnnotation clientSA = createGeneratedAnnotation(factory);
                    clientSA.addSelf(clientSrc);
                    
                    //private portType _port;
                    String portMemberStr = sc.getName() + " _port;";
                    SourceMember portMember = factory.createMember(portMemberStr);
                    portMember.addModifiers(Modifier.PRIVATE);
                    portMember.addSelf(clientSrc);
                    
                    //private List<CredentialProvider> _credProviders;
                    String cpMemberStr = "List<CredentialProvider> _credProviders;";
                    SourceMember cpMember = factory.createMember(cpMemberStr);
                    cpMember.addModifiers(Modifier.PRIVATE);
                    cpMember.addSelf(clientSrc); 
                    
                    //constructor public ...PortClient() throws Exception{ serviceName service = new serviceName_Impl(); _port = service.getport(); }                
                    SourceTypeReference consType1 = factory.createType(iService.getName());
                    // Constructor body: a local of the service interface type holds a new instance
                    // of the service implementation class, and _port is set from its port getter.
                    String consStatement1str = "new " + serviceImpl.getName() + "()";
                    SourceExpression consSe1 = factory.createExpression(consStatement1str);
                    SourceLocalVariableDeclaration consSlvd = factory.createLocalVariableDeclaration(consType1, "service", consSe1);
                    // For example, port name "HelloSoapPort" gives "_port =
                    // service.getHelloSoapPort();". With no port name, interface "Hello" gives
                    // "service.getHelloPort()".
                    String consStatement2str = "_port = service.get" + ((portName == null) ? sc.getName() + "Port" : portName) + "();";
                    SourceStatement consSt2 = factory.createStatement(consStatement2str);
                    SourceElement[] consSrcEls = {consSlvd, consSt2};
                    SourceBlock consBlock = factory.createBlock(consSrcEls);
                    SourceTypeReference consSTR = factory.createType("Exception");
                    SourceThrowsClause consStc = factory.createThrowsClause(consSTR);
                    SourceMethod cons = factory.createConstructor(null, consStc, consBlock);
                    cons.addModifiers(Modifier.PUBLIC);
                    cons.addSelf(clientSrc);
                    SourceAnnotation consSA = createGeneratedAnnotation(factory);
                    consSA.addSelf(cons);
                    
                    //main method
                    SourceTypeReference mainType = factory.createType(clazz);
                    // main builds a client, calls setPortCredentialProviderList and leaves a
                    // placeholder comment, all inside a try whose catch prints the stack trace.
                    String mainStatement1str = "new " + clazz + "()";
                    SourceExpression mainSe1 = factory.createExpression(mainStatement1str);
                    SourceLocalVariableDeclaration mainSlvd = factory.createLocalVariableDeclaration(mainType, "client", mainSe1);
                    String mainStatement2str = "client.setPortCredentialProviderList();";
                    SourceStatement mainSt2 = factory.createStatement(mainStatement2str);
                    SourceLexicalComment mainComment = factory.createComment("// add your code here");
                    SourceLexicalBlankline emptyLine= factory.createBlankline();
                    SourceElement[] mainSrcEls = {mainSlvd, mainSt2, mainComment, emptyLine};
                    SourceBlock mainSubBlock1 = factory.createBlock(mainSrcEls);
                    SourceBlockStatement mainTrySt = factory.createBlockStatement(mainSubBlock1);
                    
                    SourceTypeReference mainCatchType = factory.createType("Exception");
                    SourceLocalVariable mainCatchVar = factory.createLocalVariable(mainCatchType, "ex");
                    SourceFormalParameter mainCatchArg = factory.createFormalParameter(mainCatchVar);
                    String mainStatement3str = "ex.printStackTrace();";
                    SourceStatement mainSt3 = factory.createStatement(mainStatement3str);
                    SourceElement[] mainCatchEls = {mainSt3};
                    SourceBlock mainCatchBlock = factory.createBlock(mainCatchEls);
                    SourceBlockStatement mainCatchSt = factory.createBlockStatement(mainCatchBlock);
                    SourceTryStatement mainTry = factory.createTryCatchStatement(mainTrySt, mainCatchArg, mainCatchSt);
                    SourceElement[] mainEls = {mainTry};
                    SourceBlock mainBlock = factory.createBlock(mainEls);
                    
                    SourceTypeReference mainArgType = factory.createType("String[]");
                    SourceLocalVariable mainArgVar = factory.createLocalVariable(mainArgType, "args");
                    SourceFormalParameterList mainArg = factory.createFormalParameterList(mainArgVar);
                    SourceMethod mainMethod = factory.createMethod(null, "main", mainArg, null, mainBlock);
                    mainMethod.addModifiers(Modifier.PUBLIC | Modifier.STATIC);
                    mainMethod.addSelf(clientSrc);
                   
                    //get port method
                    SourceBlock getPortBlock = createSimpleReturnBlock (factory, "_port;");
                    // getPort returns _port. Every other generated member reaches the stub through
                    // it, casting to javax.xml.rpc.Stub wherever stub properties are read or set.
                    SourceTypeReference seiType = factory.createType(sc.getName());
                    SourceMethod getPortMethod = factory.createMethod(seiType, "getPort", null, null, getPortBlock);
                    getPortMethod.addModifiers(Modifier.PUBLIC);
                    getPortMethod.addSelf(clientSrc);
                    SourceAnnotation portSA = createGeneratedAnnotation(factory);
                    portSA.addSelf(getPortMethod);
                    
                    //public String getEndpoint(){ return (String)((Stub) getPort())._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY);}
                    SourceBlock getEPBlock = createSimpleReturnBlock (factory, "(String) ((Stub) getPort())._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY);");
                    SourceTypeReference EPType = factory.createType("String");
                    SourceMethod getEPMethod = factory.createMethod(EPType, "getEndpoint", null, null, getEPBlock);
                    getEPMethod.addModifiers(Modifier.PUBLIC);
                    getEPMethod.addSelf(clientSrc);
                    SourceAnnotation getEPSA = createGeneratedAnnotation(factory);
                    getEPSA.addSelf(getEPMethod);                    
                   
                    //public void setEndpoint(String endpoint){((Stub) getPort())._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, endpoint)}
                    SourceExpression setEPSE = factory.createExpression("((Stub) getPort())._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, endpoint);");
                    SourceExpressionStatement setEPSt = factory.createExpressionStatement(setEPSE);
                    SourceElement[] setEPEls = {setEPSt};
                    SourceBlock setEPBlock = factory.createBlock(setEPEls);
                    
                    SourceTypeReference setEPArgType = factory.createType("String");
                    SourceLocalVariable setEPArgVar = factory.createLocalVariable(setEPArgType, "endpoint");
                    SourceFormalParameterList setEPArg = factory.createFormalParameterList(setEPArgVar);
                    SourceMethod setEPMethod = factory.createMethod(null, "setEndpoint", setEPArg, null, setEPBlock);
                    setEPMethod.addModifiers(Modifier.PUBLIC);
                    setEPMethod.addSelf(clientSrc);
                    SourceAnnotation setEPSA = createGeneratedAnnotation(factory);
                    setEPSA.addSelf(setEPMethod);                      
                    
                    //public List<CredentialProvider> getCredentialProviderList(){ if(_credProviders == null) _credProviders = new ArrayList<CredentialProvider>(); return _credProviders;}
                    SourceExpression getCPseif = factory.createExpression("_credProviders == null");
                    SourceStatement getCPsif = factory.createStatement("_credProviders = new ArrayList<CredentialProvider>();");
                    SourceIfStatement getCPif = factory.createIfStatement(getCPseif, getCPsif);
                    SourceLexicalBlankline getCPEmptyLine = factory.createBlankline();
                    SourceExpression getCPse = factory.createExpression("_credProviders;");
                    SourceReturnStatement getCPsre = factory.createReturnStatement(getCPse);
                    SourceElement[] els = {getCPif, getCPEmptyLine, getCPsre};
                    SourceBlock getCPBlock = factory.createBlock(els);
                    SourceTypeReference CPType = factory.createType("List<CredentialProvider>");
                    SourceMethod getCPMethod = factory.createMethod(CPType, "getCredentialProviderList", null, null, getCPBlock);
                    getCPMethod.addModifiers(Modifier.PUBLIC);
                    getCPMethod.addSelf(clientSrc);
                    SourceAnnotation getCPSA = createGeneratedAnnotation(factory);
                    getCPSA.addSelf(getCPMethod);
                    
                    //public void addCredentialProvider(CredentialProvider cp) {getCredentialProviderList().add(cp);}
                    SourceExpression addCPSE = factory.createExpression("getCredentialProviderList().add(cp);");
                    SourceExpressionStatement addCPSt = factory.createExpressionStatement(addCPSE);
                    SourceElement[] addCPEls = {addCPSt};
                    SourceBlock addCPBlock = factory.createBlock(addCPEls);
                    SourceTypeReference addCPArgType = factory.createType("CredentialProvider");
                    SourceLocalVariable addCPArgVar = factory.createLocalVariable(addCPArgType, "cp");
                    SourceFormalParameterList addCPArg = factory.createFormalParameterList(addCPArgVar);
                    SourceMethod addCPMethod = factory.createMethod(null, "addCredentialProvider", addCPArg, null, addCPBlock);
                    addCPMethod.addModifiers(Modifier.PUBLIC);
                    addCPMethod.addSelf(clientSrc);
                    SourceAnnotation addCPSA = createGeneratedAnnotation(factory);
                    addCPSA.addSelf(addCPMethod);                 
                  
                    //public void setPortCredentialProviderList(){ ((Stub) getPort())._setProperty(WSSecurityContext.CREDENTIAL_PROVIDER_LIST, getCredentialProviderList());}
                    SourceExpression setPCPSE = factory.createExpression("((Stub) getPort())._setProperty(WSSecurityContext.CREDENTIAL_PROVIDER_LIST, getCredentialProviderList());");
                    // main calls this right after constructing the client, while the provider list
                    // is still empty.
                    SourceExpressionStatement setPCPSt = factory.createExpressionStatement(setPCPSE);
                    SourceElement[] setPCPEls = {setPCPSt};
                    SourceBlock setPCPBlock = factory.createBlock(setPCPEls);
                    SourceMethod setPCPMethod = factory.createMethod(null, "setPortCredentialProviderList", null, null, setPCPBlock);
                    setPCPMethod.addModifiers(Modifier.PUBLIC);
                    setPCPMethod.addSelf(clientSrc);
                    SourceAnnotation setPCPSA = createGeneratedAnnotation(factory);
                    setPCPSA.addSelf(setPCPMethod);                      
                    
                    //add UNT username token credential provider 
                    //public void addUNTCredentialProvider(String username, String password)
                    //{CredentialProvider cp = new ClientUNTCredentialProvider(username.getBytes(), password.getBytes()); addCredentialProvider(cp);}
                    SourceTypeReference cpType = factory.createType("CredentialProvider"); 
                    // The username token provider receives the username and password as byte
                    // arrays from String.getBytes().
                    String cpStatementstr = "new ClientUNTCredentialProvider(username.getBytes(), password.getBytes())";
                    SourceExpression cpSe = factory.createExpression(cpStatementstr);
                    SourceLocalVariableDeclaration cpSlvd = factory.createLocalVariableDeclaration(cpType, "cp", cpSe);
                    SourceExpression addUNTCPSE = factory.createExpression("addCredentialProvider(cp);");
                    SourceExpressionStatement addUNTCPSt = factory.createExpressionStatement(addUNTCPSE);
                    SourceElement[] addUNTCPEls = {cpSlvd, addUNTCPSt};
                    SourceBlock addUNTCPBlock = factory.createBlock(addUNTCPEls);
                    
                    SourceTypeReference addUNTCPArg1Type = factory.createType("String");
                    SourceLocalVariable addUNTCPArg1Var = factory.createLocalVariable(addUNTCPArg1Type, "username");
                    SourceTypeReference addUNTCPArg2Type = factory.createType("String");
                    SourceLocalVariable addUNTCPArg2Var = factory.createLocalVariable(addUNTCPArg2Type, "password");
                    SourceLocalVariable[] addUNTCPArgsVar = {addUNTCPArg1Var, addUNTCPArg2Var};
                    SourceFormalParameterList addUNTCPArgs = factory.createFormalParameterList(addUNTCPArgsVar);
                    SourceMethod addUNTCPMethod = factory.createMethod(null, "addUNTCredentialProvider", addUNTCPArgs, null, addUNTCPBlock);
                    addUNTCPMethod.addModifiers(Modifier.PUBLIC);
                    addUNTCPMethod.addSelf(clientSrc);
                    SourceAnnotation addUNTCPSA = createGeneratedAnnotation(factory);
                    addUNTCPSA.addSelf(addUNTCPMethod);                       

                    //add BST bst token credential provider
                    //public void addBSTCredentialProvider(String clientKeyStore, String clientKeyStorePass, String clientKeyAlias, String clientKeyPass, X509Certificate serverCert)
                    //throws Exception{
                    //CredentialProvider cp = new ClientBSTCredentialProvider(clientKeyStore, clientKeyStorePass, clientKeyAlias, clientKeyPass, "JKS", serverCert);
                    //addCredentialProvider(cp);
                    //}
                    SourceTypeReference bstcpType = factory.createType("CredentialProvider"); 
                    // The keystore type passed to the binary security token provider is fixed to
                    // "JKS".
                    String bstcpStatementstr = "new ClientBSTCredentialProvider(clientKeyStore, clientKeyStorePass, clientKeyAlias, clientKeyPass, \"JKS\", serverCert)";
                    SourceExpression bstcpSe = factory.createExpression(bstcpStatementstr);
                    SourceLocalVariableDeclaration bstcpSlvd = factory.createLocalVariableDeclaration(bstcpType, "cp", bstcpSe);
                    SourceExpression addBSTCPSE = factory.createExpression("addCredentialProvider(cp);");
                    SourceExpressionStatement addBSTCPSt = factory.createExpressionStatement(addBSTCPSE);
                    SourceElement[] addBSTCPEls = {bstcpSlvd, addBSTCPSt};
                    SourceBlock addBSTCPBlock = factory.createBlock(addBSTCPEls);
                    
                    SourceTypeReference addBSTCPArg1Type = factory.createType("String");
                    SourceLocalVariable addBSTCPArg1Var = factory.createLocalVariable(addBSTCPArg1Type, "clientKeyStore");
                    SourceTypeReference addBSTCPArg2Type = factory.createType("String");
                    SourceLocalVariable addBSTCPArg2Var = factory.createLocalVariable(addBSTCPArg2Type, "clientKeyStorePass");
                    SourceTypeReference addBSTCPArg3Type = factory.createType("String");
                    SourceLocalVariable addBSTCPArg3Var = factory.createLocalVariable(addBSTCPArg3Type, "clientKeyAlias");
                    SourceTypeReference addBSTCPArg4Type = factory.createType("String");
                    SourceLocalVariable addBSTCPArg4Var = factory.createLocalVariable(addBSTCPArg4Type, "clientKeyPass");
                    SourceTypeReference addBSTCPArg5Type = factory.createType("java.security.cert.X509Certificate");
                    SourceLocalVariable addBSTCPArg5Var = factory.createLocalVariable(addBSTCPArg5Type, "serverCert");
                    
                    SourceLocalVariable[] addBSTCPArgsVar = {addBSTCPArg1Var, addBSTCPArg2Var, addBSTCPArg3Var, addBSTCPArg4Var, addBSTCPArg5Var};
                    SourceFormalParameterList addBSTCPArgs = factory.createFormalParameterList(addBSTCPArgsVar);
                    SourceTypeReference addBSTSTR = factory.createType("Exception");
                    SourceThrowsClause addBSTSTC = factory.createThrowsClause(addBSTSTR);  
                    SourceMethod addBSTCPMethod = factory.createMethod(null, "addBSTCredentialProvider", addBSTCPArgs, addBSTSTC, addBSTCPBlock);
                    addBSTCPMethod.addModifiers(Modifier.PUBLIC);
                    addBSTCPMethod.addSelf(clientSrc); 
                    SourceAnnotation setBSTCPSA = createGeneratedAnnotation(factory);
                    setBSTCPSA.addSelf(addBSTCPMethod);
                    
                    //public void setProxyServerInfo(String proxyHost, int proxyPort, String username, String password){
                    //Proxy p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
                    //HttpTransportInfo info = new HttpTransportInfo();
                    //info.setProxy(p);
                    //
                    //((Stub) getPort())._setProperty("weblogic.wsee.connection.transportinfo", info);
                    //
                    //if (username != null)
                    //((Stub) getPort())._setProperty("weblogic.webservice.client.proxyusername", username);
                    //
                    //if (password != null)                   
                    //((Stub) getPort())._setProperty("weblogic.webservice.client.proxypassword", password);}
                    SourceTypeReference proxyType = factory.createType("Proxy");
                    // setProxyServerInfo always sets an HTTP proxy transport on the stub. The
                    // proxy username and password properties are set only when they are non-null.
                    String proxyStatementstr = "new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort))";
                    SourceExpression proxySe = factory.createExpression(proxyStatementstr);
                    SourceLocalVariableDeclaration proxySlvd = factory.createLocalVariableDeclaration(proxyType, "p", proxySe);
                    SourceTypeReference transType = factory.createType("HttpTransportInfo"); 
                    String transStatementstr = "new HttpTransportInfo()";
                    SourceExpression transSe = factory.createExpression(transStatementstr);
                    SourceLocalVariableDeclaration transSlvd = factory.createLocalVariableDeclaration(transType, "info", transSe);                   
                    SourceExpression setPSSE3 = factory.createExpression("info.setProxy(p);");
                    SourceExpressionStatement setPSSt3 = factory.createExpressionStatement(setPSSE3);
                    SourceLexicalBlankline getPSEmptyLine1 = factory.createBlankline();                    
                    SourceExpression setPSSE4 = factory.createExpression("((Stub) getPort())._setProperty(\"weblogic.wsee.connection.transportinfo\", info);");
                    SourceExpressionStatement setPSSt4 = factory.createExpressionStatement(setPSSE4);
                    SourceLexicalBlankline getPSEmptyLine2 = factory.createBlankline();                   
                    SourceExpression setPSun = factory.createExpression("username != null");
                    SourceStatement setPSifss1 = factory.createStatement("((Stub) getPort())._setProperty(\"weblogic.webservice.client.proxyusername\", username);");
                    SourceIfStatement setPSif1 = factory.createIfStatement(setPSun, setPSifss1);
                    SourceLexicalBlankline getPSEmptyLine3 = factory.createBlankline();
                    SourceExpression setPSpa = factory.createExpression("password != null");
                    SourceStatement setPSifss2 = factory.createStatement("((Stub) getPort())._setProperty(\"weblogic.webservice.client.proxypassword\", password);");
                    SourceIfStatement setPSif2 = factory.createIfStatement(setPSpa, setPSifss2);
                    
                    SourceElement[] setPSEls = {proxySlvd, transSlvd, setPSSt3, getPSEmptyLine1, setPSSt4, getPSEmptyLine2, setPSif1, getPSEmptyLine3, setPSif2};
                    SourceBlock setPSBlock = factory.createBlock(setPSEls);
                    
                    SourceTypeReference setPSArg1Type = factory.createType("String");
                    SourceLocalVariable setPSArg1Var = factory.createLocalVariable(setPSArg1Type, "proxyHost");
                    SourceTypeReference setPSArg2Type = factory.createType("int");
                    SourceLocalVariable setPSArg2Var = factory.createLocalVariable(setPSArg2Type, "proxyPort");                    
                    SourceTypeReference setPSArg3Type = factory.createType("String");
                    SourceLocalVariable setPSArg3Var = factory.createLocalVariable(setPSArg3Type, "username");
                    SourceTypeReference setPSArg4Type = factory.createType("String");
                    SourceLocalVariable setPSArg4Var = factory.createLocalVariable(setPSArg4Type, "password");
                    SourceLocalVariable[] setPSArgsVar = {setPSArg1Var, setPSArg2Var, setPSArg3Var, setPSArg4Var};
                    SourceFormalParameterList setPSArgs = factory.createFormalParameterList(setPSArgsVar);
                    SourceMethod setPSMethod = factory.createMethod(null, "setProxyServerInfo", setPSArgs, null, setPSBlock);
                    setPSMethod.addModifiers(Modifier.PUBLIC);
                    setPSMethod.addSelf(clientSrc);                    
                    SourceAnnotation setPSSA = createGeneratedAnnotation(factory);
                    setPSSA.addSelf(setPSMethod);
                    
                    //public boolean getMaintainSession(){ return ((Boolean) ((Stub) getPort())._getProperty(Stub.SESSION_MAINTAIN_PROPERTY)).booleanValue();}
                    SourceBlock getMSBlock = createSimpleReturnBlock(factory, "((Boolean) ((Stub) getPort())._getProperty(Stub.SESSION_MAINTAIN_PROPERTY)).booleanValue();");
                    // The session flag is read back as a Boolean stub property and unboxed.
                    SourceTypeReference MSType = factory.createType("boolean");
                    SourceMethod getMSMethod = factory.createMethod(MSType, "getMaintainSession", null, null, getMSBlock);
                    getMSMethod.addModifiers(Modifier.PUBLIC);
                    getMSMethod.addSelf(clientSrc);
                    SourceAnnotation getMSSA = createGeneratedAnnotation(factory);
                    getMSSA.addSelf(getMSMethod);                    
                   
                    //public void setMaintainSession(boolean maintainSession){((Stub) getPort())._setProperty(Stub.SESSION_MAINTAIN_PROPERTY, Boolean.valueOf(maintainSession));}
                    SourceExpression setMSSE = factory.createExpression("((Stub) getPort())._setProperty(Stub.SESSION_MAINTAIN_PROPERTY, Boolean.valueOf(maintainSession));");
                    SourceExpressionStatement setMSSt = factory.createExpressionStatement(setMSSE);
                    SourceElement[] setMSEls = {setMSSt};
                    SourceBlock setMSBlock = factory.createBlock(setMSEls);
                    
                    SourceTypeReference setMSArgType = factory.createType("boolean");
                    SourceLocalVariable setMSArgVar = factory.createLocalVariable(setMSArgType, "maintainSession");
                    SourceFormalParameterList setMSArg = factory.createFormalParameterList(setMSArgVar);
                    SourceMethod setMSMethod = factory.createMethod(null, "setMaintainSession", setMSArg, null, setMSBlock);
                    setMSMethod.addModifiers(Modifier.PUBLIC);
                    setMSMethod.addSelf(clientSrc);
                    SourceAnnotation setMSSA = createGeneratedAnnotation(factory);
                    setMSSA.addSelf(setMSMethod);                                      
                }
                else
                {
                    // An existing wrapper keeps all its members; its primary class only receives
                    // fresh wrapper methods below.
                    clientSrc = (SourceClass)sf.getPrimaryClass();
                }
                // Signatures stored by the last run, such as "sayHello(java.lang.String,int)", are
                // split into a name and qualified parameter types. The first declared method with
                // that name and exactly those types is removed, so its wrapper is regenerated
                // rather than duplicated. "ping()" gives an empty list and matches a method with
                // no parameters.
                if (bClientExists)
                {
                    // Check previous methods and if found an original match, remove that        
                    List<String> sigs = proxy.getClientClassWrapperSignitures();
                    if (sigs != null)
                    {
                        for (int iSigs = 0; iSigs < sigs.size(); iSigs++)
                        {
                            String sig = sigs.get(iSigs);
                            int lbIndex = sig.indexOf("(");
                            int rbIndex = sig.indexOf(")");
                            String methodName = sig.substring(0, lbIndex);
                            List<String> paramsList = new ArrayList<String>();
                            if (lbIndex != rbIndex -1)
                            {
                                String params = sig.substring(lbIndex + 1, rbIndex);
                                extractParamsFromString(paramsList, params);
                            }
                            else
                            {
                                String params = null;
                            }
                            Iterator<JavaMethod> itExistM = clientSrc.getDeclaredMethods(methodName).iterator();
                            while (itExistM.hasNext())
                            {
                                JavaMethod existM = itExistM.next();
                                JavaType[] pTypes = existM.getParameterTypes();
                                if (pTypes != null && paramsList.size() == pTypes.length)
                                {
                                    boolean found = true;
                                    for (int iPtypes = 0; iPtypes < pTypes.length; iPtypes++)
                                    {
                                        if (!paramsList.get(iPtypes).equals(
                                        pTypes[iPtypes].getQualifiedName()))
                                        {
                                            found = false;
                                            break;
                                        }
                                    }
                                    if (found)
                                    {
                                        existM.getSourceElement().removeSelf();
                                        break;
                                    }
                                }
                            }
                        }
                    }   
                }
                //class methods correspond to seis
                Iterator<JavaMethod> seiMeths = sc.getDeclaredMethods().iterator();
                // One wrapper per method declared on the interface, with the same name and
                // parameters using resolved qualified types. The body is "return getPort().name(a,
                // b);", or a plain call for void. Each wrapper throws java.rmi.RemoteException and
                // carries a Generated annotation.
                List<String> sigs = new ArrayList<String>();
                while (seiMeths.hasNext())
                {
                    JavaMethod seiMeth = seiMeths.next();
                    // A method counts as void by its return type's simple name.
                    boolean hasReturn = !"void".equals(seiMeth.getReturnType().getName());                    
                    
                    //store method identifier in properties                    
                    StringBuffer sig = new StringBuffer(seiMeth.getName()+"(");                   
                   
                    //method parameters 
                    //get parameter types
                    Collection methParams = seiMeth.getParameters();
                    Iterator<JavaVariable> iParams = methParams.iterator();
                    String[] paramNames = new String[methParams.size()];
                    SourceLocalVariable[] wrapArgsVar = new SourceLocalVariable[methParams.size()];
                    int paramIndex = 0;                    
                    while (iParams.hasNext())
                    {
                        JavaVariable var = iParams.next();
                        String name = var.getName();
                        paramNames[paramIndex] = name;                        
                        String type = var.getResolvedType().getQualifiedName();
                        SourceTypeReference paramType = factory.createType(type);
                        SourceLocalVariable paramVar = factory.createLocalVariable(paramType, name);
                        wrapArgsVar[paramIndex++] = paramVar;
                        // The signature uses the same qualified types the removal step compares
                        // against, for example "sayHello(java.lang.String,int)".
                        sig.append(type);
                        if (iParams.hasNext())
                            sig.append(",");
                    }
                    sig.append(")");
                    sigs.add(sig.toString());
                    
                    //method argument
                    SourceFormalParameterList wrapArgs = factory.createFormalParameterList(wrapArgsVar);
                    
                    //return getPort().methodName(param1, param2,...);
                    String expressionStr = "getPort()." + seiMeth.getName() + "(";
                    // Joins the parameter names with ", ": names a and b give "getPort().m(a,
                    // b);".
                    for (int i = 0; i < paramNames.length; i++)
                    {
                        expressionStr += paramNames[i];
                        if (i +1 < paramNames.length)
                            expressionStr += ", ";
                    }
                    expressionStr += ");";
                    
                    SourceExpression wrapSE = factory.createExpression(expressionStr);
                    //method body    
                    SourceElement element;
                    if (hasReturn)                        
                        element = factory.createReturnStatement(wrapSE);
                    else
                        element = factory.createExpressionStatement(wrapSE);
                    SourceElement[] wrapEls = {element};
                    SourceBlock wrapBlock = factory.createBlock(wrapEls);                   
                    
                    //throws RemoteException
                    SourceTypeReference wrapType = hasReturn ? 
                                                   factory.createType(seiMeth.getReturnType().
                                                   getQualifiedName()) : null;                                                         
                    SourceTypeReference wrapSTR = factory.createType("java.rmi.RemoteException");
                    SourceThrowsClause wrapSTC = factory.createThrowsClause(wrapSTR);
                    
                    //create method        
                    SourceMethod wrapMethod =
                        factory.createMethod(wrapType, seiMeth.getName(), wrapArgs,
                                             wrapSTC, wrapBlock);
                    wrapMethod.addModifiers(Modifier.PUBLIC);
                    wrapMethod.addSelf(clientSrc);
                    SourceAnnotation wrapSA = createGeneratedAnnotation
                        (factory);
                    wrapSA.addSelf(wrapMethod);
                }
                // The new signatures replace the stored ones so the next run can find and remove
                // these wrappers.
                proxy.setClientClassWrapperSignitures(sigs);
                JOTtrans.commit();
            }
            catch (Exception ex)
            {
                String message =
                  ex != null && ex.getMessage() != null ? ex.getMessage() :
                  "no message";
                JOTtrans.abort();
                return proxyClients;
            }
            // After a successful commit, the wrapper is recorded as a client and a node child. A
            // newly created file is saved so it exists on disk, and a failed save does not stop
            // the loop.
            proxyClients.add(clientNode.getURL());
            m_generator.addNodeChild(clientNode);
            if (!bClientExists)
            {
                try
                {
                    clientNode.save();
                    
                }
                
                catch (Exception ex) {}
            }      
        }
        return proxyClients;
    } 
    
    /**
     * Builds a javax.annotation.Generated annotation with a single fixed string literal argument;
     * it is attached to the wrapper class and to each generated member.
     */
    private SourceAnnotation createGeneratedAnnotation (SourceFactory factory) throws Exception
    {
        SourceExpression se = factory.createExpression("\"Oracle JDeveloper\"");
        SourceListExpression sle = factory.createArgumentList(se);
        return factory.createAnnotation("javax.annotation.Generated", sle);
    }
    
    /**
     * Wraps one return statement in a block. Callers pass the expression text with its trailing
     * semicolon, as in "_port;".
     */
    private SourceBlock createSimpleReturnBlock (SourceFactory factory, final String expr)throws Exception
    { 
        SourceExpression se = factory.createExpression(expr);
        SourceReturnStatement sre = factory.createReturnStatement(se);
        SourceElement[] els = {sre};
        return factory.createBlock(els);
                        
    }
    
    /**
     * Splits a comma-separated parameter string recursively, one element per piece:
     * "java.lang.String,int" gives "java.lang.String", then "int". Text without a comma is added
     * whole.
     */
    private void extractParamsFromString(List<String> l, String params)
    {
        int commaIndex = params.indexOf(",");
        if (commaIndex == -1)
        {
            l.add(params);
        }
        else
        {
            String param = params.substring(0, commaIndex);
            l.add(param);
            extractParamsFromString(l, params.substring(commaIndex + 1));
        } 
    }    
    
}
