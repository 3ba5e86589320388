/*
 * Declares the operations a card background implementation provides over a BackgroundHost: some
 * take a ColorStateList, a radius or elevation values, others return a float or a ColorStateList.
 * Only the signatures are fixed here; each implementation decides what it stores and computes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Card background implementation (cardview's CardViewImpl role; the library keeps its own
 * package-private), as be calls it.
 */
public interface de {
    void m(BackgroundHost host, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void a(BackgroundHost host, float radius);

    void c(BackgroundHost host);

    void j(BackgroundHost host);

    void l();

    void n(BackgroundHost host, ColorStateList color);

    ColorStateList f(BackgroundHost host);

    void h(BackgroundHost host, float elevation);

    float k(BackgroundHost host);

    void o(BackgroundHost host, float maxElevation);

    float e(BackgroundHost host);

    float i(BackgroundHost host);

    void d(BackgroundHost host);

    float b(BackgroundHost host);

    float g(BackgroundHost host);
}
