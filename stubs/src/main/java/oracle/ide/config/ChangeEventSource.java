// Stand-in for the IDE host API (oracle.ide.config.ChangeEventSource): only the members the plug-in calls.
package oracle.ide.config;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/** A settings view that tells listeners when it changed. */
public abstract class ChangeEventSource extends HashStructureAdapter {
  private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

  protected ChangeEventSource() {
    this(HashStructure.newInstance());
  }

  protected ChangeEventSource(HashStructure hash) {
    super(hash);
  }

  public void addChangeListener(ChangeListener l) { listeners.add(l); }
  public void removeChangeListener(ChangeListener l) { listeners.remove(l); }

  public void fireChangeEvent() {
    ChangeEvent e = new ChangeEvent(this);
    for (ChangeListener l : new ArrayList<ChangeListener>(listeners)) l.stateChanged(e);
  }
}
