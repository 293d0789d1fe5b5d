/*
 * Lets the user pick one of an enumeration prototype's values, or shows a fixed value when
 * display-only. The constructor copies the prototype's values in index order into a combo box, or
 * builds a label instead, and the other methods branch on which control exists. setValue selects a
 * listed value or falls back to the first. getComponents lays out label, field and filler as one
 * row.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.GridBagConstraints;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.webservices.mdds.EnumerationPrototype;

public class EnumerationValueEditor
       extends ValueEditor {

  private JLabel m_label = new JLabel();

  /**
   * Filled from indexes 0 to getNumValues()-1; stays empty in display-only mode.
   */
  private Vector<Object> m_values = new Vector<Object>();
  private JComponent m_enumerationField;
  
  private JPanel m_filler = new JPanel();

  private
  ComponentLayoutInfo[] m_components;

    
  public
  EnumerationValueEditor(EnumerationPrototype prototype, String parentPathKey, String displayName, 
                         boolean displayOnly, AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo) {
    super(parentPathKey+"."+displayName, extensInfo);
    // The label text is formatted from the display name and the prototype's type name.
    m_label.setText(AnalyzerArb.format(174, displayName, prototype.getType()));
    if (displayOnly) {
      m_enumerationField = new JLabel();
    } else {
      for (int i = 0; i < prototype.getNumValues(); i++) {
        m_values.add( prototype.getValue(i));
      }
      m_enumerationField = new JComboBox(m_values);
    }
  }




  /**
   * Unlike a listed value, null or an unknown value selects the first entry if there is one. The
   * display-only label shows the value's text, and the result is always true.
   */
  public
  boolean setValue(Object value) {
    if (m_enumerationField instanceof JComboBox) {
      if (value != null && m_values.contains(value)) {
        ((JComboBox) m_enumerationField).setSelectedItem(value);
      } else if (!m_values.isEmpty()){
        ((JComboBox) m_enumerationField).setSelectedIndex(0);  // set the first value
      }
    } else {
      ((JLabel) m_enumerationField).setText(value.toString());
    }
    return true;
  }


  public
  Object getValue() {
    // Returns the selected item, which may be null when the list is empty, or the label's text.
    return m_enumerationField instanceof JComboBox ? ((JComboBox) m_enumerationField).getSelectedItem() :
      ((JLabel) m_enumerationField).getText();
  }

  public
  ComponentLayoutInfo[] getComponents() {
    if (m_components == null) {
      // Built once; the filler's weight of 2.0 takes twice the spare width of the label or the
      // field.
      m_components =
        new ComponentLayoutInfo[]{ new ComponentLayoutInfo(m_label, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, LayoutBuilder.LABEL_INSETS),
                                   new ComponentLayoutInfo(m_enumerationField, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, LayoutBuilder.CONTROL_INSETS),
                                   new ComponentLayoutInfo(m_filler, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 2.0, LayoutBuilder.ZERO_INSETS)
      }; 
    }
    return m_components;
  }

  @Override
  public
  void setEditable(boolean editable) {
    m_label.setEnabled(editable);
    m_enumerationField.setEnabled(editable);
  }

  @Override
  public 
  void requestFocus() {
    // Only the combo box asks for focus; the display-only label is skipped.
    if (m_enumerationField instanceof JComboBox)
      m_enumerationField.requestFocusInWindow();
  }
}
