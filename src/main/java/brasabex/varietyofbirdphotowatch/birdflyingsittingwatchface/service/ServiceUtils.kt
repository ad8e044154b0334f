package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

fun log(tag: String, msg: String) {
    Log.d(tag, msg)
}

// Called off the main thread: the toast is shown from the main looper.
fun Context.toast(msg: String) {
    Handler(Looper.getMainLooper()).post { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
}
