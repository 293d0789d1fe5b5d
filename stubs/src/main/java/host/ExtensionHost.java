// The host example: starts the plug-in the way the IDE host does (manifest, addins, one command).
package host;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.deploy.DeployAddin;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Reads META-INF/extension.xml, creates and initializes each listed class that is in the build,
 * then runs one command:
 * <pre>
 *   --project DIR     the folder, opened as the active project
 *   --open FILE...    nodes put in the context (the first is the context node)
 *   --action ID       a host command id (56) or a command string (WS_VALIDATE_WSDL): update, then handleEvent;
 *                     repeated, the commands run in order (a shown window's toolbar button is clicked)
 *   --gallery ITEM    a gallery item of the manifest (WSDLDoc): the wizard's invoke
 *   --overview        the application overview of the project: each category's files, and the trackers' overlays
 *   --inspect         the property inspector's rows for the opened Java files (class, fields, methods, parameters);
 *                     --set ROW=VALUE (ROW: PROPERTY or ELEMENT:PROPERTY) edits a row
 *   --audit, --audit-fix  the audit rules over the opened files; with -fix, the quick fix of each problem
 *   --rename NAME     renames the context node's file (Delete, 20, that no controller takes deletes the selection)
 *   --run SERVER      run the context node on a server instance of that name (port: -Dhost.server.port)
 *   --migrate-from V  the project was saved by version V (905, 10.1.2, 10.1.3): the migrators update it
 *   --settings PAGE   Tools > Preferences at a settings page of the manifest (its label or class)
 *   --accept          no window opens: each dialog is answered as by a user who accepts what it proposes
 *                     (a wizard: Next through its pages, then Finish; a dialog: OK; a file chooser: cancelled)
 *   --set LABEL=VALUE, --select ITEM, --press BUTTON   typed input for the shown pages (see Dialogs)
 *   also --catalog, --caret, --menu, --insight, --edit, --refactor (Catalog, Editors), --deploy, --appserver (Deploy);
 *   --select CONNECTION/SCHEMA/PACKAGE selects a package of the database navigator (DatabaseNavigator)
 * </pre>
 * The IDE preferences, the project's settings and libraries are read at the start and saved, with
 * the edited files (Save All), before the host exits (see Settings).
 */
public final class ExtensionHost {
  /** Host command ids the extension's code names; the host owns their actions. */
  private static final int[] HOST_COMMANDS = { 12, 14, 18, 20, 47, 51, 56 };

  private final List<String> addins = new ArrayList<String>();
  private final List<String> deployAddins = new ArrayList<String>();
  private final Map<String, List<String>> controllers = new LinkedHashMap<String, List<String>>();
  private final Map<String, String> gallery = new LinkedHashMap<String, String>();
  private final Map<String, Object> instances = new LinkedHashMap<String, Object>();
  /**
   * The addins, deploy addins and indexers this JVM started (class -> object) and those that started
   * without failing: the IDE starts each once per JVM, so a later host reuses them.
   */
  private static final Map<String, Object> s_started = new LinkedHashMap<String, Object>();
  private static final java.util.Set<String> s_startedOk = new java.util.HashSet<String>();
  /** Controllers made with one model object: controller class -> the argument's class. */
  private final Map<String, String> controllerArgs = new LinkedHashMap<String, String>();
  /** URL stream handler factories and URL file-system helpers (protocol -> class) of the manifest. */
  private final List<String> urlHandlerFactories = new ArrayList<String>();
  private final Map<String, String> urlHelpers = new LinkedHashMap<String, String>();
  /** Indexers of the manifest (the index calls them for each file) and java.net URL handler packages. */
  private final List<String> indexers = new ArrayList<String>();
  private final List<String> urlHandlerPackages = new ArrayList<String>();
  /** Application overview categories of the manifest: category -> the class of its file provider. */
  private final Map<String, String> overviewProviders = new LinkedHashMap<String, String>();
  /** App-server navigator: the context providers and element factories of the manifest. */
  private final List<String> contextProviders = new ArrayList<String>();
  private final List<String> elementFactories = new ArrayList<String>();
  /** Settings pages of the manifest: page class -> scope ("ide" preferences or "application" properties). */
  private final Map<String, String> settingsPages = new LinkedHashMap<String, String>();
  /** The labels of the settings pages (page class -> label), as Tools > Preferences lists them. */
  private final Map<String, String> settingsLabels = new LinkedHashMap<String, String>();
  /** The host that started last: IdeSettings.showDialog opens its preferences dialog. */
  private static ExtensionHost s_current;
  /** Property inspector: the annotation property model factories of the manifest. */
  private final List<String> inspectorFactories = new ArrayList<String>();
  private final PrintStream out;

  public ExtensionHost(URL manifest, PrintStream out) throws Exception {
    this.out = out;
    InputStream in = manifest.openStream();
    Document doc;
    try {
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    } finally {
      in.close();
    }
    for (String list : new String[] { "addins", "editors" }) addins.addAll(texts(doc, list));
    deployAddins.addAll(texts(doc, "deploy-addins"));
    indexers.addAll(texts(doc, "indexers"));
    inspectorFactories.addAll(texts(doc, "property-inspector"));
    NodeList ps = doc.getElementsByTagName("url-handler-package");
    for (int i = 0; i < ps.getLength(); i++) urlHandlerPackages.add(ps.item(i).getTextContent().trim());
    NodeList cs = doc.getElementsByTagName("controller");
    for (int i = 0; i < cs.getLength(); i++) {
      org.w3c.dom.Element c = (org.w3c.dom.Element) cs.item(i);
      List<String> ids = new ArrayList<String>();
      NodeList as = c.getElementsByTagName("action");
      for (int j = 0; j < as.getLength(); j++) ids.add(((org.w3c.dom.Element) as.item(j)).getAttribute("id"));
      controllers.put(c.getAttribute("class"), ids);
      if (c.hasAttribute("arg")) controllerArgs.put(c.getAttribute("class"), c.getAttribute("arg"));
    }
    NodeList fs = doc.getElementsByTagName("url-handler-factory");
    for (int i = 0; i < fs.getLength(); i++) urlHandlerFactories.add(fs.item(i).getTextContent().trim());
    NodeList hs = doc.getElementsByTagName("url-helper");
    for (int i = 0; i < hs.getLength(); i++) {
      org.w3c.dom.Element h = (org.w3c.dom.Element) hs.item(i);
      urlHelpers.put(h.getAttribute("protocol"), h.getTextContent().trim());
    }
    NodeList ops = doc.getElementsByTagName("category-provider");
    for (int i = 0; i < ops.getLength(); i++) {
      org.w3c.dom.Element p = (org.w3c.dom.Element) ops.item(i);
      overviewProviders.put(p.getAttribute("category"), p.getTextContent().trim());
    }
    NodeList cps = doc.getElementsByTagName("context-provider");
    for (int i = 0; i < cps.getLength(); i++) contextProviders.add(cps.item(i).getTextContent().trim());
    NodeList efs = doc.getElementsByTagName("element-factory");
    for (int i = 0; i < efs.getLength(); i++) elementFactories.add(efs.item(i).getTextContent().trim());
    NodeList pages = doc.getElementsByTagName("page");
    for (int i = 0; i < pages.getLength(); i++) {
      org.w3c.dom.Element p = (org.w3c.dom.Element) pages.item(i);
      settingsPages.put(p.getAttribute("class"), p.getAttribute("scope"));
      settingsLabels.put(p.getAttribute("class"), p.getAttribute("label"));
    }
    NodeList items = doc.getElementsByTagName("item");
    for (int i = 0; i < items.getLength(); i++) {
      org.w3c.dom.Element e = (org.w3c.dom.Element) items.item(i);
      gallery.put(e.getAttribute("name"), e.getAttribute("class"));
    }
  }

  private static List<String> texts(Document doc, String listTag) {
    List<String> out = new ArrayList<String>();
    NodeList lists = doc.getElementsByTagName(listTag);
    for (int i = 0; i < lists.getLength(); i++) {
      NodeList as = ((org.w3c.dom.Element) lists.item(i)).getElementsByTagName("addin");
      for (int j = 0; j < as.getLength(); j++) out.add(as.item(j).getTextContent().trim());
    }
    return out;
  }

  public static URL defaultManifest() {
    return ExtensionHost.class.getClassLoader().getResource("META-INF/extension.xml");
  }

  /** The one object of a listed class, created on first use; null when it is not in the build. */
  public Object instance(String className) {
    if (instances.containsKey(className)) return instances.get(className);
    synchronized (s_started) {
      if (s_started.containsKey(className)) {
        instances.put(className, s_started.get(className));
        return s_started.get(className);
      }
    }
    Object o = null;
    try {
      if (controllerArgs.containsKey(className)) {
        // a controller made with its model object (the class's one-argument constructor)
        Class<?> argType = Class.forName(controllerArgs.get(className));
        java.lang.reflect.Constructor<?> ctor = Class.forName(className).getDeclaredConstructor(argType);
        ctor.setAccessible(true);
        o = ctor.newInstance(argType.newInstance());
      } else {
        o = Class.forName(className).newInstance();
      }
    } catch (ClassNotFoundException e) {
      out.println(className + ": not in the build");
    } catch (LinkageError e) {
      out.println(className + ": not in the build (needs " + e.getMessage() + ")");
    } catch (Exception e) {
      out.println(className + ": cannot be created: " + e);
    }
    instances.put(className, o);
    if (o != null) oracle.ide.AddinManager.getAddinManager().register(className, o);
    return o;
  }

  /** Initializes the addins and starts the deploy addins; returns the classes that initialized. */
  public List<String> start() {
    s_current = this;
    for (int id : HOST_COMMANDS) IdeAction.get(id);
    registerHostNodeTypes();
    installURLHandlers();
    List<String> done = new ArrayList<String>();
    for (String name : addins) {
      Object o = instance(name);
      if (!(o instanceof Addin)) continue;
      if (startedBefore(name, o, "already initialized ", done)) continue;
      try {
        ((Addin) o).initialize();
        out.println("initialized " + name);
        done.add(name);
        startedOk(name);
      } catch (Throwable t) {
        out.println(name + ": initialize failed: " + t);
      }
    }
    try {
      oracle.ide.docking.DockStation.getDockStation().installFactories();
    } catch (Throwable t) {
      out.println("dockable windows: install failed: " + t);
    }
    for (String name : deployAddins) {
      Object o = instance(name);
      if (!(o instanceof DeployAddin)) continue;
      if (startedBefore(name, o, "already started ", done)) continue;
      try {
        ((DeployAddin) o).startup();
        out.println("started " + name);
        done.add(name);
        startedOk(name);
      } catch (Throwable t) {
        out.println(name + ": startup failed: " + t);
      }
    }
    for (String name : indexers) {
      Object o = instance(name);
      if (!(o instanceof oracle.ide.index.Indexer)) continue;
      if (startedBefore(name, o, "already registered indexer ", done)) continue;
      oracle.ide.index.IndexManager.getIndexManager().addIndexer((oracle.ide.index.Indexer) o);
      out.println("registered indexer " + name);
      done.add(name);
      startedOk(name);
    }
    for (Map.Entry<String, List<String>> e : controllers.entrySet()) {
      Object o = instances.containsKey(e.getKey()) ? instances.get(e.getKey()) : instance(e.getKey());
      if (!(o instanceof Controller)) continue;
      for (String id : e.getValue()) {
        Integer cmd = commandId(id);
        if (cmd != null) IdeAction.get(cmd.intValue()).addController((Controller) o);
      }
    }
    return done;
  }

  /**
   * True when the class was started earlier in this JVM (then it counts as done if that start
   * succeeded); otherwise records the object as this JVM's one and returns false.
   */
  private boolean startedBefore(String name, Object o, String note, List<String> done) {
    synchronized (s_started) {
      if (!s_started.containsKey(name)) {
        s_started.put(name, o);
        return false;
      }
      if (s_startedOk.contains(name)) {
        out.println(note + name);
        done.add(name);
      }
      return true;
    }
  }

  private static void startedOk(String name) {
    synchronized (s_started) {
      s_startedOk.add(name);
    }
  }

  private static boolean s_urlFactoryInstalled;

  /** Registers the manifest's URL file-system helpers and (once per JVM) its URL stream handler factories. */
  private void installURLHandlers() {
    // protocol handlers named PACKAGE.<protocol>.Handler (e.g. the policy: protocol)
    for (String pkg : urlHandlerPackages) {
      String old = System.getProperty("java.protocol.handler.pkgs");
      if (old == null || !("|" + old + "|").contains("|" + pkg + "|"))
        System.setProperty("java.protocol.handler.pkgs", old == null || old.isEmpty() ? pkg : old + "|" + pkg);
    }
    for (Map.Entry<String, String> h : urlHelpers.entrySet()) {
      Object helper = instance(h.getValue());
      if (helper instanceof oracle.ide.net.URLFileSystemHelper)
        oracle.ide.net.URLFileSystem.registerHelper(h.getKey(), (oracle.ide.net.URLFileSystemHelper) helper);
    }
    final List<java.net.URLStreamHandlerFactory> factories = new ArrayList<java.net.URLStreamHandlerFactory>();
    for (String name : urlHandlerFactories) {
      Object f = instance(name);
      if (f instanceof java.net.URLStreamHandlerFactory) factories.add((java.net.URLStreamHandlerFactory) f);
    }
    synchronized (ExtensionHost.class) {
      if (factories.isEmpty() || s_urlFactoryInstalled) return;
      s_urlFactoryInstalled = true;
    }
    try {
      URL.setURLStreamHandlerFactory(new java.net.URLStreamHandlerFactory() {
        public java.net.URLStreamHandler createURLStreamHandler(String protocol) {
          for (java.net.URLStreamHandlerFactory f : factories) {
            java.net.URLStreamHandler h = f.createURLStreamHandler(protocol);
            if (h != null) return h;
          }
          return null;
        }
      });
    } catch (Error e) {
      out.println("URL stream handler factory already set: " + e.getMessage());
    }
  }

  /** The node types the host itself gives files (its Java and XML support), before any addin. */
  private static void registerHostNodeTypes() {
    oracle.ide.model.Recognizer.mapExtensionToClass(".java", oracle.jdeveloper.model.JavaSourceNode.class);
    oracle.ide.model.Recognizer.mapExtensionToClass(".xml", oracle.bali.xml.addin.XMLSourceNode.class);
    oracle.ide.model.Recognizer.mapExtensionToClass(".xsd", oracle.jdevimpl.xml.schema.XmlSchemaNode.class);
    for (String ns : new String[] { "http://java.sun.com/xml/ns/j2ee", "http://java.sun.com/xml/ns/javaee" }) {
      oracle.ide.xml.XMLRecognizer.mapNamespaceElemToClass(ns, "web-app", oracle.jdeveloper.xml.j2ee.war.WebAppNode.class);
      oracle.ide.xml.XMLRecognizer.mapNamespaceElemToClass(ns, "ejb-jar", oracle.jdeveloper.xml.j2ee.ejb.EjbJarNode.class);
    }
    for (String ns : new String[] { "http://www.bea.com/ns/weblogic/weblogic-webservices", "http://xmlns.oracle.com/weblogic/weblogic-webservices" })
      oracle.ide.xml.XMLRecognizer.mapNamespaceElemToClass(ns, "weblogic-webservices", oracle.jdeveloper.xml.wl.webservices.WeblogicWebservicesNode.class);
  }

  /** A number is a host command id; anything else is a command string that an addin created. */
  public static Integer commandId(String id) {
    try {
      return Integer.valueOf(id);
    } catch (NumberFormatException e) {
      return Ide.findCmdID(id);
    }
  }

  /** A context over a project folder (may be null) and files (the first is the context node). */
  public static Context context(File projectDir, List<File> files) {
    if (projectDir == null && !files.isEmpty()) projectDir = files.get(0).getAbsoluteFile().getParentFile();
    Context ctx = new Context();
    if (projectDir != null) {
      Project project = Project.forDirectory(projectDir);
      Workspace ws = new Workspace(URLFactory.newFileURL(new File(projectDir.getAbsoluteFile(), "application.jws").getPath()));
      Ide.setActiveWorkspace(ws);
      Ide.setActiveProject(project);
      ctx.setWorkspace(ws);
      ctx.setProject(project);
      ctx.setNode(project);
      ctx.setSelection(new Element[] { project });
      Settings.loadProject(project, ws);
    }
    // the nodes are chosen in the workspace navigator, as the user does before a context-menu command
    ctx.setView(oracle.ide.navigator.NavigatorManager.getWorkspaceNavigatorManager().getNavigatorWindow());
    List<Element> nodes = new ArrayList<Element>();
    for (File f : files) {
      Node n = NodeFactory.findOrCreateOrFail(URLFactory.newFileURL(f.getAbsolutePath()));
      if (n != null) nodes.add(n);
    }
    if (!nodes.isEmpty()) {
      ctx.setNode((Node) nodes.get(0));
      ctx.setSelection(nodes.toArray(new Element[nodes.size()]));
    }
    return ctx;
  }

  /**
   * Run on the server, as the IDE's Run does for the context node: the starter factory an addin
   * registered for the node's type is asked whether it can start it, then makes the starter
   * (deployment itself is the server's part, which this host leaves out). Null when none can.
   */
  public oracle.jdevimpl.runner.adrs.AdrsStarter runOnServer(Context ctx, oracle.jdeveloper.adrs.AdrsInstance server) {
    Node node = ctx.getNode();
    oracle.jdevimpl.runner.adrs.WebAppStarterFactory factory = oracle.jdevimpl.runner.adrs.AdrsStarterAddin.getAdrsStarterFactory(node);
    oracle.jdevimpl.runner.adrs.AdrsAdmin admin = new oracle.jdevimpl.runner.adrs.AdrsAdmin(node, ctx.getProject(), server);
    List<Object> errors = new ArrayList<Object>();
    if (factory == null || factory.canStart(admin, errors) == null) {
      out.println("run " + node + ": cannot be started on " + server.getServerConnectionName() + " " + errors);
      return null;
    }
    oracle.jdevimpl.runner.adrs.AdrsStarter starter = factory.createStarter(admin, new oracle.jdevimpl.runner.adrs.AdrsStarterCookie(null));
    if (starter instanceof oracle.jdevimpl.runner.adrs.AdrsStarterWithUrl)
      out.println("run " + node + ": target URL " + ((oracle.jdevimpl.runner.adrs.AdrsStarterWithUrl) starter).getTargetURL());
    return starter;
  }

  /** The root context of an application server connection in the app-server navigator. */
  public static oracle.rc.asadapter.context.spi.AppServerContext appServerRoot(final oracle.rc.asadapter.connection.AppServerConnection connection) {
    return new oracle.rc.asadapter.context.spi.DefaultMutableAppServerContext(null, new java.util.Hashtable()) {
      public oracle.rc.asadapter.connection.AppServerConnection getAppServerConnection() { return connection; }
    };
  }

  /**
   * Opens a context in the app-server navigator: each context provider of the manifest lists the
   * bindings it adds there, and the first element factory that knows a bound object makes its node.
   * Returns the nodes by binding name.
   */
  public Map<String, Element> browseAppServer(oracle.rc.asadapter.context.spi.AppServerContext context) {
    Map<String, Element> nodes = new LinkedHashMap<String, Element>();
    for (String name : contextProviders) {
      Object p = instance(name);
      if (!(p instanceof oracle.rc.asadapter.context.spi.AbstractContextProvider)) continue;
      oracle.rc.asadapter.context.spi.ProviderSpiContext spi = ((oracle.rc.asadapter.context.spi.AbstractContextProvider) p).listBindings(context);
      for (javax.naming.NamingException e : spi.getResultSet().getNamingExceptions()) out.println("navigator " + name + ": " + e);
      for (oracle.rc.asadapter.context.spi.ExtendedBinding b : spi.getResultSet().getBindings()) {
        for (String f : elementFactories) {
          Object factory = instance(f);
          Element e = factory instanceof oracle.jdeveloper.asnav.nodes.ElementFactory && b.getObject() instanceof oracle.rc.asadapter.mgmt.Manageable ?
            ((oracle.jdeveloper.asnav.nodes.ElementFactory<oracle.rc.asadapter.mgmt.Manageable>) factory).create((oracle.rc.asadapter.mgmt.Manageable) b.getObject(), null) : null;
          if (e != null) {
            nodes.put(b.getName(), e);
            break;
          }
        }
      }
    }
    return nodes;
  }

  /**
   * Opens a project saved by an earlier version as the IDE does: the helpers the addins registered
   * with the project migrator migrate it, told the version it was saved with.
   */
  public void migrateProject(Project project, String savedVersion) {
    oracle.ide.migration.MigrationInfo[] infos = { new oracle.ide.migration.MigrationInfo(project, savedVersion) };
    for (oracle.ide.migration.NodeMigratorHelper h :
         oracle.ide.migration.NodeMigrator.getNodeMigrator(oracle.ide.model.ProjectMigrator.MIGRATOR_NAME).getHelpers()) {
      h.migrate(infos, new oracle.ide.panels.TraversableContext(new oracle.ide.util.Namespace(),
                                                                oracle.ide.panels.TraversableContext.FORWARD_TRAVERSAL));
    }
    out.println("migrated " + project + " from " + savedVersion);
  }

  /** The application overview of a project: each category of the manifest with the files its provider lists. */
  public Map<String, List<URL>> appOverview(Project project) {
    Map<String, List<URL>> categories = new LinkedHashMap<String, List<URL>>();
    for (Map.Entry<String, String> e : overviewProviders.entrySet()) {
      Object o = instance(e.getValue());
      if (!(o instanceof oracle.ide.category.URLDataProvider)) continue;
      try {
        categories.put(e.getKey(), ((oracle.ide.category.URLDataProvider) o).getURLs(project));
      } catch (Exception ex) {
        out.println("overview " + e.getKey() + ": " + ex);
      }
    }
    return categories;
  }

  /** The overlays the trackers set on the project's nodes, as its navigator shows them. */
  public void printOverlays(Project project) {
    // an open project is indexed: the trackers look its nodes up in its index
    oracle.ide.index.IndexManager.getIndexManager().getIndex(project);
    for (Element e : project.getListOfChildren()) {
      for (oracle.ide.explorer.IconOverlayTracker t : oracle.ide.explorer.IconOverlayTracker.getTrackers()) {
        t.validateOverlay(e);
        if (t.getOverlayCache().getOverlay(t.getId(), e) != null)
          out.println("overlay " + ((Node) e).getLongLabel() + ": " + t.getId());
      }
    }
  }

  /**
   * The data a settings page of the manifest is entered with, as the host's dialog gives it: the
   * IDE preferences, or for an application page the active application's properties.
   */
  public oracle.ide.panels.TraversableContext settingsContext(String page) {
    return new oracle.ide.panels.TraversableContext(settingsData(page), oracle.ide.panels.TraversableContext.FORWARD_TRAVERSAL);
  }

  private oracle.ide.util.Namespace settingsData(String page) {
    oracle.ide.util.Namespace data = new oracle.ide.util.Namespace();
    oracle.javatools.data.PropertyStorage storage = oracle.ide.config.Preferences.getPreferences();
    if ("application".equals(settingsPages.get(page)) && Ide.getActiveWorkspace() != null) storage = Ide.getActiveWorkspace();
    data.put("PropertyStorage", storage);
    return data;
  }

  /**
   * Tools > Preferences at a page of the manifest (its label or class): the dialog enters the page
   * (onEntry) and OK leaves it (onExit, which writes its settings). True when accepted.
   */
  public boolean showSettings(String page) {
    for (Map.Entry<String, String> e : settingsLabels.entrySet()) {
      if (!page.equals(e.getKey()) && !page.equalsIgnoreCase(e.getValue())) continue;
      Object o = instance(e.getKey());
      if (!(o instanceof oracle.ide.panels.Traversable)) break;
      boolean ok = new oracle.ide.panels.TDialogLauncher(Ide.getMainWindow(), "Preferences: " + e.getValue(),
          (oracle.ide.panels.Traversable) o, settingsData(e.getKey())).showDialog();
      out.println("settings " + e.getValue() + (ok ? ": accepted" : ": cancelled"));
      // with no window, the page as the user saw it
      if (Dialogs.isHeadless()) Dialogs.print(((oracle.ide.panels.Traversable) o).getComponent(), out);
      return ok;
    }
    out.println("settings " + page + ": no such page " + settingsLabels.values());
    return false;
  }

  /** The preferences dialog of the running host at the page path's last label (IdeSettings.showDialog). */
  public static boolean showSettingsDialog(String[] pagePath) {
    ExtensionHost h = s_current;
    return h != null && pagePath != null && pagePath.length > 0 && h.showSettings(pagePath[pagePath.length - 1]);
  }

  /** Opens a settings page of the manifest as the settings dialog does (onEntry); null when not in the build. */
  public oracle.ide.panels.Traversable openSettings(String page, oracle.ide.panels.TraversableContext tc) {
    Object o = settingsPages.containsKey(page) ? instance(page) : null;
    if (!(o instanceof oracle.ide.panels.Traversable)) return null;
    ((oracle.ide.panels.Traversable) o).onEntry(tc);
    return (oracle.ide.panels.Traversable) o;
  }

  /** OK on the settings dialog: the page's onExit writes its settings; false (printed) when the page refuses. */
  public boolean closeSettings(oracle.ide.panels.Traversable page, oracle.ide.panels.TraversableContext tc) {
    try {
      page.onExit(tc);
      return true;
    } catch (oracle.ide.panels.TraversalException e) {
      out.println("settings " + page.getClass().getName() + ": " + e.getMessage());
      return false;
    }
  }

  /** Dispatches an action as the host does and prints the outcome. */
  public boolean runAction(String id, Context ctx) {
    Integer cmd = commandId(id);
    // a command on the toolbar of a shown window runs as a click on its button (with the button's data)
    // (the current editor's toolbar first)
    javax.swing.AbstractButton found = cmd == null ? null : Windows.editorButton(cmd.intValue());
    final javax.swing.AbstractButton button = found != null || cmd == null ? found : shownToolbarButton(cmd.intValue());
    if (button != null) {
      onEventThread(new Runnable() { public void run() { button.doClick(); } });
      out.println("action " + id + " (command id " + cmd + "): clicked its toolbar button, enabled=" + button.isEnabled());
      return button.isEnabled();
    }
    IdeAction action = cmd == null ? null : IdeAction.find(cmd.intValue());
    if (action == null || action.getControllers().isEmpty()) {
      if (cmd != null && cmd.intValue() == DELETE_CMD) return delete(ctx);
      out.println("action " + id + ": no controller registered");
      return false;
    }
    action.setContext(ctx);
    // the IDE's own Delete is enabled on a selection (its controller updates it first); the plug-in's may narrow it
    if (cmd.intValue() == DELETE_CMD) action.setEnabled(true);
    // the navigator's context menu is built for the nodes first (its listeners set what is enabled)
    try {
      oracle.ide.navigator.NavigatorManager.getWorkspaceNavigatorManager().getContextMenu().show(ctx);
    } catch (RuntimeException e) {
      out.println("context menu: " + e);
    }
    // a database navigator node's commands are those its context menu offers enabled
    oracle.ide.controller.ContextMenu menu = oracle.ide.navigator.NavigatorManager.getWorkspaceNavigatorManager().getContextMenu();
    java.awt.Component item = menu.getChildById(menu.getGUI(), cmd.intValue());
    if (ctx.getNode() instanceof oracle.ide.db.model.DBObjectPlSqlNode && (item == null || !item.isEnabled())) {
      out.println("action " + id + ": " + (item == null ? "not on" : "disabled on") + " the context menu of " + ctx.getNode().getLongLabel());
      return false;
    }
    boolean handled;
    try {
      handled = action.performAction(ctx);
    } catch (java.awt.HeadlessException e) {
      out.println("action " + id + ": needs a display (a window was to open)");
      return false;
    }
    out.println("action " + id + " (command id " + cmd + "): enabled=" + action.isEnabled() + ", handled=" + handled);
    // Delete that no controller of the plug-in took: the host's own
    if (!handled && cmd.intValue() == DELETE_CMD) return delete(ctx);
    return handled;
  }

  /** The host's Delete command id. */
  private static final int DELETE_CMD = 20;

  /** The host's Delete on the selected nodes: each node's file goes (Node.delete tells the node listeners). */
  public boolean delete(Context ctx) {
    boolean ok = ctx.getSelection() != null && ctx.getSelection().length > 0;
    for (Element e : ok ? ctx.getSelection() : new Element[0]) {
      if (!(e instanceof Node) || e instanceof Project) continue;
      boolean done = ((Node) e).delete();
      out.println((done ? "deleted " : "not deleted ") + ((Node) e).getLongLabel());
      ok &= done;
    }
    return ok;
  }

  /** The host's Rename of the context node: its file is renamed in its folder and the node takes the new URL (the node listeners hear of it). */
  public boolean rename(Context ctx, String newName) {
    Node n = ctx.getNode();
    URL old = n == null || n instanceof Project ? null : n.getURL();
    URL to = old == null ? null : URLFactory.newURL(oracle.ide.net.URLFileSystem.getParent(old), newName);
    if (to == null || oracle.ide.net.URLFileSystem.exists(to) || !oracle.ide.net.URLFileSystem.renameTo(old, to)) {
      out.println("rename " + n + " to " + newName + ": not renamed");
      return false;
    }
    NodeFactory.recache(old, to, n, false);
    n.setURL(to);
    out.println("renamed " + oracle.ide.net.URLFileSystem.getPlatformPathName(old) + " to " + newName);
    return true;
  }

  /** The button for the command on a toolbar of a shown window (once the event queue ran what was queued), or null. */
  private static javax.swing.AbstractButton shownToolbarButton(int cmd) {
    List<oracle.ide.docking.Dockable> shown = oracle.ide.docking.DockStation.getDockStation().getVisibleDockables();
    if (!shown.isEmpty()) onEventThread(new Runnable() { public void run() {} });
    for (oracle.ide.docking.Dockable d : shown) {
      javax.swing.AbstractButton b = button(d.getHostedComponent(), cmd);
      if (b != null) return b;
    }
    return null;
  }

  private static javax.swing.AbstractButton button(java.awt.Component c, int cmd) {
    if (c instanceof javax.swing.AbstractButton && ((javax.swing.AbstractButton) c).getAction() instanceof IdeAction
        && ((IdeAction) ((javax.swing.AbstractButton) c).getAction()).getCommandId() == cmd) return (javax.swing.AbstractButton) c;
    for (java.awt.Component k : c instanceof java.awt.Container ? ((java.awt.Container) c).getComponents() : new java.awt.Component[0]) {
      javax.swing.AbstractButton b = button(k, cmd);
      if (b != null) return b;
    }
    return null;
  }

  private static void onEventThread(Runnable r) {
    try {
      if (java.awt.EventQueue.isDispatchThread()) r.run();
      else java.awt.EventQueue.invokeAndWait(r);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** Creates the gallery item's wizard and invokes it. */
  public boolean runGallery(String item, Context ctx) {
    String cls = gallery.containsKey(item) ? gallery.get(item) : item;
    Object o = instance(cls);
    if (!(o instanceof Wizard)) {
      out.println("gallery " + item + ": no wizard");
      return false;
    }
    Wizard w = (Wizard) o;
    if (!w.isAvailable(ctx)) {
      out.println("gallery " + item + ": not available in this context");
      return false;
    }
    boolean done;
    try {
      done = w.invoke(ctx);
    } catch (java.awt.HeadlessException e) {
      out.println("gallery " + item + ": needs a display (the wizard is a window)");
      return false;
    }
    out.println("gallery " + item + ": invoke returned " + done);
    return done;
  }

  /**
   * Lets the work a command started in the background finish, as the host would keep running:
   * waits until three rounds in a row are quiet (no live work thread, no progress bar waiting, no
   * process the command started still running, nothing left in the event queue); at most the given time.
   */
  public static void awaitBackgroundWork(long millis) throws Exception {
    long end = System.currentTimeMillis() + millis;
    // quiet for 0.7 s: a Swing timer the work set (a message shown half a second later) fires first
    for (int quiet = 0; quiet < 7 && System.currentTimeMillis() < end; ) {
      boolean busy = false;
      for (Thread t : Thread.getAllStackTraces().keySet()) {
        String n = t.getName();
        // a progress bar's watcher is a daemon, but its nested event loop means work goes on
        boolean work = n.startsWith("ProgressBar ") || !t.isDaemon() && !n.startsWith("AWT-")
            && !n.equals("DestroyJavaVM") && !n.startsWith("Java2D");
        if (t == Thread.currentThread() || !t.isAlive() || !work) continue;
        busy = true;
        t.join(Math.max(1L, Math.min(200L, end - System.currentTimeMillis())));
      }
      if (oracle.ide.runner.SimpleProcess.running() > 0 || ProcessHandle.current().children().anyMatch(ProcessHandle::isAlive)) busy = true;
      if (!java.awt.EventQueue.isDispatchThread()) {
        java.awt.EventQueue.invokeAndWait(new Runnable() { public void run() {} });
        if (java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent() != null) busy = true;
      }
      quiet = busy ? 0 : quiet + 1;
      Thread.sleep(100L);
    }
  }

  /**
   * Audits the opened files with the analyzers the audit addins registered (Tools > Audit) and
   * prints each violation; with fix, applies each violation's default quick fix.
   */
  public static boolean runAudit(Context ctx, List<File> files, boolean fix, PrintStream out) {
    boolean ok = true;
    for (File f : files) {
      try {
        URL url = URLFactory.newFileURL(f.getAbsolutePath());
        for (oracle.jdeveloper.audit.analyzer.ViolationReport v :
             oracle.jdeveloper.audit.Auditor.audit(url, ctx.getProject(), ctx.getWorkspace())) {
          out.println(f.getName() + ": " + v.getRule().getSeverity() + " " + v.getRule().getId() + " " + v.getParameters().entrySet().stream().map(e -> e.getKey() + "="
            + (e.getValue() instanceof Object[] ? java.util.Arrays.toString((Object[]) e.getValue()) : e.getValue())).collect(java.util.stream.Collectors.toList()));
          oracle.jdeveloper.audit.transform.Transform t = v.getDefaultTransform();
          // the quick fixes of problems only (an assist proposes a change, it reports no fault)
          if (!fix || t == null || v.getRule().getSeverity() == oracle.jdeveloper.audit.analyzer.Severity.ASSIST) continue;
          // a fix may write another file of the project (web.xml for a class): the project's files are compared
          File root = ctx.getProject() == null ? f : ctx.getProject().getBaseDirectoryFile();
          Map<String, Integer> before = contents(root);
          try {
            t.run(v);
          } catch (Exception e) {
            out.println("  fix failed: " + t.getLabel() + ": " + e);
            continue;
          }
          boolean changed = !before.equals(contents(root));
          out.println(changed ? "  fixed: " + t.getLabel() : "  not fixed (file unchanged): " + t.getLabel());
        }
      } catch (Exception e) {
        out.println(f.getName() + ": audit failed: " + e);
        ok = false;
      }
    }
    return ok;
  }

  /** The files under a folder (or the one file) with a hash of their contents. */
  private static Map<String, Integer> contents(File root) throws java.io.IOException {
    Map<String, Integer> m = new java.util.TreeMap<String, Integer>();
    try (java.util.stream.Stream<java.nio.file.Path> s = java.nio.file.Files.walk(root.toPath())) {
      for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) s.filter(java.nio.file.Files::isRegularFile)::iterator)
        m.put(p.toString(), java.util.Arrays.hashCode(java.nio.file.Files.readAllBytes(p)));
    }
    return m;
  }

  /**
   * The property inspector over the opened Java files: for the primary class, its fields, methods
   * and their parameters, each factory of the manifest gives its rows (name = value).
   */
  public boolean inspect(Context ctx, List<File> files) {
    boolean ok = true;
    for (File f : files) {
      try {
        oracle.javatools.parser.java.v2.model.SourceClass c = oracle.jdeveloper.java.JavaManager.getInstance(ctx.getProject())
            .getSourceFile(f.toURI().toURL()).getSourcePrimaryClass();
        List<oracle.javatools.parser.java.v2.model.SourceHasModifiers> elements = new ArrayList<oracle.javatools.parser.java.v2.model.SourceHasModifiers>();
        elements.add(c);
        elements.addAll(c.getSourceFieldDeclarations());
        for (oracle.javatools.parser.java.v2.model.SourceMethod m : c.getSourceMethods()) {
          elements.add(m);
          elements.addAll(m.getSourceParameters());
        }
        for (oracle.javatools.parser.java.v2.model.SourceHasModifiers e : elements) {
          for (String name : inspectorFactories) {
            oracle.bali.inspector.PropertyModel m = ((oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory)
                Class.forName(name).newInstance()).getPropertyModel(ctx, e, annotations(c), annotations(e));
            if (m instanceof oracle.jdeveloper.annotation.inspector.AnnotationPropertyModel)
              ((oracle.jdeveloper.annotation.inspector.AnnotationPropertyModel) m).bind(e);
            String element = e == c ? c.getName() : c.getName() + "." + e.getName();
            for (int i = 0; m != null && i < m.getPropertyCount(); i++) {
              out.println("inspect " + element + ": " + m.getPropertyName(i) + " = " + m.getValue(i));
              // --set ROW=VALUE (ROW: the property, or ELEMENT:PROPERTY) edits the row as the inspector's editor does
              for (String[] in : new ArrayList<String[]>(Dialogs.unused())) {
                if (!in[0].equals("set") || !(in[1].equals(m.getPropertyName(i)) || in[1].replace(" ", "").equals(element + ":" + m.getPropertyName(i)))) continue;
                Object old = m.getValue(i);
                m.setValue(i, in[2].isEmpty() ? null : old instanceof Boolean ? (Object) Boolean.valueOf(in[2]) : in[2]);
                Dialogs.unused().remove(in);
                out.println("inspect " + element + ": " + m.getPropertyName(i) + " := " + m.getValue(i));
              }
            }
          }
        }
      } catch (Exception e) {
        out.println(f.getName() + ": inspect failed: " + e);
        ok = false;
      }
    }
    return ok;
  }

  /** An element's annotations by qualified name, as the inspector hands them to the factories. */
  private static Map<String, oracle.javatools.parser.java.v2.model.SourceAnnotation> annotations(oracle.javatools.parser.java.v2.model.SourceHasModifiers e) {
    Map<String, oracle.javatools.parser.java.v2.model.SourceAnnotation> m = new LinkedHashMap<String, oracle.javatools.parser.java.v2.model.SourceAnnotation>();
    for (oracle.javatools.parser.java.v2.model.SourceAnnotation a : e.getSourceAnnotations())
      m.put(a.getAnnotationType() == null ? a.getName() : a.getAnnotationType().getQualifiedName(), a);
    return m;
  }

  /** The answer of --accept (see the class comment); prints what it answered. */
  public static boolean accept(Object dialog) {
    return Dialogs.answer(dialog, true);
  }

  public static void main(String[] args) throws Exception {
    File project = null;
    List<File> files = new ArrayList<File>();
    List<String> actions = new ArrayList<String>();
    String item = null, audit = null;
    boolean overview = false, inspect = false;
    String run = null;
    String migrateFrom = null;
    boolean catalog = false, insight = false, edit = false;
    String caret = null, menu = null;
    List<String> refactor = null;
    String deploy = null, appServer = null;
    List<String> selects = new ArrayList<String>();
    List<String[]> typed = new ArrayList<String[]>();
    boolean accept = false;
    String settings = null, rename = null;
    URL manifest = defaultManifest();
    for (int i = 0; i < args.length; i++) {
      String a = args[i];
      if (a.equals("--project")) project = new File(args[++i]);
      else if (a.equals("--action")) actions.add(args[++i]);
      else if (a.equals("--gallery")) item = args[++i];
      else if (a.equals("--audit") || a.equals("--audit-fix")) audit = a;
      else if (a.equals("--overview")) overview = true;
      else if (a.equals("--inspect")) inspect = true;
      else if (a.equals("--run")) run = args[++i];
      else if (a.equals("--migrate-from")) migrateFrom = args[++i];
      else if (a.equals("--manifest")) manifest = new File(args[++i]).toURI().toURL();
      else if (a.equals("--accept")) accept = true;
      else if (a.equals("--select")) {
        selects.add(args[++i]);
        typed.add(new String[] { "select", args[i] });
      }
      else if (a.equals("--set") && i + 1 < args.length && args[i + 1].indexOf('=') > 0) {
        String v = args[++i];
        typed.add(new String[] { "set", v.substring(0, v.indexOf('=')), v.substring(v.indexOf('=') + 1) });
      }
      else if (a.equals("--press")) typed.add(new String[] { "press", args[++i] });
      else if (a.equals("--settings")) settings = args[++i];
      else if (a.equals("--rename")) rename = args[++i];
      else if (a.equals("--catalog")) catalog = true;
      else if (a.equals("--caret")) caret = args[++i];
      else if (a.equals("--menu")) menu = args[++i];
      else if (a.equals("--insight")) insight = true;
      else if (a.equals("--edit")) edit = true;
      else if (a.equals("--refactor")) {
        refactor = new ArrayList<String>();
        while (i + 1 < args.length && !args[i + 1].startsWith("--")) refactor.add(args[++i]);
      }
      else if (a.equals("--deploy")) deploy = args[++i];
      else if (a.equals("--appserver")) appServer = args[++i];
      else if (a.equals("--open")) {
        while (i + 1 < args.length && !args[i + 1].startsWith("--")) files.add(new File(args[++i]));
      } else {
        System.err.println("usage: ExtensionHost [--project DIR] [--open FILE...] [--accept] [--set LABEL=VALUE] [--select ITEM] [--press BUTTON]"
            + " [--settings PAGE] [--action ID...] [--gallery ITEM] [--audit | --audit-fix] [--overview] [--inspect] [--rename NAME]"
            + " [--run SERVER] [--migrate-from V] [--catalog] [--caret TEXT] [--menu PATH] [--insight] [--edit] [--refactor ARGS...]"
            + " [--deploy PROFILE] [--appserver NAME]");
        System.exit(2);
      }
    }
    if (GraphicsEnvironment.isHeadless() || "false".equals(System.getProperty("host.window"))) {
      System.out.println("no display: dialogs are printed, windows are not shown");
    } else {
      Frame main = new Frame("ExtensionHost");
      main.setSize(400, 100);
      main.setVisible(true);
      Ide.setMainWindow(main);
    }
    Dialogs.type(typed, selects);
    final boolean accepting = accept;
    if (accept || !typed.isEmpty()) Dialogs.setDriver(dialog -> {
      boolean answered = Dialogs.answer(dialog, accepting);
      // the run ends at a page that refused the input
      if (Dialogs.refused()) {
        System.out.flush();
        System.exit(1);
      }
      return answered;
    });
    Settings.loadPreferences();
    ExtensionHost host = new ExtensionHost(manifest, System.out);
    host.start();
    Context ctx = context(project, files);
    boolean ok = true;
    if (catalog) {
      Context selected = Catalog.show(host, ctx, selects, System.out);
      ok = selected != null;
      if (selected != null) ctx = selected;
    }
    Context navigated = DatabaseNavigator.select(ctx, selects, System.out);
    ok = ok && navigated != null;
    if (navigated != null) ctx = navigated;
    if (caret != null || menu != null) {
      Context editor = Editors.codeEditor(host, ctx, files, caret, menu, System.out);
      ok = editor != null;
      if (editor != null) ctx = editor;
    }
    if (edit) ok = Editors.edit(host, ctx, files, System.out) && ok;
    if (settings != null) ok = host.showSettings(settings) && ok;
    for (String action : actions) {
      ok = ok && host.runAction(action, ctx);
      onEventThread(new Runnable() { public void run() { Windows.watch(System.out); } }); // rows the next action adds are printed
    }
    if (item != null) ok = host.runGallery(item, ctx);
    if (rename != null) ok = host.rename(ctx, rename) && ok;
    if (audit != null) ok = runAudit(ctx, files, audit.equals("--audit-fix"), System.out);
    if (migrateFrom != null && ctx.getProject() != null) host.migrateProject(ctx.getProject(), migrateFrom);
    if (run != null) {
      // the server instance the run deploys to: a plain stand-in on this machine, its HTTP port from a setting
      oracle.jdeveloper.adrs.AdrsInstance server = new oracle.jdeveloper.adrs.AdrsInstance(run);
      server.getStartupPreferences().setHttpPort(Integer.getInteger("host.server.port", 7101).intValue());
      oracle.jdeveloper.adrs.AdrsInstanceFactory.getFactory().addAdrsInstance(server);
      ok = host.runOnServer(ctx, server) != null;
    }
    if (inspect) ok = host.inspect(ctx, files);
    if (insight) ok = Editors.insight(host, ctx, files, System.out);
    if (refactor != null) ok = Editors.refactor(host, ctx, refactor, System.out);
    if (deploy != null) ok = Deploy.deploy(host, ctx, deploy, System.out);
    if (appServer != null) ok = Deploy.appServer(host, appServer, System.out);
    if (overview && ctx.getProject() != null) {
      for (Map.Entry<String, List<URL>> e : host.appOverview(ctx.getProject()).entrySet())
        System.out.println("overview " + e.getKey() + ": " + e.getValue());
      host.printOverlays(ctx.getProject());
    }
    // rows added to the shown windows' tables are printed; more commands may be typed while the host waits
    onEventThread(new Runnable() { public void run() { Windows.watch(System.out); } });
    Windows.readCommands(host, ctx, System.out);
    awaitBackgroundWork(Long.getLong("host.wait", 120L).longValue() * 1000L);
    for (String[] in : Dialogs.unused()) System.out.println("[host] --" + in[0] + " " + in[1] + ": no page showed it");
    Settings.saveAll(Ide.getActiveProject(), Ide.getActiveWorkspace(), System.out);
    System.out.flush();
    System.exit(ok ? 0 : 1);
  }
}
