/*
 * Adds the analyzer's message actions to context menus. It acts only when the menu's view is an
 * AbstractHTTPEditor and adds nothing to any other view.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.jdevimpl.webservices.tcpmonitor.controller.AnalyzerController;

public class HTTPEditorContextMenuListener implements ContextMenuListener {

    public HTTPEditorContextMenuListener() {
    }

    public void menuWillShow(ContextMenu contextMenu) {
        if (contextMenu.getContext().getView() instanceof AbstractHTTPEditor) {
            // A separator sets these items apart from entries already in the menu. The items
            // appear in the order of the add calls below.
            contextMenu.addSeparator();
            contextMenu.add(contextMenu.createMenuItem(IdeAction.get(AnalyzerController.SAVE_WSI)));
            contextMenu.add(contextMenu.createMenuItem(IdeAction.get(AnalyzerController.SWITCH)));
            contextMenu.add(contextMenu.createMenuItem(IdeAction.get(AnalyzerController.PREVIOUS_MSG)));
            contextMenu.add(contextMenu.createMenuItem(IdeAction.get(AnalyzerController.NEXT_MSG)));
            contextMenu.add(contextMenu.createMenuItem(IdeAction.get(AnalyzerController.RESEND_MSG)));
            contextMenu.add(contextMenu.createMenuItem(IdeAction.get(AnalyzerController.COPY_REQUEST)));
            contextMenu.add(contextMenu.createMenuItem(IdeAction.get(AnalyzerController.WSI_ANALYZE)));
            contextMenu.add(contextMenu.createMenuItem(IdeAction.get(AnalyzerController.FIND_IN_HISTORY)));
        }
    }

    /**
     * Nothing was kept when the menu was shown, so nothing needs undoing here.
     */
    public void menuWillHide(ContextMenu contextMenu) {
    }

    public boolean handleDefaultAction(Context context) {
        // Always returns false; this listener never handles the default action itself.
        return false;
    }
}
