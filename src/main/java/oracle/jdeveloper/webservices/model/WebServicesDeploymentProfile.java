/*
 * Finds, or on request creates, the deployment profiles a project uses for web services: a WAR
 * under a given or default name, an EAR under "Keystore", and an EJB jar under a fixed name. Each
 * finder looks the name up in the project's DeploymentProfiles. If nothing is found and creation
 * is requested, it creates the profile, fills in defaults, registers it and returns it. Otherwise
 * it returns the profile only when it has the expected type, and null in every other case.
 */
package oracle.jdeveloper.webservices.model;

import java.net.URL;
import java.util.Iterator;

import oracle.ide.Ide;
import oracle.ide.model.ObservableFolder;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.DeploymentProfiles;
import oracle.jdeveloper.deploy.dt.InvalidProfileException;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.dt.ProfileOperationException;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.ejb.EjbProfile;
import oracle.jdeveloper.deploy.j2ee.J2eeProfile;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformRegistry;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.meta.PlatformVersion;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webservices.util.PlatformUtils;

/*
 *    Centralizes the link from the WebService model to a deployment profile.
 */
public class WebServicesDeploymentProfile {
  public static final String DEFAULT_DEPLOYMENT_PROFILE = "WebServices";
  
  public static final String EJBWEBSERICES_DEPLOYMENT_PROFILE = "EjbWebServices";

  public static final String KEYSTORE_PROFILE = "Keystore";

  public static WarProfile findWAR(WebService service) {
    return findWAR(service.getTargetProject());
  }

  public static WarProfile findWAR(Project project) {
    return findWAR(project, null, false);
  }

  /**
   * A null name becomes "WebServices". A profile of another type under that name gives null even
   * when createIfNotFound is true. Registration exceptions are ignored, so a new profile is
   * returned even if addProfile failed.
   */
  public static WarProfile findWAR(Project project, String name, boolean createIfNotFound) {
    DeploymentProfiles profiles = DeploymentProfiles.getInstance(project);
    if (name == null) name = DEFAULT_DEPLOYMENT_PROFILE;
    Profile profile = profiles.getProfileByName(name);
    if (profile == null && createIfNotFound) {
      profile = Deployment.createDeploymentProfile(project, name, WarProfile.class);
      setProfileDefaults(project, (WarProfile)profile);
      try {
        profiles.addProfile(profile);
      }
      catch (InvalidProfileException e) {}
      catch (ProfileOperationException e) {}
      return (WarProfile)profile;
    }
    else if (profile instanceof WarProfile)
      return (WarProfile)profile;
    else 
      return null;
  }
  
  public static EarProfile findEAR(Project project, boolean createIfNotFound) {
    DeploymentProfiles profiles = DeploymentProfiles.getInstance(project);
    // Uses the same find-or-create pattern as findWAR, but with the fixed "Keystore" name and
    // EarProfile type.
    String name = KEYSTORE_PROFILE;
    Profile profile = profiles.getProfileByName(name);
    if (profile == null && createIfNotFound) {
      profile = Deployment.createDeploymentProfile(project, name, EarProfile.class);
      setProfileDefaults(project, (EarProfile)profile);
      try {
        profiles.addProfile(profile);
      }
      catch (InvalidProfileException e) {}
      catch (ProfileOperationException e) {}
      return (EarProfile)profile;
    }
    else if (profile instanceof EarProfile)
      return (EarProfile)profile;
    else 
      return null;
  }
  
  private static void setProfileDefaults(Project project, J2eeProfile profileData)
  {
    String cxtrt = J2eeSettings.getInstance(project).getJ2eeWebContextRoot(true);
    // Builds a deploy directory beside the project file's folder. A context root of "app" gives
    // deploy/app.war and deploy/app.ear, and both URLs are set whether the profile is a WAR or an
    // EAR.
    URL deployFileLocationURL = URLFactory.newURL(URLFileSystem.getParent(project.getURL()),"deploy");
    profileData.setJarURL(URLFactory.newURL(deployFileLocationURL,cxtrt+".war"));
    profileData.setEarURL(URLFactory.newURL(deployFileLocationURL,cxtrt+".ear"));
    profileData.setEnterpriseAppName(J2eeSettings.getInstance(project).getJ2eeWebContextRoot(false));
    setProfilePlatform(project, profileData);
  }
  private static void setProfilePlatform(Project project, J2eeProfile profileData) 
  {
    PlatformUtils.Platform platform = PlatformUtils.getServicePlatform(project);
    // No platform is set for the JAX-WS RI platform. Otherwise a single WebLogic platform is used
    // directly, several yield the highest version, and none leaves the platform unset.
    if(platform != PlatformUtils.Platform.J2EE_15_JAX_WS_RI){
      Platform[] platforms = PlatformRegistry.getPlatforms(PlatformType.WEBLOGIC);
      int size = platforms.length;
      if(size == 1)
        profileData.setPlatform(platforms[0]);
      else{
        Platform latestP = null;
        for(int i=0; i<size; i++){
          PlatformVersion version = platforms[i].getVersion();
          // The first entry seeds the choice, and a later one replaces it only when its version is
          // strictly greater, so ties keep the earlier platform.
          if(latestP == null)
            latestP = platforms[i];
          else 
          if(version.isGreaterThan(latestP.getVersion()))
            latestP = platforms[i];
        }
        if(latestP != null)
          profileData.setPlatform(latestP);
      }
    }
  }
 
  public static EjbProfile findEjbJAR(Project project, boolean createIfNotFound)
  {
    DeploymentProfiles profiles = DeploymentProfiles.getInstance(project);
    Profile profile = profiles.getProfileByName(EJBWEBSERICES_DEPLOYMENT_PROFILE);
    if (profile == null && createIfNotFound) {
      profile = Deployment.createDeploymentProfile(project, EJBWEBSERICES_DEPLOYMENT_PROFILE, EjbProfile.class);
      ((EjbProfile)profile).setEnterpriseAppName(getEnterpriseAppName(project));
      setProfilePlatform(project,(EjbProfile)profile);  
      try {
        profiles.addProfile(profile);
      }
      catch (InvalidProfileException e) {}
      catch (ProfileOperationException e) {}
      return (EjbProfile)profile;
    }else if (profile instanceof EjbProfile){
      return (EjbProfile)profile;
    }else{
      return null;
    }
  }

  public static EjbProfile findEjbJAR(Project project)
  {
    return findEjbJAR(project, false);
  }

  /**
   * Returns the first open workspace that contains the project, or null if none does.
   */
  private static Workspace getWorkspaceForProject(Project project) {
    ObservableFolder folder = Ide.getWorkspaces();
    Iterator wps = folder.getChildren();
    while (wps.hasNext()) {
      Workspace wp = (Workspace) wps.next();
      if (wp.containsChild(project))
        return wp;
    }
    return null;
  }
   
  private static String getEnterpriseAppName(Project project) {
    // Strips the last extension from each label when the dot is not the first character. Workspace
    // "Shop.jws" with project "Svc.jpr" gives "WebServices_Shop_Svc", while a label like ".x"
    // stays unchanged.
    String wrkSpaceName = getWorkspaceForProject(project).getShortLabel();

    // strip extensions from the labels
    int index = wrkSpaceName.lastIndexOf('.');
    if( index>0 )
      wrkSpaceName = wrkSpaceName.substring(0, index);
    String prjSpaceName = project.getShortLabel();
    index = prjSpaceName.lastIndexOf('.');
    if( index>0 )
      prjSpaceName = prjSpaceName.substring(0, index);
    return "WebServices_"+wrkSpaceName+"_"+ prjSpaceName;
  }
}
