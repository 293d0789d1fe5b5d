// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.PersonNameArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class PersonNameArrayList extends java.util.ArrayList<PersonName> {
}
