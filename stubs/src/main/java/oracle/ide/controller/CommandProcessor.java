// Stand-in for the IDE host API (oracle.ide.controller.CommandProcessor): only the members the plug-in calls.
package oracle.ide.controller;

import oracle.ide.model.Node;

/** Runs commands at once, in the calling thread. */
public class CommandProcessor {
  private static final CommandProcessor instance = new CommandProcessor();

  public static CommandProcessor getInstance() { return instance; }

  public int invoke(Command command) throws Exception {
    return command.doit();
  }

  public void flush(Node node) {}
}
