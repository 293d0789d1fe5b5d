// Stand-in for the IDE host API (oracle.ide.model.UpdateMessage): only the members the plug-in calls.
package oracle.ide.model;

import java.util.Collections;
import java.util.List;

/** A change notice sent from a Subject to its Observers. */
public class UpdateMessage {
  public static final int STRUCTURE_CHANGED = 1;
  public static final int PROPERTY_SET = 2;
  public static final int OBJECT_RENAMED = 3;
  public static final int OBJECT_CLOSING = 4;
  public static final int OBJECT_CLOSED = 5;
  public static final int OBJECT_OPENED = 6;
  public static final int CHILD_ADDED = 7;
  public static final int CHILD_REMOVED = 8;
  public static final int OBJECT_MODIFIED = 9;
  public static final int OBJECT_SAVED = 10;

  private final int messageId;
  private final List children;
  private Object oldValue;
  private Object[] properties;
  private Object origin;

  public UpdateMessage(int messageId) { this(messageId, Collections.emptyList()); }

  public UpdateMessage(int messageId, List children) {
    this.messageId = messageId;
    this.children = children == null ? Collections.emptyList() : children;
  }

  public int getMessageID() { return messageId; }
  public List getContents() { return children; }
  /** The objects the change touched. */
  public List getModifyObjects() { return children; }
  /** The subject that sent the message. */
  public Object getOrigin() { return origin; }
  public Object getOldValue() { return oldValue; }
  public Object[] getProperties() { return properties; }

  private static void fire(Object subject, UpdateMessage msg) {
    msg.origin = subject;
    if (subject instanceof Subject) ((Subject) subject).notifyObservers(subject, msg);
  }

  public static void fireStructureChanged(Subject subject) { fire(subject, new UpdateMessage(STRUCTURE_CHANGED)); }
  public static void fireStructureChanged(Subject subject, List children) { fire(subject, new UpdateMessage(STRUCTURE_CHANGED, children)); }
  public static void fireObjectClosed(Subject subject) { fire(subject, new UpdateMessage(OBJECT_CLOSED)); }
  public static void fireObjectOpened(Subject subject) { fire(subject, new UpdateMessage(OBJECT_OPENED)); }
  public static void fireObjectRenamed(Subject subject) { fire(subject, new UpdateMessage(OBJECT_RENAMED)); }
  public static void fireObjectRenamed(Subject subject, Object oldValue) {
    UpdateMessage m = new UpdateMessage(OBJECT_RENAMED);
    m.oldValue = oldValue;
    fire(subject, m);
  }
  public static void firePropertiesChanged(Subject subject, Object[] properties, Object source) {
    UpdateMessage m = new UpdateMessage(PROPERTY_SET);
    m.properties = properties;
    fire(subject, m);
  }
  public static void fireChildAdded(Subject subject, Element child) {
    fire(subject, new UpdateMessage(CHILD_ADDED, Collections.singletonList(child)));
  }
  public static void fireChildRemoved(Subject subject, Element child) {
    fire(subject, new UpdateMessage(CHILD_REMOVED, Collections.singletonList(child)));
  }
  public static void fireChildrenRemoved(Subject subject, List children) {
    fire(subject, new UpdateMessage(CHILD_REMOVED, children));
  }
}
