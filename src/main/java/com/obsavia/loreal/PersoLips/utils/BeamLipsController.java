/*
 * Bridges a native device library with Android Bluetooth and the app's listener layer. A single
 * instance comes from getInstance with a context. On creation it becomes the BleManager callback
 * and registers itself with the native side through init. From then on, native code reports device
 * events into the on... callbacks, which mostly forward them to the public delegate. Native code
 * also asks for bytes to be sent or links closed through send and disconnectTo, which pass them on
 * to transportLayerDelegate. The connected device is held in a static field that connect,
 * disconnect and failure events update, and per-device byte blobs and a per-install random
 * identifier are kept in private app storage.
 */
package com.obsavia.loreal.PersoLips.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import com.obsavia.loreal.PersoLips.interfaces.BeamLipsControllerDelegate;
import com.obsavia.loreal.PersoLips.interfaces.TransportLayerCallbackDelegate;
import com.obsavia.loreal.PersoLips.interfaces.TransportLayerDelegate;
import com.obsavia.loreal.PersoLips.models.BeamLipsCluster;
import com.obsavia.loreal.PersoLips.models.BeamLipsColorReco;
import com.obsavia.loreal.PersoLips.models.BeamLipsColorUniverse;
import com.obsavia.loreal.PersoLips.models.BeamLipsDevice;
import com.obsavia.loreal.PersoLips.models.BeamLipsFaceInformation;
import com.obsavia.loreal.PersoLips.models.BeamLipsPossibleSet;
import com.obsavia.loreal.PersoLips.models.BeamLipsSkinToneCluster;
import com.obsavia.loreal.PersoLips.models.DeviceVendorInfo;
import com.obsavia.loreal.PersoLips.models.realmModel.UsedBeamDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Plays three roles at once: native callback target, transport relay and delegate implementation,
 * so the same object receives native events, outgoing traffic requests and delegate calls.
 */
public class BeamLipsController implements TransportLayerCallbackDelegate, TransportLayerDelegate, BeamLipsControllerDelegate {
    static {
        // The library must be loaded before any native method runs, including init in the
        // constructor; the static initializer loads it on first use of the class, before any
        // instance can exist.
        System.loadLibrary("beam_sdk");
    }

    private static final String TAG = BeamLipsController.class.getSimpleName();
    private static final String PREF_UNIQUE_ID = "Perso_UUID";

    /**
     * Receives forwarded device events; callbacks return early while it is null, so events that
     * arrive before it is assigned are not forwarded.
     */
    public BeamLipsControllerDelegate delegate = null;
    /**
     * Carries outgoing bytes and disconnect requests; while it is null, send and disconnectTo drop
     * them without any signal to the caller.
     */
    public TransportLayerDelegate transportLayerDelegate = null;
    public String releaseNumber = "x.xx";

    private Context mContext;
    private BleManager bleManager;
    /**
     * Guards cacheDevices; findOrCreate takes it for both the lookup and the insert, and any new
     * access to the map should take it as well.
     */
    private Lock lock_cacheDevices = new ReentrantLock();
    private HashMap<Integer, BeamLipsDevice> cacheDevices = new HashMap<Integer, BeamLipsDevice>();
    /**
     * Static, so every caller sees the same connected device; it is loaded by id on connect and
     * set back to null on disconnect or connection failure.
     */
    private static UsedBeamDevice beamLipsDevice = null;

    private static BeamLipsController instance = null;
    /**
     * Filled once per process by uniqueID, after which shared preferences are no longer read.
     */
    private static String uniqueID = null;

    /**
     * The delegate argument is not stored here; native init is handed this object, and callers
     * assign the public delegate field themselves to receive events. The BleManager callback is
     * wired before init runs.
     */
    private BeamLipsController(final BeamLipsControllerDelegate delegate,
                               final Context context) {
        mContext = context;
        bleManager = BleManager.getInstance(mContext);
        bleManager.callback = this;
        init(this);
    }

    public static BeamLipsController getInstance(final BeamLipsControllerDelegate delegate,
                                                 final Context context) throws Exception {
        // Both arguments are checked even when an instance already exists, and a later call with a
        // different context or delegate still returns the first instance unchanged.
        if(delegate == null || context == null) throw new Exception("BeamLipsController could not be instantiated");
        if(instance == null)
            instance = new BeamLipsController(delegate, context);
        return instance;
    }

    /**
     * Returns null until the two-argument overload has succeeded once.
     */
    public static BeamLipsController getInstance() {
        return instance;
    }

    public UsedBeamDevice getBeamLipsDevice() {
        return beamLipsDevice;
    }

    public void setBeamLipsDevice(UsedBeamDevice beamLipsDevice) {

        Log.e("CommandExecutor", "setBeamLipsDevice called -> " + beamLipsDevice);
        BeamLipsController.beamLipsDevice = beamLipsDevice;
    }

    public int getBeamLipsDeviceId() {
       // Integer.MIN_VALUE stands for no connected device, so callers must compare against it
       // before using the result as a real id.
       return beamLipsDevice != null ? beamLipsDevice.getDeviceId() : Integer.MIN_VALUE;
    }

    public void scanForBeamDevice() {
            bleManager.startScan();
    }

    public native void suspend();
    public native void resume();
    public native BeamLipsDevice isLOrealDevice(final byte[] data, final int size);
    public native void connectedTo(final int deviceId);
    public native void disconnectedFrom(final int deviceId);
    public native void receive(final int deviceId, final byte[] payload);
    public native int byebye(final int deviceId);
    public native void init(final BeamLipsControllerDelegate delegate);
    public native int enableDfu(final int deviceId);
    public native int forgetMe(final int deviceId);
    public native int getCartridgeData(final int deviceId);
    public native List<BeamLipsPossibleSet> findColorWheelsOffline(final Color color);
    public native List<BeamLipsPossibleSet> findColorWheels(final int deviceId, final Color color);
    public native BeamLipsPossibleSet findColorWheel(final int deviceId, final String universeID);
    public native List<BeamLipsColorUniverse> getColorUniverses();
    public native List<BeamLipsColorReco> matchMyLook(final String simulationID, final List skinToneClusters);
    public native List matchMyLookSkin(final String simulationID, final Color skinTone);
    public native Color getMedian(final List colors);
    public native BeamLipsCluster findLipsCluster(final BeamLipsFaceInformation item);
    public native BeamLipsSkinToneCluster findSkinToneCluster(final Color skinTone);
    public native int flushFor(final int deviceId, final int cartridgeport);
    public native int resetFor(final int deviceId, final int cartridgeport);
    public native int smartClean(final int deviceId);
    public native int getNfcFull(final int deviceId);
    public native boolean needSmartCleaning(final int deviceId);
    public native BeamLipsDevice getDevice(final int deviceId);
    public native int getDeviceVendorInfo(final int deviceId);
    public native int primeFor(final int deviceId, final int cartridgePort);
    public native int extraPriming(final int deviceId, final boolean lips, final boolean top, final boolean bottom);
    public native int extraPrimingFor(final int deviceId, final int cartidgePort);
    public native int setTravelMode(final int deviceId, final boolean enabled);
    public native int getTravelMode(final int deviceId);
    public native int lockProductionInfo(final int deviceId);
    public native int dispenseFor(final int deviceId, final String color_universe, final int timeslot, final int applicationDose, final int color, final float targetVolume, final int mode);
    public native int dispenseCareFor(final int deviceId, final int timeslot, final float uvIndex, final float airQuality, final float targetVolume, final int applicationDose);
    public native boolean canDispense(final int deviceId, final Color color);
    public native boolean declareVirtualCartridge(final int deviceId, final int cartridgePort, final String color_universe, final float volume);
    public native boolean removeVirtualCartridge(final int deviceId, final int cartridgePort);
    public native int matchColor(final int deviceId, final Color color, final BeamLipsColorReco reco);
    public native int matchClosestColor(final int deviceId, final Color color, final BeamLipsColorReco reco);
    public native int matchColorV2(final int deviceId, final Color color, final BeamLipsColorReco reco, final BeamLipsColorReco reco2);
    public native int enableDispensingButton(final int deviceId, final boolean enabled);
    public native int getDispensingButtonState(final int deviceId);
    public native int stopBeforeQuit();
    public native int purgeCartridges(final int deviceId);
    public native void setSmartLogics(final boolean enabled);

    /**
     * Returns the cached object for an id, creating and storing a blank one the first time so
     * later events update the same object; holding the lock across check and insert stops two
     * threads from creating two objects for one id.
     */
    public BeamLipsDevice findOrCreate(int deviceId) {
        lock_cacheDevices.lock();
        try {
            BeamLipsDevice device;
            if (cacheDevices.containsKey(deviceId)) {
                device = cacheDevices.get(deviceId);
            } else {
                device = new BeamLipsDevice();
                device.deviceId = deviceId;
                cacheDevices.put(deviceId, device);
            }
            return device;
        } finally {
            lock_cacheDevices.unlock();
        }
    }

    private static String getFileName(int deviceId) {
        // Pads the id to eight uppercase hex digits, so id 255 gives BeamB2-000000FF and id -1
        // gives BeamB2-FFFFFFFF, one file name per id.
        return String.format("BeamB2-%08X", deviceId);
    }

    public boolean saveDevice(int deviceId, byte[] payload) {
        // payload must be non-null because its length is read here, outside the try; after that,
        // any I/O error is swallowed and reported only as a false return.
        Log.d(TAG, String.format("saveDevice : %8X, size %d", deviceId, payload.length));
        final String filename = getFileName(deviceId);
        try {
            // Context.MODE_PRIVATE replaces any earlier file stored for this id rather than
            // appending to it.
            FileOutputStream outputStream = mContext.openFileOutput(filename, Context.MODE_PRIVATE);
            outputStream.write(payload);
            outputStream.close();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public boolean forgetDevice(int deviceId) {
        Log.d(TAG, String.format("forgetDevice : %8X", deviceId));
        final String filename = getFileName(deviceId);
        try {
            // True only when the file existed and was removed, so forgetting an id with no saved
            // blob returns false.
            return mContext.getFileStreamPath(filename).delete();
        } catch (Exception e) {
        }
        return false;
    }

    public byte[] loadDevice(int deviceId) {
        Log.d(TAG, String.format("loadDevice : %8X", deviceId));
        final String filename = getFileName(deviceId);
        File file = mContext.getFileStreamPath(filename);
        // A missing file returns null before any stream is opened; the buffer below is sized to
        // the file length at this moment.
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try {
            FileInputStream inputStream = mContext.openFileInput(filename);
            inputStream.read(bytes);
            inputStream.close();
            return bytes;
        } catch (Exception e) {
        }
        // Read failures also end here, so callers cannot tell a missing blob from an unreadable
        // one.
        return null;
    }

    /**
     * Overload taking one skin tone colour; it forwards to the native matchMyLookSkin, while the
     * native matchMyLook takes a list of skin tone clusters.
     */
    public List matchMyLook(String simulationID, Color skinTone){
        return matchMyLookSkin(simulationID, skinTone);
    }

    // -------------------------------------
    // Bluetooth Events Callback
    // -------------------------------------
    @Override
    public void onScanning() {

    }

    @Override
    public void onScanCompleted() {
    }

    @Override
    public void onScanFailed() {

    }

    // -------------------------------------
    // Beam Events Callback
    // -------------------------------------
    @Override
    public void onBatteryLevel(int deviceId, int level, boolean on_charger) {
        if(delegate == null) return;
        // The cached object keeps the latest level and charger flag for later readers, but because
        // of the early return above this happens only while a delegate is set.
        BeamLipsDevice beam = findOrCreate(deviceId);
        beam.batteryLevel = level;
        beam.onAC = on_charger;
        delegate.onBatteryLevel(deviceId, level, on_charger);
    }

    @Override
    public void onBatteryAlarm(int deviceId, int alarm) {
        if(delegate == null) return;
        delegate.onBatteryAlarm(deviceId, alarm);

    }

    @Override
    public void onDeviceVendorInfo(int deviceId, DeviceVendorInfo info) {
        if(delegate == null) return;
        delegate.onDeviceVendorInfo(deviceId, info);

    }

    @Override
    public void onDeviceConnected(int deviceId) {
        // Updated before the delegate check so getConnectedDevice and getBeamLipsDeviceId reflect
        // the new connection even with no listener.
        beamLipsDevice = UsedBeamDevice.Companion.findBeamDeviceById(deviceId);
        if(delegate == null) return;
        delegate.onDeviceConnected(deviceId);

    }

    @Override
    public void onDeviceDisconnected(int deviceId) {
        // Cleared before the delegate check so the connected-device state follows the disconnect
        // regardless of listeners.
        beamLipsDevice = null;
        if(delegate == null) return;
        delegate.onDeviceDisconnected(deviceId);

    }

    @Override
    public void onColorUniverse(int deviceId, String universeId) {
        if(delegate == null) return;
        delegate.onColorUniverse(deviceId, universeId);

    }

    @Override
    public void onMotorIssue(int deviceId, int motor, int issueType, String issue) {
        if(delegate == null) return;
        delegate.onMotorIssue(deviceId, motor, issueType, issue);

    }

    @Override
    public void onSkinCare(int deviceId) {
        if(delegate == null) return;
        delegate.onSkinCare(deviceId);

    }

    @Override
    public void onCartridgePrimingRequired(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgePrimingRequired(deviceId, cartridgeId);

    }

    @Override
    public void onCartridgeFlushingRequired(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgeFlushingRequired(deviceId, cartridgeId);

    }

    @Override
    public void onCartridgeExpired(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgeExpired(deviceId, cartridgeId);

    }

    @Override
    public void onCartridgeInvalid(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgeInvalid(deviceId, cartridgeId);

    }

    @Override
    public void onCartridgeMissing(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgeMissing(deviceId, cartridgeId);

    }

    @Override
    public void onCartridgeNeedUpdate(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgeNeedUpdate(deviceId, cartridgeId);

    }

    @Override
    public void onCartridgeReadyToUse(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgeReadyToUse(deviceId, cartridgeId);

    }

    @Override
    public void onCartridgeIncompatible(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgeIncompatible(deviceId, cartridgeId);

    }

    @Override
    public void onCartridgeLow(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgeLow(deviceId, cartridgeId);

    }

    @Override
    public void onCartridgeEmpty(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgeEmpty(deviceId, cartridgeId);

    }

    @Override
    public void onSetMismatch(int deviceId) {
        if(delegate == null) return;
        delegate.onSetMismatch(deviceId);

    }

    @Override
    public void onDeviceReady(int deviceId, boolean canDispense) {
        if(delegate == null) return;
        delegate.onDeviceReady(deviceId, canDispense);

    }

    @Override
    public void onDeviceConnectionFailed(int deviceId) {
        // Cleared before the delegate check, matching onDeviceDisconnected.
        beamLipsDevice = null;
        if(delegate == null) return;
        delegate.onDeviceConnectionFailed(deviceId);

    }

    @Override
    public void onDeviceInformationUpdated(int deviceId) {
        if(delegate == null) return;
        delegate.onDeviceInformationUpdated(deviceId);

    }

    @Override
    public void onDispensing(int deviceId, String color_universe, float a0, Color c0, float a1, Color c1, float a2, Color c2) {
        if(delegate == null) return;
        delegate.onDispensing(deviceId, color_universe, a0, c0, a1, c1, a2, c2);
    }

    @Override
    public void onDispensingCompleted(int deviceId, boolean automatic, BeamLipsDispensingContext context) {
        if(delegate == null) return;
        getDevice(deviceId);
        delegate.onDispensingCompleted(deviceId, automatic, context);
    }

    @Override
    public void onDeviceTravelMode(int deviceId, boolean travelModeEnabled) {
        if(delegate == null) return;
        delegate.onDeviceTravelMode(deviceId, travelModeEnabled);

    }

    @Override
    public void onLockProductionData(int deviceId) {
        if(delegate == null) return;
        delegate.onLockProductionData(deviceId);

    }

    @Override
    public void onSmartCleaning(int deviceId) {
        if(delegate == null) return;
        delegate.onSmartCleaning(deviceId);

    }

    @Override
    public void onLidOpened(int deviceId) {
        if(delegate == null) return;
        delegate.onLidOpened(deviceId);

    }

    @Override
    public void onTravelEvent(int deviceId) {
        if(delegate == null) return;
        delegate.onTravelEvent(deviceId);

    }

    @Override
    public void onHandshaked(int deviceId, String id, int sessionId, int miniparisVersion, boolean isMiniparis) {
        if(delegate == null) return;
        // The object comes from the native getDevice rather than from cacheDevices, so the
        // firmware string is written onto whatever the native side returns.
        BeamLipsDevice beam = getDevice(deviceId);
        beam.firmware = id;
        delegate.onHandshaked(deviceId, id, sessionId, miniparisVersion, isMiniparis);

    }

    @Override
    public void onTelemetryEvent(int deviceId, Date timestamp, String event) {
        if(delegate == null) return;
        delegate.onTelemetryEvent(deviceId, timestamp, event);

    }

    @Override
    public void onTelemetryBool(int deviceId, Date timestamp, String key, boolean value) {
        if(delegate == null) return;
        delegate.onTelemetryBool(deviceId, timestamp, key, value);

    }

    @Override
    public void onTelemetryInt(int deviceId, Date timestamp, String key, int value) {
        if(delegate == null) return;
        delegate.onTelemetryInt(deviceId, timestamp, key, value);

    }

    @Override
    public void onTelemetryFloat(int deviceId, Date timestamp, String key, float value) {
        if(delegate == null) return;
        delegate.onTelemetryFloat(deviceId, timestamp, key, value);

    }

    @Override
    public void onTelemetryDate(int deviceId, Date timestamp, String key, Date value) {
        if(delegate == null) return;
        delegate.onTelemetryDate(deviceId, timestamp, key, value);

    }

    @Override
    public void onTelemetryString(int deviceId, Date timestamp, String key, String value) {
        if(delegate == null) return;
        delegate.onTelemetryString(deviceId, timestamp, key, value);

    }

    @Override
    public void onDeviceBusy(int deviceId) {
        if(delegate == null) return;
        delegate.onDeviceBusy(deviceId);
    }

    @Override
    public void onCartridgeMaintenance(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgeMaintenance(deviceId, cartridgeId);

    }

    @Override
    public void onCartridgePrimingPending(int deviceId, int cartridgeId) {
        if(delegate == null) return;
        delegate.onCartridgePrimingPending(deviceId, cartridgeId);

    }

    @Override
    public void onHandshakingError(int deviceId) {
        if(delegate == null) return;
        delegate.onHandshakingError(deviceId);

    }

    // -------------------------------------
    // BLE Events
    // -------------------------------------
    @Override
    public void onConnectionFailed(int deviceId) {
        // Clears the connected device like onDeviceConnectionFailed, then logs and forwards to the
        // same delegate method when one is set.
        beamLipsDevice = null;
        Log.d(TAG, "onConnectionFailed");
        if(delegate == null) return;
        delegate.onDeviceConnectionFailed(deviceId);
    }

    @Override
    public void onDispensingBtnDisabled(int deviceId) {
        if(delegate == null) return;
        delegate.onDispensingBtnDisabled(deviceId);
    }

    @Override
    public void onDeviceDispensingButton(int deviceId, boolean pressed) {
        if(delegate == null) return;
        delegate.onDeviceDispensingButton(deviceId, pressed);
    }

    @Override
    public void onManualDispensingEvent(int deviceId) {
        if(delegate == null) return;
        delegate.onManualDispensingEvent(deviceId);
    }

    @Override
    public void send(byte[] bytes, int deviceId) {
        // Outgoing bytes produced by the native side go to the transport; with no transport set
        // they are silently dropped.
        if(transportLayerDelegate == null) return;
        transportLayerDelegate.send(bytes, deviceId);
    }

    @Override
    public void disconnectTo(int deviceId) {
        // Same rule as send: with no transport set, the disconnect request is ignored.
        if(transportLayerDelegate == null) return;
        transportLayerDelegate.disconnectTo(deviceId);
    }

    @Override
    public void byeByeDevice(int deviceId) {
        // The status code returned by the native byebye is discarded.
        byebye(deviceId);
    }

    /**
     * synchronized so two threads cannot both generate and store different identifiers. The first
     * call reads shared preferences; only when nothing is stored is a random UUID created and
     * written with commit, which writes synchronously, so later launches reuse it.
     */
    public synchronized String uniqueID() {
        if (uniqueID == null) {
            SharedPreferences sharedPrefs = mContext.getSharedPreferences(
                    PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null);
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(PREF_UNIQUE_ID, uniqueID);
                editor.commit();
            }
        }
        return uniqueID;
    }

    @Override
    public void deviceNotAvailableInPairingMode(int deviceId) {
        if(delegate == null) return;
        delegate.deviceNotAvailableInPairingMode(deviceId);
    }

    @Override
    public void onScanStopped() {
        if(delegate == null) return;
        delegate.onScanStopped();
    }

    @Override
    public UsedBeamDevice getConnectedDevice() {
        return beamLipsDevice;
    }
}
