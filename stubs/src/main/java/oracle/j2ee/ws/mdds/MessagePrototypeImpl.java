// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.MessagePrototypeImpl): only the members the plug-in calls.
package oracle.j2ee.ws.mdds;

import java.util.ArrayList;
import java.util.List;
import oracle.webservices.mdds.ComplexPrototype;
import oracle.webservices.mdds.HeaderPrototype;
import oracle.webservices.mdds.MessagePrototype;

public class MessagePrototypeImpl extends ComplexPrototypeImpl implements MessagePrototype {
  private final List<HeaderPrototype> headers = new ArrayList<HeaderPrototype>();
  private int soapVersion = 1;
  private boolean docLitWrapped;

  public MessagePrototypeImpl() { }
  public MessagePrototypeImpl(int soapVersion) { this.soapVersion = soapVersion; }

  public void addHeader(HeaderPrototypeImpl header) { headers.add(header); }
  public void setDocLitWrapped(boolean docLitWrapped) { this.docLitWrapped = docLitWrapped; }

  public int getSoapVersion() { return soapVersion; }
  public boolean isDocLitWrapped() { return docLitWrapped; }
  public int getNumHeaders() { return headers.size(); }
  public HeaderPrototype getHeaderPrototype(int index) { return headers.get(index); }
  public ComplexPrototype getWrappedParams() { return null; }
}
