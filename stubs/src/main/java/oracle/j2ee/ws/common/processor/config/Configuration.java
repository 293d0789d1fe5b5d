// Stand-in for the JAX-RPC tools (oracle.j2ee.ws.common.processor.config.Configuration): only the members the plug-in calls.
package oracle.j2ee.ws.common.processor.config;

import oracle.j2ee.ws.common.processor.util.ProcessorEnvironment;

public class Configuration {
  private final ProcessorEnvironment environment;

  public Configuration(ProcessorEnvironment environment) {
    this.environment = environment;
  }

  public ProcessorEnvironment getEnvironment() {
    return environment;
  }
}
