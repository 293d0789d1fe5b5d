// Stand-in for Oracle's UDDI client library (oracle.uddi.message.datatype.tmodel.TModel): only the members the plug-in calls.
package oracle.uddi.message.datatype.tmodel;

import java.util.List;

import oracle.uddi.message.UddiElement;
import oracle.uddi.message.util.CategoryBag;
import oracle.uddi.message.util.OverviewDoc;

import org.w3c.dom.Element;

public class TModel extends UddiElement {
    public TModel(Element e) {
        super(e);
    }

    public String getTModelKey() {
        return attr("tModelKey");
    }

    public String getName() {
        return childText("name");
    }

    public String getAuthorizedName() {
        return attr("authorizedName");
    }

    public String getOperator() {
        return attr("operator");
    }

    public List getDescriptionList() {
        return descriptions();
    }

    public OverviewDoc getOverviewDoc() {
        Element c = child("overviewDoc");
        return c == null ? null : new OverviewDoc(c);
    }

    public CategoryBag getCategoryBag() {
        Element c = child("categoryBag");
        return c == null ? null : new CategoryBag(c);
    }
}
