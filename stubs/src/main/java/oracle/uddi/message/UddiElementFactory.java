// Stand-in for Oracle's UDDI client library (oracle.uddi.message.UddiElementFactory): only the members the plug-in calls.
package oracle.uddi.message;

import oracle.uddi.message.util.CategoryBag;
import oracle.uddi.message.util.FindQualifiers;
import oracle.uddi.message.util.KeyedReference;
import oracle.uddi.message.util.TModelBag;

public class UddiElementFactory {
    public CategoryBag createCategoryBag() {
        return new CategoryBag();
    }

    public KeyedReference createKeyedReference() {
        return new KeyedReference();
    }

    public FindQualifiers createFindQualifiers() {
        return new FindQualifiers();
    }

    public TModelBag createTModelBag() {
        return new TModelBag();
    }
}
