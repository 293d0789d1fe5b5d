package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.jdevimpl.webservices.tcpmonitor.editor.URIComboBox;
import oracle.jdevimpl.webservices.tcpmonitor.editor.URLComboBox;
import oracle.webservices.mdds.AtomicPrototype;

/**
 * The editor supporting a String simple type cast to URI type.
 */
public class URISimpleTypeValueEditor extends SimpleTypeValueEditor<URIComboBox> {
   
   /**
    * @param prototype The AtomicPrototype for the type represented
    * @param parentPathKey The path key of the parentViewController.
    * @param rowTitle The title of the editor row.
    * @param mandatory True if the type is mandatory.
    * @param displayOnly True if only the value is displayed in the editor.
    */
   public URISimpleTypeValueEditor(AtomicPrototype prototype, String parentPathKey, 
                                   String rowTitle, boolean mandatory, boolean displayOnly, 
                                   AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo) {
      // The combo box is the single component, so it holds the path key, the focus and the error
      // tooltip.
      super (prototype, parentPathKey, rowTitle, mandatory, displayOnly, extensInfo, 
             new URIComboBox("anyURI"));
      
      if (displayOnly) {
         getURLComponent().setEditable(false);
      } else {
         // Validation runs only when the combo box fires an action event, not on each keystroke.
         getURLComponent().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               validateField();
            }
         });
         
         getURLComponent().setURLChangeable(true);
      }
   }

   /**
    * Get the highlighted text.
    * 
    * @return Get the highlighted text.
    */
   @Override
   protected String getText() {
      // Returns the selected URL text, which validation parses as the prototype's type.
      return getURLComponent().getSelectedURL();
   }

   /**
    * Set the highlighted text.
    * 
    * @param text the text.
    */
   @Override
   protected void setText(String text) {
      getURLComponent().setSelectedURL(text);
   }
   
   private URLComboBox getURLComponent() {
      // URIComboBox is a URLComboBox, so this cast holds for the component built in the
      // constructor.
      return (URLComboBox) m_components[0];
   }
}
