// scratch (player): stand-in for start's Main.kt root router, until the start branch is merged.
package com.callelia.desktop

import com.alphicc.brick.TreeRouter

val router: TreeRouter = TreeRouter.new()

// Both names give the JVM method getRouter(), so this one takes another JVM name.
@JvmName("rootRouter")
fun getRouter(): TreeRouter = router
