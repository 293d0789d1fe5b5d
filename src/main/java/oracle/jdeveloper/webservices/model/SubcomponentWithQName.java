package oracle.jdeveloper.webservices.model;

import javax.xml.namespace.QName;

import oracle.javatools.data.HashStructure;
import oracle.javatools.util.ModelUtil;

/**
 * Superclass for subcomponents which have a NAME property with a QName.
 */
public abstract class SubcomponentWithQName extends WebServiceSubcomponent {
    
    /**
     * Constructor
     */
    public SubcomponentWithQName() {
        super();
    }

    /**
     * Constructor
     * 
     * @param name
     *            the new object's name
     */
    public SubcomponentWithQName(QName name) {
        super();
        // name must not be null, since setName() calls toString() on it.
        setName(name);
    }

    /**
     * Constructor used by model.
     * 
     * @param storage
     *            the HashStructure for this model object
     */
    public SubcomponentWithQName(HashStructure storage) {
        super(storage);
    }
    
    /**
     * Returns String representation of object's Qualified name
     * 
     * @return String representation of object's Qualified name
     */
    public String getNameAsString() {
        // Throws NullPointerException when no name is set, because getName() then returns null.
        return getName().toString();
    }

    /**
     * Method for comparing objects of the same class by their qualified
     * names, namespaces included.
     * <p>
     *
     * @param other -
     *            the object to be compared with
     * @return true if object has the same qualified name
     */
    public boolean equals(Object other) {
        // Classes must match exactly, so a subclass instance never equals a superclass instance.
        // An unnamed object equals nothing, not even itself.
        if ((other == null) || (!other.getClass().equals(getClass()) || (getName() == null))) {
            return false;
        }
        QName thisName = getName();
        QName otherName = ((SubcomponentWithQName)other).getName();
        // Both names are resolved through getName(). QName equality compares namespace URI and
        // local part, not prefix.
        return thisName.equals(otherName);
    }

    /**
     * Hashcode based on the qualified name, if any.
     * 
     * @return hashcode value for this object
     */
    public int hashCode() {
        QName name = getName();
        if (name != null) {
            // Consistent with equals(): equal names give equal hashes.
            return name.hashCode();
        }
        // Unnamed objects fall back to the identity hash.
        return super.hashCode();
    }

    /**
     * Sets name of subcomponent
     * 
     * @param name the name of subcomponent
     * @see #getName()
     */
    public void setName(QName name) {
        // notify only if the name actually changed
        boolean changed = ModelUtil.areDifferent(name.toString(), m_storage.getString("NAME"));
        // Stored in QName.toString() form, "{namespace}local", which getName() parses back with
        // QName.valueOf.
        m_storage.putString("NAME", name.toString());
        if (changed)
            objectChanged(WebService.CHG_PROP_CHANGE);
    }

    /**
     * Returns name of subcomponent
     * 
     * @return the name of subcomponent
     * @see #setName(javax.xml.namespace.QName)
     */
    public QName getName() {
        if (m_storage.getString("NAME") != null) {
            return WebService.resolveDefaultNamespace(QName.valueOf(m_storage.getString("NAME")), this);            
        }
        return null;
    }
}
