// Stand-in for Systinet's UDDI client library (org.systinet.uddi.client.category.v3.CategoryStub): only the members the plug-in calls.
// Its calls go to the replacement registry (host.uddi) at the category URL.
package org.systinet.uddi.client.category.v3;

import java.io.IOException;

import host.uddi.Beans;
import host.uddi.Registry;
import host.uddi.RegistryClient;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.category.v3.struct.Category;
import org.systinet.uddi.client.category.v3.struct.CategoryArrayList;
import org.systinet.uddi.client.category.v3.struct.CategoryList;
import org.systinet.uddi.client.category.v3.struct.Find_category;
import org.systinet.uddi.client.v3.UDDIException;
import org.systinet.uddi.client.v3.struct.KeyedReference;
import org.w3c.dom.Element;

public class CategoryStub implements CategoryApi {
    private final String url;

    private CategoryStub(String url) {
        this.url = url;
    }

    public static CategoryApi getInstance(String url) throws javax.xml.soap.SOAPException {
        return new CategoryStub(url);
    }

    public CategoryList find_category(Find_category body) throws UDDIException {
        Element req = RegistryClient.request("find_category");
        // Only the keyed reference goes into the request. Any find qualifiers set on the body are
        // not sent here, unlike the library's stub, which sends the whole request to the registry.
        KeyedReference k = body.getKeyedReference();
        if (k != null)
            RegistryClient.addKeyedReference(req, k.getTModelKey(), k.getKeyName(), k.getKeyValue());
        Element r;
        try {
            r = RegistryClient.call(url, req);
        } catch (Registry.Fault f) {
            throw new UDDIException(f.errCode, f.errno, f.getMessage());
        } catch (IOException e) {
            throw new RuntimeWrappedException(e);
        }
        CategoryList ret = new CategoryList();
        ret.setCategoryArrayList(new CategoryArrayList());
        for (KeyedReference kr : Beans.mapAll(r, "keyedReference", KeyedReference.class)) {
            Category c = new Category();
            c.setKeyedReference(kr);
            ret.getCategoryArrayList().add(c);
        }
        return ret;
    }
}
