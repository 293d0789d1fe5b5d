/*
 * Lets the user pick the model's TopLinkGenerationOption, PLSQL, QUERY or CRUD, with three radio
 * buttons. onEntry selects the button that matches the model's current option, and onExit writes
 * the selected button's option back. getExitTransition then hands that option to the wizard as the
 * transition out of this panel.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.toplink.dbws.TopLinkDBWebService;
import oracle.jdeveloper.webservices.model.toplink.dbws.TopLinkDBWebService.TopLinkGenerationOption;
import oracle.jdevimpl.webservices.WebServicesArb;

public class TLDBChooseDBGenerateOption extends JPanel implements Traversable
{
    public static final String NAME = "CHOOSE_DB_GENERATE_OPTION_PANEL";

    private JLabel m_hintText =  new JLabel();
    private JRadioButton m_genPlsql =  new JRadioButton();
    private JRadioButton m_genQuery =  new JRadioButton();
    private JRadioButton m_genTable =  new JRadioButton();
    /**
     * The group makes the buttons mutually exclusive, so once onEntry has selected one, exactly
     * one branch in onExit matches.
     */
    private ButtonGroup m_buttonGroup =  new ButtonGroup();
    private TopLinkDBWebService m_model;
    private WizardCallbacks m_wizardCallbacks;

    public TLDBChooseDBGenerateOption()
    {
        m_hintText.setText("<HTML>" + WebServicesArb.getString(1633) + "</HTML>");
        ResourceUtils.resButton(m_genPlsql, WebServicesArb.getString(1634));
        ResourceUtils.resButton(m_genQuery, WebServicesArb.getString(1635));
        ResourceUtils.resButton(m_genTable, WebServicesArb.getString(1636));
        m_buttonGroup.add(m_genPlsql);
        m_buttonGroup.add(m_genQuery);
        m_buttonGroup.add(m_genTable);
        buildLayout();        
    }

    public Component getComponent()
    {
        return this;
    }

    public void onEntry(TraversableContext ctx)
    {
        // The model is read from the context under the WebService class name, the same key the
        // connection panel uses.
        m_model = (TopLinkDBWebService) ctx.get(WebService.class.getName());
        m_wizardCallbacks = ctx.getWizardCallbacks();
        TopLinkGenerationOption tOption = m_model.getTopLinkGenerationOption();
        switch (tOption)
        {
        case QUERY:
            m_genQuery.setSelected(true);
            break;
        case CRUD:
            m_genTable.setSelected(true);
            break;
        // PLSQL, and any option without its own case, selects the first button.
        default:
            m_genPlsql.setSelected(true);
            break;
        }
        m_wizardCallbacks = ctx.getWizardCallbacks();
        if (m_wizardCallbacks != null)
        {
            m_wizardCallbacks.wizardEnableButtons(null, null, Boolean.FALSE);
        }
    }

    public void onExit(TraversableContext ctx)
    {
        // The query and table buttons are checked by name and anything else counts as PLSQL,
        // matching the choice made in onEntry.
        if (m_genQuery.isSelected())
        {
            m_model.setTopLinkGenerationOption(TopLinkGenerationOption.QUERY);
        }
        else if (m_genTable.isSelected())
        {
            m_model.setTopLinkGenerationOption(TopLinkGenerationOption.CRUD);
        }
        else 
        {
            m_model.setTopLinkGenerationOption(TopLinkGenerationOption.PLSQL);
        }
    }

    public Object getExitTransition()
    {
        if (m_wizardCallbacks != null)
        {
            // The option is read from the model, not the buttons, so the value reflects the user's
            // choice only after onExit has stored it; it is also passed to
            // wizardUpdateExpectedTransition when callbacks exist.
            m_wizardCallbacks.wizardUpdateExpectedTransition(m_model.getTopLinkGenerationOption());
        }
        return (Object)m_model.getTopLinkGenerationOption();
    }

    public String getHelpID()
    {
        return "";
    }
    
    /**
     * Build panel layout
     */
    private void buildLayout()
    {
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintText, LayoutBuilder.ZERO_INSETS,
               1, false, true);
        lb.nl();
        // A fixed vertical gap separates the hint from the buttons.
        lb.addVGap(15);
        lb.nl();
        lb.add(m_genPlsql, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_genQuery, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.add(m_genTable, LayoutBuilder.CONTROL_INSETS,
               1, false, true);
        lb.nl();
        lb.addVFiller();
        lb.addToPanel(this);
    }
}
