// Stand-in for the IDE host API (oracle.jdevimpl.audit.xml.XmlModelAdapter): only the members the plug-in calls.
package oracle.jdevimpl.audit.xml;

import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.audit.model.ModelAdapter;

/** An audited XML file: its XML model; the constructs are the document's DOM nodes. */
public class XmlModelAdapter extends ModelAdapter {
    private final XmlModel _model;

    public XmlModelAdapter(XmlModel model, Node node, Project project, Workspace workspace) {
        super(node, project, workspace);
        _model = model;
    }

    public XmlModel getXmlModel() {
        return _model;
    }

    public Object getRoot() {
        return _model.getDocument();
    }

    public void beginEdit() throws Exception {
        if (!_model.isInTransaction())
            _model.startTransaction("audit fix");
    }

    public void save() throws Exception {
        if (_model.isInTransaction())
            _model.commitTransaction(true);
    }
}
