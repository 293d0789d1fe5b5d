package oracle.jdevimpl.webservices.inspector;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.inspector.PropertyEditorFactory;
import oracle.jdeveloper.annotation.inspector.ValueTypeAdapter;
import oracle.jdeveloper.annotation.inspector.editor.ListEditor;
import oracle.jdeveloper.webservices.wizard.policy.OwsmListPolicySelectionPanel;

// ----------------------------------------------------------------------
/**
 *  Class which wraps the annotation list editor and provides an advanced pop-up panel
 *  which shows a list of all possible policies that can be used for the annotation.
 *
 */
public class AnnotationListEditor
  extends ListEditor
{
  /**
   * Constructor.
   * @param noEntries No entries
   * @param manyEntries Many entries
   * @param elementEditorFactory The editor factory for editing the list elements.
   */
  public AnnotationListEditor(final String noEntries, final String manyEntries,
    final PropertyEditorFactory elementEditorFactory, ValueTypeAdapter adapter)
  {
    super(noEntries, manyEntries, elementEditorFactory);
    m_adapter = adapter;
  }

  /**
   * Only a "closed" event whose new value is TRUE copies the panel's selection into the editor.
   * Other events are ignored and never vetoed.
   */
  @Override
  public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException
  {
    // Listen for the dialog close event in the advanced panel
    if ("closed".equals(event.getPropertyName()) &&
        Boolean.TRUE.equals(event.getNewValue()))
    {
      // OwsmPolicyAdapter extends WlsPolicyAdapter. It must be tested before the WlsPolicyAdapter
      // branch, or it would read the wrong panel.
      if (m_adapter instanceof OwsmPolicyAdapter || m_adapter instanceof PolicyAdapter)
      {
        // Set the description to what has been selected list of panel.
        final Object[] listValueArray = getOwsmPolicyPanel().getValue();
        this.setEditorValue(listValueArray);    
      }
      else if (m_adapter instanceof WlsPolicyAdapter)
      {
        // Set the description to what has been selected list of panel.
        final Object[] listValueArray = getPolicyPanel().getValue();
        setEditorValue(listValueArray);
      }
    }
  }


  public Component getAdvancedEditor()
  {
    // The URI list is fetched on the first call only and then reused. An OwsmPolicyAdapter matches
    // the WlsPolicyAdapter test, so its own getPolicyURIs supplies the list.
    if (m_policyURIList == null)
    {
      if (m_adapter instanceof WlsPolicyAdapter)
      {
        m_policyURIList = ((WlsPolicyAdapter)m_adapter).getPolicyURIs();
      }
      else if (m_adapter instanceof PolicyAdapter)
      {
        m_policyURIList = ((PolicyAdapter) m_adapter).getPolicyURIs();
      }
    }

    // As in vetoableChange, the Owsm branch has to come before the WlsPolicyAdapter branch because
    // of the subclass relation.
    if (m_adapter instanceof OwsmPolicyAdapter)
    {
      OwsmPolicyAdapter adapter = (OwsmPolicyAdapter) m_adapter;
      OwsmListPolicySelectionPanel psp = getOwsmPolicyPanel();
      final Object[] listValue = extractListValues(getEditorValue());
      List<String> selPols = new ArrayList<String>();
      // Every element is cast to String, so a non-String element throws ClassCastException.
      for (Object o : listValue)
      {
        selPols.add((String)o);
      }
      psp.setAllPolicies(adapter.getPolicyObjects());
      // Selected names are resolved against the same policy query that fills the full list. Names
      // not found there are not selected.
      psp.setSelectedPolicies(adapter.getPolicyObjects(selPols));
      return psp;
    }
    else if (m_adapter instanceof PolicyAdapter)
    {
      PolicyAdapter adapter = (PolicyAdapter) m_adapter;
      OwsmListPolicySelectionPanel psp = getOwsmPolicyPanel();
      final Object[] listValue = extractListValues(getEditorValue());
      List<String> selPols = new ArrayList<String>();
      for (Object o : listValue)
      {
        selPols.add((String)o);
      }
      psp.setAllPolicies(adapter.getPolicyObjects());
      psp.setSelectedPolicies(adapter.getPolicyObjects(selPols));
      return psp;
    }
    else if (m_adapter instanceof WlsPolicyAdapter)
    {
      // Build the list of values
      PolicySelectionListPanel psp = getPolicyPanel();
      final Object[] listValue = extractListValues(getEditorValue());
      // Set the data from the model
      psp.setValue(listValue);
      // Return the panel
      return psp;
    }
    else
    {
      return null;
    }
  }

  /**
   * @return The control to display the advanced editor.
   */
  protected OwsmListPolicySelectionPanel getOwsmPolicyPanel()
  {
    // The panel is created only for Owsm and PolicyAdapter adapters. For other adapters this
    // returns null.
    if ((m_adapter instanceof OwsmPolicyAdapter || m_adapter instanceof PolicyAdapter) &&
        m_owsmPolicyPanel == null)
    {
      m_owsmPolicyPanel  = new OwsmListPolicySelectionPanel(true, true);
      m_owsmPolicyPanel.addVetoableChangeListener(this);
    }

    return m_owsmPolicyPanel;
  }


  /**
   * @return The control to display the advanced editor.
   */
  protected PolicySelectionListPanel getPolicyPanel()
  {
    // Only allow custom policies if the value type adapter is WLS and NOT ORACLE.
    boolean allowCustom = m_adapter != null &&
                          (m_adapter instanceof WlsPolicyAdapter &&
                            !(m_adapter instanceof OwsmPolicyAdapter));

    // The panel is built once, with the URI list and the custom flag as they stand at that moment.
    // Later changes to m_policyURIList do not reach it.
    if (m_policyPanel == null)
    {
      m_policyPanel = new PolicySelectionListPanel(m_policyURIList, allowCustom);
      m_policyPanel.addVetoableChangeListener(this);
      HelpUtils.setHelpID(m_policyPanel, getHelpId());
    }

    return m_policyPanel;
  }

  /**
   * Arrays pass through extractFromObjectArray, and null or "" gives an empty array. Anything else
   * is split on single spaces with empty pieces dropped, e.g. "a  b" gives ["a", "b"].
   */
  protected Object[] extractListValues(Object listObject)
  {
    final Object[] listValue;

    if (listObject instanceof Object[])
    {
      listValue = extractFromObjectArray((Object[])listObject);
    }
    else if (listObject == null || "".equals(listObject))
    {
      listValue = new Object[0];
    }
    else
    {
      final String listString = listObject.toString();
      // Split on spaces; empty items are skipped below.
      final String[] stringArray = listString.split(" ");
      final ArrayList newList = new ArrayList();
      for (int i=0; i<stringArray.length; i++)
      {
        final String item = stringArray[i];
        if (item != null && !"".equals(item))
        {
          newList.add(item);
        }
      }

      listValue = newList.toArray();
    }

    return listValue;
  }

  /**
   * Subclass hook. Here the same array is returned, not a copy.
   */
  protected Object[] extractFromObjectArray(Object[] listObject)
  {
    return listObject;
  }

  // ------------------------------------------------------------------------
  // Attributes
  // ------------------------------------------------------------------------

  /**
   * Advanced Editors panel.
   */
  private PolicySelectionListPanel m_policyPanel = null;
  /**
   * Created lazily by getOwsmPolicyPanel and only for Owsm or PolicyAdapter adapters.
   */
  private OwsmListPolicySelectionPanel m_owsmPolicyPanel = null;
  /**
   * List of policy URIs.
   */
  private List<String> m_policyURIList = null;

  /**
   * ValueTypeAdapter
   */
  private ValueTypeAdapter m_adapter = null;
}
