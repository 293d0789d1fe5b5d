// Stand-in for the IDE host API (oracle.ide.model.XMLDataContainer): only the members the plug-in calls.
package oracle.ide.model;

import java.net.URL;

/** A container node the IDE stores as an XML data file. */
public class XMLDataContainer extends DefaultContainer {
  private final Attributes attributes = new Attributes();

  public XMLDataContainer() {}

  public XMLDataContainer(URL url) { super(url); }

  public Attributes getAttributes() { return attributes; }
}
