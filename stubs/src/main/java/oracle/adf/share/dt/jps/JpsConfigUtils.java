// Stand-in for the ADF design-time security helpers (oracle.adf.share.dt.jps.JpsConfigUtils): only the members the plug-in calls.
package oracle.adf.share.dt.jps;

import java.io.File;
import java.io.OutputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.net.URLFileSystem;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.v11_1.config.jaxb.JpsConfig;
import oracle.security.jps.v11_1.config.jaxb.JpsContextType;
import oracle.security.jps.v11_1.config.jaxb.PropertyType;
import oracle.security.jps.v11_1.config.jaxb.ServiceInstanceRefType;
import oracle.security.jps.v11_1.config.jaxb.ServiceInstanceType;
import oracle.security.jps.v11_1.config.jaxb.ServiceProviderType;
import oracle.security.jps.v11_1.config.jaxb.ServiceType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Reads, edits and writes jps-config.xml files, and opens their credential store. */
public final class JpsConfigUtils {
  public static final String NS = "http://xmlns.oracle.com/oracleas/schema/11/jps-config-11_1.xsd";
  private static final String CREDSTORE = "credstore";

  private JpsConfigUtils() {}

  public static JpsConfig createDefaultConfig(String appName) {
    JpsConfig config = new JpsConfig();
    addJpsContext(config, appName, true);
    return config;
  }

  public static JpsContextType getDefaultJpsContext(JpsConfig config) {
    JpsContextType c = getJpsContext(config, config.getDefaultContext());
    return c != null || config.getJpsContexts().isEmpty() ? c : config.getJpsContexts().get(0);
  }

  public static JpsContextType getJpsContext(JpsConfig config, String name) {
    for (JpsContextType c : config.getJpsContexts()) if (c.getName() != null && c.getName().equals(name)) return c;
    return null;
  }

  public static JpsContextType addJpsContext(JpsConfig config, String name, boolean isDefault) {
    JpsContextType c = new JpsContextType();
    c.setName(name);
    config.getJpsContexts().add(c);
    if (isDefault) config.setDefaultContext(name);
    return c;
  }

  public static ServiceProviderType getServiceProvider(JpsConfig config, String name) {
    for (ServiceProviderType p : config.getServiceProviders()) if (name.equals(p.getName())) return p;
    return null;
  }

  public static ServiceInstanceType getServiceInstance(JpsConfig config, String name) {
    for (ServiceInstanceType i : config.getServiceInstances()) if (name.equals(i.getName())) return i;
    return null;
  }

  public static ServiceProviderType addServiceProvider(JpsConfig config, String name, String className,
                                                       ServiceType type, String description) {
    ServiceProviderType p = new ServiceProviderType();
    p.setName(name);
    p.setClazz(className);
    p.setType(type);
    p.setDescription(description);
    config.getServiceProviders().add(p);
    return p;
  }

  public static ServiceInstanceType addServiceInstance(JpsConfig config, String name, ServiceProviderType provider) {
    ServiceInstanceType i = new ServiceInstanceType();
    i.setName(name);
    i.setProvider(provider);
    config.getServiceInstances().add(i);
    return i;
  }

  public static PropertyType getProperty(ServiceInstanceType instance, String name) {
    for (PropertyType p : instance.getProperty()) if (name.equals(p.getName())) return p;
    return null;
  }

  public static PropertyType addProperty(ServiceInstanceType instance, String name, String value) {
    PropertyType p = getProperty(instance, name);
    if (p == null) {
      p = new PropertyType();
      p.setName(name);
      instance.getProperty().add(p);
    }
    p.setValue(value);
    return p;
  }

  public static void addServiceInstanceToJpsContext(JpsContextType context, ServiceInstanceType instance) {
    for (ServiceInstanceRefType r : context.getServiceInstanceRef()) if (r.getRef() == instance) return;
    ServiceInstanceRefType r = new ServiceInstanceRefType();
    r.setRef(instance);
    context.getServiceInstanceRef().add(r);
  }

  /** Adds the file credential store ("credstore", location "./") to the default context. */
  public static void addCredentialStore(JpsConfig config) {
    ServiceProviderType p = getServiceProvider(config, CREDSTORE + ".provider");
    if (p == null)
      p = addServiceProvider(config, CREDSTORE + ".provider", "oracle.security.jps.internal.credstore.ssp.SspCredentialStoreProvider",
                             ServiceType.CREDENTIAL_STORE, "Credential Store Service Provider");
    ServiceInstanceType i = getServiceInstance(config, CREDSTORE);
    if (i == null) {
      i = addServiceInstance(config, CREDSTORE, p);
      addProperty(i, "location", "./");
    }
    JpsContextType c = getDefaultJpsContext(config);
    if (c != null) addServiceInstanceToJpsContext(c, i);
  }

  public static JpsConfig readJpsConfigFromFile(URL url) {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      Document doc = f.newDocumentBuilder().parse(URLFileSystem.openInputStream(url));
      JpsConfig config = new JpsConfig();
      Element root = doc.getDocumentElement();
      for (Element sp : all(root, "serviceProvider")) {
        ServiceType t = null;
        try { t = ServiceType.valueOf(sp.getAttribute("type")); } catch (IllegalArgumentException e) { }
        Element d = first(sp, "description");
        addServiceProvider(config, sp.getAttribute("name"), sp.getAttribute("class"), t, d == null ? null : d.getTextContent());
      }
      for (Element si : all(root, "serviceInstance")) {
        ServiceInstanceType i = addServiceInstance(config, si.getAttribute("name"), getServiceProvider(config, si.getAttribute("provider")));
        for (Element p : all(si, "property")) addProperty(i, p.getAttribute("name"), p.getAttribute("value"));
      }
      Element contexts = first(root, "jpsContexts");
      for (Element jc : all(root, "jpsContext")) {
        JpsContextType c = addJpsContext(config, jc.getAttribute("name"), false);
        for (Element r : all(jc, "serviceInstanceRef")) {
          ServiceInstanceType i = getServiceInstance(config, r.getAttribute("ref"));
          if (i != null) addServiceInstanceToJpsContext(c, i);
        }
      }
      if (contexts != null && contexts.hasAttribute("default")) config.setDefaultContext(contexts.getAttribute("default"));
      return config;
    } catch (Exception ex) {
      return null;
    }
  }

  public static void writeJpsConfigToFile(JpsConfig config, URL url) {
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElementNS(NS, "jpsConfig");
      doc.appendChild(root);
      Element sps = add(root, "serviceProviders");
      for (ServiceProviderType p : config.getServiceProviders()) {
        Element e = add(sps, "serviceProvider");
        e.setAttribute("name", p.getName());
        if (p.getType() != null) e.setAttribute("type", p.getType().name());
        if (p.getClazz() != null) e.setAttribute("class", p.getClazz());
        if (p.getDescription() != null) add(e, "description").setTextContent(p.getDescription());
      }
      Element sis = add(root, "serviceInstances");
      for (ServiceInstanceType i : config.getServiceInstances()) {
        Element e = add(sis, "serviceInstance");
        e.setAttribute("name", i.getName());
        if (i.getProvider() instanceof ServiceProviderType) e.setAttribute("provider", ((ServiceProviderType) i.getProvider()).getName());
        for (PropertyType p : i.getProperty()) {
          Element pe = add(e, "property");
          pe.setAttribute("name", p.getName());
          pe.setAttribute("value", p.getValue());
        }
      }
      Element jcs = add(root, "jpsContexts");
      if (config.getDefaultContext() != null) jcs.setAttribute("default", config.getDefaultContext());
      for (JpsContextType c : config.getJpsContexts()) {
        Element e = add(jcs, "jpsContext");
        e.setAttribute("name", c.getName());
        for (ServiceInstanceRefType r : c.getServiceInstanceRef())
          if (r.getRef() instanceof ServiceInstanceType) add(e, "serviceInstanceRef").setAttribute("ref", ((ServiceInstanceType) r.getRef()).getName());
      }
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      URLFileSystem.mkdirs(URLFileSystem.getParent(url));
      OutputStream out = URLFileSystem.openOutputStream(url);
      try { t.transform(new DOMSource(doc), new StreamResult(out)); } finally { out.close(); }
    } catch (Exception ex) {
      throw new IllegalStateException(url.toExternalForm(), ex);
    }
  }

  /** The credential store of a jps-config.xml: a file in the folder its "location" names. */
  public static CredentialStore getCredentialStore(URL configURL) throws JpsException {
    JpsConfig config = readJpsConfigFromFile(configURL);
    String location = "./";
    if (config != null) {
      ServiceInstanceType i = getServiceInstance(config, CREDSTORE);
      PropertyType p = i == null ? null : getProperty(i, "location");
      if (p != null && p.getValue() != null) location = p.getValue();
    }
    File dir = new File(new File(URLFileSystem.getPlatformPathName(configURL)).getParentFile(), location);
    // In this stub credentials live in credstore.properties in that folder, while Oracle's
    // file-based credential store keeps them in a cwallet.sso wallet there.
    return new CredentialStore(new File(dir, "credstore.properties"));
  }

  private static Element add(Element parent, String name) {
    Element e = parent.getOwnerDocument().createElementNS(NS, name);
    parent.appendChild(e);
    return e;
  }

  private static java.util.List<Element> all(Element el, String localName) {
    java.util.List<Element> out = new java.util.ArrayList<Element>();
    org.w3c.dom.NodeList l = el.getElementsByTagNameNS("*", localName);
    for (int i = 0; i < l.getLength(); i++) out.add((Element) l.item(i));
    return out;
  }

  private static Element first(Element el, String localName) {
    java.util.List<Element> l = all(el, localName);
    return l.isEmpty() ? null : l.get(0);
  }
}
