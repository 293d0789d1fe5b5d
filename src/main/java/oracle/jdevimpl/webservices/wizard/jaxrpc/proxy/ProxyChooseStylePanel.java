/*
 * Lets the user pick one client platform style from a radio-style list and uses that style as the
 * wizard's next transition. onEntry fills the list from the style collection stored under
 * STYLE_SET_KEY, sorted by its natural order, and then preselects the saved platform or the
 * current default. The isSelected flag on each StyleItem drives the radio rendering, while
 * getSelectedStyle reads the list's own selection, so the listener keeps the flags on a single
 * row. onExit stores the chosen style under the selected-platform key for later panels.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.proxy;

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
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.webservices.util.PlatformUtilsArb;

/**
 * A designated proxy wizard panel that allows the user to choose from the supported client platform implementations.
 *
 */
  public class ProxyChooseStylePanel 
    extends JPanel
    implements Traversable 
  {
        
    public static final String NAME =
      ProxyChooseStylePanel.class.getName();

    /**
     * Context key under which the caller places the collection of offered styles before this panel
     * is entered.
     */
    public static final String STYLE_SET_KEY =
      ProxyChooseStylePanel.class.getName() + ".STYLE_SET_KEY";

    private JLabel _hintText;
    private final JLabel      _label     = new JLabel();
    private final NiceList    _niceList  = new NiceList();
    private final SimpleListModel<StyleItem> _listModel = new SimpleListModel<StyleItem>();
    /**
     * Callbacks captured in onEntry; they can be null, so every use is guarded.
     */
    private WizardCallbacks m_wc;

    public ProxyChooseStylePanel()
    {
      super();
      // layoutComponents must run first, because it creates the _hintText that resComponents then
      // sets text on.
      layoutComponents();
      resComponents();

      NiceListRenderer renderer = new StyleItemRenderer();
      renderer.setTwoLineDescription(true);
      renderer.setRadioButtonStyle(true);

      _niceList.setCellRenderer(renderer);
      // Checkbox actions also fire when the selection changes, so moving the selection with the
      // keyboard or the mouse goes through the listener below.
      _niceList.setFireCheckboxActionOnSelectionChanged(true);
      _niceList.setModel(_listModel);
      _niceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      _niceList.setVisibleRowCount(5);

      _niceList.addListActionListener(new NiceListActionListener()
        {
          public void listActionPerformed(NiceListActionEvent lae)
          {
            // A negative row means the event is not tied to a row, so it is ignored.
            if (lae.getRow() < 0)
              return;

            if (lae.getType() == NiceListActionEvent.Type.CHECKBOX)
            {
              // Flags the clicked row and then clears the flag on every other flagged row, so at
              // most one item is drawn as chosen; changed repaints each row that was altered.
              StyleItem checkedItem = _listModel.getElementAt(lae.getRow());
              checkedItem.isSelected = true;
              _listModel.changed(lae.getRow());

              for (int i = 0; i < _listModel.getSize(); i++)
              {
                StyleItem item = _listModel.getElementAt(i);

                if (item.isSelected && i != lae.getRow())
                {
                  item.isSelected = false;
                  _listModel.changed(i);
                }
              }
            }
          }
        });
    }

    private void resComponents()
    {
      _hintText.setText(PlatformUtilsArb.getString(7));
      ResourceUtils.resLabel(_label, _niceList, PlatformUtilsArb.getString(8));
    }

    private void layoutComponents()
    {
      _hintText = new JLabel();
      LayoutBuilder lb = new LayoutBuilder();

      lb.add(_hintText, LayoutBuilder.ZERO_INSETS, 1, false, true);
      lb.nl();
      lb.addVGap(15);
      lb.nl();
      lb.add(_label, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();
      lb.add(new JScrollPane(_niceList), LayoutBuilder.CONTROL_INSETS, 1, true, true);
      lb.nl();

      lb.addToPanel(this);
    }

    private void setStyles(Collection<PlatformUtils.ClientStyle> styles)
    {
      // Sorts a copy, so the caller's collection keeps its order.
      ArrayList<PlatformUtils.ClientStyle> stylesSorted = new ArrayList<PlatformUtils.ClientStyle>(styles);
      Collections.sort(stylesSorted);

      // Clearing first keeps repeated entries from duplicating rows.
      _listModel.removeAll();

      for (PlatformUtils.ClientStyle style : stylesSorted)
        _listModel.addElement(new StyleItem(style));

      // Select the first item by default.
      _niceList.setSelectedIndex(0);
      // Sets both the list selection and the item flag so the rendering and getSelectedStyle
      // agree; for example, styles {B, A} sort to [A, B] and A starts selected.
      _listModel.getElementAt(0).isSelected = true;
    }

    protected PlatformUtils.ClientStyle getSelectedStyle()
    {
      // Reads the list's selection, not the isSelected flags.
      return ((StyleItem)_niceList.getSelectedValue()).style;
    }

    private void setSelectedStyle(PlatformUtils.ClientStyle style)
    {
      // A null style leaves the first-item default from setStyles in place.
      if (style == null)
        return;

      for (StyleItem item : _listModel)
      {
        // Items are matched by identity; the matching item is flagged and selected, and every
        // other item is unflagged.
        if (style == item.style)
        {
          item.isSelected = true;
          _niceList.setSelectedValue(item, true);
        }
        else
          item.isSelected = false;
      }
    }

    public void onEntry(TraversableContext dataContext)
    {
      Collection<PlatformUtils.ClientStyle> styles = (Collection<PlatformUtils.ClientStyle>)dataContext.get(STYLE_SET_KEY);
      setStyles(styles);

      m_wc =  dataContext.getWizardCallbacks();

      // Determine if we have a saved preference
      PlatformUtils.ClientStyle def = (PlatformUtils.ClientStyle)dataContext.get(PlatformUtils.SELECTED_PLATFORM_KEY);

      // NONE counts as no saved preference and falls back to PlatformUtils.CURRENT_CLIENT_DEFAULT.
      if (def != null && def != PlatformUtils.ClientStyle.NONE)
        setSelectedStyle(def);
      else
        setSelectedStyle(PlatformUtils.CURRENT_CLIENT_DEFAULT);

      if(m_wc != null)
        m_wc.wizardEnableButtons(null, null, Boolean.FALSE);

    }

    public Component getComponent()
    {
      return this;
    }

    public void onExit(TraversableContext dataContext)
                                                     throws TraversalException
    {
        // Later panels, such as the endpoint panel, read this key to choose their transition.
        dataContext.put(PlatformUtils.SELECTED_PLATFORM_KEY, getSelectedStyle());
    }

    public Object getExitTransition()
    {
      // Set the expected transition so the back and forward buttons work.
      if(m_wc != null)
         m_wc.wizardUpdateExpectedTransition(getSelectedStyle());

      // The style object itself is the transition id, so the next page is the one registered under
      // that style.
      return getSelectedStyle();
    }

    public String getHelpID()
    {
        return "missing_help_topic_html";
    }

    private class StyleItem
    {
      /**
       * The platform style this row offers; isSelected is its radio flag, kept apart from the list
       * selection.
       */
      PlatformUtils.ClientStyle   style;
      boolean               isSelected;

      StyleItem(PlatformUtils.ClientStyle style)
      {
        this.style = style;
      }
    }

    private class StyleItemRenderer extends NiceListRenderer<StyleItem>
    {
      @Override
      protected String getTitle(StyleItem listItem)
      {
        return listItem.style.getName();
      }

      @Override
      protected String getDescription(StyleItem listItem)
      {
        return listItem.style.getDescription();
      }

      @Override
      protected String getSecondDescription(StyleItem listItem)
      {
        // No second description line is shown.
        return "";  //$NON-NLS-1$
      }

      @Override
      protected boolean isItemSelected(StyleItem listItem)
      {
        // The radio state comes from the item's flag, not from the list selection.
        return listItem.isSelected;
      }
    }
  }
