// Stand-in for the IDE host API (oracle.jdeveloper.usage.event.ClassUsageListener): only the members the plug-in calls.
package oracle.jdeveloper.usage.event;

public interface ClassUsageListener extends java.util.EventListener
{
  void notifyClassUsage(ClassUsageEvent event);
  void notifyFinished(UsageEvent event);
  void notifySkipped(UsageEvent event);
}
