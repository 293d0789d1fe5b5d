/*
 * Technical model as a catalog resource, IDE element and refreshable node, with name, key,
 * registry, implementors and a services folder setter.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.List;

import oracle.adf.rc.resource.ResourceType;
import oracle.ide.model.Element;

public interface ITModel extends ResourceType, Element, Refreshable
{
    public String getName();

    public String getKey()
        throws UDDIModelException;

    public UDDIRegistry getRegistry();

    public List getImplementors();


    void clearImplementors();

    public void setServicesFolder(UDDIServices folder);
    String getDescription();
}
