/*
 * Maps the web service type-level annotation (javax.jws.WebService, or the provider and portable
 * variants it also recognises) to and from a JavaWebService model. canRead checks how the
 * annotation is split between the service endpoint interface and the implementation, and rejects
 * duplicates. readAnnotations then copies each parameter into the service, its port type and its
 * port. createAnnotations rebuilds the annotation from the model, and resetToDefault restores
 * model values for removed parameters. A missing SEI annotation carries a SEIAnnotationFix
 * transform, which copies the shareable parameters onto the interface and strips them from the
 * implementation; the context's JSR-181 version picks the parameter order and whether portName is
 * handled here.
 */
package oracle.jdeveloper.webservices.model.java;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.bali.xml.util.XmlNameUtils;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.jdeveloper.audit.java.JavaTransformAdapter;
import oracle.jdeveloper.audit.java.JavaTransformContext;
import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.service.Violation;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.transform.TransformContext;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdevimpl.webservices.util.PathUtils;

/**
 * Its only state is the DeploymentAnnotator passed in at construction. Under the MR version of
 * JSR-181 it is asked for a portName annotation held elsewhere in the same context.
 */
class WebServiceAnnotator extends Annotator {
    private static final String NAME = "name";
    private static final String PORT_NAME = "portName";
    static final String SERVICE_NAME = "serviceName";
    private static final String TARGET_NAMESPACE = "targetNamespace";
    private static final String WSDL_LOCATION = "wsdlLocation";
    private static final String ENDPOINT_INTERFACE = "endpointInterface";
    private static final String[] PARAMETER_ORDER_PROVIDER = new String[] {
        PORT_NAME,SERVICE_NAME,TARGET_NAMESPACE,
        WSDL_LOCATION
    };
    /**
     * The two orders differ only in where portName sits: after name for the original JSR-181
     * version, and after targetNamespace for MR.
     */
    private static final String[] PARAMETER_ORDER_181 = new String[] {
        NAME,PORT_NAME,SERVICE_NAME,TARGET_NAMESPACE,
        WSDL_LOCATION,ENDPOINT_INTERFACE
    };
    private static final String[] PARAMETER_ORDER_MR = new String[] {
        NAME,SERVICE_NAME,TARGET_NAMESPACE,
        PORT_NAME,WSDL_LOCATION,ENDPOINT_INTERFACE
    };
    /**
     * canRecognise accepts this name and the two below, but createAnnotations only ever writes
     * this one and getAnnotationName returns it.
     */
    private static final String ANNOTATION_NAME =
        "javax.jws.WebService";
    private static final String ANNOTATION_PROVIDER_NAME = 
        "javax.xml.ws.WebServiceProvider";
    private static final String PORTABLE_ANNOTATION_NAME =
        "oracle.webservices.annotations.PortableWebService";
    
    private DeploymentAnnotator m_da;
    
    WebServiceAnnotator(DeploymentAnnotator da) {
        m_da = da;
    }

    /**
     * Returns CAN_READ only for a recognised annotation on a JavaWebService that is the single
     * recognised annotation in its context. Every problem found is appended to problems, and the
     * duplicate check still runs after placement problems have been recorded.
     */
    protected int canRead(AnnotationContext context,
                           Annotation annotation,
                           CoreHashStructureModel model,
                           Collection<Annotation.InvalidAnnotation> problems) {
        if (canRecognise(annotation) && model instanceof JavaWebService) {
            if (context.hasSEI()) {
                // check that all parameters exist in the annotation on the SEI    
                JavaClass sei;
                // When an SEI exists the annotation is required on it. If the interface is
                // available as source, the problem carries the SEI as fix element and a
                // SEIAnnotationFix that creates the annotation there.
                if (!annotation.isFoundOnSEI()) {
                    Annotation.InvalidAnnotation invalidAnnotation = 
                        new Annotation.MissingAnnotation(model, 
                                                          annotation, true);
                    sei = context.getJavaPortType().getServiceInterfaceJOT();
                    if (sei instanceof SourceElement) {
                        invalidAnnotation.setFixElement((SourceElement)sei);
                        invalidAnnotation.setTransform(new SEIAnnotationFix());
                    }
                    problems.add(invalidAnnotation);
                }
                List params = annotation.getParameters();
                Annotation.Parameter next;
                String name;
                for (int i = 0; i < params.size(); ++i) {
                    next = (Annotation.Parameter)params.get(i);
                    name = next.getName();
                    // These four belong on the implementation only, so any of them given a value
                    // on the SEI is reported. targetNamespace may sit on either side, and every
                    // other parameter that has a value must come from the SEI.
                    if (name.equals(WebServiceAnnotator.SERVICE_NAME) ||
                        name.equals(WebServiceAnnotator.ENDPOINT_INTERFACE) ||
                        name.equals(WebServiceAnnotator.PORT_NAME) ||
                        name.equals(WebServiceAnnotator.WSDL_LOCATION)) {
                        if (next.isFoundOnSEI() && next.getValue() != null)
                            problems.add(new Annotation.InvalidAnnotationParameter(model, 
                                                            annotation, name, ModelArb.getString(143)));
                    } else if (!name.equals(TARGET_NAMESPACE)){
                        if (!next.isFoundOnSEI())
                            if (next.getValue() != null)
                                problems.add(new Annotation.InvalidAnnotationParameter(model, 
                                                            annotation, name, ModelArb.getString(144)));
                    }
                }
            } else if (!context.hasSEI() && annotation.isFoundOnSEI() &&
                        !annotation.isFoundOnImpl()) {
                // any annotation on SEI must have counterpart on impl or else the
                // annotation is redundant, and can be removed
                problems.add(new Annotation.MisplacedAnnotation(model,
                                                                 annotation,
                                                                 false));
            }

            // Under MR, a non-default portName here conflicts with a portName annotation that the
            // DeploymentAnnotator finds in the same context, and the problem is reported against
            // that other annotation.
            if (context.getJsr181Version() == AnnotationContext.Jsr181Version.MR) {
                Annotation.Parameter portName = annotation.getFirstParameter(PORT_NAME);
                if (portName != null && !portName.hasDefaultValue()) {
                    Annotation a = m_da.getPortNameOn(context);
                     if (a != null)
                        problems.add(new Annotation.InvalidAnnotationParameter(model,
                                                                             a, 
                                                                             PORT_NAME,
                                                                             ModelArb.getString(105)));
                }
            }
            
            // Counts every annotation in the context that matches any of the three recognised
            // names. For example, javax.jws.WebService together with PortableWebService on one
            // class gives a count of 2 and a DuplicateAnnotation.
            int count = 0;
            Annotation[] all = context.getAnnotations();
            for (int i = 0; i < all.length; i++)
                if (canRecognise(all[i]))
                    count++;

            if (count == 1) {
                return CAN_READ;
            } else {
                problems.add(new Annotation.DuplicateAnnotation(model,
                                                                 annotation));
            }
        }
        return CANT_READ;
    }

    /**
     * Reads only annotations[0], and applies nothing when the service has no SOAP binding for the
     * context's port type. Malformed values are collected in invalidParameters while the remaining
     * parameters are still read.
     */
    protected void readAnnotations(AnnotationContext context,
                                    Annotation[] annotations,
                                    CoreHashStructureModel model,
                                    List invalidParameters) {
        JavaWebService service;
        service = (JavaWebService)model;
        if (service == null) return;
        JavaPortType portType = context.getJavaPortType();
        SOAPBinding bdg = service.getSOAPBindingFor(portType);
        if (bdg == null) return;
        
        List parameters = annotations[0].getParameters();
        Annotation.Parameter param;
        String name, value;
        for (int i = 0; i < parameters.size(); ++i) {
            param = (Annotation.Parameter)parameters.get(i);
            name = param.getName();
            value = param.getStringValue();
            
            if (name.equals(NAME)) {
                // The port type takes the value as its local name. The namespace is the literal
                // marker string that resetToDefault also uses.
                portType.setName(new QName("USE_OWNER_TNS", value));
            } else if (name.equals(SERVICE_NAME)) {
                try {
                    // A service whose URI can't be edited keeps its URI without any report. A
                    // value that doesn't parse as a URI, for example one containing a space, is
                    // reported instead.
                    if (service.canEditURI())
                        service.setURI( new URI(value));
                }
                catch (URISyntaxException e) {
                    invalidParameters.add(new Annotation.InvalidAnnotationParameter(model, 
                                                                annotations[0], name, ModelArb.getString(29)));
                }
            } else if (name.equals(TARGET_NAMESPACE)) {
                try {
                    service.setTargetNamespace(new URI(value));
                }
                catch (URISyntaxException e) {
                    invalidParameters.add(new Annotation.InvalidAnnotationParameter(model, 
                                                                annotations[0], name, ModelArb.getString(31)));
                }
            } else if (name.equals(WSDL_LOCATION)) {
                // Resolves the wsdlLocation text to a reference URL. http, https and gopher values
                // are taken as they are and leave the generation option alone; other values are
                // resolved against the file system and the project, and url ends up null when no
                // location is found.
                URL url = null;
                    // check to see if absolute reference or one relative to project
                    if (value.startsWith("http:") || value.startsWith("https:") || value.startsWith("gopher:")) {
                        url = URLFactory.newURL(value);
                    } else {
                        url = URLFactory.newURL(value);
                        URL converted = null;
                        // A value that already forms a URL and doesn't start with '/' is kept when
                        // it exists. Otherwise it is retried relative to the directory of the
                        // class URL, so a class at /p/src/a/B.java with value x.wsdl looks in
                        // /p/src/a, and the result is dropped unless it is on the project source
                        // path or under the HTML root.
                        if (url != null && !value.startsWith("/")) {
                            if (!URLFileSystem.exists(url)) {
                                // resolve relative to the class location
                                URL classUrl = portType.getClassURL();
                                String path = classUrl.getPath();
                                path = path.substring(0, path.lastIndexOf('/'));
                                URL pathURL = URLFactory.newDirURL(path);
                                url = URLFactory.newURL(pathURL, value);
                                if (url != null) {
                                    // is it in the project?
                                    PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(service.getTargetProject());
                                    String rel = pathsConfiguration.getProjectSourcePath().toRelativePath(url);
                                    if (rel == null) {
                                        URL root = 
                                            J2eeSettings.getInstance(service.getTargetProject()).getHtmlRootDirectory();
                                        if (!url.getPath().startsWith(root.getPath()))
                                            url = null;
                                    }
                                }
                            }
                        } else {
                            // Reached when the value forms no URL or starts with '/'. The raw text
                            // is stored, and createAnnotations writes a stored non-empty value
                            // back unchanged.
                            service.setWSDLLocationValue(value); // store the value
                            // A leading '/' is stripped and the rest is bound against the project
                            // source path, so /WEB-INF/a.wsdl looks up WEB-INF/a.wsdl. The
                            // fallback is the HTML root directory, used only if that file exists.
                            if (value.startsWith("/")) {//relative to root
                                // get the root for this content type
                                String temp = value.substring(1, value.length());
                                PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(service.getTargetProject());
                                converted = pathsConfiguration.getProjectSourcePath().toBoundURL(temp);
                                if (converted == null) {
                                    URL root = 
                                        J2eeSettings.getInstance(service.getTargetProject()).getHtmlRootDirectory();
                                    converted = URLFactory.newURL(root, temp);
                                    if (!URLFileSystem.exists(converted))
                                        converted = null;
                                }
                            } else {
                                // Any other value is resolved against the directory of the
                                // implementation file. It is kept only if that file exists and
                                // lies on the project source path or under the HTML root.
                                String path = portType.getImplFileLocation().getPath();
                                path = path.substring(0, path.lastIndexOf('/'));
                                URL pathURL = URLFactory.newDirURL(path);
                                converted = URLFactory.newURL(pathURL,value);
                                if (converted != null && URLFileSystem.exists(converted)) {
                                    // is it in the project?
                                    PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(service.getTargetProject());
                                    String rel = pathsConfiguration.getProjectSourcePath().toRelativePath(converted);
                                    if (rel == null) {
                                        URL root = 
                                            J2eeSettings.getInstance(service.getTargetProject()).getHtmlRootDirectory();
                                        if (!converted.getPath().startsWith(root.getPath()))
                                            converted = null;
                                    }
                                } else
                                    converted = null;
                            }
                            if (converted != null)
                                url = converted;
                        }
                       // Keeps the generation option in step with the result. With no URL the WSDL
                       // variant falls back, for example ANNOTATIONS_WSDL_SEI to ANNOTATIONS_SEI;
                       // with a URL a non-WSDL option gains it, for example ANNOTATIONS to
                       // ANNOTATIONS_WSDL; other options are left unchanged.
                       WebService.GenerationOption genOpt = service.getGenerationOption();
                       if (url == null) {
                           if (genOpt.hasWSDL()) {
                                if (genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL_SEI)
                                    service.setGenerationOption(WebService.GenerationOption.ANNOTATIONS_SEI);
                                else if (genOpt == WebService.GenerationOption.ANNOTATIONS_WSDL)
                                    service.setGenerationOption(WebService.GenerationOption.ANNOTATIONS);
                           }
                       } else if (!genOpt.hasWSDL()) {
                           if (genOpt == WebService.GenerationOption.ANNOTATIONS_SEI)
                               service.setGenerationOption(WebService.GenerationOption.ANNOTATIONS_WSDL_SEI);
                           else if (genOpt == WebService.GenerationOption.ANNOTATIONS)
                               service.setGenerationOption(WebService.GenerationOption.ANNOTATIONS_WSDL);
                       }
                    }
                    // Every wsdlLocation value, absolute web URLs included, replaces the reference
                    // WSDL, which is null when resolution failed, and marks the location as not
                    // coming from the SEI.
                    service.setReferenceWSDL(url);
                    service.setWSDLLocationOnSEI(false);
            } else if (name.equals(ENDPOINT_INTERFACE)) {
                // The endpoint interface must be a valid class name in a named package:
                // com.acme.Hello is accepted, while Hello on its own is reported.
                if (JotNames.isValidClassName(value) &&
                    JotNames.getPackageFromFullClassName(value).length() != 0)
                    portType.setServiceInterface(value);
                else
                    invalidParameters.add(new Annotation.InvalidAnnotationParameter(model, 
                                                        annotations[0], name, ModelArb.getString(101)));
            } else if (name.equals(PORT_NAME) && 
                       (context.getJsr181Version() == AnnotationContext.Jsr181Version.MR)) {
                // An invalid XML name is reported but is still set on the port. Outside MR,
                // portName is not read here at all.
                if (!XmlNameUtils.isValidName(value))
                    invalidParameters.add(new Annotation.InvalidAnnotationParameter(model, 
                                                        annotations[0], name, ModelArb.format(102, value)));
                SOAPPort port = null;
                if (bdg != null)
                    port = service.getSOAPPortFor(bdg);
                if (port != null)
                    port.setName(value);
            }
        }
    }
    
    /**
     * Builds a single annotation from the model, returning null when the model, its port type or
     * its binding is missing. Each parameter is added with a flag telling whether its value equals
     * the computed default, and only name is placed on the SEI, and only when the context has one.
     */
    protected Annotation[] createAnnotations(AnnotationContext context,
                                              CoreHashStructureModel model) {
        Annotation ann = new Annotation(ANNOTATION_NAME, true, true, true);
        boolean putOnSEI = context.hasSEI();
        JavaWebService service;
        service = (JavaWebService)model;
        if (service == null) return null;
        JavaPortType jpt = context.getJavaPortType();
        if (jpt == null) return null;
        SOAPBinding bdg = service.getSOAPBindingFor(jpt);
        if (bdg == null) return null;
                
        // this is a common property to both original JSR181 and MR
        String defName = jpt.getDefaultName();
        String name = jpt.getName().getLocalPart();
        ann.addParameter(name.equals(defName), NAME, name, putOnSEI);
        String defSvcName = jpt.getDefaultServiceName();
        String svcName = service.getURI().toString();
        ann.addParameter(svcName.equals(defSvcName), SERVICE_NAME, svcName, false);

        // targetNamespace counts as default when it equals the namespace the service derives for
        // itself.
        ann.addParameter(service.getTargetNamespace().equals(service.deriveTargetNamespace()), TARGET_NAMESPACE, service.getTargetNamespace().toString(), false);

        // portName is written only under MR, and only when the binding has a port.
        if (context.getJsr181Version() == AnnotationContext.Jsr181Version.MR) {
            SOAPPort port = service.getSOAPPortFor(bdg);
            if (port != null) {
                String defPortName = jpt.getDefaultPortName();
                String portName = port.getName();
                ann.addParameter(portName.equals(defPortName), PORT_NAME, portName, false);
            }
        }

        // check that the SEI has a seperate interface and get its name
        // to check if set via annotation or not
        if (service.getGenerationOption().hasSEI()) {
            
            String seiName = jpt.getServiceInterface();
            if ((seiName == null || seiName.length() == 0) && putOnSEI)
                seiName = jpt.getAutoGeneratedServiceInterface();
            ann.addParameter(seiName == null, ENDPOINT_INTERFACE, seiName,
                             false);
        }
        // check for top-down-generation being used and if so, add any
        // value to wsdlLocation
        URL wsdlUrl = service.getReferenceWSDL();
        String relLoc = service.getWSDLLocationValue();
        // A non-empty stored wsdlLocation is written back unchanged. An empty or missing one is
        // derived from the reference WSDL, but only when that is a file URL.
        if (wsdlUrl != null && wsdlUrl.getProtocol().equals("file")) {
            WebService.TopDownGenerationOption tdGenOpt = service.getTopDownGenerationOption();
            PathsConfiguration pathsConfiguration = PathsConfiguration.getInstance(service.getTargetProject());
            // check if there is no wsdlLocation
            if (relLoc == null || relLoc.length() == 0) {
                // First tries a path relative to the project source path. If that fails it uses
                // the root chosen by the top-down generation option: the HTML root for JAVA and
                // JAVA_SEI, META-INF for EJB30 and EJB30_SEI, and none otherwise.
                relLoc = pathsConfiguration.getProjectSourcePath().toRelativePath(wsdlUrl);
                // check if project-relative, if so, check if web-content (jsp, html, image, javascript)
                String wsdlPath = wsdlUrl.getPath();
                URL root = null;
                
                if (tdGenOpt == WebService.TopDownGenerationOption.JAVA || 
                   tdGenOpt == WebService.TopDownGenerationOption.JAVA_SEI) {
                   root = 
                       J2eeSettings.getInstance(service.getTargetProject()).getHtmlRootDirectory();
                } else if (tdGenOpt == WebService.TopDownGenerationOption.EJB30 ||
                   tdGenOpt == WebService.TopDownGenerationOption.EJB30_SEI) {
                    root = PathUtils.getMetaInf(service.getTargetProject());                   
                }
                    
                if (relLoc == null && root != null) {
                   String rootPath = root.getPath();
                   if (wsdlPath.startsWith(rootPath)) {
                       int len = rootPath.length();
                       // Cutting at len - 1 keeps the root's last character, so a root path ending
                       // in '/' yields a leading slash: root /p/web/ with WSDL /p/web/a.wsdl gives
                       // /a.wsdl.
                       relLoc = wsdlPath.substring(len - 1);
                   }
                } 

                // absolute URL
                if (relLoc != null && !relLoc.startsWith("/"))
                        relLoc = "/" + relLoc;
            }
        }
        // The location is added with a false default flag. A project-relative result such as
        // wsdl/a.wsdl has already become /wsdl/a.wsdl at this point.
        if (relLoc != null)
            ann.addParameter(false, WSDL_LOCATION, relLoc, false);
        
        return new Annotation[] { ann };
    }
    
    /**
     * Matches the full names exactly, whereas SEIAnnotationFix compares simple names.
     */
    protected boolean canRecognise(Annotation annotation) {
        return annotation.getName().equals(ANNOTATION_NAME) ||
               annotation.getName().equals(ANNOTATION_PROVIDER_NAME) ||
               annotation.getName().equals(PORTABLE_ANNOTATION_NAME);
    }

    /**
     * Any version other than ORIGINAL, MR included, gets the MR order.
     */
    protected String[] getParameterOrder(AnnotationContext context) {
        if (context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL)
            return PARAMETER_ORDER_181;
        else
            return PARAMETER_ORDER_MR;
    }

    /**
     * Uses equals, so only these two exact classes qualify, not their subclasses.
     */
    protected boolean canCreate(Class modelClass) {
        return modelClass.equals(JavaWebService.class) ||
            modelClass.equals(EJB30WebService.class);
    }

    /**
     * Empty, because every parameter read here is stored in the model.
     */
    protected String[] getAnnotationOnlyProperties(AnnotationContext context) {
        return new String[] {};
    }
    
    /**
     * Restores the model value behind each removed parameter name. Nothing changes for models
     * other than JavaWebService, or when the port type has no SOAP binding.
     */
    protected void resetToDefault(AnnotationContext context,
                                   CoreHashStructureModel model,
                                   List properties) {
        if (!(model instanceof JavaWebService))
            return;
        
        JavaWebService jws = (JavaWebService)model;
        JavaPortType jpt = context.getJavaPortType();
        SOAPBinding bdg = jws.getSOAPBindingFor(jpt);
        if (bdg == null) return;

        Object next;
        for (int i = 0; i < properties.size(); ++i) {
            next = properties.get(i);

            if (next.equals(NAME)) {
                String name = jpt.getDefaultName();
                jpt.setName(new QName("USE_OWNER_TNS", name));
            } else if (next.equals(SERVICE_NAME)) {
                // As in readAnnotations, the default service name from the port type is set only
                // when the URI is editable.
                if (jws.canEditURI())
                    jws.setURI(URI.create(jpt.getDefaultServiceName()));
            } else if (next.equals(TARGET_NAMESPACE)) {
                jws.setTargetNamespace(jws.deriveTargetNamespace());
            } else if (next.equals(WSDL_LOCATION)) {
                jws.setReferenceWSDL(null);
            } else if (next.equals(ENDPOINT_INTERFACE)) {
                jpt.setServiceInterface(null);
            } else if (next.equals(PORT_NAME) && 
                   (context.getJsr181Version() == AnnotationContext.Jsr181Version.MR)) {
                // The port name is reset to its default only if the DeploymentAnnotator finds no
                // separate portName annotation.
                Annotation a = m_da.getPortNameOn(context);
                if (a == null) {
                    SOAPPort port = jws.getSOAPPortFor(bdg);
                    if (port != null)
                        port.setName(jpt.getDefaultPortName());
                }
            }
        }
    }
    
    protected String getAnnotationName() {
        return ANNOTATION_NAME;
    }
    
    /**
     * The fix that canRead attaches to a missing SEI annotation, and createContexts returns the
     * SEI context before the implementation annotation's context. Applied to the interface, it
     * adds a new WebService annotation holding the shareable parameters copied from the located
     * annotation. Applied to a class, it removes those same parameters from the located
     * annotation.
     */
    public static class SEIAnnotationFix extends Transform {
        
        private static String[] MOVE_PROPERTIES = new String[] {SERVICE_NAME, ENDPOINT_INTERFACE, PORT_NAME};
        
        public SEIAnnotationFix() {
            super(new JavaTransformAdapter(), ModelArb.format(137, ANNOTATION_NAME));
        }

        private static boolean isRecognisedName(String name) {
            // Compared by simple name, so a name written in full ("javax.jws.WebService") matches too.
            name = JotNames.getShortClassName(name);
            return name.equals(JotNames.getShortClassName(ANNOTATION_NAME)) ||
                   name.equals(JotNames.getShortClassName(ANNOTATION_PROVIDER_NAME)) ||
                   name.equals(JotNames.getShortClassName(PORTABLE_ANNOTATION_NAME));
        }
        
        /**
         * Finds the recognised annotation through the annotationElement location, reading the
         * model between beginRead and endRead. When the location yields some other element, the
         * first recognised annotation among that element's contained elements is used.
         */
        public void apply(JavaTransformContext context, SourceClass sc) throws Exception {

            Location loc = (Location)context.getParameter("annotationElement");
            loc.getModel().beginRead();
            SourceElement se = (SourceElement)loc.getModel().getConstruct(loc);
             loc.getModel().endRead();
             SourceAnnotation sa = null;
             // The location may point at the annotation itself or at its owner. Either way the
             // match is by the simple name of a recognised annotation.
             if (!(se instanceof SourceAnnotation) || !isRecognisedName(((SourceAnnotation)se).getName())) {
                 // find the WebService annotation
                 SourceElement[] els = se.getContainedElements();
                 for (int i = 0; i < els.length; i++) {
                     if (els[i] instanceof SourceAnnotation && 
                       isRecognisedName(((SourceAnnotation)els[i]).getName())) {
                       sa = (SourceAnnotation)els[i];
                       break;
                     }
                 }
             } else
                 sa = (SourceAnnotation)se;
            // make sure that top-level annotation is fixed
            if (sc.isInterface()) {
               // The interface gets an import of javax.jws.WebService and a new annotation written
               // by its simple name.
               SourceUtils.addImport(context.getSourceFile(), ANNOTATION_NAME);
               String shortName = JotNames.getShortClassName(ANNOTATION_NAME);
               SourceAnnotation newAnnotation = context.getSourceFactory().createAnnotation(shortName);
               newAnnotation.addSelf(sc);
               // copy all but the implementation-only properties to the interface
               SourceAssignmentExpression sae;
               SourceExpression paramE;
               for (int i = 0;i < sa.getArgumentCount(); i++) {
                   paramE = sa.getArgumentAt(i);
                   // if it's not anonymous expression, it's a named parameter
                   if (paramE instanceof SourceAssignmentExpression) {
                       sae = (SourceAssignmentExpression)paramE;
                       String name = sae.getFirstOperand().getText();

                       // Only named arguments are copied, each as a clone into the new annotation.
                       // Positional arguments and the four implementation-only names are skipped,
                       // so for example name and targetNamespace move to the interface.
                       if (name.equals(SERVICE_NAME) ||
                             name.equals(ENDPOINT_INTERFACE) ||
                             name.equals(PORT_NAME) ||
                             name.equals(WSDL_LOCATION)){
                            // stays on the implementation only
                       } else {
                           SourceElement cloneSelf = sae.cloneSelf(context.getSourceFile());
                           cloneSelf.addSelf(newAnnotation.getArgumentList());
                       }
                   }
               }
               // Returning here keeps the interface case from stripping any arguments. For a
               // class, the same located annotation is trimmed instead.
               return;
           }
            // if we got here, it's not on top-level, so remove annotation from impl for props that are moving
          apply(context, sa);           
        }
        
        /**
         * Arguments are collected first and removed after the loop. Removing them while indexing
         * up to getArgumentCount would shift later arguments down and skip the one after each
         * removal.
         */
        public void apply(JavaTransformContext context, SourceAnnotation sa) throws Exception {
            
            // remove the parameters that moved to the interface
            SourceAssignmentExpression sae;
            SourceExpression paramE;
            List<SourceAssignmentExpression> toRemove = new ArrayList<SourceAssignmentExpression>();
            for (int i = 0;i < sa.getArgumentCount(); i++) {
                paramE = sa.getArgumentAt(i);
                // if it's not anonymous expression, it's a named parameter
                if (paramE instanceof SourceAssignmentExpression) {
                    sae = (SourceAssignmentExpression)paramE;
                    String name = sae.getFirstOperand().getText();
                    // The complement of the copy made for the interface: every named argument
                    // other than the four implementation-only names is removed.
                    if (name.equals(SERVICE_NAME) ||
                          name.equals(ENDPOINT_INTERFACE) ||
                          name.equals(PORT_NAME) ||
                          name.equals(WSDL_LOCATION)){
                         // stays on the implementation
                    } else {
                        toRemove.add(sae);
                    }
                }
            }
            for (SourceAssignmentExpression sae2 : toRemove)
                sae2.removeSelf();
        }

        /**
         * Reads the fixElement and annotationElement locations from the violation and returns a
         * context for each, the fix element first.
         */
        public TransformContext[] createContexts(Violation violation) {
            Location fixElementLocation = (Location) violation.getParameterValue("fixElement");
            TransformContext fixElementContext = new JavaTransformAdapter().createContext(this, violation, fixElementLocation);
            Location annotationLocation = (Location) violation.getParameterValue("annotationElement");
            TransformContext annotationContext = new JavaTransformAdapter().createContext(this, violation, annotationLocation);
            return new TransformContext[] { fixElementContext, annotationContext };
        }
    }
}
