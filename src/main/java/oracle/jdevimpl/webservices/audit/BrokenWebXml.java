/*
 * Registers an annotated web service class as a servlet in web.xml and prepares it for deployment.
 * apply resolves the platform, prompting and adding libraries when the platform is NONE. It then
 * finds or creates the web.xml node, generates the RI descriptor on the JAX-WS RI platform, and
 * calls updateWebXml. Last, it picks an EJB JAR or WAR profile depending on whether a Stateless
 * annotation is present. BrokenAnnotation also calls updateWebXml directly. That method names and
 * creates a servlet when none is given, adds a mapping when the servlet lacks one, and commits the
 * node.
 */
package oracle.jdevimpl.webservices.audit;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceLiteralExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceSimpleNameExpression;
import oracle.javatools.util.CanceledException;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.java.JavaTransformContext;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebServicesDeploymentProfile;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.generator.GenerateJaxWsRIDescriptor;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.xml.j2ee.war.Servlet;
import oracle.jdeveloper.xml.j2ee.war.ServletMapping;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webservices.util.WarFileUtil;

public class BrokenWebXml extends Transform
{
  public BrokenWebXml()
  {
    super(new JavaTransformAdapter(),
          "broken-webxml-fix",
          WebServicesAuditAddin.LOCALIZER);
  }
  
  public void apply(JavaTransformContext javaTransformContext, SourceAnnotation sa) throws Exception
  {
    Context ideContext = javaTransformContext.getIdeContext();
    // The wan and servlet parameters may be absent. A null wan means web.xml is found or created
    // below, and a null servlet makes updateWebXml create one.
    WebAppNode wan     = (WebAppNode)javaTransformContext.getParameter("wan");
    PlatformUtils.Platform platform  = PlatformUtils.getServicePlatform(javaTransformContext.getIdeContext().getProject());
    // Only NONE triggers the prompt. The chosen platform's libraries are then added, while a
    // project that already has a platform keeps its libraries unchanged.
    if(platform == PlatformUtils.Platform.NONE)
    {
      try
      {
        platform = PlatformUtils.showPlatformSelectionDialog(PlatformUtils.ANNOTATIONS_VALIDSET, PlatformUtils.CURRENT_DEFAULT, null);
      }
      catch(CanceledException ce)
      {
        // Cancelling the dialog ends the fix with nothing changed.
        return;
      }
      String library = platform.getAnnotationLibrary();
      Project project = javaTransformContext.getProject();
      JProjectLibraries jpl = JProjectLibraries.getInstance(project);
      if (!jpl.hasLibrary(library))
      {
        jpl.addLibrary(library);
      }
      PlatformUtils.addLibraryForPlatform(jpl, platform);
    }
    
    if (wan == null)
    {
      wan = WebAppNode.findOrCreateIn(javaTransformContext.getIdeContext().getProject(), platform.getWebXmlDesciptor(), true, false);
    }
    
    WebApp webapp = wan.getWebApp();
    
    String fullName = (String)javaTransformContext.getParameter("fullName");
    Servlet serv = (Servlet)javaTransformContext.getParameter("servlet");
    if (platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI)
    {
      SourceClass clss = (SourceClass)sa.getParent();
      SourceFile sf = (SourceFile)clss.getFile();
      // Find the WebService object of which this is a part
      Context wsContext = Context.newIdeContext(NodeFactory.findOrCreate(sf.getURL()));
      JavaWebService ws = (JavaWebService)WebServiceManager.getServiceFromContext(wsContext);
      GenerateJaxWsRIDescriptor.createSunJaxWsXml(ws);
    }
    
    updateWebXml(sa, wan, webapp, fullName, serv, false, platform);
    J2eeProfile wp;
    // Find/create JavaSource deployment node
    SourceClass clss = (SourceClass)sa.getParent();
    Collection<JavaAnnotation> col = clss.getAnnotations();
    // This is the same Stateless check as in BrokenAnnotation, but without the 1.4 EJB module
    // lookup or the service-type test, so the annotation alone decides the profile.
    boolean possiblyEJB = false;
    for (JavaAnnotation ann : col)
    {
      String name;
      if (ann.getAnnotationType() != null)
      {
        name = ann.getAnnotationType().getQualifiedName();
      }
      else
      {
        name = ann.getUnresolvedType().getSimplifiedName();
      }
      if ("Stateless".equals(name) || 
          "javax.ejb.Stateless".equals(name))
      {
        possiblyEJB = true;
        break;
      }
    }
    if (possiblyEJB)
    {
      wp = 
        WebServicesDeploymentProfile.findEjbJAR(ideContext.getProject(), true);
    }
    else
    {
      wp = WarFileUtil.findOrCreateNewWar(ideContext);
    }
    WarFileUtil.ensureJavaSourceNodeIsDeployed(ideContext, wp);
  }
  
  public void updateWebXml(SourceAnnotation sa, WebAppNode wan, WebApp webapp, String fullName, Servlet serv, boolean automaticJAXWSWorkAround, PlatformUtils.Platform platform) throws IOException
  {
    // With no existing servlet, the name comes from the annotation's portName or name arguments.
    // Only assignments of a literal to a simple name are read, so constants and other expressions
    // are ignored.
    if(serv == null)
    {
      String shortName = null;
      int i = sa.getArgumentCount();
      String portName = null;
      String name = null;
      for(int j=0; j<i; j++)
      {
        SourceExpression se = sa.getArgumentAt(j);
        if(se instanceof SourceAssignmentExpression &&
           ((SourceAssignmentExpression)se).getFirstOperand() instanceof SourceSimpleNameExpression &&
           ((SourceAssignmentExpression)se).getSecondOperand() instanceof SourceLiteralExpression)
        {
          SourceAssignmentExpression sae = (SourceAssignmentExpression)se;
          SourceSimpleNameExpression first = (SourceSimpleNameExpression)sae.getFirstOperand();
          String firstName = first.getName();
          SourceLiteralExpression second = (SourceLiteralExpression)sae.getSecondOperand();
          String value = second.getLiteral().getConstantValue().toString();
          if("portName".equals(firstName))
          {
            portName = value;
          }
          else if("name".equals(firstName))
          {
            name = value;
          }
        }
      }
      // For example, portName = "EchoPort" gives EchoPort, and name = "Echo" alone also gives
      // EchoPort. If neither is present, the name is the class's simple name plus Port on the RI
      // platform, or the last segment of fullName plus Port otherwise, so com.x.Echo becomes
      // EchoPort.
      if(portName != null)
      {
        shortName = portName;
      }
      else if(name != null)
      {
        shortName = name+"Port";
      }
      if(shortName == null)
      {
        if(platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI)
        {
          shortName = ((SourceClass)sa.getParent()).getName()+"Port";
        }
        else
        {
          int lastDo = fullName.lastIndexOf('.');
          shortName = fullName.substring(lastDo+1,fullName.length())+"Port";
        }
      }
      // On the RI platform, the RI's WSServlet replaces the caller's fullName as the servlet
      // class, and the RI's context listener is registered.
      if (platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI)
      {
        fullName = "com.sun.xml.ws.transport.http.servlet.WSServlet";
        webapp.addListener("com.sun.xml.ws.transport.http.servlet.WSServletContextListener");
      }
      serv = webapp.addServlet(shortName, fullName, true);
    }
    if(!hasServletMapping(webapp, serv))
    {
      String shortName = serv.getServletName();
      webapp.addServletMapping(shortName,'/'+shortName);
      if((sa.getParent() instanceof SourceClass) && checkForHTTPBindingType((SourceClass)sa.getParent()))
      {
        webapp.addServletMapping(shortName,'/'+shortName+"/*");
      }
    }
    // The web.xml node is committed on every call, even when nothing was added.
    wan.commit();
  }

  /**
   * Returns true as soon as any mapping names this servlet. Names are compared exactly.
   */
  static boolean hasServletMapping(WebApp webapp, Servlet servlet)
  {
    boolean result = false;
    String servletName = servlet.getServletName();
    ElementList<ServletMapping> servletMappings = webapp.getServletMappings();
    for(ServletMapping sm:servletMappings)
    {
      if(sm.getServletName().equals(servletName))
      {
        result = true;
        break;
      }
    }
    return result;
  }

  /**
   * Checks if the endpoint is defined for HTTPBinding
   */
  static boolean checkForHTTPBindingType(SourceClass sc)
  {
    List<JavaAnnotation> anns = (List<JavaAnnotation>)sc.getAnnotations();
    for(JavaAnnotation ann: anns)
    {
      //Look for BindingType annotation
      String otherName = ann.getUnresolvedType().getSimplifiedName();
      if(otherName.equals("BindingType"))
      {
        
        // The imports are added before compiling so the annotation value can resolve. The finally
        // block removes the HTTPBinding import again unless the value turns out to be the HTTP
        // binding identifier.
        SourceUtils.addImport(sc.getOwningSourceFile(), "javax.xml.ws.BindingType");
        SourceUtils.addImport(sc.getOwningSourceFile(), "javax.xml.ws.http.HTTPBinding");
        
        // Compiles the annotation's source element before its components are read.
        ann.getSourceElement().compile();
        
        boolean bImportRequired = false;
        
        try
        {
          // A missing component map or a missing value returns false at once. A value that differs
          // from the HTTP binding identifier lets the loop go on to later annotations.
          if (ann.getComponents() == null) 
          {
            return false;
          }
          //Make sure that this is a HTTPBinding
          String value = (String)ann.getComponents().get("value");
          if(value == null)
          {
            return false;
          }
          if(value.equals("http://www.w3.org/2004/08/wsdl/http"))
          {
            bImportRequired = true;
            return true;
          }
        }
        finally
        {
          if(!bImportRequired)
          {
            sc.getOwningSourceFile().getSourceImportNames().remove("javax.xml.ws.http.HTTPBinding");
          }
        }
      }
    }
    return false;
  }
}
