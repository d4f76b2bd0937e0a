package com.torrifen.torrifen.views

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens; adapters and fragments cast their context to it.
 */
open class BaseActivity : AppCompatActivity()
