// Stand-in for Oracle's UDDI client library (oracle.uddi.client.UddiClient): only the members the plug-in calls.
// Its calls go to the replacement registry (host.uddi) at the inquiry URL.
package oracle.uddi.client;

import java.io.IOException;
import java.util.List;

import host.uddi.Registry;
import host.uddi.RegistryClient;

import oracle.uddi.message.UddiElementFactory;
import oracle.uddi.message.datatype.binding.BindingTemplate;
import oracle.uddi.message.datatype.service.BusinessService;
import oracle.uddi.message.datatype.tmodel.TModel;
import oracle.uddi.message.response.BusinessDetail;
import oracle.uddi.message.response.BusinessList;
import oracle.uddi.message.response.ServiceDetail;
import oracle.uddi.message.response.ServiceList;
import oracle.uddi.message.response.TModelDetail;
import oracle.uddi.message.response.TModelList;
import oracle.uddi.message.util.CategoryBag;
import oracle.uddi.message.util.FindQualifiers;
import oracle.uddi.message.util.KeyedReference;
import oracle.uddi.message.util.TModelBag;
import oracle.uddi.message.util.UddiElementBag;

import org.apache.soap.Constants;
import org.apache.soap.SOAPException;
import org.w3c.dom.Element;

public class UddiClient {
    private final String inquiryUrl;

    /**
     * This stub ignores publishUrl and the liaison. Calls go to inquiryUrl with no proxy settings,
     * whereas the library's client sends its requests through the liaison.
     */
    public UddiClient(String inquiryUrl, String publishUrl, OracleSoapHttpTransportLiaison liaison) {
        this.inquiryUrl = inquiryUrl;
    }

    public UddiElementFactory getUddiElementFactory() {
        return new UddiElementFactory();
    }

    /** Sends a request; a registry fault becomes UddiClientException whose detail holds the dispositionReport. */
    private Element call(Element request) throws UddiClientException, SOAPException {
        try {
            return RegistryClient.call(inquiryUrl, request);
        } catch (Registry.Fault f) {
            Element detail = RegistryClient.request("detail");
            Element report = RegistryClient.add(detail, "dispositionReport", "");
            Element info = RegistryClient.add(report, "errInfo", f.getMessage());
            info.setAttribute("errCode", f.errCode);
            throw new UddiClientException(f.errCode + ": " + f.getMessage(), detail);
        } catch (IOException e) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, String.valueOf(e.getMessage()), e);
        }
    }

    private static Element find(String op, String name, UddiElementBag bag, FindQualifiers qualifiers) {
        Element req = RegistryClient.request(op);
        if (name != null && name.length() > 0)
            RegistryClient.add(req, "name", name);
        if (qualifiers != null) {
            for (Object q : qualifiers.getFindQualifierStringList())
                RegistryClient.add(req, "findQualifier", String.valueOf(q));
        }
        if (bag != null) {
            try {
                for (Object o : bag.getUddiElementList()) {
                    if (o instanceof KeyedReference) {
                        KeyedReference k = (KeyedReference)o;
                        RegistryClient.addKeyedReference(req, k.getTModelKey(), k.getKeyName(), k.getKeyValue());
                    } else {
                        RegistryClient.add(req, "tModelKey", String.valueOf(o));
                    }
                }
            } catch (oracle.uddi.message.util.SequentialAccessOnlyException e) {
                throw new IllegalStateException(e);
            }
        }
        return req;
    }

    private static Element get(String op, String tag, List keys) {
        Element req = RegistryClient.request(op);
        for (Object k : keys)
            RegistryClient.add(req, tag, String.valueOf(k));
        return req;
    }

    /**
     * maxRows is ignored here and in the other find methods, so no row limit reaches the registry,
     * unlike the library, which passes it on in the request.
     */
    public BusinessList findBusiness(String name, FindQualifiers qualifiers, Integer maxRows) throws UddiClientException, SOAPException {
        return new BusinessList(call(find("find_business", name, null, qualifiers)));
    }

    public ServiceList findService(String name, UddiElementBag bag, FindQualifiers qualifiers, Integer maxRows)
        throws UddiClientException, SOAPException {
        return new ServiceList(call(find("find_service", name, bag, qualifiers)));
    }

    public TModelList findTModel(CategoryBag bag, FindQualifiers qualifiers, Integer maxRows) throws UddiClientException, SOAPException {
        return new TModelList(call(find("find_tModel", null, bag, qualifiers)));
    }

    public TModelList findTModel(String name, FindQualifiers qualifiers, Integer maxRows) throws UddiClientException, SOAPException {
        return new TModelList(call(find("find_tModel", name, null, qualifiers)));
    }

    public BusinessDetail getBusinessDetail(List keys) throws UddiClientException, SOAPException {
        return new BusinessDetail(call(get("get_businessDetail", "businessKey", keys)));
    }

    public ServiceDetail getServiceDetail(List keys) throws UddiClientException, SOAPException {
        return new ServiceDetail(call(get("get_serviceDetail", "serviceKey", keys)));
    }

    public TModelDetail getTModelDetail(List keys) throws UddiClientException, SOAPException {
        return new TModelDetail(call(get("get_tModelDetail", "tModelKey", keys)));
    }

    public BusinessService getBusinessService(String key) throws UddiClientException, SOAPException {
        Element r = call(get("get_serviceDetail", "serviceKey", java.util.Collections.singletonList(key)));
        return new BusinessService(UddiElementBagAccess.first(r, "businessService"));
    }

    public BindingTemplate getBindingTemplate(String key) throws UddiClientException, SOAPException {
        Element r = call(get("get_bindingDetail", "bindingKey", java.util.Collections.singletonList(key)));
        return new BindingTemplate(UddiElementBagAccess.first(r, "bindingTemplate"));
    }

    public TModel getTModel(String key) throws UddiClientException, SOAPException {
        Element r = call(get("get_tModelDetail", "tModelKey", java.util.Collections.singletonList(key)));
        return new TModel(UddiElementBagAccess.first(r, "tModel"));
    }

    private static final class UddiElementBagAccess {
        static Element first(Element result, String tag) {
            return oracle.uddi.message.UddiElement.children(result, tag).get(0);
        }
    }
}
