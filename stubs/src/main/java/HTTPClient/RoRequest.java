// Stand-in for the HTTPClient library's read-only request view (HTTPClient.RoRequest); the analyzer uses it as a type.
package HTTPClient;

public interface RoRequest {
}
