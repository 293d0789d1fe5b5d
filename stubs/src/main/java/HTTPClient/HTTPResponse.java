// Stand-in for the HTTPClient library's HTTPClient.HTTPResponse: what HTTPConnection.ExtensionMethod answers.
package HTTPClient;

import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

public class HTTPResponse {
  private final Response m_response;

  HTTPResponse(Response response) {
    m_response = response;
  }

  /** The names of the answer's headers, each once, in the order received. */
  public Enumeration listHeaders() {
    Set<String> names = new LinkedHashSet<String>();
    for (NVPair h : m_response.m_headers)
      names.add(h.getName());
    return new Vector<String>(names).elements();
  }

  public String getHeader(String name) {
    return m_response.header(name);
  }

  public String getVersion() {
    return m_response.m_version;
  }

  public int getStatusCode() {
    return m_response.m_status;
  }

  public String getReasonLine() {
    return m_response.m_reason;
  }

  public byte[] getData() throws IOException, ModuleException {
    return m_response.m_data;
  }
}
