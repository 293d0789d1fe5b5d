package oracle.jdeveloper.webservices.tools.types;

import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Represents an abstract port: the port name and the binding name
 *
 */
public class Port {
    private QName name;
    private QName bindingName;
    private Handler handlers[];
    private URL endpointAddress;

    /**
     * The name is stored as given; the binding name may be rewritten by setBindingName.
     */
    public Port(QName name, QName bindingName) {
        this.name = name;
        setBindingName(bindingName);
    }

    public QName getName() {
        return name;
    }

    public QName getBindingName() {
        return bindingName;
    }

    /*
     * A binding name without a namespace whose local part holds the
     * "{namespace}local" form is parsed into a proper QName.
     */
    private void setBindingName(QName bindingName) {
        if (bindingName != null) {

            // Example: QName("", "{urn:a}B") becomes namespace "urn:a" with local part "B". A null
            // binding leaves the field null.
            if ((bindingName.getNamespaceURI() == null ||
                    bindingName.getNamespaceURI().equals("")) &&
                    bindingName.getLocalPart().indexOf("{") != -1) {
                this.bindingName = QName.valueOf(bindingName.getLocalPart());
            } else {
                this.bindingName = bindingName;
            }
        }
    }

    public Handler[] getHandlers() {
        return handlers;
    }

    public void setHandlers(Handler[] handlers) {
        this.handlers = handlers;
    }

    public URL getEndpointAddress() {
        return endpointAddress;
    }

    public void setEndpointAddress(URL endpointAddress) {
        this.endpointAddress = endpointAddress;
    }
}
