// Stand-in for the host UI toolkit (oracle.bali.ewt.wizard.WizardPage): only the members the plug-in calls.
package oracle.bali.ewt.wizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/** A page of a bali wizard: a content component, a label and its validate listeners. */
public class WizardPage
{
  private Component content;
  private String label;
  private boolean canAdvance = true;
  private boolean canGoBack = true;
  private boolean enabled = true;
  private Component initialFocus;
  BaseWizard owner;
  private final List<WizardValidateListener> validators = new ArrayList<WizardValidateListener>();

  public WizardPage() {}
  public WizardPage(Component content) { this.content = content; }
  public WizardPage(Component content, String label) { this.content = content; this.label = label; }

  public Component getContent() { return content; }
  protected void setContent(Component content) { this.content = content; }
  public String getLabel() { return label; }
  public void setLabel(String label) { this.label = label; }
  public boolean canAdvance() { return canAdvance; }
  public void setCanAdvance(boolean b) { canAdvance = b; if (owner != null) owner.fireStateChanged(); }
  public boolean canGoBack() { return canGoBack; }
  public void setCanGoBack(boolean b) { canGoBack = b; if (owner != null) owner.fireStateChanged(); }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean b) { enabled = b; }
  public Component getInitialFocus() { return initialFocus; }
  public void setInitialFocus(Component c) { initialFocus = c; }

  public void addWizardValidateListener(WizardValidateListener l) { validators.add(l); }
  public void removeWizardValidateListener(WizardValidateListener l) { validators.remove(l); }

  /** Asks the validate listeners; false when one of them cancelled. */
  boolean validatePage(Object source)
  {
    WizardEvent e = new WizardEvent(source, this);
    for (WizardValidateListener l : new ArrayList<WizardValidateListener>(validators))
    {
      l.wizardValidatePage(e);
      if (e.isCanceled())
        return false;
    }
    return true;
  }

  public String toString() { return label; }
}
