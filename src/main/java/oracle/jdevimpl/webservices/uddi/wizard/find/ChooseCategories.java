/*
 * Provides a wizard page where the user picks taxonomy categories: a hint label sits above a
 * taxonomy shuttle whose selected entries form the page's result. The page counts as complete only
 * while the shuttle's selected list is non-empty, and the inner listener re-checks this through
 * completeValueChanged whenever items move into or out of that list. save copies the selected
 * entries into the find-wizard model's taxonomy categories.
 */
package oracle.jdevimpl.webservices.uddi.wizard.find;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.bali.ewt.shuttle.ShuttleEvent;
import oracle.bali.ewt.shuttle.ShuttleListener;
import oracle.ide.controls.JWrappedLabel;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;
import oracle.jdevimpl.webservices.uddi.taxonomy.TaxonomyChooser;

public final class ChooseCategories
  extends FWSWPanel
{
  //===========================================================================
  //  Fields
  //===========================================================================
  private GridBagLayout gridBagLayout1 = new GridBagLayout();
  private JWrappedLabel m_hint = new JWrappedLabel();
  private TaxonomyChooser m_shuttle = new TaxonomyChooser();

  //===========================================================================
  //  Constructor
  //===========================================================================
  public ChooseCategories()
  {
    jbInit();
    // Listener is attached after jbInit has placed the shuttle, so the completeness check always
    // runs against a laid-out page.
    m_shuttle.addShuttleListener(new CategoriesShuttleListener());
  }

  private void jbInit()
  {
    setLayout(gridBagLayout1);
    m_hint.setText(UDDIArb.getString(189));
    this.add(m_hint,
      new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), 0, 0));
    this.add(m_shuttle,
      new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // A zero preferred size keeps the shuttle from dictating the panel's size; it instead fills
    // the remaining space through its 1.0 weights and BOTH fill.
    m_shuttle.setPreferredSize(new Dimension(0,0));
  }

  //=====================================================================
  //  WizardPage's Overrides
  //=====================================================================
  public boolean isComplete()
  { return m_shuttle.getSelectedEntries().size() != 0; }

  public String getHelpTopic()
  { return "f1_wsfindwebserviceswizstep3a_html"; }

  public Component getInitialFocus()
  { return null; }

  /**
   * Always passes, because isComplete already blocks progress until at least one category is
   * selected.
   */
  public boolean doValidation()
  { return true; }

  //=====================================================================
  //  FWSPageSupport's Overrides
  //=====================================================================
  public void save(FindWizardModel criteria)
  { criteria.setTaxonomyCategories(m_shuttle.getSelectedEntries()); }

  //===========================================================================
  //  Inner Classes:  CategoriesShuttleListener
  //===========================================================================
  public class CategoriesShuttleListener
    implements ShuttleListener
  {
    /**
     * Moving items changes the selected count, which is what isComplete tests, so completeness is
     * re-evaluated.
     */
    public void shuttleItemsMoved(ShuttleEvent e) { completeValueChanged(); }
    public void shuttleItemsRemoved(ShuttleEvent e) { completeValueChanged(); }
    /**
     * Reordering leaves the selected count unchanged, so completeness needs no update.
     */
    public void shuttleItemsReordered(ShuttleEvent e) { }
  }

}
