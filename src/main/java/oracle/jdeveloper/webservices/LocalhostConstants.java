package oracle.jdeveloper.webservices;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Names of the local machine.
 */
public final class LocalhostConstants {

  /**
   * The host name used by default for the local machine.
   */
  public static final String DEAULT = "localhost";

  /**
   * The addresses of the local machine.
   */
  public static final List<String> LOCALHOST_IPS =
    Collections.unmodifiableList(Arrays.asList("127.0.0.1", "0:0:0:0:0:0:0:1", "::1"));

  /**
   * The names and addresses of the local machine.
   */
  public static final List<String> LOCALHOSTS =
    Collections.unmodifiableList(Arrays.asList("localhost", "127.0.0.1", "0:0:0:0:0:0:0:1", "::1"));

  private LocalhostConstants() {
  }
}
