/*
 * Stand-in for Play Games' leaderboards. Each leaderboard keeps its best submitted score in memory;
 * the leaderboard intent (for the absent leaderboard screen) names the leaderboard in the
 * "leaderboardId" extra and its score, where there is one, in the "score" extra.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    private static final Map<String, Long> bestScores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        bestScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD");
        intent.putExtra("leaderboardId", leaderboardId);
        if (bestScores.containsKey(leaderboardId)) {
            intent.putExtra("score", bestScores.get(leaderboardId).longValue());
        }
        return new Task<>(intent, null);
    }
}
