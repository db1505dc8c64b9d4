/*
 * Checks UtilsForUnity's dialog, network, store, package, share, web view and message calls
 * against what Robolectric records: started intents, shown dialogs, installed packages and files
 * on external storage. Each test starts from the base class's freshly set up activity, so the
 * intents and dialogs seen are the ones the call under test produced.
 */
package com.lorsavan.unityplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

public class UtilsForUnityTest extends UnityGameTestBase {
    @Test
    public void showAlertDialogShowsTheMessageAndItsButtonClosesIt() {
        UtilsForUnity.ShowAlertDialog("Level cleared", "Next");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Level cleared", shadowOf(dialog).getMessage().toString());
        assertEquals("Next", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted to the main looper before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void isNetworkAvailableFollowsTheActiveNetwork() {
        // Online at first, because startGame leaves the connected network in place.
        assertTrue(UtilsForUnity.IsNetworkAvailable());
        setOnline(false);
        assertFalse(UtilsForUnity.IsNetworkAvailable());
    }

    @Test
    public void rateGameOpensTheStorePage() {
        UtilsForUnity.RateGame("Rate us");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is the market URI for the app's own package.
        assertEquals(Uri.parse("market://details?id=com.justmegame.tankfire3d"), intent.getData());

        // Without a store app installed nothing can open the page.
        shadowOf(activity.getApplication()).checkActivities(true);
        UtilsForUnity.RateGame("Rate us");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void checkAppIsInstalledByPackgeNameAsksThePackageManager() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.friend";
        // Registers the package with Robolectric's package manager; the other name is never
        // installed.
        shadowOf(activity.getPackageManager()).installPackage(installed);

        assertTrue(UtilsForUnity.CheckAppIsInstalledByPackgeName("com.example.friend"));
        assertFalse(UtilsForUnity.CheckAppIsInstalledByPackgeName("com.example.absent"));
    }

    @Test
    public void shareGameCopiesTheAssetOnceAndSharesIt() throws Exception {
        // The copy is expected in a folder named after the package on external storage.
        File copy = new File(Environment.getExternalStorageDirectory(), "com.justmegame.tankfire3d/share.png");

        UtilsForUnity.ShareGame("Beat my score", "http://example.com/game", "share.png");

        try (InputStream asset = activity.getAssets().open("share.png")) {
            // The copy must match the asset byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Beat my score", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the message and the link joined by one space, while the subject is the
        // message alone.
        assertEquals("Beat my score http://example.com/game", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", send.getType());
    }

    @Test
    public void shareGameKeepsAFileAlreadyThere() throws Exception {
        File copy = new File(Environment.getExternalStorageDirectory(), "com.justmegame.tankfire3d/share.png");
        copy.getParentFile().mkdirs();
        // Three arbitrary bytes that differ from the asset, so an overwrite would show.
        Files.write(copy.toPath(), new byte[] {1, 2, 3});

        UtilsForUnity.ShareGame("Beat my score", "http://example.com/game", "share.png");

        // A file already at the path must be left as it is.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void showWebViewShowsTheUrlUntilThePageClosesItsWindow() {
        UtilsForUnity.ShowWebView("http://example.com/news");

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The WapView is expected as the first child of the dialog's content.
        WapView page = (WapView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(dialog.isShowing());
        assertEquals("http://example.com/news", shadowOf(page).getLastLoadedUrl());
        // Calling onCloseWindow directly plays the part of the page's window.close(), which should
        // dismiss the dialog.
        shadowOf(page).getWebChromeClient().onCloseWindow(page);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void messagesReachTheGameObject() {
        UtilsForUnity.OnBuyItemFinished("gem", "ok");
        UtilsForUnity.OnRestoreItemFinished("restored");
        UtilsForUnity.HideLoaddingDialog();
        UtilsForUnity.OnWaittingTaskFinished();
        UtilsForUnity.RewardVideoComplete();
        UtilsForUnity.OnGetAllPurchasableItemsFinished("gem,coin");

        // Each message is logged as object.method(arg). Calls without data send their own name as
        // the argument, and OnBuyItemFinished joins its two values with a colon, so "gem" and "ok"
        // become "gem:ok".
        assertEquals(Arrays.asList(
                "JustMeCrossPlatform.OnBuyItemFinished(gem:ok)",
                "JustMeCrossPlatform.OnRestoreItemFinished(restored)",
                "JustMeCrossPlatform.HideLoaddingDialog(HideLoaddingDialog)",
                "JustMeCrossPlatform.OnWaittingTaskFinished(OnWaittingTaskFinished)",
                "JustMeCrossPlatform.RewardVideoComplete(RewardVideoComplete)",
                "JustMeCrossPlatform.OnGetAllPurchasableItemsFinished(gem,coin)"), messagesToGame());
    }
}
