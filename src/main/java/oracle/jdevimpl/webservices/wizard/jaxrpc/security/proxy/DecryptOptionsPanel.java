/*
 * Edits the decryption settings of a proxy's security model, for the port or for one operation,
 * through one check box and a panel of algorithm check boxes. setPanelValuesFromModel fills the
 * controls from the model and falls back to the port's settings when an operation is new or has no
 * decryption details of its own. savePanelValuesToModel writes the controls back when the panel is
 * left. An operation is saved only after its decrypt-changed flag is set, which the control
 * listeners cause through setOperationConfigChanged. A port save with decryption off also turns it
 * off in each operation that had it on.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security.proxy;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.jaxb.ow.DecryptConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.EncryptionMethodsConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.ObjectFactory;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wizard.jaxrpc.common.CryptAlgorithmPanel;
import oracle.jdevimpl.webservices.wizard.jaxrpc.security.WSSecurityPanel;

public class DecryptOptionsPanel extends WSSecurityPanel
{
    public final static String NAME = "CONFIDENTIALITY_DETAILS_PANEL";

    JLabel             m_algorithmsLabel = new JLabel();
    JCheckBox          m_decryptContent  = new JCheckBox();
    /**
     * Its m_aes128, m_aes256 and m_tripleDes boxes are reached directly in registerListeners, so
     * they must stay accessible from this package.
     */
    CryptAlgorithmPanel m_cryptAlgPanel   = new CryptAlgorithmPanel();

    public DecryptOptionsPanel()
    {
        initUI();
    }

    /**
     * Focus is requested only when the context supplies wizard callbacks; without them the call is
     * skipped.
     */
    protected void panelEntry(TraversableContext ctx)
    {
        if (ctx.getWizardCallbacks() != null)
        {
            ctx.getWizardCallbacks().wizardSetInitialFocus(m_decryptContent);
        }
    }

    /**
     * Leaving the panel in either direction saves it; unlike the encryption panel, no validation
     * step runs first.
     */
    protected void panelExit(TraversableContext ctx) throws TraversalException
    {
        savePanel();
    }

    protected Component getPanelComponent()
    {
        return this;
    }

    /**
     * Example: for an operation whose own decryption details are null while the port has details,
     * the port's algorithms and disable flag are shown, and the check box is greyed out if the
     * port has decryption disabled.
     */
    protected void setPanelValuesFromModel(String key, OperationSecurityModel model)
    {
        OperationSecurityModel secModel = model;
        // The port model is read on every call because the port's state decides both the defaults
        // and whether an operation may enable decryption.
        PortSecurityModel portModel = getSecurityModel().getPortSecurityModel();

        if (portModel.getDecryptionDetails() == null)
        {
            // if the port has no decryption details then set everything to default;
            //  only the port panel lets the user enable decryption.
            defaultControlStates();

            m_decryptContent.setEnabled(model instanceof PortSecurityModel);
            m_decryptContent.setSelected(false);
            // Runs after the check box is set, so the algorithm controls follow it; here they end
            // up disabled because the box is unselected.
            setDecryptionUI();
            return;
        }

        // A new operation, or one without details of its own, shows the port's values, so it
        // starts from the port's choices.
        if ((!(model instanceof PortSecurityModel)) &&
            (model.isNewDecryptDetails() || (model.getDecryptionDetails() == null)))
        {
            secModel = portModel;
        }

        DecryptConfigType decryptConfig = secModel.getDecryptionDetails();

        // xmlenc:EncryptionMethod
        if (decryptConfig.getEncryptionMethods() != null)
        {
            m_cryptAlgPanel.setSelectedMethodsFromModel(decryptConfig.getEncryptionMethods().getEncryptionMethod());
        }
        else
        {
            // When the config has no method list, one is attached so a later save can write the
            // selected methods into it. This changes the config of the model being shown, which is
            // the port's when the operation fell back to it.
            EncryptionMethodsConfigType encryptMethodsConfig =
                SecurityModel.createEncryptionMethodsConfigType();
            decryptConfig.setEncryptionMethods(encryptMethodsConfig);
        }

        m_decryptContent.setEnabled(true);
        // Selection follows the model's disable flag, not merely whether decryption details exist.
        m_decryptContent.setSelected(!secModel.isDecryptDisabled());

        if (!(model instanceof PortSecurityModel))
        {
            // An operation can't re-enable decryption the port has turned off: the box stays as
            // loaded but greyed, and setDecryptionUI then disables the algorithm controls too.
            if (portModel.isDecryptDisabled())
            {
                m_decryptContent.setEnabled(false);
            }
        }
        else
        {
            if (decryptConfig == null)
            {
                m_decryptContent.setSelected(false);
            }
        }

        setDecryptionUI();
    }

    /**
     * Builds a method list holding AES-128, AES-256 and 3DES in that order; createDecryptConfig
     * uses it to seed a new decrypt config.
     */
    EncryptionMethodsConfigType createEncryptionMethodsConfigType()
    {
        EncryptionMethodsConfigType cryptMethodsConfig = null;
        ObjectFactory objFac = new ObjectFactory();
        cryptMethodsConfig = objFac.createEncryptionMethodsConfigType();

        List methods = cryptMethodsConfig.getEncryptionMethod();
        methods.add("AES-128");
        methods.add("AES-256");
        methods.add("3DES");

        return cryptMethodsConfig;
    }

    /**
     * Example: on the port panel with no details and the box unticked, nothing is created, so an
     * untouched port stays without decryption. Once the box is ticked, a config is created and
     * attached, and then the flag and methods are written.
     */
    protected void savePanelValuesToModel(String name, OperationSecurityModel model) throws TraversalException
    {
        // in an operation panel save only if the options changed;
        if ((!(model instanceof PortSecurityModel)))
        {
            // if model not changed then return;
            if (!model.isDecryptOptionsChanged()) return;
        }
        else
        {
            if ((model.getDecryptionDetails() == null) &&
                (!m_decryptContent.isEnabled() || !m_decryptContent.isSelected()))
            {
                return;
            }
        }

        DecryptConfigType decryptConfig = model.getDecryptionDetails();
        if (decryptConfig == null)
        {
            // The missing config is created and attached before any field is written, so the
            // writes below have a target.
            decryptConfig = SecurityModel.createDecryptConfig();
            model.setDecryptDetails(decryptConfig);
        }

        // Decryption counts as off unless the box is both enabled and ticked; a greyed-out ticked
        // box is saved as disabled.
        model.setDisableDecrypt(!m_decryptContent.isEnabled() || !m_decryptContent.isSelected());
        // The list of elements to encrypt is replaced with a fresh one on every save, dropping
        // whatever it held.
        decryptConfig.setTbeElements(SecurityModel.createEncryptElementsConfigType());
        EncryptionMethodsConfigType encryptionMethods = decryptConfig.getEncryptionMethods();
        // The algorithm panel writes its ticked boxes into the config's live method list.
        m_cryptAlgPanel.saveSelectedMethodsToModel(encryptionMethods.getEncryptionMethod());

        // disable operation based Decryption properties if Port has disabled it.
        if ((model instanceof PortSecurityModel) && (model.isDecryptDisabled()))
        {
            // Only port saves that end with decryption off reach this loop. Operations without
            // details, or already disabled, are skipped, so the loop only ever changes an
            // operation's flag to disabled.
            HashMap opModels = getSecurityModel().getOperationSecurityModel();
            Set operationsNames = opModels.keySet();
            for (Iterator operationsIterator = operationsNames.iterator(); operationsIterator.hasNext(); )
            {
                String operationName = (String) operationsIterator.next();
                OperationSecurityModel opModel = (OperationSecurityModel) opModels.get(operationName);
                // if opModel is enabled then disable here too.
                if ((opModel.getDecryptionDetails() != null) && (!opModel.isDecryptDisabled()))
                {
                    opModel.setDisableDecrypt(model.isDecryptDisabled());
                }
            }
        }
    }

    protected void setComponentDefaults()
    {
        setDefaults();
    }

    /**
     * Every control calls setOperationConfigChanged, which is what later lets
     * savePanelValuesToModel save an operation at all; the decrypt box also rechecks which
     * algorithm controls are usable.
     */
    protected void registerListeners()
    {
        m_decryptContent.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setDecryptionUI();
                setOperationConfigChanged(true);
            }
        });

        m_cryptAlgPanel.m_aes128.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setOperationConfigChanged(true);
            }
        });

        m_cryptAlgPanel.m_aes256.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setOperationConfigChanged(true);
            }
        });

        m_cryptAlgPanel.m_tripleDes.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setOperationConfigChanged(true);
            }
        });
    }

    protected void doResources()
    {
        ResourceUtils.resButton(m_decryptContent, WebServicesArb.getString(900));
        m_algorithmsLabel.setText(WebServicesArb.getString(986));
        // The html tags make the Swing label render the hint as HTML, which lets long text wrap.
        m_hintTextLabel.setText("<html>" + WebServicesArb.getString(953) + "</html>");
    }

    /**
     * The check box sits on top, then a vertical gap of 15, the algorithm label and the algorithm
     * panel; the final filler takes the spare height so the controls stay at the top.
     */
    protected JPanel getContentPanel()
    {
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_decryptContent, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        lb.addVGap(15);
        lb.nl();

        lb.add(m_algorithmsLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();

        lb.add(m_cryptAlgPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();

        lb.addVFiller();
        lb.addToPanel(m_contentPanel);

        return m_contentPanel;
    }

    /**
     * The defaults are decryption on with every algorithm ticked. When the port has no details,
     * setPanelValuesFromModel then clears the box but leaves the algorithms ticked.
     */
    protected void defaultControlStates()
    {
        m_decryptContent.setSelected(true);
        m_cryptAlgPanel.setAllSelectedStatus(true);
    }

    /**
     * Sets only the decrypt-specific changed flag; a null operation model is ignored.
     */
    protected void setConfigOptionChanged(OperationSecurityModel opModel)
    {
        if (opModel != null)
        {
            opModel.setDecryptOptionsChanged(true);
        }
    }

    /**
     * The algorithm label and boxes are usable only while the decrypt box is both enabled and
     * ticked.
     */
    private void setDecryptionUI()
    {
        boolean status = (m_decryptContent.isEnabled() && m_decryptContent.isSelected());
        m_algorithmsLabel.setEnabled(status);
        m_cryptAlgPanel.setAllEnabledStatus(status);
    }

    DecryptConfigType createDecryptConfig()
    {
        DecryptConfigType decryptConfig = null;
        ObjectFactory objFac = new ObjectFactory();
        decryptConfig = objFac.createDecryptConfigType();
        decryptConfig.setEncryptionMethods(this.createEncryptionMethodsConfigType());
        decryptConfig.setTbeElements(SecurityModel.createEncryptElementsConfigType());
        return decryptConfig;
    }

    public String getHelpID()
    {
        return "f1_wssecurewsproxywizard6_html";
    }

    /**
     * Unlike setDecryptionUI, this also toggles the check box itself and gives all three controls
     * the same state, whatever the selection is.
     */
    protected void enableDetailControls(boolean enable)
    {
        m_algorithmsLabel.setEnabled(enable);
        m_cryptAlgPanel.setAllEnabledStatus(enable);
        m_decryptContent.setEnabled(enable);
    }

}
