/*
 * Adds a mapping file chooser beneath the WSDL field of a WSDL selection page. Until the user acts
 * in the mapping combo, each WSDL change looks for a matching mapping file beside the WSDL or two
 * directories up and fills it in. The m_mappingFileChosen flag, set by the mapping combo's action
 * events, switches that auto-fill off. On exit the mapping URL is checked and stored in the
 * context under MAPPING_URL, and fetchWSDL and buildModel read it back.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdevimpl.webservices.WebServicesArb;

public abstract class SpecifyWsdlAndMappingFilePanel extends SpecifyWsdlPanel {

    public static final String MAPPING_URL = "MAPPING_URL";

    protected SpecifyMappingFilePanel m_mappingPanel = new SpecifyMappingFilePanel();
    /**
     * True once the user has acted in the mapping combo. While it is true, WSDL changes leave the
     * mapping field alone.
     */
    private boolean m_mappingFileChosen;

    public SpecifyWsdlAndMappingFilePanel(String hintText) {
        super(hintText);
    }

    public void onEntry(TraversableContext ctx) {
        super.onEntry(ctx);
        // populateCombo can fire combo action events that set the flag. Saving and restoring it
        // keeps population from counting as a user choice.
        boolean oldMappingFileChosen = m_mappingFileChosen;
        m_mappingPanel.populateCombo(getTargetProject());
        m_mappingFileChosen = oldMappingFileChosen;
        // The flag is also set when the WSDL list is empty and the mapping combo has any non-null
        // selection, including an empty string.
        m_mappingFileChosen =
m_mappingFileChosen || (m_wsdlURLCombo.getItemCount() == 0 && m_mappingPanel.getMappingFileURL() != null);
    }

    /**
     * Blank or missing text means there is no mapping file. Text that URLFactory cannot turn into
     * a URL stops traversal with an error. A valid mapping turns on data binding and restores the
     * last user settings for unwrapping parameters and mapping headers.
     */
    public void onExit(TraversableContext ctx) throws TraversalException {
        String mappingString = m_mappingPanel.getMappingFileURL();
        URL mappingURL = null;
        if (mappingString != null && mappingString.trim().length() > 0) {
            mappingURL = URLFactory.newURL(mappingString);
            if (mappingURL == null) {
                throw new TraversalException(WebServicesArb.getString(813),
                                             WebServicesArb.getString(511));
            }
            WSDLToJavaProperties wtj = getWSDLToJavaProperties();
            wtj.setGenerateDataBinding(true);
            if (wtj.getLastUserDataBindingSettings() != null) {
                wtj.setUnwrapParameters(wtj.getLastUserDataBindingSettings().getUnwrapParameters());
                wtj.setMapHeadersToParameters(wtj.
                                              getLastUserDataBindingSettings().
                                              getMapHeadersToParameters());
            }
        }
        // Stored even when null, so a value from an earlier pass is replaced.
        ctx.put(MAPPING_URL, mappingURL);
        super.onExit(ctx);
    }

    protected void initUI() {
        super.initUI();
        m_wsdlURLCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!m_mappingFileChosen) {
                    wsdlURLUpdated(URLFactory.newURL(getSelectedWSDLURL()));
                }
            }
        });
        m_mappingPanel.addMappingFileURLListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_mappingFileChosen = true;
            }
        });
    }

    /**
     * Example: file:/p/src/Svc.wsdl gives file:/p/src/Svc-java-wsdl-mapping.xml. If that file is
     * missing, it tries file:/p/Svc-java-wsdl-mapping.xml. If no file is found, or the WSDL URL is
     * not a file URL, the mapping field is cleared.
     */
    protected void wsdlURLUpdated(URL newURL) {
        super.wsdlURLUpdated(newURL);
        if (newURL == null) {
            return;
        }
        if (!m_mappingFileChosen) {
            URL mapURL = null;
            if (newURL.getProtocol().equals("file")) {
                mapURL = URLFileSystem.convertSuffix(newURL, ".wsdl", "-java-wsdl-mapping.xml");
                if (!URLFileSystem.exists(mapURL)) {
                    String name = URLFileSystem.getFileName(mapURL);
                    mapURL = URLFileSystem.getParent(URLFileSystem.getParent(mapURL));
                    if (mapURL != null) {
                        mapURL = URLFactory.newURL(mapURL, name);
                        if (!URLFileSystem.exists(mapURL)) {
                            mapURL = null;
                        }
                    }
                }
            }
            m_mappingPanel.setMappingFileURL(mapURL);
            // setMappingFileURL fires combo action events that set the flag. Resetting it here
            // keeps the auto-fill from counting as a user choice.
            m_mappingFileChosen = false;
        }
    }

    /**
     * After the superclass fetch, records an error message if a stored mapping URL points to a
     * file that does not exist.
     */
    protected void fetchWSDL() {
        super.fetchWSDL();
        URL mappingURL = (URL)m_context.get(MAPPING_URL);
        if ((mappingURL != null) && (!URLFileSystem.exists(mappingURL))) {
            m_fetchError = WebServicesArb.format(842, mappingURL.toExternalForm());
            return;
        }
    }

    /**
     * Any failure is kept in m_fetchException instead of being thrown. The progress indicator is
     * marked done in the finally block, whether or not the build succeeds.
     */
    protected void buildModel() {
        try {
            URL wsdlURL = (URL)m_context.get("WSDL_URL");
            URL mappingURL = (URL)m_context.get(SpecifyWsdlAndMappingFilePanel.MAPPING_URL);
            setDescription(wsdlURL, mappingURL, null);
            validate(getPropertiesToValidate());
        } catch (Exception ex) {
            m_fetchException = ex;
            return;
        } finally {
            m_progress.setDoneStatus();
        }
    }

    protected void layoutContentBeneathWsdl(LayoutBuilder lb) {
        lb.add(m_mappingPanel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();

        lb.addVGap(10);
        lb.nl();
    }
}
