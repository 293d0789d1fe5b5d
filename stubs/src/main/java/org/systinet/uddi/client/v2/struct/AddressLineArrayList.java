// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.AddressLineArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class AddressLineArrayList extends java.util.ArrayList<AddressLine> {
}
