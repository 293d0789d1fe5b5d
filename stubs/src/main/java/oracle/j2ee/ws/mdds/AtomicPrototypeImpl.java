// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.AtomicPrototypeImpl): only the members the plug-in calls.
package oracle.j2ee.ws.mdds;

import javax.xml.namespace.QName;
import oracle.webservices.mdds.AtomicPrototype;

public class AtomicPrototypeImpl implements AtomicPrototype {
  private final String type;
  private final QName name;

  public AtomicPrototypeImpl(String type, QName name) {
    this.type = type;
    this.name = name;
  }

  public QName getQName() { return name; }
  public String getType() { return type; }
  public int getTotalDigits() { return -1; }
  public int getFractionDigits() { return -1; }
  public int getLength() { return -1; }
  public int getMinLength() { return -1; }
  public int getMaxLength() { return -1; }
  public String getPattern() { return null; }
  public Object getMinInclusive() { return null; }
  public Object getMaxInclusive() { return null; }
  public Object getMinExclusive() { return null; }
  public Object getMaxExclusive() { return null; }
}
