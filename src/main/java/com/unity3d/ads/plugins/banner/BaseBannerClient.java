package com.unity3d.ads.plugins.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.QueryCallback;
import com.unity3d.ads.plugins.transform.UnityBannerCallback2;

/**
 * The host's calls on a banner client. The platform hands its view back through a QueryCallback;
 * the view goes into the current activity's content, is shown and hidden on the host's call and
 * removed on destroy. View work runs on the main thread, whatever thread the host calls from.
 */
public abstract class BaseBannerClient {

    protected final UnityBannerCallback2 mUnityHandler;
    private View mBannerView;

    protected BaseBannerClient(UnityBannerCallback2 unityHandler) {
        mUnityHandler = unityHandler;
    }

    /**
     * The three ints go to the platform as the host gives them.
     */
    public void load(String unitId, int width, int height, int extra) {
        PluginManager.runOnUiThread(() -> {
            // Read on the main thread and kept for placing the view, so a later activity change
            // doesn't move this banner.
            Activity activity = PluginManager.getCurrentActivity();
            loadBannerImpl(activity, unitId, width, height, extra,
                    view -> PluginManager.runOnUiThread(() -> placeView(activity, view)));
        });
    }

    public void show(String unitId) {
        PluginManager.runOnUiThread(() -> {
            // Before any view has arrived, show only tells the platform.
            if (mBannerView != null) {
                mBannerView.setVisibility(View.VISIBLE);
            }
            onBannerShown(unitId);
        });
    }

    public void hide(String unitId) {
        PluginManager.runOnUiThread(() -> {
            if (mBannerView != null) {
                mBannerView.setVisibility(View.GONE);
            }
            onBannerHidden(unitId);
        });
    }

    public void destroy(String unitId) {
        PluginManager.runOnUiThread(() -> {
            // The view is removed and cleared before the platform destroy runs, so a later show or
            // hide touches no view.
            removeView(mBannerView);
            mBannerView = null;
            destroyInternalImpl(unitId);
        });
    }

    private void placeView(Activity activity, View view) {
        // A new view takes the old one's place on screen; the same view delivered again stays
        // where it is.
        if (mBannerView != view) {
            removeView(mBannerView);
        }
        mBannerView = view;
        // A view that already has a parent is not added again, since adding it would throw.
        if (view.getParent() == null) {
            activity.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public abstract boolean isReady(String unitId);

    protected abstract String getPlatform();

    protected abstract void loadBannerImpl(Activity activity, String unitId, int width, int height, int extra, QueryCallback<View> callback);

    protected abstract void onBannerShown(String unitId);

    protected abstract void onBannerHidden(String unitId);

    protected abstract void destroyInternalImpl(String unitId);
}
