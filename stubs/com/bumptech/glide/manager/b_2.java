package com.bumptech.glide.manager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in: Kotlin's null-check intrinsics under the name the decompiled callbacks use. Each call is
 * handed on to kotlin.jvm.internal.Intrinsics.
 */
public final class b_2 {

    private b_2() {
    }

    /** checkNotNullParameter */
    public static void j(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue */
    public static void i(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull */
    public static void g(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** throwUninitializedPropertyAccessException */
    public static void q(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
