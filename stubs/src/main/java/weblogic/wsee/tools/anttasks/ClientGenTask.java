// Stand-in for WebLogic's clientgen Ant task (weblogic.wsee.tools.anttasks.ClientGenTask): only the
// attributes the plug-in's build file sets. It hands on to Axis 1.4's WSDL2Java emitter, which writes the
// JAX-RPC client classes (service interface, locator, stubs, value types) of the WSDL into destDir.
package weblogic.wsee.tools.anttasks;

import java.io.File;

import org.apache.axis.wsdl.toJava.Emitter;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class ClientGenTask extends Task {
  private String wsdl;
  private File destDir;
  private String packageName;
  private boolean failonerror = true;
  private boolean verbose;

  public void setWsdl(String wsdl) { this.wsdl = wsdl; }
  public void setDestDir(File destDir) { this.destDir = destDir; }
  public void setPackageName(String packageName) { this.packageName = packageName; }
  public void setServiceName(String serviceName) {}
  public void setGeneratePolicyMethods(boolean b) {}
  public void setGenerateAsyncMethods(boolean b) {}
  public void setHandlerChainFile(File f) {}
  public void setFailonerror(boolean failonerror) { this.failonerror = failonerror; }
  public void setVerbose(boolean verbose) { this.verbose = verbose; }

  public void execute() throws BuildException {
    if (wsdl == null || destDir == null) throw new BuildException("clientgen needs wsdl and destDir");
    try {
      Emitter emitter = new Emitter();
      emitter.setOutputDir(destDir.getPath());
      if (packageName != null) emitter.setPackageName(packageName);
      emitter.setVerbose(verbose);
      File f = new File(wsdl);
      emitter.run(f.isFile() ? f.toURI().toString() : wsdl);
      // the service implementations extend WebLogic's client runtime, as clientgen writes them
      for (Object name : emitter.getGeneratedFileNames()) {
        java.nio.file.Path p = new File(String.valueOf(name)).toPath();
        String text = new String(java.nio.file.Files.readAllBytes(p), "UTF-8");
        if (text.contains(" extends org.apache.axis.client.Service "))
          java.nio.file.Files.write(p, text.replace(" extends org.apache.axis.client.Service ",
                                                    " extends weblogic.wsee.jaxrpc.ServiceImpl ").getBytes("UTF-8"));
      }
      log("clientgen: JAX-RPC client classes of " + wsdl + " written to " + destDir);
    } catch (Exception e) {
      if (failonerror) throw new BuildException("clientgen failed for " + wsdl + ": " + e.getMessage(), e);
      log("clientgen failed for " + wsdl + ": " + e.getMessage());
    }
  }
}
