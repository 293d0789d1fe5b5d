package oracle.jdevimpl.webservices.uddi.taxonomy;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;

import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.util.TreeItemPicker;

final class TaxonomyPicker extends TreeItemPicker {

    private final JPanel m_panel = new JPanel();

    private final JComboBox m_combo = new JComboBox();

    private final JLabel m_comboLabel = new JLabel();

    private JTree m_tree;

    private JScrollPane m_scrollPane;

    private final IconlessTreeCellRenderer m_treeRenderer = new IconlessTreeCellRenderer();

    /**
     * Holds one scroll pane per combo item, at the same index. addTaxonomyModel always adds to
     * both.
     */
    private final List m_scrollPanes = new ArrayList();

    /**
     * Starts at -1 so the first selection, even index 0, is not skipped.
     */
    private int m_currentSelection = -1;

    private final TreeListener m_treeListener = new TreeListener();

    TaxonomyPicker() {
        // panel
        m_panel.setLayout(new GridBagLayout());
        // combo label
        m_comboLabel.setText("Taxonomy:");
        m_comboLabel.setDisplayedMnemonic('T');
        m_comboLabel.setLabelFor(m_combo);
        m_panel.add(m_comboLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 15), 0, 0));
        // combo
        m_panel.add(m_combo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        m_combo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    // With no selection the index is -1, and m_scrollPanes.get throws. That
                    // RuntimeException ends up in the dialog below.
                    selectModel(m_combo.getSelectedIndex());
                    // selection changed
                    fireTreeSelectionChanged();
                } catch (RuntimeException re) {
                    ExceptionDialog.showExceptionDialog(m_panel, re);
                }
            }
        });
    }

    // add a TaxonomyModel
    void addTaxonomyModel(TaxonomyModel model) {
        // create a tree
        JTree tree = new JTree();
        // An unloaded model keeps JTree's default model until selectModel loads it and swaps in
        // the real one.
        if (model.isLoaded()) {
            tree.setModel(model.createTreeModel());
        }
        tree.setRootVisible(false);
        // The root is hidden, so handles are the only way to expand top-level entries.
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(m_treeRenderer);
        // listen for selection changes
        tree.addTreeSelectionListener(m_treeListener);
        // save scroll pane
        m_scrollPanes.add(new JScrollPane(tree));
        // add to combo
        m_combo.addItem(model);
    }

    // select the model at the given position
    private void selectModel(int pos) {
        // optimize
        if (pos == m_currentSelection) {
            // Selecting the same index again neither reloads nor re-adds the pane.
            return;
        }
        // remove old scroll pane, if any
        if (m_scrollPane != null) {
            m_panel.remove(m_scrollPane);
        }
        // get new scroll pane
        m_scrollPane = (JScrollPane) m_scrollPanes.get(pos);
        // disable tooltip for current tree
        if (m_tree != null) {
            // Only the visible tree is registered, so hidden trees never show tooltips.
            ToolTipManager.sharedInstance().unregisterComponent(m_tree);
        }
        // get new tree
        m_tree = (JTree) m_scrollPane.getViewport().getView();
        // enable tooltip for new tree
        if (m_tree != null) {
            ToolTipManager.sharedInstance().registerComponent(m_tree);
        }
        // maybe load the model
        TaxonomyModel tm = getModel(pos);
        // On a load failure the tree keeps its old model and the error dialog is shown. The model
        // stays unloaded, so the next different selection that comes back here tries again.
        if (!tm.isLoaded()) {
            try {
                tm.load();
                m_tree.setModel(tm.createTreeModel());
            } catch (Exception ioe) {
                MessageDialog.error(m_panel, UDDIArb.getString(6),
                        UDDIArb.getString(7), null);
            }
        }
        // add new scroll pane
        m_panel.add(m_scrollPane, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 0, 0, 0), 0, 0));
        // repaint
        m_panel.invalidate();
        // The panel is already on screen, so swapping a child needs a new layout and a repaint.
        m_panel.validate();
        m_panel.repaint();
        // save selection
        m_currentSelection = pos;
    }

    // get the model at the given position
    private TaxonomyModel getModel(int pos) {
        return (TaxonomyModel) m_combo.getItemAt(pos);
    }

    // forward tree selection changes
    private class TreeListener implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent tse) {
            fireTreeSelectionChanged();
        }
    }

    // the cell renderer for the trees, same as the default cell renderer but
    // without icons
    private class IconlessTreeCellRenderer extends DefaultTreeCellRenderer {

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
                boolean hasFocus) {
            // get the component from the superclass
            Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            // remove the icon
            setIcon(null);
            return c;
        }

        // enables tooltips
        public String getToolTipText() {
            // Returns the cell text, so a truncated name can be read in full from its tooltip.
            return getText();
        }

    }

    // component to add to dialog
    public Component getComponent() {
        return this.m_panel;
    }

    // the currently selected tree
    protected JTree getTree() {
        return m_tree;
    }

    // the flavor supported for the selected tree
    protected DataFlavor getFlavor() {
        return TaxonomyEntry.FLAVOR;
    }

}
