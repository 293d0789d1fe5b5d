// Stand-in for the IDE host API (oracle.ide.controller.Command): only the members the plug-in calls.
package oracle.ide.controller;

import oracle.ide.Context;

/** A unit of work run through the CommandProcessor. */
public abstract class Command {
  public static final int OK = 0;
  public static final int CANCEL = 1;
  public static final int NORMAL = 0;
  public static final int NO_CHANGE = 1;

  private final int id;
  private final int type;
  private final String name;
  protected Context context;
  private Object data;

  public Command(int id) { this(id, NORMAL, null); }

  public Command(int id, int type) { this(id, type, null); }

  public Command(int id, int type, String name) {
    this.id = id;
    this.type = type;
    this.name = name;
  }

  public abstract int doit() throws Exception;

  public int undo() throws Exception { return OK; }

  public int getId() { return id; }
  public int getType() { return type; }
  public String getName() { return name; }
  public Context getContext() { return context; }
  public void setContext(Context c) { context = c; }
  public Object getData() { return data; }
  public void setData(Object d) { data = d; }
}
