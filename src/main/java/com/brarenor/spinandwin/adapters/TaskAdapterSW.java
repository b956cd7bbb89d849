/*
 * Shows TaskListSWModel items in the same row layout as TaskAdapter, each with an app name and an
 * image loaded by Picasso from the item's link. A host can store a listener through
 * setOnItemClickListener.
 */
package com.brarenor.spinandwin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenor.spinandwin.R;
import com.brarenor.spinandwin.models.TaskListSWModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TaskAdapterSW extends RecyclerView.Adapter<TaskAdapterSW.ViewHolderClass> {
    /**
     * The caller's list is read directly; the row count follows its size.
     */
    List<TaskListSWModel> models;
    Context mContext;
    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener listener;

    public TaskAdapterSW(List<TaskListSWModel> models, Context context) {
        this.models = models;
        this.mContext = context;
    }

    @NonNull
    @Override
    public TaskAdapterSW.ViewHolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_task_list, parent, false);
        return new TaskAdapterSW.ViewHolderClass(view);
    }


    @Override
    public void onBindViewHolder(@NonNull TaskAdapterSW.ViewHolderClass holder, final int position) {
        final TaskListSWModel model = models.get(position);
        holder.task_title.setText(model.getApp_name());
        // getImagelink must not be empty or blank, because Picasso throws IllegalArgumentException
        // for such a path. A null link just clears the image.
        Picasso.get().load(model.getImagelink()).into(holder.icon_task_app);

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder {
        ImageView icon_task_app;
        TextView task_title;
        RelativeLayout task_btn_sw;
        Button task_btn_done;

        public ViewHolderClass(@NonNull View itemView) {
            super(itemView);
            // The views come from layout_task_list, the same layout TaskAdapter uses.
            icon_task_app = itemView.findViewById(R.id.icon_task_app);
            task_title = itemView.findViewById(R.id.task_title);
            task_btn_done = itemView.findViewById(R.id.task_btn_done);
        }
    }

    // Define the interface for the item click listener
    public interface OnItemClickListener {
        /**
         * Receives the task and its index.
         */
        void onItemClick(TaskListSWModel task, int position);
    }

    // Method to set the item click listener
    public void setOnItemClickListener(TaskAdapterSW.OnItemClickListener listener) {
        // Replaces any listener stored earlier.
        this.listener = listener;
    }
}
