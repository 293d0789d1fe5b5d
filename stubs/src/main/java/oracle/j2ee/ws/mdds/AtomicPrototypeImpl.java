// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.AtomicPrototypeImpl): only the members the plug-in calls.
package oracle.j2ee.ws.mdds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.namespace.QName;
import oracle.webservices.mdds.AtomicPrototype;
import oracle.webservices.mdds.EnumerationPrototype;

/** A simple type: its built-in base type (local name, e.g. "int") and the facets the schema gives it. */
public class AtomicPrototypeImpl implements AtomicPrototype {
  /** A simple type restricted to listed values. */
  public static class Enumeration extends AtomicPrototypeImpl implements EnumerationPrototype {
    private final List<String> values;

    Enumeration(String type, QName name, Map<String, String> facets, List<String> values) {
      super(type, name, facets);
      this.values = values;
    }

    public int getNumValues() { return values.size(); }
    public Object getValue(int index) { return values.get(index); }
  }

  private final String type;
  private final QName name;
  private final Map<String, String> facets;

  public AtomicPrototypeImpl(String type, QName name) {
    this(type, name, new HashMap<String, String>());
  }

  /** facets: facet name (e.g. "maxLength", "pattern") to its value in the schema. */
  AtomicPrototypeImpl(String type, QName name, Map<String, String> facets) {
    this.type = type;
    this.name = name;
    this.facets = facets;
  }

  private int number(String facet) {
    String v = facets.get(facet);
    return v == null ? -1 : Integer.parseInt(v.trim());
  }

  public QName getQName() { return name; }
  public String getType() { return type; }
  public int getTotalDigits() { return number("totalDigits"); }
  public int getFractionDigits() { return number("fractionDigits"); }
  public int getLength() { return number("length"); }
  public int getMinLength() { return number("minLength"); }
  public int getMaxLength() { return number("maxLength"); }
  public String getPattern() { return facets.get("pattern"); }
  public Object getMinInclusive() { return facets.get("minInclusive"); }
  public Object getMaxInclusive() { return facets.get("maxInclusive"); }
  public Object getMinExclusive() { return facets.get("minExclusive"); }
  public Object getMaxExclusive() { return facets.get("maxExclusive"); }
}
