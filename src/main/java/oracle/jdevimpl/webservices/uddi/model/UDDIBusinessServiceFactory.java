/*
 * Returns every business service of a registry, choosing the UDDI v3 or v2 implementation from the
 * registry's version string. The parent context is passed to the chosen implementation.
 */
package oracle.jdevimpl.webservices.uddi.model;

import java.util.ArrayList;
import java.util.List;

import oracle.jdevimpl.webservices.uddi.model.v2.UDDIV2Service;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3Constants;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3Service;

public class UDDIBusinessServiceFactory
{
    public static List getBusinessServices(UDDIRegistry reg, UDDIContext parent)
                                   throws Exception
    {
      List list = new ArrayList();
      // Only an exact match with GENERIC_3 selects v3, and every other version goes to v2. A null
      // version throws NullPointerException.
      if( reg.getVersion().equals(UDDIV3Constants.GENERIC_3) ) {
        list = UDDIV3Service.getAllBusinessServices(reg, parent);
      }
      else {
        list = UDDIV2Service.getAllBusinessServices(reg, parent);
      }
      
      return list;
  }
}
