// Stand-in for Play services' Wearable API and the paired watches: a run connects one in nodes.
package com.google.android.gms.wearable

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Wearable {
    val nodes = mutableListOf<Node>()

    @JvmStatic
    fun getNodeClient(context: Context) = NodeClient()
}

class NodeClient {
    /**
     * Completes at once, unlike the real asynchronous Play services query.
     */
    val connectedNodes: Task<List<Node>> get() = Tasks.forResult(Wearable.nodes.toList())

    fun getCompanionPackageForNode(nodeId: String): Task<String?> = Tasks.forResult(null)
}

interface Node {
    val id: String
    val isNearby: Boolean
}
