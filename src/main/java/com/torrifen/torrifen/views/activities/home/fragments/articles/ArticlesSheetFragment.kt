/*
 * Shows one article in a bottom sheet that opens fully expanded. onCreate reads the id, link and
 * week from the arguments, and onViewCreated fetches the article through Retrofit by rewriting its
 * page link into an API query. The response fills the header views and renders the body HTML, with
 * styles injected, in a WebView. An http link tapped inside the WebView is fetched the same way
 * and replaces the content in place, updating articleId and articleLink, so analytics describe the
 * article currently shown. Arguments must come from newInstance, and the network callback only
 * touches views while the fragment's view still exists.
 */
package com.torrifen.torrifen.views.activities.home.fragments.articles

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torrifen.torrifen.NineMonthsApplication
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.APIServices
import com.torrifen.torrifen.domain.backend.models.article.NestedArticleResponse
import com.torrifen.torrifen.utils.analytics.AnalyticsManager
import com.torrifen.torrifen.utils.helpers.getDateFullFormat
import com.torrifen.torrifen.utils.helpers.getStylesFileAsString
import com.torrifen.torrifen.utils.helpers.setScaleAnimation
import kotlinx.android.synthetic.main.fragment_articles_sheet.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap
import java.util.Locale

/**
 * Argument keys shared by newInstance and onCreate, so both must use the same constants.
 */
private const val ARTICLE_ID = "articleId"
private const val ARTICLE_LINK = "ARTICLE_LINK"
private const val ARTICLE_WEEK = "ARTICLE_WEEK"

class ArticlesSheetFragment : BottomSheetDialogFragment() {

    /**
     * These start from the arguments and are overwritten by each successful fetch, so later
     * analytics describe the loaded article.
     */
    private var articleId: String? = null
    private var articleLink: String? = null
    /**
     * Stays 0 when the argument is absent, because that is the default of getInt.
     */
    private var articleWeek: Int = 0
    /**
     * Assigned in onViewCreated; pushAnalytics runs only from a fetch response, which comes after
     * that.
     */
    private lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            articleId = it.getString(ARTICLE_ID)
            articleLink = it.getString(ARTICLE_LINK)
            articleWeek = it.getInt(ARTICLE_WEEK)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_articles_sheet, container, false)
        // Runs before the dialog is shown and only registers a show listener, so the expansion
        // takes effect once the sheet appears.
        expandSheet()


        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the fragment to be attached and the application to be a NineMonthsApplication,
        // or the cast throws.
        analyticsManager = AnalyticsManager.getInstance(activity!!.application as NineMonthsApplication)
        initViews()

        // The first fetch uses the link from the arguments and throws if it is missing.
        getArticleByLink(articleLink!!)
        view.setScaleAnimation(1400)
    }

    /**
     * Finds the Material sheet container by its design_bottom_sheet id and forces STATE_EXPANDED,
     * so tall content is not shown half-collapsed.
     */
    private fun expandSheet() {
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }


    /**
     * Sends one "Article" event with week, title, link and id; the link and id must be non-null,
     * which onResponse ensures by setting both just before.
     */
    private fun pushAnalytics(articleItem: NestedArticleResponse) {
        val data = HashMap<String, String>()
        data["articleWeek"] = articleWeek.toString()
        data["articleTitle"] = articleItem.post.title
        data["articleLink"] = articleLink!!
        data["contentId"] = articleId!!

        analyticsManager.allReport("Article", data)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews() {
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()

        // Clears the cache and history so each sheet starts without earlier pages.
        webView.clearCache(true)
        webView.clearHistory()


        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Only ACTION_MOVE is consumed, so taps still reach links while dragging is left to the
        // surrounding scrollView.
        webView.setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }// swallow move events
        webView.webViewClient =
            object : WebViewClient() {
                // Asset URLs load normally, http and https links are fetched as articles and shown
                // in this sheet, and any other scheme is blocked by returning true.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    return when {
                        url!!.contains("android_asset") -> false
                        url.startsWith("http") -> {
                            getArticleByLink(url)
                            // Smooth scroll to top
                            scrollView.smoothScrollTo(0, 0)
                            true
                        }
                        else -> {
                            true
                        }
                    }
                }
            }


        backIv.setOnClickListener {
            dismiss()
        }
    }


    private fun getArticleByLink(link: String) {
        //replace the link article
        val replacedLink =
            link.replace("https://www.site.example/posts/", "https://site.example/api/posts/?post_slug=")
        if (isVisible) progressBarView.visibility = View.VISIBLE

        APIServices.apiService.getArticleByUrl(replacedLink)
            .enqueue(object : Callback<NestedArticleResponse> {
                override fun onResponse(
                    call: Call<NestedArticleResponse>,
                    response: Response<NestedArticleResponse>
                ) {
                    // An empty or error body is ignored, and the view != null check drops a
                    // response that arrives after the view is destroyed.
                    response.body()?.let { articleItem: NestedArticleResponse ->
                        if (view != null) {
                            progressBarView.visibility = View.GONE
                            articleId = articleItem.post.id.toString()
                            // Stores the page link as passed in, not the rewritten API URL.
                            articleLink = link

                            val content = articleItem.post.content
                            val title = articleItem.post.title
                            articlesTitleTv.text = title

                            if (articleItem.post.imageVersionsLinks.original != null) {
                                val articleImage =
                                    articleItem.post.imageVersionsLinks.original
                                Glide.with(activity!!).load(articleImage).into(headerIv)
                            }

                            nameTv.text = articleItem.post.author.name
                            val imageUrl = "https://" + articleItem.post.author.image
                            Glide.with(activity!!).load(imageUrl).error(R.drawable.ic_baby)
                                .into(userImageIv)
                            // Keeps only the text before the first space of createdAt and formats
                            // it in the Arabic locale.
                            dateTv.text =
                                getDateFullFormat(
                                    articleItem.post.createdAt.split(" ")[0], Locale("ar")
                                )

                            val styleString = "<head>\n" +
                                    "<style type=\"text/css\">\n" + getStylesFileAsString() + "</style>\n" +
                                    "</head>"
                            // Puts the article HTML inside a right-to-left div, with the
                            // stylesheet text in the head.
                            val htmlBase = "<html>" + styleString + "<body>" + "<div dir='rtl'>" + content + "<div></body>" + "</html>"
                            pushAnalytics(articleItem)
                            // On JELLY_BEAN_MR2 and older the page loads without a base URL. Newer
                            // versions use the android_asset base, so relative references resolve
                            // to app assets and pass the android_asset branch of
                            // shouldOverrideUrlLoading.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                webView.loadData(
                                    htmlBase,
                                    "text/html; charset=utf-8",
                                    "UTF-8"
                                )

                            } else {
                                webView.loadDataWithBaseURL(
                                    "file:///android_asset/",
                                    htmlBase,
                                    "text/html; charset=utf-8",
                                    "UTF-8",
                                    null
                                )

                            }
                        }
                    }
                }

                // On failure only the spinner is hidden, and then only while visible; the content
                // already shown stays.
                override fun onFailure(call: Call<NestedArticleResponse>, t: Throwable) {
                    if (isVisible) progressBarView.visibility = View.GONE

                }
            })

    }

    companion object {

        /**
         * Builds the only arguments the fragment reads; all three are used later, and the link and
         * id must not be null.
         */
        @JvmStatic
        fun newInstance(articleIdValue: String, articleLinkValue: String, weekValue: Int): ArticlesSheetFragment {
            val fragment = ArticlesSheetFragment()
            val args = Bundle()
            args.putString(ARTICLE_ID, articleIdValue)
            args.putString(ARTICLE_LINK, articleLinkValue)
            args.putInt(ARTICLE_WEEK, weekValue)
            fragment.arguments = args
            return fragment
        }
    }
}
