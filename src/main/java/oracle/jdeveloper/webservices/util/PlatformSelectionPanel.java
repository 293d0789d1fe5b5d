/*
 * Shows a wizard page that lists the platforms found in the traversable context under
 * PLATFORM_SET_KEY as a sorted, single-selection list with radio-button style rows. onEntry fills
 * the list, then selects either the platform stored under PlatformUtils.SELECTED_PLATFORM_KEY or
 * PlatformUtils.CURRENT_DEFAULT. onExit writes the chosen platform back under that same key, so
 * entering the page again restores the choice. Each row carries its own isSelected flag, which the
 * renderer draws and the list action listener keeps on a single row. That flag is kept apart from
 * the list's selection model.
 */
package oracle.jdeveloper.webservices.util;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.ide.wizard.WizardCallbacks;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.controls.SimpleListModel;
import oracle.javatools.controls.nicelist.NiceList;
import oracle.javatools.controls.nicelist.NiceListActionEvent;
import oracle.javatools.controls.nicelist.NiceListActionListener;
import oracle.javatools.controls.nicelist.NiceListRenderer;
import oracle.jdeveloper.webservices.model.WebService;

/**
 * Wizard panel for platform selection.
 *
 */
public class PlatformSelectionPanel extends JPanel implements Traversable {

    /**
     * NAME is the name of this panel.
     */
    public static final String NAME = PlatformSelectionPanel.class.getName();

    /**
     * PLATFORM_SET_KEY is a Key used to get/put the set of platforms to list.
     */
    public static final String PLATFORM_SET_KEY = PlatformSelectionPanel.class.getName() + ".PLATFORM_SET_KEY";

    /**
     * Holds a platform and the radio flag drawn for its row; the flag changes only through this
     * panel's code, not through the list selection model.
     */
    private class PlatformItem {
        PlatformItem(PlatformUtils.Platform platform) {
            this.platform = platform;
        }
        
        PlatformUtils.Platform platform;
        boolean isSelected;
    }

    private class PlatformItemRenderer extends NiceListRenderer<PlatformItem> {
        @Override
        protected String getTitle(PlatformItem listItem) {
            return listItem.platform.getName();
        }

        /**
         * Returns the text before the first newline, for example "Alpha\nBeta" gives "Alpha", or
         * the whole description when it has no newline.
         */
        @Override
        protected String getDescription(PlatformItem listItem) {
            // only the first line
            
            int index = listItem.platform.getDescription().indexOf("\n"); // NOI18N
            if (index == -1) {
                return listItem.platform.getDescription();
            }
            String value = listItem.platform.getDescription().split("\n", -1)[0]; // NOI18N
            return value;
        }
        
        /**
         * Returns the text between the first and second newline, for example "Alpha\nBeta\nGamma"
         * gives "Beta", or an empty string when the description has no newline.
         */
        @Override
        protected String getSecondDescription(PlatformItem listItem) {
            //only the second line
            
            int index = listItem.platform.getDescription().indexOf("\n"); // NOI18N
            if (index == -1) {
                return ""; // NOI18N
            }
            // The -1 limit keeps trailing empty strings, so a description ending in its only
            // newline, such as "Alpha\n", yields ["Alpha", ""]. Without it the split would drop
            // the empty entry and index 1 would be out of range.
            String value = listItem.platform.getDescription().split("\n", -1)[1]; // NOI18N
            return value;
        }
        /**
         * The radio mark follows the item's own flag, which is why every change to the flags below
         * is followed by _listModel.changed to repaint the row.
         */
        @Override
        protected boolean isItemSelected(PlatformItem listItem) {
            return listItem.isSelected;
        }
    }

    private JLabel _hintText;
    private final JLabel _label = new JLabel();
    private final NiceList _niceList = new NiceList();
    private final SimpleListModel<PlatformItem> _listModel = new SimpleListModel<PlatformItem>();
    private WizardCallbacks m_wc;

    /**
     * Construct this panel.
     */
    public PlatformSelectionPanel() {
        this(Boolean.FALSE);
    }

    /**
     * Construct this panel.
     * @param showHintText whether to show the hint text above the list
     */
    public PlatformSelectionPanel(Boolean showHintText) {
        // Layout must run before resComponents, because it creates _hintText only when
        // showHintText is true, and resComponents then sets its text. A null showHintText fails on
        // unboxing.
        layoutComponents(showHintText);
        resComponents(showHintText);
        NiceListRenderer renderer = new PlatformItemRenderer();
        renderer.setTwoLineDescription(true);
        renderer.setRadioButtonStyle(true);
        _niceList.setCellRenderer(renderer);
        _niceList.setFireCheckboxActionOnSelectionChanged(true);
        _niceList.setModel(_listModel);
        _niceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _niceList.setVisibleRowCount(5);
        _niceList.addListActionListener(new NiceListActionListener() {
            public void listActionPerformed(NiceListActionEvent lae) {
              // A negative row means the event is not tied to any row, so it is ignored.
              if (lae.getRow() < 0)
                return;
              
              // Only checkbox events move the radio mark: the clicked row is flagged and every
              // other flagged row is cleared and repainted, leaving exactly the clicked row
              // marked.
              if (lae.getType() == NiceListActionEvent.Type.CHECKBOX) {
                PlatformItem checkedItem = _listModel.getElementAt(lae.getRow());
                checkedItem.isSelected = true;
                _listModel.changed(lae.getRow());
                
                for (int i = 0; i < _listModel.getSize(); i++) {
                  PlatformItem item = _listModel.getElementAt(i);
                  if (item.isSelected && i != lae.getRow()) {
                      item.isSelected = false;
                      _listModel.changed(i);
                  }
                }
              }
            }
        });
    }

    private void resComponents(boolean showHintText) {
        if (showHintText)
            _hintText.setText(PlatformUtilsArb.getString(2));
        ResourceUtils.resLabel(_label, _niceList, PlatformUtilsArb.getString(4));
    }

    private void layoutComponents(boolean showHintText) {
        if (showHintText)
            _hintText = new JLabel();

        // The hint label and the 15 pixel gap below it are added only when hint text is shown; the
        // label and the scrolling list are always added.
        LayoutBuilder lb = new LayoutBuilder();
        if (showHintText) {
            lb.add(_hintText, LayoutBuilder.ZERO_INSETS, 1, false, true);
            lb.nl();
            lb.addVGap(15);
            lb.nl();
        }
        lb.add(_label, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.add(new JScrollPane(_niceList), LayoutBuilder.CONTROL_INSETS, 1, true, true);
        lb.nl();
        lb.addToPanel(this);
    }

    /**
     * Copies and sorts the platforms by their natural ordering, replaces any earlier rows, then
     * both selects and flags row 0. The collection must hold at least one platform for the row 0
     * access to succeed.
     */
    private void setPlatforms(Collection<PlatformUtils.Platform> platforms) {
        ArrayList<PlatformUtils.Platform> platformsSorted = new ArrayList<PlatformUtils.Platform>(platforms);
        Collections.sort(platformsSorted);
        _listModel.removeAll();
        for(PlatformUtils.Platform platform:platformsSorted) {
            _listModel.addElement(new PlatformItem(platform));
        }
        _niceList.setSelectedIndex(0);
        _listModel.getElementAt(0).isSelected = true;
    }

    /**
     * Get method for currently selected platform.
     * @return The currently selected platform.
     */
    protected PlatformUtils.Platform getSelectedPlatform() {
        // Reads the list selection model, not the radio flags; the two agree after setPlatforms
        // and setSelectedPlatform.
        return ((PlatformItem)_niceList.getSelectedValue()).platform;
    }

    /**
     * Matches by identity (==), not equals. If no row holds the given platform, all flags are
     * cleared and the trailing line re-flags whatever row the list already had selected. A null
     * argument leaves the flags as they were.
     */
    private void setSelectedPlatform(PlatformUtils.Platform platform) {
        if(null == platform)
            return;
        for (PlatformItem item: _listModel) {
            if (platform == item.platform) {
              item.isSelected = true;
              _niceList.setSelectedValue(item, true);
            } else {
              item.isSelected = false;
            }
        }
        ((PlatformItem)_niceList.getSelectedValue()).isSelected = true;
    }

    /**
     * Tells this panel to show.
     * @param dataContext The context for this panel.
     */
    @Override
    public void onEntry(TraversableContext dataContext) {
        @SuppressWarnings("unchecked")
        Collection<PlatformUtils.Platform> platforms = (Collection<PlatformUtils.Platform>)dataContext.get(PLATFORM_SET_KEY);
        setPlatforms(platforms);
        m_wc = dataContext.getWizardCallbacks();
        PlatformUtils.Platform def = (PlatformUtils.Platform)dataContext.get(PlatformUtils.SELECTED_PLATFORM_KEY);
        
        // A stored platform is used unless it is missing or is Platform.NONE; in those cases
        // CURRENT_DEFAULT is tried, and if it is not listed, row 0 from setPlatforms stays
        // selected.
        if (def != null && def != PlatformUtils.Platform.NONE) {
            setSelectedPlatform(def);
        } else {
            setSelectedPlatform(PlatformUtils.CURRENT_DEFAULT);
        }
        if (m_wc != null) {
            // Callbacks may be absent from the context, so the button update is skipped when there
            // are none.
            m_wc.wizardEnableButtons(null, null, Boolean.FALSE);
        }
    }

    /**
     * Get the component for this panel.
     * @return This panel.
     */
    @Override
    public Component getComponent() {
        return this;
    }

    /**
     * Tells this panel to hide.
     * @param dataContext The context for this panel.
     * @throws TraversalException If it can't exit the panel.
     */
    @Override
    public void onExit(TraversableContext dataContext)
            throws TraversalException {
        dataContext.put(PlatformUtils.SELECTED_PLATFORM_KEY, getSelectedPlatform());
        // Platforms in JAXWS_VALIDSET get the ANNOTATIONS generation option under the option class
        // name. For other platforms the key is removed, so an option stored on an earlier pass
        // with a different platform is not carried forward.
        if (PlatformUtils.JAXWS_VALIDSET.contains(getSelectedPlatform())) {
            dataContext.put(WebService.GenerationOption.class.getName(), WebService.GenerationOption.ANNOTATIONS);
        } else {
            dataContext.remove(WebService.GenerationOption.class.getName());
        }
    }

    /**
     * Get the transition for exiting this panel.
     * @return The transition to use when exiting this panel.
     */
    public Object getExitTransition() {
        // The wizard is told the expected transition before it is returned; the transition is the
        // selected platform object itself.
        if(m_wc!=null){
            m_wc.wizardUpdateExpectedTransition(getSelectedPlatform());
        }
        return getSelectedPlatform();
    }

    /**
     * Get the help ID for this panel.
     * @return <code>null</code>, as no help ID is defined.
     */
    @Override
    public String getHelpID() {
        return null;
    }
}
