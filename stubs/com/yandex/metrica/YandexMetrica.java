// Stand-in for the AppMetrica analytics library: an analytics service is not rebuilt, and the
// served library refuses the app's placeholder API key. It does nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void activate(Context context, String apiKey) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
