// Stand-in for the IDE host API (oracle.ide.model.Recognizer): only the members the plug-in calls.
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.net.URLFileSystem;

/** Decides which Node class stands for a URL: by registered recognizers, then by extension. */
public abstract class Recognizer {
  private static final Map<String, Class> byExtension = new HashMap<String, Class>();
  private static final List<Recognizer> recognizers = new ArrayList<Recognizer>();
  private static final List<Recognizer> lowPriority = new ArrayList<Recognizer>();
  private static final Map<Class, DocumentInfo> documentInfos = new HashMap<Class, DocumentInfo>();

  public abstract Class recognize(URL url);

  public static synchronized void mapExtensionToClass(String extension, Class type) {
    byExtension.put(extension.toLowerCase(), type);
  }

  public static synchronized void registerRecognizer(Recognizer r) { recognizers.add(r); }
  public static synchronized void registerLowPriorityRecognizer(Recognizer r) { lowPriority.add(r); }

  public static synchronized void registerDocumentInfo(Class type, DocumentInfo info) { documentInfos.put(type, info); }
  public static synchronized DocumentInfo getDocumentInfo(Class type) { return documentInfos.get(type); }

  /** The node class for a URL: a registered one, else XMLSourceNode for .xml files, TextNode for other files and Node for folders. */
  public static synchronized Class recognizeURL(URL url) {
    if (url == null) return null;
    for (Recognizer r : recognizers) {
      Class c = r.recognize(url);
      if (c != null) return c;
    }
    String name = URLFileSystem.getFileName(url).toLowerCase();
    int dot = name.lastIndexOf('.');
    Class c = null;
    // longest registered suffix wins (".wsdl", ".proxy", "-jaxws.xml"...)
    int best = -1;
    for (Map.Entry<String, Class> e : byExtension.entrySet()) {
      if (name.endsWith(e.getKey()) && e.getKey().length() > best) {
        best = e.getKey().length();
        c = e.getValue();
      }
    }
    if (c != null) return c;
    for (Recognizer r : lowPriority) {
      c = r.recognize(url);
      if (c != null) return c;
    }
    if (url.getPath().endsWith("/")) return Node.class;
    // XML documents get an XML model
    if (name.endsWith(".xml")) return oracle.bali.xml.addin.XMLSourceNode.class;
    // Java sources get the Java source node
    if (name.endsWith(".java")) return oracle.jdeveloper.model.JavaSourceNode.class;
    return TextNode.class;
  }
}
