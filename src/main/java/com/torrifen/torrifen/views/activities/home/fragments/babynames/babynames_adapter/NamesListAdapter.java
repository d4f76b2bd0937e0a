/*
 * Shows baby-name search results as expandable rows with share and favorite actions.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it from the item at that position
 * and attaches click listeners. Those listeners change the item itself (its hide-description and
 * favorite flags) and then call notifyDataSetChanged, so the items are the state shared between
 * clicks and later rebinds. Favorite changes go through FavoriteQuerisManager, and the flag
 * changes only inside its success callback.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrifen.torrifen.R;
import com.torrifen.torrifen.domain.backend.models.babyNames.BabyNamesSearchResponse;
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisInterface;
import com.torrifen.torrifen.domain.local.db.favorite.FavoriteQuerisManager;
import com.torrifen.torrifen.views.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NamesListAdapter extends RecyclerView.Adapter<NamesListAdapter.OriginOfNameViewHolder> {


    /**
     * The constructor replaces this default with the caller's list without copying it, so later
     * changes the caller makes to that list show on the next rebind; a null list would make
     * getItemCount throw.
     */
    private List<BabyNamesSearchResponse> allList = new ArrayList<>();
    private BaseActivity baseActivity;


    private FavoriteQuerisManager favoriteQuerisManager;

    /**
     * The context must be a BaseActivity or the cast throws ClassCastException; the activity
     * supplies drawables, colors and toasts and starts the share chooser.
     */
    public NamesListAdapter(Context context, List<BabyNamesSearchResponse> allList) {

        this.baseActivity = (BaseActivity) context;
        this.allList = allList;

        favoriteQuerisManager = new FavoriteQuerisManager(context);

    }


    @Override
    public OriginOfNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_name_list, parent, false);
        return new OriginOfNameViewHolder(view);
    }

    class OriginOfNameViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_baby_name)
        TextView tv_baby_name;

        @BindView(R.id.babyDesc)
        TextView babyDesc;


        @BindView(R.id.txtShare)
        TextView txtShare;

        @BindView(R.id.txtShareContainer)
        LinearLayout txtShareContainer;


        @BindView(R.id.txtFav)
        TextView txtFav;

        @BindView(R.id.ivExpand)
        ImageView ivExpand;


        @BindView(R.id.favIV)
        ImageView favIV;

        @BindView(R.id.infavIV)
        ImageView infavIV;


        @BindView(R.id.txtFavContainer)
        LinearLayout txtFavContainer;

        @BindView(R.id.babyDescContainer)
        RelativeLayout babyDescContainer;

        /**
         * Root view of the row; tapping anywhere on it expands or collapses the description.
         */
        private View mView;


        OriginOfNameViewHolder(View view) {
            super(view);
            mView = view;
            // Fills the @BindView fields, which must be set before onBindViewHolder reads them.
            ButterKnife.bind(this, mView);

        }

    }

    /**
     * Sends the name as subject and the text as body in a plain-text intent; the chooser lets the
     * user pick the receiving app.
     */
    private void shareContent(String name, String desc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, desc);

        baseActivity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    @Override
    public void onBindViewHolder(final OriginOfNameViewHolder holder, int adapterPosition) {

        final BabyNamesSearchResponse babyNamesSearchResponse = allList.get(adapterPosition);

        holder.tv_baby_name.setText(babyNamesSearchResponse.getName());
        // The visible description is a fixed text template with the origin and meaning inserted,
        // while sharing sends getDescription instead.
        holder.babyDesc.setText(" اصل الاسم "+ babyNamesSearchResponse.getOrigin() + " ومعناه  "+babyNamesSearchResponse.getMeaning());


        final Drawable iconExpandDrawable = AppCompatResources.getDrawable(baseActivity, R.drawable.ic_expand_more_black_24dp);
        final Drawable iconLessDrawable = AppCompatResources.getDrawable(baseActivity, R.drawable.ic_expand_less_black_24dp);

        // Collapsed rows get the expand icon, a black name and a hidden description; expanded rows
        // get the collapse icon, a blue name and a visible description. Both branches set all
        // three because holders are reused, so a row must not keep a previous item's look.
        if (babyNamesSearchResponse.isHideDescription()) {
            holder.ivExpand.setImageDrawable(iconExpandDrawable);
            holder.tv_baby_name.setTextColor(baseActivity.getResources().getColor(R.color.black_color));
            holder.babyDescContainer.setVisibility(View.GONE);
        } else {
            holder.ivExpand.setImageDrawable(iconLessDrawable);
            holder.tv_baby_name.setTextColor(baseActivity.getResources().getColor(R.color.default_blue_2));
            holder.babyDescContainer.setVisibility(View.VISIBLE);
        }

        // to show favorite or not
        if(babyNamesSearchResponse.isFavorite()){
            // favIV and infavIV are switched as a pair, so exactly one of the two icons is
            // visible.
            holder.favIV.setVisibility(View.VISIBLE);
            holder.infavIV.setVisibility(View.GONE);
            holder.txtFav.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
        }else{
            holder.favIV.setVisibility(View.GONE);
            holder.infavIV.setVisibility(View.VISIBLE);
            holder.txtFav.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
        }


        // Flips the item's flag, then rebinds every visible row so the branch above redraws this
        // one.
        holder.mView.setOnClickListener(v -> {
            babyNamesSearchResponse.setHideDescription(!babyNamesSearchResponse.isHideDescription());
            notifyDataSetChanged();
        });

        holder.txtShareContainer.setOnClickListener(v ->{
            shareContent(babyNamesSearchResponse.getName(),babyNamesSearchResponse.getDescription());
        });

        holder.txtFavContainer.setOnClickListener(v ->{

            // The flag is read at click time, not bind time, so a second tap made before a
            // callback arrives still sees the old value.
            if(babyNamesSearchResponse.isFavorite()){
                removeItemFromFavoriteList(babyNamesSearchResponse,adapterPosition);

            }else{
                addItemToFavoriteList(babyNamesSearchResponse,adapterPosition);

            }
        });


    }

    private void removeItemFromFavoriteList(final BabyNamesSearchResponse nameOriginModel, int adapterPosition){


        // Deletes by the item's id. On success the result object is toasted (a null result shows
        // as "null"), the flag is cleared and the list is redrawn; on failure the message is only
        // toasted and the flag stays set.
        favoriteQuerisManager.delete(nameOriginModel.getId(), new FavoriteQuerisInterface() {
            @Override
            public void sucessQuery(Object object) {
                Toast.makeText(baseActivity,""+object,Toast.LENGTH_SHORT).show();

                nameOriginModel.setFavorite(false);
                notifyDataSetChanged();

            }

            @Override
            public void failQuery(Object object) {
                Toast.makeText(baseActivity,""+object,Toast.LENGTH_SHORT).show();

            }
        });

    }

    private void addItemToFavoriteList(final BabyNamesSearchResponse nameOriginModel, int adapterPosition){


        // Mirrors the delete path: only a successful insert sets the flag and redraws, and a
        // failure only shows a toast.
        favoriteQuerisManager.insertNewData(nameOriginModel, new FavoriteQuerisInterface() {
            @Override
            public void sucessQuery(Object object) {
                Toast.makeText(baseActivity,""+object,Toast.LENGTH_SHORT).show();

                nameOriginModel.setFavorite(true);
                notifyDataSetChanged();

            }

            @Override
            public void failQuery(Object object) {
                Toast.makeText(baseActivity,""+object,Toast.LENGTH_SHORT).show();

            }
        });

    }


    @Override
    public int getItemCount() {
        // One row per item in the caller's list.
        return allList.size();
    }
}
