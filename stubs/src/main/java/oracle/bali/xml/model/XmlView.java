// Stand-in for the IDE host API (oracle.bali.xml.model.XmlView): only the members the plug-in calls.
package oracle.bali.xml.model;

/** A view of an XML model shown by an editor. */
public class XmlView {
    private final XmlContext _context;

    public XmlView(XmlContext context) {
        _context = context;
    }

    public XmlContext getContext() {
        return _context;
    }
}
