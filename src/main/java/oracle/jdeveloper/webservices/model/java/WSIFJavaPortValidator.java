/*
 * Checks a WSIFJavaPort by adding a class-loader check to the errors PortValidator reports. Of the
 * two keys the constructor registers, only the class loader key is checked here, so the class path
 * is left to the superclass.
 */
package oracle.jdeveloper.webservices.model.java;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdeveloper.webservices.model.CoreHashStructureModel;
import oracle.jdeveloper.webservices.model.PortValidator;
import oracle.jdeveloper.webservices.model.res.ModelArb;

public class WSIFJavaPortValidator extends PortValidator
{
  public WSIFJavaPortValidator()
  {
    super(new String[]{WSIFJavaPort.PO_WSIF_CLASSLOADER , 
                       WSIFJavaPort.PO_WSIF_CLASSPATH});
  }
  
  protected List getValidationErrors(CoreHashStructureModel model, 
                                     String[] keys, 
                                     boolean reverse, 
                                     Map context)
  {
    List errors = super.getValidationErrors(model, keys, reverse, context);
    WSIFJavaPort port = (WSIFJavaPort)model;
    Iterator names = getPropertiesToValidate(keys, reverse);

    while(names.hasNext())
    {
      String name = (String)names.next();
      
      if(name.equals(WSIFJavaPort.PO_WSIF_CLASSLOADER ))
      {
        // An unset (null) class loader is allowed; only a set value that JotNames does not accept
        // as a class name is reported.
        if ((port.getClassLoader() != null) && 
            !(JotNames.isValidClassName(port.getClassLoader())))
        {
          errors.add(ModelArb.getString(310));
        }
      }
    }
    
    return errors;
  }
}
