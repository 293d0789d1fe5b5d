/*
 * Lets the user pick one entry from a list of names, or shows a fixed value when display-only. The
 * constructor builds either a plain label or a combo box over the names, and setValue, getValue,
 * setEditable and requestFocus all branch on which of the two was built. getComponents lays out
 * label, field and filler as one row.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.GridBagConstraints;

import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;

public class ChoiceValueEditor
       extends ValueEditor {

  private JLabel m_label = new JLabel();

  /**
   * Names in the order given; setValue checks membership here before selecting, and the list stays
   * empty in display-only mode.
   */
  private Vector<Object> m_values = new Vector<Object>();
  /**
   * Either a JLabel (display-only) or a JComboBox over m_values; every accessor tests instanceof
   * to pick the right cast.
   */
  private JComponent m_choiceField;
  
  private JPanel m_filler = new JPanel();

  /**
   * Built on the first getComponents call and returned unchanged afterwards.
   */
  private
  ComponentLayoutInfo[] m_components;

public ChoiceValueEditor(String parentPathKey, 
                         List<String> choiceNameslist, 
                         String displayName, 
                         boolean displayOnly,
                         AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo) {
  
     // The path key joins parent key and display name with a dot, e.g. "order" and "payment" give
     // "order.payment".
     super(parentPathKey+"."+displayName, extensInfo);
     
     m_label.setText(AnalyzerArb.format(174, 
                                        displayName,
                                        AnalyzerArb.getString(175)));
     if (displayOnly){
       m_choiceField = new JLabel();
     } else {
       for (String str : choiceNameslist) {
         m_values.add( str );
       }
       JComboBox comboBox = new JComboBox(m_values);
       m_choiceField = comboBox;
     }
     // Links the label to the field, so label mnemonics and accessibility point at the chosen
     // control.
     m_label.setLabelFor(m_choiceField);
     m_choiceField.setName(_pathKey);
     
}

  /**
   * A listed value is selected; null or an unlisted value falls back to the first entry, and an
   * empty list leaves the combo untouched. In display-only mode the value's text is shown. The
   * result is always true.
   */
  public
  boolean setValue(Object value) {

    if (m_choiceField instanceof JComboBox) {
      if (value != null && m_values.contains(value)) {
        ((JComboBox) m_choiceField).setSelectedItem(value);
      } else if (!m_values.isEmpty()){
        ((JComboBox) m_choiceField).setSelectedIndex(0);
      }
    } else {
      ((JLabel) m_choiceField).setText(value.toString());
    }
    return true;
  }


  public
  Object getValue() {
    return m_choiceField instanceof JComboBox ? 
             ((JComboBox) m_choiceField).getSelectedItem() :
             ((JLabel) m_choiceField).getText();
  }

  public
  ComponentLayoutInfo[] getComponents() {
    if (m_components == null) {
      // Weights 1.0, 1.0 and 2.0 give the filler twice the spare width of the label or the field.
      m_components =
        new ComponentLayoutInfo[]{ new ComponentLayoutInfo(m_label, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, LayoutBuilder.LABEL_INSETS),
                                   new ComponentLayoutInfo(m_choiceField, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, LayoutBuilder.CONTROL_INSETS),
                                   new ComponentLayoutInfo(m_filler, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 2.0, LayoutBuilder.ZERO_INSETS)
      }; 
    }
    return m_components;
  }

  @Override
  public
  void setEditable(boolean editable) {
    m_label.setEnabled(editable);
    m_choiceField.setEnabled(editable);
  }
  
  @Override
  public 
  void requestFocus() {
      // A display-only label never takes focus.
      if (m_choiceField instanceof JComboBox) {
          m_choiceField.requestFocusInWindow();
      }
  }
  
  
  public JComponent getChoiceSelectionComponent(){
    return m_choiceField;
  }
}
