/*
 * Returns every business entity of a registry, choosing the UDDI v3 or v2 implementation from the
 * registry's version string. The parent context is passed through to the chosen implementation.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.ArrayList;
import java.util.List;

import oracle.jdevimpl.webservices.uddi.model.v2.UDDIV2BusinessEntity;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3BusinessEntity;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3Constants;

public class UDDIBusinessEntityFactory 
{
    public static List getBusinessEntities(UDDIRegistry reg, UDDIContext parent)
                                  throws Exception {
      List list = new ArrayList();
      // Only an exact match with GENERIC_3 selects v3, and every other version string goes to v2.
      // A null version throws NullPointerException.
      if( reg.getVersion().equals(UDDIV3Constants.GENERIC_3) ) {
        list = UDDIV3BusinessEntity.getAllBusinessEntities(reg, true, parent);
      }
      else {
        list = UDDIV2BusinessEntity.getAllBusinessEntities(reg, true, parent);
      }
      
      return list;
  }
}
