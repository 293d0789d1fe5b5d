/*
 * Writes a servlet and a servlet mapping into the project's web descriptor for each SOAP port of a
 * web service. The overriding action picks the path by model type: a service with the J2EE option
 * goes to the superclass, an EJB 3.0 service is skipped, and any other service is handled
 * directly. For an asynchronous proxy it scans the proxy node's Java children for classes
 * annotated with javax.jws.WebService and handles the service resolved from each one. The private
 * action(WebService) picks a platform, edits the web app for each SOAP port, and then commits,
 * rolling back if any exception occurs.
 */
package oracle.jdeveloper.webservices.model.java.generator;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.generator.GenerateDescriptors;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.xml.j2ee.war.Servlet;
import oracle.jdeveloper.xml.j2ee.war.ServletMapping;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;

/**
 * Updates the web.xml descriptor with servlets and servlet mappings
 * for the ports of the web service
 */
public class JavaEjbGenerateDescriptors extends GenerateDescriptors
{
    @Override
    protected void action() throws Exception
    {
        // The model comes from the inherited generator; only WebService and WebServiceProxy models
        // are accepted.
        Model model = m_generator.getModel();
        if (model instanceof WebService)
        {
            WebService service = (WebService)model;
            
            WebService.GenerationOption genOpt = service.getGenerationOption();
            // The J2EE check comes first, so a J2EE-option EJB 3.0 service still reaches the
            // superclass and is not skipped.
            if(genOpt.isJ2EE())
            {
                super.action();
                return;
            }
            if(service instanceof EJB30WebService)
            {
                return;
            }
            action(service);
        }
        else if(model instanceof WebServiceProxy)
        {
            WebServiceProxy wsp = (WebServiceProxy)model;
            // A synchronous proxy gets no descriptor entries.
            if( !wsp.isServiceAsync() )
            {
                return;                
            }
            WebServiceProxyNode wspn = (WebServiceProxyNode) NodeFactory.find(wsp.getModelLocation());
            JavaManager manager = JavaManager.getInstance(wsp.getTargetProject());
            JavaType webServiceType = manager.getClass("javax.jws.WebService");
            // Each filter below skips a child: non-Java nodes, unparsable sources, files without a
            // primary class, interfaces, and classes without the web service annotation.
            for (Iterator nodes = wspn.getChildren(); nodes.hasNext();)
            {
                Node next = (Node) nodes.next();
                if (!(next instanceof JavaSourceNode))
                    continue;
                SourceFile sf = manager.getSourceFile(next.getURL());
                if (null == sf)
                    continue;
                SourceClass sc = sf.getSourcePrimaryClass();
                if (null == sc)
                    continue;
                if (!sc.isClass())
                    continue;
                if (null == sc.getAnnotation(webServiceType))
                    continue;
                WebService classModel = WebServiceManager.getServiceFromContext(Context
                        .newIdeContext(next),false);
                // A child whose context yields no service model is skipped.
                if( null != classModel )
                    action(classModel);
            }
        }
        else
        {
            throw new IllegalStateException("Wrong model type");
        }
    }
    
    private void action(WebService service) throws Exception
    {
        PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(service.getTargetProject());        
        // When the project has no platform, the dialog's result is used as the platform.
        if (platform == PlatformUtils.Platform.NONE)
        {
            // No platform is set for the project; ask the user to choose one.
            platform = PlatformUtils.showPlatformSelectionDialog(PlatformUtils.CURRENT_VALIDSET,
                    PlatformUtils.CURRENT_DEFAULT, null);
        }
        WebAppNode webAppNode = WebAppNode.findOrCreateIn(service.getTargetProject(),
                platform.getWebXmlDesciptor(),
                true, false);
        try
        {
            // Every edit below works on this web app and becomes permanent only when the node
            // commits at the end.
            WebApp webApp = webAppNode.getWebApp();

            List ports = service.getPorts();
            // For each SOAP port
            //    Add a <servlet> element if a port is available
            //    Add a <servlet-mapping> element
            for (Iterator iter = ports.iterator(); iter.hasNext();)
            {
                Object next = iter.next();
                // Non-SOAP ports get no servlet or mapping.
                if (!(next instanceof SOAPPort))
                  continue;
                SOAPPort sp = (SOAPPort)next;
                // A port type that is not a JavaPortType throws ClassCastException here, which the
                // general catch rolls back and rethrows.
                JavaPortType pt = (JavaPortType)sp.getBinding().getPortType();
                String name = sp.getName();
                // On the JAX-WS RI platform each port uses the RI servlet class; on other
                // platforms each port uses its own port type implementation class.
                String cls = ((platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI)?
                              "com.sun.xml.ws.transport.http.servlet.WSServlet":
                              pt.getClassName());
            

                // Add a <servlet> element for port
                boolean found = false;
                // First pass: a servlet already named after the port has its class replaced and
                // load-on-startup set to 1, and the loop stops at the first match.
                for (Iterator srvs = webApp.getServlets().iterator(); 
                     srvs.hasNext() && !found;)
                {
                    Servlet s = (Servlet)srvs.next();
                    if (s.getServletName().equals(name))
                    {
                        s.setServletClass(cls);
                        s.setLoadOnStartup(1);
                        found = true;
                    }
                }
                // if we haven't found the servlet name, look for
                // a servlet class match.
                String oldServletName = null;
                // Second pass: a servlet with the same class is renamed to the port name, and its
                // old name is kept so that its mapping can be renamed too.
                if (!found)
                {
                    for (Iterator srvs = webApp.getServlets().iterator(); 
                         srvs.hasNext();)
                    {
                        Servlet s = (Servlet)srvs.next();
                        if (s.getServletClass().equals(cls))
                        {
                            oldServletName = s.getServletName();
                            s.setServletName(name);
                            s.setLoadOnStartup(1);
                            found = true;
                            break;
                        }
                    }

                    if (!found)
                    {
                      // Neither name nor class matched, so a new servlet is added.
                      webApp.addServlet(name, cls, true);
                    }
                }

                // Add a <servlet-mapping> element for port
                String pat = "/" + name;

                // The flag is reused for the mapping search, so it must be cleared here.
                found = false;
                // exact pattern match?
                for (Iterator maps =
                     webApp.getServletMappings().iterator(); 
                     maps.hasNext() && !found;)
                {
                    ServletMapping m = (ServletMapping)maps.next();
                    // A port named Echo counts as already mapped only if a mapping pairs servlet
                    // name Echo with the pattern /Echo.
                    found = name.equals(m.getServletName()) && 
                            pat.equals(m.getUrlPattern());
                }
                if (!found)
                {
                    // old servlet name match?
                    if (oldServletName != null)
                    {
                        for (Iterator maps =
                             webApp.getServletMappings().iterator(); 
                             maps.hasNext() && !found;)
                        {
                            ServletMapping m = (ServletMapping)maps.next();
                            // Only a mapping whose pattern was built from the old name is
                            // rewritten: Old at /Old becomes Echo at /Echo, while Old at /custom
                            // is left alone and a new mapping is added.
                            if (oldServletName.equals(m.getServletName()) &&
                                m.getUrlPattern().equals("/" + oldServletName))
                            {
                                m.setServletName(name);
                                m.setUrlPattern(pat);
                                found = true;
                                break;
                            }
                        }
                    }
                    if (!found)
                      webApp.addServletMapping(name, pat);
                }
            }
            // Register the JAX-WS RI context listener
            if ((platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI) && (webApp != null) &&
                (!ports.isEmpty()))
                webApp.addListener("com.sun.xml.ws.transport.http.servlet.WSServletContextListener");
            // The commit runs only after every port is handled and after the RI context listener
            // has been added, which happens when the platform is JAX-WS RI and the port list is
            // not empty.
            webAppNode.commit();
        }
        catch (IOException ex)
        {
            // An I/O failure is rolled back and wrapped in a GenerationException carrying a
            // resource message.
            webAppNode.rollback();
            throw new GenerationException(GeneratorArb
              .getString(26), ex);
        }
        catch (Exception ex)
        {
            // Any other failure also rolls back and is rethrown.
            webAppNode.rollback();
            // Any other failure is rethrown unchanged after the rollback.
            throw ex;
        }
    }
}
