// Stand-in for Oracle's web-services metadata library (oracle.webservices.mdds.TimezoneSetting): only the members the plug-in calls.
package oracle.webservices.mdds;

public enum TimezoneSetting {
  LOCAL, UTC;

  private static final ThreadLocal<TimezoneSetting> PREF = new ThreadLocal<TimezoneSetting>();

  public static void setTimezonePrefThreadLocal(TimezoneSetting setting) { PREF.set(setting); }
}
