/*
 * Context node for a binding templates folder that passes every constructor argument unchanged to
 * UDDIContextNode.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;

import javax.naming.NamingException;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.resource.Resource;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;

public class UDDIBindingTemplates extends UDDIContextNode {

  public UDDIBindingTemplates(CatalogReference catalogReference, 
                                                      Hashtable<?, ?> env, 
                                                      UDDIContext cc, 
                                                      String name, 
                                                      DirContextNode parent) throws NamingException {

        super(catalogReference,env,cc,name,parent); 

  }
  
    /**
     * Matches only resources whose type object is itself a UDDIBindingTemplates; any exception
     * thrown while reading the type yields false.
     */
    public boolean isInstanceOf(Resource res)
    {
        try {
            Object type = res.getType();
            
            if( type instanceof UDDIBindingTemplates)
                return true;
        }
        catch (Exception e) {
            return false;
        }
        return false;
    }

}
