// Stand-in for the JAX-RPC tools (oracle.j2ee.ws.common.processor.config.WSDLModelInfo): only the members the plug-in calls.
package oracle.j2ee.ws.common.processor.config;

import java.io.File;
import java.net.URL;

/** What the WSDL modeler reads: the WSDL and the package names for its classes. */
public class WSDLModelInfo {
  private String javaPackageName;
  private String valueTypePackageName;
  private URL location;
  private File wsmConfigFile;
  private String serviceName;
  private boolean searchSchema;
  private Object mappingMetadata;
  private boolean useDimeEncoding;

  public String getJavaPackageName() { return javaPackageName; }
  public void setJavaPackageName(String javaPackageName) { this.javaPackageName = javaPackageName; }
  public String getValueTypePackageName() { return valueTypePackageName; }
  public void setValueTypePackageName(String valueTypePackageName) { this.valueTypePackageName = valueTypePackageName; }
  public URL getLocation() { return location; }
  public void setLocation(URL location) { this.location = location; }
  public File getWsmConfigFile() { return wsmConfigFile; }
  public void setWsmConfigFile(File wsmConfigFile) { this.wsmConfigFile = wsmConfigFile; }
  public String getServiceName() { return serviceName; }
  public void setServiceName(String serviceName) { this.serviceName = serviceName; }
  public boolean isSearchSchema() { return searchSchema; }
  public void setSearchSchema(boolean searchSchema) { this.searchSchema = searchSchema; }
  public Object getMappingMetadata() { return mappingMetadata; }
  public void setMappingMetadata(Object mappingMetadata) { this.mappingMetadata = mappingMetadata; }
  public boolean isUseDimeEncoding() { return useDimeEncoding; }
  public void setUseDimeEncoding(boolean useDimeEncoding) { this.useDimeEncoding = useDimeEncoding; }
}
