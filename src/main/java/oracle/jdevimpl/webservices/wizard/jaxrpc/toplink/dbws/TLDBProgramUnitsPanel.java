/*
 * Lists a package's procedures and functions for a TopLink database web service by reusing the
 * PL/SQL program units panel. It creates TopLinkProgramUnit objects and matches operations by name
 * plus parameter list. When the system property enableToplinkOverloadedProcs is set, it uses its
 * own argument query and builds each overload as a separate unit tagged with its overload number;
 * otherwise it defers to the parent.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.toplink.dbws;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import oracle.jdeveloper.webservices.model.plsql.PLSQLOperation;
import oracle.jdeveloper.webservices.model.plsql.PLSQLPortType;
import oracle.jdeveloper.webservices.util.Parameter;
import oracle.jdeveloper.webservices.util.ProgramUnit;
import oracle.jdeveloper.webservices.util.TopLinkProgramUnit;
import oracle.jdevimpl.webservices.wizard.jaxrpc.plsql.PLSQLProgramUnitsPanel;

public class TLDBProgramUnitsPanel extends PLSQLProgramUnitsPanel {
    
    public static final String NAME = "TOPLINK_PROGRAM_UNITS_PANEL";
    
    /**
     * The single placeholder takes the package name. Ordering by name, overload, sequence and data
     * level keeps each overload's arguments together and in declaration order.
     */
    private static final String GET_PROGRAM_UNITS  =
        "SELECT OBJECT_NAME, PLS_TYPE, DATA_TYPE, TYPE_NAME, ARGUMENT_NAME, " +
        "TYPE_SUBNAME, IN_OUT, POSITION, TYPE_OWNER, DATA_LEVEL, OVERLOAD " +
        "FROM USER_ARGUMENTS WHERE PACKAGE_NAME = ? ORDER BY OBJECT_NAME, OVERLOAD, SEQUENCE, DATA_LEVEL";

    public String getHelpID() {
        return "f1_wscreate14plsqlwizard3_html";
    }
    
    protected ProgramUnit createNewProgramUnit(String name, Parameter[] parameters, Parameter returns) {
        return new TopLinkProgramUnit(name, parameters, returns);
    }

    protected ProgramUnit createOverloadedProgramUnit(final String procName,
                                  final ResultSet args,
                                  final Connection conn,
                                  final List more) throws SQLException {
        // Only the property's presence is tested, so any value, even an empty one, enables the
        // overload handling.
        if (System.getProperty("enableToplinkOverloadedProcs") == null) {            
            return super.createOverloadedProgramUnit(procName, args, conn, more);
        }
        final String overload = args.getString("OVERLOAD");
        ProgramUnit overloadPu = createSingleProcedure(procName, args, conn, more);
        // The OVERLOAD column text becomes the unit's overload number, keeping same-named
        // procedures distinct.
        overloadPu.setOverloaded(Integer.parseInt(overload));
        return overloadPu;
    } 

    protected String getQueryString() {
        if (System.getProperty("enableToplinkOverloadedProcs") == null) {           
            return super.getQueryString();
        }
        return GET_PROGRAM_UNITS;
    }

    protected PLSQLOperation findPlSqlOperation(PLSQLPortType pt, ProgramUnit pu) {
        // Matching on the parameter list as well as the name lets overloads that share a PL/SQL
        // name map to different operations.
        return pt.findOperationByPLSQLNameAndParameters(pu.getName(), pu.getParameterListAsString());
    }
}
