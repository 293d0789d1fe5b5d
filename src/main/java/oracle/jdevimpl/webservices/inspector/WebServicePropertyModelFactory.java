/*
 * Builds the property-inspector models used to view and edit web service annotations on Java
 * classes, methods and method parameters. getPropertyModel first decides whether an element gets a
 * model at all. A type that carries none of the service, portable-service, provider or fault
 * annotations is offered only a checkbox to add @WebService or @WebFault. Annotated types and
 * their members get the full list from getPropertiesForJSR181, which chooses definitions by
 * element kind and by the project's service platform, and uses getAnnotationValue, isBare and
 * isOneway to read existing annotation arguments for its defaults. Nested definition subclasses
 * make extra source edits when an annotation is first created, such as inserting @WebMethod on the
 * owning method or making the primary class Serializable.
 */
package oracle.jdevimpl.webservices.inspector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.bali.inspector.PropertyModel;
import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceFormalParameter;
import oracle.javatools.parser.java.v2.model.SourceFormalParameterList;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceLiteralExpression;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModel;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory;
import oracle.jdeveloper.annotation.inspector.ArgumentPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.BooleanPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.ClassTypeAdapter;
import oracle.jdeveloper.annotation.inspector.EnumerationArgumentPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.EnumerationTypeAdapter;
import oracle.jdeveloper.annotation.inspector.NumericTypeAdapter;
import oracle.jdeveloper.annotation.inspector.StringArgumentPropertyDefinition;
import oracle.jdeveloper.annotation.inspector.StringTypeAdapter;
import oracle.jdeveloper.annotation.inspector.ValueTypeAdapter;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WLSJaxrpcStatefulProperties;
import oracle.jdeveloper.webservices.model.java.generator.JavaEjbUpdateNavigator;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Provide PropertyModel implementations for Web Service annotations.
 */
public class WebServicePropertyModelFactory
  implements AnnotationPropertyModelFactory {
    /**
     * Fully qualified annotation names. They are compared against the keys of the annotation maps
     * given to getPropertyModel and against resolved annotation types, so each must match the
     * qualified name exactly, with nested types written with dots.
     */
    private static final String WEBSERVICE = "javax.jws.WebService";
    private static final String WEBMETHOD = "javax.jws.WebMethod";
    private static final String WEBFAULT = "javax.xml.ws.WebFault";
    private static final String WEBPARAM = "javax.jws.WebParam";
    /**
     * Public, unlike most neighbouring names, so code outside this class can refer to it; inside
     * this class it only feeds a containsKey check on the parent-class annotations.
     */
    public static final String ASYNCSERVICE =
        "oracle.webservices.annotations.async.AsyncWebService";
    /**
     * When the parent class carries this annotation, getPropertiesForJSR181 retargets the
     * service-level definitions to PORTABLE_WS_ANN and ends several lists early.
     */
    public static final String PORTABLE_WS = "oracle.webservices.annotations.PortableWebService";
    private static final String WEBSERVICE_PROVIDER = "javax.xml.ws.WebServiceProvider";
    private static final String SERVICE_MODE = "javax.xml.ws.ServiceMode";
    private static final String SOAP_BINDING = "javax.jws.soap.SOAPBinding";

    private static final String ADDRESSING = "javax.xml.ws.soap.Addressing";
    private static final String TRANSACTIONAL = "weblogic.wsee.wstx.wsat.Transactional";

    /**
     * One static annotation definition per annotation, shared by every factory instance. Each
     * property definition built below names one of these as the annotation it reads and writes, so
     * entries such as name, serviceName and targetNamespace that are built with the same
     * definition all point at the same annotation type.
     */
    private static final WebServiceAnnotationDefinition PORTABLE_WS_ANN =
        new WebServiceAnnotationDefinition(PORTABLE_WS);
    private static final WebServiceAnnotationDefinition WEBSERVICE_ANN =
        new WebServiceAnnotationDefinition(WEBSERVICE);
    private static final WebServiceAnnotationDefinition SOAPBINDING_ANN =
        new WebServiceAnnotationDefinition(SOAP_BINDING);
    /**
     * MTOM, Action, WebResult, Oneway and BindingType have no separate name constant because, in
     * this class, only these definitions use their names.
     */
    private static final WebServiceAnnotationDefinition MTOM_ANN =
        new WebServiceAnnotationDefinition("javax.xml.ws.soap.MTOM");
    private static final WebServiceAnnotationDefinition ADDRESSING_ANN =
        new WebServiceAnnotationDefinition(ADDRESSING);
    private static final WebServiceAnnotationDefinition ACTION_ANN =
        new WebServiceAnnotationDefinition("javax.xml.ws.Action");
    private static final WebServiceAnnotationDefinition WEBMETHOD_ANN =
        new WebServiceAnnotationDefinition(WEBMETHOD);
    private static final WebServiceAnnotationDefinition WEBRESULT_ANN =
        new WebServiceAnnotationDefinition("javax.jws.WebResult");
    private static final WebServiceAnnotationDefinition WEBPARAM_ANN =
        new WebServiceAnnotationDefinition(WEBPARAM);
    private static final WebServiceAnnotationDefinition ONEWAY_ANN =
        new WebServiceAnnotationDefinition("javax.jws.Oneway");
    private static final WebServiceAnnotationDefinition WEBFAULT_ANN =
        new WebServiceAnnotationDefinition(WEBFAULT);
    private static final WebServiceAnnotationDefinition BINDING_ANN =
        new WebServiceAnnotationDefinition("javax.xml.ws.BindingType");
    /**
     * Oracle deployment annotation. It holds portName only on platforms outside the JAX-WS set and
     * outside WLS JAX-RPC, and it holds contextPath on every platform except WLS JAX-RPC.
     */
    private static final WebServiceAnnotationDefinition ORACLE_DEPLOYMENT_ANN =
        new WebServiceAnnotationDefinition("oracle.webservices.annotations.Deployment");
    /**
     * WebLogic transport annotation. On the WLS JAX-RPC platform it holds contextPath and
     * serviceUri.
     */
    private static final WebServiceAnnotationDefinition WLS_HTTP_TRANSPORT_ANN =
        new WebServiceAnnotationDefinition("weblogic.jws.WLHttpTransport");
    /**
     * Conversational is the class-level stateful marker, and its name is also written out
     * literally in getPropertiesForJSR181. Conversation is the per-method phase annotation,
     * offered only when the class is already conversational.
     */
    private static final WebServiceAnnotationDefinition WLS_CONVERSATIONAL_ANN =
        new WebServiceAnnotationDefinition("weblogic.jws.Conversational");
    private static final WebServiceAnnotationDefinition WLS_CONVERSATION_ANN =
        new WebServiceAnnotationDefinition("weblogic.jws.Conversation");
    /**
     * ServiceMode is offered only to provider classes on JAX-WS platforms, next to the
     * WebServiceProvider arguments.
     */
    private static final WebServiceAnnotationDefinition SERVICE_MODE_ANN =
        new WebServiceAnnotationDefinition(SERVICE_MODE);
    private static final WebServiceAnnotationDefinition WEBSERVICE_PROVIDER_ANN =
        new WebServiceAnnotationDefinition(WEBSERVICE_PROVIDER);

    /**
     * WS-AT annotation, used both at class level and on individual methods.
     */
    private static final WebServiceAnnotationDefinition TRANSACTIONAL_ANN =
        new WebServiceAnnotationDefinition(TRANSACTIONAL);

    /**
     * The service annotation that the class-level definitions target. getPropertiesForJSR181
     * resets it to WEBSERVICE_ANN on every call before it can switch to PORTABLE_WS_ANN, so a
     * portable class shown earlier does not carry its choice over to the next element.
     */
    private WebServiceAnnotationDefinition m_wsDefinition = WEBSERVICE_ANN;

    /**
     * Looks up the technology scope by its fixed key on each call instead of caching it.
     */
    public TechId getAssociatedTechonologyScope() {
        return TechnologyRegistry.getInstance().getTechId("WebServices");
    }

    /**
     * Return the PropertyModel associated with a particular annotated element.
     * @param context the root Context to retrieve the property Model for.
     * @param element the target of the annotation property model.
     * @param annotationsForParentClass annotations of the containing class,
     * keyed by qualified name.
     * @param annotations annotations of the element.
     * @return a PropertyModel for the specified element, or null if none applies.
     */
    public PropertyModel getPropertyModel(Context context,
                                          SourceHasModifiers element,
                                          Map<String, SourceAnnotation> annotationsForParentClass,
                                          Map<String, SourceAnnotation> annotations) {
        // The platform of the current project. It decides here whether the fault checkbox is
        // offered, and below it decides which definitions each element kind receives.
        PlatformUtils.Platform platform =
            PlatformUtils.getServicePlatform(context.getProject());
        // True when the element's class has none of the four annotations that make it a service or
        // a fault; only then can the element get the single add-annotation checkbox. An annotated
        // class, or any member of one, skips this block.
        if ((!annotationsForParentClass.containsKey(WEBSERVICE) &&
             !annotationsForParentClass.containsKey(PORTABLE_WS) &&
             !annotationsForParentClass.containsKey(WEBSERVICE_PROVIDER) &&
             !annotationsForParentClass.containsKey(WEBFAULT))) {
            // we only show up on SourceClasses
            if (!(element instanceof SourceClass)) {
                // Methods, parameters and other members of a class that is not yet a service get
                // no model.
                return null;
            }

            SourceClass clazz = (SourceClass)element;

            /* Bail if the clazz is abstract */
            if (clazz.isAbstract()) {
                // Abstract classes get no model, so neither checkbox appears for them.
                return null;
            }
            // A type that the parser reports as neither an interface nor a class skips both
            // checkboxes and falls through to the general path below.
            if (clazz.isInterface() || clazz.isClass()) {
                /* 1504 = Publish as a web fault */
                if (PlatformUtils.JAXWS_VALIDSET.contains(platform)) {
                    // Exception is resolved through the project's class path. isAssignableFrom
                    // holds when clazz is Exception itself or any subclass of it. Only in that
                    // case, and only on a JAX-WS platform, is the type offered @WebFault instead
                    // of @WebService.
                    JavaClass exception =
                        JavaManager.getInstance(context.getProject()).getClass("java.lang.Exception");
                    if (exception.isAssignableFrom(clazz)) {
                        // A model with one entry, a checkbox that adds @WebFault. It starts
                        // unchecked because the annotation is absent in this branch.
                        return new AnnotationPropertyModel(context,
                                                           WebServicesArb.getString(14)/*Oracle Web Service Annotations*/,
                                                           new AnnotationPropertyDefinition[] { new BooleanPropertyDefinition(WEBFAULT_ANN,
                                                                                                                              WebServicesArb.getString(1504)/*Publish as a web fault*/,
                                                                                                                              "",
                                                                                                                              "",
                                                                                                                              false) },
                                                           context);
                    }
                }

                // The same checkbox shape for @WebService; only the label differs between an
                // interface and a class. Once the annotation exists, the test above no longer
                // holds and this type takes the full path below.
                return new AnnotationPropertyModel(context,
                /* Oracle Web Service Annotations */WebServicesArb.getString(14),
                                                   new AnnotationPropertyDefinition[] { new BooleanPropertyDefinition(WEBSERVICE_ANN,
                                                                                                                      clazz.isInterface() ?
                                                                                                                      /* WEB SEI */ WebServicesArb.getString(1505)
                                                                                                                      :
                                                                                                                      /* WEB SERVICE */ WebServicesArb.getString(1507),
                                                                                                                      "",
                                                                                                                      "",
                                                                                                                      false) },
                                                   context);
            }
        }

        // Inside a service class, every method of a provider class and every constructor get no
        // model.
        if (element instanceof SourceMethod) {
            if (annotationsForParentClass.containsKey(WEBSERVICE_PROVIDER)) {
                return null; // no selected layout panel for a WebServiceProvider method
            }
            SourceMethod sourceMethod = (SourceMethod)element;
            if (sourceMethod.isConstructor()) {
                return null; // no selected layout panel for a constructor
            }
        }
        // Everything else, meaning an annotated type or a method or parameter of one, gets the
        // array built by getPropertiesForJSR181. For element kinds it does not handle, that array
        // is NO_DEFINITIONS.
        AnnotationPropertyModel jsr181 =
            new AnnotationPropertyModel(context,
                                        WebServicesArb.getString(14)/*Oracle Web Service Annotations*/,
                                        getPropertiesForJSR181(element,
                                                               context,
                                                               platform,
                                                               annotationsForParentClass),
                                        context);
         return jsr181;
    }

    /**
     * Builds the definitions for one element, in the order they are returned. Types branch on
     * platform (the JAX-WS set, WLS JAX-RPC, or any other) and on interface versus class. Methods
     * branch on platform and on the class's addressing, WS-AT and stateful markers. Parameters
     * branch on bare versus wrapped style and on header use. Each branch assembles and returns its
     * own array.
     */
    private AnnotationPropertyDefinition[] getPropertiesForJSR181(SourceHasModifiers element,
                                                                  Context context,
                                                                  PlatformUtils.Platform platform,
                                                                  Map<String, SourceAnnotation> annotationsForParentClass) {
        boolean isPortableWs = false;
        boolean isProvider = false;

        // These flags are read from the owning class's annotations. For a method or parameter they
        // describe the enclosing class, not the element itself.
        boolean hasAddressing =
            annotationsForParentClass.containsKey(ADDRESSING);

        boolean hasAsyncWs = annotationsForParentClass.containsKey(ASYNCSERVICE);

        boolean hasWlsStateful =
            annotationsForParentClass.containsKey("weblogic.jws.Conversational");

        boolean hasTxn =
            annotationsForParentClass.containsKey(TRANSACTIONAL);
        
        // Built once and reused as the default for the fault, service, provider, result and
        // parameter targetNamespace entries. Its value depends only on the package name of the
        // element's source file.
        AnnotationPropertyDefinition.DefaultString defaultNamespace =
            new AnnotationPropertyDefinition.DefaultString(JavaWebService.getDefaultTargetNamespaceFromPackageWs(element.getOwningSourceFile()
                                                                                                                          .getPackageName()));


        // Reset first. A PortableWebService class then retargets the service definitions. A class
        // counts as a provider only when it is not also portable, so a class carrying both
        // annotations is treated as portable.
        m_wsDefinition = WEBSERVICE_ANN;
        if (annotationsForParentClass.containsKey(PORTABLE_WS)) {
            isPortableWs = true;
            m_wsDefinition = PORTABLE_WS_ANN;
        } else if (annotationsForParentClass.containsKey(WEBSERVICE_PROVIDER)) {
            isProvider = true;
        }

        // Localised prefix placed before the label of whichever enumeration choice is the default.
        // It is used both in the choice lists and in the DefaultString values, so the default text
        // matches one label exactly.
        String defaultTag = WebServicesArb.getString(1509); //(Default)

        // Here WLS JAX-RPC means the J2EE 1.4 JSR-181 platform. These two flags choose the
        // contextPath and serviceUri placement and the stateful extras below.
        boolean isJaxWsRI = platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI;
        boolean isWlsJaxRpc = platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2;

        if (element instanceof SourceClass) {
            // Interfaces get endpoint-interface lists and classes get full service lists. Both
            // isClass and isInterface come from the parser.
            SourceClass sc = (SourceClass)element;
            boolean isClass = sc.isClass();
            boolean isSEI = sc.isInterface();
            // On a JAX-WS platform an exception class is treated as a fault rather than a service.
            // It gets only name, targetNamespace and faultBean from @WebFault and returns before
            // any service definition is built.
            if (isClass && PlatformUtils.JAXWS_VALIDSET.contains(platform)) {
                JavaClass exception =
                    JavaManager.getInstance(context.getProject()).getClass("java.lang.Exception");
                if (exception.isAssignableFrom(sc)) {
                    /* 1466 = name */
                    StringArgumentPropertyDefinition nameDefinition =
                        new StringArgumentPropertyDefinition(WEBFAULT_ANN,
                                                             "name",
                                                             WebServicesArb.getString(1466),
                                                             "",
                                                             "",
                                                             new AnnotationPropertyDefinition.DefaultElementName());
                    /* 1467 = targetNamespace */
                    StringArgumentPropertyDefinition targetNamespace =
                        new StringArgumentPropertyDefinition(WEBFAULT_ANN,
                                                             "targetNamespace",
                                                             WebServicesArb.getString(1467),
                                                             "",
                                                             "",
                                                             defaultNamespace);
                    /* 1468 = serialization bean name */
                    ArgumentPropertyDefinition faultBean =
                        new ArgumentPropertyDefinition(WEBFAULT_ANN,
                                                       "faultBean",
                                                       WebServicesArb.getString(1468),
                                                       "",
                                                       "",
                                                       new ClassTypeAdapter(false),
                                                       new AnnotationPropertyDefinition.DefaultString(""));
                    // faultBean edits a class value and defaults to an empty string. name uses the
                    // element-name default, and targetNamespace uses the package-derived default.
                    return new AnnotationPropertyDefinition[] { nameDefinition,
                                                                targetNamespace,
                                                                faultBean };
                }
            }

            /* 1466 = name */
            StringArgumentPropertyDefinition nameDefinition =
                new StringArgumentPropertyDefinition(m_wsDefinition,
                                                     "name",
                                                     WebServicesArb.getString(1466),
                                                     "",
                                                     "",
                                                     new AnnotationPropertyDefinition.DefaultElementName());
            // endpointInterface
            /* 1469 = endpoint interface */
            ArgumentPropertyDefinition endpointInterface =
                new ArgumentPropertyDefinition(m_wsDefinition,
                                               "endpointInterface",
                                               WebServicesArb.getString(1469),
                                               "",
                                               "",
                                               new ClassTypeAdapter(false),
                                               new AnnotationPropertyDefinition.DefaultString("")) {
                    // Anonymous subclass. After the editor stores the new endpointInterface, it
                    // fetches the service from the inspector's context and refreshes the EJB
                    // navigator for it. The cast requires the service in that context to be a
                    // JavaWebService.
                    protected void setValueFromEditor(Object value) {
                        super.setValueFromEditor(value);
                        JavaWebService jws =
                            (JavaWebService)WebServiceManager.getServiceFromContext(getContext());
                        JavaEjbUpdateNavigator.updateNavigator(jws);
                    }
                };
            /* wsdlLocation */
            /* 1470 = wsdl location */
            StringArgumentPropertyDefinition wsdlLocation =
                new StringArgumentPropertyDefinition(m_wsDefinition,
                                                     "wsdlLocation",
                                                     WebServicesArb.getString(1470),
                                                     "",
                                                     "",
                                                     "");

            /* serviceName */
            /* 1471 = serviceName */
            StringArgumentPropertyDefinition serviceName =
                new StringArgumentPropertyDefinition(m_wsDefinition,
                                                     "serviceName",
                                                     WebServicesArb.getString(1471),
                                                     "",
                                                     "",
                                                     new AnnotationPropertyDefinition.TemplatedDefault(nameDefinition,
                                                                                                       "{0}Service"));
            /* 1473 =  portName */
            StringArgumentPropertyDefinition portName = null;
            // serviceName and portName use templated defaults that follow the current name entry,
            // with {0} standing for its value, so a name of Hello shows HelloService and
            // HelloPort. Where portName is written depends on the platform: outside the JAX-WS set
            // and WLS JAX-RPC it goes on the Oracle Deployment annotation, and otherwise it goes
            // on the service annotation.
            if (!(PlatformUtils.JAXWS_VALIDSET.contains(platform) ||
                  platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2)) {
                portName =
                        new StringArgumentPropertyDefinition(ORACLE_DEPLOYMENT_ANN,
                                                             "portName",
                                                             WebServicesArb.getString(1473),
                                                             "",
                                                             "",
                                                             new AnnotationPropertyDefinition.TemplatedDefault(nameDefinition,
                                                                                                               "{0}Port"));
            } else {
                // JAX-WS and WLS take portName within the service annotation.
                portName =
                        new StringArgumentPropertyDefinition(m_wsDefinition,
                                                             "portName",
                                                             WebServicesArb.getString(1473),
                                                             "",
                                                             "",
                                                             new AnnotationPropertyDefinition.TemplatedDefault(nameDefinition,
                                                                                                               "{0}Port"));
            }

            /* 1474 =  context path */
            StringArgumentPropertyDefinition contextPath = null;
            // contextPath has a null default. WLS JAX-RPC puts it on WLHttpTransport next to
            // serviceUri. Every other platform, JAX-WS included, puts it on the Deployment
            // annotation.
            if (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
                contextPath =
                        new StringArgumentPropertyDefinition(WLS_HTTP_TRANSPORT_ANN,
                                                             "contextPath",
                                                             WebServicesArb.getString(1474),
                                                             "",
                                                             "",
                                                             (String)null);
            } else {
                contextPath =
                        new StringArgumentPropertyDefinition(ORACLE_DEPLOYMENT_ANN,
                                                             "contextPath",
                                                             WebServicesArb.getString(1474),
                                                             "",
                                                             "",
                                                             (String)null);
            }

            /* 1472 =  service uri */
            StringArgumentPropertyDefinition serviceUri =
                new StringArgumentPropertyDefinition(WLS_HTTP_TRANSPORT_ANN,
                                                     "serviceUri",
                                                     WebServicesArb.getString(1472),
                                                     "",
                                                     "",
                                                     (String)null);

            /* 1467 = targetNamespace */
            StringArgumentPropertyDefinition targetNamespace =
                new StringArgumentPropertyDefinition(m_wsDefinition,
                                                     "targetNamespace",
                                                     WebServicesArb.getString(1467),
                                                     "",
                                                     "",
                                                     defaultNamespace);
            /* 1475 = style */
            ArgumentPropertyDefinition style =
                new DefaultValueArgumentPropertyDefinition(SOAPBINDING_ANN,
                                                           "style",
                                                           WebServicesArb.getString(1475),
                                                           "",
                                                           "",
                                                           new EnumerationTypeAdapter("javax.jws.soap.SOAPBinding.Style",
                                                                                      new String[] { "javax.jws.soap.SOAPBinding.Style.DOCUMENT",

                                                                                                     "javax.jws.soap.SOAPBinding.Style.RPC" },
                                                                                      /* (Default) document */
                                                                                      new String[] { defaultTag +
                                                               WebServicesArb.getString(1476),
                                                               /* rpc */ WebServicesArb.getString(1477) }),
                                                           new AnnotationPropertyDefinition.DefaultString(defaultTag +
                                                                                                          WebServicesArb.getString(1476)));
            /* use */
            /* 1478 = use */
            ArgumentPropertyDefinition use =
                new DefaultValueArgumentPropertyDefinition(SOAPBINDING_ANN,
                                                           "use",
                                                           WebServicesArb.getString(1478),
                                                           "",
                                                           "",
                                                           new EnumerationTypeAdapter("javax.jws.soap.SOAPBinding.Use",
                                                                                      new String[] { "javax.jws.soap.SOAPBinding.Use.LITERAL",

                                                                                                     "javax.jws.soap.SOAPBinding.Use.ENCODED" },
                                                                                      new String[] { /* (Default) literal */defaultTag +
                                                               /* literal */ WebServicesArb.getString(1479),
                                                               /* encoded */ WebServicesArb.getString(1480) }),
                                                           new AnnotationPropertyDefinition.DefaultString(defaultTag +
                                                                                                          WebServicesArb.getString(1479)));
            /* paramStyle */
            /* 1481 = param style */
            ArgumentPropertyDefinition parameterStyle =
                new DefaultValueArgumentPropertyDefinition(SOAPBINDING_ANN,
                                                           "parameterStyle",
                                                           WebServicesArb.getString(1481),
                                                           "",
                                                           "",
                                                           new EnumerationTypeAdapter("javax.jws.soap.SOAPBinding.ParameterStyle",
                                                                                      new String[] { "javax.jws.soap.SOAPBinding.ParameterStyle.WRAPPED",

                                                                                                     "javax.jws.soap.SOAPBinding.ParameterStyle.BARE" },
                                                                                      new String[] { /* (Default) wrapped */defaultTag +
                                                               /* wrapped */ WebServicesArb.getString(1483),
                                                               /* bare */ WebServicesArb.getString(1482) }),
                                                           new AnnotationPropertyDefinition.DefaultString(defaultTag +
                                                                                                          WebServicesArb.getString(1483)));
            /* MTOM */
            BooleanPropertyDefinition mtom =
                new BooleanPropertyDefinition(MTOM_ANN, WebServicesArb.getString(1541)/*Enable MTOM*/,
                                              "","",false);
            // The style, use and parameterStyle entries above all write SOAPBinding. Each lists
            // its enum constants by qualified name and labels the first one as the default. The
            // MTOM threshold uses IntegerNumericTypeAdapter, which writes 0 for anything other
            // than a positive whole number, and its shown default is "0".
            ArgumentPropertyDefinition mtom_threshold = 
                new DefaultValueArgumentPropertyDefinition(MTOM_ANN,
                                                           "threshold",
                                                           WebServicesArb.getString(1542)/*MTOM threshold (KBytes)*/,
                                                           "","",
                                                           new IntegerNumericTypeAdapter(),
                                                           new AnnotationPropertyDefinition.DefaultString("0"));
          
            /* addressing */
            BooleanPropertyDefinition addr =
                new BooleanPropertyDefinition(ADDRESSING_ANN, WebServicesArb.getString(1543)/*Enable addressing*/,
                                              "","",false);
            // required on @Addressing is offered as a true/false choice that defaults to "false".
            // It is only ever listed together with the addressing checkbox.
            EnumerationArgumentPropertyDefinition addr_required =
                new EnumerationArgumentPropertyDefinition(ADDRESSING_ANN,
                                                      "required", (AnnotationPropertyDefinition.DefaultValueProvider)null,
                                                      new String[]{"true", "false"},
                                                      WebServicesArb.getString(1544)/*Require client to use addressing*/,
                                                      "",
                                                      "","false");

            /* stateful - WLS extension*/
            BooleanPropertyDefinition addState =
                   new WLSStatefulBooleanPropertyDefinition(WLS_CONVERSATIONAL_ANN, WebServicesArb.getString(704)/*Is Stateful*/,
                                                        "","",false);
            // The maxAge and maxIdleTime defaults come from the same WLSJaxrpcStatefulProperties
            // helpers that WLSStatefulBooleanPropertyDefinition writes into a new @Conversational,
            // so the defaults shown match the arguments that get inserted. stripMnemonic removes
            // the mnemonic marker from each label.
            StringArgumentPropertyDefinition maxAge =
                   new StringArgumentPropertyDefinition(WLS_CONVERSATIONAL_ANN,
                                                        "maxAge",
                                                        StringUtils.stripMnemonic(WebServicesArb.getString(705)/*Conversation Max Age*/),
                                                        "","",
                                                        WLSJaxrpcStatefulProperties.getMaxAgeDefaultParamValue());
            StringArgumentPropertyDefinition idleTime =
                   new StringArgumentPropertyDefinition(WLS_CONVERSATIONAL_ANN,
                                                        "maxIdleTime",
                                                        StringUtils.stripMnemonic(WebServicesArb.getString(706)/*Conversation Max Idle Time*/),
                                                        "","",
                                                        WLSJaxrpcStatefulProperties.getMaxIdleTimeDefaultParamValue());

            // runAsStartUser and singlePrincipal are plain true/false choices that default to
            // "false". Like the age and idle-time entries, they are listed only when the class is
            // already conversational.
            EnumerationArgumentPropertyDefinition runAsStartUser =
                    new EnumerationArgumentPropertyDefinition(WLS_CONVERSATIONAL_ANN,
                                                          "runAsStartUser",
                                                          (AnnotationPropertyDefinition.DefaultValueProvider)null,
                                                          new String[] {"true", "false"},
                                                          StringUtils.stripMnemonic(WebServicesArb.getString(707)/*runAsStartUser*/),
                                                          "",
                                                          "", "false");

            EnumerationArgumentPropertyDefinition singlePrincipal =
                    new EnumerationArgumentPropertyDefinition(WLS_CONVERSATIONAL_ANN,
                                                          "singlePrincipal",
                                                          (AnnotationPropertyDefinition.DefaultValueProvider)null,
                                                          new String[] {"true", "false"},
                                                          StringUtils.stripMnemonic(WebServicesArb.getString(708)/*Single Principal*/),
                                                          "",
                                                          "", "false");



            /* transactional WS-AT*/
            BooleanPropertyDefinition addTxn =
                new BooleanPropertyDefinition(TRANSACTIONAL_ANN, WebServicesArb.getString(1680)/*Enable WS-AT*/,
                                              "","",false);
            // These three WS-AT arguments replace the checkbox once @Transactional exists. enabled
            // defaults to "true". Its adapter has no enum type name, so its values are bare true
            // and false.
            ArgumentPropertyDefinition txnEnabled =
                new ArgumentPropertyDefinition(TRANSACTIONAL_ANN,"enabled",
                                                              WebServicesArb.getString(1683)/*Transactional enabled*/,
                                                              "","",
                                                              new EnumerationTypeAdapter(null,
                                                                                         new String[]{"true", "false"}),                 new AnnotationPropertyDefinition.DefaultString("true"));
            // Flow type and version use fixed English labels rather than resource strings. The
            // DefaultString values "Supports" and "Default" match the first label of each list.
            ArgumentPropertyDefinition txnFlowType =
                new DefaultValueArgumentPropertyDefinition(TRANSACTIONAL_ANN,"value",
                                                              WebServicesArb.getString(1681)/*Transaction flow type*/,
                                                              "","",
                                                              new EnumerationTypeAdapter("weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType",
                                                                                         new String[]{"weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.SUPPORTS",
                                                                                                      "weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.MANDATORY",
                                                                                                      "weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.NEVER"},
                                                                                         new String[] {"Supports",
                                                                                                       "Mandatory",
                                                                                                       "Never"}),
                                                             new AnnotationPropertyDefinition.DefaultString("Supports"));
            ArgumentPropertyDefinition txnVersion =
                new DefaultValueArgumentPropertyDefinition(TRANSACTIONAL_ANN,"version",
                                                              WebServicesArb.getString(1682)/*Version*/,
                                                              "","",
                                                              new EnumerationTypeAdapter("weblogic.wsee.wstx.wsat.Transactional.Version",
                                                                                         new String[]{"weblogic.wsee.wstx.wsat.Transactional.Version.DEFAULT",
                                                                                                      "weblogic.wsee.wstx.wsat.Transactional.Version.WSAT10",
                                                                                                      "weblogic.wsee.wstx.wsat.Transactional.Version.WSAT11",
                                                                                                      "weblogic.wsee.wstx.wsat.Transactional.Version.WSAT12"},
                                                                                         new String[] {"Default",
                                                                                                       "WS-AT 1.0",
                                                                                                       "WS-AT 1.1",
                                                                                                       "WS-AT 1.2"}),
                                                                                         new AnnotationPropertyDefinition.DefaultString("Default"));
            // Every type branch below appends to this one list and converts it to an array. The
            // order of appending is the order of the returned definitions.
            List<AnnotationPropertyDefinition> apds =
                new ArrayList<AnnotationPropertyDefinition>();
            // JAX-WS platforms. This is the only type branch that offers bindingType, provider
            // handling and class-level WS-AT.
            if (PlatformUtils.JAXWS_VALIDSET.contains(platform)) {

                // The first constant, SOAP 1.1 over HTTP, is both labelled as the default and used
                // as the default. The last constant comes from HTTPBinding, not from SOAPBinding.
                ArgumentPropertyDefinition bindingType =
                    new DefaultValueArgumentPropertyDefinition(BINDING_ANN,
                                                               "value",
                                                               WebServicesArb.getString(1484),
                                                               "",
                                                               "",
                                                               new EnumerationTypeAdapter("javax.xml.ws.soap.SOAPBinding",
                                                                                          new String[] { /*Default value*/"javax.xml.ws.soap.SOAPBinding.SOAP11HTTP_BINDING",
                                                               "javax.xml.ws.soap.SOAPBinding.SOAP11HTTP_MTOM_BINDING",
                                                               "javax.xml.ws.soap.SOAPBinding.SOAP12HTTP_BINDING",
                                                               "javax.xml.ws.soap.SOAPBinding.SOAP12HTTP_MTOM_BINDING",
                                                               "javax.xml.ws.http.HTTPBinding.HTTP_BINDING" },
                                                                                          new String[] {
                                                               /* Default */defaultTag +
                                                               /* SOAP 1.1/HTTP */ WebServicesArb.getString(1485),
                                                               /* SOAP 1.1/HTTP with MTOM */ WebServicesArb.getString(1486),
                                                               /* SOAP 1.2/HTTP */ WebServicesArb.getString(1487),
                                                               /* SOAP 1.2/HTTP with MTOM */ WebServicesArb.getString(1488),
                                                               /* HTTP */ WebServicesArb.getString(1489) }) {
                        // No extra imports are requested for any binding value chosen here.
                        @Override
                        public String[] getExtraImportsForValue(Object value) {
                            return NO_IMPORTS;
                        }
                    }, new AnnotationPropertyDefinition.DefaultString(defaultTag +
                                                                      WebServicesArb.getString(1485)));
                // Provider classes get WebServiceProvider arguments instead of WebService ones.
                // Their serviceName and portName defaults are not templates but fixed strings,
                // computed now from the class's default element name: if that name is Echo, they
                // read EchoService and EchoPort.
                if (isProvider) {
                    // wspWsdlLocation
                    /* 1470 = wsdl location */ 
                    AnnotationPropertyDefinition.DefaultElementName de =
                        new AnnotationPropertyDefinition.DefaultElementName();
                    String defName = de.getDefaultValue(sc);
                    StringArgumentPropertyDefinition wspWsdlLocation =
                        new StringArgumentPropertyDefinition(WEBSERVICE_PROVIDER_ANN,
                                                             "wsdlLocation",
                                                             WebServicesArb.getString(1470),
                                                             "",
                                                             "",
                                                             "");
                    // wspServiceName
                    /* 1471 =  service name */
                    StringArgumentPropertyDefinition wspServiceName =
                        new StringArgumentPropertyDefinition(WEBSERVICE_PROVIDER_ANN,
                                                             "serviceName",
                                                             WebServicesArb.getString(1471),
                                                             "",
                                                             "", 
                                                             defName+"Service");

                    //wspPortName
                    /* 1473 =  portName */
                    StringArgumentPropertyDefinition wspPortName =
                        new StringArgumentPropertyDefinition(WEBSERVICE_PROVIDER_ANN,
                                                             "portName",
                                                             WebServicesArb.getString(1473),
                                                             "",
                                                             "", 
                                                             defName+"Port");
                    
                     /* 1467 = targetNamespace */
                   StringArgumentPropertyDefinition wspTargetNamespace =
                       new StringArgumentPropertyDefinition(WEBSERVICE_PROVIDER_ANN,
                                                            "targetNamespace",
                                                            WebServicesArb.getString(1467),
                                                            "",
                                                            "",
                                                            defaultNamespace);  

                   // wspMode
                   /* 1514 = service mode */
                   ArgumentPropertyDefinition svcMode =
                       new DefaultValueArgumentPropertyDefinition(SERVICE_MODE_ANN,
                                                                  "value",
                                                                  WebServicesArb.getString(1514),
                                                                  "",
                                                                  "",
                                                                  new EnumerationTypeAdapter("javax.xml.ws.Service.Mode",
                                                                                             new String[] { "javax.xml.ws.Service.Mode.PAYLOAD",
                                                                                             "javax.xml.ws.Service.Mode.MESSAGE" },
                                                                                             new String[] {
                                                                  /* (default) payload */defaultTag +
                                  /* payload */ WebServicesArb.getString(1515),
                                  /* message */ WebServicesArb.getString(1516) }),
                                                                  new AnnotationPropertyDefinition.DefaultString(defaultTag +
                                                                                                                 WebServicesArb.getString(1515)));

                   // The provider list has no name, endpointInterface, SOAPBinding or contextPath
                   // entries. Binding, service mode, MTOM and addressing follow its four provider
                   // arguments.
                   Collections.addAll(apds, new AnnotationPropertyDefinition[] {wspServiceName,
                                      wspPortName,
                                      wspWsdlLocation,
                                      wspTargetNamespace,
                                      bindingType,
                                      svcMode,
                                      mtom,
                                      mtom_threshold,
                                      addr,
                                      addr_required});
                    // At class level, WS-AT shows either the checkbox, when the annotation is
                    // absent, or its three arguments, when it is present, and never both.
                    if (hasTxn) {
                        Collections.addAll(apds, new ArgumentPropertyDefinition[] {txnEnabled, txnFlowType, txnVersion});
                    } else {
                        Collections.addAll(apds, new BooleanPropertyDefinition[] {addTxn});
                    }
                    // Provider classes stop here, so the interface and class lists below never
                    // apply to them.
                    return apds.toArray(new AnnotationPropertyDefinition[apds.size()]);
                }

                // An endpoint interface gets only the identity and SOAPBinding entries. It gets no
                // endpointInterface, wsdlLocation, portName, binding, MTOM, addressing or WS-AT
                // entries.
                if (isSEI) {
                    Collections.addAll(apds, new ArgumentPropertyDefinition[] {nameDefinition,
                                       serviceName,
                                       targetNamespace,
                                       style,
                                       use,
                                       parameterStyle});
                    // A portable interface ends with the same six entries.
                    if (isPortableWs) {
                      return apds.toArray(new AnnotationPropertyDefinition[apds.size()]);
                    }

                } else {
                    // A JAX-WS implementation class gets the full list. Its WS-AT entries follow
                    // the same checkbox-or-arguments rule as for providers.
                    Collections.addAll(apds, new AnnotationPropertyDefinition[] {endpointInterface,
                                       wsdlLocation,
                                       nameDefinition,
                                       serviceName,
                                       portName,
                                       targetNamespace,
                                       style,
                                       use,
                                       parameterStyle,
                                       bindingType,
                                       mtom,
                                       mtom_threshold,
                                       addr,
                                       addr_required});                                       
                    if (hasTxn) {
                        Collections.addAll(apds, new ArgumentPropertyDefinition[] {txnEnabled, txnFlowType, txnVersion});
                    } else {
                        Collections.addAll(apds, new BooleanPropertyDefinition[] {addTxn});
                    }
                    // Portable classes return before contextPath is appended, so they never show
                    // it.
                    if (isPortableWs) {
                      return apds.toArray(new AnnotationPropertyDefinition[apds.size()]);
                    }
                    // contextPath, on the Deployment annotation here, is added on every JAX-WS
                    // platform except the RI.
                    if (!(isJaxWsRI)){
                        Collections.addAll(apds, new StringArgumentPropertyDefinition[] {contextPath});
                    }
                }
            } else if (isWlsJaxRpc) {
                // WLS JAX-RPC. Interfaces get the same six entries as on JAX-WS. Classes get
                // contextPath and serviceUri on WLHttpTransport, but no binding, MTOM, addressing
                // or WS-AT.
                if (isSEI) {
                    Collections.addAll(apds, new ArgumentPropertyDefinition[] {nameDefinition,
                                       serviceName,
                                       targetNamespace,
                                       style,
                                       use,
                                       parameterStyle});
                } else {
                    Collections.addAll(apds, new ArgumentPropertyDefinition[] {endpointInterface,
                                       wsdlLocation,
                                       nameDefinition,
                                       serviceName,
                                       portName,
                                       targetNamespace,
                                       style,
                                       use,
                                       parameterStyle,
                                       contextPath,
                                       serviceUri});
                    // The stateful extension follows the WS-AT pattern. The checkbox adds
                    // @Conversational and makes the primary class Serializable, and once the
                    // annotation is present its four arguments replace the checkbox.
                    if (hasWlsStateful) {
                        Collections.addAll(apds, new ArgumentPropertyDefinition[] {maxAge, idleTime, runAsStartUser, singlePrincipal});
                    } else {
                        Collections.addAll(apds, new BooleanPropertyDefinition[] {addState});
                    }
                }
            } else {
                // Platforms outside the JAX-WS set and WLS JAX-RPC get no binding or WS-AT
                // entries, but classes are still offered MTOM and addressing.
                if (isSEI) {
                    Collections.addAll(apds, new ArgumentPropertyDefinition[] {nameDefinition,
                                       serviceName,
                                       targetNamespace,
                                       style,
                                       use,
                                       parameterStyle});
                } else {
                    Collections.addAll(apds, new AnnotationPropertyDefinition[] {endpointInterface,
                                       wsdlLocation,
                                       nameDefinition,
                                       serviceName,
                                       portName,
                                       targetNamespace,
                                       style,
                                       use,
                                       parameterStyle,
                                       mtom,
                                       mtom_threshold,
                                       addr,
                                       addr_required});
                    // On these platforms contextPath sits on the Deployment annotation. It is left
                    // out only when the platform is the JAX-WS RI.
                    if (!(isJaxWsRI)){
                        Collections.addAll(apds, new StringArgumentPropertyDefinition[] {contextPath});
                    }
                }
            }
            // Interfaces on every platform, and classes on WLS JAX-RPC or other platforms, return
            // here.
            return apds.toArray(new AnnotationPropertyDefinition[apds.size()]);
        } else if (element instanceof SourceMethod) {
            // Method elements. Constructors and methods of provider classes never reach this
            // point, because getPropertyModel, the only caller, returns null for them first.
            SourceMethod sm = (SourceMethod)element;

            /* 1490 = action */
            StringArgumentPropertyDefinition action =
                new StringArgumentPropertyDefinition(WEBMETHOD_ANN,
                                                     "action",
                                                     WebServicesArb.getString(1490),
                                                     "",
                                                     "",
                                                     "");
            /* 1491 = operationName */
            StringArgumentPropertyDefinition operationName =
                new StringArgumentPropertyDefinition(WEBMETHOD_ANN,
                                                     "operationName",
                                                     WebServicesArb.getString(1491),
                                                     "",
                                                     "",
                                                     sm.getName());
            /* 1492 = Result name */
            EnsureWebMethodArgumentPropertyDefinition resultName =
                new EnsureWebMethodArgumentPropertyDefinition(WEBRESULT_ANN,
                                                              "name",
                                                              WebServicesArb.getString(1492),
                                                              "",
                                                              "",
                                                              new StringTypeAdapter(),
                                                              new AnnotationPropertyDefinition.DefaultString("return"));
            /* 1493 = Result targetNamespace */

            EnsureWebMethodArgumentPropertyDefinition targetNamespace =
                new EnsureWebMethodArgumentPropertyDefinition(WEBRESULT_ANN,
                                                              "targetNamespace",
                                                              WebServicesArb.getString(1493),
                                                              "",
                                                              "",
                                                              new StringTypeAdapter(),
                                                              defaultNamespace);

            /* 1494 = One way*/
            EnsureWebMethodBooleanPropertyDefinition oneWay =
                new EnsureWebMethodBooleanPropertyDefinition(ONEWAY_ANN,
                                                             WebServicesArb.getString(1494),
                                                             "",
                                                             "",
                                                             Boolean.FALSE);
            // the default parameter style follows the owning class
            SourceClass sc = (SourceClass)sm.getOwningClass();
            // isBare returns TRUE, FALSE or null. WRAPPED is therefore the default unless the
            // owning class's @SOAPBinding explicitly names BARE; a missing annotation or a missing
            // argument counts as wrapped.
            boolean wrappedIsDefault = (isBare(sc) != Boolean.TRUE);
            // The default text is built from the same defaultTag and resource strings as the
            // choice labels, so it equals one of them exactly.
            AnnotationPropertyDefinition.DefaultValueProvider parameterStyleProvider =
                new AnnotationPropertyDefinition.DefaultString(defaultTag +
                                                               (wrappedIsDefault ?
                                                                /*wrapped*/WebServicesArb.getString(1483) :
                                                                /*bare*/WebServicesArb.getString(1482)));


            /* 1481 = param style */
            ArgumentPropertyDefinition parameterStyle =
                new EnsureWebMethodArgumentPropertyDefinition(SOAPBINDING_ANN,
                                                              "parameterStyle",
                                                              WebServicesArb.getString(1481),
                                                              "",
                                                              "",
                                                              new EnumerationTypeAdapter("javax.jws.soap.SOAPBinding.ParameterStyle",
                                                                                         new String[] { "javax.jws.soap.SOAPBinding.ParameterStyle.WRAPPED",
                                                                                         "javax.jws.soap.SOAPBinding.ParameterStyle.BARE" },
                                                                                         new String[] {
                                                                                         /* (Default) wrapped */ (!wrappedIsDefault ?
                                                                                                                 "" :
                                                                                                                 defaultTag) +
                                                                                         /* wrapped */ WebServicesArb.getString(1483),
                                                                                         /* bare */(wrappedIsDefault ?
                                                                                                                  "" :
                                                                                                                  defaultTag) +
                                                              /* bare */ WebServicesArb.getString(1482) }),
                                                              parameterStyleProvider);
            // In the method's parameterStyle choice list, defaultTag goes only on the choice that
            // matches the class. For a BARE class, the labels are plain wrapped and defaultTag
            // followed by bare. The result, one-way, parameterStyle, header, partName and
            // addressing action entries use the Ensure subclasses, so creating any of them first
            // adds @WebMethod to the method.
            List<AnnotationPropertyDefinition> apds =
                new ArrayList<AnnotationPropertyDefinition>();

            // JAX-WS and WLS JAX-RPC add exclude and the WebResult header and partName entries.
            // Other platforms get only the six basic entries in the else branch.
            if (PlatformUtils.JAXWS_VALIDSET.contains(platform) ||
                platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
                // exclude is a true/false choice that defaults to "false". It writes @WebMethod
                // itself, so it is built without an Ensure wrapper.
                EnumerationArgumentPropertyDefinition exclude =
                    new EnumerationArgumentPropertyDefinition(WEBMETHOD_ANN,
                                                              "exclude",
                                                              (AnnotationPropertyDefinition.DefaultValueProvider)null,
                                                              new String[]{"true", "false"},
                                                              WebServicesArb.getString(1495),
                                                              "",
                                                              "", "false");
                // partName and header both target @WebResult. partName has a null default, and
                // header defaults to "false".
                EnsureWebMethodArgumentPropertyDefinition partName =
                    new EnsureWebMethodArgumentPropertyDefinition(WEBRESULT_ANN,
                                                                  "partName",
                                                                  WebServicesArb.getString(1496),
                                                                  "",
                                                                  "",
                                                                  new StringTypeAdapter(),
                                                                  new AnnotationPropertyDefinition.DefaultString((String)null));
                EnsureWebMethodArgumentPropertyDefinition header =
                    new EnsureWebMethodArgumentPropertyDefinition(WEBRESULT_ANN,
                                                                  "header",
                                                                  WebServicesArb.getString(1497),
                                                                  "",
                                                                  "",
                                                                  new EnumerationTypeAdapter(null,
                                                                                             new String[] {"true", "false"}),
                                                                  new AnnotationPropertyDefinition.DefaultString("false"));
                Collections.addAll(apds, new AnnotationPropertyDefinition[] {action,
                                   exclude,
                                   operationName,
                                   resultName, header,
                                   partName,
                                   targetNamespace,
                                   oneWay,
                                   parameterStyle});

                // Web Service Addressing
                if (hasAddressing) {
                    // The @Action input and output entries appear only when the owning class has
                    // @Addressing. Both have a null default.
                    EnsureWebMethodArgumentPropertyDefinition input =
                        new EnsureWebMethodArgumentPropertyDefinition(ACTION_ANN,
                                                                      "input",
                                                                      WebServicesArb.getString(1545),
                                                                      "",
                                                                      "",
                                                                      new StringTypeAdapter(),
                                                                      new AnnotationPropertyDefinition.DefaultString((String)null));
                    EnsureWebMethodArgumentPropertyDefinition output =
                        new EnsureWebMethodArgumentPropertyDefinition(ACTION_ANN,
                                                                      "output",
                                                                      WebServicesArb.getString(1546),
                                                                      "",
                                                                      "",
                                                                      new StringTypeAdapter(),
                                                                      new AnnotationPropertyDefinition.DefaultString((String)null));
                    Collections.addAll(apds, new EnsureWebMethodArgumentPropertyDefinition[] {input,
                                       output});
                }


                /* transactional WS-AT*/
                SourceClass sourceClazz = (SourceClass)sm.getOwningClass();
                
                // no WS-AT enablement on interfaces, non-public methods, constructors and oneway methods
                if(!((sourceClazz == null) || sc.isInterface() || !sm.isPublic() ||sm.isConstructor() || isOneway(sm))) {
                  // get the method-level WS-AT annotation
                  boolean hasMethodTxn = false;
                  // WS-AT is offered on a method only when the owning class is found and is not an
                  // interface, and the method is public, not a constructor and not one-way.
                  // isOneway treats every void method as one-way, so void methods never get WS-AT.
                  // This loop looks for @Transactional on the method itself, matched by resolved
                  // type.
                  List<SourceAnnotation> smAnns = sm.getSourceAnnotations();
                  for (SourceAnnotation smAnn: smAnns) {
                    JavaType jt = smAnn.getResolvedType();
                    if(jt!=null && jt.getQualifiedName() != null && TRANSACTIONAL.equals(jt.getQualifiedName())) {
                      hasMethodTxn = true;
                      break;
                    }
                  }
                  // These definitions are separate from the class-level ones built earlier, with
                  // the same content and the same TRANSACTIONAL_ANN target.
                  BooleanPropertyDefinition addTxn = 
                      new BooleanPropertyDefinition(TRANSACTIONAL_ANN, WebServicesArb.getString(1680)/*Enable WS-AT*/,
                                                    "","",false);
                  ArgumentPropertyDefinition txnEnabled =
                      new ArgumentPropertyDefinition(TRANSACTIONAL_ANN,"enabled",
                          WebServicesArb.getString(1683)/*Transactional enabled*/,
                          "","",
                          new EnumerationTypeAdapter(null,
                                                     new String[]{"true", "false"}),
                          new AnnotationPropertyDefinition.DefaultString("true"));
                  ArgumentPropertyDefinition txnFlowType =
                      new DefaultValueArgumentPropertyDefinition(TRANSACTIONAL_ANN,
                                                                 "value",
                                                                 WebServicesArb.getString(1681)/*Transaction flow type*/,
                                                                 "", "",
                                                                 new EnumerationTypeAdapter("weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType",
                                                                                            new String[]{"weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.SUPPORTS",
                                                                                            "weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.MANDATORY",
                                                                                            "weblogic.wsee.wstx.wsat.Transactional.TransactionFlowType.NEVER"},
                                                                                            new String[] {"Supports",
                                                                                            "Mandatory",
                                                                                            "Never"}),
                                                                 new AnnotationPropertyDefinition.DefaultString("Supports"));
                  ArgumentPropertyDefinition txnVersion =
                      new DefaultValueArgumentPropertyDefinition(TRANSACTIONAL_ANN,"version",
                                                                 WebServicesArb.getString(1682)/*Version*/,
                                                                 "", "",
                                                                 new EnumerationTypeAdapter("weblogic.wsee.wstx.wsat.Transactional.Version",
                                                                                            new String[]{"weblogic.wsee.wstx.wsat.Transactional.Version.DEFAULT",
                                                                                            "weblogic.wsee.wstx.wsat.Transactional.Version.WSAT10",
                                                                                            "weblogic.wsee.wstx.wsat.Transactional.Version.WSAT11",
                                                                                            "weblogic.wsee.wstx.wsat.Transactional.Version.WSAT12"},
                                                                                            new String[] {"Default",
                                                                                            "WS-AT 1.0",
                                                                                            "WS-AT 1.1",
                                                                                            "WS-AT 1.2"}),
                                                                 new AnnotationPropertyDefinition.DefaultString("Default"));
                  // Same rule as at class level: the three arguments when the method has
                  // @Transactional, otherwise the checkbox that adds it.
                  if (hasMethodTxn) {
                    Collections.addAll(apds, new ArgumentPropertyDefinition[] {txnEnabled, txnFlowType, txnVersion});
                  } else {
                      Collections.addAll(apds, new BooleanPropertyDefinition[] {addTxn});
                  }
                }
            } else {
                // Platforms outside the JAX-WS set and WLS JAX-RPC get no exclude entry, no
                // WebResult header or partName, no addressing actions and no per-method WS-AT.
                Collections.addAll(apds, new AnnotationPropertyDefinition[] {action,
                                   operationName,
                                   resultName,
                                   targetNamespace,
                                   oneWay,
                                   parameterStyle});
            }          
                    
            // WLS stateful 
            if (isWlsJaxRpc && hasWlsStateful) {

                // For a conversational class on WLS JAX-RPC, each method also gets the
                // Conversation phase. CONTINUE is the labelled default, and START and FINISH are
                // the other two choices. The entry's label is a literal rather than a resource
                // string.
                ArgumentPropertyDefinition statefulMethod =
                    new DefaultValueArgumentPropertyDefinition(WLS_CONVERSATION_ANN,
                                                               "value",
                                                               "Phase",
                                                               "",
                                                               "",
                                                               new EnumerationTypeAdapter(null, 
                                                                                          new String[] {"weblogic.jws.Conversation.Phase.CONTINUE",
                                                                                          "weblogic.jws.Conversation.Phase.START",
                                                                                          "weblogic.jws.Conversation.Phase.FINISH" },
                                                                                          new String[] {
                                                                                          /*(Default)Continue*/ defaultTag + WebServicesArb.getString(1552),
                                                                                          /*New Instance*/WebServicesArb.getString(1550),
                                                                                          /*Terminate*/WebServicesArb.getString(1551)}),
                                                               new AnnotationPropertyDefinition.DefaultString(defaultTag + WebServicesArb.getString(1552)));
                Collections.addAll(apds, new ArgumentPropertyDefinition[] {statefulMethod});
            }



           // Method elements end here on every platform.
           return apds.toArray(new AnnotationPropertyDefinition[apds.size()]);
        } else if (element instanceof SourceFormalParameter) {
            // Parameter elements. The parameter's parent is the formal parameter list, and that
            // list's parent must be a SourceMethod; any other grandparent gets no definitions.
            SourceFormalParameter sfp = (SourceFormalParameter)element;
            Object obj = sfp.getParent().getParent();
            if (!(obj instanceof SourceMethod)) {
                return NO_DEFINITIONS;
            }
            final SourceMethod sm = (SourceMethod)obj;
            // Bareness comes from the method's own @SOAPBinding first, and from the class only
            // when the method sets nothing. A null from both counts as wrapped.
            Boolean isBare = isBare(sm);
            if (isBare == null) {
                isBare = isBare((SourceClass)sm.getOwningClass());
            }
            // be safe for null bareness
            boolean safeBare = (Boolean.TRUE == isBare);
            // header counts as set only when @WebParam gives header as the literal true.
            // getAnnotationValue turns a literal into its constant's text, so header = true yields
            // "true", while a non-literal expression yields its source text and does not match.
            String headerProperty = getAnnotationValue(sfp, WEBPARAM, "header");
            final boolean isHeader = "true".equals(headerProperty);
            AnnotationPropertyDefinition.DefaultValueProvider dvp;
            // Wrapped parameters and header parameters default to a positional name argN, where N
            // is the zero-based index found by identity in the parameter list; the third parameter
            // defaults to arg2, and a parameter that is not found gets the list size. Bare body
            // parameters default to the operation name, taken from @WebMethod operationName or
            // else the method name.
            if (!safeBare || isHeader) {
                SourceFormalParameterList sfpl = (SourceFormalParameterList)sfp.getParent();
                int counter = 0;
                for (Object o : sfpl.getSourceParameters()) {
                    if (o == sfp) {
                        break;
                    }
                    counter++;
                }
                dvp =
                        new AnnotationPropertyDefinition.DefaultString("arg" + counter);
            } else {
                dvp = new AnnotationPropertyDefinition.DefaultString(getOperationName(sm));
            }

            // All four parameter entries are Ensure definitions, so adding @WebParam through any
            // of them first makes sure the method has @WebMethod.
            EnsureWebMethodArgumentPropertyDefinition name =
                new EnsureWebMethodArgumentPropertyDefinition(WEBPARAM_ANN,
                                                              "name",
                                                              WebServicesArb.getString(1466),
                                                              "",
                                                              "",
                                                              new StringTypeAdapter(), dvp);
            // The parameter namespace defaults to the same package-derived value as the other
            // targetNamespace entries.
            EnsureWebMethodArgumentPropertyDefinition targetNamespace =
                new EnsureWebMethodArgumentPropertyDefinition(WEBPARAM_ANN,
                                                              "targetNamespace",
                                                              WebServicesArb.getString(1467),
                                                              "",
                                                              "",
                                                              new StringTypeAdapter(),
                                                              defaultNamespace);
            // header on @WebParam is a true/false choice that defaults to "false". Its current
            // value also decides, through the checks above, which default name and partName this
            // parameter receives.
            EnsureWebMethodArgumentPropertyDefinition header =
                new EnsureWebMethodArgumentPropertyDefinition(WEBPARAM_ANN,
                                                              "header",
                        /*header */
                                                              WebServicesArb.getString(1498),
                                                              "",
                                                              "",
                                                              new EnumerationTypeAdapter(null,
                                                                                         new String[] {"true", "false"}),
                                                              new AnnotationPropertyDefinition.DefaultString("false"));
            // mode offers IN, OUT and INOUT, with the IN label as the default text.
            EnsureWebMethodArgumentPropertyDefinition mode =
                new EnsureWebMethodArgumentPropertyDefinition(WEBPARAM_ANN,
                                                              "mode",
                        /*mode*/
                                                              WebServicesArb.getString(1499),
                                                              "",
                                                              "",
                                                              new EnumerationTypeAdapter("javax.jws.WebParam",
                                                                                         new String[] { "javax.jws.WebParam.Mode.IN",
                                                                                         "javax.jws.WebParam.Mode.OUT",
                                                                                         "javax.jws.WebParam.Mode.INOUT" },
                                                                                         new String[] { /*IN*/WebServicesArb.getString(1500),
                                                              /*OUT*/WebServicesArb.getString(1501),
                                                              /*INOUT*/WebServicesArb.getString(1502) }), new AnnotationPropertyDefinition.DefaultString(WebServicesArb.getString(1500)));
            // partName is offered only on JAX-WS and WLS JAX-RPC, and only when the parameter is
            // bare or a header. A wrapped body parameter returns just four entries.
            if (PlatformUtils.JAXWS_VALIDSET.contains(platform) ||
                platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
                if (!safeBare && !isHeader) {
                    return new AnnotationPropertyDefinition[] { name,
                                                                targetNamespace,
                                                                header,
                                                                mode };
                }
                // A header parameter's partName defaults to the same argN as its name. A bare body
                // parameter gets a provider that is evaluated when asked: it returns the element's
                // current @WebParam name if one is set, otherwise the operation name of the
                // captured method sm.
                AnnotationPropertyDefinition.DefaultValueProvider partdvp =
                    isHeader ? dvp : new AnnotationPropertyDefinition.DefaultValueProvider() {
                            // se is whichever element the inspector asks about; the fallback
                            // operation name comes from sm captured above, not from se.
                            public String getDefaultValue(SourceHasModifiers se) {
                                String name =
                                    getAnnotationValue(se, WEBPARAM, "name");
                                if (name != null) {
                                    return name;
                                }
                                return getOperationName(sm);
                            }
                        };
                EnsureWebMethodArgumentPropertyDefinition partName =
                    new EnsureWebMethodArgumentPropertyDefinition(WEBPARAM_ANN,
                                                                  "partName", WebServicesArb.getString(1503),
                        //custom part name
                                                                  "",
                                                                  "",
                                                                  new StringTypeAdapter(),
                                                                  partdvp);
                return new AnnotationPropertyDefinition[] { name,
                                                            targetNamespace,
                                                            header,
                                                            mode,
                                                            partName };
            }
            // Other platforms get name, targetNamespace, header and mode, without partName.
            return new AnnotationPropertyDefinition[] { name,
                                                        targetNamespace,
                                                        header,
                                                        mode };
        }

        // Any other element kind, such as a field, gets no definitions.
        return NO_DEFINITIONS;
    }

    private boolean isOneway(SourceMethod sm) {
      boolean isOneway = false;
      // check if return type is void
      JavaType returnType = sm.getReturnType();
      // A void method is treated as one-way even without @Oneway, so the annotation scan below
      // runs only for methods that are not void.
      isOneway = (returnType != null) && (returnType.getName().equals("void"));
      // check if @Oneway annotation presents
      if(!isOneway) {
        Collection<SourceAnnotation> sas = sm.getSourceAnnotations();
         for (SourceAnnotation sa : sas) {
           JavaType jt = sa.getResolvedType();
           if (jt!=null && "javax.jws.Oneway".equals(jt.getQualifiedName())) {
             isOneway = true;
             break;
           }
         }
      }
      return isOneway;
    } 
    
    private static String getOperationName(SourceMethod sm) {
        String name = getAnnotationValue(sm, WEBMETHOD, "operationName");
        return (name == null ? sm.getName() : name);
    }

    /**
     * Reads one argument of one annotation from source, matching the annotation by qualified type
     * name and the argument by the text to the left of =. Returns null when either is absent. A
     * literal yields its constant value as text, so "foo" gives foo without quotes; any other
     * expression yields its source text as written. If several annotations or arguments match, the
     * last one wins. Only name = value arguments are read, so a single unnamed value is ignored.
     */
    private static String getAnnotationValue(SourceHasModifiers sm, String annotation,
                                   String propertyName) {
        String name = null;   // return null if NOT set
        for (SourceAnnotation sa : sm.getSourceAnnotations()) {
            JavaType annotationType = sa.getAnnotationType();
            if (annotationType != null && annotationType.getQualifiedName() !=
                null &&
              annotation.equals(annotationType.getQualifiedName())) {
                // The argument list of each matching annotation is walked in full; operands that
                // are not assignments are skipped.
                SourceListExpression sel = sa.getArgumentList();
                for (SourceExpression op : sel.getOperands()) {
                    if (op instanceof SourceAssignmentExpression) {
                        String string = op.getFirstOperand().getText();
                        if (propertyName.equals(string)) {
                            SourceExpression expression =
                                ((SourceAssignmentExpression)op).getSecondOperand();
                            if (expression instanceof SourceLiteralExpression) {
                                name =
                                        ((SourceLiteralExpression)expression).getLiteral().getConstantValue().toString();
                            } else {
                                name = expression.getText();
                            }
                        }
                    }
                }
            }
        }
        return name;
    }

    private static Boolean isBare(SourceHasModifiers sourceElementToCheck) {
        Boolean isBare = null;
        for (SourceAnnotation sa : sourceElementToCheck.getSourceAnnotations()) {
            if (sa.getAnnotationType() != null &&
                SOAP_BINDING.equals(sa.getAnnotationType().getQualifiedName())) {
                SourceListExpression sel = sa.getArgumentList();
                for (SourceExpression op : sel.getOperands()) {
                    if (op instanceof SourceAssignmentExpression) {
                        String string = op.getFirstOperand().getText();
                        if ("parameterStyle".equals(string)) {
                            SourceExpression second =
                                ((SourceAssignmentExpression)op).getSecondOperand();
                            String f = second.getText();
                            if (f.endsWith("BARE")) {
                                isBare = true;
                            } else if (f.endsWith("WRAPPED")) {
                                isBare = false;
                            }
                        }
                    }
                }
            }
        }
        return isBare;
    }

    public static void ensureWebMethod(SourceFile sf, SourceFactory sc,
                                  SourceElement se) {
        SourceMethod sm;
        if (se instanceof SourceMethod) {
            sm = (SourceMethod)se;
        } else {
            SourceElement parent = se.getParent();
            SourceElement grandparent = parent.getParent();
            sm = (SourceMethod)grandparent;
        }
        JavaType cls = sf.getProvider().getClass(WEBMETHOD);
        // A method that already has @WebMethod is left untouched, so repeated calls from several
        // Ensure definitions add it only once.
        JavaAnnotation wm = sm.getAnnotation(cls);
        if (wm == null) {
            // The annotation is written by its simple name, so the import added next is what makes
            // it refer to javax.jws.WebMethod.
            sc.createAnnotation("WebMethod").addSelf(sm);
            SourceUtils.addImport(sf, WEBMETHOD);
        }
    }

    private static class EnsureWebMethodArgumentPropertyDefinition extends ArgumentPropertyDefinition {
        public EnsureWebMethodArgumentPropertyDefinition(AnnotationDefinition annotationDefinition,
                                          String argumentName, String name,
                                          String description, String helpId,
                                          ValueTypeAdapter vta, DefaultValueProvider defaultValue) {
            super(annotationDefinition, argumentName, name, description, helpId, vta, defaultValue);
        }

        protected SourceAnnotation createAnnotation(SourceFile sf, SourceFactory sc,
                SourceElement se,
                SourceListExpression expressionList) {
            // @WebMethod goes in first, and only afterwards does the base class create the
            // requested annotation with the given argument list.
            ensureWebMethod(sf, sc, se);
            return super.createAnnotation(sf, sc, se, expressionList);
        }
    }

    private static class WLSStatefulBooleanPropertyDefinition extends BooleanPropertyDefinition {
        public WLSStatefulBooleanPropertyDefinition(AnnotationDefinition annotationDefinition, String name, String description, String helpId, boolean defaultValue) {
            super(annotationDefinition, name, description, helpId, defaultValue);
        }

        protected SourceAnnotation createAnnotation(SourceFile sf, SourceFactory srcFact, 
                    SourceElement se, SourceListExpression expressionList) {

            // Ticking the box writes maxAge and maxIdleTime with their default values quoted as
            // string literals. These are the same values that the maxAge and idleTime entries show
            // as defaults.
            SourceExpression[] ses = new SourceExpression[2];
            ses[0] = srcFact.createExpression("maxAge = \"" + WLSJaxrpcStatefulProperties.getMaxAgeDefaultParamValue() + "\"");
            ses[1] = srcFact.createExpression("maxIdleTime = \"" + WLSJaxrpcStatefulProperties.getMaxIdleTimeDefaultParamValue() + "\"");
            // The two expressions become the argument list passed to the base class, which creates
            // the annotation with them.
            SourceListExpression sle = srcFact.createArgumentList(ses);
            SourceAnnotation sa = super.createAnnotation(sf, srcFact, se, sle);

            // Serializable is looked for only among the primary class's declared interfaces.
            // Entries that are not TypeSym are skipped, and a match is made on the resolved
            // qualified name.
            SourceClass srcClass = sf.getSourcePrimaryClass();
            Iterator iter = srcClass.getSourceInterfaces().iterator();
            boolean serialized = false;
            while(iter.hasNext()) {
                Object obj = iter.next();
                if (!(obj instanceof TypeSym)) {
                    continue;
                }
                TypeSym ts = (TypeSym)obj;
                if (ts.getResolvedType().getQualifiedName().equals("java.io.Serializable")) {
                    serialized = true;
                    break;
                }
            }
            // When Serializable is not already declared, its import name is added and the
            // interface is appended to the implements list. The class changed is the file's
            // primary class, which may differ from the class of se.
            if (!serialized) {
                sf.getSourceImportNames().add("java.io.Serializable");
                SourceFactory factory = sf.getFactory();
                srcClass.getSourceInterfaces().add(factory.createType("java.io.Serializable"));
            }
            return sa;
        }
    }

    private static class EnsureWebMethodBooleanPropertyDefinition extends BooleanPropertyDefinition {
        public EnsureWebMethodBooleanPropertyDefinition(AnnotationDefinition annotationDefinition,
                                          String name, String description,
                                          String helpId, boolean defaultValue) {
            super(annotationDefinition, name, description, helpId, defaultValue);
        }

        protected SourceAnnotation createAnnotation(SourceFile sf, SourceFactory sc,
                SourceElement se,
                SourceListExpression expressionList) {
            ensureWebMethod(sf, sc, se);
            return super.createAnnotation(sf, sc, se, expressionList);
        }
    }

    /**
     * Adapter for the MTOM threshold. When writing, only a String that parses to a positive int is
     * kept: "512" stays 512, while "0", "-5", "abc" or a value that is not a String all write 0,
     * and a parse failure prints a stack trace. When reading, a literal returns its constant
     * value, a list returns its literal members, any other expression is parsed from its text, and
     * null stays null.
     */
    private static class IntegerNumericTypeAdapter extends NumericTypeAdapter {
      @Override     
      public SourceExpression getActualExpression(SourceFactory sc, Object value) {
        /* pre-validate that what was returned was an integer */
        String intValueStr = "0";
        if (value != null && value instanceof String) {
            try {
              if (Integer.parseInt(value.toString()) > 0)
                intValueStr = value.toString();
            } catch (Exception e) {
                  e.printStackTrace();
            }
        }
        
        // The text is turned straight into a source expression, so the annotation receives an
        // unquoted integer.
        return sc.createExpressionFromText(intValueStr);
      }      
        
      @Override      
      public Object convertExpression(SourceExpression se) {            
        if (se instanceof SourceLiteralExpression) {
          return ((SourceLiteralExpression)se).getLiteral().getConstantValue();
        }
        if (se instanceof SourceListExpression) {
          SourceListExpression sle = (SourceListExpression)se;
          List<SourceExpression> children = sle.getChildren();
          List<String> result = new ArrayList<String>();
          for (SourceExpression sse : children) {
            if (sse instanceof SourceLiteralExpression) {
              // Each literal child is converted by a recursive call and cast to String. Children
              // that are not literals, and null results, are left out of the returned array.
              String eval = (String)this.convertExpression(sse);
              if (eval != null){
                  result.add(eval);
              }
            }
          }
          return result.toArray(new Object[result.size()]);
        }
        if (se != null) {
            try {
                // The expression's text is parsed as an int. A negative result is clamped to 0,
                // and a parse failure prints its stack trace and also returns 0.
                int intValue = Integer.parseInt(se.toString());
                return (intValue < 0) ?
                        0 : // return 0 if parse negative to get a default
                        intValue;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return 0;
        }
        return null;
      }        
    }
}
