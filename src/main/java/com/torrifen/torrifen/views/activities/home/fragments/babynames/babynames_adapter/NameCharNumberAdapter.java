/*
 * Shows the options from the name_char_number_list string array as a single-choice list and
 * records which one the user picked. The constructor wraps each array string in an unselected
 * NameOriginModel. onBindViewHolder paints a row as selected or not from its model flag. A click
 * clears every flag, stores the pick in selectedOrginName, marks the clicked model and redraws all
 * rows. Callers read the pick through getSelectedOrginName, which stays null until the first
 * click.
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

public class NameCharNumberAdapter extends RecyclerView.Adapter<NameCharNumberAdapter.OriginOfNameViewHolder> {
    private List<NameOriginModel> allList = new ArrayList<>();
    private BaseActivity baseActivity;
    /**
     * Holds the last clicked choice, or null before any click.
     */
    private String selectedOrginName = null;

    public NameCharNumberAdapter(Context context) {
        // The cast throws ClassCastException unless the context is a BaseActivity, whose resources
        // later supply the row colours.
        baseActivity = (BaseActivity) context;
        String [] getAllList = context.getResources().getStringArray(R.array.name_char_number_list);
        for (String s : getAllList) {
            NameOriginModel model = new NameOriginModel();
            model.setNameTxt(s);
            model.setSelectedStatus(false);
            allList.add(model);
        }
    }

    public String getSelectedOrginName() {
        return selectedOrginName;
    }

    private void setSelectedOrginName(String selectedOrginName) {
        this.selectedOrginName = selectedOrginName;
    }

    @NonNull
    @Override
    public OriginOfNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_name_char_num, parent, false);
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

        // The listener keeps the position and model from this bind. Each click calls
        // notifyDataSetChanged, so visible rows are rebound and get fresh listeners.
        holder.mView.setOnClickListener(view -> {
            resetAll();
            // The first entry of the array records "0" rather than its displayed text. Every other
            // row records its own text.
            if(position ==0){
                setSelectedOrginName("0");
            }else {
                setSelectedOrginName(model.getNameTxt());
            }
            // resetAll has just cleared this flag, so the toggle always sets it to true. Clicking
            // the selected row keeps it selected rather than clearing it.
            model.setSelectedStatus(!model.isSelectedStatus());
            // A full refresh is needed because the flags of every row, not only this one, may have
            // changed.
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
