// Stand-in for the IDE host API (oracle.ide.feedback.FeedbackManager): only the members the plug-in calls.
package oracle.ide.feedback;

/** Reports an unexpected exception (printed here). */
public class FeedbackManager {
    public static void reportException(Throwable t) {
        t.printStackTrace();
    }
}
