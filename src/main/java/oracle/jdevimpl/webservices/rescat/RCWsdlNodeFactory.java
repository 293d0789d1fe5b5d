/*
 * Builds navigator elements for manageable objects. A WSDL context becomes the artifact node for
 * its WSDL URL, a web-services context becomes a new RCWebServicesFolder, and anything else yields
 * null.
 */
package oracle.jdevimpl.webservices.rescat;

import java.net.URL;

import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.jdeveloper.asnav.nodes.ElementFactory;
import oracle.jdeveloper.rescat2.nodes.RCWSDLArtifactNode;
import oracle.rc.asadapter.mgmt.Manageable;

public class RCWsdlNodeFactory implements ElementFactory<Manageable> {

  @Override
  public Element create(Manageable object, Element parent) {
    Class mc = object.getClass();
    
    if (RCWsdlContext.class.isAssignableFrom(mc)) {
      RCWsdlContext ctx = (RCWsdlContext)object;
      URL url = ctx.getWsdlUrl();

      try {
        RCWSDLArtifactNode wsdlNode = 
        (RCWSDLArtifactNode)(Object)NodeFactory.findOrCreate(url);
        return wsdlNode;
      } catch(Exception ex) {
        // After the trace is printed, control falls to the next check. An RCWsdlContext is not an
        // RCWebServicesContext, so the method then returns null.
        ex.printStackTrace();
      }
    }
    
    if (RCWebServicesContext.class.isAssignableFrom(mc)) {
      RCWebServicesContext ctx = (RCWebServicesContext)object;
      
      return (new RCWebServicesFolder(ctx));
    }
    
    return null;
  }

}
