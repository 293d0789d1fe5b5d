package oracle.jdeveloper.webservices.policy.config;

import java.io.File;
import java.net.URL;

import oracle.ide.ExtensionRegistry;
import oracle.ide.config.Preferences;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.PropertyStorage;

/**
 * The policy store the IDE uses when an application sets none, kept in the IDE preferences.
 */
public final class IdePolicyOptions extends PolicyOptions {

  /**
   * Key of the structure that holds these settings in the preference storage.
   */
  public static final String DATA_KEY = "oracle.jdeveloper.webservices.policy.ide";

  private IdePolicyOptions(HashStructure hash) {
    super(hash);
  }

  public static IdePolicyOptions getInstance(PropertyStorage prefs) {
    return new IdePolicyOptions(findOrCreate(prefs, DATA_KEY));
  }

  public static IdePolicyOptions getInstance(TraversableContext ctx) {
    return getInstance(ctx.getPropertyStorage());
  }

  public static IdePolicyOptions getInstance() {
    return getInstance(Preferences.getPreferences());
  }

  /**
   * The default file store is the "owsm-policies" folder of the IDE's system directory.
   */
  public String getDefaultLocation() {
    URL dir = ExtensionRegistry.getExtensionRegistry().getSystemDirectory("oracle.jdeveloper.webservices");
    return new File(URLFileSystem.getPlatformPathName(dir), "owsm-policies").getPath();
  }
}
