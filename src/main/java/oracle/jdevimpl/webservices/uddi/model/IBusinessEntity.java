/*
 * Business entity as a catalog resource, IDE element and refreshable node, exposing its name, key,
 * owning registry, contacts and services, with setters for their folders and reset calls used on
 * refresh. Listing contacts or services may throw UDDIModelException.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.List;

import javax.naming.Context;

import oracle.adf.rc.resource.ResourceType;
import oracle.ide.model.Element;

public interface IBusinessEntity extends ResourceType, Element, Refreshable
{

    String getName();

    String getKey();

    UDDIRegistry getRegistry();

    List getContacts()
        throws UDDIModelException;

    List getServices()
        throws UDDIModelException;

    void setContactsFolder(UDDIBusinessEntityContacts contactsFolder);

    void setServicesFolder(UDDIBusinessEntityServices servicesFolder);

    boolean isAddServices();

    Context getContextForReference(String[] jndiNames);

    UDDIContext getUDDIContext();

    void resetContactsForRefresh() ;

    void resetServicesForRefresh();

    void refreshBusinessEntity();
    String getDescription();
}
