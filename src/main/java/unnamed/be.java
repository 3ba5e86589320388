/*
 * Implements de for hosts whose background is an lt0: m installs that background, built from the
 * given color and radius, and the other methods read or update it through p. Elevation is kept on
 * the view itself. o passes the maximum elevation and the host's selected and enabled flags to the
 * background and then recomputes the padding in d.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class be implements de {

    @Override
    public void m(BackgroundHost host, Context context, ColorStateList backgroundColor,
                  float radius, float elevation, float maxElevation) {
        host.setBackground(new lt0(backgroundColor, radius));
        final View hostView = host.getView();
        // The view's content is clipped to its outline.
        hostView.setClipToOutline(true);
        hostView.setElevation(elevation);
        o(host, maxElevation);
    }

    @Override
    public void a(BackgroundHost host, float radius) {
        p(host).h(radius);
    }

    @Override
    public void c(BackgroundHost host) {
        // Reapplies o with the value read back from the background, so the padding reflects the
        // host's current selected and enabled state.
        float maxElevation = i(host);
        o(host, maxElevation);
    }

    @Override
    public void j(BackgroundHost host) {
        o(host, i(host));
    }

    @Override
    public void l() {
    }

    @Override
    public void n(BackgroundHost host, ColorStateList color) {
        p(host).f(color);
    }

    @Override
    public ColorStateList f(BackgroundHost host) {
        return p(host).b();
    }

    @Override
    public void h(BackgroundHost host, float elevation) {
        host.getView().setElevation(elevation);
    }

    @Override
    public float k(BackgroundHost host) {
        return host.getView().getElevation();
    }

    @Override
    public void o(BackgroundHost host, float maxElevation) {
        lt0 background = p(host);
        background.g(maxElevation, host.isSelectedState(), host.isEnabledState());
        d(host);
    }

    @Override
    public float e(BackgroundHost host) {
        return p(host).d();
    }

    @Override
    public float i(BackgroundHost host) {
        return p(host).c();
    }

    @Override
    public void d(BackgroundHost host) {
        // When host.isSelectedState() is false, the padding is zero whatever the shadow size.
        if (!host.isSelectedState()) {
            host.setPadding(0, 0, 0, 0);
            return;
        }
        float shadowSize = i(host);
        float maxShadowSize = e(host);
        // Horizontal padding comes from the shadow offset and vertical padding from the shadow
        // size, each rounded up, so 2.1 becomes 3 pixels.
        int hPadding = (int) Math.ceil(ShadowDrawable.getShadowOffset(
                shadowSize, maxShadowSize, host.isEnabledState()));
        int vPadding = (int) Math.ceil(ShadowDrawable.getShadowSize(
                shadowSize, maxShadowSize, host.isEnabledState()));
        host.setPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public float b(BackgroundHost host) {
        // Twice the value of e, the same as g.
        return e(host) * 2.0F;
    }

    @Override
    public float g(BackgroundHost host) {
        return e(host) * 2.0F;
    }

    public final lt0 p(BackgroundHost host) {
        // Precondition: the host's background must be the lt0 set by m; any other drawable makes
        // this cast throw ClassCastException.
        return (lt0) host.getBackground();
    }
}
