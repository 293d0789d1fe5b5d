package oracle.jdeveloper.webservices.model;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.javatools.data.HashStructure;

/**
 * Base of all model objects kept in a HashStructure. The storage records the class of the model
 * object it belongs to, so a saved structure can be turned back into the right model object with
 * {@link #newModel(HashStructure)}.
 */
public abstract class CoreHashStructureModel {

  /**
   * Key under which the model class name is stored.
   */
  protected static final String MODEL_CLASS = "MODEL_CLASS";

  /**
   * The storage holding every persistent property of this model object.
   */
  protected HashStructure m_storage;

  public CoreHashStructureModel() {
    this(HashStructure.newInstance());
  }

  public CoreHashStructureModel(HashStructure storage) {
    m_storage = storage;
    // A storage read back keeps its class name; a new one is stamped with this class.
    if (!getClass().getName().equals(m_storage.getString(MODEL_CLASS)))
      m_storage.putString(MODEL_CLASS, getClass().getName());
  }

  /**
   * Creates the model object a storage belongs to, through the class recorded in it and the
   * class's (HashStructure) constructor.
   * @param storage a storage written by a model object.
   * @return the new model object, or null if the storage records no class.
   */
  public static CoreHashStructureModel newModel(HashStructure storage) {
    Class modelClass = getModelClass(storage);
    if (modelClass == null)
      return null;
    try {
      Constructor ctr = modelClass.getDeclaredConstructor(new Class[] { HashStructure.class });
      ctr.setAccessible(true);
      return (CoreHashStructureModel)ctr.newInstance(new Object[] { storage });
    }
    catch (Exception ex) {
      throw new IllegalStateException(modelClass.getName(), ex);
    }
  }

  /**
   * Returns the model class recorded in a storage.
   * @param storage a storage written by a model object.
   * @return the class, or null if none is recorded or it cannot be loaded.
   */
  public static Class getModelClass(HashStructure storage) {
    String className = (storage == null) ? null : storage.getString(MODEL_CLASS);
    if (className == null)
      return null;
    try {
      return Class.forName(className, true, CoreHashStructureModel.class.getClassLoader());
    }
    catch (ClassNotFoundException ex) {
      return null;
    }
  }

  /**
   * Returns the storage of this model object.
   */
  public HashStructure getHashStructure() {
    return m_storage;
  }

  /**
   * Returns the validator used when no validator is registered for this class.
   */
  protected abstract Validator getDefaultValidator();

  /**
   * Validates this model object with its default validator.
   * @param properties the properties to validate or to skip, see <code>exclude</code>.
   * @param exclude if true the given properties are skipped, otherwise only they are validated.
   * @throws WebServiceException holding every error found.
   */
  public void validate(String[] properties, boolean exclude) throws WebServiceException {
    validate(properties, exclude, Collections.EMPTY_MAP);
  }

  /**
   * Validates this model object.
   * @param properties the properties to validate or to skip, see <code>exclude</code>.
   * @param exclude if true the given properties are skipped, otherwise only they are validated.
   * @param validators validators by model class, used in place of the default validators.
   * @throws WebServiceException holding every error found.
   */
  public void validate(String[] properties, boolean exclude, Map validators)
    throws WebServiceException {
    if (validators == null)
      validators = Collections.EMPTY_MAP;
    Validator validator = (Validator)validators.get(getClass());
    if (validator == null)
      validator = getDefaultValidator();
    List errors = validator.getValidationErrors(this, properties, exclude, validators);
    if (errors != null && !errors.isEmpty())
      throw new WebServiceException((String[])errors.toArray(new String[errors.size()]));
  }

  public boolean equals(Object object) {
    if (!(object instanceof CoreHashStructureModel))
      return false;
    return m_storage.equals(((CoreHashStructureModel)object).m_storage);
  }

  public int hashCode() {
    return m_storage.hashCode();
  }
}
