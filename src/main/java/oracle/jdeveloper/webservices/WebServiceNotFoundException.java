package oracle.jdeveloper.webservices;

/**
 * Thrown when no web service matches what was looked for.
 */
public class WebServiceNotFoundException extends Exception {

  public WebServiceNotFoundException(String message) {
    super(message);
  }
}
