/*
 * Business contact as a catalog resource and IDE element with a settable URL.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.net.URL;

import oracle.adf.rc.resource.ResourceType;
import oracle.ide.model.Element;

public interface IBusinessContact extends ResourceType, Element
{
   public void setURL(URL u);
}
