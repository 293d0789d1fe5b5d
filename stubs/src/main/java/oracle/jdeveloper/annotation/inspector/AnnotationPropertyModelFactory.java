// Stand-in for the IDE host API (oracle.jdeveloper.annotation.inspector.AnnotationPropertyModelFactory): only the members the plug-in calls.
package oracle.jdeveloper.annotation.inspector;

import java.util.Map;

import oracle.bali.inspector.PropertyModel;
import oracle.ide.Context;
import oracle.ide.model.TechId;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;

/** Offers the inspector's annotation properties for source elements of a technology. */
public interface AnnotationPropertyModelFactory {
    AnnotationPropertyDefinition[] NO_DEFINITIONS = new AnnotationPropertyDefinition[0];

    TechId getAssociatedTechonologyScope();

    PropertyModel getPropertyModel(Context context, SourceHasModifiers element,
                                   Map<String, SourceAnnotation> annotationsForParentClass,
                                   Map<String, SourceAnnotation> annotations);
}
