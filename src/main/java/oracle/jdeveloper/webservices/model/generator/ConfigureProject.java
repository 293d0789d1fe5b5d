/*
 * Adds the libraries a web service needs to its target project, all in one batch change. It
 * resolves a platform, then adds that platform's annotation library or a default one, plus the
 * platform's own libraries. It also adds JAXB and policy libraries when their conditions hold.
 */
package oracle.jdeveloper.webservices.model.generator;

import oracle.ide.model.Project;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.webservices.model.WebService;
import oracle.jdeveloper.webservices.model.java.WSDLToJavaProperties;
import oracle.jdeveloper.webservices.model.policy.PolicyUtils;
import oracle.jdeveloper.webservices.util.PlatformUtils;

/**
 * Sets up the target project
 */
public class ConfigureProject extends GeneratorAction {
                                          
  public ConfigureProject() {
    super(true);
  }

  @Override
  protected void action() {
    final WebService service = (WebService)m_generator.getModel();
    final Project proj = service.getTargetProject();
    final WSDLToJavaProperties wtj = (WSDLToJavaProperties)service.getPropertyGroup("WSDL_TO_JAVA_PROPERTIES");
    proj.applyBatchChanges(new Runnable() {
      @Override
      public void run() {
        PlatformUtils.Platform p = (PlatformUtils.Platform)m_generator.get("PLATFORM");
        // The platform comes first from the generator's "PLATFORM" entry, then from the service,
        // then from the project's service platform.
        if (p == null) {
          try {
            // Any exception here is ignored, so the project-based lookup below still runs.
            p = (PlatformUtils.Platform)service.getTargetPlatform();
          } catch (Exception ex) {
          }
          if (p == null) {
            p = PlatformUtils.getServicePlatform(proj);
          }
        }
        // This default is kept only when no platform resolves; p can still be null at the next
        // call.
        String library = "JAX-WS Web Services";
        if (p != null) {
          library = p.getAnnotationLibrary();
        }
        JProjectLibraries libs = JProjectLibraries.getInstance(proj);
        libs.addLibrary(library);
        PlatformUtils.addLibraryForPlatform(libs, p);
        if (PlatformUtils.JAXWS_VALIDSET.contains(p) && wtj != null &&
            wtj.getGenerateDataBinding()) {
          // Only the JDEV_JAXB style adds a library; other binding styles add none.
          switch (wtj.getDataBindingStyle()) {
            case JDEV_JAXB:
              libs.addLibrary("JAXB");
              break;
          }
        }
        if (PlatformUtils.JAXWS_VALIDSET.contains(p) && PolicyUtils.SHOW_ALL_OWSM_POLICY_TYPES) {
          libs.addLibrary("OWSM Policy Lib");
        }
      }
    });
  }
}
