// Stand-in for the EclipseLink DBWS builder (org.eclipse.persistence.tools.dbws, not served here): only the members the plug-in calls.
package org.eclipse.persistence.tools.dbws;

/** A procedure operation with PL/SQL-only argument types. */
public class PLSQLProcedureOperationModel extends ProcedureOperationModel
{
}
