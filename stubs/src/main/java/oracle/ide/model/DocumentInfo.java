// Stand-in for the IDE host API (oracle.ide.model.DocumentInfo): only the members the plug-in calls.
package oracle.ide.model;

import java.util.ResourceBundle;

/** The label of a document type. */
public class DocumentInfo {
  private final String label;

  public DocumentInfo(String label) { this.label = label; }
  public DocumentInfo(String label, boolean isContainer) { this.label = label; }
  public DocumentInfo(String label, ResourceBundle bundle, int id) { this.label = label; }

  public String getLabel() { return label; }
}
