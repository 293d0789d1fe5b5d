/*
 * Welcome page that routes the wizard by the target project's service platform. onEntry fetches
 * the Model from the context under the configured key and keeps the wizard callbacks.
 * getExitTransition and onExit both depend on those fields, so onEntry must run first.
 * getExitTransition returns the platform as the transition and tells the wizard to expect it.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import oracle.ide.panels.TraversableContext;
import oracle.ide.wizard.WizardCallbacks;
import oracle.jdeveloper.webservices.model.Model;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.util.PlatformUtils;

public class PlatformAwareWelcomePanel extends SkippableWelcomePanel {

  private WizardCallbacks m_wizardCallbacks;

  private Model m_model;
  private String m_modelKey;

  public PlatformAwareWelcomePanel(String wizardName, String welcomeText, String descriptiveText, String saveKey, String modelKey,
                                   Boolean fastCreate) {
    super(wizardName, welcomeText, descriptiveText, saveKey, fastCreate);
      m_modelKey = modelKey;
  }

  public Object getExitTransition() {
    // The platform doubles as the transition value, so the wizard's next page depends on the
    // project's platform.
    Object platform = PlatformUtils.getServicePlatform(m_model.getTargetProject());
    m_wizardCallbacks.wizardUpdateExpectedTransition(platform);
    return platform;
  }

  @Override
  public void onEntry(TraversableContext tc) {
      super.onEntry(tc);
      m_model = (Model) tc.get(m_modelKey);
      m_wizardCallbacks = tc.getWizardCallbacks();
  }

  @Override
  public void onExit(TraversableContext tc) {
      super.onExit(tc);
      PlatformUtils.Platform p = PlatformUtils.getServicePlatform(m_model.getTargetProject());
      // set platform property
      if(p != PlatformUtils.Platform.NONE && p != PlatformUtils.Platform.J2EE_14_NONE) {
          tc.put(PlatformUtils.SELECTED_PLATFORM_KEY, p);
          if(PlatformUtils.JAXWS_VALIDSET.contains(p)) {
              // force annotations
              tc.put(WebService.GenerationOption.class.getName(), WebService.GenerationOption.ANNOTATIONS);
          }
      }
  }
}
