// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.UDDI_Inquiry_PortType): only the members the plug-in calls.
package org.systinet.uddi.client.v3;

import org.systinet.uddi.client.v3.struct.BindingDetail;
import org.systinet.uddi.client.v3.struct.BusinessDetail;
import org.systinet.uddi.client.v3.struct.BusinessList;
import org.systinet.uddi.client.v3.struct.Find_business;
import org.systinet.uddi.client.v3.struct.Find_service;
import org.systinet.uddi.client.v3.struct.Find_tModel;
import org.systinet.uddi.client.v3.struct.Get_bindingDetail;
import org.systinet.uddi.client.v3.struct.Get_businessDetail;
import org.systinet.uddi.client.v3.struct.Get_serviceDetail;
import org.systinet.uddi.client.v3.struct.Get_tModelDetail;
import org.systinet.uddi.client.v3.struct.ServiceDetail;
import org.systinet.uddi.client.v3.struct.ServiceList;
import org.systinet.uddi.client.v3.struct.TModelDetail;
import org.systinet.uddi.client.v3.struct.TModelList;

public interface UDDI_Inquiry_PortType {
    BusinessList find_business(Find_business body) throws UDDIException;

    ServiceList find_service(Find_service body) throws UDDIException;

    TModelList find_tModel(Find_tModel body) throws UDDIException;

    BusinessDetail get_businessDetail(Get_businessDetail body) throws UDDIException;

    ServiceDetail get_serviceDetail(Get_serviceDetail body) throws UDDIException;

    BindingDetail get_bindingDetail(Get_bindingDetail body) throws UDDIException;

    TModelDetail get_tModelDetail(Get_tModelDetail body) throws UDDIException;
}
