package oracle.jdeveloper.webservices.model;

/**
 * The mechanisms a web service or proxy can use to send binary data.
 */
public enum BinaryEncoding {
  MIME,
  DIME,
  MTOM
}
