/*
 * Lists the name origins from the name_origin_list string array as a single-choice list and
 * records which origin was picked. The constructor builds one unselected model per string. Each
 * tap clears every selection flag, stores the picked origin (an empty string for the first entry),
 * marks the tapped item and redraws. Callers read the result through getSelectedOrginName.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrifen.torrifen.R;
import com.torrifen.torrifen.views.BaseActivity;
import com.torrifen.torrifen.views.activities.home.fragments.babynames.models.NameOriginModel;

import java.util.ArrayList;
import java.util.List;

public class OriginOfNameAdapter extends RecyclerView.Adapter<OriginOfNameAdapter.OriginOfNameViewHolder> {


    private List<NameOriginModel> allList = new ArrayList<>();
    private BaseActivity baseActivity;

    /**
     * Three states: null until any row is tapped, "" after the first entry is tapped, otherwise
     * the text of the tapped origin.
     */
    private String selectedOrginName = null;

    public String getSelectedOrginName() {
        return selectedOrginName;
    }

    private void setSelectedOrginName(String selectedOrginName) {
        this.selectedOrginName = selectedOrginName;
    }

    /**
     * The context must be a BaseActivity. Models keep the array's order, so position 0 is the
     * array's first string, the one the click handler treats as clearing the filter.
     */
    public OriginOfNameAdapter(Context context) {

        this.baseActivity = (BaseActivity) context;
        String[] allNameList = context.getResources().getStringArray(R.array.name_origin_list);
        for (String s : allNameList) {

            NameOriginModel nameOriginModel = new NameOriginModel();

            nameOriginModel.setNameTxt(s);
            nameOriginModel.setSelectedStatus(false);
            allList.add(nameOriginModel);

        }

    }


    @Override
    public OriginOfNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_name_origin, parent, false);
        return new OriginOfNameViewHolder(view);
    }

    class OriginOfNameViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_baby_name)
        TextView tv_baby_name;

        @BindView(R.id.rb_baby_name)
        RadioButton rb_baby_name;

        @BindView(R.id.ll_baby_name)
        LinearLayout ll_baby_name;

        private View mView;


        OriginOfNameViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, mView);


        }

    }


    @Override
    public void onBindViewHolder(final OriginOfNameViewHolder holder, final int adapterPosition) {

        final NameOriginModel nameOriginModel = allList.get(adapterPosition);

        holder.tv_baby_name.setText(nameOriginModel.getNameTxt());

        // Both branches set the radio state, text color and background, because a reused holder
        // may still show another item's selection.
        if (nameOriginModel.isSelectedStatus()) {

            holder.rb_baby_name.setChecked(true);
            holder.tv_baby_name.setTextColor(baseActivity.getResources().getColor(R.color.white_color));
            holder.ll_baby_name.setBackgroundResource(R.drawable.name_origin_selected_bg);
        } else {
            holder.tv_baby_name.setTextColor(baseActivity.getResources().getColor(R.color.black_color));
            holder.ll_baby_name.setBackgroundResource(R.drawable.name_origin_not_selected_bg);
            holder.rb_baby_name.setChecked(false);
        }


        holder.mView.setOnClickListener(v -> {
            // Every flag is cleared before the toggle below, so the toggle always turns the tapped
            // item on. For example, tapping row 3 while it is already selected sets it to false
            // here and back to true below, so exactly one row stays selected after any tap.
            resetAll();
            // the first entry clears the origin filter
            if (adapterPosition == 0) {
                // adapterPosition is the position captured when this row was bound.
                setSelectedOrginName("");
            } else {
                setSelectedOrginName(nameOriginModel.getNameTxt());
            }
            nameOriginModel.setSelectedStatus(!nameOriginModel.isSelectedStatus());
            notifyDataSetChanged();
        });


    }

    /**
     * Only clears the flags and does not redraw; the click handler calls notifyDataSetChanged
     * afterwards.
     */
    private void resetAll() {
        for (NameOriginModel nameOriginModel : allList) {
            nameOriginModel.setSelectedStatus(false);
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }
}
