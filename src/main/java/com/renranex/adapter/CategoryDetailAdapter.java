/*
 * Shows CategoryItem entries as RecyclerView rows from item_catdetails, filling in the title,
 * description, rating text and image. filterList swaps in a new list and redraws every row.
 * getItemViewType reports the ITEM value for each position, so onCreateViewHolder builds a Holder
 * for each row. Tapping the watch text sends the item to the OnItemClickListener. Tapping the
 * image opens it in a zoom view via Utility.showZoomImage, using the stored Activity.
 */
package com.renranex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renranex.R;
import com.renranex.enums.ViewTypeEnum;
import com.renranex.model.CategoryItem;
import com.renranex.utils.Utility;

import java.util.List;

public class CategoryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CategoryItem> categoryItemArrayList;
    private OnItemClickListener mListener;
    private Activity mActivity;
    /**
     * LINK_TYPE and AD_TYPE take the ViewTypeEnum values 1 and 2. onCreateViewHolder compares the
     * incoming viewType only against LINK_TYPE and treats any other value as an ad row.
     */
    private int LINK_TYPE = ViewTypeEnum.ITEM.value;
    private int AD_TYPE = ViewTypeEnum.ADS.value;

    public CategoryDetailAdapter(Activity mActivity ,List<CategoryItem> categoryItemArrayList ,
                                 OnItemClickListener mListener) {
        this.mActivity = mActivity;
        this.categoryItemArrayList = categoryItemArrayList;
        this.mListener = mListener;
    }

    /**
     * Keeps the given list by reference rather than copying it, then calls notifyDataSetChanged so
     * that every row is rebound. For example, passing a 3-item result after a 10-item list makes
     * getItemCount return 3. The argument must not be null, because getItemCount calls size() on
     * it.
     */
    public void filterList(List<CategoryItem> filterList){
        this.categoryItemArrayList = filterList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return categoryItemArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item type regardless of position, so onCreateViewHolder receives LINK_TYPE
        // and inflates item_catdetails for each row.
        return LINK_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The instanceof check picks the bind code that matches the holder's class, and an
        // AdsHolder gets no data bound.
        if (holder instanceof Holder) {
            Holder itemHolder = (Holder) holder;
            final CategoryItem categoryItem = categoryItemArrayList.get(position);
            itemHolder.tvCategoryTitle.setText(categoryItem.getTitle());
            itemHolder.tvCategorydesc.setText(categoryItem.getDescription());
            itemHolder.tvIMDB.setText(categoryItem.getIMDBRating());
            Utility.loadImage(itemHolder.ivMovie, categoryItem.getImageUrl());
            // Both listeners are set again on each bind because holders are reused, and each new
            // listener replaces the one that captured the previous row's item.
            itemHolder.tvWatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(categoryItem);
                }
            });
            itemHolder.ivMovie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.showZoomImage(mActivity, categoryItem.getImageUrl());
                }
            });
        } else if (holder instanceof AdsHolder) {

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than LINK_TYPE, AD_TYPE included, falls through to the item_ads
        // layout and an AdsHolder.
        if (viewType == LINK_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catdetails, parent, false);
            return new Holder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads, parent, false);
            return new AdsHolder(view);
        }
    }


    class Holder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvCategoryTitle,tvCategorydesc,tvIMDB,tvWatch;
        private AppCompatImageView ivMovie;

        Holder(View view) {
            super(view);
            ivMovie = view.findViewById(R.id.ivMovie);
            tvCategoryTitle = view.findViewById(R.id.tvCategoryTitle);
            tvCategorydesc = view.findViewById(R.id.tvCategorydesc);
            tvIMDB = view.findViewById(R.id.tvIMDB);
            tvWatch = view.findViewById(R.id.tvWatch);

        }
    }

    class AdsHolder extends RecyclerView.ViewHolder {

        AdsHolder(View view) {
            super(view);

        }


    }

    public interface OnItemClickListener {
        void onItemClick(CategoryItem item);
    }
}
