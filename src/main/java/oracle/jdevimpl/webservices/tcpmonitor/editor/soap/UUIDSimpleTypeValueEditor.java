package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.UUID;

import javax.swing.JButton;
import javax.swing.JComponent;

import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.jdevimpl.webservices.tcpmonitor.editor.EditorArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.URIComboBox;
import oracle.jdevimpl.webservices.tcpmonitor.editor.URLComboBox;
import oracle.webservices.mdds.AtomicPrototype;

/**
 * The editor supporting a String UUID type.
 */
public class UUIDSimpleTypeValueEditor extends SimpleTypeValueEditor<JComponent> {
   
   /**
    * The string components used.
    * 
    * @return array of JComponents.
    */
   private static JComponent[] getThings() {
      // Static because it runs inside the super call, before the instance is initialised. The
      // order is fixed: index 0 is the field that gets the path key and focus, and index 1 is the
      // button.
      final URLComboBox field = new URIComboBox("UUID", "uuid");
      JButton generate = new JButton(OracleIcons.getIcon("new.png"));
      generate.setBorder(null);
      generate.setRolloverEnabled(true);
      generate.setToolTipText(EditorArb.getString(4));
      generate.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            // Replaces the field's value with a fresh random UUID.
            field.setSelectedURL(nextUUID());
         }
         });
      
      return new JComponent[] {field, generate};
   }

   /**
    * Generate a new uuid.
    * 
    * @return
    */
   private static String nextUUID() {
      // Prefixes "uuid:", giving "uuid:" followed by 36 characters in 8-4-4-4-12 hex groups.
      return "uuid:" + UUID.randomUUID().toString();
   }
   
   /**
    * @param prototype The AtomicPrototype for the type represented
    * @param parentPathKey The path key of the parentViewController.
    * @param rowTitle The title of the editor row.
    * @param mandatory True if the type is mandatory.
    * @param displayOnly True if only the value is displayed in the editor.
    */
   public UUIDSimpleTypeValueEditor(AtomicPrototype prototype, String parentPathKey, 
                                    String rowTitle, boolean mandatory, boolean displayOnly, 
                                    AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo) {
      super (prototype, parentPathKey, rowTitle, mandatory, displayOnly, extensInfo,
             getThings());
      
      if (displayOnly) {
         getComponent().setEditable(false);
         // The button has no read-only mode, so it is disabled instead.
         getButton().setEnabled(false);
      } else {
         getComponent().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               validateField();
            }
         });
         
         getComponent().setURLChangeable(true);
      }
   }

   /**
    * Get the highlighted text.
    * 
    * @return Get the highlighted text.
    */
   @Override
   protected String getText() {
      return getComponent().getSelectedURL();
   }

   /**
    * Set the highlighted text.
    * 
    * @param text the text.
    */
   @Override
   protected void setText(String text) {
      getComponent().setSelectedURL(text);
   }
   
   private URLComboBox getComponent() {
      // Index 0 from getThings.
      return (URLComboBox) m_components[0];
   }
   
   private JButton getButton() {
      // Index 1 from getThings.
      return (JButton) m_components[1];
   }
}
