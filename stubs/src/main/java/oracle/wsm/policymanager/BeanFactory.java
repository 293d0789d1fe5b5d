// Stand-in for Oracle's web-services policy manager (oracle.wsm.policymanager.BeanFactory): only the members the plug-in calls.
package oracle.wsm.policymanager;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.security.auth.Subject;

/** Creates policy manager beans; this host offers the file store's upgrade manager. */
public final class BeanFactory {
  public enum BeanType { POJO }

  private BeanFactory() {}

  public static Object getBean(Class type, BeanType beanType, Map<String, String> beanInfo, Subject subject)
    throws PolicyManagerException {
    if (type != IUpgradeManager.class) return null;
    final String path = beanInfo == null ? null : beanInfo.get("wsm.repository.path");
    if (path == null) throw new PolicyManagerException("wsm.repository.path");
    final File root = new File(path);
    final File marker = new File(root, ".seeded");
    return new IUpgradeManager() {
      public boolean isSeeded() { return marker.isFile(); }

      /** Creates the store folder; the policies in it are the user's own. */
      public void seedWSMPolicyRepository() throws IOException {
        if (!root.isDirectory() && !root.mkdirs()) throw new IOException(path);
      }

      public boolean markAsSeeded(String version) throws IOException {
        seedWSMPolicyRepository();
        java.io.FileOutputStream out = new java.io.FileOutputStream(marker);
        try { out.write(String.valueOf(version).getBytes("UTF-8")); } finally { out.close(); }
        return true;
      }
    };
  }
}
