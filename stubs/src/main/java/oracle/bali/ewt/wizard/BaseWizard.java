// Stand-in for the host UI toolkit (oracle.bali.ewt.wizard.BaseWizard): plain Swing, only the members the plug-in calls.
package oracle.bali.ewt.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

/**
 * A wizard: pages in the order they were added. next() asks the current page's validate listeners
 * (a cancelled event keeps the page), then selects the following page; finish() validates the
 * current page and tells the listeners. The buttons of WizardDialog and a headless driver call
 * the same methods.
 */
public class BaseWizard extends JPanel
{
  private final List<WizardPage> pages = new ArrayList<WizardPage>();
  private final List<WizardListener> listeners = new ArrayList<WizardListener>();
  private final List<Runnable> stateListeners = new ArrayList<Runnable>();
  private int current = -1;
  private boolean mustFinish;
  private Image logo;
  private Color[] gradient;
  private boolean roadmapVisible;

  public void addPage(WizardPage page)
  {
    page.owner = this;
    pages.add(page);
    if (current < 0)
      current = 0; // the first page is the current one from the start
  }
  public void insertPage(WizardPage page, int index)
  {
    page.owner = this;
    pages.add(index, page);
  }
  public boolean containsPage(WizardPage page) { return pages.contains(page); }
  public WizardPage getPageAt(int index) { return pages.get(index); }
  public int getPageCount() { return pages.size(); }
  public int getCurrentPageIndex() { return current; }
  public WizardPage getSelectedPage() { return current >= 0 && current < pages.size() ? pages.get(current) : null; }

  public void addWizardListener(WizardListener l) { listeners.add(l); }
  public void removeWizardListener(WizardListener l) { listeners.remove(l); }
  public void setLogoImage(Image image) { logo = image; }
  public Image getLogoImage() { return logo; }
  public void setHeaderGradientBackground(Color[] colors) { gradient = colors; }
  public void setRoadmapVisible(boolean b) { roadmapVisible = b; }
  public boolean isRoadmapVisible() { return roadmapVisible; }
  public void setMustFinish(boolean b) { mustFinish = b; fireStateChanged(); }
  public boolean getMustFinish() { return mustFinish; }

  /** The dialog listens here to refresh its buttons. */
  public void addStateListener(Runnable r) { stateListeners.add(r); }
  protected void fireStateChanged() { for (Runnable r : new ArrayList<Runnable>(stateListeners)) r.run(); }

  /** Selects the first page (called when the dialog opens). */
  public void start()
  {
    if (!pages.isEmpty())
      select(0);
  }

  public Component getCurrentContent()
  {
    WizardPage p = getSelectedPage();
    return p == null ? null : p.getContent();
  }

  /** The component to focus on the current page, if the page named one. */
  public Component getInitialFocus()
  {
    WizardPage p = getSelectedPage();
    return p == null ? null : p.getInitialFocus();
  }

  public String getCurrentLabel()
  {
    WizardPage p = getSelectedPage();
    return p == null ? null : p.getLabel();
  }

  public boolean canGoBack() { WizardPage p = getSelectedPage(); return enabledPage(current, -1) >= 0 && (p == null || p.canGoBack()); }
  public boolean canAdvance() { WizardPage p = getSelectedPage(); return enabledPage(current, 1) >= 0 && (p == null || p.canAdvance()); }

  /** The next enabled page from index in the direction step (disabled pages are skipped), -1 if none. */
  private int enabledPage(int index, int step)
  {
    for (int i = index + step; i >= 0 && i < pages.size(); i += step)
      if (pages.get(i).isEnabled())
        return i;
    return -1;
  }
  public boolean canFinish()
  {
    if (current == pages.size() - 1)
      return true;
    return !mustFinish;
  }

  /** The Next button; false when the page refused to be left. */
  public boolean next()
  {
    if (!canAdvance() || !validateCurrent())
      return false;
    select(enabledPage(current, 1));
    return true;
  }

  /** The Back button. */
  public boolean back()
  {
    if (!canGoBack())
      return false;
    select(enabledPage(current, -1));
    return true;
  }

  /** The Finish button; true when the wizard finished. */
  public boolean finish()
  {
    if (!canFinish() || !validateCurrent())
      return false;
    WizardEvent e = new WizardEvent(this, getSelectedPage());
    for (WizardListener l : new ArrayList<WizardListener>(listeners))
      l.wizardApplyState(e);
    for (WizardListener l : new ArrayList<WizardListener>(listeners))
      l.wizardFinished(e);
    return true;
  }

  /** The Cancel button. */
  public void cancel()
  {
    WizardEvent e = new WizardEvent(this, getSelectedPage());
    for (WizardListener l : new ArrayList<WizardListener>(listeners))
      l.wizardCanceled(e);
  }

  private boolean validateCurrent()
  {
    WizardPage p = getSelectedPage();
    return p == null || p.validatePage(this);
  }

  protected void select(int index)
  {
    current = index;
    WizardEvent e = new WizardEvent(this, getSelectedPage());
    for (WizardListener l : new ArrayList<WizardListener>(listeners))
      l.wizardSelectionChanged(e);
    fireStateChanged();
  }
}
