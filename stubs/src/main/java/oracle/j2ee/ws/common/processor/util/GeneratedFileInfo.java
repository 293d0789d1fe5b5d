// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.processor.util.GeneratedFileInfo): only the members the plug-in calls.
package oracle.j2ee.ws.common.processor.util;

import java.io.File;

public class GeneratedFileInfo {
  private File file;
  private String type;

  public File getFile() { return file; }
  public void setFile(File file) { this.file = file; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }

}
