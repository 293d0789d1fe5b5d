// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.GenInterfaceConfig): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api;

public class GenInterfaceConfig {
  private Boolean overwriteBeans;
  private boolean unwrapParameters;
  private boolean dataBinding;
  private boolean mapHeadersToParameters;
  private boolean searchSchema;

  public Boolean getOverwriteBeans() { return overwriteBeans; }
  public void setOverwriteBeans(Boolean overwriteBeans) { this.overwriteBeans = overwriteBeans; }
  public boolean isUnwrapParameters() { return unwrapParameters; }
  public void setUnwrapParameters(boolean unwrapParameters) { this.unwrapParameters = unwrapParameters; }
  public boolean isDataBinding() { return dataBinding; }
  public void setDataBinding(boolean dataBinding) { this.dataBinding = dataBinding; }
  public boolean isMapHeadersToParameters() { return mapHeadersToParameters; }
  public void setMapHeadersToParameters(boolean mapHeadersToParameters) { this.mapHeadersToParameters = mapHeadersToParameters; }
  public boolean isSearchSchema() { return searchSchema; }
  public void setSearchSchema(boolean searchSchema) { this.searchSchema = searchSchema; }

}
