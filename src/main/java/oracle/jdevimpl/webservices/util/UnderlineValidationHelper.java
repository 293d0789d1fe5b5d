/*
 * Marks a text field, or a combo box's editor, with a red zigzag underline when its text fails the
 * abstract isValid check. Each document change snapshots the text and restarts a single-shot
 * timer, so validation runs on the event thread only after the text has been still for the delay.
 * The timer then stores the verdict and repaints. The underline is drawn by paintComponent, which
 * the owning field must call from its own painting; the combo-box constructor arranges this
 * through its custom editor.
 */
package oracle.jdevimpl.webservices.util;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import oracle.javatools.editor.highlight.UnderlinePainter;
import oracle.javatools.editor.highlight.ZigZagLinePainter;

public abstract class UnderlineValidationHelper implements DocumentListener {

    private static final int VALIDATION_TIMER_DELAY_MS = 500;

    private JTextField jTextField;

    /**
     * The listener reads jTextField, which init assigns. The timer is only started from changed(),
     * and that runs only after init has registered the document listener, so the field is set
     * before the timer can fire.
     */
    private final Timer _validationTimer =
        new Timer(VALIDATION_TIMER_DELAY_MS, new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
            // Validates the snapshot taken in changed(), not the live document. isValid runs on
            // the event thread because a Swing Timer fires there.
            _isValid = isValid(_text);
            jTextField.repaint();
        }
    });

    public abstract boolean isValid(String text);

    private final UnderlinePainter _underlinePainter =
        new ZigZagLinePainter(2, 1);

    /**
     * Starts true so nothing is underlined until the first validation has run.
     */
    private boolean _isValid = true;
    private String _text; // Actual String used for validation checks.

    public UnderlineValidationHelper(JTextField jTextField) {
        init(jTextField);
    }

    /**
     * The editor is built with this helper and installed on the combo box before init. This makes
     * init attach to the editor's own text field.
     */
    public UnderlineValidationHelper(JComboBox jComboBox) {
        ComboBoxEditor comboBoxEditor =
            new UnderLineComboBoxEditor(this);
        jComboBox.setEditor(comboBoxEditor);

        init((JTextField)comboBoxEditor.getEditorComponent());
    }

       private void init(JTextField jTextField){
        this.jTextField = jTextField;

        // Validate once, after the text has been unchanged for the delay.
        _validationTimer.setRepeats(false);

        jTextField.getDocument().addDocumentListener(this);
    }

    public JTextField getJTextField() {
        return jTextField;
    }

    public void paintComponent(Graphics g) {

        // Disabled or read-only fields are never underlined, even if the last validation failed.
        if (jTextField.isEnabled() &&
            jTextField.isEditable() &&
            !_isValid) {
            Insets insets = jTextField.getInsets();
            FontMetrics fm = jTextField.getFontMetrics(jTextField.getFont());

            int start = 0;     // Start underlining at the start of the text
            int end = jTextField.getText().length();  // End underlining at the end of the text

            try {

                Rectangle startRect = jTextField.modelToView(start);
                int left = startRect.x;

                // end is the position just after the last character.
                Rectangle endRect = jTextField.modelToView(end);
                // Width runs from the first character's left edge to the right edge of the
                // end-position rectangle. With startRect.x 3, endRect.x 60 and endRect.width 1,
                // the underline is 58 pixels wide.
                int width = endRect.x + endRect.width - startRect.x;

                int yTop = insets.top;
                int yBaseline = fm.getHeight();
                int descent = fm.getDescent();

                // Paint the underline
                _underlinePainter.paintUnderline(g, Color.RED, left, width, yTop, yBaseline, descent);
            }
            catch(BadLocationException ble) {
                ble.printStackTrace();
            }
        }
    }

    // Called on every document change.  Schedules a revalidation.
    public final void changed() {
        // Note:  An empty text field without focus is not revalidated.
        if (jTextField.isFocusOwner() || jTextField.getDocument().getLength() != 0) {
            Document doc = jTextField.getDocument();
            try
            {
                _text = doc.getText(0, doc.getLength());
            }
            catch ( BadLocationException blx )
            {
                // If reading fails, the snapshot becomes an empty string so the pending validation
                // still has text to check.
                _text = "";
            }
            // Restarting cancels any pending fire. Typing "http" with under 500 ms between keys
            // therefore yields one validation of "http", half a second after the last key.
            _validationTimer.restart();
        }
    }

    public void insertUpdate(DocumentEvent e) { changed(); }

    public void removeUpdate(DocumentEvent e) { changed(); }

    /**
     * Attribute-only changes also reschedule validation.
     */
    public void changedUpdate(DocumentEvent e) { changed(); }

    class UnderLineComboBoxEditor extends BasicComboBoxEditor {
        private UnderlineValidationHelper underlineValidation = null;

        public UnderLineComboBoxEditor(UnderlineValidationHelper underlineValidation) {
            this.underlineValidation = underlineValidation;

            // Replacing the protected editor field of BasicComboBoxEditor makes getEditorComponent
            // return this subclass, which the outer constructor then casts to JTextField.
            this.editor =
            new JTextField("", 9) {
                public void setText(String s) {
                    // Skipping an unchanged setText avoids the remove and insert document events
                    // it would fire, which would otherwise reschedule validation whenever the
                    // combo box resets the same text.
                    if (getText().equals(s)) {
                        return;
                    }
                    super.setText(s);
                }

                protected void paintComponent(Graphics g) {
                    super.paintComponent(g);
                    // Draws the underline after the field's own painting so it appears over the
                    // text.
                    UnderLineComboBoxEditor.this.underlineValidation.paintComponent(g);
                }
            };
        }
    }
}
