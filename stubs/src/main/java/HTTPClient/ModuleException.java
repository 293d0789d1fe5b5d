// Stand-in for the HTTPClient library's HTTPClient.ModuleException: a module of the connection failed.
package HTTPClient;

public class ModuleException extends Exception {
  public ModuleException(String message) {
    super(message);
  }
}
