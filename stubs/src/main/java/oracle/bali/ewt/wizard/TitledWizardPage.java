// Stand-in for the host UI toolkit (oracle.bali.ewt.wizard.TitledWizardPage): only the members the plug-in calls.
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A wizard page with a title above its interactive area. */
public class TitledWizardPage extends WizardPage
{
  private Component interactiveArea;
  private final JLabel titleLabel = new JLabel();
  private final JPanel panel = new JPanel(new BorderLayout());

  public TitledWizardPage() { setContent(panel); titleLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 8, 4)); panel.add(titleLabel, BorderLayout.NORTH); }

  public TitledWizardPage(Component interactiveArea, String title)
  {
    this();
    setInteractiveArea(interactiveArea);
    setTitle(title);
  }

  public Component getInteractiveArea() { return interactiveArea; }
  public void setInteractiveArea(Component c)
  {
    if (interactiveArea != null)
      panel.remove(interactiveArea);
    interactiveArea = c;
    if (c != null)
      panel.add(c, BorderLayout.CENTER);
  }
  public String getTitle() { return titleLabel.getText(); }
  public void setTitle(String title) { titleLabel.setText(title); }
  public void setDescription(String description) { titleLabel.setToolTipText(description); }
}
