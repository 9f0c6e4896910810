/*
 * Simulates one nearby paired watch, taps the install button twice and checks that the second tap
 * leaves the active thread count where the first did. It also checks that the latest toast points
 * the user to the watch and that the first captured broadcast carries the watch's Play Store
 * intent.
 */
package com.pritalio.galaxywatchface

import android.widget.Button
import androidx.wear.remote.interactions.RemoteActivityHelper
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun installOpensPlayStorePageOnNearbyWatch() {
        Wearable.nodes += object : Node { override val id = "watch"; override val isNearby = true }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val broadcasts = shadowOf(activity.application).broadcastIntents
        val threads = List(2) {
            activity.findViewById<Button>(R.id.btnInstall).performClick()
            // Runs 300 rounds of idling the main looper and sleeping 10 ms, about three seconds,
            // so background work can post back before threads are counted.
            repeat(300) { shadowOf(activity.mainLooper).idle(); Thread.sleep(10) }
            Thread.activeCount()
        }
        assertEquals(threads[0], threads[1])
        assertEquals("Please check your watch", ShadowToast.getTextOfLatestToast())
        // getTargetIntent unwraps the intent meant for the watch from the first captured
        // broadcast.
        assertEquals("market://details?id=com.pritalio.galaxywatchface",
            RemoteActivityHelper.getTargetIntent(broadcasts[0])?.dataString)
    }
}
