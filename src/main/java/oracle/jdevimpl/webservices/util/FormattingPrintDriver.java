package oracle.jdevimpl.webservices.util;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * The writer an XML node is printed to with indentation: XMLNode.print(PrintWriter) lays each
 * element out on its own line, indented by its depth. Everything printed reaches the wrapped
 * writer.
 */
public class FormattingPrintDriver extends PrintWriter
{
  public FormattingPrintDriver( Writer out )
  {
    super( out );
  }
}
