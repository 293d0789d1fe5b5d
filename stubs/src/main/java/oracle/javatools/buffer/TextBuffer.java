// Stand-in for the host's text buffer (oracle.javatools.buffer.TextBuffer): only the members the plug-in calls.
package oracle.javatools.buffer;

import java.io.IOException;
import java.io.Reader;

/** The text of a document held in memory. */
public class TextBuffer implements ReadTextBuffer {
  private final StringBuilder text = new StringBuilder();

  public int getLength() { return text.length(); }
  public String getString(int start, int length) { return text.substring(start, start + length); }
  public String getText() { return text.toString(); }
  public void append(char[] data) { text.append(data); edited = true; }
  public void append(String s) { text.append(s); edited = true; }
  public void append(char[] data, int off, int len) { text.append(data, off, len); edited = true; }
  public void insert(int offset, String s) { text.insert(offset, s); edited = true; }
  public void remove(int offset, int length) { text.delete(offset, offset + length); edited = true; }
  public void removeToEnd(int offset) { text.setLength(offset); edited = true; }
  /** Whether the text was edited since it was read (the host's Save All saves such buffers). */
  public boolean isEdited() { return edited; }
  private boolean edited;

  public void read(Reader reader) throws IOException {
    text.setLength(0);
    char[] b = new char[8192];
    int n;
    while ((n = reader.read(b)) > 0) text.append(b, 0, n);
    edited = false;
  }

  public void readLock() {}
  public void readUnlock() {}
  public void writeLock() {}
  public void writeUnlock() {}
  public void beginEdit() {}
  /** Closes an edit; the edit returned stands for the change made since beginEdit. */
  public javax.swing.undo.UndoableEdit endEdit() { return new javax.swing.undo.AbstractUndoableEdit(); }
}
