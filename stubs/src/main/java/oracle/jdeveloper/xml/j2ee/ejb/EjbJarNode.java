// Stand-in for the IDE host API (oracle.jdeveloper.xml.j2ee.ejb.EjbJarNode): only the members the plug-in calls.
// The node of a project's ejb-jar.xml (PROJECT/src/META-INF/ejb-jar.xml).
package oracle.jdeveloper.xml.j2ee.ejb;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.PathsConfiguration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EjbJarNode extends XMLSourceNode
{
    public EjbJarNode() {}

    public EjbJarNode(URL url) { super(url); }

    /** The project's ejb-jar.xml node, or null when there is none. */
    public static EjbJarNode findInElement(Project project)
    {
        if (project == null)
            return null;
        for (URL root : PathsConfiguration.getInstance(project).getSourcePath().asList())
        {
            URL url = URLFactory.newURL(root, "META-INF/ejb-jar.xml");
            if (url != null && URLFileSystem.exists(url))
                return (EjbJarNode) NodeFactory.findOrCreate(EjbJarNode.class, url);
        }
        return null;
    }

    /** The version attribute of ejb-jar (e.g. "2.1", "3.0"), or null. */
    public String getDescriptorVersion()
    {
        Document doc = getXmlModel().getDocument();
        Element root = doc == null ? null : doc.getDocumentElement();
        return root == null || root.getAttribute("version").length() == 0 ? null : root.getAttribute("version");
    }

    /** The EJB nodes under this one: none here. */
    public Iterator getChildren() { return new ArrayList().iterator(); }
}
