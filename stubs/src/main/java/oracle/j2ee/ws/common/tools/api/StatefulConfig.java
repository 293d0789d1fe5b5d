// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.StatefulConfig): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class StatefulConfig {
  private boolean recoverable;
  private int timeout;
  private String scope;

  public boolean isRecoverable() { return recoverable; }
  public void setRecoverable(boolean recoverable) { this.recoverable = recoverable; }
  public int getTimeout() { return timeout; }
  public void setTimeout(int timeout) { this.timeout = timeout; }
  public String getScope() { return scope; }
  public void setScope(String scope) { this.scope = scope; }

  public StatefulConfig(boolean recoverable, int timeout, boolean session, boolean call) {
    this.recoverable = recoverable;
    this.timeout = timeout;
    this.scope = session ? "session" : call ? "call" : "endpoint";
  }
}
