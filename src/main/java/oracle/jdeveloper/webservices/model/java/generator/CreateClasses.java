/*
 * Generates the Java classes of a web service from its WSDL, as one generator action. action()
 * runs four steps in a fixed order. It rebuilds the service model from the WSDL, then copies the
 * WSDL (and any mapping file) into the project or references it in place. It then generates the
 * service interfaces and stub implementation classes, and finally writes port-type class names
 * into java:address elements of the WSDL. The steps share the inherited m_generator, which
 * supplies the platform, file system and source path and collects the created nodes and files.
 * They also share m_addAnnotations, which is decided first and read later when configuring
 * generation and writing annotations.
 */
package oracle.jdeveloper.webservices.model.java.generator;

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
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.wsdl.WSDLException;
import javax.xml.namespace.QName;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;
import oracle.j2ee.ws.wsdl.extensions.partnerlink.PartnerLinkType;
import oracle.j2ee.ws.wsdl.extensions.partnerlink.Role;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceClassBody;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceLocalVariable;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.java.util.SourceUtils;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria;
import oracle.jdeveloper.webservices.model.GenerationException;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortType;
import oracle.jdeveloper.webservices.model.SOAPBinding;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;
import oracle.jdeveloper.webservices.model.java.AnnotationProcessor;
import oracle.jdeveloper.webservices.model.java.AnnotationProperties;
import oracle.jdeveloper.webservices.model.java.HandlerChainIO;
import oracle.jdeveloper.webservices.model.java.JavaPortType;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.tools.FileSystem;
import oracle.jdeveloper.webservices.tools.ValidationException;
import oracle.jdeveloper.webservices.tools.WebServiceTools;
import oracle.jdeveloper.webservices.tools.types.WsdlToJavaConfig;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wsdl.DefinitionUtil;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * Generator step that turns a WSDL-described service into Java sources. All of its work happens in
 * action() and the private helpers it calls.
 */
public class CreateClasses extends GeneratorAction {

    public CreateClasses() {
        super(true);
    }

    /**
     * m_addAnnotations must be set before createClassesFromWSDL, because getWsdlToJavaConfig and
     * addAnnotations read it there. adjustWSIFJavaPorts runs last and edits whichever WSDL file
     * the earlier steps left on the service, so moving it earlier would edit the pre-copy file.
     */
    @Override
    protected void action() 
        throws GenerationException, WebServiceException, WSDLException {
        JavaWebService service = (JavaWebService)m_generator.getModel();
        AnnotationProperties ap = 
            (AnnotationProperties)service.getPropertyGroup("ADD_ANNOTATIONS");
        // Without an ADD_ANNOTATIONS property group, annotations are added only when the existing
        // service is already annotated, so an unannotated service stays unannotated.
        if (ap == null)
            m_addAnnotations = AnnotationProcessor.isServiceAnnotated(service);
        else 
            m_addAnnotations = ap.getAddAnnotations();
        refreshServiceFromWSDL(service);
        // When the generation option has a WSDL, it is copied or referenced by makeLocalWSDL.
        // Otherwise the service's own WSDL file becomes the reference WSDL unchanged.
        if (service.getGenerationOption().hasWSDL()) {
            makeLocalWSDL(service);
        }
        else {
            service.setReferenceWSDL(service.getWSDLFile());
        }
        createClassesFromWSDL(service);
        adjustWSIFJavaPorts(service);
    }
    
    /*
     * Setup the service based upon the WSDL model file. For a new
     * model this is a no-op. Otherwise the WSDL-to-Java properties
     * are set up if missing and the service is recreated from the WSDL.
     */
    private void refreshServiceFromWSDL(JavaWebService service)
        throws WebServiceException, WSDLException{
        // A new model is skipped entirely, so its WSDL_TO_JAVA_PROPERTIES group has to be present
        // already. createClassesFromWSDL reads that group and calls its getters without a null
        // check.
        if (!service.isNewModel()) {
            WSDLToJavaProperties wtj = (WSDLToJavaProperties)
                service.getPropertyGroup("WSDL_TO_JAVA_PROPERTIES");
            // A missing group is created with all three constructor flags true. Its default
            // package is derived from the WSDL, and the same package is used as the root value
            // package.
            if (wtj == null) {
                FileSystem fileSystem = m_generator.getFileSystem();
                String defaultPackageName;
                defaultPackageName = 
                    new WebServiceTools().getDefaultPackageName(
                    service.getWSDLFile(), fileSystem);
                wtj = new WSDLToJavaProperties(true, true, true);
                wtj.setDefaultPackage(defaultPackageName);
                wtj.setRootValuePackage(wtj.getDefaultPackage());
                service.setPropertyGroup("WSDL_TO_JAVA_PROPERTIES", wtj);
            }
            // The service is rebuilt from its current WSDL file and URI after the property group
            // exists, so the rebuild can see those properties.
            service.createServiceFromWSDL(service.getWSDLFile(),
                service.getURI());
        }
    }

    /*
     * Makes the WSDL and mapping file(s) local to the project, or
     * references them in place when they already live there.
     */
    private boolean makeLocalWSDL(JavaWebService service)
        throws GenerationException {
        
        URL wsdlURL = service.getWSDLFile();
        URL mappingURL = service.getMappingFile();
        
        // The platform is read from the generator under the "PLATFORM" key and decides which of
        // the two copy strategies below is used.
        PlatformUtils.Platform platform = 
            (PlatformUtils.Platform)m_generator.get("PLATFORM");
            
        // When is14() holds, the WSDL is always brought to deriveLocalWSDL(). The mapping file is
        // then copied too. The other branch honours the service's WSDL location instead.
        if (platform.is14()) {
            try {
                File wsdlFiles[] = null;
                
                FileSystem fileSystem = m_generator.getFileSystem();
                
                // don't copy if it's already local
                if (!URLFileSystem.equals(wsdlURL, service.deriveLocalWSDL())) {
                    service.getBindingFiles();
                    wsdlFiles =
                        new WebServiceTools().fetchWsdlExt(wsdlURL, null,    
                                                           getWSDLFileRoot(),
                                                           fileSystem);
                    File copiedTo = wsdlFiles[0];
                    URL copiedToURL = URLFactory.newFileURL(copiedTo);
                    // If the fetch put the WSDL somewhere other than the derived local location,
                    // it is moved there by copy then delete. This leaves exactly one copy, at the
                    // local location.
                    if (!URLFileSystem.equals(copiedToURL,
                                              service.deriveLocalWSDL())) {
                        URLFileSystem.copy(copiedToURL,
                                           service.deriveLocalWSDL());
                        URLFileSystem.delete(copiedToURL);
                    }
                    // make WSDL file point at the local file
                    service.resetWSDLLocation();

                    // The copied file may not have a node yet, so findOrCreate is used. In the
                    // already-local branch below, find is enough.
                    Node wsdlNode = NodeFactory.findOrCreate(service.getWSDLFile());
                    m_generator.addNodeChild(wsdlNode);
                    
                    // Only the J2EE_14_JSR_181_MR2 platform gets updateWsdlForWlsJaxRPC; every
                    // other platform on this path gets updateEndpointsInWSDL with false.
                    if (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
                        m_generator.updateWsdlForWlsJaxRPC(wsdlNode.getURL());
                    }
                    else { 
                        m_generator.updateEndpointsInWSDL(wsdlNode.getURL(), false);
                    }
                }
                else {
                    // The WSDL is already local, so nothing is fetched and wsdlFiles stays null.
                    // As a result, no dependent files are registered further down.
                    Node wsdlNode = NodeFactory.find(service.getWSDLFile());
                    m_generator.addNodeChild(wsdlNode);
                    
                    if (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
                        m_generator.updateWsdlForWlsJaxRPC(wsdlNode.getURL());
                    }
                    else { 
                        m_generator.updateEndpointsInWSDL(wsdlNode.getURL(), false);
                    }
                }
                // Reduce the local WSDL to the single service being generated.
                new WebServiceTools().makeWsdlSingleService(
                    service.getWSDLFile(), service.getURI().toString(),
                    new File(
                        URLFileSystem.getPlatformPathName(service.getWSDLFile())), 
                        fileSystem);
                 
                service.getWSDLModel();
                
                // Index 0 is the main WSDL, so the dependents are shifted down by one. For
                // example, three fetched files give a two-element array holding wsdlFiles[1] and
                // wsdlFiles[2].
                if (wsdlFiles != null && wsdlFiles.length > 1) {
                    URL urls[] = new URL[wsdlFiles.length - 1];
                    for (int i = 1; i<wsdlFiles.length; i++) {
                        URL fileUrl = URLFactory.newFileURL(wsdlFiles[i]);
                        urls[i - 1] = fileUrl;
                    }
                    service.addWsdlDependentFiles(urls);
                }
            }
            catch (Exception ex) {
                // Any failure while fetching, copying, rewriting or reducing the WSDL is rethrown
                // as a GenerationException with a localized message and the original cause.
                throw new GenerationException(GeneratorArb.getString(24), ex);
            }
            // The mapping file is copied only if one is set, it exists, and it is not already the
            // local mapping file. The service is then repointed at the copy, and the copy is added
            // as a generator node.
            if (mappingURL != null && URLFileSystem.exists(mappingURL)) {
                if (!URLFileSystem.equals(mappingURL,
                                          service.getLocalMappingFile())) {
                    URL localMappingURL = service.getLocalMappingFile();
                    try {
                        URLFileSystem.copy(mappingURL, localMappingURL);
                        service.setMappingFile(localMappingURL);
                        Node mapNode = 
                            NodeFactory.findOrCreate(localMappingURL);
                        m_generator.addNodeChild(mapNode);
                    }
                    catch (Exception ex) {
                        throw new GenerationException(GeneratorArb.getString(24), ex);
                    }
                }
            }
        }
        else {
            /*
             * If the WSDL lives outside the project, copy it and all
             * imported files into the WSDL location so that code
             * generation uses that copy.
             */
            String loc = service.getWSDLLocation();

            // Without a WSDL location, a WSDL already inside the project
            // (local, on the source path or under the html root) is
            // referenced in place and not copied.
            if (loc == null) {
                // The WSDL is already the local one.
                if (URLFileSystem.equals(wsdlURL, service.deriveLocalWSDL())) {
                    m_generator.addNodeChild(NodeFactory.find(wsdlURL));
                    return true;
                }
                // check to see if the WSDL is on the project source path.
                PathsConfiguration pathsConfiguration =
                    PathsConfiguration.getInstance(service.getTargetProject());
                // toRelativePath yields null when the WSDL is not under the project source path.
                // The html root is then tried as a second place where the file counts as inside
                // the project.
                String rel = 
                    pathsConfiguration.getProjectSourcePath().
                    toRelativePath(wsdlURL);
                if (rel == null) {
                    // is it under the html root?
                    URL root = 
                        J2eeSettings.getInstance(
                        service.getTargetProject()).getHtmlRootDirectory();
                    // A plain prefix test on the external URL forms: a WSDL whose URL begins with
                    // the html root URL is treated as inside the project.
                    if (wsdlURL.toExternalForm().
                        startsWith(root.toExternalForm())) {
                        // KLUDGE: only marks rel as non-null
                        rel = "good"; // NOI18N
                    }
                }
                // A WSDL found on the source path or under the html root is referenced by its
                // absolute URL and is not copied.
                if (rel != null) {
                    // we'll use the absolute path to the WSDL. 
                    service.setReferenceWSDL(wsdlURL);
                    m_generator.addNodeChild(NodeFactory.find(wsdlURL));
                    return true;
                }
            }
            
            // wsdlDir keeps everything up to and including the last slash. For example,
            // "file:/p/wsdl/Svc.wsdl" gives "file:/p/wsdl/". It is compared case-insensitively
            // with the WSDL location as a directory URL.
            URL locUrl = loc != null ? URLFactory.newDirURL(loc) : null;
            String wsdlURLStr = wsdlURL.toExternalForm();
            String wsdlDir = 
                wsdlURLStr.substring(0, wsdlURLStr.lastIndexOf("/") + 1);
            // The WSDL is already in the WSDL location; reference it in place.
            if (locUrl != null && locUrl.toExternalForm().equalsIgnoreCase(wsdlDir)) {
                service.setReferenceWSDL(wsdlURL);
                m_generator.addNodeChild(NodeFactory.find(wsdlURL));
                return true;
            }
            try {
                File wsdlFiles[] = null;
                // The original binding files travel with the fetch and are then recorded as the
                // local binding files, so later steps use the copies made here.
                URL[] bindingFiles = service.getOriginalBindingFiles();
                FileSystem fileSystem = m_generator.getFileSystem();
                // Copy into the WSDL location if one is given,
                // otherwise into the default WSDL file root.
                if (loc != null) {
                    wsdlFiles =
                            new WebServiceTools().fetchWsdlExt(wsdlURL, bindingFiles,
                                                               new File(loc),
                                                               fileSystem);
                }
                else {
                    wsdlFiles =
                            new WebServiceTools().fetchWsdlExt(wsdlURL, bindingFiles,
                                                               getWSDLFileRoot(),
                                                               fileSystem);
                }
                File copiedTo = wsdlFiles[0];
                URL copiedToURL = URLFactory.newFileURL(copiedTo);
                // Both the WSDL file and the reference WSDL now point at the copy, so every later
                // step (class generation, adjustWSIFJavaPorts) works on the copy.
                service.setWSDLFile(copiedToURL);
                service.setReferenceWSDL(copiedToURL);
                
                service.setLocalBindingFiles(bindingFiles);
                Node wsdlNode = NodeFactory.findOrCreate(copiedToURL);
                // The node is saved before makeWsdlSingleService rewrites the file on disk.
                wsdlNode.save();
                m_generator.addNodeChild(wsdlNode);
                // Reduce the copied WSDL to the single service being generated.
                new WebServiceTools().makeWsdlSingleService(
                    service.getWSDLFile(), service.getURI().toString(),
                    new File(
                        URLFileSystem.getPlatformPathName(service.getWSDLFile())),
                         fileSystem);
                
                // On this path the endpoints are always updated with false, whatever the platform.
                m_generator.updateEndpointsInWSDL(wsdlNode.getURL(), false);
                
                
                service.getWSDLModel();
                // As in the branch above, every fetched file after index 0 is registered as a
                // dependent of the WSDL.
                if (wsdlFiles != null && wsdlFiles.length > 1) {
                    URL urls[] = new URL[wsdlFiles.length - 1];
                    for (int i = 1; i<wsdlFiles.length; i++) {
                        URL fileUrl = URLFactory.newFileURL(wsdlFiles[i]);
                        urls[i - 1] = fileUrl;
                    }
                    service.addWsdlDependentFiles(urls);
                }
            }
            catch (Exception ex) {
                throw new GenerationException(GeneratorArb.getString(24), ex);
            }
        }
        return true;
    }
    
    /* Creates the required interfaces and classes from the WSDL
     */
    private boolean createClassesFromWSDL(JavaWebService service)
        throws GenerationException {            
        // Move class files to keep classes 'in sync' with jws
        MoveClassesCriteria mcc = new MoveClassesCriteria(false, true, null,
                                                          null);
        // Maps each old service interface name to its new one. A later port type with the same old
        // name overwrites the earlier entry.
        Map<String,String> seis = new HashMap<String,String>();
        List<PortType> pts = service.getPortTypes();
        for (PortType pt : pts) {
            JavaPortType jpt = (JavaPortType)pt;
            // Port types without a previous state have nothing to move and are skipped.
            JavaPortType old = (JavaPortType)jpt.getPreviousState();
            if (old == null)
                continue;
            String oldImpl = old.getClassName();
            String newImpl = jpt.getClassName();
            // A move is recorded only when both names exist and differ. For example, "a.b.FooImpl"
            // renamed to "c.FooImpl" becomes a move from package "a.b", class "FooImpl" to package
            // "c", class "FooImpl".
            if (oldImpl != null && newImpl != null && !oldImpl.equals(newImpl))
                mcc.addClassMove(service.getJavaManager(),
                                 JotNames.getPackageFromFullClassName(oldImpl),
                                 JotNames.getShortClassName(oldImpl),
                                 JotNames.getPackageFromFullClassName(newImpl),
                                 JotNames.getShortClassName(newImpl));
            String oldSei = old.getServiceInterface();
            if (oldSei == null)
                oldSei = old.getAutoGeneratedServiceInterface();
            String newSei = jpt.getServiceInterface();
            if (newSei == null)
                newSei = jpt.getAutoGeneratedServiceInterface();
            if (oldSei != null && newSei != null && !oldSei.equals(newSei))
                seis.put(oldSei, newSei);
        }
        // Move the implementation classes first, then the service interfaces
        if (!mcc.getMovesSequence().isEmpty()) {
            // The refactoring runs only when at least one implementation move was recorded.
            RefactoringManager.getRefactoringManager().
                moveClasses(Context.newIdeContext(), mcc, false);
        }
        if (!seis.isEmpty()) {
            // A fresh criteria object is used so that the implementation moves already performed
            // are not repeated in the interface pass.
            mcc = new MoveClassesCriteria(false, true, null, null);
            for (Map.Entry<String,String> p : seis.entrySet())
                mcc.addClassMove(service.getJavaManager(),
                                 JotNames.getPackageFromFullClassName(p.getKey()),
                                 JotNames.getShortClassName(p.getKey()),
                                 JotNames.getPackageFromFullClassName(p.getValue()),
                                 JotNames.getShortClassName(p.getValue()));
            RefactoringManager.getRefactoringManager().
                moveClasses(Context.newIdeContext(), mcc, false);
        }
        
        // Now regenerate from the WSDL
        WSDLToJavaProperties wtj = (WSDLToJavaProperties)
            service.getPropertyGroup("WSDL_TO_JAVA_PROPERTIES");
        // The flag becomes true as soon as one SOAP binding has document style, literal input use
        // and wrapped document by default. The loop stops at that binding, and non-SOAP bindings
        // are ignored.
        boolean unwrappable = false;
        List bdgs = service.getBindings();
        for (int i = 0; !unwrappable && i < bdgs.size(); i++) {
            Object next = bdgs.get(i);
            if (next instanceof SOAPBinding) {
                if (((SOAPBinding)next).getDefaultStyle() == SOAPBinding.STYLE_DOCUMENT && 
                    ((SOAPBinding)next).getDefaultInputUse() == SOAPBinding.USE_LITERAL &&
                    ((SOAPBinding)next).isDefaultDocumentWrapped())
                    unwrappable = true;
            }
        }
        List ports = service.getPorts();
        // Every port gets a QName built from the service's target namespace and the port's own
        // name, in the order the ports are listed.
        QName portQNames[] = new QName[ports.size()];
        String ns = service.getTargetNamespace().toString();
        for (int i =0; i<ports.size(); i++) {
            Port next = (Port)ports.get(i);
            portQNames[i] = new QName(ns, next.getName());
        }
     
        File sourceRoot = 
            new File(URLFileSystem.getPlatformPathName(m_generator.getSourcePath()));
        File mappingFile = null;
        // The mapping file is passed on only if it is set and exists on disk; otherwise null goes
        // to the interface generator.
        if (service.getMappingFile() != null &&
            URLFileSystem.exists(service.getMappingFile())) {
            mappingFile = new File(URLFileSystem.getPlatformPathName(service.getMappingFile()));
        }

        File created[];
            
        try {
            // Platforms where is14() holds use the RPC interface generator, with the port names,
            // mapping file and unwrap flag. All others use the configuration-driven generator.
            if (((PlatformUtils.Platform)m_generator.get("PLATFORM")).is14())
                created = 
                    createJaxRpcInterfaces(service, wtj, unwrappable, 
                    portQNames, sourceRoot, mappingFile);
            else
                created = createJaxWsInterfaces(service, wtj, sourceRoot);
            // The WSDL is always the first descriptor; a generated mapping file, if any, is
            // appended after it.
            List<File> descFiles = new ArrayList<File>();
            descFiles.add(new File(
                URLFileSystem.getPlatformPathName(service.getWSDLFile())));
            for (int i = 0; i<created.length; i++) {
                URL url = URLFactory.newFileURL(created[i]);
                String file = url.getFile();
                // A generated mapping file is recognised only by its name suffix. It becomes the
                // service's mapping file instead of being added as a node.
                if (file.endsWith("-java-wsdl-mapping.xml")) { // NOI18N
                    URL newURL = service.getLocalMappingFile();
                    int index = file.lastIndexOf('/');
                    // If the generated name differs from the local mapping file's name, the
                    // mapping file URL moves to the DD root under the generated name. For example,
                    // "Svc-java-wsdl-mapping.xml" against a local "mapping.xml" gives
                    // DDRoot/Svc-java-wsdl-mapping.xml.
                    if (index > 0) {
                        String fileName = 
                            file.substring(index + 1, file.length());
                        String otherPath = newURL.getPath();
                        int otherIndex = otherPath.lastIndexOf('/');
                        String otherFileName = 
                            otherPath.substring(otherIndex + 1, 
                                                otherPath.length());
                        // Use the generated file name under the DD root
                        // when it differs from the local mapping file name
                        if (!otherFileName.equals(fileName))
                            newURL = URLFactory.newURL(service.getDDRoot(), 
                                                       fileName);
                    }
                    service.setMappingFile(newURL);
                    descFiles.add(
                        new File(
                        URLFileSystem.getPlatformPathName(newURL)));
                } else {
                     try {
                        // Other created files become generator nodes only when they open as Java
                        // source nodes. A failure to open one is ignored, so a single bad file
                        // does not stop the loop.
                        Node node = NodeFactory.findOrCreate(url);
                        if (node instanceof JavaSourceNode)
                            m_generator.addNodeChild(node);
                    } catch (Exception ex) { }
                }
            }
            // publish the WSDL and mapping files
            m_generator.put("WSDL_FILES", // NOI18N
                                       descFiles.toArray(new File[descFiles.size()]));
            // make sure the implementation classes have been setup
            List<PortType> pTypes = service.getPortTypes();
            for (PortType pType : pTypes) {
                JavaPortType next = (JavaPortType)pType;
                // KLUDGE: we should really do this withouth setting up a
                // SourceClass directly
                SourceClass seiClass = service.getJavaManager().getSourceClass(next.getServiceInterface());
                if (seiClass != null) {
                        // The implementation node is added both as a generator node and as a
                        // project child.
                        Node impl = generateImplementationClass(service, seiClass, 
                                                            next.getClassName(), 
                                                            m_generator.getSourcePath());
                    m_generator.addNodeChild(impl);
                    m_generator.addProjectChild(impl);  
                }  
            }
            // Annotations are written only after the implementation classes exist, because
            // addAnnotations works on each port type's class and interface.
            addAnnotations(service);
            // register the generated files with the generator
            List<GeneratedFileInfo> fileInfo = 
                m_generator.getFileSystem().getMergeConfig().getMergeTo();
            for (GeneratedFileInfo fi : fileInfo) {
                m_generator.addGeneratedFile(fi);
            }
        }
        catch (Exception ex) {
            // Any failure during generation, node handling or annotation is rethrown as a
            // GenerationException with a localized message and the cause.
            throw new GenerationException(GeneratorArb.getString(23), ex); 
        }
        return true;
    }
    
    private File[] createJaxRpcInterfaces(JavaWebService service, 
                                          WSDLToJavaProperties wtj,
                                          boolean unwrappable,
                                          QName[] portQNames, 
                                          File sourceRoot, 
                                          File mappingFile) throws ValidationException  {
        // When the default SOAP binding is rpc style with encoded input, null is passed instead of
        // the custom type mappings.
        boolean bRpcEnc = false;
        SOAPBinding bd = service.getDefaultSOAPBinding();
        if (bd != null &&
            bd.getDefaultStyle() == SOAPBinding.STYLE_RPC &&
            bd.getDefaultInputUse() == SOAPBinding.USE_ENCODED)
            bRpcEnc = true;
        
        FileSystem fileSystem = m_generator.getFileSystem();
        // Empty package names become null. Unwrapping is requested only when a wrapped
        // document/literal binding was found and the properties ask for it. The classpath comes
        // from the target project.
        File created[] =
            new WebServiceTools().createInterfaceRpc(service.getWSDLFile(),
                    service.getURI().toString(), portQNames, mappingFile,
                    sourceRoot, bRpcEnc ? null :
            service.getToolsCustomTypeMappingsArray(),
            PathsConfiguration.getInstance(service.getTargetProject()).getClassPath().toString(),
            ModelUtil.hasLength(wtj.getDefaultPackage()) ? wtj.getDefaultPackage() : null,
            ModelUtil.hasLength(wtj.getRootValuePackage()) ? wtj.getRootValuePackage(): null,
            unwrappable && wtj.getUnwrapParameters(),
            wtj.getGenerateDataBinding(), wtj.getMapHeadersToParameters(),
            wtj.getGenerateUnreferencedComplexTypes(), fileSystem);
        return created;
    }
    
    private Node generateImplementationClass(JavaWebService service, 
                                               SourceClass seiClass, 
                                               String className, URL srcPath)
            throws IOException {
        // Without a class name, the implementation takes the interface's qualified name plus "Impl".
        if (className == null)
            className = seiClass.getQualifiedName() + "Impl";
        // The package comes from the class name, and the file path replaces dots with slashes. For
        // example, "a.b.FooImpl" becomes srcPath plus "a/b/FooImpl.java".
        String pkg = JotNames.getPackageFromFullClassName(className);
        URL fileURL =
            URLFactory.newURL(srcPath, className.replace('.', '/') + ".java");
        SourceFile sf = service.getJavaManager().getSourceFile(fileURL);
        SourceClass jc = null;
        // A missing file is created empty. An existing file keeps its primary class, but that
        // class's annotations are removed first, outside the transaction below.
        if (sf==null) {
            sf = service.getJavaManager().createSourceFile(fileURL);
       }
        else {
            AnnotationProcessor proc = new AnnotationProcessor();
            jc = sf.getSourcePrimaryClass();
            if (jc != null)
                proc.removeAnnotationsForClass(jc);
        }
        // All edits to the file run in one transaction. A RuntimeException aborts it and is
        // rethrown, so a partly written class is not committed.
        SourceTransaction txn = sf.beginTransaction();
        SourceFactory fac = sf.getFactory();
        try {
            sf.setPackageName(pkg);
            // A class is added only when the file was new or had no primary class, and it is named
            // by the short class name.
            if (jc == null) {
                jc = SourceUtils.addClass(sf, JotNames.getShortClassName(className),
                                          Modifier.PUBLIC);
            }
            SourceClassBody body = jc.getSourceBody();
            SourceMethod ctr = jc.getSourceConstructor(new JavaType[] { });
            // A missing no-arg constructor is added, and a non-public one is made public.
            if (ctr == null) {
                ctr = SourceUtils.createConstructor(jc, Modifier.PUBLIC);
                ctr.addSelf(jc);
            }
            else if (!ctr.isPublic()) {
                ctr.setModifiers(Modifier.PUBLIC);
            }
            List methods = seiClass.getSourceMethods();
            Iterator it = methods.iterator();
            while (it.hasNext()) {
                SourceMethod method = (SourceMethod)it.next();
                // Methods that already exist with the same name and parameter types are left
                // alone. Rerunning only adds methods that are still missing, and existing bodies
                // are never overwritten.
                if (jc.getSourceMethod(method.getName(),
                                       method.getParameterTypes()) != null )
                    continue;
                List params = method.getSourceParameters();
                SourceLocalVariable vars[] = new SourceLocalVariable[params.size()];
                Iterator pit = params.iterator();
                int i = 0;
                while (pit.hasNext()) {
                    SourceVariable next = (SourceVariable)pit.next();
                    // Parameter and return types are cloned into the target file, so the new
                    // method does not share type nodes with the interface's file.
                    vars[i++] = fac.createLocalVariable((SourceTypeReference)
                                                        next.getSourceType().cloneSelf(sf),
                                                        next.getName());
                }
                SourceTypeReference rtnType = (SourceTypeReference)
                        method.getSourceReturnType().cloneSelf(sf);
                SourceMethod nm =
                    fac.createMethod(rtnType, method.getName(),
                                     fac.createFormalParameterList(vars), null,
                                     fac.createBlock());
                nm.addSelf(body);
                nm.setModifiers(Modifier.PUBLIC);
                Iterator eit = method.getSourceExceptions().iterator();
                while (eit.hasNext()) {
                    SourceTypeReference str = (SourceTypeReference)eit.next();
                    String typeName;
                    // A resolved exception type is written with its qualified name, an unresolved
                    // one with its simplified name. java.rmi.RemoteException is never copied into
                    // the throws clause.
                    if (str.getResolvedType() != null)
                        typeName = str.getResolvedType().getQualifiedName();
                    else
                        typeName = str.getUnresolvedType().getSimplifiedName();
                    if (!typeName.equals("java.rmi.RemoteException"))
                        SourceUtils.addThrows(nm, typeName);
                }
                // KLUDGE: Is there a better way to get defaults?
                if (rtnType.isPrimitive()) {
                    if (rtnType.isArray()) {
                        fac.createReturnStatement(fac.createExpression("null")).
                            addSelf(nm.getBlock());
                        continue;
                    }
                    String rtnTypeName = rtnType.getName();
                    if (rtnTypeName.equals("boolean")) {
                        fac.createReturnStatement(fac.createExpression("false")).
                            addSelf(nm.getBlock());
                        continue;
                    }
                    if (!rtnTypeName.equals("void")) {
                        fac.createReturnStatement(fac.createExpression("0")).
                            addSelf(nm.getBlock());
                    }
                    continue;
                }
                fac.createReturnStatement(fac.createExpression("null")).
                    addSelf(nm.getBlock());
            }
            txn.commit();
        }
        catch (RuntimeException ex) {
            txn.abort();
            throw ex;
        }
        try {
            // The file's node is saved and returned. An IOException is rethrown to the caller; any
            // other failure returns null instead of a node.
            Node node = NodeFactory.findOrCreate(sf.getURL());
            node.save();
            return node;
        }
        catch (IOException ex) {
            throw ex;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    private void adjustWSIFJavaPorts(JavaWebService service) {
        XMLSourceNode xsn;
        // If the WSDL file cannot be opened as an XML source node, the method returns without
        // changes.
        try {
            xsn = (XMLSourceNode)
                    NodeFactory.findOrCreate(service.getWSDLFile());
        }
        catch (Exception ex) {
            return;
        }
        // The context carries the target project so the XML model is resolved for that project.
        Context context = Context.newIdeContext(xsn);
        context.setProject(service.getTargetProject());
        XmlModel model = XMLSourceNode.getXmlContext(context).getModel();
        // All attribute edits happen in one model transaction. They are committed together, or
        // rolled back together on failure.
        model.startTransaction(GeneratorArb.getString(42));
        try {
            XMLDocument doc = (XMLDocument)model.getDocument();
            // The resolver maps the "wsdl" and "java" prefixes used in the XPath below to their
            // namespaces; any other prefix resolves to null.
            NSResolver nsr = new NSResolver() {
                public String resolveNamespacePrefix(String prefix) {
                    if (prefix.equals("wsdl")) // NOI18N
                        return "http://schemas.xmlsoap.org/wsdl/"; // NOI18N
                    if (prefix.equals("java")) // NOI18N
                        return "http://schemas.xmlsoap.org/wsdl/java/"; // NOI18N
                    return null;
                }
            };
            // The XPath selects each java:address element directly under a port of a service in
            // the definitions root.
            NodeList nodes =
                doc.selectNodes("/wsdl:definitions/wsdl:service/wsdl:port/java:address", // NOI18N
                                nsr);
            for (int i = 0; i < nodes.getLength(); i++) {
                XMLElement address = (XMLElement)nodes.item(i);
                XMLElement port = (XMLElement)address.getParentNode();
                XMLElement svc = (XMLElement)port.getParentNode();
                // The parent service's name attribute is compared as a URI with the service URI,
                // so addresses under other services are skipped.
                URI serviceName = new URI(svc.getAttribute("name"));
                if (serviceName.equals(service.getURI())) {
                    String portName = port.getAttribute("name");
                    Port jp = service.getPort(portName);
                    // A port name unknown to the model is skipped. A known port's java:address
                    // gets a className attribute set to its port type's class name.
                    if (jp != null) {
                        JavaPortType jpt =
                            (JavaPortType)jp.getBinding().getPortType();
                        address.setAttribute("className",
                                             jpt.getClassName()); // NOI18N
                    }
                }
            }
            model.commitTransaction();
        }
        catch (Exception ex) {
            // Any failure is only logged and rolled back. The method never throws, so action()
            // still completes.
            m_generator.getLogWriter().
                println(GeneratorArb.getString(39));
            model.rollbackTransaction();
        }
    }
    
    private File[] createJaxWsInterfaces(JavaWebService jws, 
                                         WSDLToJavaProperties wtj,
                                         File sourceRoot) 
            throws ValidationException, IOException, GenerationException,
            WSDLException
    {
        WsdlToJavaConfig cfg = getWsdlToJavaConfig(jws, wtj, sourceRoot);
        FileSystem fileSystem = m_generator.getFileSystem();
        // For an asynchronous service, interfaces are generated separately for each service in the
        // WSDL. Otherwise a single call covers the whole configured WSDL.
        if (jws.isServiceAsync()) {
            // find all services in the wsdl
            Definition d = jws.getWSDLModel();
            Map<QName,Service> services = d.getServices();
            // generate the interfaces service by service
            for (Service service : services.values()) {
                // The shared configuration is narrowed to the current service by its QName string
                // before each generation.
                cfg.setFilterScope(WsdlToJavaConfig.FilterScope.SERVICE);
                String serviceFilter = service.getQName().toString();
                cfg.setFilters(serviceFilter);
                Map portMap = service.getPorts();
                Collection values = portMap.values();
                Iterator it = values.iterator();
                // Only the first port in the service's port map is looked at, and its port type
                // decides whether a partner link applies.
                javax.wsdl.Port port = (javax.wsdl.Port)it.next();
                javax.wsdl.PortType o = port.getBinding().getPortType();
                Pair<PartnerLinkType,Role> p = 
                    DefinitionUtil.getPartnerLinkForPortType(d, o.getQName());
                if (p != null) {
                    Binding found = null;
                    // check to see if the partner link has a callback
                    if (p.getSecond() != null) {
                        Role second = p.getSecond();
                        QName callbackPortTypeName = second.getPortTypeName();
                        // find the callback port type
                        javax.wsdl.PortType callbackPortType =
                            d.getPortType(callbackPortTypeName);
                        Map<Object,Binding> map = d.getBindings();
                        Iterator bindingIt = map.values().iterator();
                        // find the binding for the callback portType
                        while (bindingIt.hasNext()) {
                            Binding b = (Binding)bindingIt.next();
                            if (b.getPortType() == callbackPortType) {
                                found = b;
                                break;
                            }
                        }
                    }
                    // A partner link whose callback binding cannot be found stops generation with
                    // a GenerationException that names the port type and the partner link.
                    if (found == null) {
                        throw new GenerationException(GeneratorArb.format(64,
                                                                          o.getQName(),
                                                                          p.first.getName()));
                    }
                    else {
                        // The callback uses its own configuration, with the callback package and a
                        // filter on the callback binding's QName. It is generated together with
                        // the service configuration.
                        WsdlToJavaConfig callback = getWsdlToJavaConfig(jws, wtj, sourceRoot);
                        callback.setDefaultPackageName(wtj.getCallbackPackage());
                        callback.setFilterScope(WsdlToJavaConfig.FilterScope.BINDING);
                        callback.setFilters(found.getQName().toString());
                        new WebServiceTools().createAsyncInterfaces(cfg, callback, fileSystem);
                    }
                }
                else {
                    // A service whose port type has no partner link is generated with a plain
                    // interface generation.
                    new WebServiceTools().createInterface(cfg, fileSystem);
                }
            }
        }
        else {
            new WebServiceTools().createInterface(cfg, fileSystem);
        }
        // Each file the tool wrote is made real under its own name and returned. The list is
        // cleared afterwards, so the next generation starts with no leftover names.
        Set<String> newFiles =
                m_generator.getFileSystem().getNewFileNames();
        File created[] = new File[newFiles.size()];
        int idx = 0;
        for (String file : newFiles) {
            m_generator.getFileSystem().
                    makeFileReal(file, file);
            created[idx++] = new File(file);
        }
        m_generator.getFileSystem().clearNewFiles();
        return created;
    }

    private WsdlToJavaConfig getWsdlToJavaConfig(JavaWebService jws, WSDLToJavaProperties wtj,
                                                 File sourceRoot) {
        // Empty package names become null. The configuration also carries the source root, WSDL
        // file, unwrap flag, the m_addAnnotations setting and the service's binding files.
        String defPackage = ModelUtil.hasLength(wtj.getDefaultPackage())?wtj.getDefaultPackage():null;
        String rootValuePackage =
                ModelUtil.hasLength(wtj.getRootValuePackage())?wtj.getRootValuePackage():null;
        WsdlToJavaConfig cfg =
                new WsdlToJavaConfig(defPackage, rootValuePackage,
                                     sourceRoot.toString(),
                                     jws.getWSDLFile(),
                                     wtj.getUnwrapParameters(),
                                     true, m_addAnnotations,
                                     jws.getBindingFiles());
        return cfg;
    }
    
    private void addAnnotations(JavaWebService service) {
        // Nothing is written unless annotations are enabled. When they are, the handler chain file
        // is written first, then annotations for each port type's class and service interface, all
        // under the generator's transaction token.
        if (m_addAnnotations) {
            TransactionToken transactionToken = m_generator.getTransactionToken();
            HandlerChainIO io = HandlerChainIO.newInstance(service, transactionToken);
            io.writeChainFile(service);
            PlatformUtils.Platform p = PlatformUtils.getServicePlatform(service.getTargetProject());
            // The service interface itself is altered only when the target project's platform is
            // known and is14() holds for it.
            boolean bAlterSEI = p != null && p.is14();
            List pts = service.getPortTypes();
            for (int i =0; i<pts.size(); i++) {
                JavaPortType next = (JavaPortType)pts.get(i);
                AnnotationProcessor proc = new AnnotationProcessor();
                proc.writeAnnotations(service, next.getClassJOT(), 
                                       next.getServiceInterfaceJOT(),
                                       bAlterSEI, transactionToken);
            }
        }
    }
    
    /**
     * Set at the start of action() and read by getWsdlToJavaConfig and addAnnotations during
     * createClassesFromWSDL.
     */
    private boolean m_addAnnotations;
}
