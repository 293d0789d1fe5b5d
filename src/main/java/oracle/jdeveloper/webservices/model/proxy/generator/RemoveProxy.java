/*
 * Removes a proxy from its project and deletes its files. action reads the list stored under
 * "FILES_TO_REMOVE" in the generator and does nothing when it is null or empty. Its first element
 * must be a Folder: that folder's children and then the folder itself leave the project. Every
 * listed node is then closed without confirmation, its file deleted, and a structure change fired.
 */
package oracle.jdeveloper.webservices.model.proxy.generator;

import java.util.Iterator;
import java.util.List;

import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webservices.model.generator.GeneratorAction;

/**
 * Removes a Java File Parent node, and any files it refers to.
 */
public class RemoveProxy extends GeneratorAction
{

    /**
     * Creates a new RemoveProxy object.
     */
    public RemoveProxy()
    {
        super(true);
    }

    protected void action()
    {
        List toRemove = (List)m_generator.get("FILES_TO_REMOVE");

        if ((toRemove == null) || toRemove.isEmpty())
            return;

        Project  proj = m_generator.getModel().getTargetProject();
        Folder   modelNode = (Folder)toRemove.get(0);

        Iterator              it = modelNode.getChildren();
        Node                  next;

        while (it.hasNext())
        {
            next = (Node)it.next();
            proj.remove(next, true);
        }
        proj.remove(modelNode, true);

        CloseNodeCommand cmd = new CloseNodeCommand();
        cmd.setNeedConfirm(false);
        // All listed nodes are closed, not only the folder, and this happens before any file is
        // deleted in the loop below.
        cmd.close(toRemove, true, true);

        for (int i = 0; i < toRemove.size(); i++) // all nodes closed, now delete the files
        {
            Node node = (Node)toRemove.get(i);
            URLFileSystem.delete(node.getURL());
        }
        UpdateMessage.fireStructureChanged(proj);
    }
}
