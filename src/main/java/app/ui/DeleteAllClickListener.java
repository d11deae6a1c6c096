/*
 * Asks for confirmation before deleting every favorite: a click builds and shows a Yes/No dialog
 * whose Yes handler receives the FavoriteActivity, WordApi client and RecyclerView held here,
 * while No gets a DialogClickListener of kind 0. The three fields are set once by the constructor
 * and only passed along.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.FavoriteActivity;

public final class DeleteAllClickListener implements View.OnClickListener {
    public final FavoriteActivity activity;
    public final WordApi apiClient;
    public final RecyclerView recyclerView;

    @Override
    public final void onClick(View view) {
        FavoriteActivity activity = this.activity;
        WordApi apiClient = this.apiClient;
        RecyclerView recyclerView = this.recyclerView;
        // The builder is tied to the activity, so the dialog appears over the favorites screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Delete All");
        builder.setMessage("Do you want to delete favorites?");
        // Deletion happens only in DeleteAllPositiveListener when "Yes" is pressed; it gets the
        // same activity, client and list view.
        DeleteAllPositiveListener confirmListener = new DeleteAllPositiveListener(activity, apiClient, recyclerView);
        builder.setPositiveButton("Yes", confirmListener);
        DialogClickListener cancelListener = new DialogClickListener(0);
        builder.setNegativeButton("No", cancelListener);
        // show returns at once; nothing is deleted until Yes is pressed.
        builder.create().show();
    }

    public DeleteAllClickListener(FavoriteActivity favoriteActivity, WordApi apiClient, RecyclerView recyclerView) {
        this.activity = favoriteActivity;
        this.apiClient = apiClient;
        this.recyclerView = recyclerView;
    }
}
