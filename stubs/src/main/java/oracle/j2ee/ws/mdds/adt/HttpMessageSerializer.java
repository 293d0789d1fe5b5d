// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.adt.HttpMessageSerializer): only the members the plug-in calls.
package oracle.j2ee.ws.mdds.adt;

import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Iterator;
import oracle.webservices.mdds.HttpMessagePrototype;
import oracle.webservices.mdds.MddsException;
import oracle.webservices.mdds.adt.ComplexNode;

public class HttpMessageSerializer {
  /** Writes the parts of the value (a ComplexNode) as name=value pairs, form-encoded. */
  public void serialize(HttpMessagePrototype prototype, Object value, Writer out) throws MddsException, IOException {
    if (!(value instanceof ComplexNode)) return;
    ComplexNode node = (ComplexNode) value;
    boolean first = true;
    for (Iterator<String> it = node.getPartNames(); it.hasNext();) {
      String name = it.next();
      Object part = node.getPart(name);
      if (!first) out.write('&');
      first = false;
      out.write(URLEncoder.encode(name, "UTF-8"));
      out.write('=');
      out.write(URLEncoder.encode(part != null ? String.valueOf(part) : "", "UTF-8"));
    }
  }
}
