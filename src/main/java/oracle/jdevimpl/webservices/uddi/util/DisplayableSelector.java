package oracle.jdevimpl.webservices.uddi.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.help.HelpSystem;

/**
 * This class displays a dialog which lists a set of objects which implement Displayable and
 * lets the user select one or more of the items in the list.
 */
public final class DisplayableSelector
{

  /**
   * A light weight ListModel that just uses the List which was passed into this DisplayableSelector.
   */
  private class DisplayableListModel extends AbstractListModel
  {
    /**
     * Reads the caller's List on each call; no change events are fired, so edits to the list after
     * construction are not announced to the JList.
     */
    @Override
    public int getSize() 
    {
      return m_displayables.size();
    }
    
    @Override
    public Object getElementAt(int i) 
    { 
      return m_displayables.get(i);
    }
  }
  
  /* The List of Displayable items to show. */
  private final List m_displayables;
  
  private final JMultiLineLabel m_hint = new JMultiLineLabel();
  private final JLabel m_listLabel = new JLabel();
  private final JList m_list = new JList();
  private final JPanel m_panel = new JPanel();
  private String m_helpTopic;
  
  /* Remember the dialog while it is shown so that its OK button can be
   * updated when the selection changes.
   */
  private JEWTDialog m_dialog;
  
  
  /**
   * Creates a new DisplayableSelector from a List 
   */
  public DisplayableSelector(List displayables)
  {
    // The List is stored as given, not copied; a null list fails only when the JList first asks
    // for its size.
    m_displayables = displayables;
    m_list.setModel(new DisplayableListModel());
    m_list.setCellRenderer(new DisplayableListRenderer());
    
    // Until runDialog sets m_dialog, selection changes only affect the list; this listener does
    // nothing.
    m_list.addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent lse) 
      {
        // If the dialog is around, update its OK button.
        if (m_dialog != null) {
          m_dialog.setOKButtonEnabled(isValid());
        }
      }
    });
    
    // Single selection is the default until setMultiSelectionAllowed(true) is called.
    setMultiSelectionAllowed(false);
    m_listLabel.setLabelFor(m_list);
    m_panel.setLayout(new GridBagLayout());
    // Hint on row 0 with 15 pixels below, label on row 1 with 5 below, and the list scroller on
    // row 2 taking all extra width and height.
    m_panel.add(m_hint, new GridBagConstraints(0,0,1,1,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,15,0),0,0));
    m_panel.add(m_listLabel, new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,5,0),0,0));
    JScrollPane sp = new JScrollPane(m_list);
    m_panel.add(sp, new GridBagConstraints(0,2,1,1,1,1,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0));
  }

  
  /**
   * Sets the hint text to be shown in the dialog.
   * The hint text appears above the list of items. 
   * @param hintText The text to display in a hint for the user. 
   *                 If the text is wider than the width of the dialog, it will wrap automatically.
   */
  public void setHintText (String hintText)
  {
    m_hint.setText (hintText);
  }

  /**
   * Sets the label text for the list of Displayable objects.
   */
  public void setListLabelText (String listLabel)
  {
    m_listLabel.setText (listLabel);
  }
  
  
  /**
   * Sets the mnemonic to be displayed in the dialog's list label.
   */
  public void setListLabelMnemonic (char listLabelMnemonic)
  {
    m_listLabel.setDisplayedMnemonic (listLabelMnemonic);
  }
  
  
  /**
   * Determines whether or not to allow the user to make multiple selections.
   * By default, only one item can be selected. 
   */
  public void setMultiSelectionAllowed(boolean isAllowed) 
  {
    if (isAllowed) {
      m_list.setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    } else {
      m_list.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
    }
  }


  /**
   * Returns the selected item in the list, or null if nothing is selected.
   */
  public Object getSelectedItem()
  {
    // With multiple selection allowed this returns the first selected item.
    return m_list.getSelectedValue();
  }
  
  
  /**
   * Returns an array of the selected items in the list, or an empty array if nothing is selected.
   */
  public Object[] getSelectedItems()
  {
    return m_list.getSelectedValues();
  }
  
  
  /**
   * If non-null, it binds the help to this topic ID. The default value is null.
   * If the value is non-null, then the dialog will have a 3rd button labeled help.
   * If the value is null, then the dialog will have only OK and Cancel buttons.
   */
  public void setHelpTopicID(String topic)
  {
    m_helpTopic = topic;
  }
  
  
  /**
   * Runs the dialog used by this class. If the {@link #isValid() isValid} method returns true,
   * the OK button will be enabled.
   * 
   * @param parent the frame or window relative to which this dialog should be 
   *        positioned; this may be null, in which case the dialog will be 
   *        displayed at the center of the visible screen
   * @param title the text to be used as the title of the dialog
   * @return true if the user closed the dialog using the OK button, or false otherwise
   */
  public boolean runDialog(Component parent, String title) 
  {
    // OK and Cancel buttons, or OK, Cancel and Help buttons
    int buttonMask = (m_helpTopic == null)? JEWTDialog.BUTTON_DEFAULT : JEWTDialog.BUTTON_DEFAULT | JEWTDialog.BUTTON_HELP;
    
    // A new dialog is made on each call; it is stored before its OK state is set, so selection
    // changes while it is open reach it.
    m_dialog = JEWTDialog.createDialog(parent, title, buttonMask);
    
    m_dialog.setContent(m_panel);
    // OK starts disabled when nothing is selected yet.
    m_dialog.setOKButtonEnabled(isValid());
    if (m_helpTopic != null) {
      // Once the content is set, the dialog has its own GlassPane set that will intercept help events
      // So, we need to register the content comp with the HelpSystem to get at that dialog's GlassPane. 
      HelpSystem.getHelpSystem().registerTopic(m_panel, m_helpTopic);
    }
    
    boolean result = m_dialog.runDialog();
    
    /* Drop the dialog so that later selection changes in the list
     * no longer try to update it.
     */
    m_dialog.dispose();
    m_dialog = null;
    
    return result;
  }
  
  /**
   * Subclasses should override this to add extra validation in whether or not the OK button should be enabled.
   * The default implementation enables OK only if there is a selection in the list.
   * This method is automatically called in response to changes in the list's selection,
   * and once before showing the dialog.
   */
  protected boolean isValid()
  {
    // Only the presence of a selection is checked.
    return getSelectedItem() != null;
  }
}
