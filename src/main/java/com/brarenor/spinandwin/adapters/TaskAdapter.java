/*
 * Shows tasks with an info line, a logo and a button labelled with the task title. It switches
 * between that button and a completed mark according to the task's completed flag. Button taps go
 * to a listener that the host sets through setOnItemClickListener, together with the task and its
 * bind-time position. While no listener is set, taps are ignored.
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
import com.brarenor.spinandwin.models.Tasks;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolderClass> {
    List<Tasks> models;
    Context mContext;
    /**
     * Null until setOnItemClickListener is called; it is checked on every tap.
     */
    private OnItemClickListener listener;

    public TaskAdapter(List<Tasks> models, Context context) {
        this.models = models;
        this.mContext = context;
    }

    @NonNull
    @Override
    public TaskAdapter.ViewHolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_task_list, parent, false);
        return new ViewHolderClass(view);
    }


    @Override
    public void onBindViewHolder(@NonNull TaskAdapter.ViewHolderClass holder, final int position) {
        final Tasks model = models.get(position);
        holder.task_title.setText(model.getInfo());
        // The info text goes to the title view, and the task's title becomes the button label.
        holder.task_btn_done.setText(model.getTitle());

        // getLogo must not return null, because isEmpty is called on it. An empty logo clears the
        // image instead.
        if (!model.getLogo().isEmpty()) {
            Picasso.get().load(model.getLogo()).placeholder(R.mipmap.ic_launcher).into(holder.icon_task_app);

        } else {
            // Loading a null path cancels any pending load for this view and clears it, so a
            // recycled row drops its previous logo. The cast chooses the load(String) overload.
            Picasso.get().load((String) null).into(holder.icon_task_app);
        }

        // getCompleted must be non-null. "no" shows the button and hides the mark, and "yes" does
        // the reverse. Any other value leaves both views as the recycled holder last had them.
        if (model.getCompleted().equals("no")) {
            holder.task_completed.setVisibility(View.GONE);
            holder.task_btn_done.setVisibility(View.VISIBLE);

        } else if (model.getCompleted().equals("yes")) {
            holder.task_completed.setVisibility(View.VISIBLE);
            holder.task_btn_done.setVisibility(View.GONE);
        }

        holder.task_btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after the rows were bound still
                // receives taps.
                if (listener != null) {
                    // position is the index captured when the row was bound. It can differ from
                    // the task's current index if items move without a rebind, but the task object
                    // passed alongside is always the bound one.
                    listener.onItemClick(model, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public class ViewHolderClass extends RecyclerView.ViewHolder {
        ImageView icon_task_app, task_completed;
        TextView task_title;
        RelativeLayout task_btn_sw;
        Button task_btn_done;

        public ViewHolderClass(@NonNull View itemView) {
            super(itemView);
            icon_task_app = itemView.findViewById(R.id.icon_task_app);
            task_title = itemView.findViewById(R.id.task_title);
            // The completed mark is the view with id sign_correct.
            task_completed = itemView.findViewById(R.id.sign_correct);
            task_btn_done = itemView.findViewById(R.id.task_btn_done);
        }
    }

    // Define the interface for the item click listener
    public interface OnItemClickListener {
        /**
         * Receives the tapped task and its bind-time index.
         */
        void onItemClick(Tasks task, int position);
    }

    // Method to set the item click listener
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; passing null makes taps do nothing.
        this.listener = listener;
    }
}
