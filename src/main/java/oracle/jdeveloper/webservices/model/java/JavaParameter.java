package oracle.jdeveloper.webservices.model.java;

import java.net.URI;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.OwnedByWebService;
import oracle.jdeveloper.webservices.model.SOAPOperationBinding;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.WebService;

/**
 * The Class JavaParameter.
 */
public class JavaParameter extends CoreHashStructureModel implements OwnedByWebService {
    
    /** The Constant WSDL_NAME. */
    public static final String WSDL_NAME = "PA_WSDL_NAME";
    
    /** The Constant MODE. */
    public static final String MODE = "PA_MODE";
    
    /** The Constant WSDL_PART_NAME. */
    public static final String WSDL_PART_NAME = "PA_WSDL_PART_NAME";
    //Java specific
    
    /** The Constant TYPE. */
    private static final String TYPE = "TYPE";
    
    /** The Constant NAME. */
    private static final String NAME = "NAME";
    
    /** The Constant TARGET_NAMESPACE. */
    private static final String TARGET_NAMESPACE = "TARGET_NAMESPACE";
    
    /** The Constant MODE_IN. */
    public static final int MODE_IN = 0;
    
    /** The Constant MODE_OUT. */
    public static final int MODE_OUT  = 1;
    
    /** The Constant MODE_INOUT. */
    public static final int MODE_INOUT  = 2;


    /** The s_validator. */
    private static Validator s_validator;

    /** The m_owner. */
    private JavaOperation m_owner;

    /**
     * Instantiates a new java parameter.
     *
     * @param owner the owner
     * @param storage the storage
     */
    public JavaParameter(JavaOperation owner, HashStructure storage) {
        // The given storage is wrapped as is, so the parameter reads back whatever that storage
        // already holds.
        super(storage);
        m_owner = owner;
    }

    /**
     * Instantiates a new java parameter.
     *
     * @param owner the owner
     * @param jv the jv
     * @param paramIdx the param idx
     */
    public JavaParameter(JavaOperation owner, JavaVariable jv, int paramIdx) {
        m_owner = owner;
        // The qualified resolved type is preferred. Failing that, the type text written in the
        // source is used, and a placeholder type otherwise.
        if (jv.getResolvedType() != null) {
            setType(jv.getResolvedType().getQualifiedName());
        }
        else {
            // take the type name from the source
            if (jv.isSourceElement()) {
                SourceTypeReference reference = ((SourceVariable) jv).getSourceType();
                String name = null;
                if (reference != null) {
                    name = reference.getName();
                }
                setType(name != null ? name : "UnkownType");
            }
            else
                setType("UnknownType");
        }
        SourceElement sourceVariable;
        String pName = null;
        if(jv.isSourceElement()) {
            sourceVariable = ((SourceVariable)jv.getSourceElement()).getNameElement();
            if(sourceVariable != null)
                pName = sourceVariable.getText();
            else {
                int i = 0;
            }
        }
        else {
            pName = jv.getName();
        }
        // An empty or missing name is replaced by a positional one. With paramIdx 2 the name is
        // "p2".
        if(!ModelUtil.hasLength(pName)) {
            // need name if not set: will keep
            pName = "p"+String.valueOf(paramIdx);
        }
        setName(pName);
    }

    /**
     * Instantiates a new java parameter.
     *
     * @param owner the owner
     * @param type the type
     * @param name the name
     */
    public JavaParameter(JavaOperation owner, String type, String name) {
        m_owner = owner;
        setType(type);
        setName(name);
    }

    /**
     * Sets the type.
     *
     * @param type the type
     */
    public void setType(String type) {
        m_storage.putString(TYPE, type);
    }

    /**
     * Returns the Java type of this parameter.
     *
     * @return String with the java type.
     */
    public String getType() {
        return m_storage.getString(TYPE);
    }

    /**
     * Sets the name.
     *
     * @param name the name
     */
    public void setName(String name) {
        m_storage.putString(NAME, name);
    }

    /**
     * Returns the unqualified name of the parameter: not the qname, or type.
     *
     * @return String with parameter's name
     */
    public String getName() {
        return m_storage.getString(NAME);
    }

    /**
     * This exposes the backing storage itself to classes in the same package.
     */
    HashStructure getStorage() {
        return m_storage;
    }

    /**
     * Sets the WSDL name.
     *
     * @param wsdlName the new WSDL name
     */
    public void setWSDLName(QName wsdlName) {
        // The name is stored in QName.toString form, "{namespace}local", which QName.valueOf in
        // getWSDLName parses back.
        m_storage.putString(WSDL_NAME, wsdlName.toString());
    }

    /**
     * Returns the WSDL qualified name of this parameter.  If it has not been set explicitly,
     * this will be the target namespace of the owning service and the name of this
     * parameter, or just the name if there is no owning service.
     *
     * @return the WSDL name
     */
    public QName getWSDLName() {
        // An explicitly set WSDL name always wins over the derived default.
        if (m_storage.containsKey(WSDL_NAME)) {
            return QName.valueOf(m_storage.getString(WSDL_NAME));
        }
        QName dflt = null;
        // only create qualified names if an owning service has been set, else just
        // return an unqualified name
        if (getOwningService() != null)
            dflt = new QName(getOwningService().getTargetNamespace().toString(), getName());
        else
            dflt = new QName(getName());
        return dflt;
    }

    /**
     * Sets the mode.
     *
     * @param mode the new mode
     */
    public void setMode(int mode) {
        m_storage.putInt(MODE, mode);
        // Making a parameter OUT or INOUT clears the owner's one-way flag, because the operation
        // then has something to return.
        if (mode == MODE_OUT
        || mode == MODE_INOUT) {
            if (m_owner.isOneWay()) m_owner.setOneWay(false);
        }
    }

    /**
     * Returns the I/O mode of this parameter: one of MODE_IN, MODE_OUT, MODE_INOUT;
     * MODE_IN if it has not been set.
     *
     * @return the mode
     */
    public int getMode() {
        return m_storage.getInt(MODE, MODE_IN);
    }

    /**
     * Sets the target namespace.
     *
     * @param targetNamespace the new target namespace
     */
    public void setTargetNamespace(URI targetNamespace) {
        // if the new targetNs is the same as the owning service's targetns, and the
        // owning service is non-null, then store "USE_OWNER_TNS"
        if (getOwner().getOwningService() != null && targetNamespace.equals(getOwner().getOwningService().getTargetNamespace()))
            m_storage.putString(TARGET_NAMESPACE, "USE_OWNER_TNS");
        else
            m_storage.putString(TARGET_NAMESPACE, targetNamespace.toString());
    }

    /**
     * Returns the XML namespace to which this parameter maps to.  It is defined explicitly or it
     * is inherited from the owning service of this parameter's operation, or null if there is none.
     *
     * @return URI containing the XML namespace of this parameter
     */
    public URI getTargetNamespace() {
        String tns = m_storage.getString(TARGET_NAMESPACE);
        // A missing value or the marker resolves to the owning service's current namespace, or to
        // null when there is no service.
        if (tns == null || tns.equals("USE_OWNER_TNS")) {
            if (getOwner().getOwningService() != null) return  getOwner().getOwningService().getTargetNamespace();
            return null;
        }
        return URI.create(tns);
    }

    /**
     * Sets the part name.
     *
     * @param partName the new part name
     */
    public void setPartName(String partName) {
        m_storage.putString(WSDL_PART_NAME, partName, true);
    }

    /**
     * Returns the name of the wsdl:part that represents this parameter.  If it has not been explicitly set,
     * this will be the local part of the WSDL name of the parameter.
     *
     * @return String with the name of the corresponding wsdl:part.
     */
    public String getPartName() {
        // The default part name is the local part of the WSDL name. For example, {urn:x}amount
        // gives "amount".
        return m_storage.getString(WSDL_PART_NAME, getWSDLName().getLocalPart());
    }


    /* (non-Javadoc)
     * @see oracle.jdeveloper.webservices.model.OwnedByWebService#getOwningService()
     */
    @Override
    public WebService getOwningService() {
        return getOwner().getOwningService();
    }

    /* (non-Javadoc)
     * @see oracle.xml.model.ObjectChange#objectChanged(int)
     */
    @Override
    public void objectChanged(int changeID) {
        // nothing here
    }

    /* (non-Javadoc)
     * @see oracle.jdeveloper.webservices.model.CoreHashStructureModel#getDefaultValidator()
     */
    @Override
    protected Validator getDefaultValidator() {
        // A single validator is created lazily and shared by all parameters.
        if (s_validator == null) s_validator = new JavaParameterValidator();
        return s_validator;
    }

    /**
     * Overriden to ensure parameter is the same as another.  For this, "name" and "type" are used
     * for comparison, not any other elements (such as namespace, etc).
     *
     * @param o2 the o2
     * 
     * @return true, if successful
     * 
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object o2) {
        if (!(o2 instanceof JavaParameter)) return false;
        // Identity is the name and type joined by a space, for example "count int". Namespace,
        // mode and WSDL name are ignored.
        String myId = getName()+" "+getType();
        JavaParameter other = (JavaParameter) o2;
        String otherId = other.getName()+" "+other.getType();
        return myId.equals(otherId);
    }

    /**
     * Consistent with equals
     *
     * @return the int
     */
    @Override
    public int hashCode() {
        // This uses the same key as equals, so equal parameters always hash alike.
        String myId = getName()+" "+getType();
        return myId.hashCode();
    }

    /**
     * Gets the owner.
     *
     * @return the owner
     */
    JavaOperation getOwner() {
        return m_owner;
    }

    /**
     * Find parameter.
     *
     * @param method the method
     * 
     * @return the java variable
     */
    public JavaVariable findParameter(JavaMethod method) {
        Iterator params = method.getParameters().iterator();
        while (params.hasNext()) {
            JavaVariable param = (JavaVariable) params.next();
            // Matching is by name only, and the first method parameter with that name is returned.
            if (param.getName().equals(getName())) return param;
        }
        return null;
    }
    
    /**
     * Find header in.
     *
     * @param opBd the op bd
     * 
     * @return the parameter header
     */
    public ParameterHeader findHeaderIn(SOAPOperationBinding opBd) {
      List headers = opBd.getHeaders();
      for (int i=0;i<headers.size();i++) {
        Object next = headers.get(i);
        if (next instanceof ParameterHeader) {
          // The comparison uses equals, so a header whose parameter has the same name and type
          // matches even when it is a different object.
          if (((ParameterHeader)next).getParameter().equals(this))
            return (ParameterHeader) next;
        }
      }
      return null;
    }

}
