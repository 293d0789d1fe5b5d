package oracle.jdevimpl.webservices.tcpmonitor.editor.soap;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import javax.swing.JPanel;

import oracle.jdevimpl.webservices.tcpmonitor.editor.AbstractHTTPEditor;

/**
 * The interface to the value editor.
 */
public abstract class ValueEditor {
   protected static final Insets SUBPANEL_INSETS = new Insets(0, 0, 0, 0);   
   
   private boolean m_rootEditor;

   /**
    * A single value, so request, response and undefined never hold at once. New editors start
    * undefined.
    */
   private static enum EditorUse {
      UNDEFINED,
      REQUEST,
      RESPONSE;
   }
   
   private EditorUse m_usedIn = EditorUse.UNDEFINED;
   
   /**
    * Fixed at construction; subclasses build component names from it.
    */
   protected final String _pathKey;
   protected AbstractHTTPEditor.ExtensibilityElementsInfo m_extensibilityElementsInfo = null;
   
   /**
    * Constructor
    * 
    * @param pathKey
    */
   public ValueEditor(String pathKey) {
      // This form leaves the extensibility info null.
      _pathKey = pathKey;
   }
   
   /**
    * Constructor
    * 
    * @param pathKey
    * @param extensInfo 
    */
   public ValueEditor(String pathKey, AbstractHTTPEditor.ExtensibilityElementsInfo extensInfo) {
      _pathKey = pathKey;
      m_extensibilityElementsInfo = extensInfo;
   }
   
   /**
    * Mark this editor as a root editor.
    * 
    * @param rootEditor
    */
   public void setRootEditor(boolean rootEditor) {
      m_rootEditor = rootEditor;
   }
   
   /**
    * @return true if the editor is a root element.
    */
   public boolean isRootEditor() {
      return m_rootEditor;
   }

   /**
    * Set this editor as used to create request message.
    */
   public void setUseForRequest() {
      m_usedIn = EditorUse.REQUEST;
   }
   
   /**
    * Set this editor as used to create response message.
    */
   public void setUseForResponse() {
      m_usedIn = EditorUse.RESPONSE;
   }
   
   /**
    * Set this editor as used for neither request nor response, ie not used.
    */
   public void setUseUndefined() {
      m_usedIn = EditorUse.UNDEFINED;
   }
   
   /**
    * Return true if editor used for request.
    * 
    * @return
    */
   public boolean isUseForRequest() {
      return m_usedIn == EditorUse.REQUEST;
   }
   
   /**
    * Return true if editor used for response.
    * 
    * @return
    */
   public boolean isUseForResponse() {
      return m_usedIn == EditorUse.RESPONSE;
   }
   
   /**
    * Return true if editor neither used for request nor response.
    * 
    * @return
    */
   public boolean isUseUndefined() {
      return m_usedIn == EditorUse.UNDEFINED;
   }
   
   /**
    * Set the value of value editor.
    * 
    * @param value The value to be set in the editor.
    * @return true if the value was used.
    */
   public abstract boolean setValue(Object value);
   
   /**
    * Get the value of value editor.
    * 
    * @return The value held in the editor.
    */
   public abstract Object getValue();
   
   /**
    * Get all the components that need to be laid out.
    * 
    * @return The array of ComponentLayoutInfos.
    */
   public abstract ComponentLayoutInfo[] getComponents();
   
   /**
    * Set the editor panel as editable or not.
    * 
    * @param editable true if the editor should be editable.
    */
   public abstract void setEditable(boolean editable);
   
   /**
    * Cause the first component in the editor to request the focus.
    */
   public abstract void requestFocus();

   /**
    * Layout the rows of the components.
    *
    * @param content The content panel.
    * @param rows The rows of components to be layed out.
    */
   protected void layoutRows(JPanel content, List<ComponentLayoutInfo[]> rows) {
      // Starts at 1, so an empty list or empty rows still give a usable width.
      int maxWidth = 1;
      
      for (ComponentLayoutInfo[] row : rows) {
         if (row.length > maxWidth) {
            maxWidth = row.length;
         }
      }
      
      for (int i = 0; i < rows.size(); i++) {
         // The list index becomes the grid row.
         addRowToPanel(content, rows.get(i), maxWidth, i);
      }
   }
   
   /**
    * Show the row of components in the panel at the row.
    * If there is less columns in row than the maximum, will space out the values to fill the maximum.
    * 
    * @param panel The panel to add the components to.
    * @param cols The components' layout info.
    * @param maxWidth The width of the maximum row.
    * @param row The row number.
    */
   protected void addRowToPanel(JPanel panel, ComponentLayoutInfo[] cols, int maxWidth, int row) {
      // The panel must use GridBagLayout. Each cell is one column wide, except the last cell of a
      // shorter row, which spans the rest: with 4 cells and maxWidth 6, the last cell starts at
      // column 3 and spans 3.
      for (int i = 0; i < cols.length; i++) {
         int width = 1;

         if ((cols.length < maxWidth) && (i == (cols.length - 1))) {
            width = maxWidth - i;
         }

         // Vertical weight is 0 and there is no padding; hweight becomes the horizontal weight.
         panel.add(cols[i].component,
                   new GridBagConstraints(i, row, width, 1, cols[i].hweight, 0.0, cols[i].anchor, cols[i].fill,
                                          cols[i].insets, 0, 0));
      }
   }

   /**
    * Component and layout info.
    */
   public static class ComponentLayoutInfo {      
      /**
       * fill and anchor take GridBagConstraints constants.
       */
      public Component component;
      public int fill;
      public int anchor;
      public double hweight;
      public Insets insets;
      
      /**
       * Constructor.
       * 
       * @param component
       * @param fill  
       * @param anchor
       * @param hweight
       * @param insets
       */
      public ComponentLayoutInfo(Component component, int fill, int anchor, double hweight, Insets insets) {
         this.component = component;
         this.fill = fill;
         this.anchor = anchor;
         this.hweight = hweight;
         this.insets = insets;
      }
   }
}
