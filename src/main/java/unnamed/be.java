package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

/**
 * Draws the background with an lt0 and uses the view's native elevation. Padding depends on the
 * shadow sizes kept in the background.
 */
public class be implements de {

    @Override
    public void m(ce host, Context context, ColorStateList backgroundColor,
                  float radius, float elevation, float maxElevation) {
        // The background must be installed before o() runs, because o() and d() read it back
        // through p().
        host.b(new lt0(backgroundColor, radius));
        final View hostView = host.f();
        hostView.setClipToOutline(true);
        hostView.setElevation(elevation);
        o(host, maxElevation);
    }

    @Override
    public void a(ce host, float radius) {
        p(host).h(radius);
    }

    @Override
    public void c(ce host) {
        float maxElevation = i(host);
        o(host, maxElevation);
    }

    @Override
    public void j(ce host) {
        o(host, i(host));
    }

    @Override
    public void l() {
    }

    @Override
    public void n(ce host, ColorStateList color) {
        p(host).f(color);
    }

    @Override
    public ColorStateList f(ce host) {
        return p(host).b();
    }

    @Override
    public void h(ce host, float elevation) {
        host.f().setElevation(elevation);
    }

    @Override
    public float k(ce host) {
        return host.f().getElevation();
    }

    @Override
    public void o(ce host, float maxElevation) {
        lt0 background = p(host);
        // The background is updated before d(), so the padding is computed from the new sizes.
        background.g(maxElevation, host.d(), host.c());
        d(host);
    }

    @Override
    public float e(ce host) {
        return p(host).d();
    }

    @Override
    public float i(ce host) {
        return p(host).c();
    }

    @Override
    public void d(ce host) {
        // When host.d() is false, the padding is zero whatever the shadow size.
        if (!host.d()) {
            host.a(0, 0, 0, 0);
            return;
        }
        float shadowSize = i(host);
        float maxShadowSize = e(host);
        // ceil rounds fractional sizes up, e.g. 3.2 becomes 4 pixels of padding.
        int hPadding = (int) Math.ceil(mt0.a(
                shadowSize, maxShadowSize, host.c()));
        int vPadding = (int) Math.ceil(mt0.b(
                shadowSize, maxShadowSize, host.c()));
        host.a(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public float b(ce host) {
        // Twice e(host): an e of 4 gives 8.
        return e(host) * 2.0F;
    }

    @Override
    public float g(ce host) {
        return e(host) * 2.0F;
    }

    public final lt0 p(ce host) {
        return (lt0) host.e();
    }
}
