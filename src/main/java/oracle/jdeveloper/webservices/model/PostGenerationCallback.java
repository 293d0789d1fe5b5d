package oracle.jdeveloper.webservices.model;

import oracle.ide.Context;

/**
 * This interface is implemented by anyone that wishes to receive callbacks when generation completes
 */
public interface PostGenerationCallback {

  /**
   * Called when generation completes.
   * @param generated
   * @param context
   */
  public void generationComplete(Model generated, Context context);
}
