/*
 * Tracks which photo of a list the viewer shows and publishes it through selectedPhoto. The index
 * moves only via goToPrevious and goToNext, which are called directly or from WindowManager's
 * prev/next frame keys. Esc and onBackClicked both pop the router's child. The instance registers
 * itself as the global key listener at creation, so onDestroy must be called to unset it.
 */
package com.callelia.desktop.ui.screens.photos

import com.alphicc.brick.TreeRouter
import com.callelia.desktop.WindowManager
import com.callelia.desktop.models.photo.Photo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PhotosViewerViewModel(
	private val router: TreeRouter,
	initialPhoto: Photo,
	private val photos: List<Photo>
) : WindowManager.WindowManagerKeyListener {

	class PhotosScreenParams(
		val router: TreeRouter,
		val photo: Photo,
		val photos: List<Photo>
	)

	private val _selectedPhoto = MutableStateFlow(initialPhoto)
	val selectedPhoto: StateFlow<Photo> = _selectedPhoto

	// -1 when the initial photo is not part of the list
	private var currentIndex: Int = photos.indexOfFirst { it.filePath == initialPhoto.filePath }

	init {
		// Overwrites any listener already set, so key events go to the most recently created
		// viewer until onDestroy nulls the field.
		WindowManager.keyListener = this
	}

	fun canGoBack(): Boolean = currentIndex > 0

	fun canGoForward(): Boolean = currentIndex < photos.lastIndex

	fun goToPrevious() {
		if (currentIndex > 0) {
			currentIndex--
			_selectedPhoto.value = photos[currentIndex]
		}
	}

	fun goToNext() {
		// When currentIndex is -1 and the list is non-empty, this check passes, so the first step
		// forward shows photos[0].
		if (currentIndex < photos.lastIndex) {
			currentIndex++
			_selectedPhoto.value = photos[currentIndex]
		}
	}

	fun onBackClicked() {
		router.backChild()
	}

	fun onDestroy() {
		WindowManager.keyListener = null
	}

	override fun onSpacePressed() {}

	override fun onEscPressed() {
		router.backChild()
	}

	override fun onPrevFrame() {
		goToPrevious()
	}

	override fun onNextFrame() {
		goToNext()
	}

	override fun onJumpBackward() {}

	override fun onJumpForward() {}
}
