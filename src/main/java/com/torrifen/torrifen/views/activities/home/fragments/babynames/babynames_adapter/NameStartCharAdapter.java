/*
 * Shows the name_start_char_list strings as a single-choice set of rows and records the chosen
 * one. The constructor wraps each string in an unselected NameOriginModel. onBindViewHolder
 * colours each row from its model flag. A click clears every flag, stores the clicked text in
 * selectedFirstChar, marks that model and redraws. These rows have no radio button, and every
 * entry, the first included, records its own text.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class NameStartCharAdapter extends RecyclerView.Adapter<NameStartCharAdapter.OriginOfNameViewHolder> {

    private List<NameOriginModel> allList = new ArrayList<>();
    private BaseActivity baseActivity;
    /**
     * Null until a row is clicked or a caller sets it.
     */
    private String selectedFirstChar;

    public NameStartCharAdapter(Context context) {
        baseActivity = (BaseActivity) context;
        String [] charList = context.getResources().getStringArray(R.array.name_start_char_list);
        for (String s : charList) {
            NameOriginModel model = new NameOriginModel();
            model.setNameTxt(s);
            model.setSelectedStatus(false);
            allList.add(model);
        }
    }

    public String getSelectedFirstChar() {
        return selectedFirstChar;
    }

    /**
     * This only changes the stored value. No model flag is updated and no row is redrawn, so the
     * highlighted row can differ from what getSelectedFirstChar returns.
     */
    public void setSelectedFirstChar(String selectedFirstChar) {
        this.selectedFirstChar = selectedFirstChar;
    }

    @NonNull
    @Override
    public OriginOfNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_name_start_char, parent, false);
        return new OriginOfNameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OriginOfNameViewHolder holder, int position) {
        NameOriginModel model = allList.get(position);
        holder.tv_baby_name.setText(model.getNameTxt());
        if (model.isSelectedStatus()) {
            holder.tv_baby_name.setTextColor(baseActivity.getResources().getColor(R.color.white_color));
            holder.ll_baby_name.setBackgroundResource(R.drawable.name_start_char_selected_bg);
        } else {
            holder.tv_baby_name.setTextColor(baseActivity.getResources().getColor(R.color.black_color));
            holder.ll_baby_name.setBackgroundResource(R.drawable.name_origin_not_selected_bg);
        }
        // The listener keeps this bind's model. notifyDataSetChanged below rebinds visible rows,
        // so each one gets a listener for its current model.
        holder.mView.setOnClickListener(view -> {
            resetAll();
            setSelectedFirstChar(model.getNameTxt());
            // After resetAll the flag is false, so this always selects the clicked row.
            model.setSelectedStatus(!model.isSelectedStatus());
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

        @BindView(R.id.ll_baby_name)
        LinearLayout ll_baby_name;

        OriginOfNameViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
