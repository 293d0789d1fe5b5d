package oracle.jdeveloper.webservices.policy.config;

import oracle.ide.Ide;
import oracle.ide.config.Preferences;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

/**
 * The policy store of an application, kept in the application's properties. By default it is the
 * store the IDE options name.
 */
public final class AppPolicyOptions extends PolicyOptions {

  /**
   * Key of the structure that holds these settings in the application's property storage.
   */
  public static final String DATA_KEY = "oracle.jdeveloper.webservices.policy.app";

  private AppPolicyOptions(HashStructure hash) {
    super(hash);
  }

  public static AppPolicyOptions getInstance(PropertyStorage properties) {
    return new AppPolicyOptions(findOrCreate(properties, DATA_KEY));
  }

  /**
   * Returns the options of the active application, or of the IDE preferences when no application
   * is open.
   */
  public static AppPolicyOptions getInstance() {
    PropertyStorage storage = Ide.getActiveWorkspace();
    return getInstance(storage != null ? storage : Preferences.getPreferences());
  }

  public String getDefaultLocation() {
    return IdePolicyOptions.getInstance().getLocation();
  }

  /**
   * Without a setting of its own, an application uses the kind of store the IDE options name.
   */
  public String getLocationType() {
    String type = _hash.getString("locationType");
    return (type != null) ? type : IdePolicyOptions.getInstance().getLocationType();
  }

  /**
   * Without a setting of its own, an application uses the server the IDE options name.
   */
  public String getServerLocation() {
    String server = super.getServerLocation();
    return (server != null) ? server : IdePolicyOptions.getInstance().getServerLocation();
  }
}
