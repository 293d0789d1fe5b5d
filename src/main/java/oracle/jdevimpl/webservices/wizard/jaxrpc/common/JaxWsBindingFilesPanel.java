/*
 * A wizard page that lets the user edit the list of binding file URLs held by a Model, which it
 * looks up in the traversable context under a key given at construction. onEntry copies the
 * model's original binding files into a Swing list model, and onExit writes that list back as an
 * array. In between, the add-URL, add-file and remove buttons change only the list model. onEntry
 * must run before onExit, because onExit replaces the model's binding files with whatever the list
 * holds.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.util.UrlPanel;

public class JaxWsBindingFilesPanel extends JPanel implements Traversable {

    public static final String NAME = JaxWsBindingFilesPanel.class.getName();
    // JList for displaying the selected binding files
    private DefaultListModel m_bindingModel =new DefaultListModel();
    /**
     * The list model holds only URL objects; the renderer, onExit and addFile all cast its
     * elements to URL.
     */
    private JList m_bindingFiles = new JList(m_bindingModel);
    private JButton m_addURL = new JButton();
    private JButton m_addFile = new JButton();
    private JButton m_remove = new JButton();
    /**
     * Key used to fetch the Model from the context on both entry and exit.
     */
    protected String                m_modelKey;
    // when shown as a main wizard page, the wizard buttons are enabled on entry
    boolean mainWizardPage=true;   


    public JaxWsBindingFilesPanel(String modelKey) {
        m_modelKey  = modelKey;
        initUI();
    }


    /**
     * Clears the list before refilling it, so entering the page again does not duplicate entries.
     */
    public void onEntry(TraversableContext dataContext) {
        Model model = (Model) dataContext.get( m_modelKey );
        
        //populate the binding model
        m_bindingModel.clear();
        for (URL u : model.getOriginalBindingFiles()){
            m_bindingModel.addElement(u);
        }
        
        if (m_bindingModel.size() > 0) {
            // Selecting the first entry fires the selection listener, which enables the remove
            // button.
            m_bindingFiles.setSelectedIndex(0);
        } else {
            // With no entries there is no selection event to update the button, so it is disabled
            // directly.
            m_remove.setEnabled(false);
        }
        
        // When the page is embedded rather than a main wizard page, the wizard buttons are left as
        // they are.
        if (mainWizardPage && dataContext.getWizardCallbacks() != null)
            dataContext.getWizardCallbacks().wizardEnableButtons(null, Boolean.TRUE, Boolean.TRUE);        
    
    }


    public Component getComponent() {
        return this;
    }


    public Object getExitTransition() {
        return null;
    }

    @Override
    public String getHelpID() {
        return "f1_wsbindingfiles_html";
    }

    /**
     * Copies the list in display order; an empty list stores a zero-length array.
     */
    public void onExit(TraversableContext dataContext) {
        
        Model model = (Model) dataContext.get( m_modelKey );
        //set the binding model
        URL[] urls = new URL[m_bindingModel.size()];
        for (int i = 0; i < m_bindingModel.size(); i++)
          urls[i] = (URL)m_bindingModel.elementAt(i);
        
       model.setOriginalBindingFiles(urls);
    
    }        
        
    /**
     * Must be called before onEntry to affect how the wizard buttons are handled on entry.
     */
    public void setMainWizardPage(boolean mainWizardPage){
        this.mainWizardPage=mainWizardPage;
    }

    /**
     * Private methods
     */
    private void initUI() {
        m_bindingFiles.setCellRenderer(new URLListCellRenderer());
        JLabel hintText = new JLabel("<html>" + WebServicesArb.getString(872)
                                     + "</html>");
        JLabel bindingFilesLabel = new JLabel();
        ResourceUtils.resLabel(bindingFilesLabel, m_bindingFiles, WebServicesArb.getString(873));

        ResourceUtils.resButton(m_addURL,WebServicesArb.getString(874));
        ResourceUtils.resButton(m_addFile, WebServicesArb.getString(875));
        ResourceUtils.resButton(m_remove,WebServicesArb.getString(876));


        LayoutBuilder lb = new LayoutBuilder();
        lb.add(hintText, LayoutBuilder.ZERO_INSETS, 4, false, true);
        lb.nl();
        lb.addVGap(15);
        lb.nl();
        lb.add(bindingFilesLabel, LayoutBuilder.LABEL_INSETS, 4,false,true );
        lb.nl();
        lb.add(new JScrollPane(m_bindingFiles), LayoutBuilder.CONTROL_INSETS,4, true, true);
        lb.nl();
        Insets buttonInsets = new Insets(0, 0, 5, 10);
        lb.addHFiller();
        lb.add(m_addURL, buttonInsets, 1, false, false);
        lb.add(m_addFile, buttonInsets, 1, false, false);
        lb.add(m_remove, buttonInsets, 1, false, false);
        lb.nl();
        lb.addToPanel(this);
        
        // Each button delegates to a private handler; the handlers change only the list model and
        // its selection.
        m_addURL.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addURL();
			}
		});
        
        m_addFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addFile();
			}
		});
        
        m_remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				remove();
			}
		});        

        m_bindingFiles.addListSelectionListener(new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent e) {
	    if (!e.getValueIsAdjusting()) {
	      // Runs only once the selection has settled, and enables remove when the first changed
	      // row still lies inside the list.
	      m_remove.setEnabled(e.getFirstIndex() < m_bindingModel.size());
	    }
	  }
     });

    }

    private void remove() {
        // The first selected index is read before removal so the selection can be restored close
        // to where it was.
        int firstSelected = m_bindingFiles.getSelectedIndex();
        Object[] selected = m_bindingFiles.getSelectedValues();
        // Entries are removed by value; the add paths skip duplicates, so each value appears once.
        for (Object o : selected)
            m_bindingModel.removeElement(o);
        // Reselects the same position when rows remain after it, otherwise the new last row. For
        // example, with three entries and only index 2 selected, removal leaves two entries, 2 > 2
        // fails, and index 1 is selected.
        if (m_bindingModel.size() > firstSelected)
            m_bindingFiles.setSelectedIndex(firstSelected);
        else if (m_bindingModel.size() > 0)
            m_bindingFiles.setSelectedIndex(m_bindingModel.size() - 1);
    }
    
    private void addURL(){
      UrlPanel urlPanel = new UrlPanel();
      URL url = urlPanel.promptForURL(this);
      // A null result skips the add; a URL equal to an entry already listed is ignored, leaving
      // the list and selection unchanged.
      if (url != null && m_bindingModel.indexOf(url) < 0)
       {
         m_bindingModel.addElement(url);
         m_bindingFiles.setSelectedValue(url, true);
       }
    }
    
    private void addFile(){
        URLChooser chooser;
        // When a file URL is selected, the chooser opens in that file's parent folder; other
        // protocols use the default location.
        if (m_bindingFiles.getSelectedIndex() >= 0) {
            URL selected = (URL) m_bindingFiles.getSelectedValue();
            if (selected.getProtocol().equals("file"))
                chooser = DialogUtil.newURLChooser(URLFileSystem.getParent(selected));
            else
                chooser = DialogUtil.newURLChooser();
        } else
            chooser = DialogUtil.newURLChooser();
        // Several files can be picked at once, and the filter limits the choice to the three
        // listed extensions.
        chooser.setSelectionMode(URLChooser.MULTI_SELECTION);
        chooser.setSelectionScope(URLChooser.FILES_ONLY);
        String[] exts = {".xml",".jaxws",".jaxb"};
        chooser.setURLFilter(new DefaultURLFilter(WebServicesArb.getString(877),
                                                  exts));
        if (chooser.showOpenDialog(this) == URLChooser.APPROVE_OPTION) {
            URL[] urls = chooser.getSelectedURLs();
            for (URL u : urls)
                if (m_bindingModel.indexOf(u) < 0)
                    m_bindingModel.addElement(u);
            // The last chosen URL is selected and scrolled into view even if it was already in the
            // list.
            m_bindingFiles.setSelectedValue(urls[urls.length - 1], true);
        }
    }
       

    /**
     * Shows file URLs as platform path names; other URLs keep the default label text.
     */
    private class URLListCellRenderer extends DefaultListCellRenderer {

        public Component getListCellRendererComponent(JList list, Object value,
                                                      int index, boolean isSelected,
                                                      boolean cellHasFocus) {
            JLabel cell = (JLabel) super.getListCellRendererComponent(list, value,
                                                          index, isSelected,
                                                          cellHasFocus);
            URL url = (URL) value;
            if (url.getProtocol().equals("file"))
                cell.setText(URLFileSystem.getPlatformPathName(url));
            return cell;
        }
    }    
}
