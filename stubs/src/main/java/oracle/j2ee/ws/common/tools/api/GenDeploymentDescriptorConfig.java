// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.GenDeploymentDescriptorConfig): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class GenDeploymentDescriptorConfig {
  private String contextRoot;
  private StatefulConfig statefulConfig;
  private Boolean ejb;
  private CustomTypeMapping[] typeMappings;
  private Boolean overwrite;
  private String schemaLocation;
  private boolean restSupport;
  private boolean mtomSupport;

  public GenDeploymentDescriptorConfig() {}

  public GenDeploymentDescriptorConfig(String contextRoot, StatefulConfig statefulConfig, Boolean ejb, CustomTypeMapping[] typeMappings, Boolean overwrite, String schemaLocation, boolean restSupport, boolean mtomSupport) {
    this.contextRoot = contextRoot;
    this.statefulConfig = statefulConfig;
    this.ejb = ejb;
    this.typeMappings = typeMappings;
    this.overwrite = overwrite;
    this.schemaLocation = schemaLocation;
    this.restSupport = restSupport;
    this.mtomSupport = mtomSupport;
  }

  public String getContextRoot() { return contextRoot; }
  public void setContextRoot(String contextRoot) { this.contextRoot = contextRoot; }
  public StatefulConfig getStatefulConfig() { return statefulConfig; }
  public void setStatefulConfig(StatefulConfig statefulConfig) { this.statefulConfig = statefulConfig; }
  public Boolean getEjb() { return ejb; }
  public void setEjb(Boolean ejb) { this.ejb = ejb; }
  public CustomTypeMapping[] getTypeMappings() { return typeMappings; }
  public void setTypeMappings(CustomTypeMapping[] typeMappings) { this.typeMappings = typeMappings; }
  public Boolean getOverwrite() { return overwrite; }
  public void setOverwrite(Boolean overwrite) { this.overwrite = overwrite; }
  public String getSchemaLocation() { return schemaLocation; }
  public void setSchemaLocation(String schemaLocation) { this.schemaLocation = schemaLocation; }
  public boolean isRestSupport() { return restSupport; }
  public void setRestSupport(boolean restSupport) { this.restSupport = restSupport; }
  public boolean isMtomSupport() { return mtomSupport; }
  public void setMtomSupport(boolean mtomSupport) { this.mtomSupport = mtomSupport; }

}
