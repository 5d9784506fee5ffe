package com.dd.doordash.base.models;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model whose JSON fields are requested by name. ApiUtils.createFieldParams reads the
 * @SerializedName fields of a marked class and expands the fields whose type is marked too.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ResourceModel {
}
