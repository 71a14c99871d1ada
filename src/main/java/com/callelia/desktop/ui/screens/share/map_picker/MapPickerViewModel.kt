/*
 * Backs a map location picker: a tiled map opens at a saved video location, a stored IP-derived
 * position or a fixed default, and the user can search by text or pick a point on the map. Map
 * centroid snapshots feed PointCollector, while forward and reverse geocoding results flow into
 * searchResults and selectedResult for the UI. Programmatic moves clear isUserMapInteraction
 * before snapping the map, so those moves can be told apart from user drags. Confirming passes the
 * selected feature's latitude, longitude and address to the listener.
 */
package com.callelia.desktop.ui.screens.share.map_picker

import androidx.compose.animation.core.TweenSpec
import com.callelia.desktop.managers.DataBaseManager
import com.callelia.desktop.models.GeoPoint
import com.callelia.desktop.models.SavedVideoGeoPoint
import com.callelia.desktop.models.settings.MapStyle
import com.callelia.desktop.ui.screens.create_video.view_models.doProjection
import com.callelia.desktop.ui.screens.create_video.view_models.normalize
import com.callelia.desktop.utils.TileStreamProviderFactory
import java.time.LocalDateTime
import java.util.prefs.Preferences
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import ovh.plrapps.mapcompose.api.addLayer
import ovh.plrapps.mapcompose.api.centerOn
import ovh.plrapps.mapcompose.api.centroidSnapshotFlow
import ovh.plrapps.mapcompose.api.centroidX
import ovh.plrapps.mapcompose.api.centroidY
import ovh.plrapps.mapcompose.api.disableFadeIn
import ovh.plrapps.mapcompose.api.disableFlingZoom
import ovh.plrapps.mapcompose.api.disableRotation
import ovh.plrapps.mapcompose.api.scale
import ovh.plrapps.mapcompose.api.scrollTo
import ovh.plrapps.mapcompose.api.setPreloadingPadding
import ovh.plrapps.mapcompose.core.TileStreamProvider
import ovh.plrapps.mapcompose.ui.layout.Forced
import ovh.plrapps.mapcompose.ui.state.MapState

class MapPickerViewModel(private val listener: MapPickerViewModelListener, private val videoID: Long? = null) {

    /**
     * The map has maxLevel + 1 = 20 levels, and minLevel only sets how far out the user may zoom.
     */
    private val maxLevel = 19
    private val minLevel = 10

    private val tileSize = 256
    private val tileStreamProvider = TileStreamProviderFactory()
    private val geoCodingService = GeoCodingService()

    private val _searchResults = MutableStateFlow<List<Feature>>(emptyList())
    val searchResults: StateFlow<List<Feature>> = _searchResults

    private val _selectedResult = MutableStateFlow<Feature?>(null)
    val selectedResult: StateFlow<Feature?> = _selectedResult

    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    internal val _shouldClearFocus = MutableStateFlow(false)
    val shouldClearFocus: StateFlow<Boolean> = _shouldClearFocus

    /**
     * At 256 * 2^19 this is 134,217,728 pixels per side at full resolution.
     */
    private val mapSize = mapSizeAtLevel()

    internal var isUserMapInteraction = true

    val state: MapState = MapState(maxLevel + 1, mapSize, mapSize) {
            // Scale is capped below at 1 / 2^(19 - 10) = 1/512, about 0.00195, so zooming out
            // stops nine levels above full detail.
            minimumScaleMode(Forced(1 / 2.0.pow(maxLevel - minLevel)))
            val savedPoint = getSavedLocationIfAny()
            val coordinates = Preferences.userRoot().node(MapPickerViewModel::class.java.name)

            val storedLat = coordinates.getDouble(LAT_KEY, 0.0)
            val storedLng = coordinates.getDouble(LNG_KEY, 0.0)

            // Priority is the saved video location, then a stored position with both values
            // non-zero, then the built-in default.
            val (initialLat, initialLng) = when {
                savedPoint != null -> savedPoint.latitude to savedPoint.longitude
                storedLat != 0.0 && storedLng != 0.0 -> storedLat to storedLng
                else -> 55.65245 to 12.535296
            }

            val (doubleX, doubleY) = doProjection(initialLat, initialLng)
            val scrollX = normalize(doubleX, -2.0037508342789248E07, 2.0037508342789248E07)
            // The y bounds are passed in the reverse order of the x bounds.
            val scrollY = normalize(doubleY, 2.0037508342789248E07, -2.0037508342789248E07)
            // A saved video point opens at scale 0.5; otherwise 0.0039 is about twice the forced
            // minimum, a wide view.
            val pinScaleZoomFactor = if (savedPoint != null) .5 else .0039

            scroll(scrollX, scrollY)
            scale(pinScaleZoomFactor)
        }.apply {
            disableFadeIn()
            disableFlingZoom()
            disableRotation()
            // Tiles within 150 pixels outside the viewport are loaded ahead of time.
            setPreloadingPadding(300 / 2)
            addLayer(makeHttpTileStreamProvider())
        }

    /**
     * Coroutines here run on the Main dispatcher, so state flows and map state are updated from
     * one thread.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main)
    internal var job: Job? = null

    private fun mapSizeAtLevel(): Int {
        return tileSize * 2.0.pow(maxLevel).toInt()
    }

    init {
        viewModelScope.launch {
            // Snapshots arriving after a programmatic move (selectItem) are skipped until
            // snapToCoordinates turns user interaction back on.
            state.centroidSnapshotFlow().collect(PointCollector(this@MapPickerViewModel, viewModelScope))
        }
        // IP-based detection runs only when no saved video location opened the map.
        if (getSavedLocationIfAny() == null) {
            detectUserIpLocation()
        }
    }

    fun onFocusCleared() {
        _shouldClearFocus.value = false
    }

    /**
     * Each keystroke cancels the pending job, so only the query left standing for 100 ms reaches
     * searchForward. An empty query clears results and loading at once, and a null response yields
     * an empty list.
     */
    fun onUserTyping(query: String) {
        _isLoading.value = query.isNotEmpty()
        job?.cancel()
        if (query.isNotEmpty()) {
            job = viewModelScope.launch {
                delay(100)
                val result = geoCodingService.searchForward(query)
                _searchResults.value = result?.features ?: emptyList()
                _isLoading.value = false
            }
        } else {
            _searchResults.value = emptyList()
        }
    }

    fun confirmClicked() {
        // Nothing happens when no result is selected, the geometry does not hold exactly two
        // values, or fullAddress returns null.
        selectedResult.value?.let { selectedResult ->
            val coordinates = selectedResult.geometry?.coordinates
            val fullAddress = selectedResult.fullAddress()

            if (coordinates?.size == 2 && fullAddress != null) {
                // Coordinates are stored longitude first, so the last value becomes the latitude;
                // for example, [12.5, 55.6] is confirmed as lat 55.6, lng 12.5.
                val selectedCoordinateResult = Pair(coordinates.last().toDouble(), coordinates.first().toDouble())
                listener.didConfirmCoordinates(selectedCoordinateResult.first, selectedCoordinateResult.second, fullAddress)
            }
        }
    }

    fun selectItem(item: Feature) {
        isUserMapInteraction = false
        _selectedResult.value = item
        updateCoordinates(item.geometry?.coordinates)
    }

    /**
     * Reverse geocodes a point, keeps only the first feature as both the result list and the
     * selection (or clears both), and ends the loading state. With needScroll the map then moves
     * to the feature's own coordinates.
     */
    internal fun search(lat: Double, lng: Double, needScroll: Boolean = false) {
        viewModelScope.launch {
            val response = geoCodingService.searchReverse(lat, lng)
            val firstResult = response?.features?.firstOrNull()
            if (firstResult != null) {
                _searchResults.value = listOf(firstResult)
            } else {
                _searchResults.value = emptyList()
            }
            _selectedResult.value = firstResult
            _isLoading.value = false
            if (needScroll) {
                updateCoordinates(_selectedResult.value?.geometry?.coordinates)
            }
        }
    }

    fun zoomIn() {
        // Steps by 0.1 with no animation; for example, 0.95 becomes 1.0, the cap.
        val newScale = min(1.0, state.scale + .1)
        viewModelScope.launch {
            state.scrollTo(state.centroidX, state.centroidY, newScale, TweenSpec(0, 0))
        }
    }

    fun zoomOut() {
        // The floor of 0.001 is below the 1/512 minimum set in the MapState builder.
        val newScale = max(0.001, state.scale - .1)
        viewModelScope.launch {
            state.scrollTo(state.centroidX, state.centroidY, newScale, TweenSpec(0, 0))
        }
    }

    private fun initialOutZoom() {
        state.scale = 0.001
    }

    /**
     * Ignores input unless it holds exactly two values, read as [longitude, latitude].
     */
    private fun updateCoordinates(coordinates: List<Double>?) {
        if (coordinates?.size == 2) {
            val normalizedPoint = setCoordinates(GeoPoint(coordinates.last().toDouble(), coordinates.first().toDouble(), LocalDateTime.now(), .0))
            viewModelScope.launch {
                if (normalizedPoint != null) {
                    snapToCoordinates(normalizedPoint)
                }
            }
        }
    }

    /**
     * Returns null only for a null point; otherwise it projects the point and normalizes it
     * against the same bounds the builder uses.
     */
    private fun setCoordinates(coordinates: GeoPoint?): Pair<Double, Double>? {
        if (coordinates != null) {
            val (doubleX, doubleY) = doProjection(coordinates.latitude, coordinates.longitude)
            val scrollX = normalize(doubleX, -2.0037508342789248E07, 2.0037508342789248E07)
            val scrollY = normalize(doubleY, 2.0037508342789248E07, -2.0037508342789248E07)
            return scrollX to scrollY
        }
        return null
    }

    private fun makeHttpTileStreamProvider(): TileStreamProvider {
        return tileStreamProvider.createHttpTileStreamProvider(MapStyle.STREET)
    }

    companion object {
        private const val LAT_KEY = "LAT_KEY"
        private const val LNG_KEY = "LNG_KEY"
    }

    /**
     * Reads the cached location list on every call and returns the entry whose videoID matches. It
     * returns null when there is no videoID, no cache or no match.
     */
    private fun getSavedLocationIfAny(): SavedVideoGeoPoint? {
        if (videoID != null) {
            val locations = DataBaseManager.loadFromCache(
                "export_videos_locations.json",
                ListSerializer(SavedVideoGeoPoint.serializer())
            )
            return locations?.find {
                it.videoID == videoID
            }
        }
        return null
    }

    private suspend fun getExternalIpAddress(): String? {
        // The lookup runs on the IO dispatcher, and a null result means no IP address was found.
        return withContext(Dispatchers.IO) {
            externalIpAddressLookup()
        }
    }

    private fun detectUserIpLocation() {
        // This uses its own Default-dispatcher scope, separate from viewModelScope.
        val scope = CoroutineScope(Dispatchers.Default)

        scope.launch {
            // If no IP address is found, the map stays where the builder put it.
            val ip = getExternalIpAddress() ?: return@launch

            // If IP geolocation fails, the map zooms out only when no position has been stored
            // yet.
            val detectedLoc = geoCodingService.getLocationByIP(ip) ?: run {
                val coordinates = Preferences.userRoot().node(MapPickerViewModel::class.java.name)

                val storedLat = coordinates.getDouble(LAT_KEY, 0.0)
                val storedLng = coordinates.getDouble(LNG_KEY, 0.0)

                // Nothing stored yet: show the whole map
                if (storedLat == 0.0 && storedLng == 0.0) {
                    initialOutZoom()
                }
                return@launch
            }

            val (lat, lng) = detectedLoc

            val coordinatesStorage = Preferences.userRoot().node(MapPickerViewModel::class.java.name)

            val storedLat = coordinatesStorage.getDouble(LAT_KEY, 0.0)
            val storedLng = coordinatesStorage.getDouble(LNG_KEY, 0.0)

            // A detected position equal to the stored one ends the work here, because the builder
            // already opened the map there.
            if (storedLat != lat || storedLng != lng) {
                coordinatesStorage.putDouble(LAT_KEY, lat)
                coordinatesStorage.putDouble(LNG_KEY, lng)
                coordinatesStorage.sync()
            } else {
                return@launch
            }

            val normalizedPoint = setCoordinates(GeoPoint(lat, lng, LocalDateTime.now(), .0))
            // The reverse search with needScroll both fills the result list and moves the map to
            // the detected place.
            normalizedPoint?.let {
                search(lat, lng, true)
            }
        }
    }
}
