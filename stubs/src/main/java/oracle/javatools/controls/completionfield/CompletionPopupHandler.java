// Stand-in for the IDE host UI library (oracle.javatools.controls.completionfield.CompletionPopupHandler): only the members the plug-in calls.
package oracle.javatools.controls.completionfield;

import java.util.ArrayList;
import java.util.List;
import javax.swing.text.JTextComponent;

/** Hooks completion providers to a text field (the popup itself is left out). */
public class CompletionPopupHandler
{
  private final JTextComponent field;
  private final List<FieldInsightProvider> providers = new ArrayList<FieldInsightProvider>();

  public CompletionPopupHandler(JTextComponent field) { this.field = field; }

  public void registerInsightProvider(FieldInsightProvider p) { providers.add(p); }
  public List<FieldInsightProvider> getInsightProviders() { return providers; }
}
