/*
 * Wizard page for choosing one registry from a UDDIRegistryFolder shown in a single-selection
 * list. setConnections has to be called before the list is used, since ListModel and the create
 * action both read m_connections. An empty folder is shown as one empty-string row, which
 * ListRenderer draws as gray placeholder text and which leaves isComplete false because it is not
 * a UDDIRegistry. The create button runs a connection wizard on the same folder, refreshes the
 * list and selects the new registry; save stores the selected registry in the FindWizardModel.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.controls.JWrappedLabel;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistry;
import oracle.jdevimpl.webservices.uddi.model.UDDIRegistryFolder;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.wizard.connection.UDDIConnectionWizard;

/**
 * page one of the service wizard, select the registry to look at
 */
class SelectRegistry extends FWSWPanel
{
  private GridBagLayout m_layout = new GridBagLayout();
  private JWrappedLabel m_hintText = new JWrappedLabel();
  private JLabel m_uddiRegistryLabel = new JLabel();
  private JScrollPane m_scrollPane = new JScrollPane();
  private JButton m_createButton = new JButton();
  private JList m_registryList = new JList();
  /**
   * Read by ListModel and createNewConnection; it is null until setConnections runs, so that call
   * must come first.
   */
  private UDDIRegistryFolder m_connections;

  /**
   * create a new panel
   */
  SelectRegistry()
  {
    jbInit();
   
    m_registryList.setCellRenderer(new ListRenderer());
    m_createButton.addActionListener(new CreateListener());
    m_registryList.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent lse)
      {completeValueChanged();}
    });
    m_registryList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
  }
  
  /**
   * get the currently selected registry, may return null
   */
  private UDDIRegistry getSelectedRegistry()
  {
    // Returns null when nothing is selected.
    return (UDDIRegistry) m_registryList.getSelectedValue();
  }
  
  /**
   * set the list of possible registries to select
   */
  void setConnections(UDDIRegistryFolder folder)
  {
    m_connections = folder;
    m_connections.getChildren();
    m_registryList.setModel(new ListModel());
    // With an empty folder nothing is preselected, so the page starts incomplete; with one or more
    // registries the first is selected and the page starts complete.
    if (folder.size() > 0)
    {
      m_registryList.setSelectedIndex(0);
    }
  }
  
  /**
   * helper routine to actually arrange all the components
   */
  private void jbInit()
  {
    this.setLayout(m_layout);
    m_hintText.setText(UDDIArb.getString(164));

    m_uddiRegistryLabel.setText(UDDIArb.getString(165));
    m_uddiRegistryLabel.setDisplayedMnemonic(UDDIArb.getMnemonic(166));
    m_uddiRegistryLabel.setLabelFor(m_registryList);
    
    m_createButton.setText(UDDIArb.getString(167));
    m_createButton.setMnemonic(UDDIArb.getMnemonic(168));
    
    this.add(m_hintText,
      new GridBagConstraints(0,0,1,1,1.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.HORIZONTAL,
                             new Insets(0,0,20,0),0,0));
    this.add(m_uddiRegistryLabel,
      new GridBagConstraints(0,1,1,1,1.0d,0.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.NONE,
                             new Insets(0,0,4,0),0,0));
    
    m_scrollPane.getViewport().add(m_registryList, null);
    
    this.add(m_scrollPane,
      new GridBagConstraints(0,2,1,1,1.0d,1.0d,
                             GridBagConstraints.NORTHWEST,
                             GridBagConstraints.BOTH,
                             new Insets(0,0,0,0),0,0));
    
    this.add(m_createButton,
      new GridBagConstraints(0,3,1,1,0.0d,0.0d,
                             GridBagConstraints.NORTHEAST,
                             GridBagConstraints.NONE,
                             new Insets(5,0,0,0),0,0));
  }
  
  /**
   * call-back for when the new button is clicked
   */
  private void createNewConnection()
  {
    // The wizard is given this page's folder; the loop below then looks for the new registry in
    // m_connections.
    UDDIConnectionWizard wiz = new UDDIConnectionWizard(m_connections);
    UDDIRegistry newRegistry = wiz.runCreateWizard(this);
    // A null result means no registry was created, and the list is left untouched.
    if ( newRegistry != null)
    {
      ((ListModel) m_registryList.getModel()).fireChange();
      // Finds the new registry by reference identity. Focus moves to the list before the row is
      // selected so the new selection is shown. If no entry matches, the list is refreshed but the
      // old selection stays.
      for (int i = 0; i < m_connections.size(); i++)
      {
        if (m_connections.getRegistry(i) == newRegistry)
        {
          m_registryList.requestFocus();
          m_registryList.setSelectedIndex(i);
          return;
        }
      }    
    }
  }
  

  /**
   * button click listener for the create button
   */
  private class CreateListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      // Errors from the connection wizard are shown to the user here. ThreadDeath is rethrown so a thread
      // being stopped still ends.
      try
      {
        createNewConnection();
      }
      catch(Throwable t) 
      {
        if (t instanceof ThreadDeath)
        {
          throw (ThreadDeath) t;
        }
        ExceptionDialog.showExceptionDialog(SelectRegistry.this, t);
      }      
      
    }
  }

  /**
   * keeps the registry-list updated; shows a single placeholder row
   * when there are no connections
   */
  private class ListModel extends AbstractListModel 
  {
    public void fireChange()
    {
      // Reports a change over rows 0 to getSize(); getSize never returns 0, so the placeholder row
      // is covered as well.
      super.fireContentsChanged(this, 0, this.getSize());
    }
    public int getSize() 
    {
      // An empty folder still yields one row so the placeholder can be shown: 0 connections gives
      // size 1, while 3 connections gives 3.
      if (m_connections.size() == 0)
      {
        return 1;
      }
      return m_connections.size();
    }
    
    public Object getElementAt(int row) 
    {
      if (m_connections.size() == 0)
      {
        // The placeholder is a String, not a UDDIRegistry; ListRenderer and isComplete both use
        // that type difference to tell it apart from real entries.
        return "";
      }
      return m_connections.getRegistry(row);
    }
  }

  /**
   * simple extension of a default list cell renderer that changes the
   * font color if the list's connections folder is empty
   */
  private class ListRenderer extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus)
    {
      // The super call applies the default selection colors first. The lines below then override
      // text and icon on this same renderer, which is the component returned as c.
      Component c = super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
      if (value instanceof UDDIRegistry)
      {
        this.setText(((UDDIRegistry) value).getName());
        this.setIcon(UDDIRegistry.ICON);
      }
      else
      {
        // The placeholder keeps the list background even when selected and is drawn in gray, so it
        // is not shown as a selected registry.
        this.setBackground(list.getBackground());
        this.setForeground(Color.gray);
        this.setText(UDDIArb.getString(169));
      }
      return c;
    }
  }

 
  public String getHelpTopic()
  {
    return "f1_wsfindwebserviceswizstep1_html";
  }
  
  public Component getInitialFocus()
  {
    return m_registryList;
  }
  
  public boolean isComplete()
  {
    // False both when nothing is selected and when the placeholder string is selected.
    return (m_registryList.getSelectedValue() instanceof UDDIRegistry);
  }
  
  public boolean doValidation()
  { 
    return true;
  }
  
  public void save(FindWizardModel sc)
  {
    sc.setRegistry(this.getSelectedRegistry());
  }
}
