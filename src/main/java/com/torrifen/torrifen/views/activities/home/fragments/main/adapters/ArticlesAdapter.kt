/*
 * Shows a list of NewsFeedItem rows in a RecyclerView and lets each row be bookmarked. Ad entries
 * hide the content block. Feed entries load the image with Glide, show title and description, and
 * forward clicks to ItemListener. The bookmark icon's click adds or removes the article through
 * FavoriteQuerisManager. On success the item's favorite flag is flipped and only that row is
 * redrawn, and every result is shown as a toast.
 */
package com.torrifen.torrifen.views.activities.home.fragments.main.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.android.liuzhuang.rcimageview.RoundCornerImageView
import com.bumptech.glide.Glide
import com.torrifen.torrifen.R
import com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisInterface
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisManager
import com.torrifen.torrifen.views.BaseActivity

import java.util.Random

/**
 * Rows are read straight from mArticles, so changes to that list appear only after the owner calls
 * a notify method.
 */
class ArticlesAdapter(private val mArticles: List<NewsFeedItem>, private val activity: BaseActivity, val itemListener: ItemListener) : RecyclerView.Adapter<ArticlesAdapter.ViewHolder>() {
    /**
     * Built in the init block from the hosting activity and shared by all rows for bookmark
     * queries.
     */
    private val favoriteQuerisManager: FavoriteQuerisManager
    /**
     * The row is marked unfavorited and redrawn only on success; a failure leaves the flag and the
     * icon as they were.
     */
    fun removeItemFromFavoriteList(nameOriginModel: NewsFeedItem, position: Int) {
        favoriteQuerisManager.delete_Artical(nameOriginModel.getNid(), object : FavoriteQuerisInterface {
            override fun sucessQuery(`object`: Any) {
                Toast.makeText(activity, "" + `object`, Toast.LENGTH_SHORT).show()
                nameOriginModel.setFavorite(false)
                notifyItemChanged(position)
            }

            override fun failQuery(`object`: Any) {
                Toast.makeText(activity, "" + `object`, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Mirrors removeItemFromFavoriteList: the whole item is inserted, and on success the flag
     * becomes true and the row at position is redrawn.
     */
    fun addItemToFavoriteList(nameOriginModel: NewsFeedItem, position: Int) {
        favoriteQuerisManager.insertNewData_Artical(nameOriginModel, object : FavoriteQuerisInterface {
            override fun sucessQuery(`object`: Any) {
                Toast.makeText(activity, "" + `object`, Toast.LENGTH_SHORT).show()
                nameOriginModel.setFavorite(true)
                notifyItemChanged(position)
            }

            override fun failQuery(`object`: Any) {
                Toast.makeText(activity, "" + `object`, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.articles_recyclerview_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setContent(mArticles[position], position)
    }

    override fun getItemCount(): Int {
        return mArticles.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        var mImageView: RoundCornerImageView
        var mainContentLinearLayout: RelativeLayout
        var titleTv: TextView
        var descTv: TextView
        var bookmarkIv: AppCompatImageView
        fun setContent(article: NewsFeedItem, position: Int) {
            // A holder can be reused for a row of the other kind, so each branch sets the content
            // block's visibility explicitly.
            if (article.isAdView) {
                setUpItemAsAdView(article)
            } else {
                setUpItemAsFeedItem(article)
            }
            if (shouldShowBookmark) {
                bookmarkIv.visibility = View.VISIBLE
                if (article.isFavorite) {
                    bookmarkIv.setImageResource(R.drawable.ic_bookmark_active)
                } else {
                    bookmarkIv.setImageResource(R.drawable.ic_bookmark_inactive)
                }
            } else {
                bookmarkIv.visibility = View.GONE
            }
            // Replaced on every bind; it checks isFavorite when tapped, so repeated taps alternate
            // between insert and delete once each call succeeds.
            bookmarkIv.setOnClickListener {
                if (article.isFavorite) {
                    removeItemFromFavoriteList(article, position)
                } else {
                    addItemToFavoriteList(article, position)
                }
            }
        }

        private fun setUpItemAsFeedItem(article: NewsFeedItem) {
            mainContentLinearLayout.visibility = View.VISIBLE
            loadFeedItem(article)
        }

        private fun loadFeedItem(article: NewsFeedItem) {
            Glide.with(mView.context).load(article.getImage())
                    .into(mImageView)
            titleTv.text = article.getTitle()
            descTv.text = article.description
            titleTv.setOnClickListener { v: View? -> itemListener.onItemClick(article) }
            descTv.setOnClickListener { itemListener.onItemClick(article) }
            mImageView.setOnClickListener { v: View? -> itemListener.onItemClick(article) }
        }

        /**
         * Ad rows show only the row shell and bookmark, because the content block is hidden.
         */
        private fun setUpItemAsAdView(article: NewsFeedItem) {
            val rand = Random()
            rand.nextBoolean()
            mainContentLinearLayout.visibility = View.GONE
        }

        private fun shareTextUrl(title: String?, url: String?) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_SUBJECT, title)
            share.putExtra(Intent.EXTRA_TEXT, url)
            mView.context.startActivity(Intent.createChooser(share, "Share.."))
        }

        /**
         * Each lookup is cast to a non-null type, so the inflated layout must contain these ids
         * with matching view classes or construction throws.
         */
        init {
            mImageView = mView.findViewById<View>(R.id.mainIv) as RoundCornerImageView
            bookmarkIv = mView.findViewById<View>(R.id.bookmarkIv) as AppCompatImageView
            titleTv = mView.findViewById<View>(R.id.titleTv) as TextView
            mainContentLinearLayout = mView.findViewById<View>(R.id.mainContentLinearLayout) as RelativeLayout
            descTv = mView.findViewById<View>(R.id.contentTv) as TextView
        }
    }

    init {
        favoriteQuerisManager = FavoriteQuerisManager(activity)
    }

    /**
     * Read in setContent at bind time, so a change affects only rows bound after it.
     */
    var shouldShowBookmark = true;

    /**
     * Receives the article when its image, title or description is tapped.
     */
    interface ItemListener {
        fun onItemClick(newsFeedItem: NewsFeedItem)
    }

}
