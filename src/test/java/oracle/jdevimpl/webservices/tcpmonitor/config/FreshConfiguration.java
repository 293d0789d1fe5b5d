package oracle.jdevimpl.webservices.tcpmonitor.config;

/**
 * Test access to the IDE-wide analyzer configuration: a new, empty one, as at a new start, so a
 * test does not see instances or SSL contexts that earlier tests left in the shared one.
 */
public final class FreshConfiguration {
  private FreshConfiguration() {
  }

  public static AnalyzerConfiguration install() {
    AnalyzerConfiguration configuration = new AnalyzerConfiguration();
    AnalyzerConfiguration.setInstance(configuration);
    return configuration;
  }
}
