/*
 * Names one annotation type for the inspector. When asked for libraries, it first prepares the
 * project for web service annotations and then names the library to add. The project's platform
 * decides both the library and how the WAR profile is obtained. Any profile obtained has its Java
 * source node deployed.
 */
package oracle.jdevimpl.webservices.inspector;

import oracle.ide.Context;
import oracle.jdeveloper.annotation.inspector.AnnotationPropertyDefinition;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.webservices.model.WebServicesDeploymentProfile;
import oracle.jdeveloper.webservices.util.PlatformUtils;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webservices.util.WarFileUtil;

public class WebServiceAnnotationDefinition
  implements AnnotationPropertyDefinition.AnnotationDefinition {

  private String _annotationName;

  public WebServiceAnnotationDefinition(String annotationName) {
    _annotationName = annotationName;
  }

  public String[] getLibraries(Context context) {
    PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(context.getProject());

    // CURRENT_DEFAULT's library is a fallback. It is returned only when the switch reaches the
    // default branch with assertions disabled.
    String library = PlatformUtils.CURRENT_DEFAULT.getAnnotationLibrary();
    WarProfile wp = null; // store the WAR profile that was modified
    switch (platform) {
    case NONE: // the underlying project has not yet been defined as belonging to a platform
    case J2EE_14_NONE:

      // ask the user to create a new WAR and select a platform version
      PlatformUtils.Platform f = 
        PlatformUtils.showPlatformSelectionDialog(
          PlatformUtils.ANNOTATIONS_VALIDSET, 
          PlatformUtils.CURRENT_DEFAULT, null);
      // A project without a platform gets one picked in a dialog. A WAR profile and a web.xml for
      // the chosen platform's descriptor are then found or created, and a DeployException from the
      // latter is swallowed.
      library = f.getAnnotationLibrary();
      wp = WarFileUtil.findOrCreateNewWar(context);
      try {
        WebAppNode.findOrCreateIn(context.getProject(), f.getWebXmlDesciptor(), 
                                                       true, false);
      } catch (DeployException deployException) {
        // ignored
      } 

      break;

    case J2EE_14_JSR_181:
    case J2EE_14_JSR_181_MR2:
    case J2EE_15:
      // Platforms that are already set use their own library and look up the WAR through findWAR
      // instead of creating one.
      library = platform.getAnnotationLibrary();
      wp = WebServicesDeploymentProfile.findWAR(context.getProject(), null, 
                                                false);

      break;
    default:
      assert false;
      break;
    }
    // When no profile is at hand, the deployment step is skipped.
    if (wp != null) {
      WarFileUtil.ensureJavaSourceNodeIsDeployed(context, wp);
    }

    // The result always holds exactly one library name.
    return new String[] { library };
  }

  public String getAnnotationName() {
    return _annotationName;
  }

  public AnnotationPropertyDefinition.AnnotationCreationListener getAnnotationCreationListener() {
    return null;
  }
}
