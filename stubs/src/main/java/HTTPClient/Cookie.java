// Stand-in for the HTTPClient library's HTTPClient.Cookie: one cookie a server set, kept as its Set-Cookie value.
package HTTPClient;

public class Cookie {
  private final String m_setCookie;

  Cookie(String setCookie) {
    m_setCookie = setCookie;
  }

  /** The Set-Cookie value the server sent. */
  public String toString() {
    return m_setCookie;
  }
}
