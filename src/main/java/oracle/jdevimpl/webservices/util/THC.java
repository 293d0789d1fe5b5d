package oracle.jdevimpl.webservices.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements a Thunk Hash Container. This acts mainly as a map of 
 * Class keys to values or Thunks. The values are cast to the type 
 * of the key (T) when requesting a value from the container.
 */
public class THC {
    /**
     * Each value is either a plain value of its key's type or a Thunk that produces one. No
     * synchronization is used, so concurrent first gets may each evaluate the same thunk.
     */
    private final Map<Class<?>, Object> container;
    
    /**
     * The constructor for THC. THC has no required constructor arguments.
     */
    public THC() {
        super();
        container = new HashMap<Class<?>, Object>();
    }
    
    /**
     * Binds a key and a value together as associated items, replacing
     * any value previously bound to the key.
     * <br>
     * This should NOT be used if the passed in value is a THC.Thunk 
     * value. Use the .put(Class key, THC.Thunk val) method for that.
     * <br>
     * If a null key is passed in, an NPE is thrown.
     * <br>
     * The following code shows how to use the method.
     * <code><pre>
     *   String val = "moose";
     *   THC container = new THC();
     *   
     *   // place the string value into the container
     *   container.put(String.class, val);
     *   
     *   // null key is bad!
     *   container.put(null, val);                         // NPE!
     * </pre></code>
     * <br>
     * @param <T> The type that the key Class object represents.
     * @param klass The Class type of the value to bind in the container with.
     * @param val The value to bind in the container.
     */
    public <T> void put(final Class<T> klass, final T val) {
        if (klass == null)
            throw new NullPointerException("Key cannot be null");
        
        // A null value is allowed. get then returns null, the same as for a key that was never
        // bound.
        this.container.put(klass, val);
    }
    
    /**
     * This places the value, which is of type Thunk. When the value is 
     * pulled out of the container, the stored Thunk is replaced by the 
     * value it evaluates to, so it is evaluated only once.
     * <br>
     * If the Thunk evaluates to a value that is not an instance of the
     * key type, a ClassCastException is thrown when the value is
     * requested.
     * <br>
     * If a null key is passed in, an NPE is thrown.
     * <br>
     * The following code shows how to use the method.
     * <pre><code>
     *   THC.Thunk&lt;Integer&gt; thunk;
     *   {@code
     *   thunk = new THC.Thunk&lt;Integer&gt;{
     *       Integer get(THC c) {
     *           return new Integer(1);
     *       }
     *   }
     *   }
     *   THC container = new THC();
     *   
     *   // place a thunk into the container.
     *   container.put(Integer.class, thunk);
     * </code></pre>
     * <br>
     * @param <T> Type that the Thunk's get method returns.
     * @param key The Class type of the value to bind the Thunk with.
     * @param val The Thunk that computes the value.
     */
    public <T> void put(final Class<T> key, final Thunk<T> val) {
        if (key == null)
            throw new NullPointerException("Key cannot be null");
        
        // get evaluates any stored Thunk instance, whichever overload stored it, so a Thunk can
        // never be kept as a plain value.
        this.container.put(key, val);
    }
    
    /**
     * This is used to obtain a value bound to the container. If the 
     * bound value is a Thunk, this method will trigger the Thunk to 
     * evaluate the value, store the evaluated value in place of the 
     * Thunk, and return that evaluated value.
     * <br>
     * If the bound value is not an instance of the desired type, a
     * ClassCastException is thrown. The following code shows how to 
     * use this method for a Thunk for a value of String.
     * <pre><code>
     *   THC.Thunk&lt;String&gt; thunk;
     *   {
     *       thunk = new THC.Thunk&lt;String&gt;() {
     *           String get(final THC container) {
     *               return "moose";
     *           }
     *       };
     *   }
     *   THC container = new THC();
     *   
     *   // place a Thunk into the container.
     *   container.put(String.class, thunk);
     *   
     *   // gets a value called "moose" of type String.
     *   container.get(String.class);
     * </code></pre>
     * @param <T> The type of the object the thunk value represents.
     * @param desiredType The type that we will return and the type
     *  which this Thunk represents.
     * @return An object of the desiredType.
     */
    public <T> T get(final Class<T> desiredType) {
        // A key with no binding yields null rather than an exception.
        Object object = container.get(desiredType);
        
        if (object instanceof Thunk) {
            Thunk<T> thunk = (Thunk<T>)object;
            
            // cache the evaluated value in place of the thunk.
            object = thunk.get(this);
            // The result is cached even when it is null. Because null is not a Thunk, later gets
            // return null without evaluating again.
            this.container.put(desiredType, object);
        }
        
        // The type check happens after caching. A wrongly typed thunk result therefore stays
        // stored, and every later get throws ClassCastException.
        return desiredType.cast(object);
    }
    
    /**
     * This is an interface that represents a value that will not be 
     * evaluated until the point it is pulled out of the container. 
     * When this value is pulled out of the container, then it is 
     * evaluated and the stored value changed to the Thunk's return 
     * value. This is so that if the value is pulled out again, it 
     * will be already computed. If the value is not needed by 
     * anyone ever, then it will not be computed.
     * <br>
     * The first time the Thunk's get method is called, the container 
     * is passed in. The following code shows how a thunk could be 
     * created and placed into the container.
     * <br>
     * <pre><code>
     *   public class ThunkedNameA implements THC.Thunk<String> {
     *       private int c;
     *       
     *       // Nice constructor.
     *       public ThunkedNameA(final int counter) {
     *           this.c = counter;
     *       }
     *       
     *       // Get is where the true value is returned.
     *       String get(final THC container) {
     *           return "name" + c;
     *       }
     *   }
     *   ...
     *   THC container = new THC();
     *   
     *   // The below will place a thunk for the string "name0" into the container.
     *   container.put(String.class, new ThunkedNameA(0));
     * </code></pre>
     * <br>
     * @param <T> The type which this Thunk evaluates to.
     */
    public static interface Thunk<T> {
        /**
         * This method is what gets the true value out of the Thunk. 
         * The first time the value is requested, but not before, is 
         * when the Thunk will perform its actions.
         * @param container The container holding this value.
         * @return A T representing the value of the Thunk.
         */
        public T get(final THC container);
    }
}
