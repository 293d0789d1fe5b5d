/*
 * A modal dialog that lets the user pick a WSDL URL and loads it into a web-services Model before
 * it closes. The combo box lists the URLs in the static s_wsdlVec, which is seeded once from
 * AnalyzerConfiguration's used-WSDL list and shared by every instance. The constructor adds the
 * active workspace's WSDL artifact URLs to that list. Typed text gets URL completion, and the
 * browse button can fill the field from a lookup dialog. On OK, dismissDialog calls validateWSDL,
 * which builds the model in the background under a modal progress bar; the dialog stays open until
 * that succeeds. Callers then read getMDDSModel and getWSDLURL.
 */
package oracle.jdevimpl.webservices.tcpmonitor.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.dialogs.ProgressBar;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.controls.completionfield.CompletionPopupHandler;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.wizard.rclookup.WSDLLookupDialog;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.webservices.model.Model;

class WSDLChooserDialog extends JEWTDialog implements ActionListener
{
    /**
     * Shared by all dialogs for the session, and also the combo model's backing list, because
     * DefaultComboBoxModel keeps the Vector it is given. Any element added through the model
     * therefore lands here too.
     */
    private static Vector<Object> s_wsdlVec;
    private DefaultComboBoxModel m_wsdlURLModel =
        new DefaultComboBoxModel(s_wsdlVec);
    private JComboBox            m_wsdlURLCombo = new JComboBox(m_wsdlURLModel);
    private JTextField           m_textField = new JTextField();
    private JButton              m_browseButton = new JButton();
    /**
     * Null until validateWSDL loads a model. It is set from the background runnable and reset to
     * null on each validation.
     */
    private Model m_mddsModel;
    private ProgressBar m_progress;

    /**
     * Runs once per class load, so the list shows the configured history plus anything added since
     * in this session.
     */
    static
    {
        AnalyzerConfiguration monitorPrefs =
            AnalyzerConfiguration.getInstance();
        s_wsdlVec =
                new Vector<Object>(monitorPrefs.getWSDLsUsedList());
    }

    public WSDLChooserDialog()
    {
        super(Ide.getMainWindow(), WebServicesArb.getString(355),
              0x7);

       // Ties F1 on the dialog's content to its help topic.
       HelpSystem.getHelpSystem().registerTopic((JComponent)getContentPane(),
                                                "f1_httpanalyzerselectwsdl_html");

        // editable field, with completion popup dealing with URLs
        CompletionPopupHandler cph = new CompletionPopupHandler(m_textField);

        // The completion popup draws its URL suggestions from the same model the combo shows.
        cph.registerInsightProvider(new URLInsightProvider(m_wsdlURLModel));

        // Add existing WSDL artifacts
        Workspace wksp = Ide.getActiveWorkspace();

        // With no active workspace, only the history list is offered.
        if (wksp != null)
        {
            for (URL url : WebServiceManager.getWSDLArtifactURLs(wksp))
            {
                String text = url.toExternalForm();

                // Entries are compared as external-form strings, so a URL already in the history
                // is not added twice.
                if (m_wsdlURLModel.getIndexOf(text) == -1)
                    m_wsdlURLModel.addElement(text);
            }
        }

        // Now let's set the ComboBox and its editable text field
        m_wsdlURLCombo.setEditable(true);
        // A custom editor makes the combo edit m_textField, the field that carries the completion
        // popup, instead of the default editor field.
        m_wsdlURLCombo.setEditor(new ComboBoxEditor()
        {
            public Component getEditorComponent()
            {
                return m_textField;
            }

            public void setItem(Object anObject)
            {
                if (anObject != null)
                    m_textField.setText(anObject.toString());
                else
                    m_textField.setText("");
            }

            // Returns the raw typed text, so dismissDialog sees what the user typed even if it was
            // never committed as a selection.
            public Object getItem()
            {
                return m_textField.getText();
            }

            public void selectAll()
            {
                m_textField.selectAll();
            }

            public void addActionListener(ActionListener l)
            {
                m_textField.addActionListener(l);
            }

            public void removeActionListener(ActionListener l)
            {
                m_textField.removeActionListener(l);
            }
        });

        m_browseButton.addActionListener(this);

        // Wrapping the text in HTML lets the JLabel wrap the hint over several lines.
        JLabel hintText  = new JLabel("<HTML>" + AnalyzerArb.getString(170) + "</HTML>");
        JLabel wsdlURLLabel     = new JLabel();

        ResourceUtils.resLabel(wsdlURLLabel, m_wsdlURLCombo,
                               AnalyzerArb.getString(162));
        ResourceUtils.resButton(m_browseButton, WebServicesArb.getString(819));

        LayoutBuilder lb = new LayoutBuilder();
        // The hint spans all three columns of the label / combo / browse row below it.
        lb.add(hintText, LayoutBuilder.ZERO_INSETS, 3, false, true);
        lb.nl();
        lb.addVGap();
        lb.nl();

        lb.add(wsdlURLLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_wsdlURLCombo, LayoutBuilder.LABEL_INSETS, 1, false, true);
        lb.add(m_browseButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);

        lb.nl();

        JPanel content = new JPanel();
        lb.addToPanel(content);
        setContent(content);
    }

    /**
     * Handles only the browse button. A null result from the lookup dialog leaves the combo
     * unchanged. Otherwise the URL is added if new and then selected.
     */
    public void actionPerformed(ActionEvent e)
    {
        WSDLLookupDialog d = new WSDLLookupDialog();
        URL              url = d.runDialog();

        if (url != null)
        {
            String text = url.toExternalForm();

            if (m_wsdlURLModel.getIndexOf(text) == -1)
                m_wsdlURLModel.addElement(text);

            m_wsdlURLCombo.setSelectedItem(text);
        }
    }

    /**
     * Cancel closes at once. OK loads the typed URL first and returns early, keeping the dialog
     * open, when no model results; validateWSDL has already shown the error by then.
     */
    protected void dismissDialog(boolean cancelled)
    {
        // Build the MDDS model from the URL - in background, modal Progress
        if (!cancelled)
        {
            // Reads the editor text rather than the selected item, so a URL typed but not
            // confirmed with Enter is still used.
            final String wsdl = (String) m_wsdlURLCombo.getEditor().getItem();

            validateWSDL(wsdl);

            if (m_mddsModel == null)
            {
                // Do not dismiss Dialog in Error
                return;
            }

            // validateWSDL normally records the URL already, so the contains check keeps the
            // history free of duplicates.
            if (!s_wsdlVec.contains(wsdl))
                s_wsdlVec.add(wsdl);
        }

        super.dismissDialog(cancelled);
    }

    public Model getMDDSModel()
    {
        return m_mddsModel;
    }

    /**
     * Returns the combo's selected item, cast to String.
     */
    public String getWSDLURL()
    {
        return (String)m_wsdlURLCombo.getSelectedItem();
    }

    /**
     * Preselects a URL and records it in the shared history so it appears in later dialogs.
     */
    public void setWSDLURL(String url)
    {
        m_wsdlURLCombo.setSelectedItem(url);

        if (!s_wsdlVec.contains(url))
            s_wsdlVec.add(url);
    }

    /**
     * Reports success by leaving m_mddsModel non-null; on every failure it shows an error and
     * leaves it null.
     */
    private void validateWSDL(final String text)
    {
        // Cleared first so a stale model from an earlier attempt cannot count as success.
        m_mddsModel = null;

        // Validate
        final URL url = URLFactory.newURL(text);

        // Text that URLFactory cannot turn into a URL ends here with an error and no progress bar.
        if (url == null)
        {
            MessageDialog.error(WSDLChooserDialog.this,
                                WebServicesArb.format(839,
                                                      text),
                                WebServicesArb.getString(823), null);
            return;
        }

        // In background, modal progress
        Runnable r = new Runnable()
            {
                // Runs off the caller's thread under the progress bar. The finally block marks the
                // bar done even after an exception, so waitUntilDone below returns.
                public void run()
                {
                    try
                    {
                        m_mddsModel = MddsLocator.getModel(url);
                    }
                    catch (Exception e)
                    {
                        // Shows the exception's details. The model stays null, so the generic
                        // error at the end of validateWSDL follows as well.
                        ExceptionDialog.showExceptionDialog(WSDLChooserDialog.this, e,
                                                            WebServicesArb.getString(823),
                                                            e.getMessage());
                    }
                    finally
                    {
                        m_progress.setDoneStatus();
                    }
                }
            };

        m_progress = new ProgressBar(WSDLChooserDialog.this, WebServicesArb.getString(835),
                                     r, true);
        // start launches the runnable and waitUntilDone blocks until setDoneStatus is called.
        m_progress.start(WebServicesArb.format(836, text), null);
        m_progress.waitUntilDone();

        // A model that finishes loading after the user cancelled is discarded.
        if (m_progress.hasUserCancelled())
            m_mddsModel = null;

        if (m_mddsModel != null)
        {
            if (!s_wsdlVec.contains(text))
                s_wsdlVec.add(text);
        }
        else
        {
            MessageDialog.error(WSDLChooserDialog.this,
                                WebServicesArb.format(839,
                                                      text),
                                WebServicesArb.getString(823),
                                null);
        }
    }
}
