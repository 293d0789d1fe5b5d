// Stand-in for the EclipseLink DBWS builder (org.eclipse.persistence.tools.dbws, not served here): only the members the plug-in calls.
package org.eclipse.persistence.tools.dbws;

import java.util.ArrayList;
import java.util.List;

/** The CRUD operations over the tables matching a pattern. */
public class TableOperationModel extends OperationModel
{
    protected String catalogPattern;
    protected String schemaPattern;
    protected String tablePattern;
    public List<OperationModel> additionalOperations = new ArrayList<OperationModel>();

    public String getCatalogPattern() { return catalogPattern; }
    public void setCatalogPattern(String s) { catalogPattern = s; }
    public String getSchemaPattern() { return schemaPattern; }
    public void setSchemaPattern(String s) { schemaPattern = s; }
    public String getTablePattern() { return tablePattern; }
    public void setTablePattern(String s) { tablePattern = s; }
}
