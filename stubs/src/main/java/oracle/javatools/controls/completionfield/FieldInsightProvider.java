// Stand-in for the IDE host UI library (oracle.javatools.controls.completionfield.FieldInsightProvider): only the members the plug-in calls.
package oracle.javatools.controls.completionfield;

import javax.swing.ListCellRenderer;
import javax.swing.text.Document;

/** Offers completions for a text field. */
public interface FieldInsightProvider
{
  ListCellRenderer getCellRenderer();
  boolean handlesInsight(Document doc, int pos);
  Object[] getInsightData(Document doc, int pos);
  void completeInsight(Document doc, int pos, Object insightObject);
  boolean isAutoPopupChar(char c);
  void setEnabled(boolean enabled);
  boolean isEnabled();
}
