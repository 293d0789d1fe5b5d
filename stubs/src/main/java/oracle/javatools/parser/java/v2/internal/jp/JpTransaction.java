// Stand-in for the host's Java source model: a write transaction on a source file.
package oracle.javatools.parser.java.v2.internal.jp;

import java.util.ArrayList;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

import oracle.javatools.parser.java.v2.write.SourceFileListener;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

class JpTransaction extends SourceTransaction
{
    private final JpFile f;
    private final String before;
    private boolean done;

    JpTransaction(JpFile f)
    {
        this.f = f;
        this.before = f.print();
    }

    public UndoableEdit commit()
    {
        if (done)
            return null;
        done = true;
        final String after = f.print();
        if (f.txn == this)
            f.txn = null;
        if (after.equals(before))
            return null;
        f.write(after);
        for (SourceFileListener l : new ArrayList<SourceFileListener>(f.listeners))
            l.changeUpdate(f, this);
        return new AbstractUndoableEdit() {
            public void undo() { super.undo(); f.load(before); f.write(before); }
            public void redo() { super.redo(); f.load(after); f.write(after); }
        };
    }

    public void abort()
    {
        if (done)
            return;
        done = true;
        if (f.txn == this)
            f.txn = null;
        f.load(before);
    }
}
