// Stand-in for the IDE host API (oracle.ide.model.IdeSubject): only the members the plug-in calls.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

/** Keeps observers and tells them of changes. */
public class IdeSubject implements Subject {
    private final List<Observer> observers = new ArrayList<>();

    public void attach(Observer observer) {
        if (!observers.contains(observer))
            observers.add(observer);
    }

    public void detach(Observer observer) {
        observers.remove(observer);
    }

    public void notifyObservers(Object observed, UpdateMessage change) {
        for (Observer o : new ArrayList<>(observers))
            o.update(observed, change);
    }
}
