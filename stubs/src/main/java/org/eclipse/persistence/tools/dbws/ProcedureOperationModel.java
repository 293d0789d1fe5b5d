// Stand-in for the EclipseLink DBWS builder (org.eclipse.persistence.tools.dbws, not served here): only the members the plug-in calls.
package org.eclipse.persistence.tools.dbws;

/** An operation that calls a stored procedure or function. */
public class ProcedureOperationModel extends OperationModel
{
    protected String catalogPattern;
    protected String schemaPattern;
    protected String procedurePattern;
    protected int overload;

    public String getCatalogPattern() { return catalogPattern; }
    public void setCatalogPattern(String s) { catalogPattern = s; }
    public String getSchemaPattern() { return schemaPattern; }
    public void setSchemaPattern(String s) { schemaPattern = s; }
    public String getProcedurePattern() { return procedurePattern; }
    public void setProcedurePattern(String s) { procedurePattern = s; }
    public int getOverload() { return overload; }
    public void setOverload(int n) { overload = n; }
}
