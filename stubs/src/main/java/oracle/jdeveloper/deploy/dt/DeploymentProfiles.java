// Stand-in for the IDE host API (oracle.jdeveloper.deploy.dt.DeploymentProfiles): only the members the plug-in calls.
package oracle.jdeveloper.deploy.dt;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.model.Project;
import oracle.jdeveloper.deploy.common.Contributor;
import oracle.jdeveloper.deploy.common.LibraryFileGroup;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.common.SelectionRule;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.meta.PlatformVersion;
import oracle.jdeveloper.deploy.war.WarProfile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The deployment profiles of a project. They are kept with the project's settings, in its folder's
 * .ide/profiles.xml: read when the project's profiles are first asked for, written by the host's Save All.
 */
public class DeploymentProfiles {
  private static final Map<Project, DeploymentProfiles> s_byProject = new WeakHashMap<Project, DeploymentProfiles>();

  private final List<Profile> m_profiles = new ArrayList<Profile>();
  private final Project m_project;

  private DeploymentProfiles(Project project) { m_project = project; }

  public static synchronized DeploymentProfiles getInstance(Project project) {
    DeploymentProfiles p = s_byProject.get(project);
    if (p == null) {
      s_byProject.put(project, p = new DeploymentProfiles(project));
      p.load();
    }
    return p;
  }

  public synchronized Profile getProfileByName(String name) {
    for (Profile p : m_profiles) if (p.getName() != null && p.getName().equals(name)) return p;
    return null;
  }

  public synchronized List<Profile> getProfiles() { return new ArrayList<Profile>(m_profiles); }

  public synchronized void addProfile(Profile profile) throws InvalidProfileException, ProfileOperationException {
    if (profile == null || profile.getName() == null) throw new InvalidProfileException(String.valueOf(profile));
    if (getProfileByName(profile.getName()) != null) throw new ProfileOperationException(profile.getName());
    profile.setProject(m_project);
    m_profiles.add(profile);
  }

  public synchronized boolean removeProfile(Profile profile) { return m_profiles.remove(profile); }

  /** Writes the profiles of every project whose folder still exists (the host's save of its projects). */
  public static void saveAll() {
    List<DeploymentProfiles> all;
    synchronized (DeploymentProfiles.class) {
      all = new ArrayList<DeploymentProfiles>(s_byProject.values());
    }
    for (DeploymentProfiles p : all) {
      try {
        p.save();
      } catch (Exception e) {
        System.out.println("[host] deployment profiles of " + p.m_project + " not saved: " + e);
      }
    }
  }

  /**
   * This stub writes the profiles to a separate .ide/profiles.xml file in the project folder,
   * whereas JDeveloper keeps deployment profiles among the settings stored in the project file
   * itself.
   */
  private File file() {
    return m_project == null || m_project.getURL() == null ? null
      : new File(new File(m_project.getBaseDirectory(), ".ide"), "profiles.xml");
  }

  private synchronized void save() throws Exception {
    File f = file();
    if (f == null || m_profiles.isEmpty() || !m_project.getBaseDirectoryFile().isDirectory()) return;
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element root = (Element) doc.appendChild(doc.createElement("profiles"));
    for (Profile p : m_profiles) {
      Element pe = (Element) root.appendChild(doc.createElement("profile"));
      pe.setAttribute("name", p.getName());
      pe.setAttribute("class", p.getClass().getName());
      if (!(p instanceof ArchiveProfile)) continue;
      ArchiveProfile ap = (ArchiveProfile) p;
      set(pe, "jar", ap.getJarURL());
      if (p instanceof J2eeProfile) {
        J2eeProfile jp = (J2eeProfile) p;
        set(pe, "ear", jp.getEarURL());
        set(pe, "application", jp.getEnterpriseAppName());
        if (jp.getPlatform() != null) {
          set(pe, "platform", jp.getPlatform().getType());
          set(pe, "platform-version", jp.getPlatform().getVersion());
        }
      }
      if (p instanceof WarProfile) set(pe, "context-root", ((WarProfile) p).getContextRoot(false));
      if (p instanceof EarProfile)
        for (oracle.jdeveloper.deploy.common.ProfileDependable d : ((EarProfile) p).getDependencies())
          set((Element) pe.appendChild(doc.createElement("dependency")), "profile", d.getProfile().getName());
      for (Object g : ap.getFileGroups()) {
        if (g instanceof PackagingFileGroup) {
          PackagingFileGroup pg = (PackagingFileGroup) g;
          Element ge = (Element) pe.appendChild(doc.createElement("group"));
          ge.setAttribute("id", pg.getId());
          ge.setAttribute("name", pg.getDisplayName());
          for (SelectionRule r : pg.getFilters().getRules()) {
            Element re = (Element) ge.appendChild(doc.createElement(r.getType() == SelectionRule.INCLUDE ? "include" : "exclude"));
            re.setAttribute("pattern", r.getPattern());
            re.setAttribute("case-sensitive", String.valueOf(r.isCaseSensitive()));
          }
          for (Contributor c : pg.getContributors()) {
            Element ce = (Element) ge.appendChild(doc.createElement("contributor"));
            ce.setAttribute("type", String.valueOf(c.getType()));
            set(ce, "url", c.getURL());
          }
        } else if (g instanceof LibraryFileGroup) {
          Element le = (Element) pe.appendChild(doc.createElement("libraries"));
          le.setAttribute("id", ((LibraryFileGroup) g).getId());
          for (Object lib : ((LibraryFileGroup) g).getSelectedLibraries())
            le.appendChild(doc.createElement("library")).setTextContent(String.valueOf(lib));
        }
      }
    }
    f.getParentFile().mkdirs();
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(doc), new StreamResult(f));
  }

  private static void set(Element e, String name, Object value) {
    if (value != null) e.setAttribute(name, value.toString());
  }

  /** Reads the profiles kept with the project, if any. */
  private void load() {
    File f = file();
    if (f == null || !f.isFile()) return;
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
      NodeList ps = doc.getElementsByTagName("profile");
      for (int i = 0; i < ps.getLength(); i++) {
        Element pe = (Element) ps.item(i);
        Profile p = (Profile) Class.forName(pe.getAttribute("class")).newInstance();
        p.setName(pe.getAttribute("name"));
        p.setProject(m_project);
        if (p instanceof ArchiveProfile) loadArchive((ArchiveProfile) p, pe);
        m_profiles.add(p);
      }
      for (int i = 0; i < ps.getLength(); i++) {
        NodeList ds = ((Element) ps.item(i)).getElementsByTagName("dependency");
        for (int j = 0; j < ds.getLength(); j++)
          ((EarProfile) m_profiles.get(i)).addDependency(getProfileByName(((Element) ds.item(j)).getAttribute("profile")));
      }
    } catch (Exception e) {
      System.out.println("[host] deployment profiles in " + f + " not read: " + e);
    }
  }

  private static void loadArchive(ArchiveProfile p, Element pe) throws Exception {
    if (pe.hasAttribute("jar")) p.setJarURL(new URL(pe.getAttribute("jar")));
    if (p instanceof J2eeProfile) {
      J2eeProfile jp = (J2eeProfile) p;
      if (pe.hasAttribute("ear")) jp.setEarURL(new URL(pe.getAttribute("ear")));
      if (pe.hasAttribute("application")) jp.setEnterpriseAppName(pe.getAttribute("application"));
      if (pe.hasAttribute("platform"))
        jp.setPlatform(new Platform(PlatformType.valueOf(pe.getAttribute("platform")), new PlatformVersion(pe.getAttribute("platform-version"))));
    }
    if (p instanceof WarProfile && pe.hasAttribute("context-root")) ((WarProfile) p).setContextRoot(pe.getAttribute("context-root"));
    NodeList gs = pe.getElementsByTagName("group");
    for (int i = 0; i < gs.getLength(); i++) {
      Element ge = (Element) gs.item(i);
      PackagingFileGroup g = p.findPackagingFileGroup(ge.getAttribute("id"));
      if (g == null) p.addFileGroup(g = new PackagingFileGroup(ge.getAttribute("name"), ge.getAttribute("id")));
      List<SelectionRule> rules = new ArrayList<SelectionRule>();
      for (org.w3c.dom.Node n = ge.getFirstChild(); n != null; n = n.getNextSibling()) {
        if (!(n instanceof Element)) continue;
        Element e = (Element) n;
        if (e.getTagName().equals("contributor"))
          g.addContributor(new Contributor(Integer.parseInt(e.getAttribute("type")), e.hasAttribute("url") ? new URL(e.getAttribute("url")) : null));
        else
          rules.add(new SelectionRule(e.getTagName().equals("include") ? SelectionRule.INCLUDE : SelectionRule.EXCLUDE,
                                      e.getAttribute("pattern"), Boolean.parseBoolean(e.getAttribute("case-sensitive"))));
      }
      g.getFilters().setRules(rules.toArray(new SelectionRule[rules.size()]));
    }
    NodeList ls = pe.getElementsByTagName("libraries");
    for (int i = 0; i < ls.getLength(); i++) {
      Element le = (Element) ls.item(i);
      LibraryFileGroup g = p.findLibraryFileGroup(le.getAttribute("id"));
      NodeList libs = le.getElementsByTagName("library");
      Object[] selected = new Object[libs.getLength()];
      for (int j = 0; j < selected.length; j++) selected[j] = libs.item(j).getTextContent();
      if (g != null) g.setSelectedLibraries(selected);
    }
  }
}
