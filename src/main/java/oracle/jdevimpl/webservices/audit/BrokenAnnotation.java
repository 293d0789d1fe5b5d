/*
 * Repairs a broken service annotation on a Java class. It adds the imports the annotation needs,
 * then sets up the project's libraries, deployment profile and descriptors. createContexts makes
 * two contexts, one on the annotated element and one on the project. query must set m_platform
 * before either apply runs, since both dereference it. The Java apply records the annotation, the
 * service object and the EJB decision in fields, which the project apply and the deferred
 * updateDescriptors read. Descriptor updates are queued through invokeLater instead of being made
 * inside the Java apply.
 */
package oracle.jdevimpl.webservices.audit;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;

import oracle.ide.Context;
import oracle.ide.controller.Command;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.util.CanceledException;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.java.JavaTransformContext;
import oracle.jdeveloper.audit.model.ContainerModelAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformAdapter;
import oracle.jdeveloper.audit.project.ProjectTransformContext;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;
import oracle.jdeveloper.audit.xml.XmlTransformAdapter;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.WebServicesDeploymentProfile;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.generator.GenerateJaxWsRIDescriptor;
import oracle.jdeveloper.webservices.model.java.generator.JavaEjbUpdateNavigator;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webservices.util.WarFileUtil;

public class BrokenAnnotation extends Transform
{
  /**
   * Platform chosen by query. Both apply methods and updateDescriptors read it without a null
   * check.
   */
  private PlatformUtils.Platform m_platform;
  private WeakReference<SourceAnnotation> m_ant;
  /**
   * Web service that owns the annotated class, or null when none is found. updateDescriptors
   * clears it after use.
   */
  private JavaWebService m_ws;
  /**
   * True when the Java apply judges the class to be an EJB.
   */
  private boolean m_ejb = false;
  
  public BrokenAnnotation()
  {
    super(new JavaTransformAdapter(),
          "broken-annotation-fix",
          WebServicesAuditAddin.LOCALIZER);
  }

  @Override
  public TransformContext[] createContexts(Violation violation)
  {
    ProjectTransformAdapter projectTransformAdapter =
      new ProjectTransformAdapter();
    XmlTransformAdapter xmlTransformAdapter = new XmlTransformAdapter();
    ContainerModelAdapter projectModelAdapter =
      violation.getLocation().getModel().getProjectAdapter();
    TransformContext originalContext =
      adapter().createContext(this, violation, violation.getLocation());
    TransformContext projectContext =
      projectTransformAdapter.createContext(this, violation,
                                            projectModelAdapter.getLocation());
    return new TransformContext[] { originalContext, projectContext };
  }

  /**
   * Sets m_platform, which both apply methods and updateDescriptors read. When the user cancels platform
   * selection, false is returned and the fix does not proceed.
   */
  public boolean query(ProjectTransformContext context, Project project)
  {
    Context ideContext = context.getIdeContext();
    PlatformUtils.Platform platform = 
      PlatformUtils.getServicePlatform(ideContext.getProject());
    // A project with no recorded platform, or with NONE, prompts the user to choose among the
    // annotation-capable platforms. Any other platform is used as it is.
    if (platform == null || platform == PlatformUtils.Platform.NONE)
    {
      try
      {
        platform = 
          PlatformUtils.showPlatformSelectionDialog(PlatformUtils.ANNOTATIONS_VALIDSET, 
                                                    PlatformUtils.CURRENT_DEFAULT, 
                                                    null);
      }
      catch (CanceledException ce)
      {
        return false;
      }
    }
    m_platform = platform;
    return true;
  }
  
  public void apply(JavaTransformContext javaTransformContext,
                    SourceAnnotation     ant) throws Exception
  {
    // Kept through a weak reference; updateDescriptors reads it once and clears it.
    m_ant = new WeakReference<SourceAnnotation>(ant);
    // The annotation's parent is cast to a class, so this fix expects a type-level annotation.
    SourceClass clss = (SourceClass)ant.getParent();
    Context ideContext = javaTransformContext.getIdeContext();
    // Matching uses the unresolved simple name. A WebServiceProvider annotation gets the four
    // provider-related imports, and any other annotation gets only the WebService import.
    boolean isProvider = "WebServiceProvider".equals(ant.getUnresolvedType().getSimplifiedName());
    SourceFile sf = (SourceFile)clss.getFile();
    if (isProvider)
    {
      SourceUtils.addImport(sf, "javax.xml.ws.WebServiceProvider");
      SourceUtils.addImport(sf, "javax.xml.ws.Provider");
      SourceUtils.addImport(sf, "javax.xml.ws.Service");
      SourceUtils.addImport(sf, "javax.xml.ws.ServiceMode");
    }
    else
    {
      SourceUtils.addImport(sf, "javax.jws.WebService");
    }

    // Find the WebService object of which this is a part
    Context wsContext = Context.newIdeContext(NodeFactory.findOrCreate(sf.getURL()));
    // May be null. A null service later skips the RI descriptor and navigator updates.
    JavaWebService ws = (JavaWebService)WebServiceManager.getServiceFromContext(wsContext);
    m_ws = ws;
    
    // Determine whether the class is an EJB (for J2EE 1.4, via the EJB module)
    PlatformUtils.Platform platform   = m_platform;
    // An EJB 3.0 or EJB 2.1 web service counts as an EJB from the start.
    boolean possiblyEJB = (ws != null) && 
                          ((ws instanceof EJB30WebService) || (ws instanceof EJB21WebService));
    // On a 1.4 platform, the class is also an EJB if its qualified name equals the bean class of
    // any EJB in the project's EJB module.
    if (platform.is14())
    {
      EjbModuleEngine ejbModuleEngine =
        EjbAppManager.getEjbModuleEngine(ideContext.getProject());
      if (ejbModuleEngine != null)
      {
        Iterator ejbs = ejbModuleEngine.getEjbEngines().iterator();
        String className = clss.getQualifiedName();
        while (ejbs.hasNext()) 
      {
          EjbEngine ejb = (EjbEngine)ejbs.next();
          if (className.equals(ejb.getEjbClass()))
      {
            possiblyEJB = true;
            break;
          }
        }
      }
    }

    // Otherwise, a class annotation named Stateless or javax.ejb.Stateless marks the class as an
    // EJB. This scan runs on every platform.
    if (!possiblyEJB)
    {
      Collection<JavaAnnotation> col = clss.getAnnotations();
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
    }
    // Read by the project apply, which picks an EJB JAR profile instead of a WAR. Also read by
    // updateDescriptors, which skips web.xml for EJBs.
    m_ejb = possiblyEJB;

    // The command runs updateDescriptors later. Checked exceptions are wrapped in RuntimeException
    // because doit cannot throw them.
    adapter().invokeLater(new Command(0) {
        public int doit()
        {     
          try
          {
            updateDescriptors(ideContext);
            return 0;
          }
          catch (Exception e)
          {
            throw new RuntimeException(e);
          }
        }
      });
  }
  
  public void apply(ProjectTransformContext projectTransformContext, 
                    Project project) throws Exception
  {
    Context ideContext = projectTransformContext.getIdeContext();
    PlatformUtils.Platform platform = m_platform;
    String library = platform.getAnnotationLibrary();

    JProjectLibraries jpl = JProjectLibraries.getInstance(projectTransformContext.getProject());
    // Adds the platform's annotation library only when it is absent, then adds whatever further
    // libraries the platform requires.
    if (!jpl.hasLibrary(library))
    {
      jpl.addLibrary(library);
    }
    PlatformUtils.addLibraryForPlatform(jpl, platform);
    
    J2eeProfile wp;
    // Find/create JavaSource deployment node
    boolean possiblyEJB = m_ejb;
    // EJB classes are deployed through the project's EJB JAR profile, and other classes through a
    // WAR that is found or created. Either way, the Java source node is then added to that
    // profile.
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

  private void updateDescriptors(Context ideContext) throws Exception
  {
    PlatformUtils.Platform platform = m_platform;
    // The annotation is read once, after which the weak reference is cleared and m_ws is nulled,
    // so no fix state stays referenced after the update.
    SourceAnnotation  ant = m_ant.get();
    m_ant.clear();
    boolean possiblyEJB = m_ejb;
    JavaWebService ws = m_ws;
    m_ws = null;
    
    // Only non-EJB classes get a web.xml servlet. Passing no servlet makes updateWebXml create
    // one, and the workaround flag is true only for the plain J2EE 1.5 platform.
    if (!possiblyEJB)
    {
      //Find or create web.xml
      WebAppNode wan = WebAppNode.findOrCreateIn(ideContext.getProject(),
                                                 platform.getWebXmlDesciptor(), true, false);
      BrokenWebXml bwx = new BrokenWebXml();
      bwx.updateWebXml(ant, wan, wan.getWebApp(), ((SourceClass)ant.getParent()).getQualifiedName(), null, platform == PlatformUtils.Platform.J2EE_15, platform);
    }
    // Create JAX-WS RI deployment descriptor if required
    if (ws != null && platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI)
    {
      GenerateJaxWsRIDescriptor.createSunJaxWsXml(ws);
    }

    // Update the EJB navigator
    if (ws != null)
    {
      JavaEjbUpdateNavigator.updateNavigator(ws);
    }
  }

}
