// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.v3.struct.ResultArrayList): only the members the plug-in calls.
package org.systinet.uddi.client.v3.struct;

public class ResultArrayList extends java.util.ArrayList<Result> {
}
