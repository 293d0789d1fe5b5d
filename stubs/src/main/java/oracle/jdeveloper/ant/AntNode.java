// Stand-in for the IDE host API (oracle.jdeveloper.ant.AntNode): only the members the plug-in calls.
package oracle.jdeveloper.ant;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

/** The node of an Ant build file. */
public class AntNode extends XMLSourceNode
{
    public AntNode() { }

    public AntNode(URL url) { super(url); }
}
