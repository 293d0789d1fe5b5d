// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.UDDIInquiryStub): only the members the plug-in calls.
// Its calls go to the replacement registry (host.uddi) at the inquiry URL.
package org.systinet.uddi.client.v2;

import java.io.IOException;
import java.util.List;

import host.uddi.Beans;
import host.uddi.Registry;
import host.uddi.RegistryClient;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.v2.struct.*;
import org.w3c.dom.Element;

public class UDDIInquiryStub implements Inquire {
    private final String url;

    private UDDIInquiryStub(String url) {
        this.url = url;
    }

    public static Inquire getInstance(String url) throws javax.xml.soap.SOAPException {
        return new UDDIInquiryStub(url);
    }

    /** Sends a request to the registry; a UDDI fault becomes UDDIException, a transport failure RuntimeWrappedException. */
    private static Element call(String url, Element request) throws UDDIException {
        try {
            return RegistryClient.call(url, request);
        } catch (Registry.Fault f) {
            throw new UDDIException(f.errCode, f.errno, f.getMessage());
        } catch (IOException e) {
            throw new RuntimeWrappedException(e);
        }
    }

    private static Element find(String op, NameArrayList names, List<String> qualifiers, CategoryBag bag,
                                List<String> tModelKeys) {
        Element req = RegistryClient.request(op);
        if (names != null) {
            for (Name n : names)
                RegistryClient.add(req, "name", n.getValue());
        }
        for (String q : qualifiers)
            RegistryClient.add(req, "findQualifier", q);
        if (bag != null && bag.getKeyedReferenceArrayList() != null) {
            for (KeyedReference k : bag.getKeyedReferenceArrayList())
                RegistryClient.addKeyedReference(req, k.getTModelKey(), k.getKeyName(), k.getKeyValue());
        }
        if (tModelKeys != null) {
            for (String k : tModelKeys)
                RegistryClient.add(req, "tModelKey", k);
        }
        return req;
    }

    private static Element get(String op, String tag, List<String> keys) {
        Element req = RegistryClient.request(op);
        for (String k : keys)
            RegistryClient.add(req, tag, k);
        return req;
    }

    public ServiceList find_service(Find_service body) throws UDDIException {
        Element req = find("find_service", body.getNameArrayList(), body.getFindQualifiers(), body.getCategoryBag(),
                           body.getTModelKeys());
        RegistryClient.add(req, "businessKey", body.getBusinessKey());
        Element r = call(url, req);
        ServiceList ret = new ServiceList();
        ret.setServiceInfoArrayList(new ServiceInfoArrayList());
        ret.getServiceInfoArrayList().addAll(Beans.mapAll(r, "businessService", ServiceInfo.class));
        return ret;
    }

    public TModelList find_tModel(Find_tModel body) throws UDDIException {
        NameArrayList names = null;
        if (body.getName() != null) {
            names = new NameArrayList();
            names.add(body.getName());
        }
        Element r = call(url, find("find_tModel", names, body.getFindQualifiers(), body.getCategoryBag(), null));
        TModelList ret = new TModelList();
        ret.setTModelInfoArrayList(new TModelInfoArrayList());
        ret.getTModelInfoArrayList().addAll(Beans.mapAll(r, "tModel", TModelInfo.class));
        return ret;
    }

    public BusinessDetail get_businessDetail(Get_businessDetail body) throws UDDIException {
        Element r = call(url, get("get_businessDetail", "businessKey", body.getBusinessKeys()));
        BusinessDetail ret = new BusinessDetail();
        ret.setBusinessEntityArrayList(new BusinessEntityArrayList());
        ret.getBusinessEntityArrayList().addAll(Beans.mapAll(r, "businessEntity", BusinessEntity.class));
        return ret;
    }

    public ServiceDetail get_serviceDetail(Get_serviceDetail body) throws UDDIException {
        Element r = call(url, get("get_serviceDetail", "serviceKey", body.getServiceKeys()));
        ServiceDetail ret = new ServiceDetail();
        ret.setBusinessServiceArrayList(new BusinessServiceArrayList());
        ret.getBusinessServiceArrayList().addAll(Beans.mapAll(r, "businessService", BusinessService.class));
        return ret;
    }

    public BindingDetail get_bindingDetail(Get_bindingDetail body) throws UDDIException {
        Element r = call(url, get("get_bindingDetail", "bindingKey", body.getBindingKeys()));
        BindingDetail ret = new BindingDetail();
        ret.setBindingTemplateArrayList(new BindingTemplateArrayList());
        ret.getBindingTemplateArrayList().addAll(Beans.mapAll(r, "bindingTemplate", BindingTemplate.class));
        return ret;
    }

    public TModelDetail get_tModelDetail(Get_tModelDetail body) throws UDDIException {
        Element r = call(url, get("get_tModelDetail", "tModelKey", body.getTModelKeys()));
        TModelDetail ret = new TModelDetail();
        ret.setTModelArrayList(new TModelArrayList());
        ret.getTModelArrayList().addAll(Beans.mapAll(r, "tModel", TModel.class));
        return ret;
    }
}
