// Host example (not the IDE): where the IDE keeps settings between runs (its preferences file, the
// project and application files) and its Save All before exit.
package host;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.model.JProjectLibraries;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The IDE preferences live in one file (-Dhost.preferences.file, by default preferences.xml under
 * the IDE system folder); a project's properties and libraries in DIR/.ide/project.xml, the
 * application's properties in DIR/.ide/application.xml (hidden, so no scan of the project folder
 * takes them for documents). Each is an XML copy of the HashStructure (strings, booleans, numbers,
 * URLs, nested structures and lists).
 */
public final class Settings {
  private Settings() {}

  /** The IDE preferences file. */
  public static File preferencesFile() {
    String f = System.getProperty("host.preferences.file");
    if (f != null) return new File(f);
    return new File(new File(oracle.ide.ExtensionRegistry.getExtensionRegistry().getSystemDirectory("oracle.ide").getPath()), "preferences.xml");
  }

  /** Reads the IDE preferences the last run saved. */
  public static void loadPreferences() {
    Element root = read(preferencesFile());
    if (root != null) readHash(root, oracle.ide.config.Preferences.getPreferences().getProperties());
  }

  /** Reads the project's and its application's settings and libraries as saved by an earlier run. */
  public static void loadProject(Project p, Workspace ws) {
    Element root = read(projectFile(p));
    if (root != null) {
      readHash(child(root, "properties"), p.getProperties());
      JProjectLibraries libs = JProjectLibraries.getInstance(p);
      NodeList ls = root.getElementsByTagName("library");
      for (int i = 0; i < ls.getLength(); i++) libs.addLibrary(((Element) ls.item(i)).getAttribute("name"));
    }
    Element app = ws == null ? null : read(new File(projectFile(p).getParentFile(), "application.xml"));
    if (app != null) readHash(child(app, "properties"), ws.getProperties());
  }

  /**
   * Save All, as before the IDE exits: every open node with unsaved edits, then the project and
   * application files and the preferences.
   */
  public static void saveAll(Project p, Workspace ws, PrintStream out) {
    for (Node n : oracle.ide.model.NodeFactory.getCachedNodes()) {
      if (!n.isDirty() && !(n instanceof oracle.ide.model.TextNode && edited((oracle.ide.model.TextNode) n))) continue;
      try {
        n.save();
        out.println("saved " + n.getLongLabel());
      } catch (Exception e) {
        out.println("save " + n.getLongLabel() + ": " + e);
      }
    }
    saveSettings(p, ws, out);
    oracle.jdeveloper.deploy.dt.DeploymentProfiles.saveAll();
  }

  /** Writes the project's and application's settings and the IDE preferences to their files. */
  public static void saveSettings(Project p, Workspace ws, PrintStream out) {
    if (p != null) {
      Document d = newDocument("project");
      writeHash(p.getProperties(), add(d.getDocumentElement(), "properties"));
      Element libs = add(d.getDocumentElement(), "libraries");
      for (JLibrary l : JProjectLibraries.getInstance(p).getLibraries()) add(libs, "library").setAttribute("name", l.getName());
      write(d, projectFile(p), out);
    }
    if (p != null && ws != null) {
      Document d = newDocument("application");
      writeHash(ws.getProperties(), add(d.getDocumentElement(), "properties"));
      write(d, new File(projectFile(p).getParentFile(), "application.xml"), out);
    }
    Document d = newDocument("preferences");
    writeHash(oracle.ide.config.Preferences.getPreferences().getProperties(), d.getDocumentElement());
    write(d, preferencesFile(), out);
  }

  /** A text buffer whose text differs from its file (an edit made through the buffer itself). */
  private static boolean edited(oracle.ide.model.TextNode n) {
    if (!n.isBufferEdited() || n.getURL() == null || !"file".equals(n.getURL().getProtocol())) return false;
    try {
      File f = new File(n.getURL().toURI());
      return f.isFile() && !new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8").equals(n.getText());
    } catch (Exception e) {
      return false;
    }
  }

  private static File projectFile(Project p) {
    return new File(p.getBaseDirectoryFile(), ".ide" + File.separator + "project.xml");
  }

  private static Element read(File f) {
    if (!f.isFile()) return null;
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
    } catch (Exception e) {
      System.out.println("settings " + f + ": not read: " + e);
      return null;
    }
  }

  private static Document newDocument(String root) {
    try {
      Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      d.appendChild(d.createElement(root));
      return d;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static void write(Document d, File f, PrintStream out) {
    try {
      f.getAbsoluteFile().getParentFile().mkdirs();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(d), new StreamResult(f));
    } catch (Exception e) {
      out.println("settings " + f + ": not saved: " + e);
    }
  }

  private static Element add(Element parent, String name) {
    Element e = parent.getOwnerDocument().createElement(name);
    parent.appendChild(e);
    return e;
  }

  private static Element child(Element parent, String name) {
    NodeList l = parent.getElementsByTagName(name);
    return l.getLength() == 0 ? parent.getOwnerDocument().createElement(name) : (Element) l.item(0);
  }

  private static void writeHash(HashStructure h, Element to) {
    for (String k : h.keySet()) {
      Element v = value(h.get(k), to);
      if (v != null) v.setAttribute("k", k);
    }
  }

  /** One value as an element of its type; null (left out) for a value of another kind. */
  private static Element value(Object o, Element to) {
    String t = o instanceof HashStructure ? "hash" : o instanceof ListStructure ? "list" : o instanceof Boolean ? "boolean"
      : o instanceof Integer ? "int" : o instanceof Long ? "long" : o instanceof URL ? "url" : o instanceof String ? "string" : null;
    if (t == null) return null;
    Element v = add(to, "v");
    v.setAttribute("t", t);
    if (o instanceof HashStructure) writeHash((HashStructure) o, v);
    else if (o instanceof ListStructure) for (Object e : (ListStructure) o) value(e, v);
    else v.setTextContent(o.toString());
    return v;
  }

  private static void readHash(Element from, HashStructure h) {
    for (org.w3c.dom.Node n = from.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ((Element) n).hasAttribute("k")) h.put(((Element) n).getAttribute("k"), value((Element) n));
  }

  private static Object value(Element v) {
    String t = v.getAttribute("t"), s = v.getTextContent();
    if (t.equals("hash")) {
      HashStructure h = HashStructure.newInstance();
      readHash(v, h);
      return h;
    }
    if (t.equals("list")) {
      ListStructure l = ListStructure.newInstance();
      for (org.w3c.dom.Node n = v.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element) l.add(value((Element) n));
      return l;
    }
    try {
      return t.equals("boolean") ? Boolean.valueOf(s) : t.equals("int") ? (Object) Integer.valueOf(s) : t.equals("long") ? (Object) Long.valueOf(s)
        : t.equals("url") ? (Object) new URL(s) : s;
    } catch (Exception e) {
      return s;
    }
  }
}
