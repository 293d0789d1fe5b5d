// Stand-in for the HTTPClient library's HTTPClient.Response: an answer read from the socket (status line,
// headers, body by Content-Length, de-chunked, or to the end of the stream).
package HTTPClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Response implements RoResponse {
  String m_version;
  int m_status;
  String m_reason;
  final List<NVPair> m_headers = new ArrayList<NVPair>();
  byte[] m_data = new byte[0];

  /** Reads one answer; none for HEAD, 1xx, 204, 304 and an accepted CONNECT has a body. */
  Response(InputStream in, String method) throws IOException {
    String status = line(in);
    String[] parts = status == null ? new String[0] : status.split(" +", 3);
    try {
      m_version = parts[0];
      m_status = Integer.parseInt(parts[1]);
    } catch (RuntimeException e) {
      throw new IOException("Bad status line: " + status);
    }
    m_reason = parts.length > 2 ? parts[2] : "";
    for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
      int colon = h.indexOf(':');
      if (colon > 0)
        m_headers.add(new NVPair(h.substring(0, colon).trim(), h.substring(colon + 1).trim()));
    }
    if (method.equals("HEAD") || m_status / 100 == 1 || m_status == 204 || m_status == 304
        || (method.equals("CONNECT") && m_status / 100 == 2))
      return;
    String te = header("Transfer-Encoding");
    String length = header("Content-Length");
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    if (te != null && te.toLowerCase().contains("chunked")) {
      for (int size = chunkSize(line(in)); size > 0; size = chunkSize(line(in))) {
        copy(in, body, size);
        line(in);
      }
      for (String t = line(in); t != null && !t.isEmpty(); t = line(in)) // trailer
        ;
    } else if (length != null) {
      copy(in, body, Integer.parseInt(length.trim()));
    } else {
      copy(in, body, Integer.MAX_VALUE);
    }
    m_data = body.toByteArray();
  }

  /** The values of all headers of this name, joined with ", " (null when none). */
  String header(String name) {
    StringBuilder sb = null;
    for (NVPair h : m_headers) {
      if (h.getName().equalsIgnoreCase(name))
        sb = sb == null ? new StringBuilder(h.getValue()) : sb.append(", ").append(h.getValue());
    }
    return sb == null ? null : sb.toString();
  }

  /** Takes the headers of this name off the answer and returns their values. */
  List<String> removeHeaders(String name) {
    List<String> values = new ArrayList<String>();
    for (Iterator<NVPair> it = m_headers.iterator(); it.hasNext(); ) {
      NVPair h = it.next();
      if (h.getName().equalsIgnoreCase(name)) {
        values.add(h.getValue());
        it.remove();
      }
    }
    return values;
  }

  private static int chunkSize(String line) throws IOException {
    try {
      return Integer.parseInt(line.split(";")[0].trim(), 16);
    } catch (RuntimeException e) {
      throw new IOException("Bad chunk size: " + line);
    }
  }

  private static void copy(InputStream in, ByteArrayOutputStream out, int count) throws IOException {
    byte[] buf = new byte[8192];
    for (int n; count > 0 && (n = in.read(buf, 0, Math.min(count, buf.length))) > 0; count -= n)
      out.write(buf, 0, n);
    if (count > 0 && count != Integer.MAX_VALUE)
      throw new IOException("Answer ended " + count + " bytes early");
  }

  /** One CRLF- or LF-ended line, null at the end of the stream. */
  static String line(InputStream in) throws IOException {
    StringBuilder sb = new StringBuilder();
    int c;
    while ((c = in.read()) != -1 && c != '\n') {
      if (c != '\r')
        sb.append((char) c);
    }
    return c == -1 && sb.length() == 0 ? null : sb.toString();
  }
}
