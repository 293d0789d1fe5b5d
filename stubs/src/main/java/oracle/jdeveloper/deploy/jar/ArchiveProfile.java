// Stand-in for the IDE host API (oracle.jdeveloper.deploy.jar.ArchiveProfile): only the members the plug-in calls.
package oracle.jdeveloper.deploy.jar;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.deploy.common.LibraryFileGroup;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.dt.Profile;

/** A profile that packages an archive: file groups ("project-output", "libraries"...) and the archive URL. */
public class ArchiveProfile extends Profile {
  private final List<Object> m_groups = new ArrayList<Object>();
  private URL m_jarURL;

  public ArchiveProfile() {
    addFileGroup(PackagingFileGroup.newEmptyGroup("Project Output", "project-output"));
    m_groups.add(new LibraryFileGroup("libraries"));
  }

  public URL getJarURL() { return m_jarURL; }
  public void setJarURL(URL url) { m_jarURL = url; }

  public void addFileGroup(PackagingFileGroup group) { m_groups.add(group); }

  /** The file groups (packaging and library groups), in order. */
  public List<Object> getFileGroups() { return new ArrayList<Object>(m_groups); }

  public PackagingFileGroup findPackagingFileGroup(String id) {
    for (Object g : m_groups)
      if (g instanceof PackagingFileGroup && id.equals(((PackagingFileGroup) g).getId())) return (PackagingFileGroup) g;
    return null;
  }

  public LibraryFileGroup findLibraryFileGroup(String id) {
    for (Object g : m_groups)
      if (g instanceof LibraryFileGroup && id.equals(((LibraryFileGroup) g).getId())) return (LibraryFileGroup) g;
    return null;
  }
}
