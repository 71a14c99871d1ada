/*
 * These are the callbacks a PhotosManager sends: fetch start and end, plus single-photo deletions,
 * additions and changes.
 */
package com.callelia.desktop.managers

import com.callelia.desktop.models.photo.Photo

interface PhotosManagerListener {
    fun didStartFetchPhotos()
    fun didEndFetchPhotos(photos: List<Photo>)
    fun didDeletedPhoto(name: String)
    fun didAddedPhoto(photo: Photo)
    fun didChangedPhoto(photo: Photo)
}
