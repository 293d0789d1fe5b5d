// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.category.v3.CategoryApi): only the members the plug-in calls.
package org.systinet.uddi.client.category.v3;

import org.systinet.uddi.client.category.v3.struct.CategoryList;
import org.systinet.uddi.client.category.v3.struct.Find_category;
import org.systinet.uddi.client.v3.UDDIException;

public interface CategoryApi {
    CategoryList find_category(Find_category body) throws UDDIException;
}
