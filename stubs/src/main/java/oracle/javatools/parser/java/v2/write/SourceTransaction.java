// Stand-in for the host's Java source model (oracle.javatools.parser.java.v2.write.SourceTransaction): only the members the plug-in calls.
package oracle.javatools.parser.java.v2.write;

import javax.swing.undo.UndoableEdit;

public class SourceTransaction
{
    /** Writes the changes made since the transaction began; returns an edit that undoes them. */
    public UndoableEdit commit() { return null; }

    public void abort() { }

    public void rollback() { abort(); }
}
