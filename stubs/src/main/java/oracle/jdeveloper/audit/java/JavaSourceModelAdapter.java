// Stand-in for the IDE host API (oracle.jdeveloper.audit.java.JavaSourceModelAdapter): only the members the plug-in calls.
package oracle.jdeveloper.audit.java;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.audit.model.ModelAdapter;
import oracle.jdeveloper.java.JavaManager;

/** An audited Java file: its source model; the constructs are its source elements. */
public class JavaSourceModelAdapter extends ModelAdapter {
    private final SourceFile _file;
    private SourceTransaction _transaction;

    public JavaSourceModelAdapter(SourceFile file, Node node, Project project, Workspace workspace) {
        super(node, project, workspace);
        _file = file;
    }

    public SourceFile getSourceFile() {
        return _file;
    }

    public JavaManager getJavaManager() {
        return JavaManager.getJavaManager(getProject());
    }

    public Object getRoot() {
        return _file;
    }

    public void beginEdit() throws Exception {
        if (_transaction == null)
            _transaction = _file.beginTransaction();
    }

    public void save() throws Exception {
        if (_transaction != null) {
            _transaction.commit();
            _transaction = null;
        }
    }
}
