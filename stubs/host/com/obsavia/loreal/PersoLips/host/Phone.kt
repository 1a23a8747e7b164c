/*
 * Stand-in for the phone and its user (the start's driver). It launches the app's launcher activity
 * under Robolectric, with the Application that the manifest names, reads one action per line from
 * standard input and prints what the screen then shows. It creates nothing of the app itself: the
 * activities that the app starts are launched the way Android launches them, and results, permission
 * answers and picked images go back through the app's own callbacks.
 */
package com.obsavia.loreal.PersoLips.host

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Phone {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    /** Intents the app started for other apps (dialer, browser, picker), oldest first. */
    val external = mutableListOf<Intent>()
    val current: Activity? get() = stack.lastOrNull()?.get()

    /** Everything a test or the start does: launch the launcher activity and let the app settle. */
    fun start(): Phone {
        // Every run starts with the network, Bluetooth and location all on, whatever a real
        // phone's state would be; later "net" and "bluetooth" actions can turn the first two off,
        // but location always stays on.
        net(true)
        bluetooth(true)
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // ANDROID_ID is one fixed value here, the same on every run, whereas on a phone it differs
        // between devices, users and app signing keys.
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5a1d0c3e9b7f2468")
        // Android installs the content providers that the merged manifest names: lifecycle-process's starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer::class.java)
        com.urbanairship.Autopilot.automaticTakeOff(context)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        open(launch)
        settle()
        return this
    }

    @Test
    fun run() {
        val input = System.`in`.bufferedReader()
        // "country" lines before any other action set the phone's network country before the app starts.
        var first = input.readLine()?.trim()
        while (first != null && first.startsWith("country ")) { act(first); first = input.readLine()?.trim() }
        start()
        println(screen())
        while (true) {
            val line = (first ?: input.readLine())?.trim() ?: break
            first = null
            if (line.isEmpty() || line.startsWith("#")) continue
            val answer = try {
                act(line)
            } catch (e: Throwable) {
                e.printStackTrace(System.out)
                "error: $e"
            }
            println("> $line")
            if (answer.isNotEmpty()) println(answer)
            println(screen())
        }
    }

    /** Carries out one action line and lets the app settle; returns a note for the output. */
    fun act(line: String): String {
        val words = line.split(" ")
        val rest = line.substringAfter(" ", "")
        val note = when (words[0]) {
            "tap" -> clickableFor(find(rest)).let { view -> // a finger on a view taps whatever clickable holds it
                val list = view.parent as? AdapterView<*>
                if (!view.isEnabled) "(disabled)"
                else if (list != null) list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)); "" }
                else if (view.performClick()) "" else "(not clickable)"
            }
            "link" -> { // taps the link (a clickable part of a text) that reads <text>
                val link = windows().reversed().flatMap { shown(it) }.filterIsInstance<TextView>().firstNotNullOfOrNull { view ->
                    (view.text as? android.text.Spanned)?.let { text ->
                        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
                            .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).trim().equals(rest, ignoreCase = true) }?.let { view to it }
                    }
                }
                if (link == null) "no link '$rest'" else { link.second.onClick(link.first); "" }
            }
            "longpress" -> clickableFor(find(rest)).let { if (!it.isEnabled) "(disabled)" else if (it.performLongClick()) "" else "(no long-press action)" }
            "type" -> (find(words[1]) as EditText).let { it.setText(rest.substringAfter(" ", "")); "" }
            "drag" -> drag(find(words[1]), words[2].toFloat(), words[3].toFloat())
            "back" -> back()
            "wait" -> { waitFor(words[1].toLong()); "" }
            "screen" -> ""
            "shot" -> shot(File(rest))
            "grant", "deny" -> permission(words[0] == "grant")
            "pick" -> pick(File(rest))
            "net" -> { net(words[1] == "on"); "" }
            "bluetooth" -> { bluetooth(words[1] == "on"); "" }
            "country" -> {
                val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                shadowOf(telephony).setNetworkCountryIso(words[1].lowercase())
                ""
            }
            "message" -> { // an inbox message arrives: message <title> | <body>
                com.urbanairship.messagecenter.MessageCenter.shared().inbox.deliverMessage(com.urbanairship.messagecenter.Message(
                    java.util.UUID.randomUUID().toString(), rest.substringBefore(" | "), rest.substringAfter(" | ", ""), java.util.Date(), android.os.Bundle()))
                ""
            }
            "push" -> { // a push arrives, with an optional deep link: push [link]
                val actions = if (rest.isEmpty()) emptyMap() else mapOf("^d" to com.urbanairship.actions.ActionValue(rest))
                com.urbanairship.UAirship.shared().pushManager.deliverPush(context, com.urbanairship.push.PushMessage(actions))
                ""
            }
            "notification" -> { // taps the newest notification, which Android launches in a new task
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                val notification = shadowOf(manager).allNotifications.lastOrNull()
                if (notification == null) "no notification" else {
                    // All notifications are cleared here. On Android, tapping one dismisses only
                    // that notification, and only if it was built to auto-cancel.
                    manager.cancelAll()
                    context.startActivity(Intent(shadowOf(notification.contentIntent).savedIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    ""
                }
            }
            "rotate" -> { stack.lastOrNull()?.recreate(); "" } // the phone turns, and Android rebuilds the screen from its saved state
            "home" -> { stack.lastOrNull()?.takeIf { stopped.add(it) }?.pause()?.stop(); "" } // the app goes to the background
            "resume" -> { stack.lastOrNull()?.takeIf { stopped.remove(it) }?.restart()?.resume(); "" } // and comes back
            else -> Dispenser.act(words) ?: "unknown action: ${words[0]}"
        }
        settle()
        return note
    }

    /** Runs the main looper and real time together, so timers on other threads fire as on a phone. */
    fun waitFor(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, 50)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            settle()
            left -= step
        }
    }

    /** Launches activities that the app started, drops finished ones and resumes the one below. */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        var changed = true
        while (changed) {
            changed = false
            val top = current ?: return
            val next = shadowOf(top).nextStartedActivityForResult
            if (next != null) {
                // Only intents that name a component stay in the app. Android would also resolve
                // an implicit intent to a matching activity of the app, but here such an intent
                // goes to external instead.
                if (next.intent.component != null) {
                    // FLAG_ACTIVITY_CLEAR_TASK is the only launch flag honoured here. Android also
                    // applies flags such as FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP,
                    // which here still push a new instance onto the stack.
                    if (next.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                        stack.toList().forEach { if (!it.get().isFinishing) it.get().finish() }
                    }
                    open(next.intent, next.requestCode)
                } else {
                    external.add(next.intent)
                    println("[outside the app: ${next.intent.action} ${next.intent.data ?: ""}]")
                }
                changed = true
            }
            val finished = stack.filter { it.get().isFinishing }
            if (finished.isNotEmpty()) {
                val wasTop = current
                finished.forEach { controller ->
                    val activity = controller.get()
                    val index = stack.indexOf(controller)
                    // The result goes to the activity directly below the finished one, not
                    // necessarily to the activity that started it as Android would.
                    val caller = stack.getOrNull(index - 1)?.get()
                    val request = requests.remove(activity)
                    if (caller != null && request != null) {
                        shadowOf(caller).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                    }
                    stack.remove(controller)
                    if (stopped.remove(controller)) controller.destroy() else controller.pause().stop().destroy()
                }
                if (current != null && current !== wasTop) stopped.remove(stack.last()).also { stack.last().restart().resume() }
                changed = true
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val requests = mutableMapOf<Activity, Int>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent, requestCode: Int = -1) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack.lastOrNull()?.takeIf { stopped.add(it) }?.pause()?.stop()
        val controller = Robolectric.buildActivity(type, intent).setup()
        stack.add(controller)
        if (requestCode >= 0) requests[controller.get()] = requestCode
    }

    private fun back(): String {
        val dialog = dialogs().lastOrNull()
        if (dialog != null) {
            dialog.onBackPressed()
        } else {
            current?.onBackPressed()
        }
        return ""
    }

    private fun drag(view: View, x: Float, y: Float): String {
        val start = SystemClock.uptimeMillis()
        val cx = view.width / 2f
        val cy = view.height / 2f
        // Events go straight to the view in its own coordinates, so x and y are relative to the
        // view. Android routes touches from the window root in window coordinates, which lets
        // parents intercept them.
        listOf(
            MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, cx, cy, 0),
            MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, (cx + x) / 2, (cy + y) / 2, 0),
            MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_MOVE, x, y, 0),
            MotionEvent.obtain(start, start + 150, MotionEvent.ACTION_UP, x, y, 0)
        ).forEach { view.dispatchTouchEvent(it); it.recycle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } // the finger takes its time
        return ""
    }

    private var answered: Any? = null

    private fun permission(granted: Boolean): String {
        val activity = current ?: return "no activity"
        external.lastOrNull { it.action == BluetoothAdapter.ACTION_REQUEST_ENABLE }?.let { intent -> // the phone's own "turn Bluetooth on?" prompt
            external.remove(intent)
            if (granted) bluetooth(true)
            shadowOf(activity).receiveResult(intent, if (granted) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
            return ""
        }
        val request = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered } ?: return "no permission request"
        answered = request
        val permissions = request.requestedPermissions
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*permissions)
        val result = IntArray(permissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", result)
        // Android answers through the activity's result for its permission request, which also closes that request
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data)
        return ""
    }

    /** Answers the latest image-pick or camera request that left the app with the given image. */
    private fun pick(image: File): String {
        val intent = external.lastOrNull { it.action == Intent.ACTION_PICK || it.action == Intent.ACTION_GET_CONTENT || it.action == MediaStore.ACTION_IMAGE_CAPTURE }
            ?: return "no image request"
        external.remove(intent)
        val activity = current ?: return "no activity"
        val data = if (intent.action == MediaStore.ACTION_IMAGE_CAPTURE) {
            val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            if (output != null) context.contentResolver.openOutputStream(output)!!.use { out -> image.inputStream().use { it.copyTo(out) } }
            // Without EXTRA_OUTPUT, a camera app on Android returns a small thumbnail in the
            // result's "data" extra. Here the result carries nothing.
            Intent()
        } else {
            // Pickers on Android return a content Uri. Here the app receives a file Uri pointing
            // at the given image.
            Intent().setData(Uri.fromFile(image))
        }
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, data)
        return ""
    }

    private fun bluetooth(on: Boolean) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
        if (!on) Dispenser.radioOff()
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
    }

    private fun net(on: Boolean) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(
            if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null
        )
    }

    /** The shown dialogs, oldest first. */
    private fun dialogs(): List<Dialog> {
        val fragments = (current as? FragmentActivity)?.let { all(it.supportFragmentManager.fragments) }.orEmpty()
        return fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog }.filter { it.isShowing }
    }

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.filter { it.isAdded }.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** The windows a user sees, bottom first: the current activity, then its shown dialogs. */
    private fun windows(): List<View> {
        val activity = current ?: return emptyList()
        val plain = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.rootView
        return (listOf(activity.window.decorView) + plain + dialogs().map { it.window!!.decorView } + listOfNotNull(popup)).distinct()
    }

    /** Finds a shown view by id name or by its text, in the top window first. */
    fun find(key: String): View {
        for (window in windows().reversed()) {
            val views = shown(window)
            views.firstOrNull { name(it) == key }?.let { return it }
            views.firstOrNull { (it as? TextView)?.text?.toString()?.trim().equals(key, ignoreCase = true) }?.let { return clickableFor(it) }
            views.firstOrNull { it.contentDescription?.toString().equals(key, ignoreCase = true) }?.let { return it }
        }
        throw IllegalArgumentException("nothing shown as '$key'")
    }

    private fun clickableFor(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable && v.parent !is AdapterView<*>) v = v.parent as? View
        return v ?: view
    }

    private fun shown(root: View): List<View> {
        if (!root.isShown) return emptyList()
        val out = mutableListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) out += shown(root.getChildAt(i))
        return out
    }

    private fun name(view: View): String? =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null
        else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** What the screen shows: activity, fragments, dialog, then each shown view that has an id or text. */
    fun screen(): String {
        val activity = current ?: return "(no activity)"
        val out = StringBuilder("activity: ${activity.javaClass.simpleName}\n")
        val fragments = (activity as? FragmentActivity)?.let { all(it.supportFragmentManager.fragments) }.orEmpty()
            .filter { it.isVisible && it !is DialogFragment }
        if (fragments.isNotEmpty()) out.append("fragments: ${fragments.joinToString { it.javaClass.simpleName }}\n")
        val dialog = (activity as? FragmentActivity)?.let { all(it.supportFragmentManager.fragments) }.orEmpty()
            .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
        if (dialog != null) out.append("dialog: ${dialog.javaClass.simpleName}\n")
        for (window in windows()) {
            for (view in shown(window)) {
                val id = name(view)
                val text = (view as? TextView)?.text?.toString()?.replace("\n", " ")?.takeIf { it.isNotBlank() }
                    ?: (view as? TextView)?.hint?.toString()?.let { "(hint) $it" }
                if (text == null && (id == null || (view is ViewGroup && !view.isClickable))) continue
                out.append("  ")
                if (id != null) out.append("#$id ")
                if (text != null) out.append("\"$text\" ")
                if (view.isClickable) out.append("[clickable]")
                out.append("\n")
            }
        }
        return out.toString().trimEnd()
    }

    private fun shot(file: File): String {
        val all = windows()
        val base = all.firstOrNull() ?: return "no window"
        val bitmap = Bitmap.createBitmap(maxOf(base.width, 1), maxOf(base.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (window in all) {
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return "saved ${file.path}"
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Phone::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
