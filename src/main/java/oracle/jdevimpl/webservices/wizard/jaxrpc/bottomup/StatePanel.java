/*
 * Wizard page that edits a service's stateful settings: whether state is kept, its scope (call,
 * session or endpoint), a session timeout and a recoverable flag. onEntry copies the
 * STATEFUL_PROPERTIES group of the context's model into the controls. onExit writes the controls
 * back to that model, then repeats the same writes on a second model taken from the context. Two
 * listeners keep enabling consistent: the state box gates every other control, and the timeout is
 * editable only for session scope, the combo's index 1. getExitTransition routes to the policy
 * options page for one platform.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.bottomup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.EJB21WebService;
import oracle.jdeveloper.webservices.model.java.EJB30WebService;
import oracle.jdeveloper.webservices.model.java.EJBWebService;
import oracle.jdeveloper.webservices.model.java.JavaWebService;
import oracle.jdeveloper.webservices.model.java.StatefulProperties;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;

public class StatePanel extends JPanel implements Traversable
{
    /**
     * Public identifier for this page; nothing inside the class reads it.
     */
    public static final String NAME = "STATE_PANEL";

    /**
     * Reloaded from the context on every onEntry; read by onExit and getExitTransition.
     */
    private JavaWebService m_model;
    // second model kept in sync with m_model
    private JavaWebService m_shadowModel;

    private JLabel m_hintText = new JLabel();
    private JCheckBox m_hasStateBox = new JCheckBox();
    private JLabel m_scopeLabel = new JLabel();
    private JComboBox m_scopeCombo = new JComboBox();
    private JLabel m_timeOutLabel = new JLabel();
    private JTextField m_timeOutField = new JTextField();
    private JCheckBox m_recoverableBox = new JCheckBox();

    /**
     * Kept from onEntry so getExitTransition can reach the wizard callbacks.
     */
    protected TraversableContext m_context;

    public StatePanel()
    {
        doResources();
        initUI();
    }

    public void onEntry(TraversableContext ctx)
    {
        m_context = ctx;
        m_model = (JavaWebService)ctx.get(WebService.class.getName());

        // The key used for the shadow model depends on the primary model's type. EJB 2.1 and 3.0
        // models pair with the entry under JavaWebService's class name; any other model pairs with
        // the entry under EJBWebService's class name. If the lookup yields null, onExit updates
        // only the primary model.
        if (m_model instanceof EJB21WebService ||
            m_model instanceof EJB30WebService) {
          m_shadowModel = (JavaWebService)ctx.get(JavaWebService.class.getName());
        }
        else {
          m_shadowModel = (EJBWebService)ctx.get(EJBWebService.class.getName());
        }

        // Callbacks exist only inside a wizard. Here TRUE is passed as the third argument to
        // wizardEnableButtons, and initial focus goes to the state checkbox.
        if (ctx.getWizardCallbacks() != null) {
            ctx.getWizardCallbacks().wizardEnableButtons(null, null, Boolean.TRUE);
            ctx.getWizardCallbacks().wizardSetInitialFocus(m_hasStateBox);
        }

        StatefulProperties props =
            (StatefulProperties)m_model.getPropertyGroup("STATEFUL_PROPERTIES");
        // A missing group reads as stateless, so every dependent control starts disabled and the
        // state box unchecked.
        boolean enabled = (props != null && props.isEnabled());
        // All dependent controls first follow the stored flag; the switch below may then disable
        // the timeout again for call or endpoint scope.
        m_hasStateBox.setSelected(enabled);
        m_scopeLabel.setEnabled(enabled);
        m_scopeCombo.setEnabled(enabled);
        m_timeOutLabel.setEnabled(enabled);
        m_timeOutField.setEnabled(enabled);
        m_recoverableBox.setEnabled(enabled);
        if (props != null)
        {
            // Only session scope carries a timeout. Call and endpoint scopes clear and disable the field. Any
            // other value keeps the previous combo selection.
            switch (props.getScope()) {
              case StatefulProperties.STATEFUL_SCOPE_CALL:
                  m_scopeCombo.setSelectedIndex(0);
                  m_timeOutField.setText(null);
                  m_timeOutField.setEnabled(false);
                  m_timeOutLabel.setEnabled(false);
                  break;
              case StatefulProperties.STATEFUL_SCOPE_SESSION:
                  m_scopeCombo.setSelectedIndex(1);
                  // For session scope the timeout stays enabled only if stateful is on, because
                  // the field's enabled state was set from that flag just above.
                  m_timeOutField.setText(String.valueOf(props.getTimeout()));
                  break;
              case StatefulProperties.STATEFUL_SCOPE_ENDPOINT:
                  m_scopeCombo.setSelectedIndex(2);
                  m_timeOutField.setText(null);
                  m_timeOutField.setEnabled(false);
                  m_timeOutLabel.setEnabled(false);
                  break;
            }
            // Applied whenever the group exists, even when stateful is off, so the stored value
            // reappears once the state box is checked.
            m_recoverableBox.setSelected(props.isRecoverable());
        }
    }

    public Component getComponent() { return this; }

    public void onExit(TraversableContext ctx) throws TraversalException
    {
        StatefulProperties props =
            (StatefulProperties)m_model.getPropertyGroup("STATEFUL_PROPERTIES");
        // When checked, a group is created if missing, or re-enabled if present. When unchecked,
        // an existing group is only disabled, keeping its scope, timeout and recoverable values
        // for a later re-enable.
        if (m_hasStateBox.isSelected())
        {
            if ( props == null )
            {
                props = new StatefulProperties();
                m_model.setPropertyGroup(
                    "STATEFUL_PROPERTIES",
                    props);
            }
            else
                props.setEnabled(true);

            // The combo's item order gives 0 call, 1 session, 2 endpoint. Any other index, such as
            // -1 with nothing selected, leaves the stored scope unchanged.
            switch (m_scopeCombo.getSelectedIndex()) {
                case 0:
                    props.setScope(StatefulProperties.STATEFUL_SCOPE_CALL);
                    break; // conversation scope
                case 1:
                    {
                        props.setScope(StatefulProperties.STATEFUL_SCOPE_SESSION);
                        // An empty field stores timeout 0. Text that Integer.parseInt rejects
                        // throws a TraversalException, with a message formatted with
                        // Integer.MAX_VALUE, and the page cannot be left. For example, 3000000000
                        // exceeds 2147483647 and fails here.
                        String toText = m_timeOutField.getText().trim();
                        if (toText.length() == 0)
                        {
                          props.setTimeout(0);
                        }
                        else
                        {
                          try
                          {
                            props.setTimeout(Integer.parseInt(toText));
                          }
                          catch (NumberFormatException ex)
                          {
                              throw
                                    new TraversalException(
                                            WebServicesArb.format(
                                                    678,
                                                    new Integer(Integer.MAX_VALUE)
                                            ),
                                        WebServicesArb.getString(511));
                          }
                      }
                        break; // session scope
                    }
                case 2:
                    props.setScope(StatefulProperties.STATEFUL_SCOPE_ENDPOINT);
                    break; // application scope
            }
            // Recoverable is saved for every scope, not only session.
            props.setRecoverable(m_recoverableBox.isSelected());
        }
        else if ( props != null )
            props.setEnabled(false);

        // A bad timeout throws from the primary block first, so the shadow model is written only
        // after the primary has been fully updated. Both use the same rules: create or re-enable,
        // the index-to-scope mapping, and timeout 0 for an empty field.
        if (m_shadowModel != null) {
          StatefulProperties shadowProps =
              (StatefulProperties)m_shadowModel.getPropertyGroup(
                  "STATEFUL_PROPERTIES");
          if (m_hasStateBox.isSelected()) {
            if (shadowProps == null) {
              shadowProps = new StatefulProperties();
              m_shadowModel.setPropertyGroup(
                  "STATEFUL_PROPERTIES",
                  shadowProps);
            }
            else
              shadowProps.setEnabled(true);

            switch (m_scopeCombo.getSelectedIndex()) {
              case 0:
                shadowProps.setScope(
                    StatefulProperties.STATEFUL_SCOPE_CALL);
                break; // conversation scope
              case 1: {
                shadowProps.setScope(StatefulProperties.STATEFUL_SCOPE_SESSION);
                String toText = m_timeOutField.getText().trim();
                if (toText.length() == 0) {
                  shadowProps.setTimeout(0);
                }
                else {
                  try {
                    shadowProps.setTimeout(Integer.parseInt(toText));
                  }
                  catch (NumberFormatException ex) {
                    // Same message and title as the primary block, so both models report a bad
                    // timeout identically.
                    throw new TraversalException(
                        WebServicesArb.format(
                            678,
                            new Integer(
                                Integer.
                                MAX_VALUE)),
                        WebServicesArb.getString(
                            511));
                  }
                }
                break; // session scope
              }
              case 2:
                shadowProps.setScope(
                    StatefulProperties.STATEFUL_SCOPE_ENDPOINT);
                break; // application scope
            }
            shadowProps.setRecoverable(
                m_recoverableBox.isSelected());
          }
          else if ( shadowProps != null )
              shadowProps.setEnabled(false);
        }
    }

    public Object getExitTransition()
    {
      // Relies on m_context from onEntry having wizard callbacks. Only J2EE_14_JSR_181_MR2
      // redirects to POLICY_OPTIONS_PANEL and informs the wizard; every other platform, including
      // null, returns null.
      PlatformUtils.Platform platform =
          (PlatformUtils.Platform)m_model.getTargetPlatform();
      if (platform == PlatformUtils.Platform.J2EE_14_JSR_181_MR2) {
        m_context.getWizardCallbacks().wizardUpdateExpectedTransition("POLICY_OPTIONS_PANEL");
        return "POLICY_OPTIONS_PANEL";
      }
      return null;
    }

    public String getHelpID()
    {
        return "f1_wscreate14javawizard7_html";
    }

    private void doResources()
    {
        ResourceUtils.resButton(m_hasStateBox,
                                WebServicesArb.getString(672));
        // resLabel receives both the label and the control it describes, for the scope and timeout
        // rows.
        ResourceUtils.resLabel(m_scopeLabel, m_scopeCombo,
                               WebServicesArb.getString(673));
        ResourceUtils.resLabel(m_timeOutLabel, m_timeOutField,
                               WebServicesArb.getString(677));

        ResourceUtils.resButton(m_recoverableBox,
                                WebServicesArb.getString(679));

        m_scopeCombo.setName(WebServicesArb.getString(673));
        // The order of these three items fixes the index-to-scope mapping used by onEntry, onExit
        // and the scope listener.
        m_scopeCombo.addItem(WebServicesArb.getString(674));
        m_scopeCombo.addItem(WebServicesArb.getString(675));
        m_scopeCombo.addItem(WebServicesArb.getString(676));
    }

    private void initUI()
    {
        // Input goes through a LimitedNumericDocument built with 10, and onExit still handles text
        // that Integer.parseInt rejects.
        m_timeOutField.setDocument(new LimitedNumericDocument(10));
        m_hasStateBox.addActionListener(new java.awt.event.ActionListener () {
            public void actionPerformed(ActionEvent e) {
                // Matches onEntry's enabling, except that the timeout also needs session scope;
                // the timeout label follows the field.
                boolean checked = m_hasStateBox.isSelected();
                m_scopeCombo.setEnabled(checked);
                m_scopeLabel.setEnabled(checked);
                m_timeOutField.setEnabled(checked &&
                                          m_scopeCombo.getSelectedIndex() == 1);
                m_timeOutLabel.setEnabled(m_timeOutField.isEnabled());
                m_recoverableBox.setEnabled(checked);
            }
        });

        m_scopeCombo.addActionListener(new java.awt.event.ActionListener () {
            public void actionPerformed(ActionEvent e) {
                // Re-evaluated on every combo change, so switching away from session disables the
                // timeout without clearing its text.
                m_timeOutField.setEnabled(m_hasStateBox.isSelected() &&
                                          m_scopeCombo.getSelectedIndex() == 1);
                m_timeOutLabel.setEnabled(m_timeOutField.isEnabled());

                // default timeout when session scope is chosen with an empty field
                if (m_timeOutField.isEnabled() &&
                    (m_timeOutField.getText() == null ||
                     m_timeOutField.getText().trim().length() <= 0)) {
                    // Only an empty field is filled, so a timeout the user typed survives leaving
                    // and returning to session scope.
                    m_timeOutField.setText(String.valueOf(StatefulProperties.DEFAULT_TIMEOUT));
                }
            }
        });

        m_hintText.setText("<html>"+
                           WebServicesArb.getString(671)+"</html>");

        LayoutBuilder lb = new LayoutBuilder();
        // The hint and both checkboxes span 2 columns; each label/control row uses 1 column per
        // cell, and a filler takes the remaining height.
        lb.add(m_hintText,
                LayoutBuilder.ZERO_INSETS,
                2,
                false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();

        lb.add(m_hasStateBox,
            LayoutBuilder.GROUP_INSETS,
            2,
            false, true);
        lb.nl();
        lb.add(m_scopeLabel, LayoutBuilder.LABEL_INSETS,
            1, false, false);
        lb.add(m_scopeCombo, LayoutBuilder.CONTROL_INSETS,
            1, false, false);
        lb.nl();
        lb.add(m_timeOutLabel, LayoutBuilder.LABEL_INSETS,
            1, false, false);
        lb.add(m_timeOutField, LayoutBuilder.CONTROL_INSETS,
            1, false, true);
        lb.nl();
        lb.add(m_recoverableBox, LayoutBuilder.CONTROL_INSETS,
            2, false, true);
        lb.addVFiller();
        lb.addToPanel(this);
    }
}
