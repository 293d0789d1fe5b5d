package oracle.jdeveloper.webservices.tools.types;

public enum CreateAsync {
    
    /**
     * Equals "For Name".
     * 
     * User has selected  explicit list of asynch ports/
     */
    FOR_NONE ("forName"),
    
    /**
     * Equals "For Enabled".
     * 
     * User has annotated at least one port as asynch-capable and user 
     * has agreed to apply Async generation feature on all ports without 
     * regard at JDev project settings.
     */
    FOR_ENABLED ("forEnabled"),
    
    /**
     * Equals "For All Ports".
     * 
     * User has selected Async generation feature on all ports without 
     * regard at JDev project settings.
     */
    FOR_ALL ("forAll");
    
    /**
     * Equals "For Enabled".
     */
    public static final CreateAsync DEFAULT = FOR_ENABLED;
    
    //a string value used by WSA code
    private String wsaValue;
    
    private CreateAsync(String wsaValue) {
       this.wsaValue =  wsaValue;
    }
    
    /**
     * Accepts either the constant name (e.g. "FOR_ALL") or its WSA string (e.g. "forAll"), trying
     * the constant name first. Unknown names throw IllegalArgumentException; a null name throws
     * NullPointerException from valueOf.
     */
    public static CreateAsync newCreateAsync(String name) {
        CreateAsync constant;
        try {
            constant = CreateAsync.valueOf(name);
            return constant;
        } catch (IllegalArgumentException e) {
            //fall a level deeper
        }
        constant = null;
        for (CreateAsync value : CreateAsync.values()) {
            if (value.wsaValue.equals(name)) {
                constant = value;
                break;
            }
        }
        if (constant == null) {
            throw new IllegalArgumentException("No enum const " + CreateAsync.class.getSimpleName() + "." + name);
        }
        return constant;
    }
    

    /**
     * For a given port 
     * 
     * If asynch port generation is enabled at project level.
     */
    public boolean getEffectiveAsyncMappingEnabled(Boolean jaxwsBindingOption) {
        // FOR_ALL and FOR_NONE ignore the binding option. FOR_ENABLED follows it, and a null
        // option counts as false.
        if (this==FOR_ALL) {
            return true;
        }
        if (this==FOR_NONE) {
            return false;
        }
        //this is the "FOR_ENABLED" case.
        return jaxwsBindingOption==null?false:jaxwsBindingOption;
    }
    
}
