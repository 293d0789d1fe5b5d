/*
 * Builds a one-column form with three labelled inputs: a one-line name field, a one-line use-type
 * field and a scrollable multi-line description area. The constructor runs jbInit, which takes
 * each label's text and mnemonic from UDDIArb. It ties each label to its input so the mnemonic key
 * moves focus to that input. It then stacks the six components in grid rows 0 to 5. Only the
 * description scroller has a vertical weight, so it takes all extra height when the panel grows.
 * ContactsPanel uses this class as the first page of its contact dialog.
 */
package oracle.jdevimpl.webservices.uddi.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 *
 * Panel for entering person's primary contact details.
 *
 */
public class ContactDetailsPanel extends DefaultTraversablePanel {
    /**
     * Installed by jbInit; every add call below passes GridBagConstraints for this layout to read.
     */
    GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel m_nameLabel = new JLabel();
	JTextField m_tfName = new JTextField();
	JLabel m_useTypeLabel = new JLabel();
	JTextField m_useTypeField = new JTextField();	
	JLabel m_descriptionLabel = new JLabel();
    JScrollPane m_descriptionScroller = new JScrollPane();
    JTextArea m_descriptionArea = new JTextArea();

    public ContactDetailsPanel() {
        try {
            jbInit();
        } catch (Exception e) {
        }
    }

    private void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		m_nameLabel.setText(UDDIArb.getString(270));
		m_nameLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(271));
		// Binding the label to the field makes the mnemonic from 271 move focus to the name field
		// rather than to the label.
		m_nameLabel.setLabelFor(m_tfName);
		m_useTypeLabel.setText(UDDIArb.getString(272));
		m_useTypeLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(273));
		m_useTypeLabel.setLabelFor(m_useTypeField);
		m_descriptionLabel.setText(UDDIArb.getString(274));
		m_descriptionLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(275));
		m_descriptionLabel.setLabelFor(m_descriptionArea);
        // Labels get bottom inset 1 and fields top inset 0, so a label sits 1 pixel above its
        // field. A field's bottom inset 2 plus the next label's top inset 2 leaves 4 pixels
        // between groups. Labels keep weightx 0 and no fill, while fields use weightx 1.0 with
        // HORIZONTAL fill and stretch to the panel width.
        this.add(m_nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 1, 2), 0, 0));
        this.add(m_tfName, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 2, 2), 0, 0));
        this.add(m_useTypeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 1, 2), 0, 0));
        this.add(m_useTypeField, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 2, 2), 0, 0));
        this.add(m_descriptionLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 1, 2), 0, 0));
        // Adding the area to the viewport makes it the scroller's view, so long descriptions
        // scroll instead of pushing the layout.
        m_descriptionScroller.getViewport().add(m_descriptionArea, null);
        // This is the only component with weighty 1.0 and BOTH fill, so all spare height and width
        // go to the description area.
        this.add(m_descriptionScroller, new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 2, 2, 2), 0, 0));
    }
}
