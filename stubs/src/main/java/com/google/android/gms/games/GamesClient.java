/*
 * Stand-in for Play Games' client. It shows no popups; it logs, under the tag "Games", the view
 * they are set to show over.
 */
package com.google.android.gms.games;

import android.util.Log;
import android.view.View;

public class GamesClient {
    public void setViewForPopups(View view) {
        Log.i("Games", "Popups over " + view);
    }
}
