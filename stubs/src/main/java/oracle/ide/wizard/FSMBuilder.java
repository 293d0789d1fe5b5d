// Stand-in for the IDE host API (oracle.ide.wizard.FSMBuilder): only the members the plug-in calls.
package oracle.ide.wizard;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the state machine of an FSMWizard: named states, each showing a Step, with a default next
 * state and transitions keyed by the value the page's getExitTransition() returns. addStateTrans
 * adds to the state declared last; declaring a state again replaces it.
 */
public class FSMBuilder
{
  /** One state of the machine. */
  public static final class State
  {
    final String name;
    final Step step;
    final String defaultNext;
    final boolean isFinal;
    final Map<Object, String> transitions = new HashMap<Object, String>();

    State(String name, Step step, String defaultNext, boolean isFinal)
    {
      this.name = name;
      this.step = step;
      this.defaultNext = defaultNext;
      this.isFinal = isFinal;
    }

    public String getName() { return name; }
    public Step getStep() { return step; }
    public boolean isFinal() { return isFinal; }

    /** The state to go to when the page leaves with this transition. */
    public String next(Object transition)
    {
      if (transition != null && transitions.containsKey(transition))
        return transitions.get(transition);
      return defaultNext;
    }
  }

  /** The finished machine. */
  public static final class FSM
  {
    final String start;
    final Map<String, State> states;

    FSM(String start, Map<String, State> states)
    {
      this.start = start;
      this.states = states;
    }

    public State getStartState() { return states.get(start); }
    public State getState(String name) { return states.get(name); }
  }

  private static final String START = "<start>";
  private final Map<String, State> states = new LinkedHashMap<String, State>();
  private String start;
  private State last;

  public void newStartState(Step step, String defaultNext)
  {
    start = START;
    newState(START, step, defaultNext);
  }

  public void newStartState(String name, Step step, String defaultNext)
  {
    start = name;
    newState(name, step, defaultNext);
  }

  public void newState(String name, Step step, String defaultNext)
  {
    last = new State(name, step, defaultNext, false);
    states.put(name, last);
  }

  public void newFinalState(String name, Step step)
  {
    last = new State(name, step, null, true);
    states.put(name, last);
  }

  public void addStateTrans(Object transition, String target)
  {
    if (last == null)
      throw new IllegalStateException("no state declared yet");
    last.transitions.put(transition, target);
  }

  public FSM getFSM() throws FSMInvalidException
  {
    if (start == null)
      throw new FSMInvalidException("no start state");
    boolean anyFinal = false;
    for (State s : states.values())
      anyFinal |= s.isFinal;
    if (!anyFinal)
      throw new FSMInvalidException("no final state");
    return new FSM(start, new LinkedHashMap<String, State>(states));
  }
}
