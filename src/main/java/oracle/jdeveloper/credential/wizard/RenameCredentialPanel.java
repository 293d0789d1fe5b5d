/*
 * Asks for a new credential name in a one-field dialog and passes it back through the traversal
 * context. onEntry reads the current name stored under RENAME_CREDENTIAL. onExit rejects a blank
 * name or one already in the CREDENTIAL_NAMES list, then stores the new name under the same key.
 */
package oracle.jdeveloper.credential.wizard;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.credential.model.CredentialsArb;

public class RenameCredentialPanel extends JPanel 
                                   implements Traversable {
   /**
    * This context key holds the current name on entry and the accepted new name on exit.
    */
   public static final String RENAME_CREDENTIAL = "RENAME_CREDENTIAL"; // NOI18N required
   /**
    * This context key holds the List of names that a new name must not match; without it, onExit
    * returns at once and leaves RENAME_CREDENTIAL unchanged.
    */
   public static final String CREDENTIAL_NAMES = "CREDENTIAL_NAMES"; // NOI18N required
   // Hint
   private JLabel m_nameHint = new JLabel();
   
   // Labels
   private JLabel m_nameLabel = new JLabel();

   // Fields
   private JTextField m_nameText = new JTextField();

   /**
    * A null namespace returns false; otherwise the dialog is packed to fit its contents, then
    * shown, and the result of showDialog is returned.
    */
   public static boolean invokeAsDialog(Namespace datanamespace) {
      if (datanamespace == null) {
         return false;
      }
      TDialogLauncher dlg = 
         new TDialogLauncher(SwingUtils.getToplevelWindow(), 
                             CredentialsArb.getString(8),
                             new RenameCredentialPanel(), 
                             datanamespace);
      // Size the dialog to its contents before showing it
      JEWTDialog bubbleDialog = dlg.initDialog();
      bubbleDialog.pack();
      
      return dlg.showDialog();
   }

   public RenameCredentialPanel() {
      super();
      setupUI();
   }

   public void onEntry(TraversableContext dataContext) {
      if (dataContext == null) {
         return;
      }
      String oldName = (String) dataContext.get(RENAME_CREDENTIAL);
      // A null name leaves the field empty, because JTextComponent.setText treats null as empty
      // text.
      m_nameText.setText(oldName);
   }
   
   public Component getComponent() {
      return this;
   }

   public void onExit(TraversableContext dataContext) 
   throws TraversalException {
      if ( dataContext == null || !dataContext.contains(CREDENTIAL_NAMES)) {
         return;
      }
      List names = (List) dataContext.get(CREDENTIAL_NAMES);
      // Trimming is used only for the blank check, and the name is stored as typed, so " a" and
      // "a" count as different names in the duplicate check.
      String newName = m_nameText.getText();
      // Check for not null
      if ( newName == null || newName.trim().length() == 0) {         
         throw new TraversalException(CredentialsArb.getString(12),
                                      CredentialsArb.getString(11));
      }
      // Check for new name
      if (names.contains(newName)) {
         // List.contains compares with String.equals, so the match is exact and case-sensitive,
         // and keeping the old name fails whenever the list holds it.
         throw new TraversalException(CredentialsArb.getString(13),
                                      CredentialsArb.getString(11));
      }
      dataContext.put(RENAME_CREDENTIAL, newName);
   }

   public Object getExitTransition() {
      return null;
   }

   public String getHelpID() {
      return "f1_httpanalyzerprefrenamecred_html"; // NOI18N required
   }
   
   /**
    * Sets the hint and label texts, then lays out the hint across two columns, a gap of 15, and
    * the label and field on one row.
    */
   private void setupUI() {
      // Hint
      m_nameHint.setText(CredentialsArb.getString(9));
      
      // New Name Label
      ResourceUtils.resLabel(m_nameLabel, m_nameText, 
                             CredentialsArb.getString(10));
      
      //-------------------------------------------------------------------------------------------
      //- Layout
      //-------------------------------------------------------------------------------------------
      LayoutBuilder lb = new LayoutBuilder();
      
      lb.add(m_nameHint, LayoutBuilder.ZERO_INSETS, 2, false, true);
      lb.nl();
      lb.addVGap(15);
      lb.nl();
      lb.add(m_nameLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_nameText, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();
      lb.addToPanel(this);
   }
}
