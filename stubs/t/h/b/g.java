// Stand-in for a shrunk name: hands on to Kotlin's Intrinsics.
package t.h.b;

import kotlin.jvm.internal.Intrinsics;

public final class g {
    private g() {
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void d() {
        Intrinsics.throwNpe();
    }

    public static void e(String parameterName) {
        Intrinsics.checkNotNullParameter(null, parameterName);
    }

    public static void f(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
