package brasabex.varietyofbirdphotowatch.birdflyingsittingwatchface

import android.service.wallpaper.WallpaperService

// The watch face service the wear service looks for; drawing the face is not part of this app's jobs.
class BirdWatchFace : WallpaperService() {

    override fun onCreateEngine(): Engine = Engine()
}
