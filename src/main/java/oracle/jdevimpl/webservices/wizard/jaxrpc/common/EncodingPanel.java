/*
 * Syncs a hint label, an MTOM checkbox and a binary-encoding combo with a Model. onEntry stores
 * the model and chooses from its generation option and target platform which controls are enabled,
 * which are shown and what the combo lists. onExit writes the combo choice back, while the
 * checkbox writes to the model at once through its listener. onEntry must therefore run before
 * either, so that m_model is set.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.BinaryEncoding;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * A panel with UI for specifying a binary encoding scheme.  On target
 * platforms other than J2EE 1.4 JSR-181 the binary encoding combo is
 * hidden and MTOM is used; for JAX-WS platforms a MTOM enable checkbox
 * is shown instead.
 */
public class EncodingPanel extends JPanel {
    private Model m_model;
    /**
     * Fixed at construction. When false, onEntry stops after setting enablement, so the combo
     * keeps the MIME and MTOM items from initUI and takes no selection from the model.
     */
    private boolean m_dimeAvailable;

    private JComboBox m_binaryEncoding = new JComboBox();
    private JLabel m_binaryEncodingLabel = new JLabel();
    private JLabel m_encodingHintText = new JLabel();
    JCheckBox m_enableMtomCheck = new JCheckBox();

    public EncodingPanel(boolean dimeAvailable) {
        m_dimeAvailable = dimeAvailable;
        initUI();
    }

    public void onEntry(Model model) {
        m_model = model;
        // True for any model that is not a WebService, and for a WebService only when its
        // generation option isJ2EE; it governs enablement of the label, combo and hint, not their
        // visibility.
        boolean enable =
            !(model instanceof WebService) || ((WebService)model).getGenerationOption().isJ2EE();
        m_binaryEncodingLabel.setEnabled(enable);
        m_binaryEncoding.setEnabled(enable);
        m_encodingHintText.setEnabled(enable);
        // The checkbox starts hidden and disabled on every entry; only the JAX-WS branch below
        // shows it again.
        m_enableMtomCheck.setEnabled(false);
        m_enableMtomCheck.setVisible(false);
        if (!m_dimeAvailable) return;

        Object platform = m_model.getTargetPlatform();
        setVisible(true);
        m_encodingHintText.setVisible(true);
        m_binaryEncodingLabel.setVisible(true);
        m_binaryEncoding.setVisible(true);
        // A target platform that is not a PlatformUtils.Platform is treated like J2EE 1.4 JSR-181
        // and gets the full three-item list.
        if (!(platform instanceof PlatformUtils.Platform) || platform == PlatformUtils.Platform.J2EE_14_JSR_181) {
            m_encodingHintText.setText(WebServicesArb.getString(663));
            // The combo is refilled rather than reused, since an earlier entry may have left only
            // MTOM; if the model's encoding is not among the three, MIME, the first item added,
            // stays selected.
            m_binaryEncoding.removeAllItems();
            m_binaryEncoding.addItem(BinaryEncoding.MIME);
            m_binaryEncoding.addItem(BinaryEncoding.DIME);
            m_binaryEncoding.addItem(BinaryEncoding.MTOM);
            m_binaryEncoding.setSelectedItem(model.getBinaryEncoding());
        } else {
            // MTOM is the only choice here, so onExit stores MTOM even though the combo is hidden.
            m_binaryEncoding.removeAllItems();
            m_binaryEncoding.addItem(BinaryEncoding.MTOM);
            m_binaryEncoding.setSelectedItem(BinaryEncoding.MTOM);
            m_encodingHintText.setVisible(false);
            m_binaryEncodingLabel.setVisible(false);
            m_binaryEncoding.setVisible(false);
            m_encodingHintText.setText(WebServicesArb.getString(664));
            // Enable mtom option for JAX-WS.
            if (PlatformUtils.JAXWS_VALIDSET.contains(platform)) {
                m_encodingHintText.setVisible(true);
                m_enableMtomCheck.setEnabled(true);
                m_enableMtomCheck.setVisible(true);
                m_enableMtomCheck.setSelected(model.getEnableMtom());
            }
        }
    }

    /* @return boolean, true if the user changed binary encoding
     */
    public boolean onExit() {
        // Example: the model holds MIME and the user picks DIME, so the model is set to DIME and
        // true is returned; the comparison is by reference.
        BinaryEncoding old = m_model.getBinaryEncoding();
        m_model.setBinaryEncoding((BinaryEncoding)m_binaryEncoding.getSelectedItem());
        return old != m_model.getBinaryEncoding();
    }

    private void initUI() {
        ResourceUtils.resLabel(m_binaryEncodingLabel,
                               m_binaryEncoding,
                               WebServicesArb.getString(665));
        ResourceUtils.resButton(m_enableMtomCheck,
                                WebServicesArb.getString(669));
        m_binaryEncoding.addItem(BinaryEncoding.MIME);
        if (m_dimeAvailable) {
            m_encodingHintText.setText(WebServicesArb.getString(663));
            m_binaryEncoding.addItem(BinaryEncoding.DIME);
        } else {
            m_encodingHintText.setText(WebServicesArb.getString(662));
        }
        m_binaryEncoding.addItem(BinaryEncoding.MTOM);
        
        m_enableMtomCheck.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    m_model.setEnableMtom(m_enableMtomCheck.isSelected());
                }
            });

        LayoutBuilder lb = new LayoutBuilder();
        lb.addVGap(5);
        lb.nl();
        lb.add(m_encodingHintText, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.add(m_enableMtomCheck, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.add(m_binaryEncodingLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_binaryEncoding, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.addHFiller();
        lb.nl();
        lb.addToPanel(this);
    }

    public Component getComponent() {
        return this;
    }
}
