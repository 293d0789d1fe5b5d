/*
 * Puts the details, telephone and email pages into one MDDPanel navigator inside a TDialogLauncher
 * titled from key 268. It returns whatever the launcher's showDialog returns.
 */
package oracle.jdevimpl.webservices.uddi.ui;

import java.awt.Component;

import oracle.ide.panels.MDDPanel;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TDialogLauncher;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 *
 *  Panel for viewing and editing contact details for a UDDI publisher.
 *
 */
public class ContactsPanel {

    public boolean showDialog(Component parent) {
        Navigable[] panels = new Navigable[] {
            new Navigable(UDDIArb.getString(269), ContactDetailsPanel.class),
            new Navigable(UDDIArb.getString(276), ContactTelephonePanel.class),
            new Navigable(UDDIArb.getString(279), ContactEmailPanel.class)
        };
        MDDPanel mp = new MDDPanel(panels);
        TDialogLauncher launcher = new TDialogLauncher(parent, UDDIArb.getString(268), mp, null);

        // Expanding every node and selecting row 0 before showing means the dialog opens on the
        // first navigator entry.
        mp.expandTree1ToDepth(Integer.MAX_VALUE);
        mp.setTree1SelectionRow(0);
        return launcher.showDialog();
    }
}
