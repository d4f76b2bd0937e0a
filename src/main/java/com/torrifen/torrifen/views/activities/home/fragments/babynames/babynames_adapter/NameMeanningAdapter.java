/*
 * Shows the name_mean_list strings as a single-choice list that can be narrowed to entries
 * starting with a given text, and records the picked entry. setPageContent builds a fresh list of
 * unselected models, optionally filtered, and setAllList swaps that list in and redraws. The
 * constructor uses both with no filter, so every entry is shown. A click clears all flags, stores
 * the pick in selectedNameMeanning, marks the clicked model and redraws. getSelectedNameMeanning
 * returns null until a row is clicked.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrifen.torrifen.R;
import com.torrifen.torrifen.views.BaseActivity;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.models.NameOriginModel;

import java.util.ArrayList;
import java.util.List;

public class NameMeanningAdapter extends RecyclerView.Adapter<NameMeanningAdapter.OriginOfNameViewHolder> {

    private List<NameOriginModel> allList = new ArrayList<>();
    private BaseActivity baseActivity;
    private String selectedNameMeanning;

    public NameMeanningAdapter(Context context) {
        baseActivity = (BaseActivity) context;
        // setPageContent reads resources through baseActivity, so baseActivity must be assigned
        // before this call.
        setAllList(setPageContent(null));
    }

    /**
     * Matching ignores case and leading or trailing whitespace on both sides. With charName " a",
     * "Alex" becomes "alex", which starts with "a", so it is kept, while "Ben" is dropped. A null
     * charName keeps every entry.
     */
    public List<NameOriginModel> setPageContent(String charName) {
        List<NameOriginModel> newNameList = new ArrayList<>();
        String [] getAllList = baseActivity.getResources().getStringArray(R.array.name_mean_list);
        for (String s : getAllList) {
            NameOriginModel model = new NameOriginModel();
            model.setNameTxt(s);
            model.setSelectedStatus(false);
            if(charName==null){
                newNameList.add(model);
            }else if(model.getNameTxt().toLowerCase().trim().startsWith(charName.toLowerCase().trim())){
                newNameList.add(model);
            }
        }
        return newNameList;
    }

    /**
     * Stores the passed list itself rather than a copy, so later changes to that list show in the
     * adapter on the next bind. The stored selectedNameMeanning is not cleared here, even though
     * models from setPageContent start unselected.
     */
    public void setAllList(List<NameOriginModel> allListTemp){
        allList = allListTemp;
        notifyDataSetChanged();
    }


    public String getSelectedNameMeanning() {
        return selectedNameMeanning;
    }

    private void setSelectedNameMeanning(String selectedNameMeanning) {
        this.selectedNameMeanning = selectedNameMeanning;
    }

    @NonNull
    @Override
    public OriginOfNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_name_origin, parent, false);
        return new OriginOfNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OriginOfNameViewHolder holder, int position) {
        NameOriginModel model = allList.get(position);
        holder.tv_baby_name.setText(model.getNameTxt());
        if (model.isSelectedStatus()) {
            holder.rb_baby_name.setChecked(true);
            holder.tv_baby_name.setTextColor(baseActivity.getResources().getColor(R.color.white_color));
            holder.ll_baby_name.setBackgroundResource(R.drawable.name_origin_selected_bg);
        } else {
            holder.tv_baby_name.setTextColor(baseActivity.getResources().getColor(R.color.black_color));
            holder.ll_baby_name.setBackgroundResource(R.drawable.name_origin_not_selected_bg);
            holder.rb_baby_name.setChecked(false);
        }
        holder.mView.setOnClickListener(view -> {
            resetAll();
            // The "any" entry (the array's first) records an empty string rather than its text.
            // Other rows record their displayed text.
            if(model.getNameTxt().equals(baseActivity.getResources().getStringArray(R.array.name_mean_list)[0])){
                setSelectedNameMeanning("");
            }else {
                setSelectedNameMeanning(model.getNameTxt());
            }
            // resetAll has just cleared this flag, so the toggle always leaves the clicked row
            // selected.
            model.setSelectedStatus(!model.isSelectedStatus());
            // Rebinding every row repaints the row whose flag was just cleared as well as the new
            // pick.
            notifyDataSetChanged();
        });
    }

    private void resetAll() {
        for (NameOriginModel model:allList){
            model.setSelectedStatus(false);
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    class OriginOfNameViewHolder extends RecyclerView.ViewHolder {
        private View mView;

        @BindView(R.id.tv_baby_name)
         TextView tv_baby_name;

        @BindView(R.id.rb_baby_name)
        RadioButton rb_baby_name;

        @BindView(R.id.ll_baby_name)
        LinearLayout ll_baby_name;

        OriginOfNameViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
