// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.category.v3.struct.FindQualifier): only the members the plug-in calls.
package org.systinet.uddi.client.category.v3.struct;

public class FindQualifier {
    public static final String approximateMatch = "uddi:uddi.org:findqualifier:approximatematch";
    public static final String findByName = "findByName";
}
