/*
 * Wraps a FootageViewModel set up for saved videos, with the export location read from settings
 * once at construction, and passes onDestroy through to it.
 */
package com.callelia.desktop.ui.screens.saved_videos

import com.alphicc.brick.TreeRouter
import com.callelia.desktop.managers.SettingsManager
import com.callelia.desktop.ui.screens.footage.FootageType
import com.callelia.desktop.ui.screens.footage.FootageViewModel

class SavedVideosScreenViewModel(router: TreeRouter) {
	val footageViewModel = FootageViewModel(
		router,
		SettingsManager.settings.exportLocation,
		FootageType.SAVED_VIDEOS,
	)

	fun onDestroy() {
		footageViewModel.onDestroy()
	}
}
