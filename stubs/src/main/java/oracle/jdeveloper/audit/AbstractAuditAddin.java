// Stand-in for the IDE host API (oracle.jdeveloper.audit.AbstractAuditAddin): only the members the plug-in calls.
package oracle.jdeveloper.audit;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Addin;

/**
 * An addin that hands its analyzer classes to the host's audit service; initialize registers them
 * so that {@link Auditor} runs them.
 */
public abstract class AbstractAuditAddin implements Addin {
    public abstract Class[] getAnalyzers();

    public void initialize() {
        for (Class c : getAnalyzers()) {
            Auditor.register(c);
        }
    }
}
