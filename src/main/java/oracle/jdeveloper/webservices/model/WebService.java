package oracle.jdeveloper.webservices.model;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import oracle.bali.xml.addin.CheckSyntaxController;
import oracle.bali.xml.addin.CheckSyntaxLog;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.message.MessageCategory;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.Locatable;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.GuidGen;
import oracle.ide.util.VersionNumber;
import oracle.ide.vcs.VCSManager;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.adrs.AdrsInstance;
import oracle.jdeveloper.adrs.AdrsInstanceFactory;
import oracle.jdeveloper.adrs.AdrsWorkspaceBinding;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.server.connection.AppServer;
import oracle.jdeveloper.server.connection.AppServerManager;
import oracle.jdeveloper.webservices.LocalhostConstants;
import oracle.jdeveloper.webservices.WebServiceModelListener;
import oracle.jdeveloper.webservices.model.java.WLSJaxrpcStatefulProperties;
import oracle.jdeveloper.webservices.model.res.GeneratorArb;
import oracle.jdeveloper.webservices.model.res.ModelArb;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.tools.wsa.WsaAdaptor;
import oracle.jdevimpl.webservices.util.URIUtil;
import oracle.jdevimpl.webservices.util.XmlModelUtil;

import org.w3c.dom.Element;

public abstract class WebService extends Model
  implements ModelComparitor<WebService>
{
    // Used to store the non-modifiable part of a service URI and the service type namespace
    // (e.g., if a service is in project MyProj and called MyService its URI might be
    // MyProj/MyService and its type namespace might be <target namespace>/types/).
    public static final String  WS_TARGET_NAMESPACE = "WS_TARGET_NAMESPACE";
    /**
     * These strings are the keys saved models contain. Changing one leaves existing entries
     * unread.
     */
    public static final String  WS_TYPE_NAMESPACE   = "WS_TYPE_NAMESPACE";
    public static final String  WS_URI              = "WS_URI";
    public static final String WS_PORT_TYPES = "PT_";
    public static final String WS_PORTS = "PO_";
    public static final String WS_BINDINGS = "BD_";
    public static final String  WS_WSDL_FILE        = "WS_WSDL_FILE"; // URL
    public static final String  WS_WSDL_LOCATION        = "WS_WSDL_LOCATION"; // String
    public static final String  WSDL_DEPENDENT_FILES        = "WSDL_DEPENDENT_FILES"; // ListStructure (URLs)
    public static final String WS_ALL_WRITEABLE = "WS_ALL_WRITEABLE";
    public static final String WS_ALL_REMOVEABLE = "WS_ALL_REMOVEABLE";
    public static final String WS_CONTEXT_ROOT = "WS_CONTEXT_ROOT";
    public static final String WS_URI_PATH     = "WS_URI_PATH";
    public static final String WS_ORIG_GEN_DIRECTION = "WS_ORIG_GEN_DIRECTION";
    public static final String WS_DEFAULT_SERVICE_NAME = "Service";
        
    private static final String DESCRIPTION     = "DESCRIPTION";
    private static final String GUID            = "GUID";
    private static final String JNDI_LOCATION   = "JNDI_LOCATION";
    private static final String TARGET_PROJECT  = "TARGET_PROJECT";
    private static final String QUALIFIED_SCHEMA_ELEMENTS = "QUALIFIED_SCHEMA_ELEMENTS";
    /**
     * Used both as listener event codes and as values compared with m_storage.keyStatus.
     */
    private static final int MODEL_CHANGED = 1;
    private static final int MODEL_REMOVED = 2;
    public static final String USE_OWNER_TNS = "USE_OWNER_TNS"; // for storing in hash structures
    
    public static final String SOAP_VERSION_1_1 = "1.1";
    public static final String SOAP_VERSION_1_2 = "1.2";
    
    /**
     * Stored by name and read back with valueOf, so renaming a constant breaks stored models.
     */
    public static enum OriginalGenerationDirection
    {
        BOTTOM_UP,
        TOP_DOWN
    }    
    
    private List m_listeners = new ArrayList();
    protected boolean m_createdWithURI = false;
    private boolean m_suppressWarGeneration = false;
    protected WebService m_backup;
    private List<PortType> m_portTypes;
    private List<Binding> m_bindings;
    private List m_ports;
    private String m_soapVersion;
    /**
     * Set only by createServiceFromWSDL and not kept in storage.
     */
    private boolean m_concreteWSDL; // affects the generation from URI...
    private boolean m_updatingFromWSDL = false; // when the service is being updated from a WSDL via the service wizard.
    private URL[] m_readOnlyFiles; // cache
    private List m_customTypeMappings;
    private List m_customTypeMappingSchemas;
    private List<Handler> m_serviceLevelHandlers;
    private List<Handler> m_callBackLevelHandlers;
    private boolean m_suppressNotifications;

    public WebService()
    {
        super();
        // Each model made through this constructor gets a fresh GUID. Models loaded from storage
        // keep theirs.
        setGUID(GuidGen.toString(GuidGen.uuidCreate()));
        setOriginalGenerationDirection(OriginalGenerationDirection.BOTTOM_UP);
    }

    /**
     * Creates a bottom-up model to be used for generation. NOT to be used for
     * saving programmatically.
     * @param uri Service URI, unique within the project.
     * @see WebService#WebService(URL, URI)
     */
    public WebService(URI uri)
    {
        this();
        setURI(uri);
        setOriginalGenerationDirection(OriginalGenerationDirection.BOTTOM_UP);
        // Keeps isNewModel() true despite the URI until commitEdit.
        m_createdWithURI = true;
    }
    
    public WebService(HashStructure storage)
    {
        super(storage);
    }

    /**
     * Creates a top-down model based on a WSDL.
     * @param wsdlURL Location of a WSDL from which to create service. Either the
     * WSDL or one of its dependent files (e.g., schema) must be in the project.
     * @param serviceName Name of the service to load from the WSDL. Null will use
     * the "first" service found.
     * @throws WebServiceException If generation fails.
     * @throws WSDLException If the WSDL could not be found.
     */
    public WebService(URL wsdlURL, URI serviceName)
        throws WebServiceException, WSDLException
    {
        this();
        // The direction is set before loading, so it is stored even if loading throws.
        setOriginalGenerationDirection(OriginalGenerationDirection.TOP_DOWN);
        createServiceFromWSDL(wsdlURL, serviceName);
    }

    /**
     * Transient options for overriding the defaults the Generator uses when processing
     * an existing model. (For example, the RegenerateWSDL instance to use, and whether
     * the currently versioned files should be overwritten.) This should only be called
     * while an edit is underway, otherwise its return value will not be valid.
     * @param key Code for the option you are trying to get.
     * @return The value of the specified key.
     */
    public Object getTransientGeneratorOption(Object key)
    {
        // Valid only between beginEdit and saveEdit.
        assert m_transientGeneratorOptions != null : "Not in a transaction";
        return m_transientGeneratorOptions.get(key);
    }

    /**
     * Convenience method for checking WSDL concreteness. 
     * @return True if the model was based on a concrete WSDL.
     */
    public boolean isConcreteWSDL()
    {
        return m_concreteWSDL;
    }

    /**
     * Sets model's unique ID. (No longer used to locate model in project.)
     * @param guid Unique ID.
     */
    public void setGUID(String guid)
    {
        m_storage.putString(GUID, trim(guid));
    }

    /**
     * Gets model's unique ID. (No longer used to locate model in project.)
     * @return Unique ID.
     */
    public String getGUID()
    {
        return m_storage.getString(GUID);
    }

    /**
     * Sets model's description, intended for annotating the meaning of what the service does.
     * @param description Literal description.
     */
    public void setDescription(String description)
    {
        m_storage.putString(DESCRIPTION, description);
    }

    /**
     * Gets model's description, intended for annotating the meaning of what the service does.
     * @return Literal description.
     */
    public String getDescription()
    {
        return m_storage.getString(DESCRIPTION, "");
    }

    /**
     * Sets target namespace for WSDL. If not set, a default value is determined automatically
     * when the WSDL is generated. 
     * @param targetNamespace String with valid URI syntax.
     */
    public void setTargetNamespace(URI targetNamespace)
    {
        // Null or empty clears the key, so the getter derives a default.
        if ((targetNamespace == null) || 
            (targetNamespace.toString().length() == 0))
        {
            // empty string means use default.
            m_storage.remove(WS_TARGET_NAMESPACE);
        }
        else
        {
            m_storage.putString(WS_TARGET_NAMESPACE, targetNamespace.toString());
        }
    }

    public URI getTargetNamespace()
    {
        String tnsString = m_storage.getString(WS_TARGET_NAMESPACE);

        if (tnsString == null)
        {
            // Derived on every call and not stored.
            tnsString = deriveTargetNamespace().toString();
        }
        return URI.create(tnsString);
    }

    protected boolean isTargetNamespaceDefined()
    {
        return m_storage.containsKey(WS_TARGET_NAMESPACE);
    }

    public void setTypeNamespace(URI typeNamespace)
    {
        if ((typeNamespace == null) || 
            (typeNamespace.toString().length() == 0))
        {
            // empty string means use default.
            m_storage.remove(WS_TYPE_NAMESPACE);
        }
        else
        {
            m_storage.putString(WS_TYPE_NAMESPACE, typeNamespace.toString());
        }
    }

    public URI getTypeNamespace()
    {
        // The default is computed on every call, even when a value is stored.
        String tnsString = m_storage.getString(WS_TYPE_NAMESPACE, deriveTypeNamespace().toString());
        return URI.create(tnsString);
    }
    
    /**
     * Sets service URI. This method has the side effectof deleting WSDL_FILE if
     * it is set to a JDeveloper-generated WSDL (otherwise the service will
     * be generated based on that file).
     * @param uri Non-null, project-unique URI.
     * @throws IllegalStateException If the model is new and WSDL_FILE is set.
     */
    public void setURI(URI uri)
    {
        // Null or blank URIs throw IllegalArgumentException.
        if (uri == null || uri.toString().trim().length() == 0)
        {
            throw new IllegalArgumentException();
        }
        // MODEL_CHANGED is compared here against the storage key status of the WSDL file entry,
        // not against a listener event. A new model driven by a WSDL set in this edit cannot be
        // renamed, and canEditURI() applies the same test, so the two must stay in step.
        if (m_storage.keyStatus(WS_WSDL_FILE) == MODEL_CHANGED && isNewModel())
        {
            throw new IllegalStateException(ModelArb.getString(13));
        }
        
        String oldURI = m_storage.getString(WS_URI);
        
        m_storage.putString(WS_URI, uri.toString());
        
        // Uses the same constant that notifyListeners treats as the removal event. Dropping the
        // WSDL file entry lets generation follow the new URI instead of the earlier WSDL.
        if (m_storage.keyStatus(WS_WSDL_FILE) == MODEL_REMOVED)
        {
            m_storage.remove(WS_WSDL_FILE);
        }
        
        // Fired only when the stored string actually changes. In this class structureChanged has
        // no branch for CHG_SERVICE_RENAMED and simply returns false.
        if (ModelUtil.areDifferent(oldURI, uri.toString()))
        {
            structureChanged(null, CHG_SERVICE_RENAMED);
        }
    }

    public URI getURI()
    {
        String uriString = m_storage.getString(WS_URI);

        if (uriString != null)
        {
            return URI.create(uriString);
        }
        return null;
    }

    public boolean hasURI()
    {
        return m_storage.getString(WS_URI) != null;
    }

    /**
     * Returns the last part of the URI.
     * @return Service name.
     */
    protected String getServiceName()
    {
        // Requires a URI, since getURI() returns null without one.
        return URIUtil.uriToJava(getURI().toString(), false, false);
    }

    /**
     * Lets UI modules know whether the URI can be edited. (It can be edited if the
     * design is created by JDeveloper or created from an existing WSDL but not yet
     * modified.)
     * @return True if the model is in the new state.
     */
    public boolean canEditURI()
    {
        if (m_storage.keyStatus(WS_WSDL_FILE) == MODEL_CHANGED && isNewModel())
        {
            return false;
        }
        return true;
    }

    /**
     * Sets target project. Computed automatically in the wizard if not set explicitly.
     * @param targetProject Reference to the project. Should not be a soft reference.
     */
    @Override
    public void setTargetProject(Project targetProject)
    {
        m_targetProject = targetProject;

        if (targetProject != null)
        {
            m_storage.putURL(TARGET_PROJECT, targetProject.getURL());
        }
        else
        {
            m_storage.putURL(TARGET_PROJECT, null);
        }
    }

    @Override
    public Project getTargetProject()
    {
        // Resolves from the stored URL first, then from the active project. The result is written
        // back to storage, so reading can change storage.
        if (m_targetProject == null)
        {
            URL targetURL = m_storage.getURL(TARGET_PROJECT);

            if (targetURL != null)
            {
                m_targetProject = (Project)NodeFactory.find(targetURL);
            }
            if (m_targetProject == null)
            {
                m_targetProject = Ide.getActiveProject();
            }

            if (m_targetProject != null)
            {
                m_storage.putURL(TARGET_PROJECT, m_targetProject.getURL());
            }
        }
        return m_targetProject;
    }
    
    public String getWSDLLocation()
    {
        return m_storage.getString(WS_WSDL_LOCATION);
    }
    
    public void setWSDLLocation(String location)
    {
        m_storage.putString(WS_WSDL_LOCATION, location, true);
    }
    
    public String getJNDILocation()
    {
        return m_storage.getString(JNDI_LOCATION);
    }
    
    public void setJNDILocation(String jndiLocation)
    {
        m_storage.putString(JNDI_LOCATION, trim(jndiLocation));
    }
    
    /**
     * Gets the location of the WSDL file. This method always returns the same
     * file. If the file does not exist, the UI needs to generate it and add it
     * to the project. (If one of the dependent files is in the project this file
     * may not be necessary.)
     * @return Location if a WSDL is found, null otherwise. Typically an external
     *  WSDL will be accessed via HTTP(S) and a local one via file.
     */
    public URL getWSDLFile()
    {
        // Use the file they specified, if they specified one.
        URL wsdlFile = m_storage.getURL(WS_WSDL_FILE);

        if (wsdlFile == null)
        {
            // Otherwise use the one created by JDeveloper, if it exists.
            wsdlFile = getLocalWSDL();
        }
        return wsdlFile;
    }

    /**
     * Sets a WSDL that should be used to drive generation. (This is preferable
     * to setting WSDL_DEPENDENT_FILES except in special cases.)
     * @param file Location of WSDL.
     */
    public void setWSDLFile(URL file)
    {
        m_storage.putURL(WS_WSDL_FILE, file);
    }

    /**
     * Sets resources that should be added to a WSSA project. (If you add a
     * WSDL be sure to add its schemas and all other dependent files.)
     * @param files Location/es of dependent file/s, in the order in which they
     *  were added to the project.
     */
    public void addWsdlDependentFiles(URL[] files)
    {
        // Replaces any earlier list; repeated calls do not accumulate. files must be non-null.
        if (m_storage.getListStructure(WSDL_DEPENDENT_FILES) != null)
        {
            m_storage.remove(WSDL_DEPENDENT_FILES);
        }

        ListStructure ls = ListStructure.newInstance();

        for (int i = 0; i < files.length; i++)
        {
            ls.add(files[i]);
        }
        m_storage.putListStructure(WSDL_DEPENDENT_FILES, ls);
    }

    /**
     * Gets WSDL dependent files (e.g., schema).
     * @return Empty list, never null.
     */
    public List getWsdlDependentFiles()
    {
        List wsdlDependentFiles = new ArrayList();
        ListStructure ls = m_storage.getListStructure(WSDL_DEPENDENT_FILES);

        if (ls != null)
        {
            for (int i = 0; i < ls.size(); i++)
            {
                URL url = (URL)ls.get(i);
                wsdlDependentFiles.add(url);
            }
        }
        return wsdlDependentFiles;
    }

    /**
     * Returns whether a WSDL file has been specified. It doesn't matter whether the
     * file exists or needs to be generated.
     * @return True if the user has specified a WSDL.
     */
    public boolean isWSDLSpecified()
    {
        // Only an explicit entry counts; the local WSDL found by getWSDLFile() does not.
        return m_storage.getURL(WS_WSDL_FILE) != null;
    }
    
    /*
     * Gets specified port type or null if none.
     */        
    public PortType getPortType(QName name)
    {
        // USE_OWNER_TNS stands for this service's target namespace and is swapped in before any
        // comparison.
        if (name.getNamespaceURI().equals(USE_OWNER_TNS))
        {
            name = new QName(getTargetNamespace().toString(), name.getLocalPart());
        }
        
        // Kludge. If a service is created from a WSDL it doesn't care
        // whether the port type and bindings end with Porttype or not,
        // but in a few places if you want to get the port type that matches
        // binding Foo, for instance, you try to hard code FooPortType.
        List all = getPortTypes();

        for (int i = 0; i < all.size(); i++)
        {
            PortType next = (PortType)all.get(i);
            QName nextName = next.getName();

            if (nextName.equals(name))
            {
                return next;
            }
            // Both tests run per element in list order. If "FooPortType" precedes "Foo", a lookup
            // of Foo returns FooPortType. The suffix is only appended to the requested name, never
            // stripped from stored names.
            QName suffixedName = new QName(name.getNamespaceURI(), name.getLocalPart()+"PortType");
            
            if (nextName.equals(suffixedName))
            {
                return next;
            }
        }
        return null;
    }

    /*
     *	Creates portTypes once.
     */
    public List<PortType> getPortTypes()
    {
        if (m_portTypes == null)
        {
            m_portTypes = new ArrayList<PortType>();

            ListStructure portTypes = m_storage.getListStructure(WS_PORT_TYPES);

            if (portTypes != null)
            {
                for (int i = 0; i < portTypes.size(); i++)
                {
                    HashStructure pt = (HashStructure)portTypes.get(i);
                    PortType pType = (PortType)CoreHashStructureModel.newModel(pt);
                    m_portTypes.add(pType);
                    pType.setOwner(this);
                }
            }
        }
        // Returns a fresh copy, so callers may change the list without touching the model.
        // Mutators call this only for its loading side effect and then work on m_portTypes. That
        // list must match the WS_PORT_TYPES storage list entry for entry, because replacePortType
        // writes both at the same index.
        return new ArrayList<PortType>(m_portTypes);
    }

    /*
     * Can only add new port types if not using WSDL file.
     */
    public void addPortType(PortType portType)
        throws WebServiceException
    {
        if (isNewModel() && m_storage.keyStatus(WS_WSDL_FILE) == MODEL_CHANGED && !m_updatingFromWSDL)
        {
            throw new IllegalStateException(ModelArb.getString(16));
        }

        getPortTypes();
        
        // Relies on PortType.equals. A duplicate is rejected before any storage change.
        if (m_portTypes.contains(portType))
        {
            throw new WebServiceException(ModelArb.format(19, portType.getName()));
        }
        
        /* A portType and any bindings/ports generated for it must be of the same
         * type. Thus, if new a JavaPortType is added and there is an existing
         * non-Java portType, the new portType cannot be added.     
         */
        Class newPtClass = portType.getClass();
        // Class equality is exact, so a subclass of an existing port type's class is rejected too.
        // With no port types yet, any class is accepted, and that class then fixes what may
        // follow.
        for (int i = 0; i < m_portTypes.size(); i++)
        {
            Class ptClass = m_portTypes.get(i).getClass();
            if (!newPtClass.equals(ptClass))
            {
                throw new IllegalArgumentException(ModelArb.getString(45));
            }
        }
        
        m_portTypes.add(portType);

        ListStructure portTypes = m_storage.getListStructure(WS_PORT_TYPES);

        if (portTypes == null)
        {
            portTypes = ListStructure.newInstance();
            m_storage.putListStructure(WS_PORT_TYPES, portTypes);
        }
        portTypes.add(portType.getStorage());
        portType.setOwner(this);
        // CHG_OWNED_FILES_CHANGED makes structureChanged drop the cached read-only file list so it
        // is recomputed.
        structureChanged(portType, CHG_OWNED_FILES_CHANGED);
    }

    /*
     *	Removes the port type together with its dependent bindings.
     * not allowed if using WSDL file.
     */
    public void removePortType(PortType portType)
    {
        if (isNewModel() && m_storage.keyStatus(WS_WSDL_FILE) == MODEL_CHANGED && !m_updatingFromWSDL)
        {
            throw new IllegalStateException(ModelArb.getString(16));
        }
        getPortTypes();

        // Delete bindings first.
        List bindings = getBindingsFor(portType);

        // Bindings are found by comparing their port type with this one, and removeBinding removes
        // their ports in turn. Doing this before the port type leaves the list keeps those lookups
        // working.
        for (int i = 0; i < bindings.size(); i++)
        {
            removeBinding((Binding)bindings.get(i));
        }
        m_portTypes.remove(portType);

        ListStructure portTypes = m_storage.getListStructure(WS_PORT_TYPES);
        portTypes.remove(portType.getStorage());
        portType.setOwner(null);
        structureChanged(portType, CHG_OWNED_FILES_CHANGED);
    }

    public void replacePortType(PortType oldPortType, PortType newPortType)
    {
        // A port type owned by another service is refused; an unowned one is adopted.
        if (newPortType.getOwningService() != null &&
            !newPortType.getOwningService().equals(this))
        {
            throw new IllegalArgumentException(ModelArb.format(46,
                                                               newPortType.getName().toString()));
        }
        getPortTypes();        
        newPortType.replace(oldPortType);

        // Bindings are collected before the swap because getBindingsFor compares against
        // oldPortType, which leaves m_portTypes on the next lines.
        List bindings = getBindingsFor(oldPortType);
        
        // oldPortType must belong to this service. Otherwise indexOf gives -1 and set throws
        // IndexOutOfBoundsException. The same index is reused for the storage list below.
        int idx = m_portTypes.indexOf(oldPortType);
        m_portTypes.set(idx, newPortType);
        newPortType.setOwner(this);
        

        for (int j = 0; j < bindings.size(); j++)
        {
            Binding next = (Binding)bindings.get(j);
            
            // Bindings are repointed only when the name changed. With the same name they keep
            // their reference and are just refreshed.
            if (!newPortType.getName().equals(oldPortType.getName()))
            {
                next.m_portType = newPortType;
                next.portTypeRenamed();
            }
            next.refresh();
        }
        
        // don't delete the old portType until the bindings are refreshed; we need oldport type
        // to know which bindings to set the new port type on, and to ask the new port type if
        // it is a new form of the old port type
        oldPortType.copyPreservedPropertiesTo(newPortType);

        ListStructure lPortTypes = m_storage.getListStructure(WS_PORT_TYPES);
        lPortTypes.set(idx, newPortType.m_storage);
        
        // Preserve PropertyGroups of all types
        // for the PortType and its operations.
        Iterator pgns = oldPortType.getAllPropertyGroupNames();
        // Each of the old port type's property groups is copied and set on the new one under the
        // same name. Operations below are matched by name, and an old operation with no
        // counterpart takes its groups with it.
        while (pgns.hasNext())
        {
            String name = (String)pgns.next();
            PropertyGroup oldPg = oldPortType.getPropertyGroup(name);
            PropertyGroup newPg = oldPg.makeCopy();
            newPortType.setPropertyGroup(name, newPg);
        }
        List oldOps = oldPortType.getOperations();
        for (int j = 0; j < oldOps.size(); j++) 
        {
            Operation oldOp = (Operation)oldOps.get(j);
            Operation newOp = newPortType.getOperation(oldOp.getName());
            if (newOp != null)
            {
                pgns = oldOp.getAllPropertyGroupNames();
                while (pgns.hasNext())
                {
                    String name = (String)pgns.next();
                    PropertyGroup oldPg = oldOp.getPropertyGroup(name);
                    PropertyGroup newPg = oldPg.makeCopy();
                    newOp.setPropertyGroup(name, newPg);
                }
            }
        }        
        
        structureChanged(newPortType, CHG_OWNED_FILES_CHANGED);
    }
    
    public Binding getBinding(QName name)
    {
        if (name.getNamespaceURI().equals(USE_OWNER_TNS))
        {
            name = new QName(getTargetNamespace().toString(), name.getLocalPart());
        }
        List all = getBindings();

        for (int i = 0; i < all.size(); i++)
        {
            Binding next = (Binding)all.get(i);
            QName nextName = next.getName();

            if (nextName.equals(name))
            {
                return next;
            }
        }
        return null;
    }
    
    /**
     * Given a binding with all properties set (port type, operation bindings
     * in all combinations, soap 1.1 or 1.2) looks up the actual binding in the
     * model.
     * @param bd binding to look up. Actual properties (e.g., if the one passed
     * in has a SOAP 1.2 binding and the located one has a binding with SOAP 1.2
     * and SOAP 1.1, the located binding will be returned.
     * @return Actual binding in the model appropriate for bd.
     */
    public Binding getBinding(Binding bd)
    {
        // An exact QName match is tried first; the structural match below is tried only when that
        // fails.
        Binding ret = getBinding(bd.getName());
        if (ret != null)
        {
            return ret;
        }
        
        List all = getBindings();
        for (int i = 0; i < all.size(); i++)
        {
            ret = (Binding)all.get(i);
            
            // A structural match needs the same port type, the same number of operation bindings,
            // and every operation binding of the candidate matching bd's binding for the same
            // operation. A candidate with 3 operation bindings matches only if count reaches 3.
            if (ret.getPortType().equals(bd.getPortType()))
            {
                List<OperationBinding> nextOpBdgs = ret.getOperationBindings();
                int nextSize = nextOpBdgs.size();
            
                if (nextOpBdgs != null &&
                    nextSize == bd.getOperationBindings().size())
                {
                    Iterator<OperationBinding> itOpBdgs = nextOpBdgs.iterator();
                    int count = 0;
                    while (itOpBdgs.hasNext())
                    {
                        OperationBinding nextOpBdg = itOpBdgs.next();
                        
                        if (nextOpBdg.matches(bd.getBindingOf(nextOpBdg.getOperation())))
                        {
                            count++;
                        }
                    }
                    if (count == nextSize)
                    {
                        return ret;
                    }
                }
            }
            // Reset so that a candidate rejected on the last pass is not returned.
            ret = null;
        }
        return ret;
    }

    /*
     *  Creates bindings once.
     */
    public List<Binding> getBindings()
    {
        if (m_bindings == null)
        {
            m_bindings = new ArrayList<Binding>();

            ListStructure bindings = m_storage.getListStructure(WS_BINDINGS);

            if (bindings != null)
            {
                for (int i = 0; i < bindings.size(); i++)
                {
                    HashStructure bd = (HashStructure)bindings.get(i);
                    Binding binding = (Binding)CoreHashStructureModel.newModel(bd);
                    m_bindings.add(binding);
                    binding.setOwner(this);
                }
            }
        }
        return new ArrayList<Binding>(m_bindings);
    }

    public void addBinding(Binding binding)
        throws WebServiceException
    {
        if (isNewModel() && m_storage.keyStatus(WS_WSDL_FILE) == MODEL_CHANGED && !m_updatingFromWSDL)
        {
            throw new IllegalStateException(ModelArb.getString(18));
        }        
        
        // equals(null) is false, so a binding whose port type has no owner is refused, as is one
        // whose port type belongs to another service. The port type must be added first.
        if (!equals(binding.getPortType().getOwningService()))
        {
            throw new IllegalStateException(ModelArb.format(
                23, binding.getPortType().getName()));
        }
        getBindings();
        
        if (m_bindings.contains(binding))
        {
            throw new WebServiceException(ModelArb.format(20, binding.getName()));
        }
        m_bindings.add(binding);

        ListStructure bindings = m_storage.getListStructure(WS_BINDINGS);

        if (bindings == null)
        {
            bindings = ListStructure.newInstance();
            m_storage.putListStructure(WS_BINDINGS, bindings);
        }
        bindings.add(binding.getStorage());
        binding.setOwner(this);
        // The port type is told last, after the binding is owned and stored.
        binding.getPortType().bindingAdded(binding);
    }

    /*
     * Removes the binding together with its dependent ports.
     * not allowed if using WSDL file.
     */
    public void removeBinding(Binding binding)
    {
        if (isNewModel() && m_storage.keyStatus(WS_WSDL_FILE) == MODEL_CHANGED && !m_updatingFromWSDL)
        {
            throw new IllegalStateException(ModelArb.getString(18));
        }
        getBindings();

        // Delete ports first.
        List ports = getPortsFor(binding);

        for (int i = 0; i < ports.size(); i++)
        {
            removePort((Port)ports.get(i));
        }
        // The port type is told while the binding still holds it, before the binding leaves the
        // lists.
        binding.getPortType().bindingRemoved(binding);
        m_bindings.remove(binding);

        ListStructure bindings = m_storage.getListStructure(WS_BINDINGS);
        bindings.remove(binding.getStorage());
        binding.setOwner(null);
    }

    public void replaceBinding(Binding newBinding)
    {
        if (newBinding.getOwningService() != null &&
            !newBinding.getOwningService().equals(this))
        {
            throw new IllegalArgumentException(ModelArb.format(48,
                                                               newBinding.getName().toString()));
        }
        // Matching below compares only the local part, so a binding in another namespace with the
        // same local name replaces the existing one. Only the first match is replaced.
        String newLocalName = newBinding.getName().getLocalPart();

        getBindings();
        
        boolean matched = false;
        
        for (int i = 0; !matched && i < m_bindings.size(); i++)
        {
            Binding match = m_bindings.get(i);
            
            if (newLocalName.equals(match.getName().getLocalPart()))
            {
                m_bindings.set(i, newBinding);
                newBinding.setOwner(this);
                newBinding.replace(match);

                ListStructure lBindings = m_storage.getListStructure(WS_BINDINGS);
                lBindings.set(i, newBinding.m_storage);
                
                // Preserve property groups of all types
                // for the binding and its operation bindings.
                Iterator pgns = match.getAllPropertyGroupNames();
                while (pgns.hasNext())
                {
                    String name = (String)pgns.next();
                    PropertyGroup oldPg = match.getPropertyGroup(name);
                    PropertyGroup newPg = oldPg.makeCopy();
                    newBinding.setPropertyGroup(name, newPg);
                }
                
                List oldOpBds = match.getOperationBindings();
                for (int j = 0; j < oldOpBds.size(); j++)
                {
                    OperationBinding oldOpBd = (OperationBinding)oldOpBds.get(j);
                    OperationBinding newOpBd = 
                        (OperationBinding)newBinding.findMatchingChild(oldOpBd);
                        
                    if (newOpBd != null)
                    {
                        pgns = oldOpBd.getAllPropertyGroupNames();
                        while (pgns.hasNext())
                        {
                            String name = (String)pgns.next();
                            PropertyGroup oldPg = oldOpBd.getPropertyGroup(name);
                            PropertyGroup newPg = oldPg.makeCopy();
                            newOpBd.setPropertyGroup(name, newPg);
                        }
                    }
                }                

                // use new binding in ports
                List ports = getPortsFor(match);
                for (int j = 0; j < ports.size(); j++)
                {
                    ((Port)ports.get(j)).refresh();
                }
                
                matched = true;
            }
        }
        if (!matched)
        {
            throw new IllegalArgumentException(
                ModelArb.format(49, newBinding.getName().toString()));
        }
    }
    
    public Port getPort(String name)
    {
        List all = getPorts();

        for (int i = 0; i < all.size(); i++)
        {
            Port next = (Port)all.get(i);

            if (next.getName().equals(name))
            {
                return next;
            }
        }
        return null;
    }
    
    /*
     *  Creates ports once.
     */
    @Override
    public List<Port> getPorts()
    {
        if (m_ports == null)
        {
            m_ports = new ArrayList<Port>();

            ListStructure ports = m_storage.getListStructure(WS_PORTS);

            if (ports != null)
            {
                for (int i = 0; i < ports.size(); i++)
                {
                    HashStructure portHash = (HashStructure)ports.get(i);
                    Port pt = (Port)CoreHashStructureModel.newModel(portHash);
                    pt.setOwner(this);
                    m_ports.add(pt);                    
                }
            }
        }
        return new ArrayList<Port>(m_ports);
    }

    public void addPort(Port port)
        throws WebServiceException
    {
        if (isNewModel() && m_storage.keyStatus(WS_WSDL_FILE) == MODEL_CHANGED && !m_updatingFromWSDL)
        {
            throw new WebServiceException(ModelArb.getString(17));
        }

        // Make sure that binding that port references is in same service.
        if (port.getBinding() != null &&
            !port.getBinding().getOwningService().equals(this))
        {
            throw new IllegalArgumentException(ModelArb.format(24,
                                                               port.getName(),
                                                               port.getBinding().getName()));
        }
        getPorts();
        if(m_ports.contains(port))
            throw new WebServiceException(ModelArb.format(21, port.getName()));
        
        m_ports.add(port);

        ListStructure ports = m_storage.getListStructure(WS_PORTS);

        if (ports == null)
        {
            ports = ListStructure.newInstance();
            m_storage.putListStructure(WS_PORTS, ports);
        }
        ports.add(port.getStorage());
        port.setOwner(this);
    }

    /*
     * If ports is edited and saved this is the same as editing
     * and it is allowed. however, if the saved and generated
     * (using the generate service toolbar) the WSDL is generated
     * afresh. so, after that all actions (add, remove for ww, bw)
     * is not allowed.
     */
    public void removePort(Port port)
    {
        if (isNewModel() && m_storage.keyStatus(WS_WSDL_FILE) == MODEL_CHANGED && !m_updatingFromWSDL)
        {
            throw new IllegalStateException(ModelArb.getString(17));
        }
        getPorts();
        m_ports.remove(port);

        ListStructure ports = m_storage.getListStructure(WS_PORTS);

        ports.remove(port.getStorage());
        port.setOwner(null);
    }

    public void replacePort(Port newPort)
    {
        if (newPort.getOwningService() != null &&
            !newPort.getOwningService().equals(this))
        {
            throw new IllegalArgumentException(ModelArb.format(50,
                                                               newPort.getName().toString()));
        }
        // Ports are matched by name only. The first match is replaced, and the storage entry at
        // the same index is overwritten.
        String newName = newPort.getName();
        getPorts();
        boolean matched = false;
        
        for (int i = 0; !matched && i < m_ports.size(); i++)
        {
            Port match = (Port)m_ports.get(i);
            
            if (newName.equals(match.getName()))
            {
                m_ports.set(i, newPort);
                newPort.setOwner(this);
                newPort.replace(match);
                matched = true;
                // Preserve property groups of all types
                // for the port
                Iterator pgns = match.getAllPropertyGroupNames();
                while (pgns.hasNext())
                {
                    String name = (String)pgns.next();
                    PropertyGroup oldPg = match.getPropertyGroup(name);
                    PropertyGroup newPg = oldPg.makeCopy();
                    newPort.setPropertyGroup(name, newPg);
                }
                ListStructure lPorts = m_storage.getListStructure(WS_PORTS);
                lPorts.set(i, newPort.m_storage);
                
                List oldPtOps = match.getPortOperations();
                for (int j = 0; j < oldPtOps.size(); j++)
                {
                    PortOperation oldPtOp = (PortOperation)oldPtOps.get(j);
                    PortOperation newPtOp = (PortOperation)newPort.findMatchingChild(oldPtOp);
                    if (newPtOp != null)
                    {
                        pgns = oldPtOp.getAllPropertyGroupNames();
                        while (pgns.hasNext())
                        {
                            String name = (String)pgns.next();
                            PropertyGroup oldPg = oldPtOp.getPropertyGroup(name);
                            PropertyGroup newPg = oldPg.makeCopy();
                            newPtOp.setPropertyGroup(name, newPg);
                        }
                    }
                }                
            }
        }
        if (!matched)
        {
            // The message includes getURI(), so this path expects the service to have a URI.
            throw new IllegalArgumentException(
                ModelArb.format(12, newPort.getName(), getURI().toString()));
        }
    }
    
    public List getAllSubcomponents()
    {
    	List allSubs = new ArrayList();
    	// While the flag is set, structureChanged returns at once. Loading operations and
    	// operation bindings here therefore does not reach bindings or ports or clear caches. The
    	// finally block restores it.
    	m_suppressNotifications = true;
    	try
    	{
    	    // The order is fixed: port types, then bindings, then ports. backupSubcomponents pairs
    	    // the live and backup lists by index, so both lists must come from this method.
    	    // getOperations() and getOperationBindings() are called only to force the children to
    	    // load while notifications are off.
    	    for (PortType pt : getPortTypes())
    	    {
            pt.getOperations();
            allSubs.add(pt);
    	    }
    
    	    for (Binding bd : getBindings())
    	    {
            bd.getOperationBindings();
            allSubs.add(bd);
    	    }
    	    allSubs.addAll(getPorts());
    	}
    	finally
    	{    	
    	    m_suppressNotifications = false;
    	}
        return allSubs;
    }

    private WebServiceSubcomponent findMatchingSubcomponent(WebServiceSubcomponent subcomp)
    {
        if (subcomp instanceof PortType)
            return getPortType(((PortType)subcomp).getName());
        else if (subcomp instanceof Binding)
            return getBinding(((Binding)subcomp).getName());
        else if (subcomp instanceof Port)
            return getPort(((Port)subcomp).getName());
        return null;
    }
    
    /* Removes everything in the ws model ...
     */
    protected void removeAllSubcomponents()
    {
    	// Leaves empty, non-null lists in both the caches and storage. The lazy getters then see
    	// an empty model instead of reloading old entries. Owners of the removed components are
    	// not reset.
    	if (m_portTypes != null)
        {
            m_portTypes.clear();
        }
    	else
        {
    	    m_portTypes = new ArrayList<PortType>();
    	}

        ListStructure lPortTypes = m_storage.getListStructure(WS_PORT_TYPES);

    	if (lPortTypes != null)
        {
    	    lPortTypes.clear();
    	}
    	else
        {
    	    m_storage.putListStructure(WS_PORT_TYPES, ListStructure.newInstance());
    	}

    	if (m_bindings != null)
        {
    	    m_bindings.clear();
    	}
    	else
        {
    	    m_bindings = new ArrayList<Binding>();
    	}

    	ListStructure lBindings = m_storage.getListStructure(WS_BINDINGS);

    	if (lBindings != null)
        {
    	    lBindings.clear();
    	}
    	else
        {
    	    m_storage.putListStructure(WS_BINDINGS, ListStructure.newInstance());
    	}

    	if (m_ports != null)
        {
    	    m_ports.clear();
    	}
    	else
        {
    	    m_ports = new ArrayList();
    	}

        ListStructure lPorts = m_storage.getListStructure(WS_PORTS);

    	if (lPorts != null)
        {
    	    lPorts.clear();
    	}
    	else
        {
    	    m_storage.putListStructure(WS_PORTS, ListStructure.newInstance());
    	}
    } // removeAllSubcomponents
        
    /**
     * Gets Handlers configured at the service or callback level. If none
     * are currently configured, return an empty list.
     *
     * @param forCallback true for callback handlers, false for service handlers.
     * @return a List of zero or more Handlers.
     */
    @Override
    public List<Handler> getHandlers(boolean forCallback)
    {
        List<Handler> handlersList = getHandlersList(forCallback);

        if (handlersList == null)
        {
            handlersList = new ArrayList<Handler>();

            ListStructure handlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
            if (handlers != null)
            {
                // Storage is read from first to last, so the cache holds handlers in stored
                // order. For example, stored [A, B, C] gives cache [A, B, C].
                for (int i = 0; i < handlers.size(); i++)
                {
                    HashStructure handlerHash = (HashStructure)handlers.get(i);
                    Handler handler = new Handler(handlerHash);
                    handlersList.add(handler);
                }
            }
            // setHandlersList stores a copy, so on the first call the list returned is not the
            // cached one. Mutators therefore fetch the cache again through getHandlersList.
            setHandlersList(handlersList, forCallback);
        }
        return handlersList;
    } // getHandlers


    @Override
    public void removeAllHandlers(boolean forCallback)
    {
        getHandlers(forCallback);
        List<Handler> handlersList = getHandlersList(forCallback);

        // Walks backwards because removeHandler removes from this same cached list. A forward walk
        // would skip every second handler.
        for (int i = handlersList.size()-1; i >= 0; i--)
        {
            removeHandler(handlersList.get(i), forCallback);
        }
    } // removeAllHandlers

    
    /**
     * Adds the list of Handlers. If invoked more than once, this method
     * will APPEND the supplied Handler to the existing definition (if any). 
     *
     * @param h 0 or more Handlers to add.
     * @param forCallback true for callback handlers, false for service handlers.
     */
    @Override
    public void addHandlers(Handler[] h, boolean forCallback)
    {
        for (int i = 0; i < h.length; i++)
        {
            addHandler(h[i], forCallback);
        }
    } // addHandlers

    
    /**
     * Adds the specified Handler to the list of Handlers currently
     * configured.
     *
     * @param h a non-null Handler to add to the list of Handlers.
     * @param forCallback true for callback handlers, false for service handlers.
     */
    @Override
    public void addHandler(Handler h, boolean forCallback)
    {
        getHandlers(forCallback);
        List<Handler> handlersList = getHandlersList(forCallback);
        handlersList.add(h);
        
        ListStructure portHandlers = m_storage.getListStructure(getHandlersStorageName(forCallback));

        if (portHandlers == null)
        {
            portHandlers = ListStructure.newInstance();
            m_storage.putListStructure(getHandlersStorageName(forCallback), portHandlers);
        }
        // Appended at the end of storage. When the cache is next rebuilt from storage, this
        // handler comes last.
        portHandlers.add(h.getStorage());
    } // addHandler


    /**
     * Removes the specified handler.
     * @param h a non-null Handler.
     * @param forCallback true for callback handlers, false for service handlers.
     */
    @Override
    public void removeHandler(Handler h, boolean forCallback)
    {
        getHandlers(forCallback);
        List<Handler> handlersList = getHandlersList(forCallback);
        handlersList.remove(h);
        
        ListStructure handlers = m_storage.getListStructure(getHandlersStorageName(forCallback));
        handlers.remove(h.getStorage());
    } // removeHandler

    public void setQualifiedSchemaElements(boolean qualifiedElements)
    {
        m_storage.putBoolean(QUALIFIED_SCHEMA_ELEMENTS, qualifiedElements);
    }
    
    public boolean getQualifiedSchemaElements()
    {
        // When unset, elements are qualified.
        return m_storage.getBoolean(QUALIFIED_SCHEMA_ELEMENTS, true);
    }
    
    /**
     * NOTE!! ONLY use this method to get the default SOAP binding until we 
     * decide if we should change to call it the generation style. There is
     * other functionality that depends on the "default SOAP binding" given
     * to the user at the first page of the WSDL. This may very well change.
     * Call this method to get the default SOAP binding style of a WS. DO NOT
     * do operations (such as gettng a binding and trying to setSoapVersion(1.1))
     * on the returned object to avoid stale data.
     */
    public abstract SOAPBinding getDefaultSOAPBinding();
    
    /**
     * Generation option for the Service. Can be from Java, EJB, to WSDL.
     *
     * @param go Indicator for which files need to be generated. It can be Java,EJB, or WSDL.
     */
    public void setGenerationOption(GenerationOption go)
    {
        if (go == null)
        {
            m_storage.remove(GENERATION_OPTION);
        }
        else
        {
            m_storage.putString(GENERATION_OPTION, go.toString()); 
        }
    }
    public GenerationOption getGenerationOption()
    {
        String goString = m_storage.getString(GENERATION_OPTION);
        if (goString == null)
        {
            return GenerationOption.J2EE;
        }
        else
        {
            // valueOf throws IllegalArgumentException for a stored name that matches no constant.
            // An unset option means J2EE.
            return GenerationOption.valueOf(goString);
        }        
    }
    
    /**
     * Specifies how to generate Java download option for the Service. Can be a POJO/EJB or both.
     *
     * @param tdOption Indicator for which download option generation . It can be POJO/EJB or both
     */
    
    public void setTopDownGenerationOption(TopDownGenerationOption tdOption)
    {
        if (tdOption == null)
        {
            m_storage.remove(TOPDOWN_GENERATION_OPTION);
        }
        else
        {
            m_storage.putString(TOPDOWN_GENERATION_OPTION, tdOption.toString()); 
        }
    }
    public TopDownGenerationOption getTopDownGenerationOption()
    {
        String tdOption = m_storage.getString(TOPDOWN_GENERATION_OPTION);
        if (tdOption == null)
        {
            // An unset option means JAVA.
            return TopDownGenerationOption.JAVA;
        }
        else
        {            
            return TopDownGenerationOption.valueOf(tdOption);
        }        
    }

    public void setOriginalGenerationDirection(OriginalGenerationDirection direction)
    {
        if (direction == null)
        {
            m_storage.remove(WS_ORIG_GEN_DIRECTION);
        }
        else
        {
            m_storage.putString(WS_ORIG_GEN_DIRECTION, direction.toString());
        }
    }
    
    public OriginalGenerationDirection getOriginalGenerationDirection()
    {
        String dirString = m_storage.getString(WS_ORIG_GEN_DIRECTION);
        
        if (dirString == null)
        {
            // An unset direction means BOTTOM_UP.
            return OriginalGenerationDirection.BOTTOM_UP;
        }
        return OriginalGenerationDirection.valueOf(dirString);
    }    
    
    @Override
    public boolean compareModelElement(WebService object) 
    { 
        // Counting matched port types and then comparing against the other side's total catches
        // port types that exist only in object.
        int portTypeCount = 0;
        for(PortType pt: getPortTypes())
        {
            PortType otherPortType = object.getPortType(pt.getName());
            if(otherPortType == null)
                return false;
            if(! pt.compareModelElement(otherPortType))
                return false;
            portTypeCount++; 
        }
        if(object.getPortTypes().size() != portTypeCount)
            return false;
        
        int bindingCount = 0;
        for(Binding bd: getBindings())
        {
            // Uses the structural lookup, so bindings with different names but equal port type and
            // operation bindings count as equal. Ports are not compared.
            Binding otherbinding= object.getBinding(bd);
            if(otherbinding== null)
                return false;
            if(! bd.compareModelElement(otherbinding))
                return false;
            bindingCount++; 
        }
        if(object.getBindings().size() != bindingCount)
            return false;
        
        //compare jaxrpc stateful properties for J2EE 1.4 projects
        PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(getTargetProject());
        // Stateful properties are compared only on J2EE_14_JSR_181_MR2.
        if (platform != null && platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2)
        {
            WLSJaxrpcStatefulProperties mine = (WLSJaxrpcStatefulProperties)getPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES");
            WLSJaxrpcStatefulProperties theirs = (WLSJaxrpcStatefulProperties)object.getPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES");
            if (!WLSJaxrpcStatefulProperties.Compare(mine, theirs))
                return false;
        }

       
        return true; 
    }

    protected void setupObservers()
    {
    }

    public boolean structureChanged(OwnedByWebService owned, int changeID)
    {
        // While suppressed, every change is reported as handled, so callers do no further work.
        if (m_suppressNotifications)
        {
            return true;
        }
        // Returns true when a change was consumed here. CHG_OWNED_FILES_CHANGED still returns
        // false after clearing the cache.
        if (changeID == CHG_BINDING_RENAMED && owned instanceof Binding)
        {
            bindingRenamed((Binding)owned);
            return true;
        }
        if (changeID == CHG_OPERATION_ADDED && owned instanceof Operation)
        {
            operationAdded((Operation)owned);
            return true;
        }
        if (changeID == CHG_OPERATION_REMOVED && owned instanceof Operation)
        {
            operationRemoved((Operation)owned);
            return true;
        }
        if (changeID == CHG_ALL_OPERATIONS_REPLACED && owned instanceof PortType)
        {
            allOperationsReplaced((PortType)owned);
            return true;
        }
        if (changeID == CHG_PORT_TYPE_RENAMED && owned instanceof PortType)
        {
            portTypeRenamed((PortType)owned);
            return true;
        }
        // Handled for any owned value, null included.
        if (changeID == CHG_SERVICE_REMOVED)
        {
            serviceRemoved();
            return true;
        }
        if (changeID == CHG_OPERATION_BINDING_ADDED && owned instanceof OperationBinding)
        {
            operationBindingAdded((OperationBinding)owned);
            return true;
        }
        if (changeID == CHG_OPERATION_BINDING_REMOVED && owned instanceof OperationBinding)
        {
            operationBindingRemoved((OperationBinding)owned);
            return true;
        }
        if (changeID == CHG_ALL_OPERATION_BINDINGS_REPLACED && owned instanceof Binding)
        {
            allOperationBindingsReplaced((Binding)owned);
            return true;
        }
        
        if (changeID == CHG_OWNED_FILES_CHANGED)
        {
            // let getReadOnlyFiles recompute. This gets called as a result of
            // adding ports, bindings, porttypes, ops, etc.
            m_readOnlyFiles = null;
        }
        
        return false;
    }
    
    /**
     * To be implemented by bottom-up models (EndpointWebService) and top-down
     * (WSDLWebService). Creates port types from WSDL.
     * @param portTypes WSDL port types.
     * @param unwrappable Whether the service is unwrappable.
     * @return Created port types.
     * @throws WebServiceException
     */
    protected abstract PortType[] createPortTypes(Iterator portTypes, boolean unwrappable)
        throws WebServiceException, WSDLException;

    /**
     * Creates a top-down service based on a WSDL. It reconciles
     * the current service against the new one instead of drives a new WSDL
     * from a whole cloth.
     * @param wsdlURL Location of a WSDL.
     * @param serviceURI Name of the service to load from the WSDL. If null
     *  uses the "first" service found.
     * @throws WebServiceException On error.
     * @throws WSDLException On error.
     */
    public void createServiceFromWSDL(URL wsdlURL, URI serviceURI)
        throws WebServiceException, WSDLException
    {
        // A WSDL already in the reader cache is accepted even when no file exists at the URL.
        if (!CachedWSDLReader.getReader().isCached(wsdlURL) && !URLFileSystem.exists(wsdlURL))
        {
            throw new WebServiceException(
                ModelArb.format(2, wsdlURL.toExternalForm()));
        }
        // Stored before getWSDLModel(), which reads getWSDLFile(); that method prefers this entry
        // over the local WSDL.
        m_storage.putURL(WS_WSDL_FILE, wsdlURL);

        createServiceFromWSDL(getWSDLModel(), wsdlURL, serviceURI);
    }
    
    protected void createServiceFromWSDL(Definition defs, URL wsdlURL, URI serviceURI)
        throws WebServiceException, WSDLException
    {
        // isNewModel() depends on getURI(), and WS_URI is removed just below. The new-model state
        // must therefore be captured first; once the key is gone, isNewModel() reports true for
        // every model.
        boolean isNew = isNewModel();
        if (isNew)
        {
            setOriginalGenerationDirection(OriginalGenerationDirection.TOP_DOWN);
        }
        
        // Adding or removing port types, bindings and ports is refused for a new model whose WSDL
        // file was just set, unless this flag is on. The finally block turns it off again even
        // when reconciliation throws.
        m_updatingFromWSDL = true;
        try
        {
            m_storage.remove(WS_URI); // will be recreated.
            m_storage.putURL(WS_WSDL_FILE, wsdlURL);
            // An empty target namespace clears the stored value, so getTargetNamespace() derives
            // one later. An invalid one makes URI.create throw IllegalArgumentException.
            setTargetNamespace(URI.create(defs.getTargetNamespace()));

            // The platform comes from the model first, otherwise from the target project. Null
            // means none of the platform checks below apply.
            PlatformUtils.Platform pf = (PlatformUtils.Platform)getTargetPlatform();
            if (pf == null)
            {
                pf = PlatformUtils.getServicePlatform(getTargetProject());
            }
            
            // Creating a service model by loading "the first" service found makes it easier
            // to regenerate--you can find the service model location in the tree without finding
            // the URI first (which changes). Mainly for testing.
            Iterator iServices = defs.getServices().values().iterator();
            Service foundService = null;
            int services = 0;
            
            while (iServices.hasNext())
            {
                services++;
                Service nextService = (Service)iServices.next();

                if (serviceURI == null)
                {
                    //if target p2, only take services w/ ports that use a soap 1.1 binding
                    if (pf != null && pf == PlatformUtils.Platform.J2EE_14_JSR_181_MR2)
                    {
                        Iterator ports = nextService.getPorts().values().iterator();
                        while (ports.hasNext())
                        {
                            javax.wsdl.Binding binding = ((javax.wsdl.Port) ports.next()).getBinding();
                            List bExtEls = binding.getExtensibilityElements();
    
                            javax.wsdl.extensions.soap.SOAPBinding soapBinding = null;
                            for (int i = 0; i < bExtEls.size(); i++)
                            {
                                Object next = bExtEls.get(i);
                                if (next instanceof javax.wsdl.extensions.soap.SOAPBinding)
                                {
                                    soapBinding = (javax.wsdl.extensions.soap.SOAPBinding) next;
                                    if ("http://schemas.xmlsoap.org/wsdl/soap/".equals(soapBinding.getElementType().getNamespaceURI()))
                                    {
                                        foundService = nextService;
                                        break; //found - leave parsing ext elements
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        foundService = nextService; // defaults to first service.
                        break;
                    }
                }
                else if (nextService.getQName().getLocalPart().equals(serviceURI.toString()))
                {
                    foundService = nextService;
                    break;
                }
            }
            // Any service element makes the WSDL concrete, even when none was chosen. The flag is
            // not kept in storage, so models loaded from storage report false.
            m_concreteWSDL = services > 0;
            
            if (foundService != null)
            {
                // The service's local name becomes the URI. Marking a new model as created with a
                // URI keeps isNewModel() true until commitEdit.
                m_storage.putString(WS_URI, foundService.getQName().getLocalPart());
                
                if (isNew)
                {
                    m_createdWithURI = true;
                }
            }
            else
            {
                // A concrete WSDL with no chosen service always ends in an exception here. On
                // J2EE_14_JSR_181_MR2, a WSDL with no SOAP 1.1 binding gets its own message first.
                if (m_concreteWSDL)
                {
                    //if target platform is p2, the WSDL must have a SOAP 1.1 binding
                    if(pf == PlatformUtils.Platform.J2EE_14_JSR_181_MR2)
                    {
                        boolean found11Soap = false;
                        
                        Iterator it = defs.getBindings().values().iterator();
                        while (it.hasNext())
                        {
                            javax.wsdl.Binding binding = (javax.wsdl.Binding) it.next();
                            
                            List bExtEls = binding.getExtensibilityElements();
    
                            javax.wsdl.extensions.soap.SOAPBinding soapBinding = null;
                            for (int i = 0; i < bExtEls.size(); i++)
                            {
                                Object next = bExtEls.get(i);
                                if (next instanceof javax.wsdl.extensions.soap.SOAPBinding)
                                {
                                    soapBinding = (javax.wsdl.extensions.soap.SOAPBinding) next;
                                    if ("http://schemas.xmlsoap.org/wsdl/soap/".equals(soapBinding.getElementType().getNamespaceURI()))
                                    {
                                        found11Soap = true;
                                        break; //found - leave parsing ext elements
                                    }
                                }
                            }
                        }
                        
                        if (!found11Soap) //wsdl has only soap 1.2 bindings
                            throw new WebServiceException(WebServicesArb.getString(772));
                        else
                        {
                            String uri = deriveServiceURIFromWSDL(defs, wsdlURL);
                            m_storage.putString(WS_URI, uri);
            
                            if (isNew)
                            {
                                // Bottom-up.
                                m_createdWithURI = true;
                            }
                        }
                    }
                    
                    throw new WebServiceException(ModelArb.format(11, serviceURI));
                }
                else
                {
                    // A WSDL with components but no service. (This is not generatable.)
                    String uri = deriveServiceURIFromWSDL(defs, wsdlURL);
                    m_storage.putString(WS_URI, uri);
    
                    // Keeps this new model treated as new even though it now has a URI.
                    if (isNew)
                    {
                        // Bottom-up.
                        m_createdWithURI = true;
                    }
                }   
            }

            // A linked set keeps the WSDL's order and drops a binding shared by several ports.
            Set allBindings = new LinkedHashSet();
            if (foundService != null)
            {
                // Store bindings in the found service
                Iterator iPorts = foundService.getPorts().values().iterator();

                while (iPorts.hasNext())
                {
                    javax.wsdl.Port p = (javax.wsdl.Port)iPorts.next();
                    allBindings.add(p.getBinding());
                }
            }
            else
            {
                // Store all bindings. It would be ideal to add only the bindings that surface
                // a portType, etc., but that's hard to tell.
                allBindings.addAll(defs.getBindings().values());
            }
            
            // Update the current service with new info. Pass along whether the service
            // is unwrappable, which only SOAP documents can be, to create WSSO. 
            boolean unwrappable = isServiceUnwrappable(allBindings, defs.getTypes());
            // Port types come from the whole WSDL, not only from those reached by the chosen
            // service's bindings.
            PortType[] portTypes = createPortTypes(defs.getPortTypes().values().iterator(), unwrappable);

            // With no port types there is nothing to generate. WS_URI is already set at this
            // point, so the message can name the service.
            if (portTypes.length == 0)
            {
                throw new WebServiceException(ModelArb.format(51, getURI()));
            }
            // Order matters. Port types are reconciled before bindings, because a binding is only
            // created when its port type is in the model. Bindings come before ports, because a
            // port whose binding is missing is dropped.
            reconcilePortTypes(portTypes);

            Iterator iBindings = allBindings.iterator();
            List<Binding> newBindings = new ArrayList<Binding>();
            Set<javax.wsdl.PortType> consumedPortType = new HashSet<javax.wsdl.PortType>();
            while (iBindings.hasNext()) 
            {
                javax.wsdl.Binding wsdlBdg = (javax.wsdl.Binding)iBindings.next();
                javax.wsdl.PortType portType = wsdlBdg.getPortType();
                // do not create a duplicate binding if there is already a binding for 
                // the same porttype. this can happen when the user chooses "don't 
                // care' for version and there are wsdl with multiple bindings for 
                // the same porttype.
                if (consumedPortType.contains(portType) && oneAndOnlyOneBinding())
                {
                    continue;
                }
                else
                {
                    consumedPortType.add(portType);
                    // Bindings whose port type is not in the model are skipped.
                    if(getPortType(portType.getQName()) == null)
                        continue;
                    newBindings.add(Binding.create(this, wsdlBdg, defs.getTypes()));                
                }
            }
            reconcileBindings(newBindings.toArray(new Binding[newBindings.size()]));

            List<Port> newPorts = new ArrayList<Port>();
            if (m_concreteWSDL)
            {
                // foundService is non-null here, because a concrete WSDL without a found service
                // has already thrown.
                Collection ports = foundService.getPorts().values();
                Iterator iPorts = ports.iterator();
                while (iPorts.hasNext())
                {
                    javax.wsdl.Port port = (javax.wsdl.Port)iPorts.next();
                    //if target p2 and one of the ports refers to a binding NOT soap 1.1, drop it silently
                    if (getBinding(port.getBinding().getQName()) == null)
                        continue;
                    newPorts.add(Port.create(this, port));
                }
            }
            else
            {
                // For a not concrete WSDL with no service element, make a port for each soap binding.
                for(int i=0; i < m_bindings.size(); i++)
                {
                    Binding bdg = m_bindings.get(i);
                    if(bdg instanceof SOAPBinding)
                    {
                        SOAPPort soapPort = new SOAPPort(bdg.getName().getLocalPart()+"Port");
                        soapPort.setBinding(bdg);
                        newPorts.add(soapPort);
                    }
                }
            }
            reconcilePorts(newPorts.toArray(new Port[newPorts.size()]));           
            
            // The literal is the value of TOPDOWN_GENERATION_OPTION. A stored top-down option also
            // triggers this step for a model first built bottom-up.
            String tdOption = m_storage.getString("TOPDOWN_GENERATION_OPTION");
            if (pf != null && pf == PlatformUtils.Platform.J2EE_14_JSR_181_MR2 &&
                (getOriginalGenerationDirection() == OriginalGenerationDirection.TOP_DOWN || tdOption != null))
            {
                //at this point top down wsle from WSDL import in a p2 target:
                //connect Advertised property group to WSDL operation
                configureAdvertisedPropertiesFromWsdl(defs);
            }
        }
        finally
        {
            m_updatingFromWSDL = false;
        }       
    }
    
    /**
     * Returns true if in the end we will have at most only one top-level Binding. Overridden
     * by SOAP-specific models, which can only have a single binding when generating the SEI,
     * and subclasses.
     * @return True if only one binding per port type is allowed.
     */
    protected boolean oneAndOnlyOneBinding()
    {
        // The default allows several bindings per port type, so the duplicate check in
        // createServiceFromWSDL never skips.
        return false;
    }
    
    /**
     * The operations listed in the soap binding can be top-down mapped to the WSSO.
     * Advertise -> start
     * Continue -> continue
     * Terminate -> finish
     * @param defs wsdl top-down is originating from.
     */
    private void configureAdvertisedPropertiesFromWsdl(Definition defs)
    {
        if (defs == null)
        {
            return;
        }
        
        List<String> startOpList = new ArrayList<String>();
        List<String> finishOpList = new ArrayList<String>();
        List<String> continueOpList = new ArrayList<String>();
        
        SOAPBinding soapBind = getDefaultSOAPBinding();
        if (soapBind != null && soapBind.getName() != null)
        {
            // The default SOAP binding's name must exist among the WSDL's bindings.
            javax.wsdl.Binding wsdlBind = defs.getBinding(soapBind.getName());
            
            List<BindingOperation> wsdlBindOpers = (List<BindingOperation>)wsdlBind.getBindingOperations();
            for (BindingOperation wsdlBindOper : wsdlBindOpers)
            {
                String operName = wsdlBindOper.getName(); //binding operation in wsdl
                
                List<ExtensibilityElement> extElems = wsdlBindOper.getExtensibilityElements();
                for (ExtensibilityElement extElem : extElems)
                {
                    if (extElem instanceof UnknownExtensibilityElement)
                    {
                        QName extQName = extElem.getElementType();
                        String localName = extQName.getLocalPart();
                        String uri = extQName.getNamespaceURI();
                        // Only transition elements in this one conversation namespace are read.
                        // The phase attribute sorts the operation into start, finish or continue;
                        // any other value is ignored.
                        if (localName != null && localName.equals("transition") &&
                            uri != null && uri.equals("http://www.openuri.org/2002/04/wsdl/conversation/"))
                        {
                            UnknownExtensibilityElement unExtElem = (UnknownExtensibilityElement)extElem;
                            Element convElem = unExtElem.getElement();
                            if (convElem != null)
                            {
                                String phase = convElem.getAttribute("phase");
                                if (phase != null)
                                {
                                    if (phase.equals("start"))
                                    {
                                        startOpList.add(operName);
                                    }
                                    else if(phase.equals("finish"))
                                    {
                                        finishOpList.add(operName);
                                    }
                                    else if(phase.equals("continue"))
                                    {
                                        continueOpList.add(operName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // The group is created only when at least one start and one finish operation were found;
        // continue may be empty. An existing group is left unchanged.
        if (!startOpList.isEmpty() && !finishOpList.isEmpty())
        {
            //don't use wsdl's advertise setting if there already are settings (e.g. Don't Care selected)
            if (getPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES") == null)
            {
                WLSJaxrpcStatefulProperties props = new WLSJaxrpcStatefulProperties();
                props.setOperations("START_OPERATIONS", startOpList);
                props.setOperations("FINISH_OPERATIONS", finishOpList);
                props.setOperations("CONTINUE_OPERATIONS", continueOpList);
                setPropertyGroup("WLS_JAXRPC_STATEFUL_PROPERTIES", props);
            }
        }
    }

    /**
     * Returns whether the service is unwrappable. A service is unwrappable if it is
     * document-literal and the first element of the part in the body is the name of an
     * element whose pseudo-schema is an element with a sequence of local elements.
     * 
     * @param allBindings Bindings to check.
     * @param types The message types.
     * @return True if the service is unwrappable.
     */
    private boolean isServiceUnwrappable(Set allBindings, Types types)
    {
        // Returns true as soon as any single binding is document-literal and wrapped. An empty
        // set, or bindings without SOAP binding elements, give false.
        Iterator it = allBindings.iterator();
        while (it.hasNext())
        {
            javax.wsdl.Binding bdg = (javax.wsdl.Binding)it.next();
            
            javax.wsdl.extensions.soap.SOAPBinding sbdg = null;
            
            // Only the first SOAP binding element of each binding is examined.
            List exts = bdg.getExtensibilityElements();
            for (int i = 0; i < exts.size(); i++)
            {
                Object ext = exts.get(i);
                if (ext instanceof javax.wsdl.extensions.soap.SOAPBinding)
                {
                    sbdg = (javax.wsdl.extensions.soap.SOAPBinding)ext;
                    break;
                }
            }

            if (sbdg != null)
            {
                if (SOAPBinding.getBindingStyle(bdg, sbdg) == SOAPBinding.STYLE_DOCUMENT &&
                    SOAPBinding.getBindingUse(bdg) == SOAPBinding.USE_LITERAL &&
                    SOAPBinding.getBindingDocWrapped(bdg, types, this))
                {
                    return true;
                }
            }
            
        }
        return false;    
    }

    protected void reconcilePortTypes(PortType[] newPortTypes)
    {
        List oldPortTypes = getPortTypes();
        int numOld = oldPortTypes.size();
        int numNew = newPortTypes.length;
        
        // With exactly one old and one new port type, the new one replaces the old regardless of
        // name or isNewFormOf. A renamed port type therefore keeps its bindings.
        if (numOld == 1 && numNew == 1)
        {
            replacePortType((PortType)oldPortTypes.get(0), newPortTypes[0]);
        }
        else
        {
            for (int i = 0; i < numOld; i++)
            {
                PortType pt = (PortType)oldPortTypes.get(i);
                 
                PortType match = null;

                // Try to find a match.
                for (int j = 0; match == null && j < numNew; j++)
                {
                    if (newPortTypes[j] != null && newPortTypes[j].isNewFormOf(pt))
                    {
                        match = newPortTypes[j];
                        // Matched entries are nulled in the caller's array, so each new port type
                        // is used once. The caller sees its array changed.
                        newPortTypes[j] = null;
                    }
                }
                    
                if (match != null)
                {
                    replacePortType(pt, match);
                }
                else
                {
                    // Can't do anything about a deleted port type, since we know nothing
                    // about your current implementation.
                    removePortType(pt);
                }
            }
            
            // Add any new port types that were not used.
            for (int i = 0; i < newPortTypes.length; i++)
            {
                if (newPortTypes[i] != null)
                {
                    try
                    {
                        // Duplicates are dropped silently. A port type of a different class still
                        // throws IllegalArgumentException.
                        addPortType(newPortTypes[i]);
                    }
                    catch (WebServiceException ex)
                    {
                    }
                }
            }
        }
    }

    protected void reconcileBindings(Binding[] newBindings)
    {
        PlatformUtils.Platform pf = (PlatformUtils.Platform)getTargetPlatform();
        if (pf == null)
        {
            pf = PlatformUtils.getServicePlatform(getTargetProject());
        }
        
        // getBindings() returns a copy, so replacing or removing bindings inside the loop does not
        // disturb this iteration. reconcilePortTypes and reconcilePorts rely on the same property.
        List oldBindings = getBindings();
        int numOld = oldBindings.size();

        for (int i = 0; i < numOld; i++)
        {
            Binding bd = (Binding)oldBindings.get(i);
            QName oldName = bd.getName();
            Binding match = null;

            // Try to find a match.
            for (int j = 0; match == null && j < newBindings.length; j++)
            {
                // Unlike replaceBinding, matching here uses the full QName, namespace included.
                if (newBindings[j] != null && oldName.equals(newBindings[j].getName()))
                {
                    match = newBindings[j];
                    newBindings[j] = null;
                }
            }

            if (match != null)
            {
                // if target p2, replace only if matching one is SOAP 1.1
                if ((pf != null) && (pf == PlatformUtils.Platform.J2EE_14_JSR_181_MR2))
                {
                    if (match instanceof SOAPBinding)
                    {
                        String version = ((SOAPBinding) match).getVersion();
                        if (version.equals(WebService.SOAP_VERSION_1_1))
                            replaceBinding(match);
                        else
                            //new is not SOAP 1.1
                            removeBinding(bd);
                    }
                    else
                        removeBinding(bd);
                }
                else
                    replaceBinding(match);                    
            }
            else
            {
                removeBinding(bd);
            }
        }
        
        for (int i = 0; i < newBindings.length; i++)
        {
            if (newBindings[i] != null)
            {
                try
                {
                    //if target p2 ignore this new binding if 1.2, else add it
                    if (pf != null && pf == PlatformUtils.Platform.J2EE_14_JSR_181_MR2)
                    {
                        if (newBindings[i] instanceof SOAPBinding)
                        {
                            SOAPBinding binding = (SOAPBinding) newBindings[i];
                            String version = binding.getVersion();
                            if (version.equals(WebService.SOAP_VERSION_1_1))
                                addBinding(newBindings[i]);
                        }
                    }
                    else
                        addBinding(newBindings[i]);
                }
                catch (WebServiceException e)
                {
                    // A deleted binding would only leave dangling references to it, which
                    // would not be the case with a new binding.
                }
            }
        }
    }

    protected void reconcilePorts(Port[] newPorts)
    {
        List oldPorts = getPorts();
        int numOld = oldPorts.size();

        for (int i = 0; i < numOld; i++)
        {
            Port pt = (Port)oldPorts.get(i);
            String oldName = pt.getName();
            Port match = null;

            // Try to find a match.
            for (int j = 0; match == null && j < newPorts.length; j++)
            {
                // Ports match by name. The matched entry is nulled so the loop below does not add
                // it again.
                if (newPorts[j] != null && oldName.equals(newPorts[j].getName()))
                {
                    match = newPorts[j];
                    newPorts[j] = null;
                }
            }
            if (match != null)
            {
                replacePort(match);
            }
            else
            {
                removePort(pt);
            }
        }
            
        for (int i = 0; i < newPorts.length; i++)
        {
            if (newPorts[i] != null)
            {
                try
                {
                    addPort(newPorts[i]);
                }
                catch (WebServiceException e)
                {
                    // A deleted port would only leave dangling references to it, which
                    // would not be the case with a new port.
                }
            }
        }
    }

    public URL getLocalWSDL()
    {
        // Null if the derived location has no file yet.
        URL wsdl = deriveLocalWSDL();

        // Don't test for project, it will be null during generation.
        if (URLFileSystem.exists(wsdl))
        {
            return wsdl;
        }
        return null;
    }

    public abstract URL deriveLocalWSDL();

    /**
     * Copies this to the target. Called in beginEdit after a new instance is created.
     *
     * @param target The target to be copied to.
     */
    protected void copyTo(WebService target)
    {
        // These caches are cleared before the storage copy so the target rebuilds them from its
        // own storage instead of sharing lists.
        target.m_customTypeMappings = null;
        target.m_customTypeMappingSchemas = null;
        target.m_serviceLevelHandlers = null;
        target.m_callBackLevelHandlers = null;

        super.copyTo(target);

        // reset it to not edit otherwise its internal boolean flag will be wrong
        // because it maintains copy of a copy
        target.m_modelLocation = m_modelLocation;
        // The target starts outside an edit with no project resolved. getTargetProject() later
        // resolves the project from the stored URL.
        target.m_createdWithURI = false;
        target.m_editUnderway = false;
        target.m_suppressWarGeneration = false;
        target.m_targetProject = null; 
    }

    protected abstract URI deriveTargetNamespace();
    
    protected URI deriveTypeNamespace()
    {
        String targetNamespaceString = deriveTargetNamespace().toString();
        String typeNamespaceString = null;
        
        // Built from the derived target namespace, not from one set by setTargetNamespace.
        // "urn:Quote" gives "urn:Quote/types/", and "urn:Quote/" gives the same.
        if (targetNamespaceString.endsWith("/"))
        {
            typeNamespaceString = targetNamespaceString.concat("types/");
        }
        else
        {
            typeNamespaceString = targetNamespaceString.concat("/types/");
        }
        return URI.create(typeNamespaceString);
    }

    /**
     * @deprecated Use getDefaultEndpointFromAppServer() instead.
     * Computes default endpoint. It will follow PS2 guidelines to use an embedded
     * server when no other server has been adopted but no longer requires that a
     * server already be adopted to return an endpoint.
     * @return Endpoint.
     */
    @Deprecated
    public URL getDefaultEndpointFromEmbeddedServer()
    {
        return getDefaultEndpointFromDefaultAppServer();
    }

    /**
     * Computes default endpoint. It will follow PS2 guidelines to use an embedded
     * server when no other server has been adopted but no longer requires that a
     * server already be adopted to return an endpoint.
     * @return Endpoint.
     */
    public URL getDefaultEndpointFromDefaultAppServer()
    {
        return getDefaultEndpointFromAppServer(null, true);
    }

    /**
     * Computes default endpoint. It will follow PS2 guidelines to use an embedded
     * server when no other server has been adopted but no longer requires that a
     * server already be adopted to return an endpoint.
     * @param bForAdrsWlsStartup true called from Weblogic This param
     *             impacts the endpoint for ws with p2 platform
     * @return Endpoint.
     */
    public URL getDefaultEndpointFromDefaultAppServer(boolean bForAdrsWlsStartup)
    {
        return getDefaultEndpointFromAppServer(null, true, bForAdrsWlsStartup);
    }

    public URL getDefaultEndpointFromAppServer(String appServer, boolean forceProjectContextRoot)
    {
        return getDefaultEndpointFromAppServer(appServer, forceProjectContextRoot, false);
    }
    /**
     * Computes default endpoint. It will follow PS2 guidelines to use an embedded
     * server when the BEA Home server has been adopted (the version is irrelevant
     * to adoption) or adoption has been done on a specific runner.
     * @param appServer The name of a server to generate the endpoint for; if null,
     * the default BEA Home server will be used.
     * @param forceProjectContextRoot true if endpoint to use this project's own project root
     *                       false if not
     * @param bForAdrsWlsStartup true called from Weblogic This param
     *             impacts the endpoint for ws with p2 platform
     * @return Endpoint.
     */
    public URL getDefaultEndpointFromAppServer(String appServer, boolean forceProjectContextRoot,
                                               boolean bForAdrsWlsStartup)
    {
        return getEndpointFromAppServer(appServer, null, forceProjectContextRoot, bForAdrsWlsStartup);
    }

    public URL getEndpointFromAppServer(String appServer, String portName, boolean forceProjectContextRoot)
    {
        return getEndpointFromAppServer(appServer, portName, forceProjectContextRoot, false);
    }

    /**
     * Computes endpoint for a specific port. It will follow PS2 guidelines to use
     * an embedded server when it is licensed and has been adopted (the version is
     * irrelevant to adoption) or adoption has been done on a specific runner.
     * @param appServer The name of a server to generate the endpoint for; if null,
     * the default BEA Home server will be used.
     * @param portName The name of the port; if null, the first SOAP port is used.
     * @param forceProjectContextRoot true if endpoint to use this project's own project root
     *                       false if not
     * @param bForAdrsWlsStartup true called from Weblogic This param
     *             impacts the endpoint for ws with p2 platform     
     * @return Endpoint.
     */
    public URL getEndpointFromAppServer(String appServer, String portName, boolean forceProjectContextRoot,
                                        boolean bForAdrsWlsStartup)
    {
        String hostName = getHostName();
        // Default host and port, used when neither a server instance nor a connection supplies
        // others.
        int port = 7101;
        try
        {
            AdrsInstance instance = null;
            // A named server is looked up as an instance. Without a name, the instance bound to
            // the active workspace is used.
            if (appServer != null)
            {
                instance = AdrsInstanceFactory.getFactory().getAdrsInstance(appServer);
            }
            else
            {
                instance = AdrsWorkspaceBinding.getBoundInstance(Ide.getActiveWorkspace());
            }
            if (instance != null)
            {
                hostName = instance.getHost();
                port = instance.getStartupPreferences().getHttpPort();
            }
            else if (appServer != null)
            {
                // For a connection, the host comes from the URL property first, then from
                // HOSTNAME.
                AppServerManager manager = AppServerManager.getInstance();
                AppServer server = manager.getAppServer(appServer);
                Properties cd = server.getAppServerProvider().getProperties();
                if (cd != null)
                {
                    String serverHostName = null;
                    if (cd.getProperty("URL") != null)
                    {
                        serverHostName = URI.create(cd.getProperty("URL")).getHost();
                    }

                    if (serverHostName == null)
                    {
                        serverHostName = cd.getProperty("HOSTNAME");
                    }

                    if (serverHostName != null)
                    {
                        // A name with no dot, other than localhost, is resolved to an address and
                        // back to a name to get a fully qualified host. Any failure keeps the name
                        // as given.
                        if (serverHostName.indexOf('.') == -1 && !serverHostName.equals("localhost"))
                        {
                            // Unqualified host name, looks like DNS is not set ...
                            // or user has typed host in unqualified form in DB Wizard
                            // try to fill updated and FQDN host name

                            try
                            {
                                InetAddress addr = InetAddress.getByName(serverHostName);
                                // Get an IP address of unqualified host name
                                InetAddress resolved = InetAddress.getByName(addr.getHostAddress());
                                // Reverse back to FQDN
                                hostName = resolved.getHostName(); // this is now FQDN.
                            }
                            catch (Exception ex)
                            {
                                hostName = serverHostName; // better something versus error
                            }
                        }
                        else
                        {
                            hostName = serverHostName;
                        }

                    }
                }
            }
        }
        catch (Exception e)
        {
            // fine but need to find another way to notify the user
        }
        // The loopback address is replaced by getHostName(). Any exception above leaves the
        // defaults in place.
        if ("127.0.0.1".equals(hostName))
        {
            hostName = getHostName();
        }
        StringBuffer endpoint = new StringBuffer();

        endpoint.append("http://");
        endpoint.append(hostName.toLowerCase());
        endpoint.append(":");

        //if target is p1 use 8888 (embedded), unless called for WLS startup
        PlatformUtils.Platform platform = (PlatformUtils.Platform)getTargetPlatform();
        if (platform == null)
        {
            platform = PlatformUtils.getServicePlatform(getTargetProject());
        }

        // J2EE_14_JSR_181 uses port 8888 unless called for server startup.
        if (!bForAdrsWlsStartup)
        {
            if (platform != null && platform == PlatformUtils.Platform.J2EE_14_JSR_181)
            {
                port = 8888;
            }
        }

        endpoint.append(port);

        // prefer the WAR profile's context root when one exists
        WarProfile profile = WebServicesDeploymentProfile.findWAR(this);
        // Context roots are appended directly after the port, so they need a leading "/". When
        // forced, the project's default root is used and the WAR profile is ignored.
        if (forceProjectContextRoot)
        {
            String projectContextRoot = getDefaultContextRoot();

            if (projectContextRoot != null)
            {
                endpoint.append(projectContextRoot);
            }
        }
        else
        {

            String projectContextRoot = getContextRoot();
            boolean warContextRootUsed = false;

            if (profile != null)
            {
                String warCtxRoot = profile.getContextRoot(true);

                if (warCtxRoot != null)
                {
                    endpoint.append(warCtxRoot);
                    warContextRootUsed = true;
                }
            }
            if (!warContextRootUsed)
            {
                if (projectContextRoot != null)
                {
                    endpoint.append(projectContextRoot);
                }
            }
        }

        // If URI path has been explicitly set, we should use it as is, event if the
        // endpoint is for backward-compatibility purpose
        if (portName == null  && getUriPath() != null)
        {
            String path = getUriPath();

            if (!path.startsWith("/"))
            {
                endpoint.append('/');
            }
            endpoint.append(path);
        }
        // For WLS 10.0 JAX-WS, we don't need the additional URL pattern mapping within the Servlet
        // because JAX-WS defaults to using the publishing deployment name as the service name
        else if (bForAdrsWlsStartup &&
                platform != null &&
                platform == PlatformUtils.Platform.J2EE_15_JAX_WS_RI)
        {
            String svcName = getServiceName();

            endpoint.append('/');
            endpoint.append(svcName);
        }
        else
        {
            // portName must name a SOAPPort, or the cast throws ClassCastException. A name that
            // matches no port falls back to the first SOAP port.
            SOAPPort sp = (portName != null)
                ? (SOAPPort) getPort(portName)
                : null;

            if (sp == null)
            {
                List ports = getPorts();
                if (!ports.isEmpty())
                {
                    // use the first SOAP port
                    for (int i = 0; sp == null && i < ports.size(); i++)
                    {
                        Port p = (Port) ports.get(i);
                        if (p instanceof SOAPPort)
                        {
                            sp = (SOAPPort) p;
                        }
                    }
                }
            }

            if (sp != null)
            {
                String urlPat = getUrlPatternForPort(sp);

                if (urlPat != null)
                {
                    if (endpoint.charAt(endpoint.length()-1) != '/' &&
                        !urlPat.startsWith("/"))
                    {
                        endpoint.append('/');
                    }
                    endpoint.append(urlPat);
                }
                else
                {
                    endpoint.append('/');
                    endpoint.append(getServiceName());
                }
            }
            else if (hasURI())
            {
                endpoint.append('/');
                endpoint.append(URIUtil.uriToJava(getURI().toString(), false, false));
            }
        }

        return URLFactory.encodeURL(URLFactory.newURL(endpoint.toString()), "UTF-8");
    }

    protected String getUrlPatternForPort(SOAPPort sp)
    {
        // No pattern by default, so the endpoint falls back to the service name.
        return null;
    }

    // get all the file name access using method saves us from hardcoding
    // filenames in various places
    public URL getWebXMLFile()
    {
        return URLFactory.newURL(this.getDDRoot(), "web.xml");
    }

    public URL getWebservicesXMLFile()
    {
        return URLFactory.newURL(getDDRoot(), "webservices.xml");
    }

    public URL getOracleWebservicesXMLFile()
    {
        return URLFactory.newURL(getDDRoot(), "oracle-webservices.xml");
    }

    public URL getWeblogicWebservicesXMLFile()
    {
        return URLFactory.newURL(getDDRoot(), "weblogic-webservices.xml");
    }

    public URL getWeblogicXMLFile()
    {
        return URLFactory.newURL(getDDRoot(), "weblogic.xml");
    }

    /**
     * This method return the URL of the mapping file in the deployment descriptor directory.
     * @return Mapping file URL, or null if the service has no URI.
     */
    public URL getMappingFile()
    {
        // mappping file is only needed in generate scenario, not when user specifies wsdl 
        // and therefore the model name is not known 
        if (hasURI())
        {
            // A URI of "QuoteService" gives "QuoteService-java-wsdl-mapping.xml" in the WEB-INF
            // directory.
            return URLFactory.newURL(getDDRoot(), getURI().toString()+"-java-wsdl-mapping.xml");
        }
        else
        {            
            return null;
        }
    }

    /**
     * provide method to PortType to query if it has a mapping file url stored in its storage and
     * is used primarily in Operation#getReadOnlyFiles() this is not the same as consulting the
     * provider since the provider always return the url of the mapping file since the project url
     * and wsdl file can be null and it will return the default mapping file url
     * @return True if the mapping file URL is stored.
     */
    public boolean isMappingFileURLSetInStorage()
    {
        return false;
    }

    /**
     * Schemas whose types are to be mapped to Java class names.
     * @param schema
     */
    @Override
    public void addCustomTypeMappingSchema(URL schema)
    {
        // The cache is loaded before storage is appended to. Loading it afterwards would read the
        // new entry from storage, and the add below would then list it twice.
        getCustomTypeMappingSchemas();
        
        ListStructure customTypeMappingSchemas = m_storage.getListStructure(WS_CUSTOM_SCHEMA_URLS);
        if (customTypeMappingSchemas == null)
        {
            customTypeMappingSchemas = ListStructure.newInstance();
            m_storage.putListStructure(WS_CUSTOM_SCHEMA_URLS, customTypeMappingSchemas);
        }
        m_customTypeMappingSchemas.add(schema);
        customTypeMappingSchemas.add(schema);
        structureChanged(null,CHG_PROP_CHANGE);
    }
    
    @Override
    public void addCustomTypeMappingSchemas(URL[] schemas)
    {
        for(int i = 0; i < schemas.length; i++ )
        {
            addCustomTypeMappingSchema(schemas[i]);
        }
    }

    @Override
    public List getCustomTypeMappingSchemas()
    {
        if(m_customTypeMappingSchemas == null)
        {
            m_customTypeMappingSchemas = new ArrayList();

            // looks for available schemas from storage
            ListStructure customTypeMappingSchemas = m_storage.getListStructure(WS_CUSTOM_SCHEMA_URLS);
            if(customTypeMappingSchemas != null)
            {
                for(int i=0; i < customTypeMappingSchemas.size(); i++)
                {
                    URL customTypeSchema = (URL)customTypeMappingSchemas.get(i);
                    m_customTypeMappingSchemas.add(customTypeSchema);
                }
            }
        }
        // Returns the live cached list, not a copy; changes made by callers go straight into the
        // cache.
        return m_customTypeMappingSchemas;
    }
    
    @Override
    public URL[] getCustomTypeMappingSchemaURLs()
    {
        return (URL[])getCustomTypeMappingSchemas().toArray(new URL[getCustomTypeMappingSchemas().size()]);
    }
    
    /**
      * Custom complex type JAVA to XML mapping for this service. Assume package and class are resolvable.
      * At the tab screen, specify the java package, qname of xml element/type or WSDLModule, specfiy the
      * Java Type / class name, XML type or element.
      * @param typeMapping
      */
    @Override
    public void addCustomTypeMapping(CustomTypeMapping typeMapping)
    {
        getCustomTypeMappingsList();
        
        ListStructure customTypeMappings = m_storage.getListStructure(WS_CUSTOM_TYPE_MAPPINGS);
        if (customTypeMappings == null)
        {
            customTypeMappings = ListStructure.newInstance();
            m_storage.putListStructure(WS_CUSTOM_TYPE_MAPPINGS, customTypeMappings);
        }
        
        m_customTypeMappings.add(typeMapping);
        
        customTypeMappings.add(typeMapping.getStorage());
        
        structureChanged(null,CHG_PROP_CHANGE);
    }
    
    @Override
    public void addCustomTypeMappings(List typeMappings)
    {
        for (int i =0; i < typeMappings.size(); i++)
        {
            CustomTypeMapping tm = (CustomTypeMapping)typeMappings.get(i);
            addCustomTypeMapping(tm);
        }
    }
    
    @Override
    public List getCustomTypeMappingsList()
    {
        if (m_customTypeMappings == null)
        {
            m_customTypeMappings = new ArrayList();
            
            ListStructure customTypeMappings = m_storage.getListStructure(WS_CUSTOM_TYPE_MAPPINGS);
            if (customTypeMappings != null)
            {
                for (int i = 0; i < customTypeMappings.size(); i++)
                {
                    HashStructure customTypeHash = (HashStructure)customTypeMappings.get(i);
                    CustomTypeMapping customTypeMap = new CustomTypeMapping(customTypeHash);
                    m_customTypeMappings.add(customTypeMap);
                }
            }
        }
        return m_customTypeMappings;
    }
    
    @Override
    public CustomTypeMapping[] getCustomTypeMappings()
    {
        return (CustomTypeMapping[])getCustomTypeMappingsList().toArray(new CustomTypeMapping[getCustomTypeMappingsList().size()]);
    }
    
    /**
     * Convert the CustomTypeMapping provided by the end user to
     * suitable for WSA 
     * @return WSA CustomTypeMapping array objects
     */
    @Deprecated
    public oracle.j2ee.ws.common.tools.api.CustomTypeMapping[] getWSACustomTypeMappingsArray()
    {
        // need to convert CustomTypeMapping to oracle.j2ee.ws.common.tools.api.CustomTypeMapping for WSA consumption.
        return WsaAdaptor.newWsaCustomTypeMappingArray(getToolsCustomTypeMappingsArray());
    }
    
    public oracle.jdeveloper.webservices.tools.types.CustomTypeMapping[] getToolsCustomTypeMappingsArray()
    {
        // need to convert CustomTypeMapping to oracle.jdeveloper.webservices.tools.types.CustomTypeMapping.
        List<CustomTypeMapping> typeMappings = getCustomTypeMappingsList();
        oracle.jdeveloper.webservices.tools.types.CustomTypeMapping[] toolsTypeMappings = new oracle.jdeveloper.webservices.tools.types.CustomTypeMapping[typeMappings.size()];
        
        // Converted element by element, keeping the same index.
        for (int i = toolsTypeMappings.length-1; i >= 0; i--)
        {
            toolsTypeMappings[i] = typeMappings.get(i).getToolsCustomTypeMapping();
        }
        return toolsTypeMappings;
    }
    
    /**
     * Removes mapping from the type mappings.
     * @param typeMapping
     */
    @Override
    public void removeCustomTypeMapping(CustomTypeMapping typeMapping)
    {
        // Called only to load the cache. The storage list exists only if a mapping was added
        // earlier, which the remove below relies on.
        getCustomTypeMappings();
        m_customTypeMappings.remove(typeMapping);
        
        ListStructure typeMappings = 
            m_storage.getListStructure(WS_CUSTOM_TYPE_MAPPINGS);
        
        typeMappings.remove(typeMapping.getStorage());
        structureChanged(null,CHG_PROP_CHANGE);
    }    
    
    ////////////////////////////////////////////////////////////////////////////
    // OwnedByWebService handlers.
    ////////////////////////////////////////////////////////////////////////////

    private void portTypeRenamed(PortType portType)
    {
        List matches = getBindingsFor(portType);
        for (int i = 0; i < matches.size(); i++)
        {
            ((Binding)matches.get(i)).portTypeRenamed();
        }
            
        // Rename operation bindings in every existing binding.
        List ops = portType.getOperations();
        for (int i = 0; i < ops.size(); i++)
        {
            ((Operation)ops.get(i)).portTypeRenamed();
        }
    }

    protected void serviceRemoved()
    {
    }

    protected void operationAdded(Operation operation)
    {
        // Add an operation binding to every existing binding of
        // the port type that operation belongs to.
        List matches = getBindingsFor(operation.getOwner());
        
        for (int i = 0; i < matches.size(); i++)
        {
            ((Binding)matches.get(i)).operationAdded(operation);
        }
    }

    private void operationRemoved(Operation operation)
    {
        // Remove an operation binding from every existing binding of
        // the port type that operation belonged to.
        List matches = getBindingsFor(operation.getOwner());
        
        for (int i = 0; i < matches.size(); i++)
        {
            ((Binding)matches.get(i)).operationRemoved(operation);
        }
    }

    protected void allOperationsReplaced(PortType portType)
    {
        List bindings = getBindingsFor(portType);
        
        for (int i = 0; i < bindings.size(); i++)
        {
            ((Binding)bindings.get(i)).allOperationsReplaced();
        }
    }
    
    protected void allOperationBindingsReplaced(Binding binding)
    {
        List ports = getPortsFor(binding);
        
        for (int i = 0; i < ports.size(); i++)
        {
            ((Port)ports.get(i)).allOperationBindingsReplaced();
        }
    }

    private void bindingRenamed(Binding binding)
    {
        List matches = getPortsFor(binding);
        
        for (int i = 0; i < matches.size(); i++)
        {
            ((Port)matches.get(i)).bindingRenamed();
        }
    }

    protected void operationBindingAdded(OperationBinding operationBinding)
    {
        List matches = getPortsFor(operationBinding.getBinding());
        
        for (int i = 0; i < matches.size(); i++)
        {
            ((Port)matches.get(i)).operationBindingAdded(operationBinding);
        }
    }
    private void operationBindingRemoved(OperationBinding operationBinding)
    {
        List matches = getPortsFor(operationBinding.getBinding());
        
        for (int i = 0; i < matches.size(); i++)
        {
            ((Port)matches.get(i)).operationBindingRemoved(operationBinding);
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Utilities.
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Gets all bindings for a port type.
     *
     * @param portType PortType whose bindings you want to get
     * @return All bindings for the port type, or an empty list if there aren't any.
     */
    public List<Binding> getBindingsFor(PortType portType)
    {
        List<Binding> matches = new ArrayList<Binding>();
        getBindings();
        for (int i = 0; i < m_bindings.size(); i++)
        {
            Binding binding = m_bindings.get(i);
            
            if (binding.getPortType().equals(portType))
            {
                matches.add(binding);
            }
        }
        return matches;
    }

    /**
     * Gets all ports for a binding.
     *
     * @param binding Binding whose ports you want to get
     * @return All ports for the binding, or an empty list if there aren't any.
     */
    public List<Port> getPortsFor(Binding binding)
    {
        List<Port> matches = new ArrayList<Port>();
        getPorts();
        for (int i = 0; i < m_ports.size(); i++)
        {
            Port port = (Port)m_ports.get(i);
            
            if (binding.equals(port.getBinding()))
            {
                matches.add(port);
            }
        }
        return matches;
    }

    /**
     * Interface to allow listening on changes to the model so that the observer can update itself.
     *
     * @param listener     listener to be added
     */
    public void addModelListener(WebServiceModelListener listener)
    {
        // A listener is registered once, however often it is added.
        if (!m_listeners.contains(listener))
        {
            m_listeners.add(listener);
        }
    }

    /**
     * Removes the model listener so that that the observer will no longer get model changes
     *  notifications
     * @param listener     listener to be removed
     */
    public void removeModelListener(WebServiceModelListener listener)
    {
        m_listeners.remove(listener);
    }

    /**
     * Only MODEL_CHANGED and MODEL_REMOVED are dispatched; any other value notifies nobody.
     */
    private void notifyListeners(int event)
    {
        for (int i = 0; i < m_listeners.size(); i++)
        {
            if (event == MODEL_CHANGED)
            {
                ((WebServiceModelListener)m_listeners.get(i)).modelChanged();
            }
            else if (event == MODEL_REMOVED)
            {
                ((WebServiceModelListener)m_listeners.get(i)).modelRemoved();
            }
        }
    }

    @Override
    public boolean isNewModel()
    {
        // A model is new if it was created with a URI and not yet committed, or if it has no URI.
        // During an edit the backup decides, because the live URI may have been set within this
        // edit.
        if (!m_createdWithURI && getURI() != null)
        {
            if (m_editUnderway)
            {
                return m_backup.getURI() == null;
            }
            return false;
        }
        return true;
    }
    
    /**
     * Whether the service name has been edited since the model was saved.
     * Used to reject changes to service when the URI is edited but not the
     * operations.
     * @return True if the URI differs from the previous state, false otherwise.
     */
    public boolean hasBeenRenamed()
    {
        if (isNewModel())
        {
            return false;
        }
        // Needs a backup, which exists only from beginEdit until afterGeneration. Outside that
        // window a saved model has no previous state.
        return !getPreviousState().getURI().equals(getURI());
    }

    public void suppressWarGeneration()
    {
        m_suppressWarGeneration = true;
    }

    public boolean isWarGenerationSuppressed()
    {
        return m_suppressWarGeneration;
    }
    
    @Override
    public final synchronized void beginEdit()
        throws WebServiceException
    {
        // A second beginEdit during an edit does nothing; edits do not nest.
        if (m_editUnderway)
        {
            return;
        }
        checkJavaVersion();

        // Clear calculated values.
        m_readOnlyFiles = null;
        
        // Validation runs before any backup exists. A failure therefore leaves no backup and no
        // edit underway.
        doValidationBeforeBeginEdit();
        // This needs to be removed as an entry specifically and be considered as
        // part of the general model validation. Otherwise, removing a duplicate
        // port type beginEdits successfully and throws the error after the fact.
        validate(new String[] { WS_ALL_WRITEABLE }, false);
        checkWebXMLValid();
        
        Class myClass = getClass();
        
        try
        {
            // The runtime class is created reflectively, so every concrete subclass needs an
            // accessible no-argument constructor. A failure here is swallowed.
            m_backup = (WebService)myClass.newInstance();
        }
        catch (Exception ex)
        {
        }
        // The copy must come first, because backupSubcomponents builds the backup's components
        // from the copied storage.
        copyTo(m_backup);

        backupSubcomponents(); // this links handlers as well

        // if this is not new model then copy ExternalPropertyGroups to the backup
        if (!isNewModel())
        {
            WebServiceNode.ExternalPropertyGroupManager mgr = WebServiceNode.getExternalPropertyGroupManager();
            mgr.loadExternalPropertyGroups(this);
            copyExternalPropertyGroupsTo(m_backup);
        }
        // side effect: if the service is saved before refreshService method get called, the MetadataProvider.isDirty flag could be set to true
        if(!isNewModel())
        {
            refreshService();
        }
        // Set last. getTransientGeneratorOption asserts that this map exists, and saveEdit clears
        // it again.
        m_transientGeneratorOptions = new HashMap();
        m_editUnderway = true;
    }
    
    protected void doValidationBeforeBeginEdit() throws WebServiceException
    {
        
    }
    
    /*
     * Called by begin Edit method. in order to synchronize the model with the dist path content the active metadata provider must be updated
     * otherwise the results in the UI might not be accurate.
     */
    public void refreshService() throws WebServiceException
    {
    }
    /** 
     * When a service starts editing, its subcomponents are backed
     * up, so in case of a rollback the components must update
     * their references. 
     */
    private void backupSubcomponents()
    {
        // Live and backup components are paired by position. Both lists come from
        // getAllSubcomponents over copied storage, so their size and order match; anything that
        // changes that order breaks the pairing.
        List subs = getAllSubcomponents();
        List backupSubs = m_backup.getAllSubcomponents();
        for (int i = 0; i < subs.size(); i++)
        {
            WebServiceSubcomponent current = (WebServiceSubcomponent)subs.get(i);
            WebServiceSubcomponent backup = (WebServiceSubcomponent)backupSubs.get(i);
            current.setBackup(backup);
            // Create pointers between live subcomponents and backup.
            backup.linkChildren();
        }
    }
    
    /**
     * This method is called on the backup model--it copies its ExternalPropertyGroups to
     * the actual model.
     * NOTE. The "hidden" assumption is that this is being called on a NEW model, so 
     * the child components are always mapped successfully to the source. In reality it could be
     * other way, however, no actual harm is assumed.
     * @param target
     */
    private void copyExternalPropertyGroupsTo(WebService target)
    {
        // Copy all external property groups on services.
        Iterator groupNames = getAllPropertyGroupNames();
        while (groupNames.hasNext())
        {
            String nextName = (String)groupNames.next();
            PropertyGroup sourceGroup = getPropertyGroup(nextName);
            if (sourceGroup instanceof ExternalPropertyGroup)
            {
                PropertyGroup targetGroup = target.getPropertyGroup(nextName);
                if (targetGroup != null)
                {
                    ((ExternalPropertyGroup)sourceGroup).copyTo((ExternalPropertyGroup)targetGroup);
                }
            }
        }
        
        // Copy external property groups on subcomponents and subcomponent children.
        List allSubs = getAllSubcomponents();
        for (int i = 0; i < allSubs.size(); i++)
        {
            WebServiceSubcomponent sourceSub = (WebServiceSubcomponent)allSubs.get(i);
            WebServiceSubcomponent targetSub = target.findMatchingSubcomponent(sourceSub);
            
            // This won't have been set if before the file was refreshed, since the porttypes,
            // bindings, etc. didn't persist. After the refresh, however, if the names are the same,
            // at least you should be able to see the properties in the UI.
            if (targetSub == null && target.getPreviousState() != null)
            {
                // The live model has been reset, so find all the corresponding components in
                // comparing their previous state.
                List targetSubs = target.getAllSubcomponents();
                for (int j = 0; targetSub == null && j < targetSubs.size(); j++)
                {
                    WebServiceSubcomponent nextTarget = (WebServiceSubcomponent)targetSubs.get(j);
                    if (sourceSub.getClass().equals(nextTarget.getClass()) &&
                        nextTarget.getPreviousState() != null &&
                        nextTarget.getPreviousState().getNameAsString().equals(sourceSub.getNameAsString()))
                    {
                        targetSub = nextTarget;
                    }
                }
            }
            
            if (targetSub != null)
            {
                groupNames = sourceSub.getAllPropertyGroupNames();

                // Copy external property groups at the subcomponent level.
                while (groupNames.hasNext())
                {
                    String nextName = (String)groupNames.next();

                    PropertyGroup sourceGroup = sourceSub.getPropertyGroup(nextName);
                
                    if (sourceGroup instanceof ExternalPropertyGroup)
                    {
                        PropertyGroup targetGroup = targetSub.getPropertyGroup(nextName);
                
                        if (targetGroup != null)
                        {
                            ((ExternalPropertyGroup)sourceGroup).copyTo((ExternalPropertyGroup)targetGroup);
                        }
                    }
                }

                // Copy external property groups at the child level (e.g., ports for port types).
                List children = sourceSub.getChildren();
                
                for (int j = 0; j < children.size(); j++)
                {
                    PropertyGroupOwner src = (PropertyGroupOwner)children.get(j);
                    PropertyGroupOwner tgt = targetSub.findMatchingChild(src);
                
                    groupNames = src.getAllPropertyGroupNames();
                    while (groupNames.hasNext())
                    {
                        String nextName = (String)groupNames.next();

                        PropertyGroup sourceGroup = src.getPropertyGroup(nextName);
                
                        if (sourceGroup instanceof ExternalPropertyGroup)
                        {
                            PropertyGroup targetGroup = tgt.getPropertyGroup(nextName);
                
                            if (targetGroup != null)
                            {
                                ((ExternalPropertyGroup)sourceGroup).copyTo((ExternalPropertyGroup)targetGroup);
                            }
                        }
                    }
                }
            }
        }        
    }

    protected void beforeGeneration()
    {
    }

    protected void afterGeneration()
    {
        // The backup is cleared before listeners are told, so they see only the committed state.
        m_backup = null;
        clearSubcomponentBackups();
        notifyListeners(MODEL_CHANGED);
    }
    
    /** Remove backup references in subcomponents. */
    private void clearSubcomponentBackups()
    {
        // The service's backup has already been cleared and the service notified.
        // Clear the backups on the subcomponents.
        List portTypes = getPortTypes();
        for (int i = 0; i < portTypes.size(); i++)
        {
            ((PortType)portTypes.get(i)).setBackup(null);
        }
        List bindings = getBindings();
        for (int i = 0; i < bindings.size(); i++)
        {
            ((Binding)bindings.get(i)).setBackup(null);
        }
        List ports = getPorts();
        for (int i = 0; i < ports.size(); i++)
        {
            ((Port)ports.get(i)).setBackup(null);
        }
    }

    /**
     * Note: Will be null if you call this on a new model. m_backup is only used when undo methods
     * are called or UI asks what old name is.
     */
    public WebService getPreviousState()
    {
        return m_backup;
    }

    @Override
    public final synchronized void undoEdit()
        throws IllegalStateException
    {
        undoEditImpl();
    }

    protected void undoEditImpl()
        throws IllegalStateException
    {
        // Undo without a preceding beginEdit throws.
        if (!m_editUnderway)
        {
            throw new IllegalStateException(ModelArb.getString(25));
        }

        if (m_backup != null)
        {
            // Caches are dropped before storage is restored so they reload from it. The old
            // objects were never saved and no longer match storage.
            m_portTypes = null; 
            m_bindings = null;
            m_ports = null;
            
            m_backup.copyTo(this);
            
            // no persistence.
            m_backup.copyExternalPropertyGroupsTo(this);
             
            // Will create lazily from storage. This is because the customer might do another
            // edit and undo, in which case the old subcomponents stored in instance variables
            // are invalid and wrong, since they haven't actually been stored.

            // link handers i.e. set the new portType to Binding
            List subs = getAllSubcomponents();
            for (int i=0; i < subs.size(); i++)
            {
                WebServiceSubcomponent sub = (WebServiceSubcomponent)subs.get(i);
                // Relinks children so port types, bindings and ports refer to the reloaded
                // objects.
                sub.linkChildren();
            }
        }
        m_editUnderway = false;
        m_suppressWarGeneration = false;
    }

    /**
     *
     * @param genConstraints Unfortunate necessity--we have to know whether mlwsdl or skeletons
     * should be deleted based on the context initiating the generation. In the wizard, the user has
     * a choice. In other modes, the choice is implicit, based on the loaded class type.
     * @return A Generator instance initialized for the generation.
     */
    @Override
    public final synchronized Generator saveEdit(Map genConstraints)
    {
        if (!m_editUnderway)
        {
            throw new IllegalStateException(ModelArb.getString(25));
        }
        
        beforeGeneration();

        // The options pass to the generator. From here on, getTransientGeneratorOption asserts.
        Generator generator = new Generator(this, genConstraints, m_transientGeneratorOptions);
        m_transientGeneratorOptions = null;

        Context ctx = Context.newIdeContext();
        ctx.setProject(getTargetProject());
        if (NodeFactory.find(getModelLocation()) != null)
        {
            ctx.setElement(NodeFactory.find(getModelLocation()));
        }
        generator.setContext(ctx);
        // Exceptions from generation are swallowed, so the caller inspects the returned generator.
        // The edit flag stays set here; commitEdit clears it.
        try
        {
            CommandProcessor.getInstance().invoke(generator);
        }
        catch (Exception e)
        {
        }

        return generator;
    }

    @Override
    protected void commitEdit()
    {
        afterGeneration();
        m_editUnderway = false;
        // Clearing this makes isNewModel() false once a URI exists.
        m_createdWithURI = false;
        m_suppressWarGeneration = false;
    }
    
    /**
     * Checks if the web.xml is valid.  If there are errors, throws a
     * WebServiceException.
     */
    public void checkWebXMLValid()
        throws WebServiceException
    {
        URL webXmlURL = getWebXMLFile();
        Node webXmlNode = NodeFactory.find(webXmlURL);

        // Without a web.xml node nothing is checked.
        if (webXmlNode != null) 
        {
            CheckSyntaxController webXmlChecker = new CheckSyntaxController();
            Context ctx = new Context(webXmlNode);
            ctx.setProject(getTargetProject());
            CheckSyntaxLog log = webXmlChecker.checkXmlSyntax(ctx,true);

            if (log.hasErrors())
            {
                throw new WebServiceException(GeneratorArb.getString(31));
            }
        }
    }

    public static String trim(String str)
    {
        return (str == null ? null : str.trim());
    }

    /** 
     * Analyzes the model to prohibit calling generation when the related files are
     * read-only. It is called by the UI to prohibit generation and in the Generator
     * to stop generation in subsequent modes.
     */
    @Override
    public URL[] getReadOnlyFiles()
    {
        // Cached until beginEdit or a CHG_OWNED_FILES_CHANGED change. Versioned files are left out
        // here and reported by getCheckedInFiles instead.
        if (m_readOnlyFiles == null)
        {
            VCSManager mgr = VCSManager.getVCSManager();

            List all = findAllReadOnlyFiles();
            Iterator it = all.iterator();
            while (it.hasNext())
            {
                URL next = (URL)it.next();
                if (mgr.isVersioned(next))
                {
                    it.remove();
                }
            }
            
            m_readOnlyFiles = (URL[])all.toArray(new URL[all.size()]);
        }        
        return m_readOnlyFiles;
    }

    @Override
    public URL[] getCheckedInFiles()
    {
        VCSManager mgr = VCSManager.getVCSManager();
        List all = findAllReadOnlyFiles();
        Iterator it = all.iterator();
        while (it.hasNext())
        {
            URL next = (URL)it.next();
            if (!mgr.isVersioned(next))
            {
                it.remove();
            }
        }
        return (URL[])all.toArray(new URL[all.size()]);
    }
    
    /**
     * Returns the mapping file if it exists and has parsing errors.
     * @return array of all unwriteable files
     */
    protected URL[] getUnwriteableFiles()
    {
        URL mfURL = getMappingFile();
        List unwriteable = new ArrayList();
        if (mfURL != null && URLFileSystem.exists(mfURL))
        {
            Node node = NodeFactory.find(mfURL);
            if (node != null)
            {
                XmlModel model = XmlModelUtil.getModel(getTargetProject(), (XMLSourceNode) node);
                model.acquireReadLock();
                try
                {
                    if (!model.getXmlModelInternalMessageLog().getMessages(MessageCategory.PARSING).isEmpty())
                    {
                        unwriteable.add(mfURL);
                    }
                }
                finally
                {
                    model.releaseReadLock();
                }
            }
        }
        return (URL[])unwriteable.toArray(new URL[unwriteable.size()]);
    }

    /**
     * Returns a List of all read-only files that will be touched by generation.
     * This will also include all files that are marked checked in to VCS
     */
    private List findAllReadOnlyFiles()
    {
        List targetFiles = getTargetFiles();
        Iterator it = targetFiles.iterator();
        while (it.hasNext())
        {
            URL next = (URL)it.next();            
            // Keeps only existing files that cannot be written and missing files that cannot be
            // created.
            if (URLFileSystem.exists(next))
            {
                if (URLFileSystem.canWrite(next))
                {
                    it.remove();
                }
            }
            else if (URLFileSystem.canCreate(next))
            {
                it.remove();
            }
        }
        return targetFiles;
    }
    
    protected List getTargetFiles()
    {
        List targetFiles = new ArrayList();
        URL modelLocation = getModelLocation();
        
        if (modelLocation != null)
        {
            targetFiles.add(modelLocation);
        }

        // can't add wsdl if they don't know it.
        if (!isNewModel() || !isWSDLSpecified())
        {
            URL wsdlFile = getWSDLFile();
            if (wsdlFile != null && wsdlFile.getProtocol().equals("file"))
            {
                targetFiles.add(wsdlFile);
            }
        }
        targetFiles.add(getWebXMLFile());
        
        targetFiles.add(getWebservicesXMLFile());

        // Compares getTargetPlatform() directly, without the project fallback used elsewhere.
        if (getTargetPlatform() == PlatformUtils.Platform.J2EE_14_JSR_181)
        {
            targetFiles.add(getOracleWebservicesXMLFile());
        }
        else
        {
            targetFiles.add(getWeblogicWebservicesXMLFile());
            targetFiles.add(getWeblogicXMLFile());
        }

        targetFiles.add(getTargetProject().getURL());
        if (modelLocation != null)
        {
            try
            {
                // Make sure the parents exist before trying to walk the children.
                Node node = NodeFactory.findOrCreate(modelLocation);
                if (node != null)
                {
                    Iterator children = node.getChildren();
        
                    while (children.hasNext())
                    {
                        Object next = children.next();
                        if (next instanceof Locatable)
                        {
                            targetFiles.add(((Locatable)next).getURL());
                        }
                    }
                }
            }
            catch (Exception ex)
            {
            }
        }
        
        // Don't add mapping file if it's already in the list since it may end up being marked "added"
        // by the VCS system (which requires checking out parent, which forces checking out all children).
        URL mappingFile = getMappingFile();
        if (!targetFiles.contains(mappingFile))
        {
            targetFiles.add(mappingFile);
        }
        return targetFiles;
    }

    public String getHostName()
    {
        return LocalhostConstants.DEAULT;
    }        
    
    private void checkJavaVersion()
        throws WebServiceException
    {
        JProjectLibraries libs = JProjectLibraries.getInstance(getTargetProject());
        VersionNumber projVer = libs.getJdkVersionNumber();

        VersionNumber jdevVer = new VersionNumber(System.getProperty("java.version"));

        // Throws when the running Java is older than the project's JDK.
        if (jdevVer.isBefore(projVer))
        {
            throw new WebServiceException(ModelArb.format(52,
                                                          jdevVer.toString(),
                                                          projVer.toString()));
        }        
    }
    
    public Definition getWSDLModel()
        throws WSDLException
    {
        WSDLReader wsdlReader = CachedWSDLReader.getReader();
        // getWSDLFile() must yield a URL. With none set and no local WSDL, this call fails.
        return wsdlReader.readWSDL(getWSDLFile().toExternalForm());
    }
    
    /**
     * Deployment Descriptor location URL. Always assume that generated files go into the default
     * DD location.
     * @return URL of the deployment descriptor directory.
     */
    public URL getDDRoot()
    {
        // WEB-INF under the project's HTML root.
        return URLFactory.newDirURL(J2eeSettings.getInstance(getTargetProject()).getHtmlRootDirectory(), "WEB-INF");
    }

    public void setSoapVersion(String v)
    {
        m_soapVersion = v;
    }
    public String getSoapVersion()
    {
        // Anything other than "1.1" or "1.2" is normalized to "1.1" and kept. The value lives only
        // in this field, not in m_storage.
        if (m_soapVersion == null || m_soapVersion.length() == 0)
            m_soapVersion = SOAP_VERSION_1_1;
        else if (!m_soapVersion.equals(SOAP_VERSION_1_1) && !m_soapVersion.equals(SOAP_VERSION_1_2))
            m_soapVersion = SOAP_VERSION_1_1;
        return m_soapVersion;
    }
    
    /**
     * Context root as stored in storage.
     *
     * @return contextRoot
     */
    public String getContextRoot()
    {
        // A stored key wins even when its value is empty.
        if (m_storage.containsKey(WS_CONTEXT_ROOT))
        {
            return m_storage.getString(WS_CONTEXT_ROOT);
        }
        return getDefaultContextRoot();
    }
    
    /**
     * Returns the project's default web context root.
     *
     * @return defaultContextRoot
     */
    public String getDefaultContextRoot()
    {
        return J2eeSettings.getInstance(getTargetProject()).getJ2eeWebContextRoot(true);
    }
    
    public String getUriPath()
    {
        return m_storage.getString(WS_URI_PATH);
    }
    
    public void setUriPath(String uriPath)
    {
        m_storage.putString(WS_URI_PATH, uriPath, true);
    }
    
    protected String getHandlersStorageName(boolean forCallback)
    {
        return (forCallback ? CALLBACK_HANDLERS : SERVICE_HANDLERS);
    }
    
    protected List<Handler> getHandlersList(boolean forCallback)
    {
        return (forCallback ? m_callBackLevelHandlers : m_serviceLevelHandlers);
    }
    
    protected void setHandlersList(List<Handler> handlersList, boolean forCallback)
    {
        if (forCallback)
        {
            m_callBackLevelHandlers = new ArrayList<Handler>(handlersList);
        }
        else
        {
            m_serviceLevelHandlers = new ArrayList<Handler>(handlersList);
        }
    }
    
    /**
     * If the namespace of toResolve is USE_OWNER_TNS and the owner has an owning
     * service, resolves it against that service's target namespace; otherwise
     * returns toResolve as-is.
     * @param toResolve Name to resolve.
     * @param owned Owner of the name.
     * @return same instance of toResolve or a new one with an evaluated namespace.
     */
    public static QName resolveDefaultNamespace(QName toResolve, OwnedByWebService owned)
    {
        // Without an owning service, the placeholder namespace is returned unchanged.
        if (toResolve.getNamespaceURI().equals(WebService.USE_OWNER_TNS) && owned.getOwningService() != null)
        {
            return new QName(owned.getOwningService().getTargetNamespace().toString(), toResolve.getLocalPart());
        }
        return toResolve;
    }
    
    public static String deriveServiceURIFromWSDL(Definition defs, URL wsdlURL)
    {
        // Attempt to derive service name from WSDL, first by stripping Port_type or Porttype off
        // of the first port type's name, then using the definitions name, then finally using the
        // WSDL file name sas a last resort.
        // (WSDL should always have a name, even if blank, but defensive coding is always good.)
        String approximateName;
        Iterator pts = defs.getPortTypes().values().iterator();
        
        if (pts.hasNext())
        {
            javax.wsdl.PortType pt = (javax.wsdl.PortType)pts.next();
            String name = pt.getQName().getLocalPart();
            int len = name.length();
    
            // Suffix checks ignore case. A name shorter than the suffix gives a negative offset,
            // and regionMatches then returns false. "QuotePortType" gives "QuoteService";
            // "Quote_Port_Type" gives "Quote_Service".
            if (name.regionMatches(true, len - WebService.PORT_TYPE.length(), WebService.PORT_TYPE, 0, WebService.PORT_TYPE.length()))
            {
                approximateName = name.substring(0, len - WebService.PORT_TYPE.length());
            }
            else if (name.regionMatches(true, len - WebService.PORTTYPE.length(), WebService.PORTTYPE, 0, WebService.PORTTYPE.length()))
            {
                approximateName = name.substring(0, len - WebService.PORTTYPE.length());
            }
            else
            {
                approximateName = name;
            }
        }
        else if (defs.getQName().getLocalPart().length() > 0)
        {
            approximateName = defs.getQName().getLocalPart();
        }
        else
        {
            approximateName = URLFileSystem.getFileName(wsdlURL);
    
            // "orders.wsdl" gives "ordersService". A name whose only dot is the first character is
            // kept whole.
            if (approximateName.lastIndexOf('.') > 0)
            {
                approximateName = approximateName.substring(0, approximateName.lastIndexOf('.'));
            }
        }
        return approximateName + WebService.WS_DEFAULT_SERVICE_NAME;
    }
    
    /**
     * Must stay above the CHG_* constants. Static initializers run in text order, so
     * CHG_PROP_CHANGE gets 0, CHG_BINDING_RENAMED gets 1, and so on up to CHG_OWNED_FILES_CHANGED
     * at 11. Declared below them, its initializer would reset the counter to 0, and later
     * newChangeID() calls would repeat those IDs.
     */
    private static int s_id = 0;
    protected static int newChangeID()
    {
        return s_id++;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Messages sent between subcomponents.
    ///////////////////////////////////////////////////////////////////////////
    
    // message to notify subcomponents of events relevant to them).
    public static final int CHG_PROP_CHANGE = newChangeID(); // Always goes through the service.
    public static final int CHG_BINDING_RENAMED = newChangeID();
    public static final int CHG_OPERATION_ADDED = newChangeID();
    public static final int CHG_OPERATION_REMOVED = newChangeID();
    public static final int CHG_OPERATION_BINDING_ADDED = newChangeID();
    public static final int CHG_OPERATION_BINDING_REMOVED = newChangeID();
    public static final int CHG_PORT_TYPE_RENAMED = newChangeID();
    public static final int CHG_SERVICE_RENAMED = newChangeID();
    public static final int CHG_ALL_OPERATIONS_REPLACED = newChangeID();
    public static final int CHG_ALL_OPERATION_BINDINGS_REPLACED = newChangeID();
    public static final int CHG_SERVICE_REMOVED = newChangeID();
    public static final int CHG_OWNED_FILES_CHANGED = newChangeID();
    private static final String PORT_TYPE = "port_type";
    private static final String PORTTYPE = "porttype";
    private static final String WS_CUSTOM_TYPE_MAPPINGS = "custom_type_mappings";
    private static final String WS_CUSTOM_SCHEMA_URLS = "custom_schema_urls";
   
    
    /**
     * Stored by constant name through toString and read back with valueOf. Renaming or removing a
     * constant makes stored models fail to load.
     */
    public static enum GenerationOption
    {
        MODEL       // model --> JWS/JSR 109 generation w/ no annotations or SEI.
        {
            @Override public boolean hasWSDL()        { return false; }
            @Override public boolean hasSEI()         { return false; }        
            @Override public boolean hasAnnotations() { return false; }
            @Override public boolean isJ2EE()         { return false; }
        },
        J2EE       // JWS/JSR 109.
        {
            @Override public boolean hasWSDL()        { return true; }
            @Override public boolean hasSEI()         { return true; }        
            @Override public boolean hasAnnotations() { return false; }
            @Override public boolean isJ2EE()         { return true; }
        },
        J2EE_ANNOTATIONS // JWS/JSR 109 w/ annotations. 
        {
            @Override public boolean hasWSDL()        { return true; }
            @Override public boolean hasSEI()         { return true; }        
            @Override public boolean hasAnnotations() { return true; }
            @Override public boolean isJ2EE()         { return true; }            
        },
        
        ANNOTATIONS // w/o SEI and w/o WSDL.
        {
            @Override public boolean hasWSDL()        { return false; }
            @Override public boolean hasSEI()         { return false; }        
            @Override public boolean hasAnnotations() { return true;  }
            @Override public boolean isJ2EE()         { return false; }            
        },
        ANNOTATIONS_WSDL // WSDL w/ annotations, w/o SEI.
        {
            @Override public boolean hasWSDL()        { return true;  }
            @Override public boolean hasSEI()         { return false; }        
            @Override public boolean hasAnnotations() { return true;  }
            @Override public boolean isJ2EE()         { return false; }            
        },
        ANNOTATIONS_SEI // w/o WSDL.
        {
            @Override public boolean hasWSDL()        { return false; }
            @Override public boolean hasSEI()         { return true;  }        
            @Override public boolean hasAnnotations() { return true;  }
            @Override public boolean isJ2EE()         { return false; }            
        },
        ANNOTATIONS_WSDL_SEI // Enterprise WSDL and SEI generated from Java.
        {
            @Override public boolean hasWSDL()        { return true; }
            @Override public boolean hasSEI()         { return true; }        
            @Override public boolean hasAnnotations() { return true;  }
            @Override public boolean isJ2EE()         { return false; }            
        },
        
        ;
        public abstract boolean hasWSDL();
        public abstract boolean hasSEI();
        public abstract boolean hasAnnotations();
        public abstract boolean isJ2EE();
    }
    
    /**
     * Stored by name and read back with valueOf, so renaming a constant breaks stored models.
     */
    public static enum TopDownGenerationOption
    {
        JAVA,
        EJB30,
        EJB30_SEI,
        JAVA_SEI
    }
    
    public static final String  SERVICE_HANDLERS    = "SERVICE_HANDLERS"; // ListStructure (Handler instances). 
    public static final String  CALLBACK_HANDLERS    = "CALLBACK_HANDLERS"; // ListStructure (Handler instances). 
    public static final String  GENERATION_OPTION = "GENERATION_OPTION"; // String (bottom-up). 
    public static final String  TOPDOWN_GENERATION_OPTION = "TOPDOWN_GENERATION_OPTION"; //String top-down
    private static final String URL  = "URL";
    private static final String HOSTNAME = "HOSTNAME";
    protected Project m_targetProject;
}
