package oracle.jdeveloper.webservices.model.java;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.data.HashStructure;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceFileListener;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.java.mapping.MappingFileReader;
import oracle.jdeveloper.webservices.model.java.mapping.MethodMapping;
import oracle.jdeveloper.webservices.model.java.mapping.SEIMapping;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdevimpl.webservices.util.URIUtil;

/**
 * Java-centric implementation of PortType.
 */
public class JavaPortType extends PortType implements SourceFileListener {
    /**
     * Key in the HashStructure used to represent this model, which stores
     * whether source is present for the Java class the PortType maps to.
     */
    public static final String PT_CLASS_EXISTS = "PT_CLASS_EXISTS";
    public static final String PT_ANNOTATIONS = "PT_ANNOTATIONS";
    /**
 * Key in the HashStructure used to represent this model, which stores
 * the name of the auto generated service interface.
 */
    private static final String AUTO_SERVICE_INTERFACE = "AUTO_SERVICE_INTERFACE";
    private static Validator s_validator;
    private List<JavaOperation> m_addMethods = new ArrayList<JavaOperation>();
    private List<JavaOperation> m_removeMethods = new ArrayList<JavaOperation>();
    /**
     * Each entry is {old operation, new operation}, recorded by renameOperation.
     */
    private List<JavaOperation[]> m_renameMethods = new ArrayList<JavaOperation[]>();
    private SourceFile m_autoServiceInterfaceFile;
    private String[] m_serviceInterfaces;
    private List<String> m_annotationErrorDescriptions = new ArrayList<String>();
    private List<Annotation.InvalidAnnotation> m_annotationErrors = new ArrayList<Annotation.InvalidAnnotation>();
    protected JavaWebService m_owner;
    private String [] m_beansFound;
    private AnnotationProcessor m_proc = new AnnotationProcessor();
    private boolean m_doingUpdating = false;
    /**
     * Key in the HashStructure used to represent this model, which stores
     * the Java class the PortType maps to.
     */
    public static final String PT_CLASS = "PT_CLASS";
    /**
     * Key in the HashStructure used to represent this model, which stores
     * the Java interface the PortType maps to.
     */
    public static final String PT_SERVICE_INTERFACE = "PT_SERVICE_INTERFACE";
    protected JavaClass m_lastClassJOT;
    protected JavaClass m_lastServiceInterfaceJOT;
    protected SourceFile m_classFile;
    protected SourceFile m_serviceInterfaceFile;
    private boolean m_operationsNeedRefreshing = false;

    /**
     * Default constructor calls PortType. The PortType returned cannot be
     * used to do anything, and should only be used to create one from
     * a serialised form.
     */
    public JavaPortType() {
        super();
    }

    /**
     * Constructs an empty PortType. This returned object can be used but not
     * added to a service.
     * @param name The fully qualified name of the portType
     * @throws NullPointerException If name is null
     * @throws IllegalArgumentException if name is invalid
     */
    public JavaPortType(QName name) {
        super(name);
    }

    /**
     * Used internally by the data model.
     * @param storage The backing data store
     */
    public JavaPortType(HashStructure storage) {
        super(storage);
        // A model loaded from storage rebuilds its operations from source on first use instead of
        // trusting the stored list.
        m_operationsNeedRefreshing = true;
    }


    /**
     * Gets a fully resolved Java interface this PortType maps to.
     * @return a JavaClass.
     */
    public JavaClass getServiceInterfaceJOT() {
        // A cached source file is reused until it expires. A source hit caches its file and
        // attaches this object as a listener. A binary class is not cached, so it is looked up
        // again on every call. A class found inside the project output directory is rejected.
        JavaManager jm = (m_owner == null) ? null : m_owner.getJavaManager();
        
        if (m_serviceInterfaceFile != null && !m_serviceInterfaceFile.isExpired()) {
            return m_serviceInterfaceFile.getPrimaryClass();
        }
        if (jm != null && getServiceInterface() != null) {
            SourceClass sc = jm.getSourceClass(getServiceInterface());
            if (sc != null) {
                m_serviceInterfaceFile = sc.getOwningSourceFile();
                m_serviceInterfaceFile.addSourceFileListener(this);
                return sc;
            } else {
                JavaClass jc = jm.getClass(getServiceInterface());
                if (jc != null && isNonDeletedClass(jc)) {
                    return jc;
                }
            }
        }
        return null;
    }

    /**
     * Gets a fully resolved Java class this PortType maps to, without
     * creating any operations.
     * @return a JavaClass.
     */
    public JavaClass getClassJOT() {
        // A cached source file is reused until it expires. A source hit caches its file and
        // attaches this object as a listener. A binary class is not cached, so it is looked up
        // again on every call. A class found inside the project output directory is rejected.
        JavaManager jm = (m_owner == null) ? null : m_owner.getJavaManager();
        
        if (m_classFile != null && !m_classFile.isExpired()) {
            return m_classFile.getPrimaryClass();
        }
        
        if (jm != null && this.getClassName() != null) {
            SourceClass sc = jm.getSourceClass(this.getClassName());
            
            if (sc != null) {
                m_classFile = sc.getOwningSourceFile();
                m_classFile.addSourceFileListener(this);
                return sc;
            } else {
                JavaClass jc = jm.getClass(getClassName());
                if (jc != null && isNonDeletedClass(jc)) {
                    
                    return jc;
                }
            }
        }
        
        return null;
    }


    /**
     * The fully qualified name of the Java interface this PortType represents.
     * @return the fully qualified name of the interface
     */
    public String getServiceInterface() {
        return m_storage.getString(PT_SERVICE_INTERFACE);
    }

    /**
     * The fully qualified name of the Java class this PortType represents.
     * @return the fully qualified name of the class
     */
    public String getClassName() {
        return m_storage.getString(PT_CLASS);
    }

    /**
     * Sets the fully qualified name of the Java interface this PortType
     * represents.
     * @param serviceInterface The service interface to set
     * @throws IllegalArgumentException If serviceInterface is invalid
     */
    public void setServiceInterface(String serviceInterface) throws IllegalArgumentException {
        setServiceInterface(serviceInterface, true);
    }

    private void setServiceInterface(String serviceInterface,
                                     boolean updateModel) throws IllegalArgumentException {
        if (serviceInterface != null && !JotNames.isValidClassName(serviceInterface))
            throw new IllegalArgumentException(ModelArb.format(97, serviceInterface));
        //clear the generated name
        if (serviceInterface != null)
            setAutoGeneratedServiceInterface(null, false);
        if (m_serviceInterfaceFile != null) {
            m_serviceInterfaceFile.removeSourceFileListener(this);
            m_serviceInterfaceFile = null;
        }

        String oldSEI = m_storage.getString(PT_SERVICE_INTERFACE);

        // The change test uses the untrimmed argument, while the refresh test below uses the
        // trimmed value. An input differing only by surrounding spaces can therefore fire a
        // property change without forcing a refresh.
        boolean changed = ModelUtil.areDifferent(serviceInterface, oldSEI);
        serviceInterface = WebService.trim(serviceInterface);
        // A blank name after trimming is treated as null, so the key is removed rather than stored
        // empty.
        if (serviceInterface != null && serviceInterface.length() == 0)
            serviceInterface = null;
        if (serviceInterface == null) {
            m_storage.remove(PT_SERVICE_INTERFACE);
        } else {
            m_storage.putString(PT_SERVICE_INTERFACE, serviceInterface);
        }
      // The operations are marked stale, and the stored "OP_" entry dropped, only when the stored
      // SEI really changes.
      if ((serviceInterface == null && oldSEI != null) ||
          (serviceInterface != null && oldSEI == null) ||
          (serviceInterface != null && !serviceInterface.equals(oldSEI))) {
        m_operationsNeedRefreshing = true;
        m_storage.remove("OP_");
      }
      
      if (updateModel) {
          if (getOwningService() != null) {
              getOwningService().structureChanged(this, JavaWebService.CHG_JAVA_SEI_CLASS_CHANGED);
              getOwningService().structureChanged(this, WebService.CHG_OWNED_FILES_CHANGED);
          }
          if (changed)
            objectChanged(WebService.CHG_PROP_CHANGE);
      }
      // Resolves the new interface, which attaches a listener to its source file if one is found.
      getServiceInterfaceJOT();
    }

    /**
     * sets the auto generated service interface name.
     * @param serviceInterface
     */
    public void setAutoGeneratedServiceInterface(String serviceInterface) {
        setAutoGeneratedServiceInterface(serviceInterface, true);
    }

    void setAutoGeneratedServiceInterface(String serviceInterface,
                                          boolean updateModel) {
        if (serviceInterface != null)
          setServiceInterface(null, false);

        String oldSEI = m_storage.getString(AUTO_SERVICE_INTERFACE);

        boolean changed =
            ModelUtil.areDifferent(serviceInterface, getAutoGeneratedServiceInterface());

        //do not compute the affected operations if this has not been created yet
        if (getClassName() != null && m_autoServiceInterfaceFile != null) {
            m_autoServiceInterfaceFile.removeSourceFileListener(this);
            m_autoServiceInterfaceFile = null;
        }
        m_storage.putString(AUTO_SERVICE_INTERFACE, serviceInterface);
        
        // This runs whether or not a class name is set, so the cached file is always dropped
        // before being resolved again below.
        if (m_autoServiceInterfaceFile != null) {
            m_autoServiceInterfaceFile.removeSourceFileListener(this);
            m_autoServiceInterfaceFile = null;
        }
        
        if ((serviceInterface == null && oldSEI != null) ||
            (serviceInterface != null && oldSEI == null) ||
            (serviceInterface != null && !serviceInterface.equals(oldSEI))) {
            m_operationsNeedRefreshing = true;
            m_storage.remove("OP_");
        }
        
        if (updateModel) {
            if (getOwningService() != null) {
                getOwningService().structureChanged(this, JavaWebService.CHG_JAVA_SEI_CLASS_CHANGED);
                getOwningService().structureChanged(this, WebService.CHG_OWNED_FILES_CHANGED);
            }
            if (changed)
              objectChanged(WebService.CHG_PROP_CHANGE);
        }
        getAutoGeneratedServiceInterfaceJOT();
    }

    /**
     * gets the last auto generated service interface name
     * @return
     */
    public String getAutoGeneratedServiceInterface() {
        return m_storage.getString(AUTO_SERVICE_INTERFACE);
    }

    /**
     * Gets the list of operations which will be added by the next update of
     * operations on this PortType. This list will be cleared if the implementation
     * class changes, or the operations are directly added to or removed from
     * Binding.
     * @return A new list of JavaOperations to be added
     */
    public List getAddMethods() {
        return new ArrayList<JavaOperation>(m_addMethods);
    }

    /**
     * Gets the list of operations which will be removed by the next update of
     * operations on this PortType. This list will be cleared if the implementation
     * class changes, or the operations are directly added to or removed from
     * Binding.
     * @return A new list of JavaOperations to be removed
     */
    public List getRemoveMethods() {
        return new ArrayList<JavaOperation>(m_removeMethods);
    }

    /**
     * Gets the list of operations which will be renamed from (JavaOperation[0]) to
     * (JavaOperation[1]) by the next update of operations on this PortType. This
     * list will be cleared if the implementation class changes, or the operations
     * are directly added to or removed from Binding.
     * @return A new list of JavaOperations to be renamed
     */
    public List getRenameMethods() {
        return new ArrayList<JavaOperation[]>(m_renameMethods);
    }


    /**
     * Gets the default name based on this PortType's implementing class.
     * @return if set, the class name, with any package names removed,
     * otherwise an empty string.
     */
    public String getDefaultName() {
        String impl = getClassName();
        // Example: "pkg.Hello" gives "Hello". The service and port defaults below give
        // "HelloService" and "HelloPort".
        return (impl == null) ? "" : JotNames.getShortClassName(impl);
    }
    /**
     * Returns the default service name for this JavaPortType.
     * @return the service name, created by taking the implementing class of the
     * owning WebService and adding "Service" If the implementing Class is not set,
     * an empty String is returned
     */
    public String getDefaultServiceName() {
        String impl = getClassName();
        return (impl == null) ? "" : JotNames.getShortClassName(impl) + "Service";
    }
    /**
     * Returns the default port name for this JavaPortType.
     * @return the port name, created by taking the implementing class of the
     * owning WebService and adding "Port" If the implementing Class is not set,
     * an empty String is returned
     */
    public String getDefaultPortName() {
        String impl = getClassName();
        return (impl == null) ? "" : JotNames.getShortClassName(impl) + "Port";
    }


    /**
     * Set the class name for this PortType.
     * @param className The fully qualified name of the class to set to
     * @throws IllegalArgumentException If the class name is invalid
     */
    public void setClassName(String className) {
      setClassName(false, className, true);
    }

    /**
     * Set the class name for this PortType.
     * @param className The fully qualified name of the class to set to
     * @throws IllegalArgumentException If the class name is invalid
     */
    public void resetClassName(String className) {
      setClassName(true, className, true);
    }

    /**
     * When isReuse is true, the change is treated as real even for the same name. The port name
     * and port type name are reset to defaults, and the service URI is rederived. This path needs
     * m_owner to be non-null. A null or blank name is rejected before the format check.
     */
    void setClassName(boolean isReuse,
                      String className,
                      boolean resetOperationChanges) throws IllegalArgumentException {
        if (className == null || className.trim().length() == 0) {
            throw new IllegalArgumentException(ModelArb.getString(96));
        }
        if (!JotNames.isValidClassName(className)) {
            throw new IllegalArgumentException(ModelArb.format(97, className));
        }
        boolean changed = isReuse || ModelUtil.areDifferent(className, getClassName());

        // Cleanup only happens when a class was already set: the old file listener is removed and
        // the cached interface list is dropped. The pending operation queues are cleared only when
        // the name changed and resetOperationChanges is true.
        if (getClassName() != null) {
            if (m_classFile != null) {
                m_classFile.removeSourceFileListener(this);
                m_classFile = null;
            }
            m_serviceInterfaces = null;
            if (changed && resetOperationChanges) {
                clearMethodUpdateLists();
            }
        }

        // The new name must be stored before getDefaultName() is called below, so the defaults
        // come from the new class.
        m_storage.putString(PT_CLASS, className);

        SOAPPort port = null;
        String origServiceName = null;
        if (isReuse) {
            port = m_owner.getDefaultPort();
            port.makeNameDefault();
            this.makeNameDefault();
            String defaultPortTypeName = this.getDefaultName();

            setName(new QName("USE_OWNER_TNS", defaultPortTypeName));
          
            if (m_owner.canEditURI() ) {
                try {
                    String defaultServiceName = this.getDefaultServiceName();
                    // If the short name does not form a valid URI, the exception is ignored and
                    // the URI keeps its old value.
                    m_owner.setURI(new URI(defaultServiceName));
                } catch (URISyntaxException ex) {
                }
            }
          
        }

        // Annotations are read only for a changed class, only when the model did not come from
        // WSDL, and only when the class has source. Errors are appended to the error lists, which
        // are not cleared here.
        if (changed && !m_createdFromWSDL && m_owner != null &&
            (!m_owner.isNewModel() || !m_owner.isWSDLSpecified())) {
            //dont do any of this if it is from WSDL
            if (getClassJOT() != null && getClassJOT().isSourceElement()) {
                try {
                    m_proc.readAnnotations(m_owner);
                } catch (AnnotationException ex) {
                    m_annotationErrorDescriptions.addAll(ex.getErrorDescriptions());
                    m_annotationErrors.addAll(ex.getErrors());
                    
                } catch (WebServiceException wex) {
                  String[] msgs = wex.getAllMessages();
                  for (int i=0;i<msgs.length;i++) {
                      m_annotationErrorDescriptions.add(msgs[i]);
                  }
                }
            }
        }
        if (isReuse) {

           String serviceName = m_owner.getURI().toString();
            //the default name for an implementing class has been changed,
            //change the service name too - but only if user has  not specified
          //that they want a given service name - then always use it!
          if (!this.hasServiceNameSpecified()) {
            String shortClassName = JotNames.getShortClassName(className);
            URI uri =
                URI.create(WebServiceManager.getDefaultServiceName(m_owner.getTargetProject(),
                                                                   shortClassName));
            if (!uri.toString().equals(serviceName)) {
              m_owner.setURI(uri);
            }
          }
        }

        if (changed) {
            objectChanged(WebService.CHG_PROP_CHANGE);
            if (getOwningService() != null) {
                getOwningService().structureChanged(this, JavaWebService.CHG_JAVA_IMPL_CLASS_CHANGED);
                getOwningService().structureChanged(this, WebService.CHG_OWNED_FILES_CHANGED);
            }
        }
        // Resolves the new class, which attaches a listener to its source file.
        getClassJOT();
    }

   /**
    * Returns true when the class carries a javax.jws.WebService annotation whose serviceName
    * parameter has a string value. Annotations whose type cannot be resolved are skipped, and only
    * the first matching annotation is looked at.
    */
   private boolean hasServiceNameSpecified() {

   
    
   boolean specified = false;
      JavaManager jm = m_owner.getJavaManager();
      SourceClass sc = jm.getSourceClass(getClassName());
      Collection<JavaAnnotation> col = sc.getAnnotations();
      for (JavaAnnotation ant : col) {
          JavaType resolvedJavatype = ant.getResolvedType();
          if (resolvedJavatype == null) {
              continue;
          }
        String name = resolvedJavatype.getQualifiedName();
        if (name.equals("javax.jws.WebService")) {
          Annotation wsAnnotation = new Annotation(ant);
          Annotation.Parameter param = wsAnnotation.getFirstParameter("serviceName");
          specified = param.getStringValue() != null;
          break;
        }
    }
      return specified;        
  }

    /**
     * Gets the errors found when reading annotations from WebService.
     * This list is read only.
     * @return
     * @category Annotations
     * @category Java
     */
    public List<String> getAnnotationErrorDescriptions() {
        // Returns the backing list itself, not a copy; setClassName appends to it.
        return m_annotationErrorDescriptions;
    }

    /**
     * Gets the InvalidAnnotation instances found when reading annotations from WebService.
     * This list is read-only.
     * @return
     * @category Annotations
     * @category Java
     */
    public List<Annotation.InvalidAnnotation> getAnnotationErrors() {
        return m_annotationErrors;
    }
    
    /**
     * Gets the default PortType Validator.
     * @return The default validator
     */
    protected Validator getDefaultValidator() {
        // Created on first use and shared by all instances.
        if (s_validator == null) {
            s_validator = new JavaPortTypeValidator(true);
        }
        return s_validator;
    }

    /**
     * Loads the operations, keeping the excluded ones.
     */
    protected void linkChildren() {
        // Passes false so that excluded operations stay in the loaded list.
        getOperations(false);
    }

    /**
     * Drops the cached file that expired along with its listener. If that file is not open in the
     * IDE, the cache stays empty and the next getter resolves it again lazily. Otherwise the class
     * or interface is resolved again at once.
     */
    public void expiredUpdate(SourceFile file) {
        // While this flag is true, expiry notices are ignored and the cached files are kept.
        if (m_doingUpdating) {
          return;
        }
        boolean isClass = false;
        boolean isSei = false;
        if (file == m_classFile) {
            isClass = true;
            m_classFile.removeSourceFileListener(this);
            m_classFile = null;

        } else if (file == m_serviceInterfaceFile) {
            isSei = true;
            m_serviceInterfaceFile.removeSourceFileListener(this);
            m_serviceInterfaceFile = null;
        } else if (file == m_autoServiceInterfaceFile) {
            isSei = true;
            m_autoServiceInterfaceFile.removeSourceFileListener(this);
            m_autoServiceInterfaceFile = null;

        }
        Node fileNode = NodeFactory.find(file.getURL());
        if (fileNode == null || !fileNode.isOpen()) {
          //dont try to recalculate the model object if we are not open 
          return;
        }
        if (isClass) {
            m_classFile = null;
            getClassJOT();
            if (m_classFile != null)
                m_classFile.addSourceFileListener(this);
        } else if (isSei) {
            m_serviceInterfaceFile = null;
            m_autoServiceInterfaceFile = null;
            getServiceInterfaceJOT();
            getAutoGeneratedServiceInterfaceJOT();
            if (m_serviceInterfaceFile != null)
                m_serviceInterfaceFile.addSourceFileListener(this);
            else if (m_autoServiceInterfaceFile != null) {
                m_autoServiceInterfaceFile.addSourceFileListener(this);
            }
        }
    }

  public void changeUpdate(SourceFile file,
                           SourceTransaction transaction) {
  }

    public void setName(QName name) {
        QName oldName = getName();
        boolean wasDefault = this.hasDefaultName();
        super.setName(name);
        //if a generated interface name exists
        if (getAutoGeneratedServiceInterface() != null &&
            ! oldName.equals(name) && wasDefault) {
          setAutoGeneratedServiceInterface(deriveSEIName(), true);
        }
    }

    /**
     * If a Java class is set, the default name is the short class name in the
     * "USE_OWNER_TNS" namespace.
     * @return ("USE_OWNER_TNS", class name if set) or the value
     * from {@link PortType#derivePortTypeName()}
     */
    protected QName derivePortTypeName() {
        // Example: class pkg.Hello gives the name ("USE_OWNER_TNS", "Hello").
        if (getClassName() != null) {
            return new QName("USE_OWNER_TNS", getDefaultName());
        } else {
            return super.derivePortTypeName();
        }
    }

    /**
     * Sets the owning service.
     * @param owner The owning service
     */
    protected void setOwner(WebService owner) {
        super.setOwner(owner);
        // The owner must be a JavaWebService, otherwise the cast throws ClassCastException.
        m_owner = (JavaWebService) owner;
    }
    
    /**
     * Gets the list of Operations that this PortType holds, ensuring the
     * Operations are kept in synch after processing annotations.
     * @return A list of Operations for this PortType.
     */
    public List<Operation> getOperations() {
        return getOperations(true);
    }

    public List getOperations(boolean removeExcluded) {
        return getOperations(true, removeExcluded);
    }

    /**
     * Rebuilds the cached list when it is missing or flagged stale, and the flag is cleared before
     * anything else. The class and both interfaces are resolved before the class-name check, which
     * also attaches source listeners to any files found. With no class name, an empty list is
     * returned and m_operations is left untouched.
     */
    private List<Operation>  getOperations(boolean notify, boolean removeExcluded) {
        if (m_operations == null || m_operationsNeedRefreshing) {
          
            m_operationsNeedRefreshing = false;
            JavaClass jc = getClassJOT();
            JavaClass si = getServiceInterfaceJOT();
            JavaClass asi = getAutoGeneratedServiceInterfaceJOT();
            JavaPortType previous = (JavaPortType)getPreviousState();
            JavaClass oldSi = null;
            if (previous != null) {
              oldSi = previous.getAutoGeneratedServiceInterfaceJOT();
              if (oldSi == null) {
                oldSi = previous.getServiceInterfaceJOT();
              }
            }

            if (this.getClassName() == null) {
                return Collections.emptyList();
            }
            boolean hasAnnotations =
                ((m_owner != null) && (AnnotationProcessor.isClassExposed(jc, false) != null));
            // Property groups are collected from the old operations before the list is replaced.
            // Line 748 reattaches them to the matching rebuilt operations.
            Map toReattach = collectOldPropertyGroups(m_operations);
            if (jc == null) {
                m_operations = new ArrayList<>();

                addAndRemoveMethodChanges();
            } else if (AnnotationProcessor.serviceSuitableForAnnotation(m_owner) &&
                       hasAnnotations &&
                       si == null) {
              
              m_storage.remove("OP_");
                m_operations = new ArrayList<>();
                List methods = m_proc.getSelectedMethods(this);
                for (int i = 0; i < methods.size(); i++) {
                    JavaMethod next = (JavaMethod)methods.get(i);
                    JavaOperation newOp = new JavaOperation(next, this);

                    m_operations.add(newOp);
                    addOperationToStorage(newOp);
          
                }

                addAndRemoveMethodChanges();

                if (notify && getOwningService() != null) {
                    getOwningService().structureChanged(this,
                                                        JavaWebService.CHG_ALL_OPERATIONS_REPLACED);
                }            
                
                for (Operation op : m_operations) {
                  ((JavaOperation)op).processAnnotations();
                }
                makeOperationNamesUnique();
            } else if (si == null && asi == null && oldSi == null) {
              
                m_operations = new ArrayList(super.getOperations());
                addAndRemoveMethodChanges();
                
                //if the mapping file exists, take the operation names from it
                JavaWebService jws = (JavaWebService)getOwningService();
                if (URLFileSystem.exists(jws.getMappingFile())) {
                    updateFromRealMapping();
                } else {
                    makeOperationNamesUnique();
                }

            } else {
                m_storage.remove("OP_");
                m_operations =  new ArrayList<>();
                //One method/Operation per method in the interface
                Collection methods;
                if (si != null) {
                  methods = si.getMethods();
                } else if (asi != null) {
                  methods = asi.getMethods();
                } else {
                  methods= oldSi.getMethods();
                }
                m_owner.removeMethodsBelongingToObject(methods);

                JavaMethod method;
                Iterator it;
                for (it=methods.iterator();it.hasNext();) {
                  method = (JavaMethod)it.next();
                  if (asi != null && jc.getMethod(method.getName(), method.getParameterTypes()) == null) {
                    //there is an auto-generated SEI that does not match the impl. exclude it
                    continue;
                  }
                  JavaOperation newOp = new JavaOperation(method, this);
                  m_operations.add(newOp);
                  addOperationToStorage(newOp);
                }

                addAndRemoveMethodChanges();

                if (notify && getOwningService() != null) {
                    getOwningService().structureChanged(this,
                                                        WebService.CHG_ALL_OPERATIONS_REPLACED);
                }
                //if the mapping file exists, take the operation names from it
                JavaWebService jws = (JavaWebService)getOwningService();
                if (URLFileSystem.exists(jws.getMappingFile())) {
                    updateFromRealMapping();
                } else {
                    makeOperationNamesUnique();
                }

            }
            reattachMatchingGroups(m_operations, toReattach);
        } else if (removeExcluded && (m_addMethods.size() != 0 || m_removeMethods.size() != 0)) {
            //pending method changes: keep the excluded operations
            removeExcluded = false;
        }
        /*Work on a copy of the m_operations list*/
        List<Operation> operations = new ArrayList<Operation>(m_operations);
        if (removeExcluded) {
            removeExcludedOperations(operations);
        }
        return operations;
    }

    /**
     * Pending removals are applied before pending additions. An addition already in the list is
     * not added twice. Both queues are emptied afterwards, but m_renameMethods is left as it is.
     */
    private void addAndRemoveMethodChanges() {
        //take these too anyway
        m_operations.removeAll(m_removeMethods);
        Iterator iterator = m_addMethods.iterator();
        Operation next;
        while (iterator.hasNext()) {
            next = (JavaOperation)iterator.next();
            if (!m_operations.contains(next)) {
                m_operations.add(next);
            }
        }
        //then empty these lists
        m_removeMethods.clear();
        m_addMethods.clear();

    }

    /**
     * Creates a new instance of JavaOperation to be added to m_operations
     * @param storage The backing HashStructure
     * @return the new instance to be added
     */
    protected Operation newOperation(HashStructure storage) {
        return new JavaOperation(storage);
    }
    
    /**
     * Determines whether this port type is in effect a new form of oldPortType.
     * Included are all the checks in WSDL version plus rechecking for the
     * interface in Java mode, in the case where names are updated.
     * @param oldPortType 
     * @return If this port type is judged to be effectively a new form of
     * oldPortType.
     */
    protected boolean isNewFormOf(PortType oldPortType) {
        if (!(oldPortType instanceof JavaPortType))
            return false;
        JavaPortType ojpt = (JavaPortType)oldPortType;
        if (super.isNewFormOf(ojpt)) {
            return true;
        }
        //if my interface name is the same, or equal to the interface
        //derived next time from my class name, assume you are the same
        //or something got updated but we re still the same portType
        if (getServiceInterface() != null) {
            return getServiceInterface().equals(ojpt.getServiceInterface()) ||
                   getServiceInterface().equals(ojpt.getAutoGeneratedServiceInterface());
        } else if (getAutoGeneratedServiceInterface() != null) {
            return getAutoGeneratedServiceInterface().equals(ojpt.getServiceInterface()) ||
                   getAutoGeneratedServiceInterface().equals(ojpt.getAutoGeneratedServiceInterface());
        } else {
            return false;
        }
    }
    
    /**
     * Takes operations list and removes any excluded ones.
     * @param operations The list of operations to filter
     */
    private void removeExcludedOperations(List<Operation> operations) {
        Iterator<Operation> it = operations.iterator();
        while (it.hasNext()) {
          JavaOperation jo = (JavaOperation)it.next();
          if (jo.isExcluded() || jo.isInfrastructure()) {            
            it.remove();
          }
        }
        
    }

    /**
     * Copies the operations of this PortType to target.
     */
    void copyOperationsTo(JavaPortType target) {
        // Loads the list first if needed. The target's list is replaced by copies made with the
        // copy constructor, each one owned by the target.
        if (m_operations == null) {
            getOperations();
        }
        target.m_operations = new ArrayList(m_operations.size());
        for (int i = 0; i < m_operations.size(); i++) {
            JavaOperation op = (JavaOperation)m_operations.get(i);
            JavaOperation top = new JavaOperation(op);
            target.m_operations.add(top);
            top.setOwner(target);
        }
    }
    
    /**
     * Clears all the operation bindings that belong to this PortType in the
     * service
     */
    void clearOperations() {
      // Marks the list stale and clears the operation bindings of every binding for this port
      // type. m_owner must be set.
      m_operationsNeedRefreshing = true;
        List bindings = m_owner.getBindingsFor(this);
        for (int i = 0; i < bindings.size(); i++) {
            ((Binding)bindings.get(i)).clearOperationBindings();
        }

    }

    
    /**
     * Each getter runs first, so a file resolved only now is also detached; the getter attaches
     * it, and it is detached just after.
     */
    void detachFromSource() {
        getClassJOT();
        if (m_classFile != null) {
            m_classFile.removeSourceFileListener(this);
        }
        getServiceInterfaceJOT();
        if (m_serviceInterfaceFile != null) {
            m_serviceInterfaceFile.removeSourceFileListener(this);
        }
        getAutoGeneratedServiceInterfaceJOT();
        if (m_autoServiceInterfaceFile != null) {
            m_autoServiceInterfaceFile.removeSourceFileListener(this);
        }
    }

    void attachToSource() {
        getClassJOT();
        if (m_classFile != null) {
            m_classFile.addSourceFileListener(this);
        }
        getServiceInterfaceJOT();
        if (m_serviceInterfaceFile != null) {
            m_serviceInterfaceFile.addSourceFileListener(this);
        }
        getAutoGeneratedServiceInterfaceJOT();
        if (m_autoServiceInterfaceFile != null) {
            m_autoServiceInterfaceFile.addSourceFileListener(this);
        }
    }

   /**
    * After detaching, the caches are dropped, so the next getter resolves the files again and
    * attaches new listeners.
    */
   public void releaseJavaFiles() {
     detachFromSource();
     m_classFile = null;
     m_serviceInterfaceFile = null;
     m_autoServiceInterfaceFile = null;
   }
    
    private void checkOperationChangeIsLegal() {
        if (getClassName() == null) {
            throw new IllegalStateException(ModelArb.getString(58));
        }
    }
    
    /**
     * Adds a JavaOperation to the PortType, to be added to the Java
     * class. A class name must be set else this will throw
     * IllegalStateException.
     * @param add The JavaOperation to add
     * @throws IllegalStateException If no class name is set or the class cannot be updated
     * @throws IllegalArgumentException If add is already present
     */
    public void addOperation(JavaOperation add) {
        // If the class is resolved but not on the source path, the method must already exist in
        // it, and only the port type is changed. Otherwise the operation is queued for writing
        // into the class. A pending removal of the same operation cancels out instead of queueing
        // an addition.
        checkOperationChangeIsLegal();
        JavaClass jc = getClassJOT();
        
        //the class is not on the source path, the method must already exist
        if (jc != null && !isOnSourcePath(jc)) {
            if (add.findMethod(jc) == null) {
                throw new IllegalArgumentException(ModelArb.format(78, add, jc.getName()));
            }
            super.addOperation(add);
        } else {
            if (jc != null && !canUpdateClass()) {
                throw new IllegalStateException(ModelArb.getString(55));
            }
            getOperations();

            // The owner is set before the duplicate check and reset to null if the check fails.
            add.setOwner(this);
            if (m_operations.contains(add)) {
                add.setOwner(null);
                throw new IllegalArgumentException(ModelArb.format(8, add.getName()));
            }
            m_operations.add(add);
            if (m_removeMethods.contains(add))
                m_removeMethods.remove(add);
            else
                m_addMethods.add(add);
            if (m_owner != null)
                m_owner.structureChanged(add, WebService.CHG_OPERATION_ADDED);
        }
        objectChanged(WebService.CHG_PROP_CHANGE);
    }
    
    /**
     * Removes a JavaOperation from the PortType, if the implementing
     * Java class is specified, this will also be removed from the
     * implementing class. A class name must be set, else this
     * will throw an IllegalStateException.
     * @param remove The JavaOperation to remove
     * @throws IllegalStateException If no class name is set or the class cannot be updated
     * @throws IllegalArgumentException If remove is not present
     */
    public void removeOperation(JavaOperation remove) {
        // If the class is resolved but not on the source path, the class itself is left alone.
        // Otherwise the removal is queued. A pending addition of the same operation cancels out
        // instead of queueing a removal.
        checkOperationChangeIsLegal();
        JavaClass jc = getClassJOT();

        //do not change the implementing class
        if (jc != null && !isOnSourcePath(jc)) {
            super.removeOperation(remove);
        } else {
            if (jc != null && !canUpdateClass()) {
                throw new IllegalStateException(ModelArb.getString(55));
            }
            getOperations();
            if (!m_operations.contains(remove))
                throw new IllegalArgumentException(ModelArb.format(9, remove.getName()));
            // The event is fired before the operation leaves the list.
            if (m_owner != null)
                m_owner.structureChanged(remove, WebService.CHG_OPERATION_REMOVED);
            m_operations.remove(remove);
            if (m_addMethods.contains(remove))
                m_addMethods.remove(remove);
            else
                m_removeMethods.add(remove);

            remove.setOwner(null);
        }
        
    }
    
    /**
     * Renames a JavaOperation in this PortType, if the implementing
     * Java class is specified, this will also be changed in the implementing class.
     * @param oldOperation The JavaOperation to rename, must exist
     * @param newOperation The JavaOperation to rename to, must not exist
     * @throws IllegalStateException If no class name is set, or the class is
     * not on the source path or cannot be updated
     * @throws IllegalArgumentException If oldOperation is not present or
     * newOperation is present
     */
    public void renameOperation(JavaOperation oldOperation, JavaOperation newOperation) {
        // Renaming needs a class on the source path, or no resolved class at all. The pair is
        // recorded as {old, new}, and the new operation is appended at the end of the list.
        // m_owner must be set.
        checkOperationChangeIsLegal();
        JavaClass jc = getClassJOT();
        if (jc != null && !isOnSourcePath(jc)) {
            throw new IllegalStateException(ModelArb.getString(61));
        }
        
        if (jc != null && !canUpdateClass()) {
            throw new IllegalStateException(ModelArb.getString(55));
        }
        getOperations();
        
        if (!m_operations.contains(oldOperation))
            throw new IllegalArgumentException(ModelArb.format(9, oldOperation.getName()));
        
        if (m_operations.contains(newOperation))
            throw new IllegalArgumentException(ModelArb.format(8, newOperation.getName()));

        m_renameMethods.add(new JavaOperation[]{oldOperation, newOperation});
        m_operations.remove(oldOperation);
        m_operations.add(newOperation);
        m_owner.operationRenamed(oldOperation, newOperation);
        objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Gets the JavaClass for the auto generated service inteface.
     * @return a JavaClass, or null if it cannot be resolved.
     */
    public JavaClass getAutoGeneratedServiceInterfaceJOT() {
        // Unlike the other two getters, the cached file is returned without an expiry check;
        // expiredUpdate is what clears it.
        if (m_autoServiceInterfaceFile != null) {
            return m_autoServiceInterfaceFile.getPrimaryClass();
        }
        if (m_owner != null && getAutoGeneratedServiceInterface() != null) {
            SourceClass sc = m_owner.getJavaManager().getSourceClass(getAutoGeneratedServiceInterface());
            if (sc != null) {
                m_autoServiceInterfaceFile = sc.getOwningSourceFile();
                m_autoServiceInterfaceFile.addSourceFileListener(this);
                return sc;
            } else {
                JavaClass jc = m_owner.getJavaManager().getClass(getAutoGeneratedServiceInterface());
                if (jc != null && isNonDeletedClass(jc)) {
                    return jc;
                }
            }
        }
        return null;
    }

    /**
     * Gets the URL for this class.
     * @return a URL, null if no class exists
     */
    public URL getClassURL() {

        if (getClassJOT() != null) {
            return getClassJOT().getURL();
        }

        return null;
    }

    /**
     * Gets a string version of the beans found by the impl. code
     * when createing an operation.
     * @return the bean names found
     */
    public String[] getBeansFound() {
        // Defaults to an empty array. Null is only returned again if setBeansFound(null) is
        // called.
        if (m_beansFound == null) {
            //make sure the primary class has been looked up
            getClassJOT();
            m_beansFound = new String[0];
        }
        return m_beansFound;
    }
    
    /**
     * Allows user control over the bean list while editing.
     * @param beansFound to set.
     */
    public void setBeansFound(String [] beansFound) {
        m_beansFound = beansFound;
    }


    /**
     * Checks if the given JavaOperation can be edited against the implementation.
     * @param operation operation for which the containing implementation file is to be checked; must be an Operation of this port type or null, if the primary class is to be checked
     * @return whether the implementation file is editable
     */
    public boolean canEditImplementationFile(JavaOperation operation) {
        // For an operation, the class that declares it is checked, falling back to the primary
        // class. If no class resolves, the answer is true. A binary class gives false. A source
        // file that does not exist yet counts as writable.
        JavaClass checkClass = null;

        // For the primary operation, check it's the primary class, for others
        // check the declaring class
        if (operation != null) {
            JavaClass jc = getClassJOT();
            if (jc != null) {
                checkClass = operation.getDeclaringClass(jc);
                if (checkClass == null) {
                    checkClass = jc;
                }
            }
        } else {
            checkClass = getClassJOT();
        }

        if (checkClass == null) {
            return true;
        }

        if (checkClass.isSourceElement()) {
            // If the URL doesn't exist, we will be able to write
            URL fileURL = checkClass.getURL();

            return !URLFileSystem.exists(fileURL) || URLFileSystem.canWrite(fileURL);
        } else {
            return false;
        }
    }

    /**
     * Clears the methods compared at the last update to the model,
     * and marks the operations for refreshing.
     */
    public void clearMethodUpdateLists() {
        m_addMethods.clear();
        m_removeMethods.clear();
        m_renameMethods.clear();
        clearOperations();
    }

    /**
     * Gets the list of service interfaces on the class.
     * @return The interfaces of the class that are java.rmi.Remote, as an array.
     */
    public String[] getServiceInterfacesOnClass() {
        // Cached until setClassName clears it. Only the directly listed interfaces assignable to
        // java.rmi.Remote are included. If the class does not resolve, null is returned and the
        // lookup is retried on the next call.
        if (m_serviceInterfaces == null) {
            if (getClassJOT() != null) {
                List serviceInterfaces = new ArrayList();
                Collection ints = getClassJOT().getInterfaces();
                Iterator it= ints.iterator();
                while (it.hasNext()) {
                  JavaType intc = (JavaType)it.next();
                  if (intc != null && isA(intc, "java.rmi.Remote")) {
                    serviceInterfaces.add(intc.getQualifiedName());
                  }
                }

                m_serviceInterfaces =
                    (String[])serviceInterfaces.toArray(new String[serviceInterfaces.size()]);


            }
        }
        return m_serviceInterfaces;
    }

    /**
     * Generates the service interface name for this portType.
     * Will be of the form package.name.LocalPartPortType.
     * @return The fully qualified class name for this portType, maybe include
     * a package like ...PortType, ...PortType1 etc. depending on clashes
     */
    public String deriveSEIName() {
        return deriveSEIName(((JavaWebService)this.getOwningService()).getJavaManager());
    }


    //just like the other, but JavaManager is usually expensive so do not
    //recreate it if you do not need to
    public String deriveSEIName(JavaManager jm) {
      if (getClassName() != null) {
        return deriveSEIName(JotNames.getPackageFromFullClassName(getClassName()),
                             this.getName().getLocalPart(), jm);
      } else {
        return deriveSEIName(JavaProject.getInstance(getOwningService().getTargetProject()).getDefaultPackage(),
                             this.getName().getLocalPart(), jm);
      }
    }
    
    /**
     * Generates the service interface name for this portType.
     * Will be of the form package.name.LocalPartPortType.
     * @return The fully qualified class name for this portType, maybe include
     * a package like ...PortType, ...PortType1 etc. depending on clashes
     */
    public String deriveSEIName(String portType) {
      if (getClassName() != null) {
          return deriveSEIName(JotNames.getPackageFromFullClassName(getClassName()), 
                                portType, 
                                ((JavaWebService)this.getOwningService()).getJavaManager());
      } else {
          return deriveSEIName(JavaProject.getInstance(getOwningService().getTargetProject()).getDefaultPackage(), 
                                portType, 
                                ((JavaWebService)this.getOwningService()).getJavaManager());
      }
    }

    /**
     * Generates the service interface name for this portType.
     * Will be of the form package.name.LocalPartPortType.
     * @return The fully qualified class name for this portType, maybe include
     * a package like ...PortType, ...PortType1 etc. depending on clashes
     */
    public String deriveSEIName(String packageName, String portType,
                                JavaManager jm) {

      // A null, empty, "java." or "javax." package is replaced by the project's default package.
      if (packageName == null || packageName.startsWith("java.") ||
          packageName.startsWith("javax.") || packageName.length() == 0) {
        packageName = JavaProject.getInstance(getOwningService().getTargetProject()).getDefaultPackage();
      }

        StringBuffer sb = new StringBuffer();

        sb.append(packageName);
        sb.append('.');
        sb.append(URIUtil.uriToJava(portType));
        int baseLen = sb.length();
        int unique = 0;
        JavaClass jc = jm.getSourceClass(sb.toString());
        if (jc == null) {
            jc = jm.getClass(sb.toString());
        }
        boolean addedPtSuffix = false;
        
        /* Add a "PortType" suffix, then a number, while the name clashes
           with an existing class */
        while (jc != null && (!jc.isInterface() || getOwningService().isNewModel()) &&  
                isNonDeletedClass(jc)) {
            sb.setLength(baseLen);
            if ( !addedPtSuffix) {
                sb.append("PortType");
                addedPtSuffix = true;
                // Resetting baseLen after the suffix makes each number replace the previous one,
                // giving HelloPortType2 and not HelloPortType12.
                baseLen = sb.length();
            } else {
                unique++;
                sb.append(unique);
            }
            jc = jm.getSourceClass(sb.toString());
            if (jc == null) {
                jc = jm.getClass(sb.toString());
            }
        }
        return sb.toString();
    }
    
    /**
     * Rejects null, and rejects any class whose URL lies under the target project's output
     * directory. Needs m_owner to be set.
     */
    boolean isNonDeletedClass(JavaClass jc) {

        if (jc != null ) {
            JavaProject jp =
                JavaProject.getInstance(this.m_owner.getTargetProject());

            return !URLFileSystem.isBaseURLFor(jp.getOutputDirectory(),
                                                 jc.getURL());
        }
        return false;
    }

  
  /**
   * Returns false when the class has no URL. An existing file counts as updatable unless it is
   * listed among the service's read-only files. A file not yet created counts as updatable when
   * the nearest existing ancestor directory is writable.
   */
  private boolean canUpdateClass() {
        URL classURL = getClassURL();
        if (classURL == null) {
            return false;
        }
        
        URL[] readOnly;
        if (URLFileSystem.exists(classURL)) {
            //the class cannot be updated if it is one of the read-only files
            readOnly = getOwningService().getReadOnlyFiles();
            for (int i = 0; i < readOnly.length; i++) {
                if (URLFileSystem.equals(readOnly[i], classURL)) {
                    return false;
                }
            }
            return true;
        } else {
            //find the nearest existing parent directory
            URL parentURL = URLFileSystem.getParent(classURL);
            while (! URLFileSystem.exists(parentURL)) {
                parentURL = URLFileSystem.getParent(parentURL);
            }

            return URLFileSystem.canWrite(parentURL);
        }
    }

    /**
     * Returns false when className does not resolve in the owner's Java manager.
     */
    boolean isA(JavaType webServiceClass,
                String className) {
        
        JavaClass jotClass = m_owner.getJavaManager().getClass(className);

        if (jotClass != null && jotClass.isAssignableFrom(webServiceClass)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns the URL of the PortType implementation, i.e. the class.
     * @return The implementation file location as a URL, returning null if in
     * a different project, out of the source path or not valid class file
     * location anyhow
     */
    public URL getImplFileLocation() {
        // Returns the directory holding the class file, not the file itself. Only a source class
        // under a source path entry that is not a jar counts. Classes in "java." or "javax."
        // packages give null.
        if (getClassName() == null) {
            return null;
        }
            String cn = getClassName();
            if (cn.startsWith("java.") || cn.startsWith("javax.")) {
                return null;
            }
            JavaClass classJOT = getClassJOT();
            if (classJOT != null && classJOT.isSourceElement()) {
              List<URL> srcPath =
                PathsConfiguration.getInstance(m_owner.getTargetProject()).getSourcePath().asList();
              URL classURL = classJOT.getURL();
                for (int i = 0; i < srcPath.size(); i++) {
                    if (URLFileSystem.isBaseURLFor(srcPath.get(i), classURL) &&
                        !JarUtil.isJarURL(srcPath.get(i))) {
                      
                        return URLFileSystem.getParent(classURL);
                    }
                }
            }
        return null;
    }

    /**
     * Needs an owner, a source element, and a URL relative to the project source path.
     */
    boolean isOnSourcePath(JavaClass jc) {
        if (m_owner == null)
            return false;
        URLPath sp = PathsConfiguration.getInstance(m_owner.getTargetProject()).getProjectSourcePath();
        return jc.isSourceElement() && sp.toRelativePath(jc.getURL()) != null;
    }
    
    /**
     * Only the first SEI mapping whose port type name equals this local part is used. Each method
     * mapping renames the operation with the same Java name and parameter types, and mappings with
     * no match are ignored. Any exception resets every operation name to its Java method name.
     */
    private void updateFromRealMapping() {

        JavaWebService jws = (JavaWebService)this.getOwningService();
        if (!(URLFileSystem.exists(jws.getMappingFile())))
            return;
        MappingFileReader mfr = new MappingFileReader(jws.getMappingFile());
        try {
            // try and read the mapping file.
            List mappings = mfr.getSEIMappings();

            for (int i = 0; i < mappings.size(); i++) {
                SEIMapping mapping = (SEIMapping)mappings.get(i);
                if (!mapping.getPortTypeName().equals(this.getName().getLocalPart())) {
                    continue;
                }

                // got hold of the mappings for this PortType.
                List methodMappings = mapping.getMethodMappings();
                for (int j = 0; j < methodMappings.size(); j++) {
                    MethodMapping next = (MethodMapping)methodMappings.get(j);

                    // try to find a matching operation (which may not exist).
                    JavaOperation op = this.findOperationFromMethod(next.getJavaName(), next.getParamTypes());
                    if (op != null)
                        op.setName(next.getOperationName());
                }

                // done. Exit
                return;
            }

        } catch (Exception e) {
            // we get here if we cannot read mappings, or a file is not found. Either way
            // we fall back on not using the mapping file and just call the operations
            // what the java methods are called.
            for (int i = 0; i < m_operations.size(); i++) {
                JavaOperation next = (JavaOperation)m_operations.get(i);
                next.setName(next.getJavaName());
            }
        }
    }

    /**
     * Makes operation names unique when parsing a class in, as it may have
     * overloaded methods.
     */
    private void makeOperationNamesUnique() {
        // Duplicate names get "_2", "_3" and so on, and the renamed operations are marked
        // overloaded. Example: foo, foo, foo becomes foo, foo_2, foo_3. A later literal name can
        // still collide with a generated one: foo, foo, foo_2 becomes foo, foo_2, foo_2_2.
        Set used = new HashSet();

        // This goes through getOperations(), which filters out excluded and infrastructure
        // operations. Those neither get renamed nor reserve a name.
        List ops = getOperations();
        for (int i = 0; i < ops.size(); i++) {
            String name;
            JavaOperation next = (JavaOperation)ops.get(i);
            String baseName = name = next.getName();
            int num = 2;
            while (used.contains(name)) {
                name = baseName + "_" + String.valueOf(num++);
            }
            used.add(name);
            next.setName(name);
            if (!baseName.equals(name)) {
                next.setOverloaded(true);
            }
        }
    }

    /**
     * Matches the Java name and the exact parameter type strings, with the counts required to be
     * equal. The first match wins.
     */
    public JavaOperation findOperationFromMethod(String name,
                                                 String[] params) {
        getOperations();
        for (int i = 0; i < m_operations.size(); i++) {
            JavaOperation op = (JavaOperation)m_operations.get(i);
            if (op.getJavaName().equals(name)) {
                List opParams = op.getJavaParameters();
                boolean paramsMatch = (opParams.size() == params.length);
                for (int j = 0; paramsMatch && j < opParams.size(); j++) {
                    JavaParameter next = (JavaParameter)opParams.get(j);
                    paramsMatch &= next.getType().equals(params[j]);
                }
                if (paramsMatch) {
                    return op;
                }
            }
        }
        return null;
    }

    /**
     * The pattern needs all of these: a private field "value" of some type T, and a protected
     * constructor taking T. It also needs public getValue(), static fromValue(T) and static
     * fromString(String), all three returning T. Finally it needs public toString(), hashCode()
     * and equals(Object) with their usual return types.
     */
    private boolean isEnumerationPattern(SourceClass cls) {
        JavaField field = cls.getDeclaredField("value");
        if (field == null || !field.isPrivate()) {
            return false;
        }
        // now check the constructor taking the value exists and is right.
        JavaType fieldType = field.getResolvedType();
        JavaMethod ctr = cls.getDeclaredConstructor(fieldType);
        if (ctr == null || !ctr.isProtected()) {
            return false;
        }

        // now check the getter
        JavaMethod gv = cls.getDeclaredMethod("getValue");
        if (gv == null || !gv.isPublic() || !gv.getReturnType().equals(fieldType)) {
            return false;
        }

        // now check the fromValue()
        JavaMethod fv = cls.getDeclaredMethod("fromValue", fieldType);
        if (fv == null || !fv.isStatic() || !fv.isPublic() || !fv.getReturnType().equals(fieldType)) {
            return false;
        }
        // fromString must exist as well
        JavaMethod fs = cls.getDeclaredMethod("fromString", m_owner.getJavaManager().getClass("java.lang.String"));
        if (fs == null || !fs.isStatic() || !fs.isPublic() || !fs.getReturnType().equals(fieldType)) {
            return false;
        }

        // now check the toString()
        JavaMethod ts = cls.getDeclaredMethod("toString");
        if (ts == null || !ts.isPublic() || !ts.getReturnType().getQualifiedName().equals("java.lang.String")) {
            return false;
        }

        // now check hashCode()
        JavaMethod hc = cls.getDeclaredMethod("hashCode");
        if (hc == null || !hc.isPublic() || !hc.getReturnType().getQualifiedName().equals("int")) {
            return false;
        }

        // finally check equals()
        JavaMethod eq = cls.getDeclaredMethod("equals", m_owner.getJavaManager().getClass("java.lang.Object"));
        if (eq == null || !eq.isPublic() || !eq.getReturnType().getQualifiedName().equals("boolean")) {
            return false;
        }

        return true;
    }
    
    /**
     * Defines how operations are checked, same as in WSDL first but the Java
     * parameter counts and void returns must match, and op2 must use an array.
     */
    protected boolean checkResponse(Operation op1, Operation op2) {
        // Beyond the superclass check, both operations need the same number of Java parameters and
        // must agree on returning void. op2 must also return an array or take at least one array
        // parameter.
        if (!super.checkResponse(op1, op2)) {
            return false;
        } else if (((JavaOperation)op1).getJavaParameters().size() != 
                   ((JavaOperation)op2).getJavaParameters().size()) {
            return false;
        //not matching voids make it false
        } else if (!((JavaOperation)op1).getJavaReturnType().equals("void") && 
                   ((JavaOperation)op2).getJavaReturnType().equals("void") ||
                   ((JavaOperation)op1).getJavaReturnType().equals("void") &&
                   !((JavaOperation)op2).getJavaReturnType().equals("void")) {
            return false;
        //arrays make it true
        } else if (((JavaOperation)op2).getJavaReturnType().endsWith("[]")) {
            return true;
        } else {
            List<JavaParameter> params = ((JavaOperation)op2).getJavaParameters();
            Iterator<JavaParameter> it = params.iterator();
            while (it.hasNext()) {
                if (it.next().getType().endsWith("[]"))
                    return true;
            }
            return false;
        }
        
    }

    /**
     * The flag stops setClassName from reading annotations on this model.
     */
    static JavaPortType createFromWSDL(QName name) {
      JavaPortType jpt = new JavaPortType(name);
      jpt.m_createdFromWSDL = true;
      return jpt;
    }


}
