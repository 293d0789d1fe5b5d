/*
 * Edits the list of custom type-mapping schema files kept on a web service or proxy model, as a
 * page shown in a dialog. onEntry finds the model in the traversal context and lists its schema
 * URLs as platform paths. The Add button opens an .xsd file chooser, adds the chosen file to the
 * end of the list and selects it. The Remove button deletes the selected entry. onExit rebuilds
 * the model's schema list from those paths. invoke shows this panel through TDialogLauncher, which
 * calls onEntry and onExit. A selection listener keeps m_selectedIndex in step with the list and
 * enables Remove.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.WildcardURLFilter;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdevimpl.webservices.WebServicesArb;

public class SpecifyCustomMapSchemasDialog
  extends JPanel
  implements Traversable, ActionListener
{
  JTextField m_schemaName = new JTextField();
  JButton m_browseButton = new JButton();
  JButton m_addButton = new JButton();
  JButton m_removeButton = new JButton();
  JList m_schemas = new JList();
  JLabel m_schemaNameLabel = new JLabel();
  JLabel m_schemasLabel = new JLabel();
    
  /**
   * Holds path strings, not URLs; onEntry and onExit convert between the two.
   */
  private DefaultListModel m_listModel = new DefaultListModel();
  /**
   * -1 means no selection. The listener updates it only when the selection is not empty, and
   * onEntry resets it.
   */
  private int m_selectedIndex = -1;

  /**
   * Set in onEntry and read in onExit, so onEntry must run first.
   */
  private Model m_model = null;
  private TraversableContext m_context = null;
    
  public SpecifyCustomMapSchemasDialog(){
    doResources();
    buildLayout();
    addActionListeners();
  }
    
  @Override
  public void onEntry(TraversableContext ctx){
    m_context = ctx;
    // A WebService stored under its class name takes precedence; otherwise the WebServiceProxy
    // entry becomes the model.
    WebService ws = ( WebService)ctx.get(WebService.class.getName());
    if(ws != null)
      m_model = ws;
    else{
      WebServiceProxy proxy =
        (WebServiceProxy)ctx.get(WebServiceProxy.class.getName());
      m_model = proxy;
    }
    // Each element is cast to URL.
    List customSchemas = m_model.getCustomTypeMappingSchemas();
    m_listModel.clear();
    for(int i = 0; i< customSchemas.size(); i++){
      URL schemaURL = (URL)customSchemas.get(i);
      String schemaFileName = URLFileSystem.getPlatformPathName(schemaURL);
      m_listModel.addElement(schemaFileName);
    }
    // Starts each entry with no recorded selection and Remove disabled.
    setSelectedIndex(-1);
    m_removeButton.setEnabled(false);
  }
    
  @Override
  public Component getComponent(){
    return this;
  }
    
  @Override
  public void onExit(TraversableContext ctx)throws TraversalException{
    // Clears the list the model returns, then adds each path back as a file URL in list order
    // through addCustomTypeMappingSchema.
    List customSchemasList = m_model.getCustomTypeMappingSchemas();
    customSchemasList.clear();
    for(int i = 0; i < m_listModel.size(); i++){
      String schemaFileName = (String)m_listModel.get(i);
      URL schemaURL  = URLFactory.newFileURL(schemaFileName);
      m_model.addCustomTypeMappingSchema(schemaURL);
    }
  }
    
  /**
   * Returns null, so no exit transition is given.
   */
  public Object getExitTransition(){
    return null;
  }
    
  @Override
  public String getHelpID(){
    return "f1_qnamechooser_html";
  }
    
  /**
   * data is passed to the launcher along with this panel; for onEntry to find a model, it needs a
   * WebService or WebServiceProxy entry. The dialog opens at 600 by 400.
   */
  public void invoke(Component parent, Namespace data){
    TDialogLauncher launcher
      = new TDialogLauncher(parent,
                            WebServicesArb.getString(1426),
                            this,  data ) ;
    launcher.setInitialSize( 600, 400 ) ;
    launcher.showDialog();
  }
    
  private void doResources()
  {
    ResourceUtils.resLabel(m_schemaNameLabel,
                           m_schemaName,
                           WebServicesArb.getString(1423));
    ResourceUtils.resLabel(m_schemasLabel,
                           m_schemas,
                           WebServicesArb.getString(1424));
    ResourceUtils.resButton(m_addButton,
                            WebServicesArb.getString(1427));
    ResourceUtils.resButton(m_removeButton,
                            WebServicesArb.getString(1428));
    ResourceUtils.resButton(m_browseButton,
                            WebServicesArb.getString(821));
  }
    
  private void buildLayout() {
    // Sets the list model before the list is wrapped in its scroll pane.
    m_schemas.setModel(m_listModel);
        
    LayoutBuilder lb = new LayoutBuilder();
        
    JScrollPane listScroller = new JScrollPane(m_schemas);
        
    lb.add(m_schemasLabel, LayoutBuilder.CONTROL_INSETS, 3, false, true);
    lb.nl();
    lb.add(listScroller, LayoutBuilder.CONTROL_INSETS, 3, true, true);
    lb.nl();
    LayoutBuilder buttonLb = new LayoutBuilder();
    JPanel buttonPanel = new JPanel();
    buttonLb.add(m_addButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    buttonLb.addHGap(5);
    buttonLb.add(m_removeButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    buttonLb.addHFiller();
    buttonLb.addToPanel(buttonPanel);
    lb.add(buttonPanel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.addToPanel(this);
  }
    
  public int getSelectedIndex(){
    return m_selectedIndex;
  }
    
  public void setSelectedIndex(int index){
    m_selectedIndex = index;
  }
    
  private void addActionListeners(){
    m_addButton.addActionListener(this);
    m_removeButton.addActionListener(this);
    m_schemas.getSelectionModel().addListSelectionListener(new SchemasListSelectionListener()) ;
  }
    
  /**
   * Selecting the new last row fires the selection listener, which records the index and enables
   * Remove.
   */
  private void addItemToList(String item)
  {
    m_listModel.addElement(item);
    int size = m_listModel.getSize();
    m_schemas.setSelectedIndex(size - 1);
    m_schemas.ensureIndexIsVisible(size - 1);
  }
    
  /**
   * The index stays the same, so the next entry moves up into the selection; if the last entry was
   * removed, it steps back one. For example, with 3 items, removing index 2 leaves size 2, so
   * index 2 becomes 1, while removing index 0 selects the new first item. An emptied list gets
   * index 0.
   */
  private void removeItemFromList() {
    int index = m_schemas.getSelectedIndex();
    // nothing selected, nothing to remove
    if (index < 0) {
      return;
    }
    m_listModel.remove(index );
    int size = m_listModel.getSize();
    if (size == 0){
      index = 0;
    }
    else if (index == m_listModel.getSize()){
      index--;
    }
    m_schemas.setSelectedIndex(index);
    m_schemas.ensureIndexIsVisible(index);
  }
    
    
  /**
   * Any event that does not come from the Add button is treated as Remove; only those two buttons
   * are registered.
   */
  @Override
  public void actionPerformed( ActionEvent e )
  {
    if(e.getSource() == m_addButton){
      URLChooser chooser = DialogUtil.newURLChooser();
      WildcardURLFilter filter =
        new WildcardURLFilter("*.xsd", false, "XML Schema Document");
      chooser.setURLFilter(filter);
      chooser.setSelectionScope(URLChooser.FILES_ONLY);
      chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
      chooser.setShowJarsAsDirs(false);
      int ok = chooser.showOpenDialog(this, 
                                      WebServicesArb.getString(1423));
      if (ok == URLChooser.APPROVE_OPTION){
        URL url = chooser.getSelectedURL();
        String fileName = URLFileSystem.getPlatformPathName(url);
        addItemToList(fileName);
      }
    }else{
      removeItemFromList();
    }
  }
    
  class SchemasListSelectionListener
    implements ListSelectionListener
  {
    @Override
    public void valueChanged( ListSelectionEvent e ) {
      if ( e != null ) {
        ListSelectionModel lsm = ( ListSelectionModel  )e.getSource();
        if( !lsm.isSelectionEmpty() ) {
          // Records the highest selected index, even if several rows are selected.
          int newIndex = lsm.getMaxSelectionIndex();
          if(getSelectedIndex() != newIndex) {
            setSelectedIndex(newIndex);
          }
        }
        // Remove is enabled only while the list has entries and an index has been recorded.
        m_removeButton.setEnabled((m_listModel.getSize() > 0 && getSelectedIndex() != -1));
      }
    }
  }
    
}
