// Stand-in for the IDE host API (oracle.ide.wizard.FSMWizard): plain Swing, only the members the plug-in calls.
package oracle.ide.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.ewt.wizard.BaseWizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.CommitListener;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;

/**
 * A wizard driven by an FSMBuilder machine. Each state's page is created once (from its Step) and
 * shares the wizard's Namespace. Next calls the page's onExit (a TraversalException keeps the page
 * and is shown), takes the transition its getExitTransition() names (else the state's default) and
 * calls onEntry on the next page. Finish calls onExit on the current page, then checkCommit and
 * commit on every CommitListener with an ApplyEvent whose source is the TraversableContext.
 */
public class FSMWizard extends BaseWizard implements WizardCallbacks
{
  private final FSMBuilder.FSM fsm;
  private final Namespace ns;
  private final List<CommitListener> commitListeners = new ArrayList<CommitListener>();
  private final Map<String, Traversable> pages = new HashMap<String, Traversable>();
  private final Deque<String> history = new ArrayDeque<String>();
  private String current;
  private Boolean backEnabled, nextEnabled, finishEnabled;
  private boolean skip;
  private Component initialFocus;
  private Object expectedTransition;
  private String title;
  private boolean showStepNumber, welcomePageAdded, finishPageAdded;
  private TraversalException lastError;
  private Component dialogParent;

  public FSMWizard(FSMBuilder.FSM fsm, Namespace ns)
  {
    this.fsm = fsm;
    this.ns = ns;
  }

  public void setWizardTitle(String title) { this.title = title; }
  public String getWizardTitle() { return title; }
  public void setShowStepNumber(boolean b) { showStepNumber = b; }
  public void setWelcomePageAdded(boolean b) { welcomePageAdded = b; }
  public void setFinishPageAdded(boolean b) { finishPageAdded = b; }
  public void setLogoImage(Image image) { super.setLogoImage(image); }
  public void setHeaderGradientBackground(Color[] colors) { super.setHeaderGradientBackground(colors); }
  public void addCommitListener(CommitListener l) { commitListeners.add(l); }
  public void removeCommitListener(CommitListener l) { commitListeners.remove(l); }

  public WizardDialog getDialog(Window owner)
  {
    WizardDialog d = new WizardDialog(this, owner);
    d.setWizardTitle(title);
    dialogParent = d;
    return d;
  }

  public Namespace getNamespace() { return ns; }
  public String getCurrentStateName() { return current; }
  public Traversable getCurrentTraversable() { return current == null ? null : pages.get(current); }
  /** The last refusal of a page or commit listener (its message was shown). */
  public TraversalException getLastError() { return lastError; }
  public Object getExpectedTransition() { return expectedTransition; }
  public Component getInitialFocus() { return initialFocus; }

  private FSMBuilder.State state() { return fsm.getState(current); }

  private Traversable page(FSMBuilder.State s)
  {
    Traversable t = pages.get(s.getName());
    if (t == null)
    {
      t = s.getStep().newTraversable();
      pages.put(s.getName(), t);
    }
    return t;
  }

  private TraversableContext context(int direction)
  {
    return new TraversableContext(ns, direction, this);
  }

  public void start()
  {
    history.clear();
    lastError = null;
    enter(fsm.getStartState().getName(), TraversableContext.FORWARD_TRAVERSAL);
  }

  private void enter(String name, int direction)
  {
    FSMBuilder.State s = fsm.getState(name);
    if (s == null)
      throw new IllegalStateException("wizard has no state " + name);
    current = name;
    backEnabled = nextEnabled = finishEnabled = null;
    initialFocus = null;
    skip = false;
    page(s).onEntry(context(direction));
    fireStateChanged();
    if (skip && direction != TraversableContext.BACKWARD_TRAVERSAL)
    {
      skip = false;
      next();
    }
  }

  private void report(TraversalException e)
  {
    lastError = e;
    e.showMessageDialog(dialogParent);
  }

  public Component getCurrentContent()
  {
    Traversable t = getCurrentTraversable();
    return t == null ? null : t.getComponent();
  }

  public String getCurrentLabel()
  {
    FSMBuilder.State s = current == null ? null : state();
    if (s == null)
      return null;
    String label = s.getStep().getLabel();
    return showStepNumber ? "Step " + (history.size() + 1) + ": " + label : label;
  }

  public boolean canGoBack() { return backEnabled != null ? backEnabled : !history.isEmpty(); }
  public boolean canAdvance() { return nextEnabled != null ? nextEnabled : current != null && !state().isFinal(); }
  public boolean canFinish() { return finishEnabled != null ? finishEnabled : true; }

  public boolean next()
  {
    if (current == null || state().isFinal() || !canAdvance())
      return false;
    Traversable t = getCurrentTraversable();
    try
    {
      t.onExit(context(TraversableContext.FORWARD_TRAVERSAL));
    }
    catch (TraversalException e)
    {
      report(e);
      return false;
    }
    String target = state().next(t.getExitTransition());
    history.push(current);
    enter(target, TraversableContext.FORWARD_TRAVERSAL);
    return true;
  }

  public boolean back()
  {
    if (history.isEmpty())
      return false;
    try
    {
      getCurrentTraversable().onExit(context(TraversableContext.BACKWARD_TRAVERSAL));
    }
    catch (TraversalException e)
    {
      report(e);
      return false;
    }
    enter(history.pop(), TraversableContext.BACKWARD_TRAVERSAL);
    return true;
  }

  public boolean finish()
  {
    if (current == null || !canFinish())
      return false;
    TraversableContext ctx = context(TraversableContext.FORWARD_TRAVERSAL);
    ApplyEvent event = new ApplyEvent(ctx);
    try
    {
      getCurrentTraversable().onExit(ctx);
      for (CommitListener l : new ArrayList<CommitListener>(commitListeners))
        l.checkCommit(event);
      for (CommitListener l : new ArrayList<CommitListener>(commitListeners))
        l.commit(event);
    }
    catch (TraversalException e)
    {
      for (CommitListener l : new ArrayList<CommitListener>(commitListeners))
        l.rollback(event);
      report(e);
      return false;
    }
    return true;
  }

  public void cancel()
  {
    ApplyEvent event = new ApplyEvent(context(TraversableContext.FORWARD_TRAVERSAL));
    for (CommitListener l : new ArrayList<CommitListener>(commitListeners))
      l.cancel(event);
  }

  // WizardCallbacks

  public void wizardEnableButtons(Boolean back, Boolean next, Boolean finish)
  {
    if (back != null) backEnabled = back;
    if (next != null) nextEnabled = next;
    if (finish != null) finishEnabled = finish;
    fireStateChanged();
  }

  public void wizardSetInitialFocus(Component c) { initialFocus = c; }
  public void wizardUpdateExpectedTransition(Object transition) { expectedTransition = transition; }
  public void wizardSkipCurrentStep() { skip = true; }
}
