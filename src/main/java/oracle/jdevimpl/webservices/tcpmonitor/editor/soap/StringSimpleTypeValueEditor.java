package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.webservices.mdds.AtomicPrototype;

/**
 * The editor panel supporting a String simple type.
 */
public class StringSimpleTypeValueEditor extends SimpleTypeValueEditor<JTextField> {

   /**
    * Constructor
    * 
    * @param prototype The AtomicPrototype for the type represented
    * @param parentPathKey The path key of the parentViewController.
    * @param rowTitle The title of the editor row.
    * @param password True if a password field is used.
    * @param mandatory True if the type is mandatory.
    * @param displayOnly True if only the value is displayed in the editor.
    */
   public StringSimpleTypeValueEditor(AtomicPrototype prototype, String parentPathKey, 
                                      String rowTitle, boolean password, boolean mandatory, 
                                      boolean displayOnly, AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo) {
      // JPasswordField extends JTextField, so the cast in getTextComponent holds for either
      // choice.
      super (prototype, parentPathKey, rowTitle, mandatory, displayOnly, extensInfo, 
             password ? new JPasswordField() : new JTextField());
      
      if (displayOnly) {
         // Display-only rows get no listener, so their text is never validated here.
         getTextComponent().setEditable(false);
      } else {
         // Ten columns sets the preferred width. Validation then runs on every insert, removal or
         // attribute change of the text.
         getTextComponent().setColumns(10);
         
         getTextComponent().getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
               validateField();
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
               validateField();
            }
            @Override
            public void changedUpdate(DocumentEvent e) {
               validateField();
            }
         });
      }
   }
   
   /**
    * Get the highlighted text.
    * 
    * @return Get the highlighted text.
    */
   @Override
   protected String getText() {
      return getTextComponent().getText();
   }

   /**
    * Set the highlighted text.
    * 
    * @param text
    */
   @Override
   protected void setText(String text) {
      getTextComponent().setText(text);
   }
   
   private JTextField getTextComponent() {
      // Always the single field passed to the super constructor.
      return (JTextField) m_components[0];
   }
}
