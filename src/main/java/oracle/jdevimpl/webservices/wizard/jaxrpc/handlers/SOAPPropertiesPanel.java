/*
 * Edits the list of role name strings on a handler, in one of two layouts picked at construction.
 * The list layout shows the roles list with add and remove buttons above a text field that edits
 * the selected role. The dialog layout shows only the name field, and on exit appends the entered
 * name to its parent panel's list. populateDetails loads a handler's roles in sorted order and
 * saveDetails writes the list back in list order. m_selectedIndex records the row the field is
 * editing, and before the selection moves or a new role is added, the field text is written back
 * into that row, so an empty name stops the change with an error.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.handlers;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.Ide;
import oracle.ide.controls.NullableJTextField;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.model.Handler;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdevimpl.webservices.WebServicesArb;

public class SOAPPropertiesPanel extends JPanel
  implements ActionListener, Traversable
{

  // UI controls
  private JLabel           m_rolesLabel     = new JLabel();
  private JLabel           m_roleLabel      = new JLabel();
  private JButton          m_addRole        = new JButton();
  private JButton          m_removeRole     = new JButton();
  private JList            m_roles          = new JList();
  private NullableJTextField m_roleName       = new NullableJTextField();

  // Model for the roles list.
  private DefaultListModel m_listModel      = new DefaultListModel();

  // Index of the role currently being edited.
  private int              m_selectedIndex  = -1;

  // Panel whose list receives the role entered in the dialog.
  private SOAPPropertiesPanel m_parentPanel = null;
  
  // if true, shows only the entry panel for the role name.
  private boolean          m_invokeAsDialog = false;

  public SOAPPropertiesPanel(boolean invokeAsDialog)
  {
    // Must be set before initUI, which reads it to choose between the full layout and the
    // name-field-only layout.
    m_invokeAsDialog = invokeAsDialog;
    initUI();
  }

  @Override
  public void onEntry(TraversableContext ctx)
  {
    ctx.get(WebService.class.getName());
  }

  @Override
  public Component getComponent()
  {
    return this;
  }

  /**
   * Runs on the dialog-mode panel: if validation throws, the role is not added, otherwise the name
   * goes to the parent panel, which setParentPanel must have supplied.
   */
  @Override
  public void onExit(TraversableContext ctx) throws TraversalException
  {
      // Ensure a role name is present.
      validateRoleName(m_roleName.getText());
      String role = m_roleName.getText();
      m_parentPanel.m_listModel.addElement(role);
      int size = m_parentPanel.m_listModel.getSize();
      // Selecting the new last row fires the parent's selection listener, which saves the parent's
      // pending edit and loads the new role into the parent's field.
      m_parentPanel.m_roles.setSelectedIndex(size-1);
      m_parentPanel.m_roles.ensureIndexIsVisible(size-1);
  }
 
  /**
   * Only null and the empty string are rejected; a name of spaces, such as " ", passes.
   */
  public void validateRoleName(String name) throws TraversalException
  {
     if ( name == null || name.equals("") )
     {  
       throw new TraversalException(WebServicesArb.getString(1414));
     }
  }

  public Object getExitTransition()
  {
    return null;
  }

  @Override
  public String getHelpID()
  {
    return "f1_newSOAPProperty_html";
  }
  
  public int getSelectedIndex()
  {
    return m_selectedIndex;
  }
  
  public void setSelectedIndex(int index)
  {
    m_selectedIndex = index;
  }

  /**
   * Gives null while m_selectedIndex is negative, otherwise the list's current selection, which
   * can differ from the row at m_selectedIndex.
   */
  public String getSelectedValue()
  {
    String value = null;
    if ( m_selectedIndex >= 0)
      value = (String)m_roles.getSelectedValue();
    
    return value;
  }

  public void setSelectedValue(String value)
  {
    if ( value != null && m_roles != null )
      m_roles.setSelectedValue (value, true);
  }

  public void setUIState(boolean state)
  {
    // The edit field and remove button need an enabled panel, a non-empty list and a selected row;
    // for example state true with three roles and no selection leaves them disabled. This is
    // worked out before a false state clears the list, but a false state makes it false anyway.
    boolean enabled = state && (m_listModel.getSize() != 0) && (m_roles.getSelectedIndex() != -1);

    if (!state)
    {
      m_listModel.clear();
      m_roleName.setText("");
    }

    m_roles.setEnabled(state);
    m_rolesLabel.setEnabled(state);
    m_roleName.setEnabled(enabled);
    m_roleLabel.setEnabled(enabled);
    m_addRole.setEnabled(state);
    m_removeRole.setEnabled(enabled);
  }
  
  private void initUI()
  {
    doResources();
    LayoutBuilder lb = new LayoutBuilder();
    // Dialog mode skips the list and buttons and lays out only the role label and name field.
    if ( !m_invokeAsDialog )
      buildLayout(lb);
    else
      layoutPropertyComponents(lb);

    lb.addToPanel(this); 
    addActionListeners();
    // sets the list model.   
    m_roles.setModel(m_listModel);
  }

  private void doResources()
  {
    ResourceUtils.resLabel(m_rolesLabel, m_roles,    WebServicesArb.getString(1391));
    ResourceUtils.resLabel(m_roleLabel,  m_roleName, WebServicesArb.getString(1404));
    ResourceUtils.resButton(m_addRole,    WebServicesArb.getString(1395));
    ResourceUtils.resButton(m_removeRole, WebServicesArb.getString(1397));
  }
  
  private void addActionListeners()
  {
    m_addRole.addActionListener(this);
    m_removeRole.addActionListener(this);

    // The listener keeps the name field in step with the selected row and saves the previous row's
    // edit first.
    m_roles.getSelectionModel().addListSelectionListener(new RoleListSelectionListener());
    if ( !m_invokeAsDialog )
    {
    }
  }

   // Lays out the roles list, its buttons and the role name field.
   private void buildLayout(LayoutBuilder lb)
   {
    m_roleName.setColumns(30);
    // List of roles.
    JScrollPane listScroller = new JScrollPane(m_roles);

    lb.addVGap(5);
    lb.nl();
    // add list and the buttons
    JPanel listPanel = new JPanel();
    LayoutBuilder listLayoutBuilder = new LayoutBuilder();

    // The scrolling list takes the spare width and height of the list panel; the button column
    // beside it keeps its preferred size.
    listLayoutBuilder.add(listScroller, LayoutBuilder.CONTROL_INSETS, 1, true, true);

    // add the roles list and the buttons (besides it) as one component to the panel.
    JPanel buttonPanel = new JPanel();
    LayoutBuilder buttonLayoutBuilder = new LayoutBuilder();

    // layout the buttons vertical on the right side of the list.
    buttonLayoutBuilder.add(m_addRole, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    buttonLayoutBuilder.nl();
    buttonLayoutBuilder.add(m_removeRole, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    buttonLayoutBuilder.addToPanel(buttonPanel);

    listLayoutBuilder.addHGap(15);
    listLayoutBuilder.add(buttonPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    listLayoutBuilder.addToPanel(listPanel);

    lb.add(listPanel, LayoutBuilder.CONTROL_INSETS, 3, true, true);
    lb.nl();
    lb.addVGap(5);
    lb.nl();
    layoutPropertyComponents(lb);
   }

  /**
   * The new role reaches parentPanel only through onExit of the dialog-mode panel built here; the
   * namespace is passed through to the dialog and may be null.
   */
  public static void invokeAsDialog(SOAPPropertiesPanel parentPanel, 
                                    Component parent, 
                                    Namespace data)
  {
    SOAPPropertiesPanel soapDetails = new SOAPPropertiesPanel(true);
    soapDetails.setParentPanel(parentPanel);
    TDialogLauncher launcher =
      new TDialogLauncher(parent, 
                          WebServicesArb.getString(1391),
                          soapDetails, data);
    // Set a bigger bound on the dialog.
    launcher.setInitialSize(350, 150);
    launcher.showDialog();
  }

  public void setParentPanel(SOAPPropertiesPanel panel)
  {
     m_parentPanel = panel;
  }

  private void layoutPropertyComponents(LayoutBuilder lb)
  {
    lb.add(m_roleLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.addHGap(5);
    lb.add(m_roleName, LayoutBuilder.CONTROL_INSETS, 1, false, true);
  }

  /**
   * Roles are written in list order, which is the sorted load order followed by any additions; an
   * empty list gives a zero-length array.
   */
  public void saveDetails(Handler h) throws TraversalException
  {
    Object[] listContents = m_listModel.toArray();
    String[] roles = new String[listContents.length];
    for ( int i = 0; i < listContents.length; i++ )
      roles[i]  = (String)listContents[i];
    h.setRoles(roles);
  }

  public void populateDetails(Handler h)
  {
    m_listModel.clear();
    
    String [] soapRoles = h.getRoles();
    // Arrays.asList is backed by the array, so sorting the list also reorders the soapRoles array
    // itself.
    List<String> soapRolesList = Arrays.asList(soapRoles);
    Collections.sort(soapRolesList);
    Iterator rolesIter = soapRolesList.iterator();
    while ( rolesIter.hasNext() )
      m_listModel.addElement((String)rolesIter.next());

    m_roleName.setText("");
    m_roleName.setEnabled(false);
    m_roleLabel.setEnabled(false);
    // With no row being edited, nothing is written back from the cleared field until the user
    // selects a row.
    setSelectedIndex(-1);
  }

  private void addItemToList(String role)
  {
      // Add the new entry to the list.
      m_listModel.addElement(role);
      int size = m_listModel.getSize();
      // Selecting the appended row fires the selection listener, which loads it into the name
      // field.
      m_roles.setSelectedIndex(size-1);
      m_roles.ensureIndexIsVisible(size-1);
      // Enable the edit controls
      m_roleName.setEnabled(true);
      m_roleLabel.setEnabled(true);
  }

  /**
   * Removes the selected row and selects a neighbour: with three rows, removing index 2 selects
   * index 1, while removing index 0 keeps index 0, now the former second row. Emptying the list
   * clears the field, disables editing and passes -1 to clear the selection.
   */
  private void removeItemFromList()
  {
    int index = m_roles.getSelectedIndex();
    m_listModel.remove(index);
    int size = m_listModel.getSize();
    if ( size == 0 )
    {
      m_removeRole.setEnabled(false);
      m_roleName.setEnabled(false);
      m_roleLabel.setEnabled(false);
      m_roleName.setText(""); // clear the field
      index = -1;
    }
    else
    {
      //Select an index.
      if (index == m_listModel.getSize()) 
        index--;
    }

    m_roles.setSelectedIndex(index);
    m_roles.ensureIndexIsVisible(index);

  }

  /**
   * Writes the field text into the row at m_selectedIndex only when both that index and the list
   * show a selection; an empty name throws and leaves the row unchanged.
   */
  public void savePanelDetails() throws TraversalException
  {
    if ( getSelectedIndex() != -1 && (m_roles.getSelectedIndex() != -1) )
    {
      String roleName = m_roleName.getText();
      validateRoleName(roleName);
      m_listModel.set(getSelectedIndex(), roleName);
    }
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Any source other than the add button is taken as the remove button.
    if ( e.getSource() == m_addRole )
    {
      // The size check skips a stored index that points past the end of the list, so saving never
      // writes outside it.
      if ( getSelectedIndex() < m_listModel.getSize() && 
           getSelectedIndex() != -1 )
      {
        try
        {
          savePanelDetails();
        }
        catch (TraversalException te)
        {
          MessageDialog.error(Ide.getMainWindow(), te.getMessage(),
                              WebServicesArb.getString(16),
                              null);
          // A failed save cancels the add, so the dialog does not open while the current row holds
          // an invalid name.
          return;
        }
      }
      // Passing this as the parent makes the dialog's onExit append the new role to this panel's
      // list.
      invokeAsDialog(this, getComponent(), null);
    }
    else
      removeItemFromList();
  }

  /**
   * Keeps the order: save the edit at the old index, adopt the new index, then load the new row's
   * text into the field.
   */
  class RoleListSelectionListener implements ListSelectionListener 
  {
    @Override
    public void valueChanged(ListSelectionEvent e) 
    {
      if (e != null)
      {
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if ( !lsm.isSelectionEmpty() )
        {
          // For a multi-row selection the highest selected row is the one edited.
          int newIndex = lsm.getMaxSelectionIndex();
          if ( getSelectedIndex() != newIndex )
          {
            if ( getSelectedIndex() < m_listModel.getSize() && 
                 getSelectedIndex() != -1 )
            {
              try
              {
                savePanelDetails();
              }
              catch (TraversalException te)
              {
                MessageDialog.error(Ide.getMainWindow(), te.getMessage(),
                                    WebServicesArb.getString(16),
                                    null);
                // reset the selected item
                m_roles.setSelectedIndex(getSelectedIndex());
                // Reselecting the old row fires this listener again with an index equal to the
                // stored one, so it skips the save and reloads that row's saved name into the
                // field.
                return;
              }
            }
          //  save the index
            setSelectedIndex(newIndex);
          }
          // set the role name
          m_roleName.setText((String)m_listModel.getElementAt(newIndex));
        }
        //Set remove button enabled state.
        m_removeRole.setEnabled(m_listModel.getSize() > 0);
        // Enable the edit controls
        m_roleName.setEnabled(m_listModel.getSize() > 0);
        // Like the two lines above, this depends only on the list being non-empty, not on a row
        // being selected.
        m_roleLabel.setEnabled(m_listModel.getSize() > 0);
      }
    }
  }
}
