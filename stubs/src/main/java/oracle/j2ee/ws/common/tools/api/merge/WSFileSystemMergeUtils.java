// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.merge.WSFileSystemMergeUtils): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api.merge;

import java.util.List;

import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;
import oracle.j2ee.ws.common.tools.api.WSFileSystem;

public class WSFileSystemMergeUtils {
  /**
   * Records the newly generated files in the list of earlier ones (when there is one): files not
   * listed yet are added. Source text is not merged.
   */
  public static void merge(List<GeneratedFileInfo> generated, List<GeneratedFileInfo> mergeTo,
                           Object javaModel, WSFileSystem fileSystem) {
    if (mergeTo == null || generated == null || mergeTo == generated) {
      return;
    }
    for (GeneratedFileInfo g : generated) {
      boolean known = false;
      for (GeneratedFileInfo m : mergeTo) {
        if (m.getFile() != null && m.getFile().equals(g.getFile())) {
          known = true;
          break;
        }
      }
      if (!known) {
        mergeTo.add(g);
      }
    }
  }
}
