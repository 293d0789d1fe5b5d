// Stand-in for Oracle's web-services metadata library (oracle.j2ee.ws.mdds.util.XSDUtil): only the members the plug-in calls.
package oracle.j2ee.ws.mdds.util;

import java.net.URI;
import java.util.Calendar;
import javax.xml.bind.DatatypeConverter;
import oracle.webservices.mdds.MddsException;

public class XSDUtil {
  /** Parses the text as a value of the XSD type (prefixed or not, e.g. "xsd:int"). */
  public static Object valueFromString(String type, String text) throws MddsException {
    String t = localName(type);
    try {
      if (t.equals("int") || t.equals("short") || t.equals("byte") || t.equals("unsignedShort")) return DatatypeConverter.parseInt(text.trim());
      if (t.equals("long") || t.equals("unsignedInt")) return DatatypeConverter.parseLong(text.trim());
      if (t.equals("integer") || t.endsWith("Integer") || t.equals("unsignedLong")) return DatatypeConverter.parseInteger(text.trim());
      if (t.equals("decimal")) return DatatypeConverter.parseDecimal(text.trim());
      if (t.equals("double")) return DatatypeConverter.parseDouble(text.trim());
      if (t.equals("float")) return DatatypeConverter.parseFloat(text.trim());
      if (t.equals("boolean")) {
        String v = text.trim();
        if (!v.equals("true") && !v.equals("false") && !v.equals("1") && !v.equals("0")) throw new IllegalArgumentException(v);
        return DatatypeConverter.parseBoolean(v);
      }
      if (t.equals("dateTime")) return DatatypeConverter.parseDateTime(text.trim());
      if (t.equals("date")) return DatatypeConverter.parseDate(text.trim());
      if (t.equals("time")) return DatatypeConverter.parseTime(text.trim());
      if (t.equals("base64Binary")) return DatatypeConverter.parseBase64Binary(text.trim());
      if (t.equals("hexBinary")) return DatatypeConverter.parseHexBinary(text.trim());
      if (t.equals("anyURI")) return new URI(text.trim()).toString();
      return text;
    } catch (Exception e) {
      throw new MddsException("'" + text + "' is not a valid " + type, e);
    }
  }

  /** The lexical form of a value of the XSD type. */
  public static String stringFromValue(String type, Object value) throws MddsException {
    if (value == null) return null;
    String t = localName(type);
    if (value instanceof Calendar) {
      Calendar c = (Calendar) value;
      if (t.equals("date")) return DatatypeConverter.printDate(c);
      if (t.equals("time")) return DatatypeConverter.printTime(c);
      return DatatypeConverter.printDateTime(c);
    }
    if (value instanceof byte[]) {
      return t.equals("hexBinary") ? DatatypeConverter.printHexBinary((byte[]) value)
                                   : DatatypeConverter.printBase64Binary((byte[]) value);
    }
    return String.valueOf(value);
  }

  private static String localName(String type) {
    return type.substring(type.indexOf(':') + 1);
  }
}
