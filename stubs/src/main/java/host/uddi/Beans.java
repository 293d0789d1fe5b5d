// Stand-in helper of the UDDI client libraries: fills their data classes from the registry's XML reply.
package host.uddi;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Maps an element in UDDI's XML shape onto a data class by its property names: an attribute or child
 * "x" goes to setX(String) or setX(bean); a repeated child "x" goes into getXArrayList(); a wrapper
 * child (businessServices, contacts, tModelInstanceDetails...) hands its own children on; an element's
 * text goes to setValue(String).
 */
public final class Beans {
    private Beans() {
    }

    public static <T> List<T> mapAll(Element result, String tag, Class<T> type) {
        List<T> ret = new ArrayList<>();
        for (Element e : Registry.children(result, tag))
            ret.add(map(e, type));
        return ret;
    }

    public static <T> T map(Element e, Class<T> type) {
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr a = (Attr)attrs.item(i);
                String n = a.getName();
                set(bean, n.substring(n.indexOf(':') + 1), a.getValue());
            }
            List<Element> kids = Registry.children(e, null);
            if (kids.isEmpty())
                set(bean, "value", e.getTextContent().trim());
            for (Element c : kids)
                child(bean, c, true);
            return bean;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void child(Object bean, Element c, boolean descend) throws Exception {
        String p = cap(c.getTagName());
        Method getList = method(bean.getClass(), "get" + p + "ArrayList", 0);
        if (getList != null) {
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>)getList.invoke(bean);
            if (list == null) {
                list = (List<Object>)getList.getReturnType().getDeclaredConstructor().newInstance();
                Method setList = method(bean.getClass(), "set" + p + "ArrayList", 1);
                setList.invoke(bean, list);
            }
            Type t = getList.getReturnType().getGenericSuperclass();
            Class<?> item = (Class<?>)((ParameterizedType)t).getActualTypeArguments()[0];
            list.add(item == String.class ? c.getTextContent().trim() : map(c, item));
            return;
        }
        Method set = method(bean.getClass(), "set" + p, 1);
        if (set != null) {
            Class<?> t = set.getParameterTypes()[0];
            set.invoke(bean, t == String.class ? c.getTextContent().trim() : map(c, t));
            return;
        }
        if (descend) {
            for (Element g : Registry.children(c, null))
                child(bean, g, false);
        }
    }

    private static void set(Object bean, String name, String value) throws Exception {
        Method set = method(bean.getClass(), "set" + cap(name), 1);
        if (set == null)
            return;
        Class<?> t = set.getParameterTypes()[0];
        if (t == String.class) {
            set.invoke(bean, value);
        } else if (t == int.class) {
            set.invoke(bean, Integer.parseInt(value));
        } else if (!t.isPrimitive()) {
            Object v = t.getDeclaredConstructor().newInstance();
            Method sv = method(t, "setValue", 1);
            if (sv != null)
                sv.invoke(v, value);
            set.invoke(bean, v);
        }
    }

    private static Method method(Class<?> c, String name, int args) {
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args)
                return m;
        }
        return null;
    }

    private static String cap(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
