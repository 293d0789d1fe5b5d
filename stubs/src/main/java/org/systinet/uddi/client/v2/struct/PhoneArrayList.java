// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.PhoneArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class PhoneArrayList extends java.util.ArrayList<Phone> {
}
