// Stand-in for Oracle's UDDI client library (oracle.uddi.message.response.BusinessDetail): only the members the plug-in calls.
package oracle.uddi.message.response;

import oracle.uddi.message.datatype.business.BusinessEntity;
import oracle.uddi.message.util.UddiElementBag;

import org.w3c.dom.Element;

public class BusinessDetail extends UddiElementBag {
    public BusinessDetail(Element result) {
        super(result, "businessEntity", BusinessEntity::new);
    }
}
