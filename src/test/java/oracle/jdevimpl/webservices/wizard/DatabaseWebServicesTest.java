/*
 * Starts a PostgreSQL test database with a script, takes the JDBC URL from its output, registers
 * it as connection hrdb and starts one ExtensionHost for all tests. Each test writes a web.xml of
 * the chosen version into a fresh temp directory, queues the typed wizard input through Dialogs
 * and runs a gallery item with a driver that accepts each dialog. Generation ends in the
 * background, so tests poll the output files for a closing tag before checking them. The driver is
 * cleared after every test.
 */
package oracle.jdevimpl.webservices.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.ToolProvider;

import host.Dialogs;
import host.ExtensionHost;

import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The PL/SQL and database web service wizards, typed into as the start does, on the PostgreSQL
 * database that stands in for the Oracle one: stubs/db/pgstart.sh starts it (or finds it running,
 * as CI starts it) with the dictionary views and the sample package EMP_PKG and table EMP.
 */
class DatabaseWebServicesTest {
  private static ExtensionHost host;
  private static String url;

  /**
   * JUnit injects a new directory for each test method, so one test's generated files never reach
   * the next.
   */
  @TempDir
  File dir;

  @BeforeAll
  static void startDatabaseAndHost() throws Exception {
    // Errors are merged into standard output, and the output is read to the end before waitFor, so
    // the script cannot block on a full pipe.
    Process p = new ProcessBuilder("bash", "stubs/db/pgstart.sh").redirectErrorStream(true).start();
    String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
    assertEquals(0, p.waitFor(), "the test database did not start: " + out);
    // The first run of non-space characters after connection=hrdb= is taken as the JDBC URL.
    Matcher m = Pattern.compile("connection=hrdb=(\\S+)").matcher(out);
    assertTrue(m.find(), out);
    url = m.group(1);
    Properties login = new Properties();
    login.setProperty("user", "hr");
    login.setProperty("password", "hr");
    DatabaseConnections.getInstance().addConnection(new DatabaseProvider("hrdb", url, null, login));
    System.setProperty("host.window", "false");
    // The host's log goes to a buffer that is never read.
    host = new ExtensionHost(ExtensionHost.defaultManifest(), new PrintStream(new ByteArrayOutputStream(), true));
    host.start();
  }

  @AfterEach
  void noDriver() {
    Dialogs.setDriver(null);
  }

  private static byte[] readAll(java.io.InputStream in) throws Exception {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    for (int c; (c = in.read()) >= 0; ) b.write(c);
    return b.toByteArray();
  }

  /** Runs the gallery wizard with the typed input (as --set/--select/--press with --accept) in a project of that web.xml version. */
  private boolean wizard(String item, String webXmlVersion, String[]... typed) throws Exception {
    // For example, version 2.5 gives the javaee namespace and web-app_2_5.xsd; only 2.4 selects
    // the j2ee namespace.
    File web = new File(dir, "public_html/WEB-INF/web.xml");
    web.getParentFile().mkdirs();
    String ns = webXmlVersion.equals("2.4") ? "http://java.sun.com/xml/ns/j2ee" : "http://java.sun.com/xml/ns/javaee";
    Files.write(web.toPath(), ("<web-app xmlns='" + ns + "' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='"
        + ns + " " + ns + "/web-app_" + webXmlVersion.replace('.', '_') + ".xsd' version='" + webXmlVersion + "'/>").getBytes(StandardCharsets.UTF_8));
    List<String> selects = new ArrayList<String>();
    // The select values are passed again on their own, besides the full list of typed entries.
    for (String[] t : typed)
      if (t[0].equals("select")) selects.add(t[1]);
    Dialogs.type(new ArrayList<String[]>(Arrays.asList(typed)), selects);
    Dialogs.setDriver(d -> Dialogs.answer(d, true));
    return host.runGallery(item, ExtensionHost.context(dir, Collections.<File>emptyList()));
  }

  /** The text of the file once generation (in the background) has written it whole. */
  private static String await(File f, String end) throws Exception {
    // Polls up to 600 times at 100 ms, about 60 s. A missing file counts as empty text, and a
    // closing marker keeps a partly written file from passing.
    for (int i = 0; i < 600; i++, Thread.sleep(100)) {
      String text = f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
      if (text.contains(end)) return text;
    }
    throw new AssertionError("not written: " + f);
  }

  /** The package's two functions become the WSDL's operations; the wrapper compiles and calls them through JDBC. */
  @Test
  void plsqlServiceFromPackage() throws Exception {
    assertTrue(wizard("SPWebServicePublish", "2.4", new String[] { "select", "hrdb" }, new String[] { "set", "m_serviceName", "EmpService" },
                      new String[] { "press", "m_selectAllButton" }));
    String wsdl = await(new File(dir, "public_html/WEB-INF/wsdl/EmpService.wsdl"), "definitions>");
    assertTrue(wsdl.contains("operation name=\"getSalary\"") && wsdl.contains("operation name=\"raiseSalary\""), wsdl);
    File classes = new File(dir, "classes");
    classes.mkdirs();
    String[] args = { "-d", classes.getPath(), new File(dir, "src/hrdb/EmpService.java").getPath(), new File(dir, "src/hrdb/EmpServiceUser.java").getPath() };
    // Null streams make the compiler use System.in, out and err, and 0 means both generated
    // sources compiled.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args));
    // The loader's parent is the test's class loader, so the generated classes can reach JDBC. The
    // loader and connection close together at the end.
    try (URLClassLoader l = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader());
         Connection c = DriverManager.getConnection(url, "hr", "hr")) {
      Class<?> k = l.loadClass("hrdb.EmpServiceUser");
      Object o = k.getConstructor(Connection.class).newInstance(c);
      // BigDecimal.equals also compares scale, so the result must be 800.00 with two decimals, not
      // 800.
      assertEquals(new java.math.BigDecimal("800.00"), k.getMethod("getSalary", Integer.class).invoke(o, 7369));
    }
  }

  /** The query kind writes a service whose schema has the SELECT's result columns. */
  @Test
  void queryServiceSchemaHasResultColumns() throws Exception {
    assertTrue(wizard("TLDBWebServicePublish", "2.5", new String[] { "set", "m_genQuery", "true" }, new String[] { "select", "hrdb" },
                      new String[] { "set", "m_text", "SELECT empno, ename, sal FROM emp" }));
    String xsd = await(new File(dir, "public_html/WEB-INF/wsdl/eclipselink-dbws-schema.xsd"), "</xsd:schema>");
    assertTrue(xsd.contains("name=\"ename\" type=\"xsd:string\"") && xsd.contains("name=\"sal\" type=\"xsd:decimal\""), xsd);
    assertTrue(await(new File(dir, "public_html/WEB-INF/wsdl/eclipselink-dbws.wsdl"), "definitions>").contains("<wsdl:operation name="));
  }

  /** A procedure returns nothing: its response element has no result. */
  @Test
  void procedureResponseHasNoResult() throws Exception {
    // The procedure's schema is dropped in finally; CASCADE removes the procedure with it.
    sql("CREATE SCHEMA IF NOT EXISTS zoo_pkg",
        "CREATE OR REPLACE PROCEDURE zoo_pkg.feed(p_id integer) LANGUAGE sql AS $$ UPDATE emp SET sal = sal WHERE empno = p_id $$");
    try {
      assertTrue(wizard("TLDBWebServicePublish", "2.5", new String[] { "set", "m_genPlsql", "true" }, new String[] { "select", "hrdb" },
                        new String[] { "select", "ZOO_PKG" }, new String[] { "press", "m_selectAllButton" }));
      String xsd = await(new File(dir, "public_html/WEB-INF/wsdl/eclipselink-dbws-schema.xsd"), "</xsd:schema>");
      // Only the text from the feedResponse element to its first closing tag followed by a newline
      // is checked. A missing element makes indexOf return -1 and substring throw.
      String response = xsd.substring(xsd.indexOf("<xsd:element name=\"feedResponse\">"));
      assertFalse(response.substring(0, response.indexOf("</xsd:element>\n")).contains("name=\"result\""), xsd);
    } finally {
      sql("DROP SCHEMA zoo_pkg CASCADE");
    }
  }

  /**
   * Runs the statements in order on one connection, and both the statement and the connection are
   * closed afterwards.
   */
  private static void sql(String... statements) throws Exception {
    try (Connection c = DriverManager.getConnection(url, "hr", "hr"); java.sql.Statement s = c.createStatement()) {
      for (String statement : statements) s.execute(statement);
    }
  }

  /** The query page refuses an UPDATE with its own message, shown once; nothing is generated. */
  @Test
  void queryPageRefusesUpdate() throws Exception {
    PrintStream stderr = System.err;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setErr(new PrintStream(out, true));
    try {
      // The wizard's return value is ignored; the checks are on the refusal, the error output and
      // the absence of output files.
      wizard("TLDBWebServicePublish", "2.5", new String[] { "set", "m_genQuery", "true" }, new String[] { "select", "hrdb" },
             new String[] { "set", "m_text", "UPDATE emp SET sal = 0" });
    } finally {
      System.setErr(stderr);
    }
    assertTrue(Dialogs.refused());
    String text = out.toString("UTF-8");
    // split with limit -1 keeps trailing empty strings, so the piece count minus one is the number
    // of occurrences. For example, "a MSG b" splits into 2 pieces, which means 1 occurrence.
    assertEquals(1, text.split("WebServicesArb511: WebServicesArb1656", -1).length - 1, text);
    assertFalse(new File(dir, "public_html/WEB-INF/wsdl").exists());
  }
}
