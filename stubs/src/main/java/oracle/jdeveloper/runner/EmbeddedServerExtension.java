// Stand-in for the IDE host API (oracle.jdeveloper.runner.EmbeddedServerExtension): only the members the plug-in calls.
package oracle.jdeveloper.runner;

public interface EmbeddedServerExtension {
  /** The callback that follows one embedded server start. */
  EmbeddedServerCallback createEmbeddedServerCallback(EmbeddedServerAdmin admin);
}
