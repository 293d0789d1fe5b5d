// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.NameArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class NameArrayList extends java.util.ArrayList<Name> {
}
