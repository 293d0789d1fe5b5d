package oracle.jdeveloper.webservices.policy.config;

import oracle.ide.config.ChangeEventSource;
import oracle.javatools.data.HashStructure;

/**
 * Where the OWSM policies are found: a file store folder or an application server connection.
 * The settings are kept in a HashStructure of the host's property storage.
 */
public abstract class PolicyOptions extends ChangeEventSource {

  /**
   * The kinds of policy store.
   */
  public enum LocationType {
    FILE_STORE("FILE_STORE"),
    APPLICATION_SERVER("APPLICATION_SERVER");

    private final String m_locationType;

    private LocationType(String locationType) {
      m_locationType = locationType;
    }

    /**
     * Returns the string the settings store for this kind.
     */
    public String getLocationType() {
      return m_locationType;
    }
  }

  private static final String LOCATION = "location";
  private static final String SERVER_LOCATION = "serverLocation";
  private static final String LOCATION_TYPE = "locationType";

  protected PolicyOptions(HashStructure hash) {
    super(hash);
  }

  /**
   * Returns the file store folder used when none is set.
   */
  public abstract String getDefaultLocation();

  /**
   * Returns the file store folder, or the default one if none is set.
   */
  public String getLocation() {
    String location = _hash.getString(LOCATION);
    return (location == null || location.length() == 0) ? getDefaultLocation() : location;
  }

  public void setLocation(String location) {
    _hash.putString(LOCATION, location);
  }

  /**
   * Returns the name of the application server connection, or null.
   */
  public String getServerLocation() {
    return _hash.getString(SERVER_LOCATION);
  }

  public void setServerLocation(String serverLocation) {
    _hash.putString(SERVER_LOCATION, serverLocation);
  }

  /**
   * Returns the kind of store, as {@link LocationType#getLocationType}; the file store by default.
   */
  public String getLocationType() {
    return _hash.getString(LOCATION_TYPE, LocationType.FILE_STORE.getLocationType());
  }

  public void setLocationType(String locationType) {
    _hash.putString(LOCATION_TYPE, locationType);
  }
}
