// Host example (not WebLogic): a plain stand-in of a WebLogic server, its runtime views answered from
// the archives deployed to its folder (-Dhost.server.dir; --deploy copies archives there).
package host;

import java.io.File;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.weblogic.connection.WeblogicPresentationType;
import oracle.rc.asadapter.weblogic.mbean.WeblogicServerMBeanModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import weblogic.management.mbeanservers.runtime.RuntimeServiceMBean;
import weblogic.management.runtime.ApplicationRuntimeMBean;
import weblogic.management.runtime.ServerRuntimeMBean;
import weblogic.management.runtime.WseePortRuntimeMBean;
import weblogic.management.runtime.WseeRuntimeMBean;

/**
 * Each WAR in the server folder is an application named after the file; its web services are the
 * port components of WEB-INF/webservices.xml and the servlets of web.xml whose class is annotated
 * as a web service or provider, each at the context root (weblogic.xml's, else the application name)
 * followed by its servlet's URL pattern.
 */
public final class WebLogicServer {
  private WebLogicServer() {}

  /** The server folder: -Dhost.server.dir, else "server" in the IDE system folder. */
  public static File folder() {
    String dir = System.getProperty("host.server.dir");
    if (dir != null) return new File(dir);
    return new File(new File(oracle.ide.ExtensionRegistry.getExtensionRegistry().getSystemDirectory("host").getPath()), "server");
  }

  /** Makes the server's runtime views (the server MBean model and its JMX connection) those of every connection. */
  public static void install() {
    AppServerConnection.registerPresentation(WeblogicPresentationType.SERVER_MBEAN_MODEL,
      new AppServerConnection.Supplier<WeblogicServerMBeanModel>() {
        public WeblogicServerMBeanModel create(AppServerConnection c) {
          return new WeblogicServerMBeanModel() {
            public RuntimeServiceMBean getRuntimeService() {
              return new RuntimeServiceMBean() {
                public ServerRuntimeMBean getServerRuntime() {
                  return new ServerRuntimeMBean() {
                    public ApplicationRuntimeMBean[] getApplicationRuntimes() { return applications(folder()); }
                  };
                }
              };
            }
          };
        }
      });
    AppServerConnection.registerPresentation(WeblogicPresentationType.JSR160_RUNTIME,
      new AppServerConnection.Supplier<javax.management.MBeanServerConnection>() {
        // Every connection gets this JVM's own platform MBean server, whichever server it names,
        // while a real WebLogic JSR-160 connection reaches the runtime MBean server of the remote
        // server.
        public javax.management.MBeanServerConnection create(AppServerConnection c) { return ManagementFactory.getPlatformMBeanServer(); }
      });
  }

  /** The applications deployed to the folder: one for each WAR. */
  static ApplicationRuntimeMBean[] applications(File folder) {
    List<ApplicationRuntimeMBean> apps = new ArrayList<ApplicationRuntimeMBean>();
    File[] files = folder.listFiles();
    if (files != null) {
      java.util.Arrays.sort(files);
      for (File f : files) {
        // Only .war files become applications here, while a real WebLogic server also deploys EAR
        // files and exploded archive folders.
        if (!f.getName().endsWith(".war")) continue;
        final String name = f.getName().substring(0, f.getName().length() - 4);
        final WseeRuntimeMBean[] services = services(f, name);
        apps.add(new ApplicationRuntimeMBean() {
          public String getApplicationName() { return name; }
          public WseeRuntimeMBean[] getWseeRuntimes() { return services; }
        });
      }
    }
    return apps.toArray(new ApplicationRuntimeMBean[apps.size()]);
  }

  private static WseeRuntimeMBean[] services(File war, String appName) {
    List<WseeRuntimeMBean> out = new ArrayList<WseeRuntimeMBean>();
    try {
      ZipFile zip = new ZipFile(war);
      URLClassLoader classes = new URLClassLoader(new URL[] { new URL("jar:" + war.toURI() + "!/WEB-INF/classes/") },
                                                  WebLogicServer.class.getClassLoader());
      try {
        Document weblogic = read(zip, "WEB-INF/weblogic.xml");
        String root = weblogic == null ? "" : text(weblogic.getDocumentElement(), "context-root");
        root = "/" + (root.isEmpty() ? appName : root.replaceFirst("^/", ""));
        Document web = read(zip, "WEB-INF/web.xml");
        Map<String, String> servletClasses = new LinkedHashMap<String, String>();
        Map<String, String> patterns = new LinkedHashMap<String, String>();
        if (web != null) {
          for (Element s : children(web.getDocumentElement(), "servlet"))
            servletClasses.put(text(s, "servlet-name"), text(s, "servlet-class"));
          for (Element m : children(web.getDocumentElement(), "servlet-mapping"))
            patterns.put(text(m, "servlet-name"), text(m, "url-pattern"));
        }
        Document ws = read(zip, "WEB-INF/webservices.xml");
        if (ws != null) {
          for (Element d : children(ws.getDocumentElement(), "webservice-description")) {
            for (Element pc : children(d, "port-component")) {
              String servlet = text(pc, "servlet-link");
              if (patterns.containsKey(servlet)) out.add(service(text(d, "webservice-description-name"), root + patterns.get(servlet)));
              servletClasses.remove(servlet);
            }
          }
        }
        for (Map.Entry<String, String> s : servletClasses.entrySet()) {
          String serviceName = annotatedServiceName(classes, s.getValue());
          if (serviceName != null && patterns.containsKey(s.getKey())) out.add(service(serviceName, root + patterns.get(s.getKey())));
        }
      } finally {
        classes.close();
        zip.close();
      }
    } catch (Exception e) {
      System.out.println("[server] " + war.getName() + ": " + e);
    }
    return out.toArray(new WseeRuntimeMBean[out.size()]);
  }

  /** The service name of a class annotated @WebService or @WebServiceProvider (its serviceName, else the class name + "Service"); else null. */
  private static String annotatedServiceName(ClassLoader loader, String className) {
    Class<?> c;
    try {
      c = Class.forName(className, false, loader);
    } catch (Throwable t) {
      return null;
    }
    String name = null;
    javax.jws.WebService ws = c.getAnnotation(javax.jws.WebService.class);
    javax.xml.ws.WebServiceProvider wsp = c.getAnnotation(javax.xml.ws.WebServiceProvider.class);
    if (ws != null) name = ws.serviceName();
    else if (wsp != null) name = wsp.serviceName();
    else return null;
    return name.isEmpty() ? c.getSimpleName() + "Service" : name;
  }

  private static WseeRuntimeMBean service(final String name, final String uri) {
    final WseePortRuntimeMBean port = new WseePortRuntimeMBean() {
      // Every port reports http here, while a real server reports the transport each port is
      // configured with, such as https.
      public String getTransportProtocolType() { return "http"; }
    };
    return new WseeRuntimeMBean() {
      public String getWebserviceDescriptionName() { return name; }
      public String getURI() { return uri; }
      public WseePortRuntimeMBean[] getPorts() { return new WseePortRuntimeMBean[] { port }; }
    };
  }

  private static Document read(ZipFile zip, String entry) throws Exception {
    ZipEntry e = zip.getEntry(entry);
    if (e == null) return null;
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    InputStream in = zip.getInputStream(e);
    try {
      return f.newDocumentBuilder().parse(in);
    } finally {
      in.close();
    }
  }

  private static List<Element> children(Element parent, String localName) {
    List<Element> out = new ArrayList<Element>();
    NodeList l = parent.getElementsByTagNameNS("*", localName);
    for (int i = 0; i < l.getLength(); i++) out.add((Element) l.item(i));
    return out;
  }

  private static String text(Element parent, String localName) {
    List<Element> l = children(parent, localName);
    return l.isEmpty() ? "" : l.get(0).getTextContent().trim();
  }
}
