// Stand-in for the HTTPClient library's HTTPClient.CookiePolicyHandler: decides which cookies are kept.
package HTTPClient;

public interface CookiePolicyHandler {
  boolean acceptCookie(Cookie cookie, RoRequest request, RoResponse response);

  boolean sendCookie(Cookie cookie, RoRequest request);
}
