// Stand-in for the IDE host API (oracle.jdeveloper.audit.transform.Transform): only the members the plug-in calls.
package oracle.jdeveloper.audit.transform;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.jdeveloper.audit.model.ModelAdapter;
import oracle.jdeveloper.audit.service.Localizer;
import oracle.jdeveloper.audit.service.Violation;

/**
 * A quick fix. The host creates its contexts, calls query(context, construct) where the transform
 * declares one, then apply(context, construct) for the overload matching the context and construct
 * types, and saves the changed models.
 */
public abstract class Transform {
    private final TransformAdapter _adapter;
    private final String _id;
    private final Localizer _localizer;

    public Transform(TransformAdapter adapter, String id, Localizer localizer) {
        _adapter = adapter;
        _id = id;
        _localizer = localizer;
    }

    public Transform(TransformAdapter adapter, String label) {
        this(adapter, label, null);
    }

    public String getId() {
        return _id;
    }

    public String getLabel() {
        String label = _localizer == null ? null : _localizer.getString("transform." + _id + ".label");
        return label == null ? _id : label;
    }

    protected TransformAdapter adapter() {
        return _adapter;
    }

    public TransformContext[] createContexts(Violation violation) {
        return new TransformContext[] { adapter().createContext(this, violation, violation.getLocation()) };
    }

    /** Runs this fix on a violation; returns false when a query declined it. */
    public boolean run(Violation violation) throws Exception {
        TransformContext[] contexts = createContexts(violation);
        for (TransformContext context : contexts) {
            Method query = find("query", context, context.getConstruct());
            if (query != null && Boolean.FALSE.equals(invoke(query, context))) {
                return false;
            }
        }
        for (TransformContext context : contexts) {
            context.getModel().beginEdit();
        }
        for (TransformContext context : contexts) {
            Method apply = find("apply", context, context.getConstruct());
            if (apply != null) {
                invoke(apply, context);
            }
        }
        for (TransformContext context : contexts) {
            ModelAdapter model = context.getModel();
            model.save();
        }
        adapter().runLater();
        return true;
    }

    private Object invoke(Method m, TransformContext context) throws Exception {
        try {
            m.setAccessible(true);
            return m.invoke(this, context, context.getConstruct());
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception)
                throw (Exception)e.getCause();
            throw e;
        }
    }

    private Method find(String name, Object context, Object construct) {
        for (Method m : getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals(name) && p.length == 2 && p[0].isInstance(context) &&
                (construct == null || p[1].isInstance(construct))) {
                return m;
            }
        }
        return null;
    }
}
