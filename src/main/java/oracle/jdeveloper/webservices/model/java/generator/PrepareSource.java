/*
 * Rewrites project sources to match a Java web service model held by the generator. For each port
 * type, an implementation class under the project source path is added as a generator child.
 * Unless the generation option is MODEL, ANNOTATIONS or ANNOTATIONS_WSDL, the service endpoint
 * interface is then renamed if needed and created or updated, through the EJB engine for EJB 2.1
 * services and through JavaGeneratorUtil otherwise. After the loop, if modifyAnnotations allows
 * it, annotations and the handler chain file are written or removed according to the
 * ADD_ANNOTATIONS property group. The resulting annotation state is stored on the generator for
 * later steps.
 */
package oracle.jdeveloper.webservices.model.java.generator;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLPath;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbComponentEngine;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbMethodInfo;
import oracle.jdeveloper.engine.EngineException;
import oracle.jdeveloper.engine.MethodInfo;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.java.AnnotationProcessor;
import oracle.jdeveloper.webservices.model.java.AnnotationProperties;
import oracle.jdeveloper.webservices.model.java.EJB21PortType;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30PortType;
import oracle.jdeveloper.webservices.model.java.HandlerChainGroup;
import oracle.jdeveloper.webservices.model.java.HandlerChainIO;
import oracle.jdeveloper.webservices.model.java.JavaGeneratorUtil;
import oracle.jdeveloper.webservices.model.java.JavaOperation;
import oracle.jdeveloper.webservices.model.java.JavaParameter;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;

/**
 * This Generator Action alters source code associated with a Java web service
 * model object. It does the following:
 *
 * <UL>
 * <LI>Renames, creates or updates the SEI of each port type, unless
 * the generation option is the model or annotations only.
 * <LI>Adds or removes annotations and handler chains on the service source.
 * </UL>
 */
public class PrepareSource extends GeneratorAction
{

  /**
   * Key under which action stores whether the service is suitable for annotation; IS_ANNOTATED
   * holds whether it ended up annotated. Both are set only when modifyAnnotations returns true.
   */
  public static final String CAN_BE_ANNOTATED = "CAN_BE_ANNOTATED";
  public static final String IS_ANNOTATED = "IS_ANNOTATED";

  /**
   * Root folder for generated SEIs, copied from the generator in setGenerator. If it is null,
   * createOrUpdateJavaSei fills it with the first project source path entry, and that value is
   * kept for later port types.
   */
  protected URL m_sourcePath;

  public PrepareSource()
  {
    super(true);
  }

  @Override
  public void setGenerator(Generator generator)
  {
    super.setGenerator(generator);
    // Read after the superclass call, which makes m_generator usable here.
    m_sourcePath = m_generator.getSourcePath();
  }

  protected void action() throws Exception
  {
    JavaWebService service = (JavaWebService) m_generator.getModel();

    List portTypes = service.getPortTypes();
    int num = portTypes.size();
    // When the group is absent, both flags below stay false, so annotations are not explicitly
    // added or removed and the service's current annotation state decides what happens after the
    // loop.
    AnnotationProperties props =
      (AnnotationProperties) service.getPropertyGroup("ADD_ANNOTATIONS");
    AnnotationProcessor proc = new AnnotationProcessor();
    boolean addAnnotations = props == null ? false : props.getAddAnnotations();
    // if false, we are always removing
    boolean removeAnnotations =
      props == null ? false : !props.getAddAnnotations();
    // The group is dropped from the model once removal is requested, so a later run finds no group
    // and treats both flags as false.
    if (removeAnnotations)
    {
      service.removePropertyGroup(props);
    }
    // Used only to decide whether an implementation class lies in this project's own sources.
    URLPath srcPath = PathsConfiguration.getInstance(service.getTargetProject()).getProjectSourcePath();
    for (int i = 0; i < num; i++)
    {
      JavaPortType jpt = (JavaPortType) portTypes.get(i);
      List operations = jpt.getOperations();

      JavaClass jc = jpt.getClassJOT();
      // if project URL, add the html/source files as a child of
      // the generator

      if ( jc.isSourceElement())
      {
        URL classURL = jc.getURL();
        // A non-null relative path is taken to mean the class lies under the project source path.
        // EJB 3.0 port types are never registered here.
        if (srcPath.toRelativePath(classURL) != null && !(jpt instanceof
          EJB30PortType))
        {
          Node implNode = NodeFactory.find(classURL);
          m_generator.addNodeChild(implNode);
        }
      }

      // we don't need to do anything with the interface for these
      // generation options

      WebService.GenerationOption genOpt = service.getGenerationOption();
      // These options skip both renaming and SEI generation for this port type, but still reach
      // the annotation handling after the loop.
      if (genOpt == WebService.GenerationOption.MODEL ||
        genOpt == WebService.GenerationOption.ANNOTATIONS ||
        genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL)
        continue;

      // if the service interface class name has changed, we use move refactoring
      // to rename the class
      renameSEIIfRequired(service, jpt);

      if (service instanceof EJB21WebService)
      {
        createOrUpdateEjbSei((EJB21WebService) service, (EJB21PortType) jpt,
                             operations);
      }
      else
      {
        createOrUpdateJavaSei(service, jpt, operations, addAnnotations,
                              removeAnnotations);
      }
    }

    // Annotations code to add annotations to the generator's
    // child source files. This is true by default, could be set to false
    // when we actually generate Annotations in a GeneratorAction later on
    if (!modifyAnnotations())
      return;

    // add the handler chain file first
    if (AnnotationProcessor.serviceSuitableForAnnotation(service) && (addAnnotations ||
      !removeAnnotations && AnnotationProcessor.isServiceAnnotated(service)))
    {
      // Reached when the service is suitable and annotations were either requested or, with no
      // removal requested, are already present, so an annotated service has its annotations
      // rewritten. The order is libraries, then the handler chain file, then the annotations.
      addLibrariesToProject(service);
      HandlerChainIO io =
        HandlerChainIO.newInstance(service, m_generator.getTransactionToken());
      io.writeChainFile(service);
      proc.writeAnnotations(service, null, null,
                            m_generator.getTransactionToken());
    }

    // Removal runs only when annotations are actually present. Handler chain groups go back onto
    // the model's handlers: the synchronous set always, and the callback set only for asynchronous
    // services.
    if (removeAnnotations && AnnotationProcessor.isServiceAnnotated(service))
    {
      proc.removeAnnotations(service);
      removeHandlerChainAnnotations(service,
                                    false); // put back on synchronous /main

      if (service.isServiceAsync()) // put back on asynchronous
      {
        removeHandlerChainAnnotations(service, true);
      }
    }

    // Computed after the additions or removals above, so both values describe the final state.
    m_generator.put(CAN_BE_ANNOTATED,
                    AnnotationProcessor.serviceSuitableForAnnotation(service));
    m_generator.put(IS_ANNOTATED,
                    AnnotationProcessor.isServiceAnnotated(service));
  }

  /**
   * The method is designed to remove all handler chain annotations
   * from a web service model, and place the handler chain property group,
   * if present onthe default port type, to the the corresponding
   * web service handler.
   *
   * @param service the JavaWebService in question
   */
  private void removeHandlerChainAnnotations(JavaWebService service,
                                             boolean forCallback)
  {
    // set all of the handlers to the web service proper, despite what kind of
    // port they came from
    String groupName = (forCallback) ? "CALLBACK_HANDLER_CHAIN_GROUP" : "HANDLER_CHAIN_GROUP";
    // The handler chain is held as a property group on the default port type, named per
    // synchronous or callback chain.
    HandlerChainGroup hcg =
      (HandlerChainGroup) service.getDefaultPortType().getPropertyGroup(groupName);
    if (hcg != null)
    {
      // The service itself gets its own subset of handlers first, and each port then gets the
      // subset that getHandlersFor returns for it.
      List<Handler> toAdd = hcg.getHandlersFor(service);
      service.addHandlers(toAdd.toArray(new Handler[toAdd.size()]), forCallback);
      for (Iterator it = service.getPorts().iterator(); it.hasNext(); )
      {
        Object p = (Port) it.next();
        toAdd = hcg.getHandlersFor((Port) p);
        ((Port) p).addHandlers(toAdd.toArray(new Handler[toAdd.size()]), forCallback);
      }
    }
    service.getDefaultPortType().removePropertyGroup(hcg);
  }

  /**
   * Adds libraries to the target project
   *
   * @param service the WebService with the
   * target in question
   *
   */
  private void addLibrariesToProject(final JavaWebService service)
  {
    final Project proj = service.getTargetProject();
    // The library change runs inside the project's batch-change call.
    proj.applyBatchChanges(new Runnable()
      {
        public void run()
        {
          // A platform stored under "PLATFORM" by an earlier generator step takes precedence.
          // Otherwise the platform is derived from the project, and its annotation library is
          // added.
          PlatformUtils.Platform p =
            (PlatformUtils.Platform) (m_generator.get("PLATFORM"));
          String library = "JAX-RPC 11 Web Services";
          if (p != null)
          {
            library = p.getAnnotationLibrary();
          }
          else
          {
            PlatformUtils.Platform platform =
              PlatformUtils.getServicePlatform(proj);
            library = platform.getAnnotationLibrary();
          }
          JProjectLibraries.getInstance(proj).addLibrary(library);
        }
      });
  }

  protected void renameSEIIfRequired(JavaWebService service, JavaPortType jpt) throws GenerationException
  {
    if (service instanceof EJB21WebService)
      return;

    if (!service.isNewModel())
    {
      JavaPortType prev = (JavaPortType) jpt.getPreviousState();
      String oldSei = prev.getServiceInterface() != null ? prev.getServiceInterface() :
        prev.getAutoGeneratedServiceInterface();
      String newSei = jpt.getServiceInterface() != null ? jpt.getServiceInterface() :
        jpt.deriveSEIName();

      if (oldSei != null && newSei != null)
      {
        SourceClass oldSeiJOT =
          service.getJavaManager().getSourceClass(oldSei);
        JavaClass newSeiJOT = service.getJavaManager().getClass(newSei);
        if (newSeiJOT == null && oldSeiJOT != null && !oldSei.equals(newSei))
        {
          try
          {
            MoveClassesCriteria mcc =
              new MoveClassesCriteria(false, true,
                                      GeneratorArb.format(36, oldSei, newSei),
                                      GeneratorArb.getString(35));
            mcc.addClassMove(service.getJavaManager(),
                             JotNames.getPackageFromFullClassName(oldSei),
                             JotNames.getShortClassName(oldSei),
                             JotNames.getPackageFromFullClassName(newSei),
                             JotNames.getShortClassName(newSei));
            // The refactoring updates references to the class. The renamed source node is then
            // found through its new URL and saved.
            RefactoringManager.getRefactoringManager().moveClasses(Context.newIdeContext(),
              mcc, false);
            Node node =
              NodeFactory.find(service.getJavaManager().getSourceClass(newSei).getURL());
            node.save();
          }
          catch (Exception ex)
          {
            // Any failure in the move or the save aborts generation as a GenerationException that
            // wraps the cause.
            throw new GenerationException(GeneratorArb.getString(38),
                                          ex);
          }
        }
      }
    }
  }

  /**
   * Picks the SEI name when the port type has no explicit one, then writes the interface. Returns
   * false when JavaGeneratorUtil produces no node, in which case nothing is added to the
   * generator.
   */
  private boolean createOrUpdateJavaSei(JavaWebService service,
                                        JavaPortType jpt, List operations,
                                        boolean addAnnotations,
                                        boolean removeAnnotations)
  {
    String seiName = jpt.getServiceInterface();
    if (seiName == null)
    {
      if (jpt.getAutoGeneratedServiceInterface() == null &&
        (removeAnnotations || (!AnnotationProcessor.isServiceAnnotated(service)
                               && !addAnnotations)))
      {

        seiName = jpt.deriveSEIName();
        jpt.setAutoGeneratedServiceInterface(seiName);
        if (AnnotationProcessor.isServiceAnnotated(service))
        {
          try
          {
            service.refreshService();
          }
          catch (Exception ex)
          {
            ;
          }
        }
      }
      else
      {
        seiName = jpt.getAutoGeneratedServiceInterface();
        if (seiName == null)
        {
          seiName = jpt.deriveSEIName();
          jpt.setAutoGeneratedServiceInterface(seiName);
          if (AnnotationProcessor.isServiceAnnotated(service))
          {
            try
            {
              service.refreshService();
            }
            catch (Exception ex)
            {
              ;
            }
          }
        }
      }
    }

    if (m_sourcePath == null)
    {
      m_sourcePath =
        PathsConfiguration.getInstance(service.getTargetProject()).getSourcePath().getFirstEntry();
    }

    // Creates or updates the interface source under m_sourcePath with the port type's operations,
    // as part of the generator's transaction.
    JavaSourceNode seiNode =
      JavaGeneratorUtil.generateSEI(service, m_sourcePath, seiName,
                                    operations,
                                    m_generator.getTransactionToken());

    if (seiNode == null)
      return false;
    m_generator.addNodeChild(seiNode);

    return true;
  }

  /**
   * Syncs the EJB's web service interface with the operations in both directions. It removes EJB
   * methods that no operation matches and adds methods for operations that have none. It always
   * returns true.
   */
  private boolean createOrUpdateEjbSei(EJB21WebService service,
                                       EJB21PortType jpt,
                                       List operations)
  {
    String seiName = jpt.getServiceInterface();
    EjbEngine ejb = jpt.getEjbEngine();
    // When the EJB has no web service interface yet, one is added under the explicit SEI name,
    // using the same code 32 that lists its methods below.
    if (ejb.getWebService() == null)
    {
      try
      {
        ejb.addComponentInterfaces(32, seiName,
                                   null);

      }
      catch (EngineException ee)
      {
        throw new IllegalStateException(ee);
      }
    }
    // A snapshot taken before any removal. The add loop below matches against this same array, so
    // a method removed above still counts as present there.
    EjbMethodInfo[] onEjb = ejb.getMethods(32);
    EjbComponentEngine engine = ejb.getWebServiceEngine();
    try
    {
      for (int i = 0; i < onEjb.length; i++)
      {
        boolean matched = false;
        for (int j = 0; !matched && j < operations.size(); j++)
        {
          JavaOperation op = (JavaOperation) operations.get(j);
          matched = op.matchesEjbMethod(onEjb[i]);
        }
        if (!matched)
          try
          {
            engine.removeEjbMethod(onEjb[i]);
          }
          catch (EngineException ee)
          {
            throw new IllegalStateException(ee);
          }
      }
      // Each unmatched operation becomes a new method built from its Java return type, name,
      // parameters in order, and declared exceptions.
      for (int i = 0; i < operations.size(); i++)
      {
        JavaOperation op = (JavaOperation) operations.get(i);
        boolean matched = false;
        for (int j = 0; !matched && j < onEjb.length; j++)
        {
          matched = op.matchesEjbMethod(onEjb[j]);
        }
        if (!matched)
        {
          MethodInfo mi =
            new MethodInfo(op.getJavaReturnType(), op.getJavaName(),
                           0);
          List params = op.getJavaParameters();
          for (int paramIdx = 0; paramIdx < params.size(); paramIdx++)
          {
            JavaParameter next = (JavaParameter) params.get(paramIdx);
            mi.addParameter(next.getType(), next.getName());
          }
          List exps = op.getJavaExceptions();
          for (int excIdx = 0; excIdx < exps.size(); excIdx++)
          {
            mi.addException((String) exps.get(excIdx));
          }
          try
          {
            engine.addEjbMethod(new EjbMethodInfo(mi));
          }
          catch (EngineException ee)
          {
            throw new IllegalStateException(ee);
          }
        }
      }
    }
    finally
    {
      // In a finally block so the EJB module transaction is committed even when an
      // IllegalStateException escapes the loops.
      EjbAppManager.getEjbModuleEngine(service.getTargetProject()).commitTrans();
    }
    // If a source class exists, its node is added both as a generator child and as a project
    // child. Failures in this step are ignored.
    SourceClass seiClass = service.getJavaManager().getSourceClass(seiName);
    if (seiClass != null)
    {
      try
      {
        JavaSourceNode seiNode =
          (JavaSourceNode) NodeFactory.findOrCreate(seiClass.getURL());
        m_generator.addNodeChild(seiNode);
        m_generator.addProjectChild(seiNode);
      }
      catch (Exception ex)
      {
      }
    }
    return true;
  }

  /**
   * Indicates whether this generator action
   * should modify the annotations of the generator's
   * children. Normally true (the default),
   * may be overriden in subclasses
   *
   * @return true if annotations of the generator's
   * children should be performed
   */
  protected boolean modifyAnnotations()
  {
    return true;
  }
}
