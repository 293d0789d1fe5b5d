/*
 * A Swing panel showing a single-selection list with Add and Remove buttons, plus optional up and
 * down arrows that reorder entries through a ModifiableListModel. Callers supply the model with
 * setModel and wire the buttons with addAddActions and addDeleteAction; the panel itself only
 * moves items. getSelectedOptions and isSelectionRunning use a stored index that callers set, not
 * the JList's own selection. The reorder and remove flags are exposed so selection listeners can
 * check whether a change comes from a move or a removal.
 */
package oracle.jdevimpl.webservices.tcpmonitor.preferences;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.controls.ActionMenuToolButton;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.webservices.tcpmonitor.AnalyzerArb;
import oracle.jdevimpl.webservices.tcpmonitor.config.AnalyzerInstance;
import oracle.jdevimpl.webservices.tcpmonitor.config.Rule;

@SuppressWarnings("serial")
public class ListPanel extends JPanel
{
    public final static Dimension PREFERRED_TREE_SIZE = new Dimension(160, 0);
    public final static int GAP_WIDTH = 12;

    /**
     * A list model that can also be edited. remove returns the removed item, so the up/down action
     * can re-insert that same item at another index.
     */
    public static interface ModifiableListModel<T> extends ListModel
    {
        public void add(T item);
        public T remove(int index);
        public void insert(T item, int index);
    }

    private JScrollPane m_scrollPane1 = new JScrollPane();
    protected JList m_proxyList = new JList();
    private JLabel m_topLabel = new JLabel();
    /**
     * Stays null until setModel is called, so getSelectedOptions and isSelectionRunning need a
     * model set first.
     */
    private ModifiableListModel m_listModel = null;
    private AbstractButton m_addButton;
    private JButton m_removeButton = new JButton();
    private JButton m_upButton;
    private JButton m_downButton;
    private CustomCellRenderer m_proxyCellRenderer = new CustomCellRenderer();
    /**
     * The selection index kept by callers. It starts at -1 and changes only through
     * setSelectedIndex, independently of the JList.
     */
    private int m_selectedIndex = -1;
    /**
     * This relies on field order: m_proxyList is initialised above, so its selection model is
     * already available here.
     */
    private ListSelectionModel m_listSelectionModel = m_proxyList.getSelectionModel();
    
    private boolean reorderAction = false;
    private boolean removeAction = false;

    public ListPanel(boolean addList, boolean orderingButtons)
    {
        super();
        initUI(addList, orderingButtons);
    }
    
    public AnalyzerInstance getSelectedOptions()
    {
        // Casts without checks, so the model must hold AnalyzerInstance entries and the stored
        // index must be in range.
        return (AnalyzerInstance) m_listModel.getElementAt(m_selectedIndex);
    }
    
    public void setModel(ModifiableListModel model)
    {
        m_listModel = model;
        m_proxyList.setModel(m_listModel);
        // Refreshes the arrow buttons for the new model's size and the current selection.
        setEnableUpDownButtons();
    }
    
    public ModifiableListModel getModel()
    {
        return m_listModel;
    }
    
    public JList getList()
    {
        return m_proxyList;
    }

    public boolean isSelectionRunning()
    {
        boolean isRunning = false;
        // Guards against a stored index of -1, or one beyond the current size, for example after
        // an item was removed. An out-of-range index yields false.
        if (getSelectedIndex() >= 0 && getSelectedIndex() < m_listModel.getSize())
        {
            isRunning = getSelectedOptions().isRunning();
        }
        return isRunning;
    }
    
    private void initUI(boolean addList, boolean orderingButtons)
    {
        buildLayout(addList, orderingButtons);
        // This must run after buildLayout, because buildLayout is what creates m_addButton.
        doResources();
    }

    private void doResources()
    {
        ResourceUtils.resButton(m_addButton, AnalyzerArb.getString(80));
        ResourceUtils.resButton(m_removeButton,
            AnalyzerArb.getString(81));
    }

    /**
     * Set the layout of the panel.
     * @param addList
     * @param orderingButtons
     */
    private void buildLayout(boolean addList, boolean orderingButtons)
    {
        // Single selection means each up/down move works on exactly one item.
        m_listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_proxyList.setSelectionModel(m_listSelectionModel);
        m_proxyList.setCellRenderer(m_proxyCellRenderer);
        m_proxyList.setVisibleRowCount(9);
        m_scrollPane1.getViewport().add(m_proxyList, null);
        
        LayoutBuilder lb = new LayoutBuilder();
        lb.add(m_topLabel, LayoutBuilder.CONTROL_INSETS, 4, false, true);
        lb.nl();
        lb.add(m_scrollPane1, LayoutBuilder.CONTROL_INSETS, 3, true, true);
        
        if (orderingButtons)
        {
            JPanel buttonPanel = new JPanel();
            
            Dimension size = new Dimension(28, 25);
           
            LayoutBuilder buttonLayout = new LayoutBuilder();
            buttonLayout.addVFiller();
            buttonLayout.nl();
            m_upButton = new JButton(OracleIcons.getIcon("up.png"));
            m_upButton.setPreferredSize(size);
            buttonLayout.add(m_upButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
            buttonLayout.nl();
            
            m_downButton = new JButton(OracleIcons.getIcon("down.png"));
            m_downButton.setPreferredSize(size);
            buttonLayout.add(m_downButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
            buttonLayout.nl();
            buttonLayout.addVFiller();
            buttonLayout.nl();
            buttonLayout.addToPanel(buttonPanel);
            
            // Re-evaluates the arrows on every selection change, so a move is offered only when
            // there is a neighbour to swap with.
            m_proxyList.getSelectionModel().addListSelectionListener(
                new ListSelectionListener()
                {
                    public void valueChanged(ListSelectionEvent e)
                    {
                        setEnableUpDownButtons();
                    }
                });
            
            class UpDownAction implements ActionListener
            {
                boolean isUp;

                public UpDownAction(boolean isUp)
                {
                    this.isUp = isUp;
                }

                public void actionPerformed(ActionEvent e)
                {
                    // The flag stays true across the remove, insert and reselect steps, so
                    // listeners fired during the move can see that a reorder is in progress. It is
                    // cleared once the move ends.
                    setReorderAction(true);
                    int selected = m_proxyList.getSelectedIndex();
                    // Relies on the buttons being enabled only for valid moves. For example, with
                    // 3 items and row 2 selected, Up removes item 2, re-inserts it at 1 and then
                    // selects row 1.
                    Object toMove = getModel().remove(selected);
                    int newIndex = isUp ? selected - 1 : selected + 1;
                    getModel().insert(toMove, newIndex);
                    m_proxyList.setSelectedIndex(newIndex);
                    setReorderAction(false);
                }
            }
            
            m_upButton.addActionListener(new UpDownAction(true));
            m_downButton.addActionListener(new UpDownAction(false));
            
            lb.add(
                buttonPanel,
                LayoutBuilder.CONTROL_INSETS,
                1,
               
                true,
                false);
        }

        
        lb.nl();
        if (addList)
        {
            // Built with no action; addAddActions installs the real action later.
            m_addButton = new ActionMenuToolButton(null);
            m_addButton.setFocusable(true);
            m_addButton.setFocusPainted(true);
            
        }
        else
        {
            m_addButton = new JButton();
        }
        lb.add(m_addButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.addHGap(3);
        lb.add(m_removeButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.addToPanel(this);
    }

    private void setEnableUpDownButtons()
    {
        // The arrows exist only when orderingButtons was true.
        if (m_upButton != null)
        {
            int selectedIndex = m_proxyList.getSelectedIndex();
            int size = m_proxyList.getModel().getSize();
            // Example with 3 items: row 0 enables only Down, row 2 enables only Up, and row 1
            // enables both. With no selection (-1) both are disabled.
            m_upButton.setEnabled(selectedIndex < size && selectedIndex > 0);
            m_downButton.setEnabled(selectedIndex < size - 1 && selectedIndex >= 0);
        }
    }
    
    public void addListSelectionListener(ListSelectionListener l)
    {
        m_proxyList.getSelectionModel().addListSelectionListener(l);
    }

    /**
     * Wraps the given actions in one top-level action whose click runs actions[0]. The whole array
     * is stored on that action under "ActionMenuActions". Callers must pass at least one action,
     * or a click fails on actions[0].
     */
    public Action[] addAddActions(final Action... actions)
    {
        String text = m_addButton.getText();
        int mnemonic = m_addButton.getMnemonic();
        
        Action topLevelAction =  new AbstractAction(text)
        {
            public void actionPerformed(ActionEvent e)
            {
                actions[0].actionPerformed(e);
            }
        };
        topLevelAction.putValue("ActionMenuActions", actions);
        
        // setAction reconfigures the button's text, mnemonic and tooltip from the action.
        // Restoring the text and mnemonic saved above keeps the resourced label, and the tooltip
        // is cleared.
        m_addButton.setAction(topLevelAction);        
        m_addButton.setToolTipText(null);
        m_addButton.setText(text);
        m_addButton.setMnemonic(mnemonic);
        
        return actions;
    }

    public Action addDeleteAction(Action action)
    {
        String text = m_removeButton.getText();
        int mnemonic = m_removeButton.getMnemonic();
        
        // Restores the text and mnemonic for the same reason: setAction would otherwise replace
        // them with the action's values.
        m_removeButton.setAction(action);
        m_removeButton.setText(text);
        m_removeButton.setMnemonic(mnemonic);
        
        return action;
    }

    public int getSelectedIndex()
    {
        return m_selectedIndex;
    }

    public void setSelectedIndex(int index)
    {
        // Only stores the value; it does not change the JList's selection.
        this.m_selectedIndex = index;
    }
    
    public boolean isReorderAction()
    {
        return reorderAction;
    }

    public void setReorderAction(boolean reorderAction)
    {
        // UpDownAction sets this to true only while it moves an item.
        this.reorderAction = reorderAction;
    }

    public boolean isRemoveAction()
    {
        return removeAction;
    }

    public void setRemoveAction(boolean removeAction)
    {
        // The panel never changes this flag itself; only callers set it.
        this.removeAction = removeAction;
    }

    /**
     * Shows an AnalyzerInstance by its toString with a fixed IDE icon. Any other value must be a
     * Rule, shown by its display name and its own icon.
     */
    private class CustomCellRenderer extends DefaultListCellRenderer
    {
        @Override
        public Component getListCellRendererComponent(JList l, Object value, int row,
            boolean isSelected, boolean isFocused)
        {
            Component c = super.getListCellRendererComponent(l, value, row, isSelected, isFocused);

            Object options = value;
            String name =
                (options instanceof AnalyzerInstance) ? options.toString()
                    : ((Rule) options).getDisplayName();
            setText(name);
            setToolTipText(name);
            // An empty name is drawn as a single space with no icon, so the row still has text
            // height.
            if (name.length() == 0)
            {
                setIcon(null);
                setText(" ");
            }
            else
            {
                setIcon((options instanceof Rule) ? ((Rule) options).getIcon() : IdeArb
                    .getIcon(170));
            }
            return c;
        }
    }
}
