/*
 * Shows a one-page dialog asking for a URL and returns the parsed java.net.URL, or null when the
 * dialog is not accepted. A document listener keeps OK enabled only while the field holds
 * non-blank text. When the dialog closes, a vetoable listener parses the text through commit and
 * refuses the close on malformed input. getURL then hands back the value commit stored.
 */
package oracle.jdevimpl.webservices.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.help.HelpSystem;
import oracle.ide.resource.ComponentArb;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.dialogs.MessageDialog;

public class UrlPanel extends JPanel {
    private JLabel _lbl;
    private JTextField _fld;
    private URL _url;
    private JEWTDialog _dlg;

    private static final String ADD_URL_HELP_ID = "f1_idedaddurl_html";

    public UrlPanel() {
        _lbl = new JLabel();
        _fld = new UrlTextField();

        setLayout(new GridBagLayout());

        ResourceUtils.resLabel(_lbl, _fld, ComponentArb.getString(17));

        // Update the OK button enablement as the url text changes.
        Document doc = _fld.getDocument();
        doc.addDocumentListener(
            new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
                _updateOK();
            }
            public void insertUpdate(DocumentEvent e) {
                _updateOK();
            }
            public void removeUpdate(DocumentEvent e) {
                _updateOK();
            }
        });

        // The label sits in row 0 at its natural size. The field in row 1 takes all extra space
        // but stretches only horizontally.
        add(_lbl, new GridBagConstraints(
            0, 0,
            1, 1,
            0.0, 0.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE,
            new Insets(4,4,2,2),
            0, 0));
        add(_fld, new GridBagConstraints(
            0, 1,
            1, 1,
            1.0, 1.0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(2,2,2,2),
            0, 0));
    }

    private void _updateOK() {
        // The document listener exists before promptForURL creates the dialog, so this check
        // covers edits made earlier. Whitespace-only text keeps OK disabled.
        if (_dlg != null)
            _dlg.setOKButtonEnabled(_fld.getText().trim().length() > 0);
    }

    private boolean commit() {
        String txt = _fld.getText();
        try {
            // Text without a protocol prefix, such as a bare host name, makes the URL constructor
            // throw MalformedURLException, leaving _url unassigned.
            _url = new URL(txt);
        } catch (MalformedURLException mue) {
            MessageDialog.error(this, ComponentArb.format(
                15, txt), IdeArb.getString(
                236), null);
            // After the error message, focus returns to the field so the user can correct the
            // text.
            _fld.requestFocus();
        }

        // This is true only once a URL object is stored, which lets the veto listener keep the
        // dialog open otherwise.
        return _url != null;
    }

    private URL getURL() {
        return _url;
    }

    public URL promptForURL(Component parent) {
        // Veto dlg close if the URL is not valid.
        VetoableChangeListener l = new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt) throws
                PropertyVetoException {

                if (JEWTDialog.isDialogClosingEvent(evt)) {
                    // Throwing PropertyVetoException stops the close, so the dialog stays open
                    // with the error shown.
                    if (!UrlPanel.this.commit())
                        throw new PropertyVetoException("no", evt);
                }
            }
        };

        HelpSystem.getHelpSystem().registerTopic(
            this,
            ADD_URL_HELP_ID);
        _dlg = OnePageWizardDialogFactory.createJEWTDialog(
            parent,
            this,
            _fld,
            ComponentArb.getString(16),
            JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL | JEWTDialog.BUTTON_HELP);
        _dlg.addVetoableChangeListener(l);
        // OK starts disabled because the field is empty, and the document listener enables it once
        // text is typed.
        _dlg.setOKButtonEnabled(false);
        // A false result from runDialog yields null; otherwise the URL stored by commit is
        // returned.
        return _dlg.runDialog() ? getURL() : null;
    }    
}
