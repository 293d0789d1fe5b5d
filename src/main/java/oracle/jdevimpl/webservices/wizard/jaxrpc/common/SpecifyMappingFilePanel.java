/*
 * A Swing panel for choosing a JAX-RPC mapping file location, either typed into an editable combo
 * box, picked from mapping files a project reports, or chosen with a URL chooser. Every entry is
 * stored as a string, and a list-data listener re-sorts the entries case-insensitively each time
 * items are added. populateCombo fills the list once. The browse button is handled by
 * actionPerformed, which starts the chooser at the current text and writes the chosen URL back
 * through setMappingFileURL. Callers can subscribe to the combo's action events to learn when the
 * selection changes.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import oracle.ide.dialogs.DialogUtil;
import oracle.ide.model.Project;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.ComboBoxTooltipUpdater;

public class SpecifyMappingFilePanel extends JPanel implements ActionListener {
    /**
     * The model below is built over this Vector, and the listener in initUI sorts this Vector in
     * place.
     */
    private Vector m_mappingModelContents = new Vector();
    private DefaultComboBoxModel m_mappingModel = new DefaultComboBoxModel(m_mappingModelContents);
    private JComboBox m_mappingFileURL = new JComboBox(m_mappingModel);
    private JLabel m_mappingFileURLLabel = new JLabel();
    private JButton m_browseButton = new JButton();

    public SpecifyMappingFilePanel() {
        initUI();
    }

    /**
     * Toggles only the three child controls and does not call super, so the panel's own enabled
     * flag stays as it was.
     */
    public void setEnabled(boolean enabled) {
        m_browseButton.setEnabled(enabled);
        m_mappingFileURL.setEnabled(enabled);
        m_mappingFileURLLabel.setEnabled(enabled);
    }

    /**
     * For an editable combo this can be text the user typed rather than a list entry. The cast
     * holds because every add in this class uses a String.
     */
    public String getMappingFileURL() {
        return (String)m_mappingFileURL.getSelectedItem();
    }

    /**
     * A null URL selects an empty string. Otherwise the URL's string form is added unless it is
     * already present, then selected, so passing the same URL twice leaves one entry.
     */
    public void setMappingFileURL(URL url) {
        if (url == null) {
            m_mappingFileURL.setSelectedItem("");
        } else {
            if (m_mappingModel.getIndexOf(url.toString()) == -1) {
                m_mappingFileURL.addItem(url.toString());
            }
            m_mappingFileURL.setSelectedItem(url.toString());
        }
    }

    public void addMappingFileURLListener(ActionListener actionListener) {
        m_mappingFileURL.addActionListener(actionListener);
    }

    private void initUI() {
        m_mappingFileURL.setEditable(true);
        m_mappingFileURL.setRequestFocusEnabled(true);
        ComboComparator comp = new ComboComparator();
        // Only additions trigger a sort, so entries stay alphabetical after addItem or addElement.
        // Changes and removals keep the current order.
        m_mappingModel.addListDataListener(new ListDataListener() {
            public void contentsChanged(ListDataEvent e) {
            }

            public void intervalAdded(ListDataEvent e) {
                Collections.sort(m_mappingModelContents, comp);
            }

            public void intervalRemoved(ListDataEvent e) {
            }
        });
        ComboBoxTooltipUpdater.addToComboBox(m_mappingFileURL);

        // Passes focus on to the editor's text field so that typing goes straight into it.
        m_mappingFileURL.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                ((JTextField)m_mappingFileURL.getEditor().getEditorComponent()).requestFocus();
            }
        });
        m_browseButton.addActionListener(this);
        doResources();
        buildLayout();
    }

    /**
     * Does nothing if the list already has entries or there is no project, so it fills the list at
     * most once. Text typed before the call is added back and reselected afterwards, so a typed
     * value survives. Empty text is reselected but not added.
     */
    public void populateCombo(Project source) {
        if (m_mappingModel.getSize() > 0 || source == null) {
            return;
        }
        // Captured before any additions, because adding to an empty DefaultComboBoxModel selects
        // the first element, which would replace the editor text.
        String current = (String)m_mappingFileURL.getEditor().getItem();
        URL[] list = WebServiceManager.getJAXRPCMappingFiles(source);
        for (URL url : list) {
            String extForm = url.toExternalForm();
            if (m_mappingModel.getIndexOf(extForm) == -1) {
                m_mappingModel.addElement(extForm);
            }
        }
        if (current != null) {

            if (current.length() > 0 && m_mappingModel.getIndexOf(current) == -1) {
                m_mappingFileURL.addItem(current);
            }
            m_mappingFileURL.setSelectedItem(current);
        }
    }


    private void doResources() {
        ResourceUtils.resLabel(m_mappingFileURLLabel, m_mappingFileURL,
                               WebServicesArb.getString(643));
        ResourceUtils.resButton(m_browseButton, WebServicesArb.getString(819));
    }

    /**
     * The label and the combo each span four columns on their own rows. The browse button follows
     * a horizontal filler on a third row.
     */
    private void buildLayout() {
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_mappingFileURLLabel, LayoutBuilder.CONTROL_INSETS, 4, false, true);
        lb.nl();
        lb.add(m_mappingFileURL, LayoutBuilder.CONTROL_INSETS, 4, false, true);
        lb.nl();
        lb.addHFiller();
        lb.add(m_browseButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.addToPanel(this);
    }

    /**
     * Handles the browse button. Text that does not parse as a URL leaves the chooser with a null
     * start location. The filter limits the choice to names ending in "-java-wsdl-mapping.xml".
     * Cancelling leaves the combo as it was.
     */
    public void actionPerformed(ActionEvent e) {
        URL mappingFileURL = null;
        if (getMappingFileURL() != null && getMappingFileURL().length() > 0) {
            try {
                URL url = new URL(getMappingFileURL());
                mappingFileURL = url;
            } catch (Exception ex) {
                // the string was not a URL - ignore
            }
        }
        URLChooser chooser = DialogUtil.newURLChooser(mappingFileURL);
        chooser.setSelectionMode(JFileChooser.FILES_ONLY);
        DefaultURLFilter mappingFilter = new DefaultURLFilter(WebServicesArb.getString(814),
                                                              new String[]{
                "-java-wsdl-mapping.xml"});
        chooser.addChooseableURLFilter(mappingFilter);
        chooser.setURLFilter(mappingFilter);

        int ok = chooser.showOpenDialog(this, WebServicesArb.getString(854));
        if (ok == JFileChooser.APPROVE_OPTION) {
            setMappingFileURL(chooser.getSelectedURL());
        }
    }

    public Component getDefaultComponent() {
        return m_mappingFileURL;
    }

    /**
     * Compares entries by toString ignoring case, so "b.xml" sorts before "C.xml". equals returns
     * false for every object.
     */
    private class ComboComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            return o1.toString().compareToIgnoreCase(o2.toString());
        }

        public boolean equals(Object obj) {
            return false;
        }
    }
}
