// Stand-in for the IDE host API (oracle.jdeveloper.audit.analyzer.AuditContext): only the members the plug-in calls.
package oracle.jdeveloper.audit.analyzer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.audit.Auditor;
import oracle.jdeveloper.audit.model.FileDependency;
import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.model.ModelAdapter;

/** What an analyzer sees while the host walks one model: the model, the project and the reports. */
public class AuditContext {
    private final ModelAdapter _model;
    private final Context _ideContext;
    private final List<ViolationReport> _reports;
    private final List<FileDependency> _dependencies = new ArrayList<FileDependency>();

    public AuditContext(ModelAdapter model, Context ideContext, List<ViolationReport> reports) {
        _model = model;
        _ideContext = ideContext;
        _reports = reports;
    }

    public ModelAdapter getModelAdapter() {
        return _model;
    }

    public Project getProject() {
        return _model.getProject();
    }

    public Workspace getWorkspace() {
        return _model.getWorkspace();
    }

    public Context getIdeContext() {
        return _ideContext;
    }

    /** The model of another file of the same project (the current one when the URL is its own). */
    public ModelAdapter getModel(Class type, URL url) {
        if (url == null || url.equals(_model.getURL()))
            return _model;
        return Auditor.createModel(url, getProject(), getWorkspace());
    }

    public ViolationReport report(Rule rule, Object construct) {
        return report(rule, _model, construct);
    }

    public ViolationReport report(Rule rule, ModelAdapter model, Object construct) {
        ViolationReport report = new ViolationReport(rule, new Location(model, construct));
        if (rule.isEnabled())
            _reports.add(report);
        return report;
    }

    public void addDependency(FileDependency dependency) {
        _dependencies.add(dependency);
    }
}
