/*
 * Business service as a catalog resource, IDE element and refreshable node, exposing its binding
 * templates and owning entity, both of which may throw UDDIModelException, plus a clear call for
 * each and a service report.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.List;

import javax.naming.Context;

import oracle.adf.rc.resource.ResourceType;
import oracle.ide.model.Element;

public interface IBusinessService extends ResourceType, Element, Refreshable
{
    String getName();

    String getKey()
        throws UDDIModelException;

    UDDIRegistry getRegistry();

    void setBindingTemplatesFolder(UDDIBindingTemplates folder);

    List getBindingTemplates()
        throws UDDIModelException;

    IBusinessEntity getBusinessEntity()
        throws UDDIModelException;

    void clearBindingTemplates();

    void clearBusinessEntity();

    Context getContextForReference(String[] jndiNames);

    UDDIContext getUDDIContext();

    void serviceReport();
    String getDescription();

}
