package com.lorsavan.unityplugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The Unity game's part, and no more: it starts MyActivity, calls UtilsForUnity as the game's
 * scripts do, and prints what the game receives. Run it with: mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void playTheGame() {
        Robolectric.buildActivity(MyActivity.class).setup();

        UtilsForUnity.InitAD();
        boolean hasReward = UtilsForUnity.HasRewardAD();
        System.out.println("HasRewardAD() = " + hasReward);
        if (hasReward) {
            UtilsForUnity.ShowRewardAD();
        }
        UtilsForUnity.ShowAlertDialog("Reward received!", "OK");
        System.out.println("IsNetworkAvailable() = " + UtilsForUnity.IsNetworkAvailable());

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("The game receives " + item.msg);
        }
    }
}
