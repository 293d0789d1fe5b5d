// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.category.v3.struct.CategoryList): only the members the plug-in calls.
package org.systinet.uddi.client.category.v3.struct;

import org.systinet.uddi.client.v3.struct.KeyedReference;

public class CategoryList {
    private CategoryArrayList categoryArrayList;

    public CategoryArrayList getCategoryArrayList() {
        return categoryArrayList;
    }

    public void setCategoryArrayList(CategoryArrayList categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
    }
}
