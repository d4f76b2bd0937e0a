/*
 * Shows one article from a JSON-encoded FileResponseElement in a fully expanded bottom sheet.
 * newInstance packs the week, the article type and the JSON into the arguments, and onCreate reads
 * them back into fields. onCreateView registers the listener that expands the sheet. onViewCreated
 * then sets up the WebView and fills the title, header image and HTML body for the chosen type.
 */
package com.torrifen.torrifen.views.activities.home.fragments.devs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.local.db.model.FileResponseElement
import com.torrifen.torrifen.utils.helpers.getStylesFileAsString
import com.torrifen.torrifen.utils.helpers.setFadeAnimation
import kotlinx.android.synthetic.main.fragment_devs.*

private const val WEEK_ID = "WEEK_ID"
private const val TYPE = "DEV_TYPE"
private const val DATA = "DEV_DATA"

class DevsSheetFragment : BottomSheetDialogFragment() {
    private var week: Int = 0
    private var type: Int = 0
    /**
     * Set only in onCreate when arguments exist; reading it earlier, or without arguments, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: FileResponseElement

    companion object {
        /**
         * These values pick the branch in setDevsContentWithType; any other type leaves the title,
         * image and web view unfilled.
         */
        val TYPE_MOTHER = 0
        val TYPE_BABY = 1
        val TYPE_TIP = 2
        @JvmStatic
        fun newInstance(
            weekId: Int,
            type: Int,
            data: String
        ) = DevsSheetFragment().apply {
            // Values go through the arguments bundle, which outlives fragment recreation, so
            // onCreate can restore the fields.
            arguments = Bundle().apply {
                putInt(WEEK_ID, weekId)
                putInt(TYPE, type)
                putString(DATA, data)

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

            week = it.getInt(WEEK_ID)
            type = it.getInt(TYPE)
            // The JSON string is parsed into the model once per onCreate, so every later view
            // access reads this parsed copy.
            data = Gson().fromJson(it.getString(DATA), FileResponseElement::class.java)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_devs, container, false)
        // A DialogFragment builds its dialog before onCreateView, so the show listener is in place
        // before the sheet appears.
        expandSheet()
        return view
    }


    // Opens the bottom sheet fully expanded once the dialog is shown.
    private fun expandSheet() {
        dialog?.setOnShowListener { dialog ->

            val d = dialog as BottomSheetDialog
            // BottomSheetDialog hosts the content inside design_bottom_sheet; the !! throws if
            // that container is absent.
            val bottomSheetInternal =
                d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheetInternal).state =
                BottomSheetBehavior.STATE_EXPANDED


        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Fades the whole sheet content in over 1000 ms.
        setFadeAnimation(view, 1000L)
    }

    fun initViews() {
        webView.apply {
            webChromeClient =WebChromeClient()
            webViewClient = WebViewClient()
            // Cache and history are cleared so each opening starts without earlier pages.
            clearCache(true)
            clearHistory()
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // Consume move events so the web view itself does not scroll.
            setOnTouchListener{ v, event ->
                return@setOnTouchListener event.action == MotionEvent.ACTION_MOVE
            }
        }

        setDevsContentWithType()
        backIv.setOnClickListener {
            this.dismiss()
        }

    }

    private fun setDevsContentWithType() {
        if (type == TYPE_MOTHER) {
            titleTv.setText(R.string.mother_dev_title)
            articleTitleTv.text = data.development?.mother?.title
            Glide.with(activity!!).load(data.development?.mother?.image)
                .error(R.drawable.ic_mother_dev).into(headerIv)
            // The !! throws NullPointerException when the mother body, or any part of its path, is
            // null.
            loadDataOnWebView(data.development?.mother?.body!!)
       } else if (type == TYPE_BABY) {
            titleTv.setText(R.string.baby_dev_title)
            articleTitleTv.text = data.development?.baby?.title
            Glide.with(activity!!).load(data.development?.baby?.image)
                .error(R.drawable.ic_baby_dev).into(headerIv)
            loadDataOnWebView(data.development?.baby?.body!!)
        } else if (type == TYPE_TIP) {
            titleTv.setText(R.string.tips_dev_title)
            // Only the first tip is shown; an empty tips list makes get(0) throw
            // IndexOutOfBoundsException.
            articleTitleTv.text = data.tips?.get(0)?.title
            Glide.with(activity!!).load(data.tips?.get(0)?.url)
                .error(R.drawable.ic_tips_dev).into(headerIv)
            loadDataOnWebView(data.tips?.get(0)?.text!!)
        }
    }

    fun loadDataOnWebView(dataBody: String) {

        val head="<head>\n" + "<style type=\"text/css\">\n" + getStylesFileAsString() + "</style>\n" + "</head>"
        // The body is wrapped with the shared stylesheet in the head and placed in a right-to-left
        // div.
        val html="<html>"+head+"<body><div dir='rtl'>"+dataBody+"<div>"+"</body></html>";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.loadDataWithBaseURL(
                "file:///android_asset/", html, "text/html; charset=utf-8",
                "UTF-8", null
            );
        } else {
            webView.loadData(
                html, "text/html; charset=utf-8",
                "UTF-8"
            );
        }

    }

}
