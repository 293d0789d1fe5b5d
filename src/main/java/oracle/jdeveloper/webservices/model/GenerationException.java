package oracle.jdeveloper.webservices.model;

/**
 * Thrown when a generator action fails.
 */
public class GenerationException extends Exception {

  public GenerationException(String message) {
    super(message);
  }

  public GenerationException(String message, Throwable cause) {
    super(message, cause);
  }
}
