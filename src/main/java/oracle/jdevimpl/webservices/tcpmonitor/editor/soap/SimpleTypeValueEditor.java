/*
 * Provides one Swing editor row for an XSD atomic value: a name label, one or more input
 * components supplied by the subclass, an error label, and either an include checkbox for optional
 * values or an empty placeholder label. The constructor builds and names these parts and records
 * their layout order as ComponentLayoutInfo entries, which getComponents hands to the row layout.
 * Subclasses supply getText and setText, and setValue and getValue pass values through them.
 * validateField parses the text against the prototype's type and shows either a blank icon or an
 * error icon with a tooltip.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.j2ee.ws.mdds.util.XSDUtil;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;
import oracle.jdevimpl.webservices.tcpmonitor.editor.SOAPMessageEditor;
import oracle.webservices.mdds.AtomicPrototype;

/**
 * The base class for the editors for simpe types.
 */
public abstract class SimpleTypeValueEditor<T extends JComponent> extends ValueEditor {
   /**
    * Shared by every instance; it only reserves space and paints nothing.
    */
   private static final BlankIcon s_blankIcon = new BlankIcon();

   private JLabel m_name;
   protected JComponent[] m_components;
   private JLabel m_errorLabel = new JLabel();
   private JCheckBox m_includeCb;
   private AtomicPrototype m_prototype;
   private ComponentLayoutInfo[] m_componentLayoutInfos;
   private boolean m_mandatory;
   private boolean m_displayOnly;
   private boolean m_isEditable;
   
   /**
    * Constructor
    * 
    * @param prototype The AtomicPrototype for the type represented
    * @param rowTitle The title of the editor row.
    * @param mandatory True if the type is mandatory.
    * @param displayOnly True if the editor should display values only.
    */
   public SimpleTypeValueEditor(AtomicPrototype prototype, String parentPathKey, 
                                String rowTitle, boolean mandatory,  boolean displayOnly, 
                                AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo, T... components) { 
      // The path key is built from the plain row title, before display-only mode wraps that title
      // in HTML. For example, parent "Body" and title "name" give "Body.name".
      super (parentPathKey + "." + rowTitle, extensInfo);

      m_prototype = prototype;
      m_mandatory = mandatory;
      m_displayOnly = displayOnly;
      m_components = components;
      
      JComponent includeComponent;
     
      if (m_displayOnly) {
         rowTitle = "<html><b>" + rowTitle + "</b></html>";
         includeComponent = new JLabel();
         
         for (JComponent component : m_components) {
            component.setBorder(BorderFactory.createEmptyBorder());
            component.setBackground(SOAPMessageEditor.BACKGROUND);
         }
      } else {       
         validateField();
         
         if (!mandatory) {
            m_includeCb = new JCheckBox(AnalyzerArb.getString(199));
            m_includeCb.setOpaque(false);        
            m_includeCb.addChangeListener(new ChangeListener() {
               @Override
               public void stateChanged(ChangeEvent e) {
                  for (JComponent component : m_components) {
                     component.setEnabled(m_includeCb.isSelected());
                  }
                  
                  validateField();
               }
            });          
            
            // A new JCheckBox starts unselected, so selecting it here fires the listener above.
            // That enables the components and runs validation once.
            m_includeCb.setSelected(true); 
            
            includeComponent = m_includeCb;
         } else {
            includeComponent = new JLabel();
         }
      }
      
      // set the labels
      m_name = new JLabel(AnalyzerArb.format(174, rowTitle, prototype.getType()));
      // The same blank icon is set as the disabled icon, so the label keeps its indent when
      // setEditable turns it off.
      m_name.setIcon(s_blankIcon);
      m_name.setDisabledIcon(s_blankIcon);
      m_name.setLabelFor(m_components[0]);
      
      m_errorLabel.setHorizontalAlignment(JLabel.LEFT);
     
      m_errorLabel.setName(_pathKey + "~errorLabel");

      if (m_includeCb != null) {
         m_includeCb.setName(_pathKey + "~include");
      }
      
      // The first component gets the bare path key and later ones get a "~index" suffix. With key
      // "Body.name", a second component is named "Body.name~1".
      for (int component = 0; component < m_components.length; component++) {
         if (component == 0) {
            m_components[component].setName(_pathKey);
         } else {
            m_components[component].setName(_pathKey + "~" + component);
         }
      }
     
      // add all the components to be layed out.
      List<ComponentLayoutInfo> info = new ArrayList<ComponentLayoutInfo>();
      // The row order is name, each input component, error label, then the include component. The
      // include component has double weight and sits to the east, so a two-component editor yields
      // five entries.
      info.add(new ComponentLayoutInfo(m_name, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, LayoutBuilder.LABEL_INSETS));
      
      for (JComponent component : m_components) {
         info.add(new ComponentLayoutInfo(component, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, LayoutBuilder.LABEL_INSETS));
      }

      info.add(new ComponentLayoutInfo(m_errorLabel, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, LayoutBuilder.LABEL_INSETS));
      info.add(new ComponentLayoutInfo(includeComponent, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 2.0, LayoutBuilder.ZERO_INSETS));

      m_componentLayoutInfos = info.toArray(new ComponentLayoutInfo[info.size()]);
   }
   
   /**
    * Set the values.
    * 
    * @param value The value.
    * @return
    */
   @Override
   public boolean setValue(Object value) {
      // A null value shows an empty field, and the checkbox below records that the value is
      // absent.
      if (value == null) {
         setText("");
      } else {
         setText(value.toString());
      }
      
      if (m_includeCb != null) {
         // Components are enabled only if setEditable(true) has already run. m_isEditable defaults
         // to false, so calling setValue first leaves them disabled until setEditable is called.
         m_includeCb.setSelected(value != null);
         
         for (JComponent component : m_components) {
            component.setEnabled(m_isEditable && value != null);
         }
      }
      
      return true;
   }
   
   /**
    * Get the value.
    * 
    * @return
    */
   @Override
   public Object getValue() {
      // Null means the element is left out: either the optional box is cleared or the editor only
      // displays values. Otherwise the text is returned, even when it is empty.
      if (((m_includeCb != null) && !m_includeCb.isSelected()) || m_displayOnly) {
         return null;
      }
      
      return getText();
   }
      
   /**
    * Get the components to layout.
    * 
    * @return the array of component layout infos.
    */
   @Override
   public ComponentLayoutInfo[] getComponents() {
      return m_componentLayoutInfos;
   }
   
   @Override
   public void setEditable(boolean editable) {
      m_isEditable = editable;
      
      if (!m_displayOnly) {
         m_name.setEnabled(editable);
      }
      
      if (m_includeCb != null) {
         m_includeCb.setEnabled(editable);

         for (JComponent component : m_components) {
            // Display-only components stay enabled in every case, so their values are not greyed
            // out.
            component.setEnabled((editable && m_includeCb.isSelected()) || m_displayOnly);
         }
      } else {
         for (JComponent component : m_components) {
            component.setEnabled(editable || m_displayOnly);
         }
      }
      
      // The error label follows the editable state whether or not the editor is display-only.
      m_errorLabel.setEnabled(editable);
   }
   
   /**
    * Get the prototype.
    * 
    * @return
    */
   protected AtomicPrototype getPrototype() {
      return m_prototype;
   }
   
   /**
    * To be overridden by implementations.
    * 
    * @return Get the highlighted text.
    */
   protected abstract String getText();
   
   /**
    * To be overriden by implementation.
    * Set the highlighted text.
    * 
    * @param text
    */
   protected abstract void setText(String text);

   /**
    * Validate the field.
    */
   protected void validateField() {
      try {
         // When the value is mandatory, the short-circuit skips the checkbox, which is null in
         // that case. When an optional value is unchecked, parsing is skipped and any earlier
         // error is cleared.
         if (m_mandatory || m_includeCb.isSelected()) {
            String text = getText();
            
            String type = m_prototype.getType();
           
            performValidation(text, type);
         }
         
         // On success the blank icon replaces the error icon. Both have the same size, so the row
         // width does not change.
         m_errorLabel.setIcon(s_blankIcon);
         
         m_components[0].setToolTipText(null);
         m_errorLabel.setToolTipText(null);
      } catch (Exception ex) {
         m_errorLabel.setIcon(OracleIcons.getIcon("error.png"));
         
         // Empty text selects the "value required" style message for the type. Any other text
         // selects a message that quotes the bad text.
         if (getText().trim().length() == 0) {
            String tooltip = AnalyzerArb.format(177, m_prototype.getType());
           
            m_components[0].setToolTipText(tooltip);
            m_errorLabel.setToolTipText(tooltip);
         } else {
            String tooltip = AnalyzerArb.format(176, getText(), m_prototype.getType());
           
            m_components[0].setToolTipText(tooltip);
            m_errorLabel.setToolTipText(tooltip);
         }
      }
   }
   
   /**
    * Perform the validation.
    * 
    * @param text value to be validated
    * @param type the type for the value
    * @throws Exception
    */
   protected void performValidation(String text, String type) throws Exception {
      // Any exception thrown while parsing the text as the given XSD type marks the field invalid.
      // Subclasses may override this to apply other checks.
      XSDUtil.valueFromString(type, text);
   }
   
   /**
    * Give the focus to the first cell.
    */
   @Override
   public void requestFocus() {
      if (!m_displayOnly) {
         m_components[0].requestFocusInWindow();
      }
   }
   
   /**
    * If icon is set as disabled icon, will reserve the 
    * space on left for the error icon.
    */
   private static class BlankIcon implements Icon {      
      /**
       * Sizes come from the error icon, so a label holding this icon lines up with one that shows
       * the error.
       */
      private int m_width = OracleIcons.getIcon("error.png").getIconWidth(); 
      private int m_height = OracleIcons.getIcon("error.png").getIconHeight();
      
      public BlankIcon() {
      }
      
      /**
       * Overrides only the width; the height still matches the error icon.
       */
      public BlankIcon(int width) {
         super();
         
         m_width = width;
      }
      
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
      }

      @Override
      public int getIconWidth() {
         return m_width;
      }

      @Override
      public int getIconHeight() {
         return m_height;
      }      
   }
}
