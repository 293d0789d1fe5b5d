/*
 * Shows one warning to the user in the IDE main window and reports whether they chose to go ahead.
 * isApproved picks one of three forms: a custom panel dialog if one was given, a yes/no
 * confirmation if confirmation is required, or else an information message that always counts as
 * approval. After approval it runs the optional approve action. If that action throws a
 * RuntimeException, an error dialog is shown and the result becomes false.
 */
package oracle.jdeveloper.webservices.model;

import oracle.ide.Ide;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Warning holds the warning text and title, or a warning dialog,
 * and an optional action to run once the warning is approved.
 *
 */
public class Warning {

    private String m_warningTitle;
    private String m_warningText;
    private boolean m_confirmationRequired;
    /**
     * When set, this dialog takes priority over the text and the confirmation flag, but the title
     * is still used as its dialog title.
     */
    private Traversable m_warningDialog;
    private Runnable m_approveAction;

    public Warning() {
    }

    public Warning(String warningTitle, String warningText, boolean confirmationRequired) {
        setWarningTitle(warningTitle);
        setWarningText(warningText);
        setConfirmationRequired(confirmationRequired);
    }
    
    /**
     * The title stays null unless setWarningTitle is called, so the launched dialog gets a null
     * title.
     */
    public Warning(Traversable warningDialog, Runnable approveAction) {
        m_warningDialog = warningDialog;
        m_approveAction = approveAction;
    }

    public void setWarningTitle(String warningTitle) {
        m_warningTitle = warningTitle;
    }

    public void setWarningText(String warningText) {
        m_warningText = warningText;
    }

    public void setConfirmationRequired(boolean confirmationRequired) {
        m_confirmationRequired = confirmationRequired;
    }

    public void setApproveAction(Runnable approveAction) {
        m_approveAction = approveAction;
    }
    /**
     * Determines whether or not to procede
     * @return true if yes, else false 
     */
    public boolean isApproved() {
        boolean result;
        if (m_warningDialog != null) {
            Namespace data = new Namespace();
            TDialogLauncher launcher =
                new TDialogLauncher(Ide.getMainWindow(), m_warningTitle, m_warningDialog, data);
            launcher.setPackDialog(true);
            result = launcher.showDialog();
        } else if (m_confirmationRequired) {
            // show the confirmation dialog
            result =
                MessageDialog.confirm(Ide.getMainWindow(), m_warningText, m_warningTitle, null);
        } else {
            // just show the warning text
            MessageDialog.information(Ide.getMainWindow(), m_warningText, m_warningTitle, null);
            result = true;
        }
        
        
        // The action runs only after the user approves, so a rejected warning has no side effects.
        if (result && m_approveAction != null) {
            try {
                m_approveAction.run();
            } catch (RuntimeException ex) {
                // If the exception wraps a cause, the cause's message is shown instead of the
                // wrapper's.
                Throwable cause = (ex.getCause() != null) ? ex.getCause() : ex;
                MessageDialog.error(Ide.getMainWindow(), cause.getMessage(), WebServicesArb.getString(511), null);
                result = false;
            }
        }
        
        return result;
        
    }

}
