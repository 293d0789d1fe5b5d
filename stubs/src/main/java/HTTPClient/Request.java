// Stand-in for the HTTPClient library's HTTPClient.Request: the request a connection is about to send,
// whose headers the modules may change.
package HTTPClient;

public class Request implements RoRequest {
  private final HTTPConnection m_connection;
  private NVPair[] m_headers;

  Request(HTTPConnection connection, NVPair[] headers) {
    m_connection = connection;
    m_headers = headers;
  }

  public HTTPConnection getConnection() {
    return m_connection;
  }

  public NVPair[] getHeaders() {
    return m_headers;
  }

  public void setHeaders(NVPair[] headers) {
    m_headers = headers;
  }
}
