// Stand-in for the IDE host API (oracle.bali.xml.gui.swing.util.UIUtils): only the members the plug-in calls.
package oracle.bali.xml.gui.swing.util;

import javax.swing.JTable;

/** Sets up and tears down tables the XML editor's panels use. */
public class UIUtils {
    public static void initializeJTable(JTable table) {
        table.setFillsViewportHeight(true);
        table.getTableHeader().setReorderingAllowed(false);
    }

    public static void diposeJTable(JTable table) {
        if (table.isEditing() && table.getCellEditor() != null)
            table.getCellEditor().stopCellEditing();
    }
}
