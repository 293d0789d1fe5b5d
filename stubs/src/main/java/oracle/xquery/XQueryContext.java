// Stand-in for Oracle's XQuery processor (oracle.xquery.XQueryContext): prepares queries for PreparedXQuery.
package oracle.xquery;

public class XQueryContext {
  /**
   * Parses the query: its prolog (namespace and external variable declarations) and body.
   * @throws XQueryException when the query is not of the supported form
   */
  public PreparedXQuery prepareXQuery(String query) {
    return new PreparedXQuery(query);
  }
}
