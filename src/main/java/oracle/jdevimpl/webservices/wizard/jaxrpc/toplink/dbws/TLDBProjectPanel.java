/*
 * Provides the project-selection page of the TopLink database web service wizard by reusing the
 * PL/SQL project panel, adding its own help ID and a stricter rule for which platforms the project
 * may target.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws;

import java.awt.Component;

import oracle.ide.model.Workspace;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLProjectPanel;

public class TLDBProjectPanel extends PLSQLProjectPanel {
    
    public static final String NAME = "TLDB_PROJECT_PANEL";

    public TLDBProjectPanel(String projectHintText, Workspace ws, String connectionName, String packageName) {
       super(projectHintText, ws, connectionName, packageName);
    }
    
    public void onExit(TraversableContext ctx) throws TraversalException {
        super.onExit(ctx);
    }

    public String getHelpID() {
        return "f1_wscreate14plsqlwizardproject_html";
    }

    public Component getComponent() {
        return this;
    }
    
    /**
     * Rejects J2EE 1.3 and every platform in either JAX-RPC set.
     */
    protected boolean isPlatformUnsupported(PlatformUtils.Platform p) {
        return (p == PlatformUtils.Platform.J2EE_13 || PlatformUtils.JAXRPC_WLS_VALIDSET.contains(p) || PlatformUtils.JAXRPC_VALIDSET.contains(p));
    }
}
