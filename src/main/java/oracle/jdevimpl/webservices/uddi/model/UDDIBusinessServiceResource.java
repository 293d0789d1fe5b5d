/*
 * Navigator resource for one business service, named by the service's getName() and created with
 * the given catalog reference and environment.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;

import oracle.adf.rc.core.CatalogReference;

public class UDDIBusinessServiceResource 
  extends UDDIResource
{
  public UDDIBusinessServiceResource(IBusinessService bs, CatalogReference catalogReference, Hashtable<?, ?> environment) throws Exception 
  {
    super(bs, bs.getName(), catalogReference, environment);
    
  }
}
