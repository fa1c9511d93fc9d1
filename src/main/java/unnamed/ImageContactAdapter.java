/*
 * Binds groups from a list held by reference into rows built from one layout, loading each group's
 * image through the RequestManager passed in. There is only one view type, so the viewType
 * argument of onCreateViewHolder is ignored.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.quadevan.myapplication.R;

import java.util.List;

/**
 * Rows of groups, each showing an image, a title and a member count. A tap passes the ChatGroup
 * to clickHandler.
 */
public class ImageContactAdapter extends RecyclerView.Adapter<ImageContactAdapter.ItemViewHolder> {
    private List<ChatGroup> items;
    /**
     * Used for every image load; when a group has no image, the static Glide.clear is called
     * instead.
     */
    private RequestManager imageLoader;
    private ResultCallback clickHandler;

    public ImageContactAdapter(List<ChatGroup> items, RequestManager imageLoader, ResultCallback clickHandler) {
        this.items = items;
        this.imageLoader = imageLoader;
        this.clickHandler = clickHandler;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int stub) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listitem_photoresult, parent, false);
        return new ItemViewHolder(inflated);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        TextView titleView;
        TextView subtitleView;
        View rowView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.photo);
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            this.rowView = itemView;
        }

        private void bind(final ChatGroup photo) {
            // getImage() must be non-null. When it is empty nothing is loaded, and a recycled row
            // drops the image it showed before.
            if (!photo.getImage().isEmpty()) {
                // centerCrop fills the ImageView and cuts off whatever overflows it.
                imageLoader.load(photo.getImage()).centerCrop().into(photoView);
            } else {
                Glide.clear(photoView);
            }

            titleView.setText(photo.getTitle());
            // The subtitle is the member count, a space and the photo_group_members string read
            // from the row's resources.
            String members = photo.getMembersCount() + " " + rowView.getResources().getString(R.string.photo_group_members);
            subtitleView.setText(members);
            // Replaced on each bind, so a recycled row reports the group it now shows to
            // clickHandler.onResult.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(photo, v);
                }

            });

        }

        private void onItemClicked(ChatGroup photo, View v) {
            clickHandler.onResult(photo);
        }

    }
}
