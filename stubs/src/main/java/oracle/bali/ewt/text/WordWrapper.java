// Stand-in for the host UI toolkit (oracle.bali.ewt.text.WordWrapper): only the members the plug-in calls.
package oracle.bali.ewt.text;

/** Wraps text at word boundaries. */
public final class WordWrapper
{
  private static final WordWrapper INSTANCE = new WordWrapper();

  private WordWrapper() {}

  public static WordWrapper getTextWrapper() { return INSTANCE; }
}
