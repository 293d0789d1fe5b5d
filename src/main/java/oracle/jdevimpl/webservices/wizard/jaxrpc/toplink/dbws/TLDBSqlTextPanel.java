/*
 * Lets the user type, or load from a .sql file, the single SELECT statement a TopLink database web
 * service runs. onEntry takes the web service model from the wizard context and shows its SQL
 * text. The browse button replaces that text with a file's contents. onExit checks the text on
 * forward moves and writes it back to the model. onEntry must run before onExit, because it is the
 * only place m_model is set.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.toplink.dbws.TopLinkDBWebService;
import oracle.jdevimpl.webservices.WebServicesArb;

public class TLDBSqlTextPanel extends JPanel implements Traversable, ActionListener {
    
    public static final String NAME = "WHERE_CLAUSE_PANEL";

    private JLabel m_hintText = new JLabel();
    private JLabel m_textLabel = new JLabel();
    private JTextArea m_text = new JTextArea();
    private JScrollPane m_textSP = new JScrollPane();
    private TopLinkDBWebService m_model;
    private JButton m_browseSQL = new JButton();
    
    public TLDBSqlTextPanel() {
        super();
        // Wrapping the text in HTML tags makes the label render it as HTML, which lets a long hint
        // wrap.
        m_hintText.setText("<HTML>" + WebServicesArb.getString(1643) + "</HTML>");
        ResourceUtils.resLabel(m_textLabel, m_text, WebServicesArb.getString(1644));
        m_textSP.getViewport().add(m_text, null);
        m_browseSQL.addActionListener(this);
        ResourceUtils.resButton(m_browseSQL, WebServicesArb.getString(1652));
        buildLayout();
    }
    
    public Component getComponent() {
        return this;
    }

    public Component getDefaultComponent() {
        return m_text;
    }
    
    public void onEntry(TraversableContext ctx) {
        // The context must hold a TopLinkDBWebService under the WebService class name, or the cast
        // fails.
        m_model = (TopLinkDBWebService)ctx.get(WebService.class.getName());
        m_text.setText(m_model.getSQLText());
        ctx.getWizardCallbacks().wizardSetInitialFocus(getDefaultComponent());
    }
    
    public void onExit(TraversableContext ctx) throws TraversalException {
        // Validation is skipped when the direction is BACKWARD_TRAVERSAL. The text is saved either way, so
        // unvalidated text is kept.
        if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {
            validateSqlText();
        }
        m_model.setSQLText(m_text.getText());
    }

    public Object getExitTransition() {
        return null;
    }

    public String getHelpID() {
        return "";
    }
    
    public void actionPerformed(ActionEvent e) {
       URLChooser chooser = DialogUtil.newURLChooser();
       chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
       
       DefaultURLFilter sqlFilter = new DefaultURLFilter(WebServicesArb.getString(1650), new String[] {".sql"});
       chooser.addChooseableURLFilter(sqlFilter);
       // The .sql filter is both offered and made active, so the chooser opens showing only .sql
       // files.
       chooser.setURLFilter(sqlFilter);
       
       int ok = chooser.showOpenDialog(this, WebServicesArb.getString(1651));
       // The file is loaded only when the dialog is approved.
       if (ok == URLChooser.APPROVE_OPTION) {
           populateTextFromScript(chooser.getSelectedURL());
       }
    }
    
    private void buildLayout() {
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintText, LayoutBuilder.ZERO_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();
        lb.add(m_textLabel, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.add(m_textSP, LayoutBuilder.CONTROL_INSETS, 1, true, true);
        lb.nl();
        lb.add(m_browseSQL, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.addToPanel(this);

    }
   
    private void populateTextFromScript(URL url) {
        BufferedReader br = null;
        try {
            // Only the first readLine is guarded by the fallback, so a failure there reopens the
            // stream with the other encoding. A failure on any later line reaches the outer catch
            // instead, which shows an error and leaves the text area unchanged.
            br = new BufferedReader(new InputStreamReader(URLFileSystem.openInputStream(url), "UTF-8"));
            String line = null;
            try {
                line = br.readLine();
            }
            catch (Exception mal) {
                // try windows-1256 encoding...
                br.close();
                br = new BufferedReader(new InputStreamReader(URLFileSystem.openInputStream(url), "windows-1256"));
                line = br.readLine();
            }            
            StringBuffer sb = new StringBuffer();
            while (line != null) {
                // One trailing semicolon is removed per line, so "SELECT * FROM T;" becomes
                // "SELECT * FROM T". Lines are joined with a newline, with none added after the
                // last line.
                if (line.length() > 0 && line.endsWith(";")) {
                    line = line.substring(0, line.length() -1);
                }
                sb.append(line);
                line = br.readLine();
                if (line != null)
                    sb.append('\n');
            }
            // The whole text area is replaced, and only after the full file has been read.
            m_text.setText(sb.toString());
        }
        catch (Exception ex) {
            MessageDialog.error(TLDBSqlTextPanel.this, 
                            WebServicesArb.getString(1653),
                            WebServicesArb.getString(1654), 
                        null);
        }
        finally {
            try {
                if (br != null)
                    br.close();
            }
            catch (Exception clex) {
                // ignore
            }
        }
    }
    
    private void validateSqlText() throws TraversalException {
        String text = m_text.getText();
        if (text == null || text.length() == 0) {
            throw new TraversalException(
                        WebServicesArb.getString(1655),
                        WebServicesArb.getString(511));
        }
        // The check ignores case but needs "SELECT" followed by a space at the very start, so text
        // with leading whitespace, or "SELECT" followed by a newline, is rejected.
        if (!text.toUpperCase().startsWith("SELECT ")) {
            throw new TraversalException(
                        WebServicesArb.getString(1656),
                        WebServicesArb.getString(511));
        }
        // Index 6 is the space after the leading SELECT, so the search skips that keyword. Any
        // later "SELECT " means a second query. For example, "SELECT a FROM t WHERE b IN (SELECT c
        // FROM u)" is rejected.
        String subText = text.substring(6, text.length());
        if (subText.toUpperCase().indexOf("SELECT ") > -1) {
            throw new TraversalException(
                        WebServicesArb.getString(1657),
                        WebServicesArb.getString(511));            
        }
    }    
}
