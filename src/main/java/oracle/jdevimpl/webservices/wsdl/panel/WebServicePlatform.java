package oracle.jdevimpl.webservices.wsdl.panel;

/**
 * The service platform of the project a WSDL document belongs to.
 */
public class WebServicePlatform
{
  public enum PLATFORM { JAX_RPC, JAX_RPC_WLS, JAX_WS, JAX_WS_RI }

  private final PLATFORM _platform;

  public WebServicePlatform(PLATFORM platform)
  {
    _platform = platform;
  }

  public PLATFORM getPlatform()
  {
    return _platform;
  }
}
