// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v2.struct.EmailArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v2.struct;

public class EmailArrayList extends java.util.ArrayList<Email> {
}
