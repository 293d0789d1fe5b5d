// Stand-in for the IDE host API (oracle.jdeveloper.deploy.jar.ArchiveDeployer): only the members the plug-in calls.
package oracle.jdeveloper.deploy.jar;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Project;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.common.Contributor;
import oracle.jdeveloper.deploy.common.LibraryFileGroup;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.model.JavaProject;

/**
 * Builds an archive: the module is filled from the profile's file groups (each group's folders,
 * through its include and exclude rules), then the listeners hear "prepared" and may change its
 * entries; then the archive file is written.
 */
public class ArchiveDeployer extends Deployer {
    private final DeploymentModule _module;

    public ArchiveDeployer(DeploymentModule module) {
        _module = module;
    }

    public DeploymentModule getDeploymentModule(DeployShell shell) {
        return _module;
    }

    public void deploy(DeployShell shell) throws DeployException {
        DeployEvent event = new DeployEvent(shell, this, DeploymentConstants.DEFAULT_SEQUENCE);
        try {
            if (shell.getProfile() instanceof ArchiveProfile)
                pack((ArchiveProfile)shell.getProfile());
            DeploymentManager.firePrepared(event);
            _module.save();
        } catch (IOException e) {
            throw new DeployException(e.getMessage());
        }
        DeploymentManager.fireFinished(event);
    }

    /**
     * The profile's files: "web-files" from the project's web root, "project-output" from its output
     * folder (under WEB-INF/classes in a WAR), another group from its contributors' folders; the
     * selected libraries go to WEB-INF/lib (a WAR) or lib.
     */
    private void pack(ArchiveProfile profile) throws IOException {
        Project project = profile.getProject();
        boolean war = profile instanceof WarProfile;
        for (Object g : profile.getFileGroups()) {
            if (g instanceof LibraryFileGroup) {
                for (Object lib : ((LibraryFileGroup)g).getSelectedLibraries()) {
                    URL url = new URL(String.valueOf(lib));
                    String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
                    _module.addContents(new ArchiveEntry((war ? "WEB-INF/lib/" : "lib/") + name, url));
                }
                continue;
            }
            PackagingFileGroup group = (PackagingFileGroup)g;
            List<URL> roots = new ArrayList<URL>();
            String prefix = "";
            if ("web-files".equals(group.getId())) {
                roots.add(J2eeSettings.getInstance(project).getHtmlRootDirectory());
            } else if ("project-output".equals(group.getId())) {
                roots.add(JavaProject.getInstance(project).getOutputDirectory());
                prefix = war ? "WEB-INF/classes/" : "";
            } else {
                for (Contributor c : group.getContributors())
                    if (c.getURL() != null)
                        roots.add(c.getURL());
            }
            for (URL root : roots) {
                if (root == null || !"file".equals(root.getProtocol()))
                    continue;
                File dir = new File(root.getPath());
                List<String> paths = new ArrayList<String>();
                collect(dir, "", paths);
                for (String path : paths)
                    if (group.getFilters().isIncluded(path))
                        _module.addContents(new ArchiveEntry(prefix + path, new File(dir, path).toURI().toURL()));
            }
        }
    }

    private static void collect(File dir, String base, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory())
                collect(f, base + f.getName() + "/", out);
            else
                out.add(base + f.getName());
        }
    }
}
