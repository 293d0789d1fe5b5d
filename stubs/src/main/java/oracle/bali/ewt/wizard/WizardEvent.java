// Stand-in for the host UI toolkit (oracle.bali.ewt.wizard.WizardEvent): only the members the plug-in calls.
package oracle.bali.ewt.wizard;

import oracle.bali.ewt.event.Cancelable;

public class WizardEvent extends java.util.EventObject implements Cancelable
{
  private final WizardPage page;
  private boolean canceled;

  public WizardEvent(Object source) { this(source, null); }
  public WizardEvent(Object source, WizardPage page) { super(source); this.page = page; }

  public WizardPage getPage() { return page; }
  public void cancel() { canceled = true; }
  public boolean isCanceled() { return canceled; }
}
