/*
 * Binds a list of CategoryA entries to RecyclerView rows inflated from item_category. Each row
 * shows the entry's category text and loads its image URL through Utility.loadImage. Tapping a row
 * passes that row's CategoryA to the OnItemClickListener given at construction. The adapter keeps
 * the list reference it was given, and no method here replaces that list or tells the view it has
 * changed.
 */
package com.renranex.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renranex.R;
import com.renranex.model.CategoryA;
import com.renranex.utils.Utility;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    /**
     * getItemCount and onBindViewHolder read this list directly, so it must not be null.
     */
    private List<CategoryA> categoryAList ;
    private OnItemClickListener mListener;

    public CategoryAdapter(List<CategoryA> categoryAList ,
                           OnItemClickListener mListener) {
        this.categoryAList = categoryAList;
        this.mListener = mListener;
    }
    @Override
    public int getItemCount() {
        return categoryAList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, @SuppressLint("RecyclerView") int position) {
        // The entry is captured as a final local so the click listener reports the entry bound at
        // this moment, even after the holder is reused for another position.
        final CategoryA category = categoryAList.get(position);
        holder.tvCategoryName.setText(category.getCategory());
        Utility.loadImage(holder.ivCategory,category.getImageUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener is called without a null check, so the constructor must receive a
                // listener.
                mListener.onItemClick(category);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category,parent,false);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder{
        private AppCompatTextView tvCategoryName;
        private AppCompatImageView ivCategory;
        Holder(View view){
            super(view);
            tvCategoryName = view.findViewById(R.id.tvCategoryName);
            ivCategory = view.findViewById(R.id.ivCategory);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(CategoryA item);
    }
}
