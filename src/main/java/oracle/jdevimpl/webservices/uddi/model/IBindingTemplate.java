/*
 * Binding template as a catalog resource, IDE element and refreshable node, listing its technical
 * model instances.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.List;

import oracle.adf.rc.resource.ResourceType;
import oracle.ide.model.Element;

public interface IBindingTemplate extends ResourceType, Element, Refreshable
{
   List getTechnicalModelInstances()
      throws UDDIModelException;

    String getToolTipTextX();
}
