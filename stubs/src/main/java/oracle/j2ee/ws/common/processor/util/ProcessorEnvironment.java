// Stand-in for the JAX-RPC tools (oracle.j2ee.ws.common.processor.util.ProcessorEnvironment): only the members the plug-in calls.
package oracle.j2ee.ws.common.processor.util;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.j2ee.ws.common.tools.api.WSFileSystem;

/** Where a generator reports to and the files it generated. */
public class ProcessorEnvironment {
  private final OutputStream out;
  private final String classPath;
  private WSFileSystem fileSystem;
  private final List<GeneratedFileInfo> generated = new ArrayList<GeneratedFileInfo>();

  public ProcessorEnvironment(OutputStream out, String classPath, Object classLoader) {
    this.out = out;
    this.classPath = classPath;
  }

  public OutputStream getOutputStream() { return out; }
  public String getClassPath() { return classPath; }
  public WSFileSystem getFileSystem() { return fileSystem; }
  public void setFileSystem(WSFileSystem fileSystem) { this.fileSystem = fileSystem; }
  public void addGeneratedFile(GeneratedFileInfo info) { generated.add(info); }
  public Iterator<GeneratedFileInfo> getGeneratedFiles() { return generated.iterator(); }
}
