/*
 * Keeps an editable combo box's tooltip equal to the text in its editor. addToComboBox attaches
 * one instance in two places: as an action listener on the combo box and as a document listener on
 * the editor text field's document. On every event the instance re-reads the whole document and
 * sets the tooltip, passing null for empty text so that no tooltip is shown.
 */
package oracle.jdevimpl.webservices.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Quick and dirty class to update the tooltip.
 */
public class ComboBoxTooltipUpdater
    implements ActionListener, DocumentListener
{
    private JComboBox m_comboBox;
    private Document m_doc;


    /**
     * Private, so instances come only from addToComboBox, which registers each one on both event
     * sources.
     */
    private ComboBoxTooltipUpdater(JComboBox comboBox, Document doc) {
        m_comboBox = comboBox;
        m_doc = doc;
    }

    /**
     * A selection or an Enter in the combo box can change the editor text, so the tooltip is
     * refreshed here as well as on document edits.
     */
    public void actionPerformed(ActionEvent e) {
        updateToolTip();
    }

    public void changedUpdate(DocumentEvent e) {
        updateToolTip();
    }

    public void insertUpdate(DocumentEvent e) {
        updateToolTip();
    }

    public void removeUpdate(DocumentEvent e) {
        updateToolTip();
    }

    private void updateToolTip() {
        String tooltip = null;
        try {
            tooltip = m_doc.getText(0, m_doc.getLength());
            if (tooltip.length() == 0) tooltip = null;
        }
        catch (BadLocationException ex) {}
        m_comboBox.setToolTipText(tooltip);
    }


    /** Convenience method */
    public static void addToComboBox(JComboBox comboBox) {
        // Combo boxes that are not editable get no listener, and neither do those whose editor
        // component is not a JTextField.
        if (!comboBox.isEditable()) return;
        Component comp = comboBox.getEditor().getEditorComponent();
        if (comp instanceof JTextField) {
            Document doc = ((JTextField)comp).getDocument();
            ComboBoxTooltipUpdater updater =
                new ComboBoxTooltipUpdater(comboBox, doc);
            comboBox.addActionListener(updater);
            doc.addDocumentListener(updater);
        }
    }
}
