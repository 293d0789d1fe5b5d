/*
 * A catalog resource for a tModel, whose tooltip is the text "tModel: " followed by its long
 * label.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.Hashtable;

import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.resource.ResourceType;

public class UDDITModelResource extends UDDIResource
{
  public UDDITModelResource(ResourceType resType, String name,
                            CatalogReference catalogReference, Hashtable<?, ?> environment) 
    throws Exception
  {
    super(resType, name, catalogReference, environment);
  }
  
  public String getToolTipText()
  {  
    // Any exception from getLongLabel yields an empty tooltip instead of propagating.
    try
    {
      return "tModel: " + getLongLabel();
    }
    catch (Exception ex)
    {
      return "";
    }
  }
}
