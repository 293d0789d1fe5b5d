// Stand-in for the EclipseLink DBWS builder (org.eclipse.persistence.tools.dbws, not served here): only the members the plug-in calls.
package org.eclipse.persistence.tools.dbws;

/** An operation that runs one SQL statement. */
public class SQLOperationModel extends OperationModel
{
    protected String sqlText;

    public String getSQLText() { return sqlText; }
    public void setSQLText(String s) { sqlText = s; }
}
