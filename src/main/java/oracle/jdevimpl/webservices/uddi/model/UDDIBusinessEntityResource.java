package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;

import oracle.adf.rc.core.CatalogReference;

/**
 * Resource for the resource navigator UI.
 */
public class UDDIBusinessEntityResource extends UDDIResource {
  /**
   * @param be the business entity
   * @param catalogReference the catalog reference
   * @param environment environment
   * @throws Exception in case there is any issue
   */
  public UDDIBusinessEntityResource(IBusinessEntity be, 
                                    CatalogReference catalogReference,
                                    Hashtable<?, ?> environment) 
                             throws Exception
  {
    // The entity's name becomes the resource name, so the entity must be non-null when this is
    // constructed.
    super(be, be.getName(), catalogReference, environment);
  }
}
