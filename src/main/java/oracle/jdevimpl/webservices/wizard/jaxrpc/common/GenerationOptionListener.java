/*
 * Callback that GenerationOptionControls invokes with the requested option after each reset.
 */
package oracle.jdevimpl.webservices.wizard.jaxrpc.common;

import oracle.jdeveloper.webservices.model.WebService;

public interface GenerationOptionListener {
    public void generationOptionChanged(WebService.GenerationOption newOption);
}
