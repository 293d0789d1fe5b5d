// Stand-in for the web-services assembler tool API (oracle.j2ee.ws.common.tools.api.merge.MergeOptions): only the members the plug-in calls.
package oracle.j2ee.ws.common.tools.api.merge;

public class MergeOptions {
  public enum ActionForNotReqdElem { NONE, DELETE }

  private boolean codeMarkingEnabled;
  private ActionForNotReqdElem markedFields = ActionForNotReqdElem.NONE;
  private ActionForNotReqdElem markedMethods = ActionForNotReqdElem.NONE;
  private ActionForNotReqdElem unmarkedFields = ActionForNotReqdElem.NONE;
  private ActionForNotReqdElem unmarkedMethods = ActionForNotReqdElem.NONE;

  public void setCodeMarkingEnabled(boolean b) { codeMarkingEnabled = b; }
  public boolean isCodeMarkingEnabled() { return codeMarkingEnabled; }
  public void setActionForNotReqdMarkedFields(ActionForNotReqdElem a) { markedFields = a; }
  public void setActionForNotReqdMarkedMethods(ActionForNotReqdElem a) { markedMethods = a; }
  public void setActionForNotReqdUnmarkedFields(ActionForNotReqdElem a) { unmarkedFields = a; }
  public void setActionForNotReqdUnmarkedMethods(ActionForNotReqdElem a) { unmarkedMethods = a; }
}
