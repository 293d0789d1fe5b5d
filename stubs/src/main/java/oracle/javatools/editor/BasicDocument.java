// Stand-in for the host's code editor (oracle.javatools.editor.BasicDocument): only the members the plug-in calls.
package oracle.javatools.editor;

import javax.swing.text.AbstractDocument;
import javax.swing.text.PlainDocument;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.undo.UndoableEdit;

import oracle.javatools.buffer.TextBuffer;

/** A Swing document whose text is the given TextBuffer, so edits in the pane reach the buffer. */
public class BasicDocument extends PlainDocument {
  private final TextBuffer buffer;

  public BasicDocument(TextBuffer buffer) { this(null, buffer); }

  public BasicDocument(String name, TextBuffer buffer) {
    super(new BufferContent(buffer));
    this.buffer = buffer;
  }

  public TextBuffer getTextBuffer() { return buffer; }

  /** Document content over the buffer; Swing's content ends with one extra newline. */
  private static class BufferContent implements AbstractDocument.Content {
    private final TextBuffer buffer;

    BufferContent(TextBuffer buffer) { this.buffer = buffer; }

    public Position createPosition(final int offset) {
      return new Position() { public int getOffset() { return offset; } };
    }
    public int length() { return buffer.getLength() + 1; }
    public UndoableEdit insertString(int where, String str) { buffer.insert(where, str); return null; }
    public UndoableEdit remove(int where, int nitems) { buffer.remove(where, nitems); return null; }
    public String getString(int where, int len) { return (buffer.getText() + "\n").substring(where, where + len); }
    public void getChars(int where, int len, Segment txt) {
      txt.array = getString(where, len).toCharArray();
      txt.offset = 0;
      txt.count = len;
    }
  }
}
