// scratch (player): stand-in for devices' DevicesViewModel (only the disconnect event), until devices is merged.
package com.callelia.desktop.ui.screens.devices.list

import com.callelia.desktop.models.device.Device
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DevicesViewModel {
    object DeviceDisconnectedEvent {
        private val _events = MutableSharedFlow<Device>()
        val events: SharedFlow<Device> = _events.asSharedFlow()

        suspend fun sendEvent(device: Device) {
            _events.emit(device)
        }
    }
}
