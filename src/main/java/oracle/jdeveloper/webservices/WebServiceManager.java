package oracle.jdeveloper.webservices;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dependency.URLDeclarationProvider;
import oracle.ide.editor.EditorUtil;
import oracle.ide.explorer.IconOverlay;
import oracle.ide.index.QueryCriteria;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Recognizer;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;
import oracle.ide.net.URLPath;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceFormalParameter;
import oracle.javatools.parser.java.v2.model.SourceFormalParameterList;
import oracle.javatools.parser.java.v2.model.SourceLexicalComment;
import oracle.javatools.parser.java.v2.model.SourceLocalVariable;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceBlockStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceTryStatement;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.WebServiceNode;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.java.Annotation;
import oracle.jdeveloper.webservices.model.java.AnnotationProcessor;
import oracle.jdeveloper.webservices.model.java.EJB21PortType;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30PortType;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.ide.WebServiceNodeOverlayTracker;
import oracle.jdevimpl.webservices.ide.WebServicesContainer;
import oracle.jdevimpl.webservices.index.ClassFilter;
import oracle.jdevimpl.webservices.index.GenericNodeFilter;
import oracle.jdevimpl.webservices.index.IndexFacade;

/**
 *  WebServiceManager is the entry point to the programmatic data model used in
 *  the Web Services feature. This class provides methods to find data model
 *  artifacts contained in the source model.
 */
public final class WebServiceManager {
    /**
     * Set once by setIconOverlayTracker. While it is null, the overlay add and remove calls do
     * nothing.
     */
    private static WebServiceNodeOverlayTracker s_iconOverlayTracker;

    /**
     * Static methods only; no instances.
     */
    private WebServiceManager() {
    }

    /**
     * Finds the first web service model involving the port type
     *  class named <code>className</code> within the given
     *  <code>project</code>. The web service artifacts in the class's package
     *  are searched for a port type whose class or service interface matches
     *  the given class name. If no model can be found for the class name, an
     *  exception is thrown.
     *
     *  @param project The project to search in.
     *  @param className The class to search for.
     *
     *  @return The web service model that used <code>className</code> as its
     *          backing port type class or service interface.
     *
     *  @throws WebServiceNotFoundException if a model cannot be found.
     */
    public static Object findByClass(Project project,
                                     String className) throws WebServiceNotFoundException {
        // Only containers in the package of className are searched, and the first model whose port
        // type uses the class is returned.
        WebServiceNode[] containers =
            findContainers(project, JotNames.getPackageFromFullClassName(className));
        for (int i = 0; i < containers.length; i++) {
            WebService ws = containers[i].getWebService();
            boolean match = isClassUsed(ws, className);
            if (match) {
                return ws;
            }
        }
        // The message is a resource-bundle text followed by the class name.
        throw new WebServiceNotFoundException(WebServicesArb.getString(84) +
                                              className);
    }

    /**
     * Finds a web service model with the given GUID within the given project.
     *
     * @param project The project to search in.
     * @param guid The web service artifact's internal identifier.
     *
     * @return The web service model, if found.
     *
     * @throws WebServiceNotFoundException if the model cannot be found.
     */
    public static WebService findByGUID(Project project,
                                        String guid) throws WebServiceNotFoundException {
        WebServiceNode[] svcs = findContainers(project);
        for (int i = 0; i < svcs.length; i++) {
            WebService model = svcs[i].getWebService();
            // The GUID comparison is exact; a null guid never matches, so the exception is thrown.
            if (model.getGUID().equals(guid)) {
                return model;
            }
        }
        throw new WebServiceNotFoundException(WebServicesArb.getString(83) +
                                              guid);
    }

    /**
     * Finds a web service model using the given URI.
     *
     * @param project The project to use.
     * @param serviceURI The URI pointing to the web service artifact.
     *
     * @return The web service model, if found.
     *
     * @throws WebServiceNotFoundException if the model cannot be found.
     */
    public static WebService findByURI(Project project,
                                       URI serviceURI) throws WebServiceNotFoundException {
        return findByURIString(project, serviceURI.toString());
    }

    private static WebService findByURIString(Project project,
                                              String serviceURIString) throws WebServiceNotFoundException {
        WebServiceNode[] containers = findContainers(project);
        for (int i = 0; i < containers.length; i++) {
            WebService model = containers[i].getWebService();
            // The comparison uses the URI's full string form, so a plain service name matches only
            // a URI whose string is exactly that name.
            if (model.getURI().toString().equals(serviceURIString)) {
                return model;
            }
        }
        throw new WebServiceNotFoundException(WebServicesArb.getString(85) +
                                              serviceURIString);
    }

    /**
     *  Returns a list of the web service artifacts within the given project.
     *
     *  @param project The project to search in.
     *
     *  @return A list of {@link WebServiceNode}s, or
     *          an empty array if none are found.
     */
    public static WebServiceNode[] findContainers(Project project) {
        return findContainers(project, null);
    }

    /**
     *  Returns a list of the web service artifacts within the given project
     *  and package.
     *
     *  @param project The project to search in.
     *  @param pkg The package to search in. If null, then all containers will
     *             be returned.
     *
     *  @return A list of {@link WebServiceNode}s, or an empty
     *          array if none are found.
     */
    public static WebServiceNode[] findContainers(Project project, String pkg) {
        // A null project yields an empty array, never null.
        if (project == null)
            return new WebServiceNode[0];

        List containers = new ArrayList();

        // With no package, the index is used across the project. With a package, only that
        // package's directory under the project source path is listed, for example "a.b" becomes
        // "a/b".
        if (pkg == null) {
            Iterator it = getWebServiceNodes(project);
            while (it.hasNext()) {
                WebServiceNode container = (WebServiceNode)it.next();

                // A container that fails to open is skipped, so the array holds only opened nodes.
                try {
                    container.open();
                    containers.add(container);
                } catch (IOException ex) {
                }
            }
        } else {
            PathsConfiguration pc = PathsConfiguration.getInstance(project);
            URLPath srcPath = pc.getProjectSourcePath();
            List files = srcPath.getFiles(pkg.replace('.', '/'));
            // Files are visited from last to first, so the result lists them in reverse of
            // getFiles order.
            for (int i = files.size() - 1; i >= 0; i--) {
                URL next = (URL)files.get(i);
                // Only URLs recognised as web service nodes are loaded. A node that fails to load
                // or open is left out without error.
                if (WebServiceNode.class.isAssignableFrom(Recognizer.recognizeURL(next))) {
                    try {
                        WebServiceNode container =
                            (WebServiceNode)NodeFactory.findOrCreate(next);
                        container.open();
                        containers.add(container);
                    } catch (Exception ex) {
                    }
                }
            }
        }
        return (WebServiceNode[])containers.toArray(new WebServiceNode[containers.size()]);
    }

    /**
     * Retrieves the default name for a service within the given <code>project</code>,
     * whose backing implementation class is <code>implClassName</code>. The
     * default name will take the following pattern: <code>className</code> + "Service",
     * unless the class name already ends with "Service". If
     * a service of this name already exists within <code>project</code>,
     * the name will be appended with an incrementing number.
     *
     * @param targetProject The target service project.
     * @param implClassName The fully qualified name of the implementation class.
     *
     * @return The default service name.
     */
    public static String getDefaultServiceName(Project targetProject,
                                               String implClassName) {
        // A null implementation class name gives the base name "Service".
        String serviceName = implClassName == null ? "" : implClassName;
        if (!serviceName.endsWith("Service")) {
            serviceName += "Service";
        }
        return getUniqueServiceName(serviceName, targetProject, true);
    }

    /**
     * Retrieves the default name for a service within the given project.
     * The default base name is taken from the resource bundle and is always
     * appended with an incrementing number, chosen so that no service with
     * this name exists within <code>project</code>.
     *
     * @param targetProject The target service project.
     *
     * @return The default service name.
     */
    public static String getDefaultServiceName(Project targetProject) {
        // The base name comes from the resource bundle and is always numbered, starting at 1.
        return getUniqueServiceName(WebServicesArb.getString(498),
                                    targetProject, false);
    }

    private static String getUniqueServiceName(String baseName,
                                               Project targetProject,
                                               boolean tryWithoutSuffix) {
        StringBuffer sb = new StringBuffer(baseName);
        int baseLength = sb.length();
        // Starting at -1 makes the first candidate the bare base name when tryWithoutSuffix is
        // set, for example "OrderService", then "OrderService1", "OrderService2". Starting at 0
        // makes the first candidate always carry "1".
        int digit = tryWithoutSuffix ? -1 : 0;
        boolean match = true;
        while (match) {
            // The buffer is cut back to the base length on each pass, so suffixes replace each
            // other instead of piling up.
            sb.setLength(baseLength);
            ++digit;
            if (digit > 0) {
                sb.append(String.valueOf(digit));
            }
            // A candidate is free only if it matches no existing service URI and no annotated POJO
            // serviceName. Either lookup finding something keeps match true, so the loop tries the
            // next number.
            try {
                findByURIString(targetProject, sb.toString());
            } catch (WebServiceNotFoundException ex) {
                match = false;
                // match is set true again before the POJO check. Only a
                // WebServiceNotFoundException from that check ends the loop; a successful return
                // means the name is taken.
                try {
                    match = true;
                    findAnnotatedPojoWebServices(targetProject,
                                                 sb.toString());
                } catch (WebServiceNotFoundException e) {
                    match = false;
                }
            }
        }
        return sb.toString();
    }

    /*****************************************************************************************
     * Finds pojos with JWS Annotations whose serviceName matches the specified string.
     * @param project The project used by the service in question
     * @param serviceURIString the service name to match
     * @exception WebServiceNotFoundException if no such pojo is found
     *****************************************************************************************/
    public static void findAnnotatedPojoWebServices(Project project,
                                                    String serviceURIString) throws WebServiceNotFoundException {
        // The index narrows by the short name "WebService". The filter then requires
        // javax.jws.WebService and a serviceName exactly equal to serviceURIString.
        QueryCriteria qa =
            IndexFacade.getAnnotatedClassCriteria("WebService");
        ClassFilter sf =
            new ClassFilter.Composite(project, new ClassFilter.AnnotatedClassFilter(project, "javax.jws.WebService"),
                                      new ClassFilter(project) {
            protected boolean accept(SourceClass sc) {
                Annotation annot =
                    AnnotationProcessor.isClassExposed(sc, false);
                if (annot != null) {
                    Annotation.Parameter param = annot.getFirstParameter("serviceName");
                    if (param != null) {
                        String value = param.getStringValue();
                        if (value != null &&
                            value.equals(serviceURIString)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        URL[] result = IndexFacade.runQuery(project, null, qa, sf);
        // Success is signalled by returning normally; absence is signalled only by the exception,
        // which getUniqueServiceName relies on.
        if (result.length > 0) {
            return;
        }
        throw new WebServiceNotFoundException(WebServicesArb.getString(85) +
                                              serviceURIString);
    }

    /**
     * Gets a list of SourceURLs that match the given <code>annotationName</code> as an
     * annotation, <code>paramName</code> as an attribute of the annotation and <code>paramValue</code>
     * as the value of the attribute.  This method will assume annotated classes are javax.jws.WebService and
     * checks at most one parameter.
     * @param project The project to search
     * @param annotationName The annotation to search for
     * @param parameterName The single parameter to search
     * @param parameterValue The value of the parameter to search
     * @return the URLs of the matching sources
     */
    public static URL[] getAnnotatedWebServiceSourceULRs(Project project,
                                                         String annotationName,
                                                         String parameterName,
                                                         String parameterValue) {
        return getAnnotatedWebServiceSourceULRs(project,
                                                "javax.jws.WebService",
                                                annotationName,
                                                parameterName,
                                                parameterValue);
    }

    /**
     * Gets a list of SourceURLs that match the given <code>annotationName</code> as an
     * annotation, <code>paramName</code> as an attribute of the annotation and <code>paramValue</code>
     * as the value of the attribute.  This method will assume annotated classes are javax.xml.ws.WebServiceProvider and
     * checks at most one parameter.
     * @param project The project to search
     * @param annotationName The annotation to search for
     * @param parameterName The single parameter to search
     * @param parameterValue The value of the parameter to search
     * @return the URLs of the matching sources
     */
    public static URL[] getAnnotatedWebServiceProviderSourceULRs(Project project,
                                                                 String annotationName,
                                                                 String parameterName,
                                                                 String parameterValue) {
        return getAnnotatedWebServiceSourceULRs(project,
                                                "javax.xml.ws.WebServiceProvider",
                                                annotationName,
                                                parameterName,
                                                parameterValue);
    }

    /**
     * Gets a list of SourceURLs that match the given <code>annotationName</code> as an
     * annotation, <code>paramName</code> as an attribute of the annotation and <code>paramValue</code>
     * as the value of the attribute.  Only classes annotated with <code>annotationClassFilter</code>
     * that are exposed as services are considered; at most one parameter is checked.
     * @param project The project to search
     * @param annotationClassFilter  The annotation classes to filter (e.g,. javax.jws.WebService)
     * @param annotationName The annotation to search for
     * @param parameterName The single parameter to search
     * @param parameterValue The value of the parameter to search
     * @return the URLs of the matching sources
     */
    public static URL[] getAnnotatedWebServiceSourceULRs(Project project,
                                                         String annotationClassFilter,
                                                         final String annotationName,
                                                         final String parameterName,
                                                         final String parameterValue) {
        // The index is queried by short annotation name; the exact name is then compared in
        // getAnnotation, inside the class filter.
        String shortName =
            JotNames.getShortClassName(annotationName);
        QueryCriteria qa =
            IndexFacade.getAnnotatedClassCriteria(shortName);
        ClassFilter sf =
            new ClassFilter.Composite(project, new ClassFilter.AnnotatedClassFilter(project, annotationClassFilter),
                                      new ClassFilter(project) {
            protected boolean accept(SourceClass sourceClass) {
                boolean matched = false;
                // Classes that AnnotationProcessor does not consider exposed are rejected before
                // their annotations are examined.
                if (AnnotationProcessor.isClassExposed(sourceClass,
                                                       false) != null) {
                    if (getAnnotation(sourceClass, annotationName,
                                      parameterName,
                                      parameterValue) != null) {
                        matched = true;
                    }
                }
                return matched;
            }
        });

        return IndexFacade.runQuery(project, null, qa, sf);
    }

    public static Annotation getAnnotation(SourceClass sourceClass,
                                           String annotationName,
                                           String parameterName,
                                           String parameterValue) {
        Annotation annotation = null;
        // A class with no annotations, or none that match, yields null.
        Collection<JavaAnnotation> annotations =
            sourceClass.getAnnotations();
        for (JavaAnnotation javaAnnotation : annotations) {
            Annotation thisAnnotation = new Annotation(javaAnnotation);
            String name = thisAnnotation.getName();
            if (!name.equals(annotationName)) {
                continue;
            }
            // With no parameter name, the loop does not break, so the last annotation with a
            // matching name is returned.
            if (parameterName == null) { // name is all the test we need
                annotation = thisAnnotation;
            } else { // drill a little deeper
                Annotation.Parameter param =
                    thisAnnotation.getFirstParameter(parameterName);
                if (param == null) // keep going
                    continue;
                // With a parameter name but no value, the first annotation that carries that
                // parameter wins, whatever its value.
                if (parameterValue == null) { // we have our annotation
                    annotation = thisAnnotation;
                    break;
                } else {
                    String value = param.getStringValue();
                    if (parameterValue.equals(value)) {
                        annotation = thisAnnotation;
                        break;
                    }
                }
            }

        }
        return annotation;
    }

    private static boolean isClassUsed(WebService model, String className) {
        // Only Java web service models can use a class; any other model never matches.
        if (model instanceof JavaWebService) {
            JavaWebService jModel = (JavaWebService)model;
            List pts = jModel.getPortTypes();
            for (int i = 0; i < pts.size(); i++) {
                JavaPortType jpt = (JavaPortType)pts.get(i);
                // A port type matches on either its implementation class name or its service
                // interface name.
                if (className.equals(jpt.getClassName()) ||
                    className.equals(jpt.getServiceInterface())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Gets a web service model from an ojruntime context.
     *
     * @param context The runtime context.
     *
     * @return A JavaWebService instance, if the context passed in represents
         * a Java implementation class, a POJO w/ JWS, or EJB.
     */
    public static WebService getServiceFromContext(Context context) {
        return getServiceFromContext(context, true);
    }

    /**
     * Gets a web service model from the context. If the flag is set to true,
     *  the web service node owning the context node is looked up and its
     *  service is used when found.
     *
     *  @param context Context to use.
     *  @param findParent Whether to look up the owning web service node.
     *
     *  @return A JavaWebService instance, if the context passed in represents
         * a Java implementation class, a POJO w/ JWS, or EJB.
     */
    public static WebService getServiceFromContext(Context context,
                                                   boolean findParent) {

        Node node = context.getNode();
        Project proj = context.getProject();
        // A web service node returns its model directly; findParent and the project are not used
        // on this path.
        if (node instanceof WebServiceNode) {
            return ((WebServiceNode)node).getWebService();
        } else if (proj != null && node instanceof JavaSourceNode) {
            SourceFile sf =
                JavaManager.getInstance(proj).getSourceFile(node.getURL());
            Folder owner = null;
            // The owner is looked up through the index with the "ws.s" criterion. A class already
            // owned by a web service node returns that node's service instead of a newly built
            // model.
            if (findParent) {
                owner =
                        getOwnerNode(context.getProject(), "ws.s", context.getNode());
            }

            if (sf == null)
                return null;
            else if (sf.getSourcePrimaryClass() != null &&
                     sf.getSourcePrimaryClass().isClass() &&
                     owner instanceof WebServiceNode) {
                return ((WebServiceNode)owner).getWebService();
            } else if (sf != null &&
                       sf.getSourcePrimaryClass() != null &&
                       AnnotationProcessor.isClassExposed(sf.getSourcePrimaryClass(),
                                                          false) != null &&
                       sf.getSourcePrimaryClass().isClass() &&
                       !(owner instanceof WebServiceNode)) {
                EjbEngine ejb =
                    EjbAppManager.findEjbEngine(context);
                JavaWebService jws = null;

                JavaClass javaClass = sf.getPrimaryClass();
                String cls = javaClass.getQualifiedName();
                // Default URI for a non-EJB-2.1 service: "urn:" followed by the name from
                // JavaClass.getName().
                URI tempname =
                        URI.create("urn:" + javaClass.getName());

                // With no EJB engine in the context, an EJB 2.1 bean is looked for only on a
                // platform where is14() holds. Otherwise the class is modelled as a plain
                // JavaWebService.
                if (ejb == null) {
                    PlatformUtils.Platform platform =
                        PlatformUtils.getServicePlatform(proj);
                    boolean isEjb21 = false;
                    if (platform != null && platform.is14()) {
                        EjbModuleEngine ejbModuleEngine =
                            EjbAppManager.getEjbModuleEngine(proj);
                        if (ejbModuleEngine != null) {
                            Iterator ejbs = ejbModuleEngine.getEjbEngines().iterator();
                            String className =
                                sf.getSourcePrimaryClass().getQualifiedName();
                            while (ejbs.hasNext()) {
                                EjbEngine ejb21 =
                                    (EjbEngine)ejbs.next();
                                // The bean matches when its EJB class equals the source's primary
                                // class. Its service URI then becomes the EJB name plus "Service",
                                // replacing the "urn:" name.
                                if (className.equals(ejb21.getEjbClass())) {
                                    isEjb21 = true;

                                    jws =
                                            new EJB21WebService();
                                    jws.setTargetProject(proj);
                                    tempname =
                                            URI.create(ejb21.getEjbName() +
                                                       "Service");
                                    jws.setURI(tempname);
                                    try {
                                        ((EJB21PortType)jws.getDefaultPortType()).setEjbID(ejb21.getEjbId());
                                    } catch (Exception ex) {
                                        return null;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    if (!isEjb21) {
                        jws = new JavaWebService();
                        jws.setTargetProject(proj);
                        jws.setURI(tempname);
                        jws.getDefaultPortType().setClassName(cls);
                    }
                } else {
                    jws = new EJB30WebService();
                    jws.setTargetProject(proj);
                    jws.setURI(tempname);
                    try {
                        ((EJB30PortType)jws.getDefaultPortType()).setEjbID(ejb.getEjbId());
                    } catch (Exception ex) {
                        return null;
                    }
                }
                if (jws != null) {
                    // The option is set from the SEI JOT before refreshService. It is then
                    // recomputed from getServiceInterface() afterwards, because the refresh can
                    // change whether a service interface is known.
                    jws.setGenerationOption(jws.getDefaultPortType().getServiceInterfaceJOT() !=
                                            null ?
                                            WebService.GenerationOption.ANNOTATIONS_SEI :
                                            WebService.GenerationOption.ANNOTATIONS);
                    try {
                        jws.refreshService();
                        if (jws.getDefaultPortType().getServiceInterface() !=
                            null) {
                            jws.setGenerationOption(WebService.GenerationOption.ANNOTATIONS_SEI);
                        } else {
                            jws.setGenerationOption(WebService.GenerationOption.ANNOTATIONS);
                        }
                        return jws;
                    } catch (WebServiceException e) {
                        return jws;
                    }
                }
            }
        }

        return null;
    }


    /**
     * Creates a WSDL artifact node from the ojruntime context.
     * See createWsdlProxyFromContext
     *
     * @param context The runtime context.
     * @param generateClient Whether a client should be generated as well.
     * @param openFiles Whether to open WSDLs and schemas in the IDE once
     *                  generation is complete.
     *
     * @return The URL to the WSDL artifact that was created.
     */
    public static URL createWsdlFromContext(Context context,
                                            boolean generateClient,
                                            boolean openFiles) {
        Pair<URL, WebServiceProxy> ret =
            createWsdlProxyFromContext(context, generateClient, openFiles);
        if (ret == null) {
            return null;
        } else {
            return ret.getFirst();
        }
    }

    /**
     * Creates a WSDL artifact node from the ojruntime context.
     *
     * @param context The runtime context.
     * @param openFiles Whether to open WSDLs and schemas in the IDE once
     *                  generation is complete.
     * @param generateClient Whether a client should be generated from the
     *                       generated file. If so, a .proxy file will also
     *                       be generated and returned.
     *
     * @return A pair containing the URL to the WSDL artifact node that was
     *         created and an optional .proxy file if client generation was
     *         done.
     */
    public static Pair<URL, WebServiceProxy> createWsdlProxyFromContext(Context context,
                                                                        boolean generateClient,
                                                                        boolean openFiles) {
        Project project = context.getProject();
        Element element = context.getElement();
        // Every early exit returns an empty Pair rather than null.
        if (project == null || element == null) {
            return new Pair<URL, WebServiceProxy>();
        }
        if (element instanceof JavaSourceNode) {
            JavaManager jm = JavaManager.getJavaManager(project);
            JavaFile jf =
                jm.getFile(((JavaSourceNode)element).getURL());
            if (jf == null) {
                return new Pair<URL, WebServiceProxy>();
            }
            JavaClass jc = jf.getPrimaryClass();
            // Interfaces and abstract classes cannot back a service, so they produce no WSDL.
            if (jc == null || jc.isInterface() ||
                Modifier.isAbstract(jc.getModifiers())) {
                return new Pair<URL, WebServiceProxy>();
            }
            if (jc.getSuperclass().getQualifiedName().equals("oracle.jbo.server.svc.ServiceImpl")) {
                // ServiceImpl subclasses are not used to build the WSDL
                return new Pair<URL, WebServiceProxy>();
            }

        }
        WebService ws = getServiceFromContext(context);
        if (!(ws instanceof JavaWebService)) {
          return new Pair<URL, WebServiceProxy>();
        }
        JavaWebService svc = (JavaWebService)ws;
        WebServiceProxy proxy = null;
        URL wsdlURL = null;

        boolean bEditUndone = false;
        // Read before beginEdit so the finally block can restore the option the service had on
        // entry.
        WebService.GenerationOption originalOption =
            ws.getGenerationOption();

        try {
            JavaSourceNode node =
                (JavaSourceNode)NodeFactory.findOrCreate(svc.getDefaultPortType().getClassURL());
            svc.beginEdit();
            svc.getDefaultPort().setURL(svc.getDefaultEndpointFromDefaultAppServer(true));
            Map<String, Object> config = new HashMap<String, Object>();
            config.put("DO_VALIDATION", Boolean.TRUE);
            config.put("OPEN_FILES", openFiles);
            // Client generation and temporary-WSDL generation are exclusive; exactly one of the
            // two keys is set.
            if (generateClient) {
                config.put("GENERATE_CLIENT_FROM_ANNOTATION", Boolean.TRUE);
            } else {
                config.put("GENERATE_TEMP_WSDL", Boolean.TRUE);
            }
            config.put("ANNOTATED_CLASS_NODE_URL", node.getURL());
            config.put("ANNOTATED_CLASS_PROJECT_URL", project.getURL());

            // The WSDL variant keeps the SEI choice of the original option, so a service with an
            // SEI is generated as ANNOTATIONS_WSDL_SEI.
            if (originalOption.hasSEI()) {
                svc.setGenerationOption(WebService.GenerationOption.ANNOTATIONS_WSDL_SEI);
            } else {
                svc.setGenerationOption(WebService.GenerationOption.ANNOTATIONS_WSDL);
            }

            Generator gen = svc.saveEditSync(config);


            if (gen != null) {
                proxy = (WebServiceProxy)gen.get("GeneratedProxy");
                File[] wsdlFiles = (File[])gen.get("WSDL_FILES");
                try {
                    // Only the first generated WSDL file is returned. If this step fails, wsdlURL
                    // stays null but the proxy is still returned.
                    wsdlURL = URLFactory.newFileURL(wsdlFiles[0]);
                    Node wsdlNode = NodeFactory.findOrCreate(wsdlURL);
                    // The generator has just written this file, so its node is marked not dirty.
                    wsdlNode.markDirty(false);
                } catch (Exception ex) {
                }
            }

        } catch (Exception ex) {
            // The edit is undone only if it is still open. An exception thrown after saveEditSync
            // has ended the edit leaves the saved state in place.
            if (svc.isBeingEdited()) {
                svc.undoEdit();
                bEditUndone = true;
            }
            MessageDialog.error(Ide.getMainWindow(), ex.getMessage(),
                                WebServicesArb.getString(16), null);
            return new Pair<URL, WebServiceProxy>();
        } finally {
            // After undoEdit the original option is not written back. In every other case, success
            // or failure, the option changed for WSDL generation is restored.
            if (!bEditUndone)
                ws.setGenerationOption(originalOption);
        }

        return new Pair<URL, WebServiceProxy>(wsdlURL, proxy);
    }

    /**
     * Must be called by the layer that instantiates the WebServiceNodeOverlayTracker.
     */
    public static void setIconOverlayTracker( WebServiceNodeOverlayTracker ot )
    {
        // The tracker may be installed only once; a second call trips the assertion when
        // assertions are enabled.
        assert s_iconOverlayTracker == null;
        s_iconOverlayTracker = ot;
    }

    /**
     * Call this when a new annotated pojo has been or is about to be created.
     * If the node has no web service overlay yet, the overlay is validated
     * and repainted immediately.
     */
    public static void addServiceURL( URL url )
    {
        if( s_iconOverlayTracker == null )
        {
            return;
        }
        Node n = NodeFactory.find( url );
        // Only Java source nodes carry the web service overlay; other nodes, or a URL with no
        // loaded node, are ignored.
        if( n instanceof JavaSourceNode )
        {
            IconOverlay iconOverlay = s_iconOverlayTracker.getOverlayCache().getOverlay( s_iconOverlayTracker.wsId, n );
            // The overlay is validated and repainted only when the node does not show it yet, so
            // repeated calls are cheap.
            if( iconOverlay == null )
            {
                s_iconOverlayTracker.validateOverlay( n );
                s_iconOverlayTracker.repaintOverlays();
            }
        }
    }

    public static void removeServiceURL( URL url )
    {
        if( s_iconOverlayTracker == null )
        {
            return;
        }
        Node n = NodeFactory.find( url );
        if( n instanceof JavaSourceNode )
        {
            IconOverlay iconOverlay = s_iconOverlayTracker.getOverlayCache().getOverlay( s_iconOverlayTracker.wsId, n );
            // Revalidation happens only when the node still shows the overlay.
            if( iconOverlay != null )
            {
                // the node still shows the overlay; revalidate it
                s_iconOverlayTracker.validateOverlay( n );
                s_iconOverlayTracker.repaintOverlays();
            }
        }
    }

    /**
     * Returns true if the class is annotated with javax.jws.WebService
     * and has no javax.ejb annotation.
     * @param sc The class to check
     * @return whether the class is a non-EJB web service
     */
    public static boolean isNonEjbWebService(SourceClass sc) {
        boolean isWs = false;
        boolean isEjb = false;
        List<SourceAnnotation> anns = sc.getSourceAnnotations();
        // Annotations whose type does not resolve are ignored, so an unresolved javax.ejb
        // annotation does not make the class count as an EJB.
        for (SourceAnnotation ann : anns) {
            if (ann.getResolvedType() != null) {
                String name =
                    ann.getResolvedType().getQualifiedName();
                if ("javax.jws.WebService".equals(name)) {
                    isWs = true;
                } else if (name != null &&
                           name.startsWith("javax.ejb.")) {
                    isEjb = true;
                }
            }
        }
        return (isWs && !isEjb) ? true : false;
    }

    /**
     * Returns true if the SourceClass is a <code>javax.xml.ws.WebServiceProvider</code>
     * @param sc The class to check
     * @return whether the class is a web service provider
     */
    public static boolean isWebServiceProvider(SourceClass sc) {
        // A null class is reported as not a provider rather than failing.
        if (sc == null) {
            return false;
        }
        List<SourceAnnotation> anns = sc.getSourceAnnotations();
        for (SourceAnnotation ann : anns) {
            if (ann.getResolvedType() != null) {
                String name =
                    ann.getResolvedType().getQualifiedName();
                if ("javax.xml.ws.WebServiceProvider".equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true if the source class is a <code>javax.xml.ws.WebServiceClient</code>
     * @param sc SourceClass to check
     * @return whether the class is a web service client
     */
    public static boolean isWebServiceClient(SourceClass sc) {
        if (sc == null) {
            return false;
        }
        List<SourceAnnotation> anns = sc.getSourceAnnotations();
        for (SourceAnnotation ann : anns) {
            if (ann.getResolvedType() != null) {
                String name =
                    ann.getResolvedType().getQualifiedName();
                if ("javax.xml.ws.WebServiceClient".equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true if the source class is annotated with
     * <code>oracle.webservices.annotations.PortableWebService</code>
     * @param sc SourceClass to check
     * @return whether the class is a portable web service
     */
    public static boolean isPortableWebService(SourceClass sc) {
        if (sc == null) {
            return false;
        }
        List<SourceAnnotation> anns = sc.getSourceAnnotations();
        for (SourceAnnotation ann : anns) {
            if (ann.getResolvedType() != null) {
                String name =
                    ann.getResolvedType().getQualifiedName();
                if ("oracle.webservices.annotations.PortableWebService".equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWebService(SourceClass sc) {
        // sc must not be null here.
        List<SourceAnnotation> anns = sc.getSourceAnnotations();
        for (SourceAnnotation ann : anns) {
            if (ann.getResolvedType() != null &&
                "javax.jws.WebService".equals(ann.getResolvedType().getQualifiedName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * webserviceProxyNodes is an output parameter: every ".proxy" result is appended to it, so it
     * must be non-null and modifiable.
     */
    public static WebServiceNode getWebServiceAndProxiesForWSDL( Context context, List<WebServiceProxyNode> webserviceProxyNodes, boolean justProject ) {
        WebServiceNode webserviceNode = null;
        QueryCriteria qa = new QueryCriteria();
        qa.put("ws.a", "");
        qa.put("ws.w",
               URLDeclarationProvider.getDeclarationId( context.getNode().getURL() ) );
        URL[] list;
        // justProject limits the index query to the context project; otherwise the whole workspace
        // is searched.
        if (justProject) {
            list =
                    IndexFacade.runQuery(context.getProject(),
                                         Ide.getMainWindow(),
                                         qa,
                                         null);
        } else {
            list =
                    IndexFacade.runQuery(context.getWorkspace(),
                                         Ide.getMainWindow(),
                                         qa,
                                         null);
        }

        for (int i = 0; i < list.length; i++) {
          String suffix = URLFileSystem.getSuffix(list[i]);
          // Results are told apart only by file suffix. When several ".jaxrpc" files match, the
          // last one loaded is returned; other suffixes are ignored.
          if (".jaxrpc".equals(suffix)) {
              try {
                  webserviceNode = (WebServiceNode) NodeFactory.findOrCreate(list[i]);
              } catch (Exception ex) { }
          } else if(".proxy".equals(suffix)) {
              try {
                  WebServiceProxyNode proxy =(WebServiceProxyNode)
                         NodeFactory.findOrCreate(list[i]);
                  webserviceProxyNodes.add(proxy);
              } catch (Exception ex) { }
          }
        }
        return webserviceNode;
    }

    public static WebServiceNode getWebServiceForWSDL( Context context ) {
        Element node = context.getNode();
        // Checked only when assertions are enabled. The first web service node that contains the
        // WSDL node is returned, or null.
        assert node instanceof WSDLArtifactNode : "Node should be a WSDL node";
        Iterator<WebServiceNode> it = getWebServiceNodes( context.getProject() );
        while( it.hasNext() )
        {
            WebServiceNode next = it.next();
            if( next.containsChild(node) ) {
                return next;
            }
        }
        return null;
    }


    public static JavaSourceNode findAnnotatedPojoForWSDL( Context context ) {
        Node node = context.getNode();
        if( !( node instanceof WSDLArtifactNode ) ) {
            return null;
        }
        // Only the URL path is examined. Paths beginning with the listed scheme prefixes are
        // treated as remote and have no local POJO.
        final String wsdlLocation = node.getURL().getPath();
        if (wsdlLocation.startsWith("http:") ||
            wsdlLocation.startsWith("https:") ||
            wsdlLocation.startsWith("gopher:")) {
            return null;
        }
        int index = wsdlLocation.lastIndexOf('/');
        if (index == -1) {
            return null;
        }
        // For a path such as "/app/WEB-INF/wsdl/Hello.wsdl", wsdlName is "Hello.wsdl".
        final String wsdlName = wsdlLocation.substring(index + 1);
        Project project = context.getProject();
        QueryCriteria qa =
            IndexFacade.getAnnotatedClassCriteria("WebService");
        ClassFilter sf =
            new ClassFilter.Composite(project, new ClassFilter.AnnotatedClassFilter(project, "javax.jws.WebService"),
                                      new ClassFilter(project) {
            protected boolean accept(SourceClass sc) {
                Annotation annot =
                    AnnotationProcessor.isClassExposed(sc, false);
                if (annot != null) {
                    Annotation.Parameter param =
                        annot.getFirstParameter("wsdlLocation");
                    // An exposed class whose wsdlLocation is missing or empty is accepted only for a WSDL
                    // in the HTML root's WEB-INF/wsdl directory.
                    if (param == null ||
                        param.getStringValue() == null ||
                        param.getStringValue().length() <= 0) {
                        URL root =
                            J2eeSettings.getInstance(project).getHtmlRootDirectory();
                        if (wsdlLocation.equals(root.getPath() +
                                    "WEB-INF/wsdl/" + wsdlName)) {
                            return true;
                        }
                        // @WebService in file without wsdlLocation matches WSDL in WEB-INF/wsdl dir
                    } else {
                        String value = param.getStringValue();
                        // A class with a wsdlLocation matches when the WSDL path ends with that
                        // value, for example "WEB-INF/wsdl/Hello.wsdl".
                        if (wsdlLocation.endsWith(value)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        URL[] result = IndexFacade.runQuery(project, null, qa, sf);
        // When several classes match, only the first index result is used.
        if (result.length > 0) {
            return (JavaSourceNode)NodeFactory.find( result[0] );
        }
        return null;
    }

    public static Node findServiceNodeForWSDL( Context context ) {
        // A web service node that contains the WSDL takes precedence over an annotated POJO.
        WebServiceNode node = getWebServiceForWSDL( context );
        if( node != null ) {
            return node;
        }
        return findAnnotatedPojoForWSDL( context );
    }

    public static URL[] getProjectSchemasURLs(Project project) {
        QueryCriteria qa =
            IndexFacade.getXmlSchemaRootElement("http://www.w3.org/2001/XMLSchema",
                                                "schema");
        // A null filter accepts every file whose root element matches the namespace and local
        // name.
        ClassFilter sf = null;

        return IndexFacade.runQuery(project, null, qa, sf);
    }

    public static URL[] getJAXRPCMappingFiles(Project project) {
        QueryCriteria qa =
            IndexFacade.getXmlSchemaRootElement("http://java.sun.com/xml/ns/j2ee",
                                                "java-wsdl-mapping");
        ClassFilter sf = null;

        return IndexFacade.runQuery(project, null, qa, sf);
    }

    public static Iterator<WebServiceProxyNode> getWebServiceProxyNodes( Project project ) {
        return getOwnedNodes(project, "ws.p", WebServiceProxyNode.class);
    }

    public static Iterator<WebServiceNode> getWebServiceNodes( Project project ) {
        return getOwnedNodes( project, "ws.s", WebServiceNode.class,
          new GenericNodeFilter( WebServiceNode.class ) );
    }

    public static Iterator<WebServicesContainer> getWebServiceContainers(Project project) {
      return getOwnedNodes(project, "ws.con", WebServicesContainer.class);
    }

    /**
     * Matches index entries flagged "ws.a" that list the child's declaration id under "ws.c",
     * optionally narrowed by wscriteria. The first result is cast to Folder; no result gives null.
     */
    public static Folder getOwnerNode( Project project, String wscriteria, Node child ) {
        QueryCriteria qa = new QueryCriteria();
        qa.put("ws.a", "");
        if (wscriteria != null) {
            qa.put(wscriteria, "");
        }
        qa.put("ws.c", URLDeclarationProvider.getDeclarationId(child.getURL()));
        URL[] list =
            IndexFacade.runQuery(project, Ide.getMainWindow(), qa, null);
        return (Folder) (list.length > 0 ? iterate(list).next() : null);
    }

    private static <T extends Node>  Iterator<T> getOwnedNodes( Project project, String wscriteria, Class<T> type  )
    {
        return getOwnedNodes(project, wscriteria, type, null);
    }

    /**
     * Every owned-node query requires "ws.a" plus the given category key, for example "ws.s" for
     * services, "ws.p" for proxies and "ws.con" for containers.
     */
    private static <T extends Node>  Iterator<T> getOwnedNodes( Project project,
        String wscriteria, Class<T> type, URLFilter filter )
    {
        QueryCriteria qa = new QueryCriteria();
        qa.put("ws.a", "");
        qa.put(wscriteria, "");
        URL[] list =
            IndexFacade.runQuery(project, Ide.getMainWindow(), qa, filter);
        return iterate(list, type);
    }

    public static URL[] getWSDLArtifactURLs( Workspace workspace ) {
        QueryCriteria qa =
            IndexFacade.getXmlSchemaRootElement("http://schemas.xmlsoap.org/wsdl/",
                                                "definitions");
        ClassFilter sf = null;

        return IndexFacade.runQuery(workspace, null, qa, sf);
    }

    public static Iterator<Node> iterate(URL[] urls) {
        return iterate(urls, Node.class);
    }

    /**
     * The cast to T is unchecked and erased, so a node of another type is not caught here. It
     * fails later, at the caller's use of the element.
     */
    public static <T extends Node> Iterator<T> iterate(URL[] urls,
                                                       Class<T> type) {
        List<T> list = new ArrayList<T>();
        // URLs whose node cannot be found or created are dropped silently, so the iterator can
        // hold fewer elements than urls.
        for (URL url : urls) {
            try {
                list.add((T)NodeFactory.findOrCreate(url));
            } catch (Exception ex) {
            }
        }
        return list.iterator();
    }


    /**
     * Given a proxy file from the WSDL file, check whether the file being opened belongs to
     * the proxy
     * @param proxy The proxy file to check
     * @param fileURL The file to check
     * @return whether the file is a child of the proxy's node
     */
    public static boolean checkFileBelongsToProxy(WebServiceProxy proxy,
                                                  URL fileURL) {
        Iterator<WebServiceProxyNode> proxyNodes =
            WebServiceManager.getWebServiceProxyNodes(proxy.getTargetProject());
        while (proxyNodes.hasNext()) {
            WebServiceProxyNode proxyNode = proxyNodes.next();
            // Proxy nodes without a loaded proxy model are skipped.
            if (proxyNode.getWebServiceProxy() == null) {
                continue;
            }

            URL proxyUrl =
                proxyNode.getWebServiceProxy().getProxyFileURL();
            // Proxies and files are compared by the string form of their URLs, so equivalent URLs
            // written differently do not match.
            if (proxyUrl.toString().equals(proxy.getProxyFileURL().toString())) {
                Iterator children = proxyNode.getChildren();
                while (children.hasNext()) {
                    Object next = children.next();
                    // Only Node children can be matched; other child objects are ignored.
                    if (next instanceof Node) {
                        URL childUrl = ((Node)next).getURL();

                        if (childUrl.toString().equals(fileURL.toString())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void createEndpointPublisherFromContext( Context context ) {
        SourceTransaction JOTtrans = null;
        try
        {
            // For a node path like "/src/pkg/Hello.java", publisherPath is "/src/pkg/HelloPublisher.java",
            // serviceClass is "Hello" and pack starts as "/src/pkg".
            String path = context.getNode().getURL().getPath();
            int dotIndex = path.lastIndexOf(".");
            String publisherPath = path.substring(0, dotIndex) + "Publisher.java";
            int slashIndex = path.lastIndexOf("/");
            String serviceClass = path.substring( slashIndex+1, dotIndex );
            String pack = path.substring( 0, slashIndex );
            URLPath pSources =PathsConfiguration.getInstance( context.getProject() ).getSourcePath();
            Iterator<URL> iPSources = pSources.iterator();
            while (iPSources.hasNext()) {
                URL source = iPSources.next();
                String sourcePath = source.getPath();
                // The first source root whose path prefixes the directory is stripped, and the
                // rest becomes the package. With root "/src/" this gives "pkg".
                if (pack.startsWith(sourcePath)) {
                    pack = pack.substring(sourcePath.length()).replaceAll("/", ".");
                    break;
                }
            }
            URL classURL = URLFactory.newURL(publisherPath);
            int ps = 1;
            // An existing file is never overwritten. Numbers are tried in turn, giving
            // "HelloPublisher1.java", "HelloPublisher2.java" and so on.
            while (URLFileSystem.exists(classURL)) {
                classURL =
                        URLFactory.newURL(publisherPath.replace(".java", "") + ps++ + ".java");
            }
            // The new file sits in the same directory as the service source, so the same slash
            // index cuts out its class name.
            String name = classURL.getPath().substring(slashIndex + 1).replace(".java", "");
            JavaManager jm = JavaManager.getInstance(context.getProject());
            SourceFile sf = jm.createSourceFile(classURL);
            // Source edits are made inside a transaction and committed before the node is created,
            // saved and opened.
            JOTtrans = sf.beginTransaction();
            sf.setPackageName(pack);
            EngineUtils.addImport("javax.xml.ws.Endpoint", sf);
            SourceFactory factory = sf.getFactory();
            SourceClass sc = factory.createClass(0, name);
            sc.addModifiers(Modifier.PUBLIC);
            sc.addSelf(sf);
            // The generated main publishes an instance of the service class through
            // javax.xml.ws.Endpoint at a fixed local address. Its last path segment is the
            // lowercase class name, so the service class needs a public no-argument constructor.
            String mainStatement = "Endpoint.publish(\"http://127.0.0.1:6789/" + serviceClass.toLowerCase() + "\", new " + serviceClass + "());";
            SourceExpression se = factory.createExpression(mainStatement);
            SourceExpressionStatement ses = factory.createExpressionStatement(se);
            SourceLexicalComment mainComment = factory.createComment("// wsdl accessible at http://127.0.0.1:6789/" + serviceClass.toLowerCase() + "?wsdl");
            SourceElement[] mainSrcEls = {mainComment, ses};
            SourceBlock mainSubBlock1 = factory.createBlock(mainSrcEls);
            SourceBlockStatement mainTrySt = factory.createBlockStatement(mainSubBlock1);
            SourceTypeReference mainCatchType = factory.createType("Exception");
            SourceLocalVariable mainCatchVar = factory.createLocalVariable(mainCatchType, "ex");
            SourceFormalParameter mainCatchArg = factory.createFormalParameter(mainCatchVar);
            String mainStatement3str = "ex.printStackTrace();";
            SourceStatement mainSt3 = factory.createStatement(mainStatement3str);
            SourceElement[] mainCatchEls = {mainSt3};
            SourceBlock mainCatchBlock = factory.createBlock(mainCatchEls);
            SourceBlockStatement mainCatchSt =
                factory.createBlockStatement(mainCatchBlock);
            SourceTryStatement mainTry =
                factory.createTryCatchStatement(mainTrySt, mainCatchArg,
                                                mainCatchSt);
            SourceElement[] mainEls = {mainTry};
            SourceBlock mainBlock = factory.createBlock(mainEls);
            SourceTypeReference mainArgType = factory.createType("String[]");
            SourceLocalVariable mainArgVar =
                factory.createLocalVariable(mainArgType, "args");
            SourceFormalParameterList mainArg =
                factory.createFormalParameterList(mainArgVar);
            SourceMethod mainMethod =
                factory.createMethod(null, "main", mainArg, null, mainBlock);
            mainMethod.addModifiers(Modifier.PUBLIC | Modifier.STATIC);
            mainMethod.addSelf(sc);
            JOTtrans.commit();
            Node classNode =
                NodeFactory.findOrCreateOrFail(classURL);
            classNode.save();
            EditorUtil.openExplicitDefaultEditorInFrame(classNode);
            
        } catch ( Exception ex ) { 
            // Any failure, including a path without a dot, ends here. The transaction is
            // aborted only if it was begun, and the error is shown to the user.
            if( JOTtrans != null )
                JOTtrans.abort();
            MessageDialog.error(Ide.getMainWindow(), ex.getMessage(),
                                WebServicesArb.getString(16), null);
        }
    }
}
