// Stand-in for the IDE host API (oracle.jdeveloper.xml.j2ee.war.WebAppNode): only the members the plug-in calls.
// The node of a project's web.xml (PROJECT/public_html/WEB-INF/web.xml), edited over its XML model.
package oracle.jdeveloper.xml.j2ee.war;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlCommitException;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.model.J2eeSettings;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

public class WebAppNode extends XMLSourceNode
{
    private static final String DEFAULT_DESCRIPTOR = "http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd";

    public WebAppNode() {}

    public WebAppNode(URL url) { super(url); }

    private static URL webXml(Project project)
    {
        URL root = project == null ? null : J2eeSettings.getInstance(project).getHtmlRootDirectory();
        return root == null ? null : URLFactory.newURL(root, "WEB-INF/web.xml");
    }

    /** The project's web.xml node, or null when the project has no web.xml. */
    public static WebAppNode findInElement(Project project)
    {
        URL url = webXml(project);
        return url != null && URLFileSystem.exists(url) ? (WebAppNode) NodeFactory.findOrCreate(WebAppNode.class, url) : null;
    }

    public static WebAppNode findOrCreateIn(Project project, boolean create, boolean addToProject) throws DeployException
    {
        return findOrCreateIn(project, DEFAULT_DESCRIPTOR, create, addToProject);
    }

    /**
     * The project's web.xml node. A missing web.xml is created (when create is set) with an empty
     * web-app of the descriptor's schema, e.g. ".../j2ee/web-app_2_4.xsd" gives version 2.4.
     */
    public static WebAppNode findOrCreateIn(Project project, String descriptor, boolean create, boolean addToProject)
        throws DeployException
    {
        URL url = webXml(project);
        if (url == null)
            return null;
        if (!URLFileSystem.exists(url))
        {
            if (!create)
                return null;
            String d = descriptor == null ? DEFAULT_DESCRIPTOR : descriptor;
            String ns = d.substring(0, d.lastIndexOf('/'));
            String version = d.replaceAll(".*web-app_(\\d+)_(\\d+)\\.xsd$", "$1.$2");
            String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app xmlns=\"" + ns + "\""
                          + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                          + " xsi:schemaLocation=\"" + ns + " " + d + "\" version=\"" + version + "\">\n</web-app>\n";
            try
            {
                URLFileSystem.mkdirs(URLFileSystem.getParent(url));
                OutputStream out = URLFileSystem.openOutputStream(url);
                try
                {
                    out.write(text.getBytes("UTF-8"));
                }
                finally
                {
                    out.close();
                }
            }
            catch (IOException e)
            {
                throw new DeployException(e.getMessage(), e);
            }
        }
        WebAppNode node = (WebAppNode) NodeFactory.findOrCreate(WebAppNode.class, url);
        if (addToProject && project != null)
            project.add(node, true);
        return node;
    }

    public WebApp getWebApp() throws IOException
    {
        Document doc = getXmlModel().getDocument();
        if (doc == null || doc.getDocumentElement() == null)
            throw new IOException("Cannot read " + getURL());
        return new WebApp(doc.getDocumentElement());
    }

    /**
     * The schema (e.g. "http://java.sun.com/xml/ns/j2ee/web-app_2_4.xsd") or DTD the web.xml
     * names; with neither, the schema of the root's namespace and version attribute; else null.
     */
    public String getDescriptorVersion()
    {
        Document doc = getXmlModel().getDocument();
        Element root = doc == null ? null : doc.getDocumentElement();
        if (root == null)
            return null;
        String loc = root.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation");
        if (loc != null && loc.trim().length() > 0)
        {
            String[] parts = loc.trim().split("\\s+");
            return parts[parts.length - 1];
        }
        DocumentType dt = doc.getDoctype();
        if (dt != null)
            return dt.getSystemId();
        String ns = root.getNamespaceURI(), version = root.getAttribute("version");
        return ns == null || version.trim().isEmpty() ? null : ns + "/web-app_" + version.trim().replace('.', '_') + ".xsd";
    }

    /** Writes the edited web.xml. */
    public void commit() throws IOException
    {
        try
        {
            getXmlModel().commitTransaction(false);
        }
        catch (XmlCommitException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Drops the edits: the web.xml is read again. */
    public void rollback()
    {
        getXmlModel().rollbackTransaction();
    }
}
