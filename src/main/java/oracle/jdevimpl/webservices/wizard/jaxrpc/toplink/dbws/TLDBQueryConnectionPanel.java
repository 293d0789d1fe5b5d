/*
 * Provides the connection page for a query-based TopLink database web service. It reuses the base
 * connection panel as is, adds no controls and writes nothing extra to the model, so only the
 * service name it reports differs.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.WebServicesArb;

public class TLDBQueryConnectionPanel extends TLDBBaseConnectionPanel {
    
    public static final String NAME = "DB_QUERY_CONNECTION_PANEL";

    public TLDBQueryConnectionPanel() {
        super();
    }

    public TLDBQueryConnectionPanel(Boolean packageFixed, Boolean projectFixed) {
        super(packageFixed, projectFixed);
    }
    
    public void onEntry(TraversableContext ctx) {
        super.onEntry(ctx);
    }
    
    public void onExit(TraversableContext ctx) throws TraversalException {
        super.onExit(ctx);
    }

    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return "";
    }

    /**
     * No rows are added, so the page shows only the base panel's controls.
     */
    protected void subBuildLayout(LayoutBuilder lb) {
    }

    protected void subUpdateModel(TraversableContext ctx) {}    // no package part

    protected String getServiceName() {
        return WebServicesArb.getString(1648);
    }
}
