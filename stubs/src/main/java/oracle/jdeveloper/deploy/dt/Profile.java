// Stand-in for the IDE host API (oracle.jdeveloper.deploy.dt.Profile): only the members the plug-in calls.
package oracle.jdeveloper.deploy.dt;

import oracle.ide.model.Project;

/** A deployment profile of a project: a named description of what to package. */
public class Profile {
  private String m_name;
  private Project m_project;

  public String getName() { return m_name; }
  public void setName(String name) { m_name = name; }

  public Project getProject() { return m_project; }
  public void setProject(Project project) { m_project = project; }
  /** The project (or workspace) that owns the profile. */
  public oracle.ide.model.DataContainer getDataContainer() { return m_project; }

  public String toString() { return m_name; }
}
