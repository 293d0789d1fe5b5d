package oracle.jdeveloper.webservices.model.java;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import oracle.ide.util.IdeUtil;
import oracle.j2ee.ws.common.processor.generator.NameConverter;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceImport;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.jdeveloper.ejb.EjbMethodInfo;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.Operation;
import oracle.jdeveloper.webservices.model.OperationBinding;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.tools.types.ExceptionInfo;
import oracle.jdeveloper.webservices.tools.types.Method;
import oracle.jdeveloper.webservices.tools.types.Parameter;
import oracle.jdeveloper.webservices.util.MethodUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;

/**
 * JavaOperation represents an operation implemented or to be implemented by a Java method
 */
public class JavaOperation extends Operation {

    
    public static final String OP_JAVA_NAME = "OP_JAVA_NAME";
    public static final String OP_JAVA_PARAMETERS = "OP_JAVA_PARAMETERS";
    public static final String OP_JAVA_RETURN_TYPE = "OP_JAVA_RETURN_TYPE";
    public static final String OP_JAVA_EXCEPTIONS = "OP_JAVA_EXCEPTIONS";
    public static final String OP_JAVA_OVERLOADED = "OP_JAVA_OVERLOADED";

    public final static int OK = 0;
    public final static int INVALID_METHOD_NAME = 1;
    public final static int INVALID_RETURN_TYPE = 2;
    public final static int INVALID_PARAMETER_NAME = 3;
    public final static int INVALID_PARAMETER_TYPE = 4;
    public final static int SYNTAX_ERROR = 5;

    /**
     * States of the parse() token loop.
     */
    private static final int NEED_NAME = 0;
    private static final int NEED_OPEN_BRACKET = 1;
    private static final int MAYBE_NEED_PARAMETER_TYPE = 2;
    private static final int NEED_PARAMETER_TYPE = 3;
    private static final int NEED_COMMA_OR_CLOSE_BRACKET = 4;
    private static final int FINISHED_PARSING_PARAMETERS = 5;
    private static final int NEED_RETURN_TYPE = 6;
    private static final int FOUND_RETURN_TYPE = 7;
    private static final int NEED_PARAMETER_NAME = 8;

    /**
     * Primitive names, plus "void", that are never qualified with java.lang during type
     * resolution.
     */
    private static final Set s_primitives = new HashSet();
    static {
        // primitive types
        s_primitives.add("boolean");
        s_primitives.add("byte");
        s_primitives.add("char");
        s_primitives.add("double");
        s_primitives.add("float");
        s_primitives.add("int");
        s_primitives.add("long");
        s_primitives.add("short");
        s_primitives.add("void");
    }

    private static Validator s_validator;
    
    private List m_javaParameters;
    private List m_javaExceptions;

    private List<String> m_annotationErrorDescriptions = new ArrayList<String>();
    private List<Annotation.InvalidAnnotation> m_annotationErrors = new ArrayList<Annotation.InvalidAnnotation>();
    /**
     * Defaults to PUBLIC; overwritten only when the method comes from a class rather than an
     * interface.
     */
    private int m_modifiers = java.lang.reflect.Modifier.PUBLIC;
    private boolean m_isAnnotated = false;

    // the original JavaMethod, if available
    private JavaMethod m_originalMethod;


    
    
    
    public JavaOperation(JavaMethod method, JavaPortType portType) {
        super(method.getName());
        
        setOwner(portType);
        
        m_originalMethod = method;
        
        setJavaName(method.getName());
        
        // parameters
        Collection jotParams = method.getParameters();
        // Parameters and exceptions must be filled in before the return type. setJavaReturnType
        // inspects them to decide whether a void method can be made one-way.
        m_javaParameters = new ArrayList(jotParams.size());
        Iterator it = jotParams.iterator();
        int idx = 1;
        while (it.hasNext()) {
            addJavaParameter(new JavaParameter(this, (JavaVariable)it.next(), idx++));
        }
       
        // exceptions
        Collection exceptions = method.getExceptions();
        m_javaExceptions = new ArrayList(exceptions.size());
        it = exceptions.iterator();
        while (it.hasNext()) {
            addJavaException(((JavaType)it.next()).getQualifiedName());
        }
        
        // return type
        if (method.getReturnType() != null) {
            setJavaReturnType(method.getReturnType().getQualifiedName());
        } else {
            if (method.isSourceElement()) {
                setJavaReturnType(((SourceMethod)method).getSourceReturnType().getName());
            } else {
                setJavaReturnType("UnknownType");
            }
        }
        
        // modifiers
        if (!method.getOwningClass().isInterface()) {
            m_modifiers = method.getModifiers();
        }
    }
    
    
    /**
     * Reads the JSR-181 annotations of this operation from the matching
     * implementation method and service interface method, where available.
     */
    
    void processAnnotations() {
        AnnotationProcessor proc = new AnnotationProcessor();
        
        // The suitability check applies only when an original method exists. Without one,
        // readAnnotations is still called with both methods null.
        if (m_originalMethod != null) {
            if (!AnnotationProcessor.serviceSuitableForAnnotation((JavaWebService)this.getOwningService())) {
                return;
            }
        }
        
        JavaMethod implMethod = null;
        JavaMethod seiMethod = null;


        JavaPortType jpt = (JavaPortType)this.getOwner();

        if (m_originalMethod != null) {
            if (m_originalMethod.getOwningClass().isInterface()) {
                // CASE 1 - The m_originalMethod was an interface method 
                seiMethod = m_originalMethod;
                implMethod = jpt.getClassJOT().getMethod(m_originalMethod.getName(),
                                                         m_originalMethod.getParameterTypes());
            } else {
                // CASE 2 - The m_originalMethod was an implementation method
                implMethod = m_originalMethod;
                //check SEI
                JavaClass sei = jpt.getServiceInterfaceJOT();
                if (sei==null) {
                    sei = jpt.getAutoGeneratedServiceInterfaceJOT();
                }
                if (sei!=null) {
                    seiMethod = sei.getMethod(m_originalMethod.getName(),
                                              m_originalMethod.getParameterTypes());
                }
            }
        }
        

        try {
            proc.readAnnotations(this, implMethod, seiMethod);
        } catch (AnnotationException ex) {
            m_annotationErrorDescriptions.addAll(ex.getErrorDescriptions());
            m_annotationErrors.addAll(ex.getErrors());
        }
    }
    
    /**
     * Constructor accepting a method signature as a String
     * @param methodSignature
     */
    
    public JavaOperation(String methodSignature) throws WebServiceException {
        super();
        // parse the signature and fill in the data model elements
        parse(methodSignature);
        // set the operation name
        setName(getJavaName());
    }

    /**
     * Constructor used internally
     * @param hs
     */
    
    protected JavaOperation(HashStructure hs){
        super(hs);
    }
    
    JavaOperation() {
        super();
    }

    public JavaOperation(Method method, JavaPortType portType) {
        super();
        setOwner(portType);
        // method name
        setJavaName(method.getName());
        // parameters
        Parameter[] params = method.getParameters();
        m_javaParameters = new ArrayList(params.length);
        for (int i = 0; i < params.length; i++) {
            JavaParameter jp = new JavaParameter(this, params[i].getType(), params[i].getName());
            // Holder parameters get MODE_INOUT. setJavaReturnType later treats that mode as ruling out
            // one-way for a void method, so this must run before the return type is set.
            if (params[i].getType().startsWith("javax.xml.ws.Holder"))
                jp.setMode(JavaParameter.MODE_INOUT);
            addJavaParameter(jp);
        }
        // exceptions
        ExceptionInfo[] excs = method.getExceptions();
        m_javaExceptions = new ArrayList(excs.length);
        for (int i = 0; i < excs.length; i++) {
            addJavaException(excs[i].getName());
        }
        // return type
        setJavaReturnType(method.getReturnType());
    }

    /**
     * Built over the other operation's storage, not from its in-memory lists.
     */
    public JavaOperation(JavaOperation op){
        this(op.m_storage);
    }
    
    /**
     * set owner port type for this operation
     * @param owner port type for this operation
     */
    
    void setOwner(JavaPortType owner){
        super.setOwner(owner);
    }

    /**
     * @param name method name
     */
    
    protected void setName(String name) {
        super.setName(name);
    }
    
    /**
     * get operation name
     * @return operation name
     */
    
    public String getName(){
        if (super.getName()== null){
            return getJavaName();
        }
        return super.getName();
    }

    /**
     * set method name
     * @param javaName
     */
    
    void setJavaName(String javaName){
        m_storage.putString(OP_JAVA_NAME, javaName);
    }

    /**
     * get method name
     * @return method name
     */
    
    public String getJavaName() {
        if (m_storage.containsKey(OP_JAVA_NAME)){
            return m_storage.getString(OP_JAVA_NAME);
        }else {
            return m_storage.getString("OP_NAME");
        }
    }
    
    public boolean hasJavaName() {
        return m_storage.getString(OP_JAVA_NAME) != null;
    }
    
    public String getOpName() {
        return super.getName();
    }
    
    /**
     * add a method parameter to this operation
     * @param param the method parameter
     */
    
    void addJavaParameter(JavaParameter param) {
        if (m_javaParameters == null) {
            m_javaParameters = new ArrayList();
        }
        m_javaParameters.add(param);
        ListStructure params = m_storage.getListStructure(OP_JAVA_PARAMETERS);
        if (params == null) {
            params = ListStructure.newInstance();
            m_storage.putListStructure((OP_JAVA_PARAMETERS), params);
        }
        params.add(param.getStorage());
    }
    
    /**
     * get operation parameters
     * @return parameters
     */
    
    public List getJavaParameters() {
        if (m_javaParameters == null) {
            m_javaParameters = new ArrayList();
            if (m_storage.containsKey(OP_JAVA_PARAMETERS)) {    
                ListStructure params = m_storage.getListStructure(OP_JAVA_PARAMETERS);
                for (int i = 0; i < params.size(); i++) {
                    m_javaParameters.add(new JavaParameter(this, (HashStructure)params.get(i)));
                }
            }
        }
        if (m_javaParameters != null) {
            return m_javaParameters;
        } else {
            return Collections.EMPTY_LIST;
        }                       
    }
    
    /**
     * set operation return type
     * @param javaReturnType return type
     */
    
    void setJavaReturnType(String javaReturnType){
        m_storage.putString(OP_JAVA_RETURN_TYPE, javaReturnType);
        if (javaReturnType != null && javaReturnType.equals("void")) {
            boolean bCanSetOneWay = true;
            
            // If the parameter list has not been loaded yet it is treated as having no blocking
            // parameters. Callers must therefore add parameters before calling this.
            if (m_javaParameters != null) {
                Iterator it = m_javaParameters.iterator();
                while (it.hasNext()) {
                    JavaParameter param = (JavaParameter)it.next();
                    if (param.getMode() == JavaParameter.MODE_OUT ||
                        param.getMode() == JavaParameter.MODE_INOUT) {
                        bCanSetOneWay = false;
                        break;
                    }
                }
            }
            
            if (bCanSetOneWay &&
                m_javaExceptions != null &&
                m_javaExceptions.size() > 0) {
                bCanSetOneWay = false;
            }
            
            if (bCanSetOneWay) {
                setOneWay(true);

                if (getOwningService() != null)
                    ((JavaWebService)getOwningService()).setCreateOnewayOperations(true);
            }
        }
    }
    
    /**
     * get operation return type
     * @return operation return type, or an empty string if none is stored
     */
    
    public String getJavaReturnType() {
        if (m_storage.containsKey(OP_JAVA_RETURN_TYPE)) {
            return m_storage.getString(OP_JAVA_RETURN_TYPE);
        } else {
            return "";
        }
    }
    
    
    /**
     * add an exception for this operation
     * @param exception fully qualified exception name
     */
    
    void addJavaException(String exception) {
        if (m_javaExceptions == null) {
            m_javaExceptions = new ArrayList();
        }
        m_javaExceptions.add(exception);
        ListStructure params = m_storage.getListStructure(OP_JAVA_EXCEPTIONS);
        if (params == null) {
            params = ListStructure.newInstance();
            m_storage.putListStructure((OP_JAVA_EXCEPTIONS), params);
        }
        params.add(exception);
    }
    
    
    /**
     * get exceptions
     * @return exceptions for this operation
     */
    
    public List getJavaExceptions() {
        if (m_javaExceptions == null) {
            m_javaExceptions = new ArrayList();
            if (m_storage.containsKey(OP_JAVA_EXCEPTIONS)) {    
                ListStructure excs = m_storage.getListStructure(OP_JAVA_EXCEPTIONS);
                for (int i = 0; i < excs.size(); i++) {
                    m_javaExceptions.add(excs.get(i));
                }
            }
        }
        if (m_javaExceptions != null) {
            return m_javaExceptions;
        } else {
            return Collections.EMPTY_LIST;
        }
    }
    
    void setAnnotated(boolean isAnnotated) {
        m_isAnnotated = isAnnotated;
    }
    
    boolean isAnnotated() {
        return m_isAnnotated;
    }
    
    public void setOverloaded(boolean isOverloaded) {
        m_storage.putBoolean(OP_JAVA_OVERLOADED, isOverloaded);
    }

    public boolean isOverloaded() {
        return m_storage.getBoolean(OP_JAVA_OVERLOADED, false);
    }

    public List<String> getAnnotationErrorDescriptions() {
        return m_annotationErrorDescriptions;
    }
    
    public List<Annotation.InvalidAnnotation> getAnnotationErrors() {
        return m_annotationErrors;
    }
    
    public int getModifiers() {
        return m_modifiers;
    }
    
      
    /**
     * Set once the operation has been excluded
     */
    private boolean m_excluded;
    
    /**
     * Set once the operation has been marked as infrastructure
     */
    private boolean m_infrastructure;

    public boolean isExcluded() {
        return m_excluded;
    }
    
    public boolean isInfrastructure() {
        return m_infrastructure;
    }

    /**
     * Returns the default validator for this class type.
     * @return the shared validator
     */
    
    protected Validator getDefaultValidator(){
        if (s_validator == null){
            s_validator = new JavaOperationValidator(true);
        }
        return s_validator;
    }

    public String getLongLabel(){
        return ModelArb.format(196, getName(), toString());
    }
    
    public QName getInputMessage() {
        return getInputMessage(false);
    }
    
    public QName getInputMessage(boolean bUseOpName) {
        if (!bUseOpName)
            return super.getInputMessage();

        String qnameStr = m_storage.getString("OP_INPUT_MESSAGE");
        QName qname = null;
        if (qnameStr != null) {
            qname = QName.valueOf(qnameStr);
        } else {
            qname = new QName("USE_OWNER_TNS", getDefaultInputMessage(true));
        }

        return WebService.resolveDefaultNamespace(qname, this);
    }
    
    private QName getAlternativeInputMessage() {
        return getAlternativeInputMessage(false);
    }
    
    private QName getAlternativeInputMessage(boolean bUseOpName) {
        String qnameStr = m_storage.getString("OP_INPUT_MESSAGE");
        QName qname = null;
        if (qnameStr != null) {
            qname = QName.valueOf(qnameStr);
        } else {
            qname = new QName("USE_OWNER_TNS", getAlternativeDefaultInputMessage(bUseOpName));
        }

        return WebService.resolveDefaultNamespace(qname, this);
    }
    
    @Override public String getDefaultInputMessage() {
        return getDefaultInputMessage(false);
    }
    
    /**
     * Return a default value for this field
     */
    public String getDefaultInputMessage(boolean bUseOpName){
        if (getOwner() != null){
            JavaPortType jpt = (JavaPortType)getOwner();
            String name = jpt.getName() == null ? null : jpt.getName().getLocalPart();
            if (name == null) {
                name = jpt.getServiceInterface();
            }
            if (name == null) {
                name = jpt.getAutoGeneratedServiceInterface();
            }
            if (name == null) {
                name = jpt.getClassName();
            }
            return JotNames.getShortClassName(name) + "_" + (bUseOpName?NameConverter.toVariableName(getName()):getJavaName());
        } else {
            return getJavaName();
        }
    }
    
    /**
     * Default input message name built with the "PortType" suffix
     */
    private String getAlternativeDefaultInputMessage(boolean bUseOpName) {
        if (getOwner() != null){
            JavaPortType jpt = (JavaPortType)getOwner();
            String name = jpt.getName() == null ? null : jpt.getName().getLocalPart();
            if (name == null) {
                name = jpt.getServiceInterface();
            }
            if (name == null) {
                name = jpt.getAutoGeneratedServiceInterface();
            }
            if (name == null) {
                name = jpt.getClassName();
            }
            return JotNames.getShortClassName(name) + "PortType" + "_" + (bUseOpName?NameConverter.toVariableName(getName()):getJavaName());
        } else {
            return getJavaName();
        }
    }
 
    /**
     * Unlike the input message, this uses the service interface before the port type name as the
     * base.
     */
    public String getDefaultOutputMessage(){
        String base = null;
        if (getOwner() != null){
            JavaPortType jpt = (JavaPortType)getOwner();
            base = jpt.getServiceInterface();
            if (base == null){
                base = jpt.getAutoGeneratedServiceInterface();
            }
            if (base == null){
                base = jpt.getName() == null ? null : jpt.getName().getLocalPart();
            }
            if (base == null){
                base = jpt.getClassName();
            }
            base = JotNames.getShortClassName(base) + "_" + getJavaName();
        } else {
            base = getJavaName();
        }
        
        return ModelArb.format(151, base);
    }
    
    /**
     * Annotations are read only for SOAP operation bindings of a service suitable for annotation.
     * findMethod returns null for a null class, so a missing SEI is allowed.
     */
    protected void operationBound(OperationBinding opBinding){
        AnnotationProcessor proc = new AnnotationProcessor();
        if (this.getOwningService() != null) {
            if (AnnotationProcessor.serviceSuitableForAnnotation((JavaWebService)this.getOwningService()) && opBinding instanceof SOAPOperationBinding){
                JavaPortType jpt = (JavaPortType) (this.getOwner());
                JavaClass impl = jpt.getClassJOT();
                JavaClass sei = jpt.getServiceInterfaceJOT();
                if (sei==null) {
                    sei = jpt.getAutoGeneratedServiceInterfaceJOT();
                }
                JavaMethod implMethod = findMethod(impl);
                JavaMethod seiMethod = findMethod(sei);
                
                try {
                    proc.readAnnotations((SOAPOperationBinding)opBinding, implMethod, seiMethod);
                } catch (AnnotationException ex) {
                    m_annotationErrorDescriptions.addAll(ex.getErrorDescriptions());
                    m_annotationErrors.addAll(ex.getErrors());
                }

            }
        }
    }
    
    protected String getUniqueName(){
        return getUniqueName(false);
    }
    
    /**
     * Builds "returnType.name.paramType..." with types resolved against the owner class. For
     * example, with no owner, "int add(int a, Integer b)" gives "int.add.int.java.lang.Integer".
     */
    protected String getUniqueName(boolean bUseOpName){
        StringBuffer sb = new StringBuffer();
        JavaClass ctxClass = getOwner() == null ? null : ((JavaPortType)getOwner()).getClassJOT();

        sb.append(resolveType(getJavaReturnType(), ctxClass));
        sb.append('.');
        sb.append(bUseOpName?NameConverter.toVariableName(getName()):getJavaName());
        // makes sure m_javaParameters is loaded
        getJavaParameters();
        for (int i = 0; i < m_javaParameters.size(); i++){
            if (i < m_javaParameters.size()){
                sb.append('.');
            }
            sb.append(resolveType(((JavaParameter)m_javaParameters.get(i)).getType(), ctxClass));                    
        }
        return sb.toString();
    }
    
    // TODO: Equals should return true when is ok to import a web service
    //       oracle object properties should always be different
    public boolean equals(Object o2) {
        if (!(o2 instanceof JavaOperation)) return false;
        JavaOperation other = (JavaOperation) o2;
        
        //
        // Checking names
        //
        
        if (getJavaName().equals(other.getJavaName())) {
            // CASE: Both java names does match
            //   this.javaName == other.javaName
            if (!hasJavaName() || !other.hasJavaName()) {
                String thisOpName = this.getOpName();
                String otherOpName = other.getOpName();
                if (thisOpName == null && otherOpName != null) {
                    if (!otherOpName.equals(getJavaName()) &&
                        !NameConverter.toVariableName(otherOpName).equals(getJavaName())) {
                        return false;
                    }
                } else if (thisOpName != null && otherOpName == null) {
                    if (!thisOpName.equals(other.getJavaName()) &&
                        !NameConverter.toVariableName(thisOpName).equals(other.getJavaName())) {
                        return false;
                    }
                } else if (thisOpName != null && otherOpName != null) {
                    // both are non-null
                    if (!thisOpName.equals(otherOpName)) {
                        return false;
                    }
                }
            }
        }
        else {
            // CASE: Java names are different
            //   this.javaName != other.javaName
            if (!getName().equals(other.getName()) &&
                !getName().equals(NameConverter.toVariableName(other.getName())))
                return false;
        }
        
        
        // check params
        List params = getJavaParameters();
        List otherParams = other.getJavaParameters();
        if (params.size() != otherParams.size()) 
            return false;

        //
        // A weaker equality test is used for operation signatures on SOAP
        // bindings of this port type that are not document/wrapped:
        // if there is an array parameter or a return array, return true.
        //

        if (this.getOwningService() != null) {
            List<Binding> bindings = this.getOwningService().getBindings();
            Iterator<Binding> it = bindings.iterator();
            while (it.hasNext()) {
                Binding binding = it.next();
                if (binding.getPortType().equals(this.getOwner()) && binding instanceof SOAPBinding) {
                    if (((SOAPBinding)binding).getDefaultStyle() != SOAPBinding.STYLE_DOCUMENT
                        || !((SOAPBinding)binding).isDefaultDocumentWrapped()) {
                        // Weaker equality

                        // If this operation has an array return and the other operation
                        // doesn't return void, then they are the same.
                        
                        // In the following, all of the weaker equality test cases
                        // should end with "op1 EQUALS op2" or "op2 EQUALS op1".                        
                        
                        if (this.getJavaReturnType().endsWith("[]")) {
                            if (!other.getJavaReturnType().equals("void")) {
                                // op2 EQUALS op1
                                return true;
                            }
                        } else if (other.getJavaReturnType().endsWith("[]")) {
                            if (!this.getJavaReturnType().equals("void")) {
                                // op1 EQUALS op2
                                return true;
                            }
                        } else {                        
                            // Weaker equality test, continued:
                            // if either operation has an array parameter, they are the same.
                            Iterator<JavaParameter> itParams = params.iterator();
                            while (itParams.hasNext()) {
                                JavaParameter op1param = itParams.next();
                                if (op1param.getType().endsWith("[]")) {
                                    // op1 EQUALS op2
                                    return true;
                                }
                            }
                            
                            itParams = otherParams.iterator();
                            while (itParams.hasNext()) {
                                JavaParameter op2param = itParams.next();
                                if (op2param.getType().endsWith("[]")) {
                                    // op2 EQUALS op1
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Normal equality tests continue                 

        JavaClass jc = getOwner() == null ? null : ((JavaPortType)getOwner()).getClassJOT();
        if (jc == null) {
            jc = other.getOwner() == null ? null : ((JavaPortType)other.getOwner()).getClassJOT();
        }

        // native types as parameters
        boolean allSame = true;
        for (int i=0; allSame && i < params.size(); i++){
            JavaParameter p = (JavaParameter)params.get(i);
            JavaParameter op= (JavaParameter)otherParams.get(i);
            if (jc != null) {
                // parameters are compared in order
                if (!typesMatch(p.getType(), op.getType(), jc)) {
                    return false;
                }
                
            } else {
                // int [] and int are distinguished here
                if ( ! p.getType().equals(op.getType())) return false;
            }
        }
        
        // return type
        if (jc != null) {
            return typesMatch(getJavaReturnType(), other.getJavaReturnType(), jc);
        }
        
        return getJavaReturnType().equals(other.getJavaReturnType());
    }
    
    
    // hash code based on the parameter count, which equal operations always share
    public int hashCode() {
        return getJavaParameters().size();
    }
    
    public String toString(){
        StringBuffer sb = new StringBuffer(getJavaName());
        sb.append('(');
        List params = getJavaParameters();
        for (int i = 0; i < params.size(); i++) {
            if (i > 0)
                sb.append(", ");
            JavaParameter param = (JavaParameter)params.get(i);
            sb.append(param.getType());
            sb.append(' ');
            sb.append(param.getName());
        }
        sb.append(") : ");       
        sb.append(getJavaReturnType());
        return sb.toString();
    }
    
    /***************************************************************************
     * Ignorable Operations Feature - 
     * An operation should be set to Ignore if any of the parameters/Return
     * value is an array, unless a SOAP binding of its port type is
     * document/wrapped.
     **************************************************************************/    
    // Called to find out if this operation should be ignored : Returns TRUE if yes
    public boolean checkOperationForIgnorability() {
        List<Binding> bindings = this.getOwningService().getBindings();
        Iterator<Binding> it = bindings.iterator();
        while (it.hasNext()) {
            Binding binding = it.next();
            if (binding.getPortType().equals(this.getOwner()) && binding instanceof SOAPBinding) {
                if (((SOAPBinding)binding).getDefaultStyle() ==
                    SOAPBinding.STYLE_DOCUMENT && ((SOAPBinding)binding).isDefaultDocumentWrapped()) {
                    return false;
                }
            }
        }

        // If there is an array return, return true
        if (this.getJavaReturnType().endsWith("[]")) {
            return true;
        }
        
        List params = getJavaParameters();
        // If there is an array parameter, then return true
        Iterator<JavaParameter> itParams = params.iterator();
        while (itParams.hasNext()) {
            JavaParameter param = itParams.next();
            if (param.getType().endsWith("[]")) {
                return true;
            }
        }
        
        return false;
    }
    
    void exclude() {
        m_excluded = true;
    }

    void infrastructure() {
        m_infrastructure = true;
    }
    
    /**
     * Everything from the first "[" is removed, so "int[][]" is looked up as "int".
     */
    boolean typeFound(JavaManager javaManager, String type) {
        if (type.endsWith("[]"))
            type = type.substring(0, type.indexOf('['));

        return (javaManager.getClass(type) != null);
    }

    void processBindingAnnotation(SOAPOperationBinding opBd){
        JavaPortType jpt = (JavaPortType)getOwner();
        JavaClass jc = jpt.getClassJOT();
        JavaClass sei = jpt.getServiceInterfaceJOT();
        if (sei==null) {
            sei = jpt.getAutoGeneratedServiceInterfaceJOT();
        }

        AnnotationProcessor proc = new AnnotationProcessor();
        
        //check that processing binding annotations is allowed
        if (AnnotationProcessor.serviceSuitableForAnnotation((JavaWebService)opBd.getOwningService())){

            JavaMethod implMethod = findMethod(jc);
            JavaMethod seiMethod = null;
            if (sei!=null) {
                seiMethod = findMethod(sei);
            }

            try {
                proc.readAnnotations(opBd, implMethod, seiMethod);
            } catch (AnnotationException ex) {
                m_annotationErrorDescriptions.addAll(ex.getErrorDescriptions());
                m_annotationErrors.addAll(ex.getErrors());
            }
        }
    }
    
    /**
     * checks if this JavaOperation belongs to the provided java class
     * @param searchClass
     * @return the matched JavaMethod, if any, or null
     */
    public JavaMethod findMethod(JavaClass searchClass) {
        JavaMethod methodFound = null;
        
        if (searchClass == null) {
            return null;
        }

        // get the methods
        Collection allMethods = searchClass.getMethods();
        List filteredMethods = MethodUtils.filterOutOverriddenImplementedMethods(allMethods);
        
        Iterator it = filteredMethods.iterator();
        while (it.hasNext()) {
            JavaMethod method = (JavaMethod)it.next();
            if (matchesJavaMethod(method)) {
                methodFound = method;
                break;
            }
        }
        return methodFound;
    }

    /**
     * finds the class which actually implements this JavaOperation
     * @param searchClass
     * @return the owner of the implemented JavaMethod, if any, or null
     */
    public JavaClass getDeclaringClass(JavaClass searchClass) {
        JavaMethod methodFound = findMethod(searchClass);
        if (methodFound != null) {
            return methodFound.getOwningClass();
        } else {
            return null;
        }
    }

    /**
     * targetPt is used only when this operation has no owner, so at least one of the two must be
     * non-null.
     */
    public boolean canAddOrRemove(JavaPortType targetPt) {
        JavaClass sei;
        JavaMethod method;

        JavaPortType pt = (JavaPortType)getOwner();
        if (pt == null)
            pt = targetPt;            

        sei = pt.getServiceInterfaceJOT();
        if (sei == null) {
            sei = pt.getAutoGeneratedServiceInterfaceJOT();
        }

        // With no service interface, the operation exists only in the implementation.
        if (sei == null) {
            // this is likely implementation only; edition of such an operation should be allowed
            return true;
        }

        method = findMethod(sei);
        if (method == null) {
            // check if the service interface is source or binary element; return true for source element
            // and false for binary element
            return sei.isSourceElement();
        } else {
            return method.getOwningClass().isSourceElement();
        }
    }
    
    /**
     * Returns true if the specified method & its java type (return type, and types for parameters), 
     * match the same Java information contained by this operation. Only the "Java model" is compared, 
     * WSDL model is not involved in the algorithm.
     */
    public boolean matchesJavaMethod(JavaMethod jotMethod){       
        JavaClass ctxClass = jotMethod.getOwningClass();
        
        if (! jotMethod.getName().equals(getJavaName())) return false;
        
        JavaType rtnType = jotMethod.getReturnType();
        if (rtnType != null && typesMatch(rtnType.getQualifiedName(), getJavaReturnType(), ctxClass)) {
            List myParams = getJavaParameters();
            JavaType[] compParams = jotMethod.getParameterTypes();
            if (myParams.size() != compParams.length) return false;
            for (int i = myParams.size()- 1; i >= 0; i--){
                JavaParameter next = (JavaParameter)myParams.get(i);
                if (compParams[i] == null || ! typesMatch(next.getType(), compParams[i].getQualifiedName(), ctxClass)){
                    return false;
                }
            }
        }else {
            return false;
        }
        return true;
    }

    /**
     * Compares type strings exactly, without resolving them. Each entry of ejbMethod.parameters is
     * a list whose first element is the type name. A null list counts as no parameters.
     */
    public boolean matchesEjbMethod(EjbMethodInfo ejbMethod){
        if (! ejbMethod.getName().equals(getJavaName())) return false;
        // TODO: might need to refine
        if (! ejbMethod.type.equals(getJavaReturnType())) return false;
        
        List myParams = getJavaParameters();
        List compParams = ejbMethod.parameters == null ? Collections.EMPTY_LIST : ejbMethod.parameters;
        if (myParams.size() != compParams.size()) return false;
        for (int i = myParams.size()- 1; i >= 0; i--){
            JavaParameter next = (JavaParameter)myParams.get(i);
            String compType = (String)((List)compParams.get(i)).get(0);
            if (! next.getType().equals(compType)){
                return false;
            }
        }
        return true;
    }

    /**
     * Compares resolved type objects. The method's return type must be non-null, and names that jm
     * cannot resolve give null, which fails the match.
     */
    public boolean matchesMethod(JavaMethod method, JavaManager jm){
        if (! method.getName().equals(getJavaName())) return false;
        if (! method.getReturnType().equals(jm.getClass(getJavaReturnType()))) return false;
        List myParams = getJavaParameters();
        JavaType[] compParams = method.getParameterTypes();
        if (myParams.size() != compParams.length) return false;
        for (int i = myParams.size()- 1; i >= 0; i--){
            JavaParameter next = (JavaParameter)myParams.get(i);
            if (! compParams[i].equals(jm.getClass(next.getType()))){
                return false;
            }
        }
        return true;
    }   
    
    /**
     * Returns true if both this operation and the one passed as a parameter
     * share the same signature.
     */
    public boolean signaturesEqual(JavaOperation comp, JavaClass ctxClass) {
        if (comp == null) return false;

        if (! getJavaName().equals(comp.getJavaName())) return false;
        if (! typesMatch(getJavaReturnType(), comp.getJavaReturnType(), ctxClass)) return false;
                
        List myParams = getJavaParameters();
        List compParams = comp.getJavaParameters();
        if (myParams.size() != compParams.size()) return false;
        for (int i = myParams.size()- 1; i >= 0; i--){
            JavaParameter myNext = (JavaParameter)myParams.get(i);
            JavaParameter compNext = (JavaParameter)compParams.get(i);
            if (! typesMatch(myNext.getType(), compNext.getType(), ctxClass)) return false;
        }
        return true;
    }  
    /**
     * Two names match when they resolve to the same primitive, or when an unqualified name can be
     * read as the qualified one. It tries the context class's package first, then single and
     * wildcard imports, then java.lang. For example, "Integer" and "java.lang.Integer" both
     * resolve to "int". "Foo" matches "com.x.Foo" when ctxClass is in package com.x. ctxClass is
     * dereferenced whenever a name is unqualified and not primitive, so it may be null only for
     * qualified or primitive names.
     */
    public boolean typesMatch(String type1, String type2, JavaClass ctxClass) {
        String resolvedType1 = resolvePrimitives(type1, ctxClass);
        String resolvedType2 = resolvePrimitives(type2, ctxClass);
        if (resolvedType1.equals(resolvedType2)) return true;
        
        boolean type1Unqual = type1.indexOf('.') == -1;
        boolean type2Unqual = type2.indexOf('.') == -1;
        //if both types are unqualified and their resolved types differ, they are NOT equal
        if (type1Unqual && type2Unqual) return false;
        
        String qualType1;
        String[] imported;
        if (type1Unqual) {
            //type2 is qualified here - so check them against each other
            //EDGE CASE 1 - is type1 unqualified type NOT from java.lang but from ctxClass' package?
            qualType1 = tryClassInSamePackage(ctxClass, type1);
            if (qualType1.equals(type2)) return true; 
            //EDGE CASE 2 - is type1 an imported type matching type2, as fully qualif.?
            imported = tryImportedClasses(ctxClass, type1, true);
            for (int i = 0; i < imported.length; i++) {
                if (imported[i].equals(type2)) return true;
            }
            //EDGE CASE 3 - is type1 unqualified type from java.lang for type2? eg. String = java.lang.String
            qualType1 = tryJavaLangClass(type1);
            return qualType1.equals(type2);
        }
        
        // type1 is qualified
        String qualType2;
        if (type2Unqual) {
            //EDGE CASE 1 - is type2 unqualified type NOT from java.lang but from ctxClass' package?
            qualType2 = tryClassInSamePackage(ctxClass, type2);
            if (qualType2.equals(type1)) return true; 
            //EDGE CASE 2 - is type2 an imported type matching type1, as fully qualif.?
            imported = tryImportedClasses(ctxClass, type2, true);
            for (int i = 0; i < imported.length; i++) {
                if (imported[i].equals(type1)) return true;
            }
            //EDGE CASE 3 - is type2 unqualified type from java.lang for type1? eg. String = java.lang.String
            qualType2 = tryJavaLangClass(type2);
            return qualType2.equals(type1);
        }
        
        //at this point we know types don't resolve one to another (at least not using current resolution means)
        return false;
    }

    /**
     * Input messages are tried under four naming schemes in turn: the default, the operation-name
     * based form, and the "PortType"-suffixed form both without and with the operation name. For
     * example, with port type "Calc" and java name "add", both "Calc_add" and "CalcPortType_add"
     * are accepted. The schemes apply only when no OP_INPUT_MESSAGE is stored.
     */
    public boolean compareModelElement(Operation object) {
        if ( !(object instanceof JavaOperation)) return false;

        // the following assumes operation identity is based only on input message QName
        // and return part name definitions.
        QName thisInputMessage = this.getInputMessage();
        QName objectInputMessage = object.getInputMessage();
        if (!thisInputMessage.equals(objectInputMessage)) {
            thisInputMessage = this.getInputMessage(true);
            if (!thisInputMessage.equals(objectInputMessage)) {
                thisInputMessage = this.getAlternativeInputMessage();
                if (!thisInputMessage.equals(objectInputMessage)) {
                    thisInputMessage = this.getAlternativeInputMessage(true);
                    if (!thisInputMessage.equals(objectInputMessage)) {
                        return false;
                    }
                }
            }
        }
        if (!this.getReturnPartName().equals(object.getReturnPartName())) {
            return false;
        }
        // for the JSR-181 MR2 platform only a new one-way operation without
        // one-way creation enabled is a difference
        JavaWebService ws = (JavaWebService)getOwningService();
        // Falls back to the project's service platform when the service has no target platform
        // set. A null result takes the generic one-way rule below.
        PlatformUtils.Platform platform = (PlatformUtils.Platform)ws.getTargetPlatform();
        if (platform == null) platform = PlatformUtils.getServicePlatform(ws.getTargetProject());        
        // On this platform an operation that is one-way only on this side is not a difference. A
        // one-way operation on the other side differs only while one-way creation is off. On every
        // other platform the one-way flags must agree.
        if (platform != null && platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2){
            if (object.isOneWay()){
                if (!ws.isCreateOnewayOperations()) return false;
            }
        }else if (this.isOneWay() ^ object.isOneWay()){
            return false;
        }
        return true;
    }



    // return the qualified type name if class belongs to same package, if applicable
    private String tryClassInSamePackage(JavaClass ctxClass, String type) {
        if (ctxClass.getPackage() != null) {
            StringBuffer qualType = new StringBuffer();
            qualType.append(ctxClass.getPackageName());
            qualType.append('.');
            qualType.append(type);
            return qualType.toString();
        } else {
            return type;
        }
    }
    
    // return all possible imports which might match the class;
    // if includeWideImports is true, also add the a.b.c.x candidate if we are looking for x class
    // and have an a.b.c.* import
    private String[] tryImportedClasses(JavaClass ctxClass, String type, boolean includeWideImports) {
        List candidates = new ArrayList();
        if (ctxClass.isSourceElement()) {
            SourceClass srcClass = (SourceClass)ctxClass.getSourceElement();
            List imports = srcClass.getOwningSourceFile().getSourceImports();
            for (int i = 0; i < imports.size(); i++) {
                SourceImport imp = (SourceImport)imports.get(i);
                String impName = imp.getName();
                if (impName.endsWith("." + type) || (includeWideImports && impName.endsWith(".*"))) {
                    // take the name without the class
                    candidates.add(impName.substring(0, impName.lastIndexOf('.')) + "." + type);
                }
            }
        }
        return (String[])candidates.toArray(new String[candidates.size()]);
    }
    
    // return the qualified java.lang.x type name
    private String tryJavaLangClass(String type) {
        return "java.lang." + type;
    }


    /**
     * Parses a signature of the form "name(type name, ...) : returnType" with a state machine over
     * the NEED_/FOUND_ constants. Spaces, brackets, commas and colons come back as their own
     * tokens. For example, "add(int a, int[] b) : long" passes through NEED_NAME,
     * NEED_OPEN_BRACKET, MAYBE_NEED_PARAMETER_TYPE, NEED_PARAMETER_NAME,
     * NEED_COMMA_OR_CLOSE_BRACKET, NEED_PARAMETER_TYPE, FINISHED_PARSING_PARAMETERS,
     * NEED_RETURN_TYPE and FOUND_RETURN_TYPE. Any unexpected token throws a WebServiceException
     * carrying that token.
     */
    private void parse(String sig) throws WebServiceException {
        String methodName=null;
        List parameters = new ArrayList();
        String currentParameterType = null;
        // A signature that stops after ")" with no ": type" part keeps this default, so "ping()"
        // becomes a void operation.
        String returnType = "void";
        
        StringTokenizer st = new StringTokenizer(sig.trim(), " (),:", true);
        
        int state = NEED_NAME;
        while (st.hasMoreElements()){
            String next = st.nextToken().trim();
            if (next.length() == 0)         // skip tokens which only have spaces
                continue;
            if (state == NEED_NAME){
                // looking for the method name
                if (IdeUtil.isJavaIdentifier(next)){
                    // valid method name
                    methodName = next;
                    state = NEED_OPEN_BRACKET;
                }else{
                    throw new WebServiceException(ModelArb.format(155, next));
                }
            }else if (state == NEED_OPEN_BRACKET){
                // looking for the open bracket
                if (next.equals("(")){
                    state = MAYBE_NEED_PARAMETER_TYPE;
                }else {
                    throw new WebServiceException(ModelArb.format(156, next));
                }
            }else if (state == MAYBE_NEED_PARAMETER_TYPE){
                // i'm looking for the first parameter type OR a close bracket
                if (next.equals(")")){
                    state = FINISHED_PARSING_PARAMETERS;
                }else if (isValidType(next)){
                    currentParameterType = next;
                    state = NEED_PARAMETER_NAME;
                }else {
                    throw new WebServiceException(ModelArb.format(158, next));
                }
            }else if (state == NEED_PARAMETER_TYPE){
                // i'm looking for a param type
                if (isValidType(next)){
                    currentParameterType = next;
                    state = NEED_PARAMETER_NAME;
                }else {
                    throw new WebServiceException(ModelArb.format(158, next));
                }
            }else if (state == NEED_PARAMETER_NAME){
                // ready for parameter name
                if (IdeUtil.isJavaIdentifier(next)){
                    // valid param name
                    parameters.add(new JavaParameter(this, currentParameterType, next));
                    currentParameterType = null;
                    state = NEED_COMMA_OR_CLOSE_BRACKET;
                }else {
                    throw new WebServiceException(ModelArb.format(159, next));
                }
            }else if (state == NEED_COMMA_OR_CLOSE_BRACKET){
                // expecting a comma or close bracket
                if (next.equals(",")){
                    // another parameter follows
                    state = NEED_PARAMETER_TYPE;
                }else if (next.equals(")")){
                    // there are no more parameters
                    state = FINISHED_PARSING_PARAMETERS;
                }else {
                    throw new WebServiceException(ModelArb.format(156, next));
                }
            }else if (state == FINISHED_PARSING_PARAMETERS){
                // expecting ':'
                if (next.equals(":")){
                    state = NEED_RETURN_TYPE;
                }else {
                    throw new WebServiceException(ModelArb.format(156, next));
                }
            }else if (state == NEED_RETURN_TYPE){
                if (isValidType(next)){
                    returnType = next;
                    state = FOUND_RETURN_TYPE;
                }else {
                    throw new WebServiceException(ModelArb.format(161, next));
                }
            }else if (state == FOUND_RETURN_TYPE){
                throw new WebServiceException(ModelArb.format(156, next));
            }
            
        }
        // Only these two states are valid end points. An empty or truncated signature, such as
        // "add(int a", ends anywhere else and is rejected.
        if (state != FOUND_RETURN_TYPE &&
            state != FINISHED_PARSING_PARAMETERS) {
            throw new WebServiceException(ModelArb.getString(165));
        }        
        // Parameters are added, and the exception list is reset, before the return type is set.
        // setJavaReturnType reads both to decide whether a void method is one-way.
        setJavaName(methodName);
        // Gives a parameterless signature an empty list rather than null, so later reads do not
        // rebuild the list from storage.
        if (parameters.isEmpty()){
            m_javaParameters = new ArrayList();
        }
        for (int i = 0; i < parameters.size(); i++){
            addJavaParameter((JavaParameter)parameters.get(i));
        }
        // Signatures never declare exceptions, so a void signature with no parameters of MODE_OUT or
        // MODE_INOUT always becomes one-way.
        m_javaExceptions = new ArrayList();
        setJavaReturnType(returnType);
        
    }

    /**
     * A "[]" suffix is stripped before checking, so "int[]" and "a.B[][]" are accepted. "void" is
     * in the primitive set, so it also passes as a parameter type.
     */
    private boolean isValidType(String name) {
        // check for arrays ([]) -- removing the array declaration and see if the name matches
        int arrayIdx = name.indexOf("[]");
        if (arrayIdx >= 0){
            name = name.substring(0, arrayIdx);
        }
        
        return s_primitives.contains(name) || JotNames.isValidClassName(name);
    }

    /**
     * Convert primitive type wrapper types to the corresponding type.
     * Eg, java.lang.Boolean => boolean
     */
    private String resolvePrimitives(String typeName, JavaClass ctxClass) {
        String originalTypeName = new String(typeName);
        
        // Get the qualifier - the base type or component type
        int firstBracket = typeName.indexOf('[');
        int firstAngleBracket = typeName.indexOf('<');

        String prefix = typeName;
        String suffix = null;
        if (firstBracket > 0) {
            prefix = typeName.substring(0, firstBracket);
            suffix = typeName.substring(firstBracket);
        } else {
            suffix = "";
        }
        
        // resolve the Generic Parameter class, if any
        if (firstAngleBracket > 0) {
            String genericParameterClass = typeName.substring(firstAngleBracket+1, typeName.lastIndexOf('>'));
            String resolvedGenericParameterClass = resolveType(genericParameterClass, ctxClass);
            if (!genericParameterClass.equals(resolvedGenericParameterClass)) {
                originalTypeName = typeName.replaceFirst(Pattern.quote(genericParameterClass), resolvedGenericParameterClass);
            }
        }

        // if the prefix does not correspond to a primitive type make it qualified with java.lang, if possible
        if (!s_primitives.contains(prefix) && typeName.indexOf('.') == -1 &&
            tryImportedClasses(ctxClass, prefix, false).length == 0) {
            typeName = "java.lang." + typeName;
        }
        String baseTypeName = typeName.substring(0, typeName.length() - suffix.length());
                    
        if (baseTypeName.equals("java.lang.Boolean")) {
            return "boolean"+suffix;
        } else if (baseTypeName.equals("java.lang.Character")) {
            return "char"+suffix;
        } else if (baseTypeName.equals("java.lang.Byte")) {
            return "byte"+suffix;
        } else if (baseTypeName.equals("java.lang.Short")) {
            return "short"+suffix;
        } else if (baseTypeName.equals("java.lang.Integer")) {
            return "int"+suffix;
        } else if (baseTypeName.equals("java.lang.Long")) {
            return "long"+suffix;
        } else if (baseTypeName.equals("java.lang.Float")) {
            return "float"+suffix;
        } else if (baseTypeName.equals("java.lang.Double")) {
            return "double"+suffix;
        } else if (baseTypeName.equals("java.lang.Void")) {
            return "void"+suffix;
        }
        return originalTypeName;
    }

    /**
     * Resolve names of generic parameter types.
     * 
     * Adds a "java.lang." prefix to classes that are not imported
     * and are not primitive types.
     * 
     * @param typeName the type name to resolve
     * @param ctxClass the class used as resolution context, may be null
     * @return the resolved type name
     */
    private String resolveType(String typeName, JavaClass ctxClass) {
        String returnTypeName = new String (typeName);
        
        // Check the Generic Parameter Type
        int firstAngleBracket = typeName.indexOf('<');
        if (firstAngleBracket > 0) {
            String genericParameterClass = typeName.substring(firstAngleBracket+1, typeName.lastIndexOf('>'));
            String resolvedGenericParameterClass = resolveType(genericParameterClass, ctxClass);
            // escape ? (doesn't refer to class)
            if ("?".equals(genericParameterClass)) {
                genericParameterClass = "\\?";
            }
            if (!genericParameterClass.equals(resolvedGenericParameterClass)) {
                returnTypeName = typeName.replaceFirst(genericParameterClass, resolvedGenericParameterClass);
            }
        }

        if (ctxClass == null) {
          if (typeName.equals("Boolean")) {
            return "java.lang.Boolean";
          } else if (typeName.equals("Char")) {
            return "java.lang.Character";
          } else if (typeName.equals("Character")) {
            return "java.lang.Character";
          } else if (typeName.equals("Byte")) {
            return "java.lang.Byte";
          } else if (typeName.equals("Short")) {
            return "java.lang.Short";
          } else if (typeName.equals("Integer")) {
            return "java.lang.Integer";
          } else if (typeName.equals("Long")) {
            return "java.lang.Long";
          } else if (typeName.equals("Float")) {
            return "java.lang.Float";
          } else if (typeName.equals("Double")) {
            return "java.lang.Double";
          } else {
            return returnTypeName;
          }
        }
        
        // Get the qualifier - the base type or component type
        int firstBracket = typeName.indexOf('[');
        String prefix = typeName;
        String suffix = null;
        if (firstBracket > 0) {
            prefix = typeName.substring(0, firstBracket);
            suffix = typeName.substring(firstBracket);
        } else {
            suffix = "";
        }
        
        // A bare wildcard, reached when resolving the argument of a type such as "List<?>",
        // resolves to java.lang.Object.
        if ("?".equals(typeName)) {
            return "java.lang.Object";
        }
        
        // if the prefix does not correspond to a primitive type make it qualified with java.lang, if possible
        if (!s_primitives.contains(prefix) && typeName.indexOf('.') == -1 &&
            tryImportedClasses(ctxClass, prefix, false).length == 0) {
            returnTypeName = "java.lang." + typeName;
        }
        
        return returnTypeName;        
    }
    
    /**
     * Returns null both when no property groups are stored and when the stored group is empty.
     */
    public static HashStructure getPropertyGroupStorage(HashStructure opStorage) {
        if (!opStorage.containsKey("PROPERTY_GROUPS"))
            return null;

        HashStructure pgHash = opStorage.getHashStructure("PROPERTY_GROUPS");
        if (pgHash.size() == 0)
            return null;

        return pgHash;
    }
    
    public static void setPropertyGroupStorage(JavaOperation op, HashStructure pgStorage) {
        op.m_storage.putHashStructure("PROPERTY_GROUPS", pgStorage);
    }
}
