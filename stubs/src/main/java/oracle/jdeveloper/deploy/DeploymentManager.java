// Stand-in for the IDE host API (oracle.jdeveloper.deploy.DeploymentManager): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Keeps the deployer listeners and tells them about the phases of each deployment. */
public class DeploymentManager {
    private static final List<Object[]> s_listeners = new ArrayList<Object[]>();

    public static synchronized void addDeployerListener(DeployerListener listener, ListenerCondition condition,
                                                        double priority) {
        s_listeners.add(new Object[] { listener, condition, Double.valueOf(priority) });
        Collections.sort(s_listeners, new Comparator<Object[]>() {
            public int compare(Object[] a, Object[] b) {
                return ((Double)a[2]).compareTo((Double)b[2]);
            }
        });
    }

    public static synchronized void removeDeployerListener(DeployerListener listener) {
        for (int i = s_listeners.size() - 1; i >= 0; i--)
            if (s_listeners.get(i)[0] == listener)
                s_listeners.remove(i);
    }

    /** Tells each listener whose condition accepts the event that the deployment was prepared. */
    public static void firePrepared(DeployEvent event) {
        for (Object[] l : listeners()) {
            ListenerCondition c = (ListenerCondition)l[1];
            if (c == null || c.shouldFire(event))
                ((DeployerListener)l[0]).prepared(event);
        }
    }

    /** Tells each listener whose condition accepts the event that the deployment finished. */
    public static void fireFinished(DeployEvent event) {
        for (Object[] l : listeners()) {
            ListenerCondition c = (ListenerCondition)l[1];
            if (c == null || c.shouldFire(event))
                ((DeployerListener)l[0]).finished(event);
        }
    }

    private static synchronized List<Object[]> listeners() {
        return new ArrayList<Object[]>(s_listeners);
    }
}
