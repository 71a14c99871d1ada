// Scratch stand-in (editor branch) for the start area's root router in Main.kt (agreed signature); dropped when start is merged.
package com.callelia.desktop

import com.alphicc.brick.TreeRouter

@get:JvmName("rootRouter")
val router: TreeRouter = TreeRouter.new()

fun getRouter(): TreeRouter = router
