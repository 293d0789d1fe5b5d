/*
 * Delivers one shared ACTION_PERFORMED event, with the given source and an empty command, to each
 * listener in list order, creating that event only when at least one listener exists.
 */
package oracle.jdevimpl.webservices.uddi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

public final class Util
{
    public static final void fireActionEvent(List listeners, Object source)
    {
        ActionEvent ae = null;
        for (Iterator i = listeners.iterator(); i.hasNext();)
        {
            if (ae == null)
            {
                ae = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, "");
            }
            ActionListener al = ((ActionListener)i.next());
            al.actionPerformed(ae);
        }
    }
}
