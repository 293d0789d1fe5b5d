// Stand-in for the IDE host API (oracle.ide.panels.TraversableContext): plain Swing, only the members the plug-in calls.
package oracle.ide.panels;

import oracle.ide.util.Namespace;
import oracle.ide.wizard.WizardCallbacks;

/** The data a page sees while it is entered or left: a namespace view plus the traversal direction. */
public class TraversableContext extends Namespace
{
  public static final int FORWARD_TRAVERSAL = 1;
  public static final int BACKWARD_TRAVERSAL = 2;

  private final Namespace namespace;
  private final int direction;
  private WizardCallbacks callbacks;
  private DialogCallbacks dialogCallbacks;

  public TraversableContext(Namespace namespace, int direction)
  {
    this.namespace = namespace == null ? new Namespace() : namespace;
    this.direction = direction;
  }

  public TraversableContext(Namespace namespace, int direction, WizardCallbacks callbacks)
  {
    this(namespace, direction);
    this.callbacks = callbacks;
  }

  public int getDirection() { return direction; }
  public Namespace getDataNamespace() { return namespace; }
  public Namespace getParent() { return namespace; }
  public WizardCallbacks getWizardCallbacks() { return callbacks; }
  public void setWizardCallbacks(WizardCallbacks callbacks) { this.callbacks = callbacks; }
  public DialogCallbacks getDialogCallbacks() { return dialogCallbacks; }
  public void setDialogCallbacks(DialogCallbacks callbacks) { this.dialogCallbacks = callbacks; }

  public Object get(Object name) { return namespace.get(name); }
  public void put(String name, Object value) { namespace.put(name, value); }
  public Object remove(Object name) { return namespace.remove(name); }
  public boolean contains(Object name) { return namespace.contains(name); }
  public Object find(Object name) { return namespace.find(name); }
  public java.util.Set<Object> keySet() { return namespace.keySet(); }

  /** The settings a preferences page edits: the storage put under "PropertyStorage", else the IDE's. */
  public oracle.javatools.data.PropertyStorage getPropertyStorage()
  {
    Object storage = find("PropertyStorage");
    return storage instanceof oracle.javatools.data.PropertyStorage ?
           (oracle.javatools.data.PropertyStorage) storage : oracle.ide.config.Preferences.getPreferences();
  }
}
