// Stand-in for the EclipseLink DBWS builder (org.eclipse.persistence.tools.dbws, not served here): only the members the plug-in calls.
package org.eclipse.persistence.tools.dbws;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings, connection and operations of a database web service, and its build: from the
 * operations and the connection's metadata (a query's result columns, a table's columns and primary
 * key, a stored procedure's arguments) it writes the XML schema, the WSDL (one operation per query,
 * table operation and procedure), the service and sessions files, web.xml and the provider source.
 */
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

    /** Builds the service into the streams (the object-relational and object-XML mapping streams stay empty). */
    public void build(OutputStream schema, OutputStream sessions, OutputStream service, OutputStream or, OutputStream ox,
                      OutputStream wsdl, OutputStream webXml, OutputStream providerSource) throws SQLException, IOException
    {
        packager.start();
        String name = properties.get("projectName"), tns = properties.get("targetNamespace");
        if (tns == null)
            tns = "urn:" + name;
        StringBuilder types = new StringBuilder(), elements = new StringBuilder(), ops = new StringBuilder(), queries = new StringBuilder();
        List<String> opNames = new ArrayList<String>();
        DatabaseMetaData md = connection.getMetaData();
        for (OperationModel op : operations)
        {
            if (op instanceof SQLOperationModel)
            {
                String sql = ((SQLOperationModel) op).getSQLText();
                List<String[]> cols = new ArrayList<String[]>();
                try (PreparedStatement ps = connection.prepareStatement(sql))
                {
                    ResultSetMetaData rm = ps.getMetaData();
                    for (int i = 1; rm != null && i <= rm.getColumnCount(); i++)
                        cols.add(new String[] { rm.getColumnLabel(i), xsd(rm.getColumnType(i)) });
                }
                String row = complexType(types, op.getName() + "Type", cols);
                operation(op, op.getName(), new ArrayList<String[]>(), row, elements, opNames);
                queries.append("  <query>\n    <name>").append(op.getName()).append("</name>\n    <result isCollection=\"").append(op.isCollection())
                       .append("\">\n      <type>ns1:").append(row).append("</type>\n    </result>\n    <sql><![CDATA[").append(sql)
                       .append("]]></sql>\n  </query>\n");
            }
            else if (op instanceof TableOperationModel)
            {
                TableOperationModel t = (TableOperationModel) op;
                // The table operation's catalog pattern is never read here, and table() keeps a
                // single table whose name equals the table pattern apart from case, so a pattern
                // with SQL wildcards such as % ends in the "no table" SQLException unless a table
                // has that literal name; EclipseLink's builder instead hands the patterns to the
                // database metadata and builds operations for each table they match.
                String[] table = table(md, t.getSchemaPattern(), t.getTablePattern());
                List<String[]> cols = new ArrayList<String[]>(), keys = new ArrayList<String[]>();
                try (ResultSet rs = md.getColumns(table[0], table[1], table[2], "%"))
                {
                    while (rs.next())
                        cols.add(new String[] { rs.getString("COLUMN_NAME"), xsd(rs.getInt("DATA_TYPE")) });
                }
                try (ResultSet rs = md.getPrimaryKeys(table[0], table[1], table[2]))
                {
                    while (rs.next())
                        for (String[] c : cols)
                            if (c[0].equals(rs.getString("COLUMN_NAME")))
                                keys.add(c);
                }
                String row = complexType(types, table[2] + "Type", cols);
                List<String[]> whole = new ArrayList<String[]>();
                whole.add(new String[] { "theInstance", "ns1:" + row });
                boolean many = op.isCollection();
                op.setIsCollection(false);
                operation(op, "findByPrimaryKey_" + table[2], keys, row, elements, opNames);
                op.setIsCollection(true);
                operation(op, "findAll_" + table[2], new ArrayList<String[]>(), row, elements, opNames);
                op.setIsCollection(many);
                for (String crud : new String[] { "create", "update", "delete" })
                    operation(op, crud + "_" + table[2], whole, null, elements, opNames);
                queries.append("  <table>").append(table[1] == null ? "" : table[1] + ".").append(table[2]).append("</table>\n");
            }
            else if (op instanceof ProcedureOperationModel)
            {
                ProcedureOperationModel p = (ProcedureOperationModel) op;
                // a PL/SQL package is a schema of this database, its program units the procedures in it
                String pkg = p.getCatalogPattern() == null || p.getCatalogPattern().isEmpty() ? p.getSchemaPattern() : p.getCatalogPattern();
                List<String[]> in = new ArrayList<String[]>();
                String result = null;
                // The operation's overload number is never read in this stub, so the IN and INOUT
                // arguments of every overload that shares this name land in one request element;
                // EclipseLink's builder uses the overload number to choose one of them.
                try (ResultSet rs = md.getProcedureColumns(null, lower(pkg), lower(p.getProcedurePattern()), "%"))
                {
                    while (rs.next())
                    {
                        int kind = rs.getInt("COLUMN_TYPE");
                        if (kind == DatabaseMetaData.procedureColumnIn || kind == DatabaseMetaData.procedureColumnInOut)
                            in.add(new String[] { rs.getString("COLUMN_NAME"), xsd(rs.getInt("DATA_TYPE")) });
                        else if (result == null && !"void".equals(rs.getString("TYPE_NAME"))) // a procedure's "void" return: no result
                            result = xsd(rs.getInt("DATA_TYPE"));
                    }
                }
                String opName = lower(p.getProcedurePattern());
                operation(op, opName, in, result, elements, opNames);
                queries.append("  <query>\n    <name>").append(opName).append("</name>\n    <procedure>").append(pkg).append('.')
                       .append(p.getProcedurePattern()).append("</procedure>\n  </query>\n");
            }
        }
        write(schema, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"" + tns
                      + "\" targetNamespace=\"" + tns + "\" elementFormDefault=\"qualified\">\n" + types + elements + "</xsd:schema>\n");
        write(service, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<dbws xmlns:ns1=\"" + tns + "\">\n  <name>" + name + "</name>\n  <sessions-file>"
                       + "eclipselink-dbws-sessions.xml</sessions-file>\n" + queries + "</dbws>\n");
        write(sessions, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sessions version=\"2.0\">\n  <session>\n    <name>" + name + "-session</name>\n"
                        + "    <login>\n      <platform-class>" + properties.get("platformClassname") + "</platform-class>\n      <driver-class>"
                        + properties.get("driver") + "</driver-class>\n      <connection-url>" + md.getURL() + "</connection-url>\n      <user-name>"
                        + properties.get("username") + "</user-name>\n      <datasource>" + properties.get("dataSource") + "</datasource>\n"
                        + "    </login>\n  </session>\n</sessions>\n");
        StringBuilder w = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<wsdl:definitions name=\"" + name + "\" targetNamespace=\"" + tns
            + "\" xmlns:tns=\"" + tns + "\" xmlns:ns1=\"" + tns + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
            + " xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\">\n  <wsdl:types>\n"
            + "    <xsd:schema>\n      <xsd:import namespace=\"" + tns + "\" schemaLocation=\"eclipselink-dbws-schema.xsd\"/>\n    </xsd:schema>\n"
            + "  </wsdl:types>\n");
        for (String op : opNames)
            w.append("  <wsdl:message name=\"").append(op).append("Request\"><wsdl:part name=\"").append(op).append("Request\" element=\"ns1:").append(op)
             .append("\"/></wsdl:message>\n  <wsdl:message name=\"").append(op).append("Response\"><wsdl:part name=\"").append(op)
             .append("Response\" element=\"ns1:").append(op).append("Response\"/></wsdl:message>\n");
        StringBuilder binding = new StringBuilder();
        w.append("  <wsdl:portType name=\"").append(name).append("_Interface\">\n");
        for (String op : opNames)
        {
            w.append("    <wsdl:operation name=\"").append(op).append("\"><wsdl:input message=\"tns:").append(op).append("Request\"/><wsdl:output message=\"tns:")
             .append(op).append("Response\"/></wsdl:operation>\n");
            binding.append("    <wsdl:operation name=\"").append(op).append("\"><soap:operation soapAction=\"urn:").append(op)
                   .append("\"/><wsdl:input><soap:body use=\"literal\"/></wsdl:input><wsdl:output><soap:body use=\"literal\"/></wsdl:output></wsdl:operation>\n");
        }
        w.append("  </wsdl:portType>\n  <wsdl:binding name=\"").append(name).append("_SOAP_HTTP\" type=\"tns:").append(name).append("_Interface\">\n")
         .append("    <soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n").append(binding)
         .append("  </wsdl:binding>\n  <wsdl:service name=\"").append(name).append("Service\">\n    <wsdl:port name=\"").append(name).append("Port\" binding=\"tns:")
         .append(name).append("_SOAP_HTTP\"><soap:address location=\"").append(properties.get("wsdlLocationURI")).append("\"/></wsdl:port>\n")
         .append("  </wsdl:service>\n</wsdl:definitions>\n");
        write(wsdl, w.toString());
        write(webXml, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">\n  <servlet>\n"
                      + "    <servlet-name>" + name + "</servlet-name>\n    <servlet-class>_dbws.DBWSProvider</servlet-class>\n    <load-on-startup>1"
                      + "</load-on-startup>\n  </servlet>\n  <servlet-mapping>\n    <servlet-name>" + name + "</servlet-name>\n    <url-pattern>/"
                      + name + "</url-pattern>\n  </servlet-mapping>\n  <resource-ref>\n    <res-ref-name>" + String.valueOf(properties.get("dataSource")).replace("java:comp/env/", "")
                      + "</res-ref-name>\n    <res-type>javax.sql.DataSource</res-type>\n    <res-auth>Container</res-auth>\n  </resource-ref>\n</web-app>\n");
        // The generated provider's invoke always throws a WebServiceException here, while the
        // provider that EclipseLink's builder generates passes each request on to the DBWS runtime
        // and returns its answer.
        write(providerSource, "package _dbws;\n\n/** The endpoint of the database web service " + name + ": its operations are described in META-INF/eclipselink-dbws.xml. */\n"
                              + "@javax.xml.ws.WebServiceProvider(serviceName = \"" + name + "Service\", portName = \"" + name + "Port\", targetNamespace = \""
                              + tns + "\", wsdlLocation = \"WEB-INF/wsdl/eclipselink-dbws.wsdl\")\n@javax.xml.ws.ServiceMode(javax.xml.ws.Service.Mode.MESSAGE)\n"
                              + "public class DBWSProvider implements javax.xml.ws.Provider<javax.xml.soap.SOAPMessage>\n{\n"
                              + "    public javax.xml.soap.SOAPMessage invoke(javax.xml.soap.SOAPMessage request)\n    {\n"
                              + "        throw new javax.xml.ws.WebServiceException(\"the DBWS runtime answers " + name + "'s operations\");\n    }\n}\n");
    }

    /** Writes the complex type of a row with these columns; its name. */
    private static String complexType(StringBuilder types, String type, List<String[]> cols)
    {
        types.append("  <xsd:complexType name=\"").append(type).append("\">\n    <xsd:sequence>\n");
        for (String[] c : cols)
            types.append("      <xsd:element name=\"").append(c[0]).append("\" type=\"").append(c[1]).append("\" minOccurs=\"0\" nillable=\"true\"/>\n");
        types.append("    </xsd:sequence>\n  </xsd:complexType>\n");
        return type;
    }

    /** The request and response elements of an operation (result: a row type, an xsd type, or null for none). */
    private static void operation(OperationModel op, String name, List<String[]> args, String result, StringBuilder elements, List<String> names)
    {
        elements.append("  <xsd:element name=\"").append(name).append("\">\n    <xsd:complexType>\n      <xsd:sequence>\n");
        for (String[] a : args)
            elements.append("        <xsd:element name=\"").append(a[0]).append("\" type=\"").append(a[1]).append("\"/>\n");
        elements.append("      </xsd:sequence>\n    </xsd:complexType>\n  </xsd:element>\n  <xsd:element name=\"").append(name)
                .append("Response\">\n    <xsd:complexType>\n      <xsd:sequence>\n");
        if (op.isSimpleXMLFormat() && result != null)
            elements.append("        <xsd:any processContents=\"skip\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n");
        else if (result != null)
            elements.append("        <xsd:element name=\"result\" type=\"").append(result.startsWith("xsd:") ? result : "ns1:" + result)
                    .append("\" minOccurs=\"0\"").append(op.isCollection() ? " maxOccurs=\"unbounded\"" : "").append("/>\n");
        elements.append("      </xsd:sequence>\n    </xsd:complexType>\n  </xsd:element>\n");
        names.add(name);
    }

    /** Catalog, schema and name of the table named (case ignored), preferring the schema named. */
    private static String[] table(DatabaseMetaData md, String schema, String name) throws SQLException
    {
        String[] found = null;
        try (ResultSet rs = md.getTables(null, null, "%", new String[] { "TABLE" }))
        {
            while (rs.next())
                if (rs.getString("TABLE_NAME").equalsIgnoreCase(name) && (found == null || rs.getString("TABLE_SCHEM").equalsIgnoreCase(schema)))
                    found = new String[] { rs.getString("TABLE_CAT"), rs.getString("TABLE_SCHEM"), rs.getString("TABLE_NAME") };
        }
        if (found == null)
            throw new SQLException("no table " + name);
        return found;
    }

    private static String lower(String s) { return s == null ? null : s.toLowerCase(); }

    private static String xsd(int sqlType)
    {
        switch (sqlType)
        {
            case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT: return "xsd:int";
            case Types.BIGINT: return "xsd:long";
            case Types.NUMERIC: case Types.DECIMAL: return "xsd:decimal";
            case Types.REAL: return "xsd:float";
            case Types.FLOAT: case Types.DOUBLE: return "xsd:double";
            case Types.BIT: case Types.BOOLEAN: return "xsd:boolean";
            case Types.DATE: return "xsd:date";
            case Types.TIME: return "xsd:time";
            case Types.TIMESTAMP: case Types.TIMESTAMP_WITH_TIMEZONE: return "xsd:dateTime";
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB: return "xsd:base64Binary";
            default: return "xsd:string";
        }
    }

    private static void write(OutputStream os, String text) throws IOException
    {
        os.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
