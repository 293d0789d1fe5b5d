// Stand-in for the IDE's JavaScript support (oracle.ide.javascript.editor.format.JavaScriptFormatter): indents by bracket depth.
package oracle.ide.javascript.editor.format;

import oracle.javatools.buffer.TextBuffer;
import oracle.jdevimpl.json.model.JsonFile;

/** Lays out JSON or script text one member per line, indented two spaces per bracket level. */
public class JavaScriptFormatter {
  private final TextBuffer buffer;

  public JavaScriptFormatter(JsonFile file) { buffer = file.getTextBuffer(); }

  /** Formatting happens in getReformattedText. */
  public void reformat() { }

  public String getReformattedText() {
    String text = buffer.getText();
    StringBuilder out = new StringBuilder();
    int depth = 0;
    char quote = 0;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (quote != 0) {
        out.append(c);
        if (c == '\\' && i + 1 < text.length()) out.append(text.charAt(++i));
        else if (c == quote) quote = 0;
        continue;
      }
      if (c == '"' || c == '\'') { quote = c; out.append(c); continue; }
      if (Character.isWhitespace(c)) continue;
      if (c == '}' || c == ']') { depth--; newline(out, depth); out.append(c); continue; }
      out.append(c);
      if (c == '{' || c == '[') { depth++; newline(out, depth); }
      else if (c == ',') newline(out, depth);
      else if (c == ':') out.append(' ');
    }
    return out.toString();
  }

  private static void newline(StringBuilder out, int depth) {
    out.append('\n');
    for (int i = 0; i < depth; i++) out.append("  ");
  }
}
