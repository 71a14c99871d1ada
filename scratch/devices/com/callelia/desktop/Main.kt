// Scratch stand-in (devices area) for the root router that start writes in Main.kt.
package com.callelia.desktop

import com.alphicc.brick.TreeRouter

// Both names compile to getRouter() on the JVM, so the property getter takes another JVM name.
@get:JvmName("rootRouter")
val router: TreeRouter = TreeRouter.new()

fun getRouter(): TreeRouter = router
