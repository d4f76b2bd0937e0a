package com.torrifen.torrifen.utils.custom.arc

// Called with the arc's progress (0..100) when the user moves it.
fun interface ProgressListener {
    fun onProgressChanged(progress: Int)
}
