// Stand-in for the IDE host API (oracle.ide.db.model.DBObjectPlSqlNode): only the members the plug-in calls.
package oracle.ide.db.model;

import oracle.ide.model.Node;
import oracle.javatools.db.DBObjectProvider;

/** A PL/SQL object of a database connection in the navigator. */
public class DBObjectPlSqlNode extends Node {
  private DBObjectProvider provider;
  private Object providerIdentifier;
  private String schemaName;
  private String objectName;
  private String objectType;

  public DBObjectPlSqlNode() {}

  public DBObjectPlSqlNode(DBObjectProvider provider, Object providerIdentifier, String schemaName,
                           String objectName, String objectType) {
    this.provider = provider;
    this.providerIdentifier = providerIdentifier;
    this.schemaName = schemaName;
    this.objectName = objectName;
    this.objectType = objectType;
  }

  public DBObjectProvider getProvider() { return provider; }
  public Object getProviderIdentifier() { return providerIdentifier; }
  public String getSchemaName() { return schemaName; }
  public String getObjectName() { return objectName; }
  public String getObjectType() { return objectType; }

  /** The navigator shows the object by its name, under its schema. */
  public String getShortLabel() { return objectName; }
  public String getLongLabel() { return schemaName + "." + objectName; }
}
