// Stand-in for the IDE host's resource catalog (oracle.jdeveloper.rescat2.nodes.RCWSDLArtifactNode): only the members the plug-in calls.
package oracle.jdeveloper.rescat2.nodes;

import java.net.URL;

import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

/** A WSDL document shown in the resource catalog; the recognizer's node for .wsdl, so it is the plug-in's WSDL node too. */
public class RCWSDLArtifactNode extends WSDLArtifactNode {
    public RCWSDLArtifactNode() {
    }

    public RCWSDLArtifactNode(URL url) {
        super(url);
    }
}
