/*
 * A generator step whose action simply delegates to the generator's checkMappingFileForWrapped,
 * passing true to the base constructor.
 */
package oracle.jdeveloper.webservices.model.generator;

import oracle.jdeveloper.webservices.model.GenerationException;

public class CheckMappingFile extends GeneratorAction {

    public CheckMappingFile() {
        super( true );
    }

    @Override
    protected void action() throws GenerationException {
        m_generator.checkMappingFileForWrapped();
    }
}
