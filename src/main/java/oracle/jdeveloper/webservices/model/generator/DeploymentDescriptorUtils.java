package oracle.jdeveloper.webservices.model.generator;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeUtil;
import oracle.ide.model.Project;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.WSIFPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.xml.j2ee.war.Servlet;
import oracle.jdeveloper.xml.j2ee.war.ServletMapping;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webservices.tools.wsa.Assembler;

import org.w3c.dom.Element;

/**
 * Utilities to help clean up deployment descriptors
 */
public class DeploymentDescriptorUtils {
  
  /**
   * Removes the configuration of a web service from the deployment descriptorName
   *
   * @param service - the web service to remove
   * @param ddFileRoot - file referring to the directory containing deployment descriptors
   * @param toRemove - the list of files to be removed.  This might be modified in this method
   */
  public static void removeFromDeploymentDescriptors(WebService service, File ddFileRoot, List toRemove) throws IOException, GenerationException {
    
    final Project project = service.getTargetProject();
    
    Map timestampMap = new HashMap();
    List nodesToChange = new ArrayList();
    WebAppNode webAppNode = null;
    
    // First try to find the web.xml to switch out servlets
    // and servlet mappings
    File webXMLFile = new File(ddFileRoot, "web.xml");
    // web.xml is loaded only when it exists and is writable; any failure leaves webAppNode null,
    // so servlet cleanup is skipped.
    try {
      if (webXMLFile.exists()  && webXMLFile.canWrite()) {
        webAppNode = WebAppNode.findOrCreateIn(project, false, false);
        // Saving first makes the file on disk match the editor buffer before the tools rewrite it.
        webAppNode.save();
      }
    } catch (Exception ex) {
      // Web app node is read only, so don't try to clean it up
    }
    // Find the nodes that need to be saved and force that to write to disk
    Node node = NodeFactory.find(service.getWebservicesXMLFile());
    
    // Each descriptor is saved and recorded so its timestamp can be stored before the files
    // change.
    if (node != null) {
      node.save();
      nodesToChange.add(node);
    }
    node = NodeFactory.find(service.getOracleWebservicesXMLFile());
    if (node != null) {
      node.save();
      nodesToChange.add(node);
    }
    node = NodeFactory.find(service.getWebXMLFile());
    if (node != null) {
      node.save();
      nodesToChange.add(node);
    }
    
    // If none of the descriptors has a node, nothing is changed and nothing is added to toRemove.
    if (nodesToChange.size() > 0) {
      // The stored timestamps are what reloadBuffers uses in the finally block below.
      NodeUtil.storeTimestamps(timestampMap, nodesToChange);
      
      try {
        // Remove the service from the deployment descriptors
        // by writing the deployment descriptors out from list
        // of ports
        
        boolean commitRequired = false;    
        
        List ports = service.getPorts();
        for (int i = 0; i < ports.size(); i++) {
          Port next = (Port)ports.get(i);
          
          // Ignore all ports except SOAP ports - we now won't modify the
          // DDs for other port types
          if (next instanceof WSIFPort)
            continue;
          
          String fullUri = null;
          if (service.getUriPath() != null) {
          	fullUri = service.getUriPath();
          } else {
          	fullUri = (new WebServiceTools()).portNameToUri(next.getName());
          }
          
          if (service.getPropertyGroup("REST_PROPERTIES") != null) {
            fullUri += "/*"; // NO18N
          }
          FileSystem fileSystem = new FileSystem(project, (URL)null);
          (new WebServiceTools()).deleteServiceFromDeploymentDescriptors(fullUri, ddFileRoot, ddFileRoot, fileSystem);
          
          // Remove any servlet declarations that are no longer necessary
          if (webAppNode != null) {
            WebApp webApp = webAppNode.getWebApp();
            // Modify the web.xml by removing any servlet definitions
            PortType pt = next.getBinding().getPortType();
            if (pt instanceof JavaPortType) {
              String cls = ((JavaPortType)pt).getClassName();
              ElementList servlets = webApp.getServlets();
              // Walking backwards means removing index j leaves the unvisited lower indexes in
              // place; the mapping loop relies on the same rule.
              for (int j = servlets.size() - 1; j >= 0; j--) {
                Servlet s = (Servlet)servlets.get(j);
                // A servlet matches when its class equals the Java port type's class; its mappings
                // are then matched by servlet name.
                if (s.getServletClass() != null && s.getServletClass().equals(cls)) {
                  String servletName = s.getServletName();
                  servlets.remove(j);
                  commitRequired = true;
                  // Remove any servvlet mappings
                  ElementList mappings = webApp.getServletMappings();
                  for (int k = mappings.size() - 1; k >= 0; k--) {
                    ServletMapping mapping = (ServletMapping)mappings.get(k);
                    if (mapping.getServletName().equals(servletName))
                      mappings.remove(k);
                  }
                }
              }
              
              
            }
            
          }
          
        }     
        
        
        // web.xml is committed only when at least one servlet was removed.
        if (commitRequired)
          webAppNode.commit();    
      } catch (IOException ex) {        
        throw new GenerationException(GeneratorArb.getString(16), ex);
      } finally {
        // Buffers are reloaded and Assembler cleaned up even when removal fails.
        NodeUtil.reloadBuffers(timestampMap);
        Assembler.cleanup();
      }
      
      
      // Determine if there's any more web service management
      // left in the web services descriptor file, 
      // and delete it if there isn't, which will force us to
      // offer the user the chance to delete it.  If it
      // still contains data, then build a list of it
      // so that we can't delete it
      
      
      XMLSourceNode wsXML = (XMLSourceNode)NodeFactory.find(service.getWebservicesXMLFile());    
      Context ctx = Context.newIdeContext(wsXML);
      ctx.setProject(project);
      
      if (wsXML != null) {
        XmlModel model = XMLSourceNode.getXmlContext(ctx).getModel();
        // The read lock is held only while the document element is inspected.
        model.acquireReadLock();
        boolean canRemove = false;
        try {
          Element docElem = model.getDocument().getDocumentElement();
          // The file is offered for deletion only when the root has no child nodes at all; in the
          // DOM, whitespace text also counts as a child.
          canRemove = docElem.getChildNodes().getLength() == 0;
        } finally {
          model.releaseReadLock();
        }
        if (canRemove)
          toRemove.add(wsXML);  
      }
      
      // Now try the same trick for the oracle webservices descriptor
      XMLSourceNode oraWsXML = (XMLSourceNode)NodeFactory.find(service.getOracleWebservicesXMLFile());
      // The same context is reused, with only its node switched to the Oracle descriptor.
      ctx.setNode(oraWsXML);
      
      
      if (oraWsXML != null) {
        XmlModel model = XMLSourceNode.getXmlContext(ctx).getModel();
        model.acquireReadLock();
        boolean canRemove = false;
        try {
          Element docElem = model.getDocument().getDocumentElement();
          canRemove = docElem.getChildNodes().getLength() == 0;
        } finally {
          model.releaseReadLock();
        }
        if (canRemove)
          toRemove.add(oraWsXML);
      }
    }
        
    
  }
  
}
