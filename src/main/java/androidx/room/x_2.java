/*
 * Runnable with three untyped slots whose meaning depends on the type code. Case 0 makes the
 * database configuration call through a y_2 holder alongside a ResultHolder and a z_2 list, case 1
 * forwards an AFa1aSDK instance, a context and an intent to AFa1aSDK.a, and other values pass an
 * intent and a completion source to IntentHandler.process.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.internal.AFa1aSDK;

import messaging.IntentHandler;
import sqlite.ResultHolder;
import tasks.TaskCompletionSource;

import java.util.ArrayList;

public final class x_2 implements Runnable {
    public final int type;

    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Slot order must match what the chosen branch casts; a mismatch throws ClassCastException
     * when run executes.
     */
    public x_2(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                y_2 db = (y_2) this.first;
                ResultHolder result = (ResultHolder) this.second;
                z_2 list = (z_2) this.third;
                RoomDatabase.d_2 roomDatabaseConfiguration = db.database;
                result.getSql();
                ArrayList executeFrom = list.items;
                roomDatabaseConfiguration.a();
                return;
            case 1:
                AFa1aSDK.a((AFa1aSDK) this.first, (Context) this.second, (Intent) this.third);
                return ;
            default:
                IntentHandler.process((IntentHandler) ((Object) this.first), (Intent) this.second, (TaskCompletionSource) this.third);
                return ;
        }
    }
}
