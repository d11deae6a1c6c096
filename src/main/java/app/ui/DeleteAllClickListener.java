package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.FavoriteActivity;

import app.kotlin.KotlinIntrinsics;

/**
 * Asks for confirmation before deleting all favorites; this click itself deletes nothing.
 */
public final class DeleteAllClickListener implements View.OnClickListener {
    public final FavoriteActivity activity;
    public final ApiClient apiClient;
    public final RecyclerView recyclerView;

    @Override
    public final void onClick(View view) {
        FavoriteActivity activity = this.activity;
        ApiClient apiClient = this.apiClient;
        RecyclerView recyclerView = this.recyclerView;
        int flag = FavoriteActivity.initFlag;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
        AlertController.b_2 params = builder.a;
        params.d = "Delete All";
        params.f = "Do you want to delete favorites?";
        // Deletion happens only in DeleteAllConfirmListener when "Yes" is pressed; it gets the
        // same activity, client and list view.
        DeleteAllConfirmListener confirmListener = new DeleteAllConfirmListener(activity, apiClient, recyclerView);
        params.g = "Yes";
        params.h = confirmListener;
        // "No" gets a separate listener, so declining deletes nothing.
        DialogButtonListener cancelListener = new DialogButtonListener(0);
        params.i = "No";
        params.j = cancelListener;
        builder.a().show();
    }

    public DeleteAllClickListener(FavoriteActivity favoriteActivity, ApiClient apiClient, RecyclerView recyclerView) {
        this.activity = favoriteActivity;
        this.apiClient = apiClient;
        this.recyclerView = recyclerView;
    }
}
