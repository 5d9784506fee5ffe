// Stand-in for the Zopim chat SDK (com.zopim.android.sdk), which no registry here serves. Only
// what the app calls; it opens no chat screen.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zopim.android.sdk.api.ZopimChat;

/** The chat screen. No chat service can be had here, so starting it opens nothing. */
public class ZopimChatActivity extends Activity {

    public static void startActivity(Context context, ZopimChat.SessionConfig config) {
        Log.i("ZopimChat", "Chat is not available; no chat screen opened");
    }
}
