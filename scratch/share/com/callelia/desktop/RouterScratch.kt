// Scratch stand-in (share area) for the root router that start writes in Main.kt; dropped at integration.
package com.callelia.desktop

import com.alphicc.brick.TreeRouter

val router: TreeRouter = TreeRouter.new()
