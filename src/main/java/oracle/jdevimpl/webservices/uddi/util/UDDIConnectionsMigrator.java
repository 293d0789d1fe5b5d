package oracle.jdevimpl.webservices.uddi.util;

import java.io.File;
import java.util.List;

import oracle.ide.migration.Migrator;
import oracle.jdevimpl.webservices.uddi.res.UDDIArb;

/**
 * Facilitates migrating a user's uddiconnections.xml file into the
 * connection context. The reading and storing is done by the
 * <code>UDDIConnectionsPersistor</code> class.
 */
public class UDDIConnectionsMigrator
  implements Migrator {
  
  /**
   * This is the only category this migrator offers.
   */
  private static final int UDDI_CONNECTIONS = 0;
  
  /**
   * The category stays selected until setSelected turns it off.
   */
  private boolean m_bSelected = true;
  private List m_connections;
  
  /**
   * {@inheritDoc}
   */
  public int[] getMigrationCategories() {
    return new int[]{UDDI_CONNECTIONS};
  }

  /**
   * {@inheritDoc}
   */
  public String getDescription(int category) {
    return category == UDDI_CONNECTIONS ?
      UDDIArb.getString(3) :
      null;
  }

  /**
   * {@inheritDoc}
   */
  public boolean canMigrate(int category, File sourceDir) {
    boolean supported = false;
    if(category == UDDI_CONNECTIONS) {
      File connFile = new File(sourceDir,
        UDDIConnectionsPersistor.FILENAME);
      // A successful check also caches the parsed connections. migrate() writes only what the last
      // canMigrate call loaded.
      if(connFile.exists() && connFile.canRead()) {
        //Read the uddiconnections.xml file and see if we
        //actually have anything to migrate
        m_connections = UDDIConnectionsPersistor.loadOldConnections(connFile);
        //Next, does it contain anything of worth?
        if(m_connections.size() > 0) {
          supported = true;
        }
      }
    }
    return supported;
  }

  /**
   * {@inheritDoc}
   */
  public void setSelected(int category, boolean selected) {
    if(category == UDDI_CONNECTIONS){
      m_bSelected = selected;
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean isSelected(int category) {
    // Unknown categories are never selected.
    return category == UDDI_CONNECTIONS && m_bSelected;
  }

  /**
   * {@inheritDoc}
   */
  public String[] migrate(File sourceDir, File destDir) {
    // This always returns an empty array.
    String[] result = new String[0];
    if(m_bSelected) {
      File dest = new File(destDir, UDDIConnectionsPersistor.FILENAME);
      // m_connections is null if canMigrate never read a file. In that case nothing is stored.
      // dest is passed on but is not used by storeConnections.
      if(m_connections != null && m_connections.size() > 0) {
        UDDIConnectionsPersistor.storeConnections(dest, m_connections);
      }
    }
    return result;
  }
}
