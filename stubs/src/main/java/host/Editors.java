// Host example (not the IDE): the IDE's editors and refactoring as the start opens them
// (--caret, --menu, --insight, --edit, --refactor).
package host;

import java.awt.Component;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.editor.BasicEditorPane;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.expression.SourceAnnotationExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.annotation.insight.InspectorAdaptingCodeInsight;
import oracle.jdeveloper.annotation.inspector.ValueTypeAdapter;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.insight.InsightProviders;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.criteria.MoveClassesCriteria;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wsdl.controls.AIPRecord;
import oracle.jdevimpl.webservices.wsdl.panel.ProjectPlatformCallBack;
import oracle.jdevimpl.webservices.wsdl.panel.WebServicePlatform;
import oracle.jdevimpl.webservices.wsdl.relationship.AIPCallBack;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/** The code editor with its context menu and insight, the XML and WSDL editors, and refactoring. */
public final class Editors {
  private Editors() {}

  /** Shows the first opened Java file in a code editor (caret at TEXT), clicks the context-menu item at PATH; returns the editor's context, null on failure. */
  public static Context codeEditor(ExtensionHost host, Context ctx, List<File> files, String caret, String menu, PrintStream out) throws Exception {
    File src = null;
    for (File f : files) if (src == null && f.getName().endsWith(".java")) src = f;
    if (src == null) {
      out.println("code editor: no Java file opened");
      return null;
    }
    Node node = NodeFactory.findOrCreateOrFail(URLFactory.newFileURL(src.getAbsolutePath()));
    Context ec = new Context(ctx.getWorkspace(), ctx.getProject(), node);
    CodeEditor editor = (CodeEditor) EditorManager.getEditorManager().openEditorInFrame(CodeEditor.class, ec);
    ec.setView(editor);
    BasicEditorPane pane = editor.getFocusedEditorPane();
    if (caret != null) {
      int at = pane.getText().indexOf(caret);
      if (at < 0) {
        out.println("code editor: '" + caret + "' not found in " + src.getName());
        return null;
      }
      pane.setCaretPosition(at);
    }
    out.println("code editor: " + src.getName() + ", caret at offset " + pane.getCaretPosition());
    // a right click at the caret: the listeners fill the editor's context menu (some search in the background)
    ContextMenu cm = EditorManager.getEditorManager().getContextMenu();
    cm.show(ec);
    List<JMenuItem> items = new ArrayList<JMenuItem>();
    List<String> paths = new ArrayList<String>();
    long end = System.currentTimeMillis() + Long.getLong("host.wait", 120L).longValue() * 1000L;
    // as a user waits: until the item is there, or the menu stays the same once its searches ended
    for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
      ExtensionHost.awaitBackgroundWork(Math.max(1L, end - System.currentTimeMillis()));
      Thread.sleep(200L);
      java.awt.EventQueue.invokeAndWait(new Runnable() { public void run() {} });
      List<String> before = new ArrayList<String>(paths);
      items.clear();
      paths.clear();
      menuItems(cm.getGUI().getComponents(), "", items, paths);
      if (menu != null && paths.contains(menu) && items.get(paths.indexOf(menu)).isEnabled()) break;
      boolean searching = false;
      for (Thread t : Thread.getAllStackTraces().keySet()) searching |= t.isAlive() && t.getName().equals("index query");
      quiet = searching || !paths.equals(before) ? 0 : quiet + 1;
    }
    JMenuItem chosen = null;
    for (int i = 0; i < items.size(); i++) {
      out.println("[menu] " + paths.get(i) + (items.get(i).isEnabled() ? "" : " (disabled)"));
      if (paths.get(i).equals(menu) && items.get(i).isEnabled()) chosen = items.get(i);
    }
    if (menu != null) {
      if (chosen == null) out.println("menu: no enabled item '" + menu + "'");
      else {
        final JMenuItem item = chosen;
        java.awt.EventQueue.invokeAndWait(new Runnable() { public void run() { item.doClick(); } });
        out.println("menu: clicked " + menu);
      }
    }
    cm.hide();
    return menu != null && chosen == null ? null : ec;
  }

  /** The menu's items by their label path (a submenu's items under its label). */
  private static void menuItems(Component[] cs, String prefix, List<JMenuItem> items, List<String> paths) {
    for (Component c : cs) {
      if (c instanceof JMenu) menuItems(((JMenu) c).getMenuComponents(), prefix + ((JMenu) c).getText() + "/", items, paths);
      else if (c instanceof JMenuItem) {
        items.add((JMenuItem) c);
        paths.add(prefix + ((JMenuItem) c).getText());
      }
    }
  }

  /** Prints the insight choices for each annotation element value in the opened files. */
  public static boolean insight(ExtensionHost host, Context ctx, List<File> files, PrintStream out) {
    boolean ok = true;
    for (File f : files) {
      if (!f.getName().endsWith(".java")) continue;
      int found = 0;
      try {
        SourceClass c = JavaManager.getInstance(ctx.getProject()).getSourceFile(f.toURI().toURL()).getSourcePrimaryClass();
        List<SourceHasModifiers> elements = new ArrayList<SourceHasModifiers>();
        elements.add(c);
        elements.addAll(c.getSourceFieldDeclarations());
        for (SourceMethod m : c.getSourceMethods()) {
          elements.add(m);
          elements.addAll(m.getSourceParameters());
        }
        for (SourceHasModifiers e : elements)
          for (SourceAnnotation a : e.getSourceAnnotations()) found += insight(f.getName(), a, out);
        if (found == 0) out.println("insight " + f.getName() + ": no annotation value with choices");
      } catch (Exception e) {
        out.println(f.getName() + ": insight failed: " + e);
        ok = false;
      }
    }
    return ok;
  }

  /** Asks the registered annotation value providers for the choices of each element value of an annotation. */
  private static int insight(String file, SourceAnnotation a, PrintStream out) {
    int found = 0;
    JavaType type = a.getAnnotationType();
    if (type == null) return 0;
    for (SourceExpression arg : a.getArgumentList().getOperands()) {
      String element = "value";
      SourceExpression value = arg;
      if (arg instanceof SourceAssignmentExpression) {
        element = arg.getFirstOperand().getText();
        value = arg.getSecondOperand();
      }
      if (value instanceof SourceAnnotationExpression) found += insight(file, ((SourceAnnotationExpression) value).getSourceAnnotation(), out);
      for (SourceElement v : value.getOperands()) // array values: each nested annotation
        if (v instanceof SourceAnnotationExpression) found += insight(file, ((SourceAnnotationExpression) v).getSourceAnnotation(), out);
      for (Object p : InsightProviders.getAnnotationElementValueProviders()) {
        ValueTypeAdapter adapter = p instanceof InspectorAdaptingCodeInsight ?
            ((InspectorAdaptingCodeInsight) p).getAdapter(type.getQualifiedName(), element) : null;
        Pair<String, Object>[] choices = adapter == null ? null : adapter.getListItems(a, value);
        if (choices == null) continue;
        List<String> labels = new ArrayList<String>();
        for (Pair<String, Object> c : choices) labels.add(c.getFirst() + " -> " + c.getSecond());
        out.println("insight " + file + ": @" + type.getQualifiedName() + " " + element + " = " + value.getText() + ": " + labels);
        found++;
      }
    }
    return found;
  }

  /** Opens the opened files in their editors (a double click) and prints what the editors report. */
  public static boolean edit(ExtensionHost host, Context ctx, List<File> files, PrintStream out) {
    boolean ok = !files.isEmpty();
    for (File f : files) {
      Node node = NodeFactory.findOrCreateOrFail(URLFactory.newFileURL(f.getAbsolutePath()));
      Editor e = node == null ? null : EditorManager.getEditorManager().openDefaultEditorInFrame(new Context(ctx.getWorkspace(), ctx.getProject(), node));
      if (e == null) out.println("edit " + f.getName() + ": no editor");
      ok = ok && e != null && !(e instanceof XmlEditor && ((XmlEditor) e).problems > 0);
    }
    return ok;
  }

  /** The host's editor for a node with no editor of its own: the WSDL editor, the XML editor, the code editor. */
  public static Class defaultEditor(Node node) {
    if (node instanceof WSDLArtifactNode) return WsdlEditor.class;
    if (node instanceof XMLSourceNode) return XmlEditor.class;
    return node instanceof TextNode ? CodeEditor.class : null;
  }

  /** The XML editor: checks the document against the grammar its node type gives and prints each problem. */
  public static class XmlEditor extends CodeEditor {
    int problems;

    public void open() {
      super.open();
      final Node node = getContext().getNode();
      if (!(node instanceof XMLSourceNode)) return;
      GrammarProvider g = ((XMLSourceNode) node).createGrammarProvider(new JDevXmlContext(getContext()));
      final String name = URLFileSystem.getFileName(node.getURL());
      ErrorHandler h = new ErrorHandler() {
        public void warning(SAXParseException e) { problem(e); }
        public void error(SAXParseException e) { problem(e); }
        public void fatalError(SAXParseException e) { problem(e); }
        private void problem(SAXParseException e) {
          problems++;
          System.out.println("[xml editor] " + name + ":" + e.getLineNumber() + ":" + e.getColumnNumber() + ": " + e.getMessage());
        }
      };
      try {
        org.xml.sax.InputSource in = new org.xml.sax.InputSource(new java.io.StringReader(getFocusedEditorPane().getText()));
        in.setSystemId(node.getURL().toExternalForm());
        // one grammar importing each schema: two schemas of one namespace both count
        StringBuilder schemas = new StringBuilder();
        for (URL u : g instanceof SchemaGrammarProvider ? ((SchemaGrammarProvider) g).getSchemas() : new ArrayList<URL>())
          schemas.append("<import namespace='").append(javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
              .parse(u.toExternalForm()).getDocumentElement().getAttribute("targetNamespace")).append("' schemaLocation='").append(u).append("'/>");
        if (schemas.length() == 0) {
          javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
          f.setNamespaceAware(true);
          javax.xml.parsers.DocumentBuilder b = f.newDocumentBuilder();
          b.setErrorHandler(h);
          b.parse(in);
        } else {
          javax.xml.validation.SchemaFactory sf = javax.xml.validation.SchemaFactory.newInstance(javax.xml.XMLConstants.W3C_XML_SCHEMA_NS_URI);
          sf.setFeature("http://apache.org/xml/features/honour-all-schemaLocations", true);
          javax.xml.validation.Validator v = sf.newSchema(new javax.xml.transform.stream.StreamSource(new java.io.StringReader(
              "<schema xmlns='http://www.w3.org/2001/XMLSchema'>" + schemas + "</schema>"))).newValidator();
          v.setErrorHandler(h);
          v.validate(new javax.xml.transform.sax.SAXSource(in));
        }
      } catch (SAXParseException e) {
        // printed by the handler
      } catch (Exception e) {
        problems++;
        System.out.println("[xml editor] " + name + ": " + e);
      }
      System.out.println("[xml editor] " + name + " (" + node.getClass().getSimpleName() + "): grammar " + g.getNamespaces() + ", " + problems + " problem(s)");
    }
  }

  /** The WSDL editor: an XML editor that asks the WSDL-editor callbacks for the project's platform and the related artifacts. */
  public static class WsdlEditor extends XmlEditor {
    public void open() {
      super.open();
      JDevXmlContext xc = new JDevXmlContext(getContext());
      ProjectPlatformCallBack p = ProjectPlatformCallBack.PLATFROM_UTILS;
      WebServicePlatform wp = p == null ? null : p.getWebServicePlatform(xc);
      System.out.println("[wsdl editor] platform: " + (p == null ? "no callback registered" : wp == null ? "none" : wp.getPlatform()));
      AIPCallBack a = AIPCallBack.DAF_ANALYZER;
      if (a == null) System.out.println("[wsdl editor] related artifacts: no callback registered");
      else for (AIPRecord r : a.convertDafListToAIPRecord(xc, false))
        System.out.println("[wsdl editor] related artifact: " + r.getLabel() + " " + r.getSeverity() + " " + r.getURL());
    }
  }

  /** Runs a refactoring: move CLASS NEWCLASS, or rename-method CLASS METHOD NEWNAME. */
  public static boolean refactor(ExtensionHost host, Context ctx, List<String> args, PrintStream out) {
    String kind = args.isEmpty() ? "" : args.get(0);
    if (!(kind.equals("move") && args.size() == 3 || kind.equals("rename-method") && args.size() == 4) || ctx.getProject() == null) {
      out.println("refactor: needs --project and: move CLASS NEWCLASS | rename-method CLASS METHOD NEWNAME");
      return false;
    }
    // the project's web descriptors are open in the IDE: the handlers find them as nodes
    URL webInf = URLFactory.newDirURL(J2eeSettings.getInstance(ctx.getProject()).getHtmlRootDirectory(), "WEB-INF");
    for (URL u : URLFileSystem.exists(webInf) ? URLFileSystem.list(webInf) : new URL[0])
      if (u.getPath().endsWith(".xml")) NodeFactory.findOrCreateOrFail(u);
    JavaManager jm = JavaManager.getJavaManager(ctx.getProject());
    JavaClass jc = jm.getClass(args.get(1));
    if (jc == null) {
      out.println("refactor: no class " + args.get(1) + " in the project");
      return false;
    }
    RefactoringManager rm = RefactoringManager.getRefactoringManager();
    if (kind.equals("move")) {
      String from = args.get(1), to = args.get(2);
      MoveClassesCriteria move = new MoveClassesCriteria(false, true, null, null);
      move.addClassMove(jm, pkg(from), from.substring(from.lastIndexOf('.') + 1), pkg(to), to.substring(to.lastIndexOf('.') + 1));
      rm.moveClasses(ctx, move, false);
    } else {
      JavaMethod method = null;
      for (Object o : jc.getDeclaredMethods())
        if (method == null && ((JavaMethod) o).getName().equals(args.get(2))) method = (JavaMethod) o;
      if (method == null) {
        out.println("refactor: no method " + args.get(2) + " in " + args.get(1));
        return false;
      }
      JavaType[] types = method.getParameterTypes();
      String[] params = new String[types.length];
      for (int i = 0; i < types.length; i++) params[i] = types[i].getQualifiedName();
      rm.renameMethod(ctx, args.get(1), args.get(2), args.get(3), params);
    }
    out.println("refactor " + args + ": done");
    return true;
  }

  private static String pkg(String qname) {
    return qname.lastIndexOf('.') < 0 ? "" : qname.substring(0, qname.lastIndexOf('.'));
  }
}
