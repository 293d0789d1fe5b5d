// Stand-in for Oracle's web-services policy manager (oracle.wsm.policy.model.impl.DomPolicy): only the members the plug-in calls.
package oracle.wsm.policy.model.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.wsm.policy.model.IAssertion;
import oracle.wsm.policy.model.IAssertionBindings;
import oracle.wsm.policy.model.IConfig;
import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.IProperty;
import oracle.wsm.policy.model.ISimpleAssertion;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A policy read from a wsp:Policy element: its name, category and attachTo attributes, its
 * assertions (policy references and simple assertions) and their configuration properties.
 */
public class DomPolicy implements IPolicy {
  private final Element m_element;

  public DomPolicy(Element element) {
    m_element = element;
  }

  /** Reads a policy file; null if its root is not a Policy element. */
  public static DomPolicy read(File file) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Element root = f.newDocumentBuilder().parse(file).getDocumentElement();
    return "Policy".equals(local(root)) ? new DomPolicy(root) : null;
  }

  public Element getElement() {
    return m_element;
  }

  static String local(Node n) {
    return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
  }

  /** The value of the first attribute with the given local name, or null. */
  static String attr(Element el, String localName) {
    for (int i = 0; i < el.getAttributes().getLength(); i++) {
      Node a = el.getAttributes().item(i);
      if (localName.equalsIgnoreCase(local(a)))
        return a.getNodeValue();
    }
    return null;
  }

  static List<Element> children(Element el, String localName) {
    List<Element> out = new ArrayList<Element>();
    for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && (localName == null || localName.equals(local(n))))
        out.add((Element)n);
    return out;
  }

  public String getPolicyName() { return attr(m_element, "Name"); }

  public String getPolicyId() {
    String id = attr(m_element, "Id");
    return id != null ? id : getPolicyName();
  }

  public String getCategory() { return attr(m_element, "category"); }

  public String getAttachTo() { return attr(m_element, "attachTo"); }

  /**
   * The locale argument is ignored in this stub, which returns the description attribute or else
   * the policy name, unlike the library, which picks the description for the locale.
   */
  public String getDescription(Locale locale) {
    String d = attr(m_element, "description");
    return d != null ? d : getPolicyName();
  }

  public List<IAssertion> getAssertions() {
    List<IAssertion> out = new ArrayList<IAssertion>();
    collect(m_element, out);
    return out;
  }

  private static void collect(Element el, List<IAssertion> out) {
    for (Element c : children(el, null)) {
      String name = local(c);
      if ("PolicyReference".equals(name))
        out.add(new PolicyReference(attr(c, "URI")));
      else if ("All".equals(name) || "ExactlyOne".equals(name))
        collect(c, out);
      else
        out.add(new SimpleAssertion(c));
    }
  }

  private static class SimpleAssertion implements ISimpleAssertion {
    private final Element m_el;

    SimpleAssertion(Element el) { m_el = el; }

    public QName getQName() { return new QName(m_el.getNamespaceURI(), local(m_el)); }

    public IAssertionBindings getBindings() {
      final List<Element> bindings = children(m_el, "bindings");
      return new IAssertionBindings() {
        public List<IConfig> getConfigs() {
          List<IConfig> out = new ArrayList<IConfig>();
          for (Element b : bindings)
            for (Element c : children(b, "Config"))
              out.add(new Config(c));
          return out;
        }
      };
    }
  }

  private static class Config implements IConfig {
    private final Element m_el;

    Config(Element el) { m_el = el; }

    public CONFIG_TYPE_ENUM getConfigType() {
      return "override".equals(attr(m_el, "configType")) ? CONFIG_TYPE_ENUM.override : CONFIG_TYPE_ENUM.standard;
    }

    public List<IProperty> getProperties() {
      List<IProperty> out = new ArrayList<IProperty>();
      for (Element set : children(m_el, "PropertySet"))
        for (Element p : children(set, "Property"))
          out.add(new Property(p));
      for (Element p : children(m_el, "Property"))
        out.add(new Property(p));
      return out;
    }
  }

  private static class Property implements IProperty {
    private final Element m_el;

    Property(Element el) { m_el = el; }

    public String getName() { return attr(m_el, "name"); }

    public String getType() { return attr(m_el, "type"); }

    public String getValue() {
      List<Element> v = children(m_el, "Value");
      return v.isEmpty() ? null : v.get(0).getTextContent();
    }

    public String getDescription() {
      List<Element> d = children(m_el, "Description");
      return d.isEmpty() ? null : d.get(0).getTextContent();
    }

    public CONTENT_TYPE_ENUM getContentType() {
      String t = attr(m_el, "contentType");
      if ("required".equals(t)) return CONTENT_TYPE_ENUM.required;
      if ("optional".equals(t)) return CONTENT_TYPE_ENUM.optional;
      return CONTENT_TYPE_ENUM.constant;
    }
  }
}
