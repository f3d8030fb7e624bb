// Stand-in for ButterKnifeLite (com.mindorks:butterknifelite): binds @BindView fields and @OnClick
// methods by reflection at run time.
package com.mindorks.butterknifelite;

import android.view.View;

import com.mindorks.butterknifelite.annotations.BindView;
import com.mindorks.butterknifelite.annotations.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ButterKnifeLite {

    /**
     * Sets each @BindView field of target (and of its own superclasses) to view.findViewById(id)
     * and makes each view listed by an @OnClick method call that method when clicked.
     */
    public static void bind(final Object target, View view) {
        for (Class<?> c = target.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                if (bindView == null)
                    continue;
                field.setAccessible(true);
                try {
                    field.set(target, view.findViewById(bindView.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null)
                    continue;
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    View clickable = view.findViewById(id);
                    if (clickable == null)
                        continue;
                    clickable.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            invoke(target, method, v);
                        }
                    });
                }
            }
        }
    }

    private static boolean isFramework(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }

    private static void invoke(Object target, Method method, View v) {
        try {
            if (method.getParameterTypes().length == 1)
                method.invoke(target, v);
            else
                method.invoke(target);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException)
                throw (RuntimeException) cause;
            if (cause instanceof Error)
                throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
