// Stand-in for the IDE host API (oracle.ide.ceditor.find.FindableEditor): only the members the plug-in calls.
package oracle.ide.ceditor.find;

import oracle.javatools.editor.BasicEditorPane;

/** An editor whose text can be searched: it has a focused text pane. */
public interface FindableEditor {
    BasicEditorPane getFocusedEditorPane();
}
