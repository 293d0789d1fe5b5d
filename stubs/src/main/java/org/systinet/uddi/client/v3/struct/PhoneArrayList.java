// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.PhoneArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class PhoneArrayList extends java.util.ArrayList<Phone> {
}
