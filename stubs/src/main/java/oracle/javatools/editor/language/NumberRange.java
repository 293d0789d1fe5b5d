// Stand-in for the host's code editor (oracle.javatools.editor.language.NumberRange): only the members the plug-in calls.
package oracle.javatools.editor.language;

/** A range of offsets, start included, end excluded. */
public class NumberRange {
  private final int start;
  private final int end;

  public NumberRange(int start, int end) { this.start = start; this.end = end; }

  public int getStartNumber() { return start; }
  public int getEndNumber() { return end; }
}
