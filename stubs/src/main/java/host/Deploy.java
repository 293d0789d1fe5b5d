// Host example (not the IDE): the IDE's Deploy command on a profile (--deploy) and its app-server navigator (--appserver).
package host;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.compiler.BuildSystemConfiguration;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.rescat2.RescatContextRegistry;
import oracle.jdevimpl.deploy.weblogic.war.WebLogicWarDeployer;
import oracle.jdevimpl.webservices.rescat.RCWebServicesFolder;
import oracle.rc.asadapter.connection.AppServerConnection;
import oracle.rc.asadapter.connection.AppServerProvider;

/** Deploys a project's profile and browses an application server connection, as the IDE does. */
public final class Deploy {
  private Deploy() {}

  /**
   * Deploys the profile of that name of the context's project to the stand-in server: the project is
   * made (its sources compiled to its output folder), the profile's archive is built (a WAR for
   * WebLogic) with the deployer listeners told, and the archive is copied to the server's folder.
   * False (printed) when it fails.
   */
  public static boolean deploy(ExtensionHost host, Context ctx, String name, PrintStream out) {
    Project project = ctx.getProject();
    if (project == null) {
      out.println("deploy " + name + ": no project (--project DIR)");
      return false;
    }
    Profile profile = DeploymentProfiles.getInstance(project).getProfileByName(name);
    if (!(profile instanceof ArchiveProfile) || ((ArchiveProfile) profile).getJarURL() == null) {
      out.println("deploy " + name + ": no such profile in " + project.getBaseDirectory() + " " + DeploymentProfiles.getInstance(project).getProfiles());
      return false;
    }
    try {
      if (!make(project, out)) return false;
      File archive = new File(((ArchiveProfile) profile).getJarURL().toURI());
      archive.delete();
      DeploymentModule module = new DeploymentModule(archive);
      ArchiveDeployer deployer = profile instanceof WarProfile ? new WebLogicWarDeployer(module) : new ArchiveDeployer(module);
      deployer.deploy(new DeployShell(profile));
      ZipFile zip = new ZipFile(archive);
      try {
        for (ZipEntry e : java.util.Collections.list(zip.entries())) out.println("deploy " + name + ": " + e.getName());
      } finally {
        zip.close();
      }
      File server = WebLogicServer.folder();
      server.mkdirs();
      File deployed = new File(server, archive.getName());
      Files.copy(archive.toPath(), deployed.toPath(), StandardCopyOption.REPLACE_EXISTING);
      out.println("deploy " + name + ": wrote " + archive + ", deployed to " + deployed);
      return true;
    } catch (Exception e) {
      out.println("deploy " + name + ": failed: " + e);
      return false;
    }
  }

  /**
   * Makes the project as the IDE does before deploying: its Java sources compiled to its output
   * folder, and the source files of the build's resource types copied there.
   */
  private static boolean make(Project project, PrintStream out) throws Exception {
    File classes = new File(JavaProject.getInstance(project).getOutputDirectory().toURI());
    List<String> args = new ArrayList<String>();
    for (URL src : PathsConfiguration.getInstance(project).getSourcePath().asList()) {
      File root = new File(src.toURI());
      List<String> files = new ArrayList<String>();
      collect(root, files);
      for (String f : files) {
        if (f.endsWith(".java")) {
          args.add(f);
          continue;
        }
        for (String ext : BuildSystemConfiguration.getInstance(project).getCopyRes()) {
          if (!f.endsWith(ext)) continue;
          File to = new File(classes, root.toPath().relativize(new File(f).toPath()).toString());
          to.getParentFile().mkdirs();
          Files.copy(new File(f).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    if (args.isEmpty()) return true;
    classes.mkdirs();
    StringBuilder cp = new StringBuilder();
    for (URL u : PathsConfiguration.getInstance(project).getClassPath().asList()) cp.append(new File(u.toURI())).append(File.pathSeparator);
    args.addAll(0, java.util.Arrays.asList("-d", classes.getPath(), "-cp", cp.toString(), "-source", "8", "-target", "8", "-nowarn", "-proc:none"));
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    if (javac.run(null, out, out, args.toArray(new String[args.size()])) == 0) return true;
    out.println("make " + project.getBaseDirectory() + ": compilation failed");
    return false;
  }

  private static void collect(File dir, List<String> out) {
    File[] fs = dir.listFiles();
    if (fs == null) return;
    for (File f : fs) {
      if (f.isDirectory()) collect(f, out);
      else out.add(f.getPath());
    }
  }

  /**
   * Expands the app-server navigator under the connection of that name (a connection of the
   * connections file, -Dhost.connections.file): the providers' folders, then under a Web Services
   * folder each deployed service's WSDL. The server's runtime views are the stand-in server's.
   */
  public static boolean appServer(ExtensionHost host, String connection, PrintStream out) {
    Object provider;
    try {
      oracle.adf.share.jndi.AdfJndiContext connections = RescatContextRegistry.getInstance().getResourcePaletteContext().getConnectionContext();
      connections.reload();
      provider = connections.lookup(connection);
    } catch (Exception e) {
      out.println("appserver " + connection + ": no such connection (" + e.getMessage() + ")");
      return false;
    }
    if (!(provider instanceof AppServerProvider)) {
      out.println("appserver " + connection + ": not an application server connection");
      return false;
    }
    WebLogicServer.install();
    Map<String, Element> top = host.browseAppServer(ExtensionHost.appServerRoot(new AppServerConnection((AppServerProvider) provider)));
    if (top.isEmpty()) out.println("appserver " + connection + ": (no web services folder)");
    for (Map.Entry<String, Element> e : top.entrySet()) {
      out.println("appserver " + connection + ": " + e.getKey());
      if (!(e.getValue() instanceof RCWebServicesFolder)) continue;
      for (Map.Entry<String, Element> s : host.browseAppServer(((RCWebServicesFolder) e.getValue()).getWebServicesContext()).entrySet())
        out.println("appserver " + connection + ":   " + s.getKey() + " " + (s.getValue() instanceof Node ? ((Node) s.getValue()).getURL() : s.getValue()));
    }
    return true;
  }
}
