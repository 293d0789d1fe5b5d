// Stand-in for Oracle's UDDI client library (oracle.uddi.message.util.FindQualifiers): only the members the plug-in calls.
package oracle.uddi.message.util;

import java.util.ArrayList;
import java.util.List;

public class FindQualifiers {
    private List qualifiers = new ArrayList();

    public void setFindQualifierStringList(List qualifiers) {
        this.qualifiers = qualifiers;
    }

    public List getFindQualifierStringList() {
        return qualifiers;
    }
}
