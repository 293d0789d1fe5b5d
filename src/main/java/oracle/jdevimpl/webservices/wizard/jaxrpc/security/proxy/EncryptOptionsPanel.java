/*
 * Edits the encryption settings of a proxy's security model, for the port or for one operation,
 * through a check box and a combo box of algorithm names. Loading and saving follow the same port
 * and operation rules as decryption. Operations fall back to the port's settings when they are new
 * or empty, and they are saved only after their encrypt-changed flag is set. A port save with
 * encryption off turns it off in each operation that had it on. m_isChangeable stops the combo's
 * action events from counting as user edits. It is false from entry until setPanelValuesFromModel
 * finishes, and again from the start of a save, because setting the combo from code also fires
 * those events.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.KeyConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.WSSecurityPanel;

public class EncryptOptionsPanel extends WSSecurityPanel
{
    public final static String NAME = "ENCRYPT_RESPONSE_PANEL";

    JLabel    m_algorithmsLabel = new JLabel();
    JCheckBox m_encryptRequest  = new JCheckBox();
    JComboBox m_algorithms      = new JComboBox();

    /**
     * Holds the traversal context only while panelExit runs, so savePanel can see the direction;
     * it is null at all other times.
     */
    private TraversableContext m_ctx;
    /**
     * Gate for the combo listener: true only between the end of setPanelValuesFromModel and the
     * next save, entry or exit.
     */
    private boolean            m_isChangeable = false;

    public EncryptOptionsPanel()
    {
        initUI();
    }

    /**
     * Cleared before the base entry logic runs, so combo events fired during entry are ignored
     * until setPanelValuesFromModel sets it again.
     */
    public void onEntry(TraversableContext ctx)
    {
        m_isChangeable = false;
        super.onEntry(ctx);
    }

    /**
     * Cleared after the base exit, so events fired while leaving do not mark the configuration
     * changed.
     */
    public void onExit(TraversableContext ctx) throws TraversalException
    {
        super.onExit(ctx);
        m_isChangeable = false;
    }

    protected void panelEntry(TraversableContext ctx)
    {
        if (ctx.getWizardCallbacks() != null)
        {
            ctx.getWizardCallbacks().wizardSetInitialFocus(m_encryptRequest);
        }
    }

    /**
     * savePanel checks the direction again through m_ctx, so on forward moves validation runs
     * twice. The finally block clears m_ctx even when validation or saving throws.
     */
    protected void panelExit(TraversableContext ctx) throws TraversalException
    {
        try
        {
            m_ctx = ctx;

            // Validation is skipped when the direction is BACKWARD_TRAVERSAL.
            if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL)
            {
                validatePanel();
            }

            savePanel();
        }
        finally
        {
            m_ctx = null;
        }
    }

    /**
     * Calls made outside panelExit see a null m_ctx and always validate; during panelExit a
     * backward move skips validation.
     */
    protected void savePanel() throws TraversalException
    {
        if (m_ctx == null || m_ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL)
        {
            validatePanel();
        }

        super.savePanel();
    }

    private void validatePanel() throws TraversalException
    {
        if (m_encryptRequest.isSelected())
        {
        }
    }

    protected Component getPanelComponent()
    {
        return this;
    }

    /**
     * Example: an operation shown while the port has encryption disabled gets the method from its
     * own config or the port's, plus a greyed check box. The combo then follows only the box's
     * ticked state, not whether the box is enabled.
     */
    protected void setPanelValuesFromModel(String key, OperationSecurityModel model)
    {
        OperationSecurityModel secModel = model;
        PortSecurityModel portModel = getSecurityModel().getPortSecurityModel();
        if (portModel.getEncryption() == null)
        {
            // if the port has no encryption then set everything to default;
            //  only the port panel lets the user enable encryption.
            defaultControlStates();

            m_encryptRequest.setEnabled(model instanceof PortSecurityModel);
            m_encryptRequest.setSelected(false);
            setEncryptionUI(m_encryptRequest.isSelected());
            m_isChangeable = true; // now UI is changeable
            return;
        }

        // A new operation, or one without its own encryption config, shows the port's values.
        if ((!(model instanceof PortSecurityModel)) &&
            (model.isNewEncryptDetails() || (model.getEncryption() == null)))
        {
            secModel = portModel;
        }

        EncryptConfigType encryptConfig = secModel.getEncryption();

        // Setting the item fires the combo listener, and m_isChangeable is set true only at the
        // end of this method. Because the combo is not editable, a method that matches none of its
        // items leaves the selection unchanged.
        m_algorithms.setSelectedItem(encryptConfig.getEncryptionMethod());

        m_encryptRequest.setEnabled(true);
        m_encryptRequest.setSelected(!secModel.isEncryptDisabled());

        if (!(model instanceof PortSecurityModel))
        {
            if (portModel.isEncryptDisabled())
            {
                m_encryptRequest.setEnabled(false);
            }
        }
        else
        {
            if (encryptConfig == null)
            {
                m_encryptRequest.setSelected(false);
            }
        }
        setEncryptionUI(m_encryptRequest.isSelected());
        m_isChangeable = true; // now UI is changeable
    }

    /**
     * Example: on the port panel with no encryption config and the box unticked, it returns
     * without creating anything. With the box ticked, a config is created, attached and filled
     * with the disable flag, a fresh element list and the combo's method.
     */
    protected void savePanelValuesToModel(String name, OperationSecurityModel model)
    {
        m_isChangeable = false; // Disallow changing the selected state until set...()
                                // finish

        // in an operation panel save only if the options changed;
        if ((!(model instanceof PortSecurityModel)))
        {
            // if model not changed then return;
            if (!model.isEncryptOptionsChanged()) return;
        }
        else
        {
            // A port with no encryption config stays without one unless the user turned the box
            // on.
            if ((model.getEncryption() == null) &&
                (!m_encryptRequest.isEnabled() || !m_encryptRequest.isSelected()))
            {
                return;
            }
        }

        EncryptConfigType encryptConfig = model.getEncryption();
        if (encryptConfig == null)
        {
            encryptConfig = SecurityModel.createEncryptConfig();
            model.setEncryption(encryptConfig);
        }

        // Encryption counts as off unless the box is both enabled and ticked.
        model.setDisableEncrypt(!m_encryptRequest.isEnabled() || !m_encryptRequest.isSelected());
        encryptConfig.setTbeElements(SecurityModel.createEncryptElementsConfigType());
        // The combo's displayed item is stored as the method string as it is.
        encryptConfig.setEncryptionMethod((String) m_algorithms.getSelectedItem());

        // disable operation based Encryption properties if Port has disabled it.
        if ((model instanceof PortSecurityModel) && (model.isEncryptDisabled()))
        {
            // Only a port save that ends with encryption off reaches this loop, so the loop only
            // ever changes an operation's flag to disabled; operations without a config, or
            // already disabled, are skipped.
            HashMap opModels = getSecurityModel().getOperationSecurityModel();
            Set operationsNames = opModels.keySet();
            for (Iterator operationsIterator = operationsNames.iterator(); operationsIterator.hasNext(); )
            {
                String operationName = (String) operationsIterator.next();
                OperationSecurityModel opModel = (OperationSecurityModel) opModels.get(operationName);
                // if opModel is enabled then disable here too.
                if ((opModel.getEncryption() != null) && (!opModel.isEncryptDisabled()))
                {
                    opModel.setDisableEncrypt(model.isEncryptDisabled());
                }
            }
        }
    } // END savePanelValuesToModel

    KeyConfigType createKeyConfig()
    {
        KeyConfigType keyConfig = null;
        ObjectFactory objFac = new ObjectFactory();
        keyConfig = objFac.createKeyConfigType();
        keyConfig.setAlias("");
        return keyConfig;
    }

    /**
     * Seeds a config with method 3DES and a fresh element list; savePanelValuesToModel uses
     * SecurityModel.createEncryptConfig instead.
     */
    EncryptConfigType createEncryptConfig()
    {
        EncryptConfigType encryptConfig = null;
        ObjectFactory objFac = new ObjectFactory();
        encryptConfig = objFac.createEncryptConfigType();

        encryptConfig.setEncryptionMethod("3DES");
        encryptConfig.setTbeElements(SecurityModel.createEncryptElementsConfigType());

        return encryptConfig;
    }

    /**
     * Only the check box has a default; the combo keeps whatever item is selected.
     */
    protected void defaultControlStates()
    {
        m_encryptRequest.setSelected(true);
    }

    protected void registerListeners()
    {
        m_encryptRequest.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setEncryptionUI(m_encryptRequest.isSelected());
                setOperationConfigChanged(true);
            }
        });

        // Combo events count as user edits only while m_isChangeable is true, so setting the
        // selection from code during loading or saving does not mark the operation changed.
        m_algorithms.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (m_isChangeable)
                {
                    setOperationConfigChanged(true);
                }
            }
        });
    }

    protected void doResources()
    {
        // The combo's items come from resources. The first item added to the empty combo becomes
        // its selection.
        m_algorithms.addItem(WebServicesArb.getString(959));
        m_algorithms.addItem(WebServicesArb.getString(960));
        m_algorithms.addItem(WebServicesArb.getString(961));
        ResourceUtils.resButton(m_encryptRequest, WebServicesArb.getString(947));

        ResourceUtils.resLabel(m_algorithmsLabel, m_algorithms, WebServicesArb.getString(973));
    }

    /**
     * The label and combo get a nested panel so they share one row with a horizontal gap of 5,
     * below the check box and a vertical gap of 15.
     */
    protected JPanel getContentPanel()
    {
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_encryptRequest, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        lb.addVGap(15);
        lb.nl();

        JPanel algorithmPanel = new JPanel();
        LayoutBuilder lb2 = new LayoutBuilder();

        lb2.add(m_algorithmsLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.addHGap(5);
        lb2.add(m_algorithms, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.nl();
        lb2.addToPanel(algorithmPanel);

        lb.add(algorithmPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();

        lb.addVFiller();
        lb.addToPanel(m_contentPanel);

        return m_contentPanel;
    }

    /**
     * Sets only the encrypt-specific changed flag; a null operation model is ignored.
     */
    protected void setConfigOptionChanged(OperationSecurityModel opModel)
    {
        if (opModel != null)
        {
            opModel.setEncryptOptionsChanged(true);
        }
    }

    private void setEncryptionUI(boolean state)
    {
        m_algorithmsLabel.setEnabled(state);
        m_algorithms.setEnabled(state);
    }

    public String getHelpID()
    {
        return "f1_wssecurewsproxywizard5_html";
    }


    /**
     * Gives the check box, the label and the combo the same enabled state, unlike setEncryptionUI,
     * which leaves the check box alone.
     */
    protected void enableDetailControls(boolean enable)
    {
        m_algorithmsLabel.setEnabled(enable);
        m_encryptRequest.setEnabled(enable);
        m_algorithms.setEnabled(enable);
    }
}
