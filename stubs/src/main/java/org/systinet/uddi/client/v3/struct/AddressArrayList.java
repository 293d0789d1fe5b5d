// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.AddressArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class AddressArrayList extends java.util.ArrayList<Address> {
}
