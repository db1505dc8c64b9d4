/*
 * Gives every test a fresh game. Before each test it empties the plug-in's and libraries' static
 * state, sets the CN-user flag, starts MyActivity through its full setup and remembers the
 * connected network. Tests read what was logged under each tag and switch the connection off and
 * on through the stored network info.
 */
package com.lorsavan.unityplugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.LeaderboardsClient;
import com.vungle.warren.Vungle;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Starts MyActivity as the game does, with the plug-in's singletons and the stand-ins' memory
 * cleared first, since Robolectric keeps static state from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityGameTestBase {
    protected MyActivity activity;
    private NetworkInfo connectedNetwork;

    @Before
    public void startGame() throws Exception {
        // Must run before setup, so that the activity started below builds fresh singletons.
        clear(ScreenADUtils.class, "instance");
        clear(GameCenterUtils.class, "instance");
        clear(LifeCycleEnventsDispatcher.class, "instance");
        clear(GoogleSignIn.class, "signedInAccount");
        clear(Vungle.class, "readyPlacements");
        clear(LeaderboardsClient.class, "bestScores");
        // Every test starts as a CN user; non-CN tests set the flag false themselves.
        ScreenADUtils.isCNUser = true;
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Kept so that setOnline(true) can restore this same network after setOnline(false) has
        // replaced it with null.
        connectedNetwork = connectivity().getActiveNetworkInfo();
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        // Collections and maps are emptied in place, because final fields such as bestScores
        // cannot be reassigned; any other value is set to null.
        if (value instanceof Collection) {
            ((Collection<?>) value).clear();
        } else if (value instanceof Map) {
            ((Map<?, ?>) value).clear();
        } else {
            field.set(null, null);
        }
    }

    /** What the game received through UnitySendMessage, as "object.method(arg)", in order. */
    protected static List<String> messagesToGame() {
        return logged("Unity");
    }

    protected static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected void setOnline(boolean online) {
        // Null active network info is what IsNetworkAvailable is expected to read as offline.
        shadowOf(connectivity()).setActiveNetworkInfo(online ? connectedNetwork : null);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
