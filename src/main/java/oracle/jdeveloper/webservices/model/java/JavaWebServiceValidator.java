/*
 * Checks a Java web service model for problems and reports them as message strings that the IDE
 * shows per property or per operation. getValidationErrors adds checks for the reference WSDL, the
 * mapping file and the dependent value types to the base class's results. validateOperationBinding
 * writes a temporary service endpoint interface under the project and runs the JAX-WS or the RPC
 * validator on it. It turns the resulting exception into per-operation error lists, caches them in
 * the service's validation maps keyed by binding, and then deletes the temporary source.
 * getInvalidValueTypes runs dependent-type validation and returns one TypeInfo per failing type,
 * while SearchForType scans class source for references to a type named in an error.
 */
package oracle.jdeveloper.webservices.model.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.wsdl.WSDLException;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFieldVariable;
import oracle.javatools.parser.java.v2.model.SourceFormalParameter;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceSuperclassClause;
import oracle.javatools.parser.java.v2.model.SourceTypeArgument;
import oracle.javatools.parser.java.v2.model.SourceTypeParameter;
import oracle.javatools.parser.java.v2.model.statement.SourceReturnStatement;
import oracle.javatools.parser.java.v2.util.SourceVisitor;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.model.Binding;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.OperationBinding;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.WebServiceValidator;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.tools.DependentTypeValidationException;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.SeiValidationException;
import oracle.jdeveloper.webservices.tools.ValidationException;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.types.ExceptionInfo;
import oracle.jdeveloper.webservices.tools.types.MessageFormat;
import oracle.jdeveloper.webservices.tools.types.Method;
import oracle.jdeveloper.webservices.tools.types.Parameter;
import oracle.jdeveloper.webservices.tools.types.SeiInfo;
import oracle.jdeveloper.webservices.tools.types.Type;
import oracle.jdeveloper.webservices.tools.types.WsdlConfig;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.tools.wsa.Assembler;

/**
 * Adds Java-specific checks on top of the base validator: property checks keyed by name, and
 * operation checks that go through a generated interface.
 */
public class JavaWebServiceValidator extends WebServiceValidator {
   
    // types which are invalid for use as attachments.  We want a custom message for these.
    private static final Set INVALID_ATTACHMENT_TYPES = new HashSet(Arrays.asList
            (new String[] {"java.awt.Image", "javax.activation.DataHandler"}));
    
    /**
     * Passes the base class the four property keys this validator handles; getValidationErrors
     * tests for the same strings by exact match.
     */
    public JavaWebServiceValidator() {
        super(new String[] {"WS_REFERENCE_WSDL",
                            "WS_MAPPING_FILE",
                            "WS_DEPENDENT_VALUE_TYPES",
                            "SDO_SCHEMA_LOCATION"});
    }

    /**
     * Starts from the base class's error list, then for each property chosen by
     * getPropertiesToValidate (props taken as an include or exclude list) appends messages.
     * Property names other than the three tested below add nothing here.
     */
    protected List getValidationErrors(CoreHashStructureModel model, String[] props, boolean excluding, Map validators) {
        List errors = super.getValidationErrors(model, props, excluding, validators);
        Iterator toValidate = getPropertiesToValidate(props, excluding);
        JavaWebService jws = (JavaWebService)model;
        while (toValidate.hasNext()) {
            String prop = (String)toValidate.next();
            if (prop.equals("WS_REFERENCE_WSDL")) {
                if (jws.getReferenceWSDL() != null) {
                    // Existence and readability are checked separately, so a missing WSDL still
                    // goes on to the read attempt and can yield both message 2 and message 3.
                    if (!URLFileSystem.exists(jws.getReferenceWSDL())) {
                        errors.add(ModelArb.format(2, jws.getReferenceWSDL().toExternalForm()));
                    }
                    try {
                        CachedWSDLReader.getReader().readWSDL(jws.getReferenceWSDL().toExternalForm());
                    } catch (WSDLException ex) {
                        errors.add(ModelArb.format(3, ex.getMessage()));
                    }
                }
            } else if (prop.equals("WS_MAPPING_FILE")) {
                // The project's service platform wins; the service's own target platform is used
                // only when the project reports NONE and a target is set. Otherwise p stays NONE.
                PlatformUtils.Platform p = PlatformUtils.getServicePlatform(jws.getTargetProject());
                if (p == PlatformUtils.Platform.NONE) {
                    Object targetPlatform = jws.getTargetPlatform();
                    if (targetPlatform != null) {
                        p = (PlatformUtils.Platform)targetPlatform;
                    }
                }
                if (p.is14()) {
                    URL mappingFile = jws.getMappingFile();
                    // Only a mapping file the user chose is required to exist; the default mapping
                    // URL is not checked.
                    if (!jws.isDefaultMappingFileURL() && !URLFileSystem.exists(mappingFile)) {
                        errors.add(ModelArb.format(107, URLFileSystem.getFileName(mappingFile)));
                    }
                }
            } else if (prop.equals("WS_DEPENDENT_VALUE_TYPES")) {
                // Copies the dependent value type names into an array for getInvalidValueTypes; an
                // empty set yields no invalid types and no message.
                String[] dvts = (String[])jws.getDependentValueTypes().toArray(new String[jws.getDependentValueTypes().size()]);
                TypeInfo[] invalid = getInvalidValueTypes(jws, dvts);
                // One invalid type gives message 141 with its name; several give message 142 with
                // one name per line, e.g. "a.A\nb.B\n".
                if (invalid.length == 1) {
                    errors.add(ModelArb.format(141, invalid[0].getTypeName()));
                } else if (invalid.length > 1) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < invalid.length; i++) {
                        sb.append(invalid[i].getTypeName());
                        sb.append('\n');
                    }
                    errors.add(ModelArb.format(142, sb.toString()));
                }
            }
        }
        return errors;
    }

    /**
     * Validates the given OperationBinding. This method validates by running WebserviceTools::validateSei (used for JAX-WS platforms)
     * or WebserviceTools::validateSeiRpc (used otherwise), providing it with a temporary SEI built by JavaGeneratorUtil.
     *
     * @param opBinding  The operation binding to be validated
     * @return  List of Strings describing validation errors
     */
    protected List validateOperationBinding(OperationBinding opBinding) {
        
        // Results are computed once per binding. The first call validates every operation of the
        // binding together and stores each operation's errors in a map keyed by operation string;
        // later calls for any operation of that binding read the map.
        JavaWebService jws = (JavaWebService)opBinding.getOwningService();
        JavaOperation op = (JavaOperation)opBinding.getOperation();
        Binding bd = opBinding.getBinding();
        JavaPortType pt = (JavaPortType)bd.getPortType();
        Project project = jws.getTargetProject();
        Map opMap = null;
        opMap = (Map)jws.getValidationMaps().get(bd);
        // A cached map with no entry for this operation means it had no errors, so an empty list
        // is returned without validating again.
        if (opMap != null) {
            List errors = (List)opMap.get(op.toString());
            if (errors != null) {
                return errors;
            } else {
                return Collections.EMPTY_LIST;
            }
        } else {
            // The map is registered before validation runs, so if validation ends in an exception
            // that stores nothing, later calls for this binding return an empty list.
            opMap = new HashMap();
            // put the validation errors in a map so they can be looked up by operation
            jws.getValidationMaps().put(bd, opMap);
        }
        AnnotationProperties ap = (AnnotationProperties)jws.getPropertyGroup("ADD_ANNOTATIONS");
        boolean isAnnotated = AnnotationProcessor.isServiceAnnotated(jws);
        boolean willBeAnnotated = ap != null && ap.getAddAnnotations();
        // True only when the service can take annotations, has none yet, uses document style by
        // default and will get annotations added. getTypeReasons then drops HOLDER_NOT_SUPPORTED
        // messages.
        boolean ignoreHolderErrors = 
                (AnnotationProcessor.serviceSuitableForAnnotation(jws) && 
                !isAnnotated && jws.getDefaultSOAPBinding().getDefaultStyle() == SOAPBinding.STYLE_DOCUMENT
                && willBeAnnotated);
        List allOps = null;
        String seiName = null;
        JavaSourceNode tempSei = null;
        // Temporary source root named "ide.webservices" under the project's directory; the
        // generated interface is written here and deleted in the finally block.
        URL tempRoot = URLFactory.newDirURL("ide.webservices", URLFileSystem.getPath(project.getURL()));
        URLPath sourcePath = new URLPath(tempRoot);
        sourcePath.add(PathsConfiguration.getInstance(project).getSourcePath());
        try {
            // When the owner has no operation under this operation's name, the interface is built
            // from the port type's class if it has one, or else from this single operation.
            if (op.getOwner().getOperation(op.getName()) == null) {
                //try to find an endpoint interface to base SEI on to validate against
                JavaClass jc = ((JavaPortType)bd.getPortType()).getClassJOT();
                if (pt.getServiceInterface() != null) {
                    seiName = pt.getServiceInterface();
                } else if (pt.getAutoGeneratedServiceInterface() != null) {
                    seiName = pt.getAutoGeneratedServiceInterface();
                } else if (jc != null) {
                    seiName = jc.getPackageName() + "." + pt.getName().getLocalPart();
                } else {
                    seiName = "tmp.Temporary__For__Validation";
                }
                if (jc != null) {
                    // The list is handed over empty; the operations later matched against errors
                    // are whatever it holds after generation.
                    allOps = new ArrayList();
                    tempSei = JavaGeneratorUtil.generateSEIFromClass(jws, tempRoot, seiName, jc, allOps);
                } else {
                    // Only this operation takes part, so only its entry can be filled in.
                    allOps = Collections.singletonList(op);
                    tempSei = JavaGeneratorUtil.generateSEI(jws, tempRoot, seiName, allOps, null);
                }
            } else {

                // include all operations of the binding in the tempSei
                if (pt.getServiceInterface() != null) {
                    // Same name order as above, without the class-based name.
                    seiName = pt.getServiceInterface();
                } else if (pt.getAutoGeneratedServiceInterface() != null) {
                    seiName = pt.getAutoGeneratedServiceInterface();
                } else {
                    seiName = "tmp.Temporary__For__Validation";
                } 

                // Gathers every operation of the binding so that one validation run yields errors
                // for all of them.
                allOps = new ArrayList();
                for (Iterator j = bd.getOperationBindings().iterator(); j.hasNext(); ) {
                    allOps.add(((OperationBinding)j.next()).getOperation());
                }
                tempSei = JavaGeneratorUtil.generateSEI(jws, tempRoot, seiName, allOps, null);
            }

            // The format keeps its defaults unless the binding is SOAP. RPC style maps to RPC,
            // otherwise wrapped or bare document style, and literal input use maps to LITERAL,
            // otherwise ENCODED.
            MessageFormat mf = new MessageFormat();

            if ( bd instanceof oracle.jdeveloper.webservices.model.SOAPBinding ) {
                oracle.jdeveloper.webservices.model.SOAPBinding soapBd = (oracle.jdeveloper.webservices.model.SOAPBinding)bd;
                if (soapBd.getDefaultStyle() == SOAPBinding.STYLE_RPC) {
                    mf.setStyle( MessageFormat.Style.RPC );
                } else {
                    mf.setStyle(soapBd.isDefaultDocumentWrapped() ? MessageFormat.Style.DOCUMENT_WRAPPED :
                                MessageFormat.Style.DOCUMENT_BARE);
                }
                mf.setUse(soapBd.getDefaultInputUse() == SOAPBinding.USE_LITERAL ?
                            MessageFormat.Use.LITERAL : MessageFormat.Use.ENCODED);
            }

            // For RPC-encoded messages the RPC validator gets null custom type mappings and schema
            // URLs.
            boolean bRpcEnc = mf.isRpcEncoded();

            // pass a null mapping file unless the service is unannotated and the mapping file exists
            URL mappingFileURL = jws.getMappingFile();
            File mappingFile = null;
            // A mapping file is passed only when the service is neither annotated nor about to be,
            // and the file exists; otherwise the validator gets null.
            if (!isAnnotated && !willBeAnnotated && mappingFileURL != null && URLFileSystem.exists(mappingFileURL)) {
                mappingFile = new File(URLFileSystem.getPlatformPathName(mappingFileURL));
            }

            boolean isJaxWs = false;
            // JAX-WS is decided by the project's service platform. When that is NONE it falls back
            // to the service's target platform, which counts if it is in the JAX-WS set or is the
            // JAX-WS client style. With no target platform it uses the project's client style.
            PlatformUtils.Platform p = PlatformUtils.getServicePlatform(project);
            if (p == PlatformUtils.Platform.NONE) {
                Object targetPlatform = jws.getTargetPlatform();
                if (targetPlatform == null) {
                    PlatformUtils.ClientStyle clientStyle = PlatformUtils.getClientStyle(project);
                    isJaxWs = clientStyle == PlatformUtils.ClientStyle.JAX_WS;
                } else {
                    isJaxWs = PlatformUtils.JAXWS_VALIDSET.contains(targetPlatform) || targetPlatform == PlatformUtils.ClientStyle.JAX_WS;
                }
            } else {
                isJaxWs = PlatformUtils.JAXWS_VALIDSET.contains(p);
            }

            // The file system is rooted at the temporary directory so the validator can find the
            // generated interface source.
            FileSystem fileSystem = new FileSystem(project, tempRoot);

            if(isJaxWs) {
                JavaClass impl = pt.getClassJOT();
                try {
                    // JAX-WS validation checks the interface against the port type class's
                    // qualified name. A ValidationException here is parsed locally into
                    // per-operation messages, while the RPC branch's exceptions go to the outer
                    // catch blocks.
                    new WebServiceTools().validateSei(seiName, impl.getQualifiedName(), fileSystem);
                } catch (ValidationException vex) {
                    return processValidationError(op, opMap, allOps, vex);
                }
            } else {
                new WebServiceTools().validateSeiRpc(seiName, PathsConfiguration.getInstance(project).getClassPath().toString(), 
                    mappingFile,                                      
                    bRpcEnc ? null : jws.getToolsCustomTypeMappingsArray(),
                    bRpcEnc ? null : jws.getCustomTypeMappingSchemaURLs(),
                    mf,
                    fileSystem);
            }
            
        
        } catch (SeiValidationException vex) {
            // SEI failures are mapped onto the operations. Other validation, IO and generation
            // failures give this operation no messages, and any other exception reports just its
            // message text. In these cases nothing is stored for the binding.
            return processSEIError(op, opMap, allOps, bd, vex, ignoreHolderErrors);
        } catch (ValidationException ex) {
            return Collections.EMPTY_LIST;
        } catch (IOException iex) {
            return Collections.EMPTY_LIST;
        } catch (GenerationException ex) {
            return Collections.EMPTY_LIST;
        } catch (Exception mex) {
            return Collections.singletonList(mex.getMessage());
        } finally {
            if (tempSei != null) {
                // Clears the dirty flag so the temporary node is closed as unmodified before it is
                // uncached and its file removed.
                tempSei.markDirty(false);
                try {
                    tempSei.close();
                } catch (IOException ex) {
                    // this might have been deleted, can safely ignore error
                }
                NodeFactory.uncache(tempSei.getURL());
                URLFileSystem.delete(tempSei.getURL());
            }
            // Runs after every validation attempt, whether or not an interface was generated.
            Assembler.cleanup();
        } 
        return Collections.EMPTY_LIST;
    }

    /**
     * First, an SEI-level reason (if any) is stored as a one-item list for every operation in
     * allOps. Then each failing method overwrites the entry of the operation that matches its Java
     * method. Finally the entry for op is returned, or an empty list when it is absent or null.
     */
    private List processSEIError(JavaOperation op, Map opMap, List allOps, Binding binding, SeiValidationException vex, boolean ignoreHolderErrors) {
        SeiInfo errSei = vex.getSeiInfo();
        String seiLevelError = getSeiReasons(errSei);
        if (seiLevelError != null) {
            for (int i = 0; i < allOps.size(); i++) {
                JavaOperation nextOp = (JavaOperation)allOps.get(i);
                opMap.put(nextOp.toString(), Collections.singletonList(seiLevelError));
            }
        }
        Method[] errMethods = errSei.getMethods();
        for (int i = 0; i < errMethods.length; i++) {
            for (int j = 0; j < allOps.size(); j++) {
                JavaOperation nextOp = (JavaOperation)allOps.get(j);
                if (nextOp.matchesJavaMethod(errMethods[i].getJavaMethod())) {
                    // getMethodReasons returns null when it finds nothing, which stores null and
                    // later reads as no errors.
                    opMap.put(nextOp.toString(), getMethodReasons(errMethods[i], nextOp, binding.getBindingOf(nextOp), ignoreHolderErrors));
                }
            }
        }
        List errors = null;
        if (opMap != null) {
            errors = (List)opMap.get(op.toString());
        }
        if (errors != null) {
            return errors;
        } else {
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Only three SEI reasons map to messages; any other reason returns null, meaning there is no
     * SEI-level error to apply to all operations.
     */
    private String getSeiReasons(SeiInfo seiInfo ){

        switch (seiInfo.getInvalidReason()) {
        case CONSTANTS_NOT_ALLOWED           :return ModelArb.getString(109);
        case DOES_NOT_IMPLEMENT_REMOTE       :return ModelArb.getString(110);
        case SEI_MUST_BE_INTERFACE           :return ModelArb.getString(111);
        default :return null;
        }
    }

    /**
     * Builds the messages for one failing method according to the validator's reason, and returns
     * null instead of an empty list so the caller records no errors.
     */
    private List getMethodReasons(Method method, JavaOperation operation, OperationBinding opBinding, boolean ignoreHolderErrors) {
        List reasons = new ArrayList();

        switch (method.getInvalidReason()) {
        // One message per declared exception that carries its own reason; exceptions without a
        // reason are skipped.
        case INVALID_EXCEPTION            : {
                ExceptionInfo[] excs = method.getExceptions();
                for (int i = 0; i < excs.length; i++) {
                    if (excs[i].getInvalidReason() != null) {
                        reasons.add(getExceptionReasons(excs[i], operation));
                    }
                }
            } break;
        case INVALID_PARAMETER            : {
                Parameter[] params = method.getParameters();
                // Each failing parameter is paired with the operation's Java parameter by its
                // reported index, so the two parameter orders must agree.
                List ptParams = operation.getJavaParameters();
                for (int i = 0; i < params.length; i++) {
                    List paramReasons = getTypeReasons(params[i], 
                                                       (JavaParameter)ptParams.get(params[i].getIndex()), 
                                                       opBinding,
                                                       ignoreHolderErrors);
                    if (paramReasons != null) {
                        reasons.addAll(paramReasons );
                    }
                }
                break;
            }
        case INVALID_RETURN_TYPE          : {
                String rType = operation.getJavaReturnType();
                // Image and DataHandler return types get the attachment message 176 instead of the
                // general return-type message 172.
                if( isInvalidAttachmentType(rType) ){
                    reasons.add(ModelArb.format( 176, rType ));
                }
                else
                    reasons.add( ModelArb.format( 172, operation.getJavaName(), rType ));
            }  break;
        case MULTIPLE_PARTS_IN_DOC_LITERAL: reasons.add(ModelArb.format( 183, operation.getJavaName())); break;
        case MUST_THROW_REMOTE_EXCEPTION  : reasons.add(ModelArb.format(178, operation.getJavaName())); break;
        default: {
                // An unexpected reason is flagged and its name (or "null") becomes the message, so
                // the operation still shows as invalid.
                Assert.print("JavaOperation.getReasonsWhyInvalid - should never reach here!");
                Method.InvalidReason invalidReason = method.getInvalidReason();
                reasons.add(invalidReason == null ? "null" : invalidReason.toString());
                break;
            }
        }
        if (reasons.isEmpty()) return null;
        return reasons;
    }

  /**
   * Maps one exception's reason to a message that names the exception and, for three of the cases,
   * the operation; unknown reasons are flagged and echoed by name.
   */
  private String getExceptionReasons(ExceptionInfo  exc, JavaOperation  operation ){

    switch( exc.getInvalidReason() ) { 
    case NEEDS_CUSTOM_SERIALIZER :return ModelArb.format( 179, operation.getJavaName(), exc.getName());
    case NOT_IN_CLASS_PATH       : return ModelArb.format( 181, exc.getName());          
    case RUNTIME_EXCEPTION_NOT_ALLOWED : return ModelArb.format( 182, operation.getJavaName(), exc.getName());
    case REFERENCES_BAD_TYPE         : return ModelArb.format( 180, operation.getJavaName(), exc.getName());
    default :{
        Assert.print("JavaOperation.getReasonsWhyExceptionInvalid - error");
        ExceptionInfo.InvalidReason invalidReason = exc.getInvalidReason();
        return invalidReason == null ? "null" : invalidReason.toString();
        }
    }
  }

    /**
     * javaParam and opBinding are null when called from getInvalidValueTypes; the declared Java
     * type is preferred to the validator's type name when a parameter is given. The list can come
     * back empty, e.g. for USED_AS_TWO_TYPES.
     */
    private List getTypeReasons(Type type, JavaParameter javaParam, OperationBinding opBinding, boolean ignoreHolderErrors) {
        List reasons = new ArrayList();
        String javaType = javaParam != null ? javaParam.getType() : type.getType();
        switch (type.getInvalidReason()) {
        case DUPLICATE_TYPE_NAME            : reasons.add(ModelArb.format(184, javaType)); break;
        case HOLDER_NOT_SUPPORTED           : {
            // A holder message is added only when holder errors are not ignored, the binding is
            // SOAP and the parameter is not mapped to a header; with a null binding nothing is
            // added.
            if (!ignoreHolderErrors && opBinding instanceof SOAPOperationBinding) {
                if (javaParam.findHeaderIn((SOAPOperationBinding)opBinding) == null)
                    reasons.add(ModelArb.format(185, javaType));
            }            
            break;
        }
        case HOLDER_REQUIRED                : if (javaParam != null) reasons.add(ModelArb.format(186, javaParam.getName())); break;
        case IMPLEMENTS_MORE_THAN_ONE_INTERFACE : reasons.add(ModelArb.format(187, javaType)); break;
        case IMPLEMENTS_REMOTE              : reasons.add(ModelArb.format(188, javaType)); break;
        case NEEDS_CUSTOM_SERIALIZER        :
        case UNEXPECTED_TYPE                :
        case REFERENCES_BAD_TYPE            : {
                // Attachment types get message 176. A parameter whose class is a non-static nested
                // class gets 175, any other parameter gets 173, and a type checked without a
                // parameter gets 174.
                if( isInvalidAttachmentType(javaType) )
                    reasons.add(ModelArb.format( 176, javaType ));
                else if (javaParam != null) {
                    JavaManager jm = ((JavaWebService)javaParam.getOwningService()).getJavaManager();
                    // Looks the class up through the service's Java manager; a class it cannot
                    // find is treated as not nested.
                    JavaClass jc = jm.getClass(javaParam.getType());
                    if (jc != null && jc.getOwningClass() != null && !jc.isStatic()) {
                        reasons.add(ModelArb.format(175, javaParam.getName(), javaParam.getType()));     
                    } else {
                        reasons.add(ModelArb.format(173, javaParam.getName(), javaParam.getType()));
                    }
                } else
                    reasons.add(ModelArb.format(174, javaType));
                break;
            }
        case NOT_IN_CLASS_PATH              : reasons.add(ModelArb.format(181, javaType)); break;
        case USED_AS_TWO_TYPES              : break;
        case MULTIPLE_DIMENSION_ARRAY       : reasons.add(ModelArb.getString(177)); break;
        default :{
            Assert.print("Parameter.getReasonsWhyInvalid - error");
            Type.InvalidReason invalidReason = type.getInvalidReason();
            reasons.add(invalidReason == null ? "null" : invalidReason.toString());
            break;
            }
        }
        return reasons;
    }
  

    /**
     * Runs dependent-type validation for the given type names. A clean run returns an empty array.
     * A DependentTypeValidationException gives one entry per reported type that has a message. Any
     * other ValidationException marks every requested type with that exception's message, e.g.
     * {"a.A","b.B"} gives two entries sharing one text.
     */
    public TypeInfo[] getInvalidValueTypes(JavaWebService service, String[] types) {

        File mappingFile = 
            new File(URLFileSystem.getPlatformPathName(service.getMappingFile()));
        MessageFormat mf = new MessageFormat();

        SOAPBinding binding = null;

        List bindings = service.getBindings();
        // Only the first SOAP binding decides the message format; with none the format keeps its
        // defaults.
        for (int i = 0; i < bindings.size(); i++) {
            Binding next = (Binding)bindings.get(i);
            if (next instanceof SOAPBinding) {
                binding = (SOAPBinding)next;
                break;
            }
        }

        if (binding != null) {
            if (binding.getDefaultStyle() == SOAPBinding.STYLE_RPC) {
                mf.setStyle( MessageFormat.Style.RPC );
            } else {
                mf.setStyle(binding.isDefaultDocumentWrapped() ? MessageFormat.Style.DOCUMENT_WRAPPED : MessageFormat.Style.DOCUMENT_BARE);
            }
            mf.setUse(binding.getDefaultInputUse() == SOAPBinding.USE_LITERAL ? MessageFormat.Use.LITERAL : MessageFormat.Use.ENCODED);
        }

        boolean bRpcEnc = mf.isRpcEncoded();

        // The types array travels inside the WSDL configuration, together with the service's
        // namespaces, one-way and qualified-element settings and URI.
        WsdlConfig wsdlCfg = new WsdlConfig(mf, service.getTargetNamespace().toString(), 
            service.getTypeNamespace().toString(), service.isCreateOnewayOperations(), 
            true, service.getURI().toString(), types, service.getQualifiedSchemaElements());
        URLPath classpath = 
            PathsConfiguration.getInstance(service.getTargetProject()).getClassPath();
        TypeInfo[] invalidTypes;
        try {
            // No temporary root is needed here because no interface source is generated.
            FileSystem fileSystem = new FileSystem(service.getTargetProject(), (URL)null);
            new WebServiceTools().validateDependentTypes(wsdlCfg, classpath.toString(),
                    mappingFile.exists() ? mappingFile : null, 
                    bRpcEnc ? null : service.getToolsCustomTypeMappingsArray(), 
                    bRpcEnc ? null : service.getCustomTypeMappingSchemaURLs(),
                    fileSystem);
            invalidTypes = new TypeInfo[0];
        } catch (DependentTypeValidationException dex) {
            Type[] invalid = dex.getTypes();
            // A type is left out when getTypeReasons produced no message for it, and only the
            // first message of each type is kept.
            List invalidList = new ArrayList();
            for (int i = 0; i < invalid.length; i++) {
                List errors = getTypeReasons(invalid[i], null, null, false);
                if (!errors.isEmpty()) {
                    invalidList.add(new TypeInfo(invalid[i].getType(), (String)errors.get(0)));
                }
            }
            invalidTypes = (TypeInfo[])invalidList.toArray(new TypeInfo[invalidList.size()]);
        } catch (ValidationException vex) {
            invalidTypes = new TypeInfo[types.length];
            for (int i = 0; i < types.length; i++) {
                invalidTypes[i] = new TypeInfo(types[i], vex.getLocalizedMessage());
            }
        }
        return invalidTypes;
    }


    /**
     * Convenience method used to determine if a given type
     * is an invalid attachment type.
     */
    private boolean isInvalidAttachmentType( String type ){
        // Exact name match against the two-class set, so a generic or array form of these types
        // does not match.
        return INVALID_ATTACHMENT_TYPES.contains( type );
    }

    /**
     * Pairs a type name with the message explaining why it is invalid; the private constructor
     * means only this validator creates them. Equality and hashing use the name alone, so two
     * records for one type with different reasons are equal.
     */
    public class TypeInfo {
        private String m_typeName;
        private String m_invalidReason;
        
        private TypeInfo(String typeName, String invalidReason) {
            m_typeName = typeName;
            m_invalidReason = invalidReason;
        }
        
        public String getTypeName() {
            return m_typeName;
        }
        
        public String getInvalidReason() {
            return m_invalidReason;
        }
        
        public boolean equals(Object o) {
            if (!(o instanceof TypeInfo)) {
                return false;
            }
            return m_typeName.equals(((TypeInfo)o).getTypeName());
        }

        public int hashCode() {
            if (m_typeName == null) return 0;
            return m_typeName.hashCode();
        }
    }


    /**
     * Process the ValidationException by finding which types are mentioned
     * in the error and setting an error for all operations which have that type
     * as a return type or as a parameter type.
     **/
    private List processValidationError( JavaOperation op, Map opMap, List allOps, 
                                    ValidationException vex)
    {
        // Any exception while parsing the message ends the parsing; entries already stored in
        // opMap are kept and op's entry is still returned below.
        try
        {
            String message = vex.getMessage();
            // Splits the report into segments at ")" followed by a newline, then puts back the ')'
            // the split removed. "a.B bad (x)\nat y" becomes "a.B bad (x)" and "at y)".
            String[] errors = message.split( "[)]\\n");
            for(int i=0; i<errors.length; i++)
            {
                if (errors[i].charAt(errors[i].length()-1) != ')')
                {
                    errors[i] = errors[i] + ')';
                }
            }
            for(int iStr=0; iStr<errors.length; iStr++)
            {
                String error = errors[iStr];
                // Stack trace lines and the "Operations" summary are skipped, and only the
                // remaining segments are matched to operations.
                if (error.startsWith( "at ") ||
                   error.startsWith( "\tat ") || error.startsWith( "\t\tat ") ||
                   error.startsWith("Operations"))
                {
                  // ignore lines which begin with at, which are stack traces, or operations, which provide 
                  // additional details already available
                }
                else
                {
                    int index = error.indexOf("this problem is related to") ;
                    // Cuts the "this problem is related to" tail and a trailing "\n\t", "\t" or
                    // "\n"; the cut happens only when the phrase is not at the very start.
                    if (index > 0)
                    {
                        error = error.substring( 0, index);
                        if (error.endsWith("\n\t"))
                            error = error.substring( 0, error.length()-2);
                        else if (error.endsWith("\t"))
                            error = error.substring( 0, error.length()-1);
                        else if (error.endsWith("\n"))
                            error = error.substring( 0, error.length()-1);
                    }

                    // The type is the text before the first space, e.g. "p.Foo is not valid" gives
                    // "p.Foo"; a segment with no space is ignored.
                    int iType = error.indexOf(' ');
                    
                    if (iType >= 0)
                    {
                        String type = error.substring(0, iType);

                        // iterate through all operations to see if the type is one of their
                        // return or parameter types
                        for (int opIndex=0; opIndex < allOps.size(); opIndex++)
                        {
                            JavaOperation nextOp = (JavaOperation)allOps.get(opIndex);
                            // An operation matches when the type equals its return type or any
                            // parameter type, either exactly or after stripOutGenerics.
                            boolean bTypeFound = false;
                            String retType = nextOp.getJavaReturnType();
                            String strippedRetType = stripOutGenerics( retType);
                            if(type.equals( retType))
                            {
                                bTypeFound = true;
                            }
                            else if(type.equals( strippedRetType))
                            {
                                bTypeFound = true;
                            }
                            else
                            {
                                List<JavaParameter> params = nextOp.getJavaParameters();
                                for(int iParams = 0; ! bTypeFound && iParams < params.size(); iParams++)
                                {
                                    String paramType = params.get(iParams).getType();
                                    if (type.equals( paramType))
                                    {
                                        bTypeFound = true;
                                    }
                                    else
                                    {
                                        String strippedType = stripOutGenerics( paramType);
                                        if (type.equals( strippedType))
                                            bTypeFound = true;
                                    }

                                }

                               
                            }
                            // Without a direct match, the source of the return class (unless void)
                            // and then of each parameter class is scanned for a reference to the
                            // type. Classes without a source element are skipped.
                            if (!bTypeFound)
                            {
                                // check whether the return or parameter classes
                                // reference the type mentioned in the error

                                JavaManager jm = JavaManager.getInstance(op.getOwningService().getTargetProject());
                                try
                                {
                                    JavaClass javaClass=null;
                                    if(!"void".equals(strippedRetType))
                                    {
                                        javaClass = jm.getClass( strippedRetType);
                                        if (javaClass!= null && javaClass.getSourceElement()!=null)
                                        {
                                            SearchForType search = new SearchForType( type);
                                            javaClass.getSourceElement().visitSelf(search);
                                            if (search.hasType())
                                            {
                                              bTypeFound = true;
                                            }
                                            
                                        }
                                    }
                                    if (!bTypeFound){
                                        List<JavaParameter> params = nextOp.getJavaParameters();
                                        for(int iParams = 0; ! bTypeFound && iParams < params.size(); iParams++)
                                        {
                                            String paramType = stripOutGenerics(params.get(iParams).getType());
                                            javaClass = jm.getClass( paramType);
                                            if( javaClass != null && javaClass.getSourceElement()!= null)
                                            {          
                                                SearchForType search = new SearchForType( type);
                                                javaClass.getSourceElement().visitSelf(search);
                                                if (search.hasType())
                                                {
                                                  bTypeFound = true;
                                                }
                                            }
                                            
                                        } 
                                    }
                                }
                                catch(Exception ex) {
                                  // ignore exceptions, because we already have one at this point!
                                }
                                
                            }
                            
                            if (bTypeFound)
                            {
                                // Each matching operation gets this segment as its only message,
                                // so a later segment that matches the same operation replaces an
                                // earlier one.
                                opMap.put( nextOp.toString(), Collections.singletonList( error));
                            }


                        }
                    }

                }
            }
        }
        catch( Exception ex)
        {
        }

        List errors = null;
        if (opMap != null) {
            errors = (List)opMap.get(op.toString());
        }
        if (errors != null) {
            return errors;
        } else {
            return Collections.EMPTY_LIST;
        }
    }


    /*  Strips generic wrappers, e.g. List<MyFooClass> becomes MyFooClass.
     */
    private String stripOutGenerics( String type)
    {
        // Repeatedly keeps the text between the first '<' and the last character. "List<Map<K,V>>"
        // gives "Map<K,V>" and then "K,V". A name with no '<', or with '<' at index 0, is returned
        // unchanged.
        String retType = type;
        for( int genIndex = retType.indexOf('<'); genIndex > 0;
            genIndex = retType.indexOf( '<'))
        {
            retType = retType.substring( genIndex+1, retType.length()-1);
        }
        return retType;
    }

    /**
     * Records, for each observed object, the last argument it sent; a later update from the same
     * object replaces the earlier one.
     */
    private class ValidationObserver implements Observer {
        Map errors = new HashMap();
        public void update(Observable o, Object arg) {
            errors.put(o, arg);
        }
        
        public Map getErrors() {
            return errors;
        }
    }

    /**
     * Source visitor that sets a flag once any visited field, variable, parameter, method return
     * type, superclass, type argument, type parameter or return statement resolves to the searched
     * qualified type name.
     */
    private class SearchForType extends SourceVisitor{

        private boolean bHasType=false;
        private String searchTypeName;

        public SearchForType( String name)
        {
            searchTypeName = name;
        }

        public boolean hasType()
        {
            return bHasType;
        }


        
        public void whenEnterFieldDeclaration( SourceFieldDeclaration sourceFieldDeclaration)
        {
            doesIt(sourceFieldDeclaration.getSourceType());
        }

        public void whenEnterFieldVariable( SourceFieldVariable sourceFieldVariable)
        {
          doesIt(sourceFieldVariable);
        }

        public void whenEnterFormalParameter( SourceFormalParameter sourceVariable)
        {
            doesIt( sourceVariable);
        }

        public void whenEnterMethodDeclaration( SourceMethod sourceMethod)
        {
            // Checks the method's declared return type element, not the method itself.
            doesIt(sourceMethod.getReturnType().getSourceElement());
        }

        public void whenEnterSuperclassClause( SourceSuperclassClause sourceSuperclassClause)
        {
            doesIt(sourceSuperclassClause.getSourceSuperclass());
        }

        public void whenEnterTypeArgument( SourceTypeArgument sourceTypeArgument)
        {
            doesIt(sourceTypeArgument);
        }

        public void whenEnterTypeParameter( SourceTypeParameter sourceTypeParameter)
        {
            doesIt(sourceTypeParameter);
        }
        
        public void whenEnterReturnStatement( SourceReturnStatement sourceReturnStatement)
        {
          doesIt(sourceReturnStatement);
        }

        private void doesIt( SourceElement se)
        {
            // After the first hit, later elements are not checked, and the flag never resets, so
            // each search object serves one scan.
            if (bHasType)
              return;
            if (se != null)
            {
                if (se instanceof JavaHasType)
                {
                    // Compares qualified names, so the name taken from the error text matches only
                    // when it is fully qualified.
                    JavaType type = ((JavaHasType)se).getResolvedType();
                    if (type.getQualifiedName().equals(searchTypeName))
                    {
                        bHasType = true;
                    }
                }
                
            }
        }
        
    }
    
    
}
