package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import oracle.ide.panels.TraversableContext;
import oracle.ide.wizard.WelcomePanel;

public class SkippableWelcomePanel
  extends WelcomePanel {
    
  // If m_fastCreate true, then skip over this panel
  // in first pass.
  private boolean m_fastCreate;

  public SkippableWelcomePanel(String wizardName, String welcomeText,
                               String descriptiveText, String saveKey, Boolean fastCreate) {

    super(wizardName, welcomeText, descriptiveText, saveKey);
    // The Boolean is unboxed, so a null fastCreate throws NullPointerException.
    m_fastCreate = fastCreate;
    
  }

  @Override
  public void onEntry(TraversableContext ctx) {
    // In fast-create mode the step is skipped unless the traversal direction is BACKWARD_TRAVERSAL. super.onEntry
    // runs in both cases.
    if (m_fastCreate && ctx.getDirection() != TraversableContext.BACKWARD_TRAVERSAL) {
      ctx.getWizardCallbacks().wizardSkipCurrentStep();
    }
    
    super.onEntry(ctx);
  }
}
