// Scratch stand-in (start area) for the editor area's CreateVideoViewModel; dropped at integration.
package com.callelia.desktop.ui.screens.create_video.view_models

import com.alphicc.brick.TreeRouter

class CreateVideoViewModel(router: TreeRouter) {
    fun onDestroy() {}
}
