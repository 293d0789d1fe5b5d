// Stand-in for the IDE host API (oracle.jdeveloper.deploy.ListenerCondition): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

/** Decides whether a deployer listener hears an event. */
public interface ListenerCondition {
    boolean shouldFire(DeployEvent event);
}
