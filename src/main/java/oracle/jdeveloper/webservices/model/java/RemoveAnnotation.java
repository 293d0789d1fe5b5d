package oracle.jdeveloper.webservices.model.java;

/**
 * An annotation object used to explicitly remove a particular form of
 * annotation from Java source.
 */
class RemoveAnnotation extends Annotation {

    /**
     * constructor for RemoveAnnotation
     * @param name, name of Annotation
     */
    public  RemoveAnnotation(String name) {
        // All three flags are false, so the name alone carries the removal.
        super(name, false, false, false);
    }
    
   
}
