// Stand-in for the IDE host API (oracle.ide.controller.Controller): only the members the plug-in calls.
package oracle.ide.controller;

import oracle.ide.Context;

/** Handles commands: update decides whether an action is enabled, handleEvent runs it. */
public interface Controller {
  boolean handleEvent(IdeAction action, Context context);

  boolean update(IdeAction action, Context context);
}
