/*
 * Keeps one shared instance that scans for Bluetooth LE advertisers, recognises supported devices
 * from their manufacturer-specific data, and manages GATT links to them keyed by an integer device
 * id. Scan results fill the paired maps knownDevices and knownIds, which are inverse views of each
 * other. connectTo opens a GATT link and arms a failure timer on the main-thread handler.
 * gattCallback then cancels the timer, requests the MTU, discovers services, enables notifications
 * on the TX characteristic and reports connectedTo. After that, send writes frames to the RX
 * characteristic, and notifications are forwarded to callback.receive.
 */
package com.obsavia.loreal.PersoLips.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obsavia.loreal.PersoLips.extensions.ColorExtensionKt;
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback;
import com.obsavia.loreal.PersoLips.interfaces.DevicePairingLayerCallback;
import com.obsavia.loreal.PersoLips.interfaces.TransportLayerCallbackDelegate;
import com.obsavia.loreal.PersoLips.interfaces.TransportLayerDelegate;
import com.obsavia.loreal.PersoLips.models.BeamLipsDevice;
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice;
import com.obsavia.loreal.PersoLips.models.realmModel.UsedBeamDevice;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The instance is itself the ScanCallback handed to the scanner in startScan and stopScan, so scan
 * results arrive in onScanResult below.
 */
public class BleManager extends ScanCallback implements TransportLayerDelegate {
    /**
     * Batch results are ignored. The scan settings never set a report delay, so the platform
     * delivers each result through onScanResult instead.
     */
    @Override
    public void onBatchScanResults(List<ScanResult> list) {

    }
    /**
     * Creates the instance on the first call. Later calls return the same instance and ignore the
     * context they pass.
     */
    public static BleManager getInstance(Context context) {
        if (instance == null)
            instance = new BleManager(context);
        return instance;
    }

    /**
     * Returns null until getInstance(Context) has run at least once.
     */
    public static BleManager getInstance() {
        return instance;
    }

    public BaseLayerCallback baseLayerCallback;
    public TransportLayerCallbackDelegate callback;
    /**
     * When this is non-null, found devices go to the pairing layer instead of the auto-connect
     * path, and a new connection is not saved to the database.
     */
    public DevicePairingLayerCallback devicePairingLayerCallback;

    private static BleManager instance;

    private static final String TAG = "Ble";

    /**
     * Service looked up after discovery; send writes to the RX characteristic, and the TX
     * characteristic is subscribed for incoming frames.
     */
    private static final UUID NUS_ID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID NUS_RX = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID NUS_TX = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");

    /**
     * Requested right after the link comes up; a successful MTU change is what starts service
     * discovery.
     */
    private static final int MTU = 200;

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final Handler handler;
    /**
     * Device id to device, filled by onScanResult. Every method that takes an id checks this map
     * first.
     */
    private final HashMap<Integer, BluetoothDevice> knownDevices;
    private final HashMap<BluetoothDevice, Integer> knownIds;
    /**
     * Holds a handle from the moment connectTo starts a connection, not only once it has
     * succeeded. A present key therefore means a connection is pending or open.
     */
    private final HashMap<BluetoothDevice, BluetoothGatt> knownGatt;
    /**
     * Holds only links that reached STATE_CONNECTED. The timeout runnable and the disconnect
     * callback both test this map.
     */
    private final HashMap<Integer, BluetoothDevice> device_connected;
    private final HashMap<Integer, Runnable> connectionFailedRunnables;
    /**
     * Auto-connect candidates stashed in onScanResult and saved to the database once the link is
     * connected.
     */
    private HashMap<Integer, BeamLipsDevice> beamLipsDeviceToSave;
    /**
     * Last time each id was seen advertising; refreshed on every advertisement and never cleared
     * in this class.
     */
    public final HashMap<Integer, Date> knownIdsWithTimeStamp;
    private BluetoothLeScanner bluetoothLeScanner;

    private BleManager(Context context) {
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        handler = new Handler(Looper.getMainLooper());
        knownDevices = new HashMap<>();
        knownIds = new HashMap<>();
        knownGatt = new HashMap<>();
        device_connected = new HashMap<>();
        connectionFailedRunnables = new HashMap<>();
        beamLipsDeviceToSave = new HashMap<>();
        knownIdsWithTimeStamp = new HashMap<>();
    }

    /**
     * Returns a live view of knownIds, so its size changes as scan results arrive or the maps are
     * cleared.
     */
    public Collection<Integer> getKnownIds() {
        return knownIds.values();
    }
    
    /**
     * Tried in array order by checkAndGetBeamLipsDevice; the first id with data present wins.
     */
    private int[] manufacturerIds = {0xFACE, 0xFADE, 0xFFFF, 0x827, 0x0163};

    public boolean isEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }
    /**
     * Stops a second startScan from starting another scan until stopScan or
     * clearKnowGattAndDeviceConnected resets it.
     */
    private boolean scanningInProgress;

    public void startScan() {
        if (scanningInProgress) return;
        else scanningInProgress = true;
        Log.d("CommandExecutor" , "In Ble manager Scan started");
        // keep the currently connected device across the rescan
        UsedBeamDevice connectedDevice = callback.getConnectedDevice();

        // -1 marks that there is no connected device to carry across the rescan.
        int connectedDeviceId = -1;
        BluetoothDevice connectedBluetoothDevice = null;
        BluetoothGatt connectedBluetoothgatt = null;
        if (connectedDevice != null) {
            connectedDeviceId = connectedDevice.getDeviceId();
            Log.e("CommandExecutor","connected device id -> connectedDeviceId " + ColorExtensionKt.toHexDeviceId(connectedDeviceId));

            // If the connected id is not in knownDevices, both lookups yield null and nothing is
            // carried over.
            connectedBluetoothDevice = knownDevices.get(connectedDeviceId);
            connectedBluetoothgatt = knownGatt.get(connectedBluetoothDevice);
        }

        // Wiping the maps makes onScanResult treat every advertiser as new again, so each one is
        // re-added and reported afresh.
        knownDevices.clear();
        Log.d("CommandExecutor" , "knownDevices cleared");
        knownIds.clear();
        device_connected.clear();
        knownGatt.clear();
        if(connectedBluetoothDevice!=null){
            knownDevices.put(connectedDeviceId,connectedBluetoothDevice);
            knownIds.put(connectedBluetoothDevice,connectedDeviceId);
            device_connected.put(connectedDeviceId,connectedBluetoothDevice);
            knownGatt.put(connectedBluetoothDevice,connectedBluetoothgatt);
        }
            for (Integer integer : knownIds.values()) {
                Log.e("CommandExecutor","knownDevices just before starting scanning -> " + ColorExtensionKt.toHexDeviceId(integer));

            }

        // Low-latency mode gives the fastest discovery at the highest power cost.
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        // If the scanner is unavailable or permission is missing, onScanFailed is reported.
        // scanningInProgress stays true, so later startScan calls return at once until stopScan
        // runs.
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null && !CommonKt.needsBluetoothPermission()) {
            // The null filter list means every advertiser is reported; filtering happens in
            // checkAndGetBeamLipsDevice.
            bluetoothLeScanner.startScan(null, settings, this);
        } else {
            callback.onScanFailed();
            return;
        }

    }

    public void stopScan() {
        if (true) {
            Log.e("Ble", "scanningInProgress " + scanningInProgress);
            Log.e("CommandExecutor" , "stop Scanning called scanningInProgress -> " +scanningInProgress);
            Log.e("CommandExecutor" , "stop Scanning called KnownBeamLipsDevice size-> " +getKnownIds().size());
        }


        // The early return means onScanStopped is reported at most once per started scan.
        if (!scanningInProgress) return;
        else scanningInProgress = false;
        // The scanner is only told to stop while the adapter is on, but onScanStopped is still
        // reported either way.
        if (isEnabled()) {
            if (bluetoothLeScanner != null) bluetoothLeScanner.stopScan(this);
        }
        if (callback != null) {
            Log.e("Ble", "onScanStopped called");
            callback.onScanStopped();
        }
    }

        /**
         * Sets the app-wide connecting flag, which suppresses scan reports and auto-connect in
         * onScanResult. Only the early-exit paths here clear it again. A missing permission
         * returns before the flag is set.
         */
        public void connectTo(int deviceId) {
        if(CommonKt.needsBluetoothPermission()) return;
            Log.e("CommandExecutor" , "connectTo Called for -> " + ColorExtensionKt.toHexDeviceId(deviceId));
            Log.e("CommandExecutor","isAny Device connecting  -> " + AppLevelData.INSTANCE.isDeviceConnecting());

            AppLevelData.INSTANCE.setDeviceConnecting(true);

            mtuUpdated = false;
            Log.e("CommandExecutor" , "Proceeding with connectToCall");
            if (!knownDevices.containsKey(deviceId)) {
                Log.e(TAG, String.format("Can not connect to unknown device %08X", deviceId));
                if (callback != null) {
                    Log.e(TAG, "deviceNotAvailableInPairingMode");
                    callback.deviceNotAvailableInPairingMode(deviceId);
                }
                AppLevelData.INSTANCE.setDeviceConnecting(false);
                return;
            }
            BluetoothDevice device = knownDevices.get(deviceId);
            // A handle already present means a connection is pending or open, so a second
            // connectGatt is not started.
            if (knownGatt.containsKey(device)) {
                Log.w(TAG, String.format("Already connected to %08X", deviceId));
                AppLevelData.INSTANCE.setDeviceConnecting(false);
                return;
            }
            Log.d(TAG, String.format("Connect to %08X", deviceId));
            BluetoothGatt gatt;
            // The overload that forces the LE transport exists only from API 23; older releases
            // use the default transport.
            if (Build.VERSION.SDK_INT < 23) {
                gatt = device.connectGatt(context, false, gattCallback);
            } else {
                gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            }
            // Stored before the link comes up so that repeated connectTo calls return early and
            // the timeout can close this exact handle.
            knownGatt.put(device, gatt);

            BluetoothGatt connectingGatt = gatt;
            // report a failure if the device has not connected when the timeout fires
            Runnable runnable = () -> {
                if (!device_connected.containsKey(deviceId)) {
                    connectionFailedInternal(deviceId, connectingGatt, device);
                }
            };
            connectionFailedRunnables.put(deviceId, runnable);
            handler.postDelayed(runnable, 10000);
        }

    /**
     * Closes the handle and drops it from knownGatt so a later connectTo can try again. The device
     * stays in knownDevices and knownIds.
     */
    private void connectionFailedInternal(Integer deviceId, BluetoothGatt gatt, BluetoothDevice device) {
        if(CommonKt.needsBluetoothPermission()) return;
        gatt.disconnect();
        gatt.close();
        knownGatt.remove(device);
        if(callback!=null)callback.onConnectionFailed(deviceId);
    }

    /**
     * Closes and forgets the link. byeByeDevice and then disconnectedFrom are reported for any
     * known id, even when no handle was open.
     */
    @Override
    public void disconnectTo(int deviceId) {
        Log.d(TAG, String.format("Disconnect from %08X", deviceId));
        mtuUpdated = false;
        if (!knownDevices.containsKey(deviceId)) {
            Log.e(TAG, "Can not disconnect from unknown device");
            AppLevelData.INSTANCE.setDeviceDisconnectionCalledPurposely(false);
            return;
        }
        BluetoothDevice device = knownDevices.get(deviceId);

        if (device == null){
            AppLevelData.INSTANCE.setDeviceDisconnectionCalledPurposely(false);
            return;
        }

        BluetoothGatt gatt = knownGatt.get(device);
        if (gatt != null) {
            Log.e(TAG,"gatt != null");
            if(!CommonKt.needsBluetoothPermission()) {
                gatt.disconnect();
                gatt.close();
            }
            knownGatt.remove(device);
            Runnable runnable = connectionFailedRunnables.remove(deviceId);
            if (runnable != null) handler.removeCallbacks(runnable);
            // Removing the id here means a later STATE_DISCONNECTED event for this device fails
            // the device_connected check and does not report disconnectedFrom a second time.
            device_connected.remove(deviceId);
        }

        if (callback == null) return;
        callback.byeByeDevice(deviceId);
        Log.e(TAG,"disconnectedFrom called");
        callback.disconnectedFrom(deviceId);
    }

    // Ble Scan
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // Without a callback, advertisers are not even recorded, so they will not be in
        // knownDevices for connectTo.
        if (this.callback == null) return;
        ScanRecord scanRecord = result.getScanRecord();
        if (scanRecord == null) return;

        BluetoothDevice device = result.getDevice();

        // A null result means no listed manufacturer data was found or the callback rejected the
        // payload. Each such advertisement is reported as a scan failure.
        BeamLipsDevice beamLipsDevice = checkAndGetBeamLipsDevice(scanRecord,result);
        if(beamLipsDevice==null){
            if(callback !=null)callback.onScanFailed();
            return;
        }

        knownIdsWithTimeStamp.put(beamLipsDevice.deviceId,CommonKt.getCurrentDateTime());

        // Repeated advertisements from a known id are passed on to the pairing layer again while
        // nothing is connecting, but they never reach the auto-connect path.
        if (knownDevices.containsKey(beamLipsDevice.deviceId) ) {
            if (devicePairingLayerCallback!=null  && !AppLevelData.INSTANCE.isDeviceConnecting() ) devicePairingLayerCallback.onBeamDeviceFound(beamLipsDevice);
            return;
        }

        Log.e("CommandExecutor", String.format("%08X device id added to the known Device", beamLipsDevice.deviceId));

        knownDevices.put(beamLipsDevice.deviceId, device);
        knownIds.put(device, beamLipsDevice.deviceId);

        // In pairing mode, devices are only reported. Otherwise a device may be offered for
        // auto-connect.
        if(devicePairingLayerCallback !=null){
            Log.e(TAG, "onBeamDeviceFound called "+beamLipsDevice.deviceId);
            if ( !AppLevelData.INSTANCE.isDeviceConnecting() )devicePairingLayerCallback.onBeamDeviceFound(beamLipsDevice);
        }else {

            if(callback!=null) {
                UsedBeamDevice connectedDevice = callback.getConnectedDevice();
                KnownDevice knownDevice = KnownDevice.Companion.isAnyDeviceIsAvailableForAutoConnect();
                boolean isDeviceExistInKnownDevices = KnownDevice.Companion.checkIfDeviceExists(beamLipsDevice.deviceId);
                if (connectedDevice != null) {
                    Log.e("CommandExecutor" , "connectedDeviceId not null "+ ColorExtensionKt.toHexDeviceId(connectedDevice.getDeviceId()));
                } else {
                    Log.e("CommandExecutor" , "connectedDeviceId null");
                }
                Log.e("CommandExecutor", "isConnecting -> " + !AppLevelData.INSTANCE.isDeviceConnecting());
                Log.e("CommandExecutor", "blemanager isAnyDeviceIsAvailableForAutoConnect: " + knownDevice);
                Log.e("CommandExecutor", "blemanager isDeviceExistInKnownDevice: " + isDeviceExistInKnownDevices);
                // auto-connect only when no device is connected or connecting
                if (connectedDevice == null && !AppLevelData.INSTANCE.isDeviceConnecting() && knownDevice != null && isDeviceExistInKnownDevices) {
                    // Stashed so that STATE_CONNECTED can save this device once baseLayerCallback
                    // has led to a connection.
                    beamLipsDeviceToSave.put(beamLipsDevice.deviceId, beamLipsDevice);
                    Log.e("CommandExecutor", "onDeviceFound calling with device id -> " + ColorExtensionKt.toHexDeviceId(beamLipsDevice.deviceId));


                    Log.e("CommandExecutor", "baseLayerCallback is null -> " + baseLayerCallback);
                    if (baseLayerCallback != null) baseLayerCallback.onDeviceFound(beamLipsDevice);

                }
            }

        }
    }

    /**
     * Looks for manufacturer data under each listed id, then lets the transport callback decide,
     * from the payload and the RSSI, whether it is a supported device.
     */
    private BeamLipsDevice checkAndGetBeamLipsDevice(ScanRecord scanRecord,ScanResult result) {
        byte[] manufacturerData = null;
        for (int manufacturerId : manufacturerIds) {
            manufacturerData = scanRecord.getManufacturerSpecificData(manufacturerId);
            if (manufacturerData != null) {
                break;
            }
        }

        if (manufacturerData == null) return null;

        return callback.isLOrealDevice(manufacturerData,result.getRssi());

    }
    /**
     * The error code is only logged; scanningInProgress is left unchanged, so stopScan is still
     * needed before a new scan.
     */
    @Override
    public void onScanFailed(int errorCode) {
        Log.e(TAG, "onScanFailed called errorCode: "+errorCode);
        if (callback != null) callback.onScanFailed();
    }

    /**
     * Silently drops the frame when the id is unknown, no handle is open, or services have not
     * been discovered yet. The write result is not checked.
     */
    @Override
    public void send(byte[] data, int deviceId) {
        if (!knownDevices.containsKey(deviceId)) {
            return;
        }
        BluetoothDevice device = knownDevices.get(deviceId);
        if (!knownGatt.containsKey(device)) {
            return;
        }
        BluetoothGatt gatt = knownGatt.get(device);
        BluetoothGattService service = gatt.getService(NUS_ID);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic rx = service.getCharacteristic(NUS_RX);
        if (rx == null) {
            return;
        }
        Log.d(TAG, "Send Frame");
        rx.setValue(data);
        if(!CommonKt.needsBluetoothPermission())gatt.writeCharacteristic(rx);
    }
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Events for devices no longer in knownIds, for example after the maps were cleared,
            // are ignored.
            BluetoothDevice device = gatt.getDevice();
            if (!knownIds.containsKey(device)) {
                return;
            }
            Integer deviceId = knownIds.get(device);
            switch (newState) {
                case BluetoothProfile.STATE_CONNECTED: {
                    // Cancels the 10 s failure check armed by connectTo.
                    Runnable runnable = connectionFailedRunnables.get(deviceId);
                    if (runnable != null) {
                        connectionFailedRunnables.remove(deviceId);
                        handler.removeCallbacks(runnable);
                    }
                    Log.i(TAG, String.format("Connected to device %08X", deviceId));
                    device_connected.put(deviceId, device);
                    // The next step continues in onMtuChanged.
                    gatt.requestMtu(MTU);
                    // outside pairing, remember the auto-connected device
                    if (devicePairingLayerCallback==null){
                        BeamLipsDevice beamLipsDevice = beamLipsDeviceToSave.get(deviceId);
                        saveDeviceToDB(beamLipsDevice);
                        // The whole map is cleared, so candidates stashed for other ids are
                        // dropped as well.
                        beamLipsDeviceToSave.clear();
                    }
                    break;
                }
                case BluetoothProfile.STATE_DISCONNECTED: {
                    Log.i(TAG, String.format("Disconnected from device %08X", deviceId));
                    // The handle is always closed. disconnectedFrom is reported only for links
                    // that had reached STATE_CONNECTED; a failed attempt is covered by the timeout
                    // instead.
                    gatt.close();
                    handler.post(() -> {
                     if(instance!=null && instance.device_connected.containsKey(deviceId) && deviceId != null){
                         callback.disconnectedFrom(deviceId);
                         knownGatt.remove(device);
                         device_connected.remove(deviceId);
                     }
                    });
                    break;
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery is only logged; no callback is told, and the link stays open.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "onServicesDiscovered received: " + status);
                return;
            }
            BluetoothDevice device = gatt.getDevice();
            if(device == null)return;

            if (!knownIds.containsKey(device)) {
                return;
            }
            int device_id = knownIds.get(device);
            Log.d(TAG, "service discovered");

            // A missing service or characteristic drops the link. Any report to the callback then
            // comes from the STATE_DISCONNECTED event.
            BluetoothGattService uart = gatt.getService(NUS_ID);
            if (uart == null) {
                gatt.disconnect();
                return;
            }
            Log.d(TAG, "Uart service found");

            BluetoothGattCharacteristic tx = uart.getCharacteristic(NUS_TX);
            if (tx == null) {
                gatt.disconnect();
                return;
            }
            // Writes the notification-enable value to every descriptor of TX before enabling
            // notifications locally, so the device starts sending frames.
            for (BluetoothGattDescriptor descriptor : tx.getDescriptors()) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
            gatt.setCharacteristicNotification(tx, true);
            Log.d(TAG, "TX found");

            BluetoothGattCharacteristic rx = uart.getCharacteristic(NUS_RX);
            if (rx == null) {
                gatt.disconnect();
                return;
            }
            Log.d(TAG, "RX found");
            Log.d(TAG, "Device can be used");
            // Reported only after both TX and RX are confirmed, so send can reach the RX
            // characteristic from here on.
            callback.connectedTo(device_id);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            BluetoothDevice device = gatt.getDevice();
            if(device == null) return;
            if (!knownIds.containsKey(device)) {
                return;
            }
            int device_id = knownIds.get(device);

            Log.d(TAG, String.format("onCharacteristicChanged => Frame size %d", characteristic.getValue().length));
            // Passes the raw notified bytes to the callback together with the id of the device
            // that sent them.
            callback.receive(device_id, characteristic.getValue());
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Log.d(TAG, "mtu=" + mtu + ", status=" + status);
            // On failure, the handle is matched by identity against knownGatt, and that device is
            // failed the same way as a connect timeout.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                handler.post(() -> {
                for (Map.Entry<BluetoothDevice, BluetoothGatt> entry : knownGatt.entrySet()) {
                    if (entry.getValue() == gatt) {
                        Integer deviceId = knownIds.get(entry.getKey());
                        connectionFailedInternal(deviceId,gatt,entry.getKey());
                        break;
                    }
                }
                });
            } else {
                gatt.discoverServices();
            }
        }

    };

    /**
     * Hands the device to UsedBeamDevice.Companion.saveDeviceToDB; called from STATE_CONNECTED
     * when not in pairing mode.
     */
    public void saveDeviceToDB(BeamLipsDevice beamLipsDevice) {
        UsedBeamDevice.Companion.saveDeviceToDB(beamLipsDevice);

    }

    private boolean mtuUpdated;
    /**
     * Forgets all devices and handles without disconnecting or closing them, and resets
     * scanningInProgress so the next startScan is not skipped.
     */
    public void clearKnowGattAndDeviceConnected() {
        knownGatt.clear();
        device_connected.clear();
        knownIds.clear();
        knownDevices.clear();
        scanningInProgress = false ;
        beamLipsDeviceToSave.clear();
    }
}
