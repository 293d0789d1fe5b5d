/*
 * Shows one table row per configured analyzer instance, read live from AnalyzerConfiguration each
 * time the table asks, with its status text, its rules joined by commas and the display name of
 * the rule it fired last. One window exists per session, reached through the static accessors, and
 * its toolbar and table are built on first show. While shown, it listens for instance lifecycle
 * events, records the last fired rule per instance ID and posts a table refresh to the event
 * queue. Hiding it unregisters both the window and its toolbar.
 */
package oracle.jdevimpl.webservices.tcpmonitor.window;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import oracle.ide.docking.DockableEvent;
import oracle.ide.docking.DockableWindow;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerConfiguration;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstanceLifecycleListener;
import oracle.jdevimpl.webservices.tcpmonitor.config.Rule;
import oracle.jdevimpl.webservices.tcpmonitor.model.AnalyzerHistoryModel;

/**
 * Single window listing the configured analyzer instances with their status and the rule each
 * one fired last. Its toolbar starts and stops them. Like the history window, its contents are
 * built on first show.
 */
public final class InstanceDockable
    extends DockableWindow
    implements AnalyzerInstanceLifecycleListener
{
    public final static String VIEW_ID = "HTTPInstanceDockable"; //NOi18n

    /**
     * Shared by both accessors and created by whichever runs first; the private constructor keeps
     * other code from making a second window.
     */
    private static InstanceDockable instance = null;

    /**
     * Get the singleton instance of the InstanceDockable window, using the model for the
     * instances it starts.
     */
    public static InstanceDockable getOrCreateInstance(AnalyzerHistoryModel model)
    {
        if (instance == null)
        {
            instance = new InstanceDockable();
        }
        // Replaced on every call, but the toolbar reads it only once, when dockableShown first
        // builds it. The model set before the first show is the one the toolbar keeps; a window
        // reached only through getInstance before then hands the toolbar a null model.
        instance.m_model = model;
        return instance;
    }

    public static InstanceDockable getInstance()
    {
        if (instance == null)
        {
            instance = new InstanceDockable();
        }
        return instance;
    }

    private AnalyzerHistoryModel m_model = null;
    /**
     * Set once the toolbar and table are added, so later shows only register listeners again and
     * refresh.
     */
    private boolean m_created = false;
    private HistoryToolbar m_toolbar = null;
    /**
     * Made at construction so getGUI returns the same panel before and after the first show;
     * dockableShown fills it.
     */
    private JPanel m_contentPanel = new JPanel(new BorderLayout());
    private InstanceTableModel m_tableModel = new InstanceTableModel();
    /** Display name of the rule each instance fired last, by instance ID. */
    private Map<Integer, String> m_activity = Collections.synchronizedMap(new HashMap<Integer, String>());

    private InstanceDockable()
    {
        super(VIEW_ID);
    }

    public String getTitleName()
    {
        return AnalyzerArb.getString(235);
    }

    public String getTabName()
    {
        return AnalyzerArb.getString(235);
    }

    public Component getGUI()
    {
        return m_contentPanel;
    }

    @Override
    public void dockableShown(DockableEvent e)
    {
        if (!m_created)
        {
            m_toolbar = new HistoryToolbar(this, m_model, false);
            m_contentPanel.add(m_toolbar, BorderLayout.NORTH);
            m_contentPanel.add(new JScrollPane(new JTable(m_tableModel)), BorderLayout.CENTER);
            m_created = true;
        }
        super.dockableShown(e);
        // Registration happens on every show and is undone in dockableHidden, so a hidden window
        // gets no lifecycle events; the fireTableDataChanged below catches up on changes missed
        // while hidden.
        AnalyzerConfiguration.getInstance().addLifecycleListener(this);
        AnalyzerConfiguration.getInstance().addLifecycleListener(m_toolbar);
        m_toolbar.updateActions();
        m_tableModel.fireTableDataChanged();
    }

    @Override
    public void dockableHidden(DockableEvent e)
    {
        super.dockableHidden(e);
        AnalyzerConfiguration.getInstance().removeLifecycleListener(this);
        AnalyzerConfiguration.getInstance().removeLifecycleListener(m_toolbar);
    }

    /*** AnalyzerInstanceLifecycleListener: every change redraws the table ***/

    public void instanceStarted(AnalyzerInstance instance)
    {
        refresh();
    }

    public void instanceStopped(AnalyzerInstance instance)
    {
        refresh();
    }

    public void instanceRuleFired(AnalyzerInstance instance, Rule rule)
    {
        // Recorded before the refresh so the repainted row shows the new rule; the instance ID is
        // the key, so a later firing overwrites the earlier name.
        m_activity.put(instance.getID(), rule.getDisplayName());
        refresh();
    }

    public void instanceCreated(AnalyzerInstance instance)
    {
        refresh();
    }

    public void instanceDestroyed(AnalyzerInstance instance)
    {
        // The entry is dropped with the instance so no rule name stays behind for that ID.
        m_activity.remove(instance.getID());
        refresh();
    }

    public void instanceUpdated(AnalyzerInstance instance)
    {
        refresh();
    }

    private void refresh()
    {
        // Posted to the event queue so the table model event is fired on the event dispatch
        // thread, whichever thread delivered the lifecycle callback; each event posts its own
        // refresh.
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                m_tableModel.fireTableDataChanged();
            }
        });
    }

    /**
     * Rows are the configured instances: name (host:port), status, rules and last activity.
     */
    private class InstanceTableModel extends AbstractTableModel
    {
        /**
         * Arguments to AnalyzerArb.getString for the four headings, in column order;
         * getColumnCount follows the array's length.
         */
        private final int[] HEADINGS = { 237, 238, 239, 240 };

        public int getRowCount()
        {
            return AnalyzerConfiguration.getInstance().getInstances().size();
        }

        public int getColumnCount()
        {
            return HEADINGS.length;
        }

        @Override
        public String getColumnName(int column)
        {
            return AnalyzerArb.getString(HEADINGS[column]);
        }

        public Object getValueAt(int row, int column)
        {
            List<AnalyzerInstance> instances = AnalyzerConfiguration.getInstance().getInstances();
            // A row past the current end of the list gives null rather than an index error, in
            // case the list shrank after the table read its row count.
            if (row >= instances.size())
            {
                return null;
            }
            AnalyzerInstance ai = instances.get(row);
            switch (column)
            {
                case 0:
                    return ai.toString();
                case 1:
                    return AnalyzerArb.getString(ai.isRunning() ? 241 : 242);
                case 2:
                    // Rules are joined with ", "; a null entry adds an empty name, so rules [A,
                    // null, B] read "A, , B".
                    StringBuilder rules = new StringBuilder();
                    for (Rule rule : ai.getRules())
                    {
                        if (rules.length() > 0)
                        {
                            rules.append(", ");
                        }
                        rules.append(rule != null ? rule.getDisplayName() : "");
                    }
                    return rules.toString();
                default:
                    // The last activity column: null until the instance fires a rule, and again
                    // once it is destroyed.
                    return m_activity.get(ai.getID());
            }
        }
    }
}
