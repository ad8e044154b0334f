/*
 * Receives watch face data from a connected Wear OS device, saves the asset files it carries under
 * the app's files directory and records the settings in shared preferences. onDataChanged handles
 * "/birddata" items: it parses the shortcut and complication strings, copies each asset to disk
 * through loadByteArrayFromAsset, then writes the values of the last event and sends a local
 * BG_CHANGE broadcast. If BirdWatchFace is not among the running services, it messages the first
 * connected node from a background thread. onMessageReceived handles shortcut-only updates and
 * loading start/stop signals the same way. Both handlers depend on the editor that onCreate opens.
 */
package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.service

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.BirdWatchFace
import brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.R

import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.zzad
import com.google.android.gms.tasks.zzw
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageApi
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.NodeApi
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService
import com.google.android.gms.wearable.internal.zzcm
import com.google.android.gms.wearable.internal.zzda
import com.google.android.gms.wearable.internal.zzdb
import com.google.android.gms.wearable.internal.zzfg
import com.google.android.gms.wearable.internal.zzfx
import com.google.android.gms.wearable.internal.zzga

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import org.apache.commons.io.FileUtils

/**
 * Every handler writes through the shared editor, and each put is followed by apply(), so each
 * value is committed on its own.
 */
class BirdBGWearableListenerService : WearableListenerService() {

    /**
     * Starts at 0, so the first event's "time" is always accepted. It is saved under "time_stamp"
     * after each batch.
     */
    var latestTimestamp : Long = 0
    /**
     * Analog events replace this value, using "#eec869" when the item has no "complication_color".
     */
    var complicationColor : String = "#FFBDBE"
    /**
     * Set in onCreate; every handler uses it, so no handler may run before onCreate.
     */
    lateinit var editor :  SharedPreferences.Editor
    /**
     * Compared against the path of each incoming message in onMessageReceived.
     */
    val START_LOADING_PATH = "/bird_wear_start_loading"
    val STOP_LOADING_PATH = "/bird_wear_stop_loading"

    /**
     * Blocks until the asset's stream is available, copies it fully into memory and writes it to
     * disk. It then stores the file path under key i. A true type selects the "digital data"
     * folder and false selects "analog data". It throws on the main thread, on a null or rejected
     * asset, and on a name that resolves outside the chosen folder.
     */
    fun loadByteArrayFromAsset(asset: Asset?, jsonName : String, i : Int, type : Boolean) {
        if (asset == null) {
            log("common","loadByteArrayFromAsset - asset null")
            throw IllegalArgumentException("Asset must be non-null")
        }
        // This client is the one the descriptor request is queued on below.
        val googleApiClient =  zzdb(this, GoogleApi.Settings.DEFAULT_SETTINGS).zai

        // convert asset into a file descriptor and block until it's ready
        val assetInputStream: InputStream

        // An asset passes only when zzd is set and zzc is null; every other combination throws
        // "invalid asset".
        if (asset.zzd == null) {
            throw IllegalArgumentException("invalid asset")
        } else if (asset.zzc != null) {
            throw IllegalArgumentException("invalid asset")
        } else {
            // convert asset into a file descriptor and block until it's ready
            val fdRequest = zzcm(googleApiClient, asset)
            // The request is queued before it is wrapped as a task, so the task tracks a request
            // that is already running.
            googleApiClient.zaa.zad(0, fdRequest)
            val doRead = PendingResultUtil.toTask(fdRequest, ::zzda)
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            Preconditions.checkNotNull(doRead, "Task must not be null")
            // Reads the completion flag under the task's own lock; a finished task yields its
            // result without waiting.
            val completed = synchronized((doRead as zzw<*>).zza) { doRead.zzc }
            val result =
                    if (completed) {
                        Tasks.zza(doRead)
                    }else {
                        // One listener is registered for success, failure and cancellation.
                        // Awaiting it blocks this thread until any of the three outcomes occurs,
                        // and the result is read after that.
                        val awaitListener = zzad<Any>()
                        doRead.addOnSuccessListener(TaskExecutors.zza, awaitListener)
                        doRead.addOnFailureListener(TaskExecutors.zza, awaitListener )
                        doRead.addOnCanceledListener(TaskExecutors.zza, awaitListener)
                        awaitListener.zza.await()
                        Tasks.zza(doRead)
                    }
            // The result is taken as a descriptor response, and only its input stream is used.
            assetInputStream = (result as DataClient.GetFdForAssetResponse).inputStream
            }

        val buffer = ByteArrayOutputStream()
        // The stream is read in 4096-byte chunks; a 10000-byte asset takes three reads of 4096,
        // 4096 and 1808 bytes before read returns -1.
        val data = ByteArray(4096)

        var nRead =0
        // use closes the asset stream even when a read throws.
        assetInputStream.use {
            // The lambda stores the read count and tests it for end of stream in one expression.
            while ({ nRead = assetInputStream.read(data); nRead != -1 }()) {
                buffer.write(data, 0, nRead)
            }
        }

            // Example: with type true and jsonName "a.png", the target is filesDir/digital
            // data/a.png.
            val baseDir = File(if(type)  filesDir.absolutePath + "/digital data" else filesDir.absolutePath + "/analog data")
            val filename = if(type)  filesDir.absolutePath + "/digital data/$jsonName" else filesDir.absolutePath + "/analog data/$jsonName"
            val  file= File(filename)
            // The separator is appended so that a sibling folder such as "digital data2" does not
            // match. A name like "../x" resolves to filesDir/x and is rejected.
            if (!file.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                throw IllegalArgumentException("invalid asset name")
            }
            val content = buffer.toByteArray()
            val size = content.size
             var os:FileOutputStream? = null
            try {
                // Commons IO creates missing parent folders here, so the first save does not need
                // the folder to exist already.
                os = FileUtils.openOutputStream(file)
                os.write(content, 0, size)
                os.close()
            }finally {
                if (os!= null){
                    try {
                        os.close()
                    }catch (e:IOException){
                    }
                }
            }

        log("common","BirdBGWearableListenerService - loadByteArrayFromAsset - saved :: $jsonName")

                    // Maps the index to the absolute path, for example "0" to the path of the
                    // first asset, so readers can find the files by position.
                    editor.putString(i.toString(), filename).apply()
    }

    override fun onCreate() {
        super.onCreate()
        // The preferences file is named after the app_name string resource and is private to the
        // app.
        val appName = resources.getString(R.string.app_name)
        val sharedPreferences: SharedPreferences = getSharedPreferences(appName, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        log("common","BirdBGWearableListenerService - onCreate")
    }



    override fun onDataChanged(dataEvents: DataEventBuffer) {
        // Keeps only changed items at "/birddata". Deletions and other paths are dropped, and an
        // empty result returns with no writes or broadcast.
        val events = dataEvents.filter { it.type == DataEvent.TYPE_CHANGED && it.dataItem.uri.path == "/birddata" }
        if (events.isEmpty()) return
        var isDigital =false
        var size =0
        var  jsonString =""
        var complicationHourOffset = 0
        var complicationMinuteOffset = 0
        var complicationSecondOffset = 0
        // The locals keep the values of the last event in the batch.
        for(event in events){
            val item = event.dataItem
            val dataMapItem = DataMapItem.fromDataItem(item)
            val timestamp = dataMapItem.dataMap.run {
                isDigital = getBoolean("type")
                jsonString=  getString("jsonString", "")!!
                val shortcutString=getString("shortcutString", "")
                val complicationString=getString("complicationString", "")
                // Example: "toggleShort_true_1_2_3_4" stores toggle true and corner positions
                // tl=1, tr=2, bl=3, br=4. Any other first token, including that of an empty
                // string, leaves these settings untouched.
                val shortcutList = shortcutString.split("_")
                val complicationList = complicationString.split("_")
                when(shortcutList[0]){
                    "toggleShort" ->{
                        editor.putBoolean("toggle_button_status", shortcutList[1].toBoolean()).apply()
                        editor.putInt("tl_position" , shortcutList[2].toInt()).apply()
                        editor.putInt("tr_position" , shortcutList[3].toInt()).apply()
                        editor.putInt("bl_position" , shortcutList[4].toInt()).apply()
                        editor.putInt("br_position" , shortcutList[5].toInt()).apply()
                    }
                }
                // Example: "toggleCom_false_2_5" stores complication toggle false, l_position 2
                // and r_position 5.
                when (complicationList[0]) {
                    "toggleCom" -> {
                        editor.putBoolean("toggle_button_complication_status", complicationList[1].toBoolean()).apply()
                        editor.putInt("l_position" , complicationList[2].toInt()).apply()  // complication integer l
                        editor.putInt("r_position", complicationList[3].toInt()).apply()  // complication integer r
                    }
                }
                log("common","jsonString  :: $jsonString")
                // Asset keys are "0" up to size-1. The string stored under each key is used both
                // to fetch the asset and as its file name.
                if (isDigital) {
                    size = getInt("size")
                    log("common","size  :: $size")
                    for (i in 0 until size) {
                        log("common","i  :: $i")
                        val assetkey = getString(i.toString())
                        log("common","assetKey  :: $assetkey")
                        loadByteArrayFromAsset(getAsset(assetkey), assetkey!!, i,isDigital)
                    }
                }
                else {
                    size = getInt("size")
                    log("common","size  :: $size")
                    // Only analog items carry the time offsets and the complication color. These
                    // are saved after the loop.
                    complicationHourOffset  = getInt("hour_offset")
                    complicationMinuteOffset = getInt("minute_offset")
                    complicationSecondOffset = getInt("second_offset")
                    complicationColor= getString("complication_color", "#eec869")
                    for (i in 0 until size) {
                        log("common","i  :: $i")
                        val assetkey = getString(i.toString())
                        log("common","assetKey  :: $assetkey")
                        loadByteArrayFromAsset(getAsset(assetkey), assetkey!!,i,isDigital)
                    }
                }
                // As the last expression of run, this "time" value becomes timestamp.
                getLong("time")
            }
// Equal timestamps are accepted too. The comparison only moves latestTimestamp; the files and
// settings above are written for every event either way.
if(timestamp >= latestTimestamp) {
    latestTimestamp = timestamp
            log("common","BirdBGWearableListenerService - onDataChanged - timestamp :: $timestamp")
}
        }
        // These writes use the locals, so with several events only the last event's values are
        // stored.
        editor.putBoolean("watch_type_digital" , isDigital).apply()
        if(isDigital) {
            editor.putInt("size" , size).apply()
            editor.putString("jsonString" , jsonString).apply()
        }else
        {
            editor.putInt("size" ,size).apply()
            editor.putInt("share_hour_offset" , complicationHourOffset).apply()
            editor.putInt("share_minute_offset" , complicationMinuteOffset).apply()
            editor.putInt("share_second_offset" , complicationSecondOffset).apply()
            editor.putString("share_complicaion_color" , complicationColor).apply()  // complication color
        }
        editor.putLong("time_stamp" , latestTimestamp).apply()
        // False marks a full data update, unlike the true that onMessageReceived stores for
        // shortcut-only changes.
        editor.putBoolean("only_shortcut", false).apply()
        // This broadcast carries no extras, unlike the ones sent by onMessageReceived.
        val intent = Intent("$packageName.BG_CHANGE")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        log("common","BirdBGWearableListenerService - onDataChanged")

        var isActive = false
        val componentName = ComponentName(this, BirdWatchFace::class.java)
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Passing Integer.MAX_VALUE asks for the whole list, which is then searched for the
        // BirdWatchFace component.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (componentName == service.service) {
                isActive = true
                break
            }
        }
        log("common","BirdBGWearableListenerService - active service $isActive")
        if(!isActive){
            val googleApiClient = GoogleApiClient.Builder(this)
                    .addApi(Wearable.API)
                    .build()
            // Connecting and awaiting block, so they run on a new thread rather than on the thread
            // delivering the data.
            Thread {
                googleApiClient.blockingConnect()
                // Only the first connected node is messaged, even when several are connected.
                val nodes = (googleApiClient.enqueue(zzga(googleApiClient)).await() as NodeApi.GetConnectedNodesResult).nodes
                if (!nodes.isEmpty()) {

                    val msg = "info dialog"
                    // The payload is the UTF-8 bytes of "info dialog", addressed to the first
                    // node's id.
                    val sendMessageResult =googleApiClient.enqueue(zzfg(googleApiClient, nodes.first().id, msg.toByteArray())).await() as MessageApi.SendMessageResult
                    if (sendMessageResult.status.isSuccess) {
                        log("common","getRunningServices received Message: {$msg} sent to: ${nodes.first().displayName}")
                    } else {
                        // Log an error
                        log("common","getRunningServices received ERROR: failed to send Message:")
                    }

                } else {
                    toast("Wear OS Watch not connected")
                }
                // Runs after both the send and the no-node branch, so the client is disconnected
                // in every case that reaches this line.
                googleApiClient.disconnect()
            }.start()
        }

    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // The event is cast to zzfx. Its zzb is compared against the paths below, and its zzc
        // supplies the payload bytes.
        val event = messageEvent as zzfx
        log("common","BirdBGWearableListenerService - onMessageReceived - Message path received on watch is " + event.zzb)
        // The payload uses the same underscore format as the data item strings, for example
        // "toggleCom_true_3_4". Either prefix sets only_shortcut to true before the broadcast.
        if(event.zzb == "/message_path") {
            val data = event.zzc
            val messageString = String(data)
            log("common","BirdBGWearableListenerService - onMessageReceived - message $messageString")
            val shortcutList = messageString.split("_")
            when(shortcutList[0]){
                "toggleShort" ->{
                    editor.putBoolean("only_shortcut", true).apply()
                    editor.putBoolean("toggle_button_status", shortcutList[1].toBoolean()).apply()
                    editor.putInt("tl_position" , shortcutList[2].toInt()).apply()
                    editor.putInt("tr_position" , shortcutList[3].toInt()).apply()
                    editor.putInt("bl_position" , shortcutList[4].toInt()).apply()
                    editor.putInt("br_position" , shortcutList[5].toInt()).apply()
                }
            }
            // Uses a separate if, but a single payload cannot start with both "toggleShort" and
            // "toggleCom", so at most one of the two branches applies.
            if(shortcutList[0]=="toggleCom"){
                editor.putBoolean("only_shortcut", true).apply()
                editor.putBoolean("toggle_button_complication_status", shortcutList[1].toBoolean()).apply()

                editor.putInt("l_position" , shortcutList[2].toInt()).apply()  // complication integer l
                editor.putInt("r_position", shortcutList[3].toInt()).apply()  // complication integer r
            }
            val intent = Intent("$packageName.BG_CHANGE")
            // The "from" extra tells receivers that this broadcast follows a message, not a full
            // data item.
            intent.putExtra("from", "complication")
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } else if(event.zzb==START_LOADING_PATH){
            val intent = Intent("$packageName.BG_CHANGE")
            // A start signal is sent as LOADING true with STOPLOADING false.
            intent.putExtra("STOPLOADING", false)
            intent.putExtra("LOADING", true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }else if(event.zzb==STOP_LOADING_PATH){
            val intent = Intent("$packageName.BG_CHANGE")
            // A stop signal is sent with both LOADING and STOPLOADING set to true.
            intent.putExtra("LOADING", true)
            intent.putExtra("STOPLOADING", true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
