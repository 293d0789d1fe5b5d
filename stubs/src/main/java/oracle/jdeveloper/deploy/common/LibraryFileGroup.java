// Stand-in for the IDE host API (oracle.jdeveloper.deploy.common.LibraryFileGroup): only the members the plug-in calls.
package oracle.jdeveloper.deploy.common;

/** The libraries packaged with an archive. */
public class LibraryFileGroup {
  private final String m_id;
  private Object[] m_selected = new Object[0];

  public LibraryFileGroup(String id) { m_id = id; }

  public String getId() { return m_id; }
  public Object[] getSelectedLibraries() { return m_selected.clone(); }
  public void setSelectedLibraries(Object[] libs) { m_selected = libs == null ? new Object[0] : libs.clone(); }
}
