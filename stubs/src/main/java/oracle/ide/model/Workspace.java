// Stand-in for the IDE host API (oracle.ide.model.Workspace): only the members the plug-in calls.
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

/** An application: a set of projects. */
public class Workspace extends DefaultContainer implements PropertyStorage {
  private final HashStructure properties = HashStructure.newInstance();

  public Workspace() {}

  public Workspace(URL url) { super(url); }

  public HashStructure getProperties() { return properties; }

  public List<Project> projects() {
    List<Project> out = new ArrayList<Project>();
    for (Object e : _children) if (e instanceof Project) out.add((Project) e);
    return out;
  }
}
