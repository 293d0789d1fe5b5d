package oracle.jdevimpl.webservices.uddi.model;

import java.net.URL;

import oracle.ide.model.Element;

/**
 * A tModel instance of a binding template in the old (oracle.uddi) model: either a WSDL
 * tModel instance or any other one.
 */
public interface UDDITModelInstance extends Element
{
    String getDescription();

    String getInstanceDetailDescription();

    String getOverviewDescription();

    String getOverviewURL();

    String getTModelKey();

    String getInstanceParams();

    UDDITModel getTModel() throws UDDIModelException;

    URL getURL();
}
