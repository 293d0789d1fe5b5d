// Stand-in for the IDE host API (oracle.jdeveloper.audit.transform.TransformAdapter): base of the
// model-specific transform adapters the plug-in creates.
package oracle.jdeveloper.audit.transform;

import oracle.jdeveloper.audit.model.Location;
import oracle.jdeveloper.audit.service.Violation;

public abstract class TransformAdapter {
    private final java.util.List<oracle.ide.controller.Command> _later =
        new java.util.ArrayList<oracle.ide.controller.Command>();

    /** Runs the command once the transform's changes are saved. */
    public void invokeLater(oracle.ide.controller.Command command) {
        _later.add(command);
    }

    /** Runs (and forgets) the commands queued by invokeLater. */
    public void runLater() throws Exception {
        java.util.List<oracle.ide.controller.Command> commands =
            new java.util.ArrayList<oracle.ide.controller.Command>(_later);
        _later.clear();
        for (oracle.ide.controller.Command c : commands)
            c.doit();
    }

    public abstract TransformContext createContext(Transform transform, Violation violation, Location location);
}
