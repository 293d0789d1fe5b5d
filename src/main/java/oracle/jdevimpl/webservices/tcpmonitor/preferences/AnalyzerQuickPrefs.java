package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import java.awt.Frame;

import oracle.ide.panels.MDDPanel;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.IdeUtil;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;

/**
 * Preferences editor for configuring {@link AnalyzerConfiguration}.
 */
public class AnalyzerQuickPrefs
{
    /**
     * Creates an instance of {@link AnalyzerQuickPrefs}.
     */
    public AnalyzerQuickPrefs()
    {
    }

    /**
     * Shows Preferences Dialog to edit {@link AnalyzerConfiguration}.
     * 
     * @param parent parent frame (modal)
     * @return true if OK is pressed leading to potential changes
     */
    public boolean showDialog(final Frame parent)
    {
        final String title = AnalyzerArb.getString(0);
        // Initialise to edit AnalyzerConfiguration (global preferences)
        final MDDPanel mddPanel = getMDDPanel();
        // A zero divider size at location 0.0 collapses the navigation pane, so the dialog shows
        // only the one page that the single Navigable supplies.
        mddPanel.setMainDividerSize(0);
        mddPanel.setMainDividerLocation(0.0);

        // Prepare placeholder for dialog to use; the dialog modifies these
        final AnalyzerConfiguration original = AnalyzerConfiguration.getInstance();
        final TraversableContext ctx = AnalyzerPreferencesPanel.newDialogTraversableContext();

        // we deep-copy the original State prior the changes.
        final AnalyzerConfiguration copy = AnalyzerConfiguration.getInstance(ctx);
        original.copyTo(copy);

        // Show ModalDialog
        final TDialogLauncher launcher = new TDialogLauncher(parent, title, mddPanel, ctx);
        launcher.setInitialSize(700, 550);
        // On Cancel nothing is copied back, and the edits held in the copy are dropped.
        final boolean isOkResponse = launcher.showDialog();
        if (isOkResponse)
        {
            // We want the editors to write changes data to old config only now 
            // after Ok  was pressed: i.e. after repainting process ends 
            IdeUtil.invokeAfterRepaint(new Runnable()
            {
                @Override
                public void run()
                {
                    copy.copyTo(original);
                }
            });
        }
        // True here does not mean the original already holds the edits; the copy-back is deferred
        // until after repaint.
        return isOkResponse;
    }

    /**
     * @return {@link MDDPanel} where left pane is navigable on right style pane;
     */
    private MDDPanel getMDDPanel()
    {
        return new MDDPanel(getNavigable());
    }

    private Navigable getNavigable()
    {
        Navigable navigable = new Navigable(AnalyzerArb.getString(0),
            AnalyzerInstancePanel.class);
        return navigable;
    }
}
