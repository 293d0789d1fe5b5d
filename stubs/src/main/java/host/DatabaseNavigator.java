// Host example (not the IDE): the IDE's database navigator, as the start shows it (--catalog) and selects in it (--select).
package host;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.db.model.DBObjectPlSqlNode;
import oracle.ide.model.DefaultElement;
import oracle.ide.model.Element;
import oracle.javatools.db.Database;
import oracle.jdeveloper.db.DatabaseConnections;

/**
 * The database navigator: each database connection of the host (-Dhost.db.connection, and those
 * added to DatabaseConnections), under it the connection's schema (the connected user, as the
 * dictionary lists the user's objects) and the schema's PL/SQL packages as package nodes
 * (DBObjectPlSqlNode) whose provider is the connection's database. A path CONNECTION/SCHEMA/PACKAGE
 * (labels joined by '/', at least two) selects its node as a click in the navigator does; a bare
 * name is left to the dialogs (a wizard's connection list).
 */
public final class DatabaseNavigator {
  private static final String PACKAGES = "SELECT OBJECT_NAME FROM USER_OBJECTS WHERE OBJECT_TYPE = 'PACKAGE' ORDER BY 1";
  private static final String STATUS = "SELECT STATUS FROM USER_OBJECTS WHERE OBJECT_TYPE = ? AND OBJECT_NAME = ? AND UPPER(USER) = ?";

  private DatabaseNavigator() {}

  /** Prints the navigator's tree (the packages of each connection that answers). */
  public static void print(PrintStream out) {
    out.println("database navigator:");
    for (String name : DatabaseConnections.getInstance().listConnections(true)) {
      out.println("  " + name);
      try {
        for (Element schema : children(name)) {
          out.println("    " + schema.getShortLabel());
          for (Iterator it = schema.getChildren(); it.hasNext();)
            out.println("      " + ((Element) it.next()).getShortLabel());
        }
      } catch (Exception e) {
        out.println("    (" + e.getMessage() + ")");
      }
    }
  }

  /**
   * Selects the node of each navigator path among the --select items: the context of the next
   * command has it as its node and selection. Returns that context (the given one when no path
   * names a connection), null when a path names no node.
   */
  public static Context select(Context ctx, List<String> selects, PrintStream out) {
    Context ret = ctx;
    for (String path : new ArrayList<String>(selects)) {
      if (!isPath(path)) continue;
      Element node;
      try {
        node = find(path);
      } catch (Exception e) {
        out.println("database navigator: " + path + ": " + e.getMessage());
        return null;
      }
      if (node == null) {
        out.println("database navigator: no node " + path);
        return null;
      }
      selects.remove(path);
      out.println("database navigator: selected " + path + " (" + node.getClass().getSimpleName() + ")");
      ret = new Context(ctx);
      ret.setSelection(new Element[] { node });
      if (node instanceof oracle.ide.model.Node) ret.setNode((oracle.ide.model.Node) node);
    }
    return ret;
  }

  /** A navigator path: a connection's name, then at least one more label. */
  public static boolean isPath(String path) {
    int slash = path.indexOf('/');
    return slash > 0 && DatabaseConnections.getInstance().listConnections(true).contains(path.substring(0, slash));
  }

  /** The node of a navigator path (see isPath), or null. */
  public static Element find(String path) throws Exception {
    if (!isPath(path)) return null;
    String[] labels = path.split("/");
    List<Element> level = children(labels[0]);
    Element at = null;
    for (int i = 1; i < labels.length; i++) {
      at = null;
      for (Element e : level)
        if (e.getShortLabel().equals(labels[i].trim())) at = e;
      if (at == null) return null;
      level = new ArrayList<Element>();
      for (Iterator it = at.mayHaveChildren() ? at.getChildren() : null; it != null && it.hasNext();)
        level.add((Element) it.next());
    }
    return at;
  }

  /** The connection's schema, with its packages read from the dictionary. */
  private static List<Element> children(String connection) throws Exception {
    final List<Element> packages = new ArrayList<Element>();
    Database db = new ConnectionDatabase(connection);
    String schema = db.getUserName().toUpperCase();
    try (Connection c = DatabaseConnections.getInstance().getConnection(connection);
         PreparedStatement s = c.prepareStatement(PACKAGES); ResultSet rs = s.executeQuery()) {
      while (rs.next()) packages.add(new DBObjectPlSqlNode(db, connection, schema, rs.getString(1), "PACKAGE"));
    }
    List<Element> ret = new ArrayList<Element>();
    ret.add(new DefaultElement(schema) {
      public boolean mayHaveChildren() { return true; }
      public Iterator getChildren() { return packages.iterator(); }
    });
    return ret;
  }

  /** The database of a host connection: its user, and the status of its objects in the dictionary. */
  private static final class ConnectionDatabase implements Database {
    private final String name;

    ConnectionDatabase(String name) { this.name = name; }

    public String getUserName() {
      try (Connection c = DatabaseConnections.getInstance().getConnection(name)) {
        return c.getMetaData().getUserName();
      } catch (Exception e) {
        throw new IllegalStateException(name + ": " + e.getMessage(), e);
      }
    }

    public boolean isObjectValid(String type, String schema, String object) {
      try (Connection c = DatabaseConnections.getInstance().getConnection(name);
           PreparedStatement s = c.prepareStatement(STATUS)) {
        s.setString(1, type);
        s.setString(2, object);
        s.setString(3, schema);
        try (ResultSet rs = s.executeQuery()) {
          return rs.next() && "VALID".equals(rs.getString(1));
        }
      } catch (Exception e) {
        return false;
      }
    }
  }
}
