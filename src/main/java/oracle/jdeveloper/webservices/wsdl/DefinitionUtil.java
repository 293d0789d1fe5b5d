package oracle.jdeveloper.webservices.wsdl;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.xml.namespace.QName;

import oracle.j2ee.ws.wsdl.extensions.partnerlink.PartnerLinkType;
import oracle.j2ee.ws.wsdl.extensions.partnerlink.Role;
import oracle.javatools.util.Pair;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the partner link types of a WSDL definition.
 */
public final class DefinitionUtil {

  private static final String PARTNER_LINK_TYPE = "partnerLinkType";
  private static final String ROLE = "role";

  private DefinitionUtil() {
  }

  /**
   * Returns the partner link types declared at the top of a definition, whether the reader knew
   * the extension or left it as an unknown element.
   * @param definition the WSDL definition.
   * @return the partner link types, in document order; empty if there is none.
   */
  public static List<PartnerLinkType> getPartnerLinkTypes(Definition definition) {
    List<PartnerLinkType> types = new ArrayList<PartnerLinkType>();
    if (definition == null)
      return types;
    List exts = definition.getExtensibilityElements();
    for (int i = 0; exts != null && i < exts.size(); i++) {
      Object next = exts.get(i);
      if (next instanceof PartnerLinkType) {
        types.add((PartnerLinkType)next);
      }
      else if (next instanceof UnknownExtensibilityElement) {
        Element el = ((UnknownExtensibilityElement)next).getElement();
        if (el != null && PARTNER_LINK_TYPE.equals(localName(el)))
          types.add(toPartnerLinkType(el, definition));
      }
    }
    return types;
  }

  /**
   * Finds the partner link type that has a role for the given port type.
   * @param definition the WSDL definition.
   * @param portType the name of the port type.
   * @return the partner link type and its other role (the callback role, null if it has none),
   * or null if no partner link type names the port type.
   */
  public static Pair<PartnerLinkType, Role> getPartnerLinkForPortType(Definition definition,
                                                                      QName portType) {
    for (PartnerLinkType type : getPartnerLinkTypes(definition)) {
      List<Role> roles = type.getRoles();
      for (int i = 0; i < roles.size(); i++) {
        if (portType.equals(roles.get(i).getPortTypeName())) {
          Role other = null;
          for (int j = 0; j < roles.size(); j++) {
            if (j != i) {
              other = roles.get(j);
              break;
            }
          }
          return new Pair<PartnerLinkType, Role>(type, other);
        }
      }
    }
    return null;
  }

  private static PartnerLinkType toPartnerLinkType(Element el, Definition definition) {
    PartnerLinkType type = new PartnerLinkType();
    type.setElementType(new QName(el.getNamespaceURI(), localName(el)));
    String name = el.getAttribute("name");
    type.setName(new QName(definition.getTargetNamespace(), name));
    for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && ROLE.equals(localName(n))) {
        Element roleEl = (Element)n;
        Role role = new Role();
        role.setName(roleEl.getAttribute("name"));
        String ptName = roleEl.getAttribute("portType");
        // BPEL 1.1 names the port type in a child element instead of an attribute.
        if (ptName.length() == 0) {
          for (Node c = roleEl.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element && "portType".equals(localName(c))) {
              ptName = ((Element)c).getAttribute("name");
              break;
            }
          }
        }
        role.setPortTypeName(resolve(roleEl, ptName));
        type.getRoles().add(role);
      }
    }
    return type;
  }

  private static QName resolve(Element context, String prefixedName) {
    int colon = prefixedName.indexOf(':');
    String prefix = (colon < 0) ? null : prefixedName.substring(0, colon);
    String local = prefixedName.substring(colon + 1);
    String ns = context.lookupNamespaceURI(prefix);
    return new QName(ns == null ? "" : ns, local);
  }

  private static String localName(Node n) {
    return (n.getLocalName() != null) ? n.getLocalName() : n.getNodeName();
  }
}
