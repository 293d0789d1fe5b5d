/*
 * A directory node for a folder of tModels; the superclass does all the building, and this class
 * adds only the type test in isInstanceOf.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;

import javax.naming.NamingException;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.resource.Resource;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;

public class UDDITModelsFolder extends UDDIContextNode
{
  public UDDITModelsFolder(CatalogReference catalogReference,
                           Hashtable<?, ?> environment, 
                           UDDIContext cc,
                           String name,
                           DirContextNode parent) 
    throws NamingException
  {
    super(catalogReference, environment, cc, name, parent);
  }
  
  public boolean isInstanceOf(Resource res)
  {
    try
    {
      // Returns true only when the resource's type object is a UDDITModelsFolder; an exception
      // from getType also gives false.
      if (!(res.getType() instanceof UDDITModelsFolder)) 
        return false;
    }
    catch (Exception ex)
    {
      return false;
    }
    
    return true;
  }
}
