package com.dd.doordash.network.clients;

import com.dd.doordash.base.models.ResourceModel;
import com.dd.doordash.network.MultiMap;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the query that names the fields a response should carry: one "fields" value per field
 * and one "expand" value per nested object to expand. Nested names are dot-separated paths, e.g.
 * "store_order_carts.store.name".
 */
public class ApiUtils {

    public static final String PARAM_FIELDS = "fields";
    public static final String PARAM_EXPAND = "expand";

    public static MultiMap<String, Object> createFieldParams(List<?> fields, List<?> expands) {
        MultiMap<String, Object> params = new MultiMap<>();
        for (Object field : fields) {
            params.put(PARAM_FIELDS, field);
        }
        for (Object expand : expands) {
            params.put(PARAM_EXPAND, expand);
        }
        return params;
    }

    /**
     * Lists every @SerializedName field of the model and of its superclasses. A field whose type
     * (or element type) is a @ResourceModel is expanded and its own fields are listed under its
     * path; a model already on the path is not entered again.
     */
    public static MultiMap<String, Object> createFieldParams(Class<?> modelClass) {
        List<String> fields = new ArrayList<>();
        List<String> expands = new ArrayList<>();
        collectFields(modelClass, "", fields, expands, new HashSet<>());
        return createFieldParams(fields, expands);
    }

    private static void collectFields(Class<?> modelClass, String prefix, List<String> fields,
                                      List<String> expands, Set<Class<?>> enclosing) {
        enclosing.add(modelClass);
        for (Class<?> type = modelClass; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                SerializedName name = field.getAnnotation(SerializedName.class);
                if (name == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String path = prefix + name.value();
                fields.add(path);
                Class<?> resourceType = resourceTypeOf(field);
                if (resourceType != null && !enclosing.contains(resourceType)) {
                    expands.add(path);
                    collectFields(resourceType, path + ".", fields, expands, enclosing);
                }
            }
        }
        enclosing.remove(modelClass);
    }

    private static Class<?> resourceTypeOf(Field field) {
        Class<?> type = field.getType();
        if (type.isArray()) {
            type = type.getComponentType();
        } else if (Collection.class.isAssignableFrom(type)) {
            Type generic = field.getGenericType();
            type = null;
            if (generic instanceof ParameterizedType) {
                Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (element instanceof Class) {
                    type = (Class<?>) element;
                }
            }
        }
        return type != null && type.isAnnotationPresent(ResourceModel.class) ? type : null;
    }
}
