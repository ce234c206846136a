package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the home feed's allo box row: its three panels (balance, point, coupon), each with an
 * empty placeholder text and a value text. Views are kept as View; callers cast.
 */
public final class MainBinding implements ViewBinding {
    public final View rootLayout;
    public final View balanceLayout;
    public final View pointLayout;
    public final View couponLayout;
    public final View balanceEmptyView;
    public final View balanceText;
    public final View pointEmptyText;
    public final View pointText;
    public final View couponEmptyText;
    public final View couponText;

    public MainBinding(View rootLayout, View balanceLayout, View pointLayout, View couponLayout, View balanceEmptyView,
            View balanceText, View pointEmptyText, View pointText, View couponEmptyText, View couponText) {
        this.rootLayout = rootLayout;
        this.balanceLayout = balanceLayout;
        this.pointLayout = pointLayout;
        this.couponLayout = couponLayout;
        this.balanceEmptyView = balanceEmptyView;
        this.balanceText = balanceText;
        this.pointEmptyText = pointEmptyText;
        this.pointText = pointText;
        this.couponEmptyText = couponEmptyText;
        this.couponText = couponText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
