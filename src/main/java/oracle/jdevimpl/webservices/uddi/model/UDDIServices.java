/*
 * A naming node built entirely by UDDIContextNode's constructor, adding only a test that
 * recognises resources whose type is a UDDIServices.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;

import javax.naming.NamingException;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.resource.Resource;
import oracle.jdeveloper.rescat2.nodes.DirContextNode;

public class UDDIServices extends UDDIContextNode
  {
    public UDDIServices(CatalogReference catalogRoot, Hashtable<?, ?> env, UDDIContext cc, String name, DirContextNode parentNode) throws NamingException {
        super(catalogRoot,env,cc,name,parentNode);
    }
    
    /**
     * Returns false both when the type is another class and when getType throws, so a failed type
     * lookup never counts as a match.
     */
    public boolean isInstanceOf(Resource res){
      try {
      if (!(res.getType() instanceof UDDIServices))
        return false;
      } catch (Exception ex) { return false; }
      
      return true;
    }
  }
