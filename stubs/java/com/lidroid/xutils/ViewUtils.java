/*
 * Stand-in for the xUtils 2 library (com.lidroid.xutils), which no registry serves: only the
 * members this app calls, written for this project.
 */
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    /** Sets each field of target annotated with {@link ViewInject} to the view with that id. */
    public static void inject(Object target, View view) {
        for (Class<?> type = target.getClass(); type != null && !type.getName().startsWith("android."); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // An absent id sets the field to null here; xUtils leaves the field unset and
                    // logs failures instead of throwing.
                    field.set(target, view.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
