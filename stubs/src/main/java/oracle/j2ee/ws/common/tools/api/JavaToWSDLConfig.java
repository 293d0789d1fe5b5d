// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.JavaToWSDLConfig): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import java.io.File;

public class JavaToWSDLConfig {
  private PortType[] portTypes;
  private File outputDir;

  public PortType[] getPortTypes() { return portTypes; }
  public void setPortTypes(PortType[] portTypes) { this.portTypes = portTypes; }
  public File getOutputDir() { return outputDir; }
  public void setOutputDir(File outputDir) { this.outputDir = outputDir; }

}
