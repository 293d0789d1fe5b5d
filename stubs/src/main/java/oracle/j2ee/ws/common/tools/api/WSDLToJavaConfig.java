// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.WSDLToJavaConfig): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

import java.net.URL;

public class WSDLToJavaConfig {
  private String defaultPackageName;
  private String defaultTypePackageName;
  private String dataBinding;
  private String baseDir;
  private URL wsdl;
  private boolean unwrap;
  private boolean mime;
  private boolean enableAnnotations;
  private URL[] bindingFiles;
  private boolean bindingFilePriority;
  private String wsdlLocation;
  private GenAsyncMethodOption genAsyncMethodOption;
  private FilterScope scope;
  private String filters;
  private WebServiceClientType sampleClientType;

  public String getDefaultPackageName() { return defaultPackageName; }
  public void setDefaultPackageName(String defaultPackageName) { this.defaultPackageName = defaultPackageName; }
  public String getDefaultTypePackageName() { return defaultTypePackageName; }
  public void setDefaultTypePackageName(String defaultTypePackageName) { this.defaultTypePackageName = defaultTypePackageName; }
  public String getDataBinding() { return dataBinding; }
  public void setDataBinding(String dataBinding) { this.dataBinding = dataBinding; }
  public String getBaseDir() { return baseDir; }
  public void setBaseDir(String baseDir) { this.baseDir = baseDir; }
  public URL getWsdl() { return wsdl; }
  public void setWsdl(URL wsdl) { this.wsdl = wsdl; }
  public boolean isUnwrap() { return unwrap; }
  public void setUnwrap(boolean unwrap) { this.unwrap = unwrap; }
  public boolean isMime() { return mime; }
  public void setMime(boolean mime) { this.mime = mime; }
  public boolean isEnableAnnotations() { return enableAnnotations; }
  public void setEnableAnnotations(boolean enableAnnotations) { this.enableAnnotations = enableAnnotations; }
  public URL[] getBindingFiles() { return bindingFiles; }
  public void setBindingFiles(URL[] bindingFiles) { this.bindingFiles = bindingFiles; }
  public boolean isBindingFilePriority() { return bindingFilePriority; }
  public void setBindingFilePriority(boolean bindingFilePriority) { this.bindingFilePriority = bindingFilePriority; }
  public String getWsdlLocation() { return wsdlLocation; }
  public void setWsdlLocation(String wsdlLocation) { this.wsdlLocation = wsdlLocation; }
  public GenAsyncMethodOption getGenAsyncMethodOption() { return genAsyncMethodOption; }
  public void setGenAsyncMethodOption(GenAsyncMethodOption genAsyncMethodOption) { this.genAsyncMethodOption = genAsyncMethodOption; }
  public FilterScope getScope() { return scope; }
  public void setScope(FilterScope scope) { this.scope = scope; }
  public String getFilters() { return filters; }
  public void setFilters(String filters) { this.filters = filters; }
  public WebServiceClientType getSampleClientType() { return sampleClientType; }
  public void setSampleClientType(WebServiceClientType sampleClientType) { this.sampleClientType = sampleClientType; }

  public enum FilterScope { SERVICE, PORT, PORTTYPE, BINDING, ALL }

  public WSDLToJavaConfig(String defaultPackageName, String defaultTypePackageName, String dataBinding,
                          String baseDir, URL wsdl, boolean unwrap, boolean mime, boolean enableAnnotations) {
    this.defaultPackageName = defaultPackageName;
    this.defaultTypePackageName = defaultTypePackageName;
    this.dataBinding = dataBinding;
    this.baseDir = baseDir;
    this.wsdl = wsdl;
    this.unwrap = unwrap;
    this.mime = mime;
    this.enableAnnotations = enableAnnotations;
  }
}
