/*
 * Represents one operation of a proxy port. It pairs the JavaOperation it was built from with a
 * HashStructure for the operation's own stored settings. Name, return type, parameters and
 * exceptions are all read from the source operation; only the storage and the owning port are kept
 * here.
 */
package oracle.jdeveloper.webservices.model.proxy;

import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.webservices.model.PropertyGroupOwner;
import oracle.jdeveloper.webservices.model.PropertyGroupOwnerValidator;
import oracle.jdeveloper.webservices.model.Validator;
import oracle.jdeveloper.webservices.model.java.JavaOperation;

public class ProxyOperation extends PropertyGroupOwner {
    private static Validator s_validator;

    private ProxyPort m_port;
    private JavaOperation m_source;


    /**
     * Used when settings for this operation already exist under the port's OPERATIONS entry, so
     * earlier values are reused.
     */
    ProxyOperation(HashStructure storage, ProxyPort port, JavaOperation wsOp) {
        super(storage);
        m_port=port;
        m_source=wsOp;
    }

    /**
     * Used when no stored settings exist yet; ProxyPort then registers this operation's
     * getStorage() result under the operation name.
     */
    ProxyOperation(ProxyPort port, JavaOperation wsOp) {
        m_port=port;
        m_source=wsOp;
    }

    HashStructure getStorage() {
        return m_storage;
    }

    public String getName() {
        return m_source.getJavaName();
    }

    public String getReturnType() {
        return m_source.getJavaReturnType();
    }
    
    public List getParameters() {
        return m_source.getJavaParameters();
    }

    public List getExceptions() {
        return m_source.getJavaExceptions();
    }

    public ProxyPort getPort() {
        return m_port;
    }

    /**
     * One validator is created on first use and shared statically by every proxy operation.
     */
    protected Validator getDefaultValidator() {
        if (s_validator==null) {
            s_validator=new PropertyGroupOwnerValidator(null);
        }
        return s_validator;
    }

    public String toString() {
        if (m_source!=null) {
            return m_source.toString();
        }
        else {
            return super.toString();
        }
    }
}
