/*
 * Keeps the settings of a generated web service client proxy in the HashStructure inherited from
 * Model, under the string keys declared here. From those settings it derives a live service model:
 * the parsed ProxyJavaWebService, its SOAP ports wrapped as ProxyPort objects, and file locations
 * in the target project. updateServiceModel is the hub: setters that change the WSDL description
 * clear the stored ports and call it, and it rebuilds m_proxyPorts, reusing per-port storage and
 * moving property groups across from the previous ports. Custom type mappings, schemas and
 * handlers are held both as lists in storage and as lazily loaded caches, and the add/remove
 * methods update both. Editing follows beginEdit, then undoEdit or saveEdit: beginEdit snapshots
 * the state into a backup proxy through copyTo, and saveEdit runs a Generator through the IDE
 * command processor.
 */
package oracle.jdeveloper.webservices.model.proxy;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLReader;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.vcs.VCSManager;
import oracle.j2ee.ws.common.processor.generator.Names;
import oracle.j2ee.ws.common.tools.api.GenAsyncMethodOption;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.CustomTypeMapping;
import oracle.jdeveloper.webservices.model.ExternalPropertyGroup;
import oracle.jdeveloper.webservices.model.Generator;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.PropertyGroup;
import oracle.jdeveloper.webservices.model.SOAPPort;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.WebServiceProxyNode;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.tools.types.CreateAsync;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;
import oracle.jdevimpl.webservices.util.URIUtil;

public class WebServiceProxy extends Model {

    /**
     * key used to retrieve the URL of the root WSDL used to generate the proxy from the HashStructure of this object.
     */
    static public final String PROXY_WSDL_URL = "PROXY_WSDL_URL";

    /**
     * key used to retrieve the list of URLs pointing to WSDLS imported by the top level WSDL. NOT referenced WSDLs
     */
    static public final String PROXY_WSDL_IMPORT_LIST = "PROXY_WSDL_IMPORT_LIST";

    /**
     * key used to retrieve the URL of the original root WSDL used to generate the proxy from the HashStructure of this object.
     */
    static public final String PROXY_ORIGINAL_WSDL_URL = "PROXY_ORIGINAL_WSDL_URL";

    /**
     * Storage key for the SDO schema location, kept as a plain string rather than a URL.
     */
    static public final String SDO_SCHEMA_LOCATION = "SDO_SCHEMA_LOCATION";
    /**
     * key used to retrieve the URL of the annotated java class used to generate the proxy from the HashStructure of this object.
     */
    static public final String PROXY_ANNOTATED_CLASS_LOCATION = "PROXY_ANNOTATED_CLASS_LOCATION";

    /**
     * key used to retrieve the URL of the annotated java class project used to generate the proxy from the HashStructure of this object.
     */
    static public final String PROXY_ANNOTATED_CLASS_PROJECT = "PROXY_ANNOTATED_CLASS_PROJECT";
    /**
     * key used to know if we should use the WSDL url or a local copy for the wsdl2java process.
     */
    static public final String WSDL_IS_LOCAL_COPY = "WSDL_IS_LOCAL_COPY";
    /**
     * key used to retrieve the target namespace of the Web Service from the HashStructure of this object.
     */
    static public final String PROXY_SERVICE_NAMESPACE = "PROXY_SERVICE_NAMESPACE";

    /**
     * key used to retrieve the URL of the custom type mapping file used to generate the proxy from the HashStructure of this object.
     */
    static public final String PROXY_MAPPING_URL = "PROXY_MAPPING_URL";

    /**
     * key used to retrieve the URI of the Web Service from the HashStructure of this object.
     */
    static public final String PROXY_SERVICE_NAME = "PROXY_SERVICE_NAME";

    /**
     * key used to retrieve the ports of the proxy in a hash structure.
     */
    static public final String PROXY_PORTS = "PROXY_PORTS";

    /**
     * key used to retrieve the URL of the Project where the Web Service proxy should be generated from the HashStructure of this object.
     */
    private static final String PROXY_TARGET_PROJECT = "PROXY_TARGET_PROJECT";

    /**
     * key used to retrieve the boolean to determine if all proxy files are writeable (checked out).
     */
    public static final String PROXY_ALL_WRITEABLE = "PROXY_ALL_WRITEABLE";
    /**
     * key used to retrieve the boolean to determine if the proxy should be BP compliant.
     */
    static public final String PROXY_BP_COMPLIANT = "PROXY_BP_COMPLIANT";

    /**
     * key used to retrieve the boolean to determine if the proxy client application should be generated.
     */
    static public final String PROXY_CREATE_SAMPLE_CLIENT = "PROXY_CREATE_SAMPLE_CLIENT";

    /**
     * key used to retrieve the Handlers of the web service proxy.
     */
    static public final String PROXY_HANDLERS = "PROXY_HANDLERS";

    /**
     * key used to retrieve the Callback Handlers of the web service proxy.
     */
    static public final String CALLBACK_HANDLERS = "CALLBACK_HANDLERS";

    /**
     * key used to retrieve the Asynchronous method style for the proxy.
     */
    static public final String PROXY_ASYNC_METHODS = "PROXY_ASYNC_METHODS";

    /**
     * key used to store the URL to the oracle-webservices.xml file
     */
    static public final String ORACLE_WEBSERVICES_XML = "ORACLE_WEBSERVICES_XML";
    /**
     * key used to store the FixedWSDL property
     */
    static public final String FIXED_WSDL = "FIXED_WSDL";

    /**
     * Storage key for the list of client URLs written by setProxyClients.
     */
    public static final String PROXY_CLIENTS = "PROXY_CLIENTS";

    /**
     * Storage key for the list of HashStructures that back the cached CustomTypeMapping objects.
     */
    private static final String WS_CUSTOM_TYPE_MAPPINGS = "custom_type_mappings";

    private static final String WS_CUSTOM_SCHEMA_URLS = "custom_schema_urls";

    /**
     * Storage key under which updateServiceModel saves the HashStructure of the last built web
     * service, which getWebServiceModel reads back.
     */
    private static final String REFERENCED_WEBSERVICE = "REFERENCED_WEBSERVICE";

    /**
     * Storage key for the flag read by isUseWSDLLocation, which defaults to false when absent.
     */
    private static final String USE_WSDL_LOCATION = "USE_WSDL_LOCATION";

    /**
     * Key used to store the method signatures used when creating the Client Class in a proxy
     */
    public static final String WRAPPER_METHOD_SIGS = "WRAPPER_METHOD_SIGS";

    /**
     * Shared by all instances and created on the first call to getDefaultValidator.
     */
    private static Validator s_validator;
    /**
     * Live port models, replaced wholesale at the end of each successful updateServiceModel.
     * getPorts returns this list itself rather than a copy.
     */
    private List<ProxyPort> m_proxyPorts = new ArrayList<ProxyPort>();
    /**
     * Cached project. getTargetProject resolves it from storage or from the active project when it
     * is null, and copyTo nulls it on the copy so the copy resolves it again.
     */
    private Project m_targetProject;
    /**
     * Snapshot taken by beginEdit. undoEdit copies it back, and getPreviousState exposes it.
     */
    private WebServiceProxy m_backup;

    /**
     * Registered as the "WSDL_TO_JAVA_PROPERTIES" property group, so its values live with the rest
     * of the model's storage.
     */
    private WSDLToJavaProperties m_wsdlToJava;
    /**
     * Held only in memory and never stored. When true, updateServiceModel reads the original WSDL
     * and binding files, and setDescription leaves PROXY_WSDL_URL untouched.
     */
    private boolean m_refreshLocalWSDL = false;
    /**
     * Copied from the service built by the most recent successful updateServiceModel. It stays
     * false until then.
     */
    private boolean m_concreteWSDL;
    /**
     * Parsed WSDL cached by getWSDLModel. Once set, updateServiceModel builds the service from
     * this Definition instead of reading the URL again.
     */
    private Definition m_defs;

    /**
     * Lazily filled cache of CustomTypeMapping wrappers that mirrors the WS_CUSTOM_TYPE_MAPPINGS
     * list in storage. Null means not loaded yet.
     */
    private List m_customTypeMappings;
    private List m_customTypeMappingSchemas;
    /**
     * Lazily filled caches for the PROXY_HANDLERS and CALLBACK_HANDLERS storage lists, chosen by
     * the forCallback flag. Null means not loaded yet.
     */
    private List<Handler> m_handlers;
    private List<Handler> m_callBackLevelHandlers;
    private boolean m_modelBuilt = false;

    /**
     * Creates a fresh proxy whose only content is a new WSDLToJavaProperties group.
     */
    public WebServiceProxy() {
        m_wsdlToJava = new WSDLToJavaProperties(true, true, true);
        setPropertyGroup("WSDL_TO_JAVA_PROPERTIES", m_wsdlToJava);
        if (getTargetProject() != null) {

        }
    }

    /**
     * Rebuilds a proxy from previously saved storage. It reuses the stored WSDL-to-Java group
     * rather than creating one, then tries to build the service model; any exception from that is
     * caught and dropped, so construction still completes.
     */
    public WebServiceProxy(HashStructure storage) throws WebServiceException, WSDLException {
        super(storage);
        m_wsdlToJava = (WSDLToJavaProperties)getPropertyGroup("WSDL_TO_JAVA_PROPERTIES");
        try {
            updateServiceModel();
        } catch (Exception ex) {
        }
    }

    /**
     * setMappingURL and setService each call updateServiceModel, which returns at once while no
     * WSDL URL is stored, and setWSDLURL only stores the URL. The constructor then starts an edit
     * session, which also takes the backup snapshot.
     */
    public WebServiceProxy(URL wsdlURL, URL mappingURL, URI service) throws WebServiceException, WSDLException {
        this();
        setMappingURL(mappingURL);
        setService(service);
        setWSDLURL(wsdlURL);
        beginEdit();
    }

    HashStructure getStorage() {
        return m_storage;
    }

    /**
     * Replaces the whole WSDL description and rebuilds the model. It throws when the WSDL is
     * neither in the cached reader nor present on the file system. Unlike setMappingURL and
     * setService, it keeps m_proxyPorts, so updateServiceModel can move property groups and custom
     * endpoints from old ports to new ports with the same name.
     */
    public void setDescription(URL wsdlURL, URL mappingURL, URI serviceName) throws WebServiceException,
                                                                                    WSDLException {
        if (!CachedWSDLReader.getReader().isCached(wsdlURL) && !URLFileSystem.exists(wsdlURL))
            throw new WebServiceException(ModelArb.format(2, wsdlURL.toExternalForm()));
        // While refreshing a local copy, PROXY_WSDL_URL must keep pointing at the local file;
        // updateServiceModel reads the original URL in that case.
        if (!m_refreshLocalWSDL)
            m_storage.putURL(PROXY_WSDL_URL, wsdlURL);
        m_storage.putURL(PROXY_MAPPING_URL, mappingURL);
        if (serviceName != null)
            m_storage.putString(PROXY_SERVICE_NAME, serviceName.toString());
        else
            m_storage.remove(PROXY_SERVICE_NAME);

        // Dropping the stored ports makes updateServiceModel create fresh per-port storage for
        // every port of the new description.
        m_storage.remove(PROXY_PORTS);
        updateServiceModel();

    }

    public void setWSDLURL(URL wsdlURL) throws WebServiceException, WSDLException {
        m_storage.putURL(PROXY_WSDL_URL, wsdlURL);
    }

    public URL getWSDLURL() {
        return m_storage.getURL(PROXY_WSDL_URL);
    }

    public void setAnnotatedClassURL(URL classURL) {
        m_storage.putURL(PROXY_ANNOTATED_CLASS_LOCATION, classURL);
    }

    public URL getAnnotatedClassURL() {
        return m_storage.getURL(PROXY_ANNOTATED_CLASS_LOCATION);
    }

    public void setAnnotatedClassProjectURL(URL url) {
        m_storage.putURL(PROXY_ANNOTATED_CLASS_PROJECT, url);
    }

    public URL getAnnotatedClassProjectURL() {
        return m_storage.getURL(PROXY_ANNOTATED_CLASS_PROJECT);
    }

    public void setSDOSchemaLocation(String loc) {
        m_storage.putString(SDO_SCHEMA_LOCATION, loc);
    }

    public String getSDOSchemaLocation() {
        return m_storage.getString(SDO_SCHEMA_LOCATION);
    }

    public void setLocalWSDL(URL localWSDL) {
        URL origWSDL = getWSDLURL();
        if (origWSDL != null && getAnnotatedClassURL() == null)
            m_storage.putURL(PROXY_ORIGINAL_WSDL_URL, origWSDL);
        m_storage.putURL(PROXY_WSDL_URL, localWSDL);
    }

    public URL getOriginalWSDLURL() {
        return m_storage.getURL(PROXY_ORIGINAL_WSDL_URL);
    }

    public void setFixedWSDL(boolean b) {
        m_storage.putBoolean(FIXED_WSDL, b);
    }

    public boolean isFixedWSDL() {
        return m_storage.getBoolean(FIXED_WSDL, false);
    }

    public boolean isConcreteWSDL() {
        return m_concreteWSDL;
    }

    /**
     * Replaces any stored import list with a new ListStructure holding the same URLs in the same
     * order. The getter returns null when nothing has been stored.
     */
    public void setProxyWSDLImportList(List<URL> l) {
        ListStructure ls = ListStructure.newInstance();
        Iterator it = l.iterator();
        while (it.hasNext())
            ls.add((URL)it.next());
        m_storage.putListStructure(PROXY_WSDL_IMPORT_LIST, ls);
    }

    public List<URL> getProxyWSDLImportList() {
        return (List<URL>)m_storage.getListStructure(PROXY_WSDL_IMPORT_LIST);
    }

    /**
     * Places the proxy file in getProxyClassDirectory. Its name is the service URI text with
     * "Proxy" appended, passed through URIUtil.uriToJava, plus the ".proxy" extension. It returns
     * null without a target project.
     */
    public URL getProxyFileURL() {
        if (getTargetProject() == null)
            return null;
        return URLFactory.newURL(getProxyClassDirectory(), "/" + URIUtil.uriToJava(getService() + "Proxy") +
                                 ".proxy");
    }

    /**
     * Derives the directory from the package of the default port type's service interface. For
     * example, pkg.sub.HelloPort gives pkg/sub under the first source path entry. When there is no
     * service model, the class name is null, or the class has no dot (default package), it falls
     * back to getProxyDirectory.
     */
    public URL getProxyClassDirectory() {
        if (getTargetProject() == null)
            return null;

        String defaultPackage = null;
        JavaWebService javaWebService = getWebServiceModel();
        if (javaWebService != null) {
            String className = javaWebService.getDefaultPortType().getServiceInterface();
            if (className != null) {
                int lastDotIndex = className.lastIndexOf('.');
                if (lastDotIndex != -1) {
                    defaultPackage = className.substring(0, lastDotIndex);
                }
            }
        }

        if (defaultPackage != null) {
            return URLFactory.newDirURL(PathsConfiguration.getInstance(getTargetProject()).getSourcePath().getFirstEntry(),
                                        defaultPackage.replace('.', '/'));
        } else {
            return getProxyDirectory();
        }
    }
    

    /**
     * @deprecated No longer supported
     */
    @Deprecated
    public URL getProxyDirectory() {
        // Uses the package from the WSDL-to-Java properties, or, when that is null or empty, the
        // endpoint package name that Names derives from the service target namespace. The dots
        // become directories under the first source path entry.
        if (getTargetProject() == null)
            return null;
        String defaultPackageValue = getWSDLToJavaProperties().getDefaultPackage();
        StringBuffer defaultPackage = new StringBuffer(defaultPackageValue != null ? defaultPackageValue : "");
        if (!ModelUtil.hasLength(defaultPackage)) {
            String serviceNamepspace = getServiceTargetNamespace();
            String packageName = Names.getEndpointPackageName(serviceNamepspace, null);
            defaultPackage.append(packageName);
        }
        return URLFactory.newDirURL(PathsConfiguration.getInstance(getTargetProject()).getSourcePath().getFirstEntry(),
                                    defaultPackage.toString().replace('.', '/'));
    }

    /**
     * Changing the mapping invalidates both the stored and in-memory ports, so the rebuild starts
     * without carrying property groups over from the old ports.
     */
    public void setMappingURL(URL mappingURL) throws WebServiceException, WSDLException {
        m_storage.putURL(PROXY_MAPPING_URL, mappingURL);
        m_storage.remove(PROXY_PORTS);
        m_proxyPorts.clear();
        updateServiceModel();
    }

    public URL getMappingURL() {
        return m_storage.getURL(PROXY_MAPPING_URL);
    }

    /**
     * Appends "Proxy" to the text stored under PROXY_WSDL_URL. For example, file:/x/a.wsdl gives
     * file:/x/a.wsdlProxy.
     */
    public URL getWebServiceProxyURL() {
        String proxyId = m_storage.getString(PROXY_WSDL_URL) + "Proxy";
        return URLFactory.newURL(proxyId);
    }

    /**
     * A null service removes the stored name; updateServiceModel then fills it with the URI of the
     * service it builds.
     */
    public void setService(URI service) throws WebServiceException, WSDLException {
        if (service != null)
            m_storage.putString(PROXY_SERVICE_NAME, service.toString());
        else
            m_storage.remove(PROXY_SERVICE_NAME);

        m_storage.remove(PROXY_PORTS);
        m_proxyPorts.clear();
        updateServiceModel();

    }

    /**
     * Parses the stored string back into a URI on each call, and returns null when no service name
     * is stored.
     */
    public URI getService() {
        if (m_storage.getString(PROXY_SERVICE_NAME) != null)
            return URI.create(m_storage.getString(PROXY_SERVICE_NAME));
        return null;
    }

    @Override
    public void setTargetProject(Project targetProject) {
        // Writes the project URL into storage as well, so a proxy reloaded from storage can find
        // the same project through NodeFactory.
        m_targetProject = targetProject;
        if (targetProject != null)
            m_storage.putURL(PROXY_TARGET_PROJECT, targetProject.getURL());
        else
            m_storage.putURL(PROXY_TARGET_PROJECT, null);
    }


    @Override
    public Project getTargetProject() {
        // Resolves lazily, in order: the cached field, the project node for the stored URL, then
        // the IDE's active project. Whichever is found is written back to storage, so even this
        // getter can change the stored target project.
        if (m_targetProject == null) {
            URL targetURL = m_storage.getURL(PROXY_TARGET_PROJECT);
            if (targetURL != null)
                m_targetProject = (Project)NodeFactory.find(targetURL);
            if (m_targetProject == null)
                m_targetProject = Ide.getActiveProject();
            if (m_targetProject != null)
                m_storage.putURL(PROXY_TARGET_PROJECT, m_targetProject.getURL());
        }
        return m_targetProject;
    }

    @Override
    public List<ProxyPort> getPorts() {
        return m_proxyPorts;
    }

    public void setBPCompliant(boolean bpCompliant) {
        m_storage.putBoolean(PROXY_BP_COMPLIANT, bpCompliant);
    }

    public boolean isBPCompliant() {
        // Absent keys default to true for BP compliance, sample client generation and making the
        // WSDL local, and to false for the fixed WSDL flag.
        return m_storage.getBoolean(PROXY_BP_COMPLIANT, true);
    }

    public void setGenerateSampleClient(boolean generateSampleClient) {
        m_storage.putBoolean(PROXY_CREATE_SAMPLE_CLIENT, generateSampleClient);
    }

    public boolean getGenerateSampleClient() {
        return m_storage.getBoolean(PROXY_CREATE_SAMPLE_CLIENT, true);
    }

    /**
     * @deprecated Use setCreateAsync instead
     */
    @Deprecated
    public void setAsyncMethods(GenAsyncMethodOption asyncMethods) {
        // setAsyncMethods and setCreateAsync write the same PROXY_ASYNC_METHODS key, so a value
        // saved through either is parsed by both getAsyncMethods and getCreateAsync.
        m_storage.putString(PROXY_ASYNC_METHODS, asyncMethods.toString());
    }

    /**
     * @deprecated Use getCreateAsync instead
     */

    @Deprecated
    public GenAsyncMethodOption getAsyncMethods() {
        // Falls back to GenAsyncMethodOption.DEFAULT only when the key is absent; a stored string
        // is always passed to fromString.
        if (m_storage.containsKey(PROXY_ASYNC_METHODS))
            return (GenAsyncMethodOption.fromString(m_storage.getString(PROXY_ASYNC_METHODS)));
        else
            return GenAsyncMethodOption.DEFAULT;
    }

    /**
     * Set the Async into the Model
     */
    public void setCreateAsync(CreateAsync createAsync) {
        m_storage.putString(PROXY_ASYNC_METHODS, createAsync.toString());
    }

    /**
     * Get the Async from the Model
     */
    public CreateAsync getCreateAsync() {
        if (m_storage.containsKey(PROXY_ASYNC_METHODS))
            return (CreateAsync.newCreateAsync(m_storage.getString(PROXY_ASYNC_METHODS)));
        else
            return CreateAsync.DEFAULT;
    }

    public void setMakeLocal(boolean makeLocal) {
        m_storage.putBoolean(WSDL_IS_LOCAL_COPY, makeLocal);
    }

    public boolean getMakeLocal() {
        return m_storage.getBoolean(WSDL_IS_LOCAL_COPY, true);
    }

    public void setRefreshLocal(boolean refresh) {
        // Must be set before setDescription or updateServiceModel runs to make them use the
        // original WSDL instead of the local copy.
        m_refreshLocalWSDL = refresh;
    }

    public boolean getRefreshLocal() {
        return m_refreshLocalWSDL;
    }

    public WSDLToJavaProperties getWSDLToJavaProperties() {
        return m_wsdlToJava;
    }

    /**
     * return the path to the jax-ws-catalog.xml file, under the first source path entry if it is not found.
     */
    public URL getJAXWSCatalogFile() {
        // The catalog path is resolved against the project's source path.
        URLPath sourcePath = PathsConfiguration.getInstance(getTargetProject()).getSourcePath();
        URL location = sourcePath.toBoundURL("META-INF/jax-ws-catalog.xml");
        if (location == null) // not on disk yet
            location = URLFactory.newURL(sourcePath.getFirstEntry(), "META-INF/jax-ws-catalog.xml");
        return location;
    }

    /**
     * returns the URL to the oracle-webservices.xml file that will be generated into the 
     * project; if none is stored, a location in the proxy class directory is used.
     */
    public URL getOracleWebServicesXML() {
        URL ret = m_storage.getURL(ORACLE_WEBSERVICES_XML, null);
        if (ret == null) {
            // generate the location
            String filename = this.getService().toString() + ".xml";
            // Without a stored location, this builds one from the service URI text plus ".xml"
            // inside the proxy class directory, and does not store it.
            return URLFactory.newURL(getProxyClassDirectory(), "/" + filename);
        }
        return ret;
    }

    /**
     * Set the location URL of the oracle-webservices.xml file
     */
    public void setOracleWebServicesXML(URL u) {
        m_storage.putURL(ORACLE_WEBSERVICES_XML, u);
    }


    /**
     * Stores a fresh ListStructure copy of the given URLs, replacing any earlier list. The same
     * pattern is used for the wrapper method signatures below.
     */
    public void setProxyClients(List<URL> l) {
        ListStructure ls = ListStructure.newInstance();
        Iterator it = l.iterator();
        while (it.hasNext())
            ls.add((URL)it.next());
        m_storage.putListStructure(PROXY_CLIENTS, ls);
    }

    public List<URL> getProxyClients() {
        return (List<URL>)m_storage.getListStructure(PROXY_CLIENTS);
    }

    /**
     * Stores the method signatures of the client wrapper class.
     */

    public void setClientClassWrapperSignitures(List<String> l) {
        ListStructure ls = ListStructure.newInstance();
        Iterator it = l.iterator();
        while (it.hasNext())
            ls.add((String)it.next());
        m_storage.putListStructure(WRAPPER_METHOD_SIGS, ls);
    }
    
    /**
     * Returns the stored method signatures of the client wrapper class.
     */
    public List<String> getClientClassWrapperSignitures() {
        return (List<String>)m_storage.getListStructure(WRAPPER_METHOD_SIGS);
    }
    
    public void setUseWSDLLocation(boolean b) {
        m_storage.putBoolean(USE_WSDL_LOCATION, b);
    }
    
    public boolean isUseWSDLLocation() {
        return m_storage.getBoolean(USE_WSDL_LOCATION, false);
    }

    @Override
    public void addCustomTypeMappingSchema(URL schema) {
        // The getter call loads the cache from storage first; without it
        // m_customTypeMappingSchemas could still be null here. The schema is then added to both
        // the cache and the stored list, and the stored list is created on first use.
        getCustomTypeMappingSchemas();
        ListStructure customTypeMappingSchemas =
            m_storage.getListStructure(WS_CUSTOM_SCHEMA_URLS);
        if (customTypeMappingSchemas == null) {
            customTypeMappingSchemas = ListStructure.newInstance();
            m_storage.putListStructure(WS_CUSTOM_SCHEMA_URLS,
                                       customTypeMappingSchemas);
        }
        m_customTypeMappingSchemas.add(schema);
        customTypeMappingSchemas.add(schema);
    }

    @Override
    public void addCustomTypeMappingSchemas(URL[] schemas) {
        for (int i = 0; i < schemas.length; i++) {

            addCustomTypeMappingSchema(schemas[i]);
        }
    }

    @Override
    public List getCustomTypeMappingSchemas() {
        // Loads the stored schema URLs once into a new list. Later changes must go through
        // addCustomTypeMappingSchema to keep the cache and storage in step.
        if (m_customTypeMappingSchemas == null) {
            m_customTypeMappingSchemas = new ArrayList();
            ListStructure customTypeMappingSchemas =
                m_storage.getListStructure(WS_CUSTOM_SCHEMA_URLS);
            if (customTypeMappingSchemas != null) {
                for (int i = 0; i < customTypeMappingSchemas.size(); i++) {
                    URL customTypeSchema =
                        (URL)customTypeMappingSchemas.get(i);
                    m_customTypeMappingSchemas.add(customTypeSchema);
                }
            }
        }
        return m_customTypeMappingSchemas;
    }

    @Override
    public URL[] getCustomTypeMappingSchemaURLs() {
        // Returns an array snapshot of the cached list, in the order the schemas were added.
        return (URL[])getCustomTypeMappingSchemas().toArray(new URL[getCustomTypeMappingSchemas().size()]);
    }

    @Override
    public void addCustomTypeMapping(CustomTypeMapping typeMapping) {
        // Calling the getter loads the cached wrappers before adding. The wrapper goes into the
        // cache, and its own HashStructure goes into the stored list, so both grow together.
        getCustomTypeMappings();
        ListStructure customTypeMappings =
            m_storage.getListStructure(WS_CUSTOM_TYPE_MAPPINGS);
        if (customTypeMappings == null) {
            customTypeMappings = ListStructure.newInstance();
            m_storage.putListStructure(WS_CUSTOM_TYPE_MAPPINGS,
                                       customTypeMappings);
        }
        m_customTypeMappings.add(typeMapping);
        customTypeMappings.add(typeMapping.getStorage());
    }

    @Override
    public void addCustomTypeMappings(List typeMappings) {
        for (int i = 0; i < typeMappings.size(); i++) {
            CustomTypeMapping tm = (CustomTypeMapping)typeMappings.get(i);
            addCustomTypeMapping(tm);
        }

    }

    @Override
    public List getCustomTypeMappingsList() {

        // Wraps each stored HashStructure in a new CustomTypeMapping on the first call only.
        // copyTo resets this cache to null so the copy reloads from its own storage.
        if (m_customTypeMappings == null) {
            m_customTypeMappings = new ArrayList();
            ListStructure customTypeMappings =
                m_storage.getListStructure(WS_CUSTOM_TYPE_MAPPINGS);
            if (customTypeMappings != null) {
                for (int i = 0; i < customTypeMappings.size(); i++) {
                    HashStructure customTypeHash =
                        (HashStructure)customTypeMappings.get(i);
                    CustomTypeMapping customTypeMap =
                        new CustomTypeMapping(customTypeHash);
                    m_customTypeMappings.add(customTypeMap);
                }
            }
        }
        return m_customTypeMappings;
    }

    @Override
    public CustomTypeMapping[] getCustomTypeMappings() {
        // Array snapshot of the cached mappings. The getter is called twice, but after the first
        // call it returns the same cached list.
        return (CustomTypeMapping[])getCustomTypeMappingsList().toArray(new CustomTypeMapping[getCustomTypeMappingsList().size()]);

    }

    /**
     * @deprecated - Use the method version that returns the mappings in the newer
     * CustomTypeMapping structure.
     */
    @Deprecated
    public oracle.j2ee.ws.common.tools.api.CustomTypeMapping[] getWSACustomTypeMappingsArray() {
        // Converts the current mappings to the tools type and then to the older API type through
        // WsaAdaptor.
        return WsaAdaptor.newWsaCustomTypeMappingArray(getToolsCustomTypeMappingsArray());
    }

    /**
     * Return an Array of CustomTypeMapping objects from the custom type mapping list
     * @return the Array of Custom Type Mappings
     */
    public oracle.jdeveloper.webservices.tools.types.CustomTypeMapping[] getToolsCustomTypeMappingsArray() {
        List<CustomTypeMapping> typeMappings = getCustomTypeMappingsList();
        oracle.jdeveloper.webservices.tools.types.CustomTypeMapping[] toolsTypeMappings =  new oracle.jdeveloper.webservices.tools.types.CustomTypeMapping[typeMappings.size()];
        // Fills the array from the last index down; each slot i still receives mapping i, so the
        // order matches the list.
        for (int i = toolsTypeMappings.length - 1; i >= 0; --i) {
            toolsTypeMappings[i] = typeMappings.get(i).getToolsCustomTypeMapping();
        }
        return toolsTypeMappings;
    }


    @Override
    public void removeCustomTypeMapping(CustomTypeMapping typeMapping) {
        // Forces the cache to load before removing. The mapping is removed from the cache by
        // equality and from the stored list by its HashStructure.
        getCustomTypeMappings();
        m_customTypeMappings.remove(typeMapping);
        ListStructure typeMappings =
            m_storage.getListStructure(WS_CUSTOM_TYPE_MAPPINGS);
        typeMappings.remove(typeMapping.getStorage());
    }


    @Override
    protected Validator getDefaultValidator() {
        if (s_validator == null)
            s_validator = new WebServiceProxyValidator();
        return s_validator;
    }

    /**
     * Collects the URLs of the Node children of the proxy node found at getProxyFileURL. It
     * returns an empty list when no such node is open.
     */
    private List<URL> findAllFiles() {
        List<URL> result = new ArrayList<URL>();
        URL proxyURL = getProxyFileURL();
        WebServiceProxyNode proxyNode = (WebServiceProxyNode)NodeFactory.find(proxyURL);
        if (proxyNode != null) {
            Iterator<Element> it = proxyNode.getChildren();
            while (it.hasNext()) {
                Element element = it.next();
                if (element instanceof Node)
                    result.add(((Node)element).getURL());
            }
        }
        return result;
    }

    @Override
    public URL[] getReadOnlyFiles() {
        // Keeps only files that are both unversioned and read-only. For example, a read-only file
        // under version control is dropped here and reported by getCheckedInFiles instead.
        VCSManager mgr = VCSManager.getVCSManager();
        List all = findAllFiles();
        for (Iterator it = all.iterator(); it.hasNext(); ) {
            URL next = (URL)it.next();
            if ((mgr.isVersioned(next) || !URLFileSystem.isReadOnly(next)))
                it.remove();
        }
        return (URL[])all.toArray(new URL[all.size()]);

    }

    @Override
    public URL[] getCheckedInFiles() {
        // Keeps only files that are both versioned and read-only. Writable files of either kind
        // appear in neither list.
        VCSManager mgr = VCSManager.getVCSManager();
        List all = findAllFiles();
        for (Iterator it = all.iterator(); it.hasNext(); ) {
            URL next = (URL)it.next();
            if ((!mgr.isVersioned(next) || !URLFileSystem.isReadOnly(next)))
                it.remove();
        }
        return (URL[])all.toArray(new URL[all.size()]);
    }

    @Override
    public boolean isNewModel() {
        // Without a target project the proxy counts as new; otherwise it is new until its .proxy
        // file exists on disk.
        if (getTargetProject() == null)
            return true;
        return !URLFileSystem.exists(getProxyFileURL());
    }

    @Override
    public synchronized void beginEdit() throws WebServiceException {
        // A second beginEdit during an open edit returns without taking a new snapshot, so the
        // backup keeps the state from the first call.
        if (m_editUnderway)
            return;
        m_editUnderway = true;
        // External property groups are loaded before copyTo, so the backup contains their current
        // values and undoEdit can restore them.
        m_backup = new WebServiceProxy();
        WebServiceProxyNode.ExternalPropertyGroupManager mgr = WebServiceProxyNode.getExternalPropertyGroupManager();
        mgr.loadExternalPropertyGroups(this);
        copyTo(m_backup);
        // A new map of transient generator options is created for each session; saveEdit hands it
        // to the Generator and then clears it.
        m_transientGeneratorOptions = new HashMap();
    }

    public WebServiceProxy getPreviousState() {
        return m_backup;
    }

    @Override
    public synchronized void undoEdit() throws IllegalStateException {
        // Throws unless beginEdit has opened an edit. Otherwise it restores the snapshot through
        // copyTo, which also rebuilds the service model and ports from the restored storage.
        if (!m_editUnderway)
            throw new IllegalStateException(ModelArb.getString(206));
        if (m_backup != null)
            m_backup.copyTo(this);
        m_editUnderway = false;
    }

    @Override
    public final synchronized Generator saveEdit(Map generationConfig) {
        if (!m_editUnderway)
            throw new IllegalStateException(ModelArb.getString(206));
        // Builds the Generator from the caller's configuration and this session's transient
        // options. It then clears the options, so a later saveEdit without a new beginEdit passes
        // null.
        Generator generator = new Generator(this, generationConfig, m_transientGeneratorOptions);
        m_transientGeneratorOptions = null;
        Context ctx = Context.newIdeContext();
        ctx.setProject(getTargetProject());
        // Puts the existing proxy node into the context when the proxy file is already known to
        // the IDE, so the command can tell an update from a first generation.
        if (NodeFactory.find(getProxyFileURL()) != null)
            ctx.setElement(NodeFactory.find(getProxyFileURL()));
        generator.setContext(ctx);
        try {
            // Any exception from the command is caught here and the Generator is still returned.
            // This method leaves m_editUnderway set; commitEdit is what clears it.
            CommandProcessor.getInstance().invoke(generator);
        } catch (Exception e) {
        }
        return generator;
    }

    @Override
    protected void commitEdit() {
        m_editUnderway = false;
    }

    /**
     * Parses the WSDL into a ProxyJavaWebService and brings the stored service name, namespace,
     * ports and referenced service in line with it.
     */
    public void updateServiceModel() throws WebServiceException, WSDLException {
        boolean refresh = getRefreshLocal();
        // In refresh mode the original WSDL and binding files are used, because PROXY_WSDL_URL
        // then points at the local copy being refreshed.
        URL wsdlURL = refresh ? getOriginalWSDLURL() : getWSDLURL();
        URL[] bindingFiles = refresh ? getOriginalBindingFiles() : getBindingFiles();
        // Returns silently, leaving everything unchanged, when there is no WSDL URL, the WSDL is
        // neither an IDE node nor a file on disk, or there is no target project.
        if (wsdlURL == null || !(NodeFactory.find(wsdlURL) != null || URLFileSystem.exists(wsdlURL)) ||
            getTargetProject() == null) {
            return;
        }
        WebService webService;
        // Building the service receives a copy, so whatever it does to the properties never
        // reaches this proxy's own group.
        WSDLToJavaProperties propsForSvc = (WSDLToJavaProperties)getWSDLToJavaProperties().makeCopy();
        // An explicit target platform wins; otherwise the client style is derived from the
        // project. Only the equivalent platform is passed on, or null when neither gives one.
        PlatformUtils.ClientStyle platform = (PlatformUtils.ClientStyle)getTargetPlatform();
        if (platform == null) {
            platform = PlatformUtils.getClientStyle(getTargetProject());
        }
        PlatformUtils.Platform equivPlatform = null;
        if (platform != null) {
            equivPlatform = platform.getEquivalentPlatform();
        }
        // Reuses the Definition cached by getWSDLModel when there is one, instead of reading the
        // WSDL again.
        if (m_defs == null)
            webService =
                    new ProxyJavaWebService(wsdlURL, getMappingURL(), getService(), propsForSvc, bindingFiles, equivPlatform);
        else
            webService =
                    new ProxyJavaWebService(m_defs, wsdlURL, getMappingURL(), getService(), propsForSvc, bindingFiles,
                                            equivPlatform);
        // The service name is filled from the built service only when none is set, while the
        // namespace is overwritten on every rebuild.
        if (getService() == null)
            m_storage.putString(PROXY_SERVICE_NAME, webService.getURI().toString());
        m_storage.putString(PROXY_SERVICE_NAMESPACE, webService.getTargetNamespace().toString());
        List ports = webService.getPorts();
        // Per-port settings live in one HashStructure keyed by port name, created on first use.
        HashStructure portsHash = m_storage.getHashStructure(PROXY_PORTS);
        if (portsHash == null) {
            portsHash = HashStructure.newInstance();
            m_storage.putHashStructure(PROXY_PORTS, portsHash);
        }
        ArrayList<ProxyPort> newPortsDefinitions = new ArrayList<ProxyPort>();

        // now update the existing ports, while preserving existing property groups
        for (int i = 0; i < ports.size(); i++) {
            Object next = ports.get(i);
            // Only SOAP ports become ProxyPorts. For example, with ports A and B in the WSDL and
            // stored settings only for A, A is wrapped around its existing storage and B gets new
            // storage saved under "B".
            if (next instanceof SOAPPort) {
                SOAPPort port = (SOAPPort)next;
                HashStructure portStorage = portsHash.getHashStructure(port.getName());
                ProxyPort newAddedProxyPort = null;
                if (portStorage == null) {
                    newAddedProxyPort = new ProxyPort(this, port);
                    portsHash.putHashStructure(port.getName(), newAddedProxyPort.getStorage());
                    newPortsDefinitions.add(newAddedProxyPort);
                } else {
                    newAddedProxyPort = new ProxyPort(portStorage, this, port);
                    newPortsDefinitions.add(newAddedProxyPort);
                }

                //copy over any previously existing property groups into the new ProxyPort
                Iterator oldProxyPortsIter = m_proxyPorts.iterator();
                while (oldProxyPortsIter.hasNext()) {
                    ProxyPort oldProxyPort = (ProxyPort)oldProxyPortsIter.next();
                    // Property groups from the previous port with the same name are moved, not
                    // shared: each is removed from the old port and replaces any group of that
                    // name on the new one.
                    if (oldProxyPort.getName().equals(port.getName())) {

                        //insert old property groups if they exist
                        Iterator oldPgNames = oldProxyPort.getAllPropertyGroupNames();
                        while (oldPgNames.hasNext()) {
                            String oldPgName = (String)oldPgNames.next();
                            PropertyGroup oldPg = oldProxyPort.getPropertyGroup(oldPgName);
                            if (oldPg != null) {
                                oldProxyPort.removePropertyGroup(oldPgName);
                                newAddedProxyPort.removePropertyGroup(oldPgName);
                                newAddedProxyPort.setPropertyGroup(oldPgName, oldPg);
                            }
                        }

                        //add old custom endpoint to new port storage
                        if (!isNewModel()) {
                            // A custom endpoint is carried over only once the proxy file exists;
                            // for a new proxy the endpoint coming from the WSDL port stays.
                            URL endPoint = oldProxyPort.getStorage().getURL("PROXY_PORT_ENDPOINT");
                            if (endPoint != null)
                                newAddedProxyPort.setEndpoint(endPoint);
                        }
                    }
                }
            }
        }


        // clean up the ports.
        m_proxyPorts.clear();
        // The list object is kept and refilled, so callers holding the list from getPorts see the
        // new ports.
        m_proxyPorts.addAll(newPortsDefinitions);
        m_concreteWSDL = webService.isConcreteWSDL();
        m_storage.putHashStructure(REFERENCED_WEBSERVICE, webService.getHashStructure());
        m_modelBuilt = true;
    }

    public JavaWebService getWebServiceModel() {
        // Returns null until updateServiceModel has succeeded once. Otherwise it wraps the stored
        // service HashStructure as a new model object on each call.
        HashStructure storage = m_storage.getHashStructure(REFERENCED_WEBSERVICE);
        if (storage == null)
            return null;
        return (JavaWebService)newModel(storage);
    }

    protected void copyTo(WebServiceProxy target) {
        // The target's caches are reset before the storage copy, so they reload from the copied
        // storage rather than keeping the target's old entries.
        target.m_proxyPorts.clear();
        target.m_customTypeMappings = null;
        target.m_customTypeMappingSchemas = null;
        target.m_handlers = null;
        target.m_callBackLevelHandlers = null;
        super.copyTo(target);
        // The WSDL-to-Java group is copied bound to the target, so the target's group is its own
        // object.
        target.m_wsdlToJava = m_wsdlToJava.getCopy(target);
        try {
            // The ports must be rebuilt on the target before the port and operation groups below
            // are copied, since copying looks up target ports by name. A failed rebuild is
            // dropped, and those ports are then skipped.
            target.updateServiceModel();
        } catch (Exception ex) {
        }
        target.m_editUnderway = false;
        // The copy is never in an edit session, and its project field is cleared so it resolves
        // the project from the copied storage.
        target.m_targetProject = null;
        // Only ExternalPropertyGroups need an explicit copy, at proxy, port and operation level,
        // each matched by name on the target. This assumes the target already has a group of the
        // same name at each level.
        Iterator groupNames = getAllPropertyGroupNames();
        while (groupNames.hasNext()) {
            String nextName = (String)groupNames.next();
            PropertyGroup sourceGroup = getPropertyGroup(nextName);
            if (sourceGroup instanceof ExternalPropertyGroup) {
                PropertyGroup targetGroup = target.getPropertyGroup(nextName);
                ((ExternalPropertyGroup)sourceGroup).copyTo((ExternalPropertyGroup)targetGroup);
            }
        }
        List ports = getPorts();
        for (int i = 0; i < ports.size(); i++) {
            // for each port copy property groups
            ProxyPort sourcePt = (ProxyPort)ports.get(i);
            // A source port with no same-named port in the rebuilt target is skipped along with
            // its operations.
            ProxyPort targetPt = target.getPort(sourcePt.getName());
            if (targetPt != null) {
                // for each port copy property groups
                groupNames = sourcePt.getAllPropertyGroupNames();
                while (groupNames.hasNext()) {
                    String nextName = (String)groupNames.next();
                    PropertyGroup sourceGroup = sourcePt.getPropertyGroup(nextName);
                    if (sourceGroup instanceof ExternalPropertyGroup) {
                        PropertyGroup targetGroup = targetPt.getPropertyGroup(nextName);
                        ((ExternalPropertyGroup)sourceGroup).copyTo((ExternalPropertyGroup)targetGroup);
                    }
                }
                // for each operation copy property groups.
                List operations = sourcePt.getOperations();
                for (int j = 0; j < operations.size(); j++) {
                    ProxyOperation sourceOp = (ProxyOperation)operations.get(j);
                    ProxyOperation targetOp = targetPt.getOperation(sourceOp.getName());
                    groupNames = sourceOp.getAllPropertyGroupNames();
                    while (groupNames.hasNext()) {
                        String nextName = (String)groupNames.next();
                        PropertyGroup sourceGroup = sourceOp.getPropertyGroup(nextName);
                        if (sourceGroup instanceof ExternalPropertyGroup) {
                            PropertyGroup targetGroup = targetOp.getPropertyGroup(nextName);
                            ((ExternalPropertyGroup)sourceGroup).copyTo((ExternalPropertyGroup)targetGroup);
                        }
                    }
                }
            }
        }
    }

    public ProxyPort getPort(String portName) {
        // Linear search that returns the first port with an equal name, or null.
        for (ProxyPort next : m_proxyPorts) {
            if (next.getName().equals(portName))
                return next;
        }
        return null;
    }

    /**
     * Returns another proxy in the target project which references the same WSDL and service as this proxy.
     * If more than one such proxy exists only the first found is returned.
     */
    public WebServiceProxyNode getProxyAlreadyInProject() {
        // Returns null unless this proxy has a project, a WSDL URL and a service. It skips itself
        // by identity, and the other proxy must match on both the WSDL URL and the service URI.
        if (getTargetProject() == null || getWSDLURL() == null || getService() == null)
            return null;
        Iterator proxies = WebServiceManager.getWebServiceProxyNodes(getTargetProject());
        while (proxies.hasNext()) {
            WebServiceProxyNode next = (WebServiceProxyNode)proxies.next();
            WebServiceProxy nextProxy = next.getWebServiceProxy();
            if (nextProxy != null && nextProxy != this && nextProxy.getWSDLURL().equals(getWSDLURL()) &&
                nextProxy.getService().equals(getService()))
                return next;
        }
        return null;
    }

    @Override
    public void addHandler(Handler h, boolean forCallback) {
        // Loads the cache first, so the field read by getHandlersList is non-null. The handler is
        // then added to both the cache and the matching stored list, which is created on first
        // use.
        getHandlers(forCallback);
        List<Handler> handlersList = getHandlersList(forCallback);
        handlersList.add(h);
        ListStructure portHandlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
        if (portHandlers == null) {
            portHandlers = ListStructure.newInstance();
            m_storage.putListStructure(getHandlersStorageName(forCallback), portHandlers);
        }
        portHandlers.add(h.getStorage());
    }

    @Override
    public void removeHandler(Handler h, boolean forCallback) {
        // Removes the handler from the cache by equality and from the stored list by its
        // HashStructure.
        getHandlers(forCallback);
        List<Handler> handlersList = getHandlersList(forCallback);
        handlersList.remove(h);
        ListStructure handlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
        handlers.remove(h.getStorage());
    }

    @Override
    public void addHandlers(Handler[] h, boolean forCallback) {
        for (int i = 0; i < h.length; i++) {
            addHandler(h[i], forCallback);
        }
    }


    /**
     * @deprecated Use getToolsHandlerArray instead
     */
    @Deprecated
    public oracle.j2ee.ws.common.tools.api.Handler[] getWSAHandlersArray() {
        return WsaAdaptor.newWsaHandlerArray(getToolsHandlerArray());
    }


    /**
     * get the handlers as an array.
     * @return the array of Handlers
     */
    public oracle.jdeveloper.webservices.tools.types.Handler[] getToolsHandlerArray() {
        // This reads the non-callback handlers through getHandlers(false), which loads m_handlers
        // from storage when it is not filled yet.
        List toolsHandlers = new ArrayList();
        for (int i = 0; i < getHandlers(false).size(); i++) {
            Handler jdevHandler = m_handlers.get(i);
            toolsHandlers.add(jdevHandler.getToolsHandler());
        }
        return (oracle.jdeveloper.webservices.tools.types.Handler[])toolsHandlers.toArray(new oracle.jdeveloper.webservices.tools.types.Handler[toolsHandlers.size()]);
    }


    @Override
    public List<Handler> getHandlers(boolean forCallback) {
        // On the first call, builds Handler wrappers from the stored list. The field receives a
        // copy, so the list returned by this first call is a separate object from the cache that
        // later calls return.
        List<Handler> handlersList = getHandlersList(forCallback);
        if (handlersList == null) {
            handlersList = new ArrayList<Handler>();
            ListStructure handlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
            if (handlers != null) {
                for (int i = 0; i < handlers.size(); i++) {
                    HashStructure handlerHash = (HashStructure)handlers.get(i);
                    Handler handler = new Handler(handlerHash);
                    handlersList.add(handler);

                }
            }
            setHandlersList(handlersList, forCallback);
        }
        return handlersList;
    }


    @Override
    public void removeAllHandlers(boolean forCallback) {
        getHandlers(forCallback);
        List<Handler> handlersList = getHandlersList(forCallback);
        // Walks backwards because each removeHandler shrinks this same cached list; a forward
        // index would skip every other handler.
        for (int i = handlersList.size() - 1; i >= 0; i--) {
            removeHandler(handlersList.get(i), forCallback);
        }
    }

    public String getServiceTargetNamespace() {
        // When no namespace is stored yet, it tries a model rebuild and ignores any failure. It
        // returns null if the rebuild could not store one.
        if (!m_storage.containsKey(PROXY_SERVICE_NAMESPACE))
            try {
                updateServiceModel();
            } catch (Exception e) {
            }
        return m_storage.getString(PROXY_SERVICE_NAMESPACE);
    }

    public Definition getWSDLModel() throws WSDLException {
        WSDLReader wsdlReader = CachedWSDLReader.getReader();
        // Reads through the shared caching reader and keeps the result in m_defs, where later
        // updateServiceModel calls pick it up.
        m_defs = wsdlReader.readWSDL(getWSDLURL().toExternalForm());
        return m_defs;
    }

    protected String getHandlersStorageName(boolean forCallback) {
        return forCallback ? CALLBACK_HANDLERS : PROXY_HANDLERS;
    }

    protected List<Handler> getHandlersList(boolean forCallback) {
        return forCallback ? m_callBackLevelHandlers : m_handlers;
    }

    protected void setHandlersList(List<Handler> handlersList, boolean forCallback) {
        // Stores a copy of the given list, so later changes to the caller's list do not reach the
        // cache.
        if (forCallback)
            m_callBackLevelHandlers = new ArrayList<Handler>(handlersList);
        else
            m_handlers = new ArrayList<Handler>(handlersList);
    }

    private String getDefaultProxyPackage() {
        Project project = getTargetProject();
        return project == null ? null : ModelArb.format(314, (Object)JavaProject.getInstance(project).getDefaultPackage());
    }

    private String getDefaultProxyTypesPackage() {
        return ModelArb.format(315, getDefaultProxyPackage());
    }

    // Inner classes

    public static class ProxyJavaWebService extends JavaWebService {

        /**
         * Service model used for proxies. Its constructors pass straight to JavaWebService, and it
         * overrides oneAndOnlyOneBinding to return false.
         */
        public ProxyJavaWebService(URL wsdlURL, URL mappingURL, URI serviceURI, WSDLToJavaProperties wsdlToJava,
                                   URL[] bindingFiles,
                                   Object platform) throws WebServiceException, WSDLException {
            super(wsdlURL, mappingURL, serviceURI, wsdlToJava, bindingFiles, platform);
        }

        public ProxyJavaWebService(HashStructure storage) {
            super(storage);
        }

        public ProxyJavaWebService(Definition defs, URL wsdlURL, URL mappingURL, URI serviceURI,
                                   WSDLToJavaProperties wsdlToJava, URL[] bindingFiles,
                                   Object platform) throws WebServiceException, WSDLException {
            super(defs, wsdlURL, mappingURL, serviceURI, wsdlToJava, bindingFiles, platform);
        }

        @Override
        protected boolean oneAndOnlyOneBinding() {
            return false;
        }


    }

}
