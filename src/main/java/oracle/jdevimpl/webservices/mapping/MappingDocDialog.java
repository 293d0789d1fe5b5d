/*
 * Lets the user choose a name and directory for a new mapping file, then creates that file with an
 * empty java-wsdl-mapping root element and opens it in an editor. The constructor proposes the
 * first numbered name not yet present in the project's first source path entry. The browse button
 * replaces the directory, and a key listener enables OK only while both fields have text. On OK,
 * dismissDialog builds the file URL and asks before overwriting; showDialog then calls generate to
 * write and save the file, notifies the project of the new child, saves again and opens the
 * editor.
 */
package oracle.jdevimpl.webservices.mapping;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.editor.EditorUtil;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.MappingFileNode;
import oracle.jdevimpl.webservices.util.FormattingPrintDriver;
import oracle.jdevimpl.webservices.util.ThreadUtil;
import oracle.xml.parser.v2.XMLDOMImplementation;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Acts as its own ActionListener for the browse button. m_mappingURL is set in dismissDialog and
 * read later by generate, so generate depends on an accepted dialog having run first.
 */
public class MappingDocDialog
        extends JEWTDialog
        implements ActionListener {

    // file name and directory
    private JLabel m_fileNameLabel = new JLabel();
    private JLabel m_directoryLabel = new JLabel();
    private JTextField m_fileNameField = new JTextField();
    private JTextField m_directoryField = new JTextField();
    private JButton m_browseButton = new JButton();
    private JPanel m_mainPanel = new JPanel();
    /**
     * A single instance is registered on both text fields, so a keystroke in either one re-checks
     * both.
     */
    private KeyAdapter m_emptyFieldKeyAdapter = new TextFieldKeyAdapter();
    /**
     * Assigned only on the OK path of dismissDialog, from the directory field, the name field and
     * the fixed suffix.
     */
    private URL m_mappingURL;


    /**
     * Create a new MappingDocDialog
     */
    public MappingDocDialog(Frame owner, String title, int mode) {
        super(owner, title, mode);

        m_mainPanel.setPreferredSize(new Dimension(420, 100));
        HelpSystem.getHelpSystem().registerTopic(m_mainPanel,
                "f1_wscreatejaxrpcmappingfile_html");

        // Default the location to the first source path entry of the project.
        Project activeProject = (Project) Ide.getActiveProject().getData();
        // This same entry supplies the default directory and the folder searched for a free name,
        // and it is also where the browse chooser starts.
        URL projectDirURL =
                PathsConfiguration.getInstance(activeProject).getProjectSourcePath().getFirstEntry();

        // populate text fields
        m_directoryField.setText(URLFileSystem.getPlatformPathName(projectDirURL));

        // i starts at 0 and is incremented before each check, so numbering begins at 1. For
        // example, if files numbered 1 and 2 already exist, the loop stops at 3 and the field
        // shows the base name followed by 3.
        int i = 0;
        String mappingDocument = WebServicesArb.getString(1251);
        URL mappingURL = null;
        // find the first numbered file name not yet taken
        do {
            i++;
            mappingURL =
                    URLFactory.newURL(projectDirURL,
                            mappingDocument + Integer.toString(i) + "-java-wsdl-mapping.xml");
        } while (URLFileSystem.exists(mappingURL));

        setInitialFocus(m_fileNameField);
        // Only the base name and number are shown; dismissDialog appends the
        // -java-wsdl-mapping.xml suffix again, so with an unchanged directory the result is the
        // same file name the loop found free.
        m_fileNameField.setText(mappingDocument + Integer.toString(i));

        // Initialize controls.
        ResourceUtils.resLabel(m_fileNameLabel, m_fileNameField,
                WebServicesArb.getString(1253));
        m_fileNameField.addKeyListener(m_emptyFieldKeyAdapter);
        ResourceUtils.resLabel(m_directoryLabel, m_directoryField,
                WebServicesArb.getString(1254));
        m_directoryField.addKeyListener(m_emptyFieldKeyAdapter);
        ResourceUtils.resButton(m_browseButton, WebServicesArb.getString(344));
        m_browseButton.addActionListener(this);

        // layout controls
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_fileNameLabel, LayoutBuilder.LABEL_INSETS,
                3, false, true);
        lb.nl();
        lb.add(m_fileNameField, LayoutBuilder.CONTROL_INSETS,
                3, false, true);
        lb.nl();
        lb.add(m_directoryLabel, LayoutBuilder.LABEL_INSETS,
                3, false, true);
        lb.nl();
        // This row spans 1 column where the other rows span 3, which leaves room on the same row
        // for the 12-pixel gap and the browse button.
        lb.add(m_directoryField, LayoutBuilder.CONTROL_INSETS,
                1, false, true);
        lb.addHGap(12);
        lb.add(m_browseButton, LayoutBuilder.CONTROL_INSETS,
                1, false, false);
        lb.nl();

        lb.addToPanel(m_mainPanel);

        DialogHeader dh =
                new DialogHeader(WebServicesArb.getString(1252), OracleIcons.toImage(OracleIcons.getIcon("header/webService.png")));
        setDialogHeader(dh);
    }

    /**
     * Opens a single-selection, directories-only chooser rooted at the project's first source path
     * entry, whatever the directory field currently holds.
     */
    public void actionPerformed(ActionEvent e) {
        Project activeProject = (Project) Ide.getActiveProject().getData();
        URLChooser chooser =
                DialogUtil.newURLChooser(PathsConfiguration.getInstance(activeProject).getProjectSourcePath().getFirstEntry());
        chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
        chooser.setSelectionScope(URLChooser.DIRECTORIES_ONLY);
        int ok =
                chooser.showOpenDialog(m_mainPanel, WebServicesArb.getString(557));
        // The directory field changes only on an approved result with a non-null selection.
        if (ok == URLChooser.APPROVE_OPTION)
        {
            URL url = chooser.getSelectedURL();
            if (url != null)
                m_directoryField.setText(URLFileSystem.getPlatformPathName(url));
        }

    }

    /**
     * On OK, joins the directory and name into a forward-slash path. For example, C:\work\src and
     * Foo1 give C:/work/src/Foo1-java-wsdl-mapping.xml. Cancel goes straight to super and closes
     * the dialog.
     */
    protected void dismissDialog(boolean canceled) {
        if (!canceled) {
            String fileDir = m_directoryField.getText();
            String fileName = m_fileNameField.getText();

            StringBuffer sb = new StringBuffer();
            sb.append(fileDir.replace('\\', '/'));
            sb.append('/');
            sb.append(fileName);
            sb.append("-java-wsdl-mapping.xml");

            // turn the requested file location/name into a URL
            m_mappingURL = URLFactory.newFileURL(sb.toString());
            // Returning without calling super keeps the dialog open, so the user can correct the
            // entry after the error message.
            if (m_mappingURL == null) {
                MessageDialog.error(this, WebServicesArb.getString(1255),
                        WebServicesArb.getString(403), null);
                return;
            }

            // Declining the overwrite prompt also returns early and leaves the dialog open. A new
            // file, or a confirmed overwrite, falls through and closes it.
            if (URLFileSystem.exists(m_mappingURL) &&
                    !MessageDialog.confirm(this, WebServicesArb.getString(1257),
                            WebServicesArb.getString(1256), null)) {
                return;
            }
        }
        super.dismissDialog(canceled);
    }

    /**
     * Show the mapping document dialog.
     */
    public static void showDialog() {
        // Builds the dialog with OK, Cancel and Help buttons, shows it, and generates the file
        // only when the dialog is accepted.
        MappingDocDialog dialog = new MappingDocDialog(Ide.getMainWindow(), 
          WebServicesArb.getString(1258), 
          BUTTON_OK | BUTTON_CANCEL | BUTTON_HELP);

        dialog.setContent(dialog.m_mainPanel);

        if (WizardLauncher.runDialog(dialog)) {
            dialog.m_fileNameField.getText();
            try {

                MappingFileNode mappingNode = (MappingFileNode)dialog.generate();
                
                // Notify that we are adding this node.
                Project activeProject = (Project) Ide.getActiveProject().getData();
                UpdateMessage.fireChildAdded(activeProject, mappingNode);
                // Actually save the node to file.
                mappingNode.save();
                EditorUtil.openExplicitDefaultEditorInFrame(mappingNode);
            } catch (Exception e) {
                // Any exception from generation, the child-added notification, saving or opening
                // the editor is reported in an error dialog and does not propagate.
                MessageDialog.error(Ide.getMainWindow(), e.toString(), WebServicesArb.getString(16),
                    null);
            }
        }
    }

    
    /**
     * Creates a DOM holding only the namespaced root element with version 1.1 and UTF-8 encoding,
     * and prints it through FormattingPrintDriver into a string. It then finds or creates the node
     * for m_mappingURL and, on the event thread, loads that string into the node's text buffer and
     * saves it.
     */
    public Node generate()  throws Exception {
        XMLDOMImplementation domImpl = new XMLDOMImplementation();
        XMLDocument mappingDoc = (XMLDocument) domImpl.createDocument(
                Constants.NS_URI,
                Constants.ROOT_ELEMENT, 
                null);
        
        mappingDoc.getDocumentElement().setAttribute("version", "1.1");
        mappingDoc.setEncoding("UTF-8");
        
        StringWriter sw = new StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        FormattingPrintDriver fpd = new FormattingPrintDriver(pw);
        
        try {
          mappingDoc.print(fpd);
        }
        catch (Exception e) {
          // ignore
        }
        finally {
          // Closing the PrintWriter in finally flushes it, so sw holds whatever was printed before
          // the string is taken.
          pw.close();
        }
        
        MappingFileNode mappingNode = null;

        mappingNode = (MappingFileNode) NodeFactory.findOrCreate(MappingFileNode.class, m_mappingURL); 

        final MappingFileNode fMappingNode = mappingNode;
        // These final locals let the anonymous runnable below read the node and the serialized
        // text.
        final String wsdlContents = sw.toString();

        // The buffer is acquired, filled and released before the node is marked dirty and saved,
        // so the save writes the newly loaded text.
        ThreadUtil.runOnEventThread(new ThreadUtil.ThrowingRunnable (){
                public void run()  throws Exception {
                    TextBuffer buf = fMappingNode.acquireTextBuffer();
                    StringReader sr = new StringReader(wsdlContents);
                    buf.read(sr);
                    fMappingNode.releaseTextBuffer();
                    sr.close();
                    fMappingNode.markDirty(true);
                    fMappingNode.save();
                }
        });

        return mappingNode;
    }

    /**
     * Runs after each key release in either field. Clearing one field disables OK until text is
     * typed back. Text set without keystrokes, such as the browse button filling the directory,
     * does not trigger this check.
     */
    class TextFieldKeyAdapter
            extends KeyAdapter {

        public void keyReleased(KeyEvent e) {
            String serviceText = m_fileNameField.getText();
            String dirText = m_directoryField.getText();

            // enable the 'ok' button when file name and directory are not empty
            setOKButtonEnabled(ModelUtil.hasLength(serviceText) &&
                    ModelUtil.hasLength(dirText));
        }
    }
}
