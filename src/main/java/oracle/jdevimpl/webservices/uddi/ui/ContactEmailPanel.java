/*
 * Lays out a labelled, scrollable email table with add, edit and remove buttons in a row beneath
 * it. jbInit sets the label and button texts and mnemonics from UDDIArb and points the label's
 * mnemonic at the table. It then places the components with GridBagConstraints. The button keys
 * 282–287 are the same as in ContactTelephonePanel, so both panels show matching button labels.
 * ContactsPanel shows this class as its email page.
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
 *Panel displaying list of email addresses for UDDI address.
 */
public class ContactEmailPanel extends DefaultTraversablePanel {
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel m_emailLabel = new JLabel();
    JScrollPane m_emailScroller = new JScrollPane();
    JButton m_addButton = new JButton();
    JButton m_editButton = new JButton();
    JButton m_removeButton = new JButton();
    JTable m_emailTable = new JTable();

    public ContactEmailPanel() {
        try {
            jbInit();
        } catch (Exception e) {
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(gridBagLayout1);
        m_emailLabel.setText(UDDIArb.getString(280));
        m_emailLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(281));
        // The label's mnemonic moves focus into the table, because a JLabel cannot take focus
        // itself.
        m_emailLabel.setLabelFor(m_emailTable);
        m_addButton.setText(UDDIArb.getString(282));
        m_addButton.setMnemonic(UDDIArb.getMnemonic(283));
        m_editButton.setText(UDDIArb.getString(284));
        m_editButton.setMnemonic(UDDIArb.getMnemonic(285));
        m_removeButton.setText(UDDIArb.getString(286));
        m_removeButton.setMnemonic(UDDIArb.getMnemonic(287));
        // The label's weightx 1.0 gives grid column 0 all spare width. As a result, the add
        // button, which shares column 0 and is anchored NORTHEAST, is pushed right against the
        // buttons in columns 1 and 2.
        this.add(m_emailLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 1, 2), 0, 0));
        m_emailScroller.getViewport().add(m_emailTable, null);
        // Spanning columns 0 to 2 with BOTH fill and weight 1,1 lets the table cover the full
        // width above all three buttons and take all spare height.
        this.add(m_emailScroller, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 2, 2, 2), 0, 0));
        this.add(m_addButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(1, 2, 2, 2), 0, 0));
        // Edit sits in grid column 2 and remove in column 1, so the buttons read add, remove, edit
        // from left to right at the panel's right edge.
        this.add(m_editButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(1, 2, 2, 2), 0, 0));
        this.add(m_removeButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(1, 2, 2, 2), 0, 0));
    }
}
