/*
 * Edits response-signing options for either the port's security model or one operation's model:
 * whether to sign, the signature algorithm, and an optional timestamp with an expiry and a created
 * flag. setPanelValuesFromModel loads the controls and savePanelValuesToModel writes them back,
 * throwing a TraversalException when the timeout is not a valid long. The listeners mark the
 * configuration as changed, and setConfigOptionChanged sets the operation's
 * signature-response-changed flag, which the save step requires before it writes an operation
 * model. m_isChangeable keeps the combo box and document events fired while loading from counting
 * as user edits. Turning signing off on the port also turns it off on operations that have their
 * own signature.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.security;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.controls.NullableJTextField;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.jaxb.ow.SignatureConfigType;
import oracle.jdeveloper.webservices.model.jaxb.ow.TimestampConfigType;
import oracle.jdeveloper.webservices.model.security.OperationSecurityModel;
import oracle.jdeveloper.webservices.model.security.PortSecurityModel;
import oracle.jdeveloper.webservices.model.security.SecurityModel;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.LimitedNumericDocument;

public class SignResponsePanel extends WSSecurityPanel
{
    public static final String NAME = "SIGN_RESPONSE_PANEL";
    
    JLabel m_algorithmsLabel = new JLabel();
    JLabel m_timestampTimeoutLabel = new JLabel();
    JCheckBox m_addTimestamp = new JCheckBox();
    JCheckBox m_signResponse = new JCheckBox();
    JCheckBox m_createTimeReqd = new JCheckBox();
    JButton m_browseKeyStore = new JButton();
    JComboBox m_algorithms = new JComboBox();
    NullableJTextField m_timestampTimeout = new NullableJTextField();

    /** set flag to control listener actions */
    private boolean m_isChangeable = false;

    /**
     * initUI installs the numeric document for the timeout field and then runs the base setup.
     */
    public SignResponsePanel()
    {
        initUI();
    }

     /**
      * When the port has no signature, the controls are reset to their defaults and the sign box
      * is unchecked. That box is enabled only when editing the port model, so an operation cannot
      * start signing on its own. Otherwise, an operation flagged as having new outbound integrity
      * details, or lacking its own signature, is shown using the port's settings.
      */
     protected void setPanelValuesFromModel(String key, OperationSecurityModel model)
    {
        OperationSecurityModel secModel = model;
        PortSecurityModel portModel = getSecurityModel().getPortSecurityModel();
        if(portModel.getSignature() == null )
        {
            defaultControlStates();

            // only the port model may enable signing when no signature is defined
            m_signResponse.setEnabled(model instanceof PortSecurityModel);
            m_signResponse.setSelected(false);
            // if there is no signature in the port, turn off everything that
            // relates to the signature.
            setSignResponseUI(m_signResponse.isSelected());
            m_isChangeable = true;
            return;
        }

        // If operation model has no signature , use the portModel
        if(!(model instanceof PortSecurityModel) && 
                (model.isNewOutBoundIntegrityDetails() || model.getSignature()==null))
        {
            secModel = portModel;
        }

        SignatureConfigType signatureConfig =  secModel.getSignature();
        // The combo box is not made editable, so a stored method that is not one of the three
        // listed items leaves the current selection unchanged.
        m_algorithms.setSelectedItem(signatureConfig.getSignatureMethod());

        TimestampConfigType timestampConfig = signatureConfig.getAddTimestamp();
        m_addTimestamp.setSelected(timestampConfig != null);
        setTimeStampUI(m_addTimestamp.isSelected());
        if(timestampConfig != null)
        {
            // The expiry is written as decimal text; for example, an expiry of 28800 shows as
            // "28800".
            String expiry = Long.toString(timestampConfig.getExpiry());
            if (expiry !=null)
            {
                m_timestampTimeout.setText(expiry);
            }
            boolean timestampRequired = timestampConfig.isCreated();
            m_createTimeReqd.setSelected(timestampRequired);
        }

        m_signResponse.setEnabled(true);
        // The box is checked unless the chosen model has signing disabled.
        m_signResponse.setSelected(!secModel.isSignDisabled());

        if (!(model instanceof PortSecurityModel))
        {
            // When signing is disabled on the port, an operation's box keeps its checked state but
            // cannot be changed.
            if (portModel.isSignDisabled())
            {
                m_signResponse.setEnabled(false);  
            }
        }
        else
        {
            // for the port, unselect when there is no signature
            if (signatureConfig == null)
            {
                m_signResponse.setSelected(false);
            }
        }

        // enable or disable the related controls to match the selection
        setSignResponseUI(m_signResponse.isSelected());
        // Re-arms the combo box and document listeners only now that loading is finished.
        m_isChangeable = true;
    }

    /**
     * Writes to an operation model only when this panel flagged its signature response as changed.
     * Writes to a port model without a signature only when the sign box is both enabled and
     * checked. Otherwise the model is left untouched.
     */
    protected void savePanelValuesToModel(String name, OperationSecurityModel model) throws TraversalException
    {
        // turn off listeners so that we don't re-mark the object as modified
        m_isChangeable = false;
        
        if (!(model instanceof PortSecurityModel))
        {
            // if model is an operation one, only save details if this panel
            // actually changed anything for the operation.
            if (!model.isSignatureResponseChanged())
                return;
        }
        else
        {
            // if the model is for the port, only save if we have a signature
            // or if the sign option is enabled and selected
            if (model.getSignature() == null)
            {
                if(!m_signResponse.isEnabled() || !m_signResponse.isSelected())
                    return;
            }
        }

        SignatureConfigType signatureConfig = model.getSignature();
        // A signature config is created on first save and attached to the model.
        if (signatureConfig == null)
        {
            signatureConfig = SecurityModel.createSignatureConfig();
            // create and add signature information.
            model.setSignature(signatureConfig);
        }
        model.setDisableSignature(!m_signResponse.isSelected());

        // always reset the signature elements info
        signatureConfig.setTbsElements(SecurityModel.createSignElementsConfigType());
        // The stored method is the selected item's display string, so the model receives exactly
        // the resource text added in doResources.
        signatureConfig.setSignatureMethod((String)m_algorithms.getSelectedItem());

        if (m_addTimestamp.isSelected())
        {
            TimestampConfigType timestampConfig =
                signatureConfig.getAddTimestamp();
            if (timestampConfig == null)
            {
                // create Timestamp section 
                timestampConfig = SecurityModel.createTimestampConfig();
                signatureConfig.setAddTimestamp(timestampConfig);
            }
            timestampConfig.setCreated(m_createTimeReqd.isSelected());
            String tsTimeoutText = m_timestampTimeout.getText();
            long tsTimeout = 0;
            // An empty timeout, or one that does not parse as a long, raises resource message
            // 1009. The field accepts up to 19 digits, so a value such as 9999999999999999999
            // passes input but overflows long and fails here. By the time this is thrown, the
            // signature config, disable flag and method have already been written to the model.
            if (tsTimeoutText == null || tsTimeoutText.equals(""))
                throw new TraversalException(WebServicesArb.getString(1009));
            else
            {
                try
                {
                    tsTimeout = Long.parseLong(tsTimeoutText);
                }
                catch (NumberFormatException e)
                {
                    throw new TraversalException(WebServicesArb.getString(1009));
                }   
            }        
            timestampConfig.setExpiry(tsTimeout);
        }
        else
        {
            // Unchecking the timestamp option removes the whole timestamp section from the
            // signature.
            signatureConfig.setAddTimestamp((TimestampConfigType)null);  
        }
        
        // When the port has signing disabled, every operation that has its own signature with
        // signing still on is switched off. Operations without a signature are not touched.
        if (model instanceof PortSecurityModel && model.isSignDisabled()) {
            HashMap opModels = getSecurityModel().getOperationSecurityModel();
            Set operationsNames = opModels.keySet();
            Iterator operationsIterator = operationsNames.iterator();
            while (operationsIterator.hasNext()) {
                String operationName = (String)operationsIterator.next();
                OperationSecurityModel opModel = (OperationSecurityModel)opModels.get(operationName);
                if (opModel.getSignature() != null && 
                    !opModel.isSignDisabled()) 
                { 
                    opModel.setDisableSignature(model.isSignDisabled()); 
                }
            }
        }
    }

    /**
     * These defaults are used when the port has no signature; the only caller here then overrides
     * the sign box to unchecked.
     */
    protected void defaultControlStates()
    {
        m_signResponse.setSelected(true);
        m_addTimestamp.setSelected(true);
        m_createTimeReqd.setSelected(false);
        m_timestampTimeout.setText("28800");  
    }


    /**
     * Clears the flag before the base class loads values, so events from that loading are not
     * counted as edits.
     */
    public void onEntry(TraversableContext context)
    {
        // turn off listeners so that populating from model doesn't cause
        // everything to be flagged as modified
        m_isChangeable = false;
        super.onEntry(context);
    }

    /**
     * The flag is cleared after the base exit logic, which in this panel leads to savePanel.
     */
    public void onExit(TraversableContext context)
        throws TraversalException
    {
        super.onExit(context);
        // turn off listeners so that populating from model doesn't cause
        // everything to be flagged as modified
        m_isChangeable = false;
    }

    protected void panelExit(TraversableContext context)
        throws TraversalException
    {
        savePanel();      
    }

    protected void panelEntry(TraversableContext context)
    {
         // Puts the initial focus on the sign checkbox when wizard callbacks are available.
         if( context.getWizardCallbacks() != null)
        {
            context.getWizardCallbacks().wizardSetInitialFocus(m_signResponse);
        }
    }

    protected Component getPanelComponent()
    {
        return this;
    }

    /**
     * Unlike setSignResponseUI, this also toggles the sign checkbox itself and the browse button.
     */
    protected void enableDetailControls(boolean enable)
    {
        m_addTimestamp.setEnabled(enable);
        m_algorithms.setEnabled(enable);
        m_algorithmsLabel.setEnabled(enable);
        m_browseKeyStore.setEnabled(enable);
        m_createTimeReqd.setEnabled(enable) ;
        m_signResponse.setEnabled(enable);
        m_timestampTimeout.setEnabled(enable);
        m_timestampTimeoutLabel.setEnabled(enable);

    }

    public void initUI()
    {
        // The numeric document, capped at 19 characters, must be installed before super.initUI().
        // The document listener in registerListeners is attached to whichever document is current
        // at that moment.
        m_timestampTimeout.setDocument(new LimitedNumericDocument(19));
        super.initUI();
    }

    protected void registerListeners()
    {
        // Calling setSelected on a checkbox does not fire action events, so these checkbox
        // listeners need no m_isChangeable guard. The combo box and document listeners below do
        // need it, because setSelectedItem and setText fire events while values are loaded.
        m_signResponse.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setSignResponseUI(m_signResponse.isSelected());
                setOperationConfigChanged(true);
            }
        });

        m_addTimestamp.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e)
            {
                setTimeStampUI(m_addTimestamp.isSelected());
                setOperationConfigChanged(true);
            }
        });
        
        m_algorithms.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                if (m_isChangeable)
                {
                    setOperationConfigChanged(true);
                }
            }
        });

        m_createTimeReqd.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                setOperationConfigChanged(true);
            }
        });

        m_timestampTimeout.getDocument().addDocumentListener(new DocumentListener()
            {
                public void insertUpdate(DocumentEvent event)
                {
                    if (m_isChangeable)
                    {
                        setOperationConfigChanged(true);
                    }
                }
        
                public void removeUpdate(DocumentEvent event)
                {
                    if (m_isChangeable)
                    {
                        setOperationConfigChanged(true);
                    }
                }
        
                public void changedUpdate(DocumentEvent event)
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
        m_hintTextLabel.setText("<html>"+
            WebServicesArb.getString(891) +
            "</html>");

        // Adds the three algorithm choices from resources 967, 970 and 968, in that order.
        m_algorithms.addItem(WebServicesArb.getString(967));
        m_algorithms.addItem(WebServicesArb.getString(970));
        m_algorithms.addItem(WebServicesArb.getString(968));

        ResourceUtils.resButton(m_signResponse, WebServicesArb.getString(
            894));
        ResourceUtils.resButton(m_browseKeyStore, WebServicesArb.getString(344));
        ResourceUtils.resButton(m_addTimestamp, WebServicesArb.getString(
            950));
        ResourceUtils.resLabel(m_algorithmsLabel, m_algorithms, WebServicesArb.getString(
            972));
        ResourceUtils.resLabel(m_timestampTimeoutLabel , m_timestampTimeout,
            WebServicesArb.getString(1008));
            ResourceUtils.resButton(m_createTimeReqd, WebServicesArb.getString(
            989));
    }

    /**
     * Builds the sign checkbox row, then an indented nested panel holding the timestamp checkbox,
     * the timeout row and the created checkbox, then the algorithm row. The timeout field is 5
     * columns wide, although it accepts up to 19 digits.
     */
    protected JPanel getContentPanel()
    {
        m_timestampTimeout.setColumns(5);
        LayoutBuilder lb = new LayoutBuilder();

        lb.add(m_signResponse, LayoutBuilder.CONTROL_INSETS, 2, false, false);
        lb.addHFiller();
        lb.nl();
        lb.addHGap(10);

        lb.pushPanel();
        lb.add(m_addTimestamp, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();

        LayoutBuilder lb2 = new LayoutBuilder();       
        JPanel serverTimeoutPanel = new JPanel();
        lb2.add(m_timestampTimeoutLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.addHGap(5);
        lb2.add(m_timestampTimeout, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb2.nl();
        lb2.addToPanel(serverTimeoutPanel);
        lb.add(serverTimeoutPanel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();

        lb.add(m_createTimeReqd, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.popPanel();
        lb.nl();
        lb.addVGap(10);
        lb.nl();

        JPanel algorithmPanel = new JPanel();
        LayoutBuilder lb3 = new LayoutBuilder();     
        lb3.add(m_algorithmsLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb3.addHGap(5);
        lb3.add(m_algorithms, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb3.nl();
        lb3.addToPanel(algorithmPanel);
        lb.add(algorithmPanel, LayoutBuilder.CONTROL_INSETS, 2, false, false);
        lb.nl();
    
        lb.addVFiller();

        JPanel contentPanel = new JPanel();
        lb.addToPanel(contentPanel);

        return contentPanel;
    }

    /**
     * The save step checks this flag before writing to an operation model, so an operation is
     * saved only after an edit on this panel. A null model is ignored.
     */
    protected void setConfigOptionChanged(OperationSecurityModel opModel)
    {
        if (opModel != null)
            opModel.setSignatureResponseChanged(true);
    }

     /**
      * The timestamp fields are enabled only when signing is on and the timestamp box is both
      * enabled and checked.
      */
     private void setSignResponseUI(boolean status)
    {
        m_addTimestamp.setEnabled(status);
        m_algorithms.setEnabled(status);
        m_algorithmsLabel.setEnabled(status);
        setTimeStampUI(status && m_addTimestamp.isEnabled() && m_addTimestamp.isSelected());
    }

    /**
     * Toggles the timeout field, its label and the created checkbox together.
     */
    private void setTimeStampUI(boolean state)
    {
        m_timestampTimeoutLabel.setEnabled(state);
        m_timestampTimeout.setEnabled(state);
        m_createTimeReqd.setEnabled(state);
    }

    public String getHelpID()
    {
        return "f1_wssecurewswizard5_html";

    }

}
