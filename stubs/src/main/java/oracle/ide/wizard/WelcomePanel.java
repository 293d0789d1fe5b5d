// Stand-in for the IDE host API (oracle.ide.wizard.WelcomePanel): plain Swing, only the members the plug-in calls.
package oracle.ide.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.JLabel;

import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;

/** The first page of an FSM wizard: a welcome title and a description. */
public class WelcomePanel extends DefaultTraversablePanel
{
  private final String wizardName;
  private final String saveKey;

  public WelcomePanel(String wizardName, String welcomeText, String descriptiveText, String saveKey)
  {
    super();
    this.wizardName = wizardName;
    this.saveKey = saveKey;
    setLayout(new BorderLayout());
    add(new JLabel(welcomeText), BorderLayout.NORTH);
    add(new JLabel("<html>" + (descriptiveText == null ? "" : descriptiveText) + "</html>"), BorderLayout.CENTER);
  }

  public String getWizardName() { return wizardName; }
  public String getSaveKey() { return saveKey; }
  public void onEntry(TraversableContext ctx) {}
  public void onExit(TraversableContext ctx) {}
  public Component getComponent() { return this; }
}
