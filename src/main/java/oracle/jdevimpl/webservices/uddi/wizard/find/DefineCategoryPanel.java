package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import oracle.ide.Ide;
import oracle.ide.controls.WaitCursor;
import oracle.ide.nulls.NullPrintStream;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.v3.UDDIV3Constants;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.util.CustomTable;

import org.idoox.util.RuntimeWrappedException;
import org.systinet.uddi.client.category.v3.struct.Category;
import org.systinet.uddi.client.category.v3.struct.CategoryArrayListIterator;
import org.systinet.uddi.client.category.v3.struct.CategoryList;
import org.systinet.uddi.client.category.v3.struct.FindQualifier;
import org.systinet.uddi.client.category.v3.struct.Find_category;
import org.systinet.uddi.client.v3.struct.Find_tModel;
import org.systinet.uddi.client.v3.struct.KeyedReference;
import org.systinet.uddi.client.v3.struct.Name;
import org.systinet.uddi.client.v3.struct.TModelInfo;
import org.systinet.uddi.client.v3.struct.TModelInfoArrayListIterator;
import org.systinet.uddi.client.v3.struct.TModelList;

/** An extension of the CategoryPanel this class provides for the addition of a 
 * category from one the categories stored on the registry.
 */
public class DefineCategoryPanel extends CategoryPanel 

{


  // instance variables

  private UDDIRegistry m_reg;
  private enum ValidationStatus
  {
      SUCCESS
      
  }
  // ui components  

  private JLabel m_hintText = new JLabel();
  private JLabel m_displayNameLabel = new JLabel();
  private JLabel m_categoriesLabel = new JLabel();
  private JTextField m_displayName = new JTextField();
  private JScrollPane m_tableScroller = new JScrollPane();
  private JTable m_categoryTable = new CustomTable();
  private JTextArea m_noCategoriesArea = new JTextArea();
  /**
   * Row source for the table model, in display order. Sorting reorders it in place.
   */
  private List m_categories = new ArrayList();
  /**
   * Lower-cased tModel keys of taxonomies that getCategories does not query.
   */
  private Set ignore = new HashSet();
  
  /**
   * Creates a category panel that can be used to add a category.
   * 
   * @param reg The registry this is being used against.
   */
  public DefineCategoryPanel(UDDIRegistry reg)
  {
    m_reg = reg;
    // The model reports TableCategory as the class of every column, so this renderer draws every
    // cell.
    m_categoryTable.setDefaultRenderer(TableCategory.class,
    new TableCategoryRenderer());
    init(null);
  }

  /**
   * Creates a new category panel. This panel provides a way for the description
   * for the category to be added to the relevant information panel.
   * 
   * @param reg The registry this is being used against.
   * @param displayName The display name the panel uses
   * @param keyName The key name of the category
   * @param keyValue The key value of the category
   * @param key The category key
   */
  public DefineCategoryPanel(UDDIRegistry reg, String displayName, String keyName, 
                             String keyValue, String key)
  {
     
     m_reg = reg;     
     m_categoryTable.setDefaultRenderer(TableCategory.class,
     new TableCategoryRenderer());
     TableCategory selected = new TableCategory(keyName, keyValue, key);
     init(selected);
     // Set after init so the supplied display name is what the field shows.
     m_displayName.setText(displayName);

  }
  
  /**
   * This method performs the common initialisation required by all the 
   * constructors.
   */
  private void init(TableCategory selected)
  {
    // Both the V2 and V3 key forms are listed, lower-cased.
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_UDDI_TYPE_V2.toLowerCase());
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_NAICS_1997_V2.toLowerCase());
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_UNSPSC_7_3_V2.toLowerCase());
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_ISO_3166_1999_V2.toLowerCase());

    ignore.add(UDDIV3Constants.TAXONOMY_KEY_UDDI_TYPE.toLowerCase());
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_NAICS_1997.toLowerCase());
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_NAICS_2002.toLowerCase());
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_ISO_3166_1999.toLowerCase());
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_ISO_3166_2003.toLowerCase());
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_UNSPSC_7_3.toLowerCase());
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_UNSPSC_V6.toLowerCase());
    ignore.add(UDDIV3Constants.TAXONOMY_KEY_SIC_97.toLowerCase());
    // Order matters here. The ignore set must be filled before getCategories filters on it,
    // categories must be loaded before setupTable reads the row count, and the table must be set
    // up before buildLayout places its scroller.
    doResources();  
    getCategories();
    setupTable(selected);
    buildLayout();
  }
  
  /**
   * Loads resolved resources.
   */
  private void doResources()
  {
    // The HTML wrapper lets the label wrap long hint text.
    m_hintText.setText("<HTML>" + UDDIArb.getString(328) + "</HTML>");
    ResourceUtils.resLabel(m_displayNameLabel, m_displayName, UDDIArb.getString(329));
    ResourceUtils.resLabel(m_categoriesLabel, m_categoryTable, UDDIArb.getString(340));
    // The leading blank lines push the message down inside the empty viewport.
    m_noCategoriesArea.setText("\n\n\n" + UDDIArb.getString(341));
    m_noCategoriesArea.setWrapStyleWord(true);
    m_noCategoriesArea.setLineWrap(true);
    m_noCategoriesArea.setEditable(false);
    // Uses the label font so the message matches the surrounding labels.
    m_noCategoriesArea.setFont(m_categoriesLabel.getFont());
  }

  /**
   * Builds the layout for the panel.
   */
  private void buildLayout()
  {
    LayoutBuilder lb = new LayoutBuilder();
    lb.add(m_hintText, LayoutBuilder.ZERO_INSETS, 1, false, true);
    lb.nl();
    lb.addVGap(15);
    lb.nl();
    lb.add(m_categoriesLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_tableScroller, LayoutBuilder.CONTROL_INSETS, 1, true, true);
    lb.nl();
    // Matches the viewport to the table so the space below the last row looks like part of the
    // table.
    m_tableScroller.getViewport().setBackground(m_categoryTable.getBackground());
    lb.add(m_displayNameLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_displayName, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.addToPanel(this);
  }

  /**
   * Get a list of all available categories who have references. 
   */
  private void getCategories()
  {
    PrintStream stdErr = null;
    String result = System.getProperty("UDDISytemErrorVerbose"); //NOI18N
    boolean uddiSysErrVerbose =result!=null && result.equals("true"); //NOI18N 
    WaitCursor waitCursor = null;
    try
    {
      // Unless the UDDISytemErrorVerbose property is exactly "true", System.err is replaced with a
      // null stream while the registry is queried. stdErr is only set when the stream was
      // replaced, so the finally block restores it only in that case.
      if (!uddiSysErrVerbose)
      {
        stdErr = System.err;
        System.setErr(new NullPrintStream(stdErr));
      }
      waitCursor = Ide.getWaitCursor();
      waitCursor.show();
      Find_tModel tmod = new Find_tModel();
      // "%" with approximateMatch acts as a wildcard, so every tModel name matches.
      tmod.setName(new Name("%"));
      tmod.addFindQualifier("approximateMatch");
      TModelList tl = null;
      // A RuntimeWrappedException gets exactly one more attempt. A second failure falls through to
      // the outer catch, which shows a dialog and stops loading.
      try
      {
           tl = m_reg.getInquiryStubV3().find_tModel(tmod);
      }
      catch (RuntimeWrappedException rwe)
      {
           tl = m_reg.getInquiryStubV3().find_tModel(tmod);
      }
      if (tl != null)
      {
        TModelInfoArrayListIterator tmli = tl.getTModelInfoArrayList().tModelInfoArrayListIterator();
        while (tmli.hasNext())
        {
          TModelInfo tmi = tmli.next();
          // Taxonomies whose key is in the ignore set are not queried. The set holds lower-cased
          // keys, so the lookup lower-cases the key the registry returned.
          if(ignore.contains(tmi.getTModelKey().toLowerCase()))
          {
            continue;
          }
          Find_category fc = new Find_category();
          KeyedReference kr = new KeyedReference();
          // Wildcard key name and value, so every category of this taxonomy is returned.
          kr.setKeyValue("%");
          kr.setKeyName("%");
          kr.setTModelKey(tmi.getTModelKey());
          fc.setKeyedReference(kr);
          fc.addFindQualifier(FindQualifier.approximateMatch);
          fc.addFindQualifier(FindQualifier.findByName);
          
          CategoryList cats;
          // Any failure for one taxonomy, after its single retry, leaves cats null. That taxonomy
          // is then skipped and the loop moves on to the next.
          try
          {
             try
             {
                 cats = m_reg.getCategoryStub().find_category(fc);
             }
             catch (RuntimeWrappedException rwe)
             {
                 cats = m_reg.getCategoryStub().find_category(fc);
             }
          }
          catch (Exception ex)
          {
              cats = null;
          }
          // if found in this taxonomy
          if (cats != null && cats.getCategoryArrayList() != null )
          {
            CategoryArrayListIterator aCats = cats.getCategoryArrayList().categoryArrayListIterator();
            while (aCats.hasNext())
            {
              Category cat = aCats.next();
              KeyedReference kref = cat.getKeyedReference();
              // The third field is the taxonomy's tModel key, so all rows from one taxonomy share
              // the same key.
              m_categories.add(new TableCategory(kref.getKeyName(), kref.getKeyValue(), kref.getTModelKey()));
            }
          }
        }
      }
    }
    catch (Exception eex)
    {
      // On any failure the categories gathered so far stay in the list. The finally block still
      // hides the cursor and restores the error stream.
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), eex);
      return;
    }
    finally
    {
        // Restore the cursor and the error stream
        if (waitCursor != null)
        {
            waitCursor.hide();
        }
        if (stdErr != null)
        {
            System.setErr(stdErr);
        }
    }
  }

  /** 
   * Prepares the table with all the categories
   */
  private void setupTable(TableCategory selected)
  {
      
    CategoryTableModel categoryModel = new CategoryTableModel();
    m_categoryTable.setModel(categoryModel);
    
    m_tableScroller.getViewport().removeAll();
    // With no categories the header is hidden and the explanatory text takes the table's place in
    // the viewport.
    if (m_categoryTable.getModel().getRowCount() == 0)
    {
      m_categoryTable.getTableHeader().setVisible(false);
      m_tableScroller.getViewport().add(m_noCategoriesArea, null);
    }
    else
    {
      m_categoryTable.getTableHeader().setVisible(true);
      m_tableScroller.getViewport().add(m_categoryTable, null);
      m_categoryTable.setSelectionMode(
                                ListSelectionModel.SINGLE_SELECTION);
      // Preselecting the supplied category, or the first row if it is not listed, means
      // getCategoryDetails returns details even if the user never clicks a row. This only runs
      // when at least one row exists.
      int index = m_categories.indexOf(selected);
      if (index < 0)
      {
        index = 0;
      }
      m_categoryTable.setRowSelectionInterval(index,index);
    }
  }

  /**
   * Retrieves the current help topic.
   * 
   * @return An empty string always.
   */
  public String getHelpTopic()
  { return ""; }

  /**
   * Returns the starting focus.
   */
  public Component getInitialFocus()
  { return m_displayName; }
  
  /**
   * Implementation of the doValidation method.
   * 
   * @return SUCCESS always.
   */
  private ValidationStatus doValidation() 
  {
    return(ValidationStatus.SUCCESS);
  } 
  
  /**
   * Gets a map of the category details.
   * 
   * @return Map Map containing the category details, or null if no row is selected.
   */
  public Map getCategoryDetails()
  {
    int selected = m_categoryTable.getSelectedRow();
    if ( selected > -1)
    {
        TableCategory cat = (TableCategory)m_categoryTable.getModel().getValueAt(selected,0);
        Map map = new HashMap();
        // An empty display name falls back to the category's key name.
        String displayName = (m_displayName.getText()!=null && m_displayName.getText().length()!=0)?
                                m_displayName.getText():cat.getName();
        map.put("category_display_name", displayName);
        map.put("category_key_name", cat.getName());
        map.put("category_key_value", cat.getValue());
        // This entry carries the taxonomy's tModel key, shared by every category from that
        // taxonomy.
        map.put("category_key_id", cat.getKey());
        return map;
    }
    else
    {
        return null;
    }
  }
  
  /**
   * Implementation of the VetoableChangeListener interface. It is called
   * when the panel is about to be closed; it currently takes no action.
   * 
   * @param evt The PropertyChangeEvent the thrown represents.
   * 
   * @throws PropertyVetoException should closure of the panel need to be prevented.
   */
  public void vetoableChange(PropertyChangeEvent evt)
  throws PropertyVetoException
  {
    Object obj = evt.getNewValue();

    if (evt.getPropertyName().equals("closed") &&
         obj instanceof Boolean &&
         ((Boolean)obj).booleanValue())
    {
    }
  }
    
  //===========================================================================
  // Inner classes: CategoryTableModel
  //===========================================================================   
  private class CategoryTableModel extends AbstractTableModel
  {
    private boolean m_silent = false;
    public String getColumnName(int col)
    {
        if (col == 0)
        {
            return UDDIArb.getString(342);
        }
        else if (col == 1)
        {
            return UDDIArb.getString(343);
        }
        else
        {
            return UDDIArb.getString(344);
        }
    }

    @Override
    public int getRowCount()
    { return m_categories.size(); }

    @Override
    public int getColumnCount()
    { return 3; }
    
    private TableCategory getTableCategory(int row)
    {
        return (TableCategory)m_categories.get(row);    
    }

    @Override
    public Class getColumnClass(int col)
    { return TableCategory.class; }   

    /**
     * Every column returns the whole TableCategory, and the renderer picks the name, value or key
     * by column. A bad row index yields null. The error dialog appears at most once for this
     * model, because m_silent is never reset.
     */
    @Override
    public Object getValueAt(int row, int col)
    {
      Object obj = null;
      try
      {
         obj = getTableCategory(row);
      }
      catch (RuntimeException re)
      {
        if(!m_silent)
        {
          m_silent = true;
          ExceptionDialog.showExceptionDialog(DefineCategoryPanel.this, re);
        }
      }
      catch (Exception ume)
      {
        if(!m_silent)
        {
            m_silent = true;
            MessageDialog.error(DefineCategoryPanel.this,ume.getMessage(),UDDIArb.getString(0),null);
        }        
      }
      return obj;
    }
    
    /**
     * Installs click-to-sort on the given table's header. Sorting acts on this model's category
     * list.
     */
    public void addMouseListenerToHeaderInTable(JTable table)
    {
        final JTable theTable = table;
        theTable.setColumnSelectionAllowed(false);
        
        MouseAdapter headerMouseListener =new MouseAdapter()
        {
          @Override
          public void mouseReleased(MouseEvent e)
          {
            TableColumnModel colMod = theTable.getColumnModel();
            int col = colMod.getColumnIndexAtX(e.getX());
            col = theTable.convertColumnIndexToModel(col);
            // Only single clicks on a real column sort. The header is reset with -1 afterwards in
            // every case.
            if ((e.getClickCount() == 1) && (col != -1))
            {
                sortByColumn(col);
            }
            try 
            { 
                // Sleep so the user can see the arrow changing.
                Thread.sleep(100); 
            } 
            catch(Exception ex) 
            { 
                // Do nothing 
            }
            ((CustomTable)theTable).columnHeaderClicked(-1);
            theTable.getTableHeader()
            .paintImmediately(theTable.getTableHeader().getBounds());
          }
          @Override
          public void mousePressed(MouseEvent e)
          {
            TableColumnModel colMod = theTable.getColumnModel();
            int col = colMod.getColumnIndexAtX(e.getX());
            col = theTable.convertColumnIndexToModel(col);
            ((CustomTable)theTable).columnHeaderClicked(col);
            theTable.getTableHeader()
            .paintImmediately(theTable.getTableHeader().getBounds());
          }
        };

        JTableHeader th = theTable.getTableHeader();
        th.addMouseListener(headerMouseListener);
    } 

    NameComparator m_nComp = new NameComparator();
    ValueComparator m_vComp = new ValueComparator();
      
    private void sortByColumn(int col)
    {     
        // With an empty list there is nothing to sort or reselect.
        if (m_categories != null&& m_categories.size() > 0) 
        {
            // remember what row the user has selected.
            int row = m_categoryTable.getSelectedRow();
            // hold on to the selected identifier if there is one
            // so that in case user re sort we still remember th
            // selected identifier
            TableCategory selectedCategory; 
            // The selection is remembered by category, not index, because the sort moves rows and
            // the old index would point at a different category.
            if ( row > -1)
            {
                selectedCategory = getTableCategory(row);
            }
            else
            {
                selectedCategory = null;
            }
            if (col == 0)
            {
                // Toggling before sorting makes repeated clicks on the same column alternate
                // direction.
                m_nComp.toggleAscending();
                Collections.sort(m_categories, m_nComp);
            }
            // Only columns 0 and 1 sort. A click on column 2 still fires the table change without
            // reordering.
            if (col == 1)
            {
                m_vComp.toggleAscending();
                Collections.sort(m_categories, m_vComp);
            }
            super.fireTableChanged(new TableModelEvent(this));
            // re select the row if there was a selection
            if (selectedCategory != null)
            {
               // The sort only reorders the same objects, so the selected category is found again
               // by identity and that row is selected after the sort.
               synchronized(m_categories)
               {
                    int size = getRowCount();
                    for ( int i=0;i<size;i++)
                    {
                        if ( getTableCategory(i) == selectedCategory)
                        {
                            m_categoryTable.clearSelection();
                            m_categoryTable.addRowSelectionInterval(i, i);
                            break;
                        }
                    }
               }
            }
        }
    }
  }
  
  //===========================================================================
  // Inner classes: TableCategoryRenderer
  //===========================================================================
  private class TableCategoryRenderer extends DefaultTableCellRenderer
  {
    
    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object   value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int nRow,
                                                   int nCol) 
    {
        // let the system handle the background colors etc..
        Component  cell = super.getTableCellRendererComponent
          (table, value, isSelected, hasFocus, nRow, nCol);
        // Anything else, such as null from a failed row lookup, is shown in its string form.
        if (value instanceof TableCategory)
        {
            if (nCol == 0)
            {
                setText(((TableCategory)value).getName());
            }
            else if (nCol == 1)
            {
                setText(((TableCategory)value).getValue());
            }
            else
            {
                setText(((TableCategory)value).getKey());
            }
        }
        else
        {
            setText(String.valueOf(value));
        }

        return cell;
    }
  }
  

  //===========================================================================
  // Inner classes: NameComparator
  // Sorts categories by their name.   
  //===========================================================================
  private class NameComparator implements Comparator
  {
      private boolean m_ascending = false;
      
      private void toggleAscending() 
      {
          m_ascending = !m_ascending;
      }

      /**
       * Direction comes from m_ascending, which starts false and is toggled before each sort, so
       * the first click sorts ascending. When descending, any non-zero result is flipped:
       * comparing "b" with "a" gives 1 ascending and -1 descending. Equal names give 0, and a
       * failure such as a null name also counts as equal.
       */
      @Override
      public int compare(Object o1, Object o2) 
      {
          int ret ;
          try
          {
              ret = ((TableCategory)o1).getName().
                           compareToIgnoreCase(((TableCategory)o2).getName());
              if (
                  ret == 0||
                  m_ascending)
              {
                  return ret;
              }
          }
          catch (Exception ume)
          {
              return 0;
          }
          return (ret > 0 ? -1 : +1);
      }

      @Override
      public boolean equals(Object obj)
      {
          return false;
      }
  }
  
  //===========================================================================
  // Inner classes: ValueComparator
  // Sorts categories by their value.   
  //===========================================================================
  private class ValueComparator implements Comparator
  {
      private boolean m_ascending = false;
      
      private void toggleAscending() 
      {
          m_ascending = !m_ascending;
      }

      /**
       * Same rule as NameComparator, applied to the key value instead of the key name.
       */
      @Override
      public int compare(Object o1, Object o2) 
      {
          int ret ;
          try
          {
              ret = ((TableCategory)o1).getValue().
                           compareToIgnoreCase(((TableCategory)o2).getValue());
              if (
                  ret == 0||
                  m_ascending)
              {
                  return ret;
              }
          }
          catch (Exception ume)
          {
              return 0;
          }
          return (ret > 0 ? -1 : +1);
      }

      @Override
      public boolean equals(Object obj)
      {
          return false;
      }
  }
  
  //===========================================================================
  // Inner classes: TableCategory
  //===========================================================================
  private class TableCategory
  {
      
    private String m_name;
    private String m_value;
    private String m_key;
     
    TableCategory(String name,String value, String key)
    {
        m_name = name;
        m_value = value;
        m_key = key;
    }
    
    String getName()
    {
        return m_name;
    }
    
    String getValue()
    {
        return m_value;
    }
    
    String getKey()
    {
        return m_key;
    }
    
    @Override
    public boolean equals(Object obj)
    {
      if ( obj instanceof TableCategory)
      {
        if ( m_name.equals(((TableCategory)obj).getName()) &&
             m_value.equals(((TableCategory)obj).getValue()) &&
             m_key.equals(((TableCategory)obj).getKey()))
        {
            return true;
        }
      }
      return false;
    }
  }
}
