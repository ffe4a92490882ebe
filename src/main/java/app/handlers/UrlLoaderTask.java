/*
 * Runnable that works on a HomeFragment, picked by mode. Mode 0 clears the fragment's error flag
 * and loads a page into its WebView, chosen by userBean.getUserType(), with TokenHolder.token
 * appended to the query string. Every other mode asks the fragment to fetch the location.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import com.quaralin.supervision.entity.UserBean;

import session.TokenHolder;
import app.binding.WebContentBinding;
import download.Logger;

public final class UrlLoaderTask implements Runnable {
    public final int mode;
    public final HomeFragment owner;

    public UrlLoaderTask(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.owner = homeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeFragment homeFragment = owner;
        switch (mode) {
            case 0:
                int defaultMode = HomeFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Clearing isLoaded first resets the flag that WebPageClient sets on a main-frame
                // failure. Without this, a previous failure would make onPageFinished show the
                // error view after this load.
                homeFragment.isLoaded = false;
                UserBean userBean = homeFragment.userBean;
                // User types 00 and 04 get the same page. A null userBean or a null type compares
                // unequal and falls through to the next check.
                if (Intrinsics.areEqual(userBean != null ? userBean.getUserType() : null, "00")) {
                    Logger.log("loadUrl 00");
                    String url = "https://portal.example/mappdc/#/pages/index/dfsIndex?token=".concat(TokenHolder.token);
                    ((WebContentBinding) homeFragment.getBinding()).webView.loadUrl(url);
                    return;
                }
                UserBean userBean2 = homeFragment.userBean;
                if (Intrinsics.areEqual(userBean2 != null ? userBean2.getUserType() : null, "04")) {
                    Logger.log("loadUrl 00");
                    String url2 = "https://portal.example/mappdc/#/pages/index/dfsIndex?token=".concat(TokenHolder.token);
                    ((WebContentBinding) homeFragment.getBinding()).webView.loadUrl(url2);
                    return;
                }
                UserBean userBean3 = homeFragment.userBean;
                // Type 01 gets a different page. Any other type, or no user at all, loads nothing,
                // though the error flag has already been cleared.
                if (Intrinsics.areEqual(userBean3 != null ? userBean3.getUserType() : null, "01")) {
                    Logger.log("loadUrl 01");
                    String url3 = "https://portal.example/mappdd/#/pages/home/index?token=".concat(TokenHolder.token);
                    ((WebContentBinding) homeFragment.getBinding()).webView.loadUrl(url3);
                    return;
                }
                return;
            // Modes 1, 2 and every value other than 0 do the same thing.
            case 1:
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.fetchLocation();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.fetchLocation();
                return;
            default:
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.fetchLocation();
                return;
        }
    }
}
