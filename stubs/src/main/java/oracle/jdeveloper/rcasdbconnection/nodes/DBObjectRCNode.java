// Stand-in for the IDE host API (oracle.jdeveloper.rcasdbconnection.nodes.DBObjectRCNode): only the members the plug-in calls.
package oracle.jdeveloper.rcasdbconnection.nodes;

import oracle.ide.db.model.DBObjectPlSqlNode;
import oracle.javatools.db.DBObjectProvider;

/** A database object shown under an application resources connection. */
public class DBObjectRCNode extends DBObjectPlSqlNode {
  public DBObjectRCNode() {}

  public DBObjectRCNode(DBObjectProvider provider, Object providerIdentifier, String schemaName,
                        String objectName, String objectType) {
    super(provider, providerIdentifier, schemaName, objectName, objectType);
  }
}
