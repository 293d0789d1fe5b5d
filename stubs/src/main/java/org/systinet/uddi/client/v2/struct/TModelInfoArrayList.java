// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.TModelInfoArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class TModelInfoArrayList extends java.util.ArrayList<TModelInfo> {
}
