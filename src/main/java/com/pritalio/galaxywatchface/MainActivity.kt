/*
 * Lets a button ask a paired watch to open this app's store listing. A click starts a background
 * thread that blocks on the Wearable node query, then either sends a view intent through
 * RemoteActivityHelper or reports that no watch was found. Toasts are posted back to the UI
 * thread.
 */
package com.pritalio.galaxywatchface

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.wear.remote.interactions.RemoteActivityHelper
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import java.util.concurrent.Executors
import kotlin.concurrent.thread

/**
 * One single-thread executor at file level, handed to every RemoteActivityHelper this activity
 * creates.
 */
private val executor = Executors.newSingleThreadExecutor()

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val btnInstall: Button = findViewById(R.id.btnInstall)

        btnInstall.setOnClickListener {
            launchPlayStoreOnWear()
        }
    }

    private fun getConnectedNode(): Node? {

        val nodes = Wearable.getNodeClient(this).connectedNodes
        return try {
            // Tasks.await blocks, so this runs off the main thread; a failed or interrupted query
            // falls to the catch and yields null.
            val connectedNodes = Tasks.await(nodes)
            var connectedNode: Node? = null
            for (node in connectedNodes) {
                // Only nearby nodes count and the last one wins; connected nodes that are not
                // nearby leave the result null.
                if (node.isNearby) {
                    connectedNode = node
                }
            }
            connectedNode

        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

    }

    private fun launchPlayStoreOnWear() {
        thread {
            Looper.prepare()
            // The node is only checked for presence; the intent below is sent without naming it.
            if (getConnectedNode() != null) {
                val remoteActivityHelper = RemoteActivityHelper(this, executor)

                val intent = Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=com.pritalio.galaxywatchface"))
                    .addCategory(Intent.CATEGORY_BROWSABLE)

                remoteActivityHelper.startRemoteActivity(intent)

                runOnUiThread {
                    Toast.makeText(this, "Please check your watch", Toast.LENGTH_LONG).show()
                }
            }
            else {
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "No compatible watch is connected",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

    }

}
