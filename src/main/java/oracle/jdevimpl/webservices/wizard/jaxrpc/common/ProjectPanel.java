/*
 * A wizard page where the user picks, or creates, the project that a web service or web service
 * proxy model will target. onEntry takes the model from the context, looking for a WebService
 * first and a WebServiceProxy second. The first time, it fills the combo with ProjectDescriptor
 * entries from all open workspaces, or from one given workspace, skipping unsupported platforms.
 * onExit records the chosen project on the model. Moving forward, it requires a project, prepares
 * the service's URI and edit session, makes the project active and stores a platform or client
 * style under SELECTED_PLATFORM_KEY. getExitTransition hands that stored value back to the wizard.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.Holder;
import oracle.jdeveloper.webservices.WebServiceManager;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.WebServiceException;
import oracle.jdeveloper.webservices.model.proxy.WebServiceProxy;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.wizard.project.NewEmptyProjectWizard;

public class ProjectPanel extends JPanel implements Traversable {

    public static final String NAME = "PROJECT_PANEL";

    /**
     * Holds either the WebService or the WebServiceProxy model; m_ws is set only in the WebService
     * case and gates all service-only work.
     */
    protected Model              m_model;
    protected WebService m_ws;
    protected JComboBox          m_projects;
    private   JButton            m_create;

    private   TraversableContext m_context;
    /**
     * Set in onEntry; while it is null, updateProjects skips updating the wizard buttons.
     */
    protected WizardCallbacks    m_callbacks;

    private JLabel m_hintText = new JLabel();
    private JLabel m_projectLabel   = null;
    /**
     * When null, projects from every open workspace are listed; otherwise only this workspace's
     * projects are listed.
     */
    private Workspace m_workspace = null;

    public ProjectPanel(String hintText) {
        super();

        initUI(hintText);
    }

    /**
     * specify a workspace to be filtered for project list
     * 
     * @param ws
     */
    public ProjectPanel(String hintText, Workspace ws) {

        this(hintText);

        // Assigned after the constructor chain, but the list is first filled in onEntry, so the
        // filter is already in place by then.
        m_workspace = ws;
    }

    private void initUI(String hintText) {

        m_projects = new JComboBox();
        m_create = new JButton();
        // A successful new-project wizard refreshes the whole list and selects the active
        // workspace's last project child.
        m_create.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (newProject())
                        updateProjects(getLastCreatedProject());
                }
            });

        m_projects.setEditable(false);

        doResources(hintText);
        buildLayout();
    }

    public void onEntry(TraversableContext ctx) {

        m_context = ctx;
        m_callbacks = m_context.getWizardCallbacks();
        m_model = (Model) ctx.get(WebService.class.getName());
       
        // The context must hold one of these two entries, because m_model is dereferenced right
        // after this.
        if (m_model != null)
            m_ws = (WebService) m_model;
        else
            m_model = (Model) ctx.get(WebServiceProxy.class.getName());

        // A new model with no target defaults to the active project. The list is filled only while
        // it is empty, so this preselection applies on first entry and later entries keep the
        // user's choice.
        Project targetProj = m_model.getTargetProject();
        if (targetProj == null && m_model.isNewModel())
            targetProj = Ide.getActiveProject();

        // populate the projects list if it isn't already populated
        if (m_projects.getItemCount() == 0)
            updateProjects(targetProj);

        // enable the buttons
        if (ctx.getWizardCallbacks() != null) {
            ctx.getWizardCallbacks().wizardSetInitialFocus(m_projects);
            // The enable flag passed here is true only when the combo holds at least one project.
            ctx.getWizardCallbacks().
                wizardEnableButtons(null,
                                    m_projects.getItemCount() > 0,
                                    Boolean.FALSE);
        }
    }

    private boolean newProject() {

        // With no active workspace, an information dialog is shown and false is returned, so the
        // list is not refreshed.
        if (Ide.getActiveWorkspace() == null) {
            MessageDialog.information(this,
                                      WebServicesArb.getString(1600),
                                      WebServicesArb.getString(1599),
                                      null);
            return false;
        }

        NewEmptyProjectWizard wiz = new NewEmptyProjectWizard();
        Context context = new Context(Ide.getActiveWorkspace(), null);

        return wiz.invoke(context);
    }

    /**
     * Returns the active workspace's last child that is a Project, or null when it has none.
     * Children that are not projects are skipped.
     */
    private Project getLastCreatedProject() {

        Iterator iter = Ide.getActiveWorkspace().getChildren();
        Project lastCreatedProject = null;
        if (null != iter) {
            while (iter.hasNext()) {
                Object child = iter.next();
                if (child instanceof Project)
                    lastCreatedProject = (Project) child;
            }
        }
        return lastCreatedProject;
    }

    private void updateProjects(Project targetProj) {

        // The combo model is replaced as a whole. Each descriptor's index equals its position in
        // the Vector because one counter is shared across all workspaces: with two listed projects
        // in workspace A and one in B, the indices are 0, 1 and 2.
        Vector projects = new Vector();
        ProjectDescriptor pd = findProjects(projects, targetProj);

        DefaultComboBoxModel projectModel = new DefaultComboBoxModel(projects);
        m_projects.setModel(projectModel);
        // pd is null when the target is absent or was filtered out; the new DefaultComboBoxModel
        // then keeps its own default selection.
        if (pd != null)
            m_projects.setSelectedIndex(pd.getIndex());

        if (m_callbacks != null)
            m_callbacks.
                wizardEnableButtons(null,
                                    m_projects.getItemCount() > 0,
                                    Boolean.FALSE);
    }

    /**
     * The selection is written to the model in both directions, so going back can store null; the
     * checks and activation happen only when not going back.
     */
    public void onExit(TraversableContext ctx) throws TraversalException {

        Project targetProj = getTargetProject();
        m_model.setTargetProject(targetProj);

        if (ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {

            // Moving forward with an empty selection is refused with a TraversalException.
            if (targetProj == null)
                throw new TraversalException(WebServicesArb.getString(96),
                                             WebServicesArb.getString(511));

            if (m_ws != null)
                doExtraWSWork(m_ws, targetProj);

            // Make the target project active
            Ide.setActiveWorkspace(getTargetWorkspace());
            Ide.setActiveProject(targetProj);

            // Set the Platform
            if (m_ws != null) {
                // The project's platform replaces any earlier value unless it is NONE. If nothing
                // was stored before, even NONE is stored. So a prior choice survives only when the
                // project reports NONE.
                PlatformUtils.Platform p = PlatformUtils.getServicePlatform(targetProj);
                PlatformUtils.Platform preP = (PlatformUtils.Platform)ctx.get(PlatformUtils.SELECTED_PLATFORM_KEY);
                if (preP == null || p != PlatformUtils.Platform.NONE)
                    ctx.put(PlatformUtils.SELECTED_PLATFORM_KEY, p);
            } else {
                // For a proxy model, the client style is stored under the same key, replacing any
                // earlier value.
                PlatformUtils.ClientStyle cs = PlatformUtils.getClientStyle(targetProj);
                ctx.put(PlatformUtils.SELECTED_PLATFORM_KEY, cs);
            }
        }
    }

    public Object getExitTransition() {

        // Returns whatever onExit last stored and reports it to the wizard callbacks; m_context
        // must already have been set by onEntry.
        Object trans = m_context.get(PlatformUtils.SELECTED_PLATFORM_KEY);
        m_context.getWizardCallbacks().wizardUpdateExpectedTransition(trans);
        return trans;
    }

    /**
     * @return help Id
     */
    public String getHelpID() {
        return "f1_wscreate14plsqlwizardproject_html";
    }

    public Component getComponent() {
        return this;
    }

    /**
     * Uses the default service name for the project as the service URI and signals that the owned
     * files changed. A service already being edited is validated for writeable files and a valid
     * web.xml; otherwise an edit session is started. Any WebServiceException becomes a
     * TraversalException carrying the same message.
     */
    private void doExtraWSWork(WebService ws,
                               Project targetProj) throws TraversalException {

        // Default the service name
        String wsName =
            WebServiceManager.getDefaultServiceName(targetProj, null);

        // Failures while setting the URI are ignored
        try {
            ws.setURI(new URI(wsName));
        } catch (Exception e) {
        }

        ws.structureChanged(null, WebService.CHG_OWNED_FILES_CHANGED);

        // Start the edit session
        if (ws.isBeingEdited()) {
            try {
                ws.validate(new String[] { "WS_ALL_WRITEABLE" },
                            false);
                ws.checkWebXMLValid();
            } catch (WebServiceException ex) {
                throw new TraversalException(ex.getMessage(),
                                             WebServicesArb.getString(511));
            }
        } else {
            try {
                ws.beginEdit();
            } catch (WebServiceException ex) {
                throw new TraversalException(ex.getMessage(),
                                             WebServicesArb.getString(511));
            }
        }
    }

    private void doResources(String hintText) {

        // Replaces the label from the field initializer; the html wrapper makes Swing render the
        // hint as HTML.
        m_hintText = new JLabel("<html>" + hintText + "</html>");

        m_projectLabel = new JLabel();
        ResourceUtils.resLabel(m_projectLabel, m_projects, WebServicesArb.getString(473));
        ResourceUtils.resButton(m_create,
                                WebServicesArb.getString(1347));
    }

    /**
     * Single column: hint, then the project label, then the combo with the create button on the
     * same row, and a vertical filler at the bottom.
     */
    private void buildLayout() {

        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_hintText, LayoutBuilder.GROUP_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_projectLabel, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(m_projects, LayoutBuilder.LABEL_INSETS, 1, false, true);
        lb.add(m_create, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.addVFiller();
        lb.addToPanel(this);
    }

    private ProjectDescriptor findProjects(Vector projects,
                                           Project targetProj) {

        ProjectDescriptor current = null;
        // One counter is shared by every workspace searched, so indices run on across workspaces
        // instead of restarting at zero.
        Holder<Integer> index = new Holder(0);

        if (m_workspace == null){
            Workspaces wss = Ide.getWorkspaces();
            for (Iterator wit = wss.getChildren(); wit.hasNext(); ) {
                ProjectDescriptor temp =
                    findProjects((Workspace)wit.next(), projects, targetProj, index);
                // A workspace without the target returns null and so does not clear a match found
                // earlier; if the target matches in several workspaces, the last match wins.
                if (temp != null)
                    current = temp;
            }
        }else{
            current = findProjects(m_workspace , projects, targetProj, index);
        }

        return current;
    }

    private ProjectDescriptor findProjects(Workspace ws, Vector projects,
                                           Project targetProj,
                                           Holder<Integer> index) {

        Ide.getWorkspaces();
        ProjectDescriptor current = null;
        for (Iterator pit = ws.getChildren();
             pit.hasNext(); ) {

            Object proj = pit.next();

            if (proj instanceof Project) {

                // Do not include incompatible projects
                PlatformUtils.Platform platform =
                    PlatformUtils.getServicePlatform((Project)proj);
                // Skipped projects never consume an index, keeping indices equal to combo
                // positions.
                if (isPlatformUnsupported(platform))
                    continue;

                // With a null target, no entry is marked current.
                boolean isTarget =
                    targetProj == null ? false : targetProj.equals(proj);

                ProjectDescriptor pd =
                    new ProjectDescriptor(ws, (Project)proj, index.get());
                if (isTarget)
                    current = pd;
                projects.add(pd);

                index.set(index.get() + 1);
            }
        }
        return current;
    }

    /**
     * Overridable filter; this version rejects only J2EE_13 projects.
     */
    protected boolean isPlatformUnsupported(PlatformUtils.Platform p) {

        // Don't include projects that use J2EE 1.3.
        if (p == PlatformUtils.Platform.J2EE_13)
            return true;

        return false;
    }

    private Project getTargetProject() {

        // Null when the combo is empty or nothing is selected.
        ProjectDescriptor pd = (ProjectDescriptor)m_projects.getSelectedItem();
        if (pd != null)
            return pd.getProject();

        return null;
    }

    private Workspace getTargetWorkspace() {

        ProjectDescriptor pd = (ProjectDescriptor)m_projects.getSelectedItem();
        if (pd != null)
            return pd.getWorkspace();

        return null;
    }

    private void addProjectActionListener(ActionListener listener) {
        if (m_projects != null)
            m_projects.addActionListener(listener);
    }

    /**
     * Combo entry pairing a workspace and project; toString supplies the shown text, and the index
     * is its position in the combo model.
     */
    public class ProjectDescriptor {

        private Workspace m_ws;
        private Project m_project;
        private int      m_index;
        private String   m_name;

        public ProjectDescriptor(Workspace ws, Project project, int index) {
            m_ws = ws;
            m_project = project;
            m_index = index;

            // The "workspace/project" label is built once here from both short labels and then
            // returned by both getName and toString.
            StringBuffer sb = new StringBuffer();
            sb.append(ws.getShortLabel());
            sb.append('/');
            sb.append(project.getShortLabel());
            m_name = sb.toString();
        }

        public Workspace getWorkspace() {
            return m_ws;
        }

        public Project getProject() {
            return m_project;
        }

        public String getName() {
            return m_name;
        }

        public int getIndex() {
            return m_index;
        }

        public String toString() {
            return m_name;
        }
    }


}
