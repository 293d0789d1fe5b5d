package oracle.jdeveloper.webservices.tools.types;

/**
 * A PortType which is defined using a database sql function or procedure.
 */
public class DbPortType extends PortType {
    /**
     * the SQL string used to create a database endpoint
     */
    private String sql;
    /**
     * the package to be used when generating jpub classes. If not specified, 
     * then a default package is used. 
     */
    private String javaPackageName;
    /**
     * the name of generated Java interface.
     */
    private String interfaceName;
    /**
     * the name of the datasource used to generate the database endpoint
     */
    private String datasource;
    /**
     * the jpub properties
     */
    private String[] jpubProps;
    /*
     * the database user for the current connection
     */
    private String user;
    /*
     * the database connection
     */
    private String dbConn;
    /*
     * the format of the messages (based on jdbc sql syntax e.g. NAMED and Style e.g. Document/Literal)
     */
    private MessageFormat messageFormat;
    
    /**
     * @return the SQL string used to create a database endpoint
     */
    public String getSql() {
        return sql;
    }

    /**
     * set the SQL statement to be used to create a datbase endpoint
     * @param sql - the SQL string to set
     */
    public void setSql(String sql) {
        // Stored without any check; null is allowed.
        this.sql = sql;
    }

    /**
     * Get the package to be used when generating jpub classes. If not specified, 
     * then a default package is used. 
     * @return the package to be used when generating jpub classes
     */
    public String getJavaPackageName() {
        return javaPackageName;
    }

    /**
     * Set the package to be used when generating jpub classes. If not specified, 
     * then a default package is used. 
     * @param javaPackageName the package to be used when generating jpub classes
     */
    public void setJavaPackageName(String javaPackageName) {
        // No default is applied here: null is returned as stored until a caller chooses the
        // default package.
        this.javaPackageName = javaPackageName;
    }

    /**
     * Returns the name of generated Java interface.
     * @return - the name of generated Java interface.
     */
    public String getInterfaceName() {
        return interfaceName;
    }

    /**
     * Sets the name of generated Java interface.
     * @param interfaceName - the name of generated Java interface.
     */
    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    /**
     * Returns the name of the datasource used to generate the database endpoint
     * @return the name of the datasource
     */
    public String getDatasource() {
        return datasource;
    }

    /**
     * Sets the name of the datasource used to generate the database endpoint
     * @param datasource the name of the datasource used to generate the database endpoint
     */
    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    /**
     * Returns the jpub properties
     * @return the jpub properties
     */
    public String[] getJpubProps() {
        return jpubProps;
    }

    /**
     * Sets the jpub properties
     * @param jpubProps the jpub properties
     */
    public void setJpubProps(String[] jpubProps) {
        // The array is kept by reference, so later changes by the caller show through the getter.
        this.jpubProps = jpubProps;
    }

    /**
     * Database user for the current connection; null until set.
     */
    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * The connection is held only as a string; no connection is opened or checked here.
     */
    public void setDbConnection(String connection)
    {
        dbConn = connection;
    }
    
    public String getDbConnection()
    {
        return dbConn;
    }

    public void setMessageFormat(MessageFormat messageFormat) {
        this.messageFormat = messageFormat;
    }

    /**
     * Null until set. Unlike MessageFormat's own setters, no DOCUMENT_WRAPPED/LITERAL default is
     * applied here.
     */
    public MessageFormat getMessageFormat() {
        return messageFormat;
    }
}
