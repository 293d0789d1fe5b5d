package oracle.jdeveloper.webservices.model.java;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ide.net.URIFactory;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.j2ee.ws.common.processor.generator.Names;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.OperationBinding;
import oracle.jdeveloper.webservices.model.OwnedByWebService;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.WsdlValidationException;
import oracle.jdeveloper.webservices.tools.types.Method;
import oracle.jdeveloper.webservices.tools.types.SeiInfo;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.xml.j2ee.war.Servlet;
import oracle.jdeveloper.xml.j2ee.war.ServletMapping;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webservices.tools.wsa.Assembler;
import oracle.jdevimpl.webservices.util.EJBUtil;

public class JavaWebService extends WebService
{
  /**
   * ID of a change to indicate that the underlying Java implementation class
   * for some {@link oracle.jdeveloper.webservices.model.java.
   * JavaPortType} of this service changed.
   */
  public static final int CHG_JAVA_IMPL_CLASS_CHANGED = newChangeID();

  /**
   * ID of a change to indicate that the underlying Java service endpoint
   * interface for some {@link oracle.jdeveloper.webservices.model.java.
   * JavaPortType} of this service changed.
   */
  public static final int CHG_JAVA_SEI_CLASS_CHANGED = newChangeID();

  /**
   * Change ID for a WSDL import.
   */
  public static final int CHG_WSDL_TO_JAVA_CHANGE = newChangeID();

   /** Indicates the Jeans should keep the WSDL file generated. */
   public static final String GENERATE_TEMP_WSDL = "GENERATE_TEMP_WSDL";

   /** Indicates the client's Jeans information is from a Java annotation. */
   public static final String GENERATE_CLIENT_FROM_ANNOTATION =
     "GENERATE_CLIENT_FROM_ANNOTATION";

   public static final String GENERATE_TOP_DOWN = "GENERATE_TOP_DOWN";

  /**
   * Property key for storing a URL pointing to an external WSDL file. If this
   * file exists, this WSDL file is used instead of the built-in WSDL file.
   * Not the complement to getLocalWSDL().
   */
  public static final String WS_REFERENCE_WSDL = "WS_REFERENCE_WSDL";

  /**
   * Property key for storing whether the location of the WSDL file is
   * on the service endpoint interface.
   */
  public static final String WS_WSDL_LOC_ON_SEI = "WS_WSDL_LOC_ON_SEI";

  /**
   * Property key for storing a String indicating the
   * location where we want to put the WSDL, not the complement to
   * getWSDLLocationValue
   */
  public static final String WS_WSDL_LOC_VALUE = "WS_WSDL_LOC_VALUE";

  /**
   * Property key for persisting the value of {@link #getDependentValueTypes}.
   */
  public static final String WS_DEPENDENT_VALUE_TYPES =
    "WS_DEPENDENT_VALUE_TYPES";

  /**
   * Property key for minimum methods required when generating a SEI
   */
  private static final String WS_MINIMUM_METHODS = "WS_MINIMUM_METHODS";

  /**
   * The Property key for mapping file to be used.
   */
  public static final String WS_MAPPING_FILE = "WS_MAPPING_FILE";

  /**
   * Storage key for the port type class that createDefaultPortType instantiates.
   */
  private static final String WS_DEFAULT_PORT_TYPE_CLASS =
    "WS_DEFAULT_PORT_TYPE_CLASS";

  /**
   * Storage key behind isCreateOnewayOperations, which defaults to false.
   */
  private static final String WS_CREATE_ONEWAY_OPERATIONS =
    "WS_CREATE_ONEWAY_OPERATIONS";

  /**
   * Key for storing the SDO schema location.
   */
  public static final String SDO_SCHEMA_LOCATION = "SDO_SCHEMA_LOCATION";

  /**
   * Default constructor.
   */
  public JavaWebService()
  {
    super();
  }

  /**
   * Constructor given the URI of the service and the fully qualified name
   * of the implementation class.  This creates a default {@link
   * oracle.jdeveloper.webservices.model.java.JavaPortType} with the given
   * class implementation (as well as a default SOAPBinding and SOAPPort).
   *
   * @param serviceURI the URI of the new Web Service
   * @param className the class name of the implementation class
   */
  public JavaWebService(URI serviceURI, String className)
  {
    super(serviceURI);
    String portName = JotNames.getShortClassName(className);
    JavaPortType portType = createDefaultPortType(portName);
    portType.setClassName(className);
  }

  /**
   * Constructor given a fully qualified name of an implementation class, a
   * fully qualified name of a service endpoint interface (optional; may be
   * <code>null</code>), a URL for a mapping file (optional; may be
   * <code>null</code>), and a URI for the service.  This creates a default
   * {@link oracle.jdeveloper.webservices.model.java.JavaPortType}, as well
   * as a default SOAPBinding and SOAPPort.
   *
   * @param targetNamespace the URI of the service
   * @param className the class name of the implementation class
   * @param serviceInterface the fully qualified class name of
*          the service endpoint interface
   * @param mappingFile the URL of the Java/WSDL mapping file (not the
*          default one)
   * @param wsdlToJava properties for WSDL-to-Java (<code>null</code> if
*          none)
   * @throws WebServiceException if there is a service creation error.
   */
  public JavaWebService(
    URI targetNamespace,
    final String className,
    String serviceInterface,
    URL mappingFile,
    WSDLToJavaProperties wsdlToJava)
    throws WebServiceException
  {
    super(targetNamespace);
    setMappingFile(mappingFile);
    if (wsdlToJava != null)
    {
      setPropertyGroup("WSDL_TO_JAVA_PROPERTIES", wsdlToJava);
    }
    // note: the default port type is necessary for validating the created
    // objects.
    String portName = JotNames.getShortClassName(
      serviceInterface != null? serviceInterface: className);
    JavaPortType portType = createDefaultPortType(portName);
    portType.setServiceInterface(serviceInterface);
    portType.setClassName(className);
  }

  /**
   * Constructor given an implementation class.
   *
   * @param jm the Java manager relative to which to resolve class references
   * @param jc the implementation class
   */
  public JavaWebService(JavaManager jm, JavaClass jc)
  {
    this(jm, jc, null);
  }

  /**
   * Constructor given an implementation class and a project (optional; may
   * be <code>null</code>). The project is necessary for cases where the
   * implementation class is being replaced by a new (and perhaps
   * nonexistent) class of the same name; with the project, the
   * implementation class will be resolved correctly even if the new class
   * creates a name collision. This creates a default {@link
   * oracle.jdeveloper.webservices.model.java.JavaPortType}, as well as
   * a default SOAPBinding and SOAPPort.
   *
   * @param jm the Java manager relative to which to resolve class references
   * @param jc the implementation class
   * @param proj the project (possibly <code>null</code>),
*             which must be the one that will
*             be returned from {@link #getTargetProject}.
*             Don't use this constructor from the command line -- it's only
*             valid from within Jdev and for IDE operations.
   */
  public JavaWebService(JavaManager jm, JavaClass jc, Project proj)
  {
    // The service URI is "urn:" followed by the class name, for example "urn:Hello" for a class
    // named Hello.
    super(URIFactory.newURI("urn:" + jc.getName()));
    if (proj != null)
    {
      setTargetProject(proj);
    }
    // The project must be set before the Java manager, because setTargetProject clears the cached
    // manager. Reversing these two lines would lose jm.
    m_jotManager = jm;
    JavaClass jac = jm.getClass("javax.jws.WebService");

    String portName;
    JavaAnnotation ja = null;
    JavaPortType portType = null;
    // set the PortType if its from a SEI
    if ((ja = jc.getAnnotation(jac)) != null) {
      Object seiValue = ja.getComponents().get("endpointInterface");
      String seiInterace = seiValue == null ? null : seiValue.toString();
      if (seiInterace != null && seiInterace.length() > 0) {
        portName = JotNames.getShortClassName(seiInterace);
        portType = createDefaultPortType(portName);
        try {
          portType.setServiceInterface(seiInterace);
        } catch (IllegalArgumentException iae) {
          // don't care
        }
      }
    }
    // no annotation PortType, use the implementation class
    if (portType == null) {
      String name = jc.getQualifiedName();
      portName = JotNames.getShortClassName(name);
      portType = createDefaultPortType(portName);
    }

    // The implementation class is set in every case, whether or not the port type came from the
    // endpoint interface.
    portType.setClassName(jc.getQualifiedName());
  }

  /**
   * Constructor that specifies what default port type class to use when
   * creating this object. The class must the JavaPortType class or a
   * subclass thereof. The JavaPortType subclass must define a public no
   * argument constructor
   *
   * @param portTypeClass the class of the default port type
   */
  public JavaWebService(Class portTypeClass)
  {
    // Only JavaPortType or a subclass is accepted. The name is stored for createDefaultPortType to
    // instantiate reflectively, so the class needs a public no-argument constructor. No port type
    // is created here.
    if (!JavaPortType.class.isAssignableFrom(portTypeClass))
    {
      throw new IllegalArgumentException();
    }
    m_storage.putString(WS_DEFAULT_PORT_TYPE_CLASS, portTypeClass.getName());
  }

  public JavaWebService(HashStructure storage)
  {
    super(storage);
  }

  /**
   * Constructor specifying the WSDL file, mapping file and service URI.
   * @param serviceFile a URL to the WSDL file that is associated with the service.
   * @param mappingFile the optional URL of the Java/WSDL mapping;
   *                    <code>null</code> to use the default Java/WSDL
   *                    mapping file.
   * @param wsdlToJava optional WSDLtoJava parameters. null if none.
   *
   * @throws WebServiceException if there is a service creation error.
   * @throws WSDLException if there is any problem unmarshalling or validating
   * the WSDL file
   */
  public JavaWebService(URL serviceFile, URL mappingFile,
    URI serviceURI, WSDLToJavaProperties wsdlToJava)
    throws WebServiceException, WSDLException
  {
    this(serviceFile, mappingFile,serviceURI,wsdlToJava,null, null);
  }

  /**
   * Constructor specifying the WSDL file, mapping file, service URI,
   * WSDL-to-Java properties, binding files and target platform.
   *
   * @param serviceFile a URL to the WSDL file that is associated with the service.
   * @param mappingFile the optional URL of the Java/WSDL mapping;
   *                    <code>null</code> to use the default Java/WSDL
   *                    mapping file.
   * @param serviceURI the service URI
   * @param wsdlToJava optional WSDLtoJava parameters. null if none.
   * @param bindingFiles an array of bindings files
   * @param platform target platform
   *
   * @throws WebServiceException if there is a service creation error.
   * @throws WSDLException if there is any problem unmarshalling or validating
   * the WSDL file
   */
  public JavaWebService(URL serviceFile, URL mappingFile,
    URI serviceURI, WSDLToJavaProperties wsdlToJava,
    URL[] bindingFiles, Object platform)
    throws WebServiceException, WSDLException
  {
    this(serviceFile, mappingFile, serviceURI, wsdlToJava, bindingFiles,
      platform, null);
  }

  /**
   * Constructor specifying the location of a service (WSDL), mapping file (if
   * not the default), a targetNamespace to associate with the Web service if
   * the WSDL does not specify one, the project the service is associated with,
   * and properties for mapping WSDL to Java.
   *
   * @param serviceFile a URL to a WSDL file that either exists on the
*          local file system or is a URL on a remote file system..
   * @param mappingFile the optional URL of the Java/WSDL mapping;
*          <code>null</code> to use the default Java/WSDL
*          mapping file.
   * @param serviceTargetNamespace the optional Java/WSDL target namespacse;
*          <code>null</code> the WSDL file's target namespace
*          will be used if it has one, otherwise a default target namespace
*          will be used.
   * @param wsdlToJava optional WSDLtoJava parameters. null if none.
   * @param bindingFiles an array of bindings files
   * @param platform target platform
   * @param project the target project (possibly <code>null</code>)
   *
   * @throws WebServiceException if there is a service creation error.
   * @throws WSDLException if there is any problem unmarshalling or validating
   * the WSDL file
   */
  public JavaWebService(URL serviceFile, URL mappingFile,
        URI serviceTargetNamespace,
        WSDLToJavaProperties wsdlToJava,
    URL[] bindingFiles,
    Object platform,
    Project project)
    throws WebServiceException, WSDLException
  {
    // Project, platform, mapping file, properties and binding files are all stored before the
    // service is built from the WSDL, so that creation sees them.
    if (project != null)
    {
      setTargetProject(project);
    }
    if (platform != null)
    {
      setTargetPlatform(platform);
    }
    setMappingFile(mappingFile);
    if (wsdlToJava != null)
    {
      setPropertyGroup("WSDL_TO_JAVA_PROPERTIES", wsdlToJava);
    }
    if (bindingFiles != null)
    {
      setOriginalBindingFiles(bindingFiles);
    }
    createServiceFromWSDL(serviceFile, serviceTargetNamespace);
  }

  /**
   * Constructor specifying a supplied WSDL definition, the WSDL file,
   * mapping file, service URI and WSDL-to-Java properties.
   *
   * @param wsdlDef supplied WSDL
   * @param serviceFile a URL to the WSDL file
   * @param mappingFile the optional URL of the Java/WSDL mapping
   * @param serviceURI the service URI
   * @param wsdlToJava optional WSDLtoJava parameters. null if none.
   *
   * @throws WebServiceException if there is a service creation error.
   * @throws WSDLException if there is any problem unmarshalling or validating
   * the WSDL file
   */
  public JavaWebService(Definition wsdlDef, URL serviceFile, URL mappingFile,
        URI serviceURI,
        WSDLToJavaProperties wsdlToJava)
    throws WebServiceException, WSDLException
  {
    this(wsdlDef, serviceFile, mappingFile, serviceURI, wsdlToJava, null, null);
  }

  /**
   * Constructor specifying the location of a supplied WSDL definition, the
   * serviceFile, mapping file (if
   * not the default), a targetNamespace to associate with the Web service if
   * the WSDL does not specify one, and properties for mapping WSDL to Java.
   *
   * @param wsdlDef supplied WSDL
   * @param serviceFile a URL to a WSDL file that either exists on the
*          local file system or is a URL on a remote file system..
   * @param mappingFile the optional URL of the Java/WSDL mapping;
*          <code>null</code> to use the default Java/WSDL
*          mapping file.
   * @param serviceTargetNamespace the optional Java/WSDL target namespacse;
*          <code>null</code> the WSDL file's target namespace
*          will be used if it has one, otherwise a default target namespace
*          will be used.
   * @param wsdlToJava optional WSDLtoJava parameters. null if none.
   * @param bindingFiles an array of bindings files
   * @param platform target platform
   *
   * @throws WebServiceException if there is a service creation error.
   * @throws WSDLException if there is any problem unmarshalling or validating
   * the WSDL file
   */
  public JavaWebService(Definition wsdlDef, URL serviceFile, URL mappingFile,
        URI serviceTargetNamespace,
        WSDLToJavaProperties wsdlToJava,
        URL[] bindingFiles,
        Object platform)
    throws WebServiceException, WSDLException
  {
    // Same order as the URL-based constructor: settings are stored before the service is built
    // from the supplied definition. No project is set on this path.
    if (platform != null)
    {
      setTargetPlatform(platform);
    }
    setMappingFile(mappingFile);
    if (wsdlToJava != null)
    {
      setPropertyGroup("WSDL_TO_JAVA_PROPERTIES", wsdlToJava);
    }
    if (bindingFiles != null)
    {
      setOriginalBindingFiles(bindingFiles);
    }
    createServiceFromWSDL(wsdlDef,serviceFile, serviceTargetNamespace);
  }

  /**
   * Changes the URI of the service, remembering the old URI while the
   * change is processed.
   *
   * @param serviceNamespace the new URI
   */
  public void setURI(URI serviceNamespace)
  {
    // The old URI is available only for the duration of super.setURI. Rename handling that runs
    // inside that call can read it, and it is cleared again afterwards.
    m_oldURI = getURI();
    super.setURI(serviceNamespace);
    m_oldURI = null;
  }

  protected String getServiceName()
  {
    String srvName = m_proc.getServiceNameValue(this);
    if (srvName != null)
    {
      return srvName;
    }
    else {
      JavaPortType defaultPortType = getDefaultPortType();
      String className = defaultPortType.getClassName();
      // Without an implementation class the port type's local name is used, minus any "prefix:"
      // part. For example "ns:Hello" gives "HelloService".
      if( className == null ){
        className = defaultPortType.getName().getLocalPart();
        if(className.contains(":")) //remove namespace if it exists.
            className = className.split(":")[1];
        }
      return JotNames.getShortClassName(className)+"Service";
    }
  }

  public void setTargetProject(Project targetProject)
  {
    // The cached Java manager belongs to the old project, so it is cleared here and rebuilt lazily
    // by getJavaManager.
    super.setTargetProject(targetProject);
    //need to clear this, since we'll be getting a new java manager
    m_jotManager = null;
  }

  /**
   * Sets Minimum methods required when generating a Java EJB SEI.
   * A value less then one disables this check.
   *
   * @param minimumMethods minimum methods
   */
  public void setMinimumMethods(int minimumMethods)
  {
    m_storage.putInt(WS_MINIMUM_METHODS, minimumMethods);
  }

  /**
   * Obtains minimum methods required when generating a Java EJB SEI.
   * A value less then one disables this check.
   *
   * @return minimum methods
   */
  public int getMinimumMethods()
  {
    // Defaults to 1 when unset. Values below one disable the check.
    return m_storage.getInt(WS_MINIMUM_METHODS, 1);
  }

  /**
   * Sets reference WSDL. WSDL that may be elsewhere on the file system.
   */
  public void setReferenceWSDL(URL referenceWSDL)
  {
    m_storage.putURL(WS_REFERENCE_WSDL, referenceWSDL);
  }

  /**
   * Obtains reference WSDL. WSDL that may be elsewhere on the file system.
   */
  public URL getReferenceWSDL()
  {
    return m_storage.getURL(WS_REFERENCE_WSDL);
  }

  /**
   * Answers whether the location of the WSDL file is specified in the service
   * annotation.
   *
   * @return always <code>false</code>
   */
  public boolean isWSDLLocationOnSEI()
  {
    return false;
  }

  /**
   * Flag the WSDL location is on the SEI.
   */
  public void setWSDLLocationOnSEI(boolean b)
  {
    m_storage.putBoolean(WS_WSDL_LOC_ON_SEI, b);
  }

  /**
   * Obtains the location value from the code. This may not be the value we
   * actually will be defaulting to
   *
   * @return the location
   */
  public String getWSDLLocationValue()
  {
    return m_storage.getString(WS_WSDL_LOC_VALUE, null);
  }

  public void setWSDLLocationValue(String s)
  {
    m_storage.putString(WS_WSDL_LOC_VALUE, s);
  }

  /**
   * Set this JavaWebService to a description, including
   * the location of the relevant WSDL file,
   * as well as a mapping file usable with it.
   *
   * @param wsdlFile a URL pointing to the WSDL file for this JavaWebService.
   * @param mappingFile the URL of the mapping file for this JavaWebService.
   * @param targetNamespace a URI to use as the target namespace if the WSDL
*          does not define one.
*
   * @throws WebServiceException if there is some reason why the
*           WSDL cannot be used.
   * @throws WSDLException if there is any problem unmarshalling or validating
   * the WSDL file
   */
  public void setDescription(URL wsdlFile, URL mappingFile,
      URI targetNamespace)
    throws WebServiceException, WSDLException
  {
    setMappingFile(mappingFile);
    createServiceFromWSDL(wsdlFile,targetNamespace);
  }

  /**
   * The returned map is the live map keyed by Binding, which structureChanged prunes.
   */
  Map getValidationMaps()
  {
    return m_validationMaps;
  }

  /**
   * Sets how to create operations based on wsdl operations when no
   * implementation or service interface exist for the service
   *
   * @param createOnewayOperations <code> true </code> if operations should
   * be created based on oneway wsdl operations <code>false </code> otherwise
   */
  public void setCreateOnewayOperations(boolean createOnewayOperations)
  {
    m_storage.putBoolean(WS_CREATE_ONEWAY_OPERATIONS, createOnewayOperations);
  }

  /**
   * Obtains how to create operations based on wsdl operations when no
   * implementation or service interface exist for the service
   *
   * @return <code> true </code> if operations should
   * be created based on oneway wsdl operations <code>false </code> otherwise
   */
  public boolean isCreateOnewayOperations()
  {
    return m_storage.getBoolean(WS_CREATE_ONEWAY_OPERATIONS, false);
  }


  /**
   * Obtains the dependent value types stored for this service.
   * May be an empty list but never <code>null</code>.
   *
   * @return the dependent value types, or an empty <code>List</code>
   *         if none have been stored for this service.
   */
  public List getDependentValueTypes()
  {
    // A stored list is returned as the live structure. The empty fallback is
    // Collections.EMPTY_LIST, which cannot be modified.
    if (m_storage.containsKey(WS_DEPENDENT_VALUE_TYPES))
    {
      return m_storage.getListStructure(WS_DEPENDENT_VALUE_TYPES);
    }
    return Collections.EMPTY_LIST;
  }

  /**
   * Stores the current dependent value types.
   */
  public void setDependentValueTypes(List dependentValueTypes)
  {
    // An existing structure is reused and refilled, so the stored list always holds exactly the
    // values passed in.
    ListStructure dvt = m_storage.getListStructure(WS_DEPENDENT_VALUE_TYPES);
    if (dvt == null)
    {
      dvt = ListStructure.newInstance();
      m_storage.putListStructure(WS_DEPENDENT_VALUE_TYPES, dvt);
    }
    dvt.clear();
    dvt.addAll(dependentValueTypes);
  }

  public void setDefaultContextRoot(String contextRoot)
  {
    // A missing leading slash is added, for example "ws" becomes "/ws". Null is stored as null.
    if (contextRoot != null && !contextRoot.startsWith("/"))
    {
      contextRoot = "/" + contextRoot;
    }
    m_storage.putString("WS_CONTEXT_ROOT", contextRoot, true);
  }

  /**
   * Operator precedence makes this "annotated, or (annotations requested and suitable)". An
   * annotated service returns the path even if it is not suitable.
   */
  public String getUriPath()
  {
    final AnnotationProperties ap =
      (AnnotationProperties)getPropertyGroup(
        "ADD_ANNOTATIONS");
    if (AnnotationProcessor.isServiceAnnotated(this) ||
        (ap != null && ap.getAddAnnotations())
        && AnnotationProcessor.serviceSuitableForAnnotation(this))
    {
      return m_storage.getString("WS_URI_PATH");
    }
    return null;
  }

  /**
   * Sets the rollback (undo) location for the SDO Schema
   * @param loc rollback (undo) location
   */
  public void setSDOSchemaLocation(String loc)
  {
    m_storage.putString(SDO_SCHEMA_LOCATION, loc);
  }

  /**
   * Obtains the rollback (undo) location for the SDO Schema
   * @return rollback (undo) location
   */
  public String getSDOSchemaLocation()
  {
    return m_storage.getString(SDO_SCHEMA_LOCATION);
  }

  protected Validator getDefaultValidator()
  {
    // A single validator is created on first use and shared by all instances.
    if (s_validator == null)
    {
      s_validator = new JavaWebServiceValidator();
    }
    return s_validator;
  }

  protected boolean oneAndOnlyOneBinding()
  {
    // True only for the two J2EE 1.5 targets.
    return PlatformUtils.Platform.J2EE_15.equals(getTargetPlatform()) ||
      PlatformUtils.Platform.J2EE_15_JAX_WS_RI.equals(getTargetPlatform());
  }

  protected void copyTo(WebService target)
  {
    super.copyTo(target);
  }

  protected void doValidationBeforeBeginEdit()
    throws WebServiceException
  {
    // Only port types reachable through a binding that has at least one port are validated. Their
    // Java files are released first.
    List portTypes = getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      JavaPortType jpt = (JavaPortType)portTypes.get(i);
      if (isPortTypeUsed(jpt))
      {
        jpt.releaseJavaFiles();
        jpt.validate(new String[]
          {
            "PT_CLASS",
            "PT_SERVICE_INTERFACE"
          }, false);
      }
    }
    // if we are a new model for a suitable service and there are annotations
    if (isNewModel() &&
        AnnotationProcessor.serviceSuitableForAnnotation(this) &&
        AnnotationProcessor.isServiceAnnotated(this))
    {
      try
      {
        // read the annotations
        m_proc.readAnnotations(this);
      }
      catch (AnnotationException ex)
      {
        List allErrors = ex.getErrorDescriptions();
        throw new WebServiceException((String[])allErrors.toArray(
          new String[allErrors.size()]));
      }
    }
  }

  private boolean isPortTypeUsed(JavaPortType jpt)
  {
    List bindings = getBindingsFor(jpt);
    for (int i = 0; i < bindings.size(); i++)
    {
      List ports = getPortsFor((Binding)bindings.get(i));
      if (ports.size() > 0)
      {
        return true;
      }
    }
    return false;
  }

  protected void setupObservers()
  {
    List portTypes = getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      JavaPortType jpt = (JavaPortType)portTypes.get(i);
      jpt.attachToSource();
    }
  }

  public boolean structureChanged(OwnedByWebService owned, int changeID)
  {
    // The superclass gets the first chance to handle the change. A rename is handled here only
    // when no owned object is given.
    if (super.structureChanged(owned, changeID))
    {
      return true;
    }

    if (changeID == CHG_SERVICE_RENAMED && owned == null)
    {
      serviceRenamed();
      return true;
    }

    if (changeID == CHG_PROP_CHANGE)
    {
      // Ports and port operations do not affect validity, so nothing is cleared for them.
      if (owned instanceof Port || owned instanceof PortOperation)
      {
        // this entity has no impact on validity.
        return true;
      }
      else if (owned instanceof PortType)
      {
        // port type renamed - old and new bindings that refer
        // to the port type are no longer applicable
        Iterator bindings = m_validationMaps.keySet().iterator();
        while (bindings.hasNext())
        {
          Binding binding = (Binding)bindings.next();
          if (binding.getPortType().equals(owned))
          {
            bindings.remove();
          }
          List opBds = binding.getOperationBindings();
          for (int i = 0; i < opBds.size(); i++)
          {
            ((OperationBinding)opBds.get(i)).clearValidity();
          }
        }
      }
      else if (owned instanceof Binding)
      {
        m_validationMaps.remove(owned);

        List opBds = ((Binding)owned).getOperationBindings();
        for (int i = 0; i < opBds.size(); i++)
        {
          ((OperationBinding)opBds.get(i)).clearValidity();
        }
      }
      else if (owned instanceof Operation)
      {
        // all bindings based on this changed port type become out of sync
        List bindings = getBindingsFor(((Operation)owned).getOwner());
        for (int i = 0; i < bindings.size(); i++)
        {
          Binding next = (Binding)bindings.get(i);
          m_validationMaps.remove(next);

          List opBds = next.getOperationBindings();
          for (int j = 0; j < opBds.size(); j++)
          {
            ((OperationBinding)opBds.get(j)).clearValidity();
          }
        }
      }
      else if (owned instanceof OperationBinding)
      {
        // only this operation binding needs to be resync'd
        m_validationMaps.remove(((OperationBinding)owned).getBinding());
        ((OperationBinding)owned).clearValidity();
      }
      else
      {
        // we don't know what actually changed the model, so we nuke all
        // validation issues
        Iterator bindings = m_validationMaps.keySet().iterator();
        while (bindings.hasNext())
        {
          List opBds = ((Binding)bindings.next()).getOperationBindings();
          for (int i = 0; i < opBds.size(); i++)
          {
            ((OperationBinding)opBds.get(i)).clearValidity();
          }
        }
        m_validationMaps.clear();
      }
      return true;
    }
    else if (
      (changeID == CHG_JAVA_IMPL_CLASS_CHANGED || changeID == CHG_JAVA_SEI_CLASS_CHANGED)
      && owned instanceof JavaPortType)
    {
      JavaPortType portType = (JavaPortType)owned;
      List bindings = getBindingsFor(portType);
      for (int i = 0; i < bindings.size(); i++)
      {
        Binding binding = (Binding)bindings.get(i);
        binding.refresh();
        // Endpoint URLs of SOAP ports are refreshed only when the implementation class changed,
        // not when the interface changed.
        if (changeID == CHG_JAVA_IMPL_CLASS_CHANGED)
        {
          List jps = getPortsFor(binding);
          Iterator ports = jps.iterator();
          while (ports.hasNext())
          {
            Port port = (Port)ports.next();
            if (port instanceof SOAPPort)
            {
              // refresh the endpoint url
              ((SOAPPort)port).setURL(getEndpointFromAppServer(
                null, port.getName(), true));
            }
          }
        }
      }
      // Every operation of the port type is told the port type was renamed after its bindings are
      // refreshed.
      List ops = portType.getOperations();
      for (int i = 0; i < ops.size(); i++)
      {
        ((JavaOperation)ops.get(i)).portTypeRenamed();
      }

      return true;
    }
    else if (changeID == CHG_WSDL_TO_JAVA_CHANGE)
    {
      try
      {
        // regenerate the infrastructure based on the new wsdl
        boolean unwrappable = false;
        List bindings = getBindings();
        for (int i = 0; i < bindings.size(); i++)
        {
          Object next = bindings.get(i);
          if (next instanceof SOAPBinding)
          {
            SOAPBinding bdg = (SOAPBinding)next;
            // Unwrapping is allowed when any SOAP binding has style code 1, input use code 1 and
            // document-wrapped set. The first such binding ends the search.
            if(bdg.getDefaultStyle() == SOAPBinding.STYLE_DOCUMENT &&
              bdg.getDefaultInputUse() == SOAPBinding.USE_LITERAL &&
              bdg.isDefaultDocumentWrapped())
            {
              unwrappable = true;
              break;
            }
          }
        }
        // create the port types
        PortType[] newPortTypes = createPortTypes(null, unwrappable);
        // and add them to the model
        reconcilePortTypes(newPortTypes);
        return true;
      }
      catch (WebServiceException webEx)
      {
        return false;
      }
      catch (WSDLException wsdlEx)
      {
        return false;
      }
    }
    return false;
  }

  /**
   * Performs cleanup after the underlying service is
   * removed.
   */
  protected void serviceRemoved()
  {
    List portTypes = getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      ((JavaPortType)portTypes.get(i)).detachFromSource();
    }
  }

  /**
   * Ensure that when an operation is added after port type creation,
   * we still process its annotations.
   */
  protected void operationAdded(Operation operation)
  {
    super.operationAdded(operation);
    List matches = getBindingsFor(operation.getOwner());
    for (int i = 0; i < matches.size(); i++)
    {
      Binding bdg = (Binding)matches.get(i);
      if (bdg instanceof SOAPBinding)
      {
        ((JavaOperation)operation).processBindingAnnotation(
          (SOAPOperationBinding)bdg.getBindingOf(operation));
      }
    }
  }

  /**
   * Ensure that when the operations are refreshed, we also do the necessary
   * work for annotations
   */
  protected void allOperationsReplaced(PortType portType)
  {
    super.allOperationsReplaced(portType);
    List ops = portType.getOperations();
    List bindings = getBindingsFor(portType);
    for (int i = 0; i < bindings.size(); i++)
    {
      Binding bdg = (Binding)bindings.get(i);
      if (bdg instanceof SOAPBinding)
      {
        for (int j = 0; j < ops.size(); j++)
        {
          JavaOperation op = (JavaOperation)ops.get(j);
          op.processBindingAnnotation((SOAPOperationBinding)bdg.getBindingOf(op));
        }
      }
    }
  }

  /**
   * Updates the default port type name after a service rename. The old URI
   * is needed to determine the old name; a name the user has modified is
   * not changed.
   */
  private void serviceRenamed()
  {
    // m_oldURI is only non-null while setURI is running, so a rename processed outside setURI
    // leaves the port type name alone. Only a port type that still reports a default name is
    // renamed.
    if (m_oldURI != null)
    {
      JavaPortType jpt = getDefaultPortType();
      if (m_oldURI != null && jpt.hasDefaultName())
      {
        String oldServiceName = m_oldURI.toString();
        String newServiceName = getURI().toString();
        String oldPortTypeName = jpt.getName().getLocalPart();
        String newPortTypeName = getPrefixChange(
          oldServiceName, newServiceName, oldPortTypeName);
        if (newPortTypeName != null)
        {
          // The rebuilt name keeps the same namespace marker that createDefaultPortType uses.
          jpt.setName(new QName("USE_OWNER_TNS", newPortTypeName));
        }
      }
    }
  }

  /**
   * Answers the position where first and second differ.
   *
   * @param first a name (may be <code>null</code>).
   * @param second another name (may be <code>null</code>).
   * @return the position where first and second are not the same, the
   *  length of the shorter one if one is a prefix of the other, or -1 if
   *  either is <code>null</code>.
   */
  public static int prefixIndex(String first, String second)
  {
    // If either argument is null the minimum is -1, the loop does not run, and -1 is returned. For
    // example ("abc", "abd") gives 2, and ("ab", "abc") gives 2, the shorter length.
    int maxI = Math.min(
      (first == null? -1: first.length()), (second == null? -1: second.length()));
    for (int i = 0; i < maxI; i++)
    {
      if (!(first.charAt(i) == second.charAt(i)))
      {
        return i;
      }
    }
    return maxI;
  }

  /**
   * Answers the new value of name if prefix was replaced by replace assumming
   * all other factors remain the same.
   *
   * @param oldValue an old prefix to replace
   *                 (not <code>null</code>)
   * @param newValue a value to expect
   * @param name a value that is the result of replacing the old value with the
   *             new value.
   * @return the new value to expect if name was replaced or null if impossible
   */
  private static String getPrefixChange(String oldValue,
                                        String newValue, String name)
  {
    String result = null;
    // Returns null unless all three values are present and the old and new values differ.
    if (oldValue != null && newValue != null && name != null && !oldValue.equals(newValue))
    {
      // The name shares its first index characters with the old value. The rest of the old value
      // must reappear unchanged at the end of the new value. For example, old "urn:HelloService",
      // new "urn:ByeService" and name "urn:HelloPort" share 9 characters. The suffix "Service"
      // ends the new value, the new prefix is "urn:Bye", and the result is "urn:ByePort".
      int index = prefixIndex(oldValue, name);
      if (index >= 0)
      {
        String nameSuffix = name.substring(index);
        String oldSuffix = oldValue.substring(index);
        int oldSuffixLen = oldSuffix.length();
        int newLen = newValue.length();
        // When the old suffix does not end the new value the result stays null. For example, old
        // "urn:HelloService", new "urn:HelloSvc" and name "urn:HelloPort" give null.
        if (oldSuffixLen <= newLen)
        {
          int suffixStart = newLen - oldSuffixLen;

          String newSuffix = newValue.substring(suffixStart);
          if (newSuffix.equals(oldSuffix))
          {
            String newPrefix = newValue.substring(0, suffixStart);
            result = newPrefix + nameSuffix;
          }
        }
      }
    }
    return result;
  }

  /**
   * Refreshes this service from its Java source.
   *
   * @throws WebServiceException if there are any errors refreshing the service
   */
  public void refreshService()
    throws WebServiceException
  {
    // the desired annotation properties may exist now
    removePropertyGroup("ADD_ANNOTATIONS");
    try
    {
      refreshFromSource();
    }
    catch (AnnotationException ex)
    {
      List allErrors = new ArrayList(ex.getErrorDescriptions());
      throw new WebServiceException(
        (String[])allErrors.toArray(new String[allErrors.size()]));
    }
  }

  protected PortType[] createPortTypes(Iterator portTypes, boolean unwrappable)
    throws WebServiceException, WSDLException
  {
    try
    {
      try
      {
        //Constructed to ensure that the target files get
        //created in the correct directory.
        FileSystem fileSystem = new FileSystem(getTargetProject(), (URL)null);
        //The port types come from the Service Endpoint Interface
        //information; the portTypes argument is only checked for
        //one-way operations.
        SeiInfo[] seis = getSeiInfo(unwrappable);
        JavaPortType[] rtn = new JavaPortType[seis.length];
        Set portTypesCreated = new HashSet();
        for (int i = 0; i < seis.length; i++)
        {
          QName ptName = seis[i].getPortTypeName();
          // A port type name is created only once, even if several SEIs report it.
          if (!portTypesCreated.contains(ptName))
          {
            portTypesCreated.add(ptName);
            // For JAX-WS top-down generation the implementation name starts from the SEI name.
            // Otherwise it is the SEI's package plus a valid Java class name derived from the port
            // type's local name.
            boolean JaxWsTopDown = isJaxWS() && (getOriginalGenerationDirection() == WebService.OriginalGenerationDirection.TOP_DOWN);
            rtn[i] = createPortTypeAndMarkAsCreatedFromWsdl(ptName);
            // assume we generate an impl class in the same package
            String seiName = seis[i].getName();
            String className = (JaxWsTopDown ? seiName : JotNames.getPackageFromFullClassName(seiName)+ "." + Names.validJavaClassName(rtn[i].getName().getLocalPart()));
            // A name equal to the SEI's, ignoring case, gets "Impl" appended. For example SEI
            // "com.x.Hello" gives "com.x.HelloImpl".
            if (className.equalsIgnoreCase(seiName)) {
              // for the same package this would conflict with the sei,
              // if the sei exists, so add Impl to it.
              className += "Impl";
            }
            // append a number to make unique
            int count = 0;
            // Numbers are appended while the Java manager already knows a class of that name.
            while (getJavaManager().getClass(className) != null) {
                className += String.valueOf(++count);
                }
            rtn[i].setClassName(className); // to be created
            rtn[i].setServiceInterface(seiName);
            rtn[i].setOwner(this);
            Method[] methods = seis[i].getMethods();
            for (int j = 0; j < methods.length; j++)
            {
              JavaOperation op = new JavaOperation(methods[j], rtn[i]);
              rtn[i].addOperation(op);
            }
            rtn[i].makeNameNonDefault(); // customized
          }
        }
        // The outer loop stops as soon as the flag is set, because its condition checks
        // isCreateOnewayOperations. The inner break only leaves the current port type's
        // operations. An operation without output counts as one-way.
        while(portTypes!= null && portTypes.hasNext() && !isCreateOnewayOperations())
        {
          javax.wsdl.PortType pt = (javax.wsdl.PortType)portTypes.next();
          if(pt != null)
          {
            List ops = pt.getOperations();
            if(ops != null)
            {
              for (int i=0; i < ops.size(); i++ )
              {
                javax.wsdl.Operation op = (javax.wsdl.Operation)ops.get(i);
                if(op != null && op.getOutput() == null) //one way operation
                {
                  setCreateOnewayOperations(true);
                  break;
                }
              }
            }
          }
        }
        return rtn;
      }
      catch (IOException iex)
      {
        // Only the message of an IOException is kept; the exception is not attached as the cause.
        throw new WebServiceException(iex.getMessage());
      }
      catch (WsdlValidationException wex)
      {
        String descs[] = wex.getDescriptions();
        if (descs == null)
        {
          throw new WebServiceException(wex.getMessage(), wex);
        }
        // A single description becomes the message itself. Several descriptions are joined with
        // blank lines into one formatted message.
        if (descs.length == 1)
        {
          throw new WebServiceException(descs[0],wex);
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < descs.length; i++)
        {
          sb.append("\n\n");
          sb.append(descs[i]);
        }
        throw new WebServiceException(ModelArb.format(114,sb.toString()),wex);
      }
      catch (Exception ex)
      {
        throw new WebServiceException(ex.getMessage(), ex);
      }
    }
    finally
    {
      // The assembler cleanup runs whether port types were created or an exception was thrown.
      Assembler.cleanup();
    }
  }

  /**
   * Creates a port type marked as created from the WSDL.
   *
   * @param ptName the Port Type's name
   * @return the new JavaPortType.
   * @see #createPortTypes(java.util.Iterator, boolean)
   */
  protected JavaPortType createPortTypeAndMarkAsCreatedFromWsdl(QName ptName)
  {
    return JavaPortType.createFromWSDL(ptName);
  }

  private SeiInfo[] getSeiInfo(boolean unwrappable)
    throws IOException, WSDLException, WsdlValidationException
  {
    WSDLToJavaProperties pg = (WSDLToJavaProperties)
      getPropertyGroup("WSDL_TO_JAVA_PROPERTIES");
    // Parameters are unwrapped only if the bindings allow it and the properties ask for it.
    // Without a property group, data binding and header mapping default to true.
    boolean unwrapParameters = pg == null? unwrappable:
      unwrappable && pg.getUnwrapParameters();
    boolean generateDataBinding = pg == null? true:
      pg.getGenerateDataBinding();
    boolean headersToParams = pg == null? true:
      pg.getMapHeadersToParameters();

    String defPkg = null;
    if (pg != null && ModelUtil.hasLength(pg.getDefaultPackage()))
    {
      defPkg = pg.getDefaultPackage();
    }

    String defValPkg = null;
    if (pg != null && ModelUtil.hasLength(pg.getRootValuePackage()))
    {
      defValPkg = pg.getRootValuePackage();
    }

    URL mfURL = getMappingFile();
    // A mapping file is passed on only if it exists.
    File mfFile = mfURL != null && URLFileSystem.exists(mfURL)?
      new File(URLFileSystem.getPlatformPathName(mfURL)): null;
    boolean rpcEnc = false;
    SOAPBinding bd = getDefaultSOAPBinding();
    // When the default binding has style code 0 and input use code 0, no custom type mappings are
    // passed to the RPC tool.
    if (bd != null && bd.getDefaultStyle() == SOAPBinding.STYLE_RPC &&
            bd.getDefaultInputUse() == SOAPBinding.USE_ENCODED)
    {
      rpcEnc = true;
    }

    FileSystem fileSystem = new FileSystem(getTargetProject(), (URL)null);
    // Non-JAX-WS services use the RPC tool with the service URI and mapping file. JAX-WS uses the
    // binding files instead.
    if (!isJaxWS())
    {
      WebServiceTools toolMaster = new WebServiceTools();
      return toolMaster.getSeiInfoRpc(getWSDLFile(),
        getURI().toString(),
        mfFile,
        rpcEnc? null: getToolsCustomTypeMappingsArray(),
        defPkg, defValPkg, unwrapParameters, generateDataBinding, headersToParams,fileSystem);
    }
    else
    {
      WebServiceTools toolMaster = new WebServiceTools();
      return toolMaster.getSeiInfo(
        defPkg, defValPkg, getWSDLFile(),
        unwrapParameters,
        getBindingFiles(),fileSystem);
    }
  }

  /**
   * Sets the Java/WSDL mapping file for this Java Web Service
   * (Mapping is assumed to be correct for use with the WSDL exactly
   * as it is set in this model).
   *
   * @param mappingFile The mappingFile to set
   */
  public void setMappingFile(URL mappingFile) throws WebServiceException
  {
    // The change is detected against the effective mapping file before storing, so a no-op set
    // fires no structure change.
    boolean changed = !ModelUtil.areEqual(
      mappingFile, getMappingFile());
    if (isNewModel())
    {
      m_storage.putURL(WS_MAPPING_FILE, mappingFile, true);
      //TODO: add br if wsdlfile is homed is in a different project than
      // current.
      if (getWSDLFile() != null && URLFileSystem.exists(getWSDLFile()))
      {
        List portTypes = getPortTypes();
        for (int i = 0; i < portTypes.size(); i++)
        {
          // wait until the next refresh to add ports, since there
          // may be multiple SOAP bindings for each port type.
        }
      }
    }
    else
    {
      m_storage.putURL(WS_MAPPING_FILE, mappingFile, true);
    }

    if (changed)
    {
      structureChanged(null, CHG_PROP_CHANGE);
    }
  }

  /**
   * Returns the Java/WSDL mapping file used for jaxrpc mapping generation.
   *
   * @return URL mapping file URL (null if not set)
   */
  public URL getMappingFile()
  {
    // A stored key wins even if it maps to null, which then hides the superclass default.
    // isMappingFileURLSetInStorage distinguishes the two cases.
    if (m_storage.containsKey(WS_MAPPING_FILE))
    {
      return m_storage.getURL(WS_MAPPING_FILE);
    }
    return super.getMappingFile();
  }

  /**
   * Convenience method to return the local mapping file, rather than
   * any referenced mapping file.
   *
   * @return the local mapping file
   */
  public URL getLocalMappingFile()
  {
    return super.getMappingFile();
  }

  /**
   * Answers whether the mapping file in use is the local (default) one.
   * @return true if the this uses the default file or
   * false if reference file
   */
  public boolean isDefaultMappingFileURL()
  {
    return getMappingFile().equals(getLocalMappingFile());
  }

  /**
   * Returns true is there is a mappingfile in the model.
   */
  public boolean isMappingFileURLSetInStorage()
  {
    if ((m_storage.containsKey(JavaWebService.WS_MAPPING_FILE)) &&
        (m_storage.getURL(JavaWebService.WS_MAPPING_FILE) != null))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Obtains the URL of the effective WSDL file related to this service:
   * the stored WSDL file, else the reference WSDL, else the local WSDL,
   * else the derived local WSDL location.
   *
   * @return the URL of the WSDL file associated with this object, or
   *         <code>null</code> if none can be determined.
   */
  public URL getWSDLFile()
  {
    // Precedence is: stored WSDL file, then reference WSDL, then an existing local WSDL, then the
    // derived location. The derived location is returned whether or not that file exists.
    URL wsdlFile = m_storage.getURL("WS_WSDL_FILE");
    if (wsdlFile == null)
    {
      wsdlFile = getReferenceWSDL();
      if (wsdlFile == null)
      {
        wsdlFile = getLocalWSDL();
        if (wsdlFile == null)
        {
          wsdlFile = deriveLocalWSDL();
        }
      }
    }
    return wsdlFile;
  }

  /**
   * Derives a local WSDL URL.
   *
   * @return a URL in the local file system, where the WSDL file would be
   *  located (if we were to create one).
   */
  public URL deriveLocalWSDL()
  {
    URI ns = getURI();
    if (ns == null)
    {
      return null;
    }
    // For example the URI "urn:Hello" gives "wsdl/urn:Hello.wsdl", resolved against the deployment
    // descriptor root.
    StringBuffer buf = new StringBuffer();
    buf.append("wsdl/");
    buf.append(getURI().toString());
    String suffix = ".wsdl";
    buf.append(suffix);
    return URLFactory.newURL(getDDRoot(), buf.toString());
  }

  /**
   * Builds a local WSDL URL when the WSDL file is local.
   *
   * @return the absolute URL of the WSDL file in the local file
   *        system or null if there is no such local WSDL file
   */
  public URL getLocalWSDL()
  {
    URL wsdlFile = m_storage.getURL("WS_WSDL_FILE");
    if (wsdlFile == null)
    {
      wsdlFile = getReferenceWSDL();
      if (wsdlFile == null)
      {
        String wsdlLoc = getWSDLLocation();
        //only want location from web services model before default relative
        // location
        if (wsdlLoc == null)
        {
          wsdlLoc = getWSDLLocationValue();
        }
        else
        {
          // A location from the service model becomes a directory: a "/" is appended if missing,
          // then the URI and ".wsdl". Without a URI no location is used.
          String uri = getURI() == null? null: getURI().toString();
          if (uri == null)
          {
            wsdlLoc = null;
          }
          else
          {
            if (!wsdlLoc.endsWith("/"))
            {
              wsdlLoc += '/';
            }
            wsdlLoc = wsdlLoc + uri + ".wsdl";
          }
        }
        if (wsdlLoc != null)
        {
          wsdlFile = URLFactory.newURL(wsdlLoc);
        }


        if (wsdlFile == null)
        {
          wsdlFile = deriveLocalWSDL();
        }
      }
    }
    // file must exist and be local to the project
    if (wsdlFile != null && URLFileSystem.exists(wsdlFile) && checkWSDLFileLocal(wsdlFile))
    {
      return wsdlFile;
    }
    return null;
  }

  protected boolean checkWSDLFileLocal(URL wsdlFile)
  {
    PathsConfiguration pathsConfiguration = PathsConfiguration.
      getInstance(getTargetProject());
    // must be in the "Source Path"
    String rel = pathsConfiguration.getProjectSourcePath().
      toRelativePath(wsdlFile);
    if (rel == null)
    {
      URL root = J2eeSettings.getInstance(getTargetProject()).getHtmlRootDirectory();
      rel = URLFileSystem.toRelativeSpec(wsdlFile, root, true);
    }
    if (rel == null)
    {
      return false;
    }
    return true; // a relative URL was found
  }

  /**
   * Derives a target namespace from the default port type's class.
   *
   * @return the derived target namespace
   */
  protected URI deriveTargetNamespace()
  {
    // Without an implementation class a fixed placeholder namespace is returned. Otherwise JAX-WS
    // uses the reversed package and RPC uses the package as is.
    if (getDefaultPortType().getClassName() == null) {
      return URI.create("http://tempuri.org/");  //No SEI, so create dummy tns.
    }
    String sei = getDefaultPortType().getClassName();
    String defaultNamespace = isJaxWS() ? getDefaultTargetNamespaceFromClassWs(sei) : getDefaultTargetNamespaceFromClassRpc(sei);
    return URI.create(defaultNamespace);
  }

  protected void beforeGeneration()
  {
    super.beforeGeneration();
    // set default information
    AnnotationProperties ap =
      (AnnotationProperties)getPropertyGroup(
        "ADD_ANNOTATIONS");

    // Parameter directions are defaulted only when the service is suitable for annotation, not yet
    // annotated, and annotations were requested.
    if (AnnotationProcessor.serviceSuitableForAnnotation(this)&&
      !AnnotationProcessor.isServiceAnnotated(this) && ap != null &&
      ap.getAddAnnotations())
    {
      // add direction information for parameters
      defaultParameterDirectionsAndHeaders();
    }
  }

  protected void afterGeneration()
  {
    super.afterGeneration();
    List portTypes = getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      // Port types are reattached to their source after generation, and their pending method
      // update lists are emptied.
      JavaPortType pt = (JavaPortType)portTypes.get(i);
      pt.attachToSource();
      pt.clearMethodUpdateLists();
    }
  }

  protected void undoEditImpl()
  {
    // Port types are detached before the undo and the list is read again afterwards, because the
    // undo can replace the port type objects. Only the restored ones are reattached.
    List portTypes = getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      JavaPortType pt = (JavaPortType)portTypes.get(i);
      pt.detachFromSource();
      pt.clearMethodUpdateLists();
    }
    // clear the validation maps so they do not refer to
    // the transient objects
    m_validationMaps.clear();
    super.undoEditImpl();
    portTypes = getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      ((JavaPortType)portTypes.get(i)).attachToSource();
    }
  }

  /**
   * Answers which files involved in this Java Web Services
   * implementation are not writeable.
   *
   * @return the URL's files which are not writeable, including Java
   *        sources with parse errors, or an empty array if no files are
   *        unwriteable.
   */
  protected URL[] getUnwriteableFiles()
  {
    URL[] base = super.getUnwriteableFiles();
    List unwriteable = new ArrayList();
    for (int i = 0; i < base.length; i++)
    {
      unwriteable.add(base[i]);
    }
    boolean annotated =
      AnnotationProcessor.serviceSuitableForAnnotation(this);
    JavaManager mgr = JavaManager.getJavaManager(getTargetProject());

    // each port type can have one or two possible java classes
    List portTypes = getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      JavaPortType jpt = (JavaPortType)portTypes.get(i);
      String seiToCheck = null;
      // The interface file is checked only for services not suitable for annotation. A declared
      // interface takes precedence over a generated one.
      if (!annotated)
      {
        if (jpt.getServiceInterface() != null)
        {
          seiToCheck = jpt.getServiceInterface();
        }
        else if (jpt.getAutoGeneratedServiceInterface() != null)
        {
          seiToCheck = jpt.getAutoGeneratedServiceInterface();
        }
      }

      String[] toCheck = null;
      if (seiToCheck == null)
      {
        toCheck = new String[] {jpt.getClassName()};
      }
      else
      {
        toCheck = new String[] {jpt.getClassName(), seiToCheck};
      }
      for (int j = 0; j < toCheck.length; j++)
      {
        SourceClass sc = mgr.getSourceClass(toCheck[j]);
        // A source file with parse errors is reported as unwriteable.
        if (sc != null && sc.getOwningSourceFile().hasParseErrors())
        {
          unwriteable.add(sc.getOwningSourceFile().getURL());
        }
      }
    }
    return (URL[])unwriteable.toArray(new URL[unwriteable.size()]);
  }

  /**
   * Obtains the files affected when this web service is saved.
   *
   * @return the list of files related to this web service that will be
   *        affected when this web service is saved.
   */
  protected List getTargetFiles()
  {
    List ret = super.getTargetFiles();
    List pts = getPortTypes();
    PathsConfiguration pc = PathsConfiguration.
      getInstance(getTargetProject());
    for (int i = 0; i < pts.size(); i++)
    {
      JavaPortType pt = (JavaPortType)pts.get(i);
      JavaClass[] cjs = new JavaClass[]
        {pt.getClassJOT(), pt.getAutoGeneratedServiceInterfaceJOT(),
          pt.getServiceInterfaceJOT()};
      for (int j = 0; j < cjs.length; j++)
      {
        // Unresolved classes are skipped. Only source classes on the project source path count as
        // target files.
        if (cjs[j] != null)
        {
          URL cjURL = cjs[j].getURL();
          // only source classes on the project source path
          if (cjs[j].isSourceElement())
          {
            if (pc.getProjectSourcePath().contains(cjURL))
            {
              ret.add(cjURL);
            }
          }
        }
      }
    }
    return ret;
  }

  /**
   * Replaces one port type with another one, restoring a port type's
   * previous implementation class name if the replacement changed it and
   * that class exists.
   *
   * @param oldPortType the old port type
   * @param newPortType the new port type
   */
  public void replacePortType(PortType oldPortType, PortType newPortType)
  {
    List portTypes = getPortTypes();
    // Implementation class names are remembered by local port type name before the replacement.
    // With two port types of the same local name, the last one wins.
    Map implClassNames = new HashMap(portTypes.size());
    for (int i = 0; i < portTypes.size(); i++)
    {
      JavaPortType next = (JavaPortType)portTypes.get(i);
      implClassNames.put(next.getName().getLocalPart(), next.getClassName());
    }

    super.replacePortType(oldPortType, newPortType);

    //fix class name if broken
    portTypes = getPortTypes();
    for (int i = 0; i < portTypes.size(); i++)
    {
      JavaPortType next = (JavaPortType)portTypes.get(i);
      String implClass = (String)implClassNames.get(next.getName().getLocalPart());
      String sei = next.getServiceInterface();
      if (sei == null)
      {
        sei = next.getAutoGeneratedServiceInterface();
      }
      // if changed from the original and not the same as the new SEI
      // examine whether it is an existing class and if so set it back
      if (implClass != null &&
          !implClass.equals(next.getClassName()) &&
          !implClass.equals(sei) &&
          getJavaManager().getClass(implClass) != null)
      {
        next.setClassName(false, implClass, false);
      }
    }
  }

  public GenerationOption getGenerationOption()
  {
    String goString = m_storage.getString("GENERATION_OPTION");
    if ( goString == null)
    {
      // no stored option: use annotations if the implementation class is
      // exposed, otherwise J2EE
      if ( getURI() == null )
      {
        return GenerationOption.J2EE;
      }
      else if ( getURI() != null )
      {
        String className = getDefaultPortType().getClassName();
        if (ModelUtil.hasLength( className))
        {
          JavaClass jc = getJavaManager().getClass(className);
          if (jc != null && AnnotationProcessor.isClassExposed(jc, true) != null)
          {
            setGenerationOption(GenerationOption.J2EE_ANNOTATIONS);
            return GenerationOption.J2EE_ANNOTATIONS;
          }
        }
        return GenerationOption.J2EE;
      }
      else
      {
        return GenerationOption.J2EE;
      }
    }
    else
    {
      return GenerationOption.valueOf( goString );
    }
  }

  public void setGenerationOption(GenerationOption go)
  {
    super.setGenerationOption(go);
    // Allow full greenfield development in Java without SEI
    if(go != null && go.hasSEI())
    {
      return;
    }
    else
    {
      Iterator portTypeIterator = getPortTypes().iterator();
      //We clear SEI and automatedSei information to prevent creation of artifacts
      //we dont expect such as the SEI.
      while(portTypeIterator.hasNext())
      {
        JavaPortType jpt = (JavaPortType)portTypeIterator.next();
        if(jpt.getServiceInterface() != null)
        {
          jpt.setServiceInterface(null);
        }
        else if(jpt.getAutoGeneratedServiceInterface() != null)
        {
          jpt.setAutoGeneratedServiceInterface(null);
        }
      }
    }
  }


  protected String getUrlPatternForPort(SOAPPort sp)
  {
    WebAppNode node = WebAppNode.findInElement(getTargetProject());
    try
    {
      if (node == null || node.getWebApp() == null)
      {
        return super.getUrlPatternForPort(sp);
      }
      Binding binding = sp.getBinding();
      boolean nonDefaultPort = binding != getDefaultSOAPBinding();
      WebApp wa = node.getWebApp();
      JavaPortType jpt = (JavaPortType)binding.getPortType();
      String impl = jpt.getClassName();
      Iterator servlets = wa.getServlets().iterator();
      String servletName = null;
      while (servlets.hasNext() && servletName == null)
      {
        Servlet next = (Servlet)servlets.next();
        // The servlet is matched by implementation class. For a port that is not on the default
        // binding, the servlet name must also equal the port name.
        if (impl != null && impl.equals(next.getServletClass()))
        {
          String displayName = next.getServletName();
          String portName = sp.getName();
          if (!(nonDefaultPort && !displayName.equals(portName)))
          {
            servletName = next.getServletName();
          }
        }
      }
      if (servletName != null)
      {
        // now, for the ServletName, fetch a Url Pattern
        // throw out any ServletMapping objects that contains
        // the * character
        Iterator mappings = wa.getServletMappings().iterator();
        while (mappings.hasNext())
        {
          ServletMapping next = (ServletMapping)mappings.next();
          // The first mapping for that servlet with a non-empty pattern containing no "*" wins.
          // Otherwise, or on an IOException, the superclass pattern is used.
          if (servletName.equals(next.getServletName()) &&
              ModelUtil.hasLength(next.getUrlPattern()) &&
              next.getUrlPattern().indexOf("*") < 0)
          {
            return next.getUrlPattern();
          }
        }
      }
      return super.getUrlPatternForPort(sp);
    }
    catch (IOException ex)
    {
      return super.getUrlPatternForPort(sp);
    }
  }

  /**
   * Refreshes the model from the annotations in the Java source.
   *
   * @throws AnnotationException if there are problems reading annotations
   * @throws WebServiceException if there are problems refreshing the model
   */
  protected void refreshFromSource()
    throws AnnotationException, WebServiceException
  {
    List portTypes = getPortTypes();
    boolean suitable =
      AnnotationProcessor.serviceSuitableForAnnotation(this);
    boolean wasAnnotated = m_backup == null ? false :
      (m_backup.getPropertyGroup("ADD_ANNOTATIONS") != null);
    // There are three cases. An annotated service rereads annotations for each exposed class and
    // resets unexposed ones. A service whose backup had requested annotations, but which now has
    // none, resets annotation-only properties. Any other service just clears operations.
    if (suitable && AnnotationProcessor.isServiceAnnotated(this))
    {
      for (int i = 0; i < portTypes.size(); i++)
      {
        JavaPortType jpt = (JavaPortType)portTypes.get(i);
        SOAPBinding bdg = getSOAPBindingFor(jpt);
        if (bdg != null)
        {
          JavaClass jc = jpt.getClassJOT();
          if (jc != null)
          {
            JavaClass sei = jpt.getServiceInterfaceJOT();
            if (sei == null)
            {
              sei = jpt.getAutoGeneratedServiceInterfaceJOT();
            }

            if (AnnotationProcessor.isClassExposed(jc, false) == null)
            {
              m_proc.resetAnnotationOnlyProperties(this, jpt);
            }
            else
            {
              m_proc.readAnnotations(this);
              // Operations are cleared before they are reread, so each one is paired with its
              // implementation and interface methods from the current source.
              jpt.clearOperations();
              List ops = jpt.getOperations();
              for (int j = 0; j < ops.size(); j++)
              {
                JavaOperation op = (JavaOperation)ops.get(j);
                SOAPOperationBinding opBd = (SOAPOperationBinding)
                  bdg.getBindingOf(op);
                JavaMethod implMethod = op.findMethod(jc);
                JavaMethod seiMethod = sei == null? null:
                  op.findMethod(sei);
                m_proc.readAnnotations(opBd, implMethod, seiMethod);
              }
            }
          }
        }
      }
    }
    else if (suitable && wasAnnotated) // no annotations
    {
      m_proc.resetAnnotationOnlyProperties(this);
    }
    else
    {
      for (int i = 0; i < portTypes.size(); i++)
      {
        JavaPortType jpt = (JavaPortType)portTypes.get(i);
        jpt.clearOperations();
      }
    }
  }

  public void resetWSDLLocation()
  {
    m_storage.remove("WS_WSDL_FILE");
  }

  /**
   * Obtains the port type used by default in this JavaWebService.
   * If no port types are defined, one is created.
   *
   * @return the default port type.
   */
  public JavaPortType getDefaultPortType()
  {
    List portTypes = getPortTypes();
    // The first port type is the default. Calling this on an empty service creates one, together
    // with a SOAP binding and port, as a side effect.
    if (portTypes.isEmpty())
    {
    createDefaultPortType(null);
    }
    return (JavaPortType)getPortTypes().get(0);
  }

  /**
   * Creates the default port type with the given name (or the service URI
   * if <code>null</code>), together with a default SOAP binding and port.
   *
   * @param portTypeName the name of the port type to create
   * @return the created port type
   */
  private JavaPortType createDefaultPortType(String portTypeName)
  {
    JavaPortType pt = null;
    try
    {
      try
      {
        // use the port type class stored for this service, if any
        Class portTypeClass = Class.forName(
          m_storage.getString(WS_DEFAULT_PORT_TYPE_CLASS,
            JavaPortType.class.getName()));
        pt = (JavaPortType)portTypeClass.newInstance();
      }
      catch (Exception ex)
      {
      }

      // A null name falls back to the service URI string, so the URI must already be set on this
      // path.
      if (portTypeName == null)
      {
        portTypeName = getURI().toString();
      }
      pt.setName(new QName("USE_OWNER_TNS", portTypeName));
      // The port type is added before its binding, and the binding before the port. The port is
      // bound before it is added, and its endpoint URL is set last.
      addPortType(pt);
      SOAPBinding bd = new SOAPBinding(pt);
      addBinding(bd);
      SOAPPort port = new SOAPPort();
      port.setBinding(bd);
      addPort(port);
      port.setURL(getDefaultEndpointFromAppServer(null, true));
    }
    catch (WebServiceException ex)
    {
      // TODO: log this exception
    }
    return pt;
  }

  /**
   * Obtains the default SOAPBinding of the JavaWebService.
   *
   * @return the default SOAP binding, or null if this
   * Web service does not contain a SOAPBinding.
   */
  public SOAPBinding getDefaultSOAPBinding()
  {
    // created when the default port type is created
    List allBindings = getBindingsFor(getDefaultPortType());
    for (int i = 0; i < allBindings.size(); i++)
    {
      Object next = allBindings.get(i);
      if (next instanceof SOAPBinding)
      {
        return (SOAPBinding)next;
      }
    }
    return null;
  }

  /**
   * Obtains the SOAPBinding associated with a given port type.
   * This returns null if the port type is not contained in this
   * JavaWebService instance.
   */
  public SOAPBinding getSOAPBindingFor(JavaPortType portType)
  {
    List bindings = getBindingsFor(portType);
    for (int i = 0; i < bindings.size(); i++)
    {
      if (bindings.get(i) instanceof SOAPBinding)
      {
        return (SOAPBinding)bindings.get(i);
      }
    }
    return null;
  }

  /**
   * Obtains the default port of this JavaWebService, if any.
   *
   * @return the SOAP port bound to the default SOAP binding
   */
  public SOAPPort getDefaultPort()
  {
    SOAPBinding binding = getDefaultSOAPBinding();
    List ports = getPorts();
    for (int i = 0; i < ports.size(); i++)
    {
      Port next = (Port)ports.get(i);
      if (next.getBinding().equals(binding) && next instanceof SOAPPort)
      {
        return (SOAPPort)next;
      }
    }
    return null;
  }

  /**
   * Obtains a SOAPPort associated with a SOAPBinding of this Web service.
   *
   * @param bdg a SOAPBinding of this Web service
   */
  public SOAPPort getSOAPPortFor(SOAPBinding bdg)
  {
    List ports = getPortsFor(bdg);
    for (int i = 0; i < ports.size(); i++)
    {
      if (ports.get(i) instanceof SOAPPort)
      {
        return (SOAPPort)ports.get(i);
      }
    }
    return null;
  }

  /**
   * Obtains the JavaPortType for this JavaWebService whose implementation
   * class is the given JavaClass. This call does not create one if none
   * exists.
   *
   * @param cl a JavaClass to check vs
   * @return the JavaPortType, or null if this JavaWebService
   * does not contain a matching JavaPortType.
   */
  public JavaPortType getPortTypeForJavaClass(JavaClass cl)
  {
    List<PortType> portTypes = getPortTypes();
    if (!portTypes.isEmpty())
    {
      for (int i = 0; i < portTypes.size(); i++)
      {
        // Compared by identity, so cl must be the same JavaClass instance that the port type
        // resolves to.
        if (cl == ((JavaPortType)portTypes.get(i)).getClassJOT())
        {
          return (JavaPortType)portTypes.get(i);
        }
      }
    }
    return null;
  }

  /**
   * Obtains the JavaManager associated with this JavaWebService.
   *
   * @return the JavaManager associated with this JavaWebService.
   */
  public JavaManager getJavaManager()
  {
    if (m_jotManager == null)
    {
      m_jotManager = JavaManager.getJavaManager(getTargetProject());
    }
    return m_jotManager;
  }

  /**
   * Package relative operationRenamed operation for JavaPortTypes
   * to rename their operations. Fixes up all ports and operation bindings
   * that refer to the operation to point at the new operation.
   *
   * @param oldOperation the old operation
   * @param newOperation the new operation
   */
  void operationRenamed(Operation oldOperation, Operation newOperation)
  {
    List bindings = getBindingsFor(newOperation.getOwner());
    for (int i = 0; i < bindings.size(); i++)
    {
      Binding binding = (Binding)bindings.get(i);
      binding.operationRenamed(oldOperation, newOperation);
      List ports = getPortsFor(binding);
      for (int j = 0; j < ports.size(); j++)
      {
        ((Port)ports.get(j)).operationRenamed(oldOperation, newOperation);
      }
    }
  }

  /**
   * Adds all publishable methods to the Port Type for the SEI or
   * implementation class.
   *
   * @param portType the port type to which to add the operations
   * @param binding the binding to use
   * @param errors receives the reasons why operations are invalid
   * @return the number of operations of the port type
   * @exception WebServiceException if there are errors adding operations
   */
  public int addAllPublishableMethods(JavaPortType portType, SOAPBinding binding,
    Map errors) throws WebServiceException
  {
    // At least one of the service interface or the implementation class must be named. Otherwise
    // there is nothing to scan for methods.
    if (portType.getServiceInterface() == null && portType.getClassName() == null)
    {
      throw new IllegalStateException();
    }
    // 1. clear the old operations.
    List operations = portType.getOperations();
    for (int i = 0; i < operations.size(); i++)
    {
      portType.removeOperation((JavaOperation)operations.get(i));
    }
    // 2. get available operation bindings
    List available = getAvailableOperationBindings(portType, binding);
    // 3. drop operation bindings that share the same operation
    for (int i = available.size()-1; i >= 0; i--)
    {
      SOAPOperationBinding bd1 = (SOAPOperationBinding)available.get(i);
      if (bd1 != null)
      {
          for (int j = i-1; j >= 0; j--)
          {
            SOAPOperationBinding bd2 = (SOAPOperationBinding)available.get(j);
            if (bd2 != null && bd1.getOperation().equals((bd2).getOperation()))
            {
              available.set(i, null);
              available.set(j, null);
            }
          }
      }
    }
    // Compacts the list in a second pass, walking backwards so removing an index does not shift
    // entries still to be visited.
    for (int i = available.size() - 1; i >= 0; i--)
    {
      if (available.get(i) == null)
      {
        available.remove(i);
      }
    }
    // 4. now add operations, recording errors
    int avail = available.size();
    boolean someAnnotations = false;
    boolean haveSEI = portType.getServiceInterface() != null;
    if (!haveSEI)
    {
      // Only applies without a declared service interface. If any operation is annotated, not
      // excluded and not infrastructure, then valid but unannotated operations go to errors instead of
      // being added.
      for (int i = 0; !someAnnotations && i < avail; i++)
      {
        SOAPOperationBinding opBd = (SOAPOperationBinding)available.get(i);        JavaOperation op = (JavaOperation)opBd.getOperation();
        someAnnotations |=
         op.isAnnotated() && !op.isExcluded() && !op.isInfrastructure();
      }
    }
    List toAdd = new ArrayList();
    for (int i = 0; i < avail; i++)
    {
      SOAPOperationBinding opBd = (SOAPOperationBinding)available.get(i);
      JavaOperation op = (JavaOperation)opBd.getOperation();
      // Annotated operations are taken even when their binding is invalid. Excluded and
      // infrastructure operations are skipped silently and not reported in errors.
      if (op.isAnnotated() || (opBd.isValid() && !someAnnotations))
      {
        if (op.isExcluded() || op.isInfrastructure())
        {
          continue; // do nothing to exclude these methods
        }
        toAdd.add(op);
      }
      else
      {
        errors.put(opBd.getOperation(), opBd.getReasonsWhyInvalid());
      }
    }
    // Operations are collected first and added afterwards, so adding does not change the list
    // being scanned.
    for (int i = 0; i < toAdd.size(); i++)
    {
      portType.addOperation((JavaOperation)toAdd.get(i));
    }
    return portType.getOperations().size();
  }

  /**
   * Obtains operation bindings which are possible from an operation
   * standpoint, based on the implementation class and/or service
   * interface.
   *
   * @param jpt the port type to check for eligible operation bindings
   * @param binding a binding to look for
   * @return the possible operations, or an empty <code>List</code>
   *  if no operation bindings can be determined.
   */
  public List<OperationBinding> getAvailableOperationBindings(JavaPortType jpt, Binding binding)
  {
    List<OperationBinding> availableOps = new ArrayList<OperationBinding>();
    Set reserved;
    // EJB port types exclude the bean's reserved methods and ejbCreate. Without an EJB engine no
    // operations are offered at all.
    if (jpt instanceof EJB21PortType || jpt instanceof EJB30PortType)
    {
      EjbEngine ejb = ((EJBPortType)jpt).getEjbEngine();
      if (ejb == null)
      {
        return availableOps; // no ejb
      }
      reserved = new HashSet(ejb.getEjbReservedMethods());
      reserved.add("ejbCreate");
    }
    else
    {
      reserved = Collections.EMPTY_SET;
    }

    Set methods = new HashSet();
    JavaClass si = jpt.getServiceInterfaceJOT();
    JavaClass jc = jpt.getClassJOT();
    if (jc != null)
    {
      methods.addAll(jc.getDeclaredMethods());
    }
    if (si != null)
    {
      methods.addAll(si.getMethods());
    }

    // Neither class resolved to any methods, so an empty list is returned without looking at the
    // binding.
    if (methods.isEmpty())
    {
      return availableOps;
    }

    List opBindings = binding.getOperationBindings();
    Set<String> existing = new HashSet<String>(opBindings.size());
    Set usedNames = new HashSet();
    // Operations already bound are kept and recorded by name plus type signature, so the scan
    // below does not create a second operation for the same Java method. The implementation class
    // is searched before the interface.
    for (int i = 0; i < opBindings.size(); i++)
    {
      OperationBinding opBd = (OperationBinding)opBindings.get(i);
      JavaOperation op = (JavaOperation)opBd.getOperation();
      JavaMethod found = null;
      if (jc != null)
      {
        found = op.findMethod(jc);
      }
      if (found == null && si != null)
      {
        found = op.findMethod(si);
      }
      if (found != null)
      {
        existing.add(found.getName() + found.getTypeSignature());
        // Validity is cleared so the priming pass below recomputes it against the current classes.
        opBd.clearValidity();
        availableOps.add(opBd);
        usedNames.add(op.getName());
      }
    }

    // Methods inherited from java.lang.Object, including overrides such as toString, are never
    // offered as operations.
    removeMethodsBelongingToObject(methods);

    Iterator it = methods.iterator();
    List newOps = new ArrayList();
    while (it.hasNext())
    {
      JavaMethod method = (JavaMethod)it.next();
      String sig = method.getName() + method.getTypeSignature();
      boolean match = false;
      // A method matches if its name and signature are already recorded, or if its bare name is
      // reserved. Reserved names are compared without a signature, so every overload of a reserved
      // EJB method is skipped.
      for (String next : existing)
      {
        match = match || next.equals(sig);
      }
      match = match || reserved.contains(method.getName());
      if (!match)
      {
        // The signature is recorded immediately, so a later overload with the same signature is
        // not turned into a second operation.
        existing.add(sig); // add to catch overloading
        JavaOperation newOp = new JavaOperation(method, jpt);
        // Name clashes get a numeric suffix starting at 2. For example a second "add" becomes
        // "add_2" and a third "add_3", and such operations are flagged as overloaded.
        int num = 2;
        String base = newOp.getName();
        while (usedNames.contains(newOp.getName()))
        {
          newOp.setName(base + "_" + String.valueOf(num++));
        }
        usedNames.add(newOp.getName());
        if (!base.equals(newOp.getName()))
        {
          newOp.setOverloaded(true);
        }
        // The operation must be attached to the port type before the binding can hand out an
        // operation binding for it. An IllegalArgumentException means it could not be attached,
        // and it is left out entirely.
        try
        {
          // the operation has to be added so the binding can
          // provide an operation binding for validation.
          jpt.addOperation(newOp);
          newOps.add(newOp);
          availableOps.add(binding.getBindingOf(newOp));
          newOp.processAnnotations();
        }
        catch (IllegalArgumentException ex)
        {
          // ignore it - method could not be added
          continue;
        }
      }
    }
    // Validity is computed here, while the new operations are still attached to the port type. The
    // results stay cached in the returned bindings after the operations are detached below.
    for (int i = 0; i < availableOps.size(); i++)
    {
      availableOps.get(i).isValid(); // prime validation
    }
    // remove the new operations again
    for (int i = 0; i < newOps.size(); i++)
    {
      jpt.removeOperation((JavaOperation)newOps.get(i));
      ((JavaOperation)newOps.get(i)).setOwner(jpt);
    }

    return availableOps;
  }

  /**
   * Sets holder parameters to in/out mode and adds them as headers where
   * the operation binding's style calls for it.
   */
  void defaultParameterDirectionsAndHeaders()
  {
    List ops = getDefaultPortType().getOperations();
    JavaClass holderClass =
      getJavaManager().getClass("javax.xml.rpc.holders.Holder");
    if (holderClass != null)
    {
      JavaType holderType = holderClass.getResolvedType();
      if (holderType != null)
      {
        SOAPBinding bdg = getDefaultSOAPBinding();
        for (int i = 0; i < ops.size(); i++)
        {
          JavaOperation next = (JavaOperation)ops.get(i);
          SOAPOperationBinding opBd =
            (SOAPOperationBinding)bdg.getBindingOf(next);
          List params = next.getJavaParameters();
          for (int j = 0; j < params.size(); j++)
          {
            JavaParameter jp = (JavaParameter)params.get(j);
            JavaClass pc =
              getJavaManager().getClass(jp.getType());
            if (pc != null)
            {
              Collection interfaces = pc.getInterfaces();
              Iterator iter = interfaces.iterator();
              while (iter.hasNext())
              {
                JavaType jt = (JavaType)iter.next();
                if (holderType.equals(jt))
                {
                  jp.setMode(JavaParameter.MODE_INOUT);
                  if (opBd.getStyle() == SOAPBinding.STYLE_DOCUMENT)
                  {
                    opBd.addHeader(new ParameterHeader(jp, opBd));
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  void removeMethodsBelongingToObject(Collection methods)
  {
    Iterator it = methods.iterator();
    while (it.hasNext())
    {
      JavaMethod method = ((JavaMethod)it.next());
      JavaMethod overridden = method;
      // Follows only the first overridden method at each level up the hierarchy. The method is
      // removed as soon as any method in that chain is declared by java.lang.Object.
      while (overridden != null)
      {
        JavaClass decl = overridden.getOwningClass();
        if (decl.getQualifiedName().equals("java.lang.Object"))
        {
          it.remove();
          break;
        }
        Collection allOverridden = overridden.getOverriddenMethods();
        if (allOverridden.isEmpty())
        {
          overridden = null;
        }
        else
        {
          overridden = (JavaMethod)allOverridden.iterator().next();
        }
      }
    }
  }

  /**
   * Answers whether a name should be considered publishable.
   *
   * @param project the project used to resolve EJB usage
   * @param className the name of a Java class to check.
   * @param isBeanStyle <code>true</code> if the entity is
   *                    known to be a bean-style method, or
   *                    <code>false</code> if it is known to be
   *                    an EJB component.
   * @param modifiers the modifiers reflecting
   *  properties of this object.
   * @return false if this entity should not be published.
   * @deprecated
   */
  @Deprecated
  public static boolean isPublishable(Project project, String className, boolean isBeanStyle,
    int modifiers)
  {
    // Non-public entities are never published. A non-bean entity is published when the EJB status
    // is 1. A bean-style entity is refused when the status is 2. Otherwise the result equals
    // isBeanStyle.
    if (Modifier.isPublic(modifiers))
    {
      int ejbStatus = EJBUtil.getEJBUse(className, project);
      if (!isBeanStyle && ejbStatus == EJBUtil.EJB_REMOTE_INTERFACE)
      {
        return true;
      }
      else if (isBeanStyle && ejbStatus == EJBUtil.EJB_BEAN_CLASS)
      {
        return false; // never publish an EJB
      }
      // otherwise, return isBeanStyle
      return isBeanStyle;
    }
    else
    {
      return false;
    }
  }


  private boolean isJaxWS()
  {
    boolean isJaxWs = false;
    // The project's service platform decides when it has one. Otherwise the stored target platform
    // decides, and without that the project's client style.
    PlatformUtils.Platform p = PlatformUtils.getServicePlatform(getTargetProject());
    if (p == PlatformUtils.Platform.NONE)
    {
        Object o = getTargetPlatform();
        if (o == null) {
            PlatformUtils.ClientStyle cs = PlatformUtils.getClientStyle(getTargetProject());
            isJaxWs = cs == PlatformUtils.ClientStyle.JAX_WS;
            }
        else {
            isJaxWs = PlatformUtils.JAXWS_VALIDSET.contains(o)
              || o == PlatformUtils.ClientStyle.JAX_WS;
            }
    }
    else
    {
        isJaxWs = PlatformUtils.JAXWS_VALIDSET.contains(p);
        }
    return isJaxWs;
  }

  /**
   * Static method for creating a WebService object from a given class and
   * service URI.
   *
   * @param targetNamespace the service URI
   * @param className the name of the class
   * @param errors a <code>Map</code> for errors
   */
  public static JavaWebService configureDefaultService(
    URI targetNamespace, String className,
    Map errors) throws WebServiceException
  {
    JavaWebService svc = new JavaWebService(targetNamespace, className);
    JavaPortType jpt = svc.getDefaultPortType();
    JavaClass impl = jpt.getClassJOT();
    if (impl == null)
    {
      throw new WebServiceException(
        ModelArb.format(127, jpt.getClassName()));
    }
    // Nested classes are rejected. Only top-level classes can be the implementation.
    if (impl.getOwningClass() != null)
    {
      throw new WebServiceException(
        ModelArb.format(128,
          jpt.getClassName()));
    }
    // Only a declared no-argument constructor is checked, and it must be public. A class with no
    // declared no-argument constructor passes this check.
    Collection ctrs = impl.getDeclaredConstructors();
    Iterator it = ctrs.iterator();
    while (it.hasNext())
    {
      JavaMethod ctr = (JavaMethod)it.next();
      if (!ctr.getParameters().isEmpty())
      {
        continue;
      }
      if (!ctr.isPublic())
      {
        throw new WebServiceException(
          ModelArb.format(130,
            jpt.getClassName()));
      }
      break; // we have a public default constructor
    }
    // The service is returned with an edit already begun.
    svc.beginEdit();
    String tns = getDefaultTargetNamespaceFromClassRpc(className);
    if (!svc.isTargetNamespaceDefined())
    {
      svc.setTargetNamespace(URI.create(tns));
    }
    svc.setTypeNamespace(URI.create(tns + "types/"));
    SOAPBinding binding = svc.getDefaultSOAPBinding();
    binding.setDefaultStyle(SOAPBinding.STYLE_DOCUMENT);
    binding.setDefaultInputUse(SOAPBinding.USE_LITERAL);
    binding.setDefaultOutputUse(SOAPBinding.USE_LITERAL);
    return svc;
  }

  /**
   * Given a className, derives a default target namespace of the form
   * http://package/.
   *
   * @return a target namespace for the className
   */
  static String getDefaultTargetNamespaceFromClassRpc(String sei)
  {
    int i = sei.lastIndexOf('.');
    String forwardsPackage = (i == -1)? "": sei.substring(0, i);
    return "http://" + forwardsPackage + '/';
  }

  public static String getDefaultTargetNamespaceFromClassWs(String sei)
  {
    return getDefaultTargetNamespaceWsImpl(sei, true);
  }

  /**
   * For calculating target namespace when we only have a package
   */
  public static String getDefaultTargetNamespaceFromPackageWs(String pack)
  {
    return getDefaultTargetNamespaceWsImpl(pack, false);
  }

  private static String getDefaultTargetNamespaceWsImpl(final String string, final boolean fromClass)
  {
    String[] components = string.split("\\.");
    StringBuffer sb = new StringBuffer("http://");
    for (int i = components.length - (fromClass ? 2 : 1); i >= 0; i--)
    {
      sb.append(components[i]);
      if (i > 0)
      {
        sb.append('.');
      }
    }
    sb.append('/');
    return sb.toString();
  }

  /**
   * Utility to log a set of errors in groups by op binding. Modifies
   * allErrors by removing all op-binding errors.
   */
  protected static void logErrorsInGroups(
    PrintWriter errorWriter, List allErrors, List opBds)
  {
    List orderedLines = new ArrayList();
    for (int i = 0; i < opBds.size(); i++)
    {
      OperationBinding opBd = (OperationBinding)opBds.get(i);
      String[] reasons = opBd.getReasonsWhyInvalid();
      if (reasons != null && reasons.length > 0)
      {
        // format line and add it to the correct spot in orderedLines
        orderedLines.add(ModelArb.format(149,
          opBd.getOperation().getName()));
        for (int j = 0; j < reasons.length; j++)
        {
          orderedLines.add("\t" + reasons[j]);
          allErrors.remove(reasons[j]);
        }
      }
    }

    // write system errors first
    for (int i = 0; i < allErrors.size(); i++)
    {
      errorWriter.println(allErrors.get(i));
    }
    if (!allErrors.isEmpty())
    {
      errorWriter.println();
    }
    // append remaining message form parts
    for (int i = 0; i < orderedLines.size(); i++)
    {
      errorWriter.println(orderedLines.get(i));
    }
  }
  private static Validator s_validator;

  /**
   * Java manager used to resolve classes; cleared when the target project
   * changes.
   */
  private JavaManager m_jotManager;

  /**
   * Keyed by Binding. Entries are dropped when a related binding, port type or operation changes,
   * and the map is emptied on undo.
   */
  private Map m_validationMaps = new HashMap();

  /**
   * Old URI used to parse invalid port type names properly during service name
   * changes.
   */
  private URI m_oldURI;

  /**
   * One annotation processor per service, used for reading annotations and resetting
   * annotation-only properties.
   */
  private AnnotationProcessor m_proc = new AnnotationProcessor();
}
