package oracle.jdeveloper.webservices.model.java;

import java.util.Collection;
import java.util.List;

import oracle.jdeveloper.webservices.model.CoreHashStructureModel;

/**
 * Class responsible for handling the HandlerChain annotations on the port type.
 */
public class HandlerChainAnnotator extends Annotator {
    
    public static final String FILE = "file";
    public static final String NAME = "name";
    public static final String ANNOTATION_NAME = "javax.jws.HandlerChain";
    
    /**
     * In the original JSR-181 form the annotation takes both file and name. In the later form it
     * takes only file.
     */
    private static final String[] PARAMETER_ORDER_181 = {FILE, NAME};
    private static final String[] PARAMETER_ORDER_MR = {FILE};
    
    private SOAPMessageHandlersAnnotator m_soapMessageHandlersAnnotator;
    
    public HandlerChainAnnotator(SOAPMessageHandlersAnnotator
                                                              mha) {
        m_soapMessageHandlersAnnotator = mha; 
    }
    
    /**
     * Method used by the can read method to determine if the annotation can be read
     * into this object model. This method is not designed to be called by anything 
     * else.
     *
     * @param annotation The annotation.
     *
     * @return True if this is an annotation that this can handle, false otherwise.
     */
    protected boolean canRecognise(Annotation annotation) {
        return annotation.getName().equals( getAnnotationName() );
    }     

    /**
     * Can the Annotation be read into this object model.
     *
     *
     * @return 0 when the annotation can be read, 1 when it is to be preserved.
     */
    protected int canRead(AnnotationContext context, Annotation annotation, CoreHashStructureModel model, 
                            Collection<Annotation.InvalidAnnotation> problems) {
        // Only the first annotation gets a 0 result. Any annotation that is not a HandlerChain, or
        // any model that is not a JavaPortType, gets 1 and is preserved.
        if (canRecognise(annotation) && (model instanceof JavaPortType)) {    
            
            // An annotation found on the SEI is recorded as a problem, but reading still goes
            // ahead.
            if(annotation.isFoundOnSEI()) {
                problems.add(new Annotation.MisplacedAnnotation(model, annotation, false));
            }
            
            int count = 0;
        
            Annotation[] all = context.getAnnotations();
            for(int i = 0; i < all.length; i++) {
                // The count includes this annotation itself, so 1 means it is the only
                // HandlerChain in the context.
                if (canRecognise( all[i] )) {
                    count++;
                } else if (m_soapMessageHandlersAnnotator != null
                                        && m_soapMessageHandlersAnnotator.canRecognise( all[i] )) {
                    // A SOAPMessageHandlers annotation alongside this one is reported as mutually
                    // exclusive, but it does not by itself stop the read.
                    problems.add(new Annotation.MXAnnotation(model, annotation));
                }
            }
            
            if(count == 1)
                return CAN_READ;
            else {
                problems.add(new Annotation.DuplicateAnnotation(model, annotation));
                return CANT_READ;
            }
        }
        return CANT_READ;
    }    

    /**
     * Returns the order of attributes in the annotation. This is used by the annotation scanner
     * to order the parameters when adding or updating parameters using a fixed index.
     *
     * @param context The annotation context.
     *
     * @return The ordered parameters.
     */
    protected String[] getParameterOrder( AnnotationContext context )
    {
        // This always returns the two-parameter order, whatever the JSR-181 version, while
        // getAnnotationOnlyProperties depends on the version.
        return PARAMETER_ORDER_181;
    }  
    
    /**
     * Method to handle the reading of an annotation.
     *
     * @param context The annotation context to reassign.
     * @param anns Annotations to read.
     * @param model The model to store the reassigned annotation in.
     * @param invalid A list of invalid parameters.
     */
    protected void readAnnotations(AnnotationContext context, Annotation[] anns, 
        CoreHashStructureModel model, List invalid) {
        
        JavaPortType jpt = (JavaPortType) model;
        HandlerChainGroup hcg  = 
            (HandlerChainGroup) jpt.getPropertyGroup( getHandlerChainGroupName() );
        // The group is created on the first read, so later reads overwrite its fields in place.
        if (hcg == null) {
            hcg = new HandlerChainGroup(); 
            jpt.setPropertyGroup(getHandlerChainGroupName(), hcg);
        }
        // Only the first annotation is read. canRead has already flagged any duplicates.
        List params = anns[0].getParameters();
        for (int i = 0; i < (params.size()); i++) {
            Annotation.Parameter next = (Annotation.Parameter)params.get(i);
            String name = next.getName();
            String value = next.getStringValue();
            if(name.equals( FILE )) {
                hcg.setFilePath( value );
            } else if (name.equals( NAME )) {
                if (context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL) {
                    hcg.setChainName(value);    
                } else {
                    // Ignore this name element, MR handler config
                    // doesn't accept it.
                }
            }
        }
        // The chain file is loaded after the path has been stored, because reading it depends on
        // the group's file path.
        HandlerChainIO io = HandlerChainIO.newInstance(jpt.getOwningService() , null);
        io.readChainFile( jpt.getOwningService() );
        
    }

    /**
     * Can this creator create a given property value?
     *
     * @return true when the model class is JavaPortType.
     */
    protected boolean canCreate(Class modelClass) {
        return modelClass.equals(JavaPortType.class);
    }

    /**
     * This method handles the creation of the annotations associated with the port type object.
     *
     * @param context The annotation context to reassign.
     * @param model The model used to create the annotation.
     *
     * @return The annotation to create (if certain properties are set).
     */
    protected Annotation[] createAnnotations(AnnotationContext context, 
            CoreHashStructureModel model) {
        JavaPortType jpt = (JavaPortType) model;
        HandlerChainGroup hcg  = (HandlerChainGroup)jpt.getPropertyGroup(getHandlerChainGroupName());
        // No annotation is produced until a file path is set. A chain name alone is not enough.
        if ( hcg == null || hcg.getFilePath() == null) {
            return null;
        }
        Annotation ann = new Annotation( getAnnotationName(), false, false, false);
        ann.addParameter( false, FILE, hcg.getFilePath(), false);
                
        // Under the original version a name parameter is always written, with an empty value when
        // no chain name is set.
        if (context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL) {
            if (hcg.getChainName() != null) {
                ann.addParameter( false, NAME, hcg.getChainName(), false);
            } else {
                ann.addParameter( true, NAME, "" , false);
            }
        }
        
        return new Annotation[] { ann };
    }

    public static void renameChainName (Annotation ann, String newName) {
        Annotation.Parameter param  = ann.getFirstParameter(FILE);
        if (param != null) {
            if (newName == null) {
                newName = "";
            }
            param.setValue(newName);
        }
    }

    // override parent for partial annotations getting only the base names
    protected String[] getAnnotationOnlyProperties( AnnotationContext context )
    {
        // Under the later version only the file is treated as annotation-only, because the name is
        // not accepted there.
        if ( context.getJsr181Version() == AnnotationContext.Jsr181Version.ORIGINAL )
            return PARAMETER_ORDER_181;
        else
            return PARAMETER_ORDER_MR;
    }

    /**
     * Method called to reset the parameters of the annotation back to a default value. Always
     * resets the annotation or removes it when there is a need to reset them.
     *
     * @param context The annotation context to reassign.
     * @param model The model used to create the annotation.
     * @param resetProperties The list of properties (this will either be empty or contain properties).
     */
    protected void resetToDefault(AnnotationContext context, 
        CoreHashStructureModel model, List resetProperties ) 
    {
        JavaPortType jpt = (JavaPortType) model;
        
        for (int i = 0; i < resetProperties.size(); i++) {
            // Resetting the file removes the whole group, chain name included, because a group
            // without a file creates no annotation.
            if (resetProperties.get( i ).equals( FILE )) {
                jpt.removePropertyGroup(getHandlerChainGroupName());
            }
        }
    }

    protected String getAnnotationName() {
        return "javax.jws.HandlerChain";        
    }
    
    protected String getHandlerChainGroupName() {
        return "HANDLER_CHAIN_GROUP";        
    }
}
