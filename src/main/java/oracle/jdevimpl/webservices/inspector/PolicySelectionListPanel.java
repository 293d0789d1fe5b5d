/*
 * Shows a two-column table of policy URIs, with a checkbox column and a read-only URI column, and
 * lets callers load a selection with setValue and read it back with getValue. setValue rebuilds
 * the rows from the available URI list plus any selected URIs outside it, then reapplies the
 * checkbox renderer, the editor and the column widths. An optional button opens an XML file
 * chooser, and addCustomPolicies appends the chosen files as checked rows. When a "closed"
 * property change arrives, a pending cell edit is committed before the event is passed on to this
 * panel's own vetoable listeners.
 */
package oracle.jdevimpl.webservices.inspector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import oracle.bali.xml.gui.swing.util.UIUtils;
import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.model.Project;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.SwingUtils;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * <p>Panel listing WebService policy URIs with a checkbox column for selecting them.<p>
 */
public class PolicySelectionListPanel extends JPanel
  implements VetoableChangeListener {

  /**
   * Column 0 holds the Boolean selection flag of each row.
   */
  private static final int SELECTION_COL_INDEX = 0;

  private static final int URI_COL_INDEX = 1;

  /**
   * Preferred pixel widths by column index. setPreferredColumnWidth reads one entry per table
   * column, so the table must not have more columns than this array has entries.
   */
  private static final int[] m_colWidths = { 55, 400 };

  private PoliciesTable m_table = new PoliciesTable();

  private JScrollPane m_scrollPane = new JScrollPane();

  private JButton m_customPolBtn = new JButton();


  // list of available policy uris
  private List<String> m_policyURIList;

  /**
   * initUI reads this flag to decide whether the custom policy button is laid out, so it must be
   * set before initUI runs.
   */
  private boolean m_canAddCustomPolicy = true;

  public PolicySelectionListPanel(boolean showCustom){
    // The flag is assigned before initUI on purpose, because the field's initial value of true
    // would otherwise decide the layout.
    m_canAddCustomPolicy = showCustom;
      initUI();
      UIUtils.initializeJTable(m_table);
  }

  public PolicySelectionListPanel(List<String> policyURIs,boolean showCustom){
      this(showCustom);
      // The list is only stored here. It takes effect on the next setValue call, which builds the
      // rows from it.
      m_policyURIList = policyURIs;        
  }


  @Override
  public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
    // Only the "closed" event is acted on. The pending edit is committed first so that listeners
    // calling getValue see the latest checkbox state. The event is then re-fired through
    // JComponent.fireVetoableChange, whose PropertyVetoException propagates back to the caller.
    if("closed".equals(evt.getPropertyName())){
      _stopTableCellEditing();
      //notify the listeners of value change
      fireVetoableChange(evt.getPropertyName(),evt.getOldValue(),evt.getNewValue());
      //dispose the listeners
      UIUtils.diposeJTable(m_table);
    }

  }

  /**
   * Sets a list of values (Array of String) contains the policy uris to be 
   * displayed in the table. The currently selected values are marked separately
   * in the table.
   * 
   * @param valueList
   */
  public void setValue(Object[] valueList){
    List<String> selPolicies = new ArrayList<String>(); // currently selected policies

    Iterator iter = Arrays.asList(valueList).iterator();    

    while(iter.hasNext()){
      Object obj = iter.next();
      // Only String entries of valueList are kept, and any other object is ignored.
      if(obj instanceof String){
        selPolicies.add((String)obj);
      }
    }
    
    // The model is cast to DefaultTableModel because rows are replaced with setRowCount and
    // setDataVector below.
    DefaultTableModel model = (DefaultTableModel)m_table.getModel();
    if(model == null){
      model = new DefaultTableModel();
      m_table.setModel(model);
    }
    
    //clear all rows
    model.setRowCount(0);
    
    Vector header = new Vector();
    header.addElement(WebServicesArb.getString(1101));
    header.addElement(WebServicesArb.getString(1102));

    Vector values = new Vector();

    // Each available URI becomes a row whose checkbox is set when the URI is among the selected
    // values, keeping the order of m_policyURIList.
    if(m_policyURIList != null && !m_policyURIList.isEmpty()){
      Iterator uriIter = m_policyURIList.iterator();
      while(uriIter.hasNext()){

        String uri = (String)uriIter.next();
        Vector tempVect = new Vector();
        tempVect.addElement(selPolicies.contains(uri));
        tempVect.addElement(uri);
        values.addElement(tempVect);
      }
      
    }
    // add selected policies that are not among the available policies

    Iterator selIter  = selPolicies.iterator();
    // Selected URIs missing from the available list, or all of them when that list is null, are
    // appended as checked rows after the available ones. A URI repeated in valueList gives one row
    // per occurrence here. Example: available [A, B] and valueList [B, C, 5] give rows (false, A),
    // (true, B), (true, C).
    while(selIter.hasNext()){
      String selPol = (String)selIter.next();
      if(m_policyURIList == null || !m_policyURIList.contains(selPol)){

        Vector tempVect = new Vector();
        tempVect.addElement(true);
        tempVect.addElement(selPol);
        values.addElement(tempVect);        
      }
    }

    // setDataVector replaces the column structure, so the table's columns are rebuilt and lose any
    // custom renderer, editor and width. That is why the two setup calls come after this line and
    // not before it.
    model.setDataVector(values,header);
    ((DefaultTableCellRenderer)m_table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);  
    setupSelectionCheckboxColumn();
    setPreferredColumnWidth();
    m_table.invalidate();

  }

  /**
   * Get array of all selected policy uris from the table
   * @return array of selected policy uris
   */
  public Object[] getValue(){
    int numRows = m_table.getRowCount();

    List<String> selPols = new ArrayList<String>();

    for (int i=0;i<numRows;i++) {      
      // Every row added by setValue or addCustomPolicies holds a Boolean here. The URIs of checked
      // rows are collected in table order.
      Boolean bool = (Boolean)m_table.getValueAt(i,SELECTION_COL_INDEX);
      if (bool) {
        selPols.add((String)m_table.getValueAt(i,URI_COL_INDEX));
      }
    }
    return selPols.toArray();
  }

  @Override
  public void addNotify(){
    super.addNotify(); 
  }

  /**
   * Set the preferred column widths of the table columns depending on the widths
   * specified.
   */
  private void setPreferredColumnWidth() {
    // Auto-resize is turned off so the preferred widths are kept as given rather than stretched to
    // fit the viewport.
    m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    TableColumn col;
    for (int c=0; c < m_table.getColumnCount(); c++) {
      col = m_table.getColumnModel().getColumn(c);
      col.setPreferredWidth(m_colWidths[c]);
    }
  }

  /**
  * Setup the checkbox column that allows selecting policies
  */
  private void setupSelectionCheckboxColumn() {
    TableColumn selectionCol =
      m_table.getColumnModel().getColumn(SELECTION_COL_INDEX);

    // DefaultTableModel reports Object for every column. Without the Boolean editor and renderer
    // assigned here, the flag would show as text instead of a checkbox.
    selectionCol.setCellEditor(m_table.getDefaultEditor(Boolean.class));
    selectionCol.setCellRenderer(m_table.getDefaultRenderer(Boolean.class));
  }

  private void initUI(){

    ResourceUtils.resButton(m_customPolBtn,WebServicesArb.getString(1108));
    m_customPolBtn.addActionListener(new CustomPolicyBtnActionListener());

    // set panel preferred size
    setPreferredSize(new Dimension(500,450));

    final LayoutBuilder lb = new LayoutBuilder();
    lb.nl();
    // The table sits in the scroll pane's viewport, and the scroll pane fills its row and grows in
    // both directions.
    m_scrollPane.getViewport().add(m_table);
    lb.add(m_scrollPane,LayoutBuilder.CONTROL_INSETS,1, true, true);

    lb.nl();

    if (m_canAddCustomPolicy)
    {
      lb.add(m_customPolBtn,LayoutBuilder.CONTROL_INSETS,1, false, false,GridBagConstraints.EAST,GridBagConstraints.NONE);
      lb.nl();      
    }

    lb.addToPanel(this);

  }

  /**
   * Stop editing a cell in the table and save the changed attribute immediately.
   * Ensures the cell editing stopped only if its currently editing in the table cell.
   */
  private void _stopTableCellEditing()
  {
    // getCellEditor is only consulted while a cell is being edited, so an idle table is left as it
    // is.
    if (m_table.isEditing())
    {
      m_table.getCellEditor().stopCellEditing();
    }
  }

  private void  addCustomPolicies(URL[] urls){
    String srcPath = "";

    final Project curProject = Ide.getActiveProject();
    if (curProject != null)
    {      
      // Without an active project srcPath stays empty. Every URL then starts with it, and all
      // picks are added as "../" followed by the full URL.
      srcPath = PathsConfiguration.getInstance(curProject).getProjectSourcePath().getFirstEntry().toString();
    }

    DefaultTableModel tm = (DefaultTableModel)m_table.getModel();
    List wildUris = new ArrayList<String>();
    String msg = WebServicesArb.getString(1115);
    if((tm != null) && (urls != null && urls.length > 0)){
      for (URL url : urls) {
        String uri = url.toString();
        // URLs under the project's first source root are stored relative to it. With srcPath
        // "file:/p/src/" and URL "file:/p/src/pol/a.xml", the row gets "../pol/a.xml".
        if((uri.startsWith(srcPath))){
          uri = "../" +  uri.substring(srcPath.length(),uri.length());
          Vector tempVect = new Vector();
          tempVect.addElement(true);
          tempVect.addElement(uri);
          tm.addRow(tempVect);
        }else{
          // URLs outside the source root are held back and listed after the prompt text, so the
          // user can decide whether to add them with their full URL.
          wildUris.add(uri);
          msg += uri + "\n";
        }
      }
      if(!wildUris.isEmpty()){
        final boolean ok = MessageDialog.confirm(Ide.getMainWindow(), msg, WebServicesArb.getString(1112), null);
        // Only on confirmation are the outside URLs added as checked rows. Declining drops them,
        // while any relative rows already added stay.
        if(ok){
          for (Iterator iterator = wildUris.iterator(); iterator.hasNext(); ) {
            String wildUri = (String) iterator.next();
            Vector tempVect = new Vector();
            tempVect.addElement(true);
            tempVect.addElement(wildUri);
            tm.addRow(tempVect);

          }
        }
      }
      m_table.invalidate();
    }

  }


  /**
   * Sets the flag of every row to the checked state of the source button. Events from anything
   * that is not an AbstractButton are ignored.
   */
  class SelectionListener
    implements ItemListener {
    @Override
    public void itemStateChanged(ItemEvent e) {
      final Object source = e.getSource();
      if (!(source instanceof AbstractButton)) {
        return;
      }

      final boolean checked = e.getStateChange() == ItemEvent.SELECTED;

      final int y = m_table.getRowCount();
      for (int x = 0; x < y; x++) {
        m_table.setValueAt(Boolean.valueOf(checked), x,
          0);
      }
    }
  }

  /**
  * Policy table implementation that overrides isCellEditable so that
  * only the URI column is not editable.
  */

  private class  PoliciesTable extends JTable {    
    public PoliciesTable() {    
      super();
   }
   
    @Override
    public boolean isCellEditable(int row,int col){
      // Only the selection column accepts edits. URIs change only through setValue or
      // addCustomPolicies.
      if(col == URI_COL_INDEX){
        return false;
      }else{
        return true;
      }
    }
    
  @Override
  public String getToolTipText(MouseEvent event) {
    java.awt.Point point = event.getPoint();
    int col = columnAtPoint(point);
    int row = rowAtPoint(point);
    // A value of -1 means the pointer is outside any cell, so the default tooltip is used.
    if ((col == -1) || (row == -1)) {
      return super.getToolTipText(event);
    }
 
    Object obj = getModel().getValueAt(row, col);
    
    TableCellRenderer cellRendr = getCellRenderer(row, col);
    // The cell is rendered with its own renderer only to measure it. Its preferred width is
    // compared with the cell's actual width, so a 600-pixel URI in the 400-pixel URI column gets
    // the full text as a tooltip.
    Component cellComp = cellRendr.getTableCellRendererComponent(this,
                                                                 obj, false,
                                                                 false, row,
                                                                 col);
    Rectangle cellRect = getCellRect(row, col, false);

    Dimension rendrDim = cellComp.getPreferredSize();
    if(cellRect.width<rendrDim.width){ // tool -tip only for too long names
      return String.valueOf(obj);
    }else{
      return super.getToolTipText(event);
    }
  }

 }// inner class
 
    
  class CustomPolicyBtnActionListener
      implements ActionListener {      
    @Override
    public void actionPerformed(final ActionEvent e) {
        URL urlValue = null;
        // The chooser opens at the first entry of the active project's source path. This is the
        // same root that addCustomPolicies uses to shorten URLs.
        final Project activeProject = (Project)Ide.getActiveProject().getData();
        urlValue = PathsConfiguration.getInstance(activeProject).getProjectSourcePath().getFirstEntry();  
    
        final URLChooser chooser = DialogUtil.newURLChooser(urlValue);

        // Default file selection
        chooser.setSelectionMode(URLChooser.MULTI_SELECTION);
        // This call replaces the mode set on the line above, so SINGLE_SELECTION is the mode that takes effect.
        chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
        // Only .xml files are offered, and the same filter is made the active one.
        DefaultURLFilter filter = new DefaultURLFilter(
          WebServicesArb.getString(1110),
          new String[]{".xml"});
        chooser.addChooseableURLFilter(filter);
        chooser.setURLFilter(filter);

        final int ok;
        ok = chooser.showOpenDialog(SwingUtils.getMainWindow(),
          WebServicesArb.getString(1111));


      // Cancelling the dialog leaves the table unchanged.
      if (ok == URLChooser.APPROVE_OPTION)
      {
        addCustomPolicies(chooser.getSelectedURLs());
      }
    }
  }
}
