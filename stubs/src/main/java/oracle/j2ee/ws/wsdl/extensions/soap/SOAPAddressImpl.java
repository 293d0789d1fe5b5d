// Stand-in for Oracle's web-services library (oracle.j2ee.ws.wsdl.extensions.soap.SOAPAddressImpl): only the members the plug-in calls.
package oracle.j2ee.ws.wsdl.extensions.soap;

import javax.wsdl.extensions.soap.SOAPAddress;
import javax.xml.namespace.QName;

/** A soap:address extensibility element of a WSDL port. */
public class SOAPAddressImpl implements SOAPAddress {
    private String locationURI;
    private QName elementType = new QName("http://schemas.xmlsoap.org/wsdl/soap/", "address");
    private Boolean required;

    public void setLocationURI(String locationURI) {
        this.locationURI = locationURI;
    }

    public String getLocationURI() {
        return locationURI;
    }

    public void setElementType(QName elementType) {
        this.elementType = elementType;
    }

    public QName getElementType() {
        return elementType;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public Boolean getRequired() {
        return required;
    }
}
