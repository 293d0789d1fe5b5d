// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.merge.MergeConfig): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api.merge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.j2ee.ws.common.processor.util.GeneratedFileInfo;

public class MergeConfig {
  private boolean mergeEnabled = true;
  private List<GeneratedFileInfo> mergeTo;
  private Map<String, MergeOptions> options = new HashMap<String, MergeOptions>();

  public boolean isMergeEnabled() { return mergeEnabled; }
  public void setMergeEnabled(boolean mergeEnabled) { this.mergeEnabled = mergeEnabled; }

  /** The list of files generated so far; null before the first merge. */
  public List<GeneratedFileInfo> getMergeTo() { return mergeTo; }
  public void setMergeTo(List<GeneratedFileInfo> mergeTo) { this.mergeTo = mergeTo; }

  public void enableMergeForJavaFileType(String fileType, boolean enable) {
    if (enable) {
      getMergeOptionsFor(fileType);
    } else {
      options.remove(fileType);
    }
  }

  public MergeOptions getMergeOptionsFor(String fileType) {
    MergeOptions mo = options.get(fileType);
    if (mo == null) {
      mo = new MergeOptions();
      options.put(fileType, mo);
    }
    return mo;
  }
}
