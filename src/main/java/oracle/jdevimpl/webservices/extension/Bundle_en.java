/*
 * English locale bundle that adds no entries of its own and inherits Bundle's table.
 */
package oracle.jdevimpl.webservices.extension;

public class Bundle_en extends Bundle
  {
  }
