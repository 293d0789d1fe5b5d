/*
 * Handles the callback handler chain annotation, reusing HandlerChainAnnotator behaviour with its
 * own annotation name and its own handler chain group name.
 */
package oracle.jdeveloper.webservices.model.java;

public class CallbackHandlerChainAnnotator extends HandlerChainAnnotator {
	
	private static final String ANNOTATION_NAME = "oracle.webservices.annotations.async.CallbackHandlerChain";
	
	public CallbackHandlerChainAnnotator(SOAPMessageHandlersAnnotator mha) {
            super(mha);
	}
	
	@Override
	protected String getAnnotationName() {
		return ANNOTATION_NAME;
	}

	@Override
	protected String getHandlerChainGroupName() {
		return "CALLBACK_HANDLER_CHAIN_GROUP";
	}
}
