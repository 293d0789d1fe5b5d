package oracle.jdevimpl.webservices.wizard;

import java.awt.Component;
import java.net.URL;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * A UI panel that lets user select a path.
 *
 * The path is chosen from the project source path entries.
 *
 */
public class PathSelector extends JPanel implements Traversable
{
    /**
     * Keys in the TraversableContext: TARGET_PROJECT carries the project in, and SOURCE_PATH
     * carries the chosen URL out.
     */
    public static final String SOURCE_PATH = "SOURCE_PATH";
    public static final String TARGET_PROJECT = "TARGET_PROJECT";

    private JList m_pathComponentList;

    public PathSelector()
    {
        m_pathComponentList = new JList();
        initUI();
    }

    // Traversable methods
    public void onEntry(TraversableContext dataContext)
    {

        Project project = (Project)dataContext.get(TARGET_PROJECT);

        PathsConfiguration pc = PathsConfiguration.getInstance(project);
        List<URL> srcPath = pc.getProjectSourcePath().asList();

        DefaultListModel model = new DefaultListModel();

        for (int i = 0; i < srcPath.size(); i++)
        {
            model.addElement(srcPath.get(i));
        }
        m_pathComponentList.setModel(model);
        // Preselects the first entry so onExit yields a URL. With an empty source path, JList
        // ignores the index and nothing is selected.
        m_pathComponentList.setSelectedIndex(0);
    }

    public Component getComponent()
    {
        return this;
    }

    public void onExit(TraversableContext dataContext) throws TraversalException
    {
        // Stores the selected URL, or null when nothing is selected.
        dataContext.put(SOURCE_PATH, m_pathComponentList.getSelectedValue());
    }

    public Object getExitTransition()
    {
        return null;
    }

    public String getHelpID()
    {
        return null;
    }

    /**
     * Resolution order: a single source path entry; then the URL cached under fileUrl, if it is
     * still on the source path; then the longest matching entry; then the user's choice. A
     * non-null result is cached under fileUrl.
     */
    public static URL getServiceRoot(Project project,URL fileUrl)
    {
        URL url = null;
        PathsConfiguration pc = PathsConfiguration.getInstance(project);

        List<URL> srcPath = pc.getProjectSourcePath().asList();
        if (srcPath.size() == 1)
        {
            return srcPath.get(0);
        }
        if(fileUrl != null)
        {
            url = (URL)project.getTransientProperties().get(fileUrl);
            if(url != null)
            {
                // Check to ensure its one of the source paths....
                if(!pc.getProjectSourcePath().contains(url))
                {
                    url = null;
                }
            }
        }
        if(url!=null)
        {
            return url;
        }
        if(fileUrl != null)
        {
            url = pc.getProjectSourcePath().getLongestMatchingEntry(fileUrl);
        }
        if(url == null)
        {
            // nothing obvious found, so we let the user choose
            url = getServiceRoot(project);
        }
        // save for later
        if(url != null)
        {
            project.getTransientProperties().put(fileUrl,url);
        }
        return url;
    }

    /**
     * Static routine to select a root source path for a service.
     * If there is only one source path component, that will be returned without any user dialogue.
     *
     * @param project for which the path selection is being made
     * @return Source path for the service (java file/directory); null if user decides to cancel
     */
    public static URL getServiceRoot(Project project)
    {
        PathsConfiguration pc = PathsConfiguration.getInstance(project);

        List<URL> srcPath = pc.getProjectSourcePath().asList();

        // With one entry, the dialog is skipped.
        if (srcPath.size() == 1)
        {
            return srcPath.get(0);
        }
        Namespace data = new Namespace();
        data.put(TARGET_PROJECT, project);

        // The dialog writes its choice into data through onExit. SOURCE_PATH is read only when
        // showDialog returns true, and a cancel returns null.
        TDialogLauncher launcher = new TDialogLauncher(Ide.getMainWindow(),
                WebServicesArb.getString(284), new PathSelector(), data);

        launcher.setInitialSize(600, 300);

        if (launcher.showDialog())
        {
            return (URL) data.get(PathSelector.SOURCE_PATH);
        }
        return null;
    }

    private void initUI()
    {
        JLabel hintTextLabel = new JLabel();
        hintTextLabel.setText("<HTML>" + WebServicesArb.getString(285) + "</HTML>");

        JLabel listLabel = new JLabel();
        ResourceUtils.resLabel(listLabel, m_pathComponentList, WebServicesArb.getString(286));

        LayoutBuilder lb = new LayoutBuilder();

        lb.add(hintTextLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addVGap(10);
        lb.nl();
        lb.add(listLabel, LayoutBuilder.LABEL_INSETS, 1, false, true);
        lb.nl();
        lb.add(new JScrollPane(m_pathComponentList), LayoutBuilder.CONTROL_INSETS, 1, true, true);
        lb.nl();
        lb.addVFiller();
        lb.addToPanel(this);
    }
    
}
