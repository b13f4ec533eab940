// Stand-in for the AppMetrica push library, which is not served here: a push service is not
// rebuilt. It does nothing.
package com.yandex.metrica.push;

import android.content.Context;

public final class YandexMetricaPush {
    private YandexMetricaPush() {
    }

    public static void init(Context context) {
    }
}
