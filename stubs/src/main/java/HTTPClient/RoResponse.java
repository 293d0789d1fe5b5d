// Stand-in for the HTTPClient library's read-only response view (HTTPClient.RoResponse); the analyzer uses it as a type.
package HTTPClient;

public interface RoResponse {
}
