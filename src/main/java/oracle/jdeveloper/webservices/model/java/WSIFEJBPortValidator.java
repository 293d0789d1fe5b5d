/*
 * Checks the three EJB lookup settings of a WSIFEJBPort on top of the checks PortValidator makes.
 * The constructor registers the three keys, and getValidationErrors walks the keys picked by
 * getPropertiesToValidate. It adds one message for each failing key to the list the superclass
 * returns.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PortValidator;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class WSIFEJBPortValidator extends PortValidator
{
  public WSIFEJBPortValidator()
  {
    super(new String[]{WSIFEJBPort.PO_WSIF_INITIAL_CTX_FAC, 
                       WSIFEJBPort.PO_WSIF_JNDI_NAME, 
                       WSIFEJBPort.PO_WSIF_JNDI_PROVIDER});
  }
  
  protected List getValidationErrors(CoreHashStructureModel model, 
                                     String[] keys, 
                                     boolean reverse, 
                                     Map context)
  {
    // Starting from the superclass's list keeps the generic port errors in the result, ahead of
    // the EJB-specific ones.
    List errors = super.getValidationErrors(model, keys, reverse, context);
    WSIFEJBPort port = (WSIFEJBPort)model;
    Iterator names = getPropertiesToValidate(keys, reverse);
    
    while(names.hasNext())
    {
      String name = (String)names.next();
      
      if(name.equals(WSIFEJBPort.PO_WSIF_INITIAL_CTX_FAC ))
      {
        String icf = port.getInitialContextFactory();
        
        // A missing initial context factory and one that JotNames rejects as a class name give the
        // same error.
        if ((icf == null) || (!JotNames.isValidClassName(icf)))
          errors.add(ModelArb.getString(311));
      }
      else if(name.equals(WSIFEJBPort.PO_WSIF_JNDI_NAME))
      {
        // Only null is rejected for the JNDI name and the provider URL below, so an empty string
        // passes.
        if (port.getJNDIName() == null)
          errors.add(ModelArb.getString(312));
      }
      else if(name.equals(WSIFEJBPort.PO_WSIF_JNDI_PROVIDER))
      {
        if (port.getJNDIProviderURL() == null)
          errors.add(ModelArb.getString(313));
      }
    }
      
    return errors;
  }
}
