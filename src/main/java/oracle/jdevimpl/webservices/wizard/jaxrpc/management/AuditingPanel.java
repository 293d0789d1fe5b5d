/*
 * Wizard page where the user checks ports in a port/operation tree to switch auditing on or off,
 * and picks whether requests, responses and faults are audited for the selected port or operation.
 * On entry it reads the WebService model from the context, sets each port's check mark from its
 * "WS_AUDITING" group while counting audited ports, and gives every operation of an audited port a
 * group of its own. Checking a port adjusts the count and calls setupModel to enable or disable
 * the groups of that port and its operations. Selecting a node makes that node's group current,
 * and the three checkboxes write straight into it. The count and the reliability flag drive the
 * last flag passed to wizardEnableButtons, and onExit publishes under AUDITING_ENABLED whether any
 * port is audited.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.management;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import oracle.ide.controls.tree.JMutableTreeNode;
import oracle.ide.controls.tree.JTreeCellData;
import oracle.ide.controls.tree.TreeCellCheckedEvent;
import oracle.ide.controls.tree.TreeCellCheckedListener;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Port;
import oracle.jdeveloper.webservices.model.PortOperation;
import oracle.jdeveloper.webservices.model.PropertyGroupOwner;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.management.AuditingProperties;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.OperationTreePanel;

/** Panel for configuring auditing at port and operation level.
  */
public class AuditingPanel extends JPanel implements Traversable
{
  // Panel name
  public static final String   NAME      = "AUDITING_PANEL";
  // Context key for the auditing state
  public static final String   AUDITING_ENABLED = "AUDITING_ENABLED";

  private JLabel               m_hintTextLabel = new JLabel();
  private OperationTreePanel   m_opTree = new OperationTreePanel();
  private JCheckBox            m_auditRequests = new JCheckBox();
  private JCheckBox            m_auditResponses = new JCheckBox();
  private JCheckBox            m_auditFaults = new JCheckBox();

  // Wizard model
  private WebService           m_model;
  /**
   * Null when the panel is not hosted by a wizard; every use is guarded, so the button state is
   * simply not pushed then.
   */
  private WizardCallbacks      m_wizardCallbacks;
  /**
   * The Port or PortOperation last selected in the tree; null until the first selection event.
   */
  private PropertyGroupOwner   m_currentObj;
  /**
   * Group that the three checkboxes show and edit; while it is null, updateCheckboxes leaves the
   * boxes as they were.
   */
  private AuditingProperties   m_currentAud;
  /**
   * Read from the context on entry; it keeps the wizard button on even when no port is audited.
   */
  private boolean              m_reliabilityEnabled;
  /**
   * Number of checked ports: rebuilt from the model by updateTreeCheckboxes, then moved by one on
   * each check or uncheck event.
   */
  private int                  m_auditedPorts;

  public AuditingPanel()
  {
    // The UI is built once here, while the model is bound later in each onEntry.
    initUI();
  }

  // Manages traversing into the panel.
  public void onEntry(TraversableContext ctx)
  {
    // The context must hold the WebService under its class name.
    m_model = (WebService)ctx.get(WebService.class.getName());
    m_wizardCallbacks = ctx.getWizardCallbacks();

    // The first port's group is taken only when no group is current yet; get(0) needs at least one
    // port, and that group may itself be null.
    if (m_currentAud == null)
    {
      // Use first port audit group as GUI audit group
      Port firstPort = m_model.getPorts().get(0);
      m_currentAud = (AuditingProperties)firstPort.getPropertyGroup("WS_AUDITING");
    }

    m_opTree.populateJTree(m_model);
    // Check marks are applied after the tree is filled from the model, and this call also resets
    // m_auditedPorts for the enabling logic below.
    updateTreeCheckboxes();

    // Make sure each operation of an audited port has an audit group for the user to edit
    List ports = m_model.getPorts();

    for (int i = 0; i < ports.size(); i++)
    {
      Port next = (Port)ports.get(i);

      // Ports without a group are skipped, and existing operation groups are kept unchanged.
      if (next.getPropertyGroup("WS_AUDITING") != null)
      {
        List ops = next.getPortOperations();

        for (int j = 0; j < ops.size(); j++)
        {
          PortOperation op = (PortOperation)ops.get(j);
          AuditingProperties ap = (AuditingProperties)op.getPropertyGroup("WS_AUDITING");

          if (ap == null)
          {
            op.setPropertyGroup("WS_AUDITING", new AuditingProperties());
          }
        }
      }
    }

    boolean isJ2ee = m_model.getGenerationOption().isJ2EE();

    // Disable the port tree in non-J2EE
    m_opTree.disablePortTree(!isJ2ee);

    if (m_wizardCallbacks != null)
    {
      Boolean reliability = (Boolean)ctx.get("RELIABILITY_ENABLED");
      // A missing or non-Boolean.TRUE entry counts as false.
      m_reliabilityEnabled = reliability != null && reliability.booleanValue();
      // For example, with reliability off and two audited ports the flag is true; with zero
      // audited ports it is false.
      m_wizardCallbacks.wizardEnableButtons(null, null, m_reliabilityEnabled || m_auditedPorts > 0);
      m_wizardCallbacks.wizardSetInitialFocus(m_opTree.getTree());
    }

    // The checkboxes are editable only for J2EE generation and when an enabled group is current.
    enableAllComponents((m_currentAud != null) && m_currentAud.isEnabled() && isJ2ee);
    // Boxes are refreshed from m_currentAud after enabling, so they show the current group's
    // values.
    updateCheckboxes();
  }

  public Component getComponent()
  {
    return this;
  }

  // Manages traversing out of the panel.
  public void onExit(TraversableContext ctx) throws TraversalException
  {
    // Add auditing state to context
    ctx.put(AUDITING_ENABLED, Boolean.valueOf(m_auditedPorts > 0));
  }

  public Object getExitTransition()
  {
    return null;
  }

  public String getHelpID()
  {
    return "f1_wsrelandmanwizard3_html";
  }

  private void initUI()
  {
    // Wrapping the text in HTML lets the JLabel wrap it over several lines.
    m_hintTextLabel.setText("<HTML>" + WebServicesArb.getString(1166) + "</HTML>");

    ResourceUtils.resButton(m_auditRequests, WebServicesArb.getString(1169));
    ResourceUtils.resButton(m_auditResponses, WebServicesArb.getString(1170));
    ResourceUtils.resButton(m_auditFaults, WebServicesArb.getString(1171));
    LayoutBuilder lb = new LayoutBuilder();

    lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS, 4, false, true);
    lb.nl();
    lb.addVGap(10); // Insert gap between label and the rest of form.
    lb.nl();
    // The tree width is fixed at PREFERRED_TREE_WIDTH (175), while its height may range from 10 to
    // 1000.
    m_opTree.setMinimumSize(new Dimension(ManagementWizard.PREFERRED_TREE_WIDTH, 10));
    m_opTree.setMaximumSize(new Dimension(ManagementWizard.PREFERRED_TREE_WIDTH, 1000));
    m_opTree.setPreferredSize(new Dimension(ManagementWizard.PREFERRED_TREE_WIDTH, 10));
    lb.add(m_opTree, LayoutBuilder.CONTROL_INSETS, 1, true, false);
    lb.addHGap();
    lb.pushPanel();
    lb.addVGap();
    lb.nl();
    lb.add(m_auditRequests, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_auditResponses, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.add(m_auditFaults, LayoutBuilder.CONTROL_INSETS, 1, false, true);
    lb.nl();
    lb.addVFiller();
    lb.popPanel();
    lb.nl();
    lb.addToPanel(this);

    m_opTree.getTree().addTreeCellCheckedListener(new TreeCellCheckedListener()
      {
        public void cellChecked(TreeCellCheckedEvent e)
        {
          // The counter moves before updateTreeState, so enableAllComponents there sees the new
          // count.
          m_auditedPorts++;
          updateTreeState((JMutableTreeNode)e.getSource(), true);
        }

        public void cellUnchecked(TreeCellCheckedEvent e)
        {
          m_auditedPorts--;
          updateTreeState((JMutableTreeNode)e.getSource(), false);
        }

        public void updateTreeState(JMutableTreeNode tn, boolean enabled)
        {
          // Casting to Port assumes check events come only from port nodes.
          final Port port = (Port)tn.getModel().getUserObject();
          // setupModel runs first because enabling creates the port's group when missing, so the
          // lookup below finds it.
          setupModel(port, enabled);
          m_currentAud = (AuditingProperties)port.getPropertyGroup("WS_AUDITING");
          // Only this port's row is refreshed, not the whole tree.
          m_opTree.updateTreeState(new Object[][]{{port, enabled}});
          enableAllComponents(enabled);
          updateCheckboxes();
        }
      });

    m_auditRequests.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Reached only while the box is enabled, and every path that enables it has a non-null
          // m_currentAud.
          m_currentAud.setAuditRequest(m_auditRequests.isSelected());
        }
      });

    m_auditResponses.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_currentAud.setAuditResponse(m_auditResponses.isSelected());
        }
      });

    m_auditFaults.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_currentAud.setAuditFaults(m_auditFaults.isSelected());
        }
      });

    m_opTree.addTreeSelectionListener(new TreeSelectionListener()
      {
        public void valueChanged(TreeSelectionEvent e)
        {
          // The selected node holds a property group owner (Port or PortOperation)
          final JTreeCellData jtcd = (JTreeCellData) ((JMutableTreeNode)e.getPath().getLastPathComponent()).getUserObject();
          // The selected node wraps a Port or PortOperation, either of which owns property groups.
          m_currentObj = (PropertyGroupOwner) jtcd.getUserObject();
          m_currentAud = (AuditingProperties)m_currentObj.getPropertyGroup("WS_AUDITING");
          // Editing is allowed only if the selected object's own group exists and is enabled; an
          // operation of an unaudited port fails this.
          enableAllComponents(m_currentAud != null && m_currentAud.isEnabled());
          updateCheckboxes();
        }
      });
  }

  private void updateTreeCheckboxes()
  {
    // The count is rebuilt from scratch so repeated entries do not add up.
    m_auditedPorts = 0;
    List ports = m_model.getPorts();
    Object[][] objectsAndStates = new Object[ports.size()][2];

    for (int i = 0; i < ports.size(); i++)
    {
      Port port = (Port)ports.get(i);
      AuditingProperties ap = (AuditingProperties)port.getPropertyGroup("WS_AUDITING");
      objectsAndStates[i][0] = port;
      // Example: with three ports, one without a group, one disabled and one enabled, only the
      // last is checked and the count is 1.
      objectsAndStates[i][1] = Boolean.valueOf(ap != null && ap.isEnabled());

      if (((Boolean)objectsAndStates[i][1]).booleanValue())
      {
        m_auditedPorts++;
      }
    }

    m_opTree.updateTreeState(objectsAndStates);
  }

  private void enableAllComponents(boolean enable)
  {
    m_auditRequests.setEnabled(enable);
    m_auditResponses.setEnabled(enable);
    m_auditFaults.setEnabled(enable);

    if (m_wizardCallbacks != null)
    {
      // The button stays on while reliability is enabled or at least one port is audited.
      m_wizardCallbacks.wizardEnableButtons(null, null, m_reliabilityEnabled || m_auditedPorts > 0);
    }
  }

  private Port getCurrentPort()
  {
    // Needs a selection: with m_currentObj null the PortOperation branch would dereference null.
    return m_currentObj instanceof Port ? (Port)m_currentObj : ((PortOperation)m_currentObj).getPort();
  }

  /** Updates checkbox state using model data.
    */
  private void updateCheckboxes()
  {
    if (m_currentAud != null)
    {
      m_auditRequests.setSelected(m_currentAud.getAuditRequest());
      m_auditResponses.setSelected(m_currentAud.getAuditResponse());
      m_auditFaults.setSelected(m_currentAud.getAuditFaults());
    }
  }

  /** Ensures new changes are represented in model.
    * @param port selected port
    * @param enabled true if auditing is enabled for the port
    */
  private void setupModel(Port port, boolean enabled)
  {
    // Unchecking only clears the enabled flag and keeps each group with its settings, so
    // re-checking brings back earlier choices.
    AuditingProperties props = (AuditingProperties)port.getPropertyGroup("WS_AUDITING");

    if (!enabled)
    {
      if (props != null)
      {
        props.setEnabled(false);
      }

      List ops = port.getPortOperations();

      for (int j = 0; j < ops.size(); j++)
      {
        PortOperation op = (PortOperation)ops.get(j);
        props = (AuditingProperties)op.getPropertyGroup("WS_AUDITING");

        if (props != null)
        {
          props.setEnabled(false);
        }
      }
    }
    else
    {
      if (props == null)
      {
        // A port never audited before gets a new group stored instead of an enabled flag set.
        props = new AuditingProperties();
        port.setPropertyGroup("WS_AUDITING", props);
      }
      else
      {
        props.setEnabled(true);
      }

      List ops = port.getPortOperations();

      for (int j = 0; j < ops.size(); j++)
      {
        PortOperation op = (PortOperation)ops.get(j);
        props = (AuditingProperties)op.getPropertyGroup("WS_AUDITING");

        if (props == null)
        {
          // Operations follow their port: missing groups are created and existing ones re-enabled.
          op.setPropertyGroup("WS_AUDITING", new AuditingProperties());
        }
        else
        {
          props.setEnabled(true);
        }
      }
    }
  }
}
