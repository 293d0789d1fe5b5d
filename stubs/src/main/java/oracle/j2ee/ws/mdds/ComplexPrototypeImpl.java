// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.ComplexPrototypeImpl): only the members the plug-in calls.
package oracle.j2ee.ws.mdds;

import javax.xml.namespace.QName;
import java.util.ArrayList;
import java.util.List;
import oracle.webservices.mdds.Prototype;
import oracle.webservices.mdds.TopLevelPrototype;
import oracle.webservices.mdds.XSDStructure;

public class ComplexPrototypeImpl implements TopLevelPrototype {
  /** One element part: namespace, name, prototype, nillable and required flags. */
  public static class Part {
    private final String namespace;
    private final String name;
    private final Prototype prototype;
    private final boolean nillable;
    private final boolean required;

    public Part(String name, Prototype prototype, boolean nillable, boolean required) {
      this(null, name, prototype, nillable, required);
    }

    public Part(String namespace, String name, Prototype prototype, boolean nillable, boolean required) {
      this.namespace = namespace;
      this.name = name;
      this.prototype = prototype;
      this.nillable = nillable;
      this.required = required;
    }
  }

  private final List<Part> parts = new ArrayList<Part>();
  private final List<Part> atts = new ArrayList<Part>();
  private Prototype content;
  private QName name;
  private int style;
  private int use;
  private String encodingStyle;

  public void addPart(Part part) { parts.add(part); }
  /** An attribute of the type (its namespace, name, simple-type prototype and whether it is required). */
  void addAtt(Part att) { atts.add(att); }
  /** The simple content of a type with simple content. */
  void setContent(Prototype content) { this.content = content; }
  public void setName(QName name) { this.name = name; }
  public void setStyle(int style) { this.style = style; }
  public void setEncodingStyle(String encodingStyle) { this.encodingStyle = encodingStyle; }

  public QName getQName() { return name; }
  /** Whether the child elements are namespace-qualified (all of them have a namespace). */
  public boolean isElementFormQualified() {
    for (Part p : parts) if (p.namespace == null || p.namespace.isEmpty()) return false;
    return true;
  }
  public int getNumAtts() { return atts.size(); }
  public String getAttName(int index) { return atts.get(index).name; }
  public boolean isAttRequired(int index) { return atts.get(index).required; }
  public Prototype getAttPrototype(int index) { return atts.get(index).prototype; }
  public int getNumParts() { return parts.size(); }
  public int getPartIndex(String partName) {
    for (int i = 0; i < parts.size(); i++) {
      if (parts.get(i).name.equals(partName)) return i;
    }
    return -1;
  }
  public String getPartName(int index) { return parts.get(index).name; }
  public String getPartNamespace(int index) { return parts.get(index).namespace; }
  public boolean isPartRequired(int index) { return parts.get(index).required; }
  public boolean isPartNillable(int index) { return parts.get(index).nillable; }
  public Prototype getPartPrototype(int index) { return parts.get(index).prototype; }
  public boolean hasContent() { return content != null; }
  public Prototype getContentPrototype() { return content; }
  public XSDStructure getStructureTree() { return null; }
  public int getStyle() { return style; }
  public int getUse() { return use; }
  public String getEncodingStyle() { return encodingStyle; }
}
