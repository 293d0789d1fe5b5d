// Stand-in for the EclipseLink DBWS builder (org.eclipse.persistence.tools.dbws, not served here): only the members the plug-in calls.
package org.eclipse.persistence.tools.dbws;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Collects the settings, connection and operations of a database web service. */
public class DBWSBuilder
{
    public boolean quiet;
    protected Map<String, String> properties = new HashMap<String, String>();
    protected Connection connection;
    protected JDevPackager packager;
    protected List<OperationModel> operations = new ArrayList<OperationModel>();

    public Map<String, String> getProperties() { return properties; }
    public void setProperties(Map<String, String> p) { properties = p; }
    public Connection getConnection() { return connection; }
    public void setConnection(Connection c) { connection = c; }
    public JDevPackager getPackager() { return packager; }
    public void setPackager(JDevPackager p) { packager = p; }
    public List<OperationModel> getOperations() { return operations; }
    public void setOperations(List<OperationModel> ops) { operations = ops; }
    public void addSqlOperation(SQLOperationModel op) { operations.add(op); }
}
