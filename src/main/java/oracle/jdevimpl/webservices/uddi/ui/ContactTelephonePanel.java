/*
 * Lays out a labelled, scrollable telephone table with add, edit and remove buttons below it,
 * using the same grid as ContactEmailPanel. jbInit takes the label text from keys 277 and 278, and
 * the button texts from the same keys 282–287 that the email panel uses. The label's mnemonic
 * points at the table. ContactsPanel shows this class as its telephone page.
 */
package oracle.jdevimpl.webservices.uddi.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 *
 * Panel displaying list of telephone numbers for UDDIAddress.
 */
public class ContactTelephonePanel extends DefaultTraversablePanel {
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel m_telnoLabel = new JLabel();
    JScrollPane m_telnoScroller = new JScrollPane();
    JButton m_addButton = new JButton();
    JButton m_editButton = new JButton();
    JButton m_removeButton = new JButton();
    JTable m_telnoTable = new JTable();

    public ContactTelephonePanel() {
        try {
            jbInit();
        } catch (Exception e) {
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(gridBagLayout1);
        m_telnoLabel.setText(UDDIArb.getString(277));
        m_telnoLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(278));
        // The label's mnemonic moves focus into the table, because a JLabel cannot take focus
        // itself.
        m_telnoLabel.setLabelFor(m_telnoTable);
        m_addButton.setText(UDDIArb.getString(282));
        m_addButton.setMnemonic(UDDIArb.getMnemonic(283));
        m_editButton.setText(UDDIArb.getString(284));
        m_editButton.setMnemonic(UDDIArb.getMnemonic(285));
        m_removeButton.setText(UDDIArb.getString(286));
        m_removeButton.setMnemonic(UDDIArb.getMnemonic(287));
        // The label's weightx 1.0 gives column 0 all spare width. The NORTHEAST-anchored add
        // button in column 0 is therefore pushed right against remove in column 1 and edit in
        // column 2.
        this.add(m_telnoLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 1, 2), 0, 0));
        m_telnoScroller.getViewport().add(m_telnoTable, null);
        // The scroller spans all three button columns and, with weight 1,1 and BOTH fill, absorbs
        // all spare space.
        this.add(m_telnoScroller, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 2, 2, 2), 0, 0));
        this.add(m_addButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(1, 2, 2, 2), 0, 0));
        // Edit sits in column 2 and remove in column 1, so left to right the buttons read add,
        // remove, edit.
        this.add(m_editButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(1, 2, 2, 2), 0, 0));
        this.add(m_removeButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(1, 2, 2, 2), 0, 0));
    }
}
