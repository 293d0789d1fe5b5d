/*
 * Navigator node for the contacts folder of a business entity. Construction and refresh pass
 * straight to UDDIContextNode, and isInstanceOf identifies resources by type.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;

import javax.naming.NamingException;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.resource.Resource;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;

public class UDDIBusinessEntityContacts 
  extends UDDIContextNode
  implements Refreshable {

  public UDDIBusinessEntityContacts(CatalogReference catalogReference, Hashtable<?, ?> environment, UDDIContext cc, String name, DirContextNode parent) throws NamingException 
  {
    super(catalogReference, environment, cc, name, parent);
  }

  public void refresh() {
    super.refresh();
  }

  /**
   * Returns true only when the resource's type object is an instance of this class. Any exception
   * thrown while reading the type is swallowed and gives false.
   */
  public boolean isInstanceOf(Resource res) {
    try {
      if( !(res.getType() instanceof UDDIBusinessEntityContacts) ) {
        return false;
      }
      return true;
    }
    catch( Exception ex ) {}
    return false;
  }
}
