package oracle.jdeveloper.webservices.model.jaxb.ow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds through the single namespaces field. Renaming that field requires the same change in
 * propOrder, or JAXB rejects the type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "loggingPortType", propOrder =
    {
        "namespaces"
    })
public class LoggingPortType
{
    protected LoggingNamespacesType   namespaces;

    /**
     * Gets the value of the namespaces property.
     * 
     * @return
     */
    public LoggingNamespacesType getNamespaces()
    {
        return namespaces;
    }

    /**
     * Sets the value of the namespaces property.
     * 
     * @param value
     */
    public void setNamespaces(LoggingNamespacesType value)
    {
        this.namespaces = value;
    }

}
