// Stand-in for the IDE host API (oracle.jdeveloper.usage.UsageManager): finds class uses by reading the Java files.
package oracle.jdeveloper.usage;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ide.model.Project;
import oracle.jdeveloper.usage.event.ClassUsageEvent;
import oracle.jdeveloper.usage.event.ClassUsageListener;
import oracle.jdeveloper.usage.event.UsageEvent;

/**
 * Finds the uses of a class in Java source files: every mention of its simple or qualified name
 * outside comments and string or character literals, reported as EXTENDS when it follows "extends",
 * else as REFERENCE.
 */
public class UsageManager
{
  private final Project project;

  public UsageManager(Project project) { this.project = project; }

  public UsageQueryTask findClassUsages(String qualifiedName, ClassUsageListener listener, URL[] files)
  {
    String simple = qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
    Pattern p = Pattern.compile("(\\bextends\\s+)?\\b(?:" + Pattern.quote(qualifiedName) + "|" + Pattern.quote(simple) + ")\\b");
    for (URL url : files == null ? new URL[0] : files)
    {
      String text;
      try (InputStream in = url.openStream())
      {
        text = new String(readAll(in), StandardCharsets.UTF_8);
      }
      catch (Exception e)
      {
        listener.notifySkipped(new UsageEvent(this, url));
        continue;
      }
      String code = blank(text, "(?s)/\\*.*?\\*/|//[^\\n]*|\"(?:\\\\.|[^\"\\\\\\n])*\"|'(?:\\\\.|[^'\\\\\\n])*'");
      Matcher m = p.matcher(code);
      while (m.find())
      {
        boolean ext = m.group(1) != null;
        int start = ext ? m.start() + m.group(1).length() : m.start();
        if (isDeclaration(code, start))
          continue;
        listener.notifyClassUsage(new ClassUsageEvent(this, url, ext ? ClassUsageEvent.EXTENDS : ClassUsageEvent.REFERENCE, start));
      }
    }
    listener.notifyFinished(new UsageEvent(this, null));
    return new UsageQueryTask();
  }

  /** The text with every match of the regex turned into spaces (offsets stay the same). */
  private static String blank(String text, String regex)
  {
    StringBuilder b = new StringBuilder(text);
    Matcher m = Pattern.compile(regex).matcher(text);
    while (m.find())
      for (int i = m.start(); i < m.end(); i++)
        if (b.charAt(i) != '\n')
          b.setCharAt(i, ' ');
    return b.toString();
  }

  /** The name right after "class"/"interface"/"enum" is the declaration, not a use. */
  private static boolean isDeclaration(String code, int start)
  {
    String before = code.substring(0, start).replaceAll("\\s+$", "");
    return before.endsWith("class") || before.endsWith("interface") || before.endsWith("enum");
  }

  private static byte[] readAll(InputStream in) throws java.io.IOException
  {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    byte[] b = new byte[8192];
    for (int n; (n = in.read(b)) > 0; )
      out.write(b, 0, n);
    return out.toByteArray();
  }
}
