// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.Inquire): only the members the plug-in calls.
package org.systinet.uddi.client.v2;

import org.systinet.uddi.client.v2.struct.BindingDetail;
import org.systinet.uddi.client.v2.struct.BusinessDetail;
import org.systinet.uddi.client.v2.struct.Find_service;
import org.systinet.uddi.client.v2.struct.Find_tModel;
import org.systinet.uddi.client.v2.struct.Get_bindingDetail;
import org.systinet.uddi.client.v2.struct.Get_businessDetail;
import org.systinet.uddi.client.v2.struct.Get_serviceDetail;
import org.systinet.uddi.client.v2.struct.Get_tModelDetail;
import org.systinet.uddi.client.v2.struct.ServiceDetail;
import org.systinet.uddi.client.v2.struct.ServiceList;
import org.systinet.uddi.client.v2.struct.TModelDetail;
import org.systinet.uddi.client.v2.struct.TModelList;

public interface Inquire {
    ServiceList find_service(Find_service body) throws UDDIException;

    TModelList find_tModel(Find_tModel body) throws UDDIException;

    BusinessDetail get_businessDetail(Get_businessDetail body) throws UDDIException;

    ServiceDetail get_serviceDetail(Get_serviceDetail body) throws UDDIException;

    BindingDetail get_bindingDetail(Get_bindingDetail body) throws UDDIException;

    TModelDetail get_tModelDetail(Get_tModelDetail body) throws UDDIException;
}
