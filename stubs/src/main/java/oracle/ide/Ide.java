// Stand-in for the IDE host API (oracle.ide.Ide): only the members the plug-in calls.
package oracle.ide;

import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.Workspaces;

/** The host's global services: active workspace/project, command ids, main window. */
public final class Ide {
  private static Workspace activeWorkspace;
  private static Project activeProject;
  private static Frame mainWindow;
  private static final Workspaces workspaces = new Workspaces();
  private static final Map<String, Integer> cmdIds = new HashMap<String, Integer>();
  /** Ids handed out by findOrCreateCmdID start above the fixed host command ids. */
  private static int nextCmdId = 1000;

  private Ide() {}

  /** The main window; null when headless or before the host shows one. */
  public static Frame getMainWindow() { return mainWindow; }

  public static void setMainWindow(Frame f) { mainWindow = f; }

  public static Project getActiveProject() { return activeProject; }

  public static void setActiveProject(Project p) {
    activeProject = p;
    if (p != null && activeWorkspace != null && !activeWorkspace.containsChild(p)) {
      activeWorkspace.add(p);
    }
  }

  public static Workspace getActiveWorkspace() { return activeWorkspace; }

  public static void setActiveWorkspace(Workspace w) {
    activeWorkspace = w;
    if (w != null && !workspaces.containsChild(w)) {
      workspaces.add(w);
    }
  }

  public static Workspaces getWorkspaces() { return workspaces; }

  /** The navigator the user used last: the application navigator. */
  public static oracle.ide.navigator.NavigatorWindow getLastActiveNavigator() {
    return oracle.ide.navigator.NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow();
  }

  /** Returns the same id for the same name on every call. */
  public static synchronized int findOrCreateCmdID(String name) {
    Integer id = cmdIds.get(name);
    if (id == null) {
      id = Integer.valueOf(nextCmdId++);
      cmdIds.put(name, id);
    }
    return id.intValue();
  }

  /** The id of a named command, or null when none was created. */
  public static synchronized Integer findCmdID(String name) {
    return cmdIds.get(name);
  }

  /** The name a command id was created for, or null. */
  public static synchronized String findCmdName(int id) {
    for (Map.Entry<String, Integer> e : cmdIds.entrySet()) {
      if (e.getValue().intValue() == id) return e.getKey();
    }
    return null;
  }

  public static String getOracleHomeDirectory() {
    String home = System.getProperty("ide.oracle.home", System.getProperty("user.dir"));
    return home.endsWith(File.separator) ? home : home + File.separator;
  }

  public static String getWorkDirectory() {
    String dir = System.getProperty("ide.work.dir", System.getProperty("java.io.tmpdir"));
    return dir.endsWith(File.separator) ? dir : dir + File.separator;
  }

  public static String getProductVersion() { return "12.2.1"; }

  public static String getProductName() { return "ExtensionHost"; }

  private static final oracle.ide.controls.StatusBar statusBar = new oracle.ide.controls.StatusBar();

  /** The IDE's status line. */
  public static oracle.ide.controls.StatusBar getStatusBar() { return statusBar; }

  /** A wait cursor over the main window. */
  public static oracle.ide.controls.WaitCursor getWaitCursor() { return new oracle.ide.controls.WaitCursor(mainWindow); }

  private static final oracle.ide.keyboard.KeyStrokeContextRegistry keyStrokeContextRegistry =
    new oracle.ide.keyboard.KeyStrokeContextRegistry();
  private static final oracle.ide.controller.Menubar menubar = new oracle.ide.controller.Menubar();
  private static final oracle.ide.config.IdeSettings settings = new oracle.ide.config.IdeSettings();
  private static final oracle.javatools.data.HashStructure dtCache = oracle.javatools.data.HashStructure.newInstance();
  private static final oracle.ide.config.EnvironOptions environOptions = new oracle.ide.config.EnvironOptions();

  public static oracle.ide.keyboard.KeyStrokeContextRegistry getKeyStrokeContextRegistry() { return keyStrokeContextRegistry; }
  public static oracle.ide.controller.Menubar getMenubar() { return menubar; }
  public static oracle.ide.config.IdeSettings getSettings() { return settings; }
  /** Values the IDE keeps between uses of a dialog (last chosen files and the like). */
  public static oracle.javatools.data.HashStructure getDTCache() { return dtCache; }
  public static oracle.ide.config.EnvironOptions getEnvironOptions() { return environOptions; }
}
