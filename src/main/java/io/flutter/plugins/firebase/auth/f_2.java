package io.flutter.plugins.firebase.auth;

/** A shared step of the injected arithmetic (an outline, not plug-in code). */
public final class f_2 {

    public static int f(int a, int factor, int b, int shift, int key) {
        return a * factor + b + (key << shift);
    }
}
