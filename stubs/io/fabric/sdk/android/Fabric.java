// Stand-in for Fabric: records the kits started with with() and hands them out by class.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();
    private final Map<Class<?>, Kit> kits = new ConcurrentHashMap<>();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            INSTANCE.kits.put(kit.getClass(), kit);
        }
        return INSTANCE;
    }

    public static <T extends Kit> T getKit(Class<T> cls) {
        return cls.cast(INSTANCE.kits.get(cls));
    }
}
