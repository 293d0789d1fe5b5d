/*
 * A panel with two radio buttons for choosing between J2EE 1.4 and J2EE 1.3. As a Traversable it
 * preselects 1.4 on entry and stores the choice as a Boolean under J2EE_14_SELECTED on exit.
 * getPlatform uses the project's known service platform when there is one. Only when that platform
 * is NONE, or there is no project, does it show this same panel in a modal dialog and map the
 * answer to J2EE_14_NONE or J2EE_13. If the dialog is cancelled, the result stays NONE.
 */
package oracle.jdevimpl.webservices.wizard;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * A Traversable panel that lets the user pick the J2EE platform version.
 */
public class ServicePlatformSelector extends JPanel implements Traversable
{
    /**
     * Key under which onExit stores Boolean.TRUE when 1.4 is chosen and Boolean.FALSE when 1.3 is
     * chosen.
     */
    public static final String J2EE_14_SELECTED = "J2EE_14_SELECTED";
    
    private JLabel m_hintTextLabel;
    private JRadioButton m_j2ee13Button;
    private JRadioButton m_j2ee14Button;
    /**
     * Makes the two buttons mutually exclusive, so exactly one choice is read on exit.
     */
    private ButtonGroup m_buttonGroup;
    
    
    /** Creates a new instance of ServicePlatformSelector */
    public ServicePlatformSelector()
    {
        super();
        m_hintTextLabel = new JLabel();
        m_j2ee13Button = new JRadioButton();
        m_j2ee14Button = new JRadioButton();
        m_buttonGroup = new ButtonGroup();
        initUI();
    }
    
    // Traversable methods
    public void onEntry(TraversableContext dataContext)
    {
        // By default, J2EE 1.4
        m_buttonGroup.setSelected(m_j2ee14Button.getModel(),true);
    }
    
    public Component getComponent()
    {
        return this;
    }
    
    public void onExit(TraversableContext dataContext) throws TraversalException
    {
        // getPlatform reads this value back from the dialog's data namespace.
        dataContext.put(J2EE_14_SELECTED,Boolean.valueOf(m_j2ee14Button.getModel().isSelected()));
    }
    
    public Object getExitTransition()
    {
        return null;
    }
    
    public String getHelpID()
    {
        return "f1_selectj2eeversion_html";
    }
    
    public PlatformUtils.Platform getPlatform()
    {
        // With no project there is no platform to read, so this form always asks the user.
        return getPlatform(null);
    }
    
    public PlatformUtils.Platform getPlatform(Project project)
    {
        PlatformUtils.Platform platform;
        if(project!=null)
        {
            platform = PlatformUtils.getServicePlatform(project);
        }
        else
        {
            platform = PlatformUtils.Platform.NONE;
        }
        // A project whose platform is known skips the dialog and returns that platform unchanged.
        if(platform==PlatformUtils.Platform.NONE)
        {
            // No platform known, so we ask the user to choose the J2EE version

            Namespace data = new Namespace();
            // The dialog hosts this panel itself, so onEntry and onExit run against data.
            TDialogLauncher launcher = new TDialogLauncher(
                    Ide.getMainWindow(),
                    WebServicesArb.getString(274),
                    this,
                    data);
            launcher.setPackDialog(true);
            // On cancel no value is read and platform stays NONE.
            if(launcher.showDialog())
            {
                Boolean res = (Boolean)data.get(ServicePlatformSelector.J2EE_14_SELECTED);
                // The value is non-null here because onExit ran when the dialog was confirmed.
                if(res.booleanValue())
                {
                    // The 1.4 choice maps to J2EE_14_NONE, and the 1.3 choice maps to J2EE_13.
                    platform = PlatformUtils.Platform.J2EE_14_NONE;
                }
                else
                {
                    platform = PlatformUtils.Platform.J2EE_13;
                }
            }
        }
        return platform;
    }
    
    private void initUI()
    {
        m_buttonGroup.add(m_j2ee14Button);
        m_buttonGroup.add(m_j2ee13Button);
        
        m_hintTextLabel.setText("<HTML>" + WebServicesArb.getString(275) + "</HTML>");
        ResourceUtils.resButton(m_j2ee13Button,WebServicesArb.getString(276));
        ResourceUtils.resButton(m_j2ee14Button,WebServicesArb.getString(277));
        
        LayoutBuilder lb = new LayoutBuilder();
        
        lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS,1, false, true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        // The 1.4 button is placed above the 1.3 button, matching the default selection.
        lb.add(m_j2ee14Button, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_j2ee13Button, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap();
        lb.nl();
        lb.addVFiller();
        lb.addToPanel(this);
    }
}
