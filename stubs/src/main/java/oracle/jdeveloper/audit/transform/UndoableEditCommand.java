// Stand-in for the IDE host API (oracle.jdeveloper.audit.transform.UndoableEditCommand): only the members the plug-in calls.
package oracle.jdeveloper.audit.transform;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.UndoableEdit;

import oracle.ide.Context;
import oracle.ide.controller.Command;

/** A command carrying edits already made; doit keeps them, undo reverts them in reverse order. */
public class UndoableEditCommand extends Command {
    private final List<UndoableEdit> _edits = new ArrayList<UndoableEdit>();

    public UndoableEditCommand(String name, Context context) {
        super(0, Command.NORMAL, name);
        setContext(context);
    }

    public void addEdit(UndoableEdit edit) {
        if (edit != null)
            _edits.add(edit);
    }

    public int doit() {
        return OK;
    }

    public int undo() {
        for (int i = _edits.size() - 1; i >= 0; i--) {
            if (_edits.get(i).canUndo())
                _edits.get(i).undo();
        }
        return OK;
    }
}
