package com.obvetro.gremorelib.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvetro.gremorelib.AdManager;
import com.obvetro.gremorelib.ILoadListener;
import com.obvetro.gremorelib.IShowListener;
import com.obvetro.gremorelib.oututils.ThreadUtils;

/**
 * Stand-in for one placement of the ad network SDK, shared by the showers of this package.
 * A load succeeds only once the SDK is started (AdManager.isAdSdkReady) and the device is online,
 * and gives a new ad id; a loaded ad shows offline too.
 * A shown ad is a solid coloured block with a word; it ends when it is tapped.
 */
class AdPlacement {
    private final String name;
    private final int color;
    private int count;
    private String readyId;
    private Dialog dialog;

    AdPlacement(String name, int color) {
        this.name = name;
        this.color = color;
    }

    boolean isReady() {
        return readyId != null;
    }

    boolean load(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (readyId == null && AdManager.isAdSdkReady() && network != null && network.isConnected()) {
            readyId = name + "_" + (++count);
        }
        return readyId != null;
    }

    void preLoad(Context context, ILoadListener listener) {
        boolean isSuccess = load(context);
        if (listener == null) {
            return;
        }
        if (isSuccess) {
            listener.onLoadSuccess();
        } else {
            listener.onLoadFail();
        }
    }

    /** Shows the loaded ad in the container; the SDK reports the show once it is on screen. */
    void show(final ViewGroup container, final IShowListener listener) {
        final TextView ad = newAdView(container.getContext(), listener);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(ad);
                listener.onAdEnd();
            }
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
    }

    void loadAndShow(ViewGroup container, IShowListener listener) {
        listener.onAdLoadEnd(load(container.getContext()));
        if (isReady()) {
            show(container, listener);
        }
    }

    /** Loads when needed and shows the ad in a dialog that ends it when tapped or dismissed. */
    void loadAndShow(Activity activity, final IShowListener listener) {
        listener.onAdLoadEnd(load(activity));
        if (!isReady()) {
            return;
        }
        final Dialog adDialog = new Dialog(activity);
        TextView ad = newAdView(activity, listener);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });
        adDialog.setContentView(ad, new ViewGroup.LayoutParams(600, 400));
        adDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                listener.onAdEnd();
            }
        });
        dialog = adDialog;
        adDialog.show();
    }

    /** Dismisses a shown dialog ad without ending it. */
    void closeAd() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    private TextView newAdView(Context context, final IShowListener listener) {
        final String adId = readyId;
        readyId = null;
        TextView ad = new TextView(context);
        ad.setText("广告 " + adId);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        ad.setGravity(Gravity.CENTER);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(adId);
            }
        });
        return ad;
    }
}
