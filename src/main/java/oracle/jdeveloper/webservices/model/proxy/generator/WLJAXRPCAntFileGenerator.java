package oracle.jdeveloper.webservices.model.proxy.generator;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;

import javax.wsdl.WSDLException;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.ant.AntNode;
import oracle.jdeveloper.webservices.model.java.HandlerChainGroup;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Creates the contents of an Ant file that can be used to generate the
 * proxy files for a proxy model.
 */
public class WLJAXRPCAntFileGenerator
{

    /**
     * Root temp directory holding a copied non-local WSDL. It is null when no copy exists and is
     * reset by deleteCopiedWsdl.
     */
    private File m_localWsdlRootDir;


    /**
      * Default Constructor.
      */
    public WLJAXRPCAntFileGenerator()
    {
        super();
    }

    /**
     * Returns a URL to a Ant file that can be used to generate the
     * proxy files for the specified model.  The URL will point to a temporary
     * file, whose name starts with the word "build".  It will be up to the
     * caller to delete this file when it is no longer required.
     *
     * @param proxy a Web Service Proxy model
     * @param sourcePath the path to generate the proxy source under.
     * @return a URL to a Ant file that can be used to generate the
     *  proxy files, or null if the Ant node could not be created.
     */
    public URL createTemporaryAntBuildFile(final WebServiceProxy proxy, final URL sourcePath )
        throws IOException
    {
        // Generate a temporary ant file
        final URL temporaryAntFile = URLFileSystem.createTempFile( "build", ".xml", null);
        URLFileSystem.delete(temporaryAntFile);  // only the name is needed, the node creates the file

        // Create an ant file
        final XMLSourceNode antNode;
        try
        {
            antNode = (XMLSourceNode) NodeFactory.findOrCreate( AntNode.class, temporaryAntFile);
        }
        catch ( Exception e )
        {
            // Failure to create the Ant node is reported as a null URL, not an exception.
            return null;
        }
        // Get the XML context of the ant node
        final XmlContext context = XMLSourceNode.getXmlContext( Context.newIdeContext( antNode ));


        // Run our update task
        final Exception[] failure = new Exception[1];
        new FixedNameTransactionTask( "Create model")
        {
            protected void performTask( final AbstractModel model )
            {
                Document doc = model.getDocument();
                try
                {
                    // If population fails, the Ant file is not saved and the error is
                    // reported to the caller.
                    populateAntFile(proxy, sourcePath, doc);
                }
                catch ( Exception e )
                {
                    // Keep the error so it can be thrown once the task has finished
                    failure[0] = e;
                }
            }
        }.run( context.getModel());

        if ( failure[0] != null )
        {
            throw new IOException( "Could not populate the Ant file", failure[0] );
        }

        // Force the creation of the ant file
        antNode.save();

        return temporaryAntFile;
    }

    /**
     * Creates a clientgen Ant task that will be used to generate the proxy.
     */
    private void populateAntFile(final WebServiceProxy proxy, final URL sourcePath, Document doc)
        throws Exception
    {
        // Resulting layout: project holds taskdef name=clientgen and target build_client, and the
        // target holds one clientgen element.
        Element projectElement = doc.createElementNS( "antlib:org.apache.tools.ant", "project");
        doc.appendChild( projectElement);

        Element taskDef = doc.createElementNS( "antlib:org.apache.tools.ant", "taskdef");
        taskDef.setAttributeNS("", "name", "clientgen"); //$NON-NLS-1$ //$NON-NLS-2$
        taskDef.setAttributeNS("", "classname", "weblogic.wsee.tools.anttasks.ClientGenTask"); //$NON-NLS-1$ //$NON-NLS-2$
        projectElement.appendChild( taskDef);

        Element target = doc.createElementNS( "antlib:org.apache.tools.ant", "target");
        target.setAttributeNS("", "name", "build_client"); //$NON-NLS-1$ //$NON-NLS-2$
        projectElement.appendChild( target);

        URI service = proxy.getService();

        // The assert only runs with assertions enabled. Otherwise a null service fails at
        // service.toString() below.
        assert service != null : "Must have a service picked"; //$NON-NLS-1$

        Element clientGen = doc.createElementNS( "", "clientgen");
        clientGen.setAttributeNS("", "wsdl", getWsdl(proxy.getWSDLURL()));         //$NON-NLS-1$ //$NON-NLS-2$
        clientGen.setAttributeNS("", "destDir", URLFileSystem.getPlatformPathName(sourcePath)); //$NON-NLS-1$ //$NON-NLS-2$
        String defaultPackage = proxy.getWSDLToJavaProperties().getDefaultPackage();
        // A null or empty default package leaves packageName unset.
        if (defaultPackage != null && defaultPackage.length() > 0) {
          clientGen.setAttributeNS("", "packageName", defaultPackage); //$NON-NLS-1$ //$NON-NLS-2$
        }
        clientGen.setAttributeNS("", "serviceName", service.toString());
        clientGen.setAttributeNS("", "generatePolicyMethods", "True"); //$NON-NLS-1$ //$NON-NLS-2$
        clientGen.setAttributeNS("", "generateAsyncMethods", "True"); //$NON-NLS-1$ //$NON-NLS-2$
        clientGen.setAttributeNS("", "failonerror", "True"); //$NON-NLS-1$ //$NON-NLS-2$
        clientGen.setAttributeNS("", "verbose", "True"); //$NON-NLS-1$ //$NON-NLS-2$
        HandlerChainGroup hcg =
          (HandlerChainGroup)proxy.getPropertyGroup("HANDLER_CHAIN_GROUP");      
        if (hcg != null) {
            // The handler chain file is passed only when its URL is set and the file exists.
            if (hcg.getChainFileURL() != null && URLFileSystem.exists(hcg.getChainFileURL()))  {
                  clientGen.setAttributeNS("", "handlerChainFile", URLFileSystem.getPlatformPathName(hcg.getChainFileURL()));
            }
        }

        target.appendChild( clientGen);
    }


    /**
     * file URLs are passed as platform paths; any other protocol is fetched into a local temp
     * copy.
     */
    private String getWsdl(final URL url) throws IOException, WSDLException
    {
      if (url.getProtocol().equals("file"))
            return URLFileSystem.getPlatformPathName(url);

        // non-local WSDLs are copied to a temporary directory first
        return copyWsdl(url);
    }

    private String copyWsdl(final URL url) throws IOException, WSDLException
    {

        // Only one copy is kept at a time; the previous copy is removed first.
        deleteCopiedWsdl();

        // createTempFile reserves a unique name. The file is deleted so that name can be created
        // as a directory.
        m_localWsdlRootDir = File.createTempFile("tmp-", "", null);
        m_localWsdlRootDir.delete();

        // The URL path is mirrored under the root, skipping empty segments. For example,
        // "/ws/svc.wsdl" creates root/ws/svc.wsdl as a directory. i = -1 creates the root itself.
        String[] subDirs = url.getPath().split("/");
        File wsdlDir = m_localWsdlRootDir;
        for (int i = -1; i < subDirs.length; i++)
        {
            if (i >= 0)
            {
                if (subDirs[i].length() == 0)
                    continue;

                wsdlDir = new File(wsdlDir, subDirs[i]);
            }

            wsdlDir.mkdir();
        }

        FileSystem fileSystem = new FileSystem();
        WebServiceTools tools = new WebServiceTools();

        // The first fetched file is taken as the main WSDL, so at least one result is expected.
        File[] wsdlFiles = tools.fetchWsdlExt(url, null, wsdlDir, fileSystem);

        return wsdlFiles[0].getAbsolutePath();
    }

    /**
     * Removes the copied WSDL tree. It does nothing when no copy exists, so repeated calls are
     * harmless.
     */
    public void deleteCopiedWsdl()
    {
        if (m_localWsdlRootDir != null)
        {
            rmMinusRF(m_localWsdlRootDir);
            m_localWsdlRootDir = null;
        }
    }

    /**
     * Depth-first delete: children go first because a directory must be empty to be deleted. Only
     * the top file's delete result is returned.
     */
    private static boolean rmMinusRF(File file)
    {
        if (file.isDirectory())
        {
            File[] children = file.listFiles();

            for (File child: children)
                rmMinusRF(child);
        }

        return file.delete();
    }
}
