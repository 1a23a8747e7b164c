/*
 * Lists remembered devices in a RecyclerView, marking the one matching the currently connected
 * device and offering forget, connect and disconnect actions through callbacks.
 * setKnownDevicesList swaps in both the list and the connected device, then redraws everything.
 * Each row's taps share the lastClickTime debounce, so any two taps within 600 ms, even on
 * different rows or buttons, count once.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.dp
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.setMarginRelative
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.models.realmModel.UsedBeamDevice
import kotlinx.android.synthetic.main.item_known_devices.view.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class KnownDevicesAdapter(
    private var knownDevicesList: List<KnownDevice>,
    private var currentConnectedDevice: UsedBeamDevice?,
    private val forgetDeviceCallback: (KnownDevice) -> Unit,
    private val connectDeviceCallback: (KnownDevice) -> Unit,
    private val disconnectDeviceCallback: (KnownDevice) -> Unit
) : RecyclerView.Adapter<KnownDevicesAdapter.KnownDeviceViewHolder>() {

    // Logs each device's id, connection flags, auto-connect flag, customer id and retry count
    // before the lists are swapped.
    fun setKnownDevicesList(list: List<KnownDevice>, connectedDevice: UsedBeamDevice?) {
        list.forEach {
            Log.e("CommandExecutor", "id-${it.deviceId}, connected-${it.isConnected} && ${it.id == connectedDevice?.deviceId}, " +
                    "enableAuto-${it.isEnableForAutoConnect}, customerId-${it.customerId}, retryCount -${it.failedConnectionTryCount}")
        }
        knownDevicesList = list
        currentConnectedDevice = connectedDevice
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnownDeviceViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.item_known_devices, parent, false)
        val viewHolder = KnownDeviceViewHolder(inflate)
        // Marking holders non-recyclable means RecyclerView does not reuse them for other
        // positions, so a new holder is created whenever a row needs one.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    override fun getItemCount() = knownDevicesList.size

    override fun onBindViewHolder(holder: KnownDeviceViewHolder, position: Int) {
        holder.bind(knownDevicesList[position], currentConnectedDevice, position)
    }

    inner class KnownDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal fun bind(
            knownDevice: KnownDevice,
            currentConnectedDevice: UsedBeamDevice?,
            itemAt: Int
        ) {
            itemView.known_device_name.text = knownDevice.deviceId
            // A row counts as connected when its id equals the connected device's deviceId; with
            // no connected device every row shows the connect action.
            if (currentConnectedDevice?.deviceId == knownDevice.id) {
                itemView.known_device_connected.visibility = VISIBLE
                // INVISIBLE, not GONE, keeps the hidden button's space, so connect and disconnect
                // swap in place without shifting the row.
                itemView.ll_connect.visibility = INVISIBLE
                itemView.ll_disconnect.visibility = VISIBLE
            } else {
                itemView.known_device_connected.visibility = GONE
                itemView.ll_connect.visibility = VISIBLE
                itemView.ll_disconnect.visibility = INVISIBLE
            }
            // Listeners capture this row's knownDevice, so each callback receives the device the
            // row was bound to.
            itemView.ll_forget.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentClickTime

                forgetDeviceCallback.invoke(knownDevice)
            }
            itemView.ll_connect.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentClickTime

                connectDeviceCallback.invoke(knownDevice)
            }
            itemView.ll_disconnect.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentClickTime

                disconnectDeviceCallback.invoke(knownDevice)
            }

            // The last row's divider gets no margin and the others 20 dp, e.g. with three devices
            // rows 0 and 1 get 20 dp and row 2 gets 0.
            if (itemAt == knownDevicesList.size - 1)
                itemView.divider.setMarginRelative(0.dp)
            else
                itemView.divider.setMarginRelative(20.dp)
        }
    }
}
