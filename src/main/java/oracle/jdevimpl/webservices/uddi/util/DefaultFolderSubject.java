/*
 * Makes a DefaultFolder observable by forwarding attach, detach and notifyObservers to one private
 * IdeSubject. refresh fires UpdateMessage events for this folder: closed, then opened, then
 * structure changed.
 */
package oracle.jdevimpl.webservices.uddi.util;

import oracle.ide.model.DefaultFolder;
import oracle.ide.model.IdeSubject;
import oracle.ide.model.Observer;
import oracle.ide.model.Subject;
import oracle.ide.model.UpdateMessage;

/**
 * Subject for a folder.
 */
public class DefaultFolderSubject extends DefaultFolder implements Subject
{
  private final IdeSubject m_delegateSubject = new IdeSubject();

  public DefaultFolderSubject() 
  {
    super();
  }

  public void refresh()
  {
    // Closed is fired before opened. Structure changed follows only when getChildren is non-null,
    // so a folder with null children gets just the close/open pair.
    UpdateMessage.fireObjectClosed(this);
    UpdateMessage.fireObjectOpened(this);
    if (this.getChildren() != null) {
      UpdateMessage.fireStructureChanged(this);
    }
  }

  public void attach (Observer observer)
  {
    m_delegateSubject.attach(observer);
  }

  @Override
  public void detach (Observer observer)
  {
    m_delegateSubject.detach(observer);
  }

  public void notifyObservers (Object subject, UpdateMessage change)
  {
    m_delegateSubject.notifyObservers(subject, change);
  }
}
