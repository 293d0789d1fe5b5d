// Stand-in for the IDE host API (oracle.jdeveloper.asnav.model.AppServerRoot): only the members the plug-in calls.
package oracle.jdeveloper.asnav.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.DefaultFolder;
import oracle.ide.model.Element;

/** The navigator node of one application server connection. */
public class AppServerRoot extends DefaultFolder {
    private final String _name;

    public AppServerRoot(String name) {
        _name = name;
    }

    public String getShortLabel() {
        return _name;
    }

    public List<Element> getChildrenList() {
        List<Element> list = new ArrayList<Element>();
        for (Iterator it = getChildren(); it != null && it.hasNext();)
            list.add((Element)it.next());
        return list;
    }
}
