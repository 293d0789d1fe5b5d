// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.TModelArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class TModelArrayList extends java.util.ArrayList<TModel> {
}
