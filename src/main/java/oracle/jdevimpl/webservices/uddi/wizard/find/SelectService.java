/*
 * Wizard page that lists the services implementing the tModel chosen earlier, in a two-column
 * table of business and service, and lets the user pick one. On forward entry pageSelected loads
 * the implementors into m_services and installs a new ServiceTableModel over that list. It then
 * shows either the table or a text area in the scroll pane, depending on whether any rows exist. A
 * click on a column header sorts m_services in place with a comparator whose direction flips on
 * each click, and the previous selection is restored by service key. isComplete needs a selected
 * row, and save writes that service to the FindWizardModel.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import oracle.ide.controls.JWrappedLabel;
import oracle.ide.model.Displayable;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.model.UDDIBusinessService;
import oracle.jdevimpl.webservices.uddi.model.UDDIModelException;
import oracle.jdevimpl.webservices.uddi.model.UDDITModel;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.util.CustomTable;
import oracle.jdevimpl.webservices.uddi.util.SearchResultTarget;

/**
 * select one of the services implementing the chosen tModel
 */
public class SelectService extends FWSWPanel implements SearchResultTarget
{
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private JWrappedLabel m_hint = new JWrappedLabel();
  private JLabel m_businessesLabel = new JLabel();
  private JScrollPane m_tableScroller = new JScrollPane();
  /**
   * Created as a CustomTable because the header mouse listener casts the table to CustomTable to
   * draw the pressed-column state.
   */
  private JTable m_businessServiceTable = new CustomTable();
  private JTextArea m_noMatchesArea = new JTextArea();
  private UDDITModel m_tmodel;
  /**
   * The list the table model reads and sorts in place; it is replaced with the tModel's
   * implementors on each forward entry to the page.
   */
  private List m_services;
  /**
   * The header listener added by the current table model, removed when a new model replaces it.
   */
  private MouseAdapter m_headerListener;
  
  /**
   * create a new instance of this panel
   */
  public SelectService()
  {
    jbInit();
    // ServiceTableModel reports Displayable.class for every column, so this renderer draws all
    // cells.
    m_businessServiceTable.setDefaultRenderer(Displayable.class, new DisplayableRenderer());
    m_businessServiceTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent lse)
      {SelectService.this.completeValueChanged();}
    });
  }
  
  /**
   * internal helper routine to actually layout the components
   */
  private void jbInit()
  {
    this.setLayout( gridBagLayout1 );
    
    m_businessesLabel.setText(UDDIArb.getString(223));
    m_businessesLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(224));
    m_businessesLabel.setLabelFor(m_businessServiceTable);
    
    m_hint.setText(UDDIArb.getString(225));
    // The leading newlines push the message down inside the otherwise empty viewport.
    m_noMatchesArea.setText("\n\n\n"+UDDIArb.getString(227));
    m_noMatchesArea.setWrapStyleWord(true);
    m_noMatchesArea.setLineWrap(true);
    m_noMatchesArea.setEditable(false);
    m_noMatchesArea.setFont(m_businessesLabel.getFont());

    this.add(m_hint,
      new GridBagConstraints(0,0,1,1,1.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.BOTH,
                             new Insets(0,0,15,0),0,0));
    this.add(m_businessesLabel,
      new GridBagConstraints(0,1,1,1,1.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE,
                             new Insets(0,0,5,0),0,0));
    m_tableScroller.getViewport().add(m_businessServiceTable, null);
    this.add(m_tableScroller,
      new GridBagConstraints(0,2,1,1,1.0d,1.0d,
                             GridBagConstraints.CENTER,
                             GridBagConstraints.BOTH,
                             new Insets(0,0,0,0),0,0));
    // A zero preferred size leaves the scroller's size to its grid weights rather than to the
    // table's content.
    m_tableScroller.setPreferredSize(new Dimension(0, 0));
    // Matching the viewport background keeps the area below the last row the same color as the
    // table.
    m_tableScroller.getViewport().setBackground(m_businessServiceTable.getBackground());
  }
  
  /**
   * get the currently selected service, may return null
   */
  private UDDIBusinessService getSelectedService()
  {
    // No rows, or no selected row (-1), means no service. Otherwise the selected view row is used
    // directly as an index into m_services.
    if (m_businessServiceTable.getModel().getRowCount() == 0)
    {
      return null;
    }
    if (m_businessServiceTable.getSelectedRow() == -1)
    {
      return null;
    }
    return ((ServiceTableModel) m_businessServiceTable.getModel()).getService(m_businessServiceTable.getSelectedRow());
  }
 
  public boolean doValidation()
  {
    return true;
  }
  
  public boolean isComplete()
  {
    return this.getSelectedService() != null;
  }
  
  public String getHelpTopic()
  {
    return "f1_wsfindwebserviceswizstep5_html";
  }
  
  public Component getInitialFocus()
  {
    return m_businessServiceTable;
  }

  void pageSelected(FindWizardModel model, boolean forward)
  {
    // Going backward keeps the current table and selection; only forward entry reloads the
    // services.
    if (forward)
    {
      m_tmodel = model.getTModel();

      try
      {
        // If this throws, the catch shows an error and the table keeps whatever model it had
        // before.
        m_services = m_tmodel.getImplementors();
        
        ServiceTableModel servicesModel = 
          new ServiceTableModel();
        m_businessServiceTable.setModel( servicesModel );
        // Each forward visit builds a new model, and this call puts its header listener in place
        // of the previous model's one.
        servicesModel.addMouseListenerToHeaderInTable(m_businessServiceTable);
        // check if non matches, if so use textarea
        m_tableScroller.getViewport().removeAll();
        if (m_businessServiceTable.getModel().getRowCount() == 0)
        {
          // Hiding the header keeps empty column titles from showing above the no-matches message.
          m_businessServiceTable.getTableHeader().setVisible(false);
          m_tableScroller.getViewport().add( m_noMatchesArea, null);
        }
        else
        {
          m_businessServiceTable.getTableHeader().setVisible(true);
          m_tableScroller.getViewport().add(m_businessServiceTable, null);
          // Preselecting the first row fires the selection listener, so the page is complete at
          // once whenever there is at least one match.
          m_businessServiceTable.setRowSelectionInterval(0, 0);
        }
      }
      catch (UDDIModelException mode)
      {
        MessageDialog.error(this, mode.getMessage(), UDDIArb.getString(0), null);
      }
    }
  }
  
  void save(FindWizardModel model)
  {
    model.setService(getSelectedService());
  }

  public void addStopListener(ActionListener l)
  {
  }
  
  public void removeStopListener(ActionListener l)
  {
  }

  public void searchInterrupted()
  {
  }

  public void searchCompleted(List results)
  {
  }

  public void searchFault(Throwable t)
  {
  }


  
  /**
   * basic table model for the service selection table
   */
  private class ServiceTableModel extends AbstractTableModel
  {
    /**
     * Set after the first error so a failing lookup shows one dialog rather than one for each cell
     * repaint.
     */
    private boolean m_silent = false;
    
    public String getColumnName(int col)
    {
      if (col == 0)
      {
        return UDDIArb.getString(206);
      }
      return UDDIArb.getString(207);
    }

    public int getRowCount()
    {
      // Reads the outer list live, so sorting m_services reorders the rows without any copy.
      return m_services.size();
    }

    public int getColumnCount()
    {
      return 2;
    }
    
    private UDDIBusinessService getService(int row)
    {
      return (UDDIBusinessService) m_services.get(row);
    }
    
    public Class getColumnClass(int col)
    {
      return Displayable.class;
    }

    public Object getValueAt(int row, int col)
    {
      try
      {
        if (col == 0)
        {
          return getService(row).getBusiness();
        }
        return getService(row);
      }
      catch(UDDIModelException ume)
      {
        if (!m_silent)
        {
          m_silent = true;
          MessageDialog.error(SelectService.this, ume.getMessage(), UDDIArb.getString(0), null);
        }
      }
      catch(RuntimeException re)
      {
        if (!m_silent)
        {
          m_silent = true;
          ExceptionDialog.showExceptionDialog(SelectService.this, re);
        }
      }
      return null;
    }
    
    /**
     * sort the table when a column header is clicked
     */
    public void addMouseListenerToHeaderInTable(JTable table) 
    { 
      final JTable theTable = table;

      theTable.setColumnSelectionAllowed(false); 
      MouseAdapter headerMouseListener = new MouseAdapter() 
      {
        public void mouseReleased(MouseEvent e)
        {
          TableColumnModel colMod = theTable.getColumnModel();
          // The click's x position is mapped to a view column and then to a model column, so
          // sorting still uses the right column after columns are dragged. A click outside any
          // column gives -1, and that -1 carries through the conversion.
          int col = colMod.getColumnIndexAtX(e.getX());
          col = theTable.convertColumnIndexToModel(col);

          // Only single clicks sort. The second release of a double click has click count 2 and is
          // ignored, so it does not flip the order back.
          if (e.getClickCount() == 1 && col != -1) 
            sortByColumn(col);
          
          //Pause for 100 milliseconds
          try 
          { 
            Thread.sleep(100); 
          } 
          catch (Exception ex) {} 
          
          ((CustomTable) theTable).columnHeaderClicked(-1);
          // Column -1 clears the pressed look set in mousePressed, and the header is repainted at
          // once rather than queued.
          theTable.getTableHeader().paintImmediately(theTable.getTableHeader().getBounds());
        }
        
        public void mousePressed(MouseEvent e) 
        {
          TableColumnModel colMod = theTable.getColumnModel();
          int col = colMod.getColumnIndexAtX(e.getX());
          col = theTable.convertColumnIndexToModel(col);

          ((CustomTable) theTable).columnHeaderClicked(col);
          // Marks the pressed column and repaints the header at once so the press shows before the
          // release sorts.
          theTable.getTableHeader().paintImmediately(theTable.getTableHeader().getBounds());
        }

      };
      
      JTableHeader th = theTable.getTableHeader();
      // Only the listener from the latest call is tracked, so this method leaves one sort handler
      // on the header at a time.
      if (m_headerListener != null)
        th.removeMouseListener(m_headerListener);
      m_headerListener = headerMouseListener;
      th.addMouseListener(headerMouseListener);  
    }

    /**
     * The comparators belong to the model, so each new model from pageSelected starts with both
     * sort directions reset.
     */
    BusinessComparator m_bComp = new BusinessComparator();
    ServicesComparator m_sComp = new ServicesComparator();
    
    private void sortByColumn(int col)
    {
      int row;

      // A null or empty list has nothing to sort or reselect.
      if (m_services != null && m_services.size() > 0)
      {
        // The selected service is saved before sorting because its row index changes once the list
        // is reordered.
        row = m_businessServiceTable.getSelectedRow();
        UDDIBusinessService selectedService;
        if (row > -1)
          selectedService = getService(row);
        else
          selectedService = null;

        if (col ==0)
        {
          // The direction flips before each sort. A new comparator starts false, so the first
          // click sorts ascending and the second descending; each column keeps its own direction.
          m_bComp.toggleAscending();
          Collections.sort( m_services, m_bComp);
        }
        else
        {
          m_sComp.toggleAscending();
          Collections.sort( m_services, m_sComp);
        }
        // An event with no row range means all rows changed; JTable clears its selection on it,
        // which is why the selection is restored below.
        super.fireTableChanged( new TableModelEvent(this));
        // select selected element (if possible)

        if (selectedService != null)
        {
          synchronized (m_services)
          {
            int size = getRowCount();
            // Rows are matched by key, not by reference, and the first match is selected.
            for( int i=0; i<size; i++)
              if (getService(i).getKey().equals(selectedService.getKey()))
              {
                m_businessServiceTable.clearSelection();
                m_businessServiceTable.addRowSelectionInterval( i, i);
                break;
              }
          }
        }
      }
    }
  }
  
  private class DisplayableRenderer extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(JTable table, 
                                                   Object value,
                                                   boolean isSelected, 
                                                   boolean hasFocus,
                                                   int row, 
                                                   int column)
    {
      Component cell = super.getTableCellRendererComponent(table, value,
                                                   isSelected, hasFocus, row, column);
      if (value instanceof Displayable)
      {
        // Displayable values show their short label and icon; any other value, null included,
        // shows its String.valueOf text.
        this.setText(((Displayable) value).getShortLabel());
        this.setIcon(((Displayable) value).getIcon());
      }
      else
      {
        setText(String.valueOf(value));
      }
      return cell;
    }
  }

  /**
   * compare two services by their business name
   */
  private class BusinessComparator implements Comparator
  {
    private boolean m_ascending = false;
    private void toggleAscending()
    {
      m_ascending = !m_ascending;  
    }    
    
    public int compare(Object o1, Object o2)
    {
      try
      {
        int ret = ((UDDIBusinessService) o1).getBusiness().getName().compareToIgnoreCase(
          ((UDDIBusinessService) o2).getBusiness().getName());
        // Descending order comes from flipping the sign. For example, "alpha" against "beta" gives
        // a negative ret, which becomes 1, so "beta" sorts first. Names equal ignoring case give 0
        // in either direction.
        if (ret ==0 || m_ascending)
          return ret;
        return ret > 0 ? -1 : 1;  // for descending
      }
      catch(UDDIModelException ume)
      {}
      // If a business lookup fails, the pair compares as equal.
      return 0;
    }

    public boolean equals(Object obj)
    {
      return false;
    }
  }
  
  /**
   * compare two services by their services' names
   */
  private class ServicesComparator implements Comparator
  {
    private boolean m_ascending = false;
    private void toggleAscending()
    {
      m_ascending = !m_ascending;  
    }
    
    public int compare(Object o1, Object o2)
    {
      // Compares service names ignoring case, with descending order made by the same sign flip as
      // the business comparator.
      int ret =((UDDIBusinessService) o1).getName().compareToIgnoreCase(
          ((UDDIBusinessService) o2).getName());
      if (ret == 0 || m_ascending)
        return ret;
      return ret > 0 ? -1: 1;
    }

    public boolean equals(Object obj)
    {
      return false;
    }
  }
}
