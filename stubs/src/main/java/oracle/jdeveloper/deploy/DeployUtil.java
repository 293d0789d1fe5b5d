// Stand-in for the IDE host API (oracle.jdeveloper.deploy.DeployUtil): only the members the plug-in calls.
package oracle.jdeveloper.deploy;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.ear.EarProfile;

/** Helpers over profiles. */
public final class DeployUtil {
  private DeployUtil() {}

  /** The profile a deployment deploys. */
  public static Profile getProfile(DeployShell shell) {
    return shell == null ? null : shell.getProfile();
  }

  /** The dependencies of a profile that are of the given type. */
  public static <T> T[] getDependables(Profile profile, Class<T> type) {
    List<T> out = new ArrayList<T>();
    if (profile instanceof EarProfile)
      for (ProfileDependable d : ((EarProfile) profile).getDependencies())
        if (type.isInstance(d)) out.add(type.cast(d));
    @SuppressWarnings("unchecked")
    T[] arr = (T[]) Array.newInstance(type, out.size());
    return out.toArray(arr);
  }
}
