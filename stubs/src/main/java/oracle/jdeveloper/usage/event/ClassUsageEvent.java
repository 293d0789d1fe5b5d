// Stand-in for the IDE host API (oracle.jdeveloper.usage.event.ClassUsageEvent): only the members the plug-in calls.
package oracle.jdeveloper.usage.event;

import java.net.URL;

/** A use of a class in a file: where it starts and how it is used. */
public class ClassUsageEvent extends UsageEvent
{
  /** The class is named after "extends". */
  public static final int EXTENDS = 103;
  /** Any other mention of the class name. */
  public static final int REFERENCE = 0;

  private final int usageCode;
  private final int startOffset;

  public ClassUsageEvent(Object source, URL url, int usageCode, int startOffset)
  {
    super(source, url);
    this.usageCode = usageCode;
    this.startOffset = startOffset;
  }

  public int getUsageCode() { return usageCode; }
  public int getStartOffset() { return startOffset; }
}
